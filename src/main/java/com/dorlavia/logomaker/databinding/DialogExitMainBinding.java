/*
 * Creates a DialogExitMainBinding either from a LayoutInflater or from an existing view tree. Both
 * routes end in bind, which resolves ten child ids in a fixed order and builds the binding only
 * when every one of them resolves. The five stars are separate fields rather than a collection, so
 * code that walks them in order must name firstStar through fifthStar itself. A missing child
 * stops the lookup at that point and throws, so bind never returns a partly filled binding.
 */
package com.dorlavia.logomaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorlavia.logomaker.R;

/**
 * Typed references to the views of the dialog_exit_main layout, rooted at a CardView: five stars,
 * the text and emoji they change, rate, close and exit. Fields are assigned once and never null.
 */
public final class DialogExitMainBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same view bind was given, cast to CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView cancelDialougeiV;

  @NonNull
  public final ImageView changeEmojiIv;

  @NonNull
  public final TextView changeTextView;

  @NonNull
  public final TextView exit;

  @NonNull
  public final ImageView fifthStar;

  @NonNull
  public final ImageView firstStar;

  @NonNull
  public final ImageView fourthStar;

  @NonNull
  public final TextView rateUsOnGoogletv;

  @NonNull
  public final ImageView secondStar;

  @NonNull
  public final ImageView thirdStar;

  /**
   * Arguments are positional, and seven are ImageViews and three are TextViews. Swapping two of
   * the same type in the call from bind would compile but bind the wrong views. The star
   * parameters run fifth, first, fourth, second, third, not in visual order.
   */
  private DialogExitMainBinding(@NonNull CardView rootView, @NonNull ImageView cancelDialougeiV, @NonNull ImageView changeEmojiIv, @NonNull TextView changeTextView, @NonNull TextView exit, @NonNull ImageView fifthStar, @NonNull ImageView firstStar, @NonNull ImageView fourthStar, @NonNull TextView rateUsOnGoogletv, @NonNull ImageView secondStar, @NonNull ImageView thirdStar) {
    this.rootView = rootView;
    this.cancelDialougeiV = cancelDialougeiV;
    this.changeEmojiIv = changeEmojiIv;
    this.changeTextView = changeTextView;
    this.exit = exit;
    this.fifthStar = fifthStar;
    this.firstStar = firstStar;
    this.fourthStar = fourthStar;
    this.rateUsOnGoogletv = rateUsOnGoogletv;
    this.secondStar = secondStar;
    this.thirdStar = thirdStar;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExitMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExitMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Not attached during inflation, so the returned view is the CardView root itself. Only that
    // root is a valid argument for bind's cast.
    View root = inflater.inflate(R.layout.dialog_exit_main, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExitMainBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing id is reported.
    int id;
    // Lookups run in the same order as the constructor's parameters. A layout missing both
    // secondStar and thirdStar therefore reports secondStar, the first of the two to be checked.
    missingId: {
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

      id = R.id.exit;
      TextView exit = ViewBindings.findChildViewById(rootView, id);
      if (exit == null) {
        break missingId;
      }

      id = R.id.fifthStar;
      ImageView fifthStar = ViewBindings.findChildViewById(rootView, id);
      if (fifthStar == null) {
        break missingId;
      }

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

      // The field rateUsOnGoogletv maps to the underscored id rate_us_on_googletv. Search the
      // layout for the id, not for the field name.
      id = R.id.rate_us_on_googletv;
      TextView rateUsOnGoogletv = ViewBindings.findChildViewById(rootView, id);
      if (rateUsOnGoogletv == null) {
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

      // The cast fails with ClassCastException unless the root is a CardView.
      return new DialogExitMainBinding((CardView) rootView, cancelDialougeiV, changeEmojiIv, changeTextView, exit, fifthStar, firstStar, fourthStar, rateUsOnGoogletv, secondStar, thirdStar);
    }
    // Reads the name of whichever id was stored last. getResourceName throws
    // Resources.NotFoundException if that id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
