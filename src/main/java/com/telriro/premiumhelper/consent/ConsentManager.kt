/*
 * Tracks the user's ad consent through Google's User Messaging Platform and publishes it as a
 * state flow that other code can wait on. At construction, one coroutine either reports
 * NotRequired at once (an active purchase, or consent requests switched off in configuration) or
 * waits for the first started activity, refreshes consent info and publishes the SDK's status if
 * ads may already be requested. A second coroutine logs each published result and tracks
 * acceptance. gatherConsent repeats the check on demand, shows the form when the SDK needs it, and
 * returns the resulting status.
 */
package com.telriro.premiumhelper.consent

import android.app.Activity
import android.app.Application
import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import com.telriro.blytics.trackConsentAccepted
import com.telriro.blytics.trackConsentShown
import com.telriro.premiumhelper.Analytics
import com.telriro.premiumhelper.BuildConfig
import com.telriro.premiumhelper.Preferences
import com.telriro.premiumhelper.configuration.Configuration
import com.telriro.premiumhelper.util.ActivityLifecycleCallbacksAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import timber.log.Timber

internal class ConsentManager(
    internal val application: Application,
    private val phScope: CoroutineScope,
    internal val analytics: Analytics,
    private val configuration: Configuration,
    private val preferences: Preferences,
) : ConsentApi {
    /**
     * Set only by the first successful info update and never overwritten, so it records the status
     * before any form was shown in this process.
     */
    private var initialConsentResult: ConsentResult? = null

    private val consentInformation: ConsentInformation =
        UserMessagingPlatform.getConsentInformation(application)

    /**
     * Starts as null because initialConsentResult is still null at this point; later assignments
     * to that field do not reach the flow, so readers use filterNotNull.
     */
    private val consentResultFlow = MutableStateFlow(initialConsentResult)

    init {
        phScope.launch {
            if (consentCheckNotRequired()) {
                analytics.trackConsentShown()
                notifyConsentResult(ConsentResult.NotRequired)
                return@launch
            }
            // The SDK's update call needs an activity, so this suspends until any activity starts.
            val activity = waitForActivity()
            requestConsentInfoUpdate(activity)
            // When ads cannot be requested yet, nothing is published here, so the flow stays null
            // until gatherConsent runs.
            if (consentInformation.canRequestAds()) {
                analytics.trackConsentShown()
                notifyConsentResult()
            }
        }
        phScope.launch {
            // StateFlow drops a value equal to the current one, so emitting NotRequired twice
            // reaches this collector once.
            consentResultFlow.filterNotNull()
                .collect {
                    Timber.d("ConsentManager: New consent RESULT - $it")
                    if (it.canRequestAd) {
                        analytics.trackConsentAccepted()
                    }
                }
        }
    }

    private fun consentCheckDisabled() = !configuration.get(BuildConfig.PH_CONSENT_REQUEST_ENABLED)

    private fun consentCheckNotRequired() = preferences.hasActivePurchase() || consentCheckDisabled()

    private suspend fun loadAndShowConsentFormIfRequired(
        activity: Activity
    ) = suspendCancellableCoroutine { cont ->
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity) { formError ->
            Timber.d("ConsentManager: loadAndShowConsentFormIfRequired completed. Error - ${formError?.message}")
            // Resumes with the form error, or null on success; gatherConsent ignores it and reads
            // the status afterwards.
            cont.resume(formError)
        }
    }

    private fun notifyConsentResult(
        result: ConsentResult? = null,
    ) {
        // With no argument, the result comes from the SDK's current consentStatus.
        val value = result ?: consentInformation.toConsentResult()
        consentResultFlow.tryEmit(value)
    }

    private suspend fun requestConsentInfoUpdate(
        activity: Activity
    ): FormError? {
        return suspendCancellableCoroutine { cont ->
            val debugSettings = ConsentDebugSettings.Builder(application).build()

            val params = ConsentRequestParameters.Builder()
                .setTagForUnderAgeOfConsent(false)
                .setConsentDebugSettings(debugSettings)
                .build()

            consentInformation.requestConsentInfoUpdate(activity, params, {
                Timber.d("ConsentManager: requestConsentInfoUpdate SUCCESS")
                // Only the first success fills this, so later refreshes cannot hide a Required
                // status seen at startup.
                if (initialConsentResult == null) {
                    initialConsentResult = consentInformation.toConsentResult()
                }
                cont.resume(null)
            }, { formError ->
                Timber.d("ConsentManager: requestConsentInfoUpdate FAILED. Error - ${formError.message}")
                // Failure resumes with the error instead of throwing, so callers carry on with
                // whatever status the SDK holds.
                cont.resume(formError)
            })
        }
    }

    private suspend fun waitForActivity(): Activity {
        return suspendCancellableCoroutine { cont ->
            val activityCallbacks = object : ActivityLifecycleCallbacksAdapter() {
                override fun onActivityStarted(activity: Activity) {
                    // The callback is removed when the coroutine resumes or is cancelled; the
                    // check stops a start that arrives in between from resuming it again.
                    if (cont.isActive) {
                        application.unregisterActivityLifecycleCallbacks(this)
                        cont.resume(activity)
                    }
                }
            }
            cont.invokeOnCancellation {
                application.unregisterActivityLifecycleCallbacks(activityCallbacks)
            }
            application.registerActivityLifecycleCallbacks(activityCallbacks)
        }
    }

    /**
     * Any status other than the three listed, such as UNKNOWN, maps to Unknown.
     */
    private fun ConsentInformation.toConsentResult() = when (consentStatus) {
        ConsentInformation.ConsentStatus.OBTAINED ->
            ConsentResult.Obtained
        ConsentInformation.ConsentStatus.REQUIRED ->
            ConsentResult.Required
        ConsentInformation.ConsentStatus.NOT_REQUIRED ->
            ConsentResult.NotRequired
        else -> ConsentResult.Unknown
    }

    override suspend fun gatherConsent(activity: Activity): ConsentResult {
        if (consentCheckNotRequired()) {
            analytics.trackConsentShown()
            notifyConsentResult(ConsentResult.NotRequired)
            return ConsentResult.NotRequired
        }

        // skip form show up if we already obtained consent
        val currentConsentResult = consentResultFlow.value
        // This early return skips both the info refresh and the form.
        if (currentConsentResult?.canRequestAd == true) {
            return currentConsentResult
        }

        requestConsentInfoUpdate(activity)
        analytics.trackConsentShown()
        loadAndShowConsentFormIfRequired(activity)
        notifyConsentResult()
        // notifyConsentResult has just set a non-null value, so the Unknown fallback only
        // satisfies the nullable type.
        return consentResultFlow.value ?: ConsentResult.Unknown
    }

    internal fun isConsentFormShown(): Boolean {
        val ret = consentInformation.toConsentResult() == ConsentResult.Obtained
        Timber.d("ConsentManager: isConsentFormShown - $ret")
        return ret
    }

    /**
     * True when startup saw Required and the SDK now reports Obtained. That means the form was
     * completed in this process. A status that was already Obtained at startup gives false.
     */
    internal fun isConsentFormShownInCurrentSession(): Boolean {
        val ret =
            initialConsentResult == ConsentResult.Required &&
                    consentInformation.toConsentResult() == ConsentResult.Obtained
        Timber.d("ConsentManager: isConsentFormShownInCurrentSession - $ret")
        return ret
    }

    override fun isConsentObtained(): Boolean {
        return consentInformation.canRequestAds()
    }

    override fun isPrivacyOptionsRequired(): Boolean {
        // With no consent check, no privacy options entry is needed, whatever the SDK reports.
        return if (consentCheckNotRequired()) {
            false
        } else {
            consentInformation.privacyOptionsRequirementStatus == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED
        }
    }

    internal fun showPrivacyOptionsForm(activity: Activity) {
        UserMessagingPlatform.showPrivacyOptionsForm(
            /* activity = */ activity,
            /* onConsentFormDismissedListener = */ {
                Timber.d("ConsentManager: ConsentForm was closed")
            }
        )
    }

    /**
     * Suspends until a non-null result is published, so it can wait forever if neither the init
     * coroutine nor gatherConsent publishes one.
     */
    internal suspend fun waitForConsentResult(): ConsentResult {
        return consentResultFlow.filterNotNull().first()
    }
}
