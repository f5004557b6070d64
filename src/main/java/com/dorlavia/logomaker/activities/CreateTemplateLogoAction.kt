/*
 * Rebuilds template views from the screen's stored templateCatName and templateJSON_ID; the p1
 * argument is unused.
 */
package com.dorlavia.logomaker.activities

internal class CreateTemplateLogoAction(private val screen: EditorScreen) :
    Function1<EditorScreen, Unit> {
    override fun invoke(p1: EditorScreen) {
        screen.populateTemplateViewsFromJson(
            screen.templateCatName,
            screen.templateJSON_ID
        )
    }
}
