/*
 * Shows a native ad inside the shimmer base view. The ad size is read from XML once, at
 * construction, and getMinHeight reserves the matching height. loadAdViewInfo asks PremiumHelper's
 * native ads API for an ad of that size and keeps it, so destroyAd can release it later.
 */
package com.telriro.ads.native_ad

import android.content.Context
import android.util.AttributeSet
import com.telriro.ads.ShimmerBaseAdView
import com.telriro.premiumhelper.PremiumHelper
import com.telriro.premiumhelper.R

/**
 * Shimmer-enabled native ad view.
 */
class PhShimmerNativeAdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ShimmerBaseAdView(context, attrs, defStyle) {

    private val nativeAdViewType: NativeAdViewType
    private var nativeAd: PhNativeAd? = null

    init {
        val styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.PhShimmerNativeAdView)
        val adSize = styledAttrs.getInt(R.styleable.PhShimmerNativeAdView_native_ad_size, 0)
        // Only the attribute value 1 gives MEDIUM; 0, which is the default when the attribute is
        // unset, or any other number gives SMALL.
        nativeAdViewType = if (adSize == 1) NativeAdViewType.MEDIUM else NativeAdViewType.SMALL

        styledAttrs.recycle()
    }

    override fun destroyAd() {
        nativeAd?.destroy()
    }

    override fun getMinHeight(): Int {
        return when (nativeAdViewType) {
            NativeAdViewType.SMALL -> context.resources.getDimensionPixelSize(R.dimen.ph_native_ad_small_min_height)
            NativeAdViewType.MEDIUM -> context.resources.getDimensionPixelSize(R.dimen.ph_native_ad_medium_min_height)
        }
    }

    override suspend fun loadAdViewInfo(): AdViewInfo? {
        val ad = try {
            PremiumHelper.instance.adsApi.nativeAdsApi
                .loadNativeAd(nativeAdViewType, NativeAdLoadingDecorationType.NONE)
        } catch (e: Exception) {
            // A failed load returns null instead of propagating the exception, and nativeAd keeps
            // whatever ad it held before.
            return null
        }

        return try {
            // The ad is stored before its view is built, so destroyAd can still release it if
            // nativeAdView() throws.
            nativeAd = ad

            nativeAd?.let {
                AdViewInfo(it.nativeAdView().view, null, null)
            }
        } catch (e: Exception) {
            null
        }
    }


}
