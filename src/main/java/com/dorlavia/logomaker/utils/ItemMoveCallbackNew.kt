package com.dorlavia.logomaker.utils

import com.dorlavia.logomaker.adapter.LayersAdapter

/**
 * Drag-to-reorder of the layers list: what the layers adapter answers when a row is moved, picked
 * up and put down.
 */
class ItemMoveCallbackNew {
    interface ItemTouchHelperContract {
        fun onRowMoved(fromPosition: Int, toPosition: Int)
        fun onRowSelected(myViewHolder: LayersAdapter.MyViewHolder?)
        fun onRowClear(myViewHolder: LayersAdapter.MyViewHolder?)
    }
}
