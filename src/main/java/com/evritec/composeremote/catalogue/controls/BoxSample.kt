/*
 * Shows a Box sample whose settings are edited through controls and previewed live. Each
 * recomposition passes the text fields and the modifier map to boxMap, which builds a nested map.
 * That map is encoded to JSON, and the JSON drives CataloguePreviewFromJson, so every edit changes
 * the preview.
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.evritec.composeremote.utils.json

@Composable
fun BoxSample(
    modifier: Modifier = Modifier,
) {

    // These defaults seed both the text fields and the first preview, so the first JSON already
    // has a child text and "Center" alignment.
    var childContent1 by remember { mutableStateOf("Child Content 1") }
    var contentAlignment by remember { mutableStateOf("Center") }

    // Holds the negation of the last value onCollapseChange reported. It starts as false, so the
    // first initiallyExpanded passed is true.
    var modifierExpanded by remember { mutableStateOf(false) }
    // Starts empty, so the JSON has no "modifier" key until ModifierControl reports a map.
    var modifierMap by remember { mutableStateOf(mapOf<String, Any>()) }

    // Built again on every recomposition. Because remember compares keys with equals, an identical
    // map does not trigger a new encoding.
    val map = boxMap(
        modifierMap = modifierMap,
        childContent1 = childContent1,
        contentAlignment = contentAlignment
    )

    // Re-encode the preview only when the built map changes
    val previewData = remember(map) {
        json.encodeToString(map)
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
            title = "Modifier",
            initiallyExpanded = !modifierExpanded,
            onCollapseChange = {
                modifierExpanded = !it
            }
        ) {
            ModifierControl(
                onModifierMapUpdate = {
                    modifierMap = it
                }
            )
        }
        TextControl(
            fieldName = "Child",
            value = childContent1,
            onChange = { childContent1 = it }
        )

        TextControl(
            fieldName = "Content Alignment",
            value = contentAlignment,
            onChange = { contentAlignment = it }
        )
        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 16.dp)
        )
        CataloguePreviewFromJson(
            catalogueJson = previewData,
            modifier = Modifier.fillMaxWidth()
        )
    }
}

/**
 * Keys are added only for non-empty inputs, so cleared fields drop out of the JSON rather than
 * being sent as empty values.
 */
private fun boxMap(
    modifierMap: Map<String, Any>,
    childContent1: String,
    contentAlignment: String
): Map<String, Any> {
    val rootMap = mutableMapOf<String, Any>()
    rootMap["type"] = "Box"
    // For example, an empty modifier map and contentAlignment "" give {type=Box,
    // children=[{type=Text, content=...}]}.
    if (modifierMap.isNotEmpty()) {
        rootMap["modifier"] = modifierMap
    }

    if (contentAlignment.isNotEmpty()) {
        rootMap["contentAlignment"] = contentAlignment
    }

    val childTextMap = mutableMapOf<String, Any>()
    childTextMap["type"] = "Text"
    // The Text child is always included, even when its content is an empty string.
    childTextMap["content"] = childContent1
    rootMap["children"] = listOf(childTextMap.toMap())

    return rootMap.toMap()
}
