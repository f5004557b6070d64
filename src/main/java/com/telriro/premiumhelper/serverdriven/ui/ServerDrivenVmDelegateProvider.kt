/*
 * Builds the PremiumVMDelegate for the server-driven paywall. It pairs the caller's coroutine
 * scope and saved arguments with a fixed SDUI paywall type, a layout id taken from the configured
 * layout URL, and the application's current UI mode.
 */
package com.telriro.premiumhelper.serverdriven.ui

import android.app.Application
import com.telriro.premium.base.PhPremiumUiSuccess
import com.telriro.premium.delegate.PremiumArgs
import com.telriro.premium.delegate.PremiumVMDelegate
import com.telriro.premiumhelper.PremiumHelper
import com.telriro.premiumhelper.configuration.Configuration
import com.telriro.premiumhelper.serverdriven.loading.ServerDrivenUrlProvider
import com.telriro.premiumhelper.util.PaywallType
import com.telriro.premiumhelper.util.theme.getUiMode
import kotlinx.coroutines.CoroutineScope

class ServerDrivenVmDelegateProvider(
    private val configuration: Configuration,
    private val application: Application,
    private val premiumHelper: PremiumHelper = PremiumHelper.getInstance()
) {
    operator fun invoke(scope: CoroutineScope, args: PremiumArgs): PremiumVMDelegate<PhPremiumUiSuccess> {
        // Only the first component of the URL result is destructured, and any further values it
        // holds are ignored here.
        val (layoutUrl) = ServerDrivenUrlProvider(configuration).getUrls(application)

        val layoutId = ServerDrivenUrlProvider.extractLayoutId(layoutUrl)
        val paywallType = PaywallType.SDUI
        // The UI mode is read from the application on each invoke call and passed as screenType.
        val uiMode = application.getUiMode()

        return PremiumVMDelegate(
            appScope = scope,
            args = args,
            ph = premiumHelper,
            paywallType = paywallType,
            layoutId = layoutId,
            screenType = uiMode
        )
    }
}
