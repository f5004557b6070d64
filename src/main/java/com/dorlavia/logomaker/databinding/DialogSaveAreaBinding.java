/*
 * Binds the dialog_save_area layout, whose root is a LinearLayout, to five required child views,
 * among them a CardView and a Button. inflate builds the tree unattached, adds it to the parent
 * only if asked, and passes the root to bind. bind resolves each id in order and either returns a
 * complete binding or throws on the first child that is absent.
 */
package com.dorlavia.logomaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorlavia.logomaker.R;

public final class DialogSaveAreaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View closeBtn;

  /**
   * Looked up as a child. It is a different view from the root, which in this layout is a
   * LinearLayout and not a CardView.
   */
  @NonNull
  public final CardView containerCard;

  @NonNull
  public final ImageView lockedImage;

  @NonNull
  public final TextView logomaker;

  @NonNull
  public final Button saveBtn;

  private DialogSaveAreaBinding(@NonNull LinearLayout rootView, @NonNull View closeBtn,
      @NonNull CardView containerCard, @NonNull ImageView lockedImage, @NonNull TextView logomaker,
      @NonNull Button saveBtn) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.containerCard = containerCard;
    this.lockedImage = lockedImage;
    this.logomaker = logomaker;
    this.saveBtn = saveBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSaveAreaBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is created without container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSaveAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Passing the parent while not attaching lets the root take layout params from it. bind then
    // receives the LinearLayout root instead of the parent.
    View root = inflater.inflate(R.layout.dialog_save_area, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSaveAreaBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing id is reported.
    int id;
    // id is set before each lookup so that when a lookup returns null, the break leaves id
    // pointing at that view. For example, a tree without save_btn passes the first four lookups
    // and then reports save_btn.
    missingId: {
      id = R.id.closeBtn;
      View closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.container_card;
      CardView containerCard = ViewBindings.findChildViewById(rootView, id);
      if (containerCard == null) {
        break missingId;
      }

      id = R.id.locked_image;
      ImageView lockedImage = ViewBindings.findChildViewById(rootView, id);
      if (lockedImage == null) {
        break missingId;
      }

      id = R.id.logomaker;
      TextView logomaker = ViewBindings.findChildViewById(rootView, id);
      if (logomaker == null) {
        break missingId;
      }

      id = R.id.save_btn;
      Button saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      // Throws ClassCastException if the root handed to bind is not a LinearLayout.
      return new DialogSaveAreaBinding((LinearLayout) rootView, closeBtn, containerCard,
          lockedImage, logomaker, saveBtn);
    }
    // The message carries the full resource name of the missing id, such as
    // com.dorlavia.logomaker:id/save_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
