package com.evritec.composeremote.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import com.evritec.composeremote.theme.resolveColor
import com.evritec.composeremote.utils.getVariable
import kotlin.reflect.KClass

@Composable
fun createLinearGradientBrush(gradientMap: Map<String, Any?>, isDarkTheme: Boolean): Brush? {
    // Several hard casts below throw on badly shaped input. This outer catch turns every such
    // failure into a null brush rather than an exception in composition.
    return try {
        val colorStops = try {
            val retrieved = gradientMap["colorStops"]
            // Both branches yield the stored value, so a missing key and an explicit null both
            // give null here.
            if (retrieved == null && !gradientMap.containsKey("colorStops")) null else retrieved
        } catch (e: Throwable) {
            println("Error: ${e.message} - colorStops")
            null
        }

        var colorStopsList = if (colorStops is String && colorStops.startsWith("{") && colorStops.endsWith(
                "}"
            )
        ) {
            // Strips the surrounding braces: "{stops}" becomes the lookup key "stops".
            val cleanKey = colorStops.substring(1, colorStops.lastIndex)
            val resolvedColorStops = if (cleanKey.contains("#")) {
                // Keys containing "#" need a "variables" map. If it is absent or not a map, this
                // cast throws and the whole function returns null.
                val vars = gradientMap["variables"] as Map<String, Any?>
                vars.resolveNestedVariable(cleanKey)
            } else {
                // Plain keys tolerate a missing or non-map "variables" entry and look up in an
                // empty map instead.
                val vars = gradientMap["variables"] as? Map<String, Any?>
                (vars ?: emptyMap()).getVariable(cleanKey)
            }
            // Convert the resolved value to a list
            val reifiedVar: Any? = when (List::class as KClass<*>) {
                Float::class -> if (resolvedColorStops is Number) resolvedColorStops.toFloat() else if (resolvedColorStops is List<*>) resolvedColorStops else null
                Double::class -> if (resolvedColorStops is Number) resolvedColorStops.toDouble() else if (resolvedColorStops is List<*>) resolvedColorStops else null
                Int::class -> if (resolvedColorStops is Number) resolvedColorStops.toInt() else if (resolvedColorStops is List<*>) resolvedColorStops else null
                Long::class -> if (resolvedColorStops is Number) resolvedColorStops.toLong() else if (resolvedColorStops is List<*>) resolvedColorStops else null
                else -> if (resolvedColorStops is List<*>) resolvedColorStops else null
            }
            reifiedVar as List<*>?
        } else {
            // The when subject is always List::class, so only the else branch can match. A List
            // passes through, and any other value, numbers included, becomes null.
            val reifiedVar: Any? = when (List::class as KClass<*>) {
                Float::class -> if (colorStops is Number) colorStops.toFloat() else if (colorStops is List<*>) colorStops else null
                Double::class -> if (colorStops is Number) colorStops.toDouble() else if (colorStops is List<*>) colorStops else null
                Int::class -> if (colorStops is Number) colorStops.toInt() else if (colorStops is List<*>) colorStops else null
                Long::class -> if (colorStops is Number) colorStops.toLong() else if (colorStops is List<*>) colorStops else null
                else -> if (colorStops is List<*>) colorStops else null
            }
            reifiedVar as List<*>?
        }

        // The flag argument is always false here, because "colorStops" does not start with
        // "gradient".
        colorStopsList = colorStopsList?.withVariables(gradientMap, "colorStops".startsWith("gradient"))

        val startMapRaw = try {
            val retrieved = gradientMap["start"]
            if (retrieved == null && !gradientMap.containsKey("start")) null else retrieved
        } catch (e: Throwable) {
            println("Error: ${e.message} - start")
            null
        }

        // Resolve start as a Map, or as a variable reference written as "{name}"
        var startMap = if (startMapRaw is String && startMapRaw.startsWith("{") && startMapRaw.endsWith(
                "}"
            )
        ) {
            val cleanKey = startMapRaw.substring(1, startMapRaw.lastIndex)
            val resolvedStart = if (cleanKey.contains("#")) {
                val vars = gradientMap["variables"] as Map<String, Any?>
                vars.resolveNestedVariable(cleanKey)
            } else {
                val vars = gradientMap["variables"] as? Map<String, Any?>
                (vars ?: emptyMap()).getVariable(cleanKey)
            }
            // Only the else branch can match, so a resolved value that is not a Map leaves start
            // unset.
            val reifiedVar: Any? = when (Map::class as KClass<*>) {
                Float::class -> if (resolvedStart is Number) resolvedStart.toFloat() else if (resolvedStart is Map<*, *>) resolvedStart else null
                Double::class -> if (resolvedStart is Number) resolvedStart.toDouble() else if (resolvedStart is Map<*, *>) resolvedStart else null
                Int::class -> if (resolvedStart is Number) resolvedStart.toInt() else if (resolvedStart is Map<*, *>) resolvedStart else null
                Long::class -> if (resolvedStart is Number) resolvedStart.toLong() else if (resolvedStart is Map<*, *>) resolvedStart else null
                else -> if (resolvedStart is Map<*, *>) resolvedStart else null
            }
            reifiedVar as Map<*, *>?
        } else {
            val reifiedVar: Any? = when (Map::class as KClass<*>) {
                Float::class -> if (startMapRaw is Number) startMapRaw.toFloat() else if (startMapRaw is Map<*, *>) startMapRaw else null
                Double::class -> if (startMapRaw is Number) startMapRaw.toDouble() else if (startMapRaw is Map<*, *>) startMapRaw else null
                Int::class -> if (startMapRaw is Number) startMapRaw.toInt() else if (startMapRaw is Map<*, *>) startMapRaw else null
                Long::class -> if (startMapRaw is Number) startMapRaw.toLong() else if (startMapRaw is Map<*, *>) startMapRaw else null
                else -> if (startMapRaw is Map<*, *>) startMapRaw else null
            }
            reifiedVar as Map<*, *>?
        }

        // Process variables in startMap
        startMap = startMap?.withVariables(gradientMap, "start".startsWith("gradient"))

        val endMapRaw = try {
            val retrieved = gradientMap["end"]
            if (retrieved == null && !gradientMap.containsKey("end")) null else retrieved
        } catch (e: Throwable) {
            println("Error: ${e.message} - end")
            null
        }

        // Resolve end as a Map, or as a variable reference written as "{name}"
        var endMap = if (endMapRaw is String && endMapRaw.startsWith("{") && endMapRaw.endsWith("}")) {
            val cleanKey = endMapRaw.substring(1, endMapRaw.lastIndex)
            val resolvedEnd = if (cleanKey.contains("#")) {
                val vars = gradientMap["variables"] as Map<String, Any?>
                vars.resolveNestedVariable(cleanKey)
            } else {
                val vars = gradientMap["variables"] as? Map<String, Any?>
                (vars ?: emptyMap()).getVariable(cleanKey)
            }
            val reifiedVar: Any? = when (Map::class as KClass<*>) {
                Float::class -> if (resolvedEnd is Number) resolvedEnd.toFloat() else if (resolvedEnd is Map<*, *>) resolvedEnd else null
                Double::class -> if (resolvedEnd is Number) resolvedEnd.toDouble() else if (resolvedEnd is Map<*, *>) resolvedEnd else null
                Int::class -> if (resolvedEnd is Number) resolvedEnd.toInt() else if (resolvedEnd is Map<*, *>) resolvedEnd else null
                Long::class -> if (resolvedEnd is Number) resolvedEnd.toLong() else if (resolvedEnd is Map<*, *>) resolvedEnd else null
                else -> if (resolvedEnd is Map<*, *>) resolvedEnd else null
            }
            reifiedVar as Map<*, *>?
        } else {
            val reifiedVar: Any? = when (Map::class as KClass<*>) {
                Float::class -> if (endMapRaw is Number) endMapRaw.toFloat() else if (endMapRaw is Map<*, *>) endMapRaw else null
                Double::class -> if (endMapRaw is Number) endMapRaw.toDouble() else if (endMapRaw is Map<*, *>) endMapRaw else null
                Int::class -> if (endMapRaw is Number) endMapRaw.toInt() else if (endMapRaw is Map<*, *>) endMapRaw else null
                Long::class -> if (endMapRaw is Number) endMapRaw.toLong() else if (endMapRaw is Map<*, *>) endMapRaw else null
                else -> if (endMapRaw is Map<*, *>) endMapRaw else null
            }
            reifiedVar as Map<*, *>?
        }

        // Process variables in endMap
        endMap = endMap?.withVariables(gradientMap, "end".startsWith("gradient"))

        // Each stop must be a Map. Any other element throws on this cast and the whole brush
        // becomes null, not just that stop.
        val colorStopsArray = colorStopsList?.mapNotNull {
            it as Map<*, *>

            val positionRaw = try {
                val retrieved = it["position"]
                if (retrieved == null && !it.containsKey("position")) null else retrieved
            } catch (e: Throwable) {
                println("Error: ${e.message} - position")
                null
            }

            val positionResolved = (if (positionRaw is String && positionRaw.startsWith("{") && positionRaw.endsWith("}")) {
                val cleanKey = positionRaw.substring(1, positionRaw.lastIndex)
                val resolvedPosition = if (cleanKey.contains("#")) {
                    // Stop references resolve against the stop's own "variables" entry, not the
                    // gradient-level one.
                    val vars = it["variables"] as Map<String, Any?>
                    vars.resolveNestedVariable(cleanKey)
                } else {
                    val vars = it["variables"] as? Map<String, Any?>
                    (vars ?: emptyMap()).getVariable(cleanKey)
                }
                // Only the else branch can match, so position keeps its original Number type until
                // the toFloat call below.
                val reifiedVar: Any? = when (Number::class as KClass<*>) {
                    Float::class -> if (resolvedPosition is Number) resolvedPosition.toFloat() else if (resolvedPosition is Number) resolvedPosition else null
                    Double::class -> if (resolvedPosition is Number) resolvedPosition.toDouble() else if (resolvedPosition is Number) resolvedPosition else null
                    Int::class -> if (resolvedPosition is Number) resolvedPosition.toInt() else if (resolvedPosition is Number) resolvedPosition else null
                    Long::class -> if (resolvedPosition is Number) resolvedPosition.toLong() else if (resolvedPosition is Number) resolvedPosition else null
                    else -> if (resolvedPosition is Number) resolvedPosition else null
                }
                reifiedVar as Number?
            } else {
                val reifiedVar: Any? = when (Number::class as KClass<*>) {
                    Float::class -> if (positionRaw is Number) positionRaw.toFloat() else if (positionRaw is Number) positionRaw else null
                    Double::class -> if (positionRaw is Number) positionRaw.toDouble() else if (positionRaw is Number) positionRaw else null
                    Int::class -> if (positionRaw is Number) positionRaw.toInt() else if (positionRaw is Number) positionRaw else null
                    Long::class -> if (positionRaw is Number) positionRaw.toLong() else if (positionRaw is Number) positionRaw else null
                    else -> if (positionRaw is Number) positionRaw else null
                }
                reifiedVar as Number?
            })?.withVariables(it, "position".startsWith("gradient"))

            val colorRaw = try {
                val retrieved = it["color"]
                if (retrieved == null && !it.containsKey("color")) null else retrieved
            } catch (e: Throwable) {
                println("Error: ${e.message} - color")
                null
            }

            val colorResolved = (if (colorRaw is String && colorRaw.startsWith("{") && colorRaw.endsWith("}")) {
                val cleanKey = colorRaw.substring(1, colorRaw.lastIndex)
                val resolvedColor = if (cleanKey.contains("#")) {
                    val vars = it["variables"] as Map<String, Any?>
                    vars.resolveNestedVariable(cleanKey)
                } else {
                    val vars = it["variables"] as? Map<String, Any?>
                    (vars ?: emptyMap()).getVariable(cleanKey)
                }
                // Only the else branch can match here too. A number given as a color becomes null,
                // and that stop is dropped.
                val reifiedVar: Any? = when (String::class as KClass<*>) {
                    Float::class -> if (resolvedColor is Number) resolvedColor.toFloat() else if (resolvedColor is String) resolvedColor else null
                    Double::class -> if (resolvedColor is Number) resolvedColor.toDouble() else if (resolvedColor is String) resolvedColor else null
                    Int::class -> if (resolvedColor is Number) resolvedColor.toInt() else if (resolvedColor is String) resolvedColor else null
                    Long::class -> if (resolvedColor is Number) resolvedColor.toLong() else if (resolvedColor is String) resolvedColor else null
                    else -> if (resolvedColor is String) resolvedColor else null
                }
                reifiedVar as String?
            } else {
                val reifiedVar: Any? = when (String::class as KClass<*>) {
                    Float::class -> if (colorRaw is Number) colorRaw.toFloat() else if (colorRaw is String) colorRaw else null
                    Double::class -> if (colorRaw is Number) colorRaw.toDouble() else if (colorRaw is String) colorRaw else null
                    Int::class -> if (colorRaw is Number) colorRaw.toInt() else if (colorRaw is String) colorRaw else null
                    Long::class -> if (colorRaw is Number) colorRaw.toLong() else if (colorRaw is String) colorRaw else null
                    else -> if (colorRaw is String) colorRaw else null
                }
                reifiedVar as String?
            })?.withVariables(it, "color".startsWith("gradient"))

            // A stop without both a numeric position and a string color is skipped by mapNotNull.
            // For example, { "position": 0.5 } alone contributes nothing.
            if (positionResolved != null && colorResolved != null) {
                // An integer position such as 1 becomes 1.0f. Color strings are resolved with the
                // theme flag.
                positionResolved.toFloat() to colorResolved.resolveColor(isDarkTheme)
            } else {
                null
            }
        }?.toTypedArray()

        // A missing start map or a non-numeric x falls back to 0. Each coordinate defaults on its
        // own, so start { "y": 10 } gives (0, 10).
        val startX = run {
            val startXRaw = startMap?.get("x")
            val value = when (Number::class as KClass<*>) {
                Float::class -> if (startXRaw is Number) startXRaw.toFloat() else if (startXRaw is Number) startXRaw else null
                Double::class -> if (startXRaw is Number) startXRaw.toDouble() else if (startXRaw is Number) startXRaw else null
                Int::class -> if (startXRaw is Number) startXRaw.toInt() else if (startXRaw is Number) startXRaw else null
                Long::class -> if (startXRaw is Number) startXRaw.toLong() else if (startXRaw is Number) startXRaw else null
                else -> if (startXRaw is Number) startXRaw else null
            } as? Number
            ?: 0
            value.toFloat()
        }
        val startY = run {
            val startYRaw = startMap?.get("y")
            val value = when (Number::class as KClass<*>) {
                Float::class -> if (startYRaw is Number) startYRaw.toFloat() else if (startYRaw is Number) startYRaw else null
                Double::class -> if (startYRaw is Number) startYRaw.toDouble() else if (startYRaw is Number) startYRaw else null
                Int::class -> if (startYRaw is Number) startYRaw.toInt() else if (startYRaw is Number) startYRaw else null
                Long::class -> if (startYRaw is Number) startYRaw.toLong() else if (startYRaw is Number) startYRaw else null
                else -> if (startYRaw is Number) startYRaw else null
            } as? Number
            ?: 0
            value.toFloat()
        }
        // A missing end coordinate defaults to Float.POSITIVE_INFINITY. Compose treats an infinite
        // coordinate as the far edge of the drawing area. With both start and end absent, the
        // gradient runs from the top-left corner to the bottom-right one.
        val endX = run {
            val endXRaw = endMap?.get("x")
            val value = when (Number::class as KClass<*>) {
                Float::class -> if (endXRaw is Number) endXRaw.toFloat() else if (endXRaw is Number) endXRaw else null
                Double::class -> if (endXRaw is Number) endXRaw.toDouble() else if (endXRaw is Number) endXRaw else null
                Int::class -> if (endXRaw is Number) endXRaw.toInt() else if (endXRaw is Number) endXRaw else null
                Long::class -> if (endXRaw is Number) endXRaw.toLong() else if (endXRaw is Number) endXRaw else null
                else -> if (endXRaw is Number) endXRaw else null
            } as? Number
            ?: Float.POSITIVE_INFINITY
            value.toFloat()
        }
        // Likewise, end { "x": 100 } alone gives (100, infinity), which is the bottom edge at x =
        // 100.
        val endY = run {
            val endYRaw = endMap?.get("y")
            val value = when (Number::class as KClass<*>) {
                Float::class -> if (endYRaw is Number) endYRaw.toFloat() else if (endYRaw is Number) endYRaw else null
                Double::class -> if (endYRaw is Number) endYRaw.toDouble() else if (endYRaw is Number) endYRaw else null
                Int::class -> if (endYRaw is Number) endYRaw.toInt() else if (endYRaw is Number) endYRaw else null
                Long::class -> if (endYRaw is Number) endYRaw.toLong() else if (endYRaw is Number) endYRaw else null
                else -> if (endYRaw is Number) endYRaw else null
            } as? Number
            ?: Float.POSITIVE_INFINITY
            value.toFloat()
        }

        // Ensure gradient is created only if we have valid parameters
        var brush: Brush? = null
        // An empty stop list and one where every stop was dropped both leave the brush null.
        if (colorStopsArray != null && colorStopsArray.isNotEmpty()) {
            brush = Brush.linearGradient(
                colorStops = *colorStopsArray,
                start = Offset(startX, startY),
                end = Offset(endX, endY),
            )
        }
        brush
    } catch (e: Throwable) {
        null
    }
}
