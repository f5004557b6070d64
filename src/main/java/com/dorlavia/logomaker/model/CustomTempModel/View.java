/*
 * Holds one view node of a template as parsed by Gson. Each field is filled from the JSON key
 * named in its @SerializedName, and @Expose marks it for Gson instances that skip unannotated
 * fields. Nested objects such as the rectangle, subviews and layout guide are other model classes,
 * while the underscore-prefixed keys map to plain strings. Only the color has a fallback, so
 * getColor returns a non-null value while every other getter returns null when its key is absent.
 */
package com.dorlavia.logomaker.model.CustomTempModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class View {


    @SerializedName("rect")
    @Expose
    private Rect rect;

    public Rect getRect() {
        return rect;
    }

    public void setRect(Rect rect) {
        this.rect = rect;
    }

    @SerializedName("autoresizingMask")
    @Expose
    private AutoresizingMask autoresizingMask;

    public AutoresizingMask getAutoresizingMask() {
        return autoresizingMask;
    }

    public void setAutoresizingMask(AutoresizingMask autoresizingMask) {
        this.autoresizingMask = autoresizingMask;
    }

    @SerializedName("subviews")
    @Expose
    private Subviews subviews;

    public Subviews getSubviews() {
        return subviews;
    }

    public void setSubviews(Subviews subviews) {
        this.subviews = subviews;
    }


    /**
     * The initializer runs when Gson builds the object through the implicit no-arg constructor, so
     * JSON without a color key keeps this default; an explicit JSON null still overwrites it with
     * null.
     */
    @SerializedName("color")
    @Expose
    private Color_ color = new Color_("textColor","0.92293840650000003" ,"0.6753061414" ,"0.2351393104" ,"1","custom","displayP3");

    /**
     * Whenever the field is null, from a JSON null or from setColor(null), this rebuilds the
     * default from the same seven arguments as the initializer and stores it, so later calls
     * return that same instance.
     */
    public Color_ getColor() {

        if (color==null){
            color=new Color_("textColor","0.92293840650000003" ,"0.6753061414" ,"0.2351393104" ,"1","custom","displayP3");
        }
        return color;
    }

    public void setColor(Color_ color) {
        this.color = color;
    }

    @SerializedName("freeformSimulatedSizeMetrics")
    @Expose
    private FreeformSimulatedSizeMetrics freeformSimulatedSizeMetrics;


    public FreeformSimulatedSizeMetrics getFreeformSimulatedSizeMetrics() {
        return freeformSimulatedSizeMetrics;
    }

    public void setFreeformSimulatedSizeMetrics(FreeformSimulatedSizeMetrics freeformSimulatedSizeMetrics) {
        this.freeformSimulatedSizeMetrics = freeformSimulatedSizeMetrics;
    }

    public ViewLayoutGuide getViewLayoutGuide() {
        return viewLayoutGuide;
    }

    public void setViewLayoutGuide(ViewLayoutGuide viewLayoutGuide) {
        this.viewLayoutGuide = viewLayoutGuide;
    }

    /**
     * Declared after its accessors; Gson matches fields by serialized name, so their order in the
     * class does not affect parsing.
     */
    @SerializedName("viewLayoutGuide")
    @Expose
    private ViewLayoutGuide viewLayoutGuide;

    public UserDefinedRuntimeAttributes getUserDefinedRuntimeAttributes() {
        return userDefinedRuntimeAttributes;
    }

    public void setUserDefinedRuntimeAttributes(UserDefinedRuntimeAttributes userDefinedRuntimeAttributes) {
        this.userDefinedRuntimeAttributes = userDefinedRuntimeAttributes;
    }

            @SerializedName("userDefinedRuntimeAttributes")
            @Expose
            private UserDefinedRuntimeAttributes userDefinedRuntimeAttributes;

            @SerializedName("point")
            @Expose
            private Point point;

    public Point getPoint() {
        return point;
    }

    public void setPoint(Point point) {
        this.point = point;
    }

    /**
     * The underscore-prefixed keys from here on are stored exactly as read, with no checks on
     * their values.
     */
    @SerializedName("_contentMode")
    @Expose
    private String contentMode;

    public String getContentMode() {
        return contentMode;
    }

    public void setContentMode(String contentMode) {
        this.contentMode = contentMode;
    }

    @SerializedName("_id")
    @Expose
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @SerializedName("_customClass")
    @Expose
    private String customClass;


    public String getCustomClass() {
        return customClass;
    }

    public void setCustomClass(String customClass) {
        this.customClass = customClass;
    }
    @SerializedName("_customModule")
    @Expose
    private String customModule;

    public String getCustomModule() {
        return customModule;
    }

    public void setCustomModule(String customModule) {
        this.customModule = customModule;
    }

    @SerializedName("_customModuleProvider")
    @Expose
    private String customModuleProvider;

    public String getCustomModuleProvider() {
        return customModuleProvider;
    }

    public void setCustomModuleProvider(String customModuleProvider) {
        this.customModuleProvider = customModuleProvider;
    }

}
