/*
 * View binding for the item_color_selector layout: a LinearLayout root holding the reset_color
 * ImageView, five plain Views roundView0 to roundView4, and two ImageViews roundView5 and
 * roundView6Text. Both inflate overloads finish in bind, which resolves the eight children one
 * after another. It constructs the binding only when every child is found. The first missing child
 * stops the search and is named in a NullPointerException, so a returned binding never carries a
 * null view.
 */
package com.dorlavia.logomaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorlavia.logomaker.R;

public final class ItemColorSelectorBinding implements ViewBinding {
    @NonNull
    public final ImageView resetColor;
    @NonNull
    private final LinearLayout rootView;
    /**
     * roundView0 to roundView4 are typed as plain View, so only View methods are available on them
     * without a cast.
     */
    @NonNull
    public final View roundView0;
    @NonNull
    public final View roundView1;
    @NonNull
    public final View roundView2;
    @NonNull
    public final View roundView3;
    @NonNull
    public final View roundView4;
    @NonNull
    public final ImageView roundView5;
    @NonNull
    public final ImageView roundView6Text;

    /**
     * Private, so instances are made only by bind after every lookup has succeeded, with the views
     * in the argument order used there.
     */
    private ItemColorSelectorBinding(@NonNull LinearLayout rootView, @NonNull ImageView resetColor, @NonNull View roundView0, @NonNull View roundView1, @NonNull View roundView2, @NonNull View roundView3, @NonNull View roundView4, @NonNull ImageView roundView5, @NonNull ImageView roundView6Text) {
        this.rootView = rootView;
        this.resetColor = resetColor;
        this.roundView0 = roundView0;
        this.roundView1 = roundView1;
        this.roundView2 = roundView2;
        this.roundView3 = roundView3;
        this.roundView4 = roundView4;
        this.roundView5 = roundView5;
        this.roundView6Text = roundView6Text;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemColorSelectorBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, leaving the caller to attach getRoot().
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemColorSelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach false; the manual addView keeps bind working on the inflated
        // LinearLayout rather than on parent.
        View root = inflater.inflate(R.layout.item_color_selector, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemColorSelectorBinding bind(@NonNull View rootView) {
        // i is set to each ID just before that ID is searched, so whichever lookup fails first
        // leaves its ID in i. For example, if reset_color and roundView0 to roundView3 exist but
        // roundView4 does not, the chain stops at the roundView4 check with i equal to
        // R.id.roundView4, and roundView5 and roundView6Text are never searched.
        int i = R.id.reset_color;
        ImageView resetColor = (ImageView) ViewBindings.findChildViewById(rootView, R.id.reset_color);
        if (resetColor != null) {
            i = R.id.roundView0;
            View roundView0 = ViewBindings.findChildViewById(rootView, R.id.roundView0);
            if (roundView0 != null) {
                i = R.id.roundView1;
                View roundView1 = ViewBindings.findChildViewById(rootView, R.id.roundView1);
                if (roundView1 != null) {
                    i = R.id.roundView2;
                    View roundView2 = ViewBindings.findChildViewById(rootView, R.id.roundView2);
                    if (roundView2 != null) {
                        i = R.id.roundView3;
                        View roundView3 = ViewBindings.findChildViewById(rootView, R.id.roundView3);
                        if (roundView3 != null) {
                            i = R.id.roundView4;
                            View roundView4 = ViewBindings.findChildViewById(rootView, R.id.roundView4);
                            if (roundView4 != null) {
                                i = R.id.roundView5;
                                // roundView5 and roundView6Text are cast to ImageView, so the
                                // layout must declare them as ImageView or a subclass; the earlier
                                // round views accept any View.
                                ImageView roundView5 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.roundView5);
                                if (roundView5 != null) {
                                    i = R.id.roundView6Text;
                                    ImageView roundView6Text = (ImageView) ViewBindings.findChildViewById(rootView, R.id.roundView6Text);
                                    if (roundView6Text != null) {
                                        // The root cast requires item_color_selector's top element
                                        // to be a LinearLayout.
                                        return new ItemColorSelectorBinding((LinearLayout) rootView, resetColor, roundView0, roundView1, roundView2, roundView3, roundView4, roundView5, roundView6Text);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup; the resource name for i makes the message name the
        // missing child.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
