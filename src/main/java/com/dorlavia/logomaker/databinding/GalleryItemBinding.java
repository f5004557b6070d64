/*
 * Data-binding type for the gallery_item layout, whose one public field is a RoundedImageView from
 * the makeramen library. Instances come only from inflate and bind, which delegate to
 * ViewDataBinding with the default binding component and the gallery_item layout ID.
 */
package com.dorlavia.logomaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorlavia.logomaker.R;
import com.makeramen.roundedimageview.RoundedImageView;

public abstract class GalleryItemBinding extends ViewDataBinding {
    @NonNull
    public final RoundedImageView thumbImage;

    protected GalleryItemBinding(Object _bindingComponent, View _root, int _localFieldCount, RoundedImageView thumbImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.thumbImage = thumbImage;
    }

    @NonNull
    public static GalleryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater apply its layout params even when attachToParent is
        // false.
        return ViewDataBinding.<GalleryItemBinding>inflateInternal(inflater, R.layout.gallery_item, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static GalleryItemBinding bind(@NonNull View rootView) {
        // Casts the generic result, so the view must come from gallery_item.
        return (GalleryItemBinding) bind(DataBindingUtil.getDefaultComponent(), rootView, R.layout.gallery_item);
    }
}
