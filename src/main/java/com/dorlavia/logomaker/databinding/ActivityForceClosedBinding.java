/*
 * Ties the activity_force_closed layout to typed fields. inflate builds the view tree and passes
 * it to bind, which finds the error text view under the root and wraps both. A missing view ends
 * in an exception that names its resource id, not in a null field.
 */
package com.dorlavia.logomaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorlavia.logomaker.R;

/**
 * Binding for activity_force_closed. Its ScrollView root must contain a view with id error.
 */
public final class ActivityForceClosedBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView error;

  private ActivityForceClosedBinding(@NonNull ScrollView rootView, @NonNull TextView error) {
    this.rootView = rootView;
    this.error = error;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForceClosedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForceClosedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so bind gets the layout's own root. With attachToParent true,
    // parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.activity_force_closed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForceClosedBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block: a view that is found returns from inside it, and a missing one breaks out
    // to the throw below, with id still holding the id that was searched for.
    missingId: {
      id = R.id.error;
      TextView error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      // The root is cast to ScrollView, so a layout with a different root type fails here with a
      // ClassCastException.
      return new ActivityForceClosedBinding((ScrollView) rootView, error);
    }
    // getResourceName gives the full "package:id/error" form, so the message names exactly which
    // view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
