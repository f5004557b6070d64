package com.evritec.composeremote.component

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

private fun Modifier.paddingMapAll(value: Int) =
    this.padding(value.dp)

private fun Modifier.paddingMapHorizontal(value: Int) =
    this.padding(horizontal = value.dp)

private fun Modifier.paddingMapVertical(value: Int) =
    this.padding(vertical = value.dp)

private fun Modifier.paddingMapStart(value: Int) =
    this.padding(start = value.dp)

private fun Modifier.paddingMapTop(value: Int) =
    this.padding(top = value.dp)

private fun Modifier.paddingMapEnd(value: Int) =
    this.padding(end = value.dp)

private fun Modifier.paddingMapBottom(value: Int) =
    this.padding(bottom = value.dp)

/**
 * When disabled this returns the receiver unchanged, so callers can chain it unconditionally.
 */
fun Modifier.fillMaxWidthMap(enabled: Boolean = true) =
    if (enabled) this.fillMaxWidth(1f) else this

fun Modifier.fillMaxHeightMap(enabled: Boolean = true) =
    if (enabled) this.fillMaxHeight(1f) else this

/**
 * Accepts 3, 4, 6 or 8 hex digits after an optional "#". Any other length, or a non-hex digit that
 * makes toLong throw, gives null.
 */
fun parseColor(colorStr: String): Color? {
    return try {
        var cleanColor = colorStr
        // Only one leading "#" is stripped.
        if (cleanColor.startsWith("#")) {
            cleanColor = cleanColor.substring(1)
        }

        when (cleanColor.length) {
            3 -> {
                // #RGB -> #FF RR GG BB
                val r = "${cleanColor[0]}${cleanColor[0]}"
                val g = "${cleanColor[1]}${cleanColor[1]}"
                val b = "${cleanColor[2]}${cleanColor[2]}"
                // For example, "F0A" expands to "FFFF00AA". Color(Long) reads this as ARGB.
                val hex = "FF$r$g$b"
                Color(hex.toLong(16))
            }
            4 -> {
                // #ARGB -> #AA RR GG BB
                val a = "${cleanColor[0]}${cleanColor[0]}"
                val r = "${cleanColor[1]}${cleanColor[1]}"
                val g = "${cleanColor[2]}${cleanColor[2]}"
                val b = "${cleanColor[3]}${cleanColor[3]}"
                val hex = "$a$r$g$b"
                Color(hex.toLong(16))
            }
            6 -> {
                // #RRGGBB -> #FFRRGGBB
                Color((cleanColor.toLong(16) or 0x00000000FF000000L))
            }
            8 -> {
                // #AARRGGBB
                Color(cleanColor.toLong(16))
            }
            else -> null
        }
    } catch (e: Exception) {
        null
    }
}
