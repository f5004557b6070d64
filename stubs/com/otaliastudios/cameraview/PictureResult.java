// Stand-in for the otaliastudios CameraView picture (com.otaliastudios.cameraview; no camera device here): a plain
// picture, mid-grey with a darker circle in its centre, of the size asked for, handed over on the main thread.
package com.otaliastudios.cameraview;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;

public class PictureResult {
    public void toBitmap(int maxWidth, int maxHeight, BitmapCallback callback) {
        Bitmap bitmap = Bitmap.createBitmap(maxWidth, maxHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.GRAY);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.DKGRAY);
        canvas.drawCircle(maxWidth / 2f, maxHeight / 2f, Math.min(maxWidth, maxHeight) / 4f, paint);
        new Handler(Looper.getMainLooper()).post(() -> callback.onBitmapReady(bitmap));
    }
}
