// Stand-in for the otaliastudios CameraView listener (com.otaliastudios.cameraview): told of each picture taken.
package com.otaliastudios.cameraview;

public abstract class CameraListener {
    public void onPictureTaken(PictureResult result) {
    }
}
