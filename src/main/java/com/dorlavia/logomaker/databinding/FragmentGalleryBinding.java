/*
 * Wraps the fragment_gallery view tree in a ViewDataBinding with three final view fields: a
 * FrameLayout, an ImageView and a RecyclerView. Callers either inflate the layout and get the
 * binding in one call, or pass an existing root to bind; both use the default binding component.
 */
package com.dorlavia.logomaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlavia.logomaker.R;

/**
 * Data binding for fragment_gallery: the saved-logos grid, the empty-state illustration and the
 * banner slot.
 */
public abstract class FragmentGalleryBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout tabNative;

  @NonNull
  public final ImageView illustration;

  @NonNull
  public final RecyclerView myThumbnails;

  /**
   * Forwards the component, root and local field count to ViewDataBinding before filling the
   * fields, which never change afterwards.
   */
  protected FragmentGalleryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout tabNative, ImageView illustration, RecyclerView myThumbnails) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabNative = tabNative;
    this.illustration = illustration;
    this.myThumbnails = myThumbnails;
  }

  @NonNull
  public static FragmentGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return ViewDataBinding.<FragmentGalleryBinding>inflateInternal(inflater, R.layout.fragment_gallery, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentGalleryBinding bind(@NonNull View rootView) {
    // The cast assumes the view was inflated from fragment_gallery, since the lookup is keyed by
    // that layout id.
    return (FragmentGalleryBinding)bind(DataBindingUtil.getDefaultComponent(), rootView, R.layout.fragment_gallery);
  }
}
