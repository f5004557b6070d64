/*
 * Binds a templates_item_view view with a CardView root and two ImageView children. The inflate
 * overloads inflate the layout and pass the view to bind. bind finds both children by id and
 * constructs the binding only if both exist.
 */
package com.dorlavia.logomaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorlavia.logomaker.R;

public final class TemplatesItemViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView lock;

  private TemplatesItemViewBinding(@NonNull CardView rootView, @NonNull ImageView image,
      @NonNull ImageView lock) {
    this.rootView = rootView;
    this.image = image;
    this.lock = lock;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplatesItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplatesItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the view is attached by addView below when
    // requested, which requires a non-null parent.
    View root = inflater.inflate(R.layout.templates_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplatesItemViewBinding bind(@NonNull View rootView) {
    // Holds the id being looked up; for example, a missing image breaks out with id at R.id.image,
    // so lock is never searched.
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.lock;
      ImageView lock = ViewBindings.findChildViewById(rootView, id);
      if (lock == null) {
        break missingId;
      }

      // The CardView cast on the root runs only after both children are found; a different root
      // type throws ClassCastException here.
      return new TemplatesItemViewBinding((CardView) rootView, image, lock);
    }
    // Builds the exception text from the resource name of the id left by the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
