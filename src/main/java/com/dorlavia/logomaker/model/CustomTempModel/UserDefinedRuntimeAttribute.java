package com.dorlavia.logomaker.model.CustomTempModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One gradient stop of the background: its colour, and in keyPath the side it belongs to.
 */
public class UserDefinedRuntimeAttribute {

    @SerializedName("_keyPath")
    @Expose
    private String keyPath;
    @SerializedName("color")
    @Expose
    private Color_ color;

    public String getKeyPath() {
        return keyPath;
    }

    public Color_ getColor() {
        return color;
    }

}
