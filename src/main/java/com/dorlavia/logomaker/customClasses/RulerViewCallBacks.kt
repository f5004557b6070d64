/*
 * Receives each ruler value the user picks, as an item position.
 */
package com.dorlavia.logomaker.customClasses

interface RulerViewCallBacks {
    fun getHorizontalRulerValue(value: Int)
}
