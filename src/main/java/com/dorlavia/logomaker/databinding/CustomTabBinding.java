/*
 * Binds the custom_tab layout: a LinearLayout root holding an ImageView and a TextView. Both
 * inflate overloads inflate R.layout.custom_tab and pass the root to bind. bind finds the two
 * children by id and returns the holder only if both exist, otherwise it throws naming the missing
 * one.
 */
package com.dorlavia.logomaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorlavia.logomaker.R;

@SuppressWarnings("CanBeFinal")
public final class CustomTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageTab;

  @NonNull
  public final TextView tabText;

  private CustomTabBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageTab,
      @NonNull TextView tabText) {
    this.rootView = rootView;
    this.imageTab = imageTab;
    this.tabText = tabText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment; the root's XML layout params are dropped, so the
   * caller must place the view itself.
   */
  @NonNull
  public static CustomTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false returns the tab's own root instead of the parent. attachToParent true requires
    // a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.custom_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomTabBinding bind(@NonNull View rootView) {
    // Set before each lookup, so a break reports the first absent child. The lookup searches
    // descendants only, and image_tab is checked before tab_text.
    int id;
    missingId: {
      id = R.id.image_tab;
      ImageView imageTab = ViewBindings.findChildViewById(rootView, id);
      if (imageTab == null) {
        break missingId;
      }

      id = R.id.tab_text;
      TextView tabText = ViewBindings.findChildViewById(rootView, id);
      if (tabText == null) {
        break missingId;
      }

      // Both children were found; the cast throws ClassCastException if the layout root is not a
      // LinearLayout.
      return new CustomTabBinding((LinearLayout) rootView, imageTab, tabText);
    }
    // Converts the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
