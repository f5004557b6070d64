/*
 * Binds the item_view_chunked layout, a RelativeLayout root containing one RecyclerView,
 * recyclerImages. inflate produces the root and delegates to bind. bind throws a
 * NullPointerException with the resource name of recycler_images if that child cannot be found.
 */
package com.dorlavia.logomaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorlavia.logomaker.R;

public final class ItemViewChunkedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recyclerImages;

  private ItemViewChunkedBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView recyclerImages) {
    this.rootView = rootView;
    this.recyclerImages = recyclerImages;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewChunkedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewChunkedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so this yields the layout root; a parent only supplies layout params
    // before the optional addView below.
    View root = inflater.inflate(R.layout.item_view_chunked, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewChunkedBinding bind(@NonNull View rootView) {
    // Keeps the looked-up id for the failure message.
    int id;
    missingId: {
      id = R.id.recycler_images;
      RecyclerView recyclerImages = ViewBindings.findChildViewById(rootView, id);
      if (recyclerImages == null) {
        break missingId;
      }

      // The cast assumes a RelativeLayout root; another root type throws ClassCastException.
      return new ItemViewChunkedBinding((RelativeLayout) rootView, recyclerImages);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
