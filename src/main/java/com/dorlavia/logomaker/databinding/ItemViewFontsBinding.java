/*
 * Binds the item_view_fonts layout: a RelativeLayout root, also exposed as fontItemParent, with a
 * required ImageView and TextView below it. Both inflate methods lead to bind, which looks up the
 * two children in order. The root itself is not looked up.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorlavia.logomaker.R;

public final class ItemViewFontsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView addMore;

  /**
   * Refers to the same object as rootView, since bind casts the root instead of searching for it.
   */
  @NonNull
  public final RelativeLayout fontItemParent;

  @NonNull
  public final TextView fontText;

  private ItemViewFontsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView addMore,
      @NonNull RelativeLayout fontItemParent, @NonNull TextView fontText) {
    this.rootView = rootView;
    this.addMore = addMore;
    this.fontItemParent = fontItemParent;
    this.fontText = fontText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewFontsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached, and the root's layout_ attributes have no parent to
    // resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewFontsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced off here so the inflated root, not the parent, is bound. The parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.item_view_fonts, parent, false);
    // A true attachToParent with a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewFontsBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id for the error message.
    int id;
    // The lookups run add_more then font_text, and the first absent one is reported. A failure on
    // add_more happens before the root cast, so a wrong root type surfaces only once add_more is
    // found.
    missingId: {
      id = R.id.add_more;
      ImageView addMore = ViewBindings.findChildViewById(rootView, id);
      if (addMore == null) {
        break missingId;
      }

      // findChildViewById searches below the root, so the root's own view is taken by casting.
      // This throws ClassCastException if it is not a RelativeLayout.
      RelativeLayout fontItemParent = (RelativeLayout) rootView;

      id = R.id.font_text;
      TextView fontText = ViewBindings.findChildViewById(rootView, id);
      if (fontText == null) {
        break missingId;
      }

      return new ItemViewFontsBinding((RelativeLayout) rootView, addMore, fontItemParent, fontText);
    }
    // getResourceName supplies the full name of whichever id was last assigned before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
