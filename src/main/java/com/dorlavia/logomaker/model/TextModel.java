/*
 * Holds a name, drawable, category and selection flag. All four are set once in the constructor
 * and exposed through getters only.
 */
package com.dorlavia.logomaker.model;

import android.graphics.drawable.Drawable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

// Text list entry with its image and category
public class TextModel {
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

    /**
     * The parameters follow the order name, Image, category, isSelected, which differs from the
     * field order.
     */
    public TextModel(String name, Drawable Image, String category, boolean isSelected) {
        this.name = name;
        this.Image = Image;
        this.isSelected = isSelected;
        this.category = category;
    }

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
}
