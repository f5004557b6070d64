/*
 * Binds the activity_preview layout, a RelativeLayout root that holds an ImageView and a nested
 * RelativeLayout, to typed fields. inflate builds the tree and passes its root to bind. bind looks
 * up preview_img and then r2, and either builds the binding or throws, naming the first id that is
 * absent.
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

public final class ActivityPreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView previewImg;

  @NonNull
  public final RelativeLayout r2;

  /**
   * Called only by bind, once both lookups have returned non-null views.
   */
  private ActivityPreviewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView previewImg,
      @NonNull RelativeLayout r2) {
    this.rootView = rootView;
    this.previewImg = previewImg;
    this.r2 = r2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded, so the result is always the layout's own root, which bind
    // requires.
    View root = inflater.inflate(R.layout.activity_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreviewBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // The two lookups run in a fixed order; if both ids are missing, only preview_img is reported.
    missingId: {
      id = R.id.preview_img;
      ImageView previewImg = ViewBindings.findChildViewById(rootView, id);
      if (previewImg == null) {
        break missingId;
      }

      id = R.id.r2;
      RelativeLayout r2 = ViewBindings.findChildViewById(rootView, id);
      if (r2 == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a RelativeLayout.
      return new ActivityPreviewBinding((RelativeLayout) rootView, previewImg, r2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
