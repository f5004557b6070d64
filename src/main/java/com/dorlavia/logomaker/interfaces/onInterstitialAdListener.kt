package com.dorlavia.logomaker.interfaces

/**
 * Listener the template adapters keep for their interstitial; no member of it is called.
 */
interface onInterstitialAdListener
