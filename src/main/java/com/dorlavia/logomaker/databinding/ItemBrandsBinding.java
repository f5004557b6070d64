/*
 * Binds the item_brands layout: a RelativeLayout root holding three ImageViews found by the ids
 * layer_ts, pro_icon and thumbImage. inflate creates the root and routes it through bind. bind
 * checks the ids in that order and throws at the first one missing, naming it. As a result, a
 * constructed binding holds all three views.
 */
package com.dorlavia.logomaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorlavia.logomaker.R;

public final class ItemBrandsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView layerTs;

  @NonNull
  public final ImageView proIcon;

  @NonNull
  public final ImageView thumbImage;

  private ItemBrandsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView layerTs,
      @NonNull ImageView proIcon, @NonNull ImageView thumbImage) {
    this.rootView = rootView;
    this.layerTs = layerTs;
    this.proIcon = proIcon;
    this.thumbImage = thumbImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBrandsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBrandsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root, not the parent, comes back for bind; the parent
    // only provides layout params.
    View root = inflater.inflate(R.layout.item_brands, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBrandsBinding bind(@NonNull View rootView) {
    // Remembers the id being resolved; when a lookup fails, the break leaves it naming that view
    // for the message below.
    int id;
    missingId: {
      id = R.id.layer_ts;
      ImageView layerTs = ViewBindings.findChildViewById(rootView, id);
      if (layerTs == null) {
        break missingId;
      }

      id = R.id.pro_icon;
      ImageView proIcon = ViewBindings.findChildViewById(rootView, id);
      if (proIcon == null) {
        break missingId;
      }

      id = R.id.thumbImage;
      ImageView thumbImage = ViewBindings.findChildViewById(rootView, id);
      if (thumbImage == null) {
        break missingId;
      }

      // Casting assumes a RelativeLayout root; a layout with another root type fails here with
      // ClassCastException.
      return new ItemBrandsBinding((RelativeLayout) rootView, layerTs, proIcon, thumbImage);
    }
    // With pro_icon absent, for example, the message gives pro_icon's resource name, and
    // thumbImage is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
