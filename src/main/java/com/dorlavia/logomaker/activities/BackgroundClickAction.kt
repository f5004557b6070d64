/*
 * Resets editor selection state, unless the screen is in edit or save mode: it hides the keyboard
 * and tooltips, disables logo, text and sticker, then calls hideLayers(false); p1 is ignored.
 */
package com.dorlavia.logomaker.activities

internal class BackgroundClickAction(private val screen: EditorScreen) :
    Function1<EditorScreen, Unit> {
    override fun invoke(p1: EditorScreen) {
        if (!screen.isInEditMode) {
            if (!screen.isInSaveMode) {
                screen.hideKeyboard()
                screen.hideToolTips()
                screen.disableLogo()
                screen.disableEditText()
                screen.disableSticker()
                screen.hideLayers(false)
            }
        }
    }
}
