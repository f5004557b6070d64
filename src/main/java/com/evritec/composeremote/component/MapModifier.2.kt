package com.evritec.composeremote.component

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.displayCutout
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.evritec.composeremote.utils.getVariable

val LocalContainerScope = compositionLocalOf<Any?> { null }

/**
 * Used when no provider supplies a value, so the system theme decides the default.
 */
val LocalDarkTheme = compositionLocalOf<Boolean> {
    RemoteTheme.system()
}

fun Map<String, Any>.paddingMap(modifier: Modifier, config: UIConfig): Modifier {
    return modifier.padding(config.dpValue)
}

fun Map<String, Any?>.baseMap(modifier: Modifier, config: UIConfig): Modifier {
    // Three entries of the resolved transform are read by index and passed to layoutTransform.
    val transform = resolveVariable("transform", "transform")
    // Steps apply in chain order. Moving size, inset, background, offset or click steps changes
    // which box each one affects.
    return modifier
        .layoutTransform(transform[0], transform[1], transform[2])
        .layoutFilter(config)
        .ifNotNull(config.dpSize.width) { m, width ->
            m.width(width)
        }
        .ifNotNull(config.dpSize.height) { m, height ->
            m.height(height)
        }
        .ifNotNull(config.minWidth) { m, minWidth ->
            m.widthIn(min = minWidth)
        }
        .ifNotNull(config.maxWidth) { m, maxWidth ->
            m.widthIn(max = maxWidth)
        }
        .ifNotNull(config.minHeight) { m, minHeight ->
            m.heightIn(min = minHeight)
        }
        .ifNotNull(config.maxHeight) { m, maxHeight ->
            m.heightIn(max = maxHeight)
        }
        .ifNotNull(config.percentage) { m, per -> m.fillMaxSize(fraction = per) }
        .ifNotNull(config.percentageWidth) { m, per -> m.fillMaxWidth(fraction = per) }
        .ifNotNull(config.percentageHeight) { m, per -> m.fillMaxHeight(fraction = per) }
        .ifNotNull(config.aspect) { m, ratio -> m.aspectRatio(ratio = ratio) }
        .insetsMap(this)
        .layoutWeight(config.weightRow, config.weightColumn)
        .ifNotNull(config.contentAlignment) { m, alignment -> m.contentAlignment(alignment = alignment) }
        .ifNotNull(config.horizontalAlign) { m, align -> m.contentAlignment(alignment = BiasAlignment(align, 0f)) }
        .ifNotNull(config.verticalAlign) { m, vertical -> m.contentAlignment(alignment = BiasAlignment(0f, vertical)) }
        .borderMap(this, config)
        .backgroundMap(this, config)
        .textStyleMap(this, config)
        .alignText(config.align)
        .offsetMap(this, config.dpOffset)
        .clickMap(this@baseMap, config.click)
        .clipMap(this, config)
        .graphicsMap(this, config)
        .ifNotNull(config.id) { m, id -> m.velocity("map" to id) }
}

internal fun Map<String, Any>.scrollMap(
    modifier: Modifier,
    config: UIConfig
): Modifier {
    return modifier
        .scroll(
            horizontal = config.horizontal,
            vertical = config.vertical,
            nest = config.nest
        )
        .snap(config.snap)
}

internal fun Map<String, Any>.percentPaddingMap(
    modifier: Modifier,
    config: UIConfig
): Modifier {
    return modifier.bozzteryPadding(
        vertical = config.vertical,
        horizontal = config.horizontal,
        start = config.start,
        top = config.top,
        end = config.end,
        bottom = config.bottom,
        percentage = config.percentage,
        scaleMode = config.scaleMode
    )
}

@Suppress("UNCHECKED_CAST")
internal fun Map<String, Any>.paddingMapAlt(
    modifier: Modifier,
    config: UIConfig
): Modifier {
    // Without custom padding the modifier is returned as is.
    val padding = config.paddingCustom ?: return modifier

    val paddingFinal = withVariables(padding, excludeKeys = listOf("padding"))

    // A missing or non-numeric side becomes 0.dp. For example, {"start": 8, "top": "x"} gives
    // start 8.dp and top 0.dp.
    val paddingValues = PaddingValues(
        start = (paddingFinal["start"] as? Number)?.toFloat()?.dp ?: 0.dp,
        top = (paddingFinal["top"] as? Number)?.toFloat()?.dp ?: 0.dp,
        end = (paddingFinal["end"] as? Number)?.toFloat()?.dp ?: 0.dp,
        bottom = (paddingFinal["bottom"] as? Number)?.toFloat()?.dp ?: 0.dp,
        horizontal = (paddingFinal["horizontal"] as? Number)?.toFloat()?.dp ?: 0.dp,
        vertical = (paddingFinal["vertical"] as? Number)?.toFloat()?.dp ?: 0.dp
    )

    return modifier.padding(paddingValues)
}

fun <T> Modifier.ifNotNull(
    value: T?,
    block: (Modifier, T) -> Modifier
): Modifier {
    // The block gets a fresh Modifier and its result is appended with then(), so it lands after
    // everything already in the chain. A null value leaves the chain unchanged.
    return if (value != null) then(block(Modifier, value)) else this
}

@Composable
@Suppress("UNCHECKED_CAST")
internal fun Modifier.insetsMap(map: Map<String, Any?>): Modifier {
    // "{name}" values are looked up in the "variables" map; names with '#' are nested lookups
    val modifierRaw = runCatching { map["modifier"] }
        .onFailure { println("Error: ${it.message} - modifier") }
        .getOrNull()
    // A value written as "{name}" is resolved from "variables" after the braces are stripped.
    // Names containing '#' use the nested lookup. Other names use a flat lookup, which falls back
    // to an empty map when "variables" is absent.
    val modifierValue = if (modifierRaw is String && modifierRaw.startsWith("{") && modifierRaw.endsWith("}")) {
        val key = modifierRaw.substring(1, modifierRaw.length - 1)
        if (key.contains("#")) {
            resolveNestedVariable(map["variables"] as Map<String, Any?>, key)
        } else {
            getVariable(map["variables"] as? Map<String, Any?> ?: emptyMap(), key)
        }
    } else {
        modifierRaw
    }
    // When "modifier" is not a map, the whole map is searched instead, so "insets" may also sit at
    // the top level.
    val paddingFinal = (modifierValue as? Map<String, Any?>)
        ?.withVariables(map, listOf("modifier", "gradient")) ?: map

    val insetsRaw = runCatching { paddingFinal["insets"] }
        .onFailure { println("Error: ${it.message} - insets") }
        .getOrNull()
    val insetsValue = if (insetsRaw is String && insetsRaw.startsWith("{") && insetsRaw.endsWith("}")) {
        val key = insetsRaw.substring(1, insetsRaw.length - 1)
        if (key.contains("#")) {
            resolveNestedVariable(paddingFinal["variables"] as Map<String, Any?>, key)
        } else {
            getVariable(paddingFinal["variables"] as? Map<String, Any?> ?: emptyMap(), key)
        }
    } else {
        insetsRaw
    }
    // Without an "insets" map there is nothing to apply, so the original modifier is returned.
    val insetsFinal = (insetsValue as? Map<String, Any?>)
        ?.withVariables(paddingFinal, listOf("insets", "gradient")) ?: return this

    val typesRaw = runCatching { insetsFinal["types"] }
        .onFailure { println("Error: ${it.message} - types") }
        .getOrNull()
    val typesValue = if (typesRaw is String && typesRaw.startsWith("{") && typesRaw.endsWith("}")) {
        val key = typesRaw.substring(1, typesRaw.length - 1)
        if (key.contains("#")) {
            resolveNestedVariable(insetsFinal["variables"] as Map<String, Any?>, key)
        } else {
            getVariable(insetsFinal["variables"] as? Map<String, Any?> ?: emptyMap(), key)
        }
    } else {
        typesRaw
    }
    val insets = (typesValue as? List<String>)?.withVariables(insetsFinal, listOf("types", "gradient"))
    // A missing, non-list or empty "types" list leaves the modifier unchanged.
    if (insets.isNullOrEmpty()) return this

    var resultModifier : Modifier = this
    // Each recognised inset becomes its own padding, in list order, so they add up. For example,
    // ["statusBars", "systemBars"] pads the top by the status bar height twice.
    insets.forEach {
        val insetsValue = when (it) {
            "ime" -> WindowInsets.ime
            "navigationBars" -> WindowInsets.navigationBars
            "statusBars" -> WindowInsets.statusBars
            "systemBars" -> WindowInsets.systemBars
            "safeDrawing" -> WindowInsets.safeDrawing
            "displayCutout" -> WindowInsets.displayCutout
            else -> null
        }
        // Unrecognised type names map to null and are skipped without error.
        insetsValue?.let {
            resultModifier = resultModifier.padding(insetsValue.asPaddingValues()) }
    }

    return resultModifier
}
