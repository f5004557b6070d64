/*
 * Adds one undo step for a rotation change: when this 100 ms timer finishes with a degree
 * different from EditorScreen's prevValueInt, it registers an event that rotates the target view
 * back to that earlier value.
 */
package com.dorlavia.logomaker.activities

import android.os.CountDownTimer
import android.view.View
import kotlin.jvm.internal.Ref

class RotationCountDownTimer internal constructor(
    private val degree: Int,
    private val editorScreen: EditorScreen,
    private val targetView: View
) : CountDownTimer(100, 100) {
    override fun onTick(l: Long) {

    }

    override fun onFinish() {
        if (degree - editorScreen.prevValueInt != 0) {
            val prevValue = Ref.IntRef()
            prevValue.element = editorScreen.prevValueInt
            editorScreen.undoManager.registerEvent(editorScreen.currentClass) {
                editorScreen.changeRotation(prevValue.element, targetView)
            }
        }
        // Reset whether or not an undo event was added.
        editorScreen.prevCounter = 0
    }
}
