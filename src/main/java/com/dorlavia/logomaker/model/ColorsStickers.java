/*
 * Bundles a chosen sticker color with the position it applies to and the ClipArtTemplate it
 * targets. Only colors and position carry Gson annotations.
 */
package com.dorlavia.logomaker.model;

import com.dorlavia.logomaker.customClasses.ClipArtTemplate;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

// Sticker color with the selected position to apply it to
public class ColorsStickers {
    @Expose
    @SerializedName("colors")
    int colors;
    @Expose
    @SerializedName("position")
    int position;
    ClipArtTemplate clipArtTemplate;

    public int getColors() {
        return colors;
    }

    public int getPosition() {
        return position;
    }

    public ClipArtTemplate getClipArtTemplate() {
        return this.clipArtTemplate;
    }

    /**
     * Position comes before colors here, the reverse of the field order.
     */
    public ColorsStickers(int position, int colors, ClipArtTemplate art_template) {
        this.colors = colors;
        this.position = position;
        this.clipArtTemplate = art_template;
    }
}
