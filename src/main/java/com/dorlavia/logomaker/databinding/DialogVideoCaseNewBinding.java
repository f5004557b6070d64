/*
 * Wraps the inflated dialog_video_case_new layout and gives callers typed references to its
 * twenty-one child views and its NestedScrollView root. Both inflate overloads end in bind, and a
 * caller can also pass an already inflated view straight to bind. bind looks up each child by ID
 * in a fixed order and stops at the first one that is absent, so a binding object exists only when
 * every listed view was found.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorlavia.logomaker.R;

public final class DialogVideoCaseNewBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; it is the same object bind received, cast to
   * NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Each public view field is final and set once by the private constructor, which only bind calls
   * after all lookups succeed, so none of them is null on a constructed binding.
   */
  @NonNull
  public final ImageView adIcon;

  @NonNull
  public final TextView adText;

  @NonNull
  public final TextView basicPrice;

  @NonNull
  public final TextView basicTxt;

  @NonNull
  public final TextView buyMonthly;

  @NonNull
  public final TextView buyWeek;

  @NonNull
  public final TextView buyYear;

  @NonNull
  public final ImageView cancel;

  @NonNull
  public final ConstraintLayout containerPremium2;

  @NonNull
  public final ConstraintLayout containerPremium3;

  @NonNull
  public final ConstraintLayout containerPremiumAbc;

  @NonNull
  public final ImageView itemsIcon;

  @NonNull
  public final TextView itemsText;

  @NonNull
  public final TextView monthlyPrice;

  @NonNull
  public final TextView monthlyTxt;

  @NonNull
  public final TextView watchVideo;

  @NonNull
  public final LinearLayout watchVideoDiv;

  @NonNull
  public final ImageView watermarkIcon;

  @NonNull
  public final TextView watermarkText;

  @NonNull
  public final TextView yearPrice;

  @NonNull
  public final TextView yearTxt;

  /**
   * Private, so bind is the only way in; it stores the arguments as given and does no checks
   * itself.
   */
  private DialogVideoCaseNewBinding(@NonNull NestedScrollView rootView, @NonNull ImageView adIcon,
      @NonNull TextView adText, @NonNull TextView basicPrice, @NonNull TextView basicTxt,
      @NonNull TextView buyMonthly, @NonNull TextView buyWeek, @NonNull TextView buyYear,
      @NonNull ImageView cancel, @NonNull ConstraintLayout containerPremium2,
      @NonNull ConstraintLayout containerPremium3, @NonNull ConstraintLayout containerPremiumAbc,
      @NonNull ImageView itemsIcon, @NonNull TextView itemsText, @NonNull TextView monthlyPrice,
      @NonNull TextView monthlyTxt, @NonNull TextView watchVideo,
      @NonNull LinearLayout watchVideoDiv, @NonNull ImageView watermarkIcon,
      @NonNull TextView watermarkText, @NonNull TextView yearPrice, @NonNull TextView yearTxt) {
    this.rootView = rootView;
    this.adIcon = adIcon;
    this.adText = adText;
    this.basicPrice = basicPrice;
    this.basicTxt = basicTxt;
    this.buyMonthly = buyMonthly;
    this.buyWeek = buyWeek;
    this.buyYear = buyYear;
    this.cancel = cancel;
    this.containerPremium2 = containerPremium2;
    this.containerPremium3 = containerPremium3;
    this.containerPremiumAbc = containerPremiumAbc;
    this.itemsIcon = itemsIcon;
    this.itemsText = itemsText;
    this.monthlyPrice = monthlyPrice;
    this.monthlyTxt = monthlyTxt;
    this.watchVideo = watchVideo;
    this.watchVideoDiv = watchVideoDiv;
    this.watermarkIcon = watermarkIcon;
    this.watermarkText = watermarkText;
    this.yearPrice = yearPrice;
    this.yearTxt = yearTxt;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and is not attached
   * anywhere.
   */
  @NonNull
  public static DialogVideoCaseNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot forced to false and adds the root by hand afterwards, so the
   * binding always wraps the layout's own root rather than the parent; a given parent still
   * supplies layout params during inflation. Passing attachToParent true with a null parent throws
   * a NullPointerException from addView.
   */
  @NonNull
  public static DialogVideoCaseNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_video_case_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView must be this layout's NestedScrollView root, or the final cast throws a
   * ClassCastException even when every child is found.
   */
  @NonNull
  public static DialogVideoCaseNewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id always holds the ID of the lookup just tried, so after a break it names the missing view
    // for the code below.
    missingId: {
      // The order matters when several views are missing: with both buyWeek and cancel absent, the
      // buyWeek check breaks out first and only buyWeek is reported.
      id = R.id.ad_icon;
      // findChildViewById searches below rootView and skips rootView itself, and the assignment
      // casts its result, so a view with a matching ID but a different class fails with a
      // ClassCastException rather than being reported as missing.
      ImageView adIcon = ViewBindings.findChildViewById(rootView, id);
      if (adIcon == null) {
        break missingId;
      }

      id = R.id.ad_text;
      TextView adText = ViewBindings.findChildViewById(rootView, id);
      if (adText == null) {
        break missingId;
      }

      id = R.id.basicPrice;
      TextView basicPrice = ViewBindings.findChildViewById(rootView, id);
      if (basicPrice == null) {
        break missingId;
      }

      id = R.id.basicTxt;
      TextView basicTxt = ViewBindings.findChildViewById(rootView, id);
      if (basicTxt == null) {
        break missingId;
      }

      id = R.id.buyMonthly;
      TextView buyMonthly = ViewBindings.findChildViewById(rootView, id);
      if (buyMonthly == null) {
        break missingId;
      }

      id = R.id.buyWeek;
      TextView buyWeek = ViewBindings.findChildViewById(rootView, id);
      if (buyWeek == null) {
        break missingId;
      }

      id = R.id.buyYear;
      TextView buyYear = ViewBindings.findChildViewById(rootView, id);
      if (buyYear == null) {
        break missingId;
      }

      id = R.id.cancel;
      ImageView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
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

      id = R.id.monthlyPrice;
      TextView monthlyPrice = ViewBindings.findChildViewById(rootView, id);
      if (monthlyPrice == null) {
        break missingId;
      }

      id = R.id.monthlyTxt;
      TextView monthlyTxt = ViewBindings.findChildViewById(rootView, id);
      if (monthlyTxt == null) {
        break missingId;
      }

      id = R.id.watch_video;
      TextView watchVideo = ViewBindings.findChildViewById(rootView, id);
      if (watchVideo == null) {
        break missingId;
      }

      id = R.id.watch_video_div;
      LinearLayout watchVideoDiv = ViewBindings.findChildViewById(rootView, id);
      if (watchVideoDiv == null) {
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

      id = R.id.yearPrice;
      TextView yearPrice = ViewBindings.findChildViewById(rootView, id);
      if (yearPrice == null) {
        break missingId;
      }

      id = R.id.yearTxt;
      TextView yearTxt = ViewBindings.findChildViewById(rootView, id);
      if (yearTxt == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups returned views; the argument order must match the
      // constructor's parameter list.
      return new DialogVideoCaseNewBinding((NestedScrollView) rootView, adIcon, adText, basicPrice,
          basicTxt, buyMonthly, buyWeek, buyYear, cancel, containerPremium2, containerPremium3,
          containerPremiumAbc, itemsIcon, itemsText, monthlyPrice, monthlyTxt, watchVideo,
          watchVideoDiv, watermarkIcon, watermarkText, yearPrice, yearTxt);
    }
    // getResourceName turns the numeric ID back into its package:type/entry name, e.g. a missing
    // yearTxt gives a name ending in id/yearTxt.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and inflate never receive a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
