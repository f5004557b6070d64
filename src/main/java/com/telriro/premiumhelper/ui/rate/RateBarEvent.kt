package com.telriro.premiumhelper.ui.rate

/**
 * Events sent from [RateBarViewModel] to the consumer.
 */
public sealed class RateBarEvent {

    /**
     * Start rating from google play.
     */
    public data class SendToGooglePlay(val withDelay: Boolean = false) : RateBarEvent()

    /**
     * Send the feedback to support.
     */
    public data class SendToSupport(val supportEmail: String, val supportVipEmail: String) : RateBarEvent()

    /**
     * User has completed the rate flow.
     */
    public data class FlowCompleted(val rateUi: RateHelper.RateUi) : RateBarEvent()
}
