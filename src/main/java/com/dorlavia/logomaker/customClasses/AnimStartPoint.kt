/*
 * Five integer codes, zero through four, naming where an animation starts.
 */
package com.dorlavia.logomaker.customClasses

object AnimStartPoint {
    const val START: Int = 0
    const val START_CENTER: Int = 1
    const val END: Int = 2
    const val END_CENTER: Int = 3
    const val CENTER: Int = 4
}
