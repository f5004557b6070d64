package com.dorlavia.logomaker.model.CustomTempModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The template's images and texts. Util.getGson() reads a single object under either key as a
 * one-element array.
 */
public class Subviews {

    @SerializedName("imageView")
    @Expose
    private ImageView[] imageView;
    @SerializedName("label")
    @Expose
    private Label[] label;

    public ImageView[] getImageView() {
        return imageView;
    }

    public Label[] getLabel() {
        return label;
    }

}
