/*
 * Serves native ads to callers in three styles: suspend, RxJava Single and callbacks. All of them
 * funnel into two core loaders that check purchase status and a non-blank ad unit id before
 * handing the view to the current NativeAdProvider; the suspend path also checks the
 * configuration's allowed ad types. Convenience overloads first build a view through the provider
 * and wrap it in a loading decoration, shimmer by default, hiding it until loading ends. Every
 * provider load gets a wrapping callback that records timing, reports analytics and errors, and
 * drives the decorator around the caller's own callbacks. onConfigurationUpdated swaps in new
 * providers for later calls.
 */
package com.telriro.ads.native_ad

import android.app.Application
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.telriro.ads.AdType
import com.telriro.ads.PhAdError
import com.telriro.ads.ad_unit_provider.AdUnitIdProvider
import com.telriro.ads.ad_unit_provider.AdUnitIdProviderFactory
import com.telriro.ads.utils.AdsErrorReporter
import com.telriro.premiumhelper.Analytics
import com.telriro.premiumhelper.PremiumHelper
import com.telriro.premiumhelper.R
import com.telriro.premiumhelper.configuration.Configuration
import com.telriro.premiumhelper.performance.AdsLoadingPerformance

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import timber.log.Timber

internal class NativeAdsManager(
        private val phScope: CoroutineScope,
        private val application: Application,
        private val configuration: Configuration,
        private val analytics: Analytics

) : NativeAdsApi {

    /**
     * The factories are kept so both providers can be rebuilt from the same configuration in
     * onConfigurationUpdated.
     */
    private val nativeAdProviderFactory = NativeAdsProviderFactory(phScope, application, analytics)
    private val adUnitIdProviderFactory = AdUnitIdProviderFactory(configuration)
    private var nativeAdProvider: NativeAdProvider = nativeAdProviderFactory.createProvider(configuration)
    private var adUnitIdProvider: AdUnitIdProvider = adUnitIdProviderFactory.createAdUnitIdProvider()

    /**
     * Epoch milliseconds of the latest onLoadingStarted, zero before any load starts; one value
     * shared by every load routed through wrapCallback.
     */
    private var nativeAdStartLoadingTime: Long = 0

    /**
     * Overloads without a decoration type default to SHIMMER and end in the two-argument
     * createNativeAdView variants.
     */
    override fun createNativeAdView(viewType: NativeAdViewType): PhNativeAdView =
            createNativeAdView(viewType, NativeAdLoadingDecorationType.SHIMMER)

    override suspend fun loadNativeAd(viewType: NativeAdViewType): PhNativeAd =
            loadNativeAd(createNativeAdView(viewType))

    override fun loadNativeAdRx(viewType: NativeAdViewType): Single<PhNativeAd> =
            loadNativeAdRx(createNativeAdView(viewType))

    override fun createNativeAdView(viewBinder: PhNativeAdViewBinder): PhNativeAdView =
            createNativeAdView(viewBinder, NativeAdLoadingDecorationType.SHIMMER)

    override suspend fun loadNativeAd(viewBinder: PhNativeAdViewBinder): PhNativeAd =
            loadNativeAd(createNativeAdView(viewBinder))

    override fun loadNativeAdRx(viewBinder: PhNativeAdViewBinder): Single<PhNativeAd> =
            loadNativeAdRx(createNativeAdView(viewBinder))

    override fun createNativeAdView(viewType: NativeAdViewType, decorationType: NativeAdLoadingDecorationType): PhNativeAdView {
        Timber.d("[NativeAdManager] createNativeAdView: viewType=$viewType,decorationType=$decorationType")
        return nativeAdProvider.createNativeAdView(viewType).decorate(decorationType)
    }

    override suspend fun loadNativeAd(viewType: NativeAdViewType, decorationType: NativeAdLoadingDecorationType): PhNativeAd =
            loadNativeAd(createNativeAdView(viewType, decorationType))

    override fun loadNativeAdRx(viewType: NativeAdViewType, decorationType: NativeAdLoadingDecorationType): Single<PhNativeAd> =
            loadNativeAdRx(createNativeAdView(viewType, decorationType))

    override suspend fun loadNativeAd(binder: PhNativeAdViewBinder, decorationType: NativeAdLoadingDecorationType): PhNativeAd =
            loadNativeAd(createNativeAdView(binder, decorationType))

    override fun loadNativeAdRx(binder: PhNativeAdViewBinder, decorationType: NativeAdLoadingDecorationType): Single<PhNativeAd> =
            loadNativeAdRx(createNativeAdView(binder, decorationType))

    /**
     * Early failures here throw a RuntimeException carrying the PhAdError message rather than
     * calling any callback; only the empty ad unit id case is also reported.
     */
    override suspend fun loadNativeAd(adView: PhNativeAdView): PhNativeAd {
        Timber.d("[NativeAdManager] loadNativeAd")

        if (PremiumHelper.getInstance().hasActivePurchase()) {
            Timber.d("[NativeAdManager] User is premium.")
            throw RuntimeException(PhAdError.UserIsPremium.getMessage())
        }

        if (!configuration.isAdAllowed(AdType.NATIVE)) {
            Timber.d("[NativeAdManager] Ad forbidden by app configuration param PH_ALLOWED_AD_TYPES")
            throw RuntimeException(PhAdError.ForbiddenByConfiguration.getMessage())
        }

        // isBlank treats both an empty id and one of only spaces, such as "  ", as missing.
        val adUnitId: String = getAdUnitId()
        if (adUnitId.isBlank()) {
            PhAdError.EmptyAdUnitId.report("[NativeAdManager]", AdType.NATIVE)
            throw RuntimeException(PhAdError.EmptyAdUnitId.getMessage())
        }

        // The provider's suspend load runs on the main dispatcher, and wrapCallback(null) still
        // records timing, analytics and decorator changes with no caller callbacks attached.
        return withContext(Dispatchers.Main) {
            nativeAdProvider.loadNativeAdSuspend(adUnitId, adView, wrapCallback(null))
        }
    }

    /**
     * Completion maps to onSuccess and failure to onError with the PhAdError message; the other
     * events are ignored. subscribeOn runs the callback loader on the main thread at subscription.
     */
    override fun loadNativeAdRx(adView: PhNativeAdView): Single<PhNativeAd> {
        return Single.create<PhNativeAd> { emitter ->
            // Bridges the callback-based loading to the Single
            val callback = object : NativeAdCallbacks {
                override fun onLoadingStarted(adView: PhNativeAdView) {
                }

                override fun onLoadingCompleted(nativeAd: PhNativeAd) {
                    emitter.onSuccess(nativeAd)
                }

                override fun onLoadingFailed(adView: PhNativeAdView, error: PhAdError) {
                    emitter.onError(RuntimeException(error.getMessage()))
                }

                override fun onAdClicked() {
                }

                override fun onAdImpression() {
                }
            }
            // This path goes through the callback loader, so its checks are purchase status and ad
            // unit id only.
            loadNativeAd(adView, callback)
        }.subscribeOn(AndroidSchedulers.mainThread())
    }

    override fun createNativeAdView(binder: PhNativeAdViewBinder, decorationType: NativeAdLoadingDecorationType): PhNativeAdView {
        Timber.d("[NativeAdManager] createNativeAdView: decorationType=$decorationType")
        return nativeAdProvider.createNativeAdView(binder).decorate(decorationType)
    }

    override fun loadNativeAd(viewType: NativeAdViewType, callbacks: NativeAdCallbacks) = loadNativeAd(createNativeAdView(viewType), callbacks)

    override fun loadNativeAd(viewBinder: PhNativeAdViewBinder, callbacks: NativeAdCallbacks) = loadNativeAd(createNativeAdView(viewBinder), callbacks)

    override fun loadNativeAd(viewType: NativeAdViewType, decorationType: NativeAdLoadingDecorationType, callbacks: NativeAdCallbacks) =
            loadNativeAd(createNativeAdView(viewType, decorationType), callbacks)

    override fun loadNativeAd(binder: PhNativeAdViewBinder, decorationType: NativeAdLoadingDecorationType, callbacks: NativeAdCallbacks) =
            loadNativeAd(createNativeAdView(binder, decorationType), callbacks)

    /**
     * Early failures call the caller's onLoadingFailed directly, not the wrapper, so no timing,
     * error report or decorator update happens for them.
     */
    override fun loadNativeAd(adView: PhNativeAdView, callbacks: NativeAdCallbacks) {
        Timber.d("[NativeAdManager] loadNativeAd")

        if (PremiumHelper.getInstance().hasActivePurchase()) {
            Timber.d("[NativeAdManager] User is premium.")
            callbacks.onLoadingFailed(adView, PhAdError.UserIsPremium)
            return
        }

        val adUnitId = getAdUnitId()
        if (adUnitId.isBlank()) {
            val error = PhAdError.EmptyAdUnitId
            error.report("[NativeAdManager]", AdType.NATIVE)
            callbacks.onLoadingFailed(adView, error)
            return
        }

        val wrappedCallback = wrapCallback(callbacks)
        nativeAdProvider.loadNativeAd(adUnitId, adView, wrappedCallback)
    }

    /**
     * NONE keeps the provider's view with a SimpleLoadingDecorator. SHIMMER moves the view into an
     * inflated wrapper that becomes the returned view, and the decorator receives both. Either way
     * the result starts INVISIBLE, and the decorator or the failure handler changes it later.
     */
    private fun PhNativeAdView.decorate(decorationType: NativeAdLoadingDecorationType) =
            when (decorationType) {
                NativeAdLoadingDecorationType.NONE -> PhNativeAdView(view, viewBinder, SimpleLoadingDecorator(view))
                NativeAdLoadingDecorationType.SHIMMER -> {
                    // Inflated with no parent, so the caller must attach the wrapper to its own
                    // container.
                    val wrapperView = LayoutInflater.from(view.context).inflate(R.layout.ph_native_ad_shimmer_wrapper, null) as ViewGroup
                    // Index 0 makes the ad view the wrapper's first child, ahead of the children
                    // from the shimmer layout.
                    wrapperView.addView(view, 0)
                    PhNativeAdView(wrapperView, viewBinder, ShimmerLoadingDecorator(view, wrapperView))
                }
            }.also { it.view.visibility = View.INVISIBLE } // Hide ad view until completed loading

    private fun getAdUnitId(): String {
        return adUnitIdProvider.getNativeADUnit()
    }

    /**
     * Duration is now minus the stored start; for example, a start of 1000 and an end of 1350 give
     * 350 ms. It runs on both success and failure.
     */
    private fun onNativeAdLoadingCompleted() {
        val durationMs = System.currentTimeMillis() - nativeAdStartLoadingTime
        AdsLoadingPerformance.getInstance().onEndNativeAdLoading(durationMs)
    }

    /**
     * Each event runs internal bookkeeping first, then the caller's callback when one is given,
     * then the decorator.
     */
    private fun wrapCallback(callbacks: NativeAdCallbacks?): NativeAdCallbacks {
        return object : NativeAdCallbacks {
            override fun onLoadingStarted(adView: PhNativeAdView) {
                Timber.d("[NativeAdManager] onLoadingStarted")
                // The start time must be stored before any completion or failure event, since
                // onNativeAdLoadingCompleted subtracts it.
                nativeAdStartLoadingTime = System.currentTimeMillis()
                AdsLoadingPerformance.getInstance().onStartNativeAdLoading()

                callbacks?.onLoadingStarted(adView)
                adView.loadingDecorator?.onLoadingStarted()
            }

            override fun onLoadingCompleted(nativeAd: PhNativeAd) {
                Timber.d("[NativeAdManager] onLoadingCompleted")
                onNativeAdLoadingCompleted()

                callbacks?.onLoadingCompleted(nativeAd)
                // The decorator is taken from the loaded ad's own view, not from a view passed in
                // with the event.
                nativeAd.nativeAdView().loadingDecorator?.onLoadingFinished()
            }

            override fun onLoadingFailed(adView: PhNativeAdView, error: PhAdError) {
                Timber.w("[NativeAdManager] onLoadingFailed")
                onNativeAdLoadingCompleted()
                // Failures are sent to AdsErrorReporter in the background under the "native_ad"
                // key.
                AdsErrorReporter.reportAdErrorAsync(application, "native_ad", error.getMessage())

                callbacks?.onLoadingFailed(adView, error)
                adView.loadingDecorator?.onLoadingFinished()
                // Setting GONE after the decorator finishes means a failed slot takes no layout
                // space, unlike the INVISIBLE state set at creation.
                adView.view.visibility = View.GONE
            }

            override fun onAdClicked() {
                Timber.d("[NativeAdManager] onNativeAdClicked")

                // Clicks and impressions are counted under AdType.NATIVE before the caller hears
                // of them.
                analytics.onAdClick(AdType.NATIVE)

                callbacks?.onAdClicked()
            }

            override fun onAdImpression() {
                Timber.d("[NativeAdManager] onAdImpression")

                analytics.onAdShown(AdType.NATIVE)

                callbacks?.onAdImpression()
            }

        }
    }

    /**
     * Only logs; native loading does not wait on this signal.
     */
    fun onAdsProviderInitCompleted() {
        Timber.d("[NativeAdManager] onAdsProviderInitCompleted")
    }

    /**
     * Both providers are rebuilt from the current configuration, so only views and loads started
     * after this call use the new instances.
     */
    fun onConfigurationUpdated() {
        Timber.d("[NativeAdManager] onConfigurationUpdated")
        nativeAdProvider = nativeAdProviderFactory.createProvider(configuration)
        adUnitIdProvider = adUnitIdProviderFactory.createAdUnitIdProvider()
    }
}
