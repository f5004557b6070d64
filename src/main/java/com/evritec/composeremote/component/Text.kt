/*
 * Renders a text component described by a loosely typed map by turning its fields into a Compose
 * text style and passing the result to the unstyled Text composable. A field value may be a
 * literal or a "{name}" reference that is looked up in the map's "variables" entry. A name
 * containing "#" goes to resolveNestedVariable instead of getVariable; readField,
 * extractStyleValue and parseTextStyle all follow that rule before they convert numbers. Text
 * layers three sources in order: the ambient LocalTextStyle, then the parsed "textStyle" map, then
 * the component's own top-level fields, so a top-level value wins over a textStyle value. A custom
 * font family is loaded asynchronously into remembered state and is applied on the recomposition
 * after it arrives.
 */
package com.evritec.composeremote.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import com.composeunstyled.LocalTextStyle
import com.composeunstyled.Text as CoreText
import com.evritec.composeremote.fonts.FontProviderFactory
import com.evritec.composeremote.theme.resolveColor
import com.evritec.composeremote.utils.getVariable

// Reads a style property, resolving "{name}" and nested "{name#prop}" variable references,
// and converts numeric values to the requested type.
private inline fun <reified T> Map<String, Any?>.extractStyleValue(prop: String): T? {
    // The lookup is wrapped in runCatching, so a map whose get throws prints the message with the
    // property name and yields null instead of failing the whole style.
    var propObj = runCatching { this[prop] }
        .onFailure { println("Error: ${it.message} - $prop") }
        .getOrNull()
    if (propObj == null && !containsKey(prop)) {
        propObj = null
    }

    // Only a String wrapped in braces counts as a reference: "{size}" gives the name "size", while
    // "size" or "{size" is passed on unchanged as a literal.
    val resolved: Any? = if (propObj is String && propObj.startsWith("{") && propObj.endsWith("}")) {
        val propVariableName = propObj.substring(1, propObj.length - 1)

        //check for nested #
        if (propVariableName.contains("#")) {
            // The whole name, "#" included, is handed over, so "{a#b}" is looked up as "a#b"; a
            // missing or non-map "variables" entry becomes an empty map, so the lookup still runs.
            resolveNestedVariable(this["variables"] as? Map<String, Any?> ?: emptyMap(), propVariableName)
        } else {
            //not nested var name
            //ex: {normalFontSize}
            getVariable((this["variables"] as? Map<String, Any?>) ?: emptyMap(), propVariableName)
        }
    } else {
        propObj
    }

    // Numbers are converted to the requested type, so an Int 12 read as Float yields 12.0f and a
    // Double 2.7 read as Int yields 2 by truncation; a value of any other type that does not match
    // T becomes null.
    return when (T::class) {
        Float::class -> if (resolved is Number) resolved.toFloat() as T else resolved as? T
        Double::class -> if (resolved is Number) resolved.toDouble() as T else resolved as? T
        Int::class -> if (resolved is Number) resolved.toInt() as T else resolved as? T
        Long::class -> if (resolved is Number) resolved.toLong() as T else resolved as? T
        else -> resolved as? T
    }
}

/**
 * Builds a SpanStyle by reading color, fontSize, fontWeight, fontStyle and textDecoration with
 * extractStyleValue, then passing each through withVariables with its property name and
 * "gradient". Missing color and size become Color.Unspecified and TextUnit.Unspecified, and
 * unrecognised strings become null, so the span only overrides what the map actually sets.
 */
private fun extractSpanStyle(
    styleMap: Map<String, Any>?,
    isDarkTheme: Boolean
): SpanStyle? {
    // A null map yields no span style at all rather than an empty one.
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
            // The color string is resolved against the current theme, so one entry can give
            // different colors in dark and light mode.
            resolveColor(it, isDarkTheme)
        } ?: Color.Unspecified,
        fontSize = fontSize?.sp ?: TextUnit.Unspecified,
        fontWeight = parseFontWeight(fontWeight),
        fontStyle = parseFontStyle(fontStyle),
        textDecoration = parseTextDecoration(textDecoration)
    )
}

/**
 * Matching is exact and case-sensitive: only "Italic" and "Normal" map to Compose styles, and
 * "italic" or any other value yields null.
 */
private fun parseFontStyle(fontStyle: String?): FontStyle? {
    return FontStyle.Italic.takeIf { fontStyle == "Italic" }
        ?: FontStyle.Normal.takeIf { fontStyle == "Normal" }
}

/**
 * Accepts the named weights and the numeric forms with or without a "W" prefix, so "700" and
 * "W700" both give FontWeight.W700; anything else, such as "bold" or "750", yields null and leaves
 * the weight to the surrounding style.
 */
private fun parseFontWeight(fontWeight: String?): FontWeight? {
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

/**
 * Shows plain "content" or an annotated string. An AnnotatedString stored under
 * "annotatedStringContent" comes first, then an "annotated" map that is expanded from its
 * template, and the plain string is used only when neither is present.
 */
@Composable
fun Text(
    componentMap: Map<String, Any?>,
    modifier: Modifier = Modifier,
) {
    val isDarkTheme = isDarkTheme()
    // Missing content defaults to the empty string, so a component with neither content nor
    // annotated text still renders an empty Text.
    val content = componentMap.readField<String>("content", "")
    val maxLines = componentMap.readField<Int?>("maxLines", null)
    val annotatedStringContent =
        componentMap.readField<AnnotatedString?>("annotatedStringContent", null)
    val annotatedString =
        componentMap.readField<Map<String, Any?>?>("annotated", null)

    // The "annotated" map gives its "content" template and "items" list to
    // parseTemplatedAnnotatedString, which also gets the theme flag; a missing template becomes ""
    // and missing items an empty list.
    val annotatedStringTemplated = annotatedStringContent ?: annotatedString?.let {
        val contentAnnotated = it.readField<String>("content", "")
        val displayedWords = it.readField<List<Map<String, Any>>>("items", emptyList())
        parseTemplatedAnnotatedString(contentAnnotated, displayedWords, isDarkTheme)
    }

    val textStyleParams = componentMap.readField<Map<String, Any>?>("textStyle", null)
    // The font provider is created once and kept across recompositions. loadedFont starts as null,
    // so until a load finishes the text renders with the family inherited from LocalTextStyle.
    val fontProvider = remember { FontProviderFactory.createFontProvider() }
    val loadedFont = remember { mutableStateOf<FontFamily?>(null) }

    // The parsed textStyle is cached and rebuilt only when the map (compared by equality) or the
    // theme changes; the theme is part of the key because parseTextStyle resolves colors against
    // it.
    val textStyle = remember(textStyleParams, isDarkTheme) {
        textStyleParams?.let { parseTextStyle(it, isDarkTheme) }
    }

    // take value from text style first before from style
    // create text style
    val textStyleFromTextStyle = if (textStyle != null) {
        // Each textStyle value overrides LocalTextStyle only where it is set, because null and the
        // Unspecified placeholders keep the inherited value; a textStyle with only fontSize 20
        // keeps the ambient color and weight.
        LocalTextStyle.current.merge(
            color = textStyle.color ?: Color.Unspecified,
            fontSize = textStyle.fontSize ?: TextUnit.Unspecified,
            fontWeight = textStyle.fontWeight,
            fontStyle = textStyle.fontStyle,
            fontSynthesis = textStyle.fontSynthesis,
            letterSpacing = textStyle.letterSpacing ?: TextUnit.Unspecified,
            baselineShift = textStyle.baselineShift,
            background = textStyle.background ?: Color.Unspecified,
            textDecoration = textStyle.textDecoration,
            shadow = textStyle.shadow,
            textAlign = textStyle.textAlign ?: TextAlign.Unspecified,
            textDirection = textStyle.textDirection ?: TextDirection.Unspecified,
            lineHeight = textStyle.lineHeight ?: TextUnit.Unspecified,
        )
    } else {
        LocalTextStyle.current
    }

    // Top-level fields are read separately from textStyle and merged afterwards, so a top-level
    // "color" or "fontSize" replaces the textStyle value.
    val colorString = componentMap.readField<String?>("color", null)
    val fontSize = componentMap.readField<Float?>("fontSize", null)

    val fontWeight = componentMap.readField<String?>("fontWeight", null)

    val fontStyle = componentMap.readField<String?>("fontStyle", null)
    val textAlign = componentMap.readField<String?>("textAlign", null)
    val textDecoration = componentMap.readField<String?>("textDecoration", null)
    val fontFamily = componentMap.readField<String?>("fontFamily", null)

    // Like the textStyle colors, the top-level color is resolved against the current theme, and a
    // size of 18 becomes 18.sp.
    val color = colorString?.let { resolveColor(it, isDarkTheme) }
    val fontSizeUnit = fontSize?.sp
    val fontWeightFont = parseFontWeight(fontWeight)

    // The top-level family name takes precedence over the one from textStyle; textStyle.fontFamily
    // is only a name and is never merged into the style directly.
    val effectiveCustomFont = fontFamily ?: textStyle?.fontFamily
    // load the custom font family if one is set
    LaunchedEffect(effectiveCustomFont) {
        // The effect restarts only when the family name changes. The weight passed to the loader
        // is the top-level weight, else the textStyle weight, else Normal, taken when the effect
        // starts.
        if (effectiveCustomFont != null) {
            val effectiveWeight = fontWeightFont ?: textStyle?.fontWeight ?: FontWeight.Normal
            // loadFont runs in the effect's coroutine, and writing its result into state triggers
            // a recomposition that merges the family into the style below.
            loadedFont.value = fontProvider.loadFont(effectiveCustomFont, listOfNotNull(effectiveWeight))
        } else {
            // Clearing the state when no family is set drops a font loaded for an earlier name, so
            // the inherited family applies again.
            loadedFont.value = null
        }
    }

    // These parsers return null for unrecognised strings, and in the merge below null leaves the
    // earlier value in place; a null alignment is passed as TextAlign.Unspecified for the same
    // effect. Font size and color are merged in separate steps, each only when it was given.
    val fontStyleFont = parseFontStyle(fontStyle)
    val textAlignFont = parseTextAlign(textAlign)
    val textDecorationFont = parseTextDecoration(textDecoration)

    // then explicit value
    // merge text style with explicit value
    val textStyleFromStyle = textStyleFromTextStyle.merge(
        fontWeight = fontWeightFont,
        fontStyle = fontStyleFont,
        fontFamily = loadedFont.value,
        textAlign = textAlignFont ?: TextAlign.Unspecified,
        textDecoration = textDecorationFont,
    )
        .let { if (fontSizeUnit != null) it.merge(fontSize = fontSizeUnit) else it }
        .let { if (color != null) it.merge(color = color) else it }

    // Without maxLines the line count is unbounded, because Int.MAX_VALUE is the usual "no limit"
    // value for Compose text.
    val effectiveMaxLines = maxLines ?: Int.MAX_VALUE
    val textOverflow = TextOverflowParser.getOverflow(componentMap)
    val modifiers = modifier.map(componentMap)
    // Both branches pass the same merged style and also give its textAlign, lineHeight and color
    // as explicit arguments, so those three always match the merged style; only the text type
    // differs.
    if (annotatedStringTemplated != null) {
        CoreText(
            text = annotatedStringTemplated,
            style = textStyleFromStyle,
            maxLines = effectiveMaxLines,
            overflow = textOverflow,
            textAlign = textStyleFromStyle.textAlign,
            lineHeight = textStyleFromStyle.lineHeight,
            color = textStyleFromStyle.color,
            modifier = modifiers
        )
    } else {
        CoreText(
            text = content,
            style = textStyleFromStyle,
            maxLines = effectiveMaxLines,
            overflow = textOverflow,
            textAlign = textStyleFromStyle.textAlign,
            lineHeight = textStyleFromStyle.lineHeight,
            color = textStyleFromStyle.color,
            modifier = modifiers
        )
    }
}

/**
 * Reads [key] from the component map, resolving "{name}" or "{#nested}" placeholders
 * from the component's variables, then applies the component's variables to the result.
 */
@Suppress("UNCHECKED_CAST")
private inline fun <reified T> Map<String, Any?>.readField(key: String, default: T): T {
    // As in extractStyleValue, a lookup that throws is printed with the key and treated as absent.
    var raw: Any? = runCatching { this[key] }
        .onFailure { println("Error: ${it.message} - $key") }
        .getOrNull()
    // An absent key takes the default. A key that is present but null also ends on the default,
    // because null converts to null and the fallback below replaces it.
    if (raw == null && !containsKey(key)) {
        raw = default
    }
    // With "maxLines" set to "{lines}" and a variable lines of 3, the name "lines" is resolved and
    // converted to 3; if the resolved value cannot be converted to T, the default is used instead.
    val value: T? = if (raw is String && raw.startsWith("{") && raw.endsWith("}")) {
        val name = raw.substring(1, raw.length - 1)
        val resolved = if (name.contains("#")) {
            resolveNestedVariable(this["variables"] as? Map<String, Any?> ?: emptyMap(), name)
        } else {
            getVariable(this["variables"] as? Map<String, Any?> ?: emptyMap(), name)
        }
        convertValue<T>(resolved)
    } else {
        convertValue<T>(raw)
    }
    // Whatever survives, resolved value or default, goes through withVariables with the key and
    // "gradient" and is then cast to T without a check; a null result skips withVariables and
    // returns null.
    return (value ?: default)?.withVariables(this, listOf(key, "gradient")) as T
}

// Numbers are converted to the requested numeric type; anything else is a safe cast.
@Suppress("UNCHECKED_CAST")
private inline fun <reified T> convertValue(value: Any?): T? = when (T::class) {
    // A Double 16.8 requested as Int becomes 16 and a Long requested as Float is converted instead
    // of rejected; a String "16" is never parsed, so requested as a number it gives null.
    Float::class -> if (value is Number) value.toFloat() as T else value as? T
    Double::class -> if (value is Number) value.toDouble() as T else value as? T
    Int::class -> if (value is Number) value.toInt() as T else value as? T
    Long::class -> if (value is Number) value.toLong() as T else value as? T
    else -> value as? T
}

/**
 * Reads each text style key from [textStyleMap], resolving "{name}" references against the
 * map's "variables", and builds the resulting [TextStyleParams]. Lookup failures are printed
 * and treated as a missing value.
 */
private fun parseTextStyle(textStyleMap: Map<String, Any>, isDarkTheme: Boolean): TextStyleParams {
    // Color accepts only strings: a brace reference must resolve to a String, and any other value
    // type, such as a number or map, gives null, so no color is set.
    val color = runCatching { textStyleMap["color"] }
        .onFailure { println("Error: ${it.message} - color") }
        .getOrNull()?.let { value ->
        when (value) {
            is String -> if (value.startsWith("{") && value.endsWith("}")) {
                val variable = value.substring(1, value.length - 1)
                (if (variable.contains("#")) {
                    resolveNestedVariable(textStyleMap["variables"] as? Map<String, Any?> ?: emptyMap(), variable)
                } else {
                    getVariable((textStyleMap["variables"] as? Map<String, Any>) ?: emptyMap(), variable)
                }) as? String
            } else {
                value
            }
            else -> null
        }
    }?.let { colorValue ->
        withVariables(colorValue, textStyleMap, listOf("color", "gradient"))
    }

    // Font size accepts a Number, or a brace reference that resolves to a Number; a plain string
    // such as "14" is rejected here, unlike the string properties. A value of 14 becomes 14f and
    // then 14.sp at the end.
    val fontSize = runCatching { textStyleMap["fontSize"] }
        .onFailure { println("Error: ${it.message} - fontSize") }
        .getOrNull()?.let { value ->
        when (value) {
            is String -> if (value.startsWith("{") && value.endsWith("}")) {
                val variable = value.substring(1, value.length - 1)
                (if (variable.contains("#")) {
                    resolveNestedVariable(textStyleMap["variables"] as? Map<String, Any?> ?: emptyMap(), variable)
                } else {
                    getVariable((textStyleMap["variables"] as? Map<String, Any>) ?: emptyMap(), variable)
                } as? Number)?.toFloat()
            } else {
                null
            }
            is Number -> value.toFloat()
            else -> null
        }
    }?.let { fontSizeValue ->
        withVariables(fontSizeValue, textStyleMap, listOf("fontSize", "gradient"))
    }

    // The weight is kept as a string and mapped later by parseFontWeight, so a literal "700" or a
    // reference resolving to "Bold" both end up as weights, while a numeric 700 is not a String
    // and is dropped here.
    val fontWeight = runCatching { textStyleMap["fontWeight"] }
        .onFailure { println("Error: ${it.message} - fontWeight") }
        .getOrNull()?.let { value ->
        when (value) {
            is String -> if (value.startsWith("{") && value.endsWith("}")) {
                val variable = value.substring(1, value.length - 1)
                (if (variable.contains("#")) {
                    resolveNestedVariable(textStyleMap["variables"] as? Map<String, Any?> ?: emptyMap(), variable)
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
                    resolveNestedVariable(textStyleMap["variables"] as? Map<String, Any?> ?: emptyMap(), variable)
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

    // The resolved string is mapped at the end to exactly one of "None", "Weight", "Style" or
    // "All"; any other spelling gives no synthesis setting.
    val fontSynthesis = runCatching { textStyleMap["fontSynthesis"] }
        .onFailure { println("Error: ${it.message} - fontSynthesis") }
        .getOrNull()?.let { value ->
        when (value) {
            is String -> if (value.startsWith("{") && value.endsWith("}")) {
                val variable = value.substring(1, value.length - 1)
                (if (variable.contains("#")) {
                    resolveNestedVariable(textStyleMap["variables"] as? Map<String, Any?> ?: emptyMap(), variable)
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

    // Letter spacing follows the same numeric rule as fontSize and is turned into sp at the end,
    // so 0.5 becomes 0.5.sp.
    val letterSpacing = runCatching { textStyleMap["letterSpacing"] }
        .onFailure { println("Error: ${it.message} - letterSpacing") }
        .getOrNull()?.let { value ->
        when (value) {
            is String -> if (value.startsWith("{") && value.endsWith("}")) {
                val variable = value.substring(1, value.length - 1)
                (if (variable.contains("#")) {
                    resolveNestedVariable(textStyleMap["variables"] as? Map<String, Any?> ?: emptyMap(), variable)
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

    // The float becomes the BaselineShift multiplier at the end, so 0.5 gives the same shift as
    // BaselineShift.Superscript and -0.5 the same as Subscript.
    val baselineShift = runCatching { textStyleMap["baselineShift"] }
        .onFailure { println("Error: ${it.message} - baselineShift") }
        .getOrNull()?.let { value ->
        when (value) {
            is String -> if (value.startsWith("{") && value.endsWith("}")) {
                val variable = value.substring(1, value.length - 1)
                (if (variable.contains("#")) {
                    resolveNestedVariable(textStyleMap["variables"] as? Map<String, Any?> ?: emptyMap(), variable)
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

    // Background is read as a color string and resolved against the theme in the same way as
    // color.
    val background = runCatching { textStyleMap["background"] }
        .onFailure { println("Error: ${it.message} - background") }
        .getOrNull()?.let { value ->
        when (value) {
            is String -> if (value.startsWith("{") && value.endsWith("}")) {
                val variable = value.substring(1, value.length - 1)
                (if (variable.contains("#")) {
                    resolveNestedVariable(textStyleMap["variables"] as? Map<String, Any?> ?: emptyMap(), variable)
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
                    resolveNestedVariable(textStyleMap["variables"] as? Map<String, Any?> ?: emptyMap(), variable)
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

    // Unlike the other properties, a literal shadow must be a map; a brace reference must resolve
    // to a map, and a plain string yields null.
    val shadow = runCatching { textStyleMap["shadow"] }
        .onFailure { println("Error: ${it.message} - shadow") }
        .getOrNull()?.let { value ->
        when (value) {
            is String -> if (value.startsWith("{") && value.endsWith("}")) {
                val variable = value.substring(1, value.length - 1)
                (if (variable.contains("#")) {
                    resolveNestedVariable(textStyleMap["variables"] as? Map<String, Any?> ?: emptyMap(), variable)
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

    // The alignment string is kept as is and converted by parseTextAlign when the result is built.
    val textAlign = runCatching { textStyleMap["textAlign"] }
        .onFailure { println("Error: ${it.message} - textAlign") }
        .getOrNull()?.let { value ->
        when (value) {
            is String -> if (value.startsWith("{") && value.endsWith("}")) {
                val variable = value.substring(1, value.length - 1)
                (if (variable.contains("#")) {
                    resolveNestedVariable(textStyleMap["variables"] as? Map<String, Any?> ?: emptyMap(), variable)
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

    // After resolution, only "Ltr" and "Rtl" are recognised at the end; any other value gives
    // null, which Text turns into TextDirection.Unspecified.
    val textDirection = runCatching { textStyleMap["textDirection"] }
        .onFailure { println("Error: ${it.message} - textDirection") }
        .getOrNull()?.let { value ->
        when (value) {
            is String -> if (value.startsWith("{") && value.endsWith("}")) {
                val variable = value.substring(1, value.length - 1)
                (if (variable.contains("#")) {
                    resolveNestedVariable(textStyleMap["variables"] as? Map<String, Any?> ?: emptyMap(), variable)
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

    // Line height follows the numeric rule, so 20 becomes 20.sp; Text also passes it to the text
    // call as its lineHeight argument.
    val lineHeight = runCatching { textStyleMap["lineHeight"] }
        .onFailure { println("Error: ${it.message} - lineHeight") }
        .getOrNull()?.let { value ->
        when (value) {
            is String -> if (value.startsWith("{") && value.endsWith("}")) {
                val variable = value.substring(1, value.length - 1)
                (if (variable.contains("#")) {
                    resolveNestedVariable(textStyleMap["variables"] as? Map<String, Any?> ?: emptyMap(), variable)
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

    // The family is kept as a name, not turned into a FontFamily here; Text uses it as the
    // fallback name for its asynchronous font load.
    val fontFamily = runCatching { textStyleMap["fontFamily"] }
        .onFailure { println("Error: ${it.message} - fontFamily") }
        .getOrNull()?.let { value ->
        when (value) {
            is String -> if (value.startsWith("{") && value.endsWith("}")) {
                val variable = value.substring(1, value.length - 1)
                (if (variable.contains("#")) {
                    resolveNestedVariable(textStyleMap["variables"] as? Map<String, Any?> ?: emptyMap(), variable)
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

    // The arguments are positional, so their order must match the TextStyleParams constructor.
    // Each conversion turns a null input into null, which Text treats as "keep the inherited
    // value".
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
