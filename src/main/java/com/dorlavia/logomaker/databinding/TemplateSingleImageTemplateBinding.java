/*
 * Binds a template_single_image_template view with a CardView root, exposing two ImageViews, a
 * TextView, and the root again as mainContainer. The inflate overloads inflate the layout and pass
 * the view to bind. bind runs the lookups in order and returns a binding only when all three
 * children exist.
 */
package com.dorlavia.logomaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorlavia.logomaker.R;

public final class TemplateSingleImageTemplateBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imageTemp;

  /**
   * Refers to the same CardView as rootView; bind assigns it from the root rather than from a
   * child lookup.
   */
  @NonNull
  public final CardView mainContainer;

  @NonNull
  public final ImageView proIcon;

  @NonNull
  public final TextView titleTemplate;

  private TemplateSingleImageTemplateBinding(@NonNull CardView rootView,
      @NonNull ImageView imageTemp, @NonNull CardView mainContainer, @NonNull ImageView proIcon,
      @NonNull TextView titleTemplate) {
    this.rootView = rootView;
    this.imageTemp = imageTemp;
    this.mainContainer = mainContainer;
    this.proIcon = proIcon;
    this.titleTemplate = titleTemplate;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateSingleImageTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateSingleImageTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.template_single_image_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateSingleImageTemplateBinding bind(@NonNull View rootView) {
    // After a break, holds the id that was not found, for the message built after the block.
    int id;
    missingId: {
      id = R.id.image_temp;
      ImageView imageTemp = ViewBindings.findChildViewById(rootView, id);
      if (imageTemp == null) {
        break missingId;
      }

      // The cast sits between lookups, so a missing image_temp is reported first; only once
      // image_temp is found does a non-CardView root throw ClassCastException.
      CardView mainContainer = (CardView) rootView;

      id = R.id.pro_icon;
      ImageView proIcon = ViewBindings.findChildViewById(rootView, id);
      if (proIcon == null) {
        break missingId;
      }

      id = R.id.title_template;
      TextView titleTemplate = ViewBindings.findChildViewById(rootView, id);
      if (titleTemplate == null) {
        break missingId;
      }

      // Reached only when image_temp, pro_icon and title_template were all found; the root is
      // passed twice, once as root and once as mainContainer.
      return new TemplateSingleImageTemplateBinding((CardView) rootView, imageTemp, mainContainer,
          proIcon, titleTemplate);
    }
    // Converts the id of the missing view into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
