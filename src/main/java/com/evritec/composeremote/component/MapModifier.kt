/*
 * Turns loosely typed maps from a remote layout description into Compose Modifier chains for
 * padding, percent padding, size and alignment, weights, window insets, solid or gradient
 * backgrounds and scrolling. Most reads follow the same steps. Each key is fetched inside
 * runCatching and any failure is printed. A string written as "{name}" is looked up in the map's
 * "variables" entry, with names containing '#' going to resolveNestedVariable and others to
 * getVariable. Numbers are converted to the wanted type and the result is passed through
 * withVariables. Several readers look first in a nested "modifier" map and use the outer map when
 * it is absent.
 */
package com.evritec.composeremote.component

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.unit.dp
import com.evritec.composeremote.theme.resolveColor
import com.evritec.composeremote.utils.getVariable
import kotlin.reflect.KClass

/**
 * Reads [key] from this map, resolving "{name}" variable references, converting numbers to the
 * requested type and falling back to [default]. A non-null result is passed through withVariables.
 */
@Suppress("UNCHECKED_CAST")
private inline fun <reified T> Map<String, Any?>.readMapEntry(key: String, default: T?): Any? {
    // A failing lookup is printed together with the key and then treated as a null value, so the
    // read goes on instead of throwing.
    val result = runCatching { this[key] }
    result.exceptionOrNull()?.let {
        println("Error: ${it.message} - $key")
    }
    var value: Any? = result.getOrNull()
    // At this step the default is used only when the key is absent. A key stored with null stays
    // null here, but the final fallback below still replaces a null result with the default.
    if (value == null && !containsKey(key)) {
        value = default
    }

    // A string in braces refers to a variable of this map
    val resolved: Any? = if (value is String && value.startsWith("{") && value.endsWith("}")) {
        // Stripping the braces turns "{radius}" into the name radius. A name containing '#' goes
        // to resolveNestedVariable and any other name goes to getVariable. Both search the
        // "variables" entry, or an empty map when that entry is missing or is not a map.
        val name = value.substring(1, value.length - 1)
        if (name.contains("#")) {
            resolveNestedVariable(this["variables"] as? Map<String, Any?> ?: emptyMap(), name)
        } else {
            val variables = this["variables"] as? Map<String, Any?>
            getVariable(variables ?: emptyMap(), name)
        }
    } else {
        value
    }

    // T is reified, so the branch is picked from the type requested at each call site. A number is
    // converted: a cornerRadius of 12.0 read as Int gives 12, and 12.9 gives 12 because the
    // fraction is truncated. Any other value is kept only if it already has type T and otherwise
    // becomes null.
    val converted: T? = when (T::class) {
        Float::class -> if (resolved is Number) resolved.toFloat() as T else resolved as? T
        Double::class -> if (resolved is Number) resolved.toDouble() as T else resolved as? T
        Int::class -> if (resolved is Number) resolved.toInt() as T else resolved as? T
        Long::class -> if (resolved is Number) resolved.toLong() as T else resolved as? T
        else -> resolved as? T
    }

    // A null or wrongly typed result falls back to the default. withVariables receives this map
    // and a flag that is true only for keys starting with "gradient". When the entry is null,
    // withVariables is skipped and null is returned.
    val entry = converted ?: default
    return entry?.let { withVariables(it, this, key.startsWith("gradient")) }
}

/**
 * Adds a background from the "background" map. That map is read from the nested "modifier" map
 * when one exists, otherwise from [map]. A "color" string wins over a "linearGradient" map, and
 * both use the same rounded shape from "cornerRadius", which defaults to 0 dp. The receiver is
 * returned unchanged when there is no background map, when it has neither a color nor a gradient,
 * or when the gradient yields no brush.
 */
@Suppress("UNCHECKED_CAST", "LocalVariableName")
@Composable
fun Modifier.backgroundMap(
    map: Map<String, Any?>,
    isDarkMode: Boolean
): Modifier {
    // A nested "modifier" map replaces the given map when present
    val modifierMap = map.readMapEntry<Map<String, Any?>>("modifier", null) as Map<String, Any?>?

    val _mapMod = modifierMap ?: map

    // The elvis return ends the function before anything is drawn, so an element without a
    // "background" entry gets no extra modifier.
    val unwrappedBg = _mapMod.readMapEntry<Map<String, Any?>>("background", null) as Map<String, Any?>?
        ?: return this

    // Color solid
    val color = unwrappedBg.readMapEntry<String>("color", null) as String?

    // Color gradient
    val linearGradientMap =
        unwrappedBg.readMapEntry<Map<String, Any?>>("linearGradient", null) as Map<String, Any?>?

    // Corners
    val cornerRadius = unwrappedBg.readMapEntry<Int>("cornerRadius", 0) as Int

    // The order of the branches sets the precedence. For example, {"color": "#FFF",
    // "linearGradient": {...}, "cornerRadius": 8} draws the solid color in an 8 dp rounded
    // rectangle and ignores the gradient completely.
    return when {
        color != null -> {
            this.background(
                resolveColor(color, isDarkMode),
                shape = RoundedCornerShape(cornerRadius.dp)
            )
        }

        linearGradientMap != null -> {
            // createLinearGradientBrush returns null when no usable color stop remains or when any
            // step of its parsing throws. The elvis below then keeps the receiver without a
            // background.
            val brush = createLinearGradientBrush(linearGradientMap, isDarkMode)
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

/**
 * Holds the layout scope of the enclosing container and is null by default. weightMap applies a
 * weight only when this value is a RowScope or a ColumnScope. Elements outside such a container
 * therefore ignore their "weight" entry.
 */
val LocalContainerScope = compositionLocalOf<Any?> { null }

/**
 * Applies config.dpValue as padding on all sides. The map receiver is never read here.
 */
fun Map<String, Any>.paddingMap(modifier: Modifier, config: UIConfig): Modifier {
    return modifier.padding(config.dpValue)
}

/**
 * Builds the main modifier chain from config and this map in a fixed order. The order is: layout
 * transform and filter, explicit sizes and size bounds, fractional fills and aspect ratio, window
 * insets, weight, the three alignments, border, background, text style and alignment, offset,
 * click handling, clipping, graphics settings and finally the id. Each ifNotNull step is skipped
 * when its config value is null. Compose modifiers wrap the ones after them, so the inset padding
 * lies outside the border and the background.
 */
@Composable
fun Map<String, Any?>.baseMap(modifier: Modifier, config: UIConfig): Modifier {
    // Indexes 0, 1 and 2 of the resolved transform are passed to layoutTransform in that order.
    val transform = resolveVariable("transform", "transform")
    // The chain starts from the caller's modifier, so whatever that modifier already holds wraps
    // all of these steps. Minimum and maximum bounds each get their own widthIn or heightIn call,
    // with the other side of the bound left open.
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
        .backgroundMap(this, isDarkTheme())
        .textStyleMap(this, config)
        .alignText(config.align)
        .offsetMap(this, config.dpOffset)
        .clickMap(this@baseMap, config.click)
        .clipMap(this, config)
        .graphicsMap(this, config)
        .ifNotNull(config.id) { m, id -> m.velocity("map" to id) }
}

/**
 * Forwards the horizontal, vertical and nest settings of config to scroll, then adds snap with
 * config.snap. The map receiver is not read.
 */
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

/**
 * Forwards the side, axis and percentage settings of config, together with its scaleMode, to
 * bozzteryPadding. The map receiver is not read.
 */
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

/**
 * Builds a single PaddingValues from config.paddingCustom and returns the modifier unchanged when
 * that value is null. Axis values are added to the matching sides, and a missing or non-numeric
 * entry counts as 0 dp. Example: {"horizontal": 8, "start": 4, "top": 2} gives 12 dp at the start,
 * 8 dp at the end, 2 dp at the top and 0 dp at the bottom.
 */
@Suppress("UNCHECKED_CAST")
internal fun Map<String, Any>.paddingMapAlt(
    modifier: Modifier,
    config: UIConfig
): Modifier {
    val padding = config.paddingCustom ?: return modifier

    // withVariables receives the padding map with "padding" in its exclusion list. The sides are
    // read from its result, not from the raw map.
    val paddingFinal = withVariables(padding, excludeKeys = listOf("padding"))

    val horizontal = (paddingFinal["horizontal"] as? Number)?.toFloat()?.dp ?: 0.dp
    val vertical = (paddingFinal["vertical"] as? Number)?.toFloat()?.dp ?: 0.dp
    val paddingValues = PaddingValues(
        start = ((paddingFinal["start"] as? Number)?.toFloat()?.dp ?: 0.dp) + horizontal,
        top = ((paddingFinal["top"] as? Number)?.toFloat()?.dp ?: 0.dp) + vertical,
        end = ((paddingFinal["end"] as? Number)?.toFloat()?.dp ?: 0.dp) + horizontal,
        bottom = ((paddingFinal["bottom"] as? Number)?.toFloat()?.dp ?: 0.dp) + vertical
    )

    return modifier.padding(paddingValues)
}

/**
 * Runs block only when the value is non-null. The block receives the empty Modifier rather than
 * the receiver, and its result is appended with then, so each call adds after the chain built so
 * far. A null value returns the receiver unchanged.
 */
fun <T> Modifier.ifNotNull(
    value: T?,
    block: (Modifier, T) -> Modifier
): Modifier {
    // Example: this.ifNotNull(8) { m, v -> m.padding(v.dp) } gives
    // this.then(Modifier.padding(8.dp)), which is the same chain as this.padding(8.dp).
    return if (value != null) then(block(Modifier, value)) else this
}

/**
 * Adds padding for window insets named in three nested levels. The first level is the "modifier"
 * entry, or the map itself when that entry is not a map. The second is its "insets" map, and the
 * third is that map's "types" list of strings. Any level may be a "{name}" reference to its own
 * "variables" entry, and each level passes through withVariables with its parent as context. The
 * function is composable because the WindowInsets getters and asPaddingValues read from
 * composition.
 */
@Composable
@Suppress("UNCHECKED_CAST")
internal fun Modifier.insetsMap(map: Map<String, Any?>): Modifier {
    // "{name}" values are looked up in the "variables" map; names with '#' are nested lookups
    val modifierRaw = runCatching { map["modifier"] }
        .onFailure { println("Error: ${it.message} - modifier") }
        .getOrNull()
    val modifierValue = if (modifierRaw is String && modifierRaw.startsWith("{") && modifierRaw.endsWith("}")) {
        val key = modifierRaw.substring(1, modifierRaw.length - 1)
        if (key.contains("#")) {
            resolveNestedVariable(map["variables"] as? Map<String, Any?> ?: emptyMap(), key)
        } else {
            getVariable(map["variables"] as? Map<String, Any?> ?: emptyMap(), key)
        }
    } else {
        modifierRaw
    }
    // When the modifier value is not a map, the outer map is used directly, so "insets" may sit at
    // either level.
    val paddingFinal = (modifierValue as? Map<String, Any?>)
        ?.withVariables(map, listOf("modifier", "gradient")) ?: map

    // The "insets" lookup and any reference it holds are resolved against paddingFinal, the map
    // chosen above, and that map's own "variables".
    val insetsRaw = runCatching { paddingFinal["insets"] }
        .onFailure { println("Error: ${it.message} - insets") }
        .getOrNull()
    val insetsValue = if (insetsRaw is String && insetsRaw.startsWith("{") && insetsRaw.endsWith("}")) {
        val key = insetsRaw.substring(1, insetsRaw.length - 1)
        if (key.contains("#")) {
            resolveNestedVariable(paddingFinal["variables"] as? Map<String, Any?> ?: emptyMap(), key)
        } else {
            getVariable(paddingFinal["variables"] as? Map<String, Any?> ?: emptyMap(), key)
        }
    } else {
        insetsRaw
    }
    // A missing "insets" value, or one that is not a map, ends the function here with the receiver
    // unchanged.
    val insetsFinal = (insetsValue as? Map<String, Any?>)
        ?.withVariables(paddingFinal, listOf("insets", "gradient")) ?: return this

    // The "types" list and any reference in it are resolved against the insets map's own
    // "variables" entry.
    val typesRaw = runCatching { insetsFinal["types"] }
        .onFailure { println("Error: ${it.message} - types") }
        .getOrNull()
    val typesValue = if (typesRaw is String && typesRaw.startsWith("{") && typesRaw.endsWith("}")) {
        val key = typesRaw.substring(1, typesRaw.length - 1)
        if (key.contains("#")) {
            resolveNestedVariable(insetsFinal["variables"] as? Map<String, Any?> ?: emptyMap(), key)
        } else {
            getVariable(insetsFinal["variables"] as? Map<String, Any?> ?: emptyMap(), key)
        }
    } else {
        typesRaw
    }
    // The cast to a list of strings is unchecked. A value that is not a List gives null, and a
    // null or empty list returns the receiver unchanged.
    val insets = (typesValue as? List<String>)?.withVariables(insetsFinal, listOf("types", "gradient"))
    if (insets.isNullOrEmpty()) return this

    var resultModifier : Modifier = this
    // Names must match exactly, including case, and unknown names are skipped. Each match appends
    // its own padding in list order, so overlapping sets add up. For example, ["statusBars",
    // "systemBars"] pads the top by the status bar height twice.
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
        insetsValue?.let {
            resultModifier = resultModifier.padding(insetsValue.asPaddingValues()) }
    }

    return resultModifier
}

/**
 * Dark theme flag read from the nearest provider in composition. Null means no provider set a
 * value.
 */
internal val LocalDarkTheme: ProvidableCompositionLocal<Boolean?> =
    compositionLocalOf { null }

// Falls back to light theme when no value was provided
@Composable
fun isDarkTheme(): Boolean = LocalDarkTheme.current ?: false

// ─── Map → Modifier ──────────────────────────────────────────────────────────

/** Apply all remote modifier declarations in [map]. Includes base map, weight, background and insets. */
@Composable
fun Modifier.map(
    map: Map<String, Any?>,
    darkTheme: Boolean = isDarkTheme(),
): Modifier {
    // Resolve screen dimensions — used by baseMap
    val windowInfo = LocalWindowInfo.current
    // Screen dimensions are taken from the window container through LocalWindowInfo, not from the
    // layout constraints of the element.
    val density = LocalDensity.current
    // containerSize is in pixels. Converting with the density and truncating gives whole dp: a
    // width of 1080 px at density 2.625 is 411.43 dp and becomes 411.
    val screenWidthDp = with(density) { windowInfo.containerSize.width.toDp() }.value.toInt()
    val screenHeightDp = with(density) { windowInfo.containerSize.height.toDp() }.value.toInt()

    // The steps run in this order: baseMap with the screen size, then weight, background and
    // insets, each wrapping the result of the step before. The cast for weightMap is unchecked for
    // the type arguments, so a map holding null values passes it.
    val m1 = baseMap(this, map, screenWidthDp, screenHeightDp)
    val m2 = m1.weightMap(map as Map<String, Any>)
    val m3 = m2.backgroundMap(map, darkTheme)
    val m4 = m3.insetsMap(map)

    return m4
}

/**
 * Each of these private helpers applies one padding call, taking the Int as dp.
 */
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
 * Fills the full width only when enabled is true; false returns the receiver unchanged.
 * fillMaxHeightMap below does the same for height.
 */
fun Modifier.fillMaxWidthMap(enabled: Boolean = true) =
    if (enabled) this.fillMaxWidth(1f) else this

fun Modifier.fillMaxHeightMap(enabled: Boolean = true) =
    if (enabled) this.fillMaxHeight(1f) else this

/**
 * Parses a hex color into a Color, with or without a leading '#', in 3, 4, 6 or 8 digit form.
 * Short forms double each digit, so "#1A2" becomes FF11AA22 and "#81A2" becomes 8811AA22. Any
 * other length returns null. A character that is not a hex digit makes toLong throw, which is
 * caught and also returns null.
 */
fun parseColor(colorStr: String): Color? {
    return try {
        var cleanColor = colorStr
        if (cleanColor.startsWith("#")) {
            cleanColor = cleanColor.substring(1)
        }

        when (cleanColor.length) {
            3 -> {
                // #RGB -> #FF RR GG BB
                val r = "${cleanColor[0]}${cleanColor[0]}"
                val g = "${cleanColor[1]}${cleanColor[1]}"
                val b = "${cleanColor[2]}${cleanColor[2]}"
                val hex = "FF$r$g$b"
                // Color(Long) reads the value as 0xAARRGGBB, so the alpha byte must come first in
                // the eight hex digits.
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

/**
 * Applies a layout weight taken from "weight". The value is read from the nested "modifier" map
 * when that entry resolves to a map, otherwise from [map]. The value must be numeric, and a
 * missing or non-numeric value adds nothing. A weight is only built when LocalContainerScope holds
 * a RowScope or ColumnScope, using that scope's weight. In every other case the receiver is
 * returned as it is.
 */
@Composable
fun Modifier.weightMap(map: Map<String, Any>): Modifier {
    val mInner = runCatching { map["modifier"] }
        .onFailure { e -> println("Error: ${e.message} - modifier") }
        .getOrNull()

    // A "{name}" string refers to a layout variable
    val mValue = if (mInner is String && mInner.startsWith("{") && mInner.endsWith("}")) {
        val variableName = mInner.substring(1, mInner.length - 1)
        val resolved = if (variableName.contains("#")) {
            resolveNestedVariable(map["variables"] as? Map<String, Any?> ?: emptyMap(), variableName)
        } else {
            getVariable(map["variables"] as? Map<String, Any?> ?: emptyMap(), variableName)
        }
        // A reference that resolves to something other than a map gives null, and the outer map is
        // then used below.
        resolved as? Map<String, Any>
    } else {
        mInner as? Map<String, Any>
    }

    // The flag expression compares two constant strings and is always false here.
    val m = mValue?.withVariables(map, "modifier".startsWith("gradient")) ?: map

    val weightInner =
        runCatching { m["weight"] }.onFailure { e -> println("Error: ${e.message} - weight") }
            .getOrNull()

    val weightValue = if (weightInner is String && weightInner.startsWith("{") && weightInner.endsWith("}")) {
        val variableName = weightInner.substring(1, weightInner.length - 1)
        val resolved = if (variableName.contains("#")) {
            resolveNestedVariable(m["variables"] as? Map<String, Any?> ?: emptyMap(), variableName)
        } else {
            getVariable(m["variables"] as? Map<String, Any?> ?: emptyMap(), variableName)
        }
        // A numeric weight is turned into a Float, so 2 and 2.0 both give 2f. A string such as "2"
        // is not parsed and gives null.
        if (resolved is Number) resolved.toFloat() else resolved as? Float
    } else {
        if (weightInner is Number) weightInner.toFloat() else weightInner as? Float
    }

    val weight = weightValue?.withVariables(m, "weight".startsWith("gradient"))

    val weightModifier = weight?.let {
        // The composition local is read only after a weight was found. A null scope, or any scope
        // type other than RowScope or ColumnScope, yields no weight modifier. Compose's weight
        // accepts only values greater than zero.
        val scope = LocalContainerScope.current
        val ws = when (scope) {
            is RowScope -> {
                // weight is a member extension of RowScope and ColumnScope, so it can only be
                // called with one of them as the receiver. That is why it is called inside
                // scope.run.
                scope.run {
                    Modifier.weight(it)
                }
            }

            is ColumnScope -> {
                scope.run {
                    Modifier.weight(it)
                }
            }

            else -> null
        }
        ws
    } ?: Modifier

    // When no weight applies, weightModifier is the empty Modifier, and then returns the receiver
    // unchanged.
    return this.then(weightModifier)
}

/**
 * This helper and the two below apply the matching fill modifier only when the flag is true, and
 * return the receiver otherwise.
 */
private fun Modifier.applyFillMaxHeight(fillMaxHeight: Boolean): Modifier {
    return if (fillMaxHeight) this.fillMaxHeight() else this
}

private fun Modifier.applyFillMaxWidth(fillMaxWidth: Boolean): Modifier {
    return if (fillMaxWidth) this.fillMaxWidth() else this
}

private fun Modifier.applyFillMaxSize(fillMaxSize: Boolean): Modifier {
    return if (fillMaxSize) this.fillMaxSize() else this
}

/**
 * Delegates to the Modifier overload of percentPaddingMap, so percentages are taken of the screen
 * size given here in dp.
 */
private fun Modifier.percentPaddingModifier(screenWidthDp: Int, screenHeightDp: Int, paddingMap: Map<String, Any>): Modifier {
    return percentPaddingMap(paddingMap, screenWidthDp, screenHeightDp)
}

/**
 * Delegates to the Modifier overload of paddingMap, which reads each side from the map.
 */
private fun Modifier.paddingMapModifier(paddingMap: Map<String, Any>): Modifier {
    return paddingMap(paddingMap)
}

/**
 * Sets width and height to the same dp value.
 */
private fun Modifier.applyBaseMapSize(sizeDp: Int): Modifier {
    return this.size(sizeDp.dp)
}

private fun Modifier.baseMapHeight(heightDp: Int): Modifier {
    return height(heightDp.dp)
}

@Suppress("UnusedPrivateMember")
private fun Modifier.baseMapWidth(widthDp: Int): Modifier {
    return width(widthDp.dp)
}

/**
 * Builds a linear gradient Brush from "colorStops", "start" and "end" in [gradientMap]. Each of
 * these, and each stop's "position" and "color", may be a literal or a "{name}" reference to its
 * own map's "variables", and each is passed through withVariables. The result is null when no
 * usable stop remains or when any step throws, since the outer try catches every Throwable.
 * Example: stops [{"position": 0, "color": "#000"}, {"position": 1, "color": "#FFF"}] with no
 * start or end run from black at the top left to white at the bottom right.
 */
@Composable
fun createLinearGradientBrush(gradientMap: Map<String, Any?>, isDarkTheme: Boolean): Brush? {
    return try {
        val colorStops = try {
            val retrieved = gradientMap["colorStops"]
            // A lookup failure is printed and treated as no value. A missing key and a stored null
            // both give null.
            if (retrieved == null && !gradientMap.containsKey("colorStops")) null else retrieved
        } catch (e: Throwable) {
            println("Error: ${e.message} - colorStops")
            null
        }

        var colorStopsList = if (colorStops is String && colorStops.startsWith("{") && colorStops.endsWith(
                "}"
            )
        ) {
            val cleanKey = colorStops.substring(1, colorStops.lastIndex)
            val resolvedColorStops = if (cleanKey.contains("#")) {
                // For '#' names the "variables" entry is cast without a fallback, so a missing or
                // non-map entry throws here and the outer catch returns null. Plain names fall
                // back to an empty map instead.
                val vars = gradientMap["variables"] as Map<String, Any?>
                vars.resolveNestedVariable(cleanKey)
            } else {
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
            val reifiedVar: Any? = when (List::class as KClass<*>) {
                Float::class -> if (colorStops is Number) colorStops.toFloat() else if (colorStops is List<*>) colorStops else null
                Double::class -> if (colorStops is Number) colorStops.toDouble() else if (colorStops is List<*>) colorStops else null
                Int::class -> if (colorStops is Number) colorStops.toInt() else if (colorStops is List<*>) colorStops else null
                Long::class -> if (colorStops is Number) colorStops.toLong() else if (colorStops is List<*>) colorStops else null
                else -> if (colorStops is List<*>) colorStops else null
            }
            reifiedVar as List<*>?
        }

        // A null list skips withVariables and later leaves colorStopsArray null, so no brush is
        // created.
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
            // The compared class is Map, so again only the else branch can match, and the value is
            // kept only when it is a map. A missing or unusable start leaves startMap null.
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

        // Every stop must be a map, because the cast throws for any other element, including null,
        // and the outer catch then makes the whole brush null. A stop that lacks a usable position
        // or color is dropped by mapNotNull, and the other stops are kept.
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
                    // References inside a stop are resolved against that stop's own "variables"
                    // entry, not the gradient's.
                    val vars = it["variables"] as Map<String, Any?>
                    vars.resolveNestedVariable(cleanKey)
                } else {
                    val vars = it["variables"] as? Map<String, Any?>
                    (vars ?: emptyMap()).getVariable(cleanKey)
                }
                // The compared class is Number, so only the else branch applies and any Number is
                // kept as it is. The conversion to Float happens when the pair is built.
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
                // Only a String color survives this step. A number given as a color gives null,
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

            // Compose treats each position as a fraction of the distance from start to end, so 0.5
            // is the midpoint. resolveColor turns the color string into a Color for the current
            // theme flag.
            if (positionResolved != null && colorResolved != null) {
                positionResolved.toFloat() to colorResolved.resolveColor(isDarkTheme)
            } else {
                null
            }
        }?.toTypedArray()

        // Offsets are in pixels of the drawn area. A missing start map, or a non-numeric x or y,
        // gives 0, so the start defaults to the top left corner.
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
        // A missing end coordinate becomes positive infinity, which Compose's linear gradient
        // replaces with the width or height of the drawn area. An end of only {"y": 200} therefore
        // runs to the right edge at 200 px down.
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
        // An empty or null stop array leaves the brush null, so backgroundMap draws nothing for
        // the gradient.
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

// Turns a padding map into modifiers, one side at a time, resolving "{...}" variable
// references along the way.
fun Modifier.paddingMap(
    paddingMap: Map<String, Any?>
): Modifier {
    // A failing lookup is printed and gives null. The elvis branch yields null whether or not the
    // key exists, so a missing key and a stored null are treated alike and that side is skipped.
    val safeAllValue = kotlin.runCatching {
        paddingMap["all"]
    }.onFailure {
        println("Error: ${it.message} - all")
    }.getOrNull() ?: if (paddingMap.containsKey("all")) null else null
    // The target class is fixed to Int, so only the Int branch below runs. A Number is truncated
    // to Int (8.9 gives 8), and any other value that is not already an Int gives null. The same
    // holds for every side below.
    val typeKotlinAll: KClass<*> = Int::class
    val allDp = safeAllValue?.let { allValue ->
        val resultResolveAll = if (allValue is String && allValue.startsWith("{") && allValue.endsWith("}")) {
            val innerString = allValue.substring(1, allValue.length - 1)
            if (innerString.contains("#")) {
                resolveNestedVariable(paddingMap["variables"] as? Map<String, Any?> ?: emptyMap(), innerString)
            } else {
                val variablesScope = paddingMap["variables"] as? Map<String, Any>
                getVariable(variablesScope ?: emptyMap(), innerString)
            }
        } else {
            allValue
        }
        when (typeKotlinAll) {
            Float::class -> if (resultResolveAll is Number) resultResolveAll.toFloat() as Int else resultResolveAll as? Int
            Double::class -> if (resultResolveAll is Number) resultResolveAll.toDouble() as Int else resultResolveAll as? Int
            Int::class -> if (resultResolveAll is Number) resultResolveAll.toInt() else resultResolveAll as? Int
            Long::class -> if (resultResolveAll is Number) resultResolveAll.toLong() as Int else resultResolveAll as? Int
            else -> resultResolveAll as? Int
        }
    }?.withVariables(paddingMap, "all".startsWith("gradient"))
    // Each remaining side repeats the same read, resolve and Int conversion steps with its own key
    // and the same "variables" entry.
    val safeHorizontalValue = kotlin.runCatching {
        paddingMap["horizontal"]
    }.onFailure {
        println("Error: ${it.message} - horizontal")
    }.getOrNull() ?: if (paddingMap.containsKey("horizontal")) null else null
    val typeKotlinHorizontal: KClass<*> = Int::class
    val horizontalDp = safeHorizontalValue?.let { horizontalValue ->
        val resultResolveHorizontal = if (horizontalValue is String && horizontalValue.startsWith("{") && horizontalValue.endsWith("}")) {
            val innerString = horizontalValue.substring(1, horizontalValue.length - 1)
            if (innerString.contains("#")) {
                resolveNestedVariable(paddingMap["variables"] as? Map<String, Any?> ?: emptyMap(), innerString)
            } else {
                val variablesScope = paddingMap["variables"] as? Map<String, Any>
                getVariable(variablesScope ?: emptyMap(), innerString)
            }
        } else {
            horizontalValue
        }
        when (typeKotlinHorizontal) {
            Float::class -> if (resultResolveHorizontal is Number) resultResolveHorizontal.toFloat() as Int else resultResolveHorizontal as? Int
            Double::class -> if (resultResolveHorizontal is Number) resultResolveHorizontal.toDouble() as Int else resultResolveHorizontal as? Int
            Int::class -> if (resultResolveHorizontal is Number) resultResolveHorizontal.toInt() else resultResolveHorizontal as? Int
            Long::class -> if (resultResolveHorizontal is Number) resultResolveHorizontal.toLong() as Int else resultResolveHorizontal as? Int
            else -> resultResolveHorizontal as? Int
        }
    }?.withVariables(paddingMap, "horizontal".startsWith("gradient"))
    val safeVerticalValue = kotlin.runCatching {
        paddingMap["vertical"]
    }.onFailure {
        println("Error: ${it.message} - vertical")
    }.getOrNull() ?: if (paddingMap.containsKey("vertical")) null else null
    val typeKotlinVertical: KClass<*> = Int::class
    val verticalDp = safeVerticalValue?.let { verticalValue ->
        val resultResolveVertical = if (verticalValue is String && verticalValue.startsWith("{") && verticalValue.endsWith("}")) {
            val innerString = verticalValue.substring(1, verticalValue.length - 1)
            if (innerString.contains("#")) {
                resolveNestedVariable(paddingMap["variables"] as? Map<String, Any?> ?: emptyMap(), innerString)
            } else {
                val variablesScope = paddingMap["variables"] as? Map<String, Any>
                getVariable(variablesScope ?: emptyMap(), innerString)
            }
        } else {
            verticalValue
        }
        when (typeKotlinVertical) {
            Float::class -> if (resultResolveVertical is Number) resultResolveVertical.toFloat() as Int else resultResolveVertical as? Int
            Double::class -> if (resultResolveVertical is Number) resultResolveVertical.toDouble() as Int else resultResolveVertical as? Int
            Int::class -> if (resultResolveVertical is Number) resultResolveVertical.toInt() else resultResolveVertical as? Int
            Long::class -> if (resultResolveVertical is Number) resultResolveVertical.toLong() as Int else resultResolveVertical as? Int
            else -> resultResolveVertical as? Int
        }
    }?.withVariables(paddingMap, "vertical".startsWith("gradient"))
    val safeStartValue = kotlin.runCatching {
        paddingMap["start"]
    }.onFailure {
        println("Error: ${it.message} - start")
    }.getOrNull() ?: if (paddingMap.containsKey("start")) null else null
    val typeKotlinStart: KClass<*> = Int::class
    val startDp = safeStartValue?.let { startValue ->
        val resultResolveStart = if (startValue is String && startValue.startsWith("{") && startValue.endsWith("}")) {
            val innerString = startValue.substring(1, startValue.length - 1)
            if (innerString.contains("#")) {
                resolveNestedVariable(paddingMap["variables"] as? Map<String, Any?> ?: emptyMap(), innerString)
            } else {
                val variablesScope = paddingMap["variables"] as? Map<String, Any>
                getVariable(variablesScope ?: emptyMap(), innerString)
            }
        } else {
            startValue
        }
        when (typeKotlinStart) {
            Float::class -> if (resultResolveStart is Number) resultResolveStart.toFloat() as Int else resultResolveStart as? Int
            Double::class -> if (resultResolveStart is Number) resultResolveStart.toDouble() as Int else resultResolveStart as? Int
            Int::class -> if (resultResolveStart is Number) resultResolveStart.toInt() else resultResolveStart as? Int
            Long::class -> if (resultResolveStart is Number) resultResolveStart.toLong() as Int else resultResolveStart as? Int
            else -> resultResolveStart as? Int
        }
    }?.withVariables(paddingMap, "start".startsWith("gradient"))
    val safeTopValue = kotlin.runCatching {
        paddingMap["top"]
    }.onFailure {
        println("Error: ${it.message} - top")
    }.getOrNull() ?: if (paddingMap.containsKey("top")) null else null
    val typeKotlinTop: KClass<*> = Int::class
    val topDp = safeTopValue?.let { topValue ->
        val resultResolveTop = if (topValue is String && topValue.startsWith("{") && topValue.endsWith("}")) {
            val innerString = topValue.substring(1, topValue.length - 1)
            if (innerString.contains("#")) {
                resolveNestedVariable(paddingMap["variables"] as? Map<String, Any?> ?: emptyMap(), innerString)
            } else {
                val variablesScope = paddingMap["variables"] as? Map<String, Any>
                getVariable(variablesScope ?: emptyMap(), innerString)
            }
        } else {
            topValue
        }
        when (typeKotlinTop) {
            Float::class -> if (resultResolveTop is Number) resultResolveTop.toFloat() as Int else resultResolveTop as? Int
            Double::class -> if (resultResolveTop is Number) resultResolveTop.toDouble() as Int else resultResolveTop as? Int
            Int::class -> if (resultResolveTop is Number) resultResolveTop.toInt() else resultResolveTop as? Int
            Long::class -> if (resultResolveTop is Number) resultResolveTop.toLong() as Int else resultResolveTop as? Int
            else -> resultResolveTop as? Int
        }
    }?.withVariables(paddingMap, "top".startsWith("gradient"))
    val safeEndValue = kotlin.runCatching {
        paddingMap["end"]
    }.onFailure {
        println("Error: ${it.message} - end")
    }.getOrNull() ?: if (paddingMap.containsKey("end")) null else null
    val typeKotlinEnd: KClass<*> = Int::class
    val endDp = safeEndValue?.let { endValue ->
        val resultResolveEnd = if (endValue is String && endValue.startsWith("{") && endValue.endsWith("}")) {
            val innerString = endValue.substring(1, endValue.length - 1)
            if (innerString.contains("#")) {
                resolveNestedVariable(paddingMap["variables"] as? Map<String, Any?> ?: emptyMap(), innerString)
            } else {
                val variablesScope = paddingMap["variables"] as? Map<String, Any>
                getVariable(variablesScope ?: emptyMap(), innerString)
            }
        } else {
            endValue
        }
        when (typeKotlinEnd) {
            Float::class -> if (resultResolveEnd is Number) resultResolveEnd.toFloat() as Int else resultResolveEnd as? Int
            Double::class -> if (resultResolveEnd is Number) resultResolveEnd.toDouble() as Int else resultResolveEnd as? Int
            Int::class -> if (resultResolveEnd is Number) resultResolveEnd.toInt() else resultResolveEnd as? Int
            Long::class -> if (resultResolveEnd is Number) resultResolveEnd.toLong() as Int else resultResolveEnd as? Int
            else -> resultResolveEnd as? Int
        }
    }?.withVariables(paddingMap, "end".startsWith("gradient"))
    val safeBottomValue = kotlin.runCatching {
        paddingMap["bottom"]
    }.onFailure {
        println("Error: ${it.message} - bottom")
    }.getOrNull() ?: if (paddingMap.containsKey("bottom")) null else null
    val typeKotlinBottom: KClass<*> = Int::class
    val bottomDp = safeBottomValue?.let { bottomValue ->
        val resultResolveBottom = if (bottomValue is String && bottomValue.startsWith("{") && bottomValue.endsWith("}")) {
            val innerString = bottomValue.substring(1, bottomValue.length - 1)
            if (innerString.contains("#")) {
                resolveNestedVariable(paddingMap["variables"] as? Map<String, Any?> ?: emptyMap(), innerString)
            } else {
                val variablesScope = paddingMap["variables"] as? Map<String, Any>
                getVariable(variablesScope ?: emptyMap(), innerString)
            }
        } else {
            bottomValue
        }
        when (typeKotlinBottom) {
            Float::class -> if (resultResolveBottom is Number) resultResolveBottom.toFloat() as Int else resultResolveBottom as? Int
            Double::class -> if (resultResolveBottom is Number) resultResolveBottom.toDouble() as Int else resultResolveBottom as? Int
            Int::class -> if (resultResolveBottom is Number) resultResolveBottom.toInt() else resultResolveBottom as? Int
            Long::class -> if (resultResolveBottom is Number) resultResolveBottom.toLong() as Int else resultResolveBottom as? Int
            else -> resultResolveBottom as? Int
        }
    }?.withVariables(paddingMap, "bottom".startsWith("gradient"))

    // Sides are appended in a fixed order, each as a separate padding call, so the values add up.
    // Example: {"all": 8, "horizontal": 4, "start": 2} gives 14 dp at the start, 12 dp at the end
    // and 8 dp at top and bottom. Compose's padding accepts only non-negative values.
    return this
        .ifNotNull(allDp) { modifier, dp ->
            modifier.padding(all = dp.dp)
        }.ifNotNull(horizontalDp) { modifier, dp ->
            modifier.padding(horizontal = dp.dp)
        }.ifNotNull(verticalDp) { modifier, dp ->
            modifier.padding(vertical = dp.dp)
        }.ifNotNull(startDp) { modifier, dp ->
            modifier.padding(start = dp.dp)
        }.ifNotNull(topDp) { modifier, dp ->
            modifier.padding(top = dp.dp)
        }.ifNotNull(endDp) { modifier, dp ->
            modifier.padding(end = dp.dp)
        }.ifNotNull(bottomDp) { modifier, dp ->
            modifier.padding(bottom = dp.dp)
        }
}

/**
 * Reads the padding of each side from [paddingMap], resolving `{variable}` references,
 * and applies the values relative to the screen size.
 */
fun Modifier.percentPaddingMap(
    paddingMap: Map<String, Any>,
    screenWidthDp: Int,
    screenHeightDp: Int
): Modifier {
    // A lookup failure is printed and gives null. The let keeps whatever came back, so a missing
    // key also ends as null and the side is skipped.
    val allValue = runCatching { paddingMap["all"] }
        .onFailure { println("Error: ${it.message} - all") }
        .getOrNull()
        .let { if (it == null && !paddingMap.containsKey("all")) null else it }
    // Values become Float, so 5 and 5.0 both give 5f. A plain string such as "5", not written as a
    // reference, gives null and that side is skipped.
    val allDp: Float? = if (allValue is String && allValue.startsWith("{") && allValue.endsWith("}")) {
        val name = allValue.substring(1, allValue.length - 1)
        // Names containing '#' point into nested variables
        val resolved = if (name.contains("#")) {
            // A '#' name is resolved against "variables", or an empty map when it is missing or of
            // another type, as the plain lookup does.
            resolveNestedVariable(paddingMap["variables"] as? Map<String, Any?> ?: emptyMap(), name)
        } else {
            getVariable(paddingMap["variables"] as? Map<String, Any?> ?: emptyMap(), name)
        }
        if (resolved is Number) resolved.toFloat() else resolved as? Float
    } else {
        if (allValue is Number) allValue.toFloat() else allValue as? Float
    }
    val padding = allDp?.withVariables(paddingMap, "all".startsWith("gradient"))

    // Each side below follows the same read, resolve and Float conversion as "all", with its own
    // key.
    val horizontalValue = runCatching { paddingMap["horizontal"] }
        .onFailure { println("Error: ${it.message} - horizontal") }
        .getOrNull()
        .let { if (it == null && !paddingMap.containsKey("horizontal")) null else it }
    val horizontalDp: Float? = if (horizontalValue is String && horizontalValue.startsWith("{") && horizontalValue.endsWith("}")) {
        val name = horizontalValue.substring(1, horizontalValue.length - 1)
        val resolved = if (name.contains("#")) {
            resolveNestedVariable(paddingMap["variables"] as? Map<String, Any?> ?: emptyMap(), name)
        } else {
            getVariable(paddingMap["variables"] as? Map<String, Any?> ?: emptyMap(), name)
        }
        if (resolved is Number) resolved.toFloat() else resolved as? Float
    } else {
        if (horizontalValue is Number) horizontalValue.toFloat() else horizontalValue as? Float
    }
    val paddingHorizontal = horizontalDp?.withVariables(paddingMap, "horizontal".startsWith("gradient"))

    val verticalValue = runCatching { paddingMap["vertical"] }
        .onFailure { println("Error: ${it.message} - vertical") }
        .getOrNull()
        .let { if (it == null && !paddingMap.containsKey("vertical")) null else it }
    val verticalDp: Float? = if (verticalValue is String && verticalValue.startsWith("{") && verticalValue.endsWith("}")) {
        val name = verticalValue.substring(1, verticalValue.length - 1)
        val resolved = if (name.contains("#")) {
            resolveNestedVariable(paddingMap["variables"] as? Map<String, Any?> ?: emptyMap(), name)
        } else {
            getVariable(paddingMap["variables"] as? Map<String, Any?> ?: emptyMap(), name)
        }
        if (resolved is Number) resolved.toFloat() else resolved as? Float
    } else {
        if (verticalValue is Number) verticalValue.toFloat() else verticalValue as? Float
    }
    val paddingVertical = verticalDp?.withVariables(paddingMap, "vertical".startsWith("gradient"))

    val startValue = runCatching { paddingMap["start"] }
        .onFailure { println("Error: ${it.message} - start") }
        .getOrNull()
        .let { if (it == null && !paddingMap.containsKey("start")) null else it }
    val startDp: Float? = if (startValue is String && startValue.startsWith("{") && startValue.endsWith("}")) {
        val name = startValue.substring(1, startValue.length - 1)
        val resolved = if (name.contains("#")) {
            resolveNestedVariable(paddingMap["variables"] as? Map<String, Any?> ?: emptyMap(), name)
        } else {
            getVariable(paddingMap["variables"] as? Map<String, Any?> ?: emptyMap(), name)
        }
        if (resolved is Number) resolved.toFloat() else resolved as? Float
    } else {
        if (startValue is Number) startValue.toFloat() else startValue as? Float
    }
    val paddingStart = startDp?.withVariables(paddingMap, "start".startsWith("gradient"))

    val topValue = runCatching { paddingMap["top"] }
        .onFailure { println("Error: ${it.message} - top") }
        .getOrNull()
        .let { if (it == null && !paddingMap.containsKey("top")) null else it }
    val topDp: Float? = if (topValue is String && topValue.startsWith("{") && topValue.endsWith("}")) {
        val name = topValue.substring(1, topValue.length - 1)
        val resolved = if (name.contains("#")) {
            resolveNestedVariable(paddingMap["variables"] as? Map<String, Any?> ?: emptyMap(), name)
        } else {
            getVariable(paddingMap["variables"] as? Map<String, Any?> ?: emptyMap(), name)
        }
        if (resolved is Number) resolved.toFloat() else resolved as? Float
    } else {
        if (topValue is Number) topValue.toFloat() else topValue as? Float
    }
    val paddingTop = topDp?.withVariables(paddingMap, "top".startsWith("gradient"))

    val endValue = runCatching { paddingMap["end"] }
        .onFailure { println("Error: ${it.message} - end") }
        .getOrNull()
        .let { if (it == null && !paddingMap.containsKey("end")) null else it }
    val endDp: Float? = if (endValue is String && endValue.startsWith("{") && endValue.endsWith("}")) {
        val name = endValue.substring(1, endValue.length - 1)
        val resolved = if (name.contains("#")) {
            resolveNestedVariable(paddingMap["variables"] as? Map<String, Any?> ?: emptyMap(), name)
        } else {
            getVariable(paddingMap["variables"] as? Map<String, Any?> ?: emptyMap(), name)
        }
        if (resolved is Number) resolved.toFloat() else resolved as? Float
    } else {
        if (endValue is Number) endValue.toFloat() else endValue as? Float
    }
    val paddingEnd = endDp?.withVariables(paddingMap, "end".startsWith("gradient"))

    val bottomValue = runCatching { paddingMap["bottom"] }
        .onFailure { println("Error: ${it.message} - bottom") }
        .getOrNull()
        .let { if (it == null && !paddingMap.containsKey("bottom")) null else it }
    val bottomDp: Float? = if (bottomValue is String && bottomValue.startsWith("{") && bottomValue.endsWith("}")) {
        val name = bottomValue.substring(1, bottomValue.length - 1)
        val resolved = if (name.contains("#")) {
            resolveNestedVariable(paddingMap["variables"] as? Map<String, Any?> ?: emptyMap(), name)
        } else {
            getVariable(paddingMap["variables"] as? Map<String, Any?> ?: emptyMap(), name)
        }
        if (resolved is Number) resolved.toFloat() else resolved as? Float
    } else {
        if (bottomValue is Number) bottomValue.toFloat() else bottomValue as? Float
    }
    val paddingBottom = bottomDp?.withVariables(paddingMap, "bottom".startsWith("gradient"))

    // Percentages are taken of the screen size passed in. "all" and the horizontal sides use the
    // width; "all", "vertical", "top" and "bottom" use the height for the vertical sides. Example:
    // at 400 by 800 dp, {"all": 5, "start": 2} gives 20 dp left and right, 40 dp top and bottom,
    // plus 8 dp more at the start, because each present side is a separate, additive padding call.
    return this
        .ifNotNull(padding) { mod, p ->
            mod.padding(
                horizontal = (p * screenWidthDp / 100).dp,
                vertical = (p * screenHeightDp / 100).dp
            )
        }
        .ifNotNull(paddingHorizontal) { mod, p -> mod.padding(horizontal = (p * screenWidthDp / 100).dp) }
        .ifNotNull(paddingVertical) { mod, p -> mod.padding(vertical = (p * screenHeightDp / 100).dp) }
        .ifNotNull(paddingStart) { mod, p -> mod.padding(start = (p * screenWidthDp / 100).dp) }
        .ifNotNull(paddingTop) { mod, p -> mod.padding(top = (p * screenHeightDp / 100).dp) }
        .ifNotNull(paddingEnd) { mod, p -> mod.padding(end = (p * screenWidthDp / 100).dp) }
        .ifNotNull(paddingBottom) { mod, p -> mod.padding(bottom = (p * screenHeightDp / 100).dp) }
}

// A percentage of the screen width, used as a dp value.
private fun percentOfWidth(width: Int, percent: Float): Float = percent / 100.0f * width

// A percentage of the screen height, used as a dp value.
private fun percentOfHeight(height: Int, percent: Float): Float = percent / 100.0f * height

/**
 * Sides come from the width and top and bottom from the height. For example, 10 percent of 360 by
 * 640 gives 36 dp at each side and 64 dp at top and bottom.
 */
private fun Modifier.percentPaddingAll(width: Int, height: Int, percent: Float): Modifier =
    padding(
        start = percentOfWidth(width, percent).dp,
        top = percentOfHeight(height, percent).dp,
        end = percentOfWidth(width, percent).dp,
        bottom = percentOfHeight(height, percent).dp,
    )

/**
 * This helper and the ones below each pad one axis or side. Horizontal sides use the width and
 * vertical sides use the height.
 */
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
    // Unlike readMapEntry, there is no default. A failing lookup is printed and gives null, and a
    // missing key, a null value or a value of another type all end as null.
    val raw = runCatching { this[key] }
        .onFailure { println("Error: ${it.message} - $key") }
        .getOrNull()

    // The braces are stripped and the name is looked up in this map's "variables" entry, with an
    // empty map used when that entry is missing or is not a map.
    val resolved = if (raw is String && raw.startsWith("{") && raw.endsWith("}")) {
        val name = raw.substring(1, raw.length - 1)
        if (name.contains("#")) {
            resolveNestedVariable(this["variables"] as? Map<String, Any?> ?: emptyMap(), name)
        } else {
            getVariable((this["variables"] as? Map<String, Any?>) ?: emptyMap(), name)
        }
    } else {
        raw
    }

    // For Boolean and Map requests only the else branch applies, so the value must already have
    // that type. The string "true" is not converted and gives null.
    val typed: T? = when (T::class) {
        Float::class -> if (resolved is Number) resolved.toFloat() as T else resolved as? T
        Double::class -> if (resolved is Number) resolved.toDouble() as T else resolved as? T
        Int::class -> if (resolved is Number) resolved.toInt() as T else resolved as? T
        Long::class -> if (resolved is Number) resolved.toLong() as T else resolved as? T
        else -> resolved as? T
    }

    // The flag is true only for keys starting with "gradient". A null result skips withVariables.
    return typed?.let { withVariables(it, this, key.startsWith("gradient")) }
}

fun Modifier.scrollMap(
    map: Map<String, Any?>,
    horizontalScrollState: () -> ScrollState,
    verticalScrollState: () -> ScrollState,
): Modifier {
    // Scroll settings live in the nested "modifier" map when there is one.
    val source = map.readMapValue<Map<String, Any?>>("modifier") ?: map
    // Only a Boolean true enables scrolling on an axis. false, a missing key or a non-Boolean
    // value leaves that axis unchanged.
    val verticalScroll = source.readMapValue<Boolean>("verticalScroll")
    val horizontalScroll = source.readMapValue<Boolean>("horizontalScroll")

    // Each state provider is called only when its axis is enabled, so no ScrollState is requested
    // for an axis that does not scroll. Vertical scrolling is added first, so with both axes
    // enabled the vertical scroll wraps the horizontal one.
    return ifNotNull(verticalScroll) { m, enabled ->
        if (enabled) {
            m.verticalScroll(verticalScrollState())
        } else {
            m
        }
    }.ifNotNull(horizontalScroll) { m, enabled ->
        if (enabled) {
            m.horizontalScroll(horizontalScrollState())
        } else {
            m
        }
    }
}
