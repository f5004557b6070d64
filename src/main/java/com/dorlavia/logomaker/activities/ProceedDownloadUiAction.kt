/*
 * Given true, leaves both save and edit mode, re-enables text editing and shows the logo and text
 * tooltips; false does nothing.
 */
package com.dorlavia.logomaker.activities

internal class ProceedDownloadUiAction(private val screen: EditorScreen) :
    Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) {
        if (p1) {
            screen.isInSaveMode = false
            screen.isInEditMode = false
            screen.enableEditText()
            screen.toolTipLogo()
            screen.toolTipText()
        }
    }
}
