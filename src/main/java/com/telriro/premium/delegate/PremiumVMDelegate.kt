/*
 * Drives a premium paywall screen: it loads offers in the background, publishes them as UI state,
 * starts billing flows and decides where the screen goes when it closes. loadOffers fills a shared
 * offer list, and closeScreen later reads that list to report whether onboarding had offers, so
 * closing before loading finishes reports no offers. Screen state reaches the UI through a
 * StateFlow that starts as Loading, while one-off navigation goes through a buffered channel. A
 * successful purchase ends by calling closeScreen, so the close path runs both after an explicit
 * close and after a purchase.
 */
package com.telriro.premium.delegate

import android.app.Activity
import androidx.annotation.VisibleForTesting
import com.telriro.premium.base.PremiumUiEvent
import com.telriro.premium.base.PremiumUiState
import com.telriro.premiumhelper.PremiumHelper
import com.telriro.premiumhelper.billing.Offer
import com.telriro.premiumhelper.performance.PurchasesPerformanceTracker
import com.telriro.premiumhelper.util.PaywallType
import com.telriro.premiumhelper.util.successValue
import com.telriro.premiumhelper.util.theme.UiMode
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * SS is the screen-specific state built by the caller's uiMapper. All coroutines run in the
 * supplied scope, so cancelling that scope stops offer loading and purchase collection.
 */
class PremiumVMDelegate<SS>(
    private val scope: CoroutineScope,
    private val args: PremiumArgs,
    private val premiumHelper: PremiumHelper = PremiumHelper.getInstance(),
    private val performanceTracker: PurchasesPerformanceTracker = PurchasesPerformanceTracker.getInstance(),
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val paywallType: PaywallType = PaywallType.APP_DEFINED,
    private val layoutId: String? = null,
    private val screenMode: UiMode = UiMode.UNKNOWN
) : PremiumStateOwner<SS> {

    companion object {
        @VisibleForTesting
        const val SCREEN_NAME_START_LIKE_PRO = "start_like_pro"
        @VisibleForTesting
        const val SCREEN_NAME_RELAUNCH = "relaunch"
        @VisibleForTesting
        const val SOURCE_ONBOARDING = "onboarding"
        @VisibleForTesting
        const val SOURCE_RELAUNCH = "relaunch"
    }

    /**
     * Holds the current billing-result collection, which purchase cancels before starting another,
     * so only one purchase stream is collected at a time.
     */
    private var purchaseJob: Job? = null

    private val _uiState = MutableStateFlow<PremiumUiState<SS>>(PremiumUiState.Loading)
    override val uiState = _uiState.asStateFlow()

    /**
     * A BUFFERED channel lets trySend succeed without suspending while no collector is active, up
     * to the buffer size. receiveAsFlow hands each event to only one collector.
     */
    private val eventChannel = Channel<PremiumUiEvent>(Channel.BUFFERED)
    override val eventsFlow = eventChannel.receiveAsFlow()

    /**
     * For example, START_LIKE_PRO always reports "onboarding" and ignores args.source, while
     * RELAUNCH with a null source reports "relaunch" and with source "push" reports "push".
     */
    private val source: String =
        if (args.screenType == PremiumScreenType.START_LIKE_PRO) SOURCE_ONBOARDING
        else args.source ?: SOURCE_RELAUNCH

    val screenType = args.screenType

    init {
        // Track onboarding when the screen is shown as START_LIKE_PRO
        if (screenType == PremiumScreenType.START_LIKE_PRO) {
            premiumHelper.analytics.onOnboarding()
        }
    }

    // --- Public API ---

    /**
     * Handles close logic.
     * For RELAUNCH: notifies the relaunch coordinator and emits a close event.
     * For START_LIKE_PRO: marks onboarding complete and emits an event to open the Main/Intro activity,
     * or a close event if no such activity is configured.
     */
    fun closeScreen(onCloseAction: (() -> Unit)? = null) {
        onCloseAction?.invoke() // Caller-supplied close action

        when (screenType) {
            PremiumScreenType.START_LIKE_PRO -> {
                premiumHelper.preferences.setOnboardingComplete()
                // Only the first offer counts. hasOffers is true when it is an Offer.Real with
                // non-null product details, and false for an empty list or any other offer.
                val hasOffers = getOffers().firstOrNull()?.let {
                    (it as? Offer.Real)?.productDetails != null
                } ?: false

                premiumHelper.analytics.onOnboardingComplete(hasOffers)

                // The target is chosen by intro progress: main activity once intro is complete,
                // otherwise the intro activity. If the chosen class is null, the screen just
                // closes.
                val targetClass = if (premiumHelper.isIntroComplete()) {
                    premiumHelper.configuration.appConfig.mainActivityClass
                } else {
                    premiumHelper.configuration.appConfig.introActivityClass
                }

                if (targetClass == null) {
                    eventChannel.trySend(PremiumUiEvent.CloseScreen)
                } else {
                    eventChannel.trySend(PremiumUiEvent.OpenNewScreen(targetClass))
                }
            }

            PremiumScreenType.RELAUNCH -> {
                premiumHelper.relaunchCoordinator.handleRelaunchClose()
                eventChannel.trySend(PremiumUiEvent.CloseScreen)
            }
        }
    }

    // --- Logic Methods ---

    private val _offers = java.util.concurrent.CopyOnWriteArrayList<Offer>()

    /**
     * Returns the live CopyOnWriteArrayList itself, so callers see later clears and refills from
     * loadOffers. Iterating it works on a snapshot even while it changes.
     */
    fun getOffers(): List<Offer> {
        return _offers
    }

    fun loadOffers(
        skuProvider: suspend () -> List<String>,
        uiMapper: (List<Offer>) -> SS,
        onOffersLoaded: (suspend () -> Unit)? = null
    ) {
        // This runs on ioDispatcher, so skuProvider, uiMapper and onOffersLoaded all run off the
        // caller's thread.
        scope.launch(ioDispatcher) {
            try {
                performanceTracker.onStartLoadOffers()
                val screenName =
                    if (screenType == PremiumScreenType.START_LIKE_PRO) SCREEN_NAME_START_LIKE_PRO else SCREEN_NAME_RELAUNCH
                performanceTracker.setOfferScreenName(screenName)

                val skus = skuProvider()

                // Clear and populate offers
                _offers.clear()
                // Failed results and Offer.Failure are logged and dropped while sku order is kept:
                // skus [a, b, c] with b failing give [a, c].
                val offers = skus.mapNotNull { sku ->
                    var offer = premiumHelper.getOffer(sku).successValue
                    if (offer == null || offer is Offer.Failure) {
                        Timber.e("[PREMIUM_DELEGATE] failed to load offer for sku: $sku")
                        offer = null
                    }
                    offer
                }
                // Between the clear above and this addAll, getOffers returns an empty list.
                _offers.addAll(offers)

                // With no offers, uiState keeps its previous value (Loading on the first call),
                // and neither the impression nor the callback fires.
                if (_offers.isNotEmpty()) {
                    // The first offer represents the whole screen in relaunch and impression
                    // analytics.
                    val defaultOffer = _offers.first()
                    if (screenType == PremiumScreenType.RELAUNCH) {
                        premiumHelper.analytics.onRelaunch(defaultOffer.sku)
                    }

                    val state = uiMapper(_offers)
                    _uiState.value = PremiumUiState.Success(state)
                    premiumHelper.analytics.onPurchaseImpression(
                        defaultOffer.sku,
                        source,
                        paywallType,
                        layoutId,
                        screenMode
                    )

                    onOffersLoaded?.invoke()
                } else {
                    Timber.v("[PREMIUM_DELEGATE] no offers fetched")
                }
            } catch (e: Exception) {
                // Any exception from skuProvider, uiMapper or onOffersLoaded is only logged, and
                // uiState is left as it was.
                Timber.e(e, "[PREMIUM_DELEGATE] exception")
            } finally {
                // Ending tracking in finally closes the load measurement on success, failure or an
                // empty result alike.
                performanceTracker.onEndLoadOffers()
            }
        }
    }

    fun purchase(
        offer: Offer,
        activity: Activity
    ) {
        premiumHelper.analytics.onPurchaseStarted(
            source, offer.sku, paywallType, layoutId, screenMode
        )

        // In debug mode an offer with an empty sku skips billing and closes straight away, after
        // the started event has already been logged.
        if (premiumHelper.configuration.isDebugMode && offer.sku.isEmpty()) {
            closeScreen()
            return
        }

        purchaseJob?.cancel()
        purchaseJob = scope.launch {
            val result = premiumHelper.launchBillingFlow(activity, offer)
            // Every emitted result is handled. Success logs the last purchase, which may be null,
            // and closes the screen. Failure logs the response code and message and leaves the
            // screen open.
            result.collect { purchaseResult ->
                if (purchaseResult.isSuccess) {
                    val purchase = purchaseResult.purchases?.lastOrNull()
                    premiumHelper.analytics.onPurchaseSuccess(
                        offer.sku,
                        purchase,
                        purchase?.purchase?.orderId,
                        paywallType,
                        layoutId,
                        screenMode
                    )
                    closeScreen()
                } else {
                    premiumHelper.analytics.onPurchaseFailed(
                        offer.sku,
                        purchaseResult.billingResult.responseCode,
                        purchaseResult.billingResult.debugMessage,
                        paywallType,
                        layoutId,
                        screenMode
                    )
                }
            }
        }
    }
}
