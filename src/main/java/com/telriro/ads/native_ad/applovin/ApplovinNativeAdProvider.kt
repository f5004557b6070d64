/*
 * Loads AppLovin MAX native ads into views built either from a fixed small or medium layout or
 * from a caller-supplied binder, and reports the outcome through optional callbacks, a coroutine,
 * or both. Both createNativeAdView overloads wrap a MaxNativeAdView in a PhNativeAdView. Both load
 * entry points funnel into loadNativeAdInternal. That method builds a fresh loader per call,
 * forwards revenue events to analytics, and on success or failure notifies the callbacks before
 * resuming the continuation. The view passed in for loading should wrap a MaxNativeAdView, because
 * the loader receives its sourceView cast to that type.
 */
package com.telriro.ads.native_ad.applovin

import android.content.Context
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder
import com.telriro.ads.AdType
import com.telriro.ads.PaidImpressionData
import com.telriro.ads.PhAdError
import com.telriro.ads.native_ad.NativeAdCallbacks
import com.telriro.ads.native_ad.NativeAdProvider
import com.telriro.ads.native_ad.NativeAdViewType
import com.telriro.ads.native_ad.PhNativeAd
import com.telriro.ads.native_ad.PhNativeAdView
import com.telriro.ads.native_ad.PhNativeAdViewBinder
import com.telriro.premiumhelper.Analytics
import com.telriro.premiumhelper.R
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import timber.log.Timber
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class ApplovinNativeAdProvider(
    phScope: CoroutineScope,
    private val applicationContext: Context,
    private val analytics: Analytics
) : NativeAdProvider(phScope) {

    override fun createNativeAdView(viewType: NativeAdViewType): PhNativeAdView {
        // The when is exhaustive over the enum, so adding a new view type will not compile until
        // it is given a layout here.
        val layoutId = when (viewType) {
            NativeAdViewType.SMALL -> R.layout.ph_applovin_native_small_ad_view
            NativeAdViewType.MEDIUM -> R.layout.ph_applovin_native_medium_ad_view
        }

        val binderBuilder = MaxNativeAdViewBinder.Builder(layoutId)
            .setTitleTextViewId(R.id.native_ad_title)
            .setBodyTextViewId(R.id.native_ad_body)
            .setAdvertiserTextViewId(R.id.native_ad_sponsored_label)
            .setIconImageViewId(R.id.native_ad_icon)
            .setCallToActionButtonId(R.id.native_ad_call_to_action)

        // Only the medium layout binds the media and ad-choices containers; the small layout binds
        // just title, body, advertiser, icon and call-to-action.
        if (viewType == NativeAdViewType.MEDIUM) {
            binderBuilder
                .setMediaContentViewGroupId(R.id.media_view_container)
                .setOptionsContentViewGroupId(R.id.ad_choices_container)
        }

        val maxNativeAdView = MaxNativeAdView(binderBuilder.build(), applicationContext)
        // This PhNativeAdView carries a default binder built from the context alone, unlike the
        // other overload, which keeps the caller's binder.
        val phBinder = PhNativeAdViewBinder.Builder(applicationContext).build()

        return PhNativeAdView(maxNativeAdView, phBinder)
    }

    override fun createNativeAdView(binder: PhNativeAdViewBinder): PhNativeAdView {
        // Each view id is applied only when it is positive, so an id of 0 leaves that MAX slot
        // unbound; for example, mediaViewId = 0 means no media container is set.
        val binderBuilder = MaxNativeAdViewBinder.Builder(binder.layoutResourceId)
            .apply { binder.titleTextViewId.takeIf { it > 0 }?.let { setTitleTextViewId(it) } }
            .apply { binder.bodyTextViewId.takeIf { it > 0 }?.let { setBodyTextViewId(it) } }
            .apply { binder.advertiserId.takeIf { it > 0 }?.let { setAdvertiserTextViewId(it) } }
            .apply { binder.iconImageViewId.takeIf { it > 0 }?.let { setIconImageViewId(it) } }
            .apply {
                binder.callToActionButtonId.takeIf { it > 0 }?.let { setCallToActionButtonId(it) }
            }
            .apply { binder.mediaViewId.takeIf { it > 0 }?.let { setMediaContentViewGroupId(it) } }
            .apply {
                binder.optionsContainerId.takeIf { it > 0 }?.let { setOptionsContentViewGroupId(it) }
            }

        val maxNativeAdView = MaxNativeAdView(binderBuilder.build(), applicationContext)

        return PhNativeAdView(maxNativeAdView, binder)
    }

    private fun loadNativeAdInternal(
        adUnitId: String,
        adView: PhNativeAdView,
        continuation: CancellableContinuation<PhNativeAd>?,
        nativeAdsCallbacks: NativeAdCallbacks?,
    ) {
        // A new loader is created on every call, so each load has its own listeners and nothing is
        // shared between concurrent loads.
        val nativeAdLoader = MaxNativeAdLoader(adUnitId)
        // Inside this lambda, this refers to the enclosing provider, which is passed so the
        // companion helper can reach its analytics.
        nativeAdLoader.setRevenueListener { ad ->
            handlePaidImpression(adUnitId, this, ad)
        }

        nativeAdLoader.setNativeAdListener(object : MaxNativeAdListener() {
            override fun onNativeAdLoaded(nativeAdView: MaxNativeAdView?, ad: MaxAd) {
                Timber.d("[NativeAdManager] Applovin onNativeAdLoaded")

                // A null MAX view is treated as a load failure on both channels, so a suspended
                // caller still resumes, with an exception.
                if (nativeAdView == null) {
                    Timber.e("[NativeAdManager] Applovin native ad view is null")

                    nativeAdsCallbacks?.onLoadingFailed(
                        adView,
                        PhAdError.LoadAdError("MaxNativeAdView is null.")
                    )
                    continuation?.resumeWithException(RuntimeException("MaxNativeAdView is null."))
                    return
                }

                // The resulting ad wraps the caller's adView, not the nativeAdView argument
                // delivered by MAX.
                val applovinNativeAd = ApplovinNativeAd(adView, ad)

                // Callbacks are notified before the continuation resumes, so callback side effects
                // happen before the suspending caller continues.
                nativeAdsCallbacks?.onLoadingCompleted(applovinNativeAd)
                continuation?.resume(applovinNativeAd)
            }

            override fun onNativeAdLoadFailed(adUnitId: String, error: MaxError) {
                Timber.e("[NativeAdManager] Applovin native ad loading failed. Error - ${error.message}")

                nativeAdsCallbacks?.onLoadingFailed(adView, PhAdError.LoadAdError(error.message))
                // The MAX error message is carried in a RuntimeException, which is what
                // loadNativeAdSuspend throws on failure.
                continuation?.resumeWithException(RuntimeException(error.message))
            }

            override fun onNativeAdClicked(ad: MaxAd) {
                Timber.d("[NativeAdManager] Applovin onNativeAdClicked")

                nativeAdsCallbacks?.onAdClicked()
            }
        })

        Timber.d("[NativeAdManager] Applovin start ad loading. AdUnitId=$adUnitId")
        // onLoadingStarted fires before the request is issued, so listeners see it ahead of any
        // completion or failure.
        nativeAdsCallbacks?.onLoadingStarted(adView)
        // If sourceView is not a MaxNativeAdView, the safe cast passes null to the loader.
        nativeAdLoader.loadAd(adView.sourceView as? MaxNativeAdView)
    }

    override fun loadNativeAd(
        adUnitId: String,
        adView: PhNativeAdView,
        nativeAdsCallbacks: NativeAdCallbacks
    ) {
        // No continuation is passed, so results arrive only through the callbacks.
        loadNativeAdInternal(adUnitId, adView, null, nativeAdsCallbacks)
    }

    override suspend fun loadNativeAdSuspend(
        adUnitId: String,
        adView: PhNativeAdView,
        nativeAdsCallbacks: NativeAdCallbacks?
    ): PhNativeAd {
        // Callbacks are optional here; the listener resumes this continuation with the ad or with
        // an exception.
        return suspendCancellableCoroutine { continuation ->
            loadNativeAdInternal(adUnitId, adView, continuation, nativeAdsCallbacks)
        }
    }

    companion object {
        /**
         * The helper lives in the companion, so it takes the provider explicitly to read its
         * private analytics.
         */
        private fun handlePaidImpression(adUnitId: String, owner: ApplovinNativeAdProvider, ad: MaxAd) {
            val impressionData = PaidImpressionData.fromApplovin(adUnitId, AdType.NATIVE, ad)
            owner.analytics.onPaidImpression(impressionData)
        }
    }
}
