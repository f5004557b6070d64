package com.dorlavia.logomaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorlavia.logomaker.R;

@SuppressWarnings("CanBeFinal")
public final class ContentHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FragmentContainerView mainNavHost;

  @NonNull
  public final ImageView menuOpen;

  @NonNull
  public final ImageView proIcon;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout topBar;

  @NonNull
  public final View transparrent;

  private ContentHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull FragmentContainerView mainNavHost, @NonNull ImageView menuOpen,
      @NonNull ImageView proIcon, @NonNull TextView title, @NonNull RelativeLayout topBar,
      @NonNull View transparrent) {
    this.rootView = rootView;
    this.mainNavHost = mainNavHost;
    this.menuOpen = menuOpen;
    this.proIcon = proIcon;
    this.title = title;
    this.topBar = topBar;
    this.transparrent = transparrent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentHomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.main_nav_host;
      FragmentContainerView mainNavHost = ViewBindings.findChildViewById(rootView, id);
      if (mainNavHost == null) {
        break missingId;
      }

      id = R.id.menu_open;
      ImageView menuOpen = ViewBindings.findChildViewById(rootView, id);
      if (menuOpen == null) {
        break missingId;
      }

      id = R.id.pro_icon;
      ImageView proIcon = ViewBindings.findChildViewById(rootView, id);
      if (proIcon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top_bar;
      RelativeLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.transparrent;
      // Declared as plain View, so any view class with this id is accepted.
      View transparrent = ViewBindings.findChildViewById(rootView, id);
      if (transparrent == null) {
        break missingId;
      }

      return new ContentHomeBinding((RelativeLayout) rootView, mainNavHost, menuOpen, proIcon,
          title, topBar, transparrent);
    }
    // Only an id not present in resources would make getResourceName throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
