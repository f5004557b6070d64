// Stand-in for the otaliastudios CameraView camera preview (com.otaliastudios.cameraview; no camera device here):
// a plain dark view that, while its lifecycle owner is resumed, answers takePicture by handing every listener
// a PictureResult on the main thread.
package com.otaliastudios.cameraview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.List;

public class CameraView extends View {
    private final List<CameraListener> listeners = new ArrayList<>();
    private LifecycleOwner owner;

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.DKGRAY);
    }

    public void setLifecycleOwner(LifecycleOwner owner) {
        this.owner = owner;
    }

    public void addCameraListener(CameraListener listener) {
        listeners.add(listener);
    }

    /** Takes a picture only while the camera is open, that is while its owner is resumed. */
    public void takePicture() {
        if (owner == null || !owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) return;
        PictureResult result = new PictureResult();
        post(() -> {
            for (CameraListener listener : new ArrayList<>(listeners)) listener.onPictureTaken(result);
        });
    }
}
