/*
 * Lays items out horizontally and, through LinearSnapHelper, snaps the item nearest the center
 * into place after a scroll. When scrolling stops, it finds the child whose center is closest to
 * the list's center and passes that child's layout position to callback. The RecyclerView
 * reference is set only in onAttachedToWindow, so selection works only after the manager is
 * attached.
 */
package com.dorlavia.logomaker.customClasses

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView

class SliderLayoutManager(context: Context?) : LinearLayoutManager(context) {
    var callback: OnItemSelectedListener? = null
    private lateinit var recyclerView: RecyclerView

    init {
        orientation = HORIZONTAL
    }

    override fun onAttachedToWindow(view: RecyclerView?) {
        super.onAttachedToWindow(view)
        recyclerView = view!!
        // A SnapHelper installs itself as the fling listener and refuses to attach when one is
        // already set, so this check stops a reattach from adding a second one.
        if (recyclerView.getOnFlingListener() == null) {
            val snapHelper: LinearSnapHelper = LinearSnapHelper()
            snapHelper.attachToRecyclerView(recyclerView)
        }
    }

    override fun scrollHorizontallyBy(
        dx: Int,
        recycler: RecyclerView.Recycler,
        state: RecyclerView.State
    ): Int {
        if (orientation == HORIZONTAL) {
            return super.scrollHorizontallyBy(dx, recycler, state)
        } else {
            return 0
        }
    }

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            try {
                val recyclerViewCenterX: Int = recyclerViewCenterX
                // Starting at the full width means a child must lie closer than that to be picked;
                // with no children, position stays -1 and the callback receives -1.
                var minDistance = recyclerView.width
                var position = -1

                for (i in 0 until recyclerView.childCount) {
                    val child: View = recyclerView.getChildAt(i)
                    // For example, a child spanning 500 to 600 has its center at 550; with a list
                    // center of 540, its distance is 10.
                    val childCenterX =
                        getDecoratedLeft(child) + (getDecoratedRight(child) - getDecoratedLeft(child)) / 2
                    val distance: Int = Math.abs(childCenterX - recyclerViewCenterX)

                    if (distance < minDistance) {
                        position = recyclerView.getChildLayoutPosition(child)
                        minDistance = distance
                    }
                }


                callback?.onItemSelected(position)
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }
    }

    private val recyclerViewCenterX: Int
        get() {
            val recyclerCenterX =
                (recyclerView.right - recyclerView.left) / 2 + recyclerView.left
            return recyclerCenterX
        }

    interface OnItemSelectedListener {
        fun onItemSelected(layoutPosition: Int)
    }
}
