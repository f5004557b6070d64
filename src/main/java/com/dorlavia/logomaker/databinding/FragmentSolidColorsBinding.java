/*
 * Abstract data-binding type for the fragment_solid_colors layout that exposes its RecyclerView as
 * a public field. Instances come from the static inflate and bind methods. These hand the layout
 * ID and the default binding component to ViewDataBinding and return, or cast, the subclass it
 * produces.
 */
package com.dorlavia.logomaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorlavia.logomaker.R;

/**
 * Data-binding base for R.layout.fragment_solid_colors; the Impl subclass fills the fields from the inflated views.
 */
public abstract class FragmentSolidColorsBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerview;

  protected FragmentSolidColorsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView recyclerview) {
    // The component, root and local field count are handed unchanged to ViewDataBinding before the
    // view field is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerview = recyclerview;
  }

  @NonNull
  public static FragmentSolidColorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is forwarded to inflateInternal, which performs any attaching; this method
    // makes no addView call of its own.
    return ViewDataBinding.<FragmentSolidColorsBinding>inflateInternal(inflater, R.layout.fragment_solid_colors, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSolidColorsBinding bind(@NonNull View view) {
    // The generic bind result is cast, so the view must have been inflated from
    // fragment_solid_colors for the cast to hold.
    return (FragmentSolidColorsBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_solid_colors);
  }
}
