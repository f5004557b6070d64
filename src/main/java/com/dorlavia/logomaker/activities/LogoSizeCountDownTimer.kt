/*
 * Adds one undo step for a logo size change after a 50 ms pause by registering an event that
 * restores EditorScreen's prevValueInt size on the ClipArtTemplate; prevCounter is reset on every
 * finish.
 */
package com.dorlavia.logomaker.activities

import android.os.CountDownTimer
import com.dorlavia.logomaker.customClasses.ClipArtTemplate

class LogoSizeCountDownTimer internal constructor(
    private val size: Int,
    private val editorScreen: EditorScreen,
    private val clipArtTemplate: ClipArtTemplate
) : CountDownTimer(50, 50) {
    override fun onTick(l: Long) {

    }

    override fun onFinish() {
        if (size - editorScreen.prevValueInt != 0) {
            val prevValue = editorScreen.prevValueInt
            if (!editorScreen.fromDraft) {
                editorScreen.undoManager.registerEvent(editorScreen.currentClass) {
                    editorScreen.changeLogoSize(prevValue, clipArtTemplate)
                }
            } else {
                // In draft mode the first finish with a changed size registers nothing, and later
                // ones do: with draftCount 0 no event is added and it becomes 1; the next change
                // registers and makes it 2.
                if (editorScreen.draftCount != 0) editorScreen.undoManager.registerEvent(editorScreen.currentClass) {
                    editorScreen.changeLogoSize(prevValue, clipArtTemplate)
                }
                editorScreen.draftCount++
            }
        }
        editorScreen.prevCounter = 0
    }
}
