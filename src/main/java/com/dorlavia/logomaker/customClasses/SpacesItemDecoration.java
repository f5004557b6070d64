/*
 * Adds spacing around RecyclerView items: right, top and bottom on every item, and a left gap only
 * on the item at position 0.
 */
package com.dorlavia.logomaker.customClasses;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private int verticalSpace;
    private int horizontalSpace;

    /**
     * One value is used for both the horizontal and the vertical spacing.
     */
    public SpacesItemDecoration(int verticalSpace) {
        this.verticalSpace = verticalSpace;
        horizontalSpace = verticalSpace;
    }

    public SpacesItemDecoration(int horizontalSpace, int verticalSpace) {
        this.verticalSpace = verticalSpace;
        this.horizontalSpace = horizontalSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Adjacent items end up one horizontalSpace apart, while items stacked vertically are 2 ×
        // verticalSpace apart, since each has both a top and a bottom gap.
        outRect.right = horizontalSpace;
        outRect.bottom = verticalSpace;
        outRect.top = verticalSpace;
        // Add left margin only for the first item to avoid double space between items
        if (parent.getChildLayoutPosition(view) == 0) {
            outRect.left = horizontalSpace;
        } else {
            outRect.left = 0;
        }
    }
}
