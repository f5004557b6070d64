/*
 * Keeps at most one loaded fullscreen ad in a state flow, while subclasses do the actual loading
 * and showing. Subclasses report progress through onLoadingStarted and onLoadingFinished, which
 * update the loading flag, the cached ad and a counter of finished loads. showFullscreenAd starts
 * a load only when nothing is cached or loading, waits on that counter, then takes the cached ad,
 * clears it and shows it, so each cached ad is handed out once.
 */
package com.telriro.ads.fullscreen

import android.app.Activity
import com.telriro.ads.FullscreenAdRequestCallback
import com.telriro.ads.PhAdError
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import timber.log.Timber

abstract class FullscreenAdProvider<
        AdType, RC : FullscreenAdRequestCallback>(
    val phScope: CoroutineScope,
) {
    abstract val logPrefix: String

    private val readyFullscreenAdFlow = MutableStateFlow<AdType?>(null)
    private var isLoading = AtomicBoolean(false)
    private var loadingJob: Job? = null
    /**
     * StateFlow skips a value equal to the current one, so a null result after null would not
     * notify the ad flow; this counter lets showFullscreenAd notice a load that finished without
     * an ad.
     */
    private val loadFinishedCount = MutableStateFlow(0)

    private fun isFullscreenAdLoading(): Boolean = isLoading.get()
    internal fun isFullscreenAdLoaded() = readyFullscreenAdFlow.value != null

    fun onLoadingStarted() {
        isLoading.set(true)
    }

    /**
     * Passing null marks the load as finished with no ad, so callers of waitForFullscreenAd stay
     * suspended until a later ad arrives or they time out.
     */
    fun onLoadingFinished(inter: AdType?) {
        isLoading.set(false)
        readyFullscreenAdFlow.value = inter
        loadFinishedCount.value = loadFinishedCount.value + 1
    }

    suspend fun loadFullscreenAd(activity: Activity, adUnitId: String, loadingCallback: FullscreenAdLoadingCallback) {
        Timber.d("$logPrefix loadFullscreenAd:adUnitId=$adUnitId")
        // Either early return means loadFullscreenAdInternal runs only when no ad is cached and no
        // load is in flight.
        if (isFullscreenAdLoaded()) {
            Timber.d("$logPrefix FullscreenAd already loaded. Take it from cache")
            return
        }
        if (isFullscreenAdLoading()) {
            Timber.d("$logPrefix FullscreenAd loading in progress")
            return
        }
        // Cancels a job left over from an earlier load before the new job reference replaces it.
        loadingJob?.cancel()
        loadingJob = loadFullscreenAdInternal(
            activity = activity,
            adUnitId = adUnitId,
            loadingCallback = loadingCallback,
        )
    }

    abstract suspend fun loadFullscreenAdInternal(
        activity: Activity,
        adUnitId: String,
        loadingCallback: FullscreenAdLoadingCallback,
    ): Job?

    fun showFullscreenAd(
        activity: Activity,
        adUnitId: String,
        loadingCallback: FullscreenAdLoadingCallback,
        requestCallback: RC,
    ) {
        phScope.launch {
            try {
                // Read before loading starts, so a load that finishes during loadFullscreenAd
                // still changes the counter and is not missed.
                val finishedLoads = loadFinishedCount.value
                loadFullscreenAd(
                    activity = activity,
                    adUnitId = adUnitId,
                    loadingCallback = loadingCallback,
                )
                // Passes once a later load finishes or an ad is already cached. For example, with
                // the snapshot at 3, a load that finishes with null raises the count to 4, the ad
                // is null and FullscreenAdNotReady is reported.
                loadFinishedCount.first { it != finishedLoads || isFullscreenAdLoaded() }
                val fullscreenAd = readyFullscreenAdFlow.value
                // Clearing before the delay removes the ad from the cache and cancels the loading
                // job, so no other caller receives the same ad.
                clearFullscreenAd()
                if (fullscreenAd != null) {
                    delay(requestCallback.showAdDelayMillis)
                    showFullscreenAdInternal(
                        activity = activity,
                        interstitial = fullscreenAd,
                        requestCallback = requestCallback,
                    )
                } else {
                    requestCallback.onError(PhAdError.FullscreenAdNotReady)
                }
            } catch (ex: Exception) {
                // Errors from waiting, the delay or showFullscreenAdInternal reach the caller as a
                // PhAdError built from the exception.
                requestCallback.onError(PhAdError.fromThrowable(ex))
            }
        }
    }

    abstract fun showFullscreenAdInternal(
        activity: Activity,
        interstitial: AdType,
        requestCallback: RC,
    )

    // Suspends until an ad is ready; returns null on timeout or any failure
    internal suspend fun waitForFullscreenAd(timeout: Long = Long.MAX_VALUE): AdType? = try {
        withTimeout(timeout) {
            // StateFlow.first checks the current value first, so an ad that is already cached is
            // returned at once.
            readyFullscreenAdFlow.first { it != null }
        }
    } catch (ex: Exception) {
        null
    }

    fun clearFullscreenAd() {
        readyFullscreenAdFlow.value = null
        isLoading.set(false)
        loadingJob?.cancel()
        loadingJob = null
    }
}
