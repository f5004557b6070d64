/*
 * Gson-mapped container for Document's "dependencies" key, grouping a Deployment object, a PlugIn
 * object and a list of Capability entries. Each is reached through its own getter and setter.
 */
package com.dorlavia.logomaker.model.CustomTempModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Dependencies {

    @SerializedName("deployment")
    @Expose
    private Deployment deployment;
    @SerializedName("plugIn")
    @Expose
    private PlugIn plugIn;
    /**
     * This starts as null rather than an empty list, so a document without a "capability" array
     * yields null from getCapability(). Iterate only after a null check.
     */
    @SerializedName("capability")
    @Expose
    private List<Capability> capability = null;

    public Deployment getDeployment() {
        return deployment;
    }

    public void setDeployment(Deployment deployment) {
        this.deployment = deployment;
    }

    public PlugIn getPlugIn() {
        return plugIn;
    }

    public void setPlugIn(PlugIn plugIn) {
        this.plugIn = plugIn;
    }

    public List<Capability> getCapability() {
        return capability;
    }

    public void setCapability(List<Capability> capability) {
        this.capability = capability;
    }

}
