package com.evritec.composeremote.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.TextUnit
import com.composeunstyled.LocalTextStyle
import com.composeunstyled.Text as CoreText
import com.evritec.composeremote.fonts.FontProviderFactory
import com.evritec.composeremote.theme.resolveColor
import com.evritec.composeremote.utils.getVariable

@Composable
fun Text(
    componentMap: Map<String, Any?>,
    modifier: Modifier = Modifier,
) {
    val isDarkTheme = isDarkTheme()
    val content = componentMap.readField<String>("content", "")
    val maxLines = componentMap.readField<Int?>("maxLines", null)
    val annotatedStringContent =
        componentMap.readField<AnnotatedString?>("annotatedStringContent", null)
    val annotatedString =
        componentMap.readField<Map<String, Any?>?>("annotated", null)

    // A ready AnnotatedString wins over the templated "annotated" map, which is parsed only when
    // the former is absent.
    val annotatedStringTemplated = annotatedStringContent ?: annotatedString?.let {
        val contentAnnotated = it.readField<String>("content", "")
        val displayedWords = it.readField<List<Map<String, Any>>>("items", emptyList())
        parseTemplatedAnnotatedString(contentAnnotated, displayedWords, isDarkTheme)
    }

    val textStyleParams = componentMap.readField<Map<String, Any>?>("textStyle", null)
    val fontProvider = remember { FontProviderFactory.createFontProvider() }
    val loadedFont = remember { mutableStateOf<FontFamily?>(null) }

    // Parsing is keyed on the theme as well, so theme-dependent colors update when dark mode
    // toggles.
    val textStyle = remember(textStyleParams, isDarkTheme) {
        textStyleParams?.let { parseTextStyle(it, isDarkTheme) }
    }

    // take value from text style first before from style
    // create text style
    val textStyleFromTextStyle = if (textStyle != null) {
        // Absent fields map to Unspecified or null so that merge keeps the inherited
        // LocalTextStyle values instead of clearing them.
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

    // These explicit fields are merged after textStyle, so they override the same properties set
    // there.
    val colorString = componentMap.readField<String?>("color", null)
    val fontSize = componentMap.readField<Float?>("fontSize", null)

    val fontWeight = componentMap.readField<String?>("fontWeight", null)

    val fontStyle = componentMap.readField<String?>("fontStyle", null)
    val textAlign = componentMap.readField<String?>("textAlign", null)
    val textDecoration = componentMap.readField<String?>("textDecoration", null)
    val fontFamily = componentMap.readField<String?>("fontFamily", null)

    val color = colorString?.let { resolveColor(it, isDarkTheme) }
    val fontSizeUnit = fontSize?.sp
    val fontWeightFont = parseFontWeight(fontWeight)

    val effectiveCustomFont = fontFamily ?: textStyle?.fontFamily
    // load the custom font family if one is set
    LaunchedEffect(effectiveCustomFont) {
        if (effectiveCustomFont != null) {
            val effectiveWeight = fontWeightFont ?: textStyle?.fontWeight ?: FontWeight.Normal
            loadedFont.value = fontProvider.loadFont(effectiveCustomFont, listOfNotNull(effectiveWeight))
        }
    }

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

    // A null maxLines means no line limit.
    val effectiveMaxLines = maxLines ?: Int.MAX_VALUE
    val textOverflow = TextOverflowParser.getOverflow(componentMap)
    val modifiers = modifier.map(componentMap)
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
    var raw: Any? = runCatching { this[key] }
        .onFailure { println("Error: ${it.message} - $key") }
        .getOrNull()
    // A missing key takes the default here, and a key present with null also ends at the default
    // through the fallback on the return.
    if (raw == null && !containsKey(key)) {
        raw = default
    }
    // Only a whole-string placeholder such as "{title}" is resolved. Text with braces inside it is
    // passed through as it is.
    val value: T? = if (raw is String && raw.startsWith("{") && raw.endsWith("}")) {
        val name = raw.substring(1, raw.length - 1)
        // A name containing "#" goes to the nested resolver, and any other name is a plain lookup
        // in "variables".
        val resolved = if (name.contains("#")) {
            resolveNestedVariable(this["variables"] as Map<String, Any?>, name)
        } else {
            getVariable(this["variables"] as? Map<String, Any?> ?: emptyMap(), name)
        }
        convertValue<T>(resolved)
    } else {
        convertValue<T>(raw)
    }
    // The default also passes through withVariables, so placeholders inside a default value are
    // substituted too.
    return (value ?: default)?.withVariables(this, listOf(key, "gradient")) as T
}

// Numbers are converted to the requested numeric type; anything else is a safe cast.
@Suppress("UNCHECKED_CAST")
private inline fun <reified T> convertValue(value: Any?): T? = when (T::class) {
    // Values decoded from a map often arrive as another number type. For example, a Double 14.0
    // read as Float becomes 14f, and 3.9 read as Int becomes 3.
    Float::class -> if (value is Number) value.toFloat() as T else value as? T
    Double::class -> if (value is Number) value.toDouble() as T else value as? T
    Int::class -> if (value is Number) value.toInt() as T else value as? T
    Long::class -> if (value is Number) value.toLong() as T else value as? T
    else -> value as? T
}
