package com.dorlavia.logomaker.utils

/**
 * When the in-app review may be asked for: after this many days and this many uses.
 */
object ReviewPromptManager {
    var daysUntilPrompt = 0
    var usesUntilPrompt = 0
}
