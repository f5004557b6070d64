/*
 * Abstract data-binding type for the fragment_templates layout, exposing a FrameLayout, a
 * RecyclerView and a TextView as public fields. The static inflate and bind methods pass the
 * layout ID and the default binding component to ViewDataBinding, which produces the concrete
 * instance. bind casts that instance back to this type.
 */
package com.dorlavia.logomaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlavia.logomaker.R;

/**
 * Binds R.layout.fragment_templates: a LinearLayout root with tabNative, recycler_templates and
 * template below it. All three are required.
 */
public abstract class FragmentTemplatesBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout tabNative;
    @NonNull
    public final RecyclerView recyclerTemplates;
    @NonNull
    public final TextView template;

    protected FragmentTemplatesBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout tabNative, RecyclerView recyclerTemplates, TextView template) {
        // The super call receives the binding component, root and field count first, and the three
        // views are stored only after it.
        super(_bindingComponent, _root, _localFieldCount);
        this.tabNative = tabNative;
        this.recyclerTemplates = recyclerTemplates;
        this.template = template;
    }

    @NonNull
    public static FragmentTemplatesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent goes to inflateInternal unchanged, so attaching is handled there rather
        // than by an addView call here.
        return ViewDataBinding.<FragmentTemplatesBinding>inflateInternal(inflater, R.layout.fragment_templates, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentTemplatesBinding bind(@NonNull View rootView) {
        // The cast requires rootView to have been inflated from fragment_templates.
        return (FragmentTemplatesBinding) bind(DataBindingUtil.getDefaultComponent(), rootView, R.layout.fragment_templates);
    }
}
