/*
 * Main-thread step after DialogPositiveAsync that rebuilds template views from the screen's
 * templateCatName and templateJSON_ID, ignoring p1.
 */
package com.dorlavia.logomaker.activities

internal class DialogPositiveUiUpdate(private val screen: EditorScreen) :
    Function1<TemplateDialogListener, Unit> {
    override fun invoke(p1: TemplateDialogListener) {
        screen.populateTemplateViewsFromJson(
            screen.templateCatName,
            screen.templateJSON_ID
        )

    }
}
