package com.dorlavia.logomaker.utils

import android.graphics.Bitmap
import android.graphics.Matrix

/**
 * Passing -1 for x or y mirrors about (cx, cy). The result is filtered.
 */
fun Bitmap.flip(x: Float, y: Float, cx: Float, cy: Float): Bitmap {
    val matrix = Matrix()
    matrix.postScale(x, y, cx, cy)
    return Bitmap.createBitmap(this, 0, 0, width, height, matrix, true)
}
