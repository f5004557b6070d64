package com.dorlavia.logomaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorlavia.logomaker.R;

/**
 * All three fields are non-null once built. bind constructs the object only after adLayout,
 * noDataFound and reDarft are all found.
 */
public final class FragmentDraftBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout adLayout;

  @NonNull
  public final LinearLayout noDataFound;

  @NonNull
  public final RecyclerView reDarft;

  private FragmentDraftBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout adLayout,
      @NonNull LinearLayout noDataFound, @NonNull RecyclerView reDarft) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.noDataFound = noDataFound;
    this.reDarft = reDarft;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDraftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDraftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params even when not attaching. A true attachToParent needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_draft, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDraftBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the lookup that failed when the block is left, so only the first missing
    // view is named.
    missingId: {
      id = R.id.adLayout;
      RelativeLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.noDataFound;
      LinearLayout noDataFound = ViewBindings.findChildViewById(rootView, id);
      if (noDataFound == null) {
        break missingId;
      }

      id = R.id.re_darft;
      RecyclerView reDarft = ViewBindings.findChildViewById(rootView, id);
      if (reDarft == null) {
        break missingId;
      }

      return new FragmentDraftBinding((RelativeLayout) rootView, adLayout, noDataFound, reDarft);
    }
    // The full resource name, ending in id/re_darft for example, keeps the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
