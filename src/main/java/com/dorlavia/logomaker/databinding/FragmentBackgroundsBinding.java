/*
 * Declares the typed handle for the fragment_backgrounds layout as a data-binding class: it holds
 * a FrameLayout root and two child views, while a concrete subclass fills them in and drives
 * rebinding. The static inflate and bind overloads delegate to ViewDataBinding helpers with this
 * layout's ID, and those without a component argument pass DataBindingUtil.getDefaultComponent().
 */
package com.dorlavia.logomaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlavia.logomaker.R;

public abstract class FragmentBackgroundsBinding extends ViewDataBinding {
  /**
   * Receives the layout's root view rather than a child; the subclass casts it to FrameLayout.
   */
  @NonNull
  public final FrameLayout backgroundContainerId;

  @NonNull
  public final LinearLayout noDataFound;

  @NonNull
  public final RecyclerView recyclerview;

  /**
   * Protected so only subclasses construct it; _localFieldCount is the number of observable fields
   * the subclass tracks, and the child views arrive already resolved.
   */
  protected FragmentBackgroundsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout backgroundContainerId, LinearLayout noDataFound,
      RecyclerView recyclerview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundContainerId = backgroundContainerId;
    this.noDataFound = noDataFound;
    this.recyclerview = recyclerview;
  }

  @NonNull
  public static FragmentBackgroundsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentBackgroundsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Unlike the view-binding classes, attaching is left to inflateInternal, which receives
    // attachToRoot along with the layout ID.
    return ViewDataBinding.<FragmentBackgroundsBinding>inflateInternal(inflater, R.layout.fragment_backgrounds, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBackgroundsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentBackgroundsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentBackgroundsBinding>inflateInternal(inflater, R.layout.fragment_backgrounds, null, false, component);
  }

  public static FragmentBackgroundsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBackgroundsBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding.bind with this layout's ID and casts the result, which succeeds
    // only if the binding created for that view is of this type.
    return (FragmentBackgroundsBinding)bind(component, view, R.layout.fragment_backgrounds);
  }
}
