/*
 * Limits how often the rate UI may appear by comparing a stored counter with the PH_RATE_US_COUNT
 * configuration value. On construction, if no counter is stored yet, it seeds one from the stored
 * session number. Callers check isShowRateAllowed before showing the UI and call rateUiShowed
 * afterwards to increment the counter.
 */
package com.telriro.premiumhelper.ui.rate

import com.telriro.premiumhelper.BuildConfig
import com.telriro.premiumhelper.Preferences
import com.telriro.premiumhelper.configuration.Configuration
import timber.log.Timber

/**
 * Manages the counter of rate flow.
 */
class RateCountManager(
    configuration: Configuration,
    private val preferences: Preferences
) {

    /**
     * Lazy, so the configuration value is read only on the first isShowRateAllowed call.
     */
    private val rateMaxCount: Int by lazy {
        configuration.get(BuildConfig.PH_RATE_US_COUNT)
    }

    init {
        if (!preferences.doesRateCounterExist()) {
            val sessionNumber = preferences.rateSessionNumber
            // One count per three sessions, using integer division: 7 sessions gives 2, and 2
            // sessions gives 0.
            val relaunchRateDialogCount = (sessionNumber / 3)
            Timber.d("$tag: relaunchRateDialogCount: $relaunchRateDialogCount")
            preferences.setRateCount(relaunchRateDialogCount)
        }
    }

    fun isShowRateAllowed(): Boolean {
        val rateCount = preferences.rateCount
        // With a limit of 3, counts 0 to 2 allow showing and counts of 3 or more do not.
        val allowed = rateCount < rateMaxCount
        Timber.d("$tag: rateCount: $rateCount, rateMaxCount: $rateMaxCount, allowed: $allowed")
        return allowed
    }

    fun rateUiShowed() {
        Timber.d("$tag: rateUiShowed, incrementing rate count")
        preferences.incrementRateCount()
    }

    private val tag get() = "[RateCountManager]"
}
