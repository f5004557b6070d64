package com.dorlavia.logomaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorlavia.logomaker.R;

/**
 * Binds R.layout.gradient_item. The root must be a CardView, and gradientContainer a
 * RelativeLayout below it.
 */
public final class GradientItemBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout gradientContainer;
    @NonNull
    private final CardView rootView;

    private GradientItemBinding(@NonNull CardView rootView, @NonNull RelativeLayout gradientContainer) {
        this.rootView = rootView;
        this.gradientContainer = gradientContainer;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public CardView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static GradientItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GradientItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated without attaching, so bind sees the item root itself.
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.gradient_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GradientItemBinding bind(@NonNull View rootView) {
        RelativeLayout gradientContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.gradientContainer);
        if (gradientContainer != null) {
            return new GradientItemBinding((CardView) rootView, gradientContainer);
        }
        // Reached only when gradientContainer is missing. The exception names it, and no binding
        // is returned.
        String missingId = rootView.getResources().getResourceName(R.id.gradientContainer);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
