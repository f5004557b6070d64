// Stand-in for Android-Image-Cropper's CropImageView (not served by Maven Central): only the option enum the app sets.
package com.theartofdev.edmodo.cropper;

public final class CropImageView {
    public enum Guidelines { OFF, ON_TOUCH, ON }

    private CropImageView() {
    }
}
