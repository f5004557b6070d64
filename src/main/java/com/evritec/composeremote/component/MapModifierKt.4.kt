package com.evritec.composeremote.component

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.evritec.composeremote.utils.getVariable

/**
 * Reads the padding of each side from [paddingMap], resolving `{variable}` references,
 * and applies the values relative to the screen size.
 */
fun Modifier.percentPaddingMap(
    paddingMap: Map<String, Any>,
    screenWidthDp: Int,
    screenHeightDp: Int
): Modifier {
    // A missing key and a key stored with a null value both yield null, and no padding is added
    // for it.
    val allValue = runCatching { paddingMap["all"] }
        .onFailure { println("Error: ${it.message} - all") }
        .getOrNull()
        .let { if (it == null && !paddingMap.containsKey("all")) null else it }
    // Only a string wrapped in braces is taken as a variable reference. Any other string, such as
    // "12", is neither a Number nor a Float, so it becomes null and this side gets no padding.
    val allDp: Float? = if (allValue is String && allValue.startsWith("{") && allValue.endsWith("}")) {
        // This strips the braces, so "{gap}" becomes the name "gap".
        val name = allValue.substring(1, allValue.length - 1)
        // Names containing '#' point into nested variables
        val resolved = if (name.contains("#")) {
            // A '#' name needs "variables" to be a map; if it is missing or of another type, the
            // cast throws instead of falling back to an empty map as the plain lookup does.
            resolveNestedVariable(paddingMap["variables"] as Map<String, Any?>, name)
        } else {
            getVariable(paddingMap["variables"] as? Map<String, Any?> ?: emptyMap(), name)
        }
        // A variable that resolves to a non-numeric value, or to nothing, leaves this side null
        // and skips it.
        if (resolved is Number) resolved.toFloat() else resolved as? Float
    } else {
        // Any Number is accepted, so Int 4 and Double 4.5 both become Float values.
        if (allValue is Number) allValue.toFloat() else allValue as? Float
    }
    // The flag passed here is always false because "all" does not start with "gradient"; the same
    // holds for every side below.
    val padding = allDp?.withVariables(paddingMap, "all".startsWith("gradient"))

    val horizontalValue = runCatching { paddingMap["horizontal"] }
        .onFailure { println("Error: ${it.message} - horizontal") }
        .getOrNull()
        .let { if (it == null && !paddingMap.containsKey("horizontal")) null else it }
    // This resolves the value the same way as "all": a braced name is looked up in "variables",
    // and anything else must be numeric.
    val horizontalDp: Float? = if (horizontalValue is String && horizontalValue.startsWith("{") && horizontalValue.endsWith("}")) {
        val name = horizontalValue.substring(1, horizontalValue.length - 1)
        val resolved = if (name.contains("#")) {
            resolveNestedVariable(paddingMap["variables"] as Map<String, Any?>, name)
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
            resolveNestedVariable(paddingMap["variables"] as Map<String, Any?>, name)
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
            resolveNestedVariable(paddingMap["variables"] as Map<String, Any?>, name)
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
            resolveNestedVariable(paddingMap["variables"] as Map<String, Any?>, name)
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
            resolveNestedVariable(paddingMap["variables"] as Map<String, Any?>, name)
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
            resolveNestedVariable(paddingMap["variables"] as Map<String, Any?>, name)
        } else {
            getVariable(paddingMap["variables"] as? Map<String, Any?> ?: emptyMap(), name)
        }
        if (resolved is Number) resolved.toFloat() else resolved as? Float
    } else {
        if (bottomValue is Number) bottomValue.toFloat() else bottomValue as? Float
    }
    val paddingBottom = bottomDp?.withVariables(paddingMap, "bottom".startsWith("gradient"))

    // Each present key adds its own padding on top of the earlier ones, so "all": 2 plus
    // "horizontal": 3 gives 5 percent per side, not 3. Horizontal sides use the width and vertical
    // sides use the height, so p = 5 on a 400 dp wide screen gives 20 dp.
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
