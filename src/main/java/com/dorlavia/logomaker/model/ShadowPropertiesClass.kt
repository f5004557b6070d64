/*
 * Records text shadow settings for the edit text identified by editText_id: whether applied, x and
 * y offsets, blur, color and alpha.
 */
package com.dorlavia.logomaker.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ShadowPropertiesClass(
    @Expose @SerializedName("editText_id") var editText_id: Int,
    @Expose @SerializedName("shadowAplied") var shadowAplied: Boolean,
    @Expose @SerializedName("shadowX") var shadowX: Float,
    @Expose @SerializedName("shadowY") var shadowY: Float,
    @Expose @SerializedName("shadowBlur") var shadowBlur: Int,
    @Expose @SerializedName("shadowColor") var shadowColor: Int,
    @Expose @SerializedName("shadowAlpha") var shadowAlpha: Float = 255.0f
)
