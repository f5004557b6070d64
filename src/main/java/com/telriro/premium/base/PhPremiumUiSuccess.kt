/*
 * Carries what a premium screen displays: offer flags, a button string resource, nullable price
 * texts, and terms and privacy URLs.
 */
package com.telriro.premium.base

import androidx.annotation.StringRes

data class PhPremiumUiSuccess(
    val isOneTimeOfferAvailable: Boolean,
    val isStartLikeAPro: Boolean,

    @StringRes val ctaButtonText: Int,
    val priceText: String?,
    val oldPriceText: String?,

    val termsUrl: String,
    val privacyUrl: String,
)
