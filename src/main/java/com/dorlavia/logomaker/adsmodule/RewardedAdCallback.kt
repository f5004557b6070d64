package com.dorlavia.logomaker.adsmodule

/**
 * The outcome of a rewarded request: onAdSuccess once the ad is closed, telling whether the reward
 * was earned; onAdFailure when none was shown, isInternetFailure true when there was no network.
 */
abstract class RewardedAdCallback {
    abstract fun onAdSuccess(isEarnReward: Boolean)

    abstract fun onAdFailure(isInternetFailure: Boolean)
}
