/*
 * Wraps the item_shadow_text layout: a LinearLayout root with one required TextView child.
 * Inflation and binding an existing view both end in bind, which fails with the id's resource name
 * if the TextView is absent.
 */
package com.dorlavia.logomaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorlavia.logomaker.R;

public final class ItemShadowTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only child reference. It must be a TextView or a subclass, or the lookup in bind throws
   * ClassCastException.
   */
  @NonNull
  public final TextView textShadow;

  private ItemShadowTextBinding(@NonNull LinearLayout rootView, @NonNull TextView textShadow) {
    this.rootView = rootView;
    this.textShadow = textShadow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShadowTextBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the root's layout_ attributes have no parent to
    // resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShadowTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the returned view is this layout's root, which bind requires.
    View root = inflater.inflate(R.layout.item_shadow_text, parent, false);
    // attachToParent true with a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShadowTextBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id for the error message.
    int id;
    // With only one lookup, a break here always means text_shadow was not found.
    missingId: {
      id = R.id.text_shadow;
      TextView textShadow = ViewBindings.findChildViewById(rootView, id);
      if (textShadow == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ItemShadowTextBinding((LinearLayout) rootView, textShadow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
