/*
 * Binds the fragment_custom layout: a FrameLayout root with seven required children, among them a
 * CardView and three RelativeLayouts. Both inflate overloads build the tree without attaching,
 * optionally add it to a parent, then call bind, which resolves each ID in order and throws on the
 * first absent one, so a returned binding has every field set.
 */
package com.dorlavia.logomaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorlavia.logomaker.R;

public final class FragmentCustomBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout businessCard;

  @NonNull
  public final ImageView businessItem;

  @NonNull
  public final CardView cardMain;

  @NonNull
  public final RelativeLayout logoBusiness;

  @NonNull
  public final ImageView logoItem;

  /**
   * Looked up as a child, so the main_container ID must sit below the FrameLayout root, not on it.
   */
  @NonNull
  public final RelativeLayout mainContainer;

  @NonNull
  public final TextView title;

  /**
   * Private; reached only from bind once all seven views are found.
   */
  private FragmentCustomBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout businessCard, @NonNull ImageView businessItem,
      @NonNull CardView cardMain, @NonNull RelativeLayout logoBusiness,
      @NonNull ImageView logoItem, @NonNull RelativeLayout mainContainer, @NonNull TextView title) {
    this.rootView = rootView;
    this.businessCard = businessCard;
    this.businessItem = businessItem;
    this.cardMain = cardMain;
    this.logoBusiness = logoBusiness;
    this.logoItem = logoItem;
    this.mainContainer = mainContainer;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the layout's own root as the result; attachToParent true with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id tracks the lookup in progress, e.g. with card_main and title both absent, card_main is
    // reported because it is checked earlier.
    missingId: {
      id = R.id.business_card;
      RelativeLayout businessCard = ViewBindings.findChildViewById(rootView, id);
      if (businessCard == null) {
        break missingId;
      }

      id = R.id.business_item;
      ImageView businessItem = ViewBindings.findChildViewById(rootView, id);
      if (businessItem == null) {
        break missingId;
      }

      id = R.id.card_main;
      CardView cardMain = ViewBindings.findChildViewById(rootView, id);
      if (cardMain == null) {
        break missingId;
      }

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

      id = R.id.main_container;
      RelativeLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after every lookup has passed, so a wrong root type
      // surfaces as a ClassCastException only once all children exist.
      return new FragmentCustomBinding((FrameLayout) rootView, businessCard, businessItem, cardMain,
          logoBusiness, logoItem, mainContainer, title);
    }
    // Turns the numeric ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
