/*
 * Binds the backgrounds_item layout, whose root is itself an ImageView, so no child lookup is
 * done. The same view object fills both the root and the imageContainer field. inflate follows the
 * same path as the other bindings: inflate without attaching, optionally add to parent, then bind.
 */
package com.dorlavia.logomaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorlavia.logomaker.R;

public final class BackgroundsItemBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  /**
   * The same object as rootView; there is no separate child view.
   */
  @NonNull
  public final ImageView imageContainer;

  private BackgroundsItemBinding(@NonNull ImageView rootView, @NonNull ImageView imageContainer) {
    this.rootView = rootView;
    this.imageContainer = imageContainer;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static BackgroundsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BackgroundsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.backgrounds_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BackgroundsItemBinding bind(@NonNull View rootView) {
    // Without this check, a null root would cast to null without error and produce a binding whose
    // fields are both null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not an ImageView, for example if the layout root
    // becomes a container.
    ImageView imageContainer = (ImageView) rootView;
    return new BackgroundsItemBinding((ImageView) rootView, imageContainer);
  }
}
