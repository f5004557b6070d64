/*
 * Holds one template entry whose name, value and totalItem map to the JSON keys name, value and
 * total_item through Gson annotations.
 */
package com.dorlavia.logomaker.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class TemplatesModel(
    @SerializedName("name")
    @Expose
    var name: String = "",
    @SerializedName("value")
    @Expose
    var mValue: String = "",
    @SerializedName("total_item")
    @Expose
    var totalItem: Int,

    var arrayList: ArrayList<Int> = arrayListOf()

)
