/*
 * Gson-mapped text element holding a Rect__ frame, an AutoresizingMask__, a FontDescription, a
 * Color_ and a Nil object, plus thirteen annotated string attributes such as the text, alignment
 * and id, each bound to a JSON key. Gson fills it through the empty constructor, and code can
 * build one with the eighteen-argument constructor. Neither constructor sets _rotation_main; it
 * changes only through set_rotation_main or, with a default Gson, its field-named key. Every
 * numeric or flag-like value stays a string, so callers convert it themselves.
 */
package com.dorlavia.logomaker.model.CustomTempModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Label {

    @SerializedName("rect")
    @Expose
    private Rect__ rect;
    @SerializedName("autoresizingMask")
    @Expose
    private AutoresizingMask__ autoresizingMask;
    private String _rotation_main;
    @SerializedName("fontDescription")
    @Expose
    private FontDescription fontDescription;
    @SerializedName("color")
    @Expose
    private Color_ color;
    /**
     * Handled like the other nested objects: it is null when the "nil" key is absent and is passed
     * through the constructor unchanged.
     */
    @SerializedName("nil")
    @Expose
    private Nil nil;
    @SerializedName("_opaque")
    @Expose
    private String opaque;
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
     * The displayed text is kept exactly as read. An absent "_text" key leaves null rather than an
     * empty string, so display code handles both.
     */
    @SerializedName("_text")
    @Expose
    private String text;
    @SerializedName("_textAlignment")
    @Expose
    private String textAlignment;
    @SerializedName("_lineBreakMode")
    @Expose
    private String lineBreakMode;
    @SerializedName("_baselineAdjustment")
    @Expose
    private String baselineAdjustment;
    /**
     * Stored as text, so a yes/no check must compare strings; there is no boolean accessor.
     */
    @SerializedName("_adjustsFontSizeToFit")
    @Expose
    private String adjustsFontSizeToFit;
    @SerializedName("_translatesAutoresizingMaskIntoConstraints")
    @Expose
    private String translatesAutoresizingMaskIntoConstraints;
    @SerializedName("_id")
    @Expose
    private String id;

    public Label() {

    }

    /**
     * Assigns each argument to the field of the same name. _rotation_main is not a parameter, so a
     * label built here keeps it null until set_rotation_main runs. Thirteen of the parameters are
     * adjacent Strings, so swapping a pair such as textAlignment and lineBreakMode compiles and
     * silently stores the wrong values.
     */
    public Label(Rect__ rect, AutoresizingMask__ autoresizingMask, FontDescription fontDescription, Color_ color,
                 Nil nil, String opaque, String userInteractionEnabled, String contentMode, String horizontalHuggingPriority,
                 String verticalHuggingPriority, String fixedFrame, String text, String textAlignment, String lineBreakMode,
                 String baselineAdjustment, String adjustsFontSizeToFit, String translatesAutoresizingMaskIntoConstraints,
                 String id)
    {
        this.rect = rect;
        this.autoresizingMask = autoresizingMask;
        this.fontDescription = fontDescription;
        this.color = color;
        this.nil = nil;
        this.opaque = opaque;
        this.userInteractionEnabled = userInteractionEnabled;
        this.contentMode = contentMode;
        this.horizontalHuggingPriority = horizontalHuggingPriority;
        this.verticalHuggingPriority = verticalHuggingPriority;
        this.fixedFrame = fixedFrame;
        this.text = text;
        this.textAlignment = textAlignment;
        this.lineBreakMode = lineBreakMode;
        this.baselineAdjustment = baselineAdjustment;
        this.adjustsFontSizeToFit = adjustsFontSizeToFit;
        this.translatesAutoresizingMaskIntoConstraints = translatesAutoresizingMaskIntoConstraints;
        this.id = id;


    }

    public Rect__ getRect() {
        return rect;
    }

    public void setRect(Rect__ rect) {
        this.rect = rect;
    }

    /**
     * The accessor is spelled getAutoResizingMask while the field and JSON key are
     * autoresizingMask. Gson binds the field directly, so accessor names have no effect on the
     * JSON mapping.
     */
    public AutoresizingMask__ getAutoResizingMask()
    {
        return autoresizingMask;
    }

    public void setAutoResizingMask(AutoresizingMask__ autoresizingMask)
    {
        this.autoresizingMask = autoresizingMask;
    }

    /**
     * Returns whatever set_rotation_main stored, or what a default Gson read from
     * "_rotation_main". The value is text and is not converted to a number here.
     */
    public String get_rotation_main() {
        return _rotation_main;
    }

    public void set_rotation_main(String _rotation_main)
    {
        this._rotation_main = _rotation_main;
    }


    public FontDescription getFontDescription() {
        return fontDescription;
    }

    public void setFontDescription(FontDescription fontDescription) {
        this.fontDescription = fontDescription;
    }

    public Color_ getColor() {
        return color;
    }

    public void setColor(Color_ color) {
        this.color = color;
    }

    public Nil getNil() {
        return nil;
    }

    public void setNil(Nil nil) {
        this.nil = nil;
    }

    public String getOpaque() {
        return opaque;
    }

    public void setOpaque(String opaque) {
        this.opaque = opaque;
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

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getTextAlignment() {
        return textAlignment;
    }

    public void setTextAlignment(String textAlignment) {
        this.textAlignment = textAlignment;
    }

    public String getLineBreakMode() {
        return lineBreakMode;
    }

    public void setLineBreakMode(String lineBreakMode) {
        this.lineBreakMode = lineBreakMode;
    }

    public String getBaselineAdjustment() {
        return baselineAdjustment;
    }

    public void setBaselineAdjustment(String baselineAdjustment) {
        this.baselineAdjustment = baselineAdjustment;
    }

    public String getAdjustsFontSizeToFit() {
        return adjustsFontSizeToFit;
    }

    public void setAdjustsFontSizeToFit(String adjustsFontSizeToFit) {
        this.adjustsFontSizeToFit = adjustsFontSizeToFit;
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
