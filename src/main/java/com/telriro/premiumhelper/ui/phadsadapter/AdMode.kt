/*
 * Describes the three ad placement modes, each with its own parameter and an Int type code taken
 * from the companion constants, so callers can branch either on the subclass or on the number.
 */
package com.telriro.premiumhelper.ui.phadsadapter

sealed class AdMode {
    abstract val type: Int

    companion object {
        const val TYPE_INTERVAL = 0
        const val TYPE_ONE_AD_PER_PAGE = 1
        const val TYPE_FIXED_POSITIONS = 2
    }

    data class Interval(val interval: Int) : AdMode() {
        override val type: Int
            get() = TYPE_INTERVAL
    }

    data class OneAdPerPage(val enabled: Boolean = true) : AdMode() {
        override val type: Int
            get() = TYPE_ONE_AD_PER_PAGE
    }

    data class FixedPositions(val listOfAdPositions: Set<Int>) : AdMode() {
        override val type: Int
            get() = TYPE_FIXED_POSITIONS
    }
}
