/*
 * Gson-mapped category entry with name, value and total_item fields, all nullable strings that
 * default to null, with total_item stored as totalItem.
 */
package com.dorlavia.logomaker.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CatName(
    @SerializedName("name")
    @Expose
    var name: String? = null,
    @SerializedName("value")
    @Expose
    var value: String? = null,
    @SerializedName("total_item")
    @Expose
    var totalItem: String? = null
)
