package com.dorlavia.logomaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorlavia.logomaker.R;

/**
 * Holds the single required view, gradientRec, which is never null once built.
 */
public final class FragmentGradientsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView gradientRec;

  private FragmentGradientsBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView gradientRec) {
    this.rootView = rootView;
    this.gradientRec = gradientRec;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGradientsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGradientsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params even when not attaching. attachToParent true with a null
    // parent throws.
    View root = inflater.inflate(R.layout.fragment_gradients, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGradientsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Reaching the throw below always means gradient_rec was absent, since it is the only
      // lookup.
      id = R.id.gradient_rec;
      RecyclerView gradientRec = ViewBindings.findChildViewById(rootView, id);
      if (gradientRec == null) {
        break missingId;
      }

      return new FragmentGradientsBinding((FrameLayout) rootView, gradientRec);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
