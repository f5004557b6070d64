/*
 * Gson-mapped icon category whose name and image strings come from the icon_cat_name and
 * icon_cat_image keys.
 */
package com.dorlavia.logomaker.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class IconModel(
    @SerializedName("icon_cat_name")
    @Expose
    var icon_cat_name: String,
    @SerializedName("icon_cat_image")
    @Expose
    var icon_cat_image: String)
