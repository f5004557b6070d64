/*
 * Holds one template node read from JSON by Gson, with each property bound to its JSON key through
 * @SerializedName so the Kotlin names can change without breaking parsing. Nested nodes sit in
 * children, sizes and position are Doubles, and every property is a nullable var.
 */
package com.dorlavia.logomaker.model.newtemplate

import com.google.gson.annotations.SerializedName

/**
 * Every parameter defaults to null, so a key missing from the JSON leaves its property null, and
 * readers must null-check each one. In children, both the list itself and each entry in it may be
 * null.
 */
data class NewTemplateModel(
    @SerializedName("children") var children: MutableList<Children?>? = null,
    @SerializedName("constraints") var constraints: ConstraintsX? = null,
    @SerializedName("cornerRadius") var cornerRadius: Double? = null,
    @SerializedName("cornerSmoothing") var cornerSmoothing: Double? = null,
    @SerializedName("height") var height: Double? = null,
    @SerializedName("isJPEG") var isJPEG: String? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("opacity") var opacity: Double? = null,
    @SerializedName("rotation") var rotation: Double? = null,
    @SerializedName("strokeCap") var strokeCap: String? = null,
    @SerializedName("strokeJoin") var strokeJoin: String? = null,
    @SerializedName("strokeMiterLimit") var strokeMiterLimit: Double? = null,
    @SerializedName("strokeStyleId") var strokeStyleId: String? = null,
    @SerializedName("strokeWeight") var strokeWeight: Double? = null,
    @SerializedName("type") var type: String? = null,
    @SerializedName("visible") var visible: Boolean? = null,
    @SerializedName("width") var width: Double? = null,
    @SerializedName("x") var x: Double? = null,
    @SerializedName("y") var y: Double? = null
)
