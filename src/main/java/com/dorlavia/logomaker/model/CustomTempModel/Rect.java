package com.dorlavia.logomaker.model.CustomTempModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A frame in the template's own units. Gson reads the quoted attribute values as numbers.
 */
public class Rect {

    @SerializedName("_x")
    @Expose
    private Double x;
    @SerializedName("_y")
    @Expose
    private Double y;
    @SerializedName("_width")
    @Expose
    private Double width;
    @SerializedName("_height")
    @Expose
    private Double height;

    public Double getX() {
        return x;
    }

    public Double getY() {
        return y;
    }

    public Double getWidth() {
        return width;
    }

    public Double getHeight() {
        return height;
    }

}
