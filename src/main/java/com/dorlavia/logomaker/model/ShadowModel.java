/*
 * Holds one shadow option for a text sticker: name, category and selection flag. Only the
 * selection flag can change after construction, through setSelected.
 */
package com.dorlavia.logomaker.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

// Shadow selection of a text sticker
public class ShadowModel {
    @Expose
    @SerializedName("name")

    String name;
    @Expose
    @SerializedName("isSelected")

    boolean isSelected;
    @Expose
    @SerializedName("category")

    String category;

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * This is the only mutator, so a list of options can move the highlight between entries
     * without rebuilding them.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getCategory() {
        return category;
    }

    /**
     * The argument order is name, category, isSelected, unlike the field order.
     */
    public ShadowModel(String name, String category, boolean isSelected) {
        this.name = name;
        this.isSelected = isSelected;
        this.category = category;
    }
}
