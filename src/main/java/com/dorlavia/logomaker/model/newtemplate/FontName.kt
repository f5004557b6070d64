/*
 * Holds a family and style that Gson maps from JSON keys of the same names, each null when absent.
 */
package com.dorlavia.logomaker.model.newtemplate

import com.google.gson.annotations.SerializedName

data class FontName(
    @SerializedName("family")
    var family: String? = null,
    @SerializedName("style")
    var style: String? = null
)
