/*
 * Loads a Google Mobile Ads rewarded ad on request, shows it as soon as it loads and reports the
 * outcome through a RewardedAdCallback. requestAndShowRewarded stores the callback and starts the
 * load; on success it registers the full-screen listener and then calls showRewarded. The reward
 * listener only sets a flag, and the dismissal listener later passes that flag to onAdSuccess, so
 * the reward result arrives only after the ad closes. The load callback, the show path and the
 * listeners all share the ad and flag fields.
 */
package com.dorlavia.logomaker.admanager

import android.app.Activity
import android.content.Context
import android.util.Log
import com.dorlavia.logomaker.adsmodule.RewardedAdCallback
import com.dorlavia.logomaker.utils.Util
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

class RewardedAdManager(val context: Context) {

    private val TAG_REWARDED: String = "RewardedAdTest_"
    private var rewardedAd: RewardedAd? = null
    private var isAddLoaded: Boolean = false
    /**
     * Blocks overlapping loads; it is cleared by either load outcome or by the offline early exit.
     */
    private var isRequestInProgress: Boolean = false
    var callback: RewardedAdCallback? = null
    /**
     * Set by the reward listener in showRewarded, then read and reset when the ad is dismissed.
     */
    private var isRewardEarn: Boolean = false

    fun requestAndShowRewarded(activity: Activity, RewardedAdId: String, callback: RewardedAdCallback) {
        this.callback = callback
        // When offline, onAdFailure gets true, while load and show failures pass false, so the
        // caller can tell the cases apart.
        if (!Util.isNetworkAvailable(activity)) {
            Log.e(TAG_REWARDED, "Internet is not available")
            callback.onAdFailure(true)
            rewardedAd = null
            isAddLoaded = false
            isRequestInProgress = false
            return
        }
        // A repeat call during a load returns without any callback, but this.callback has already
        // been replaced by the new one.
        if (isRequestInProgress) return
        val adRequest = AdRequest.Builder().build()
        isRequestInProgress = true
        RewardedAd.load(context, RewardedAdId, adRequest, object : RewardedAdLoadCallback() {
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                Log.e(TAG_REWARDED, "Ad is Failed To Load Code: " + loadAdError.code)
                callback.onAdFailure(false)
                rewardedAd = null
                isAddLoaded = false
                isRequestInProgress = false
            }

            override fun onAdLoaded(ad: RewardedAd) {
                Log.e(TAG_REWARDED, "Ad is Loaded")
                rewardedAd = ad
                isAddLoaded = true
                isRequestInProgress = false
                // The listener must be attached before show so that dismissal and show failure
                // reach the callback.
                registerListener()
                showRewarded(activity)
            }
        })
    }

    fun showRewarded(activity: Activity) {
        if (Util.isNetworkAvailable(activity)) {
            // While a load is running, this reports failure instead of waiting for the ad.
            if (isRequestInProgress) {
                callback?.onAdFailure(false)
                return
            }

            // If no ad is held, nothing is shown and no callback fires.
            rewardedAd?.show(activity) { rewardItem ->
                val rewardAmount = rewardItem.amount
                val rewardType = rewardItem.type
                Log.d(TAG_REWARDED, "User earned the reward. $rewardAmount =>=> $rewardType")
                isRewardEarn = true
            }
        } else {
            callback?.onAdFailure(true)
        }
    }

    private fun registerListener() {
        rewardedAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdClicked() {
                Log.d(TAG_REWARDED, "Ad was clicked.")
            }

            override fun onAdDismissedFullScreenContent() {
                MyAppOpenAd.setInterstitialClose(true)
                Log.d(TAG_REWARDED, "Ad dismissed fullscreen content.")
                // The flag is reset after reporting so the next ad starts with no reward earned.
                callback?.onAdSuccess(isRewardEarn)
                isRewardEarn = false
                rewardedAd = null
                isAddLoaded = false
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                super.onAdFailedToShowFullScreenContent(adError)
                Log.e(TAG_REWARDED, "Ad failed to show fullscreen content. " + adError.code)
                callback?.onAdFailure(false)
                rewardedAd = null
                isAddLoaded = false
            }

            override fun onAdImpression() {
                Log.d(TAG_REWARDED, "Ad recorded an impression.")
            }

            override fun onAdShowedFullScreenContent() {
                MyAppOpenAd.setInterstitialClose(false)
                Log.d(TAG_REWARDED, "Ad showed fullscreen content.")
            }
        }
    }

    /**
     * True only between a successful load and the ad's dismissal or show failure.
     */
    fun IsAdLoaded(): Boolean {
        return isAddLoaded
    }

    fun IsRequestInProgress(): Boolean {
        return isRequestInProgress
    }
}
