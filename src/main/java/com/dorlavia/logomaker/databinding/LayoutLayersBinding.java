/*
 * Binds the layout_layers layout, a LinearLayout root with three ImageViews: doneLayers,
 * itemDelete and itemEye. The root is also exposed as topLayer, taken by cast rather than by id
 * lookup, so topLayer and getRoot() return the same object. bind checks done_layers, item_delete
 * and item_eye in that order. It throws a NullPointerException naming the first one missing.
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

public final class LayoutLayersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView doneLayers;

  @NonNull
  public final ImageView itemDelete;

  @NonNull
  public final ImageView itemEye;

  @NonNull
  public final LinearLayout topLayer;

  private LayoutLayersBinding(@NonNull LinearLayout rootView, @NonNull ImageView doneLayers,
      @NonNull ImageView itemDelete, @NonNull ImageView itemEye, @NonNull LinearLayout topLayer) {
    this.rootView = rootView;
    this.doneLayers = doneLayers;
    this.itemDelete = itemDelete;
    this.itemEye = itemEye;
    this.topLayer = topLayer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLayersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLayersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root; the parent, if given, only
    // supplies its layout params.
    View root = inflater.inflate(R.layout.layout_layers, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when asked to attach with a null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLayersBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it names the view that was not found.
    int id;
    missingId: {
      id = R.id.done_layers;
      ImageView doneLayers = ViewBindings.findChildViewById(rootView, id);
      if (doneLayers == null) {
        break missingId;
      }

      id = R.id.item_delete;
      ImageView itemDelete = ViewBindings.findChildViewById(rootView, id);
      if (itemDelete == null) {
        break missingId;
      }

      id = R.id.item_eye;
      ImageView itemEye = ViewBindings.findChildViewById(rootView, id);
      if (itemEye == null) {
        break missingId;
      }

      // No id lookup: topLayer is the root itself, so it and rootView are the same LinearLayout.
      LinearLayout topLayer = (LinearLayout) rootView;

      return new LayoutLayersBinding((LinearLayout) rootView, doneLayers, itemDelete, itemEye,
          topLayer);
    }
    // With item_delete absent, for example, the message names item_delete and item_eye is never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
