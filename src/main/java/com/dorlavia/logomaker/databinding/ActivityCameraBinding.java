/*
 * Binds the activity_camera layout to typed view references without data binding. inflate builds
 * the view tree and hands it to bind, which looks up twelve child views by ID and passes them,
 * with the root, to the private constructor. The resulting object holds only final references, so
 * it has no state beyond the views themselves. bind stops at the first ID it cannot find and
 * throws with that ID's resource name, so a layout edit that removes or renames a view fails here
 * rather than as a later null.
 */
package com.dorlavia.logomaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorlavia.logomaker.R;
import com.otaliastudios.cameraview.CameraView;

public final class ActivityCameraBinding implements ViewBinding {
  /**
   * Same object as the public root field; this is what getRoot() returns.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CameraView camera;

  @NonNull
  public final ImageButton capturePicture;

  @NonNull
  public final LinearLayout capturePictureSnapshot;

  @NonNull
  public final ImageButton captureVideo;

  @NonNull
  public final LinearLayout captureVideoSnapshot;

  @NonNull
  public final ImageButton changeFilter;

  @NonNull
  public final NestedScrollView controls;

  @NonNull
  public final ImageButton edit;

  @NonNull
  public final ImageView flasSelector;

  /**
   * This is the layout's root itself, cast from the view passed to bind, not a separate child
   * view.
   */
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final ImageView toggleCamera;

  @NonNull
  public final ImageButton toggleCamerats;

  @NonNull
  public final ImageView watermark;

  /**
   * Private, so instances come only from bind, which has already checked that every reference is
   * non-null.
   */
  private ActivityCameraBinding(@NonNull CoordinatorLayout rootView, @NonNull CameraView camera,
      @NonNull ImageButton capturePicture, @NonNull LinearLayout capturePictureSnapshot,
      @NonNull ImageButton captureVideo, @NonNull LinearLayout captureVideoSnapshot,
      @NonNull ImageButton changeFilter, @NonNull NestedScrollView controls,
      @NonNull ImageButton edit, @NonNull ImageView flasSelector, @NonNull CoordinatorLayout root,
      @NonNull ImageView toggleCamera, @NonNull ImageButton toggleCamerats,
      @NonNull ImageView watermark) {
    this.rootView = rootView;
    this.camera = camera;
    this.capturePicture = capturePicture;
    this.capturePictureSnapshot = capturePictureSnapshot;
    this.captureVideo = captureVideo;
    this.captureVideoSnapshot = captureVideoSnapshot;
    this.changeFilter = changeFilter;
    this.controls = controls;
    this.edit = edit;
    this.flasSelector = flasSelector;
    this.root = root;
    this.toggleCamera = toggleCamera;
    this.toggleCamerats = toggleCamerats;
    this.watermark = watermark;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a detached tree; equivalent to inflate(inflater, null, false).
   */
  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since addView is called on it.
   */
  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and passes parent only so the root gets layout params from
    // it. Attaching is done by hand below so that bind receives the layout root, not the parent
    // that inflate returns when it attaches.
    View root = inflater.inflate(R.layout.activity_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects rootView to be the root of an inflated activity_camera tree. It is cast to
   * CoordinatorLayout, so any other root type throws ClassCastException, but only after the
   * earlier lookups succeed.
   */
  @NonNull
  public static ActivityCameraBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it holds the ID of the view that was missing.
    int id;
    // The labeled block is a single failure exit: any missing view breaks out to the throw after
    // it, and only a full pass reaches the return.
    missingId: {
      id = R.id.camera;
      // findChildViewById searches beneath rootView. Lookups run in this fixed order, so if
      // several views are missing only the first is reported; with camera absent, camera's ID is
      // the one named.
      CameraView camera = ViewBindings.findChildViewById(rootView, id);
      if (camera == null) {
        break missingId;
      }

      id = R.id.capturePicture;
      ImageButton capturePicture = ViewBindings.findChildViewById(rootView, id);
      if (capturePicture == null) {
        break missingId;
      }

      id = R.id.capturePictureSnapshot;
      LinearLayout capturePictureSnapshot = ViewBindings.findChildViewById(rootView, id);
      if (capturePictureSnapshot == null) {
        break missingId;
      }

      id = R.id.captureVideo;
      ImageButton captureVideo = ViewBindings.findChildViewById(rootView, id);
      if (captureVideo == null) {
        break missingId;
      }

      id = R.id.captureVideoSnapshot;
      LinearLayout captureVideoSnapshot = ViewBindings.findChildViewById(rootView, id);
      if (captureVideoSnapshot == null) {
        break missingId;
      }

      id = R.id.changeFilter;
      ImageButton changeFilter = ViewBindings.findChildViewById(rootView, id);
      if (changeFilter == null) {
        break missingId;
      }

      id = R.id.controls;
      NestedScrollView controls = ViewBindings.findChildViewById(rootView, id);
      if (controls == null) {
        break missingId;
      }

      id = R.id.edit;
      ImageButton edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.flasSelector;
      ImageView flasSelector = ViewBindings.findChildViewById(rootView, id);
      if (flasSelector == null) {
        break missingId;
      }

      // The root needs no lookup because it is rootView itself.
      CoordinatorLayout root = (CoordinatorLayout) rootView;

      id = R.id.toggleCamera;
      ImageView toggleCamera = ViewBindings.findChildViewById(rootView, id);
      if (toggleCamera == null) {
        break missingId;
      }

      id = R.id.toggleCamerats;
      ImageButton toggleCamerats = ViewBindings.findChildViewById(rootView, id);
      if (toggleCamerats == null) {
        break missingId;
      }

      id = R.id.watermark;
      ImageView watermark = ViewBindings.findChildViewById(rootView, id);
      if (watermark == null) {
        break missingId;
      }

      return new ActivityCameraBinding((CoordinatorLayout) rootView, camera, capturePicture,
          capturePictureSnapshot, captureVideo, captureVideoSnapshot, changeFilter, controls, edit,
          flasSelector, root, toggleCamera, toggleCamerats, watermark);
    }
    // Turns the numeric ID into its resource name, of the form package:id/name, so the message
    // names the view that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
