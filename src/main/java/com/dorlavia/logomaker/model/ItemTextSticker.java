/*
 * Mutable style and layout settings for one text sticker: font, text, color,
 * bold/itlic/underline/all-caps flags, shadow, border, alignment, size and position. The
 * constructor needs a Context to resolve three color resources into ints. resetItemTextSticker
 * restores most style fields but uses different defaults for some.
 */
package com.dorlavia.logomaker.model;

import android.content.Context;

import com.dorlavia.logomaker.R;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ItemTextSticker {
    @Expose
    @SerializedName("added")
    boolean added;
    @Expose
    @SerializedName("id")
    int id;
    @Expose
    @SerializedName("fontSize")
    float fontSize;
    @Expose
    @SerializedName("bold")
    boolean bold;
    @Expose
    @SerializedName("itlic")
    boolean itlic;

    @Expose
    @SerializedName("underline")
    boolean underLine;
    @Expose
    @SerializedName("allCap")
    boolean allCap;
    @Expose
    @SerializedName("fontStyle")
    String fontStyle;
    @Expose
    @SerializedName("border")
    boolean border;
    @Expose
    @SerializedName("text")
    String text;
    @Expose
    @SerializedName("shadow")

    boolean shadow;
    @Expose
    @SerializedName("color")
    int color;
    @Expose
    @SerializedName("shadowColor")
    int shadowColor;

    @Expose
    @SerializedName("shadowSize")
    int shadowSize;

    @Expose
    @SerializedName("shadowX")
    float shadowX;

    @Expose
    @SerializedName("shadowY")
    float shadowY;

    @Expose
    @SerializedName("shadowOpacity")
    int shadowOpacity;
    @Expose
    @SerializedName("borderwidth")
    int borderwidth;
    @Expose
    @SerializedName("border_color")
    int border_color;

    @Expose
    @SerializedName("alignment")
    int alignment;
    @Expose
    @SerializedName("width")
    int width;
    /**
     * width, height, positionX and positionY are never set by the constructor or reset, so they
     * stay 0 until their setters run.
     */
    @Expose
    @SerializedName("height")
    int height;
    @Expose
    @SerializedName("positionX")
    int positionX;
    @Expose
    @SerializedName("positionY")
    int positionY;

    /**
     * ctx must be non-null, since the color resources are read through it. Colors are stored as
     * resolved ints, so later resource changes do not affect this instance.
     */
    public ItemTextSticker(Context ctx) {
        this.added = false;
        // Both the constructor and reset give every new sticker id 1000, and setId changes it.
        this.id = 1000;
        this.fontSize = 20;
        this.bold = false;
        this.itlic = false;
        this.underLine = false;
        this.allCap = false;
        // The font is kept as a file name string.
        this.fontStyle = "AbeatbyKai.ttf";
        this.border = false;
        this.text = "";
        this.shadow = false;
        this.color = ctx.getResources().getColor(R.color.md_black_1000);
        this.shadowColor = ctx.getResources().getColor(R.color.colorAccent);

        this.shadowSize = 0;

        // The shadow offset starts at 2 px on both axes; reset uses 1.
        this.shadowX = 2;

        this.shadowY = 2;

        // Shadow opacity starts at 255, fully opaque.
        this.shadowOpacity = 255;
        this.borderwidth = 0;
        this.border_color = ctx.getResources().getColor(R.color.md_white_1000);

        // Both the constructor and reset set alignment to 1.
        this.alignment = 1;


    }


    public int getBorderwidth() {
        return borderwidth;
    }

    public void setBorderwidth(int borderwidth) {
        this.borderwidth = borderwidth;
    }

    public int getBorder_color() {
        return border_color;
    }

    public void setBorder_color(int border_color) {
        this.border_color = border_color;
    }

    public boolean isAdded() {
        return added;
    }

    public void setAdded(boolean added) {
        this.added = added;
    }

    public int getId() {
        return id;
    }

    public float getShadowX() {
        return shadowX;
    }

    public void setShadowX(float shadowX) {
        this.shadowX = shadowX;
    }

    public float getShadowY() {
        return shadowY;
    }

    public void setShadowY(float shadowY) {
        this.shadowY = shadowY;
    }

    public void setShadowOpacity(int shadowOpacity) {
        this.shadowOpacity = shadowOpacity;
    }

    public int getShadowOpacity() {
        return shadowOpacity;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getShadowColor() {
        return shadowColor;
    }

    public void setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
    }

    public float getFontSize() {
        return fontSize;
    }

    public void setFontSize(float fontSize) {
        this.fontSize = fontSize;
    }

    public boolean isBold() {
        return bold;
    }

    public void setBold(boolean bold) {
        this.bold = bold;
    }

    public boolean isItlic() {
        return itlic;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setItlic(boolean itlic) {
        this.itlic = itlic;
    }

    public boolean isUnderLine() {
        return underLine;
    }

    public void setUnderLine(boolean underLine) {
        this.underLine = underLine;
    }

    public boolean isAllCap() {
        return allCap;
    }

    public void setAllCap(boolean allCap) {
        this.allCap = allCap;
    }

    public String getFontStyle() {
        return fontStyle;
    }

    public void setFontStyle(String fontStyle) {
        this.fontStyle = fontStyle;
    }

    public boolean isBorder() {
        return border;
    }

    public void setBorder(boolean border) {
        this.border = border;
    }

    public boolean isShadow() {
        return shadow;
    }

    public void setShadow(boolean shadow) {
        this.shadow = shadow;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getShadowSize() {
        return shadowSize;
    }

    public void setShadowSize(int shadowSize) {
        this.shadowSize = shadowSize;
    }

    public int getAlignment() {
        return alignment;
    }

    public void setAlignment(int alignment) {
        this.alignment = alignment;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getPositionX() {
        return positionX;
    }

    public void setPositionX(int positionX) {
        this.positionX = positionX;
    }

    public int getPositionY() {
        return positionY;
    }

    public void setPositionY(int positionY) {
        this.positionY = positionY;
    }

    /**
     * Compared with the constructor, this uses fontSize 10 instead of 20 and shadow offsets of 1
     * instead of 2. It leaves added, width, height and position unchanged. For example, a sticker
     * at positionX 40 keeps 40 after reset.
     */
    public void resetItemTextSticker(Context ctx) {
        this.id = 1000;
        this.fontSize = 10;
        this.bold = false;
        this.itlic = false;
        this.underLine = false;
        this.allCap = false;
        this.fontStyle = "AbeatbyKai.ttf";
        this.border = false;
        this.text = "";
        this.shadow = false;
        this.color = ctx.getResources().getColor(R.color.md_black_1000);
        this.shadowColor = ctx.getResources().getColor(R.color.colorAccent);
        this.shadowSize = 0;
        this.shadowX = 1;
        this.shadowY = 1;
        this.shadowOpacity = 255;
        this.borderwidth = 0;
        this.border_color = ctx.getResources().getColor(R.color.md_white_1000);
        this.alignment = 1;
    }

}
