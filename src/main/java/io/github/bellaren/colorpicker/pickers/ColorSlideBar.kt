/*
 * Draws a horizontal gradient slider with a white thumb and reports a progress value from 0 to 1.
 * Progress is first computed by ColorPickerHelper from the initial color and the color list.
 * Dragging then updates it, and every change is passed to onProgress and redrawn as the thumb
 * position. The drag handler divides by the width that onSizeChanged stores.
 */
package io.github.bellaren.colorpicker.pickers

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp

import io.github.bellaren.colorpicker.ext.drawTransparentBackground
import io.github.bellaren.colorpicker.helper.ColorPickerHelper

/**
 * Thumb radius in pixels, not dp, so the thumb's size does not scale with screen density.
 */
private const val thumbRadius = 20f

@ExperimentalComposeUiApi
@Composable
fun ColorSlideBar(
    colors: List<Color>,
    initialColor: Color,
    onProgress: (Float) -> Unit
) {
    // The remember call has no keys, so a later change to initialColor or colors does not reset
    // progress.
    val progress = remember {
        mutableStateOf(ColorPickerHelper.calculateInitialProgress(initialColor, colors))
    }

    val slideBarSize = remember { mutableStateOf(IntSize.Zero) }

    // Keyed on the value, so onProgress runs once on first composition and again only when
    // progress actually changes.
    LaunchedEffect(progress.value) {
        onProgress(progress.value)
    }

    // The drag maps x across the full width, but the thumb's center is inset by the radius. With
    // width 300 and progress 0.5, the center is (300 - 40) * 0.5 + 20 = 150. The gradient is also
    // inset by half the bar's height at each end.
    Canvas(
        modifier = Modifier
            .fillMaxWidth()
            .height(22.dp)
            .onSizeChanged { slideBarSize.value = it }
            .pointerInput(Unit) {
                // Uses the absolute pointer x and ignores the drag delta, so the thumb jumps under
                // the finger.
                detectDragGestures { change, _ ->
                    val width = slideBarSize.value.width
                    // For example, with width 200, x of 250 becomes 200/200 = 1.0 and x of -10
                    // becomes 0.0.
                    val progressPosition = change.position.x
                        .coerceIn(0f, width.toFloat()) / width

                    progress.value = progressPosition
                        .coerceIn(0f, 1f)
                }
            }
            .clip(RoundedCornerShape(100))
            .border(0.2f.dp, Color.LightGray, RoundedCornerShape(100)),
        onDraw = {
            drawTransparentBackground(3)
            val width = size.width
            val height = size.height
            drawRect(
                brush = Brush.horizontalGradient(colors, height / 2, width - height / 2)
            )
            // The thumb stays fully inside the bar, so its center travels between the two radii.
            val progressX = ((width - thumbRadius * 2) * progress.value) + thumbRadius
            drawCircle(Color.White, radius = thumbRadius, center = Offset(progressX, height / 2))
        }
    )
}
