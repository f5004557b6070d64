/*
 * Adds one undo step for a logo opacity change: when this 50 ms timer finishes with an opacity
 * different from EditorScreen's prevValueInt, it registers an event restoring that earlier opacity
 * on the ClipArtTemplate; ticks are ignored.
 */
package com.dorlavia.logomaker.activities

import android.os.CountDownTimer
import com.dorlavia.logomaker.customClasses.ClipArtTemplate
import kotlin.jvm.internal.Ref

class LogoOpacityCountDownTimer internal constructor(
    private val opacity: Int,
    private val editorScreen: EditorScreen,
    private val clipArtTemplate: ClipArtTemplate
) : CountDownTimer(50, 10) {
    override fun onTick(l: Long) {

    }

    override fun onFinish() {
        if (opacity - editorScreen.prevValueInt != 0) {
            // The old value is copied into this holder before registering, so later changes to
            // prevValueInt do not change what undo restores.
            val prevValue = Ref.IntRef()
            prevValue.element = editorScreen.prevValueInt
            editorScreen.undoManager.registerEvent(editorScreen.currentClass) {
                editorScreen.changeLogoOpacity(prevValue.element, clipArtTemplate)
            }
        }
        // Runs even when no event was added.
        editorScreen.prevCounter = 0
    }
}
