package com.dorlavia.logomaker.customClasses

import android.graphics.Bitmap

/**
 * Implemented by the host to receive logo edits. getBitmapForLogoColors returns null when the
 * host has no bitmap to offer.
 */
interface LogoCallbacks {

    fun onLogoColor(selectedColor: Int)
    fun onLogoOpacity(opacity: Int)
    fun onRotation(angle: Int)
    fun onLogoSize(ratio: Int)
    fun colorPickerLogo()
    fun onOverlay(overlay: Int)
    fun onNudge(resId: Int)
    fun onEyeDropperLogoClicked()
    fun getBitmapForLogoColors(): Bitmap?
}
