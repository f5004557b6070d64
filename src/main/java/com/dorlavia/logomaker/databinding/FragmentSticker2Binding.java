/*
 * View binding for the fragment_sticker2 layout, holding its RelativeLayout root and the
 * bg_recyclerView list. The inflate overloads funnel into bind. bind requires the list to be
 * present and otherwise throws with the view's resource name, so a constructed binding never has a
 * null field.
 */
package com.dorlavia.logomaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorlavia.logomaker.R;

public final class FragmentSticker2Binding implements ViewBinding {
    @NonNull
    public final RecyclerView bgRecyclerView;
    @NonNull
    private final RelativeLayout rootView;

    private FragmentSticker2Binding(@NonNull RelativeLayout rootView, @NonNull RecyclerView bgRecyclerView) {
        this.rootView = rootView;
        this.bgRecyclerView = bgRecyclerView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentSticker2Binding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so no parent layout params are applied and the caller
        // attaches getRoot() later.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSticker2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false and adding by hand keeps the value passed to bind as the inflated
        // root, which bind casts and searches.
        View root = inflater.inflate(R.layout.fragment_sticker2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSticker2Binding bind(@NonNull View rootView) {
        // Looks among rootView's descendants for bg_recyclerView; a null here leads to the
        // exception below.
        RecyclerView bgRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.bg_recyclerView);
        if (bgRecyclerView != null) {
            // The root is cast to RelativeLayout, so bind expects a view whose top element is one.
            return new FragmentSticker2Binding((RelativeLayout) rootView, bgRecyclerView);
        }
        String missingId = rootView.getResources().getResourceName(R.id.bg_recyclerView);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
