package com.telriro.premium

import android.content.Context
import android.content.Intent

interface PremiumRouteApi {

    /**
     * Route user to a premium offering screen.
     * [source] - optional source of the request, may be null.
     */
    fun showPremiumOffering(context: Context, source: String? = null)

    /**
     * Set premium route strategy
     */
    fun setPremiumRouteStrategy(strategy: PremiumRouteStrategy)

    /**
     * Creates intent to start a "Start Like A Pro" activity.
     * @param context The context to use for creating the intent.
     * @return An intent that can be used to start the "Start Like A Pro" activity.
     */
    fun getStartLikeAProLaunchIntent(context: Context): Intent

    companion object {
        /**
         * Shared keys for intent extras and arguments; sender and receiving screen must use
         * identical strings, or the value reads back as missing.
         */
        const val EXTRA_PREMIUM_SCREEN_TYPE = "premium_screen_type"
        const val ARG_SOURCE = "source"
    }
}
