/*
 * Holds typed references to the views of the circular_ruler_view layout: two ImageViews, a
 * RecyclerView and a TextView under a LinearLayout root. Both inflate methods end in bind, which
 * looks up each child by id and only then calls the private constructor. A caller can also pass a
 * root it already has straight to bind. Because every field is final, one holder stays tied to one
 * view tree.
 */
package com.dorlavia.logomaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorlavia.logomaker.R;

@SuppressWarnings("CanBeFinal")
public final class CircularRulerViewBinding implements ViewBinding {
  /**
   * Private and returned by getRoot as a LinearLayout, the type bind casts the root to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView decrement;

  @NonNull
  public final ImageView increment;

  @NonNull
  public final RecyclerView rulerViewRecyclerView;

  @NonNull
  public final TextView sizePercentage;

  private CircularRulerViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView decrement,
      @NonNull ImageView increment, @NonNull RecyclerView rulerViewRecyclerView,
      @NonNull TextView sizePercentage) {
    this.rootView = rootView;
    this.decrement = decrement;
    this.increment = increment;
    this.rulerViewRecyclerView = rulerViewRecyclerView;
    this.sizePercentage = sizePercentage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent without attaching, so LayoutInflater drops any layout params on the root
   * element.
   */
  @NonNull
  public static CircularRulerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CircularRulerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root rather than the parent, and
    // bind needs that root. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.circular_ruler_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CircularRulerViewBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so breaking out of the block reports the first child not
    // found. For example, with decrement present and increment absent, the exception names
    // increment.
    int id;
    missingId: {
      id = R.id.decrement;
      ImageView decrement = ViewBindings.findChildViewById(rootView, id);
      if (decrement == null) {
        break missingId;
      }

      id = R.id.increment;
      ImageView increment = ViewBindings.findChildViewById(rootView, id);
      if (increment == null) {
        break missingId;
      }

      id = R.id.rulerViewRecyclerView;
      RecyclerView rulerViewRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (rulerViewRecyclerView == null) {
        break missingId;
      }

      id = R.id.sizePercentage;
      TextView sizePercentage = ViewBindings.findChildViewById(rootView, id);
      if (sizePercentage == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; a root that is not a LinearLayout fails here
      // with ClassCastException.
      return new CircularRulerViewBinding((LinearLayout) rootView, decrement, increment,
          rulerViewRecyclerView, sizePercentage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
