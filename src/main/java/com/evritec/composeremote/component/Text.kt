package com.evritec.composeremote.component

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import com.evritec.composeremote.theme.resolveColor
import com.evritec.composeremote.utils.getVariable

// Reads a style property, resolving "{name}" and nested "{name#prop}" variable references,
// and converts numeric values to the requested type.
private inline fun <reified T> Map<String, Any?>.extractStyleValue(prop: String): T? {
    // Read errors are printed and treated as an absent property.
    var propObj = runCatching { this[prop] }
        .onFailure { println("Error: ${it.message} - $prop") }
        .getOrNull()
    if (propObj == null && !containsKey(prop)) {
        propObj = null
    }

    // Only a value wrapped whole in braces is a reference. "{normalFontSize}" is looked up, while
    // "size {x}" or "{x" passes through unchanged.
    val resolved: Any? = if (propObj is String && propObj.startsWith("{") && propObj.endsWith("}")) {
        val propVariableName = propObj.substring(1, propObj.length - 1)

        //check for nested #
        if (propVariableName.contains("#")) {
            // A '#' marks a nested lookup against this map's "variables" entry.
            resolveNestedVariable(this["variables"] as Map<String, Any?>, propVariableName)
        } else {
            //not nested var name
            //ex: {normalFontSize}
            getVariable((this["variables"] as? Map<String, Any?>) ?: emptyMap(), propVariableName)
        }
    } else {
        propObj
    }

    // Converts by requested type, so a JSON number such as 14 or 14.0 read as Float becomes 14f. A
    // value that is not a number and not already T gives null instead of throwing.
    return when (T::class) {
        Float::class -> if (resolved is Number) resolved.toFloat() as T else resolved as? T
        Double::class -> if (resolved is Number) resolved.toDouble() as T else resolved as? T
        Int::class -> if (resolved is Number) resolved.toInt() as T else resolved as? T
        Long::class -> if (resolved is Number) resolved.toLong() as T else resolved as? T
        else -> resolved as? T
    }
}

private fun extractSpanStyle(
    styleMap: Map<String, Any>?,
    isDarkTheme: Boolean
): SpanStyle? {
    // Absent properties become Unspecified or null, so they stay unset in the span.
    if (styleMap == null) return null
    val color = styleMap.extractStyleValue<String>("color")
        ?.withVariables(styleMap, listOf("color", "gradient")) as String?
    val fontSize = styleMap.extractStyleValue<Float>("fontSize")
        ?.withVariables(styleMap, listOf("fontSize", "gradient")) as Float?
    val fontWeight = styleMap.extractStyleValue<String>("fontWeight")
        ?.withVariables(styleMap, listOf("fontWeight", "gradient")) as String?
    val fontStyle = styleMap.extractStyleValue<String>("fontStyle")
        ?.withVariables(styleMap, listOf("fontStyle", "gradient")) as String?
    val textDecoration = styleMap.extractStyleValue<String>("textDecoration")
        ?.withVariables(styleMap, listOf("textDecoration", "gradient")) as String?

    return SpanStyle(
        color = color?.let {
            resolveColor(it, isDarkTheme)
        } ?: Color.Unspecified,
        fontSize = fontSize?.sp ?: TextUnit.Unspecified,
        fontWeight = parseFontWeight(fontWeight),
        fontStyle = parseFontStyle(fontStyle),
        textDecoration = parseTextDecoration(textDecoration)
    )
}

private fun parseFontStyle(fontStyle: String?): FontStyle? {
    // Only exact, case-sensitive "Italic" or "Normal" match. Anything else, including null, leaves
    // the style unset.
    return FontStyle.Italic.takeIf { fontStyle == "Italic" }
        ?: FontStyle.Normal.takeIf { fontStyle == "Normal" }
}

private fun parseFontWeight(fontWeight: String?): FontWeight? {
    // Matching is case-sensitive, and "700" and "W700" are equivalent. Unknown names give null.
    return when (fontWeight) {
        "Thin" -> FontWeight.Thin
        "ExtraLight" -> FontWeight.ExtraLight
        "Light" -> FontWeight.Light
        "Normal" -> FontWeight.Normal
        "Medium" -> FontWeight.Medium
        "SemiBold" -> FontWeight.SemiBold
        "Bold" -> FontWeight.Bold
        "ExtraBold" -> FontWeight.ExtraBold
        "Black" -> FontWeight.Black
        "100", "W100" -> FontWeight.W100
        "200", "W200" -> FontWeight.W200
        "300", "W300" -> FontWeight.W300
        "400", "W400" -> FontWeight.W400
        "500", "W500" -> FontWeight.W500
        "600", "W600" -> FontWeight.W600
        "700", "W700" -> FontWeight.W700
        "800", "W800" -> FontWeight.W800
        "900", "W900" -> FontWeight.W900
        else -> null
    }
}
