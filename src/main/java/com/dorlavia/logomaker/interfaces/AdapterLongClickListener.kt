package com.dorlavia.logomaker.interfaces

import android.view.View

/**
 * Receives the position and view of a tapped or long-pressed row.
 */
interface AdapterLongClickListener {
    fun onItemClick(position: Int, view: View)
    fun onItemLongClick(position: Int, view: View)
}
