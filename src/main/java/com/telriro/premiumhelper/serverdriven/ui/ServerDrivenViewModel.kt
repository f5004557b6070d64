/*
 * Drives the server-driven premium screen by joining two flows: the offer and price state from a
 * PremiumVMDelegate and the layout with variables from ServerDrivenLayoutManager. The delegate is
 * built in the constructor from saved-state arguments and runs on viewModelScope. Collecting its
 * state starts offer loading through PremiumOffersCoordinator. Each combined value becomes either
 * NoLayout or a PremiumJsonViewState carrying the layout, the price text, and close and purchase
 * callbacks that call back into the delegate. The companion factory builds instances from creation
 * extras using the PremiumHelper singleton.
 */
package com.telriro.premiumhelper.serverdriven.ui

import android.app.Activity
import android.app.Application
import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import com.telriro.premium.base.PhPremiumUiSuccess
import com.telriro.premium.base.PremiumOffersCoordinator
import com.telriro.premium.base.PremiumUiState
import com.telriro.premium.delegate.PremiumArgs
import com.telriro.premium.delegate.PremiumScreenType
import com.telriro.premium.delegate.PremiumVMDelegate
import com.telriro.premiumhelper.PremiumHelper
import com.telriro.premiumhelper.serverdriven.ServerDrivenLayoutManager
import com.telriro.premiumhelper.ui.relaunch.RelaunchCoordinator
import com.telriro.premiumhelper.util.PriceFormatter
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import timber.log.Timber

/**
 * ViewModel for the Server-Driven UI premium screen.
 *
 * Built directly on top of [PremiumVMDelegate]. The delegate uses the
 * viewModelScope, so offer loading is bound to the ViewModel lifecycle.
 */
internal class ServerDrivenViewModel(
    private val application: Application,
    private val savedStateHandle: SavedStateHandle,
    private val layoutManager: ServerDrivenLayoutManager,
    private val premiumOffersCoordinator: PremiumOffersCoordinator =
        PremiumOffersCoordinator(
            application,
            PriceFormatter(application),
            PremiumHelper.getInstance().configuration,
        ),
    val coordinator: RelaunchCoordinator = PremiumHelper.getInstance().relaunchCoordinator,
    vmDelegateProvider: ServerDrivenVmDelegateProvider = ServerDrivenVmDelegateProvider(
        PremiumHelper.getInstance().configuration,
        application,
    ),
) : ViewModel() {

    /**
     * This is declared before isStartLikeAPro and uiState because Kotlin runs property
     * initializers in order. Both of those read vmDelegate, which would still be null if it were
     * declared later.
     */
    val vmDelegate: PremiumVMDelegate<PhPremiumUiSuccess> = vmDelegateProvider.invoke(
        scope = viewModelScope,
        args = PremiumArgs.fromSavedState(savedStateHandle)
    )


    /**
     * This is evaluated once at construction. The same flag goes to both the SKU list and the UI
     * state builder, so the fetched SKUs and the built state agree.
     */
    internal val isStartLikeAPro = vmDelegate.screenType == PremiumScreenType.START_LIKE_PRO
    /**
     * This is lazy, so the coordinator is queried on first access rather than at construction, and
     * that first answer is kept for the life of the ViewModel.
     */
    internal val isOneTimeOfferAvailable by lazy { coordinator.isOneTimeOfferAvailable }


    init {
        Timber.v("[SERVER_DRIVEN] init, ${hashCode()}")
    }

    /**
     * Combined UI state: merges the SDUI JSON layout from [ServerDrivenLayoutManager]
     * with the price and offers from [PremiumVMDelegate].
     *
     * Emits:
     * - [JsonViewState.Loading]        until the first combined value is available
     * - [JsonViewState.NoLayout]       if no layout is available
     * - [JsonViewState.PremiumJsonViewState] when a layout is available
     */
    val uiState: StateFlow<JsonViewState> = vmDelegate.uiState
        .onStart { vmDelegate.loadOffers(skuListProvider = {
            premiumOffersCoordinator.getSkuListToFetch(false, isStartLikeAPro)
        }, createUiState = {
            premiumOffersCoordinator.createUiState(it, false, isStartLikeAPro)
        }) }
        .combine(layoutManager.layoutState) { premiumState, layoutWithVariables ->
            Timber.d("[SERVER_DRIVEN] uiState: $premiumState, layoutState.variables: ${layoutWithVariables?.variables}")
            // combine emits only after both flows have emitted. A null layout yields NoLayout
            // whatever the offer state is.
            if (layoutWithVariables == null) {
                Timber.w("[SERVER_DRIVEN] layoutState is null")
                return@combine JsonViewState.NoLayout
            }

            // The price falls back to an empty string when the delegate state is not Success or
            // has no data. The callbacks read the delegate at click time, so offers loaded after
            // this state was built are still used.
            JsonViewState.PremiumJsonViewState(
                layoutWithVariables = layoutWithVariables,
                price = ((premiumState as? PremiumUiState.Success)?.data as PhPremiumUiSuccess?)?.priceText.orEmpty(),
                onClose = { vmDelegate.closeScreen() },
                onPurchaseClick = { activity: Activity ->
                    // Purchase the first offer, or close the screen when none is loaded
                    val offer = vmDelegate.offers.firstOrNull()
                    if (offer != null) {
                        vmDelegate.purchase(offer, activity)
                    } else {
                        vmDelegate.closeScreen()
                    }
                }
            )
        }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = JsonViewState.Loading,
        )

    companion object {
        // The factory ignores modelClass and always returns this ViewModel. requireNotNull throws
        // IllegalArgumentException when PremiumHelper has no server-driven layout manager, and
        // createSavedStateHandle needs extras supplied by a saved-state owner.
        fun factoryProducer(context: Context): ViewModelProvider.Factory {
            return object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
                    return ServerDrivenViewModel(
                        application = context.applicationContext as Application,
                        savedStateHandle = extras.createSavedStateHandle(),
                        layoutManager = requireNotNull(PremiumHelper.getInstance().serverDrivenLayoutManager),
                    ) as T
                }
            }
        }
    }
}
