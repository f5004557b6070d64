/*
 * A settings entry that, when tapped, opens the subscription management screen through the
 * PremiumHelper settings API. It is visible only when the user is premium and the configuration
 * flag for this item is on. Visibility is recomputed each time a premium status change reaches
 * onPremiumStatusChanged.
 */
package com.telriro.premiumhelper.ui.preferences.common

import android.content.Context
import android.util.AttributeSet
import androidx.preference.Preference
import com.telriro.premiumhelper.BuildConfig
import com.telriro.premiumhelper.PremiumHelper
import com.telriro.premiumhelper.ui.preferences.PremiumPreference
import kotlin.jvm.JvmOverloads

/**
 * Preference that will open subscription management screen.
 *
 * Shown only for premium users.
 */
class ManageSubscriptionsPreference @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : PremiumPreference(context, attrs) {

    init {
        // The item can only be visible when isPremium is true, so no lock icon is shown.
        premiumHelper.setShowLockIcon(false)
        onPreferenceClickListener = openManageSubscriptions(context)
    }

    override fun onPremiumStatusChanged(isPremium: Boolean) {
        val showItem = PremiumHelper.getInstance().configuration
            .get(BuildConfig.PH_SHOW_MANAGE_SUBSCRIPTIONS_SETTINGS_ITEM)
        // Both conditions must hold. A premium user with the configuration flag set to false still
        // sees no item.
        this.isVisible = isPremium && showItem
    }

    companion object {
        private fun openManageSubscriptions(context: Context) = Preference.OnPreferenceClickListener {
            PremiumHelper.getInstance()
                .settingsApi
                .openManageSubscriptionsScreen(context)

            // Returning true marks the click as handled by this listener.
            true
        }
    }
}
