package com.dorlavia.logomaker.interfaces

import android.view.View

/**
 * Receives the position and view of a tapped row.
 */
interface AdapterClickListener {
    fun onItemClick(position: Int, view: View)
}
