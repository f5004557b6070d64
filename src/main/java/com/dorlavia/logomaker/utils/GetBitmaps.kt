package com.dorlavia.logomaker.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory

/**
 * Decodes the picture saved at path (a shape or icon a design starts from); null when it cannot be read.
 */
object GetBitmaps {
    @JvmStatic
    fun getBitMapFromPath(context: Context, path: String?): Bitmap? = BitmapFactory.decodeFile(path)
}
