package com.dorlavia.logomaker.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.view.View
import kotlin.math.roundToInt

/**
 * Passing -1 for x or y mirrors about (cx, cy). The result is filtered.
 */
fun Bitmap.flip(x: Float, y: Float, cx: Float, cy: Float): Bitmap {
    val matrix = Matrix()
    matrix.postScale(x, y, cx, cy)
    return Bitmap.createBitmap(this, 0, 0, width, height, matrix, true)
}

/**
 * Draws view into a bitmap whose longer side is 3840 px (4K), scaling the view's own drawing.
 */
fun resizeViewTo4KAndExportAsBitmap(view: View): Bitmap {
    val scale = 3840f / maxOf(view.width, view.height)
    val bitmap = Bitmap.createBitmap(
        (view.width * scale).roundToInt(), (view.height * scale).roundToInt(), Bitmap.Config.ARGB_8888
    )
    val canvas = Canvas(bitmap)
    canvas.scale(scale, scale)
    view.draw(canvas)
    return bitmap
}
