/*
 * Gson-mapped pair of integer start and end colors, read from the startColor and endColor keys.
 */
package com.dorlavia.logomaker.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class GradientModel(
    @SerializedName("startColor")
    @Expose
     var startColor: Int,
    @SerializedName("endColor")
    @Expose
     var endColor: Int)
