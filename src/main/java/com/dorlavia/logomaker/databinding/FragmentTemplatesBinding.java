package com.dorlavia.logomaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorlavia.logomaker.R;

/**
 * Binds R.layout.fragment_templates: a LinearLayout root with adLayout, recycler_templates and
 * template below it. All three are required.
 */
public final class FragmentTemplatesBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout adLayout;
    @NonNull
    public final RecyclerView recyclerTemplates;
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView template;

    private FragmentTemplatesBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout adLayout, @NonNull RecyclerView recyclerTemplates, @NonNull TextView template) {
        this.rootView = rootView;
        this.adLayout = adLayout;
        this.recyclerTemplates = recyclerTemplates;
        this.template = template;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentTemplatesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTemplatesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached, and attaching is done separately, so bind always runs
        // on the inflated root. attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_templates, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTemplatesBinding bind(@NonNull View rootView) {
        // i tracks the ID being looked up. After a failure it names the first missing view in the
        // order adLayout, recycler_templates, template.
        int i = R.id.adLayout;
        RelativeLayout adLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.adLayout);
        if (adLayout != null) {
            i = R.id.recycler_templates;
            RecyclerView recyclerTemplates = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.recycler_templates);
            if (recyclerTemplates != null) {
                i = R.id.template;
                TextView template = (TextView) ViewBindings.findChildViewById(rootView, R.id.template);
                if (template != null) {
                    return new FragmentTemplatesBinding((LinearLayout) rootView, adLayout, recyclerTemplates, template);
                }
            }
        }
        // Only a failed lookup falls through to here. For example, if adLayout is present but
        // recycler_templates is absent, the message names recycler_templates.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
