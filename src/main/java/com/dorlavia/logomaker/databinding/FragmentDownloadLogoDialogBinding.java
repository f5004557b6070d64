/*
 * Holds typed references to the views of the fragment_download_logo_dialog layout so callers can
 * reach them without findViewById. The static inflate creates the view tree and its binding in one
 * step, while bind builds a binding for a tree already inflated from the same layout. Both go
 * through ViewDataBinding with the default binding component. The class is abstract, so instances
 * come only from a subclass that passes every view into the protected constructor.
 */
package com.dorlavia.logomaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorlavia.logomaker.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

/**
 * Binding of fragment_download_logo_dialog, the download dialog the editor opens: preview,
 * quality and format tabs, save, share targets and the banner container.
 */
public abstract class FragmentDownloadLogoDialogBinding extends ViewDataBinding {
  /**
   * Fields follow the alphabetical order of their names, so related views such as the facebook,
   * instagram, linkedin, share, twitter and whatsapp image views are spread through the list.
   */
  @NonNull
  public final ImageView facebook;

  @NonNull
  public final ImageView instagram;

  @NonNull
  public final ImageView linkedin;

  @NonNull
  public final ImageView lockedImage;

  @NonNull
  public final ProgressBar progress;

  /**
   * The options come as sets of three views sharing a suffix: a LinearLayout tab*, a RadioButton
   * rb* and a TextView tv*, for High, JPG, Low, Max, Medium and PNG. The transparent set spells
   * its tab and radio button Transprent but its text view tvTransparent, so code that builds names
   * from one suffix must allow for that.
   */
  @NonNull
  public final RadioButton rbHigh;

  @NonNull
  public final RadioButton rbJPG;

  @NonNull
  public final RadioButton rbLow;

  @NonNull
  public final RadioButton rbMax;

  @NonNull
  public final RadioButton rbMedium;

  @NonNull
  public final RadioButton rbPNG;

  @NonNull
  public final RadioButton rbTransprent;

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
   * tabNative is a FrameLayout and has no rb or tv partner, so it is not part of the option sets.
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
  public final MaterialToolbar toolbar;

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
  public final TextView tvTransparent;

  @NonNull
  public final ImageView twitter;

  @NonNull
  public final ImageView whatsapp;

  protected FragmentDownloadLogoDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView facebook, ImageView instagram, ImageView linkedin, ImageView lockedImage,
      ProgressBar progress, RadioButton rbHigh, RadioButton rbJPG, RadioButton rbLow,
      RadioButton rbMax, RadioButton rbMedium, RadioButton rbPNG, RadioButton rbTransprent,
      MaterialButton saveBtn, ImageView share, LinearLayout tabHigh, LinearLayout tabJPG,
      LinearLayout tabLow, LinearLayout tabMax, LinearLayout tabMedium, FrameLayout tabNative,
      LinearLayout tabPNG, LinearLayout tabTransprent, ImageView tapToRemove,
      MaterialToolbar toolbar, TextView tvHigh, TextView tvJPG, TextView tvLow, TextView tvMax,
      TextView tvMedium, TextView tvPNG, TextView tvTransparent, ImageView twitter,
      ImageView whatsapp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.facebook = facebook;
    this.instagram = instagram;
    this.linkedin = linkedin;
    this.lockedImage = lockedImage;
    this.progress = progress;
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
    this.toolbar = toolbar;
    this.tvHigh = tvHigh;
    this.tvJPG = tvJPG;
    this.tvLow = tvLow;
    this.tvMax = tvMax;
    this.tvMedium = tvMedium;
    this.tvPNG = tvPNG;
    this.tvTransparent = tvTransparent;
    this.twitter = twitter;
    this.whatsapp = whatsapp;
  }

  @NonNull
  public static FragmentDownloadLogoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates the layout through ViewDataBinding, which adds the result to root only when
    // attachToRoot is true; a null root gives a view with no parent.
    return ViewDataBinding.<FragmentDownloadLogoDialogBinding>inflateInternal(inflater, R.layout.fragment_download_logo_dialog, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentDownloadLogoDialogBinding bind(@NonNull View view) {
    // Looks up the binding for the fragment_download_logo_dialog layout id and casts it, so the
    // view should come from that layout.
    return (FragmentDownloadLogoDialogBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_download_logo_dialog);
  }
}
