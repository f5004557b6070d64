/*
 * Gson-mapped record for one entry of Objects' placeholder list. It holds four strings under
 * underscore-prefixed keys: the placeholder identifier, id, user label and custom class name.
 */
package com.dorlavia.logomaker.model.CustomTempModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Placeholder {

    /**
     * Any of the four keys may be missing from an entry, which leaves that field null. Nothing
     * here requires the identifier or id to be present or unique.
     */
    @SerializedName("_placeholderIdentifier")
    @Expose
    private String placeholderIdentifier;
    @SerializedName("_id")
    @Expose
    private String id;
    @SerializedName("_userLabel")
    @Expose
    private String userLabel;
    @SerializedName("_customClass")
    @Expose
    private String customClass;

    public String getPlaceholderIdentifier() {
        return placeholderIdentifier;
    }

    public void setPlaceholderIdentifier(String placeholderIdentifier) {
        this.placeholderIdentifier = placeholderIdentifier;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserLabel() {
        return userLabel;
    }

    public void setUserLabel(String userLabel) {
        this.userLabel = userLabel;
    }

    public String getCustomClass() {
        return customClass;
    }

    public void setCustomClass(String customClass) {
        this.customClass = customClass;
    }

}
