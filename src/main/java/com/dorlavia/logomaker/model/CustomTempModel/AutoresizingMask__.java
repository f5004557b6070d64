/*
 * Same three-field shape as AutoresizingMask_ ("_key", "_flexibleMaxX", "_flexibleMaxY"), bound by
 * Gson to the mask object under Label's "autoresizingMask" key. The two types match in JSON but
 * cannot be assigned to each other in Java.
 */
package com.dorlavia.logomaker.model.CustomTempModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AutoresizingMask__ {

    @SerializedName("_key")
    @Expose
    private String key;
    @SerializedName("_flexibleMaxX")
    @Expose
    private String flexibleMaxX;
    /**
     * Flag values stay as the text found in the input, so comparisons are string comparisons.
     */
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
