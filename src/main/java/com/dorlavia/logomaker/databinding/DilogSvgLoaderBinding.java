/*
 * Wraps the dilog_svg_loader layout, which exposes no child views, so the binding only holds and
 * returns its RelativeLayout root; inflate and bind otherwise work as in the other bindings.
 */
package com.dorlavia.logomaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorlavia.logomaker.R;

public final class DilogSvgLoaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private DilogSvgLoaderBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DilogSvgLoaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DilogSvgLoaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dilog_svg_loader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DilogSvgLoaderBinding bind(@NonNull View rootView) {
    // With no child lookups there is no missing-ID path, so a null view is rejected here; a root
    // that is not a RelativeLayout fails at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DilogSvgLoaderBinding((RelativeLayout) rootView);
  }
}
