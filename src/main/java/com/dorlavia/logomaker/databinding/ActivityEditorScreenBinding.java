/*
 * Maps the views of the activity_editor_screen layout onto typed public final fields, so callers
 * reach each widget without their own findViewById calls and casts. Callers start with inflate,
 * which builds the view tree, or with bind when a tree already exists. inflate ends in bind, and
 * bind is the only caller of the private constructor. bind looks up each required id in a fixed
 * sequence, stops at the first one it cannot find and throws a NullPointerException naming that
 * id, so an instance exists only when every lookup succeeded. The layers_view subtree is wrapped
 * in its own LayoutLayersBinding, and the top view must be a ConstraintLayout.
 */
package com.dorlavia.logomaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorlavia.logomaker.R;
import com.dorlavia.logomaker.customClasses.CircularRulerView;
import com.dorlavia.logomaker.customClasses.LockableScrollView;
import com.dorlavia.logomaker.customClasses.LogoControlsView;
import com.dorlavia.logomaker.customClasses.RulerView;
import com.google.android.material.textfield.TextInputEditText;
import com.skydoves.colorpickerview.ColorPickerView;

/**
 * Implements ViewBinding, whose one required method is getRoot; everything else here is fields set
 * once plus the static factories. Adding a view means keeping four places in step: a field, a
 * constructor parameter in the matching position, its assignment, and a lookup plus argument in
 * bind. Missing any one of them either fails to compile or leaves a field bound to the wrong view.
 */
public final class ActivityEditorScreenBinding implements ViewBinding {
  @NonNull
  public final ImageView addMoreFonts;

  @NonNull
  public final RelativeLayout addNewText;

  @NonNull
  public final TextInputEditText addText;

  @NonNull
  public final TextView addTextTitle;

  @NonNull
  public final RelativeLayout alignButtons;

  @NonNull
  public final ConstraintLayout anglesArea;

  @NonNull
  public final RelativeLayout aspectRatioLayout;

  @NonNull
  public final ImageView backPress;

  @NonNull
  public final RelativeLayout backgroundLayout;

  @NonNull
  public final ConstraintLayout backgroundMainContainer;

  /**
   * One of four RecyclerView fields. Nothing here sets an adapter or layout manager on any of
   * them, so the caller has to configure each one before it can show items.
   */
  @NonNull
  public final RecyclerView backgroundsRecycler;

  @NonNull
  public final ImageView bgImageView;

  @NonNull
  public final RelativeLayout bottomRecycler;

  @NonNull
  public final TextView btnDuplicatelogo;

  @NonNull
  public final TextView btnFliplogo;

  @NonNull
  public final TextView btneditLogo;

  @NonNull
  public final RelativeLayout buttonDownloadMore;

  @NonNull
  public final ConstraintLayout chawalContainer;

  @NonNull
  public final ConstraintLayout colorSheetText;

  @NonNull
  public final ImageView colorWheelDropper;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final RelativeLayout controlls;

  /**
   * Declared as a plain Button, while tick is an AppCompatButton. The declared type sets which
   * methods callers can use without a cast, and the lookup in bind fails with ClassCastException
   * if the layout puts an incompatible class under this id.
   */
  @NonNull
  public final Button cross;

  /**
   * Its type comes from the skydoves colorpickerview library rather than the platform widgets, so
   * that library's API is what applies to this field.
   */
  @NonNull
  public final ColorPickerView customColorPickerView;

  @NonNull
  public final RelativeLayout customLayout;

  @NonNull
  public final TextView deleteToolTip;

  @NonNull
  public final TextView deleteToolTipLogo;

  @NonNull
  public final ImageView doneAll;

  @NonNull
  public final TextView editToolTip;

  @NonNull
  public final RelativeLayout editingWindow;

  @NonNull
  public final ImageView export;

  @NonNull
  public final RecyclerView fontsList;

  /**
   * Declared as a RelativeLayout whatever its name suggests; code using this field must go by the
   * declared type.
   */
  @NonNull
  public final RelativeLayout frameLayout2;

  @NonNull
  public final ConstraintLayout iconMainContainer;

  @NonNull
  public final RelativeLayout itemColorText;

  @NonNull
  public final RelativeLayout itemFontRecycler;

  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final ImageView ivOverlay;

  @NonNull
  public final ImageView layers;

  @NonNull
  public final RelativeLayout layersArea;

  @NonNull
  public final FrameLayout layersLayout;

  /**
   * A FrameLayout, not a RecyclerView. The RecyclerView for layers is the separate
   * recyclerViewLayers field.
   */
  @NonNull
  public final FrameLayout layersRecyclerView;

  /**
   * Holds a nested binding object, not a View. The views inside the layers_view subtree are
   * reached through that binding's own fields.
   */
  @NonNull
  public final LayoutLayersBinding layersView;

  @NonNull
  public final RelativeLayout layoutToHideWhenSaving;

  @NonNull
  public final ImageView leftAngleTextSticker;

  @NonNull
  public final TextView less;

  /**
   * A custom view class from the app's customClasses package. The layout must declare exactly this
   * class or a subclass under the id, or the cast in bind fails.
   */
  @NonNull
  public final LogoControlsView logoControlsView;

  @NonNull
  public final RelativeLayout mainEditingView;

  @NonNull
  public final TextView moreItem;

  /**
   * Declared as the custom LockableScrollView whatever its name suggests, so that class's own
   * methods are available without a cast.
   */
  @NonNull
  public final LockableScrollView nestedScrollView;

  @NonNull
  public final RelativeLayout nudgeArea;

  @NonNull
  public final RelativeLayout opacityArea;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView recyclerBottomViews;

  @NonNull
  public final RecyclerView recyclerTextLayout;

  @NonNull
  public final RecyclerView recyclerViewLayers;

  @NonNull
  public final ImageView redoButton;

  @NonNull
  public final RelativeLayout relativeLayout3;

  @NonNull
  public final ImageView resetEveyThing;

  @NonNull
  public final ImageView rightAngleTextSticker;

  @NonNull
  public final ImageView rightDownTextSticker;

  @NonNull
  public final ImageView rightUpTextSticker;

  @NonNull
  public final RelativeLayout rotationArea;

  @NonNull
  public final CircularRulerView rotationCircle;

  @NonNull
  public final SeekBar seekbarTextOpacity;

  /**
   * Declared as the base View type, so only View methods are available through it. The matching
   * lookup in bind accepts any view class under this id.
   */
  @NonNull
  public final View seperator;

  @NonNull
  public final RelativeLayout shadowArea;

  @NonNull
  public final ConstraintLayout shapesMainContainer;

  @NonNull
  public final TextView showControls;

  @NonNull
  public final TextView showControlsBg;

  @NonNull
  public final RelativeLayout sizeArea;

  @NonNull
  public final SeekBar spaceingSeekbar;

  @NonNull
  public final RelativeLayout spacingArea;

  @NonNull
  public final FrameLayout tabNative;

  @NonNull
  public final TextView textAds;

  @NonNull
  public final LinearLayout textPropertiesLayout;

  /**
   * Another custom view type, RulerView. It is separate from the CircularRulerView held in
   * rotationCircle, and neither type is assignable to the other through anything shown here.
   */
  @NonNull
  public final RulerView textRulerView;

  @NonNull
  public final RelativeLayout textStyle;

  /**
   * Declared as an ImageView, so TextView methods are not available on it whatever its name
   * suggests.
   */
  @NonNull
  public final ImageView textView65;

  /**
   * An AppCompatButton rather than the Button type used for cross. AppCompatButton extends Button,
   * so this field can still be passed wherever a Button is expected.
   */
  @NonNull
  public final AppCompatButton tick;

  @NonNull
  public final RelativeLayout toolTipLayout;

  @NonNull
  public final RelativeLayout toolTipLayoutBackground;

  @NonNull
  public final RelativeLayout toolTipLayoutLogo;

  @NonNull
  public final LinearLayout topNavigationLayout;

  @NonNull
  public final TextView tvNoTextLayer;

  @NonNull
  public final ImageView undoImageButton;

  @NonNull
  public final TextView unlockStyleTextView;

  @NonNull
  public final ImageView waterMarkLayout;

  @NonNull
  public final RelativeLayout waterMarkRelativeLayout;

  /**
   * Private, so the only way to obtain an instance is bind, which has already checked every
   * argument for null. Parameters are matched by position against the argument list in bind.
   * Swapping two parameters of the same type, such as two RelativeLayouts, still compiles but
   * binds the wrong views to those fields.
   */
  private ActivityEditorScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView addMoreFonts, @NonNull RelativeLayout addNewText,
      @NonNull TextInputEditText addText, @NonNull TextView addTextTitle,
      @NonNull RelativeLayout alignButtons, @NonNull ConstraintLayout anglesArea,
      @NonNull RelativeLayout aspectRatioLayout, @NonNull ImageView backPress,
      @NonNull RelativeLayout backgroundLayout, @NonNull ConstraintLayout backgroundMainContainer,
      @NonNull RecyclerView backgroundsRecycler, @NonNull ImageView bgImageView,
      @NonNull RelativeLayout bottomRecycler, @NonNull TextView btnDuplicatelogo,
      @NonNull TextView btnFliplogo, @NonNull TextView btneditLogo,
      @NonNull RelativeLayout buttonDownloadMore, @NonNull ConstraintLayout chawalContainer,
      @NonNull ConstraintLayout colorSheetText, @NonNull ImageView colorWheelDropper,
      @NonNull ConstraintLayout constraintLayout, @NonNull RelativeLayout controlls,
      @NonNull Button cross, @NonNull ColorPickerView customColorPickerView,
      @NonNull RelativeLayout customLayout, @NonNull TextView deleteToolTip,
      @NonNull TextView deleteToolTipLogo, @NonNull ImageView doneAll,
      @NonNull TextView editToolTip, @NonNull RelativeLayout editingWindow,
      @NonNull ImageView export, @NonNull RecyclerView fontsList,
      @NonNull RelativeLayout frameLayout2, @NonNull ConstraintLayout iconMainContainer,
      @NonNull RelativeLayout itemColorText, @NonNull RelativeLayout itemFontRecycler,
      @NonNull ImageView ivFilter, @NonNull ImageView ivOverlay, @NonNull ImageView layers,
      @NonNull RelativeLayout layersArea, @NonNull FrameLayout layersLayout,
      @NonNull FrameLayout layersRecyclerView, @NonNull LayoutLayersBinding layersView,
      @NonNull RelativeLayout layoutToHideWhenSaving, @NonNull ImageView leftAngleTextSticker,
      @NonNull TextView less, @NonNull LogoControlsView logoControlsView,
      @NonNull RelativeLayout mainEditingView, @NonNull TextView moreItem,
      @NonNull LockableScrollView nestedScrollView, @NonNull RelativeLayout nudgeArea,
      @NonNull RelativeLayout opacityArea, @NonNull ProgressBar progress,
      @NonNull RecyclerView recyclerBottomViews, @NonNull RecyclerView recyclerTextLayout,
      @NonNull RecyclerView recyclerViewLayers, @NonNull ImageView redoButton,
      @NonNull RelativeLayout relativeLayout3, @NonNull ImageView resetEveyThing,
      @NonNull ImageView rightAngleTextSticker, @NonNull ImageView rightDownTextSticker,
      @NonNull ImageView rightUpTextSticker, @NonNull RelativeLayout rotationArea,
      @NonNull CircularRulerView rotationCircle, @NonNull SeekBar seekbarTextOpacity,
      @NonNull View seperator, @NonNull RelativeLayout shadowArea,
      @NonNull ConstraintLayout shapesMainContainer, @NonNull TextView showControls,
      @NonNull TextView showControlsBg, @NonNull RelativeLayout sizeArea,
      @NonNull SeekBar spaceingSeekbar, @NonNull RelativeLayout spacingArea,
      @NonNull FrameLayout tabNative, @NonNull TextView textAds,
      @NonNull LinearLayout textPropertiesLayout, @NonNull RulerView textRulerView,
      @NonNull RelativeLayout textStyle, @NonNull ImageView textView65,
      @NonNull AppCompatButton tick, @NonNull RelativeLayout toolTipLayout,
      @NonNull RelativeLayout toolTipLayoutBackground, @NonNull RelativeLayout toolTipLayoutLogo,
      @NonNull LinearLayout topNavigationLayout, @NonNull TextView tvNoTextLayer,
      @NonNull ImageView undoImageButton, @NonNull TextView unlockStyleTextView,
      @NonNull ImageView waterMarkLayout, @NonNull RelativeLayout waterMarkRelativeLayout) {
    // The top view is kept apart from the named children. It is the same object bind received, now
    // typed as ConstraintLayout, and it is what getRoot returns.
    this.rootView = rootView;
    this.addMoreFonts = addMoreFonts;
    this.addNewText = addNewText;
    this.addText = addText;
    this.addTextTitle = addTextTitle;
    this.alignButtons = alignButtons;
    this.anglesArea = anglesArea;
    this.aspectRatioLayout = aspectRatioLayout;
    this.backPress = backPress;
    this.backgroundLayout = backgroundLayout;
    this.backgroundMainContainer = backgroundMainContainer;
    this.backgroundsRecycler = backgroundsRecycler;
    this.bgImageView = bgImageView;
    this.bottomRecycler = bottomRecycler;
    this.btnDuplicatelogo = btnDuplicatelogo;
    this.btnFliplogo = btnFliplogo;
    this.btneditLogo = btneditLogo;
    this.buttonDownloadMore = buttonDownloadMore;
    this.chawalContainer = chawalContainer;
    this.colorSheetText = colorSheetText;
    this.colorWheelDropper = colorWheelDropper;
    this.constraintLayout = constraintLayout;
    this.controlls = controlls;
    this.cross = cross;
    this.customColorPickerView = customColorPickerView;
    this.customLayout = customLayout;
    this.deleteToolTip = deleteToolTip;
    this.deleteToolTipLogo = deleteToolTipLogo;
    this.doneAll = doneAll;
    this.editToolTip = editToolTip;
    this.editingWindow = editingWindow;
    this.export = export;
    this.fontsList = fontsList;
    this.frameLayout2 = frameLayout2;
    this.iconMainContainer = iconMainContainer;
    this.itemColorText = itemColorText;
    this.itemFontRecycler = itemFontRecycler;
    this.ivFilter = ivFilter;
    this.ivOverlay = ivOverlay;
    this.layers = layers;
    this.layersArea = layersArea;
    this.layersLayout = layersLayout;
    this.layersRecyclerView = layersRecyclerView;
    // Stores the nested binding created in bind. The layers_view view itself is not kept in a
    // separate field of this class.
    this.layersView = layersView;
    this.layoutToHideWhenSaving = layoutToHideWhenSaving;
    this.leftAngleTextSticker = leftAngleTextSticker;
    this.less = less;
    this.logoControlsView = logoControlsView;
    this.mainEditingView = mainEditingView;
    this.moreItem = moreItem;
    this.nestedScrollView = nestedScrollView;
    this.nudgeArea = nudgeArea;
    this.opacityArea = opacityArea;
    this.progress = progress;
    this.recyclerBottomViews = recyclerBottomViews;
    this.recyclerTextLayout = recyclerTextLayout;
    this.recyclerViewLayers = recyclerViewLayers;
    this.redoButton = redoButton;
    this.relativeLayout3 = relativeLayout3;
    this.resetEveyThing = resetEveyThing;
    this.rightAngleTextSticker = rightAngleTextSticker;
    this.rightDownTextSticker = rightDownTextSticker;
    this.rightUpTextSticker = rightUpTextSticker;
    this.rotationArea = rotationArea;
    this.rotationCircle = rotationCircle;
    this.seekbarTextOpacity = seekbarTextOpacity;
    this.seperator = seperator;
    this.shadowArea = shadowArea;
    this.shapesMainContainer = shapesMainContainer;
    this.showControls = showControls;
    this.showControlsBg = showControlsBg;
    this.sizeArea = sizeArea;
    this.spaceingSeekbar = spaceingSeekbar;
    this.spacingArea = spacingArea;
    this.tabNative = tabNative;
    this.textAds = textAds;
    this.textPropertiesLayout = textPropertiesLayout;
    this.textRulerView = textRulerView;
    this.textStyle = textStyle;
    this.textView65 = textView65;
    this.tick = tick;
    this.toolTipLayout = toolTipLayout;
    this.toolTipLayoutBackground = toolTipLayoutBackground;
    this.toolTipLayoutLogo = toolTipLayoutLogo;
    this.topNavigationLayout = topNavigationLayout;
    this.tvNoTextLayer = tvNoTextLayer;
    this.undoImageButton = undoImageButton;
    this.unlockStyleTextView = unlockStyleTextView;
    this.waterMarkLayout = waterMarkLayout;
    this.waterMarkRelativeLayout = waterMarkRelativeLayout;
  }

  /**
   * Returns the exact view passed to bind. When the binding came from inflate, that is the top
   * view of activity_editor_screen, whether or not it was attached to a parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Declared after the methods but assigned first in the constructor. It is private, so outside
   * code reaches the top view only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Inflates with no parent and without attaching, so the new tree has no parent view. With no
   * parent, LayoutInflater cannot build layout parameters for the layout's top element, so that
   * element's layout attributes are not applied until the caller adds the view somewhere.
   */
  @NonNull
  public static ActivityEditorScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. With attachToParent true and a null
   * parent, addView is called on null and a NullPointerException is thrown before bind runs.
   */
  @NonNull
  public static ActivityEditorScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true. With true,
    // LayoutInflater would return the parent instead of the inflated view, and bind would then
    // search under the parent and cast the parent to ConstraintLayout. Passing parent still lets
    // the inflater create fitting layout parameters for the inflated top view.
    View root = inflater.inflate(R.layout.activity_editor_screen, parent, false);
    // Attaching by hand after inflation keeps root pointing at the inflated view itself; addView
    // appends it as the last child of parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attachment, so when a required id is missing the inflated view has
    // already been added to parent by the time bind throws.
    return bind(root);
  }

  /**
   * Works on any existing view tree, such as one inflated elsewhere, as long as its top view is a
   * ConstraintLayout and every required id sits below it. Lookups run in a fixed order and the
   * first failure ends the method, so no partly filled binding is ever returned.
   */
  @NonNull
  public static ActivityEditorScreenBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so it still holds the last id tried after a break jumps
    // out. The error path after the block reads it to name the missing view.
    int id;
    // break missingId skips the rest of the block, including the return, and continues at the code
    // that builds the error. Example: if add_more_fonts is found but addNewText is not, id equals
    // R.id.addNewText at the break and that name is reported. No later ids are looked up, so only
    // the first missing view in this order is ever named.
    missingId: {
      id = R.id.add_more_fonts;
      // findChildViewById searches the children of rootView and their descendants, and returns
      // null when no view carries the id. The generic result is cast to the local's declared type
      // at this assignment, so a view of an incompatible class throws ClassCastException here
      // instead of being reported as missing.
      ImageView addMoreFonts = ViewBindings.findChildViewById(rootView, id);
      if (addMoreFonts == null) {
        break missingId;
      }

      id = R.id.addNewText;
      // Each later step repeats the same pattern: set id, look up, break on null. Setting id
      // before the lookup is what makes the error message name the view that actually failed.
      RelativeLayout addNewText = ViewBindings.findChildViewById(rootView, id);
      if (addNewText == null) {
        break missingId;
      }

      id = R.id.addText;
      TextInputEditText addText = ViewBindings.findChildViewById(rootView, id);
      if (addText == null) {
        break missingId;
      }

      id = R.id.add_text_title;
      TextView addTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (addTextTitle == null) {
        break missingId;
      }

      id = R.id.align_buttons;
      RelativeLayout alignButtons = ViewBindings.findChildViewById(rootView, id);
      if (alignButtons == null) {
        break missingId;
      }

      id = R.id.angles_area;
      ConstraintLayout anglesArea = ViewBindings.findChildViewById(rootView, id);
      if (anglesArea == null) {
        break missingId;
      }

      id = R.id.aspect_ratio_layout;
      RelativeLayout aspectRatioLayout = ViewBindings.findChildViewById(rootView, id);
      if (aspectRatioLayout == null) {
        break missingId;
      }

      id = R.id.back_press;
      ImageView backPress = ViewBindings.findChildViewById(rootView, id);
      if (backPress == null) {
        break missingId;
      }

      id = R.id.background_layout;
      RelativeLayout backgroundLayout = ViewBindings.findChildViewById(rootView, id);
      if (backgroundLayout == null) {
        break missingId;
      }

      id = R.id.background_main_container;
      ConstraintLayout backgroundMainContainer = ViewBindings.findChildViewById(rootView, id);
      if (backgroundMainContainer == null) {
        break missingId;
      }

      id = R.id.backgrounds_recycler;
      RecyclerView backgroundsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (backgroundsRecycler == null) {
        break missingId;
      }

      id = R.id.bgImageView;
      ImageView bgImageView = ViewBindings.findChildViewById(rootView, id);
      if (bgImageView == null) {
        break missingId;
      }

      id = R.id.bottom_recycler;
      RelativeLayout bottomRecycler = ViewBindings.findChildViewById(rootView, id);
      if (bottomRecycler == null) {
        break missingId;
      }

      id = R.id.btnDuplicatelogo;
      TextView btnDuplicatelogo = ViewBindings.findChildViewById(rootView, id);
      if (btnDuplicatelogo == null) {
        break missingId;
      }

      id = R.id.btnFliplogo;
      TextView btnFliplogo = ViewBindings.findChildViewById(rootView, id);
      if (btnFliplogo == null) {
        break missingId;
      }

      id = R.id.btneditLogo;
      TextView btneditLogo = ViewBindings.findChildViewById(rootView, id);
      if (btneditLogo == null) {
        break missingId;
      }

      id = R.id.button_download_more;
      RelativeLayout buttonDownloadMore = ViewBindings.findChildViewById(rootView, id);
      if (buttonDownloadMore == null) {
        break missingId;
      }

      id = R.id.chawal_container;
      ConstraintLayout chawalContainer = ViewBindings.findChildViewById(rootView, id);
      if (chawalContainer == null) {
        break missingId;
      }

      id = R.id.color_sheet_text;
      ConstraintLayout colorSheetText = ViewBindings.findChildViewById(rootView, id);
      if (colorSheetText == null) {
        break missingId;
      }

      id = R.id.colorWheelDropper;
      ImageView colorWheelDropper = ViewBindings.findChildViewById(rootView, id);
      if (colorWheelDropper == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.controlls;
      RelativeLayout controlls = ViewBindings.findChildViewById(rootView, id);
      if (controlls == null) {
        break missingId;
      }

      id = R.id.cross;
      // Checked against the Button type, which also accepts an AppCompatButton or any other Button
      // subclass placed under this id.
      Button cross = ViewBindings.findChildViewById(rootView, id);
      if (cross == null) {
        break missingId;
      }

      id = R.id.customColorPickerView;
      ColorPickerView customColorPickerView = ViewBindings.findChildViewById(rootView, id);
      if (customColorPickerView == null) {
        break missingId;
      }

      id = R.id.custom_layout;
      RelativeLayout customLayout = ViewBindings.findChildViewById(rootView, id);
      if (customLayout == null) {
        break missingId;
      }

      id = R.id.deleteToolTip;
      TextView deleteToolTip = ViewBindings.findChildViewById(rootView, id);
      if (deleteToolTip == null) {
        break missingId;
      }

      id = R.id.deleteToolTipLogo;
      TextView deleteToolTipLogo = ViewBindings.findChildViewById(rootView, id);
      if (deleteToolTipLogo == null) {
        break missingId;
      }

      id = R.id.done_all;
      ImageView doneAll = ViewBindings.findChildViewById(rootView, id);
      if (doneAll == null) {
        break missingId;
      }

      id = R.id.editToolTip;
      TextView editToolTip = ViewBindings.findChildViewById(rootView, id);
      if (editToolTip == null) {
        break missingId;
      }

      id = R.id.editingWindow;
      RelativeLayout editingWindow = ViewBindings.findChildViewById(rootView, id);
      if (editingWindow == null) {
        break missingId;
      }

      id = R.id.export;
      ImageView export = ViewBindings.findChildViewById(rootView, id);
      if (export == null) {
        break missingId;
      }

      id = R.id.fonts_list;
      RecyclerView fontsList = ViewBindings.findChildViewById(rootView, id);
      if (fontsList == null) {
        break missingId;
      }

      id = R.id.frameLayout2;
      RelativeLayout frameLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout2 == null) {
        break missingId;
      }

      id = R.id.icon_main_container;
      ConstraintLayout iconMainContainer = ViewBindings.findChildViewById(rootView, id);
      if (iconMainContainer == null) {
        break missingId;
      }

      id = R.id.item_color_text;
      RelativeLayout itemColorText = ViewBindings.findChildViewById(rootView, id);
      if (itemColorText == null) {
        break missingId;
      }

      id = R.id.item_font_recycler;
      RelativeLayout itemFontRecycler = ViewBindings.findChildViewById(rootView, id);
      if (itemFontRecycler == null) {
        break missingId;
      }

      id = R.id.ivFilter;
      ImageView ivFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivFilter == null) {
        break missingId;
      }

      id = R.id.ivOverlay;
      ImageView ivOverlay = ViewBindings.findChildViewById(rootView, id);
      if (ivOverlay == null) {
        break missingId;
      }

      id = R.id.layers;
      ImageView layers = ViewBindings.findChildViewById(rootView, id);
      if (layers == null) {
        break missingId;
      }

      id = R.id.layers_area;
      RelativeLayout layersArea = ViewBindings.findChildViewById(rootView, id);
      if (layersArea == null) {
        break missingId;
      }

      id = R.id.layers_layout;
      FrameLayout layersLayout = ViewBindings.findChildViewById(rootView, id);
      if (layersLayout == null) {
        break missingId;
      }

      id = R.id.layers_recyclerView;
      FrameLayout layersRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (layersRecyclerView == null) {
        break missingId;
      }

      id = R.id.layers_view;
      // Looked up as a plain View, so any view class is accepted under layers_view; only the
      // nested binding below puts demands on its contents.
      View layersViewRoot = ViewBindings.findChildViewById(rootView, id);
      if (layersViewRoot == null) {
        break missingId;
      }
      // LayoutLayersBinding.bind runs at once, before the remaining ids are checked. Any exception
      // it throws is not caught here and propagates out of this method, so a problem inside the
      // layers subtree is reported ahead of a later missing id in this list.
      LayoutLayersBinding layersView = LayoutLayersBinding.bind(layersViewRoot);

      id = R.id.layoutToHideWhenSaving;
      RelativeLayout layoutToHideWhenSaving = ViewBindings.findChildViewById(rootView, id);
      if (layoutToHideWhenSaving == null) {
        break missingId;
      }

      id = R.id.left_angle_text_sticker;
      ImageView leftAngleTextSticker = ViewBindings.findChildViewById(rootView, id);
      if (leftAngleTextSticker == null) {
        break missingId;
      }

      id = R.id.less;
      TextView less = ViewBindings.findChildViewById(rootView, id);
      if (less == null) {
        break missingId;
      }

      id = R.id.logoControlsView;
      LogoControlsView logoControlsView = ViewBindings.findChildViewById(rootView, id);
      if (logoControlsView == null) {
        break missingId;
      }

      id = R.id.mainEditingView;
      RelativeLayout mainEditingView = ViewBindings.findChildViewById(rootView, id);
      if (mainEditingView == null) {
        break missingId;
      }

      id = R.id.more_item;
      TextView moreItem = ViewBindings.findChildViewById(rootView, id);
      if (moreItem == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      LockableScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.nudge_area;
      RelativeLayout nudgeArea = ViewBindings.findChildViewById(rootView, id);
      if (nudgeArea == null) {
        break missingId;
      }

      id = R.id.opacity_area;
      RelativeLayout opacityArea = ViewBindings.findChildViewById(rootView, id);
      if (opacityArea == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.recycler_bottom_views;
      RecyclerView recyclerBottomViews = ViewBindings.findChildViewById(rootView, id);
      if (recyclerBottomViews == null) {
        break missingId;
      }

      id = R.id.recycler_text_layout;
      RecyclerView recyclerTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (recyclerTextLayout == null) {
        break missingId;
      }

      id = R.id.recyclerViewLayers;
      RecyclerView recyclerViewLayers = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewLayers == null) {
        break missingId;
      }

      id = R.id.redoButton;
      ImageView redoButton = ViewBindings.findChildViewById(rootView, id);
      if (redoButton == null) {
        break missingId;
      }

      id = R.id.relativeLayout3;
      RelativeLayout relativeLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout3 == null) {
        break missingId;
      }

      id = R.id.resetEveyThing;
      ImageView resetEveyThing = ViewBindings.findChildViewById(rootView, id);
      if (resetEveyThing == null) {
        break missingId;
      }

      id = R.id.right_angle_text_sticker;
      ImageView rightAngleTextSticker = ViewBindings.findChildViewById(rootView, id);
      if (rightAngleTextSticker == null) {
        break missingId;
      }

      id = R.id.right_down_text_sticker;
      ImageView rightDownTextSticker = ViewBindings.findChildViewById(rootView, id);
      if (rightDownTextSticker == null) {
        break missingId;
      }

      id = R.id.right_up_text_sticker;
      ImageView rightUpTextSticker = ViewBindings.findChildViewById(rootView, id);
      if (rightUpTextSticker == null) {
        break missingId;
      }

      id = R.id.rotation_area;
      RelativeLayout rotationArea = ViewBindings.findChildViewById(rootView, id);
      if (rotationArea == null) {
        break missingId;
      }

      id = R.id.rotation_circle;
      // A custom view type: the class declared in the layout must be CircularRulerView or a
      // subclass, or this assignment throws ClassCastException.
      CircularRulerView rotationCircle = ViewBindings.findChildViewById(rootView, id);
      if (rotationCircle == null) {
        break missingId;
      }

      id = R.id.seekbar_text_opacity;
      SeekBar seekbarTextOpacity = ViewBindings.findChildViewById(rootView, id);
      if (seekbarTextOpacity == null) {
        break missingId;
      }

      id = R.id.seperator;
      // Typed as View, so this check only proves that a view with the seperator id exists,
      // whatever its class.
      View seperator = ViewBindings.findChildViewById(rootView, id);
      if (seperator == null) {
        break missingId;
      }

      id = R.id.shadow_area;
      RelativeLayout shadowArea = ViewBindings.findChildViewById(rootView, id);
      if (shadowArea == null) {
        break missingId;
      }

      id = R.id.shapes_main_container;
      ConstraintLayout shapesMainContainer = ViewBindings.findChildViewById(rootView, id);
      if (shapesMainContainer == null) {
        break missingId;
      }

      id = R.id.showControls;
      TextView showControls = ViewBindings.findChildViewById(rootView, id);
      if (showControls == null) {
        break missingId;
      }

      id = R.id.showControlsBg;
      TextView showControlsBg = ViewBindings.findChildViewById(rootView, id);
      if (showControlsBg == null) {
        break missingId;
      }

      id = R.id.size_area;
      RelativeLayout sizeArea = ViewBindings.findChildViewById(rootView, id);
      if (sizeArea == null) {
        break missingId;
      }

      id = R.id.spaceing_seekbar;
      SeekBar spaceingSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (spaceingSeekbar == null) {
        break missingId;
      }

      id = R.id.spacing_area;
      RelativeLayout spacingArea = ViewBindings.findChildViewById(rootView, id);
      if (spacingArea == null) {
        break missingId;
      }

      id = R.id.tabNative;
      FrameLayout tabNative = ViewBindings.findChildViewById(rootView, id);
      if (tabNative == null) {
        break missingId;
      }

      id = R.id.text_ads;
      TextView textAds = ViewBindings.findChildViewById(rootView, id);
      if (textAds == null) {
        break missingId;
      }

      id = R.id.text_properties_layout;
      LinearLayout textPropertiesLayout = ViewBindings.findChildViewById(rootView, id);
      if (textPropertiesLayout == null) {
        break missingId;
      }

      id = R.id.textRulerView;
      RulerView textRulerView = ViewBindings.findChildViewById(rootView, id);
      if (textRulerView == null) {
        break missingId;
      }

      id = R.id.text_style;
      RelativeLayout textStyle = ViewBindings.findChildViewById(rootView, id);
      if (textStyle == null) {
        break missingId;
      }

      id = R.id.textView65;
      // The layout must place an ImageView or a subclass under this id; a view of another class
      // fails the cast at this assignment.
      ImageView textView65 = ViewBindings.findChildViewById(rootView, id);
      if (textView65 == null) {
        break missingId;
      }

      id = R.id.tick;
      AppCompatButton tick = ViewBindings.findChildViewById(rootView, id);
      if (tick == null) {
        break missingId;
      }

      id = R.id.toolTipLayout;
      RelativeLayout toolTipLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolTipLayout == null) {
        break missingId;
      }

      id = R.id.toolTipLayoutBackground;
      RelativeLayout toolTipLayoutBackground = ViewBindings.findChildViewById(rootView, id);
      if (toolTipLayoutBackground == null) {
        break missingId;
      }

      id = R.id.toolTipLayoutLogo;
      RelativeLayout toolTipLayoutLogo = ViewBindings.findChildViewById(rootView, id);
      if (toolTipLayoutLogo == null) {
        break missingId;
      }

      id = R.id.top_navigation_layout;
      LinearLayout topNavigationLayout = ViewBindings.findChildViewById(rootView, id);
      if (topNavigationLayout == null) {
        break missingId;
      }

      id = R.id.tvNoTextLayer;
      TextView tvNoTextLayer = ViewBindings.findChildViewById(rootView, id);
      if (tvNoTextLayer == null) {
        break missingId;
      }

      id = R.id.undoImageButton;
      ImageView undoImageButton = ViewBindings.findChildViewById(rootView, id);
      if (undoImageButton == null) {
        break missingId;
      }

      id = R.id.unlockStyleTextView;
      TextView unlockStyleTextView = ViewBindings.findChildViewById(rootView, id);
      if (unlockStyleTextView == null) {
        break missingId;
      }

      id = R.id.water_mark_layout;
      ImageView waterMarkLayout = ViewBindings.findChildViewById(rootView, id);
      if (waterMarkLayout == null) {
        break missingId;
      }

      // The final lookup. Getting past it to the return below means every id in the block was
      // found.
      id = R.id.water_mark_relative_layout;
      RelativeLayout waterMarkRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (waterMarkRelativeLayout == null) {
        break missingId;
      }

      // The cast assumes the top view passed in is a ConstraintLayout. Any other class throws
      // ClassCastException here, after all the child lookups have already succeeded. The arguments
      // are positional and mirror the constructor's parameter list one for one.
      return new ActivityEditorScreenBinding((ConstraintLayout) rootView, addMoreFonts,
          addNewText, addText, addTextTitle, alignButtons, anglesArea, aspectRatioLayout,
          backPress, backgroundLayout, backgroundMainContainer, backgroundsRecycler, bgImageView,
          bottomRecycler, btnDuplicatelogo, btnFliplogo, btneditLogo, buttonDownloadMore,
          chawalContainer, colorSheetText, colorWheelDropper, constraintLayout, controlls, cross,
          customColorPickerView, customLayout, deleteToolTip, deleteToolTipLogo, doneAll,
          editToolTip, editingWindow, export, fontsList, frameLayout2, iconMainContainer,
          itemColorText, itemFontRecycler, ivFilter, ivOverlay, layers, layersArea, layersLayout,
          layersRecyclerView, layersView, layoutToHideWhenSaving, leftAngleTextSticker, less,
          logoControlsView, mainEditingView, moreItem, nestedScrollView, nudgeArea, opacityArea,
          progress, recyclerBottomViews, recyclerTextLayout, recyclerViewLayers, redoButton,
          relativeLayout3, resetEveyThing, rightAngleTextSticker, rightDownTextSticker,
          rightUpTextSticker, rotationArea, rotationCircle, seekbarTextOpacity, seperator,
          shadowArea, shapesMainContainer, showControls, showControlsBg, sizeArea, spaceingSeekbar,
          spacingArea, tabNative, textAds, textPropertiesLayout, textRulerView, textStyle,
          textView65, tick, toolTipLayout, toolTipLayoutBackground, toolTipLayoutLogo,
          topNavigationLayout, tvNoTextLayer, undoImageButton, unlockStyleTextView, waterMarkLayout,
          waterMarkRelativeLayout);
    }
    // getResourceName turns the numeric id into its full package:type/entry name. A missing tick
    // view, for example, reports "com.dorlavia.logomaker:id/tick". The numeric value of id is
    // not stable across builds, so the readable name is what identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is unchecked, so callers are not forced to handle it. When reached
    // through inflate, it surfaces after the view was inflated and, if requested, attached. The
    // message joins a fixed prefix with the resource name computed just above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
