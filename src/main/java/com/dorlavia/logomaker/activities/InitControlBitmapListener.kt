/*
 * Bitmap callback that stores the bitmap on its DownloadLogoA owner, shows it in lockedImage, then
 * calls setUpDataBind.
 */
package com.dorlavia.logomaker.activities

import android.graphics.Bitmap

class InitControlBitmapListener(private val owner: DownloadLogoA) :
    (Bitmap) -> Unit {
    override fun invoke(input: Bitmap) {
        owner.customBitmap = input
        owner.binding.lockedImage.setImageBitmap(owner.customBitmap)
        owner.setUpDataBind()
    }
}
