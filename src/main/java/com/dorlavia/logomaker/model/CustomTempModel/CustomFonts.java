package com.dorlavia.logomaker.model.CustomTempModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The fonts the template names; one entry or an array (CustomFontsDeserilizer).
 */
public class CustomFonts {

    @SerializedName("array")
    @Expose
    private Array[] array;

}
