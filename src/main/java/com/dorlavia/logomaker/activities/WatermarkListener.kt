/*
 * Only when both flags are true, it deletes the selected layout child, hides tooltips and the
 * controls, clears itemPosition to -1 and refreshes the top-bar highlights.
 */
package com.dorlavia.logomaker.activities

import android.util.Log
import android.view.View
import android.widget.RelativeLayout

import com.dorlavia.logomaker.R
import com.dorlavia.logomaker.interfaces.WatermarkInterface

class WatermarkListener(private val screen: EditorScreen) : WatermarkInterface {
    override fun watermarkCondition(isWaterMark: Boolean, isBuyPremium: Boolean) {
        if (isWaterMark&&isBuyPremium) {
            try {
                // The child index comes from oldOrderChosenInActivity at itemPosition; any
                // exception is only logged and skips every later step.
                screen.deleteChildFromLayout((screen.oldOrderChosenInActivity[screen.itemPosition] as Number).toInt())
                screen.hideToolTips()
                screen.findViewById<RelativeLayout>(R.id.controlls).visibility = View.INVISIBLE
                screen.itemPosition = -1
                screen.highlightTopBarButtons()
            } catch (e: Exception) {
                Log.d("AdTest_", "exception: 456: $e")
            }

        }
    }
}
