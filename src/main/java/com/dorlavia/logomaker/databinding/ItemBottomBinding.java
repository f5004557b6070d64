/*
 * View binding for the item_bottom layout, holding its RelativeLayout root, an ImageView and a
 * TextView. inflate funnels into bind, which checks image_iconsss before text and returns a
 * binding only when both are found. A missing view ends in a NullPointerException carrying that
 * view's resource name.
 */
package com.dorlavia.logomaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorlavia.logomaker.R;

public final class ItemBottomBinding implements ViewBinding {
    @NonNull
    public final ImageView imageIconsss;
    @NonNull
    public final TextView text;
    @NonNull
    private final RelativeLayout rootView;

    private ItemBottomBinding(@NonNull RelativeLayout rootView,
                              @NonNull ImageView imageIconsss,
                              @NonNull TextView text) {
        this.rootView = rootView;
        this.imageIconsss = imageIconsss;
        this.text = text;
    }

    @Override
    public @NonNull RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBottomBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, no parent layout params are applied and the root stays unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBottomBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent,
                                            boolean attachToParent) {
        // Always inflates unattached and adds the view itself, so bind receives the item_bottom
        // root rather than parent.
        View root = inflater.inflate(R.layout.item_bottom, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBottomBinding bind(@NonNull View rootView) {
        // id tracks the view being looked up, starting with image_iconsss. Because it is
        // reassigned before the text lookup, the exception after the nested ifs always names
        // whichever lookup failed first.
        int id;
        id = R.id.image_iconsss;
        ImageView imageIconsss = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (imageIconsss != null) {
            id = R.id.text;
            TextView text = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (text != null) {
                // Casting assumes item_bottom's top element is a RelativeLayout.
                return new ItemBottomBinding((RelativeLayout) rootView, imageIconsss, text);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
