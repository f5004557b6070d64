/*
 * Binds the ruler_view_layout layout: a LinearLayout root with decrement and increment image
 * views, a RecyclerView named rulerViewRecyclerView, and a sizePercentage text view. Both inflate
 * overloads end in bind. bind finds the four children in a fixed order and throws a
 * NullPointerException naming the first missing id.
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

public final class RulerViewLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView decrement;

  @NonNull
  public final ImageView increment;

  /**
   * Exposed as found; no layout manager or adapter is set here, and a RecyclerView shows no items
   * until its callers set both.
   */
  @NonNull
  public final RecyclerView rulerViewRecyclerView;

  @NonNull
  public final TextView sizePercentage;

  private RulerViewLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView decrement,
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

  @NonNull
  public static RulerViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RulerViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached with parent used only for layout params, so the attach decision stays with
    // the flag.
    View root = inflater.inflate(R.layout.ruler_view_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, otherwise addView is called on null
      // and throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RulerViewLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup so a break leaves it naming the missing view. Example:
    // if increment and sizePercentage are both absent, the break happens at increment and only
    // increment is named.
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

      // Arguments follow the constructor's order, and the cast requires the layout root to be a
      // LinearLayout.
      return new RulerViewLayoutBinding((LinearLayout) rootView, decrement, increment,
          rulerViewRecyclerView, sizePercentage);
    }
    // Reached only through a break; the id's resource name makes the message identify which view
    // was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
