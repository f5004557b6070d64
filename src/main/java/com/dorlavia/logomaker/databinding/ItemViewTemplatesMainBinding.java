/*
 * Binds the item_view_templates_main layout: a RelativeLayout root with two TextViews and a
 * RecyclerView child. The fields are capitalised to match the layout's ids, Cat_name and See_all.
 * Callers inflate or bind, and bind requires all three children, checking them in declaration
 * order. The private constructor fills every field, so a returned binding has no null references.
 */
package com.dorlavia.logomaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorlavia.logomaker.R;

public final class ItemViewTemplatesMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Named after the Cat_name id with its underscore dropped, so the capital letter follows the
   * layout id.
   */
  @NonNull
  public final TextView CatName;

  @NonNull
  public final TextView SeeAll;

  /**
   * Typed as RecyclerView. The layout view under recycler_images must be one, or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final RecyclerView recyclerImages;

  private ItemViewTemplatesMainBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView CatName, @NonNull TextView SeeAll,
      @NonNull RecyclerView recyclerImages) {
    this.rootView = rootView;
    this.CatName = CatName;
    this.SeeAll = SeeAll;
    this.recyclerImages = recyclerImages;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewTemplatesMainBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means nothing is attached and the root's layout_ attributes are not resolved
    // against a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewTemplatesMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the returned view is this layout's root. The parent is still
    // given for layout params.
    View root = inflater.inflate(R.layout.item_view_templates_main, parent, false);
    // attachToParent true needs a non-null parent. Otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewTemplatesMainBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id for the error message.
    int id;
    // The order is Cat_name, See_all, recycler_images. A break leaves id at the first one not
    // found, and later lookups are skipped. With See_all absent, id equals R.id.See_all and the
    // RecyclerView is never searched.
    missingId: {
      id = R.id.Cat_name;
      TextView CatName = ViewBindings.findChildViewById(rootView, id);
      if (CatName == null) {
        break missingId;
      }

      id = R.id.See_all;
      TextView SeeAll = ViewBindings.findChildViewById(rootView, id);
      if (SeeAll == null) {
        break missingId;
      }

      id = R.id.recycler_images;
      RecyclerView recyclerImages = ViewBindings.findChildViewById(rootView, id);
      if (recyclerImages == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new ItemViewTemplatesMainBinding((RelativeLayout) rootView, CatName, SeeAll,
          recyclerImages);
    }
    // getResourceName converts the id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
