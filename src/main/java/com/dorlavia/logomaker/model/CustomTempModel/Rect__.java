package com.dorlavia.logomaker.model.CustomTempModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The frame of a label, with its rotation in degrees.
 */
public class Rect__ extends Rect {

    @SerializedName("_angle")
    @Expose
    private Double angle;

    public Double getAngle() {
        return angle;
    }

}
