/*
 * Adds one undo step once font-size changes pause: when this 100 ms timer finishes, it registers
 * an event restoring EditorScreen's prevValueInt size on the EditText, then resets prevCounter.
 */
package com.dorlavia.logomaker.activities

import android.os.CountDownTimer
import android.widget.EditText

class FontSizeCountDownTimer internal constructor(
    private val fontSize: Int,
    private val editorScreen: EditorScreen,
    private val currentEditText: EditText
) : CountDownTimer(100, 100) {
    override fun onTick(l: Long) {

    }

    override fun onFinish() {
        if (fontSize - editorScreen.prevValueInt != 0) {
            // Copied into a local so the undo lambda keeps this value even if prevValueInt changes
            // later.
            val prevValue = editorScreen.prevValueInt
            editorScreen.undoManager.registerEvent(editorScreen.currentClass) {
                editorScreen.changeFontSize(prevValue, currentEditText)
            }
        }
        editorScreen.prevCounter = 0
    }
}
