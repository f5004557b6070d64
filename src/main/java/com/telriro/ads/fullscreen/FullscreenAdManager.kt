/*
 * Base class for loading and showing one kind of fullscreen ad. It tracks which activity the user
 * currently sees and loads ("precaches") an ad into that activity. Failed loads, and precaches
 * that find no visible activity, are retried with growing delays. Subclasses supply logPrefix,
 * adType and loadFullScreenAd, and route ad events into the open callbacks here. Only one show
 * request is held at a time, in requestCallback. It is cleared when the ad closes, errors or fails
 * to load, and a close or error also starts a new precache.
 */
package com.telriro.ads.fullscreen

import android.app.Activity
import android.app.Application

import com.telriro.ads.AdType
import com.telriro.ads.FullscreenAdRequestCallback
import com.telriro.ads.PhAdError
import com.telriro.ads.ad_unit_provider.AdUnitIdProvider
import com.telriro.ads.ad_unit_provider.AdUnitIdProviderFactory
import com.telriro.ads.utils.AdsErrorReporter
import com.telriro.premiumhelper.Analytics
import com.telriro.premiumhelper.Preferences
import com.telriro.premiumhelper.configuration.Configuration
import com.telriro.premiumhelper.util.ActivityLifecycleCallbacksAdapter

import kotlin.math.pow

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import timber.log.Timber

abstract class FullscreenAdManager(
    val phScope: CoroutineScope,
    val application: Application,
    val configuration: Configuration,
    val preferences: Preferences,
    val analytics: Analytics,
) : FullscreenAdLoadingCallback {
    
    abstract val logPrefix: String
    
    abstract val adType: AdType

    private val adUnitIdProviderFactory = AdUnitIdProviderFactory(configuration)
    /**
     * Replaced by onConfigurationUpdated, so callers should read it each time rather than keep a
     * reference.
     */
    var adUnitIdProvider: AdUnitIdProvider = adUnitIdProviderFactory.createAdUnitIdProvider()

    // Set when user sees (visibility resumed) an activity
    private var currentVisibleActivity: Activity? = null
    
    /**
     * Number of failed or skipped precache attempts in a row, used as the exponent of the retry
     * delay. It is reset to zero on a successful load or a configuration update.
     */
    private var loadingAttemptsCount = 0
    var startLoadingTime: Long = 0
    private var requestCallback: FullscreenAdRequestCallback? = null

    init {
        // Registered at construction, so currentVisibleActivity is tracked from the moment the
        // manager exists.
        listenForVisibleActivity()
    }
    
    private fun listenForVisibleActivity() {
        application.registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacksAdapter() {
            /*
                The events sequence, when one activity opens second is:
                    - onPause of first activity
                    - onResume (and others) of second activity
                We using onPause as time moment, when first activity goes from "visible" state.
                And immediately check for "visible" state after a small delay - 100ms.
             */
            override fun onActivityPaused(activity: Activity) {
                // The clear is deferred, so if the next activity resumes within 100ms,
                // currentVisibleActivity already points to it and the equality check leaves it
                // untouched.
                phScope.launch {
                    delay(100L)
                    if (currentVisibleActivity == activity) {
                        currentVisibleActivity = null
                    }
                }
            }

            override fun onActivityResumed(activity: Activity) {
                if (currentVisibleActivity != activity) {
                    currentVisibleActivity = activity
                }
            }
        })
    }
    
    abstract suspend fun loadFullScreenAd(activity: Activity)
    
    open fun preCacheAd(delay: Long = 0) {
        Timber.d("$logPrefix preCacheAd: delay=$delay")
        phScope.launch {
            delay(delay)
            // Read once into a local so that a later clear by the pause handler cannot affect this
            // attempt.
            val activity = currentVisibleActivity
            
            if (activity == null) {
                Timber.w("$logPrefix preCacheAd: <currentVisibleActivity> is null, load again with delay")
                // Having no visible activity counts as a failed attempt, so these retries back off
                // just like load failures do.
                retryPrecacheWithDelay()
            } else {
                loadFullScreenAd(activity)
            }
        }
    }

    internal open fun onConfigurationUpdated() {
        Timber.d("$logPrefix onConfigurationReady")
        adUnitIdProvider = adUnitIdProviderFactory.createAdUnitIdProvider()
        loadingAttemptsCount = 0
    }

    internal open fun onAdsProviderInitCompleted() {
        Timber.d("$logPrefix onAdsProviderInitCompleted")
        preCacheAd(delay = 0)
    }

    open fun checkRequestCouldBeShown(requestCallback: FullscreenAdRequestCallback): Boolean {
        // Premium users are rejected before the lock, so they never claim the request slot.
        if (preferences.hasActivePurchase()) {
            val premiumMsg = "$logPrefix User is Premium. Don't show ad for Premium users"
            Timber.w(premiumMsg)
            requestCallback.onError(PhAdError.UserIsPremium)
            return false
        }

        // Locking makes the check-and-set atomic, so two concurrent requests cannot both see null
        // and both claim the slot.
        synchronized(this) {
            val weAreReadyToShowAdRequest = this.requestCallback == null

            if (weAreReadyToShowAdRequest) {
                this.requestCallback = requestCallback
            } else {
                val msgAnotherAdShowProcessInProgress = "$logPrefix Skip Ad. Previous request still in progress"

                Timber.w(msgAnotherAdShowProcessInProgress)
                requestCallback.onError(PhAdError.FullscreenAdAlreadyInProgress)
            }

            return weAreReadyToShowAdRequest
        }
    }

    open fun onImpression() {
        Timber.d("$logPrefix onImpression")
    }

    open fun onError(activity: Activity, error: PhAdError) {
        Timber.e("$logPrefix onError: error=$error")
        // Frees the request slot and starts the next precache before the error is reported.
        onFullscreenAdEnded()

        AdsErrorReporter.reportAdErrorAsync(activity, adType.toString().lowercase(), error.message)
    }
    
    open fun onClosed() {
        Timber.d("$logPrefix onClosed")
        onFullscreenAdEnded()
    }
    
    open fun onStartShow() {
        Timber.d("$logPrefix onStartShow")
        analytics.onAdShown(adType)
    }
    
    open fun onClick() {
        Timber.d("$logPrefix onClick")
        analytics.onAdClick(adType)
    }
    
    override fun onLoadingStarted() {
        Timber.d("$logPrefix onLoadingStarted")
        startLoadingTime = System.currentTimeMillis()
    }
    
    override fun onLoadingCompleted() {
        onLoadingFinished(isSuccess = true)
        // The subclass hook runs first and sees the counter before it is reset.
        loadingAttemptsCount = 0
    }
    
    /**
     * Empty hook that subclasses can override to react to the outcome of a load.
     */
    open fun onLoadingFinished(isSuccess: Boolean) {
        
    }
    
    override fun onLoadingFailed(activity: Activity, error: PhAdError.LoadAdError) {
        onLoadingFinished(isSuccess = false)
        AdsErrorReporter.reportAdErrorAsync(activity, adType.toString().lowercase(), error.message)
        // Clears any pending show request so a new one can be accepted after a failed load.
        requestCallback = null
        retryPrecacheWithDelay()
    }
    
    private fun onFullscreenAdEnded() {
        requestCallback = null
        // Uses the default delay of 0, so the next ad starts loading immediately.
        preCacheAd()
    }
    
    private fun retryPrecacheWithDelay() {
        // The counter is incremented before the exponent is computed, so the first retry waits
        // 1000*2^1 = 2000ms and the third waits 1000*2^3 = 8000ms.
        loadingAttemptsCount++
        val delay = INITIAL_LOADING_RETRY_DELAY * LOADING_DELAY_FACTOR.pow(loadingAttemptsCount.toDouble()).toLong()
        
        preCacheAd(delay)
    }

    companion object {
        private const val INITIAL_LOADING_RETRY_DELAY = 1000L
        private const val LOADING_DELAY_FACTOR = 2.0
    }
}
