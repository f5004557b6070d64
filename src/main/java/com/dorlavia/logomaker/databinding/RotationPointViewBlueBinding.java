/*
 * Wraps the rotation_point_view_blue layout, which has no child views exposed, so the binding
 * holds only its LinearLayout root. inflate builds the view detached and attaches it to parent
 * only when asked. It then passes the view to bind, which checks for null and casts.
 */
package com.dorlavia.logomaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorlavia.logomaker.R;

public final class RotationPointViewBlueBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private RotationPointViewBlueBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RotationPointViewBlueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RotationPointViewBlueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rotation_point_view_blue, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, otherwise addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RotationPointViewBlueBinding bind(@NonNull View rootView) {
    // With no children to look up, this null check is the only validation; a null rootView fails
    // with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the view passed in is not a LinearLayout.
    return new RotationPointViewBlueBinding((LinearLayout) rootView);
  }
}
