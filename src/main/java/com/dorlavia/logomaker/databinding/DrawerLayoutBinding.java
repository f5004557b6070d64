/*
 * Binds the drawer_layout layout: a RelativeLayout root whose nine children become final public
 * fields, seven TextViews, a RoundedImageView from com.makeramen.roundedimageview and an inner
 * RelativeLayout. Both inflate overloads end in bind, which checks each ID in a fixed order and
 * throws with the name of the first one missing, so a constructed binding always has every field
 * set.
 */
package com.dorlavia.logomaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorlavia.logomaker.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class DrawerLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView aboutUs;

  @NonNull
  public final TextView clearData;

  /**
   * Typed as RoundedImageView, so the layout's logo view must be that class or a subclass; a plain
   * ImageView there makes bind throw a ClassCastException.
   */
  @NonNull
  public final RoundedImageView logo;

  @NonNull
  public final TextView moreApps;

  @NonNull
  public final TextView privacyPolicy;

  @NonNull
  public final TextView rateUs;

  @NonNull
  public final TextView shareUs;

  @NonNull
  public final TextView support;

  /**
   * Found as a child like the rest, so its ID must sit below the root; the root itself is not
   * matched by findChildViewById.
   */
  @NonNull
  public final RelativeLayout topArea;

  private DrawerLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView aboutUs,
      @NonNull TextView clearData, @NonNull RoundedImageView logo, @NonNull TextView moreApps,
      @NonNull TextView privacyPolicy, @NonNull TextView rateUs, @NonNull TextView shareUs,
      @NonNull TextView support, @NonNull RelativeLayout topArea) {
    this.rootView = rootView;
    this.aboutUs = aboutUs;
    this.clearData = clearData;
    this.logo = logo;
    this.moreApps = moreApps;
    this.privacyPolicy = privacyPolicy;
    this.rateUs = rateUs;
    this.shareUs = shareUs;
    this.support = support;
    this.topArea = topArea;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind receives the layout's own root; a parent, if given, only
    // supplies layout params, and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.drawer_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id always holds the most recently tried ID, e.g. with both support and top_area absent the
    // error names support, which is checked first.
    missingId: {
      id = R.id.about_us;
      TextView aboutUs = ViewBindings.findChildViewById(rootView, id);
      if (aboutUs == null) {
        break missingId;
      }

      id = R.id.clear_data;
      TextView clearData = ViewBindings.findChildViewById(rootView, id);
      if (clearData == null) {
        break missingId;
      }

      id = R.id.logo;
      RoundedImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.more_apps;
      TextView moreApps = ViewBindings.findChildViewById(rootView, id);
      if (moreApps == null) {
        break missingId;
      }

      id = R.id.privacy_policy;
      TextView privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.rate_us;
      TextView rateUs = ViewBindings.findChildViewById(rootView, id);
      if (rateUs == null) {
        break missingId;
      }

      id = R.id.share_us;
      TextView shareUs = ViewBindings.findChildViewById(rootView, id);
      if (shareUs == null) {
        break missingId;
      }

      id = R.id.support;
      TextView support = ViewBindings.findChildViewById(rootView, id);
      if (support == null) {
        break missingId;
      }

      id = R.id.top_area;
      RelativeLayout topArea = ViewBindings.findChildViewById(rootView, id);
      if (topArea == null) {
        break missingId;
      }

      // The root cast happens only here, after all nine lookups, so a root of the wrong type shows
      // up as a ClassCastException only when every child exists.
      return new DrawerLayoutBinding((RelativeLayout) rootView, aboutUs, clearData, logo, moreApps,
          privacyPolicy, rateUs, shareUs, support, topArea);
    }
    // Converts the numeric ID to its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
