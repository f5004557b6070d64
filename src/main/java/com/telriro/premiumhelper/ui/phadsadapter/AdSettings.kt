/*
 * Flattens an AdMode into three fields, fixed positions, repeat interval and a one-ad-per-screen
 * flag, for use elsewhere in the package. Only the field matching the mode can change, and the
 * others keep their defaults of an empty set, 0 and false.
 */
package com.telriro.premiumhelper.ui.phadsadapter

import timber.log.Timber

class AdSettings(val adType: PhAdsAdapter.AdType, val adMode: AdMode) {
    internal var fixedAdPositions: Set<Int> = emptySet()
    internal var repeatInterval = 0
    internal var oneAdPerScreen = false

    init {
        when (adMode) {
            is AdMode.FixedPositions -> {
                try {
                    fixedAdPositions = adMode.listOfAdPositions
                } catch (e: Exception) {
                    e.printStackTrace()
                    Timber.e("AdSettings: adModeValue must be Set<Int> in AdDisplayType.FIXED_POSITIONS")
                }
            }

            is AdMode.Interval -> {
                // Interval(3) sets repeatInterval to 3, while Interval(0) logs an error and keeps
                // 0.
                if (adMode.interval > 0) {
                    repeatInterval = adMode.interval
                } else {
                    Timber.e("AdSettings: adModeValue must be integer in AdDisplayType.INTERVAL")
                }
            }

            is AdMode.OneAdPerPage -> {
                // OneAdPerPage(false) logs an error and leaves oneAdPerScreen false.
                if (adMode.enabled) {
                    oneAdPerScreen = true
                } else {
                    Timber.e("AdSettings: adModeValue must be enabled in AdDisplayType.ONE_AD_PER_SCREEN")
                }
            }
        }
    }
}
