/*
 * Gives typed access to the single RecyclerView of fragment_gradients through a ViewDataBinding.
 * The binding is created either by inflating that layout or by binding an existing root, with the
 * default component in both cases.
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
 * Data-binding base for R.layout.fragment_gradients; the Impl subclass fills the fields from the inflated views.
 */
public abstract class FragmentGradientsBinding extends ViewDataBinding {
  /**
   * Declared with its fully qualified type instead of an import; it is the only view field.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerview;

  protected FragmentGradientsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView recyclerview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerview = recyclerview;
  }

  @NonNull
  public static FragmentGradientsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentGradientsBinding>inflateInternal(inflater, R.layout.fragment_gradients, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentGradientsBinding bind(@NonNull View view) {
    // bind expects a view inflated from fragment_gradients, since the lookup uses that layout id
    // before the cast.
    return (FragmentGradientsBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_gradients);
  }
}
