/*
 * Function object that hands a new bitmap to the download dialog: it stores it, previews it and
 * rebuilds the dialog's bindings.
 */
package com.dorlavia.logomaker

import android.graphics.Bitmap

class CustomBitmapHandler(private val fragment: DownloadLogoDialogFragment) :
    ((Bitmap) -> Unit) {
    override fun invoke(bitmap: Bitmap) {
        fragment.customBitmap = bitmap
        fragment.binding.lockedImage.setImageBitmap(fragment.customBitmap)
        fragment.setUpDataBind()
    }
}
