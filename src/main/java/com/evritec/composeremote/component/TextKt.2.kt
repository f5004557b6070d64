package com.evritec.composeremote.component

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.sp
import com.evritec.composeremote.theme.resolveColor
import com.evritec.composeremote.utils.getVariable

/**
 * Reads each text style key from [textStyleMap], resolving "{name}" references against the
 * map's "variables", and builds the resulting [TextStyleParams]. Lookup failures are printed
 * and treated as a missing value.
 */
private fun parseTextStyle(textStyleMap: Map<String, Any>, isDarkTheme: Boolean): TextStyleParams {
    // Only the map read sits inside runCatching, and a plain map read rarely throws. A failed cast
    // or variable lookup further down is not caught here and leaves this function.
    val color = runCatching { textStyleMap["color"] }
        .onFailure { println("Error: ${it.message} - color") }
        .getOrNull()?.let { value ->
        when (value) {
            is String -> if (value.startsWith("{") && value.endsWith("}")) {
                // Strips the braces, so "{primary}" gives the name "primary" and "{}" gives an
                // empty name. A string missing either brace is taken as a literal.
                val variable = value.substring(1, value.length - 1)
                (if (variable.contains("#")) {
                    // A name containing "#" goes whole to resolveNestedVariable, which needs
                    // "variables" present as a map. The other branch falls back to an empty map
                    // when "variables" is absent or not a map.
                    resolveNestedVariable(textStyleMap["variables"] as Map<String, Any?>, variable)
                } else {
                    getVariable((textStyleMap["variables"] as? Map<String, Any>) ?: emptyMap(), variable)
                }) as? String
            } else {
                // A literal color string is kept as written and only turned into a color by
                // resolveColor in the return step.
                value
            }
            else -> null
        }
    }?.let { colorValue ->
        withVariables(colorValue, textStyleMap, listOf("color", "gradient"))
    }

    // Numeric keys accept a Number or a "{name}" reference to a Number. A literal numeric string
    // such as "16" gives null, while the number 16 gives 16f and later 16.sp.
    val fontSize = runCatching { textStyleMap["fontSize"] }
        .onFailure { println("Error: ${it.message} - fontSize") }
        .getOrNull()?.let { value ->
        when (value) {
            is String -> if (value.startsWith("{") && value.endsWith("}")) {
                val variable = value.substring(1, value.length - 1)
                (if (variable.contains("#")) {
                    resolveNestedVariable(textStyleMap["variables"] as Map<String, Any?>, variable)
                } else {
                    getVariable((textStyleMap["variables"] as? Map<String, Any>) ?: emptyMap(), variable)
                } as? Number)?.toFloat()
            } else {
                // A non-reference string is dropped for numeric keys rather than parsed.
                null
            }
            is Number -> value.toFloat()
            else -> null
        }
    }?.let { fontSizeValue ->
        withVariables(fontSizeValue, textStyleMap, listOf("fontSize", "gradient"))
    }

    val fontWeight = runCatching { textStyleMap["fontWeight"] }
        .onFailure { println("Error: ${it.message} - fontWeight") }
        .getOrNull()?.let { value ->
        when (value) {
            is String -> if (value.startsWith("{") && value.endsWith("}")) {
                val variable = value.substring(1, value.length - 1)
                (if (variable.contains("#")) {
                    resolveNestedVariable(textStyleMap["variables"] as Map<String, Any?>, variable)
                } else {
                    getVariable((textStyleMap["variables"] as? Map<String, Any>) ?: emptyMap(), variable)
                }) as? String
            } else {
                value
            }
            else -> null
        }
    }?.let { fontWeightValue ->
        withVariables(fontWeightValue, textStyleMap, listOf("fontWeight", "gradient"))
    }

    val fontStyle = runCatching { textStyleMap["fontStyle"] }
        .onFailure { println("Error: ${it.message} - fontStyle") }
        .getOrNull()?.let { value ->
        when (value) {
            is String -> if (value.startsWith("{") && value.endsWith("}")) {
                val variable = value.substring(1, value.length - 1)
                (if (variable.contains("#")) {
                    resolveNestedVariable(textStyleMap["variables"] as Map<String, Any?>, variable)
                } else {
                    getVariable((textStyleMap["variables"] as? Map<String, Any>) ?: emptyMap(), variable)
                }) as? String
            } else {
                value
            }
            else -> null
        }
    }?.let { fontStyleValue ->
        withVariables(fontStyleValue, textStyleMap, listOf("fontStyle", "gradient"))
    }

    // The resolved string must exactly match "None", "Weight", "Style" or "All", case included, or
    // synthesis is left null.
    val fontSynthesis = runCatching { textStyleMap["fontSynthesis"] }
        .onFailure { println("Error: ${it.message} - fontSynthesis") }
        .getOrNull()?.let { value ->
        when (value) {
            is String -> if (value.startsWith("{") && value.endsWith("}")) {
                val variable = value.substring(1, value.length - 1)
                (if (variable.contains("#")) {
                    resolveNestedVariable(textStyleMap["variables"] as Map<String, Any?>, variable)
                } else {
                    getVariable((textStyleMap["variables"] as? Map<String, Any>) ?: emptyMap(), variable)
                }) as? String
            } else {
                value
            }
            else -> null
        }
    }?.let { fontSynthesisValue ->
        withVariables(fontSynthesisValue, textStyleMap, listOf("fontSynthesis", "gradient"))
    }

    // Same numeric rules as fontSize: 0.5 becomes 0.5f and then 0.5.sp. A literal string is
    // dropped.
    val letterSpacing = runCatching { textStyleMap["letterSpacing"] }
        .onFailure { println("Error: ${it.message} - letterSpacing") }
        .getOrNull()?.let { value ->
        when (value) {
            is String -> if (value.startsWith("{") && value.endsWith("}")) {
                val variable = value.substring(1, value.length - 1)
                (if (variable.contains("#")) {
                    resolveNestedVariable(textStyleMap["variables"] as Map<String, Any?>, variable)
                } else {
                    getVariable((textStyleMap["variables"] as? Map<String, Any>) ?: emptyMap(), variable)
                } as? Number)?.toFloat()
            } else {
                null
            }
            is Number -> value.toFloat()
            else -> null
        }
    }?.let { letterSpacingValue ->
        withVariables(letterSpacingValue, textStyleMap, listOf("letterSpacing", "gradient"))
    }

    // Same numeric rules; the float is later wrapped as BaselineShift(value).
    val baselineShift = runCatching { textStyleMap["baselineShift"] }
        .onFailure { println("Error: ${it.message} - baselineShift") }
        .getOrNull()?.let { value ->
        when (value) {
            is String -> if (value.startsWith("{") && value.endsWith("}")) {
                val variable = value.substring(1, value.length - 1)
                (if (variable.contains("#")) {
                    resolveNestedVariable(textStyleMap["variables"] as Map<String, Any?>, variable)
                } else {
                    getVariable((textStyleMap["variables"] as? Map<String, Any>) ?: emptyMap(), variable)
                } as? Number)?.toFloat()
            } else {
                null
            }
            is Number -> value.toFloat()
            else -> null
        }
    }?.let { baselineShiftValue ->
        withVariables(baselineShiftValue, textStyleMap, listOf("baselineShift", "gradient"))
    }

    val background = runCatching { textStyleMap["background"] }
        .onFailure { println("Error: ${it.message} - background") }
        .getOrNull()?.let { value ->
        when (value) {
            is String -> if (value.startsWith("{") && value.endsWith("}")) {
                val variable = value.substring(1, value.length - 1)
                (if (variable.contains("#")) {
                    resolveNestedVariable(textStyleMap["variables"] as Map<String, Any?>, variable)
                } else {
                    getVariable((textStyleMap["variables"] as? Map<String, Any>) ?: emptyMap(), variable)
                }) as? String
            } else {
                value
            }
            else -> null
        }
    }?.let { backgroundValue ->
        withVariables(backgroundValue, textStyleMap, listOf("background", "gradient"))
    }

    val textDecoration = runCatching { textStyleMap["textDecoration"] }
        .onFailure { println("Error: ${it.message} - textDecoration") }
        .getOrNull()?.let { value ->
        when (value) {
            is String -> if (value.startsWith("{") && value.endsWith("}")) {
                val variable = value.substring(1, value.length - 1)
                (if (variable.contains("#")) {
                    resolveNestedVariable(textStyleMap["variables"] as Map<String, Any?>, variable)
                } else {
                    getVariable((textStyleMap["variables"] as? Map<String, Any>) ?: emptyMap(), variable)
                }) as? String
            } else {
                value
            }
            else -> null
        }
    }?.let { textDecorationValue ->
        withVariables(textDecorationValue, textStyleMap, listOf("textDecoration", "gradient"))
    }

    // A shadow must be a map, either given inline or reached through a "{name}" reference. Any
    // literal string, or a reference to a non-map, gives no shadow.
    val shadow = runCatching { textStyleMap["shadow"] }
        .onFailure { println("Error: ${it.message} - shadow") }
        .getOrNull()?.let { value ->
        when (value) {
            is String -> if (value.startsWith("{") && value.endsWith("}")) {
                val variable = value.substring(1, value.length - 1)
                (if (variable.contains("#")) {
                    resolveNestedVariable(textStyleMap["variables"] as Map<String, Any?>, variable)
                } else {
                    getVariable((textStyleMap["variables"] as? Map<String, Any?>) ?: emptyMap(), variable)
                }) as? Map<String, Any>
            } else {
                null
            }
            else -> value as? Map<String, Any?>
        }
    }?.let { shadowValue ->
        withVariables(shadowValue, textStyleMap, listOf("shadow", "gradient"))
    }

    val textAlign = runCatching { textStyleMap["textAlign"] }
        .onFailure { println("Error: ${it.message} - textAlign") }
        .getOrNull()?.let { value ->
        when (value) {
            is String -> if (value.startsWith("{") && value.endsWith("}")) {
                val variable = value.substring(1, value.length - 1)
                (if (variable.contains("#")) {
                    resolveNestedVariable(textStyleMap["variables"] as Map<String, Any?>, variable)
                } else {
                    getVariable((textStyleMap["variables"] as? Map<String, Any>) ?: emptyMap(), variable)
                }) as? String
            } else {
                value
            }
            else -> null
        }
    }?.let { alignValue ->
        withVariables(alignValue, textStyleMap, listOf("textAlign", "gradient"))
    }

    // Only "Ltr" and "Rtl" are mapped in the return step; any other string leaves direction null.
    val textDirection = runCatching { textStyleMap["textDirection"] }
        .onFailure { println("Error: ${it.message} - textDirection") }
        .getOrNull()?.let { value ->
        when (value) {
            is String -> if (value.startsWith("{") && value.endsWith("}")) {
                val variable = value.substring(1, value.length - 1)
                (if (variable.contains("#")) {
                    resolveNestedVariable(textStyleMap["variables"] as Map<String, Any?>, variable)
                } else {
                    getVariable((textStyleMap["variables"] as? Map<String, Any>) ?: emptyMap(), variable)
                }) as? String
            } else {
                value
            }
            else -> null
        }
    }?.let { directionValue ->
        withVariables(directionValue, textStyleMap, listOf("textDirection", "gradient"))
    }

    // Same numeric rules; the value becomes lineHeight in sp, for example 20 gives 20.sp.
    val lineHeight = runCatching { textStyleMap["lineHeight"] }
        .onFailure { println("Error: ${it.message} - lineHeight") }
        .getOrNull()?.let { value ->
        when (value) {
            is String -> if (value.startsWith("{") && value.endsWith("}")) {
                val variable = value.substring(1, value.length - 1)
                (if (variable.contains("#")) {
                    resolveNestedVariable(textStyleMap["variables"] as Map<String, Any?>, variable)
                } else {
                    getVariable((textStyleMap["variables"] as? Map<String, Any>) ?: emptyMap(), variable)
                } as? Number)?.toFloat()
            } else {
                null
            }
            is Number -> value.toFloat()
            else -> null
        }
    }?.let { lineHeightValue ->
        withVariables(lineHeightValue, textStyleMap, listOf("lineHeight", "gradient"))
    }

    // The resolved family string is passed to TextStyleParams as is, with no mapping in this
    // function.
    val fontFamily = runCatching { textStyleMap["fontFamily"] }
        .onFailure { println("Error: ${it.message} - fontFamily") }
        .getOrNull()?.let { value ->
        when (value) {
            is String -> if (value.startsWith("{") && value.endsWith("}")) {
                val variable = value.substring(1, value.length - 1)
                (if (variable.contains("#")) {
                    resolveNestedVariable(textStyleMap["variables"] as Map<String, Any?>, variable)
                } else {
                    getVariable((textStyleMap["variables"] as? Map<String, Any>) ?: emptyMap(), variable)
                }) as? String
            } else {
                value
            }
            else -> null
        }
    }?.let { fontFamilyValue ->
        withVariables(fontFamilyValue, textStyleMap, listOf("fontFamily", "gradient"))
    }

    // Arguments are positional, so their order must match the TextStyleParams constructor. Every
    // unset or unrecognized field arrives as null, and resolveColor runs only for a non-null color
    // or background. Shadow offsets and blur go through toString().toFloatOrNull(), so "2" and 2
    // both give 2f. A value that does not parse falls back to 0f.
    return TextStyleParams(
        color?.let { resolveColor(it, isDarkTheme) },
        fontSize?.sp,
        parseFontWeight(fontWeight),
        parseFontStyle(fontStyle),
        when (fontSynthesis) {
            "None" -> FontSynthesis.None
            "Weight" -> FontSynthesis.Weight
            "Style" -> FontSynthesis.Style
            "All" -> FontSynthesis.All
            else -> null
        },
        letterSpacing?.sp,
        baselineShift?.let { BaselineShift(it) },
        background?.let { resolveColor(it, isDarkTheme) },
        parseTextDecoration(textDecoration),
        shadow?.let {
            // A shadow is only built when it has a color; offsets and blur default to 0
            it["color"]?.toString()?.let { shadowColor ->
                Shadow(
                    color = resolveColor(shadowColor, isDarkTheme),
                    offset = Offset(
                        x = it["offsetX"]?.toString()?.toFloatOrNull() ?: 0f,
                        y = it["offsetY"]?.toString()?.toFloatOrNull() ?: 0f
                    ),
                    blurRadius = it["blurRadius"]?.toString()?.toFloatOrNull() ?: 0f
                )
            }
        },
        parseTextAlign(textAlign),
        when (textDirection) {
            "Ltr" -> TextDirection.Ltr
            "Rtl" -> TextDirection.Rtl
            else -> null
        },
        lineHeight?.sp,
        fontFamily
    )
}
