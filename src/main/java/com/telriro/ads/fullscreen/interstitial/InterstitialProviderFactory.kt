/*
 * Builds the interstitial provider for the ad network named in configuration, falling back to the
 * key's default when the remote value is not a known network.
 */
package com.telriro.ads.fullscreen.interstitial

import com.telriro.ads.fullscreen.interstitial.admob.AdMobInterstitialProvider
import com.telriro.ads.fullscreen.interstitial.applovin.ApplovinInterstitialProvider
import com.telriro.premiumhelper.Analytics
import com.telriro.premiumhelper.BuildConfig
import com.telriro.premiumhelper.configuration.Configuration
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber
import java.util.Locale

class InterstitialProviderFactory(
    private val phScope: CoroutineScope,
    private val analytics: Analytics
) {
    /**
     * Reads PH_ADS_PROVIDER on every call, so onConfigurationUpdated gets a provider that matches
     * the current value.
     */
    fun createProvider(configuration: Configuration): InterstitialProvider<*> {
        val adsProviderKey = BuildConfig.PH_ADS_PROVIDER
        val adsProviderValue: String =
            configuration.getValue(configuration, adsProviderKey.key, adsProviderKey.default)
        val adsProvider = try {
            // The value is upper-cased with Locale.ROOT, so "applovin" becomes APPLOVIN. An
            // unknown value is logged and replaced by the key's default, which throws here if it
            // is not valid either.
            Configuration.AdsProvider.valueOf(adsProviderValue.uppercase(Locale.ROOT))
        } catch (e: IllegalArgumentException) {
            Timber.e(
                "Invalid remote value for for '${adsProviderKey.key::class.java.simpleName}': " +
                    "$adsProviderValue. Returning key's default value."
            )
            Configuration.AdsProvider.valueOf(adsProviderKey.default.uppercase(Locale.ROOT))
        }
        // An exhaustive when over the enum, so adding an AdsProvider value fails to compile until
        // it has a branch. Only the AdMob provider receives the configuration.
        return when (adsProvider) {
            Configuration.AdsProvider.ADMOB ->
                AdMobInterstitialProvider(phScope, configuration, analytics)
            Configuration.AdsProvider.APPLOVIN ->
                ApplovinInterstitialProvider(phScope, analytics)
        }
    }
}
