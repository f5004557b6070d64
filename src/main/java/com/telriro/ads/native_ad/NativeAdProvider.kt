/*
 * Abstract base for native ad loaders: a callback load, a suspend load that returns the ad, and
 * view creation from either a view type or a binder.
 */
package com.telriro.ads.native_ad

import kotlinx.coroutines.CoroutineScope

internal abstract class NativeAdProvider(val phScope: CoroutineScope) {
    abstract fun loadNativeAd(adUnitId: String, adView: PhNativeAdView, nativeAdsCallbacks: NativeAdCallbacks)

    abstract suspend fun loadNativeAdSuspend(adUnitId: String, adView: PhNativeAdView, nativeAdsCallbacks: NativeAdCallbacks? = null): PhNativeAd

    abstract fun createNativeAdView(viewType: NativeAdViewType): PhNativeAdView

    abstract fun createNativeAdView(binder: PhNativeAdViewBinder): PhNativeAdView
}
