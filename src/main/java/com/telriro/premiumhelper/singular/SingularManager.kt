/*
 * Sends ad-impression and purchase revenue to the Singular SDK, with ad revenue and initialization
 * both gated by a configuration flag. initializeSingular launches a coroutine on the shared scope
 * that fetches the app instance id, builds a SingularConfig from string resources with that id as
 * custom user id, and calls Singular.init. onPaidAdImpression filters out non-positive revenue,
 * maps the ads provider to a source name and reports an ad-revenue record. onPurchaseSuccess picks
 * a price from the purchase's product details and reports it as purchase revenue. Neither tracking
 * method waits for or checks initialization.
 */
package com.telriro.premiumhelper.singular

import android.app.Application
import com.android.billingclient.api.BillingClient.ProductType
import com.singular.sdk.Singular
import com.singular.sdk.SingularAdData
import com.singular.sdk.SingularConfig
import com.telriro.ads.PaidImpressionData
import com.telriro.premiumhelper.BuildConfig
import com.telriro.premiumhelper.R
import com.telriro.premiumhelper.billing.ActivePurchase
import com.telriro.premiumhelper.configuration.Configuration
import com.telriro.premiumhelper.util.AppInstanceId
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Singular Analytics Integration Manager.
 *
 * Handles SDK initialization and event tracking for:
 * - Ad Revenue: Tracks revenue from paid ad impressions.
 * - Purchase Revenue: Tracks billing revenue from purchases.
 */
class SingularManager(
    private val application: Application,
    private val phScope: CoroutineScope,
    private val configuration: Configuration,
    private val appInstanceId: AppInstanceId,
) {
    /**
     * The flag is read from configuration on every call rather than cached in this class.
     */
    private fun isSingularEnabled(): Boolean = configuration.get(BuildConfig.PH_SINGULAR_ENABLED)

    /**
     * Initializes Singular SDK with API credentials and user ID.
     */
    internal fun initializeSingular() {
        if (!isSingularEnabled()) {
            Timber.d("[SingularManager] initializeSingular() called. Singular disabled by configuration.")
            return
        }

        try {
            // The user id is fetched inside the coroutine, so Singular.init runs only after it
            // returns, while this method itself returns right after launching.
            phScope.launch {
                Timber.d("[SingularManager] Starting to fetch userId")
                val userId = appInstanceId.get()
                Timber.d("[SingularManager] userId fetched, value=$userId")

                // Key and secret come from string resources, and the instance id becomes the
                // custom user id attached to later events.
                val config = SingularConfig(
                    application.getString(R.string.ph_singular_api_key),
                    application.getString(R.string.ph_singular_secret_key)
                ).withCustomUserId(userId)

                Singular.init(application, config)
                Timber.d("[SingularManager] SDK initialized successfully")
            }
        } catch (e: Exception) {
            Timber.d("[SingularManager] SDK initialization failed:${e.message}")
        }
    }

    /**
     * Tracks ad revenue reported for a paid ad impression.
     */
    fun onPaidAdImpression(paidImpressionData: PaidImpressionData) {
        if (!isSingularEnabled()) {
            Timber.d("[SingularManager] onPaidAdImpression() called. Singular disabled by configuration.")
            return
        }
        val revenue = paidImpressionData.revenue

        // Skip zero or negative revenue
        if (revenue <= 0) {
            Timber.d("[SingularManager] onPaidAdImpression() called. Revenue <= 0. Return.")
            return
        }
        // This when has no else branch, so a new AdsProvider value needs its own source name here
        // or the code stops compiling.
        val sourceKey = when (paidImpressionData.adsProvider) {
            Configuration.AdsProvider.ADMOB -> "AdMob"
            Configuration.AdsProvider.APPLOVIN -> "AppLovin"
        }
        val adData = SingularAdData(sourceKey, paidImpressionData.currency, revenue)
        adData.withAdUnitId(paidImpressionData.adUnitId)
        // A null network name is reported as "unknown" instead of being left out.
        adData.withNetworkName(paidImpressionData.networkName ?: "unknown")
        adData.withAdType(paidImpressionData.adType.toString())
        // The same version tag is sent with purchase revenue.
        adData.put("premium_helper_version", "5.2.1")
        Singular.adRevenue(adData)
    }

    /**
     * Tracks purchase revenue (Google Play Billing System).
     */
    fun onPurchaseSuccess(purchase: ActivePurchase) {
        // A purchase without product details reports nothing.
        purchase.productDetails?.let { productDetail ->
            val (currency, amountMicros) = if (productDetail.productType == ProductType.INAPP) {
                // In-App Product -> oneTimePurchaseOfferDetails
                val offerDetails = productDetail.oneTimePurchaseOfferDetails ?: return
                // The return in the elvis leaves onPurchaseSuccess entirely, because let is
                // inline, so a missing one-time offer reports nothing.
                offerDetails.priceCurrencyCode to offerDetails.priceAmountMicros
            } else {
                // Subscription -> subscriptionOfferDetails
                val pricingPhase = productDetail.subscriptionOfferDetails
                    ?.firstOrNull()?.pricingPhases?.pricingPhaseList?.firstOrNull() ?: return

                // Only the first offer's first pricing phase is used, whatever other offers or
                // phases exist.
                pricingPhase.priceCurrencyCode to pricingPhase.priceAmountMicros
            }
            // Prices are in micros, so 4990000 becomes 4.99.
            val amount = amountMicros / 1000000.0
            Singular.revenue(currency, amount, purchase, mapOf("premium_helper_version" to "5.2.1"))
        }
    }
}
