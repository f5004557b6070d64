/*
 * Builds a catalogue screen for a Text element, where you edit its properties and see the result
 * rendered as a preview. Each control writes its raw string into its own state. The remembered
 * block turns those states, plus the modifier map reported by ModifierControl, into a map keyed by
 * property name and encodes it as a JSON string. That string goes to CataloguePreviewFromJson, so
 * every edit rebuilds the preview. Two boolean states only track whether the collapsible sections
 * are open.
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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.evritec.composeremote.utils.getJson
import kotlinx.serialization.encodeToString

@Composable
fun TextSample(
    modifier: Modifier = Modifier,
) {
    // All property values are kept as strings, even numeric ones, so the text fields can hold
    // partial or invalid input while the user types.
    val content = remember { mutableStateOf("Sample Text") }
    val color = remember { mutableStateOf("#000000") }
    val fontSize = remember { mutableStateOf("16") }
    val fontWeight = remember { mutableStateOf("normal") }
    val fontStyle = remember { mutableStateOf("normal") }
    val textAlign = remember { mutableStateOf("left") }
    val textDecoration = remember { mutableStateOf("none") }
    // An empty string means no line limit, so the maxLines key is left out of the JSON.
    val maxLines = remember { mutableStateOf("") }
    val modifierVisible = remember { mutableStateOf(true) }
    val textPropertiesVisible = remember { mutableStateOf(true) }
    // This starts empty and is replaced wholesale by ModifierControl's callback; while it is
    // empty, no modifier key is emitted.
    val modifierMap = remember { mutableStateOf<Map<String, Any>>(emptyMap()) }

    // Every state read inside the block is also a key, so changing any one of them rebuilds the
    // JSON; a value used inside but missing from the keys would leave the preview stale.
    val textJsonString = remember(
        modifierMap.value,
        content.value,
        color.value,
        fontSize.value,
        fontWeight.value,
        fontStyle.value,
        textAlign.value,
        textDecoration.value,
        maxLines.value,
    ) {
        val map = mutableMapOf<String, Any>()
        // The type key is always present, whatever else is left out.
        map["type"] = "Text"
        if (modifierMap.value.isNotEmpty()) {
            map["modifier"] = modifierMap.value
        }
        // Cleared fields are omitted, not sent as empty strings.
        if (content.value.isNotEmpty()) {
            map["content"] = content.value
        }
        if (color.value.isNotEmpty()) {
            map["color"] = color.value
        }
        if (fontSize.value.isNotEmpty()) {
            // Only whole numbers get through: "16" becomes the Int 16, while input such as "16px"
            // or "1.5" yields null and the key is silently dropped.
            fontSize.value.toIntOrNull()?.let { map["fontSize"] = it }
        }
        if (fontWeight.value.isNotEmpty()) {
            map["fontWeight"] = fontWeight.value
        }
        if (fontStyle.value.isNotEmpty()) {
            map["fontStyle"] = fontStyle.value
        }
        if (textAlign.value.isNotEmpty()) {
            map["textAlign"] = textAlign.value
        }
        if (textDecoration.value.isNotEmpty()) {
            map["textDecoration"] = textDecoration.value
        }
        if (maxLines.value.isNotEmpty()) {
            // Same parsing as fontSize: "3" gives 3, and anything non-numeric drops the key.
            maxLines.value.toIntOrNull()?.let { map["maxLines"] = it }
        }
        // The map mixes String, Int and nested Map values, so encoding depends on how the Json
        // instance returned by getJson handles Any.
        getJson().encodeToString<Map<String, Any>>(map)
    }

    // The screen scrolls vertically because the sections and the preview can be taller than the
    // viewport.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(16.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // Modifier Section
        CollapsableControl(
            title = "Modifier",
            isCollapsed = !modifierVisible.value,
            onCollapsedChanged = { collapsed ->
                modifierVisible.value = !collapsed
            },
        ) {
            // Each callback passes a complete map, so earlier modifier entries are overwritten,
            // not merged.
            ModifierControl(
                onModifierChanged = { map ->
                    modifierMap.value = map
                },
            )
        }

        // Text Properties Section
        CollapsableControl(
            title = "Text Properties",
            isCollapsed = !textPropertiesVisible.value,
            onCollapsedChanged = { collapsed ->
                textPropertiesVisible.value = !collapsed
            },
        ) {
            // These fields are controlled: they show the state value and write each edit straight
            // back, which rebuilds the JSON.
            TextControl(
                label = "Color",
                value = color.value,
                onValueChanged = { color.value = it },
            )
            TextControl(
                label = "Font Size",
                value = fontSize.value,
                onValueChanged = { fontSize.value = it },
            )
            TextControl(
                label = "Font Weight",
                value = fontWeight.value,
                onValueChanged = { fontWeight.value = it },
            )
            TextControl(
                label = "Font Style",
                value = fontStyle.value,
                onValueChanged = { fontStyle.value = it },
            )
            TextControl(
                label = "Text Align",
                value = textAlign.value,
                onValueChanged = { textAlign.value = it },
            )
            TextControl(
                label = "Text Decoration",
                value = textDecoration.value,
                onValueChanged = { textDecoration.value = it },
            )
            TextControl(
                label = "Max Lines",
                value = maxLines.value,
                onValueChanged = { maxLines.value = it },
            )
        }

        // Content Section
        TextControl(
            label = "Content",
            value = content.value,
            onValueChanged = { content.value = it },
        )

        // Separates the editing controls above from the rendered preview below.
        Divider(modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp))

        // Preview
        CataloguePreviewFromJson(
            jsonString = textJsonString,
            modifier = Modifier.fillMaxWidth(),
        )
    }
}
