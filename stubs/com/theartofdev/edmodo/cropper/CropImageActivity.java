// Stand-in for Android-Image-Cropper's crop screen (not served by Maven Central): crops the source image around
// its centre to the requested aspect ratio (the whole image when none is set), writes it to the cache folder
// and returns its file uri; a source that cannot be read returns the error with RESULT_CANCELED.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CropImageActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        Intent out = new Intent();
        try {
            Bitmap source;
            try (InputStream stream = getContentResolver().openInputStream((Uri) in.getParcelableExtra(CropImage.EXTRA_SOURCE))) {
                source = BitmapFactory.decodeStream(stream);
            }
            if (source == null) throw new IOException("not an image");
            int ax = in.getIntExtra(CropImage.EXTRA_ASPECT_X, 0);
            int ay = in.getIntExtra(CropImage.EXTRA_ASPECT_Y, 0);
            int w = source.getWidth();
            int h = source.getHeight();
            if (ax > 0 && ay > 0) {
                if ((long) w * ay > (long) h * ax) {
                    w = Math.max(1, (int) ((long) h * ax / ay));
                } else {
                    h = Math.max(1, (int) ((long) w * ay / ax));
                }
            }
            Bitmap cropped = Bitmap.createBitmap(source, (source.getWidth() - w) / 2, (source.getHeight() - h) / 2, w, h);
            File file = new File(getCacheDir(), "cropped-" + System.currentTimeMillis() + ".jpg");
            try (OutputStream os = new FileOutputStream(file)) {
                cropped.compress(Bitmap.CompressFormat.JPEG, 90, os);
            }
            out.putExtra(CropImage.EXTRA_RESULT_URI, Uri.fromFile(file));
            setResult(RESULT_OK, out);
        } catch (Exception e) {
            out.putExtra(CropImage.EXTRA_ERROR, e);
            setResult(RESULT_CANCELED, out);
        }
        finish();
    }
}
