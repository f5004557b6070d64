// Stand-in for the photofilters library's Filter (com.zomato.photofilters, not served by Maven Central): a named
// colour filter that draws a bitmap through a ColorMatrix. Filter() has no name and no matrix: it changes nothing.
package com.zomato.photofilters.imageprocessors

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint

open class Filter(var name: String? = null, private val matrix: ColorMatrix? = null) {
    fun processFilter(inputImage: Bitmap): Bitmap {
        if (matrix == null) return inputImage
        val out = Bitmap.createBitmap(inputImage.width, inputImage.height, Bitmap.Config.ARGB_8888)
        Canvas(out).drawBitmap(inputImage, 0f, 0f, Paint().apply { colorFilter = ColorMatrixColorFilter(matrix) })
        return out
    }
}
