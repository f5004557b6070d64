/*
 * Gson-mapped resizing-mask record. It holds three string fields bound to the JSON keys "_key",
 * "_widthSizable" and "_heightSizable", and each can be read or replaced through a plain getter
 * and setter pair.
 */
package com.dorlavia.logomaker.model.CustomTempModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AutoresizingMask {

    /**
     * A key missing from the input leaves its field null, and values are kept as raw text that
     * this class never parses.
     */
    @SerializedName("_key")
    @Expose
    private String key;
    @SerializedName("_widthSizable")
    @Expose
    private String widthSizable;
    @SerializedName("_heightSizable")
    @Expose
    private String heightSizable;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getWidthSizable() {
        return widthSizable;
    }

    public void setWidthSizable(String widthSizable) {
        this.widthSizable = widthSizable;
    }

    public String getHeightSizable() {
        return heightSizable;
    }

    public void setHeightSizable(String heightSizable) {
        this.heightSizable = heightSizable;
    }

}
