package com.dorlavia.logomaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorlavia.logomaker.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Binds R.layout.gallery_item. The root must be a RelativeLayout that contains a thumb_image
 * RoundedImageView.
 */
public final class GalleryItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final RoundedImageView thumbImage;

    private GalleryItemBinding(@NonNull RelativeLayout rootView, @NonNull RoundedImageView thumbImage) {
        this.rootView = rootView;
        this.thumbImage = thumbImage;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static GalleryItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GalleryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only resolves layout params. Attaching is a separate step and needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.gallery_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GalleryItemBinding bind(@NonNull View rootView) {
        // The cast requires thumb_image to be a RoundedImageView. A plain ImageView with that ID
        // throws ClassCastException here.
        RoundedImageView thumbImage = (RoundedImageView) ViewBindings.findChildViewById(rootView, R.id.thumb_image);
        if (thumbImage != null) {
            return new GalleryItemBinding((RelativeLayout) rootView, thumbImage);
        }
        // A missing thumb_image aborts the bind, and the message names that ID.
        String missingId = rootView.getResources().getResourceName(R.id.thumb_image);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
