/*
 * Body for doAsync that does no background work and only posts OpenLayersUiAction to the main
 * thread through uiThread.
 */
package com.dorlavia.logomaker.activities

import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.uiThread

internal class OpenLayersAsync(private val screen: EditorScreen) :
    Function1<AnkoAsyncContext<EditorScreen>, Unit> {
    override fun invoke(it: AnkoAsyncContext<EditorScreen>) {
        it.uiThread(OpenLayersUiAction(screen))
    }
}
