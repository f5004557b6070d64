/*
 * Wraps the layout_overlay_properties layout, whose ConstraintLayout root is the only view the
 * binding exposes. No child ids are checked, so bind succeeds for any ConstraintLayout and fails
 * only on a null view or a root of another type.
 */
package com.dorlavia.logomaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorlavia.logomaker.R;

public final class LayoutOverlayPropertiesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private LayoutOverlayPropertiesBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOverlayPropertiesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOverlayPropertiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root comes back; a parent only lends layout params
    // before the optional addView.
    View root = inflater.inflate(R.layout.layout_overlay_properties, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOverlayPropertiesBinding bind(@NonNull View rootView) {
    // Rejects a null view despite the annotation, with the parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ConstraintLayout throws ClassCastException here.
    return new LayoutOverlayPropertiesBinding((ConstraintLayout) rootView);
  }
}
