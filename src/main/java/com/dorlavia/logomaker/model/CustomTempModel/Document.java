/*
 * Root of the Gson-mapped template tree. It holds the nested device, dependencies, customFonts,
 * objects and resources sections under plain keys, plus nine attribute-like strings under
 * underscore-prefixed keys. Deserialising JSON into this class fills each section's own type in
 * turn, and the visual content is reached through getObjects(), then Objects.getView() and the
 * placeholder list. Every field is null until Gson or a setter assigns it. Nothing here validates
 * values or supplies defaults.
 */
package com.dorlavia.logomaker.model.CustomTempModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Document {

    @SerializedName("device")
    @Expose
    private Device device;
    @SerializedName("dependencies")
    @Expose
    private Dependencies dependencies;
    @SerializedName("customFonts")
    @Expose
    private CustomFonts customFonts;
    /**
     * The Objects type here is this package's class, not java.util.Objects. Code in this package
     * that also needs the JDK utility should refer to it by its fully qualified name.
     */
    @SerializedName("objects")
    @Expose
    private Objects objects;
    @SerializedName("resources")
    @Expose
    private Resources resources;
    /**
     * The nine strings from here on are stored exactly as read. Version and runtime values are not
     * parsed or compared against anything.
     */
    @SerializedName("_type")
    @Expose
    private String type;
    @SerializedName("_version")
    @Expose
    private String version;
    @SerializedName("_toolsVersion")
    @Expose
    private String toolsVersion;
    @SerializedName("_targetRuntime")
    @Expose
    private String targetRuntime;
    @SerializedName("_propertyAccessControl")
    @Expose
    private String propertyAccessControl;
    /**
     * Flag-like fields such as useAutolayout, useTraitCollections and useSafeAreas are strings,
     * not booleans. A test must compare the exact text the source contains, and a missing key
     * gives null, which matches neither a true-like nor a false-like string.
     */
    @SerializedName("_useAutolayout")
    @Expose
    private String useAutolayout;
    @SerializedName("_useTraitCollections")
    @Expose
    private String useTraitCollections;
    @SerializedName("_useSafeAreas")
    @Expose
    private String useSafeAreas;
    @SerializedName("_colorMatched")
    @Expose
    private String colorMatched;


    public Device getDevice() {
        return device;
    }

    public void setDevice(Device device) {
        this.device = device;
    }

    public Dependencies getDependencies() {
        return dependencies;
    }

    public void setDependencies(Dependencies dependencies) {
        this.dependencies = dependencies;
    }

    public CustomFonts getCustomFonts() {
        return customFonts;
    }

    public void setCustomFonts(CustomFonts customFonts) {
        this.customFonts = customFonts;
    }

    public Objects getObjects() {
        return objects;
    }

    public void setObjects(Objects objects) {
        this.objects = objects;
    }

    public Resources getResources() {
        return resources;
    }

    public void setResources(Resources resources) {
        this.resources = resources;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getToolsVersion() {
        return toolsVersion;
    }

    public void setToolsVersion(String toolsVersion) {
        this.toolsVersion = toolsVersion;
    }

    public String getTargetRuntime() {
        return targetRuntime;
    }

    public void setTargetRuntime(String targetRuntime) {
        this.targetRuntime = targetRuntime;
    }

    public String getPropertyAccessControl() {
        return propertyAccessControl;
    }

    public void setPropertyAccessControl(String propertyAccessControl) {
        this.propertyAccessControl = propertyAccessControl;
    }

    public String getUseAutolayout() {
        return useAutolayout;
    }

    public void setUseAutolayout(String useAutolayout) {
        this.useAutolayout = useAutolayout;
    }

    public String getUseTraitCollections() {
        return useTraitCollections;
    }

    public void setUseTraitCollections(String useTraitCollections) {
        this.useTraitCollections = useTraitCollections;
    }

    public String getUseSafeAreas() {
        return useSafeAreas;
    }

    public void setUseSafeAreas(String useSafeAreas) {
        this.useSafeAreas = useSafeAreas;
    }

    public String getColorMatched() {
        return colorMatched;
    }

    public void setColorMatched(String colorMatched) {
        this.colorMatched = colorMatched;
    }

}
