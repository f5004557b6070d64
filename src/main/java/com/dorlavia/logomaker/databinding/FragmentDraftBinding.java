/*
 * Holds typed references to the three views of fragment_draft. inflate builds the tree and the
 * binding together, and bind wraps a tree that is already inflated; both go through
 * ViewDataBinding and the default binding component.
 */
package com.dorlavia.logomaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlavia.logomaker.R;

/**
 * Data binding for fragment_draft: the drafts grid, the empty-state view and the banner slot.
 */
public abstract class FragmentDraftBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout tabNative;

  @NonNull
  public final LinearLayout noDataFound;

  @NonNull
  public final RecyclerView reDarft;

  /**
   * Only subclasses can call this protected constructor. It hands the component, root and field
   * count to ViewDataBinding and then stores the three views in their final fields.
   */
  protected FragmentDraftBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout tabNative, LinearLayout noDataFound, RecyclerView reDarft) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabNative = tabNative;
    this.noDataFound = noDataFound;
    this.reDarft = reDarft;
  }

  @NonNull
  public static FragmentDraftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent decides whether the new tree is added to parent; a null parent gives a view
    // with no parent.
    return ViewDataBinding.<FragmentDraftBinding>inflateInternal(inflater, R.layout.fragment_draft, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDraftBinding bind(@NonNull View rootView) {
    return (FragmentDraftBinding)bind(DataBindingUtil.getDefaultComponent(), rootView, R.layout.fragment_draft);
  }
}
