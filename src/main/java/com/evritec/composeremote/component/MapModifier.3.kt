package com.evritec.composeremote.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalWindowInfo

/**
 * Null marks "no theme provided", distinct from an explicit false.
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
    val density = LocalDensity.current
    // containerSize is in pixels; converting to dp and truncating gives e.g. 1080 px at density
    // 2.625 → 411.43 dp → 411.
    val screenWidthDp = with(density) { windowInfo.containerSize.width.toDp() }.value.toInt()
    val screenHeightDp = with(density) { windowInfo.containerSize.height.toDp() }.value.toInt()

    // Each step extends the previous result, so this order fixes the modifier chain order;
    // reordering changes how the modifiers combine.
    val m1 = baseMap(this, map, screenWidthDp, screenHeightDp)
    val m2 = weightMap(m1, map)
    val m3 = backgroundMap(m2, map, darkTheme)
    val m4 = insetsMap(m3, map)

    return m4
}
