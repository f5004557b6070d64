/*
 * Wraps a click listener and forwards a click only when more than 500 ms have passed since the
 * last forwarded click, dropping quicker repeats.
 */
package com.dorlavia.logomaker.utils

import android.view.View

class DebounceClickHandler(private val onClickListener: View.OnClickListener) :
    View.OnClickListener {

    private var lastClickTime: Long = 0

    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        // lastClickTime starts at 0, so the first click always passes.
        if (currentTime - lastClickTime > 500) {
            lastClickTime = currentTime
            onClickListener.onClick(v)
        }
    }

    companion object {
        private const val DEBOUNCE_INTERVAL = 500 // Minimum interval between clicks in milliseconds
    }
}
