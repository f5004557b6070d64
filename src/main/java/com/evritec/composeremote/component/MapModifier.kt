package com.evritec.composeremote.component

import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.evritec.composeremote.theme.resolveColor
import com.evritec.composeremote.utils.getVariable

private val LocalContainerScope = compositionLocalOf<Any?> {
    Any()
}

private val LocalDarkTheme = compositionLocalOf<Boolean?> {
    null
}

/**
 * Reads [key] from this map, resolving "{name}" variable references, converting numbers to the
 * requested type and falling back to [default]. A non-null result is passed through withVariables.
 */
@Suppress("UNCHECKED_CAST")
private inline fun <reified T> Map<String, Any?>.readMapEntry(key: String, default: T?): Any? {
    // A failing lookup is logged and treated as null.
    val result = runCatching { this[key] }
    result.exceptionOrNull()?.let {
        println("Error: ${it.message} - $key")
    }
    var value: Any? = result.getOrNull()
    // The default applies here only for an absent key; a present key holding null keeps null until
    // the fallback below.
    if (value == null && !containsKey(key)) {
        value = default
    }

    // A string in braces refers to a variable of this map
    val resolved: Any? = if (value is String && value.startsWith("{") && value.endsWith("}")) {
        val name = value.substring(1, value.length - 1)
        if (name.contains("#")) {
            resolveNestedVariable(this["variables"] as Map<String, Any?>, name)
        } else {
            // A map without "variables" resolves against an empty map.
            val variables = this["variables"] as? Map<String, Any?>
            getVariable(variables ?: emptyMap(), name)
        }
    } else {
        value
    }

    val converted: T? = when (T::class) {
        Float::class -> if (resolved is Number) resolved.toFloat() as T else resolved as? T
        Double::class -> if (resolved is Number) resolved.toDouble() as T else resolved as? T
        // Any Number is accepted and truncated, so 8.7 becomes 8 and parsed doubles still serve as
        // Int.
        Int::class -> if (resolved is Number) resolved.toInt() as T else resolved as? T
        Long::class -> if (resolved is Number) resolved.toLong() as T else resolved as? T
        else -> resolved as? T
    }

    // A value whose type does not match, or an explicit null, also falls back to default, so
    // "cornerRadius": "8" gives 0.
    val entry = converted ?: default
    return entry?.let { withVariables(it, this, key.startsWith("gradient")) }
}

@Suppress("UNCHECKED_CAST", "LocalVariableName")
@Composable
fun Modifier.backgroundMap(
    map: Map<String, Any?>,
    isDarkMode: Boolean
): Modifier {
    // A nested "modifier" map replaces the given map when present
    val modifierMap = map.readMapEntry<Map<String, Any?>>("modifier", null) as Map<String, Any?>?

    val _mapMod = modifierMap ?: map

    // Without a background map, no background is applied.
    val unwrappedBg = _mapMod.readMapEntry<Map<String, Any?>>("background", null) as Map<String, Any?>?
        ?: return this

    // Color solid
    val color = unwrappedBg.readMapEntry<String>("color", null) as String?

    // Color gradient
    val linearGradientMap =
        unwrappedBg.readMapEntry<Map<String, Any?>>("linearGradient", null) as Map<String, Any?>?

    // Corners
    val cornerRadius = unwrappedBg.readMapEntry<Int>("cornerRadius", 0) as Int

    // A solid color wins over linearGradient when both are set.
    return when {
        color != null -> {
            this.background(
                resolveColor(color, isDarkMode),
                shape = RoundedCornerShape(cornerRadius.dp)
            )
        }

        linearGradientMap != null -> {
            val brush = createLinearGradientBrush(linearGradientMap, isDarkMode)
            // If no brush can be built, the modifier is returned unchanged.
            brush?.let {
                this.background(
                    it,
                    shape = RoundedCornerShape(cornerRadius.dp)
                )
            } ?: this
        }

        else -> this
    }
}
