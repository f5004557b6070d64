/*
 * Exposes the content_home layout through data binding rather than plain view binding: five final
 * view fields and two static factories. Both factories go through ViewDataBinding using
 * DataBindingUtil's default component. The abstract class is instantiated only by a concrete
 * subclass that the data binding library selects for R.layout.content_home. The constructor
 * forwards its bookkeeping arguments to ViewDataBinding and then stores the views.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.dorlavia.logomaker.R;

/**
 * Data binding for content_home, included by activity_home_screen as its contentHome.
 */
public abstract class ContentHomeBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final ImageView menuOpen;

  @NonNull
  public final ImageView proIcon;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout topBar;

  protected ContentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPager2 viewPager, ImageView menuOpen, ImageView proIcon, TextView title,
      RelativeLayout topBar) {
    // The component, root and local field count go to ViewDataBinding before the views are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.viewPager = viewPager;
    this.menuOpen = menuOpen;
    this.proIcon = proIcon;
    this.title = title;
    this.topBar = topBar;
  }

  @NonNull
  public static ContentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflateInternal inflates R.layout.content_home into parent and returns the binding the
    // library created for it.
    return ViewDataBinding.<ContentHomeBinding>inflateInternal(inflater, R.layout.content_home, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ContentHomeBinding bind(@NonNull View rootView) {
    // The cast relies on the library returning the binding registered for R.layout.content_home
    // for this root.
    return (ContentHomeBinding)bind(DataBindingUtil.getDefaultComponent(), rootView, R.layout.content_home);
  }
}
