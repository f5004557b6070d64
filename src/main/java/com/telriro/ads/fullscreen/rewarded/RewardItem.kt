/*
 * Immutable pair of a reward's type name and amount.
 */
package com.telriro.ads.fullscreen.rewarded

data class RewardItem(val rewardType: String, val amount: Int)
