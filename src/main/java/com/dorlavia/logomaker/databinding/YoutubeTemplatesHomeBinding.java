/*
 * Gives typed field access to the views of the youtube_templates_home layout, whose root must be a
 * RelativeLayout. The inflate overloads feed bind, which looks up the eleven required children by
 * id in declaration order and builds the object only if all are present; otherwise it reports the
 * first missing id through a NullPointerException.
 */
package com.dorlavia.logomaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorlavia.logomaker.R;

public final class YoutubeTemplatesHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout adLayout;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView crossAdBackground;

  @NonNull
  public final LinearLayout mainL;

  @NonNull
  public final NestedScrollView nestedArea;

  @NonNull
  public final RecyclerView recyclerCategories;

  @NonNull
  public final RecyclerView recyclerTemplatesList;

  @NonNull
  public final ImageView search;

  @NonNull
  public final RelativeLayout tati;

  @NonNull
  public final TextView titleTemplate;

  @NonNull
  public final RelativeLayout topBar;

  /**
   * Private, so every instance comes from bind after all eleven lookups returned non-null views.
   */
  private YoutubeTemplatesHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout adLayout, @NonNull ImageView back,
      @NonNull ImageView crossAdBackground, @NonNull LinearLayout mainL,
      @NonNull NestedScrollView nestedArea, @NonNull RecyclerView recyclerCategories,
      @NonNull RecyclerView recyclerTemplatesList, @NonNull ImageView search,
      @NonNull RelativeLayout tati, @NonNull TextView titleTemplate,
      @NonNull RelativeLayout topBar) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.back = back;
    this.crossAdBackground = crossAdBackground;
    this.mainL = mainL;
    this.nestedArea = nestedArea;
    this.recyclerCategories = recyclerCategories;
    this.recyclerTemplatesList = recyclerTemplatesList;
    this.search = search;
    this.tati = tati;
    this.titleTemplate = titleTemplate;
    this.topBar = topBar;
  }

  /**
   * Returns the stored root itself, typed as RelativeLayout to match the cast in bind.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YoutubeTemplatesHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YoutubeTemplatesHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned View is the layout root; parent still supplies
    // layout params for it.
    View root = inflater.inflate(R.layout.youtube_templates_home, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Bind runs after addView, so a missing view throws only after the root has already been added
    // to parent.
    return bind(root);
  }

  @NonNull
  public static YoutubeTemplatesHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set before each lookup, so a break leaves it naming the first missing view; for
    // example, if back and search are both absent, back is reported.
    missingId: {
      id = R.id.adLayout;
      RelativeLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.cross_ad_background;
      ImageView crossAdBackground = ViewBindings.findChildViewById(rootView, id);
      if (crossAdBackground == null) {
        break missingId;
      }

      id = R.id.mainL;
      LinearLayout mainL = ViewBindings.findChildViewById(rootView, id);
      if (mainL == null) {
        break missingId;
      }

      id = R.id.nested_area;
      NestedScrollView nestedArea = ViewBindings.findChildViewById(rootView, id);
      if (nestedArea == null) {
        break missingId;
      }

      id = R.id.recycler_categories;
      RecyclerView recyclerCategories = ViewBindings.findChildViewById(rootView, id);
      if (recyclerCategories == null) {
        break missingId;
      }

      id = R.id.recycler_templatesList;
      RecyclerView recyclerTemplatesList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerTemplatesList == null) {
        break missingId;
      }

      id = R.id.search;
      ImageView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.tati;
      RelativeLayout tati = ViewBindings.findChildViewById(rootView, id);
      if (tati == null) {
        break missingId;
      }

      id = R.id.title_template;
      TextView titleTemplate = ViewBindings.findChildViewById(rootView, id);
      if (titleTemplate == null) {
        break missingId;
      }

      id = R.id.top_bar;
      RelativeLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the layout root is not a RelativeLayout.
      return new YoutubeTemplatesHomeBinding((RelativeLayout) rootView, adLayout, back,
          crossAdBackground, mainL, nestedArea, recyclerCategories, recyclerTemplatesList, search,
          tati, titleTemplate, topBar);
    }
    // getResourceName gives the package:type/entry form, such as com.dorlavia.logomaker:id/back,
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
