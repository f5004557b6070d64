/*
 * Renders a vertical Compose Column from a map-based description. The children, vertical
 * arrangement and horizontal alignment are read from the map, "{...}" references are resolved
 * against its "variables" map, and the results are passed through withVariables. The arrangement
 * and alignment strings become Compose constants. The modifier is built with map and scrollMap,
 * and each child is drawn by DynamicComponent with the column's scope supplied through
 * LocalContainerScope.
 */
package com.evritec.composeremote.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.evritec.composeremote.utils.getVariable

@Composable
fun Column(componentMap: Map<String, Any>, modifier: Modifier = Modifier) {
    // Find any variable references in the children and vertical/horizontal arrangements
    fun lookup(key: String): Any? {
        // Any exception from the lookup is printed and becomes null, which the callers treat as an
        // absent key.
        return runCatching { componentMap[key] }
            .onFailure { println("Error: ${it.message} - $key") }
            .getOrNull()
    }
    
    // Values wrapped in braces are variable references; "#" marks a nested one
    fun resolveBraces(value: Any?): Any? {
        if (value !is String || !(value.startsWith("{") && value.endsWith("}"))) return value
        
        // For example, "{theme#color}" goes to resolveNestedVariable and "{title}" goes to
        // getVariable. If "variables" is missing or is not a map, an empty map is used.
        val content = value.substring(1, value.length - 1)
        return if (content.contains("#")) {
            resolveNestedVariable(componentMap["variables"] as? Map<String, Any?> ?: emptyMap(), content)
        } else {
            getVariable(componentMap["variables"] as? Map<String, Any?> ?: emptyMap(), content)
        }
    }
    
    // Renders each child component
    @Composable
    fun renderChildren(children: List<Map<String, Any>>?) {
        children?.forEachIndexed { index, childComponent ->
            // Render the child component
            DynamicComponent(childComponent)
        }
    }
    
    // If the resolved value is not a list, the column has no children.
    val children = withVariables(
        resolveBraces(lookup("children")) as? List<Map<String, Any>> ?: emptyList(),
        componentMap,
        listOf("children", "gradient")
    ) as List<Map<String, Any>>
    // "Top" is the default both when the key is absent and when the resolved value is not a
    // String.
    val verticalArrangementStr = resolveBraces(lookup("verticalArrangement") ?: "Top") as? String ?: "Top"
    val horizontalAlignmentStr = resolveBraces(lookup("horizontalAlignment") ?: "Start") as? String ?: "Start"
    
    val verticalArrangement = (withVariables(verticalArrangementStr, componentMap, listOf("verticalArrangement", "gradient")) as String).let {
        // Unrecognised names such as "Centre" fall back to Top.
        when (it) {
            "SpaceAround" -> Arrangement.SpaceAround
            "SpaceBetween" -> Arrangement.SpaceBetween
            "SpaceEvenly" -> Arrangement.SpaceEvenly
            "Top" -> Arrangement.Top
            "Bottom" -> Arrangement.Bottom
            "Center" -> Arrangement.Center
            else -> Arrangement.Top
        }
    }
    
    val horizontalAlignment = (withVariables(horizontalAlignmentStr, componentMap, listOf("horizontalAlignment", "gradient")) as String).let {
        // Only these three names are recognised, and anything else gives Start.
        when (it) {
            "CenterHorizontally" -> Alignment.CenterHorizontally
            "Start" -> Alignment.Start
            "End" -> Alignment.End
            else -> Alignment.Start
        }
    }
    
    // Both states are remembered on every composition, so they keep their slots across
    // recompositions.
    val scrollState = rememberScrollState()
    val scrollState1 = rememberScrollState()
    val modifier2 = modifier
        .map(componentMap)
        .scrollMap(componentMap, { scrollState }, { scrollState1 })
    
    androidx.compose.foundation.layout.Column(
        modifier = modifier2,
        verticalArrangement = verticalArrangement,
        horizontalAlignment = horizontalAlignment,
    ) {
        // Children can reach this ColumnScope through LocalContainerScope.
        CompositionLocalProvider(
            LocalContainerScope provides this
        ) {
            renderChildren(children = children)
        }
    }
}
