/*
 * Declares the data-binding base for the item_colors_list layout, exposing a RelativeLayout
 * colorContainer and a CardView tabSelection that a concrete subclass fills in. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with this layout id. The non-deprecated
 * overloads supply DataBindingUtil's default component. bind goes through ViewDataBinding.bind
 * with the same id and casts the result to this type.
 */
package com.dorlavia.logomaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorlavia.logomaker.R;

public abstract class ItemColorsListBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout colorContainer;

  @NonNull
  public final CardView tabSelection;

  /**
   * _localFieldCount is the number of observable local fields the binding tracks; the subclass
   * passes 0.
   */
  protected ItemColorsListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout colorContainer, CardView tabSelection) {
    super(_bindingComponent, _root, _localFieldCount);
    this.colorContainer = colorContainer;
    this.tabSelection = tabSelection;
  }

  @NonNull
  public static ItemColorsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemColorsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id ties inflation to item_colors_list, and attachToRoot is handed to the inflater
    // unchanged.
    return ViewDataBinding.<ItemColorsListBinding>inflateInternal(inflater, R.layout.item_colors_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemColorsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemColorsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the returned root is detached and its layout params are
    // unresolved.
    return ViewDataBinding.<ItemColorsListBinding>inflateInternal(inflater, R.layout.item_colors_list, null, false, component);
  }

  @NonNull
  public static ItemColorsListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemColorsListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from item_colors_list, since that layout id
    // decides which binding class is built.
    return (ItemColorsListBinding)bind(component, view, R.layout.item_colors_list);
  }
}
