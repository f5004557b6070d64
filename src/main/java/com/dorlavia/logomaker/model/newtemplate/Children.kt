/*
 * Holds one child element of a template as Gson reads it from JSON, with text, shape and stroke
 * styling, position and size, and nested constraint, fill and font objects all in one flat type.
 */
package com.dorlavia.logomaker.model.newtemplate

import com.google.gson.annotations.SerializedName

/**
 * Every parameter defaults to null, so Kotlin also emits a no-argument constructor that Gson can
 * call, and any JSON key missing from the input stays null. The SerializedName keys pin the JSON
 * names, so renaming a property does not change the format.
 */
data class Children(
    @SerializedName("characters")
    var characters: String? = null,
    @SerializedName("constraints")
    var constraints: ConstraintsX? = null,
    @SerializedName("cornerRadius")
    var cornerRadius: Double? = null,
    @SerializedName("cornerSmoothing")
    var cornerSmoothing: Double? = null,
    @SerializedName("fills")
    var fills: List<Fill>? = null,
    @SerializedName("fontName")
    var fontName: FontName? = null,
    @SerializedName("fontSize")
    var fontSize: Double? = null,
    @SerializedName("height")
    var height: Double? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("opacity")
    var opacity: Double? = null,
    @SerializedName("rotation")
    var rotation: Double? = null,
    @SerializedName("strokeCap")
    var strokeCap: String? = null,
    @SerializedName("strokeJoin")
    var strokeJoin: String? = null,
    @SerializedName("strokeMiterLimit")
    var strokeMiterLimit: Double? = null,
    @SerializedName("strokeStyleId")
    var strokeStyleId: String? = null,
    @SerializedName("strokeWeight")
    var strokeWeight: Double? = null,
    @SerializedName("textAlignHorizontal")
    var textAlignHorizontal: String? = null,
    @SerializedName("textAlignVertical")
    var textAlignVertical: String? = null,
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("visible")
    var visible: Boolean? = null,
    @SerializedName("width")
    var width: Double? = null,
    @SerializedName("x")
    var x: Double? = null,
    @SerializedName("y")
    var y: Double? = null
)
