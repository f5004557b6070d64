/*
 * Collects the views of custom_palette_view under a LinearLayout root: a skydoves ColorPickerView,
 * its BrightnessSlideBar and a TextView named colorPicked. inflate inflates the layout and hands
 * its root to bind, which resolves the three children by id in order. bind only locates these
 * views and does not connect the slider to the picker.
 */
package com.dorlavia.logomaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorlavia.logomaker.R;
import com.skydoves.colorpickerview.ColorPickerView;
import com.skydoves.colorpickerview.sliders.BrightnessSlideBar;

@SuppressWarnings("CanBeFinal")
public final class CustomPaletteViewBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot as the LinearLayout that bind casts it to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BrightnessSlideBar brightnessSlideBar;

  @NonNull
  public final TextView colorPicked;

  @NonNull
  public final ColorPickerView customColorPickerView;

  private CustomPaletteViewBinding(@NonNull LinearLayout rootView,
      @NonNull BrightnessSlideBar brightnessSlideBar, @NonNull TextView colorPicked,
      @NonNull ColorPickerView customColorPickerView) {
    this.rootView = rootView;
    this.brightnessSlideBar = brightnessSlideBar;
    this.colorPicked = colorPicked;
    this.customColorPickerView = customColorPickerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout params from XML are not applied and it stays
   * unattached.
   */
  @NonNull
  public static CustomPaletteViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomPaletteViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false yields the layout root with parent-built layout params.
    // Attachment is a separate addView, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.custom_palette_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomPaletteViewBinding bind(@NonNull View rootView) {
    // Holds the current lookup's id; after a break it names the first missing view. For example,
    // with brightnessSlideBar found but color_picked absent, the message names color_picked.
    int id;
    missingId: {
      id = R.id.brightnessSlideBar;
      BrightnessSlideBar brightnessSlideBar = ViewBindings.findChildViewById(rootView, id);
      if (brightnessSlideBar == null) {
        break missingId;
      }

      id = R.id.color_picked;
      TextView colorPicked = ViewBindings.findChildViewById(rootView, id);
      if (colorPicked == null) {
        break missingId;
      }

      id = R.id.custom_color_picker_view;
      ColorPickerView customColorPickerView = ViewBindings.findChildViewById(rootView, id);
      if (customColorPickerView == null) {
        break missingId;
      }

      // Reached after all three lookups succeed; a root other than a LinearLayout throws
      // ClassCastException here.
      return new CustomPaletteViewBinding((LinearLayout) rootView, brightnessSlideBar, colorPicked,
          customColorPickerView);
    }
    // Resolves the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
