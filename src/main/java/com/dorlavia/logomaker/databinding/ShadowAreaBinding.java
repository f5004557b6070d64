/*
 * Wraps an inflated shadow_area view tree and holds typed references to twelve of its children:
 * five RelativeLayouts, four SeekBars, two TextViews and one RecyclerView, plus the RelativeLayout
 * root. Either inflate overload inflates the layout and passes the resulting view to bind. bind
 * looks up each child by id in a fixed order. It builds an instance through the private
 * constructor only when every lookup returns a view, and otherwise throws.
 */
package com.dorlavia.logomaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorlavia.logomaker.R;

public final class ShadowAreaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout anglesArea;

  @NonNull
  public final RelativeLayout blur;

  @NonNull
  public final SeekBar blurSee;

  @NonNull
  public final RecyclerView itemListRecycler;

  @NonNull
  public final RelativeLayout items;

  @NonNull
  public final RelativeLayout opacity;

  @NonNull
  public final SeekBar opacitySeekbar;

  @NonNull
  public final RelativeLayout shadowColor;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleY;

  @NonNull
  public final SeekBar xArea;

  @NonNull
  public final SeekBar yArea;

  /**
   * Private, so instances only come from bind, and only after every view was found non-null; that
   * is what keeps the NonNull annotations on the public fields true.
   */
  private ShadowAreaBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout anglesArea,
      @NonNull RelativeLayout blur, @NonNull SeekBar blurSee,
      @NonNull RecyclerView itemListRecycler, @NonNull RelativeLayout items,
      @NonNull RelativeLayout opacity, @NonNull SeekBar opacitySeekbar,
      @NonNull RelativeLayout shadowColor, @NonNull TextView title, @NonNull TextView titleY,
      @NonNull SeekBar xArea, @NonNull SeekBar yArea) {
    this.rootView = rootView;
    this.anglesArea = anglesArea;
    this.blur = blur;
    this.blurSee = blurSee;
    this.itemListRecycler = itemListRecycler;
    this.items = items;
    this.opacity = opacity;
    this.opacitySeekbar = opacitySeekbar;
    this.shadowColor = shadowColor;
    this.title = title;
    this.titleY = titleY;
    this.xArea = xArea;
    this.yArea = yArea;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShadowAreaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShadowAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can still derive the root's
    // layout params from it, while attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.shadow_area, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, so a caller asking to attach must supply a
      // non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShadowAreaBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; after a break it still names the view that was not
    // found, and the code after the block turns it into the error message.
    int id;
    // The first null lookup leaves the labeled block, so later ids are never searched; for
    // example, if angles_area and blur exist but blur_see does not, id stays R.id.blur_see and the
    // exception names blur_see.
    missingId: {
      id = R.id.angles_area;
      RelativeLayout anglesArea = ViewBindings.findChildViewById(rootView, id);
      if (anglesArea == null) {
        break missingId;
      }

      id = R.id.blur;
      RelativeLayout blur = ViewBindings.findChildViewById(rootView, id);
      if (blur == null) {
        break missingId;
      }

      id = R.id.blur_see;
      SeekBar blurSee = ViewBindings.findChildViewById(rootView, id);
      if (blurSee == null) {
        break missingId;
      }

      id = R.id.item_list_recycler;
      RecyclerView itemListRecycler = ViewBindings.findChildViewById(rootView, id);
      if (itemListRecycler == null) {
        break missingId;
      }

      id = R.id.items;
      RelativeLayout items = ViewBindings.findChildViewById(rootView, id);
      if (items == null) {
        break missingId;
      }

      id = R.id.opacity;
      RelativeLayout opacity = ViewBindings.findChildViewById(rootView, id);
      if (opacity == null) {
        break missingId;
      }

      id = R.id.opacity_seekbar;
      SeekBar opacitySeekbar = ViewBindings.findChildViewById(rootView, id);
      if (opacitySeekbar == null) {
        break missingId;
      }

      id = R.id.shadow_color;
      RelativeLayout shadowColor = ViewBindings.findChildViewById(rootView, id);
      if (shadowColor == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_y;
      TextView titleY = ViewBindings.findChildViewById(rootView, id);
      if (titleY == null) {
        break missingId;
      }

      id = R.id.x_area;
      SeekBar xArea = ViewBindings.findChildViewById(rootView, id);
      if (xArea == null) {
        break missingId;
      }

      id = R.id.y_area;
      SeekBar yArea = ViewBindings.findChildViewById(rootView, id);
      if (yArea == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned views; the root cast throws
      // ClassCastException if the view passed in is not a RelativeLayout.
      return new ShadowAreaBinding((RelativeLayout) rootView, anglesArea, blur, blurSee,
          itemListRecycler, items, opacity, opacitySeekbar, shadowColor, title, titleY, xArea,
          yArea);
    }
    // Resolves the integer id to its full resource name, so the exception text names the view
    // instead of showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
