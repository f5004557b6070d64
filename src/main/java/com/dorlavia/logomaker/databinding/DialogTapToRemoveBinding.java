/*
 * Binds the dialog_tap_to_remove layout, rooted at a RelativeLayout, to five looked-up children
 * plus mainContainer. mainContainer is not searched for: bind uses the root view itself for it, so
 * mainContainer and getRoot return the same object. inflate passes the root to bind, and bind
 * throws on the first missing child id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorlavia.logomaker.R;

public final class DialogTapToRemoveBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView buyPremium;

  @NonNull
  public final ImageView cancel;

  @NonNull
  public final View hr;

  @NonNull
  public final TextView logomaker;

  /**
   * The same object as rootView, so changes made through either field apply to the whole dialog.
   */
  @NonNull
  public final RelativeLayout mainContainer;

  @NonNull
  public final TextView watchVideo;

  private DialogTapToRemoveBinding(@NonNull RelativeLayout rootView, @NonNull TextView buyPremium,
      @NonNull ImageView cancel, @NonNull View hr, @NonNull TextView logomaker,
      @NonNull RelativeLayout mainContainer, @NonNull TextView watchVideo) {
    this.rootView = rootView;
    this.buyPremium = buyPremium;
    this.cancel = cancel;
    this.hr = hr;
    this.logomaker = logomaker;
    this.mainContainer = mainContainer;
    this.watchVideo = watchVideo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTapToRemoveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTapToRemoveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Inflated without attaching so that bind gets the RelativeLayout root and not the parent. The
    // parent still provides layout params.
    View root = inflater.inflate(R.layout.dialog_tap_to_remove, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTapToRemoveBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing id is reported.
    int id;
    // Each failed lookup breaks out of this block with id holding the id that was not found. For
    // example, a missing hr after buyPremium and cancel succeed reports hr.
    missingId: {
      id = R.id.buyPremium;
      TextView buyPremium = ViewBindings.findChildViewById(rootView, id);
      if (buyPremium == null) {
        break missingId;
      }

      id = R.id.cancel;
      ImageView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.hr;
      View hr = ViewBindings.findChildViewById(rootView, id);
      if (hr == null) {
        break missingId;
      }

      id = R.id.logomaker;
      TextView logomaker = ViewBindings.findChildViewById(rootView, id);
      if (logomaker == null) {
        break missingId;
      }

      // No lookup happens here and id is not reassigned, so this step cannot report a missing id.
      // If the root is not a RelativeLayout, the cast throws ClassCastException before watch_video
      // is checked.
      RelativeLayout mainContainer = (RelativeLayout) rootView;

      id = R.id.watch_video;
      TextView watchVideo = ViewBindings.findChildViewById(rootView, id);
      if (watchVideo == null) {
        break missingId;
      }

      // rootView is cast a second time here. Both casts give the same reference that mainContainer
      // already holds.
      return new DialogTapToRemoveBinding((RelativeLayout) rootView, buyPremium, cancel, hr,
          logomaker, mainContainer, watchVideo);
    }
    // Converts the stored id into its resource name for the exception message. getResourceName
    // throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
