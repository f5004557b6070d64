package com.evritec.composeremote.component

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.evritec.composeremote.utils.getVariable

// A percentage of the screen width, used as a dp value.
private fun percentOfWidth(width: Int, percent: Float): Float = percent / 100.0f * width

// A percentage of the screen height, used as a dp value.
private fun percentOfHeight(height: Int, percent: Float): Float = percent / 100.0f * height

/**
 * Start and end scale with width, top and bottom with height: width 400, height 800 and percent 5
 * give 20dp and 40dp.
 */
private fun Modifier.percentPaddingAll(width: Int, height: Int, percent: Float): Modifier =
    padding(
        start = percentOfWidth(width, percent).dp,
        top = percentOfHeight(height, percent).dp,
        end = percentOfWidth(width, percent).dp,
        bottom = percentOfHeight(height, percent).dp,
    )

private fun Modifier.percentPaddingHorizontal(width: Int, percent: Float): Modifier =
    padding(horizontal = percentOfWidth(width, percent).dp)

private fun Modifier.percentPaddingVertical(height: Int, percent: Float): Modifier =
    padding(vertical = percentOfHeight(height, percent).dp)

private fun Modifier.percentPaddingStart(width: Int, percent: Float): Modifier =
    padding(start = percentOfWidth(width, percent).dp)

private fun Modifier.percentPaddingTop(height: Int, percent: Float): Modifier =
    padding(top = percentOfHeight(height, percent).dp)

private fun Modifier.percentPaddingEnd(width: Int, percent: Float): Modifier =
    padding(end = percentOfWidth(width, percent).dp)

private fun Modifier.percentPaddingBottom(height: Int, percent: Float): Modifier =
    padding(bottom = percentOfHeight(height, percent).dp)

// Reads a value for the key, resolving "{name}" variable references and converting numbers
// to the requested numeric type, then applies the map's variables to the result.
@Suppress("UNCHECKED_CAST")
private inline fun <reified T> Map<String, Any?>.readMapValue(key: String): T? {
    // Any exception from the lookup is printed and treated as a missing value.
    val raw = runCatching { this[key] }
        .onFailure { println("Error: ${it.message} - $key") }
        .getOrNull()

    // Only a value that is wholly "{name}" counts as a reference; "a{b}c" stays a literal string.
    val resolved = if (raw is String && raw.startsWith("{") && raw.endsWith("}")) {
        val name = raw.substring(1, raw.length - 1)
        if (name.contains("#")) {
            resolveNestedVariable(this["variables"] as Map<String, Any?>, name)
        } else {
            // A missing or non-map "variables" entry is treated as an empty map.
            getVariable((this["variables"] as? Map<String, Any?>) ?: emptyMap(), name)
        }
    } else {
        raw
    }

    val typed: T? = when (T::class) {
        // Numbers are converted, so a decoded Double such as 12.0 can be read as Float; other
        // values fall back to a safe cast, giving null on a mismatch.
        Float::class -> if (resolved is Number) resolved.toFloat() as T else resolved as? T
        Double::class -> if (resolved is Number) resolved.toDouble() as T else resolved as? T
        // toInt truncates toward zero: 12.9 becomes 12.
        Int::class -> if (resolved is Number) resolved.toInt() as T else resolved as? T
        Long::class -> if (resolved is Number) resolved.toLong() as T else resolved as? T
        else -> resolved as? T
    }

    return typed?.let { withVariables(it, this, key.startsWith("gradient")) }
}

fun Modifier.scrollMap(
    map: Map<String, Any?>,
    horizontalScrollState: () -> ScrollState,
    verticalScrollState: () -> ScrollState,
): Modifier {
    // Scroll settings live in the nested "modifier" map when there is one.
    val source = map.readMapValue<Map<String, Any?>>("modifier") ?: map
    val verticalScroll = source.readMapValue<Boolean>("verticalScroll")
    val horizontalScroll = source.readMapValue<Boolean>("horizontalScroll")

    // A null or false flag leaves the modifier unchanged, and a state lambda is only invoked when
    // its direction is enabled.
    return ifNotNull(verticalScroll) { enabled ->
        if (enabled) {
            this.verticalScroll(verticalScrollState())
        } else {
            this
        }
    }.ifNotNull(horizontalScroll) { enabled ->
        if (enabled) {
            this.horizontalScroll(horizontalScrollState())
        } else {
            this
        }
    }
}
