/*
 * Runs for 50 ms (500 / 10) with empty 10 ms ticks; on finishing, it records an opacity undo step
 * when the value changed and always resets prevCounter.
 */
package com.dorlavia.logomaker.activities

import android.os.CountDownTimer
import android.widget.EditText

internal class ChangeTextOpacityTimer(
    private val opacityValue: Float,
    private val screen: EditorScreen,
    private val currentEditText: EditText
) : CountDownTimer(500 / 10L, (500 / 50).toLong()) {
    override fun onTick(millisUntilFinished: Long) {

    }

    override fun onFinish() {
        if (opacityValue - screen.prevValueFloat != 0f) {
            // Locals freeze the previous opacity and view now, so the undo lambda restores these
            // even if the screen fields change later.
            val oldOpacity = screen.prevValueFloat
            val tmpEditText = currentEditText

            screen.undoManager.registerEvent(screen.currentClass) {
                screen.changeTextOpacity(oldOpacity, tmpEditText)
            }
        }
        screen.prevCounter = 0
    }
}
