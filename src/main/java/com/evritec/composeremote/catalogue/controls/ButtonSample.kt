/*
 * Builds an interactive editor for a Button description and shows a live preview of it. Every
 * button property lives in its own remembered string state, and ButtonPropertiesSection, the
 * Modifier section and the text field change it only through small setters. On each recomposition
 * `map()` reads all current values and assembles a nested `Map<String, Any>`. That map is encoded
 * to JSON and handed to CataloguePreviewFromJson. Numbers and booleans are kept as strings, so
 * they are parsed twice: once to feed a control and once when the map is built.
 */
package com.evritec.composeremote.catalogue.controls

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.evritec.composeremote.utils.json
import kotlinx.serialization.encodeToString

@Composable
fun ButtonSample(modifier: Modifier = Modifier) {
    // Default action name written into the map under "onClick"; an empty string drops the key.
    val onClick = remember { mutableStateOf("button_click") }
    // Stored as text; only the exact strings "true" or "false" survive `toBooleanStrictOrNull` and
    // reach the map.
    val enabled = remember { mutableStateOf("true") }
    val backgroundColor = remember { mutableStateOf("#3B82F6") }
    val contentColor = remember { mutableStateOf("#FFFFFF") }
    // Starts empty, so "borderColor" is absent from the map until a color is chosen.
    val borderColor = remember { mutableStateOf("") }
    val borderWidth = remember { mutableStateOf("0") }
    val shape = remember { mutableStateOf("RoundedCorner") }
    val cornerRadius = remember { mutableStateOf("8") }
    val horizontalArrangement = remember { mutableStateOf("Center") }
    val verticalAlignment = remember { mutableStateOf("CenterVertically") }
    val buttonText = remember { mutableStateOf("Button") }
    val isModifierExpanded = remember { mutableStateOf(true) }
    val isButtonPropertiesExpanded = remember { mutableStateOf(true) }
    val contentPaddingStart = remember { mutableStateOf("16") }
    val contentPaddingTop = remember { mutableStateOf("12") }
    val contentPaddingEnd = remember { mutableStateOf("16") }
    val contentPaddingBottom = remember { mutableStateOf("12") }
    // Starts empty, so "modifier" is left out until ModifierControl reports a map; each report
    // replaces the whole map.
    val modifierMap = remember { mutableStateOf<Map<String, Any>>(emptyMap()) }

    // Rebuilt on every recomposition, so any state write above shows up in the next preview
    // without further wiring.
    val map = map(
        modifierMap.value,
        onClick.value,
        enabled.value,
        backgroundColor.value,
        contentColor.value,
        borderColor.value,
        borderWidth.value,
        shape.value,
        cornerRadius.value,
        horizontalArrangement.value,
        verticalAlignment.value,
        buttonText.value,
        contentPaddingStart.value,
        contentPaddingTop.value,
        contentPaddingEnd.value,
        contentPaddingBottom.value
    )

    // Keyed on the map, and map equality is structural, so an equal rebuilt map reuses the
    // previous JSON string instead of encoding again.
    val jsonString = remember(map) { json.encodeToString(map) }

    Column(
        modifier
            .fillMaxWidth()
            .padding(16.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // The state holds the inverse of the expanded flag, and `toggleModifierSection` inverts
        // again on write, so `isExpanded` always ends up equal to the last value passed to
        // `onExpandedChange`. With the initial `true`, the section starts with `isExpanded =
        // false`.
        CollapsableControl(
            title = "Modifier",
            isExpanded = !isModifierExpanded.value,
            onExpandedChange = { toggleModifierSection(isModifierExpanded, it) }
        ) {
            ModifierControl(
                onModifierChanged = { updateModifierMap(modifierMap, it) }
            )
        }

        CollapsableControl(
            title = "Button Properties",
            isExpanded = !isButtonPropertiesExpanded.value,
            onExpandedChange = { toggleButtonProperties(isButtonPropertiesExpanded, it) }
        ) {
            // The MutableState objects themselves are passed, not their values, so the section can
            // write edits straight back into the state this function owns.
            ButtonPropertiesSection(
                onClick,
                enabled,
                backgroundColor,
                contentColor,
                borderColor,
                borderWidth,
                shape,
                cornerRadius,
                horizontalArrangement,
                verticalAlignment,
                contentPaddingStart,
                contentPaddingTop,
                contentPaddingEnd,
                contentPaddingBottom
            )
        }

        // Sits outside both collapsible sections, so the label stays editable whichever sections
        // are expanded.
        TextControl(
            label = "Button Text",
            value = buttonText.value,
            onValueChange = { setButtonText(buttonText, it) }
        )

        Divider(
            modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp)
        )

        // Receives only the encoded string, so the preview sees exactly what `map()` produced,
        // omissions included.
        CataloguePreviewFromJson(
            json = jsonString,
            modifier = Modifier.fillMaxWidth()
        )
    }
}

/**
 * Emits its controls straight into the caller's Column. Each control shows a parsed value with a
 * fallback matching the initial state, and writes back through a setter that turns the new value
 * into a string again.
 */
@Composable
private fun ButtonPropertiesSection(
    onClick: MutableState<String>,
    enabled: MutableState<String>,
    backgroundColor: MutableState<String>,
    contentColor: MutableState<String>,
    borderColor: MutableState<String>,
    borderWidth: MutableState<String>,
    shape: MutableState<String>,
    cornerRadius: MutableState<String>,
    horizontalArrangement: MutableState<String>,
    verticalAlignment: MutableState<String>,
    contentPaddingStart: MutableState<String>,
    contentPaddingTop: MutableState<String>,
    contentPaddingEnd: MutableState<String>,
    contentPaddingBottom: MutableState<String>
) {
    TextControl(
        label = "onClick",
        value = onClick.value,
        onValueChange = { setOnClick(onClick, it) }
    )

    // Parse String back to Boolean for BooleanControl
    val enabledValue = enabled.value.toBooleanStrictOrNull() ?: true
    // The fallback keeps the box checked for unparseable text; for example "TRUE" shows checked,
    // yet `map()` leaves out "enabled" because the strict parse rejects it.
    BooleanControl(
        label = "Enabled",
        checked = enabledValue,
        onCheckedChange = { setEnabled(enabled, it) }
    )

    ColorControl(
        label = "Background Color",
        color = backgroundColor.value,
        onColorChange = { setBackgroundColor(backgroundColor, it) }
    )

    ColorControl(
        label = "Content Color",
        color = contentColor.value,
        onColorChange = { setContentColor(contentColor, it) }
    )

    ColorControl(
        label = "Border Color",
        color = borderColor.value,
        onColorChange = { setBorderColor(borderColor, it) }
    )

    // Parse String back to Float for FloatControl
    val borderWidthValue = borderWidth.value.toFloatOrNull() ?: 0f
    // Falls back to 0f, the same as the initial "0".
    FloatControl(
        label = "Border Width",
        value = borderWidthValue,
        onValueChange = { setBorderWidth(borderWidth, it) }
    )

    TextControl(
        label = "Shape",
        value = shape.value,
        onValueChange = { setShape(shape, it) }
    )

    // Parse String back to Float for FloatControl
    val cornerRadiusValue = cornerRadius.value.toFloatOrNull() ?: 8f
    // After `setCornerRadius(10f)` the state becomes "10.0", which this line and `map()` both read
    // back as 10.0.
    FloatControl(
        label = "Corner Radius",
        value = cornerRadiusValue,
        onValueChange = { setCornerRadius(cornerRadius, it) }
    )

    TextControl(
        label = "Horizontal Arrangement",
        value = horizontalArrangement.value,
        onValueChange = { setHorizontalArrangement(horizontalArrangement, it) }
    )

    TextControl(
        label = "Vertical Alignment",
        value = verticalAlignment.value,
        onValueChange = { setVerticalAlignment(verticalAlignment, it) }
    )

    // Parse String back to Float for FloatControl
    val contentPaddingStartValue = contentPaddingStart.value.toFloatOrNull() ?: 16f
    FloatControl(
        label = "Content Padding Start",
        value = contentPaddingStartValue,
        onValueChange = { setContentPaddingStart(contentPaddingStart, it) }
    )

    // Falls back to 12f to match the initial top padding.
    val contentPaddingTopValue = contentPaddingTop.value.toFloatOrNull() ?: 12f
    FloatControl(
        label = "Content Padding Top",
        value = contentPaddingTopValue,
        onValueChange = { setContentPaddingTop(contentPaddingTop, it) }
    )

    // Falls back to 16f to match the initial end padding.
    val contentPaddingEndValue = contentPaddingEnd.value.toFloatOrNull() ?: 16f
    FloatControl(
        label = "Content Padding End",
        value = contentPaddingEndValue,
        onValueChange = { setContentPaddingEnd(contentPaddingEnd, it) }
    )

    // Falls back to 12f to match the initial bottom padding.
    val contentPaddingBottomValue = contentPaddingBottom.value.toFloatOrNull() ?: 12f
    FloatControl(
        label = "Content Padding Bottom",
        value = contentPaddingBottomValue,
        onValueChange = { setContentPaddingBottom(contentPaddingBottom, it) }
    )
}

/**
 * Builds the map that is serialized to JSON. "type" is always "Button". Text properties are added
 * only when non-empty. Boolean and numeric properties are added only when they parse, and the four
 * paddings are grouped under one nested key.
 */
private fun map(
    modifierMap: Map<String, Any>,
    onClick: String,
    enabled: String,
    backgroundColor: String,
    contentColor: String,
    borderColor: String,
    borderWidth: String,
    shape: String,
    cornerRadius: String,
    horizontalArrangement: String,
    verticalAlignment: String,
    buttonText: String,
    contentPaddingStart: String,
    contentPaddingTop: String,
    contentPaddingEnd: String,
    contentPaddingBottom: String
): Map<String, Any> {
    val map = mutableMapOf<String, Any>()
    map["type"] = "Button"

    if (modifierMap.isNotEmpty()) {
        // Nested as a map of its own, so the JSON carries a "modifier" object rather than
        // flattened keys.
        map["modifier"] = modifierMap
    }

    if (onClick.isNotEmpty()) {
        map["onClick"] = onClick
    }
    if (enabled.isNotEmpty()) {
        // A non-empty value that is not exactly "true" or "false" is skipped silently rather than
        // failing.
        enabled.toBooleanStrictOrNull()?.let { map["enabled"] = it }
    }
    if (backgroundColor.isNotEmpty()) {
        map["backgroundColor"] = backgroundColor
    }
    if (contentColor.isNotEmpty()) {
        map["contentColor"] = contentColor
    }
    if (borderColor.isNotEmpty()) {
        map["borderColor"] = borderColor
    }
    if (borderWidth.isNotEmpty()) {
        // The default "0" parses, so "borderWidth" is present as 0.0 even before the user touches
        // it.
        borderWidth.toFloatOrNull()?.let { map["borderWidth"] = it }
    }
    if (shape.isNotEmpty()) {
        map["shape"] = shape
    }
    if (cornerRadius.isNotEmpty()) {
        cornerRadius.toFloatOrNull()?.let { map["cornerRadius"] = it }
    }
    if (horizontalArrangement.isNotEmpty()) {
        map["horizontalArrangement"] = horizontalArrangement
    }
    if (verticalAlignment.isNotEmpty()) {
        map["verticalAlignment"] = verticalAlignment
    }

    // No emptiness check is done here: `toFloatOrNull` gives null for "" as well as for bad text,
    // and both are treated as absent.
    val paddingStart = contentPaddingStart.toFloatOrNull()
    val paddingTop = contentPaddingTop.toFloatOrNull()
    val paddingEnd = contentPaddingEnd.toFloatOrNull()
    val paddingBottom = contentPaddingBottom.toFloatOrNull()
    // For example, start "16", top "", end "abc" and bottom "12" yield contentPadding {start=16.0,
    // bottom=12.0}. If all four fail, the key is omitted.
    if (paddingStart != null || paddingTop != null || paddingEnd != null || paddingBottom != null) {
        val contentPaddingMap = mutableMapOf<String, Any>()
        paddingStart?.let { contentPaddingMap["start"] = it }
        paddingTop?.let { contentPaddingMap["top"] = it }
        paddingEnd?.let { contentPaddingMap["end"] = it }
        paddingBottom?.let { contentPaddingMap["bottom"] = it }
        if (contentPaddingMap.isNotEmpty()) {
            map["contentPadding"] = contentPaddingMap
        }
    }

    if (buttonText.isNotEmpty()) {
        // The label becomes a single Text child node; empty text means no "children" key, so the
        // button has no content.
        map["children"] = listOf(
            mapOf("type" to "Text", "content" to buttonText)
        )
    }

    // The mutable map is returned through the read-only `Map` type, so callers cannot add keys to
    // it.
    return map
}

/**
 * Stores the negation of the incoming flag, matching the `!` applied when the state is read at the
 * call site.
 */
private fun toggleModifierSection(state: MutableState<Boolean>, isExpanded: Boolean) {
    state.value = !isExpanded
}

private fun toggleButtonProperties(state: MutableState<Boolean>, isExpanded: Boolean) {
    state.value = !isExpanded
}

private fun setOnClick(state: MutableState<String>, value: String) {
    state.value = value
}

private fun setEnabled(state: MutableState<String>, value: Boolean) {
    // Writes "true" or "false", which the strict parse in `map()` always accepts.
    state.value = value.toString()
}

private fun setBackgroundColor(state: MutableState<String>, value: String) {
    state.value = value
}

private fun setContentColor(state: MutableState<String>, value: String) {
    state.value = value
}

private fun setBorderColor(state: MutableState<String>, value: String) {
    state.value = value
}

private fun setBorderWidth(state: MutableState<String>, value: Float) {
    // `Float.toString` produces text such as "2.5" or "0.0", which `toFloatOrNull` reads back to
    // the same value.
    state.value = value.toString()
}

private fun setShape(state: MutableState<String>, value: String) {
    state.value = value
}

private fun setCornerRadius(state: MutableState<String>, value: Float) {
    state.value = value.toString()
}

private fun setHorizontalArrangement(state: MutableState<String>, value: String) {
    state.value = value
}

private fun setVerticalAlignment(state: MutableState<String>, value: String) {
    state.value = value
}

private fun setButtonText(state: MutableState<String>, value: String) {
    state.value = value
}

private fun setContentPaddingStart(state: MutableState<String>, value: Float) {
    state.value = value.toString()
}

private fun setContentPaddingTop(state: MutableState<String>, value: Float) {
    state.value = value.toString()
}

private fun setContentPaddingEnd(state: MutableState<String>, value: Float) {
    state.value = value.toString()
}

private fun setContentPaddingBottom(state: MutableState<String>, value: Float) {
    state.value = value.toString()
}

private fun updateModifierMap(state: MutableState<Map<String, Any>>, value: Map<String, Any>) {
    // Replaces the previous map outright; earlier modifier entries are not merged in.
    state.value = value
}
