/*
 * Holds settings for a rate dialog: an optional mode, a required color style and an optional
 * session number. Both classes have private constructors, so instances come only from their nested
 * builders. Each builder's setters return the builder for chaining, and build() checks the
 * required values. Build the style first, then pass it to the outer builder.
 */
package com.telriro.premiumhelper.ui.rate

import androidx.annotation.ColorRes
import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
data class RateDialogConfiguration private constructor(
    val dialogMode: RateHelper.RateMode?,
    val dialogStyle: RateBarDialogStyle,
    val rateSessionStart: Int? = null
) {
    /**
     * Colors are resource ids; only buttonColor is required, and the rest stay null when not set.
     */
    @StabilityInferred(parameters = 1)
    data class RateBarDialogStyle private constructor(
        @ColorRes val buttonColor: Int,
        @ColorRes val disabledButtonColor: Int? = null,
        @ColorRes val pressedButtonColor: Int? = null,
        @ColorRes val backgroundColor: Int? = null,
        @ColorRes val textColor: Int? = null,
        @ColorRes val buttonTextColor: Int? = null
    ) {
        /**
         * Each setter overwrites any earlier value, so calling one twice keeps the last.
         */
        @StabilityInferred(parameters = 0)
        data class Builder(
            private var buttonColor: Int? = null,
            private var disabledButtonColor: Int? = null,
            private var pressedButtonColor: Int? = null,
            private var backgroundColor: Int? = null,
            private var textColor: Int? = null,
            private var buttonTextColor: Int? = null
        ) {

            fun buttonTextColor(@ColorRes buttonTextColor: Int) = apply {
                this.buttonTextColor = buttonTextColor
            }

            fun buttonColor(@ColorRes buttonColor: Int) = apply {
                this.buttonColor = buttonColor
            }

            fun textColor(@ColorRes textColor: Int) = apply {
                this.textColor = textColor
            }

            fun disabledButtonColor(@ColorRes disabledButtonColor: Int) = apply {
                this.disabledButtonColor = disabledButtonColor
            }

            fun pressedButtonColor(@ColorRes pressedButtonColor: Int) = apply {
                this.pressedButtonColor = pressedButtonColor
            }

            fun backgroundColor(@ColorRes backgroundColor: Int) = apply {
                this.backgroundColor = backgroundColor
            }

            /**
             * Throws IllegalStateException when buttonColor was never set; the other five colors
             * pass through as null if unset.
             */
            fun build() = RateBarDialogStyle(
                buttonColor ?: throw IllegalStateException("Main button color is mandatory"),
                disabledButtonColor,
                pressedButtonColor,
                backgroundColor,
                textColor,
                buttonTextColor
            )
        }
    }

    @StabilityInferred(parameters = 0)
    data class Builder(
        private var dialogMode: RateHelper.RateMode? = null,
        private var dialogStyle: RateBarDialogStyle? = null,
        private var rateSessionStart: Int? = null
    ) {

        fun dialogMode(dialogMode: RateHelper.RateMode) = apply {
            this.dialogMode = dialogMode
        }

        fun dialogStyle(dialogStyle: RateBarDialogStyle) = apply {
            this.dialogStyle = dialogStyle
        }

        /**
         * No range check is made on session; any Int, including zero or a negative one, is stored
         * as given.
         */
        fun rateSessionStart(session: Int) = apply {
            this.rateSessionStart = session
        }

        /**
         * A missing mode falls back to VALIDATE_INTENT, while a missing style throws. For example,
         * Builder().build() fails, but Builder().dialogStyle(s).build() gives mode VALIDATE_INTENT
         * and a null rateSessionStart.
         */
        fun build() = RateDialogConfiguration(
            dialogMode ?: RateHelper.RateMode.VALIDATE_INTENT,
            dialogStyle ?: throw IllegalStateException("Rate dialog style is mandatory"),
            rateSessionStart
        )
    }
}
