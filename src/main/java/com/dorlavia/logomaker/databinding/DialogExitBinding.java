/*
 * Binds the dialog_exit layout, rooted at a LinearLayout, to four typed child views: a close view
 * and three MaterialButtons. inflate builds the view tree and hands its root to bind. bind finds
 * each child by id in order and throws on the first one that is missing. bind can also be used on
 * its own with a tree inflated elsewhere.
 */
package com.dorlavia.logomaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorlavia.logomaker.R;
import com.google.android.material.button.MaterialButton;

public final class DialogExitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed only as View, so callers can set listeners on it but get no button-specific or
   * image-specific methods.
   */
  @NonNull
  public final View closeBtn;

  @NonNull
  public final MaterialButton continueBtn;

  @NonNull
  public final MaterialButton exitBtn;

  @NonNull
  public final MaterialButton saveDraft;

  private DialogExitBinding(@NonNull LinearLayout rootView, @NonNull View closeBtn,
      @NonNull MaterialButton continueBtn, @NonNull MaterialButton exitBtn,
      @NonNull MaterialButton saveDraft) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.continueBtn = continueBtn;
    this.exitBtn = exitBtn;
    this.saveDraft = saveDraft;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Inflated unattached so that bind receives the LinearLayout root rather than the parent. The
    // root is attached afterwards only when attachToRoot is true.
    View root = inflater.inflate(R.layout.dialog_exit, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExitBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing id is reported.
    int id;
    // When a view is missing, the block is left with id set to that view's id, which feeds the
    // error message below. For example, a tree without save_draft passes the first three checks
    // and then reports save_draft.
    missingId: {
      id = R.id.closeBtn;
      View closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.continueBtn;
      MaterialButton continueBtn = ViewBindings.findChildViewById(rootView, id);
      if (continueBtn == null) {
        break missingId;
      }

      id = R.id.exitBtn;
      MaterialButton exitBtn = ViewBindings.findChildViewById(rootView, id);
      if (exitBtn == null) {
        break missingId;
      }

      id = R.id.save_draft;
      MaterialButton saveDraft = ViewBindings.findChildViewById(rootView, id);
      if (saveDraft == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout; any other root type fails here with
      // ClassCastException.
      return new DialogExitBinding((LinearLayout) rootView, closeBtn, continueBtn, exitBtn,
          saveDraft);
    }
    // Resolves the last stored id to its resource name for the message. getResourceName itself
    // throws Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
