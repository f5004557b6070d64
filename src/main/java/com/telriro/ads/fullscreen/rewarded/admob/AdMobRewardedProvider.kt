/*
 * Loads and shows AdMob rewarded ads for the shared RewardedProvider base. Loading runs on the
 * main dispatcher inside phScope. It reports the start to the base class and the caller, then
 * suspends until AdMob's load callback resumes it, so the returned Job finishes when loading ends,
 * whatever the outcome. Showing routes AdMob's full-screen events to the RewardedAdRequestCallback
 * and passes earned rewards to onRewardGranted. The onLoadingStarted and onLoadingFinished hooks
 * bracket each load, and onLoadingFinished receives either the ad or null.
 */
package com.telriro.ads.fullscreen.rewarded.admob

import android.app.Activity

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.telriro.ads.AdType
import com.telriro.ads.PaidImpressionData
import com.telriro.ads.PhAdError
import com.telriro.ads.fullscreen.FullscreenAdLoadingCallback
import com.telriro.ads.fullscreen.interstitial.admob.mapToPhAdError
import com.telriro.ads.fullscreen.rewarded.RewardItem
import com.telriro.ads.fullscreen.rewarded.RewardedAdRequestCallback
import com.telriro.ads.fullscreen.rewarded.RewardedProvider
import com.telriro.premiumhelper.Analytics
import com.telriro.premiumhelper.configuration.Configuration

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

import kotlin.coroutines.resume

import timber.log.Timber

class AdMobRewardedProvider(
    phScope: CoroutineScope,
    private val configuration: Configuration,
    private val analytics: Analytics
) : RewardedProvider<RewardedAd>(phScope) {

    override fun showFullscreenAdInternal(
        activity: Activity,
        rewardedAd: RewardedAd,
        requestCallback: RewardedAdRequestCallback
    ) {
        // The callback is set before show so this display's events reach this request's callback,
        // and assigning it replaces any callback set by an earlier show of the same ad.
        rewardedAd.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdShowedFullScreenContent() {
                Timber.d("$logPrefix AdMob onAdShowedFullScreenContent")
                requestCallback.onStartShow()
            }

            override fun onAdFailedToShowFullScreenContent(error: AdError) {
                Timber.d("$logPrefix AdMob onAdFailedToShowFullScreenContent. Error code=${error.code}")
                requestCallback.onError(error.mapToPhAdError)
            }

            override fun onAdDismissedFullScreenContent() {
                Timber.d("$logPrefix AdMob onAdDismissedFullScreenContent")
                // Dismissal goes to the base-class onAdClosed with the request callback instead of
                // calling the callback directly here.
                onAdClosed(requestCallback)
            }

            override fun onAdImpression() {
                Timber.d("$logPrefix AdMob onAdImpression")
                requestCallback.onImpression()
            }

            override fun onAdClicked() {
                Timber.d("$logPrefix AdMob onAdClicked")
                requestCallback.onClick()
            }
        }
        // The reward listener is separate from the full-screen callbacks, and the AdMob item is
        // copied into the library's RewardItem with the same type and amount.
        rewardedAd.show(activity) { item ->
            Timber.d("$logPrefix AdMob onUserEarnedReward")
            onRewardGranted(RewardItem(item.type, item.amount))
        }
    }

    override suspend fun loadFullscreenAdInternal(
        activity: Activity,
        adUnitId: String,
        loadingCallback: FullscreenAdLoadingCallback
    ): Job = phScope.launch(Dispatchers.Main) {
        onLoadingStarted()
        loadingCallback.onLoadingStarted()
        Timber.d("$logPrefix AdMob start ad loading. AdUnitId=$adUnitId")
        // The coroutine stays suspended until one of the load callback's methods resumes it.
        // Cancelling the Job ends this wait, so a later callback finds the continuation inactive.
        suspendCancellableCoroutine<Unit> { continuation ->
            val adRequest = AdRequest.Builder().build()
            val adLoadCallback = buildLoadingCallback(
                activity,
                adUnitId,
                loadingCallback,
                continuation
            )
            RewardedAd.load(activity, adUnitId, adRequest, adLoadCallback)
        }
    }

    private fun buildLoadingCallback(
        activity: Activity,
        adUnitId: String,
        loadingCallback: FullscreenAdLoadingCallback,
        continuation: CancellableContinuation<Unit>
    ): RewardedAdLoadCallback {
        return object : RewardedAdLoadCallback() {

            override fun onAdLoaded(rewardedAd: RewardedAd) {
                // If the Job was cancelled before AdMob answered, the ad is dropped. The caller
                // gets a load failure, the base class gets null, and resume is skipped.
                if (!continuation.isActive) {
                    Timber.w("$logPrefix onAdLoaded. Job not active. Return")
                    loadingCallback.onLoadingFailed(
                        activity,
                        PhAdError.LoadAdError("Loading scope isn't active")
                    )
                    onLoadingFinished(null)
                    return
                }

                Timber.d("$logPrefix AdMob rewardedAd loaded. AdUnitId=${rewardedAd.adUnitId}")
                // Each paid event becomes PaidImpressionData carrying the requested ad unit id,
                // the REWARDED type and the mediation adapter class name, which is then sent to
                // analytics.
                rewardedAd.setOnPaidEventListener { adValue ->
                    PaidImpressionData.fromAdMob(
                        adUnitId,
                        AdType.REWARDED,
                        adValue,
                        rewardedAd.responseInfo.mediationAdapterClassName
                    ).let { analytics.onPaidImpression(it) }
                }
                // The base class receives the ad before the caller is told of completion, and
                // resuming afterwards lets the loading Job finish.
                onLoadingFinished(rewardedAd)
                loadingCallback.onLoadingCompleted()
                continuation.resume(Unit)
            }

            override fun onAdFailedToLoad(fbAdError: LoadAdError) {
                if (!continuation.isActive) {
                    Timber.d("$logPrefix onAdFailedToLoad. Job not active. Return")
                    loadingCallback.onLoadingFailed(
                        activity,
                        PhAdError.LoadAdError("Loading scope isn't active")
                    )
                    onLoadingFinished(null)
                    return
                }
                Timber.e("$logPrefix AdMob rewardedAd loading failed. Error - ${fbAdError.message}")
                // A failure still resumes with Unit rather than an exception, so the loading Job
                // completes normally. The error reaches the caller only through onLoadingFailed,
                // carrying AdMob's message.
                onLoadingFinished(null)
                loadingCallback.onLoadingFailed(activity, PhAdError.LoadAdError(fbAdError.message))
                continuation.resume(Unit)
            }
        }
    }
}
