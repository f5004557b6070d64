/*
 * Carries seven optional numeric settings that Gson maps to and from JSON keys of the same names.
 */
package com.dorlavia.logomaker.model.newtemplate

import com.google.gson.annotations.SerializedName

/**
 * Each value defaults to null, so a key missing from the JSON stays null instead of becoming zero.
 */
data class Filters(
    @SerializedName("contrast")
    var contrast: Double? = null,
    @SerializedName("exposure")
    var exposure: Double? = null,
    @SerializedName("highlights")
    var highlights: Double? = null,
    @SerializedName("saturation")
    var saturation: Double? = null,
    @SerializedName("shadows")
    var shadows: Double? = null,
    @SerializedName("temperature")
    var temperature: Double? = null,
    @SerializedName("tint")
    var tint: Double? = null
)
