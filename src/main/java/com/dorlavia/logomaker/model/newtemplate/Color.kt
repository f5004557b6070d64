/*
 * Holds red, green and blue channels as nullable doubles; Gson leaves absent keys null.
 */
package com.dorlavia.logomaker.model.newtemplate

import com.google.gson.annotations.SerializedName

data class Color(
    @SerializedName("b")
    var b: Double? = null,
    @SerializedName("g")
    var g: Double? = null,
    @SerializedName("r")
    var r: Double? = null
)
