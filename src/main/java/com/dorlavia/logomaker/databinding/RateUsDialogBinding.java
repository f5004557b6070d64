/*
 * Binds the rate_us_dialog layout, whose root is a CardView, to typed fields for two buttons and
 * two text views. Both inflate overloads end in bind. bind searches for Rate, cancel, des and
 * rate_us_title in that order and builds the binding only when all four are present.
 */
package com.dorlavia.logomaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorlavia.logomaker.R;

public final class RateUsDialogBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Capitalised to match the view id R.id.Rate it is bound from.
   */
  @NonNull
  public final Button Rate;

  @NonNull
  public final Button cancel;

  @NonNull
  public final TextView des;

  /**
   * Bound from R.id.rate_us_title; the field name is the camel-case form of that id.
   */
  @NonNull
  public final TextView rateUsTitle;

  private RateUsDialogBinding(@NonNull CardView rootView, @NonNull Button Rate,
      @NonNull Button cancel, @NonNull TextView des, @NonNull TextView rateUsTitle) {
    this.rootView = rootView;
    this.Rate = Rate;
    this.cancel = cancel;
    this.des = des;
    this.rateUsTitle = rateUsTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RateUsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RateUsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached with parent only supplying layout params; whether it is attached is
    // decided by the flag below.
    View root = inflater.inflate(R.layout.rate_us_dialog, parent, false);
    if (attachToParent) {
      // parent must be non-null here when attachToParent is true, or addView is called on null and
      // throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RateUsDialogBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump to the single error path below, carrying in id
    // the view it was looking for.
    missingId: {
      id = R.id.Rate;
      Button Rate = ViewBindings.findChildViewById(rootView, id);
      if (Rate == null) {
        break missingId;
      }

      id = R.id.cancel;
      Button cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.des;
      TextView des = ViewBindings.findChildViewById(rootView, id);
      if (des == null) {
        break missingId;
      }

      id = R.id.rate_us_title;
      TextView rateUsTitle = ViewBindings.findChildViewById(rootView, id);
      if (rateUsTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CardView, matching the type getRoot returns.
      return new RateUsDialogBinding((CardView) rootView, Rate, cancel, des, rateUsTitle);
    }
    // Example: if only des is absent, the block breaks after the third lookup with id equal to
    // R.id.des, so the message carries that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
