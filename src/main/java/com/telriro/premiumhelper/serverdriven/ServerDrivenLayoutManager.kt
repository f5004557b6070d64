/*
 * Fetches a server-driven layout under a time limit and publishes it through a read-only state
 * flow. loadLayout resolves a URL and screen id from the configuration and builds a network
 * loader. It then publishes any parsed layout and caches that layout's images, reporting how long
 * the caching took. Errors are logged rather than thrown, but cancellation reaches the caller.
 */
package com.telriro.premiumhelper.serverdriven

import android.content.Context
import com.evritec.composeremote.component.LayoutWithVariables
import com.telriro.premiumhelper.Analytics
import com.telriro.premiumhelper.configuration.Configuration
import com.telriro.premiumhelper.serverdriven.loading.ImageCacher
import com.telriro.premiumhelper.serverdriven.loading.ServerDrivenUiLoaderFactory
import com.telriro.premiumhelper.serverdriven.loading.ServerDrivenUrlProvider
import java.util.concurrent.CancellationException
import kotlin.time.measureTime
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withTimeout
import timber.log.Timber

internal class ServerDrivenLayoutManager(
    private val configuration: Configuration,
    private val analytics: Analytics,
    private val cachedOnlyProvider: suspend (Context) -> Boolean,
) {
    /**
     * Null until a layout loads; this class never resets it to null.
     */
    private val _layoutState = MutableStateFlow<LayoutWithVariables?>(null)
    val layoutState: StateFlow<LayoutWithVariables?> = _layoutState.asStateFlow()

    /**
     * The timeout is in milliseconds and covers URL lookup, loading and image caching together.
     */
    suspend fun loadLayout(context: Context, timeout: Long) {
        try {
            withTimeout(timeout) {
                val (primaryUrl, screenId) = ServerDrivenUrlProvider(configuration).getUrls(context)
                // The lambda lets the loader query the cached-only flag itself rather than receive
                // a fixed value.
                val loader = ServerDrivenUiLoaderFactory.networkLoader(
                    context,
                    primaryUrl,
                    screenId,
                    analytics,
                    { cachedOnlyProvider(context) },
                )

                val jsonLayout = loader.loadJson()

                if (jsonLayout != null) {
                    // Published before image caching, so a later failure or timeout still leaves
                    // this layout visible.
                    _layoutState.value = jsonLayout
                    // Measure how long caching the layout's images takes and report it
                    val imageLoadTime = measureTime {
                        ImageCacher(context).fetchAndCacheImages(jsonLayout)
                    }
                    val layoutId = ServerDrivenUrlProvider.extractLayoutId(screenId)
                    analytics.onPremiumImageCached(layoutId, imageLoadTime.toString())
                }
            }
        } catch (e: Exception) {
            // withTimeout signals expiry with a CancellationException subtype, so timeouts are
            // rethrown here, not logged.
            if (e is CancellationException) throw e
            Timber.e(e, "Failed to load SDU layout")
        }
    }
}
