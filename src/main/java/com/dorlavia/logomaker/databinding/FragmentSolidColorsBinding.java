package com.dorlavia.logomaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorlavia.logomaker.R;

/**
 * Binds R.layout.fragment_solid_colors. bind needs a FrameLayout root with a colorList_rec
 * RecyclerView below it.
 */
public final class FragmentSolidColorsBinding implements ViewBinding {
    @NonNull
    public final RecyclerView colorListRec;
    @NonNull
    private final FrameLayout rootView;

    private FragmentSolidColorsBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView colorListRec) {
        this.rootView = rootView;
        this.colorListRec = colorListRec;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentSolidColorsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSolidColorsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached so that layout params come from the parent without
        // adding the view to it. attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_solid_colors, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSolidColorsBinding bind(@NonNull View rootView) {
        RecyclerView colorListRec = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.colorList_rec);
        if (colorListRec != null) {
            return new FragmentSolidColorsBinding((FrameLayout) rootView, colorListRec);
        }
        // Reached only when colorList_rec is absent. The exception gives its full resource name,
        // and no partial binding is returned.
        String missingId = rootView.getResources().getResourceName(R.id.colorList_rec);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
