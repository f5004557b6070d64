/*
 * Connects ItemTouchHelper to any ItemTouchHelperContract implementer. Vertical drags report each
 * step to onRowMoved, while onRowSelected and onRowClear bracket the drag so the implementer
 * learns when a row is held and when it is released. Swiping is off, and the swipe flags are zero.
 */
package com.dorlavia.logomaker.utils

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.dorlavia.logomaker.adapter.LayersAdapter

/**
 * Drag-to-reorder of the layers list (a long press picks a row up): hands each move, pick-up and
 * put-down to the layers adapter.
 */
class ItemMoveCallbackNew(private val mAdapter: ItemTouchHelperContract) : ItemTouchHelper.Callback() {
    override fun isLongPressDragEnabled(): Boolean = true

    override fun isItemViewSwipeEnabled(): Boolean = false

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
        makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        mAdapter.onRowMoved(viewHolder.adapterPosition, target.adapterPosition)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        // Only non-idle states with a LayersAdapter row reach the contract; the release is
        // reported through clearView instead.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && viewHolder is LayersAdapter.MyViewHolder) {
            mAdapter.onRowSelected(viewHolder)
        }
        super.onSelectedChanged(viewHolder, actionState)
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        // Calls super first, so ItemTouchHelper resets the row's view before the contract sees it.
        super.clearView(recyclerView, viewHolder)
        if (viewHolder is LayersAdapter.MyViewHolder) {
            mAdapter.onRowClear(viewHolder)
        }
    }

    interface ItemTouchHelperContract {
        fun onRowMoved(fromPosition: Int, toPosition: Int)
        fun onRowSelected(myViewHolder: LayersAdapter.MyViewHolder?)
        fun onRowClear(myViewHolder: LayersAdapter.MyViewHolder?)
    }
}
