/*
 * Collects the six id-bearing views of the backgrounds_layout layout, including a Material tab
 * strip and an AndroidX pager, under a ConstraintLayout root. inflate builds the tree without
 * letting LayoutInflater attach it, optionally adds it to the parent, and then calls bind. bind
 * resolves the ids in a fixed order and either constructs the binding with all six or throws
 * NullPointerException, naming the first id that is absent.
 */
package com.dorlavia.logomaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.dorlavia.logomaker.R;
import com.google.android.material.tabs.TabLayout;

public final class BackgroundsLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The view under bgTabLayout must be a Material TabLayout or a subclass, or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final TabLayout bgTabLayout;

  /**
   * Looked up by the id bg_viewPager, whose spelling differs from the field name.
   */
  @NonNull
  public final ViewPager2 bgViewPager;

  @NonNull
  public final ImageView finishAreaBackground;

  /**
   * Typed as android.widget.Button, so subclasses such as AppCompatButton or MaterialButton under
   * importBtn are also accepted.
   */
  @NonNull
  public final Button importBtn;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances come only from bind, which has already checked that all six views are
   * non-null.
   */
  private BackgroundsLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout bgTabLayout, @NonNull ViewPager2 bgViewPager,
      @NonNull ImageView finishAreaBackground, @NonNull Button importBtn,
      @NonNull RelativeLayout relativeLayout, @NonNull TextView title) {
    this.rootView = rootView;
    this.bgTabLayout = bgTabLayout;
    this.bgViewPager = bgViewPager;
    this.finishAreaBackground = finishAreaBackground;
    this.importBtn = importBtn;
    this.relativeLayout = relativeLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BackgroundsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BackgroundsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the ConstraintLayout root that bind casts, not
    // parent.
    View root = inflater.inflate(R.layout.backgrounds_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BackgroundsLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // The lookup order is bgTabLayout, bg_viewPager, finish_area_background, importBtn,
    // relativeLayout, title; if both importBtn and title are missing, only importBtn is reported.
    missingId: {
      id = R.id.bgTabLayout;
      TabLayout bgTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (bgTabLayout == null) {
        break missingId;
      }

      id = R.id.bg_viewPager;
      ViewPager2 bgViewPager = ViewBindings.findChildViewById(rootView, id);
      if (bgViewPager == null) {
        break missingId;
      }

      id = R.id.finish_area_background;
      ImageView finishAreaBackground = ViewBindings.findChildViewById(rootView, id);
      if (finishAreaBackground == null) {
        break missingId;
      }

      id = R.id.importBtn;
      Button importBtn = ViewBindings.findChildViewById(rootView, id);
      if (importBtn == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Runs only after all six lookups succeed; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new BackgroundsLayoutBinding((ConstraintLayout) rootView, bgTabLayout, bgViewPager,
          finishAreaBackground, importBtn, relativeLayout, title);
    }
    // The numeric id is turned into its resource name so the message identifies the missing XML
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
