/*
 * Wraps an inflated shapes_layout view whose root is a ConstraintLayout, and exposes five
 * children: an ImageView, a RelativeLayout, a TabLayout, a ViewPager and a TextView. The inflate
 * overloads create the view and hand it to bind. bind searches for each child by id and constructs
 * the binding only when all five are present. Otherwise it throws, naming the first id it could
 * not find.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.dorlavia.logomaker.R;
import com.google.android.material.tabs.TabLayout;

public final class ShapesLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView finishAreaShapes;

  @NonNull
  public final RelativeLayout shapesRelative;

  @NonNull
  public final TabLayout shapesTabLayout;

  @NonNull
  public final ViewPager shapesViewPager;

  @NonNull
  public final TextView titleShapes;

  private ShapesLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView finishAreaShapes, @NonNull RelativeLayout shapesRelative,
      @NonNull TabLayout shapesTabLayout, @NonNull ViewPager shapesViewPager,
      @NonNull TextView titleShapes) {
    this.rootView = rootView;
    this.finishAreaShapes = finishAreaShapes;
    this.shapesRelative = shapesRelative;
    this.shapesTabLayout = shapesTabLayout;
    this.shapesViewPager = shapesViewPager;
    this.titleShapes = titleShapes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShapesLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShapesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done by the addView below when
    // requested, which requires a non-null parent.
    View root = inflater.inflate(R.layout.shapes_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShapesLayoutBinding bind(@NonNull View rootView) {
    // Tracks the id being searched; for example, if finish_area_shapes and shapes_relative are
    // found but shapes_tab_layout is not, the break leaves id at R.id.shapes_tab_layout and the
    // message names it.
    int id;
    missingId: {
      id = R.id.finish_area_shapes;
      ImageView finishAreaShapes = ViewBindings.findChildViewById(rootView, id);
      if (finishAreaShapes == null) {
        break missingId;
      }

      id = R.id.shapes_relative;
      RelativeLayout shapesRelative = ViewBindings.findChildViewById(rootView, id);
      if (shapesRelative == null) {
        break missingId;
      }

      id = R.id.shapes_tab_layout;
      TabLayout shapesTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (shapesTabLayout == null) {
        break missingId;
      }

      // These ids mix letter case (shapes_viewPager, title_Shapes); they are Java identifiers in R
      // and must match the layout's ids exactly, case included.
      id = R.id.shapes_viewPager;
      ViewPager shapesViewPager = ViewBindings.findChildViewById(rootView, id);
      if (shapesViewPager == null) {
        break missingId;
      }

      id = R.id.title_Shapes;
      TextView titleShapes = ViewBindings.findChildViewById(rootView, id);
      if (titleShapes == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout runs only after every child lookup succeeds; a root of
      // another type throws ClassCastException here.
      return new ShapesLayoutBinding((ConstraintLayout) rootView, finishAreaShapes,
          shapesRelative, shapesTabLayout, shapesViewPager, titleShapes);
    }
    // Turns the id left by the break into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
