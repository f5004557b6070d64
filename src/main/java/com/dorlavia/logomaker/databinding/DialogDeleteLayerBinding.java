/*
 * Holds typed references to the views of the dialog_delete_layer layout, whose root is a CardView.
 * Callers either use inflate, which builds the view tree and passes its root to bind, or call bind
 * on a tree inflated elsewhere. bind looks up eight child ids in a fixed order and creates the
 * binding only when all of them are found; otherwise it throws. All fields are final, so a binding
 * never changes after it is created.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorlavia.logomaker.R;

public final class DialogDeleteLayerBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is typed as CardView because bind casts the root it receives to that
   * type.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView headTitle;

  @NonNull
  public final ImageView img;

  @NonNull
  public final RelativeLayout mainContainer;

  @NonNull
  public final AppCompatButton no;

  @NonNull
  public final View separator;

  @NonNull
  public final AppCompatButton yes;

  /**
   * Private, so bind is the only way to get an instance. Every child field has therefore passed a
   * null check before a caller can see it.
   */
  private DialogDeleteLayerBinding(@NonNull CardView rootView, @NonNull ImageView closeBtn,
      @NonNull ConstraintLayout container, @NonNull TextView headTitle, @NonNull ImageView img,
      @NonNull RelativeLayout mainContainer, @NonNull AppCompatButton no, @NonNull View separator,
      @NonNull AppCompatButton yes) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.container = container;
    this.headTitle = headTitle;
    this.img = img;
    this.mainContainer = mainContainer;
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
  public static DialogDeleteLayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeleteLayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // attachToRoot is passed as false here and the attach is done by hand below. With false, the
    // inflater returns the layout's own root instead of the parent, so bind searches the right
    // tree; the parent still supplies layout params.
    View root = inflater.inflate(R.layout.dialog_delete_layer, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeleteLayerBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing id is reported.
    int id;
    // The labeled block lets each failed lookup jump straight to the error code while id still
    // holds the id that failed. For example, if closeBtn and container are found but headTitle is
    // not, id equals R.id.headTitle when the block is left.
    missingId: {
      id = R.id.closeBtn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.headTitle;
      TextView headTitle = ViewBindings.findChildViewById(rootView, id);
      if (headTitle == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.main_container;
      RelativeLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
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

      // Reached only when all eight lookups succeed. The cast throws ClassCastException if the
      // root passed to bind is not a CardView.
      return new DialogDeleteLayerBinding((CardView) rootView, closeBtn, container, headTitle, img,
          mainContainer, no, separator, yes);
    }
    // getResourceName turns the numeric id into a readable name such as
    // com.dorlavia.logomaker:id/headTitle, so the message names the missing layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
