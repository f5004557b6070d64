/*
 * Picks the rewarded ad network from the PH_ADS_PROVIDER configuration entry and builds the
 * matching provider with the shared scope and analytics. The AdMob provider also receives the
 * configuration.
 */
package com.telriro.ads.fullscreen.rewarded

import com.telriro.ads.fullscreen.rewarded.admob.AdMobRewardedProvider
import com.telriro.ads.fullscreen.rewarded.applovin.ApplovinRewardedProvider
import com.telriro.premiumhelper.Analytics
import com.telriro.premiumhelper.BuildConfig
import com.telriro.premiumhelper.configuration.Configuration

import java.util.Locale

import kotlinx.coroutines.CoroutineScope

import timber.log.Timber

class RewardedProviderFactory(
    private val phScope: CoroutineScope,
    private val analytics: Analytics
) {

    fun createProvider(
        configuration: Configuration,
    ): RewardedProvider<*> {
        val entry = BuildConfig.PH_ADS_PROVIDER
        // The value is read with the entry's default as a fallback and is cast to String.
        val value = configuration.getValue(configuration, entry.key, entry.default) as String
        // An unknown remote value falls back to the entry's default provider.
        val providerKey = try {
            // Matching ignores case, so "admob" and "AdMob" both select ADMOB.
            Configuration.AdsProvider.valueOf(value.uppercase(Locale.ROOT))
        } catch (e: IllegalArgumentException) {
            Timber.e("Invalid remote value for for '${entry.key::class.java.simpleName}': $value. Returning key's default value.")
            Configuration.AdsProvider.valueOf((entry.default as String).uppercase(Locale.ROOT))
        }

        // The when covers every AdsProvider constant, so it needs no else branch.
        return when (providerKey) {
            Configuration.AdsProvider.ADMOB -> AdMobRewardedProvider(
                phScope,
                configuration,
                analytics
            )

            Configuration.AdsProvider.APPLOVIN -> ApplovinRewardedProvider(
                phScope,
                analytics
            )
        }
    }

}
