/*
 * Pairs a folder name with a total count, both required and Gson keyed.
 */
package com.dorlavia.logomaker.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ShapesModel(@Expose @SerializedName("folderName") var folderName: String,
                       @Expose @SerializedName("total") var total:Int)
