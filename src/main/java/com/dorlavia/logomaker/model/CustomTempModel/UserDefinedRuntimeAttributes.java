/*
 * Gson-mapped wrapper whose single key "userDefinedRuntimeAttribute" holds a list of
 * UserDefinedRuntimeAttribute entries, exposed through one getter and setter pair.
 */
package com.dorlavia.logomaker.model.CustomTempModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserDefinedRuntimeAttributes {

    /**
     * Starts null, so an absent key yields null instead of an empty list. Because the type is a
     * List, Gson expects a JSON array here, and a lone object in its place fails to parse.
     */
    @SerializedName("userDefinedRuntimeAttribute")
    @Expose
    private List<UserDefinedRuntimeAttribute> userDefinedRuntimeAttribute = null;

    public List<UserDefinedRuntimeAttribute> getUserDefinedRuntimeAttribute() {
        return userDefinedRuntimeAttribute;
    }

    public void setUserDefinedRuntimeAttribute(List<UserDefinedRuntimeAttribute> userDefinedRuntimeAttribute) {
        this.userDefinedRuntimeAttribute = userDefinedRuntimeAttribute;
    }

}
