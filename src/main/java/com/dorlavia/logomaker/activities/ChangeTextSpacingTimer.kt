/*
 * Runs for 50 ms (500 / 10) with empty 10 ms ticks; on finishing, it records a letter-spacing undo
 * step when the value changed and always resets prevCounter.
 */
package com.dorlavia.logomaker.activities

import android.os.CountDownTimer
import android.widget.EditText

internal class ChangeTextSpacingTimer(
    private val letterSpacing: Float,
    private val screen: EditorScreen,
    private val currentEditText: EditText
) : CountDownTimer(500 / 10L, (500 / 50).toLong()) {
    override fun onTick(millisUntilFinished: Long) {

    }

    override fun onFinish() {
        if (letterSpacing - screen.prevValueFloat != 0f) {
            // Locals freeze the previous spacing and view now, so the undo lambda restores these
            // even if the screen fields change later.
            val oldSpacing = screen.prevValueFloat
            val tmpEditText = currentEditText
            screen.undoManager.registerEvent(screen.currentClass) {
                screen.changeTextSpacing(oldSpacing, tmpEditText)
            }
        }
        screen.prevCounter = 0
    }
}
