/*
 * Binds the fragment_layer layout through ViewBinding, without data binding. inflate creates the
 * tree, and bind looks up five required child views by id, failing at once if any is absent. The
 * root must be a RelativeLayout and is returned by getRoot, while the children are exposed as
 * final public fields.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorlavia.logomaker.R;

public final class FragmentLayerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView crossBtnBack;

  @NonNull
  public final ImageView doneAreaLayers;

  @NonNull
  public final RecyclerView layersRecycler;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout topBar;

  private FragmentLayerBinding(@NonNull RelativeLayout rootView, @NonNull ImageView crossBtnBack,
      @NonNull ImageView doneAreaLayers, @NonNull RecyclerView layersRecycler,
      @NonNull TextView title, @NonNull RelativeLayout topBar) {
    this.rootView = rootView;
    this.crossBtnBack = crossBtnBack;
    this.doneAreaLayers = doneAreaLayers;
    this.layersRecycler = layersRecycler;
    this.title = title;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the parent only supplies layout parameters, then adds
    // the view by hand when attachToParent is true. That case needs a non-null parent, or addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_layer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLayerBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so leaving the labelled block leaves id set to
    // the first view not found. For example, if cross_btn_back exists but done_area_layers does
    // not, the error names done_area_layers. ViewBindings.findChildViewById searches only below
    // rootView, not rootView itself.
    missingId: {
      id = R.id.cross_btn_back;
      ImageView crossBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (crossBtnBack == null) {
        break missingId;
      }

      id = R.id.done_area_layers;
      ImageView doneAreaLayers = ViewBindings.findChildViewById(rootView, id);
      if (doneAreaLayers == null) {
        break missingId;
      }

      id = R.id.layers_recycler;
      RecyclerView layersRecycler = ViewBindings.findChildViewById(rootView, id);
      if (layersRecycler == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top_bar;
      RelativeLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new FragmentLayerBinding((RelativeLayout) rootView, crossBtnBack, doneAreaLayers,
          layersRecycler, title, topBar);
    }
    // getResourceName turns the numeric id into its full resource name so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
