/*
 * Binds the item_admob_native_ad layout, whose FrameLayout root holds three TemplateView children
 * for a custom, a medium and a small template. inflate creates the root view and passes it to
 * bind. bind checks the three template ids in order and stops at the first one that is missing.
 * The root itself is exposed twice, as getRoot() and as nativeAdContainer, because it is taken by
 * cast rather than by id lookup.
 */
package com.dorlavia.logomaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorlavia.logomaker.R;
import com.dorlavia.logomaker.nativeAdUtil.TemplateView;

public final class ItemAdmobNativeAdBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TemplateView myTemplatecustom;

  @NonNull
  public final TemplateView myTemplatemedium;

  @NonNull
  public final TemplateView myTemplatesmall;

  @NonNull
  public final FrameLayout nativeAdContainer;

  private ItemAdmobNativeAdBinding(@NonNull FrameLayout rootView,
      @NonNull TemplateView myTemplatecustom, @NonNull TemplateView myTemplatemedium,
      @NonNull TemplateView myTemplatesmall, @NonNull FrameLayout nativeAdContainer) {
    this.rootView = rootView;
    this.myTemplatecustom = myTemplatecustom;
    this.myTemplatemedium = myTemplatemedium;
    this.myTemplatesmall = myTemplatesmall;
    this.nativeAdContainer = nativeAdContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdmobNativeAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdmobNativeAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so this returns the layout root itself; a given parent only supplies
    // layout params, and the attach happens just below when requested.
    View root = inflater.inflate(R.layout.item_admob_native_ad, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdmobNativeAdBinding bind(@NonNull View rootView) {
    // Tracks the id under lookup so the exception after the block can name the first template that
    // was not found.
    int id;
    missingId: {
      id = R.id.my_templatecustom;
      TemplateView myTemplatecustom = ViewBindings.findChildViewById(rootView, id);
      if (myTemplatecustom == null) {
        break missingId;
      }

      id = R.id.my_templatemedium;
      TemplateView myTemplatemedium = ViewBindings.findChildViewById(rootView, id);
      if (myTemplatemedium == null) {
        break missingId;
      }

      id = R.id.my_templatesmall;
      TemplateView myTemplatesmall = ViewBindings.findChildViewById(rootView, id);
      if (myTemplatesmall == null) {
        break missingId;
      }

      // No id lookup here: the container is the root view, so the same FrameLayout object fills
      // both nativeAdContainer and rootView.
      FrameLayout nativeAdContainer = (FrameLayout) rootView;

      return new ItemAdmobNativeAdBinding((FrameLayout) rootView, myTemplatecustom,
          myTemplatemedium, myTemplatesmall, nativeAdContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A layout lacking my_templatemedium, for example, fails here with a NullPointerException
    // carrying that view's resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
