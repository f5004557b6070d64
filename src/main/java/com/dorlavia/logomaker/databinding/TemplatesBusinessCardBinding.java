/*
 * Binds a templates_business_card view with a RelativeLayout root and three ImageView children.
 * Each inflate overload inflates the layout and passes the view to bind. bind looks up the
 * children by id and builds the binding only if all three exist.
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

public final class TemplatesBusinessCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView layerTs;

  @NonNull
  public final ImageView lock;

  private TemplatesBusinessCardBinding(@NonNull RelativeLayout rootView, @NonNull ImageView image,
      @NonNull ImageView layerTs, @NonNull ImageView lock) {
    this.rootView = rootView;
    this.image = image;
    this.layerTs = layerTs;
    this.lock = lock;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplatesBusinessCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplatesBusinessCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params; attachment happens through addView when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.templates_business_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplatesBusinessCardBinding bind(@NonNull View rootView) {
    // Keeps the id being searched, so that when a lookup fails the message can name that exact
    // view.
    int id;
    // For example, if image is present but layer_ts is not, the break leaves id at R.id.layer_ts,
    // lock is never searched, and the exception names layer_ts.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.layer_ts;
      ImageView layerTs = ViewBindings.findChildViewById(rootView, id);
      if (layerTs == null) {
        break missingId;
      }

      id = R.id.lock;
      ImageView lock = ViewBindings.findChildViewById(rootView, id);
      if (lock == null) {
        break missingId;
      }

      // The RelativeLayout cast on the root runs only after all three lookups succeed; any other
      // root type throws ClassCastException here.
      return new TemplatesBusinessCardBinding((RelativeLayout) rootView, image, layerTs, lock);
    }
    // Resolves the failed id to its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
