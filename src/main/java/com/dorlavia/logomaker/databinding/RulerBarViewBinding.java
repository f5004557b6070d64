/*
 * Binds the ruler_bar_view layout, a LinearLayout root with one child exposed as rulerLine. The
 * inflate overloads inflate the layout detached, attach it only on request, and pass the root to
 * bind, which requires rulerLine to be present.
 */
package com.dorlavia.logomaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorlavia.logomaker.R;

public final class RulerBarViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View rulerLine;

  private RulerBarViewBinding(@NonNull LinearLayout rootView, @NonNull View rulerLine) {
    this.rootView = rootView;
    this.rulerLine = rulerLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RulerBarViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RulerBarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ruler_bar_view, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RulerBarViewBinding bind(@NonNull View rootView) {
    // Uses R.id.rulerLine directly instead of an id variable and labeled block, because there is
    // only one view that can be missing.
    View rulerLine = ViewBindings.findChildViewById(rootView, R.id.rulerLine);
    if (rulerLine == null) {
      // The message carries the resource name of rulerLine, turned from its numeric id by
      // getResourceName.
      throw new NullPointerException("Missing required view with ID: ".concat(
              rootView.getResources().getResourceName(R.id.rulerLine)));
    }

    // The cast requires the layout root to be a LinearLayout.
    return new RulerBarViewBinding((LinearLayout) rootView, rulerLine);
  }
}
