/*
 * Binds the layers_item layout: a ConstraintLayout root, exposed again as the layer field, with
 * three ImageViews and a TextView below it. Inflating goes through bind, which looks up the four
 * children in a fixed order and casts the root partway through. The first missing id stops the
 * process with its resource name. Fields are final and assigned once.
 */
package com.dorlavia.logomaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorlavia.logomaker.R;

public final class LayersItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView eye;

  @NonNull
  public final ImageView eyeBg;

  @NonNull
  public final ImageView imgV;

  /**
   * The same object as rootView, because bind obtains it by casting the root rather than searching
   * children.
   */
  @NonNull
  public final ConstraintLayout layer;

  @NonNull
  public final TextView txtV;

  private LayersItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView eye,
      @NonNull ImageView eyeBg, @NonNull ImageView imgV, @NonNull ConstraintLayout layer,
      @NonNull TextView txtV) {
    this.rootView = rootView;
    this.eye = eye;
    this.eyeBg = eyeBg;
    this.imgV = imgV;
    this.layer = layer;
    this.txtV = txtV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayersItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the root's layout_ attributes have nothing to
    // resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayersItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater call so bind always gets the layout's own root. The
    // parent only shapes its layout params.
    View root = inflater.inflate(R.layout.layers_item, parent, false);
    // If attachToParent is true, parent must not be null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayersItemBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id for the error message.
    int id;
    // Lookups run eye, eye_bg, imgV, then txtV. The first null breaks out with id still naming
    // that view, and the rest are skipped. For example, if imgV is absent, the message names imgV
    // and txtV is not checked.
    missingId: {
      id = R.id.eye;
      ImageView eye = ViewBindings.findChildViewById(rootView, id);
      if (eye == null) {
        break missingId;
      }

      id = R.id.eye_bg;
      ImageView eyeBg = ViewBindings.findChildViewById(rootView, id);
      if (eyeBg == null) {
        break missingId;
      }

      id = R.id.imgV;
      ImageView imgV = ViewBindings.findChildViewById(rootView, id);
      if (imgV == null) {
        break missingId;
      }

      // Runs only after the three ImageViews are found, so a root that is not a ConstraintLayout
      // is reported by ClassCastException only when those exist.
      ConstraintLayout layer = (ConstraintLayout) rootView;

      id = R.id.txtV;
      TextView txtV = ViewBindings.findChildViewById(rootView, id);
      if (txtV == null) {
        break missingId;
      }

      return new LayersItemBinding((ConstraintLayout) rootView, eye, eyeBg, imgV, layer, txtV);
    }
    // getResourceName gives the full resource name of the missing id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
