/*
 * Renders a clickable button from a string-keyed map, such as one parsed from JSON. Each property
 * is read through componentValue, which substitutes `{name}` placeholders from the map's
 * "variables" entry, coerces numbers and falls back to a default. The resolved strings are then
 * mapped to colors, a shape and row arrangement, and the click sends the configured onClick string
 * to the handler from LocalClickHandler. Child maps are rendered recursively through
 * DynamicComponent.
 */
package com.evritec.composeremote.component

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import com.composeunstyled.Button as UnstyledButton
import com.evritec.composeremote.theme.resolveColor
import com.evritec.composeremote.utils.getVariable

/**
 * Reads [key] from this map, falling back to [default] when the key is absent or the value
 * has the wrong type. Values written as `{name}` are looked up in the "variables" map, and
 * numbers are converted to the requested numeric type before [withVariables] is applied.
 */
@Suppress("UNCHECKED_CAST")
private inline fun <reified T : Any> Map<String, Any?>.componentValue(key: String, default: T?): T? {
    // A failing lookup is printed and treated as null rather than aborting composition.
    var raw: Any? = runCatching { this[key] }
        .onFailure { println("Error: ${it.message} - $key") }
        .getOrNull()
    if (raw == null && !containsKey(key)) {
        raw = default
    }
    // For example, "{primary}" yields the variable name "primary", while a name containing "#"
    // goes through resolveNestedVariable instead of getVariable.
    val source: Any? = if (raw is String && raw.startsWith("{") && raw.endsWith("}")) {
        val variableName = raw.substring(1, raw.length - 1)
        if (variableName.contains("#")) {
            resolveNestedVariable(this["variables"] as? Map<String, Any?> ?: emptyMap(), variableName)
        } else {
            getVariable(this["variables"] as? Map<String, Any?> ?: emptyMap(), variableName)
        }
    } else {
        raw
    }
    // Because T is reified, a JSON Int such as 2 requested as Float becomes 2.0f. A non-numeric
    // value fails the cast, becomes null and then falls back to the default. For generic types
    // like List<Map<…>>, only the outer class is checked.
    val converted: T? = when (T::class) {
        Float::class -> if (source is Number) source.toFloat() as T else source as? T
        Double::class -> if (source is Number) source.toDouble() as T else source as? T
        Int::class -> if (source is Number) source.toInt() as T else source as? T
        Long::class -> if (source is Number) source.toLong() as T else source as? T
        else -> source as? T
    }
    // The map, the key and "gradient" are passed to withVariables on whichever value survived.
    return (converted ?: default)?.withVariables(this, listOf(key, "gradient")) as T?
}

@Suppress("UNCHECKED_CAST")
@Composable
fun Button(componentMap: Map<String, Any?>, modifier: Modifier = Modifier) {
    val onClick = componentMap.componentValue<String>("onClick", null)
    // The non-null defaults let these forced casts read a value even when the key is absent.
    val enabled = componentMap.componentValue("enabled", true) as Boolean
    val backgroundColor = componentMap.componentValue<String>("backgroundColor", null)
    val contentColor = componentMap.componentValue<String>("contentColor", null)
    val borderColor = componentMap.componentValue<String>("borderColor", null)
    val borderWidth = componentMap.componentValue("borderWidth", 0f) as Float
    val shape = componentMap.componentValue("shape", "Rectangle") as String
    val cornerRadius = componentMap.componentValue("cornerRadius", 8f) as Float
    val horizontalArrangement = componentMap.componentValue("horizontalArrangement", "Center") as String
    val verticalAlignment = componentMap.componentValue("verticalAlignment", "CenterVertically") as String

    // An absent "children" entry yields an empty list, so the button renders with no content.
    val childrenRaw = componentMap.componentValue<List<Map<String, Any>>>("children", emptyList()) as List<Map<String, Any>>

    // An absent padding map gives 16dp horizontal and 12dp vertical. A map holding only "top": 4
    // gives start 16, top 4, end 16 and bottom 12. Placeholders here resolve against the padding
    // map's own "variables" entry.
    val contentPadding = componentMap.componentValue<Map<String, Any?>>("contentPadding", null)?.let { paddingMap ->
        val start = paddingMap.componentValue("start", 16f) as Float
        val top = paddingMap.componentValue("top", 12f) as Float
        val end = paddingMap.componentValue("end", 16f) as Float
        val bottom = paddingMap.componentValue("bottom", 12f) as Float
        PaddingValues(start = start.dp, top = top.dp, end = end.dp, bottom = bottom.dp)
    } ?: PaddingValues(horizontal = 16.dp, vertical = 12.dp)

    val isDark = isDarkTheme()
    // An absent color becomes Color.Unspecified rather than a fixed fallback.
    val resolvedBackgroundColor = backgroundColor?.resolveColor(isDark) ?: androidx.compose.ui.graphics.Color.Unspecified
    val resolvedContentColor = contentColor?.resolveColor(isDark) ?: androidx.compose.ui.graphics.Color.Unspecified
    val resolvedBorderColor = borderColor?.resolveColor(isDark) ?: androidx.compose.ui.graphics.Color.Unspecified

    // cornerRadius is used only for "RoundedCorner"; any unrecognized name draws a rectangle.
    val shapeComponent: androidx.compose.ui.graphics.Shape = when (shape) {
        "Circle" -> CircleShape
        "RoundedCorner" -> RoundedCornerShape(cornerRadius.dp)
        else -> RectangleShape
    }

    // Any unrecognized value centers the children.
    val hArrangement = when (horizontalArrangement) {
        "Start" -> Arrangement.Start
        "End" -> Arrangement.End
        "SpaceBetween" -> Arrangement.SpaceBetween
        "SpaceAround" -> Arrangement.SpaceAround
        "SpaceEvenly" -> Arrangement.SpaceEvenly
        else -> Arrangement.Center
    }

    // Any unrecognized value centers the children vertically.
    val vAlignment = when (verticalAlignment) {
        "Top" -> Alignment.Top
        "Bottom" -> Alignment.Bottom
        else -> Alignment.CenterVertically
    }

    // The interaction source is remembered so that press state survives recomposition.
    val interactionSource = remember { MutableInteractionSource() }
    // When onClick is absent, a click on an enabled button does nothing.
    val onClickHandler = LocalClickHandler.current

    UnstyledButton(
        onClick = {
            onClick?.let { onClickHandler(it) }
        },
        enabled = enabled,
        shape = shapeComponent,
        backgroundColor = resolvedBackgroundColor,
        contentColor = resolvedContentColor,
        contentPadding = contentPadding,
        borderColor = resolvedBorderColor,
        borderWidth = borderWidth.dp,
        modifier = modifier.map(componentMap),
        role = Role.Button,
        indication = LocalIndication.current,
        interactionSource = interactionSource,
        horizontalArrangement = hArrangement,
        verticalAlignment = vAlignment
    ) {
        // Children are composed in list order inside the button's row.
        childrenRaw.forEach { child ->
            DynamicComponent(child)
        }
    }
}
