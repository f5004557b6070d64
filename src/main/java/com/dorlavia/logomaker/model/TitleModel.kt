/*
 * Gson data class wrapping one title string, empty by default.
 */
package com.dorlavia.logomaker.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class TitleModel(
    @Expose
    @SerializedName("title")
    var title:String=""
)
