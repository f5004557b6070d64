/*
 * Callback pair with separate hooks for positive and negative outcomes.
 */
package com.dorlavia.logomaker.interfaces

interface DialogCustomListener {
      fun onPositive()
      fun onNegative()
}
