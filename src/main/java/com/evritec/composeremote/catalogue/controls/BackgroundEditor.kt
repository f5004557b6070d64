/*
 * A composable editor that keeps local state for either a solid color or a linear gradient (a list
 * of stops plus start and end points), along with a corner radius. It folds that state into a
 * nested map and hands the map to the caller. The map is rebuilt by a keyed remember and sent out
 * through a LaunchedEffect keyed on the map, so the callback runs on first composition and again
 * after each edit that yields a different map. The child controls write straight into the
 * remembered state, which drives recomposition.
 */
package com.evritec.composeremote.catalogue.controls

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun BackgroundEditor(
    modifier: Modifier = Modifier,
    onBackgroundUpdated: (Map<String, Any>) -> Unit
) {
    // When color is blank in solid mode, no "color" entry is emitted.
    var color by remember { mutableStateOf("") }
    var isGradient by remember { mutableStateOf(false) }
    // Nullable so the control can clear it; null leaves "cornerRadius" out of the map.
    var cornerRadius by remember { mutableStateOf<Int?>(0) }

    // A snapshot list, so replacing or removing an element recomposes; it starts with three stops
    // at 0, 0.5 and 1.
    val gradientStops = remember {
        mutableStateListOf(
            GradientStop("#FF0000", 0f),
            GradientStop("#00FF00", 0.5f),
            GradientStop("#0000FF", 1f)
        )
    }
    // These are nullable because the text fields parse with toFloatOrNull; a null coordinate drops
    // that key from its start or end map.
    var startX by remember { mutableStateOf<Float?>(0f) }
    var startY by remember { mutableStateOf<Float?>(50f) }
    var endX by remember { mutableStateOf<Float?>(0f) }
    var endY by remember { mutableStateOf<Float?>(100f) }

    // Background spec: either a linear gradient or a solid color, plus an optional corner radius
    val background = remember(color, isGradient, gradientStops.toList(), startX, startY, endX, endY, cornerRadius) {
        // The gradient takes priority over color. For example, with isGradient false, color
        // "#123456" and cornerRadius 4, the result is {color=#123456, cornerRadius=4}.
        buildMap<String, Any> {
            if (isGradient && gradientStops.isNotEmpty()) {
                val stops = gradientStops.map { mapOf("position" to it.position, "color" to it.color) }
                val start = buildMap<String, Any> { startX?.let { put("x", it) }; startY?.let { put("y", it) } }
                val end = buildMap<String, Any> { endX?.let { put("x", it) }; endY?.let { put("y", it) } }
                putAll(mapOf("linearGradient" to mapOf("colorStops" to stops, "start" to start, "end" to end)))
            } else if (color.isNotBlank()) {
                putAll(mapOf("color" to color))
            }
            cornerRadius?.let { put("cornerRadius", it) }
        }
    }

    // Keyed on the map's value, so a recomposition that produces an equal map does not call
    // onBackgroundUpdated again.
    LaunchedEffect(background) {
        onBackgroundUpdated(background)
    }

    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(8.dp), horizontalAlignment = Alignment.Start) {
        BooleanControl(
            label = "Use Gradient",
            value = isGradient,
            onValueChange = { isGradient = it }
        )

        if (isGradient) {
            Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                // Each row's lambdas capture this pass's index and stop; copy swaps in a whole new
                // element so the state list registers the change.
                gradientStops.forEachIndexed { index, stop ->
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(8.dp)
                    ) {
                        ColorControl(
                            label = "C${index + 1}",
                            value = stop.color,
                            onValueChange = { gradientStops[index] = stop.copy(color = it) },
                            modifier = Modifier.weight(1f)
                        )
                        FloatControl(
                            label = "S${index + 1}",
                            value = stop.position,
                            onValueChange = { gradientStops[index] = stop.copy(position = it ?: 0f) },
                            modifier = Modifier.weight(1f)
                        )
                        // At least two stops remain: the button is disabled at two, and the click
                        // handler checks again.
                        Button(onClick = { if (gradientStops.size > 2) gradientStops.removeAt(index) }, enabled = gradientStops.size > 2) {
                            Text("X")
                        }
                    }
                }
                Button(
                    modifier = Modifier.fillMaxWidth(),
                    onClick = {
                        val newPosition = if (gradientStops.isNotEmpty()) {
                            (gradientStops.maxOfOrNull { it.position } ?: 0f) + 0.1f
                        } else {
                            0.5f
                        }
                        gradientStops.add(GradientStop("#FFFFFF", newPosition.coerceAtMost(1f)))
                    }
                ) {
                    Text("Add Gradient Stop")
                }
            }
            Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                // The text is parsed on every change; input that is not a number stores null.
                TextControl("Start X", startX.toString(), onValueChange = { startX = it.toFloatOrNull() })
                TextControl("Start Y", startY.toString(), onValueChange = { startY = it.toFloatOrNull() })
            }
            Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                TextControl("End X", endX.toString(), onValueChange = { endX = it.toFloatOrNull() })
                TextControl("End Y", endY.toString(), onValueChange = { endY = it.toFloatOrNull() })
            }
        } else {
            ColorControl(
                label = "Color",
                value = color,
                onValueChange = { color = it }
            )
        }

        // The corner radius is shown and emitted in both gradient and solid modes.
        IntControl(
            label = "Corner Radius",
            value = cornerRadius,
            onValueChange = { cornerRadius = it }
        )
    }
}
