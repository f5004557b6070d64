/*
 * Chooses the native ad backend from remote configuration and builds it. createProvider reads the
 * provider name stored under BuildConfig.PH_ADS_PROVIDER and turns it into a
 * Configuration.AdsProvider constant. It then hands the coroutine scope, application and analytics
 * given at construction to the matching provider.
 */
package com.telriro.ads.native_ad

import android.app.Application
import com.telriro.ads.native_ad.admob.AdMobNativeAdProvider
import com.telriro.ads.native_ad.applovin.ApplovinNativeAdProvider
import com.telriro.premiumhelper.Analytics
import com.telriro.premiumhelper.BuildConfig
import com.telriro.premiumhelper.configuration.Configuration
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber
import java.util.Locale

internal class NativeAdsProviderFactory(
    private val phScope: CoroutineScope,
    private val application: Application,
    private val analytics: Analytics
) {

    fun createProvider(configuration: Configuration): NativeAdProvider {
        val entry = BuildConfig.PH_ADS_PROVIDER
        val value = with(configuration) { configuration.getValue(entry.key, entry.default) } as String
        // Falls back to the entry's default provider when the remote value is not a known provider
        val provider = try {
            // Upper-casing with Locale.ROOT lets a remote value such as "applovin" match APPLOVIN,
            // whatever the device locale.
            Configuration.AdsProvider.valueOf(value.uppercase(Locale.ROOT))
        } catch (e: IllegalArgumentException) {
            Timber.e("Invalid remote value for for '${entry.key.javaClass.simpleName}': $value. Returning key's default value.")
            // The default is parsed the same way; if it is not a known constant either, valueOf
            // throws out of createProvider.
            Configuration.AdsProvider.valueOf((entry.default as String).uppercase(Locale.ROOT))
        }
        // The when has no else branch, so every AdsProvider constant needs a branch here.
        return when (provider) {
            Configuration.AdsProvider.ADMOB -> AdMobNativeAdProvider(phScope, application, analytics)
            Configuration.AdsProvider.APPLOVIN -> ApplovinNativeAdProvider(phScope, application, analytics)
        }
    }

}
