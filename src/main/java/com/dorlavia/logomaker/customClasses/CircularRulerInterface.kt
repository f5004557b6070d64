/*
 * Declares one callback that receives an Int value; each implementer decides how to react to it.
 */
package com.dorlavia.logomaker.customClasses

public interface CircularRulerInterface {
    fun getCircularRulerValue(value: Int)
}
