/*
 * Holds typed references to all 33 id-bearing views of the activity_new_premium layout, whose root
 * is a NestedScrollView, so callers use fields instead of repeated lookups. Control enters through
 * inflate, which builds the tree from R.layout.activity_new_premium, optionally adds it to a
 * parent, and passes the root to bind. bind can also take a tree built elsewhere. It resolves the
 * ids in a fixed order and either constructs the binding with all of them or throws, naming the
 * first id it could not find. Because the constructor is private and reached only from bind, every
 * instance has all fields non-null.
 */
package com.dorlavia.logomaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorlavia.logomaker.R;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot; all other access is
 * through the public final fields, which are set once in the constructor and never reassigned.
 */
public final class ActivityNewPremiumBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot with its concrete NestedScrollView type, so callers
   * need no cast.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView adIcon;

  @NonNull
  public final TextView adText;

  @NonNull
  public final ImageView backPress;

  @NonNull
  public final ImageView basicCheck;

  @NonNull
  public final RelativeLayout basicContainer;

  @NonNull
  public final TextView basicPrice;

  @NonNull
  public final TextView basicTxt;

  @NonNull
  public final RelativeLayout buyBasic;

  /**
   * Typed as AppCompatButton, so the view under buy_now must be that class or a subclass;
   * otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatButton buyNow;

  @NonNull
  public final RelativeLayout buyPremium;

  @NonNull
  public final RelativeLayout buyStandard;

  /**
   * The three containerPremium fields are ConstraintLayout-typed; a view of another class under
   * their ids fails in bind with ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final ConstraintLayout containerPremium2;

  @NonNull
  public final ConstraintLayout containerPremium3;

  @NonNull
  public final ConstraintLayout containerPremiumAbc;

  @NonNull
  public final LinearLayout goPremium;

  /**
   * Declared as plain View, so any view class under hrBasic is accepted; bind only checks that it
   * is present.
   */
  @NonNull
  public final View hrBasic;

  @NonNull
  public final View hrPremium;

  @NonNull
  public final View hrStandard;

  @NonNull
  public final ImageView itemsIcon;

  @NonNull
  public final TextView itemsText;

  @NonNull
  public final ImageView premiumCheck;

  @NonNull
  public final RelativeLayout premiumContainer;

  @NonNull
  public final TextView premiumPrice;

  @NonNull
  public final TextView premiumSubText;

  @NonNull
  public final TextView premiumText;

  @NonNull
  public final TextView premiumTitle;

  @NonNull
  public final TextView premiumTxt;

  @NonNull
  public final ImageView standardCheck;

  @NonNull
  public final RelativeLayout standardContainer;

  @NonNull
  public final TextView standardPrice;

  @NonNull
  public final TextView standardTxt;

  @NonNull
  public final ImageView watermarkIcon;

  @NonNull
  public final TextView watermarkText;

  /**
   * Reached only from bind, after all 33 lookups returned non-null views; the body copies the 34
   * arguments into fields and does no checking of its own.
   */
  private ActivityNewPremiumBinding(@NonNull NestedScrollView rootView, @NonNull ImageView adIcon,
      @NonNull TextView adText, @NonNull ImageView backPress, @NonNull ImageView basicCheck,
      @NonNull RelativeLayout basicContainer, @NonNull TextView basicPrice,
      @NonNull TextView basicTxt, @NonNull RelativeLayout buyBasic, @NonNull AppCompatButton buyNow,
      @NonNull RelativeLayout buyPremium, @NonNull RelativeLayout buyStandard,
      @NonNull ConstraintLayout containerPremium2, @NonNull ConstraintLayout containerPremium3,
      @NonNull ConstraintLayout containerPremiumAbc, @NonNull LinearLayout goPremium,
      @NonNull View hrBasic, @NonNull View hrPremium, @NonNull View hrStandard,
      @NonNull ImageView itemsIcon, @NonNull TextView itemsText, @NonNull ImageView premiumCheck,
      @NonNull RelativeLayout premiumContainer, @NonNull TextView premiumPrice,
      @NonNull TextView premiumSubText, @NonNull TextView premiumText,
      @NonNull TextView premiumTitle, @NonNull TextView premiumTxt,
      @NonNull ImageView standardCheck, @NonNull RelativeLayout standardContainer,
      @NonNull TextView standardPrice, @NonNull TextView standardTxt,
      @NonNull ImageView watermarkIcon, @NonNull TextView watermarkText) {
    this.rootView = rootView;
    this.adIcon = adIcon;
    this.adText = adText;
    this.backPress = backPress;
    this.basicCheck = basicCheck;
    this.basicContainer = basicContainer;
    this.basicPrice = basicPrice;
    this.basicTxt = basicTxt;
    this.buyBasic = buyBasic;
    this.buyNow = buyNow;
    this.buyPremium = buyPremium;
    this.buyStandard = buyStandard;
    this.containerPremium2 = containerPremium2;
    this.containerPremium3 = containerPremium3;
    this.containerPremiumAbc = containerPremiumAbc;
    this.goPremium = goPremium;
    this.hrBasic = hrBasic;
    this.hrPremium = hrPremium;
    this.hrStandard = hrStandard;
    this.itemsIcon = itemsIcon;
    this.itemsText = itemsText;
    this.premiumCheck = premiumCheck;
    this.premiumContainer = premiumContainer;
    this.premiumPrice = premiumPrice;
    this.premiumSubText = premiumSubText;
    this.premiumText = premiumText;
    this.premiumTitle = premiumTitle;
    this.premiumTxt = premiumTxt;
    this.standardCheck = standardCheck;
    this.standardContainer = standardContainer;
    this.standardPrice = standardPrice;
    this.standardTxt = standardTxt;
    this.watermarkIcon = watermarkIcon;
    this.watermarkText = watermarkText;
  }

  /**
   * Returns the stored root on every call, narrowed from the interface's View to NestedScrollView.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * With a null parent, LayoutInflater creates no layout params for the root, and nothing is
   * attached; the caller must place the returned root itself.
   */
  @NonNull
  public static ActivityNewPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because attaching calls parent.addView
   * directly.
   */
  @NonNull
  public static ActivityNewPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the call returns the layout's own root and not parent;
    // parent is used only to build the root's layout params. Attaching, when requested, is done in
    // the next step.
    View root = inflater.inflate(R.layout.activity_new_premium, parent, false);
    if (attachToParent) {
      // Adds the root as the last child of parent, using the layout params made during inflation.
      parent.addView(root);
    }
    // Runs after any attach, so if an id is missing the exception comes after the root has already
    // been added to parent.
    return bind(root);
  }

  /**
   * Inflates nothing; it accepts any tree whose root is a NestedScrollView and that contains all
   * 33 ids.
   */
  @NonNull
  public static ActivityNewPremiumBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // Each step stores the id before the lookup, so when a lookup returns null and breaks out of
    // this block, id still holds that view's id. Example: if ad_icon is found but ad_text is not,
    // the second break leaves id equal to R.id.ad_text, and the message names ad_text.
    missingId: {
      id = R.id.ad_icon;
      // findChildViewById is generic, so the cast to ImageView happens at this assignment; a view
      // of another class under ad_icon fails here with ClassCastException.
      ImageView adIcon = ViewBindings.findChildViewById(rootView, id);
      if (adIcon == null) {
        break missingId;
      }

      id = R.id.ad_text;
      TextView adText = ViewBindings.findChildViewById(rootView, id);
      if (adText == null) {
        break missingId;
      }

      id = R.id.back_press;
      ImageView backPress = ViewBindings.findChildViewById(rootView, id);
      if (backPress == null) {
        break missingId;
      }

      id = R.id.basic_check;
      ImageView basicCheck = ViewBindings.findChildViewById(rootView, id);
      if (basicCheck == null) {
        break missingId;
      }

      id = R.id.basic_container;
      RelativeLayout basicContainer = ViewBindings.findChildViewById(rootView, id);
      if (basicContainer == null) {
        break missingId;
      }

      id = R.id.basic_price;
      TextView basicPrice = ViewBindings.findChildViewById(rootView, id);
      if (basicPrice == null) {
        break missingId;
      }

      id = R.id.basic_txt;
      TextView basicTxt = ViewBindings.findChildViewById(rootView, id);
      if (basicTxt == null) {
        break missingId;
      }

      id = R.id.buyBasic;
      RelativeLayout buyBasic = ViewBindings.findChildViewById(rootView, id);
      if (buyBasic == null) {
        break missingId;
      }

      id = R.id.buy_now;
      AppCompatButton buyNow = ViewBindings.findChildViewById(rootView, id);
      if (buyNow == null) {
        break missingId;
      }

      id = R.id.buyPremium;
      RelativeLayout buyPremium = ViewBindings.findChildViewById(rootView, id);
      if (buyPremium == null) {
        break missingId;
      }

      id = R.id.buyStandard;
      RelativeLayout buyStandard = ViewBindings.findChildViewById(rootView, id);
      if (buyStandard == null) {
        break missingId;
      }

      id = R.id.container_premium_2;
      ConstraintLayout containerPremium2 = ViewBindings.findChildViewById(rootView, id);
      if (containerPremium2 == null) {
        break missingId;
      }

      id = R.id.container_premium_3;
      ConstraintLayout containerPremium3 = ViewBindings.findChildViewById(rootView, id);
      if (containerPremium3 == null) {
        break missingId;
      }

      id = R.id.container_premium_abc;
      ConstraintLayout containerPremiumAbc = ViewBindings.findChildViewById(rootView, id);
      if (containerPremiumAbc == null) {
        break missingId;
      }

      id = R.id.goPremium;
      LinearLayout goPremium = ViewBindings.findChildViewById(rootView, id);
      if (goPremium == null) {
        break missingId;
      }

      id = R.id.hrBasic;
      View hrBasic = ViewBindings.findChildViewById(rootView, id);
      if (hrBasic == null) {
        break missingId;
      }

      id = R.id.hrPremium;
      View hrPremium = ViewBindings.findChildViewById(rootView, id);
      if (hrPremium == null) {
        break missingId;
      }

      id = R.id.hrStandard;
      View hrStandard = ViewBindings.findChildViewById(rootView, id);
      if (hrStandard == null) {
        break missingId;
      }

      id = R.id.items_icon;
      ImageView itemsIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemsIcon == null) {
        break missingId;
      }

      id = R.id.items_text;
      TextView itemsText = ViewBindings.findChildViewById(rootView, id);
      if (itemsText == null) {
        break missingId;
      }

      id = R.id.premium_check;
      ImageView premiumCheck = ViewBindings.findChildViewById(rootView, id);
      if (premiumCheck == null) {
        break missingId;
      }

      id = R.id.premium_container;
      RelativeLayout premiumContainer = ViewBindings.findChildViewById(rootView, id);
      if (premiumContainer == null) {
        break missingId;
      }

      id = R.id.premium_price;
      TextView premiumPrice = ViewBindings.findChildViewById(rootView, id);
      if (premiumPrice == null) {
        break missingId;
      }

      id = R.id.premium_sub_text;
      TextView premiumSubText = ViewBindings.findChildViewById(rootView, id);
      if (premiumSubText == null) {
        break missingId;
      }

      id = R.id.premium_text;
      TextView premiumText = ViewBindings.findChildViewById(rootView, id);
      if (premiumText == null) {
        break missingId;
      }

      id = R.id.premium_title;
      TextView premiumTitle = ViewBindings.findChildViewById(rootView, id);
      if (premiumTitle == null) {
        break missingId;
      }

      id = R.id.premium_txt;
      TextView premiumTxt = ViewBindings.findChildViewById(rootView, id);
      if (premiumTxt == null) {
        break missingId;
      }

      id = R.id.standard_check;
      ImageView standardCheck = ViewBindings.findChildViewById(rootView, id);
      if (standardCheck == null) {
        break missingId;
      }

      id = R.id.standard_container;
      RelativeLayout standardContainer = ViewBindings.findChildViewById(rootView, id);
      if (standardContainer == null) {
        break missingId;
      }

      id = R.id.standard_price;
      TextView standardPrice = ViewBindings.findChildViewById(rootView, id);
      if (standardPrice == null) {
        break missingId;
      }

      id = R.id.standard_txt;
      TextView standardTxt = ViewBindings.findChildViewById(rootView, id);
      if (standardTxt == null) {
        break missingId;
      }

      id = R.id.watermark_icon;
      ImageView watermarkIcon = ViewBindings.findChildViewById(rootView, id);
      if (watermarkIcon == null) {
        break missingId;
      }

      id = R.id.watermark_text;
      TextView watermarkText = ViewBindings.findChildViewById(rootView, id);
      if (watermarkText == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast throws ClassCastException if rootView
      // is not a NestedScrollView, because bind does not check the root type earlier.
      return new ActivityNewPremiumBinding((NestedScrollView) rootView, adIcon, adText, backPress,
          basicCheck, basicContainer, basicPrice, basicTxt, buyBasic, buyNow, buyPremium,
          buyStandard, containerPremium2, containerPremium3, containerPremiumAbc, goPremium,
          hrBasic, hrPremium, hrStandard, itemsIcon, itemsText, premiumCheck, premiumContainer,
          premiumPrice, premiumSubText, premiumText, premiumTitle, premiumTxt, standardCheck,
          standardContainer, standardPrice, standardTxt, watermarkIcon, watermarkText);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message shows
    // the XML id name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id in lookup order is reported, because the ids after it are never
    // checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
