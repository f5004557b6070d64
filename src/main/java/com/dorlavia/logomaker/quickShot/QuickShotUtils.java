/*
 * Package-private helpers. One renders every adapter item of a RecyclerView, stacked top to
 * bottom, into one bitmap; the static methods report whether the device runs API level 29 or later
 * and turn a dotted file extension into an image MIME type.
 */
package com.dorlavia.logomaker.quickShot;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;

class QuickShotUtils {

    // Renders every adapter item, stacked vertically, into a single bitmap
    private Bitmap generateLongBitmap(RecyclerView recyclerView) {
        int count = recyclerView.getAdapter().getItemCount();
        int viewWidth;
        int viewHeight;
        int totalHeight;
        RecyclerView.ViewHolder mViewHolder;
        totalHeight = 0;
        // The first pass only sums heights, and the drawing pass lays each item out again, so
        // every position is bound twice; heights 100 and 150 give a 250-pixel-tall bitmap.
        for (int j = 0; j < count; j++) {
            totalHeight += layoutItem(recyclerView, j).itemView.getMeasuredHeight();
        }
        viewWidth = recyclerView.getMeasuredWidth();

        // With zero items or only zero-height rows the height is 0, and createBitmap throws
        // IllegalArgumentException.
        Bitmap bigBitmap = Bitmap.createBitmap(viewWidth, totalHeight, Bitmap.Config.ARGB_8888);
        Canvas bigCanvas = new Canvas(bigBitmap);
        Drawable lBackground = recyclerView.getBackground();
        if (lBackground != null) {
            // mutate gives this drawable its own state, so stretching its bounds to the whole
            // bitmap leaves other users of it unchanged.
            lBackground = lBackground.mutate();
            lBackground.setBounds(0, 0, viewWidth, totalHeight);
            lBackground.draw(bigCanvas);
        }
        int i = 0;
        int iHeight = 0;
        while (i < count) {
            // Each row gets a holder of its own view type, measured and laid out after binding.
            mViewHolder = layoutItem(recyclerView, i);
            viewHeight = mViewHolder.itemView.getMeasuredHeight();
            mViewHolder.itemView.setDrawingCacheEnabled(true);
            mViewHolder.itemView.buildDrawingCache();
            // iHeight is the running top offset, so rows of 100 and 150 are drawn at y=0 and
            // y=100.
            bigCanvas.drawBitmap(mViewHolder.itemView.getDrawingCache(), 0, iHeight, null);
            iHeight += viewHeight;
            i++;
            mViewHolder.itemView.setDrawingCacheEnabled(false);
            mViewHolder.itemView.destroyDrawingCache();
        }

        return bigBitmap;
    }


    /**
     * Needs an adapter on the RecyclerView. The new holder is measured at exactly the
     * RecyclerView's width with unbounded height, so the item takes its natural height, then laid
     * out at the origin so it has a size to draw.
     */
    private RecyclerView.ViewHolder layoutItem(RecyclerView recyclerView, int position) {
        RecyclerView.ViewHolder holder = recyclerView.getAdapter().createViewHolder(recyclerView, recyclerView.getAdapter().getItemViewType(position));
        recyclerView.getAdapter().onBindViewHolder(holder, position);
        holder.itemView.measure(View.MeasureSpec.makeMeasureSpec(recyclerView.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        holder.itemView.layout(0, 0, holder.itemView.getMeasuredWidth(), holder.itemView.getMeasuredHeight());
        return holder;
    }

    /**
     * Also true on level 29 itself.
     */
    static boolean isAboveAPI29() {
        return (Build.VERSION.SDK_INT >= 29);
    }

    /**
     * Drops the first character, expecting a leading dot: ".png" gives image/png and ".jpg" gives
     * image/jpeg. The match is case-sensitive, and an empty string throws.
     */
    static String getMimeType(String imageFormat) {
        imageFormat = imageFormat.substring(1);
        if (imageFormat.equals("jpg")) imageFormat = "jpeg";
        return "image" + File.separator + imageFormat;
    }

}
