/*
 * Holds typed references to the views of the view_logo_controls layout, so callers reach them as
 * fields instead of repeating id lookups. Both inflate overloads end in bind, which finds each
 * required child by id and passes all of them to the private constructor, so an instance exists
 * only once every field has been found. A failed lookup stops the search at that id and turns it
 * into a NullPointerException naming the resource. The layout root must be a ConstraintLayout,
 * because bind casts it before building the object, and getRoot hands that same root back.
 */
package com.dorlavia.logomaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorlavia.logomaker.R;
import com.dorlavia.logomaker.customClasses.CircularRulerView;
import com.dorlavia.logomaker.customClasses.CustomPaletteView;
import com.dorlavia.logomaker.customClasses.RulerView;

/**
 * Implementing ViewBinding lets code that only knows the interface still reach the root through
 * getRoot.
 */
public final class ViewLogoControlsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; typed as ConstraintLayout to match the cast
   * made in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowControlDown;

  @NonNull
  public final ImageView arrowControlLeft;

  @NonNull
  public final ImageView arrowControlRight;

  @NonNull
  public final ImageView arrowControlUp;

  @NonNull
  public final RecyclerView bottomControlsLogo;

  @NonNull
  public final ImageView chooseOverlay;

  @NonNull
  public final FrameLayout color;

  @NonNull
  public final CustomPaletteView customPaletteViewLogo;

  @NonNull
  public final LinearLayout fontEffectsOpacity;

  @NonNull
  public final LinearLayout fontEffectsShadow;

  @NonNull
  public final ImageView importOverlay;

  @NonNull
  public final CircularRulerView logoCircularRulerView;

  @NonNull
  public final RulerView logoRulerView;

  @NonNull
  public final ImageView noneOverlay;

  @NonNull
  public final FrameLayout nudge;

  @NonNull
  public final FrameLayout opacity;

  @NonNull
  public final RecyclerView overlayRecycler;

  @NonNull
  public final FrameLayout rotationLayout;

  @NonNull
  public final ImageView roundView1Logo;

  /**
   * Declared as plain View rather than ImageView, as are the next two fields, so callers get only
   * View methods unless they cast.
   */
  @NonNull
  public final View roundView2Logo;

  @NonNull
  public final View roundView3Logo;

  @NonNull
  public final View roundView4Logo;

  @NonNull
  public final ImageView roundView5Logo;

  @NonNull
  public final ImageView roundView6Logo;

  @NonNull
  public final ImageView roundView7Logo;

  @NonNull
  public final SeekBar seekBarOpacity;

  @NonNull
  public final SeekBar seekbarYShadow;

  @NonNull
  public final FrameLayout shadow;

  @NonNull
  public final FrameLayout size;

  @NonNull
  public final TextView textOpacity;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * parameters arrive in the same order as the field declarations.
   */
  private ViewLogoControlsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrowControlDown, @NonNull ImageView arrowControlLeft,
      @NonNull ImageView arrowControlRight, @NonNull ImageView arrowControlUp,
      @NonNull RecyclerView bottomControlsLogo, @NonNull ImageView chooseOverlay,
      @NonNull FrameLayout color, @NonNull CustomPaletteView customPaletteViewLogo,
      @NonNull LinearLayout fontEffectsOpacity, @NonNull LinearLayout fontEffectsShadow,
      @NonNull ImageView importOverlay, @NonNull CircularRulerView logoCircularRulerView,
      @NonNull RulerView logoRulerView, @NonNull ImageView noneOverlay, @NonNull FrameLayout nudge,
      @NonNull FrameLayout opacity, @NonNull RecyclerView overlayRecycler,
      @NonNull FrameLayout rotationLayout, @NonNull ImageView roundView1Logo,
      @NonNull View roundView2Logo, @NonNull View roundView3Logo, @NonNull View roundView4Logo,
      @NonNull ImageView roundView5Logo, @NonNull ImageView roundView6Logo,
      @NonNull ImageView roundView7Logo, @NonNull SeekBar seekBarOpacity,
      @NonNull SeekBar seekbarYShadow, @NonNull FrameLayout shadow, @NonNull FrameLayout size,
      @NonNull TextView textOpacity) {
    this.rootView = rootView;
    this.arrowControlDown = arrowControlDown;
    this.arrowControlLeft = arrowControlLeft;
    this.arrowControlRight = arrowControlRight;
    this.arrowControlUp = arrowControlUp;
    this.bottomControlsLogo = bottomControlsLogo;
    this.chooseOverlay = chooseOverlay;
    this.color = color;
    this.customPaletteViewLogo = customPaletteViewLogo;
    this.fontEffectsOpacity = fontEffectsOpacity;
    this.fontEffectsShadow = fontEffectsShadow;
    this.importOverlay = importOverlay;
    this.logoCircularRulerView = logoCircularRulerView;
    this.logoRulerView = logoRulerView;
    this.noneOverlay = noneOverlay;
    this.nudge = nudge;
    this.opacity = opacity;
    this.overlayRecycler = overlayRecycler;
    this.rotationLayout = rotationLayout;
    this.roundView1Logo = roundView1Logo;
    this.roundView2Logo = roundView2Logo;
    this.roundView3Logo = roundView3Logo;
    this.roundView4Logo = roundView4Logo;
    this.roundView5Logo = roundView5Logo;
    this.roundView6Logo = roundView6Logo;
    this.roundView7Logo = roundView7Logo;
    this.seekBarOpacity = seekBarOpacity;
    this.seekbarYShadow = seekbarYShadow;
    this.shadow = shadow;
    this.size = size;
    this.textOpacity = textOpacity;
  }

  /**
   * Returns the stored root itself, and the narrowed return type lets callers use ConstraintLayout
   * methods without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflating with no parent means the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ViewLogoControlsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLogoControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout root itself rather
    // than the parent; passing parent still lets it build layout params for that root.
    View root = inflater.inflate(R.layout.view_logo_controls, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly and a null parent would throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a view is missing the exception is thrown while the root
    // is already inside parent.
    return bind(root);
  }

  @NonNull
  public static ViewLogoControlsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step assigns id before searching, so after a break id holds the first view that was not
    // found; lookup order decides which id gets reported. Example: if both nudge and shadow are
    // absent, nudge is checked first and only its name appears in the message.
    missingId: {
      id = R.id.arrow_control_down;
      // The declared type of the local picks the generic result type, so a view that has the right
      // id but a different class fails here with a ClassCastException rather than the missing-view
      // error.
      ImageView arrowControlDown = ViewBindings.findChildViewById(rootView, id);
      if (arrowControlDown == null) {
        break missingId;
      }

      id = R.id.arrow_control_left;
      ImageView arrowControlLeft = ViewBindings.findChildViewById(rootView, id);
      if (arrowControlLeft == null) {
        break missingId;
      }

      id = R.id.arrow_control_right;
      ImageView arrowControlRight = ViewBindings.findChildViewById(rootView, id);
      if (arrowControlRight == null) {
        break missingId;
      }

      id = R.id.arrow_control_up;
      ImageView arrowControlUp = ViewBindings.findChildViewById(rootView, id);
      if (arrowControlUp == null) {
        break missingId;
      }

      id = R.id.bottom_controls_logo;
      RecyclerView bottomControlsLogo = ViewBindings.findChildViewById(rootView, id);
      if (bottomControlsLogo == null) {
        break missingId;
      }

      id = R.id.choose_overlay;
      ImageView chooseOverlay = ViewBindings.findChildViewById(rootView, id);
      if (chooseOverlay == null) {
        break missingId;
      }

      id = R.id.color;
      FrameLayout color = ViewBindings.findChildViewById(rootView, id);
      if (color == null) {
        break missingId;
      }

      id = R.id.customPaletteView_logo;
      CustomPaletteView customPaletteViewLogo = ViewBindings.findChildViewById(rootView, id);
      if (customPaletteViewLogo == null) {
        break missingId;
      }

      id = R.id.font_effects_opacity;
      LinearLayout fontEffectsOpacity = ViewBindings.findChildViewById(rootView, id);
      if (fontEffectsOpacity == null) {
        break missingId;
      }

      id = R.id.font_effects_shadow;
      LinearLayout fontEffectsShadow = ViewBindings.findChildViewById(rootView, id);
      if (fontEffectsShadow == null) {
        break missingId;
      }

      id = R.id.import_overlay;
      ImageView importOverlay = ViewBindings.findChildViewById(rootView, id);
      if (importOverlay == null) {
        break missingId;
      }

      id = R.id.logo_circularRulerView;
      CircularRulerView logoCircularRulerView = ViewBindings.findChildViewById(rootView, id);
      if (logoCircularRulerView == null) {
        break missingId;
      }

      id = R.id.logo_rulerView;
      RulerView logoRulerView = ViewBindings.findChildViewById(rootView, id);
      if (logoRulerView == null) {
        break missingId;
      }

      id = R.id.none_overlay;
      ImageView noneOverlay = ViewBindings.findChildViewById(rootView, id);
      if (noneOverlay == null) {
        break missingId;
      }

      id = R.id.nudge;
      FrameLayout nudge = ViewBindings.findChildViewById(rootView, id);
      if (nudge == null) {
        break missingId;
      }

      id = R.id.opacity;
      FrameLayout opacity = ViewBindings.findChildViewById(rootView, id);
      if (opacity == null) {
        break missingId;
      }

      id = R.id.overlay_recycler;
      RecyclerView overlayRecycler = ViewBindings.findChildViewById(rootView, id);
      if (overlayRecycler == null) {
        break missingId;
      }

      id = R.id.rotation_layout;
      FrameLayout rotationLayout = ViewBindings.findChildViewById(rootView, id);
      if (rotationLayout == null) {
        break missingId;
      }

      id = R.id.roundView1_logo;
      ImageView roundView1Logo = ViewBindings.findChildViewById(rootView, id);
      if (roundView1Logo == null) {
        break missingId;
      }

      id = R.id.roundView2_logo;
      View roundView2Logo = ViewBindings.findChildViewById(rootView, id);
      if (roundView2Logo == null) {
        break missingId;
      }

      id = R.id.roundView3_logo;
      View roundView3Logo = ViewBindings.findChildViewById(rootView, id);
      if (roundView3Logo == null) {
        break missingId;
      }

      id = R.id.roundView4_logo;
      View roundView4Logo = ViewBindings.findChildViewById(rootView, id);
      if (roundView4Logo == null) {
        break missingId;
      }

      id = R.id.roundView5_logo;
      ImageView roundView5Logo = ViewBindings.findChildViewById(rootView, id);
      if (roundView5Logo == null) {
        break missingId;
      }

      id = R.id.roundView6_logo;
      ImageView roundView6Logo = ViewBindings.findChildViewById(rootView, id);
      if (roundView6Logo == null) {
        break missingId;
      }

      id = R.id.roundView7_logo;
      ImageView roundView7Logo = ViewBindings.findChildViewById(rootView, id);
      if (roundView7Logo == null) {
        break missingId;
      }

      id = R.id.seek_bar_opacity;
      SeekBar seekBarOpacity = ViewBindings.findChildViewById(rootView, id);
      if (seekBarOpacity == null) {
        break missingId;
      }

      id = R.id.seekbar_y_shadow;
      SeekBar seekbarYShadow = ViewBindings.findChildViewById(rootView, id);
      if (seekbarYShadow == null) {
        break missingId;
      }

      id = R.id.shadow;
      FrameLayout shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      id = R.id.size;
      FrameLayout size = ViewBindings.findChildViewById(rootView, id);
      if (size == null) {
        break missingId;
      }

      id = R.id.text_opacity;
      TextView textOpacity = ViewBindings.findChildViewById(rootView, id);
      if (textOpacity == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast requires the layout root to be a
      // ConstraintLayout, otherwise a ClassCastException is thrown instead of a binding.
      return new ViewLogoControlsBinding((ConstraintLayout) rootView, arrowControlDown,
          arrowControlLeft, arrowControlRight, arrowControlUp, bottomControlsLogo, chooseOverlay,
          color, customPaletteViewLogo, fontEffectsOpacity, fontEffectsShadow, importOverlay,
          logoCircularRulerView, logoRulerView, noneOverlay, nudge, opacity, overlayRecycler,
          rotationLayout, roundView1Logo, roundView2Logo, roundView3Logo, roundView4Logo,
          roundView5Logo, roundView6Logo, roundView7Logo, seekBarOpacity, seekbarYShadow, shadow,
          size, textOpacity);
    }
    // getResourceName turns the int id into its package:type/entry form, for example
    // com.dorlavia.logomaker:id/nudge, so the message names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding is returned on this path; callers of either inflate or bind receive this
    // exception carrying the missing id's name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
