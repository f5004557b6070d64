/*
 * Runs for 50 ms with empty ticks; on finishing, it registers an undo step when the typeface
 * differs from screen.prevTypeFace (null allowed) and always resets prevCounter.
 */
package com.dorlavia.logomaker.activities

import android.graphics.Typeface
import android.os.CountDownTimer
import android.widget.EditText

internal class SetTextTypeFaceTimer(
    private val typeface: Typeface?,
    private val screen: EditorScreen,
    private val currentEditText: EditText
) : CountDownTimer(500 / 10L, (500 / 50).toLong()) {
    override fun onTick(millisUntilFinished: Long) {

    }

    override fun onFinish() {
        if (typeface != screen.prevTypeFace) {
            val oldTypeFace = screen.prevTypeFace
            // The tag is captured with the typeface so that undo passes both back to
            // setTextTypeFace together.
            val oldTag = screen.tagVal
            val tmpEditText = currentEditText
            screen.undoManager.registerEvent(screen.currentClass) {
                screen.setTextTypeFace(tmpEditText, oldTypeFace, oldTag)
            }
        }
        screen.prevCounter = 0
    }
}
