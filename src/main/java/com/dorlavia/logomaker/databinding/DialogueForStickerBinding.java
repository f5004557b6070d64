/*
 * Binds the sticker dialogue layout, whose root is a CardView, to one final field per child view.
 * Callers either inflate R.layout.dialogue_for_sticker through one of the inflate overloads or
 * pass an existing root to bind. Both routes end in bind, which looks up each child by ID and only
 * then calls the private constructor. If any lookup fails, no instance is created and a
 * NullPointerException names the missing resource.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorlavia.logomaker.R;

public final class DialogueForStickerBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView camera;

  @NonNull
  public final ImageView cancelBtn;

  @NonNull
  public final RelativeLayout cardButtonCustom;

  @NonNull
  public final RelativeLayout cardButtonNormal;

  @NonNull
  public final CardView cardSpecial;

  @NonNull
  public final TextView fromCamera;

  @NonNull
  public final TextView fromGallery;

  @NonNull
  public final ImageView gallery;

  @NonNull
  public final ConstraintLayout icons;

  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView title;

  private DialogueForStickerBinding(@NonNull CardView rootView, @NonNull ImageView camera,
      @NonNull ImageView cancelBtn, @NonNull RelativeLayout cardButtonCustom,
      @NonNull RelativeLayout cardButtonNormal, @NonNull CardView cardSpecial,
      @NonNull TextView fromCamera, @NonNull TextView fromGallery, @NonNull ImageView gallery,
      @NonNull ConstraintLayout icons, @NonNull ConstraintLayout mainContainer,
      @NonNull View separator, @NonNull TextView title) {
    this.rootView = rootView;
    this.camera = camera;
    this.cancelBtn = cancelBtn;
    this.cardButtonCustom = cardButtonCustom;
    this.cardButtonNormal = cardButtonNormal;
    this.cardSpecial = cardSpecial;
    this.fromCamera = fromCamera;
    this.fromGallery = fromGallery;
    this.gallery = gallery;
    this.icons = icons;
    this.mainContainer = mainContainer;
    this.separator = separator;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogueForStickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the view is inflated detached and gets no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogueForStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false, so the returned view is the layout root and not the
    // parent, while the parent still supplies layout params. Attaching is done by hand afterward,
    // which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialogue_for_sticker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogueForStickerBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      // Each id assignment comes before its lookup, so a break leaves id on the view that failed.
      // For example, if camera is found but cancel_btn is not, id ends as R.id.cancel_btn and the
      // later IDs are never checked.
      id = R.id.camera;
      // Searches the descendants of rootView for this ID and returns null when none matches.
      ImageView camera = ViewBindings.findChildViewById(rootView, id);
      if (camera == null) {
        break missingId;
      }

      id = R.id.cancel_btn;
      ImageView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.card_button_custom;
      RelativeLayout cardButtonCustom = ViewBindings.findChildViewById(rootView, id);
      if (cardButtonCustom == null) {
        break missingId;
      }

      id = R.id.card_button_normal;
      RelativeLayout cardButtonNormal = ViewBindings.findChildViewById(rootView, id);
      if (cardButtonNormal == null) {
        break missingId;
      }

      id = R.id.card_special;
      CardView cardSpecial = ViewBindings.findChildViewById(rootView, id);
      if (cardSpecial == null) {
        break missingId;
      }

      id = R.id.from_camera;
      TextView fromCamera = ViewBindings.findChildViewById(rootView, id);
      if (fromCamera == null) {
        break missingId;
      }

      id = R.id.from_gallery;
      TextView fromGallery = ViewBindings.findChildViewById(rootView, id);
      if (fromGallery == null) {
        break missingId;
      }

      id = R.id.gallery;
      ImageView gallery = ViewBindings.findChildViewById(rootView, id);
      if (gallery == null) {
        break missingId;
      }

      id = R.id.icons;
      ConstraintLayout icons = ViewBindings.findChildViewById(rootView, id);
      if (icons == null) {
        break missingId;
      }

      id = R.id.main_container;
      ConstraintLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed. The cast requires the passed root to be a
      // CardView; otherwise a ClassCastException is thrown.
      return new DialogueForStickerBinding((CardView) rootView, camera, cancelBtn,
          cardButtonCustom, cardButtonNormal, cardSpecial, fromCamera, fromGallery, gallery, icons,
          mainContainer, separator, title);
    }
    // Converts the numeric ID into its full resource name so the error message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
