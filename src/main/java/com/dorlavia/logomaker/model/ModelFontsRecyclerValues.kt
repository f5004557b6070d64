/*
 * Pairs a font name with a position; both are nullable, so either can be absent.
 */
package com.dorlavia.logomaker.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ModelFontsRecyclerValues(@Expose @SerializedName("fontsName") var fontsName: String?,  @Expose @SerializedName("position") var position: Int?)
