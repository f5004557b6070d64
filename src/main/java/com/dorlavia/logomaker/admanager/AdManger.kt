/*
 * Holds one preloaded rewarded video, one rewarded interstitial and one interstitial in a single
 * shared object; each field stays null until its load callback fills it. init starts all three
 * loads. The show methods take the held ad, clear its field and show it, so no ad is shown twice.
 * A rewarded video reloads itself after it closes or fails to show, and showInterstitial starts
 * the next interstitial load right after showing. While a rewarded video is on screen,
 * MyAppOpenAd's interstitialClose flag is cleared so the app-open ad stays away.
 */
package com.dorlavia.logomaker.admanager

import android.app.Activity
import android.content.Context
import android.util.Log
import com.dorlavia.logomaker.R
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback

/**
 * Keeps a rewarded video, a rewarded interstitial and an interstitial loaded for screens that show
 * one at once. A shown video or interstitial is used up and the next one is loaded.
 */
object AdManger {

    /**
     * Log tag for load failures of the rewarded interstitial and the interstitial.
     */
    private const val TAG = "AdTest_"
    /**
     * Null until a rewarded video loads, and null again as soon as showRewardedVideo takes it.
     */
    var mRewardedAd: RewardedAd? = null
    /**
     * Set when the rewarded interstitial loads; stays null if that load fails.
     */
    var rewardedInterstitialAd: RewardedInterstitialAd? = null
    private var mInterstitialAd: InterstitialAd? = null

    /**
     * The callback of the last showRewardedVideo also hears how the following load went.
     */
    private var callBackRewardedAd: CallBackRewardedAd? = null

    /**
     * onRewardedAdLoaded and onRewardedAdFailedToLoad come from loadRewardedAdOnly. The other four
     * come from the full-screen callback and the reward listener set in showRewardedVideo.
     */
    interface CallBackRewardedAd {
        fun onRewardedAdLoaded()
        fun onRewardedAdFailedToLoad(adError: LoadAdError)
        fun onUserEarnedReward(rewardItem: RewardItem)
        fun onRewardedAdClosed()
        fun onRewardedAdFailedToShow(adError: AdError)
        fun onRewardedAdOpened()
    }

    /**
     * Starts the video, rewarded interstitial and interstitial loads, so the ads can be ready
     * before a screen asks for one.
     */
    fun init(context: Context) {
        loadRewardedAd(context)
        loadInterstial(context)
    }

    /**
     * Loads the rewarded video and the rewarded interstitial.
     */
    fun loadRewardedAd(context: Context) {
        // The video load is split out so the reload after a shown video does not also request a
        // new rewarded interstitial.
        loadRewardedAdOnly(context)
        RewardedInterstitialAd.load(context, context.getString(R.string.admob_rewarded_interstitial_id),
            AdRequest.Builder().build(), object : RewardedInterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: RewardedInterstitialAd) {
                    rewardedInterstitialAd = ad
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    Log.d(TAG, "Rewarded interstitial failed to load: " + loadAdError.message)
                }
            })
    }

    /**
     * Each success overwrites mRewardedAd. Both outcomes go only to the callback stored by the
     * last showRewardedVideo; before any show there is none, and nothing is reported.
     */
    fun loadRewardedAdOnly(context: Context) {
        RewardedAd.load(context, context.getString(R.string.admob_reward_video_id),
            AdRequest.Builder().build(), object : RewardedAdLoadCallback() {
                override fun onAdLoaded(ad: RewardedAd) {
                    mRewardedAd = ad
                    callBackRewardedAd?.onRewardedAdLoaded()
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    callBackRewardedAd?.onRewardedAdFailedToLoad(loadAdError)
                }
            })
    }

    /**
     * Fills mInterstitialAd on success; a failure is only logged, so the field stays null until a
     * later call loads one.
     */
    fun loadInterstial(context: Context) {
        InterstitialAd.load(context, context.getString(R.string.admob_interstitial_id),
            AdRequest.Builder().build(), object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: InterstitialAd) {
                    mInterstitialAd = ad
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    Log.d(TAG, "Interstitial failed to load: " + loadAdError.message)
                }
            })
    }

    fun isRewardedAdLoaded(): Boolean = mRewardedAd != null

    fun isInterstialLoaded(): Boolean = mInterstitialAd != null

    /**
     * Shows nothing when no video is loaded.
     */
    fun showRewardedVideo(activity: Activity, callBack: CallBackRewardedAd) {
        // The field is cleared before the ad is shown, so a second call while this video runs
        // returns at once. The callback is not called when no video is loaded.
        val ad = mRewardedAd ?: return
        mRewardedAd = null
        callBackRewardedAd = callBack
        ad.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdShowedFullScreenContent() {
                // Cleared while the video covers the screen, so a return to the foreground does
                // not also bring up the app-open ad.
                MyAppOpenAd.setInterstitialClose(false)
                callBack.onRewardedAdOpened()
            }

            override fun onAdDismissedFullScreenContent() {
                MyAppOpenAd.setInterstitialClose(true)
                callBack.onRewardedAdClosed()
                // The next video is loaded with the activity as context, and its result reaches
                // this same callBack.
                loadRewardedAdOnly(activity)
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                callBack.onRewardedAdFailedToShow(adError)
                loadRewardedAdOnly(activity)
            }
        }
        // The reward reaches the caller through this listener, separately from the closed and
        // failed callbacks.
        ad.show(activity) { callBack.onUserEarnedReward(it) }
    }

    /**
     * Shows nothing when no interstitial is loaded; the context loads the next one.
     */
    fun showInterstitial(activity: Activity, context: Context, callback: FullScreenContentCallback) {
        // Same take-and-clear pattern as the video, but the caller's callback is used as it is.
        // The next load starts at once, without waiting for this ad to close.
        val ad = mInterstitialAd ?: return
        mInterstitialAd = null
        ad.fullScreenContentCallback = callback
        ad.show(activity)
        loadInterstial(context)
    }
}
