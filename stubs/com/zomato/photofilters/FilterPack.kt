// Stand-in for the photofilters library's FilterPack (com.zomato.photofilters, not served by Maven Central): a few
// plain colour filters built with ColorMatrix.
package com.zomato.photofilters

import android.content.Context
import android.graphics.ColorMatrix
import com.zomato.photofilters.imageprocessors.Filter

object FilterPack {
    @JvmStatic
    fun getFilterPack(context: Context): List<Filter> = listOf(
        Filter("Mono", ColorMatrix().apply { setSaturation(0f) }),
        Filter("Sepia", ColorMatrix().apply {
            setSaturation(0f)
            postConcat(ColorMatrix().apply { setScale(1.07f, 0.74f, 0.43f, 1f) })
        }),
        Filter("Vivid", ColorMatrix().apply { setSaturation(1.6f) }),
        Filter("Warm", ColorMatrix().apply { setScale(1.1f, 1f, 0.85f, 1f) }),
        Filter("Cool", ColorMatrix().apply { setScale(0.9f, 1f, 1.15f, 1f) }),
        Filter("Fade", ColorMatrix(floatArrayOf(
            0.8f, 0f, 0f, 0f, 40f,
            0f, 0.8f, 0f, 0f, 40f,
            0f, 0f, 0.8f, 0f, 40f,
            0f, 0f, 0f, 1f, 0f)))
    )
}
