/*
 * Drives a five-star rating bar. Star taps rewrite the UiState flow. The three user actions,
 * finish, onFeedback and onRate, push RateBarEvent values through a buffered channel that a
 * consumer collects as a Flow. Those actions also log a rating analytics bundle and store a
 * rate_intent preference. The support emails are read once from configuration, and the rate source
 * is read from the saved-state handle. Only one rating bundle is sent per view model, so whichever
 * action comes first fixes its action and grade.
 */
package com.telriro.premiumhelper.ui.rate

import androidx.core.os.bundleOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.telriro.blytics.trackFtueRateReviewDone
import com.telriro.premiumhelper.BuildConfig
import com.telriro.premiumhelper.PremiumHelper
import com.telriro.premiumhelper.R
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import timber.log.Timber

public class RateBarViewModel(
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * Read on first use from the saved-state key rate_source, falling back to unknown when the key
     * is absent.
     */
    private val rateSource: String
        by lazy { readRateSource(savedStateHandle) }

    private val configuration = PremiumHelper.getInstance().configuration

    private val supportEmail: String = configuration.get(BuildConfig.PH_SUPPORT_EMAIL)
    private val supportVipEmail: String = configuration.get(BuildConfig.PH_SUPPORT_VIP_EMAIL)

    /**
     * If either address is blank, feedback is disabled: onFeedback returns at once, and the button
     * shows the thanks text instead of the feedback prompt.
     */
    private val emptyEmails = supportEmail.isBlank() || supportVipEmail.isBlank()

    /**
     * Starts with no star selected. The unnamed positional flags are later rewritten by the star
     * methods: the first is true for one to four stars, and the last two are true only for five
     * stars.
     */
    private val _uiState = MutableStateFlow(
        UiState(
            star1Selected = false,
            star2Selected = false,
            star3Selected = false,
            star4Selected = false,
            star5Selected = false,
            false,
            btnMessageText = if (emptyEmails) R.string.rate_dialog_thanks else R.string.send_us_a_feedback,
            true,
            false
        )
    )

    public val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    /**
     * A buffered channel lets trySend queue events before a collector attaches. receiveAsFlow
     * delivers each event to one collector only.
     */
    private val _rateDialogChannel = Channel<RateBarEvent>(Channel.BUFFERED)
    public val rateDialogEvents: Flow<RateBarEvent> = _rateDialogChannel.receiveAsFlow()

    /**
     * Set only by onRate. It decides whether FlowCompleted reports the DIALOG or the NONE UI.
     */
    private var rated = false
    /**
     * Once-only guard for sendAnalyticsEvent, so later actions in the same view model log nothing
     * more.
     */
    private var analyticsSent = false

    init {
        PremiumHelper.getInstance().analytics.onRateUsShown()
    }

    /**
     * Star flags are cumulative, so the highest flag set is the grade. Checking from 5 down, stars
     * 1 to 3 set gives 3, and no tap yet gives 0.
     */
    private fun getSelectedGrade(): Int {
        return when {
            uiState.value.star5Selected -> 5
            uiState.value.star4Selected -> 4
            uiState.value.star3Selected -> 3
            uiState.value.star2Selected -> 2
            uiState.value.star1Selected -> 1
            else -> 0
        }
    }

    private fun sendAnalyticsEvent(action: String, grade: Int = 0) {
        if (analyticsSent) return
        analyticsSent = true

        // A blank saved value is also logged as unknown.
        val rateSource = rateSource.ifBlank { "unknown" }
        val bundle = bundleOf(
            "RateGrade" to grade,
            "RateDebug" to PremiumHelper.getInstance().isDebugMode,
            "RateType" to "stars",
            "RateAction" to action,
            "RateSource" to rateSource
        )
        Timber.tag("RateUs").d("Sending event: $bundle")
        PremiumHelper.getInstance().analytics.onRating(bundle)
    }

    /**
     * If rate or feedback was already logged, this cancel entry is dropped by the once-only guard,
     * but FlowCompleted is still emitted.
     */
    public fun finish() {
        sendAnalyticsEvent("cancel")
        _rateDialogChannel.trySend(
            RateBarEvent.FlowCompleted(
                rateUi = if (rated) RateHelper.RateUi.DIALOG else RateHelper.RateUi.NONE
            )
        )
    }

    /**
     * SendToSupport is emitted before logging. Only grade 5, above the limit of 4, stores positive
     * intent, while grades 0 to 4 store negative intent.
     */
    public fun onFeedback() {
        if (emptyEmails) {
            return
        }

        _rateDialogChannel.trySend(
            RateBarEvent.SendToSupport(
                supportEmail,
                supportVipEmail
            )
        )

        val selectedGrade = getSelectedGrade()

        sendAnalyticsEvent("rate", selectedGrade)
        if (selectedGrade > POSITIVE_GRADE_LIMIT) {
            PremiumHelper.getInstance().preferences.putString("rate_intent", "positive")
            PremiumHelper.getInstance().analytics.onRateUsPositive()
        } else {
            PremiumHelper.getInstance().preferences.putString("rate_intent", "negative")
        }
        PremiumHelper.getInstance().analytics.trackFtueRateReviewDone()
    }

    /**
     * Stores positive intent whatever grade is selected, and sets rated so that a later finish
     * reports the DIALOG UI.
     */
    public fun onRate() {
        _rateDialogChannel.trySend(RateBarEvent.SendToGooglePlay())
        PremiumHelper.getInstance().preferences.putString("rate_intent", "positive")
        sendAnalyticsEvent("rate", getSelectedGrade())
        PremiumHelper.getInstance().analytics.onRateUsPositive()
        PremiumHelper.getInstance().analytics.trackFtueRateReviewDone()
        rated = true
    }

    /**
     * Each starN method sets stars 1 to N, clears the rest and keeps the current button text.
     */
    public fun star1Selected() {
        _uiState.update {
            it.copy(
                star1Selected = true,
                star2Selected = false,
                star3Selected = false,
                star4Selected = false,
                star5Selected = false,
                true,
                it.btnMessageText,
                false,
                false
            )
        }
    }

    public fun star2Selected() {
        _uiState.update {
            it.copy(
                star1Selected = true,
                star2Selected = true,
                star3Selected = false,
                star4Selected = false,
                star5Selected = false,
                true,
                it.btnMessageText,
                false,
                false
            )
        }
    }

    public fun star3Selected() {
        _uiState.update {
            it.copy(
                star1Selected = true,
                star2Selected = true,
                star3Selected = true,
                star4Selected = false,
                star5Selected = false,
                true,
                it.btnMessageText,
                false,
                false
            )
        }
    }

    public fun star4Selected() {
        _uiState.update {
            it.copy(
                star1Selected = true,
                star2Selected = true,
                star3Selected = true,
                star4Selected = true,
                star5Selected = false,
                true,
                it.btnMessageText,
                false,
                false
            )
        }
    }

    /**
     * Five stars reverses the positional flags: the one after the stars becomes false and the last
     * two become true, unlike for one to four stars.
     */
    public fun star5Selected() {
        _uiState.update {
            it.copy(
                star1Selected = true,
                star2Selected = true,
                star3Selected = true,
                star4Selected = true,
                star5Selected = true,
                false,
                it.btnMessageText,
                true,
                true
            )
        }
    }

    public companion object {
        private const val POSITIVE_GRADE_LIMIT = 4


        private fun readRateSource(handle: SavedStateHandle): String {
            return handle.get<String>("rate_source") ?: "unknown"
        }
    }
}
