/*
 * Holds a main count and a list of CatName entries read from the cat_name key.
 */
package com.dorlavia.logomaker.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class TemplateModel {
    @Expose
    @SerializedName("main_count")
    var mainCount: Int = 0

    @Expose
    @SerializedName("cat_name")
    var catName = ArrayList<CatName>()
}
