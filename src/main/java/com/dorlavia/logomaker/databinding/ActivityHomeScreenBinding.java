/*
 * Declares the data-binding type for activity_home_screen: final references to the screen's views,
 * set by a subclass through the protected constructor. Its static inflate and bind methods
 * delegate to ViewDataBinding with this layout's ID. Unlike the other fields, contentHome is
 * itself a binding, ContentHomeBinding, for a layout included in this one, so its views are
 * reached through it rather than directly.
 */
package com.dorlavia.logomaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorlavia.logomaker.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.makeramen.roundedimageview.RoundedImageView;

public abstract class ActivityHomeScreenBinding extends ViewDataBinding {
  @NonNull
  public final BottomNavigationView bottomNavigationView;

  /**
   * A nested binding rather than a view; its own fields hold the included layout's views.
   */
  @NonNull
  public final ContentHomeBinding contentHome;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final TextView headline;

  @NonNull
  public final RoundedImageView logo;

  @NonNull
  public final RelativeLayout premiumContainer;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final View transparrent;

  @NonNull
  public final MaterialButton upgrade;

  /**
   * Parameters follow alphabetical field order, and a subclass must pass them in exactly this
   * order.
   */
  protected ActivityHomeScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BottomNavigationView bottomNavigationView, ContentHomeBinding contentHome,
      FloatingActionButton fab, TextView headline, RoundedImageView logo,
      RelativeLayout premiumContainer, TextView subTitle, View transparrent,
      MaterialButton upgrade) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomNavigationView = bottomNavigationView;
    this.contentHome = contentHome;
    this.fab = fab;
    this.headline = headline;
    this.logo = logo;
    this.premiumContainer = premiumContainer;
    this.subTitle = subTitle;
    this.transparrent = transparrent;
    this.upgrade = upgrade;
  }

  @NonNull
  public static ActivityHomeScreenBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component. The parameter named root is the parent to attach
    // to, not the layout root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHomeScreenBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_home_screen through the library, which builds the concrete
    // binding and returns it as this type.
    return ViewDataBinding.<ActivityHomeScreenBinding>inflateInternal(inflater, R.layout.activity_home_screen, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHomeScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHomeScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach set to false leaves the result unattached.
    return ViewDataBinding.<ActivityHomeScreenBinding>inflateInternal(inflater, R.layout.activity_home_screen, null, false, component);
  }

  public static ActivityHomeScreenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHomeScreenBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from activity_home_screen.
    return (ActivityHomeScreenBinding)bind(component, view, R.layout.activity_home_screen);
  }
}
