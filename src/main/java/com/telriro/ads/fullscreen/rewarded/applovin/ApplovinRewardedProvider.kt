/*
 * Loads and shows AppLovin MAX rewarded ads for the shared rewarded provider base. Loading runs on
 * the main dispatcher in a job launched in the shared scope, and suspends until the MAX listener
 * reports success or failure and resumes the continuation. Before showing, the listener is
 * replaced with one that forwards display, click, hide, error and reward events to the request
 * callback. Revenue events from a loaded ad become paid-impression data sent to analytics.
 */
package com.telriro.ads.fullscreen.rewarded.applovin

import android.app.Activity
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxRewardedAd
import com.telriro.ads.AdType
import com.telriro.ads.PaidImpressionData
import com.telriro.ads.PhAdError
import com.telriro.ads.fullscreen.FullscreenAdLoadingCallback
import com.telriro.ads.fullscreen.interstitial.applovin.mapToPhAdError
import com.telriro.ads.fullscreen.rewarded.RewardItem
import com.telriro.ads.fullscreen.rewarded.RewardedAdRequestCallback
import com.telriro.ads.fullscreen.rewarded.RewardedProvider
import com.telriro.premiumhelper.Analytics
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import timber.log.Timber

class ApplovinRewardedProvider(phScope: CoroutineScope, private val analytics: Analytics) : RewardedProvider<MaxRewardedAd>(phScope) {
    override suspend fun loadFullscreenAdInternal(activity: Activity,
                                                  adUnitId: String,
                                                  loadingCallback: FullscreenAdLoadingCallback): Job {
        // The returned Job completes only after a listener callback resumes the continuation; if
        // it is cancelled first, later callbacks find the continuation inactive and take their
        // failure branch.
        return phScope.launch(Dispatchers.Main) {
            onLoadingStarted()
            loadingCallback.onLoadingStarted()

            Timber.d("$logPrefix Applovin start ad loading. AdUnitId=$adUnitId")

            // Nothing here resumes the continuation; only the load listener below does.
            suspendCancellableCoroutine<Unit> { continuation ->
                val maxRewardedAd = MaxRewardedAd.getInstance(adUnitId)!!
                // The listener is attached before loadAd so this load's result reaches the
                // continuation.
                maxRewardedAd.setListener(buildLoadingCallback(activity, maxRewardedAd, loadingCallback, continuation))
                maxRewardedAd.loadAd()
            }
        }
    }

    override fun showFullscreenAdInternal(activity: Activity, rewardedAd: MaxRewardedAd, requestCallback: RewardedAdRequestCallback) {
        // Replacing the listener drops the loading listener, so after this point only
        // display-related events are handled.
        rewardedAd.setListener(buildShowCallback(requestCallback))
        rewardedAd.showAd(activity)
    }

    private fun buildLoadingCallback(activity: Activity,
                                     rewardedAd: MaxRewardedAd,
                                     callback: FullscreenAdLoadingCallback,
                                     continuation: CancellableContinuation<Unit>): MaxRewardedAdListener {
        return object : MaxRewardedAdListener {
            override fun onUserRewarded(ad: MaxAd, reward: MaxReward) {}
            override fun onAdLoaded(ad: MaxAd) {
                // A cancelled loading job still gets a failure reported and the provider's loading
                // state cleared, but the loaded ad is not handed over and the continuation is not
                // resumed.
                if (!continuation.isActive) {
                    Timber.w("$logPrefix onAdLoaded. Job not active. Return")
                    callback.onLoadingFailed(activity, PhAdError.LoadAdError("Loading scope isn't active"))
                    onLoadingFinished(null)
                    return
                }

                Timber.d("$logPrefix Applovin rewardedAd loaded. AdUnitId=${ad.adUnitId}")
                // The revenue listener stays on this ad instance, so each later revenue event is
                // reported with the loaded ad's unit id.
                rewardedAd.setRevenueListener { revenueAd ->
                    reportPaidImpression(ad, revenueAd)
                }
                // Provider state is set before the caller is notified and before the job is
                // allowed to finish.
                onLoadingFinished(rewardedAd)
                callback.onLoadingCompleted()
                continuation.resume(Unit)
            }

            override fun onAdDisplayed(ad: MaxAd) {}
            override fun onAdClicked(ad: MaxAd) {}
            override fun onAdHidden(ad: MaxAd) {}

            /**
             * Same cancellation guard as in onAdLoaded.
             */
            override fun onAdLoadFailed(adUnit: String, error: MaxError) {
                if (!continuation.isActive) {
                    Timber.d("$logPrefix onAdFailedToLoad. Job not active. Return")
                    callback.onLoadingFailed(activity, PhAdError.LoadAdError("Loading scope isn't active"))
                    onLoadingFinished(null)
                    return
                }

                Timber.e("$logPrefix Applovin rewarded loading failed. Error - ${error.message}")
                // Unlike the success path, provider state is cleared before the callback runs.
                onLoadingFinished(null)
                callback.onLoadingFailed(activity, PhAdError.LoadAdError(error.message))
                continuation.resume(Unit)
            }

            override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {}
        }
    }

    private fun reportPaidImpression(ad: MaxAd, revenueAd: MaxAd) {
        // The ad unit id comes from the loaded ad, while the revenue figures come from the ad
        // passed to the revenue listener.
        val paidImpressionData = PaidImpressionData.fromApplovin(ad.adUnitId, AdType.REWARDED, revenueAd)
        analytics.onPaidImpression(paidImpressionData)
    }

    private fun buildShowCallback(callback: RewardedAdRequestCallback): MaxRewardedAdListener {
        return object : MaxRewardedAdListener {
            override fun onAdLoaded(ad: MaxAd) {}
            override fun onAdLoadFailed(adUnit: String, error: MaxError) {}
            /**
             * Display is reported both as the start of the show and as an impression.
             */
            override fun onAdDisplayed(ad: MaxAd) {
                Timber.d("$logPrefix Applovin onAdDisplayed")
                callback.onStartShow()
                callback.onImpression()
            }

            override fun onAdHidden(ad: MaxAd) {
                Timber.d("$logPrefix Applovin onAdHidden")
                // Closing is routed through the base class rather than straight to the callback.
                onAdClosed(callback)
            }

            override fun onAdClicked(ad: MaxAd) {
                Timber.d("$logPrefix Applovin onAdClicked")
                callback.onClick()
            }

            override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
                Timber.d("$logPrefix Applovin onAdDisplayFailed. Error code=${error.code}")
                // MAX display errors are converted with the mapper defined for interstitial ads.
                callback.onError(error.mapToPhAdError)
            }

            override fun onUserRewarded(ad: MaxAd, reward: MaxReward) {
                Timber.d("$logPrefix Applovin onUserRewarded: $reward")
                // The reward is handed to the base class, which decides how the requester learns
                // of it.
                onRewardGranted(RewardItem(reward.label, reward.amount))
            }
        }
    }
}
