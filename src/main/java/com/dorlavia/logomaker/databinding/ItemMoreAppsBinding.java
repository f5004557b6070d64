/*
 * Binds the item_more_apps layout: a RelativeLayout root with a nested RelativeLayout backgrounds,
 * an ImageView item and a TextView itemName. inflate and bind share one path, with inflate only
 * creating the root view before delegating. bind resolves the ids backgrounds, item and item_name
 * in that order. It throws on the first one not found, naming it by resource name.
 */
package com.dorlavia.logomaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorlavia.logomaker.R;

public final class ItemMoreAppsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout backgrounds;

  @NonNull
  public final ImageView item;

  @NonNull
  public final TextView itemName;

  private ItemMoreAppsBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout backgrounds,
      @NonNull ImageView item, @NonNull TextView itemName) {
    this.rootView = rootView;
    this.backgrounds = backgrounds;
    this.item = item;
    this.itemName = itemName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMoreAppsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMoreAppsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root; the parent, if given, only
    // supplies layout params for it.
    View root = inflater.inflate(R.layout.item_more_apps, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attaching is requested with a null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMoreAppsBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it identifies the view that could not be found.
    int id;
    missingId: {
      id = R.id.backgrounds;
      RelativeLayout backgrounds = ViewBindings.findChildViewById(rootView, id);
      if (backgrounds == null) {
        break missingId;
      }

      id = R.id.item;
      ImageView item = ViewBindings.findChildViewById(rootView, id);
      if (item == null) {
        break missingId;
      }

      id = R.id.item_name;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      // Requires the layout root to be a RelativeLayout; otherwise the cast throws
      // ClassCastException.
      return new ItemMoreAppsBinding((RelativeLayout) rootView, backgrounds, item, itemName);
    }
    // If item were missing, for example, the message names item, and item_name is not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
