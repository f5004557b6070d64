/*
 * Immutable snapshot of a scrolling flag plus current and stopped integer positions.
 */
package com.evritec.composeremote

data class ScrollStopDetectorState(
    val isScrolling: Boolean,
    val currentPosition: Int,
    val stoppedPosition: Int
)
