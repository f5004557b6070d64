/*
 * Loads AdMob native ads into layouts described by a PhNativeAdViewBinder. It reports progress
 * through NativeAdCallbacks and, for the suspend entry point, through a coroutine continuation.
 * createNativeAdView inflates either a built-in small or medium layout or a layout named by the
 * caller's binder. loadNativeAd and loadNativeAdSuspend both go through loadNativeAdInternal. That
 * method builds an AdLoader, fills the view with populateAdmobNativeView once the ad arrives, and
 * forwards clicks, impressions, failures and paid-impression revenue to the callbacks and to
 * Analytics.
 */
package com.telriro.ads.native_ad.admob

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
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

internal class AdMobNativeAdProvider(
    phScope: CoroutineScope,
    private val applicationContext: Context,
    private val analytics: Analytics
) : NativeAdProvider(phScope) {

    override fun createNativeAdView(viewType: NativeAdViewType): PhNativeAdView {
        val inflater = LayoutInflater.from(applicationContext)
        val layoutResourceId = when (viewType) {
            NativeAdViewType.SMALL -> R.layout.ph_small_native_ad_layout
            NativeAdViewType.MEDIUM -> R.layout.ph_medium_native_ad_layout
        }
        // The view is inflated with no parent, so it stays detached until the caller adds it
        // somewhere.
        val view = inflater.inflate(layoutResourceId, null)

        // populateAdmobNativeView looks these ids up later, and it skips any id that a layout
        // lacks instead of failing.
        val binder = PhNativeAdViewBinder.Builder(applicationContext)
            .setLayoutResourceId(layoutResourceId)
            .setTitleTextViewId(R.id.primary)
            .setBodyTextViewId(R.id.secondary)
            .setIconImageViewId(R.id.icon)
            .setMediaViewId(R.id.media_view)
            .setRatingBarViewId(R.id.rating_bar)
            .setCallToActionButtonId(R.id.cta)
            .build()
        return PhNativeAdView(view, binder)
    }

    /**
     * With a caller-supplied layout, only the binder's layoutResourceId is used here; the other
     * ids are read when the ad is populated.
     */
    override fun createNativeAdView(binder: PhNativeAdViewBinder): PhNativeAdView {
        val inflater = LayoutInflater.from(applicationContext)
        val view = inflater.inflate(binder.layoutResourceId, null)
        return PhNativeAdView(view, binder)
    }

    /**
     * continuation is null on the callback-only path, and nativeAdsCallbacks may be null on the
     * suspend path, so each report is made null-safe.
     */
    private fun loadNativeAdInternal(
        adUnitId: String,
        adView: PhNativeAdView,
        continuation: CancellableContinuation<PhNativeAd>?,
        nativeAdsCallbacks: NativeAdCallbacks?
    ) {
        val adLoader: AdLoader = AdLoader.Builder(applicationContext, adUnitId)
            .forNativeAd { nativeAd ->
                Timber.d("[NativeAdManager] AdMob onAdLoaded")
                // The wrapper pairs the PhNativeAdView with the SDK ad, and it is what both the
                // callbacks and the continuation receive.
                val wrappedNativeAd = AdMobNativeAd(adView, nativeAd)

                // Each paid event is converted using the ad unit id and the mediation adapter
                // class name; that name is null when the response info is absent.
                nativeAd.setOnPaidEventListener { adValue: AdValue ->
                    val data = PaidImpressionData.fromAdMob(
                        adUnitId,
                        AdType.NATIVE,
                        adValue,
                        nativeAd.responseInfo?.mediationAdapterClassName
                    )
                    analytics.onPaidImpression(data)
                }

                // Views are filled before onLoadingCompleted and resume, so receivers get an ad
                // whose view already shows its assets.
                populateAdmobNativeView(adView.view, adView.viewBinder, nativeAd)

                nativeAdsCallbacks?.onLoadingCompleted(wrappedNativeAd)
                continuation?.resume(wrappedNativeAd)
            }
            .withAdListener(object : AdListener() {
                override fun onAdClicked() {
                    Timber.d("[NativeAdManager] AdMob onAdClicked")
                    nativeAdsCallbacks?.onAdClicked()
                }
                override fun onAdFailedToLoad(error: LoadAdError) {
                    Timber.e("[NativeAdManager] AdMob native ad loading failed. Error - ${error.message}")
                    nativeAdsCallbacks?.onLoadingFailed(adView, PhAdError.LoadAdError(error.message))
                    // The suspend caller sees the failure as a RuntimeException carrying the SDK's
                    // error message.
                    continuation?.resumeWithException(RuntimeException(error.message))
                }
                override fun onAdImpression() {
                    Timber.d("[NativeAdManager] AdMob onAdImpression")
                    nativeAdsCallbacks?.onAdImpression()
                }
            })
            .build()

        Timber.d("[NativeAdManager] AdMob start ad loading. AdUnitId=$adUnitId")
        // onLoadingStarted is reported before the request is sent.
        nativeAdsCallbacks?.onLoadingStarted(adView)

        adLoader.loadAd(AdRequest.Builder().build())
    }

    private fun populateAdmobNativeView(adView: View, viewBinder: PhNativeAdViewBinder, nativeAd: NativeAd) {
        // The layout is expected to contain a NativeAdView with id native_ad_content. Each asset
        // view is searched for inside it and registered with it, so the SDK can track interaction
        // with that asset.
        val nativeAdView: NativeAdView = adView.findViewById(R.id.native_ad_content)
        val headlineView = nativeAdView.findViewById<TextView>(viewBinder.titleTextViewId)
        if (headlineView != null) {
            headlineView.text = nativeAd.headline
            nativeAdView.headlineView = headlineView
        }

        val bodyView = nativeAdView.findViewById<TextView>(viewBinder.bodyTextViewId)
        if (bodyView != null) {
            bodyView.text = nativeAd.body
            nativeAdView.bodyView = bodyView
        }

        val ratingBar = nativeAdView.findViewById<RatingBar>(viewBinder.ratingBarId)
        if (ratingBar != null) {
            // A missing star rating counts as 0. For example, a null rating or 0.0 hides the bar,
            // while 4.5 shows it with 4.5 stars.
            val rating: Float = nativeAd.starRating?.toFloat() ?: 0f
            if (rating > 0) {
                ratingBar.visibility = View.VISIBLE
                ratingBar.rating = rating
                nativeAdView.starRatingView = ratingBar
            } else {
                ratingBar.visibility = View.GONE
            }
        }

        val icon = nativeAd.icon
        if (icon != null) {
            // Like the other assets, a missing icon view is skipped. With no icon, its visibility
            // stays as the layout sets it.
            val iconView: ImageView? = nativeAdView.findViewById(viewBinder.iconImageViewId)
            if (iconView != null) {
                iconView.visibility = View.VISIBLE
                iconView.setImageDrawable(icon.drawable)
                nativeAdView.iconView = iconView
            }
        }

        val mediaView: com.google.android.gms.ads.nativead.MediaView? =
            nativeAdView.findViewById(viewBinder.mediaViewId)
        if (mediaView != null) {
            // Media, rating and call-to-action views are hidden when the ad lacks that asset,
            // while headline and body text are set even when null.
            if (nativeAd.mediaContent != null) {
                mediaView.visibility = View.VISIBLE
                mediaView.mediaContent = nativeAd.mediaContent
                nativeAdView.mediaView = mediaView
            } else {
                mediaView.visibility = View.GONE
            }
        }

        val ctaButton = nativeAdView.findViewById<Button>(viewBinder.callToActionButtonId)
        if (ctaButton != null) {
            if (nativeAd.callToAction != null) {
                ctaButton.visibility = View.VISIBLE
                ctaButton.text = nativeAd.callToAction
                nativeAdView.callToActionView = ctaButton
            } else {
                ctaButton.visibility = View.GONE
            }
        }

        // Assign native ad object to the native view.
        nativeAdView.nativeAd = nativeAd
    }

    override fun loadNativeAd(adUnitId: String, adView: PhNativeAdView, nativeAdsCallbacks: NativeAdCallbacks) {
        // Callback-only load: there is no continuation, so results arrive only through
        // nativeAdsCallbacks.
        loadNativeAdInternal(adUnitId, adView, null, nativeAdsCallbacks)
    }

    /**
     * Suspends until the ad loads or fails, and resumes the continuation with either the wrapped
     * ad or the failure exception.
     */
    override suspend fun loadNativeAdSuspend(adUnitId: String, adView: PhNativeAdView, nativeAdsCallbacks: NativeAdCallbacks?) = suspendCancellableCoroutine { continuation: CancellableContinuation<PhNativeAd> ->
        loadNativeAdInternal(adUnitId, adView, continuation, nativeAdsCallbacks)
    }

}
