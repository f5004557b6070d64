/*
 * Base for network-specific rewarded providers. It stores a reward granted during the ad and hands
 * it to the caller only after onClosed, then clears it so it is delivered once.
 */
package com.telriro.ads.fullscreen.rewarded

import com.telriro.ads.fullscreen.FullscreenAdProvider

import kotlinx.coroutines.CoroutineScope

abstract class RewardedProvider<AdType>(
    phScope: CoroutineScope
) : FullscreenAdProvider<AdType, RewardedAdRequestCallback>(phScope) {

    override val logPrefix: String = "[RewardedManager]"

    private var grantedReward: RewardItem? = null

    // A granted reward is delivered only after the ad has been closed.
    fun onAdClosed(requestCallback: RewardedAdRequestCallback) {
        requestCallback.onClosed()
        grantedReward?.let {
            requestCallback.onRewardGranted(it)
            grantedReward = null
        }
    }

    /**
     * Only stores the reward; a second grant before close replaces the first.
     */
    fun onRewardGranted(reward: RewardItem) {
        grantedReward = reward
    }
}
