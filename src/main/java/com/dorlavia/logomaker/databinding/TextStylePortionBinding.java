/*
 * Binds a text_style_portion view whose LinearLayout root holds six ImageViews: bold, border,
 * capital, italic, small and underline. The inflate overloads inflate the layout and pass the view
 * to bind. bind searches for the six ids in a fixed order and constructs the binding only when
 * every one is found. Otherwise it throws, naming the first missing id.
 */
package com.dorlavia.logomaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorlavia.logomaker.R;

public final class TextStylePortionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bold;

  @NonNull
  public final ImageView border;

  @NonNull
  public final ImageView capital;

  @NonNull
  public final ImageView italic;

  @NonNull
  public final ImageView small;

  @NonNull
  public final ImageView underline;

  /**
   * Private, so instances exist only after bind has found all six views non-null.
   */
  private TextStylePortionBinding(@NonNull LinearLayout rootView, @NonNull ImageView bold,
      @NonNull ImageView border, @NonNull ImageView capital, @NonNull ImageView italic,
      @NonNull ImageView small, @NonNull ImageView underline) {
    this.rootView = rootView;
    this.bold = bold;
    this.border = border;
    this.capital = capital;
    this.italic = italic;
    this.small = small;
    this.underline = underline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextStylePortionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextStylePortionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params; attachment is done by addView when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.text_style_portion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextStylePortionBinding bind(@NonNull View rootView) {
    // Tracks the id in progress so the code after the block can name the view that was not found.
    int id;
    // Lookups stop at the first null; for example, if bold and border exist but capital does not,
    // id stays R.id.capital, and italic, small and underline are never searched.
    missingId: {
      id = R.id.bold;
      ImageView bold = ViewBindings.findChildViewById(rootView, id);
      if (bold == null) {
        break missingId;
      }

      id = R.id.border;
      ImageView border = ViewBindings.findChildViewById(rootView, id);
      if (border == null) {
        break missingId;
      }

      id = R.id.capital;
      ImageView capital = ViewBindings.findChildViewById(rootView, id);
      if (capital == null) {
        break missingId;
      }

      id = R.id.italic;
      ImageView italic = ViewBindings.findChildViewById(rootView, id);
      if (italic == null) {
        break missingId;
      }

      id = R.id.small;
      ImageView small = ViewBindings.findChildViewById(rootView, id);
      if (small == null) {
        break missingId;
      }

      id = R.id.underline;
      ImageView underline = ViewBindings.findChildViewById(rootView, id);
      if (underline == null) {
        break missingId;
      }

      // Reached only when all six lookups returned views; the root cast throws ClassCastException
      // if the root is not a LinearLayout.
      return new TextStylePortionBinding((LinearLayout) rootView, bold, border, capital, italic,
          small, underline);
    }
    // Resolves the failed id to its resource name so the NullPointerException message names the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
