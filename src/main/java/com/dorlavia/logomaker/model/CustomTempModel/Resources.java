package com.dorlavia.logomaker.model.CustomTempModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The images the template names; one entry or an array (DeserializerResources).
 */
public class Resources {

    @SerializedName("image")
    @Expose
    private Image[] image;

}
