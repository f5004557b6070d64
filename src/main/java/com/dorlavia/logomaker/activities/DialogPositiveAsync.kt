/*
 * Body for doAsync that does no background work and only hands DialogPositiveUiUpdate to Anko's
 * uiThread to run on the main thread.
 */
package com.dorlavia.logomaker.activities

import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.uiThread

internal class DialogPositiveAsync(private val screen: EditorScreen) :
    Function1<AnkoAsyncContext<TemplateDialogListener>, Unit> {
    override fun invoke(it: AnkoAsyncContext<TemplateDialogListener>) {
        it.uiThread(DialogPositiveUiUpdate(screen))
    }
}
