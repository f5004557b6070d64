/*
 * Gives typed access to the views of the item_layers layout: a RelativeLayout root and four
 * required ImageView children. Both inflate methods end in bind, which finds each child by id
 * below the root and fails with the missing id's resource name if any is absent. The private
 * constructor sets every field once, so a binding is never partly filled.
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

public final class ItemLayersBinding implements ViewBinding {
  /**
   * The root view. getRoot returns it, and it is the same object passed to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView delLayer;

  @NonNull
  public final ImageView handle;

  @NonNull
  public final ImageView hideShow;

  @NonNull
  public final ImageView text;

  /**
   * Reached only from bind, after every lookup has returned non-null.
   */
  private ItemLayersBinding(@NonNull RelativeLayout rootView, @NonNull ImageView delLayer,
      @NonNull ImageView handle, @NonNull ImageView hideShow, @NonNull ImageView text) {
    this.rootView = rootView;
    this.delLayer = delLayer;
    this.handle = handle;
    this.hideShow = hideShow;
    this.text = text;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLayersBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to resolve the root's layout_ attributes against,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root. Attaching is left
    // to the next step, so the inflated root, not the parent, is what gets bound.
    View root = inflater.inflate(R.layout.item_layers, parent, false);
    // When attachToParent is true, parent must be non-null, or the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The given view must be an item_layers root. The cast below throws ClassCastException for a
   * root that is not a RelativeLayout.
   */
  @NonNull
  public static ItemLayersBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id for the error message.
    int id;
    // The ids are checked in this fixed order. The first null result breaks out of the labelled
    // block, so the code below reports that id and skips the remaining lookups. For example, with
    // handle missing, id equals R.id.handle and hide_show is never searched.
    missingId: {
      id = R.id.del_layer;
      ImageView delLayer = ViewBindings.findChildViewById(rootView, id);
      if (delLayer == null) {
        break missingId;
      }

      id = R.id.handle;
      ImageView handle = ViewBindings.findChildViewById(rootView, id);
      if (handle == null) {
        break missingId;
      }

      id = R.id.hide_show;
      ImageView hideShow = ViewBindings.findChildViewById(rootView, id);
      if (hideShow == null) {
        break missingId;
      }

      id = R.id.text;
      ImageView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new ItemLayersBinding((RelativeLayout) rootView, delLayer, handle, hideShow, text);
    }
    // getResourceName turns the integer id into its full package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
