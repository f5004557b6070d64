package com.dorlavia.logomaker.layersArea.helper

import androidx.recyclerview.widget.RecyclerView

/**
 * Told by a layers row when the user presses its drag handle, so the list's ItemTouchHelper can
 * start dragging that row.
 */
interface OnStartDragListener {
    fun onStartDrag(viewHolder: RecyclerView.ViewHolder?)
}
