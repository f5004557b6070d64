/*
 * Gson fills these fields from the template's underscore-prefixed attributes. There are no
 * setters, so the three values are read-only strings, with size and pointSize kept as raw text.
 */
package com.dorlavia.logomaker.model.CustomTempModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The label's font: name is the font file's name without ".ttf".
 */
public class FontDescription {

    @SerializedName("_name")
    @Expose
    private String name;
    @SerializedName("_size")
    @Expose
    private String size;
    @SerializedName("_pointSize")
    @Expose
    private String pointSize;

    public String getName() {
        return name;
    }

    public String getSize() {
        return size;
    }

    public String getPointSize() {
        return pointSize;
    }

}
