/*
 * Exposes the three ImageViews of the align layout, under a RelativeLayout root, as fields.
 * inflate builds the tree and calls bind. bind checks center_align_btn, end_align_btn and
 * left_align_btn in that order, stops at the first one absent, and throws with its resource name.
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

public final class AlignBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView centerAlignBtn;

  @NonNull
  public final ImageView endAlignBtn;

  @NonNull
  public final ImageView leftAlignBtn;

  /**
   * Only bind calls this, after all three lookups have returned non-null views.
   */
  private AlignBinding(@NonNull RelativeLayout rootView, @NonNull ImageView centerAlignBtn,
      @NonNull ImageView endAlignBtn, @NonNull ImageView leftAlignBtn) {
    this.rootView = rootView;
    this.centerAlignBtn = centerAlignBtn;
    this.endAlignBtn = endAlignBtn;
    this.leftAlignBtn = leftAlignBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlignBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so bind always receives the align root, whatever attachToParent is.
    View root = inflater.inflate(R.layout.align, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlignBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // Example: if center_align_btn and end_align_btn resolve but left_align_btn does not, id is
    // R.id.left_align_btn at the break, and that name appears in the message.
    missingId: {
      id = R.id.center_align_btn;
      ImageView centerAlignBtn = ViewBindings.findChildViewById(rootView, id);
      if (centerAlignBtn == null) {
        break missingId;
      }

      id = R.id.end_align_btn;
      ImageView endAlignBtn = ViewBindings.findChildViewById(rootView, id);
      if (endAlignBtn == null) {
        break missingId;
      }

      id = R.id.left_align_btn;
      ImageView leftAlignBtn = ViewBindings.findChildViewById(rootView, id);
      if (leftAlignBtn == null) {
        break missingId;
      }

      // Reached only when all three buttons were found; throws ClassCastException for a root that
      // is not a RelativeLayout.
      return new AlignBinding((RelativeLayout) rootView, centerAlignBtn, endAlignBtn, leftAlignBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
