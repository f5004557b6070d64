/*
 * Shares the full-screen provider base for interstitials, fixing its callback type and log prefix.
 */
package com.telriro.ads.fullscreen.interstitial

import com.telriro.ads.FullscreenAdRequestCallback
import com.telriro.ads.fullscreen.FullscreenAdProvider
import kotlinx.coroutines.CoroutineScope

abstract class InterstitialProvider<AdType>(
    phScope: CoroutineScope,
) : FullscreenAdProvider<AdType, FullscreenAdRequestCallback>(phScope) {

    override val logPrefix = "[InterstitialManager]"
}
