/*
 * Handles rewarded fullscreen ads on top of the shared fullscreen manager. Loading and showing are
 * allowed only when the configuration permits the REWARDED type and the rewarded ad unit id is not
 * blank; the actual work is handed to a network provider built by the factory. Showing wraps the
 * caller's callback so each ad event reaches this manager's own handler first and then the caller.
 * Load start and end are also reported to AdsLoadingPerformance. A configuration update rebuilds
 * the provider before the base class handles the update.
 */
package com.telriro.ads.fullscreen.rewarded

import android.app.Activity
import android.app.Application

import com.telriro.ads.AdType
import com.telriro.ads.FullscreenAdRequestCallback
import com.telriro.ads.PhAdError
import com.telriro.ads.fullscreen.FullscreenAdManager
import com.telriro.premiumhelper.Analytics
import com.telriro.premiumhelper.BuildConfig
import com.telriro.premiumhelper.Preferences
import com.telriro.premiumhelper.configuration.Configuration
import com.telriro.premiumhelper.performance.AdsLoadingPerformance

import kotlinx.coroutines.CoroutineScope

import timber.log.Timber

class RewardedManager(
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
), RewardedApi {

    override val logPrefix: String = "[RewardedManager]"

    override val adType: AdType = AdType.REWARDED

    /**
     * Kept as a field so the provider can be rebuilt with the same scope and analytics whenever
     * the configuration changes.
     */
    private val rewardedProviderFactory =
        RewardedProviderFactory(
            phScope,
            analytics
        )

    /**
     * Chosen once from the configuration at construction; it is a var because
     * onConfigurationUpdated replaces it.
     */
    private var rewardedProvider: RewardedProvider<*> =
        rewardedProviderFactory.createProvider(configuration)

    private fun getAdUnitId(): String {
        return adUnitIdProvider.rewardedADUnit
    }

    /**
     * The rewarded-type permission is checked first. When it fails, the caller gets
     * ForbiddenByConfiguration and false is returned without running the base checks.
     */
    override fun checkRequestCouldBeShown(requestCallback: FullscreenAdRequestCallback): Boolean {
        if (!configuration.isAdAllowed(AdType.REWARDED)) {
            Timber.w("$logPrefix Ad forbidden by app configuration param PH_ALLOWED_AD_TYPES")
            requestCallback.onError(PhAdError.ForbiddenByConfiguration)
            return false
        }
        return super.checkRequestCouldBeShown(requestCallback)
    }

    override suspend fun loadFullScreenAd(activity: Activity) {
        // Loading has no caller callback, so a forbidden type only logs a warning and skips the
        // load.
        if (!configuration.isAdAllowed(AdType.REWARDED)) {
            Timber.w("$logPrefix Ad forbidden by app configuration param PH_ALLOWED_AD_TYPES")
            return
        }

        val adUnitId = getAdUnitId()

        // Both an empty id and one made only of spaces count as blank; EmptyAdUnitId is reported
        // and the load is skipped.
        if (adUnitId.isBlank()) {
            PhAdError.EmptyAdUnitId.report(logPrefix, adType)
            return
        }
        // The activity, the unit id and this manager are passed to the active provider, which may
        // change after a configuration update.
        rewardedProvider.loadFullscreenAd(activity, adUnitId, this)
    }

    override fun onLoadingFinished(isSuccess: Boolean) {
        // The base bookkeeping runs first, and then the elapsed time is reported.
        super.onLoadingFinished(isSuccess)
        // Milliseconds since the inherited startLoadingTime: if loading started at 1000 and now is
        // 3500, time is 2500.
        val time = System.currentTimeMillis() - startLoadingTime
        Timber.d("$logPrefix onLoadingFinished:time=$time")
        AdsLoadingPerformance.instance.onEndLoadingRewardedAd(time)
    }

    override fun onLoadingStarted() {
        // This mirrors onLoadingFinished, so every start reported to AdsLoadingPerformance has a
        // matching end on the finish path.
        super.onLoadingStarted()
        AdsLoadingPerformance.instance.onStartLoadingRewardedAd()
    }

    override fun preCacheAd(delay: Long) {
        Timber.d("$logPrefix preCacheAd called")
        // With precaching disabled, the base preCacheAd never runs, so the delay is ignored.
        if (!configuration.get(BuildConfig.PH_REWARDED_AD_PRECACHE_ENABLED)) {
            Timber.d("$logPrefix rewardedAd precaching is disabled. Return.")
            return
        }
        super.preCacheAd(delay)
    }

    /**
     * Only logs the grant; the app receives the reward through its own callback in the wrapper.
     */
    private fun onRewardGranted(rewardItem: RewardItem) {
        Timber.i("$logPrefix onRewardGranted: $rewardItem")
    }

    /**
     * Fans out each event, first to this manager's handler and then to the caller's callback. The
     * error path also passes the activity to the manager's onError.
     */
    private fun wrapCallback(activity: Activity, source: RewardedAdRequestCallback) =
        object : RewardedAdRequestCallback {
            override fun onClick() {
                this@RewardedManager.onClick()
                source.onClick()
            }

            override fun onClosed() {
                this@RewardedManager.onClosed()
                source.onClosed()
            }

            override fun onError(error: PhAdError) {
                this@RewardedManager.onError(activity, error)
                source.onError(error)
            }

            override fun onImpression() {
                this@RewardedManager.onImpression()
                source.onImpression()
            }

            override fun onRewardGranted(rewardItem: RewardItem) {
                this@RewardedManager.onRewardGranted(rewardItem)
                source.onRewardGranted(rewardItem)
            }

            override fun onStartShow() {
                this@RewardedManager.onStartShow()
                source.onStartShow()
            }
        }


    override fun showRewardedAd(activity: Activity, requestCallback: RewardedAdRequestCallback) {
        Timber.d("$logPrefix showRewardedAd")
        // When the check fails, it has already sent the matching error to requestCallback, so
        // nothing more is done here.
        if (checkRequestCouldBeShown(requestCallback)) {
            val adUnitId = getAdUnitId()
            // Unlike the load path, this case also tells the caller through onError, so a show
            // request never ends without a response.
            if (adUnitId.isBlank()) {
                PhAdError.EmptyAdUnitId.report(logPrefix, adType)
                requestCallback.onError(PhAdError.EmptyAdUnitId)
                return
            }
            val wrappedCallback = wrapCallback(activity, requestCallback)
            rewardedProvider.showFullscreenAd(activity, adUnitId, this, wrappedCallback)
        }
    }

    override fun onConfigurationUpdated() {
        // The provider is rebuilt first, so the ads provider setting is read again on each update
        // before the base class handles it.
        rewardedProvider = rewardedProviderFactory.createProvider(configuration)
        super.onConfigurationUpdated()
    }
}
