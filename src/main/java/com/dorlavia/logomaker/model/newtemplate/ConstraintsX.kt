/*
 * Holds horizontal and vertical constraint values as raw strings, null when the JSON omits them.
 */
package com.dorlavia.logomaker.model.newtemplate

import com.google.gson.annotations.SerializedName

data class ConstraintsX(
    @SerializedName("horizontal")
    var horizontal: String? = null,
    @SerializedName("vertical")
    var vertical: String? = null
)
