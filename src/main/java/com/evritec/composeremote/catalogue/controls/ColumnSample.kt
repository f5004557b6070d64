/*
 * Holds editable state for an optional modifier map and two text strings, and renders input
 * controls above a live preview. Each recomposition rebuilds a map describing a Column of Text
 * children from that state, encodes it to JSON and passes the string to CataloguePreviewFromJson.
 * Control callbacks write into the MutableState holders, and those writes trigger the
 * recomposition that refreshes the map, the JSON and the preview.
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
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.evritec.composeremote.utils.json

import kotlinx.serialization.encodeToString

@Composable
fun ColumnSample(modifier: Modifier = Modifier) {
    val childContent1 = remember { mutableStateOf("Child Content 1") }
    val childContent2 = remember { mutableStateOf("Child Content 2") }
    val isModifierExpanded = remember { mutableStateOf(false) }
    val columnModifierState = remember { mutableStateOf<Map<String, Any>>(emptyMap()) }

    val columnMap = buildColumnMap(columnModifierState.value, childContent1.value, childContent2.value)
    // buildColumnMap returns a new map on every recomposition, but remember compares its key with
    // equals, so encoding reruns only when the contents change; toggling the Modifier section
    // leaves the map equal and reuses the cached string.
    val columnJson = remember(columnMap) {
        json.encodeToString<Map<String, Any>>(columnMap)
    }

    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(16.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        CollapsableControl(
            label = "Modifier",
            isCollapsed = !isModifierExpanded.value,
            onToggle = { setExpandedState(isModifierExpanded, it) }
        ) {
            ModifierControl(
                modifierChanged = { updateMapState(columnModifierState, it) }
            )
        }
        TextControl(
            label = "Child 1",
            value = childContent1.value,
            onTextChanged = { setTextState(childContent1, it) }
        )
        TextControl(
            label = "Child 2",
            value = childContent2.value,
            onTextChanged = setTextValueState(childContent2)
        )
        Divider(Modifier.fillMaxWidth().padding(vertical = 16.dp))

        CataloguePreviewFromJson(
            jsonString = columnJson,
            modifier = Modifier.fillMaxWidth()
        )
    }
}

/**
 * Returns a lambda that captures the state holder, so each call creates a new function object.
 */
private fun setTextValueState(state: MutableState<String>): (String) -> Unit = { state.value = it }
private fun setTextState(textState: MutableState<String>, value: String) {
    textState.value = value
}

// The control reports its collapsed state; expanded is the inverse.
private fun setExpandedState(state: MutableState<Boolean>, collapsed: Boolean) {
    state.value = !collapsed
}

/**
 * Replaces the whole map; mutableStateOf uses structural equality by default, so assigning an
 * equal map does not cause recomposition.
 */
private fun updateMapState(state: MutableState<Map<String, Any>>, value: Map<String, Any>) {
    state.value = value
}

/**
 * Builds the description map with "type", an optional "modifier" and "children". The children list
 * has twelve Text entries that alternate child 1 and child 2 content, starting with child 1.
 */
private fun buildColumnMap(
    modifierMap: Map<String, Any>,
    childContent1: String,
    childContent2: String
): Map<String, Any> = buildMap<String, Any> {
    this["type"] = "Column"

    // Add modifier if it is not empty
    if (modifierMap.isNotEmpty()) {
        this["modifier"] = modifierMap
    }

    // Add children
    val text1Map = buildMap<String, Any> {
        this["type"] = "Text"
        this["content"] = childContent1
    }

    this["children"] = listOf(
        text1Map,
        mapOf("type" to "Text", "content" to childContent2),
        mapOf("type" to "Text", "content" to childContent1),
        mapOf("type" to "Text", "content" to childContent2),
        mapOf("type" to "Text", "content" to childContent1),
        mapOf("type" to "Text", "content" to childContent2),
        mapOf("type" to "Text", "content" to childContent1),
        mapOf("type" to "Text", "content" to childContent2),
        mapOf("type" to "Text", "content" to childContent1),
        mapOf("type" to "Text", "content" to childContent2),
        mapOf("type" to "Text", "content" to childContent1),
        mapOf("type" to "Text", "content" to childContent2)
    )
}
