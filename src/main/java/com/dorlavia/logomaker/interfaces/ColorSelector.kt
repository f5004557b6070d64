/*
 * Callback that reports a selected color together with its integer position.
 */
package com.dorlavia.logomaker.interfaces

interface ColorSelector {
      fun selectedColor(position: Int, color: Int)
}
