package com.dorlavia.logomaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorlavia.logomaker.R;
import com.google.android.gms.ads.AdView;

/**
 * Typed references to the views of the dialog_exit_main layout, rooted at a CardView and including
 * an AdView. Fields are assigned once and never null.
 */
public final class DialogExitMainBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AdView adView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView exitTitle;

  @NonNull
  public final RelativeLayout mainContainerExit;

  @NonNull
  public final AppCompatButton no;

  @NonNull
  public final View separator;

  @NonNull
  public final AppCompatButton yes;

  /**
   * Private; only bind creates instances, after every view has been found.
   */
  private DialogExitMainBinding(@NonNull CardView rootView, @NonNull AdView adView,
      @NonNull ConstraintLayout container, @NonNull TextView exitTitle,
      @NonNull RelativeLayout mainContainerExit, @NonNull AppCompatButton no,
      @NonNull View separator, @NonNull AppCompatButton yes) {
    this.rootView = rootView;
    this.adView = adView;
    this.container = container;
    this.exitTitle = exitTitle;
    this.mainContainerExit = mainContainerExit;
    this.no = no;
    this.separator = separator;
    this.yes = yes;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExitMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the returned root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExitMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // attachToRoot stays false in this call so bind gets the layout root; with true the inflater
    // would return the parent instead.
    View root = inflater.inflate(R.layout.dialog_exit_main, parent, false);
    // Needs a non-null parent; a null one throws NullPointerException when the flag is true.
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExitMainBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing id is reported.
    int id;
    missingId: {
      // id is updated before each lookup, so the error names the first view missing in this order.
      id = R.id.adView;
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.exit_title;
      TextView exitTitle = ViewBindings.findChildViewById(rootView, id);
      if (exitTitle == null) {
        break missingId;
      }

      id = R.id.main_container_exit;
      RelativeLayout mainContainerExit = ViewBindings.findChildViewById(rootView, id);
      if (mainContainerExit == null) {
        break missingId;
      }

      id = R.id.no;
      AppCompatButton no = ViewBindings.findChildViewById(rootView, id);
      if (no == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.yes;
      AppCompatButton yes = ViewBindings.findChildViewById(rootView, id);
      if (yes == null) {
        break missingId;
      }

      // A root that is not a CardView throws ClassCastException instead of the missing-view error.
      return new DialogExitMainBinding((CardView) rootView, adView, container, exitTitle,
          mainContainerExit, no, separator, yes);
    }
    // getResourceName gives the full package:type/entry form of the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
