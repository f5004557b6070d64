/*
 * Describes one entry of a bottom control bar: a name, a drawable, a category and a selection
 * flag. The fields are package-private and have no setters, so the values are fixed once built
 * unless code in this package writes them.
 */
package com.dorlavia.logomaker.model;

import android.graphics.drawable.Drawable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/* Bottom control model: image and name of a bottom control, with its category */
public class BottomControlModel {
    @Expose
    @SerializedName("name")

    String name;
    @Expose
    @SerializedName("category")

    String category;
    @Expose
    @SerializedName("Image")

    Drawable Image;

    @Expose
    @SerializedName("isSelected")
    boolean isSelected;

    public String getName() {
        return name;
    }

    public Drawable getImage() {
        return Image;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public String getCategory() {
        return category;
    }

    /**
     * The argument order (name, image, category, isSelected) differs from the field declaration
     * order, so callers must follow the parameter list.
     */
    public BottomControlModel(String name, Drawable image, String category, boolean isSelected) {
        this.name = name;
        Image = image;
        this.isSelected = isSelected;
        this.category = category;
    }
}
