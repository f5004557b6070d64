/*
 * Collects Kotlin extensions for resource lookup, dp and px scaling, random numbers and color
 * handling.
 */
package com.dorlavia.logomaker.utils

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.GradientDrawable

import kotlin.random.Random

/**
 * * get  resource string as name value
 */
fun String.getStringResourceByName(context: Context): String {
  // Any name containing 3d is looked up as _3d, so both logo_3d and 3d resolve to that one
  // resource.
  val name = if (this.contains("3d")) {
    "_3d"
  } else {
    this
  }
  val resId: Int = context.resources.getIdentifier(name, "string", context.packageName)
  return context.getString(resId)
}

 /**
  * Divides by the system density and truncates, so at density 2.0, 100.dp is 50; px multiplies
  * instead.
  */
 val Int.dp: Int
  get() = (this / Resources.getSystem().displayMetrics.density).toInt()

  val Int.px: Int
  get() = (this * Resources.getSystem().displayMetrics.density).toInt()


/**
 * Returns a value from 0 up to this minus one.
 */
val Int.random: Int
  get() = Random.nextInt(this)

val Int.stringHex: String
  get() {
    val a = Color.alpha(this)
    val r = Color.red(this)
    val g = Color.green(this)
    val b = Color.blue(this)
    // Writes the color as #aarrggbb in lowercase hex; opaque red becomes #ffff0000.
    return java.lang.String.format("#%02x%02x%02x%02x", a, r, g, b)
  }


fun Int.isDarkColor(): Boolean {
  val red: Int = Color.red(this)
  val green: Int = Color.green(this)
  val blue: Int = Color.blue(this)
  // One minus the weighted brightness on a 0..1 scale: pure blue gives 1 - 0.114 = 0.886, which
  // counts as dark, while white gives 0.
  val density = 1 - (0.299 * red + 0.587 * green + 0.114 * blue) / 255
  return density >= 0.5
}

fun Int.alpha(alpha: Int): Int {
  return Color.argb(
    alpha,
    Color.red(this),
    Color.green(this),
    Color.blue(this)
  )
}

fun Int.generateDrawable(radii: FloatArray): GradientDrawable {
  return GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(this, this))
    .apply {
      cornerRadii = radii
    }
}
