/*
 * Turns fetched offers and configuration flags into a PhPremiumUiSuccess for the Premium screen,
 * and decides which SKUs to fetch. The condition isOneTimeOfferAvailable && !isStartLikePro
 * switches every method into special-price mode. In that mode getSkuListToFetch asks for the
 * one-time SKU plus a strikethrough SKU, and createUiState expects them in that order as offers[0]
 * and offers[1]. Otherwise only the main SKU is fetched, and its formatted price is paired with a
 * trial-aware CTA from buildCtaButtonText.
 */
package com.telriro.premium.base

import android.content.Context
import androidx.annotation.StringRes
import com.telriro.premiumhelper.BuildConfig
import com.telriro.premiumhelper.R
import com.telriro.premiumhelper.billing.Offer
import com.telriro.premiumhelper.configuration.Configuration
import com.telriro.premiumhelper.util.PriceFormatter
import com.telriro.premiumhelper.util.SubscriptionUtils

/**
 * Builds the Premium UI state, the CTA button text and the SKU list to fetch
 * from the available offers and the configuration.
 */
class PremiumOffersCoordinator(
    private val context: Context,
    private val priceFormatter: PriceFormatter,
    private val configuration: Configuration,
) {
    fun createUiState(
        offers: List<Offer>,
        isOneTimeOfferAvailable: Boolean,
        isStartLikePro: Boolean
    ): PhPremiumUiSuccess {
        // An empty list is fatal; the first offer is always taken as the main one, matching the
        // order built in getSkuListToFetch.
        val mainOfferDetails = offers.firstOrNull()
            ?: throw RuntimeException("Main Offer details not found")

        val ctaStringRes = when {
            (isOneTimeOfferAvailable && !isStartLikePro) -> R.string.ph_get_special_price
            else -> buildCtaButtonText(mainOfferDetails)
        }

        // In special-price mode the raw one-time purchase price is shown and may be null;
        // otherwise PriceFormatter builds the LONG form.
        val mainPrice = when {
            (isOneTimeOfferAvailable && !isStartLikePro) -> when (mainOfferDetails) {
                is Offer.Debug -> mainOfferDetails.price
                is Offer.Real -> mainOfferDetails.productDetails
                    .oneTimePurchaseOfferDetails?.formattedPrice

                else -> null
            }

            else -> priceFormatter.formatOfferPrice(
                mainOfferDetails,
                PriceFormatter.PriceFormat.LONG
            )
        }

        // This only matters in special-price mode; getOrNull yields null when a single offer was
        // fetched, so strikethroughPrice is null then.
        val secondaryOfferDetails = offers.getOrNull(1)
        val strikethroughPrice = when {
            (isOneTimeOfferAvailable && !isStartLikePro) -> when (secondaryOfferDetails) {
                is Offer.Debug -> secondaryOfferDetails.price
                is Offer.Real -> secondaryOfferDetails.productDetails
                    .oneTimePurchaseOfferDetails?.formattedPrice

                else -> null
            }

            else -> null
        }

        val termsUrl = configuration.get(BuildConfig.PH_TERMS_URL)
        val privacyUrl = configuration.get(BuildConfig.PH_PRIVACY_URL)

        return PhPremiumUiSuccess(
            isOneTimeOfferAvailable = isOneTimeOfferAvailable,
            isStartLikeAPro = isStartLikePro,
            ctaButtonText = ctaStringRes,
            mainPrice = mainPrice,
            strikethroughPrice = strikethroughPrice,
            termsUrl = termsUrl,
            privacyPolicyUrl = privacyUrl,
        )
    }

    @StringRes
    fun buildCtaButtonText(offer: Offer): Int {
        val offerDetails = when (offer) {
            is Offer.Real -> offer.productDetails
            else -> null
        }

        // Only Offer.Failure reaches this branch, since Real always carries productDetails and
        // Debug is excluded here.
        if (offerDetails == null && offer !is Offer.Debug) {
            return R.string.ph_start_trial_cta
        }

        val trialPeriod = when (offer) {
            is Offer.Debug -> SubscriptionUtils.getFreeTrialPeriod(offer.sku)
            is Offer.Failure -> SubscriptionUtils.FreeTrialPeriod.NONE
            is Offer.Real -> SubscriptionUtils.getFreeTrialPeriod(offer.productDetails.productId)
        }

        if (trialPeriod == SubscriptionUtils.FreeTrialPeriod.NONE) {
            return R.string.ph_start_premium_cta
        }

        // A non-blank start_like_pro_text_trial string overrides the period-specific texts below
        // whenever a trial exists.
        val startLikeProText = context.getString(R.string.start_like_pro_text_trial)
        if (startLikeProText.isNotBlank()) {
            return R.string.start_like_pro_text_trial
        }

        // With PH_SHOW_TRIAL_ON_CTA on, a SEVEN_DAYS trial yields ph_start_7_day_trial_cta; the
        // NONE branch only keeps the when exhaustive, because NONE has already returned above.
        return if (configuration.get(BuildConfig.PH_SHOW_TRIAL_ON_CTA)) {
            when (trialPeriod) {
                SubscriptionUtils.FreeTrialPeriod.NONE -> R.string.ph_start_premium_cta
                SubscriptionUtils.FreeTrialPeriod.THREE_DAYS -> R.string.ph_start_3_day_trial_cta
                SubscriptionUtils.FreeTrialPeriod.SEVEN_DAYS -> R.string.ph_start_7_day_trial_cta
                SubscriptionUtils.FreeTrialPeriod.THIRTY_DAYS -> R.string.ph_start_30_day_trial_cta
            }
        } else {
            R.string.ph_start_trial_cta
        }
    }

    fun getSkuListToFetch(isOneTimeOfferAvailable: Boolean, isStartLikeAPro: Boolean): List<String> {
        // listOfNotNull drops the absent strikethrough entry, so the result has two SKUs in
        // special-price mode and one otherwise; each entry is a configuration key resolved through
        // configuration.get.
        return listOfNotNull(
            if (isOneTimeOfferAvailable && !isStartLikeAPro) BuildConfig.PH_ONETIME_OFFER_SKU else BuildConfig.PH_MAIN_SKU,
            if (isOneTimeOfferAvailable && !isStartLikeAPro) BuildConfig.PH_ONETIME_OFFER_STRIKETHROUGH_SKU else null
        ).map(configuration::get)
    }
}
