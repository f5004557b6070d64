/*
 * Holds the fragment_logos views in a ViewDataBinding: a FrameLayout, a TabLayout and a ViewPager,
 * each final and set once by the protected constructor. inflate builds the tree and its binding
 * together, and bind wraps an existing tree; both delegate to ViewDataBinding with the default
 * component.
 */
package com.dorlavia.logomaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.dorlavia.logomaker.R;
import com.google.android.material.tabs.TabLayout;

/**
 * All three fields are non-null. bind builds the object only once tabNative, bgTabLayout and
 * bgViewPager have all been found.
 */
public abstract class FragmentLogosBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout tabNative;

  @NonNull
  public final TabLayout bgTabLayout;

  @NonNull
  public final ViewPager bgViewPager;

  protected FragmentLogosBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout tabNative, TabLayout bgTabLayout, ViewPager bgViewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabNative = tabNative;
    this.bgTabLayout = bgTabLayout;
    this.bgViewPager = bgViewPager;
  }

  @NonNull
  public static FragmentLogosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null; the tree is added to root only when attachToRoot is true.
    return ViewDataBinding.<FragmentLogosBinding>inflateInternal(inflater, R.layout.fragment_logos, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentLogosBinding bind(@NonNull View view) {
    // The view should come from fragment_logos, since the binding is looked up by that layout id
    // and then cast.
    return (FragmentLogosBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_logos);
  }
}
