/*
 * Decides whether an interstitial may be shown, then loads and shows it through a provider chosen
 * from configuration, and sends lifecycle events to analytics and load-time tracking. Two process
 * lifecycle observers, registered at construction, record foreground state and the time of the
 * last return from background, and reset session capping on start. showInterstitialAd runs
 * checkRequestCouldBeShown and the ad unit check. It then wraps the caller's callback so the
 * manager's hooks run before the caller's, and hands off to the provider. Closing an ad updates
 * the time capping and, under GLOBAL capping, stores the timestamp that seeds the capping of later
 * instances.
 */
package com.telriro.ads.fullscreen.interstitial

import android.app.Activity
import android.app.Application
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.telriro.ads.AdType
import com.telriro.ads.FullscreenAdRequestCallback
import com.telriro.ads.PhAdError
import com.telriro.ads.fullscreen.FullscreenAdManager
import com.telriro.blytics.trackFtueInterstitialImpression
import com.telriro.blytics.trackFtueInterstitialLoaded
import com.telriro.blytics.trackFtueInterstitialShown
import com.telriro.premiumhelper.Analytics
import com.telriro.premiumhelper.BuildConfig
import com.telriro.premiumhelper.Preferences
import com.telriro.premiumhelper.PremiumHelper
import com.telriro.premiumhelper.configuration.Configuration
import com.telriro.premiumhelper.performance.AdsLoadingPerformance
import com.telriro.premiumhelper.util.TimeCapping
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber
import java.util.Locale

internal class InterstitialManager(
    phScope: CoroutineScope,
    application: Application,
    configuration: Configuration,
    preferences: Preferences,
    analytics: Analytics
) : FullscreenAdManager(
    phScope,
    application,
    configuration,
    preferences,
    analytics
), InterstitialsApi {

    /**
     * Lazy, so the stored "interstitial_capping_timestamp" (0 when never stored) is read on first
     * use. The window length comes from a lambda that reads the capping seconds from
     * configuration.
     */
    private val interstitialCapping by lazy { createInterstitialCapping(preferences, configuration) }

    /**
     * Null until the first process onStart, true between onStart and onStop, and false after
     * onStop. The null state is what separates a cold start from a return from background.
     */
    private var isAppInForeground: Boolean? = null
    /**
     * Set only on starts after the first one. Null means no hot start yet, which
     * checkRequestCouldBeShown treats as unlimited elapsed time.
     */
    private var lastHotStartTime: Long? = null
    override val logPrefix = "[InterstitialManager]"

    override val adType = AdType.INTERSTITIAL

    /**
     * Read again on every access, so each load or show uses the current unit from
     * adUnitIdProvider.
     */
    private val adUnitId: String
        get() = adUnitIdProvider.interstitialADUnit

    private val interstitialProviderFactory = InterstitialProviderFactory(
        phScope,
        analytics
    )

    /**
     * A var because onConfigurationUpdated swaps in a new provider built from the current
     * configuration.
     */
    private var interstitialProvider: InterstitialProvider<*> =
        interstitialProviderFactory.createProvider(configuration)

    /**
     * Both observers join the same process lifecycle, so a single process start runs both onStart
     * handlers.
     */
    init {
        listenForHotStartTime()
        registerProcessLifecycleCallbacks()
    }

    private fun listenForHotStartTime() {
        val processLifecycleObserver = object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                // Captured before the overwrite, because after the first start it can never be
                // null again.
                val wasAppInBackground = isAppInForeground

                isAppInForeground = true

                // only track hot start if the app was in the background
                if (wasAppInBackground != null) {
                    lastHotStartTime = System.currentTimeMillis()
                    Timber.d("$logPrefix lastHotStartTime = $lastHotStartTime")
                }
            }

            override fun onStop(owner: LifecycleOwner) {
                isAppInForeground = false
            }
        }
        // Lifecycle registries expect addObserver on the main thread, so this manager has to be
        // built there.
        ProcessLifecycleOwner.get().lifecycle.addObserver(processLifecycleObserver)
    }

    private fun registerProcessLifecycleCallbacks() {
        ProcessLifecycleOwner.get().lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                // The capping type is read on every start, so a configuration change applies from
                // the next foreground start.
                val cappingTypeKey = BuildConfig.PH_INTERSTITIAL_CAPPING_TYPE
                val cappingTypeValue: String =
                    configuration.getValue(configuration, cappingTypeKey.key, cappingTypeKey.default)
                val cappingType = try {
                    // Locale.ROOT keeps the upper-casing independent of device locale, so
                    // "session" becomes SESSION. An unknown value falls back to the key's default,
                    // which is parsed the same way and throws if it is not valid either.
                    Configuration.CappingType.valueOf(cappingTypeValue.uppercase(Locale.ROOT))
                } catch (e: IllegalArgumentException) {
                    Timber.e(
                        "Invalid remote value for for '${cappingTypeKey.key::class.java.simpleName}': " +
                            "$cappingTypeValue. Returning key's default value."
                    )
                    Configuration.CappingType.valueOf(cappingTypeKey.default.uppercase(Locale.ROOT))
                }

                // Under SESSION capping, every foreground start clears the capping, unless
                // preferences mark the next start as ignored.
                if (cappingType == Configuration.CappingType.SESSION && !preferences.isNextAppStartIgnored()) {
                    interstitialCapping.reset()
                }
            }
        })
    }

    private fun wrapCallback(
        activity: Activity,
        originalCallback: FullscreenAdRequestCallback
    ): FullscreenAdRequestCallback {
        // Keeps the caller's ignoreCappingCheck and showAdDelayMillis, so the provider sees the
        // same request settings. Each event runs the manager's handler first, then the caller's.
        return object : FullscreenAdRequestCallback(
            originalCallback.ignoreCappingCheck,
            originalCallback.showAdDelayMillis
        ) {
            override fun onClick() {
                this@InterstitialManager.onClick()
                originalCallback.onClick()
            }

            override fun onClosed() {
                this@InterstitialManager.onClosed()
                originalCallback.onClosed()
            }

            override fun onError(error: PhAdError) {
                // Uses the activity captured when the wrapper was made, not one supplied with the
                // error.
                this@InterstitialManager.onError(activity, error)
                originalCallback.onError(error)
            }

            override fun onImpression() {
                this@InterstitialManager.onImpression()
                originalCallback.onImpression()
            }

            override fun onStartShow() {
                this@InterstitialManager.onStartShow()
                originalCallback.onStartShow()
            }
        }
    }

    override fun canShowInterstitial(): Boolean {
        // A purchase, an unloaded ad or a closed capping window each block showing on their own.
        return !preferences.hasActivePurchase() && isInterstitialLoaded() && interstitialCapping.check()
    }

    /**
     * The checks run in a fixed order, and the first one that fails sends exactly one error to the
     * callback and returns false. The base class check runs only when all of these pass.
     */
    override fun checkRequestCouldBeShown(requestCallback: FullscreenAdRequestCallback): Boolean {
        if (!configuration.isAdAllowed(AdType.INTERSTITIAL)) {
            Timber.w("${logPrefix} Ad forbidden by app configuration param PH_ALLOWED_AD_TYPES")
            requestCallback.onError(PhAdError.ForbiddenByConfiguration)
            return false
        }

        val preventFraud = configuration.get(BuildConfig.PH_PREVENT_AD_FRAUD)
        // With fraud prevention on, a request with no ad already loaded is refused instead of
        // waiting for a load.
        if (preventFraud && !isInterstitialLoaded()) {
            Timber.w("$logPrefix Ad forbidden by AD Fraud")
            requestCallback.onError(PhAdError.ForbiddenByAdFraud)
            return false
        }

        // ignoreCappingCheck skips only this check; every other check still applies.
        if (!requestCallback.ignoreCappingCheck && !interstitialCapping.check()) {
            val remainingTime: Long = interstitialCapping.timeToNext()
            Timber.w("$logPrefix Skip Ad. Capping time not passed. Remaining time=$remainingTime")
            requestCallback.onError(PhAdError.NoCappingTimePassed)
            return false
        }

        // Comparing with true also rejects null, so requests before the first process start are
        // refused.
        if (isAppInForeground != true) {
            Timber.w("$logPrefix Skip Ad. App is in background")
            requestCallback.onError(PhAdError.AppIsInBackground)
            return false
        }

        val backgroundInterstitialThresholdInMillis =
            configuration.get(BuildConfig.PH_BACKGROUND_INTERSTITIAL_THRESHOLD)

        // With no hot start yet, the elapsed time is Long.MAX_VALUE, which always passes. Example:
        // with a threshold of 2000 ms, a return 1500 ms ago is refused, and so is one exactly 2000
        // ms ago, since the comparison is <=. One 2500 ms ago passes.
        val timePassedSinceLastHotStartMillis =
            lastHotStartTime?.let { hotStartTimestamp ->
                System.currentTimeMillis() - hotStartTimestamp
            } ?: Long.MAX_VALUE

        if (timePassedSinceLastHotStartMillis <= backgroundInterstitialThresholdInMillis) {
            Timber.w("$logPrefix Skip Ad. Background threshold time not passed")
            requestCallback.onError(PhAdError.NoBackgroundThresholdTimePassed)
            return false
        }

        return super.checkRequestCouldBeShown(requestCallback)
    }

    override fun isInterstitialLoaded(): Boolean {
        return interstitialProvider.isFullscreenAdLoaded()
    }

    /**
     * Both early exits return quietly, with no callback to notify. A blank ad unit is reported but
     * not thrown.
     */
    override suspend fun loadFullScreenAd(activity: Activity) {
        if (!configuration.isAdAllowed(AdType.INTERSTITIAL)) {
            Timber.w("${logPrefix} Ad forbidden by app configuration param PH_ALLOWED_AD_TYPES")
            return
        }

        val adUnitId = this.adUnitId
        if (adUnitId.isBlank()) {
            PhAdError.EmptyAdUnitId.report(logPrefix, adType)
            return
        }

        interstitialProvider.loadFullscreenAd(activity, adUnitId, this)
    }

    override fun onClosed() {
        super.onClosed()
        // Runs after the base handler, so the next capping window counts from this close.
        interstitialCapping.update()

        val cappingTypeKey = BuildConfig.PH_INTERSTITIAL_CAPPING_TYPE
        val cappingTypeValue: String =
            configuration.getValue(configuration, cappingTypeKey.key, cappingTypeKey.default)
        val cappingType = try {
            Configuration.CappingType.valueOf(cappingTypeValue.uppercase(Locale.ROOT))
        } catch (e: IllegalArgumentException) {
            Timber.e(
                "Invalid remote value for for '${cappingTypeKey.key::class.java.simpleName}': " +
                    "$cappingTypeValue. Returning key's default value."
            )
            Configuration.CappingType.valueOf(cappingTypeKey.default.uppercase(Locale.ROOT))
        }

        // Only GLOBAL capping persists the timestamp, and createInterstitialCapping seeds later
        // instances from it.
        if (cappingType == Configuration.CappingType.GLOBAL) {
            preferences.set(
                "interstitial_capping_timestamp",
                System.currentTimeMillis()
            )
        }
    }

    override fun onConfigurationUpdated() {
        // Replaced before the base handler runs. From here on, isInterstitialLoaded and every load
        // or show query only the new provider.
        interstitialProvider = interstitialProviderFactory.createProvider(configuration)
        super.onConfigurationUpdated()
    }

    override fun onImpression() {
        super.onImpression()
        PremiumHelper.getInstance().analytics.trackFtueInterstitialImpression()
    }

    override fun onLoadingCompleted() {
        super.onLoadingCompleted()
        PremiumHelper.getInstance().analytics.trackFtueInterstitialLoaded()
    }

    override fun onLoadingFinished(isSuccess: Boolean) {
        // startLoadingTime is inherited. For example, a load that started at 10000 and finishes at
        // 13200 records 3200 ms.
        val loadingTime: Long = System.currentTimeMillis() - startLoadingTime
        Timber.d("$logPrefix onLoadingFinished:time=$loadingTime")
        AdsLoadingPerformance.getInstance().onEndInterstitialLoading(loadingTime)
    }

    override fun onLoadingStarted() {
        super.onLoadingStarted()
        AdsLoadingPerformance.getInstance().onStartInterstitialLoading()
    }

    override fun onStartShow() {
        super.onStartShow()
        PremiumHelper.getInstance().analytics.trackFtueInterstitialShown()
    }

    override fun resetInterstitials() {
        Timber.d("$logPrefix resetInterstitials")
        interstitialProvider.clearFullscreenAd()
        // The cached ad is cleared before preCacheAd, so the next show cannot reuse it.
        preCacheAd()
    }

    override fun showInterstitialAd(
        activity: Activity,
        requestCallback: FullscreenAdRequestCallback
    ) {
        Timber.d("$logPrefix showInterstitialAd")

        // Check if interstitial should be shown
        if (!checkRequestCouldBeShown(requestCallback)) {
            return
        }

        // Check if ad unit id is not empty
        val adUnitId = this.adUnitId
        // Unlike loadFullScreenAd, a blank unit here is also passed to the caller's callback.
        if (adUnitId.isBlank()) {
            PhAdError.EmptyAdUnitId.also {
                it.report(logPrefix, adType)
                requestCallback.onError(it)
            }
            return
        }

        val internalCallback: FullscreenAdRequestCallback =
            wrapCallback(activity, requestCallback)

        // The provider gets the wrapped callback, so the manager's capping, analytics and error
        // hooks run for this show.
        interstitialProvider.showFullscreenAd(activity, adUnitId, this, internalCallback)
    }

    suspend fun waitForInterstitial(timeout: Long): Any? {
        // Returns whatever the current provider gives back, typed Any? because the provider's ad
        // type is generic.
        return interstitialProvider.waitForFullscreenAd(timeout)
    }

    companion object {
        const val INTERSTITIAL_DELAY_MILLIS = 1000L
        private fun getCappingSeconds(configuration: Configuration): Long {
            // The configured capping value is widened to Long before TimeCapping.ofSeconds uses
            // it.
            return configuration.get(BuildConfig.PH_INTERSTITIAL_CAPPING_SECONDS).toLong()
        }

        private fun createInterstitialCapping(preferences: Preferences, configuration: Configuration): TimeCapping {
            return TimeCapping.ofSeconds(
                { getCappingSeconds(configuration) },
                preferences.get("interstitial_capping_timestamp", 0L),
                false
            )
        }
    }
}
