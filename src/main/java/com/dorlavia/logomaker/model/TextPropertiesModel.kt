/*
 * Gson model for one text layer's settings, with font file, id and alignment, all exposed for
 * serialization.
 */
package com.dorlavia.logomaker.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class TextPropertiesModel(

    @Expose
    @SerializedName("fontName")
    var fontName: String = "Roboto-Black.ttf",

    @Expose
    @SerializedName("id")
    var id: Int,

    @Expose
    @SerializedName("alignment")
    var alignment: Int

)
