/*
 * Holds a layer's visibility flag and a nullable resource id that defaults to 0, both Gson keyed.
 */
package com.dorlavia.logomaker.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

open class LayerModelNew(
    @Expose @SerializedName("visibility") var visibility: Boolean,
    @Expose @SerializedName("resId") var resId: Int? = 0
)
