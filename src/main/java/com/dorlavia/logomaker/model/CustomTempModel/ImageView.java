/*
 * Gson-mapped image element made of a Rect_ frame, an AutoresizingMask_ and eight string
 * attributes, including the image name and the id, each bound to a JSON key. It is built either by
 * Gson through the empty constructor, leaving fields null until their keys are read, or in code
 * through the ten-argument constructor that fills every field at once. Getters and setters then
 * read or replace single values.
 */
package com.dorlavia.logomaker.model.CustomTempModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ImageView {

    @SerializedName("rect")
    @Expose
    private Rect_ rect;
    @SerializedName("autoresizingMask")
    @Expose
    private AutoresizingMask_ autoresizingMask;
    @SerializedName("_userInteractionEnabled")
    @Expose
    private String userInteractionEnabled;
    @SerializedName("_contentMode")
    @Expose
    private String contentMode;
    @SerializedName("_horizontalHuggingPriority")
    @Expose
    private String horizontalHuggingPriority;
    @SerializedName("_verticalHuggingPriority")
    @Expose
    private String verticalHuggingPriority;
    @SerializedName("_fixedFrame")
    @Expose
    private String fixedFrame;
    /**
     * Holds the image reference as plain text; nothing here checks that it names an existing
     * resource.
     */
    @SerializedName("_image")
    @Expose
    private String image;
    @SerializedName("_translatesAutoresizingMaskIntoConstraints")
    @Expose
    private String translatesAutoresizingMaskIntoConstraints;
    /**
     * The id is stored as given, and this class does not enforce uniqueness across elements.
     */
    @SerializedName("_id")
    @Expose
    private String id;

    /**
     * Leaves every field null; code that uses it must fill values through the setters before
     * reading them.
     */
    public ImageView() {
    }

    /**
     * Each argument goes to the field of the same name. Eight of the ten parameters are Strings,
     * so a misplaced argument still compiles, and passing id where image is expected silently
     * swaps the two values.
     */
    public ImageView(Rect_ rect, AutoresizingMask_ autoresizingMask, String userInteractionEnabled, String contentMode, String horizontalHuggingPriority, String verticalHuggingPriority, String fixedFrame, String image, String translatesAutoresizingMaskIntoConstraints, String id) {
        this.rect = rect;
        this.autoresizingMask = autoresizingMask;
        this.userInteractionEnabled = userInteractionEnabled;
        this.contentMode = contentMode;
        this.horizontalHuggingPriority = horizontalHuggingPriority;
        this.verticalHuggingPriority = verticalHuggingPriority;
        this.fixedFrame = fixedFrame;
        this.image = image;
        this.translatesAutoresizingMaskIntoConstraints = translatesAutoresizingMaskIntoConstraints;
        this.id = id;

    }


    public Rect_ getRect() {
        return rect;
    }

    public void setRect(Rect_ rect) {
        this.rect = rect;
    }

    public AutoresizingMask_ getAutoresizingMask() {
        return autoresizingMask;
    }

    public void setAutoresizingMask(AutoresizingMask_ autoresizingMask) {
        this.autoresizingMask = autoresizingMask;
    }

    public String getUserInteractionEnabled() {
        return userInteractionEnabled;
    }

    public void setUserInteractionEnabled(String userInteractionEnabled) {
        this.userInteractionEnabled = userInteractionEnabled;
    }

    public String getContentMode() {
        return contentMode;
    }

    public void setContentMode(String contentMode) {
        this.contentMode = contentMode;
    }

    public String getHorizontalHuggingPriority() {
        return horizontalHuggingPriority;
    }

    public void setHorizontalHuggingPriority(String horizontalHuggingPriority) {
        this.horizontalHuggingPriority = horizontalHuggingPriority;
    }

    public String getVerticalHuggingPriority() {
        return verticalHuggingPriority;
    }

    public void setVerticalHuggingPriority(String verticalHuggingPriority) {
        this.verticalHuggingPriority = verticalHuggingPriority;
    }

    public String getFixedFrame() {
        return fixedFrame;
    }

    public void setFixedFrame(String fixedFrame) {
        this.fixedFrame = fixedFrame;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getTranslatesAutoresizingMaskIntoConstraints() {
        return translatesAutoresizingMaskIntoConstraints;
    }

    public void setTranslatesAutoresizingMaskIntoConstraints(String translatesAutoresizingMaskIntoConstraints) {
        this.translatesAutoresizingMaskIntoConstraints = translatesAutoresizingMaskIntoConstraints;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

}
