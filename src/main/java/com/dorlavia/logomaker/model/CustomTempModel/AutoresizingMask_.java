/*
 * Gson-mapped resizing-mask record carrying "_key", "_flexibleMaxX" and "_flexibleMaxY" as
 * strings. ImageView holds one in its autoresizingMask field, while Label uses the identically
 * shaped AutoresizingMask__ type.
 */
package com.dorlavia.logomaker.model.CustomTempModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AutoresizingMask_ {

    /**
     * Each field stays null when its key is missing, so callers check for null before reading.
     */
    @SerializedName("_key")
    @Expose
    private String key;
    @SerializedName("_flexibleMaxX")
    @Expose
    private String flexibleMaxX;
    @SerializedName("_flexibleMaxY")
    @Expose
    private String flexibleMaxY;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getFlexibleMaxX() {
        return flexibleMaxX;
    }

    public void setFlexibleMaxX(String flexibleMaxX) {
        this.flexibleMaxX = flexibleMaxX;
    }

    public String getFlexibleMaxY() {
        return flexibleMaxY;
    }

    public void setFlexibleMaxY(String flexibleMaxY) {
        this.flexibleMaxY = flexibleMaxY;
    }

}
