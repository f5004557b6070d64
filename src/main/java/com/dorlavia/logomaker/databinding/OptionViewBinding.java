/*
 * Holds typed references to the content frame, divider and title of the option_view layout.
 * inflate adds that layout's views straight into the given parent and then binds the parent itself
 * as the root, so all three views are looked up beneath the parent. bind can also be called
 * directly on any view that already contains them.
 */
package com.dorlavia.logomaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorlavia.logomaker.R;

public final class OptionViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView title;

  private OptionViewBinding(@NonNull View rootView, @NonNull FrameLayout content,
      @NonNull View divider, @NonNull TextView title) {
    this.rootView = rootView;
    this.content = content;
    this.divider = divider;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OptionViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation does not stop a null at runtime, so a null parent fails here with the message
    // "parent" rather than later inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent and no attach flag, the inflater attaches the new views to parent,
    // which is why parent, not the inflater's return value, is what gets bound.
    inflater.inflate(R.layout.option_view, parent);
    return bind(parent);
  }

  @NonNull
  public static OptionViewBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves id naming exactly the view that was absent;
    // lookups run as content, divider, title, and only the first missing one is reported.
    missingId: {
      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new OptionViewBinding(rootView, content, divider, title);
    }
    // Reached only through a break; getResourceName turns the numeric id into its readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
