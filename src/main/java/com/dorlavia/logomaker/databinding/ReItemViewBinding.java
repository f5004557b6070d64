/*
 * Wraps the re_item_view layout: a RelativeLayout root holding a single RoundedImageView exposed
 * as thumbImage. The inflate overloads inflate the layout detached, add it to parent only when
 * asked, and hand the root to bind. bind returns the binding once thumbImage is found and throws
 * otherwise.
 */
package com.dorlavia.logomaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorlavia.logomaker.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ReItemViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView thumbImage;

  private ReItemViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView thumbImage) {
    this.rootView = rootView;
    this.thumbImage = thumbImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.re_item_view, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent; with null this addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReItemViewBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block is used even for one view so the failure path can resolve the id's name the
    // same way whichever lookup fails.
    missingId: {
      // id is assigned inside the call argument, so it already holds R.id.thumbImage when the
      // break runs and the message below can name it.
      RoundedImageView thumbImage = ViewBindings.findChildViewById(rootView, id = R.id.thumbImage);
      if (thumbImage == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout.
      return new ReItemViewBinding((RelativeLayout) rootView, thumbImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
