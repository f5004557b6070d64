/*
 * Data-binding type for the gradient_item layout, holding a RelativeLayout and a CardView from it
 * as public fields. The static methods hand the layout ID and the default binding component to
 * ViewDataBinding. ViewDataBinding creates the concrete instance that inflate returns and that
 * bind casts to this type.
 */
package com.dorlavia.logomaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorlavia.logomaker.R;

/**
 * Data-binding base for R.layout.gradient_item; the Impl subclass fills the fields from the inflated views.
 */
public abstract class GradientItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.RelativeLayout gradientContainer;

  @NonNull
  public final androidx.cardview.widget.CardView tabSelection;

  protected GradientItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.RelativeLayout gradientContainer, androidx.cardview.widget.CardView tabSelection) {
    // Field assignment follows the super call, which Java requires to come first in a constructor.
    super(_bindingComponent, _root, _localFieldCount);
    this.gradientContainer = gradientContainer;
    this.tabSelection = tabSelection;
  }

  @NonNull
  public static GradientItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null; attachToRoot is forwarded to inflateInternal, which owns the attach step.
    return ViewDataBinding.<GradientItemBinding>inflateInternal(inflater, R.layout.gradient_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GradientItemBinding bind(@NonNull View view) {
    // The cast holds only for a view inflated from gradient_item.
    return (GradientItemBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.gradient_item);
  }
}
