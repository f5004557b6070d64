/*
 * Holds one fill as Gson reads it: color, blend mode, opacity and visibility, together with image
 * fields such as hash, source, transform, rotation and scaling. Every field is nullable, and type
 * and scaleMode stay raw strings that are never checked here.
 */
package com.dorlavia.logomaker.model.newtemplate

import com.google.gson.annotations.SerializedName

data class Fill(
    @SerializedName("blendMode")
    var blendMode: String? = null,
    @SerializedName("boundVariables")
    var boundVariables: BoundVariables? = null,
    @SerializedName("color")
    var color: Color? = null,
    @SerializedName("filters")
    var filters: Filters? = null,
    @SerializedName("imageHash")
    var imageHash: String? = null,
    @SerializedName("imageTransform")
    var imageTransform: List<List<Double>>? = null,
    @SerializedName("opacity")
    var opacity: Double? = null,
    @SerializedName("rotation")
    var rotation: Double? = null,
    @SerializedName("scaleMode")
    var scaleMode: String? = null,
    @SerializedName("scalingFactor")
    var scalingFactor: Double? = null,
    @SerializedName("src")
    var src: String? = null,
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("visible")
    var visible: Boolean? = null
)
