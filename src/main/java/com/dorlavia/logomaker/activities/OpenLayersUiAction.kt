/*
 * On the main thread, calls hideLayers(false), clears inLayers, runs backFromLayers, then disables
 * the sticker and hides tooltips.
 */
package com.dorlavia.logomaker.activities

internal class OpenLayersUiAction(private val screen: EditorScreen) :
    Function1<EditorScreen, Unit> {
    override fun invoke(p1: EditorScreen) {
        screen.hideLayers(false)
        screen.inLayers = false
        screen.backFromLayers()
        screen.disableSticker()
        screen.hideToolTips()
    }
}
