/*
 * Binds the fragment_search layout through ViewBinding, without data binding. inflate creates the
 * view tree and hands it to bind, which looks up nine child views by id in a fixed order and
 * throws as soon as one is missing. Only when all nine are present does it build the binding. The
 * root must be a RelativeLayout and is returned by getRoot, and the children are exposed as final
 * public fields, among them three RecyclerViews, an EditText and a Button.
 */
package com.dorlavia.logomaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorlavia.logomaker.R;

public final class FragmentSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backPress;

  @NonNull
  public final EditText search;

  @NonNull
  public final LinearLayout searchAreaContainer;

  @NonNull
  public final Button searchBtn;

  @NonNull
  public final RecyclerView searchedCategories;

  @NonNull
  public final RecyclerView selectedCategories;

  @NonNull
  public final RecyclerView templatesSearchList;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout topArea;

  private FragmentSearchBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backPress,
      @NonNull EditText search, @NonNull LinearLayout searchAreaContainer,
      @NonNull Button searchBtn, @NonNull RecyclerView searchedCategories,
      @NonNull RecyclerView selectedCategories, @NonNull RecyclerView templatesSearchList,
      @NonNull TextView title, @NonNull RelativeLayout topArea) {
    this.rootView = rootView;
    this.backPress = backPress;
    this.search = search;
    this.searchAreaContainer = searchAreaContainer;
    this.searchBtn = searchBtn;
    this.searchedCategories = searchedCategories;
    this.selectedCategories = selectedCategories;
    this.templatesSearchList = templatesSearchList;
    this.title = title;
    this.topArea = topArea;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so the root gets no layout parameters from a container and
    // is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the parent only supplies layout parameters. The view is
    // then added by hand when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets every failed lookup jump to one shared error path. Because id is set
    // before each lookup, it still holds the first missing id at that point. For example, when
    // back_press and search are found but search_area_container is not, the message names
    // search_area_container.
    missingId: {
      id = R.id.back_press;
      ImageView backPress = ViewBindings.findChildViewById(rootView, id);
      if (backPress == null) {
        break missingId;
      }

      id = R.id.search;
      EditText search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.search_area_container;
      LinearLayout searchAreaContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchAreaContainer == null) {
        break missingId;
      }

      id = R.id.search_btn;
      Button searchBtn = ViewBindings.findChildViewById(rootView, id);
      if (searchBtn == null) {
        break missingId;
      }

      id = R.id.searched_categories;
      RecyclerView searchedCategories = ViewBindings.findChildViewById(rootView, id);
      if (searchedCategories == null) {
        break missingId;
      }

      id = R.id.selected_categories;
      RecyclerView selectedCategories = ViewBindings.findChildViewById(rootView, id);
      if (selectedCategories == null) {
        break missingId;
      }

      id = R.id.templates_search_list;
      RecyclerView templatesSearchList = ViewBindings.findChildViewById(rootView, id);
      if (templatesSearchList == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top_area;
      RelativeLayout topArea = ViewBindings.findChildViewById(rootView, id);
      if (topArea == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the cast throws ClassCastException if the root
      // is not a RelativeLayout.
      return new FragmentSearchBinding((RelativeLayout) rootView, backPress, search,
          searchAreaContainer, searchBtn, searchedCategories, selectedCategories,
          templatesSearchList, title, topArea);
    }
    // Turns the numeric id into its resource name for the message; the NullPointerException
    // signals that the layout lacks a view this binding requires.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
