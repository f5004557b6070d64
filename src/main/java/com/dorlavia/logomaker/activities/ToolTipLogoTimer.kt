/*
 * Waits 300 ms (100 * 3) with empty 1 ms ticks, then refreshes the screen's layers.
 */
package com.dorlavia.logomaker.activities

import android.os.CountDownTimer

internal class ToolTipLogoTimer(private val screen: EditorScreen) :
    CountDownTimer(100 * 3L * 1, 100 / 100L) {

    override fun onTick(l: Long) {

    }

    override fun onFinish() {
        screen.refreshLayers()
    }
}
