/*
 * Binds the item_shadow_color layout, a LinearLayout holding five plain View children and two
 * ImageView children, to final fields. Callers then reach these views without repeated id lookups.
 * Inflating and binding an existing view both go through bind, which requires all seven ids under
 * the root. If any is missing, it throws with the name of the first one in lookup order. Fields
 * are assigned once in the private constructor and are never reassigned.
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

public final class ItemShadowColorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The five itemNShadow entries are typed as plain View. The layout may use any View subclass for
   * them, but callers must cast to reach subclass methods.
   */
  @NonNull
  public final View item0Shadow;

  @NonNull
  public final View item1Shadow;

  @NonNull
  public final View item2Shadow;

  @NonNull
  public final View item3Shadow;

  @NonNull
  public final View item4Shadow;

  /**
   * item5Picker and item5Shadow are the only children typed as ImageView, so the layout must
   * declare them as ImageView or a subclass.
   */
  @NonNull
  public final ImageView item5Picker;

  @NonNull
  public final ImageView item5Shadow;

  private ItemShadowColorBinding(@NonNull LinearLayout rootView, @NonNull View item0Shadow,
      @NonNull View item1Shadow, @NonNull View item2Shadow, @NonNull View item3Shadow,
      @NonNull View item4Shadow, @NonNull ImageView item5Picker, @NonNull ImageView item5Shadow) {
    this.rootView = rootView;
    this.item0Shadow = item0Shadow;
    this.item1Shadow = item1Shadow;
    this.item2Shadow = item2Shadow;
    this.item3Shadow = item3Shadow;
    this.item4Shadow = item4Shadow;
    this.item5Picker = item5Picker;
    this.item5Shadow = item5Shadow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShadowColorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached, and the root's layout_ attributes are not resolved
    // against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShadowColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while forcing attach to false gives the root proper layout params.
    // inflate still returns the root itself, which bind needs.
    View root = inflater.inflate(R.layout.item_shadow_color, parent, false);
    // A true attachToParent with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShadowColorBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id for the error message.
    int id;
    // Each step writes id before the lookup, so on a break id names exactly the view that was not
    // found. Later ids are not checked. If item_2_shadow and item_5_picker are both absent, only
    // item_2_shadow is reported.
    missingId: {
      id = R.id.item_0_shadow;
      View item0Shadow = ViewBindings.findChildViewById(rootView, id);
      if (item0Shadow == null) {
        break missingId;
      }

      id = R.id.item_1_shadow;
      View item1Shadow = ViewBindings.findChildViewById(rootView, id);
      if (item1Shadow == null) {
        break missingId;
      }

      id = R.id.item_2_shadow;
      View item2Shadow = ViewBindings.findChildViewById(rootView, id);
      if (item2Shadow == null) {
        break missingId;
      }

      id = R.id.item_3_shadow;
      View item3Shadow = ViewBindings.findChildViewById(rootView, id);
      if (item3Shadow == null) {
        break missingId;
      }

      id = R.id.item_4_shadow;
      View item4Shadow = ViewBindings.findChildViewById(rootView, id);
      if (item4Shadow == null) {
        break missingId;
      }

      id = R.id.item_5_picker;
      // findChildViewById is generic, so a view found under this id that is not an ImageView fails
      // with ClassCastException on assignment rather than returning null.
      ImageView item5Picker = ViewBindings.findChildViewById(rootView, id);
      if (item5Picker == null) {
        break missingId;
      }

      id = R.id.item_5_shadow;
      ImageView item5Shadow = ViewBindings.findChildViewById(rootView, id);
      if (item5Shadow == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded, which makes the @NonNull fields hold.
      return new ItemShadowColorBinding((LinearLayout) rootView, item0Shadow, item1Shadow,
          item2Shadow, item3Shadow, item4Shadow, item5Picker, item5Shadow);
    }
    // getResourceName gives the id's full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
