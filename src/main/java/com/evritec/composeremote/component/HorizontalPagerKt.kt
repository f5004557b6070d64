/*
 * Renders a swipeable pager from a map-based component description, with an optional dot indicator
 * below it. HorizontalPager reads its children and indicator settings through resolveProperty and
 * passes each page's map to DynamicComponent. It shares one PagerState with
 * HorizontalPagerIndicator so the dots follow the visible page. Each dot is drawn by IndicatorDot,
 * which animates its colour and scale whenever its selected flag changes.
 */
package com.evritec.composeremote.component

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.animateValueAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.evritec.composeremote.theme.resolveColor
import com.evritec.composeremote.utils.getVariable

@Composable
fun HorizontalPager(componentMap: Map<String, Any>, modifier: Modifier = Modifier) {
    // A missing "children" key gives an empty list and so a pager with zero pages, and a null
    // entry in the list renders an empty page.
    val children: List<Map<String, Any>?> =
        resolveProperty<List<Map<String, Any>?>>(componentMap, "children", emptyList()) as List<Map<String, Any>?>
    val indicator: Map<String, Any>? =
        resolveProperty<Map<String, Any>>(componentMap, "indicator", null)
    // The pager starts on the first page, and this same state object drives both the pager and the
    // indicator.
    val state: PagerState = (rememberPagerState(initialPage = 0, pageCount = { children.size }))
    Column(
        modifier = map(modifier, componentMap),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        HorizontalPager(state = state) { page: Int ->
            children[page]?.let { DynamicComponent(it) }
        }
        // The indicator is drawn only when an "indicator" map exists and its "type" is exactly
        // "Dots". Any other type, or a missing one (which defaults to ""), draws nothing.
        if (indicator != null) {
            val type = resolveProperty<String>(indicator, "type", "") as String
            if (type == "Dots") {
                val darkTheme = isDarkTheme()
                val activeDotColor = resolveProperty<String>(indicator, "activeDotColor", null)
                val inactiveDotColor = resolveProperty<String>(indicator, "inactiveDotColor", null)
                // Sizes are read as whole numbers and turned into dp below, so a value such as 8.5
                // becomes 8 through the Int conversion in resolveProperty.
                val dotSize = resolveProperty<Int>(indicator, "dotSize", 8) as Int
                val spacing = resolveProperty<Int>(indicator, "spacing", 8) as Int
                val activeDotScale = resolveProperty<Float>(indicator, "activeDotScale", 1.3f) as Float
                // Without a configured colour, the active dot falls back to blue and the inactive
                // dots to gray, whatever the theme.
                val activeColor =
                    if (activeDotColor != null) resolveColor(activeDotColor, darkTheme) else Color.Blue
                val inactiveColor =
                    if (inactiveDotColor != null) resolveColor(inactiveDotColor, darkTheme) else Color.Gray
                HorizontalPagerIndicator(
                    state, children.size,
                    activeColor,
                    inactiveColor,
                    spacing.dp,
                    dotSize.dp,
                    activeDotScale,
                    modifier = map(Modifier, indicator)
                )
            }
        }
    }
}

// Reads a value from the map; a "{name}" string is looked up in the map's "variables".
private inline fun <reified T> resolveProperty(componentMap: Map<String, Any?>, key: String, default: T?): T? {
    // runCatching wraps the lookup, so a failing map prints the key and the code carries on with
    // null instead of throwing.
    var raw: Any? = runCatching { componentMap[key] }
        .onFailure { println("Error: ${it.message} - $key") }
        .getOrNull()
    // The default is applied here only when the key is absent. An explicit null is kept at this
    // step but is still replaced by the default after conversion.
    if (raw == null && !componentMap.containsKey(key)) {
        raw = default
    }
    // A value such as "{title}" is treated as a variable reference: the braces are stripped and
    // "title" is looked up in this map's "variables". A name containing "#" goes through
    // resolveNestedVariable instead.
    val value: Any? = if (raw is String && raw.startsWith("{") && raw.endsWith("}")) {
        val name = raw.substring(1, raw.length - 1)
        if (name.contains("#")) {
            resolveNestedVariable(componentMap["variables"] as? Map<String, Any?> ?: emptyMap(), name)
        } else {
            getVariable((componentMap["variables"] as? Map<String, Any?>) ?: emptyMap(), name)
        }
    } else {
        raw
    }
    // Numbers are converted to the requested numeric type, so an integer 2 read as Float gives
    // 2.0. A value of any other wrong type becomes null and then the default.
    val converted: T? = when (T::class) {
        Float::class -> if (value is Number) value.toFloat() as T else value as? T
        Double::class -> if (value is Number) value.toDouble() as T else value as? T
        Int::class -> if (value is Number) value.toInt() as T else value as? T
        Long::class -> if (value is Number) value.toLong() as T else value as? T
        else -> value as? T
    } ?: default
    // Any non-null result is passed through withVariables along with the key and "gradient".
    return converted?.let { withVariables(it, componentMap, listOf(key, "gradient")) as T }
}


@Composable
fun HorizontalPagerIndicator(
    pagerState: PagerState,
    pageCount: Int,
    activeColor: Color,
    inactiveColor: Color,
    spacing: Dp = 8.dp,
    dotSize: Dp = 8.dp,
    activeDotScale: Float = 1f,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        // There is one dot per page, and a dot is selected when its index equals currentPage, so
        // the highlight moves as the pager's current page changes.
        repeat(pageCount) { index ->
            // Berdasarkan currentPage
            val isSelected = pagerState.currentPage == index

            // A spacer goes before every dot except the first, so three pages with 8.dp spacing
            // give dot, 8dp, dot, 8dp, dot.
            if (index != 0 && index != pageCount) {
                Spacer(modifier = Modifier.size(spacing))
            }

            IndicatorDot(
                size = dotSize,
                isSelected = isSelected,
                activeColor = activeColor,
                inactiveColor = inactiveColor,
                activeDotScale = activeDotScale
            )
        }
    }
}

@Composable
private fun IndicatorDot(
    size: Dp,
    isSelected: Boolean,
    activeColor: Color,
    inactiveColor: Color,
    activeDotScale: Float
) {
    // Transisi warna
    val color by animateColorAsState(
        targetValue = if (isSelected) activeColor else inactiveColor
    )

    // Scale halus ke ukuran target
    val scale by animateValueAsState(
        targetValue = if (isSelected) activeDotScale else 1f,
        typeConverter = Float.VectorConverter
    )

    // The layout size stays at the base dot size and scale only changes drawing, so a 1.3 scale on
    // an 8dp dot draws about 10.4dp without moving its neighbours.
    Box(
        modifier = Modifier
            .size(size) // Size dasar
            .scale(scale) // Transformasi visual
            .background(color, CircleShape)
    )
}
