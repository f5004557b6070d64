/*
 * Draws a Box filled with a gradient brush built from a property map. SimpleGradientBox reads each
 * setting through resolveProperty, which fetches the key, replaces a "{name}" value from the map's
 * "variables" entry and converts numbers with convertTo. Each result then goes through
 * withVariables before its cast. The type string picks the Compose Brush factory.
 */
package com.evritec.composeremote.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import com.evritec.composeremote.utils.getVariable

@Composable
fun SimpleGradientBox(componentMap: ComponentMap, modifier: Modifier = Modifier) {
    val defaultCenter = Float.NaN
    val defaultStart = 0f
    val defaultRadius = 100f
    // An infinite end makes vertical, horizontal and linear gradients run to the far edge of the
    // drawing area.
    val defaultEnd = Float.POSITIVE_INFINITY

    val colors = componentMap.resolveProperty<List<*>>("colors", null)
        ?.withVariables(componentMap, listOf("colors", "gradient")) as List<*>?

    val type = componentMap.resolveProperty("type", "Vertical")
        .withVariables(componentMap, listOf("type", "gradient")) as String

    val startX = componentMap.resolveProperty("startX", defaultStart).withVariables(componentMap, listOf("startX", "gradient")) as Float
    val startY = componentMap.resolveProperty("startY", defaultStart).withVariables(componentMap, listOf("startY", "gradient")) as Float
    val endX   = componentMap.resolveProperty("endX", defaultEnd).withVariables(componentMap, listOf("endX", "gradient")) as Float
    val endY   = componentMap.resolveProperty("endY", defaultEnd).withVariables(componentMap, listOf("endY", "gradient")) as Float
    val centerX = componentMap.resolveProperty("centerX", defaultCenter).withVariables(componentMap, listOf("centerX", "gradient")) as Float
    val centerY = componentMap.resolveProperty("centerY", defaultCenter).withVariables(componentMap, listOf("centerY", "gradient")) as Float
    val radius = componentMap.resolveProperty("radius", defaultRadius).withVariables(componentMap, listOf("radius", "gradient")) as Float
    val modifie = modifier.map(componentMap)
    val center = if (centerX.isNaN() || centerY.isNaN()) Offset.Unspecified else Offset(centerX, centerY)

    // Entries that parseColor maps to null are dropped; an absent or unresolved colors list gives
    // a transparent-to-white gradient.
    val gradientColors = colors?.mapNotNull { (it as String).parseColor() }
        ?: listOf(Color.Transparent, Color.White)
    // Matching is case-sensitive, so "vertical" falls to the else branch, which ignores the
    // resolved startY and endY.
    val brush = when (type) {
        "Vertical" -> Brush.verticalGradient(colors = gradientColors, startY = startY, endY = endY)
        "Horizontal" -> Brush.horizontalGradient(colors = gradientColors, startX = startX, endX = endX)
        "Linear" -> Brush.linearGradient(colors = gradientColors, start = Offset(startX, startY), end = Offset(endX, endY))
        "Radial" -> Brush.radialGradient(colors = gradientColors, center = center, radius = radius)
        "Sweep" -> Brush.sweepGradient(colors = gradientColors, center = center)
        else -> Brush.verticalGradient(colors = gradientColors)
    }
    Box(modifier = modifie.background(brush))
}

/**
 * Reads [key] from the map, falling back to [default] when the key is absent.
 * A value written as "{name}" is looked up in the "variables" map; names containing "#"
 * are resolved as nested variables.
 */
private inline fun <reified T> Map<String, Any?>.resolveProperty(key: String, default: T?): T? {
    val raw = runCatching { this[key] }
        .onFailure { println("Error: ${it.message} - $key") }
        .getOrNull()
        ?: if (!containsKey(key)) default else null
    // For example "{size}" becomes the name "size", looked up in "variables".
    val value = if (raw is String && raw.startsWith("{") && raw.endsWith("}")) {
        val name = raw.substring(1, raw.length - 1)
        if (name.contains("#")) {
            // Names with "#" are resolved against "variables", or an empty map when it is
            // absent.
            resolveNestedVariable(this["variables"] as? Map<String, Any?> ?: emptyMap(), name)
        } else {
            getVariable(this["variables"] as? Map<String, Any?> ?: emptyMap(), name)
        }
    } else {
        raw
    }
    // A value that cannot become T, such as a String when Float is requested, falls back to
    // default.
    return value.convertTo<T>() ?: default
}

// Numbers are converted to the requested numeric type; anything else is a safe cast.
private inline fun <reified T> Any?.convertTo(): T? = when (T::class) {
    // For example Int 16 requested as Float becomes 16f.
    Float::class -> if (this is Number) toFloat() as T else this as? T
    Double::class -> if (this is Number) toDouble() as T else this as? T
    Int::class -> if (this is Number) toInt() as T else this as? T
    Long::class -> if (this is Number) toLong() as T else this as? T
    else -> this as? T
}

@Composable
fun SimpleGradientBoxPreview() {
    // Here "colors" is a String, so resolveProperty<List<*>> returns null and the fallback colors
    // are used.
    SimpleGradientBox(componentMap = mapOf(
        "colors" to "\$gradient_colors",
        "type" to "vertical",
        "modifier" to mapOf(
            "fillMaxWidth" to true,
            "height" to "\$box_height",
            "padding" to mapOf("all" to 16),
        )
    ))
}
