/*
 * Carries a name with image and background drawables; background is the only field lacking
 * @Expose.
 */
package com.dorlavia.logomaker.model

import android.graphics.drawable.Drawable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class MoreAppsModel(
    @Expose @SerializedName("name") var name: String? = "",
    @Expose @SerializedName("image") var image: Drawable,
    @SerializedName("background") var background: Drawable
)
