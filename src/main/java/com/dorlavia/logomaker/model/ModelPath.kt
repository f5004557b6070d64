/*
 * Describes a category by name, id, total count, main category name and a completion string, each
 * under a Gson key.
 */
package com.dorlavia.logomaker.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ModelPath(
    @Expose @SerializedName("cat_name") var cat_name: String = "",
    @Expose @SerializedName("cat_id") var cat_id: Int = 0,
    @Expose @SerializedName("total_number_cat") var total_number_cat: Int = 0,
    @Expose @SerializedName("cat_name_main") var cat_name_main: String = "",
    @Expose @SerializedName("complete") var complete: String)
