package com.dorlavia.logomaker.adsmodule

/**
 * Told when an interstitial has run its course; isCompleted is false when none could be shown, so
 * the screen goes on either way.
 */
interface AdCallback {
    fun onAdComplete(isCompleted: Boolean)
}
