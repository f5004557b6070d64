/*
 * Singleton String callback that ignores its argument and returns Unit.
 */
package com.dorlavia.logomaker.activities

internal object NoOpStringListener : Function1<String, Unit> {
    override fun invoke(p1: String) {
        return
    }
}
