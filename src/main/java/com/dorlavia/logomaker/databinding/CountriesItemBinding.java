/*
 * Binds the countries_item layout, whose RelativeLayout root is itself the countries field, next
 * to a single TextView child. inflate inflates the layout and calls bind, and bind can also be
 * called on an existing root. Only one child lookup is made, so the only id the error path can
 * name is text_countries_name.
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

@SuppressWarnings("CanBeFinal")
public final class CountriesItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout countries;

  @NonNull
  public final TextView textCountriesName;

  /**
   * rootView and countries receive the same object from bind.
   */
  private CountriesItemBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout countries,
      @NonNull TextView textCountriesName) {
    this.rootView = rootView;
    this.countries = countries;
    this.textCountriesName = textCountriesName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No parent and no attachment, so the root's XML layout params are dropped.
   */
  @NonNull
  public static CountriesItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CountriesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated root rather than the parent; attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.countries_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountriesItemBinding bind(@NonNull View rootView) {
    // findChildViewById does not match the root itself, so the countries view is taken by casting
    // the root. A root that is not a RelativeLayout throws ClassCastException here, before any
    // lookup.
    RelativeLayout countries = (RelativeLayout) rootView;

    int id;
    missingId: {
      id = R.id.text_countries_name;
      TextView textCountriesName = ViewBindings.findChildViewById(rootView, id);
      if (textCountriesName == null) {
        break missingId;
      }

      return new CountriesItemBinding((RelativeLayout) rootView, countries, textCountriesName);
    }
    // Reached only when text_countries_name is missing; the id is turned into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
