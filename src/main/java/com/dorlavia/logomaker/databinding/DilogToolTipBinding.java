/*
 * Binds the tooltip layout, whose root is a RelativeLayout, to fields for its three text views and
 * for the root itself. Both inflate overloads end in bind, which looks up the text views by ID and
 * only then builds the instance. A missing view stops construction with a NullPointerException
 * naming its resource.
 */
package com.dorlavia.logomaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorlavia.logomaker.R;

public final class DilogToolTipBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView changeTextTooltip;

  @NonNull
  public final TextView deleteTool;

  @NonNull
  public final TextView editTip;

  @NonNull
  public final RelativeLayout toolTipLayout;

  private DilogToolTipBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView changeTextTooltip, @NonNull TextView deleteTool, @NonNull TextView editTip,
      @NonNull RelativeLayout toolTipLayout) {
    this.rootView = rootView;
    this.changeTextTooltip = changeTextTooltip;
    this.deleteTool = deleteTool;
    this.editTip = editTip;
    this.toolTipLayout = toolTipLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DilogToolTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DilogToolTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so root is the layout's own root. A true
    // attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.dilog_tool_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DilogToolTipBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      // Lookups run in this fixed order and id tracks the current one, so only the first missing
      // view is reported.
      id = R.id.changeText_tooltip;
      TextView changeTextTooltip = ViewBindings.findChildViewById(rootView, id);
      if (changeTextTooltip == null) {
        break missingId;
      }

      id = R.id.deleteTool;
      TextView deleteTool = ViewBindings.findChildViewById(rootView, id);
      if (deleteTool == null) {
        break missingId;
      }

      id = R.id.editTip;
      TextView editTip = ViewBindings.findChildViewById(rootView, id);
      if (editTip == null) {
        break missingId;
      }

      // This view is not looked up; the root itself serves as toolTipLayout. This field and
      // getRoot() therefore return the same object, and the cast throws ClassCastException if the
      // root is not a RelativeLayout.
      RelativeLayout toolTipLayout = (RelativeLayout) rootView;

      return new DilogToolTipBinding((RelativeLayout) rootView, changeTextTooltip, deleteTool,
          editTip, toolTipLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
