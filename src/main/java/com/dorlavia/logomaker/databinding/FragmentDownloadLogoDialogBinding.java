package com.dorlavia.logomaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorlavia.logomaker.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

/**
 * Holds one typed reference for each of the 21 required ids in fragment_download_logo_dialog. bind
 * builds an instance only after all 21 were found, so every public field is non-null for the
 * object's whole lifetime.
 */
public final class FragmentDownloadLogoDialogBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton best100;

  @NonNull
  public final ImageView facebook;

  @NonNull
  public final TextView format;

  @NonNull
  public final MaterialButton high75;

  @NonNull
  public final ImageView instagram;

  @NonNull
  public final RadioButton jpg;

  @NonNull
  public final ImageView linkedin;

  @NonNull
  public final ImageView lockedImage;

  @NonNull
  public final MaterialButton medium60;

  @NonNull
  public final RadioButton pdf;

  @NonNull
  public final RadioButton png;

  @NonNull
  public final TextView quality;

  @NonNull
  public final RadioGroup radioGroupFormat;

  @NonNull
  public final MaterialButton saveBtn;

  @NonNull
  public final ImageView share;

  @NonNull
  public final ImageView tapToRemove;

  @NonNull
  public final MaterialButtonToggleGroup toggleButton;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final RadioButton transparent;

  @NonNull
  public final ImageView twitter;

  @NonNull
  public final ImageView whatsapp;

  /**
   * Private so instances come only from bind, which has already null-checked every argument.
   */
  private FragmentDownloadLogoDialogBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton best100, @NonNull ImageView facebook, @NonNull TextView format,
      @NonNull MaterialButton high75, @NonNull ImageView instagram, @NonNull RadioButton jpg,
      @NonNull ImageView linkedin, @NonNull ImageView lockedImage, @NonNull MaterialButton medium60,
      @NonNull RadioButton pdf, @NonNull RadioButton png, @NonNull TextView quality,
      @NonNull RadioGroup radioGroupFormat, @NonNull MaterialButton saveBtn,
      @NonNull ImageView share, @NonNull ImageView tapToRemove,
      @NonNull MaterialButtonToggleGroup toggleButton, @NonNull MaterialToolbar toolbar,
      @NonNull RadioButton transparent, @NonNull ImageView twitter, @NonNull ImageView whatsapp) {
    this.rootView = rootView;
    this.best100 = best100;
    this.facebook = facebook;
    this.format = format;
    this.high75 = high75;
    this.instagram = instagram;
    this.jpg = jpg;
    this.linkedin = linkedin;
    this.lockedImage = lockedImage;
    this.medium60 = medium60;
    this.pdf = pdf;
    this.png = png;
    this.quality = quality;
    this.radioGroupFormat = radioGroupFormat;
    this.saveBtn = saveBtn;
    this.share = share;
    this.tapToRemove = tapToRemove;
    this.toggleButton = toggleButton;
    this.toolbar = toolbar;
    this.transparent = transparent;
    this.twitter = twitter;
    this.whatsapp = whatsapp;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_* attributes have nothing to be resolved against, and the
   * view is left unattached.
   */
  @NonNull
  public static FragmentDownloadLogoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDownloadLogoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even when not attaching so the inflater can build the root's layout
    // params from it. Attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_download_logo_dialog, parent, false);
    // When attachToParent is true, parent must be non-null, or addView ends in a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires the root of this layout. A different view either fails a lookup below or fails the
   * NestedScrollView cast with ClassCastException.
   */
  @NonNull
  public static FragmentDownloadLogoDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so on a break it still holds the id that was not found.
    // Lookups run in field order, and only the first absent view is reported.
    missingId: {
      id = R.id.best100;
      // The generic lookup returns whatever view carries this id. A view of another class here
      // throws ClassCastException rather than giving null.
      MaterialButton best100 = ViewBindings.findChildViewById(rootView, id);
      if (best100 == null) {
        break missingId;
      }

      id = R.id.facebook;
      ImageView facebook = ViewBindings.findChildViewById(rootView, id);
      if (facebook == null) {
        break missingId;
      }

      id = R.id.format;
      TextView format = ViewBindings.findChildViewById(rootView, id);
      if (format == null) {
        break missingId;
      }

      id = R.id.high75;
      MaterialButton high75 = ViewBindings.findChildViewById(rootView, id);
      if (high75 == null) {
        break missingId;
      }

      id = R.id.instagram;
      ImageView instagram = ViewBindings.findChildViewById(rootView, id);
      if (instagram == null) {
        break missingId;
      }

      id = R.id.jpg;
      RadioButton jpg = ViewBindings.findChildViewById(rootView, id);
      if (jpg == null) {
        break missingId;
      }

      id = R.id.linkedin;
      ImageView linkedin = ViewBindings.findChildViewById(rootView, id);
      if (linkedin == null) {
        break missingId;
      }

      id = R.id.locked_image;
      ImageView lockedImage = ViewBindings.findChildViewById(rootView, id);
      if (lockedImage == null) {
        break missingId;
      }

      id = R.id.medium60;
      MaterialButton medium60 = ViewBindings.findChildViewById(rootView, id);
      if (medium60 == null) {
        break missingId;
      }

      id = R.id.pdf;
      RadioButton pdf = ViewBindings.findChildViewById(rootView, id);
      if (pdf == null) {
        break missingId;
      }

      id = R.id.png;
      RadioButton png = ViewBindings.findChildViewById(rootView, id);
      if (png == null) {
        break missingId;
      }

      id = R.id.quality;
      TextView quality = ViewBindings.findChildViewById(rootView, id);
      if (quality == null) {
        break missingId;
      }

      id = R.id.radioGroupFormat;
      RadioGroup radioGroupFormat = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupFormat == null) {
        break missingId;
      }

      id = R.id.save_btn;
      MaterialButton saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.share;
      ImageView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.tapToRemove;
      ImageView tapToRemove = ViewBindings.findChildViewById(rootView, id);
      if (tapToRemove == null) {
        break missingId;
      }

      id = R.id.toggleButton;
      MaterialButtonToggleGroup toggleButton = ViewBindings.findChildViewById(rootView, id);
      if (toggleButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.transparent;
      RadioButton transparent = ViewBindings.findChildViewById(rootView, id);
      if (transparent == null) {
        break missingId;
      }

      id = R.id.twitter;
      ImageView twitter = ViewBindings.findChildViewById(rootView, id);
      if (twitter == null) {
        break missingId;
      }

      id = R.id.whatsapp;
      ImageView whatsapp = ViewBindings.findChildViewById(rootView, id);
      if (whatsapp == null) {
        break missingId;
      }

      // Reached only when all 21 lookups succeeded.
      return new FragmentDownloadLogoDialogBinding((NestedScrollView) rootView, best100, facebook,
          format, high75, instagram, jpg, linkedin, lockedImage, medium60, pdf, png, quality,
          radioGroupFormat, saveBtn, share, tapToRemove, toggleButton, toolbar, transparent, twitter,
          whatsapp);
    }
    // Turns the int id into its full resource name, one ending in id/save_btn for example, so the
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers of bind need no handler. A layout missing any required id fails at
    // bind time rather than on first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
