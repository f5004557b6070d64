/*
 * Callback contract that reports a chosen background as a nullable string.
 */
package com.dorlavia.logomaker.interfaces

interface BackgroundSelector {
      fun OnBackgroundSelected(position: String?)
}
