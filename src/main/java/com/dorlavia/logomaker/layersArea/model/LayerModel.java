/*
 * Holds one canvas layer: its view, position index, visibility flag and a preview bitmap kept in
 * the field name. Only index and the bitmap go through a Parcel. An instance rebuilt from a Parcel
 * has a null view and isVisible false.
 */
package com.dorlavia.logomaker.layersArea.model;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public class LayerModel implements Parcelable {
    public View view;
    public int index;
    public boolean isVisible;
    public Bitmap name;


    public View getView() {
        return view;
    }

    public int getIndex() {
        return index;
    }

    public Bitmap getName() {
        return name;
    }

    public void setVisible(boolean set) {
        isVisible = set;
    }

    public boolean getVisible() {
        return isVisible;
    }

    /**
     * The Boolean argument is unboxed into the primitive field, so passing null throws
     * NullPointerException.
     */
    public LayerModel(View view, int index, Bitmap drawable, Boolean isVisible) {
        this.view = view;
        this.index = index;
        this.name = drawable;
        this.isVisible = isVisible;
    }

    /**
     * Reads in the same order writeToParcel writes, int first and then the bitmap; changing one
     * side without the other breaks unparcelling.
     */
    protected LayerModel(Parcel in) {
        index = in.readInt();
        name = in.readParcelable(Bitmap.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(index);
        dest.writeParcelable(name, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LayerModel> CREATOR = new Creator<LayerModel>() {
        @Override
        public LayerModel createFromParcel(Parcel in) {
            return new LayerModel(in);
        }

        @Override
        public LayerModel[] newArray(int size) {
            return new LayerModel[size];
        }
    };
}
