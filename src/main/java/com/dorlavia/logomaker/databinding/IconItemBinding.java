/*
 * View binding for the icon_item layout: a RelativeLayout root holding an ImageView and a
 * TextView. The inflate overloads both end in bind, which looks the two views up in a fixed order.
 * bind builds the binding only when both exist; otherwise it throws a NullPointerException naming
 * the first ID not found.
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

public final class IconItemBinding implements ViewBinding {
    @NonNull
    public final ImageView iconSource;
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final TextView textIconName;

    private IconItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView iconSource, @NonNull TextView textIconName) {
        this.rootView = rootView;
        this.iconSource = iconSource;
        this.textIconName = textIconName;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static IconItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, no parent layout params are applied and the root stays unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IconItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.icon_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IconItemBinding bind(@NonNull View rootView) {
        // i holds the ID being searched, so when a lookup fails, the code after the nested ifs
        // reports that ID. For example, if icon_source exists but text_icon_name does not, i
        // equals R.id.text_icon_name when the exception is built.
        int i = R.id.icon_source;
        ImageView iconSource = (ImageView) ViewBindings.findChildViewById(rootView, R.id.icon_source);
        if (iconSource != null) {
            i = R.id.text_icon_name;
            TextView textIconName = (TextView) ViewBindings.findChildViewById(rootView, R.id.text_icon_name);
            if (textIconName != null) {
                // The root cast requires icon_item's top element to be a RelativeLayout.
                return new IconItemBinding((RelativeLayout) rootView, iconSource, textIconName);
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the numeric ID into its
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
