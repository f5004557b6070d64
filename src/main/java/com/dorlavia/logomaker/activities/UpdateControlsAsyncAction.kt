/*
 * Anko async body that does no work itself; it only posts an UpdateControlsUiAction with the same
 * view and screen to the UI thread.
 */
package com.dorlavia.logomaker.activities

import android.view.View

import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.uiThread

class UpdateControlsAsyncAction(private val newControlsView: View?, private val editorScreen: EditorScreen) : (AnkoAsyncContext<EditorScreen>) -> Unit {
    override fun invoke(asyncContext: AnkoAsyncContext<EditorScreen>) {
        asyncContext.uiThread(UpdateControlsUiAction(newControlsView, editorScreen))
    }
}
