/*
 * Declares the data-binding type for activity_download_logo: one final reference per view with an
 * ID, filled in by a concrete subclass through the protected constructor. The static inflate and
 * bind methods never construct that subclass themselves. They pass the layout resource to
 * ViewDataBinding, which builds the matching implementation and returns it cast to this type. Each
 * non-deprecated overload supplies DataBindingUtil's default component and forwards to a
 * deprecated overload that takes the component explicitly.
 */
package com.dorlavia.logomaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorlavia.logomaker.R;
import com.google.android.material.button.MaterialButton;

/**
 * Abstract, so callers work with the view fields while the data binding library supplies the
 * instance. Every field is final and set once in the constructor.
 */
public abstract class ActivityDownloadLogoBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout appBar;

  @NonNull
  public final ImageView facebook;

  @NonNull
  public final TextView format;

  @NonNull
  public final ImageView instagram;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView linkedin;

  @NonNull
  public final ImageView lockedImage;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView quality;

  @NonNull
  public final RadioGroup radioFormatGroup;

  @NonNull
  public final RadioGroup radioResolutionGroup;

  @NonNull
  public final AppCompatRadioButton rbHigh;

  @NonNull
  public final AppCompatRadioButton rbJPG;

  @NonNull
  public final AppCompatRadioButton rbLow;

  @NonNull
  public final AppCompatRadioButton rbMax;

  @NonNull
  public final AppCompatRadioButton rbMedium;

  @NonNull
  public final AppCompatRadioButton rbPNG;

  @NonNull
  public final AppCompatRadioButton rbTransprent;

  @NonNull
  public final MaterialButton saveBtn;

  @NonNull
  public final ImageView share;

  @NonNull
  public final LinearLayout tabHigh;

  @NonNull
  public final LinearLayout tabJPG;

  @NonNull
  public final LinearLayout tabLow;

  @NonNull
  public final LinearLayout tabMax;

  @NonNull
  public final LinearLayout tabMedium;

  /**
   * The only tab field typed as FrameLayout; the other tab fields are LinearLayout.
   */
  @NonNull
  public final FrameLayout tabNative;

  @NonNull
  public final LinearLayout tabPNG;

  @NonNull
  public final LinearLayout tabTransprent;

  @NonNull
  public final ImageView tapToRemove;

  @NonNull
  public final TextView tvHigh;

  @NonNull
  public final TextView tvJPG;

  @NonNull
  public final TextView tvLow;

  @NonNull
  public final TextView tvMax;

  @NonNull
  public final TextView tvMedium;

  @NonNull
  public final TextView tvPNG;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTransparent;

  @NonNull
  public final ImageView twitter;

  @NonNull
  public final ImageView whatsapp;

  /**
   * Parameters come in alphabetical order of field name, not layout order. A subclass must pass
   * views in exactly this order, or they land in the wrong fields.
   */
  protected ActivityDownloadLogoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout appBar, ImageView facebook, TextView format, ImageView instagram,
      ImageView ivBack, ImageView linkedin, ImageView lockedImage, ProgressBar progress,
      TextView quality, RadioGroup radioFormatGroup, RadioGroup radioResolutionGroup,
      AppCompatRadioButton rbHigh, AppCompatRadioButton rbJPG, AppCompatRadioButton rbLow,
      AppCompatRadioButton rbMax, AppCompatRadioButton rbMedium, AppCompatRadioButton rbPNG,
      AppCompatRadioButton rbTransprent, MaterialButton saveBtn, ImageView share,
      LinearLayout tabHigh, LinearLayout tabJPG, LinearLayout tabLow, LinearLayout tabMax,
      LinearLayout tabMedium, FrameLayout tabNative, LinearLayout tabPNG, LinearLayout tabTransprent,
      ImageView tapToRemove, TextView tvHigh, TextView tvJPG, TextView tvLow, TextView tvMax,
      TextView tvMedium, TextView tvPNG, TextView tvTitle, TextView tvTransparent, ImageView twitter,
      ImageView whatsapp) {
    // _localFieldCount tells the base class how many observable fields to track, and _root is the
    // inflated layout root.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.facebook = facebook;
    this.format = format;
    this.instagram = instagram;
    this.ivBack = ivBack;
    this.linkedin = linkedin;
    this.lockedImage = lockedImage;
    this.progress = progress;
    this.quality = quality;
    this.radioFormatGroup = radioFormatGroup;
    this.radioResolutionGroup = radioResolutionGroup;
    this.rbHigh = rbHigh;
    this.rbJPG = rbJPG;
    this.rbLow = rbLow;
    this.rbMax = rbMax;
    this.rbMedium = rbMedium;
    this.rbPNG = rbPNG;
    this.rbTransprent = rbTransprent;
    this.saveBtn = saveBtn;
    this.share = share;
    this.tabHigh = tabHigh;
    this.tabJPG = tabJPG;
    this.tabLow = tabLow;
    this.tabMax = tabMax;
    this.tabMedium = tabMedium;
    this.tabNative = tabNative;
    this.tabPNG = tabPNG;
    this.tabTransprent = tabTransprent;
    this.tapToRemove = tapToRemove;
    this.tvHigh = tvHigh;
    this.tvJPG = tvJPG;
    this.tvLow = tvLow;
    this.tvMax = tvMax;
    this.tvMedium = tvMedium;
    this.tvPNG = tvPNG;
    this.tvTitle = tvTitle;
    this.tvTransparent = tvTransparent;
    this.twitter = twitter;
    this.whatsapp = whatsapp;
  }

  @NonNull
  public static ActivityDownloadLogoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form with the default component; when attachToRoot is true the new
    // tree is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDownloadLogoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_download_logo through the library, which maps the layout to its
    // concrete binding class and returns it cast to this type.
    return ViewDataBinding.<ActivityDownloadLogoBinding>inflateInternal(inflater, R.layout.activity_download_logo, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDownloadLogoBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with the default component, so the layout's root gets no layout params
    // from a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDownloadLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent with attach set to false, so the returned binding's root stays
    // free-standing until the caller adds it to a parent.
    return ViewDataBinding.<ActivityDownloadLogoBinding>inflateInternal(inflater, R.layout.activity_download_logo, null, false, component);
  }

  public static ActivityDownloadLogoBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDownloadLogoBinding bind(@NonNull View view, @Nullable Object component) {
    // Calls ViewDataBinding's three-argument bind, which uses the layout ID to build the matching
    // binding. The cast assumes the view was inflated from activity_download_logo.
    return (ActivityDownloadLogoBinding)bind(component, view, R.layout.activity_download_logo);
  }
}
