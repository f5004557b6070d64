/*
 * Wires settings-screen views to PremiumHelper features and can also open those features directly.
 * Each bind method sets a click listener that passes the view's context to the matching open
 * method, and some also control the view's visibility through hideIf, using purchase state and
 * configuration from the PremiumHelper singleton. Most open methods act only when the context is
 * the Activity or AppCompatActivity they need, and otherwise do nothing.
 */
package com.telriro.premiumhelper.ui.settings

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.telriro.premiumhelper.BuildConfig
import com.telriro.premiumhelper.PremiumHelper
import com.telriro.premiumhelper.configuration.testy.TestyUtils
import com.telriro.premiumhelper.ui.settings.secret.PhSecretSettingsActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

public class SettingsApi {

    /**
     * Clicking goes through the singleton's settingsApi instance rather than this one, and does
     * nothing when the view's context is not an AppCompatActivity.
     */
    public fun bindAppVersionView(view: View) {
        view.setOnClickListener {
            val activity = view.context as? AppCompatActivity
            if (activity != null) {
                PremiumHelper.getInstance().settingsApi.openSecretSettingActivity(activity)
            }
        }
    }

    /**
     * The context is captured once at bind time, and the view stays visible only while no purchase
     * is active.
     */
    public fun bindCMPView(view: View) {
        val context = view.context
        hideIfNonPremium(view)
        view.setOnClickListener {
            openCMPDialog(context)
        }
    }

    public fun bindCustomerSupportView(view: View, email: String, vipEmail: String? = null) {
        view.setOnClickListener {
            openCustomerSupportScreen(view.context, email, vipEmail)
        }
    }

    public fun bindManageSubscriptionsView(view: View) {
        // Visible only with no active purchase and the configuration flag on; any other
        // combination hides the view, and the check repeats on each resume.
        hideIf(view) {
            val hasActivePurchase = PremiumHelper.getInstance().hasActivePurchase()
            val showItem = PremiumHelper.getInstance().configuration.get(BuildConfig.PH_SHOW_MANAGE_SUBSCRIPTIONS_SETTINGS_ITEM)
            !hasActivePurchase && showItem
        }
        view.setOnClickListener {
            openManageSubscriptionsScreen(view.context)
        }
    }

    public fun bindPrivacyView(view: View) {
        view.setOnClickListener {
            openPrivacyScreen(view.context)
        }
    }

    public fun bindRateView(view: View, source: String = "preferences") {
        view.setOnClickListener {
            openRateAppDialog(view.context, source)
        }
    }

    public fun bindRemoveAdsView(view: View, source: String = "preferences") {
        hideIfNonPremium(view)
        view.setOnClickListener {
            openRemoveAdsScreen(view.context, source)
        }
    }

    public fun bindShareAppView(view: View) {
        view.setOnClickListener {
            openShareAppDialog(view.context)
        }
    }

    public fun bindTermsView(view: View) {
        view.setOnClickListener {
            openTermsScreen(view.context)
        }
    }

    /**
     * Storing the config as arguments lets the fragment read it back after the system recreates
     * it.
     */
    public fun buildSettingsFragment(config: Settings.Config = Settings.Config.Builder().build()): PhSettingsFragment {
        return PhSettingsFragment().apply {
            arguments = config.asBundle()
        }
    }

    public fun openCMPDialog(context: Context) {
        val activity = context as? AppCompatActivity
        // Runs in the activity's lifecycleScope, so destroying the activity cancels the form
        // request; the cast to Activity cannot fail because an AppCompatActivity was already
        // matched.
        activity?.lifecycleScope?.launch {
            PremiumHelper.getInstance().consentManager.showPrivacyOptionsForm(context as Activity)
        }
    }

    public fun <T: PHSettingsActivity<*>> openCustomSettingActivity(
        context: Context,
        config: Settings.Config = Settings.Config.Builder().build(),
        activityClass: Class<T>
    ) {
        PHSettingsActivity.start(context, config, activityClass)
    }

    public fun openCustomerSupportScreen(context: Context, email: String, vipEmail: String?) {
        val activity = context as? Activity
        activity?.let {
            PremiumHelper.getInstance().contactSupportApi.sendEmail(activity, email, vipEmail)
        }
    }

    public fun openManageSubscriptionsScreen(context: Context) {
        // Targets the Play Store subscriptions page for this app's package, e.g. package
        // com.example.app gives a query of package=com.example.app.
        val url = "https://play.google.com/store/account/subscriptions?package=${context.packageName}"
        PremiumHelper.getInstance().utils.openUrl(context, url)
    }

    public fun openPrivacyScreen(context: Context) {
        val activity = context as? Activity
        activity?.let {
            PremiumHelper.getInstance().showPrivacyPolicy(activity)
        }
    }

    public fun openRateAppDialog(context: Context, source: String) {
        val activity = context as? AppCompatActivity
        activity?.let {
            // The dialog needs the support fragment manager, so only an AppCompatActivity host
            // opens it.
            PremiumHelper.getInstance().showRateDialog(it.supportFragmentManager, source = source)
        }
    }

    public fun openRemoveAdsScreen(context: Context, source: String) {
        PremiumHelper.getInstance().premiumRouteApi.showPremiumOffering(context, source)
    }

    public fun openSecretSettingActivity(activity: AppCompatActivity) {
        // The Testy check runs on the IO dispatcher, and when it passes the activity is started
        // from that same coroutine; destroying the activity cancels a pending check.
        activity.lifecycleScope.launch(Dispatchers.IO) {
            if (TestyUtils.checkIfTestyCouldBeUsed(activity)) {
                PhSecretSettingsActivity.start(activity)
            }
        }
    }

    public fun openSettingActivity(context: Context, config: Settings.Config = Settings.Config.Builder().build()) {
        openCustomSettingActivity(context, config, PHSettingsActivity::class.java)
    }

    public fun openShareAppDialog(context: Context) {
        PremiumHelper.getInstance().shareApi.shareApp(context)
    }

    public fun openTermsScreen(context: Context) {
        val activity = context as? Activity
        activity?.let {
            PremiumHelper.getInstance().showTermsAndConditions(activity)
        }
    }

    // Applies the visibility now and re-evaluates it each time the hosting lifecycle owner resumes.
    private fun hideIf(view: View, isVisible: () -> Boolean) {
        val context = view.context
        view.visibility = if (isVisible()) View.VISIBLE else View.GONE
        (context as? LifecycleOwner)?.lifecycle?.apply {
            // This is attached only when the view's context is itself a LifecycleOwner, otherwise
            // visibility is set once; each call adds another observer, so binding a view twice
            // evaluates it twice per resume.
            addObserver(object : DefaultLifecycleObserver {
                override fun onResume(owner: LifecycleOwner) {
                    view.visibility = if (isVisible()) View.VISIBLE else View.GONE
                }
            })
        }
    }

    private fun hideIfNonPremium(view: View) {
        // True means visible, so the view shows only while there is no active purchase.
        hideIf(view) { !PremiumHelper.getInstance().hasActivePurchase() }
    }
}
