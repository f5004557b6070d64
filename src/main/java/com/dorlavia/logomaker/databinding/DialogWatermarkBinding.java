/*
 * Binds the dialog_watermark layout, a RelativeLayout root with seven child references, through
 * the same inflate-then-bind path: inflate builds the view tree and bind resolves each ID in turn,
 * throwing on the first absent one. mainContainer and the private root field hold the same object,
 * because the root is also exposed under that name.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorlavia.logomaker.R;

public final class DialogWatermarkBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as AppCompatButton, so a view with this ID of another class makes bind fail with a
   * ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final AppCompatButton buyPremimum;

  /**
   * Typed as plain View, so any view class with this ID satisfies the lookup.
   */
  @NonNull
  public final View closeBtn;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView logomaker;

  /**
   * Same object as rootView; it is never looked up as a child.
   */
  @NonNull
  public final RelativeLayout mainContainer;

  @NonNull
  public final View separator;

  @NonNull
  public final ImageView thumbNailDialog;

  @NonNull
  public final AppCompatButton withWaterMark;

  private DialogWatermarkBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton buyPremimum, @NonNull View closeBtn, @NonNull LinearLayout container,
      @NonNull TextView logomaker, @NonNull RelativeLayout mainContainer, @NonNull View separator,
      @NonNull ImageView thumbNailDialog, @NonNull AppCompatButton withWaterMark) {
    this.rootView = rootView;
    this.buyPremimum = buyPremimum;
    this.closeBtn = closeBtn;
    this.container = container;
    this.logomaker = logomaker;
    this.mainContainer = mainContainer;
    this.separator = separator;
    this.thumbNailDialog = thumbNailDialog;
    this.withWaterMark = withWaterMark;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWatermarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWatermarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the result is the layout's own RelativeLayout; attaching is done by
    // addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_watermark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWatermarkBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id tracks the most recent lookup so the throw below can name it; the lookup order decides
    // which ID is reported when several are missing.
    missingId: {
      id = R.id.buy_premimum;
      AppCompatButton buyPremimum = ViewBindings.findChildViewById(rootView, id);
      if (buyPremimum == null) {
        break missingId;
      }

      id = R.id.close_btn;
      View closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.logomaker;
      TextView logomaker = ViewBindings.findChildViewById(rootView, id);
      if (logomaker == null) {
        break missingId;
      }

      // findChildViewById skips the view it is called on, so the root is taken directly; a root
      // that is not a RelativeLayout throws a ClassCastException here, before separator and the
      // later views are checked.
      RelativeLayout mainContainer = (RelativeLayout) rootView;

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.thumbNailDialog;
      ImageView thumbNailDialog = ViewBindings.findChildViewById(rootView, id);
      if (thumbNailDialog == null) {
        break missingId;
      }

      id = R.id.with_water_mark;
      AppCompatButton withWaterMark = ViewBindings.findChildViewById(rootView, id);
      if (withWaterMark == null) {
        break missingId;
      }

      return new DialogWatermarkBinding((RelativeLayout) rootView, buyPremimum, closeBtn, container,
          logomaker, mainContainer, separator, thumbNailDialog, withWaterMark);
    }
    // Turns the numeric ID into its resource name, e.g. a missing with_water_mark view gives a
    // name ending in id/with_water_mark.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
