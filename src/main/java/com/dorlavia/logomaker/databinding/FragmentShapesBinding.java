/*
 * Wraps the fragment_shapes layout in a view binding that holds its FrameLayout root and its one
 * RecyclerView. Both inflate overloads end in bind, which looks up the RecyclerView by ID and then
 * builds the binding through the private constructor. A binding therefore only exists once the
 * required view has been found, and callers reach the views through the public field and getRoot.
 */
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

public final class FragmentShapesBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final RecyclerView recyclerShapesNormal;

    private FragmentShapesBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView recyclerShapesNormal) {
        this.rootView = rootView;
        this.recyclerShapesNormal = recyclerShapesNormal;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentShapesBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so no parent layout params are applied
        // and the caller must add getRoot() to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentShapesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation always passes false for attaching, and the addView below runs only when asked,
        // so the view handed to bind is the inflated layout and never the parent.
        View root = inflater.inflate(R.layout.fragment_shapes, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentShapesBinding bind(@NonNull View rootView) {
        // findChildViewById searches the descendants of rootView for the ID, and a null result
        // means the layout has no such view.
        RecyclerView recyclerShapesNormal = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.recycler_shapes_normal);
        if (recyclerShapesNormal != null) {
            // The cast assumes the layout's top element is a FrameLayout; a different root type
            // raises ClassCastException here.
            return new FragmentShapesBinding((FrameLayout) rootView, recyclerShapesNormal);
        }
        // Resolves the numeric ID to its resource name so that the exception message names the
        // missing view.
        String missingId = rootView.getResources().getResourceName(R.id.recycler_shapes_normal);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
