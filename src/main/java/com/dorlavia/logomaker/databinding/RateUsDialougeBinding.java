/*
 * Binds the rate_us_dialouge layout, a RelativeLayout root with thirteen named child views: five
 * star images, several other image views, two text views, two linear layouts and an inner relative
 * layout. The inflate overloads inflate the layout detached, optionally add it to parent, and pass
 * the root to bind. bind looks up every child in a fixed order and constructs the binding only
 * once all thirteen are found. Otherwise it throws a NullPointerException naming the first absent
 * id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorlavia.logomaker.R;

public final class RateUsDialougeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout arrowll;

  @NonNull
  public final ImageView cancelDialougeiV;

  @NonNull
  public final ImageView changeEmojiIv;

  @NonNull
  public final TextView changeTextView;

  @NonNull
  public final ImageView dialougeImageV;

  /**
   * The star fields are declared in alphabetical order (fifth, first, fourth, second, third), not
   * in star order, so code that walks the stars must pick them by name rather than by position.
   */
  @NonNull
  public final ImageView fifthStar;

  @NonNull
  public final ImageView firstStar;

  @NonNull
  public final ImageView fourthStar;

  @NonNull
  public final LinearLayout linarlayoutvertical;

  /**
   * Bound from R.id.rate_us_on_googletv; unlike the other fields here, whose names equal their
   * ids, this one is the camel-case form of its id.
   */
  @NonNull
  public final TextView rateUsOnGoogletv;

  @NonNull
  public final RelativeLayout rllll;

  @NonNull
  public final ImageView secondStar;

  @NonNull
  public final ImageView thirdStar;

  /**
   * Takes fourteen views in the same order as the fields. Many share the type ImageView, so
   * swapping two of them would still compile, and the call in bind must keep this exact order.
   */
  private RateUsDialougeBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout arrowll,
      @NonNull ImageView cancelDialougeiV, @NonNull ImageView changeEmojiIv,
      @NonNull TextView changeTextView, @NonNull ImageView dialougeImageV,
      @NonNull ImageView fifthStar, @NonNull ImageView firstStar, @NonNull ImageView fourthStar,
      @NonNull LinearLayout linarlayoutvertical, @NonNull TextView rateUsOnGoogletv,
      @NonNull RelativeLayout rllll, @NonNull ImageView secondStar, @NonNull ImageView thirdStar) {
    this.rootView = rootView;
    this.arrowll = arrowll;
    this.cancelDialougeiV = cancelDialougeiV;
    this.changeEmojiIv = changeEmojiIv;
    this.changeTextView = changeTextView;
    this.dialougeImageV = dialougeImageV;
    this.fifthStar = fifthStar;
    this.firstStar = firstStar;
    this.fourthStar = fourthStar;
    this.linarlayoutvertical = linarlayoutvertical;
    this.rateUsOnGoogletv = rateUsOnGoogletv;
    this.rllll = rllll;
    this.secondStar = secondStar;
    this.thirdStar = thirdStar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RateUsDialougeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RateUsDialougeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the same root is handed to bind whether or not it is then
    // added to parent.
    View root = inflater.inflate(R.layout.rate_us_dialouge, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true and a null parent throws here, so the flag needs a real
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RateUsDialougeBinding bind(@NonNull View rootView) {
    int id;
    // Thirteen lookups run one after another, with id reassigned before each. A break therefore
    // reports only the first missing view in this order, even when later ones are missing too.
    missingId: {
      id = R.id.arrowll;
      LinearLayout arrowll = ViewBindings.findChildViewById(rootView, id);
      if (arrowll == null) {
        break missingId;
      }

      id = R.id.cancelDialougeiV;
      ImageView cancelDialougeiV = ViewBindings.findChildViewById(rootView, id);
      if (cancelDialougeiV == null) {
        break missingId;
      }

      id = R.id.changeEmojiIv;
      ImageView changeEmojiIv = ViewBindings.findChildViewById(rootView, id);
      if (changeEmojiIv == null) {
        break missingId;
      }

      id = R.id.changeTextView;
      TextView changeTextView = ViewBindings.findChildViewById(rootView, id);
      if (changeTextView == null) {
        break missingId;
      }

      id = R.id.dialougeImageV;
      ImageView dialougeImageV = ViewBindings.findChildViewById(rootView, id);
      if (dialougeImageV == null) {
        break missingId;
      }

      id = R.id.fifthStar;
      ImageView fifthStar = ViewBindings.findChildViewById(rootView, id);
      if (fifthStar == null) {
        break missingId;
      }

      // firstStar is checked after fifthStar because the lookups follow the alphabetical field
      // order, not star position.
      id = R.id.firstStar;
      ImageView firstStar = ViewBindings.findChildViewById(rootView, id);
      if (firstStar == null) {
        break missingId;
      }

      id = R.id.fourthStar;
      ImageView fourthStar = ViewBindings.findChildViewById(rootView, id);
      if (fourthStar == null) {
        break missingId;
      }

      id = R.id.linarlayoutvertical;
      LinearLayout linarlayoutvertical = ViewBindings.findChildViewById(rootView, id);
      if (linarlayoutvertical == null) {
        break missingId;
      }

      id = R.id.rate_us_on_googletv;
      TextView rateUsOnGoogletv = ViewBindings.findChildViewById(rootView, id);
      if (rateUsOnGoogletv == null) {
        break missingId;
      }

      // rllll is typed RelativeLayout here, so the view with this id in the layout must be a
      // RelativeLayout or the assignment fails with ClassCastException.
      id = R.id.rllll;
      RelativeLayout rllll = ViewBindings.findChildViewById(rootView, id);
      if (rllll == null) {
        break missingId;
      }

      id = R.id.secondStar;
      ImageView secondStar = ViewBindings.findChildViewById(rootView, id);
      if (secondStar == null) {
        break missingId;
      }

      id = R.id.thirdStar;
      ImageView thirdStar = ViewBindings.findChildViewById(rootView, id);
      if (thirdStar == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, and the cast requires the layout root
      // to be a RelativeLayout.
      return new RateUsDialougeBinding((RelativeLayout) rootView, arrowll, cancelDialougeiV,
          changeEmojiIv, changeTextView, dialougeImageV, fifthStar, firstStar, fourthStar,
          linarlayoutvertical, rateUsOnGoogletv, rllll, secondStar, thirdStar);
    }
    // Runs only after a break; getResourceName converts the numeric id to its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
