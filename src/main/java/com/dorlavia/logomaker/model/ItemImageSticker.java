/*
 * Mutable settings for an image sticker: id, added flag, opacity, image path, fill color, whether
 * fill is applied, and a Context. The constructor sets the defaults, and resetSticker restores
 * part of them.
 */
package com.dorlavia.logomaker.model;

import android.content.Context;
import android.graphics.Color;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ItemImageSticker {
    @Expose
    @SerializedName("id")
    int id = 0;

    @Expose
    @SerializedName("stickerAdded")
    boolean stickerAdded;

    //Transparency Level [0 -255]
    @Expose
    @SerializedName("appearance")
    int appearance;

    @Expose
    @SerializedName("path")
    String path;

    @Expose
    @SerializedName("fillColor")
    int fillColor;
    @Expose
    @SerializedName("isFillColorAdded")
    boolean isFillColorAdded;

    @Expose
    @SerializedName("ctx")
    Context ctx;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isStickerAdded() {
        return stickerAdded;
    }

    public void setStickerAdded(boolean stickerAdded) {
        this.stickerAdded = stickerAdded;
    }

    public int getAppearance() {
        return appearance;
    }

    public void setAppearance(int appearance) {
        this.appearance = appearance;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getFillColor() {
        return fillColor;
    }

    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
    }

    /**
     * Defaults are fully opaque (255), path "none", black fill color and fill not applied.
     */
    public ItemImageSticker(Context ctx) {
        this.ctx = ctx;
        stickerAdded = false;
        appearance = 255;
        path = "none";
        fillColor = Color.BLACK;
        isFillColorAdded = false;
    }

    public Context getCtx() {
        return ctx;
    }

    public void setCtx(Context ctx) {
        this.ctx = ctx;
    }

    public boolean isFillColorAdded() {
        return isFillColorAdded;
    }

    public void setFillColorAdded(boolean fillColorAdded) {
        isFillColorAdded = fillColorAdded;
    }

    /**
     * Unlike the constructor, this sets stickerAdded to true. fillColor and isFillColorAdded keep
     * their current values, and only opacity and path go back to their defaults.
     */
    public void resetSticker() {
        this.stickerAdded = true;
        this.appearance = 255;
        this.path = "none";
    }
}
