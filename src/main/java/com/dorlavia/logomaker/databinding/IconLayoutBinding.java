/*
 * Holds typed references to the views of the icon_layout screen: a back icon, a tab strip, a view
 * pager, an import text button and a toolbar under a RelativeLayout root. Callers either go
 * through inflate, which builds the view tree and passes its root to bind, or call bind on a view
 * that is already inflated. bind looks up each child by id in a fixed order and throws at the
 * first one that is absent. Because of that, every public field of a constructed binding is
 * non-null.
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
import androidx.viewpager.widget.ViewPager;

import com.dorlavia.logomaker.R;
import com.google.android.material.tabs.TabLayout;

public final class IconLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backPressIcon;

  @NonNull
  public final TabLayout bgTabLayoutIcon;

  @NonNull
  public final ViewPager bgViewPagerIcon;

  @NonNull
  public final TextView importBtnIcon;

  @NonNull
  public final RelativeLayout toolbar;

  private IconLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backPressIcon,
      @NonNull TabLayout bgTabLayoutIcon, @NonNull ViewPager bgViewPagerIcon,
      @NonNull TextView importBtnIcon, @NonNull RelativeLayout toolbar) {
    this.rootView = rootView;
    this.backPressIcon = backPressIcon;
    this.bgTabLayoutIcon = bgTabLayoutIcon;
    this.bgViewPagerIcon = bgViewPagerIcon;
    this.importBtnIcon = importBtnIcon;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IconLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes get no container to resolve
    // against and the view stays detached; the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IconLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the inflater returns the layout root rather
    // than the parent; the parent only supplies layout params, and the add happens below, leaving
    // bind a root it can cast.
    View root = inflater.inflate(R.layout.icon_layout, parent, false);
    // Passing true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IconLayoutBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up; after a break it still names the first missing view,
    // which the error message then reports.
    int id;
    missingId: {
      id = R.id.backPressIcon;
      ImageView backPressIcon = ViewBindings.findChildViewById(rootView, id);
      if (backPressIcon == null) {
        break missingId;
      }

      id = R.id.bgTabLayoutIcon;
      TabLayout bgTabLayoutIcon = ViewBindings.findChildViewById(rootView, id);
      if (bgTabLayoutIcon == null) {
        break missingId;
      }

      id = R.id.bgViewPagerIcon;
      ViewPager bgViewPagerIcon = ViewBindings.findChildViewById(rootView, id);
      if (bgViewPagerIcon == null) {
        break missingId;
      }

      id = R.id.importBtnIcon;
      TextView importBtnIcon = ViewBindings.findChildViewById(rootView, id);
      if (importBtnIcon == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root type makes bind
      // throw ClassCastException instead.
      return new IconLayoutBinding((RelativeLayout) rootView, backPressIcon, bgTabLayoutIcon,
          bgViewPagerIcon, importBtnIcon, toolbar);
    }
    // Converts the numeric id into its full resource name for the message; if both bgTabLayoutIcon
    // and toolbar were missing, only bgTabLayoutIcon is reported, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
