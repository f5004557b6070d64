/*
 * Singleton String callback whose invoke ignores its argument and does nothing.
 */
package com.dorlavia.logomaker.activities

internal object ToolTipTextAction : Function1<String, Unit> {
    override fun invoke(p1: String) {

    }
}
