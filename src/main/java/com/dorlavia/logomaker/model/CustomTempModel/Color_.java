/*
 * Gson-mapped colour record that stores the key, red, green, blue, alpha, colour-space and custom
 * colour-space values as strings under underscore-prefixed JSON keys; Label holds one in its color
 * field. Besides the getter and setter pairs, the only constructor takes all seven values, so Java
 * code that builds a colour must supply every one, passing null where a value is unknown.
 */
package com.dorlavia.logomaker.model.CustomTempModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Color_ {

    @SerializedName("_key")
    @Expose
    private String key;
    /**
     * Channel values are text, not numbers: a caller doing arithmetic parses them first, and a
     * missing key leaves the field null.
     */
    @SerializedName("_red")
    @Expose
    private String red;
    @SerializedName("_green")
    @Expose
    private String green;
    @SerializedName("_blue")
    @Expose
    private String blue;
    @SerializedName("_alpha")
    @Expose
    private String alpha;
    @SerializedName("_colorSpace")
    @Expose
    private String colorSpace;
    @SerializedName("_customColorSpace")
    @Expose
    private String customColorSpace;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getRed() {
        return red;
    }

    public void setRed(String red) {
        this.red = red;
    }

    public String getGreen() {
        return green;
    }

    public void setGreen(String green) {
        this.green = green;
    }

    public String getBlue() {
        return blue;
    }

    public void setBlue(String blue) {
        this.blue = blue;
    }

    public String getAlpha() {
        return alpha;
    }

    public void setAlpha(String alpha) {
        this.alpha = alpha;
    }

    public String getColorSpace() {
        return colorSpace;
    }

    public void setColorSpace(String colorSpace) {
        this.colorSpace = colorSpace;
    }

    public String getCustomColorSpace() {
        return customColorSpace;
    }

    public void setCustomColorSpace(String customColorSpace) {
        this.customColorSpace = customColorSpace;
    }

    /**
     * Arguments are assigned in declaration order. All seven share the type String, so swapping
     * two of them, for example green and blue, compiles without warning and stores the wrong
     * channels.
     */
    public Color_(String key,String red,String green,String blue,String alpha,String colorSpace,String customColorSpace)
    {
        this.key = key;
        this.red = red;
        this.green = green;
        this.blue =blue;
        this.alpha =alpha;
        this.colorSpace = colorSpace;
        this.customColorSpace = customColorSpace;
    }

}
