/*
 * Callback that delivers a GradientDrawable, which may be null, with its start and end colors.
 */
package com.dorlavia.logomaker.interfaces

import android.graphics.drawable.GradientDrawable

interface GradientSelector {
      fun selectedGradient(gradientDrawable: GradientDrawable?, startColor: Int, endColor: Int)
}
