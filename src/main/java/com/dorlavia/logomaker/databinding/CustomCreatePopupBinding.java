/*
 * Builds a typed holder for the custom_create_popup layout: a CardView root that is also exposed
 * as containerPopup, plus seven descendants. Those are two ImageViews, two RelativeLayouts, a
 * ConstraintLayout, a TextView and a plain View. Callers reach bind either directly or through
 * inflate. bind checks the children one id at a time in a fixed order, takes the container from
 * the root, and returns the holder only when all seven were found.
 */
package com.dorlavia.logomaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorlavia.logomaker.R;

@SuppressWarnings("CanBeFinal")
public final class CustomCreatePopupBinding implements ViewBinding {
  /**
   * Same object as containerPopup; getRoot returns it as a CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView businessItem;

  @NonNull
  public final CardView containerPopup;

  @NonNull
  public final RelativeLayout logoBusiness;

  @NonNull
  public final ImageView logoItem;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final RelativeLayout makeALogo;

  @NonNull
  public final TextView titleMain;

  /**
   * Typed as plain View, so bind accepts whatever view class carries the id view.
   */
  @NonNull
  public final View view;

  private CustomCreatePopupBinding(@NonNull CardView rootView, @NonNull ImageView businessItem,
      @NonNull CardView containerPopup, @NonNull RelativeLayout logoBusiness,
      @NonNull ImageView logoItem, @NonNull ConstraintLayout main,
      @NonNull RelativeLayout makeALogo, @NonNull TextView titleMain, @NonNull View view) {
    this.rootView = rootView;
    this.businessItem = businessItem;
    this.containerPopup = containerPopup;
    this.logoBusiness = logoBusiness;
    this.logoItem = logoItem;
    this.main = main;
    this.makeALogo = makeALogo;
    this.titleMain = titleMain;
    this.view = view;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent; the root's XML layout params are therefore ignored and nothing is
   * attached.
   */
  @NonNull
  public static CustomCreatePopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomCreatePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false makes inflate return the CardView root, not the parent. The parent only
    // supplies layout params, and attaching needs it non-null.
    View root = inflater.inflate(R.layout.custom_create_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomCreatePopupBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so the exception after the block names the first child not
    // found. For example, if business_item and logo_business resolve but logo_item does not, the
    // message names logo_item.
    int id;
    missingId: {
      id = R.id.business_item;
      ImageView businessItem = ViewBindings.findChildViewById(rootView, id);
      if (businessItem == null) {
        break missingId;
      }

      // findChildViewById skips the root, so the container is the root itself. This cast throws
      // ClassCastException if the root is not a CardView, even after business_item was found.
      CardView containerPopup = (CardView) rootView;

      id = R.id.logo_business;
      RelativeLayout logoBusiness = ViewBindings.findChildViewById(rootView, id);
      if (logoBusiness == null) {
        break missingId;
      }

      id = R.id.logo_item;
      ImageView logoItem = ViewBindings.findChildViewById(rootView, id);
      if (logoItem == null) {
        break missingId;
      }

      id = R.id.main;
      ConstraintLayout main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = R.id.make_a_logo;
      RelativeLayout makeALogo = ViewBindings.findChildViewById(rootView, id);
      if (makeALogo == null) {
        break missingId;
      }

      id = R.id.title_main;
      TextView titleMain = ViewBindings.findChildViewById(rootView, id);
      if (titleMain == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // All seven lookups passed; the root is cast again, so rootView and containerPopup are the
      // same object.
      return new CustomCreatePopupBinding((CardView) rootView, businessItem, containerPopup,
          logoBusiness, logoItem, main, makeALogo, titleMain, view);
    }
    // Maps the failing int id back to its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
