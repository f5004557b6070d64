package com.dorlavia.logomaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.dorlavia.logomaker.R;
import com.google.android.material.tabs.TabLayout;

/**
 * All three fields are non-null. bind builds the object only once adLayout, bgTabLayout and
 * bgViewPager have all been found.
 */
public final class FragmentLogosBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout adLayout;

  @NonNull
  public final TabLayout bgTabLayout;

  @NonNull
  public final ViewPager bgViewPager;

  private FragmentLogosBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout adLayout,
      @NonNull TabLayout bgTabLayout, @NonNull ViewPager bgViewPager) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.bgTabLayout = bgTabLayout;
    this.bgViewPager = bgViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLogosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLogosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params even when not attaching. A true attachToParent with a
    // null parent throws.
    View root = inflater.inflate(R.layout.fragment_logos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLogosBinding bind(@NonNull View rootView) {
    int id;
    // id holds the failing lookup when the block is left, so the first missing view in field order
    // is reported.
    missingId: {
      id = R.id.adLayout;
      RelativeLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.bg_tab_layout;
      TabLayout bgTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (bgTabLayout == null) {
        break missingId;
      }

      id = R.id.bg_view_pager;
      // The view under this id must be a ViewPager from androidx. Another class throws
      // ClassCastException instead of giving null.
      ViewPager bgViewPager = ViewBindings.findChildViewById(rootView, id);
      if (bgViewPager == null) {
        break missingId;
      }

      return new FragmentLogosBinding((LinearLayout) rootView, adLayout, bgTabLayout, bgViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
