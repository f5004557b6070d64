/*
 * Describes a template group by title, template total and location tag; as a data class, equality
 * compares all three.
 */
package com.dorlavia.logomaker.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class TemplatesListModel( @Expose  @SerializedName("title") var title: String,  @Expose @SerializedName("total_templates") var total_templates: Int, @Expose @SerializedName("locationTag") var locationTag: String)
