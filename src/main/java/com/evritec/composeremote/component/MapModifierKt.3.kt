package com.evritec.composeremote.component

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.evritec.composeremote.utils.getVariable
import kotlin.reflect.KClass

// Turns a padding map into modifiers, one side at a time, resolving "{...}" variable
// references along the way.
fun Modifier.paddingMap(
    paddingMap: Map<String, Any?>
): Modifier {
    // A failed lookup is logged with the key name and treated like an absent key. The side stays
    // null and adds no padding.
    val safeAllValue = kotlin.runCatching {
        paddingMap["all"]
    }.onFailure {
        println("Error: ${it.message} - all")
    }.getOrNull() ?: if (paddingMap.containsKey("all")) null else null
    val typeKotlinAll: KClass<*> = Int::class
    // The flag passed to withVariables is false for every key here, since none of "all",
    // "horizontal", "vertical", "start", "top", "end" or "bottom" starts with "gradient".
    val allDp = safeAllValue?.let { allValue ->
        val resultResolveAll = if (allValue is String && allValue.startsWith("{") && allValue.endsWith("}")) {
            val innerString = allValue.substring(1, allValue.length - 1)
            // A name containing "#" goes to resolveNestedVariable, which needs "variables" in
            // paddingMap as a map. The plain lookup below accepts a missing or mistyped scope by
            // falling back to an empty map.
            if (innerString.contains("#")) {
                resolveNestedVariable(paddingMap["variables"] as Map<String, Any?>, innerString)
            } else {
                val variablesScope = paddingMap["variables"] as? Map<String, Any>
                getVariable(variablesScope ?: emptyMap(), innerString)
            }
        } else {
            allValue
        }
        // typeKotlinAll is fixed to Int::class, so only the Int branch runs. Any Number is
        // truncated, so 12.7 becomes 12. A non-number such as the string "12" becomes null, and no
        // "all" padding comes from it.
        when (typeKotlinAll) {
            Float::class -> if (resultResolveAll is Number) resultResolveAll.toFloat() as Int else resultResolveAll as? Int
            Double::class -> if (resultResolveAll is Number) resultResolveAll.toDouble() as Int else resultResolveAll as? Int
            Int::class -> if (resultResolveAll is Number) resultResolveAll.toInt() else resultResolveAll as? Int
            Long::class -> if (resultResolveAll is Number) resultResolveAll.toLong() as Int else resultResolveAll as? Int
            else -> resultResolveAll as? Int
        }
    }?.withVariables(paddingMap, "all".startsWith("gradient"))
    // Horizontal, vertical, start, top, end and bottom repeat the "all" steps with their own key.
    // A key missing from paddingMap leaves that side null, so an empty map yields no padding
    // values at all.
    val safeHorizontalValue = kotlin.runCatching {
        paddingMap["horizontal"]
    }.onFailure {
        println("Error: ${it.message} - horizontal")
    }.getOrNull() ?: if (paddingMap.containsKey("horizontal")) null else null
    val typeKotlinHorizontal: KClass<*> = Int::class
    val horizontalDp = safeHorizontalValue?.let { horizontalValue ->
        val resultResolveHorizontal = if (horizontalValue is String && horizontalValue.startsWith("{") && horizontalValue.endsWith("}")) {
            val innerString = horizontalValue.substring(1, horizontalValue.length - 1)
            if (innerString.contains("#")) {
                resolveNestedVariable(paddingMap["variables"] as Map<String, Any?>, innerString)
            } else {
                val variablesScope = paddingMap["variables"] as? Map<String, Any>
                getVariable(variablesScope ?: emptyMap(), innerString)
            }
        } else {
            horizontalValue
        }
        when (typeKotlinHorizontal) {
            Float::class -> if (resultResolveHorizontal is Number) resultResolveHorizontal.toFloat() as Int else resultResolveHorizontal as? Int
            Double::class -> if (resultResolveHorizontal is Number) resultResolveHorizontal.toDouble() as Int else resultResolveHorizontal as? Int
            Int::class -> if (resultResolveHorizontal is Number) resultResolveHorizontal.toInt() else resultResolveHorizontal as? Int
            Long::class -> if (resultResolveHorizontal is Number) resultResolveHorizontal.toLong() as Int else resultResolveHorizontal as? Int
            else -> resultResolveHorizontal as? Int
        }
    }?.withVariables(paddingMap, "horizontal".startsWith("gradient"))
    val safeVerticalValue = kotlin.runCatching {
        paddingMap["vertical"]
    }.onFailure {
        println("Error: ${it.message} - vertical")
    }.getOrNull() ?: if (paddingMap.containsKey("vertical")) null else null
    val typeKotlinVertical: KClass<*> = Int::class
    val verticalDp = safeVerticalValue?.let { verticalValue ->
        val resultResolveVertical = if (verticalValue is String && verticalValue.startsWith("{") && verticalValue.endsWith("}")) {
            val innerString = verticalValue.substring(1, verticalValue.length - 1)
            if (innerString.contains("#")) {
                resolveNestedVariable(paddingMap["variables"] as Map<String, Any?>, innerString)
            } else {
                val variablesScope = paddingMap["variables"] as? Map<String, Any>
                getVariable(variablesScope ?: emptyMap(), innerString)
            }
        } else {
            verticalValue
        }
        when (typeKotlinVertical) {
            Float::class -> if (resultResolveVertical is Number) resultResolveVertical.toFloat() as Int else resultResolveVertical as? Int
            Double::class -> if (resultResolveVertical is Number) resultResolveVertical.toDouble() as Int else resultResolveVertical as? Int
            Int::class -> if (resultResolveVertical is Number) resultResolveVertical.toInt() else resultResolveVertical as? Int
            Long::class -> if (resultResolveVertical is Number) resultResolveVertical.toLong() as Int else resultResolveVertical as? Int
            else -> resultResolveVertical as? Int
        }
    }?.withVariables(paddingMap, "vertical".startsWith("gradient"))
    val safeStartValue = kotlin.runCatching {
        paddingMap["start"]
    }.onFailure {
        println("Error: ${it.message} - start")
    }.getOrNull() ?: if (paddingMap.containsKey("start")) null else null
    val typeKotlinStart: KClass<*> = Int::class
    val startDp = safeStartValue?.let { startValue ->
        val resultResolveStart = if (startValue is String && startValue.startsWith("{") && startValue.endsWith("}")) {
            val innerString = startValue.substring(1, startValue.length - 1)
            if (innerString.contains("#")) {
                resolveNestedVariable(paddingMap["variables"] as Map<String, Any?>, innerString)
            } else {
                val variablesScope = paddingMap["variables"] as? Map<String, Any>
                getVariable(variablesScope ?: emptyMap(), innerString)
            }
        } else {
            startValue
        }
        when (typeKotlinStart) {
            Float::class -> if (resultResolveStart is Number) resultResolveStart.toFloat() as Int else resultResolveStart as? Int
            Double::class -> if (resultResolveStart is Number) resultResolveStart.toDouble() as Int else resultResolveStart as? Int
            Int::class -> if (resultResolveStart is Number) resultResolveStart.toInt() else resultResolveStart as? Int
            Long::class -> if (resultResolveStart is Number) resultResolveStart.toLong() as Int else resultResolveStart as? Int
            else -> resultResolveStart as? Int
        }
    }?.withVariables(paddingMap, "start".startsWith("gradient"))
    val safeTopValue = kotlin.runCatching {
        paddingMap["top"]
    }.onFailure {
        println("Error: ${it.message} - top")
    }.getOrNull() ?: if (paddingMap.containsKey("top")) null else null
    val typeKotlinTop: KClass<*> = Int::class
    val topDp = safeTopValue?.let { topValue ->
        val resultResolveTop = if (topValue is String && topValue.startsWith("{") && topValue.endsWith("}")) {
            val innerString = topValue.substring(1, topValue.length - 1)
            if (innerString.contains("#")) {
                resolveNestedVariable(paddingMap["variables"] as Map<String, Any?>, innerString)
            } else {
                val variablesScope = paddingMap["variables"] as? Map<String, Any>
                getVariable(variablesScope ?: emptyMap(), innerString)
            }
        } else {
            topValue
        }
        when (typeKotlinTop) {
            Float::class -> if (resultResolveTop is Number) resultResolveTop.toFloat() as Int else resultResolveTop as? Int
            Double::class -> if (resultResolveTop is Number) resultResolveTop.toDouble() as Int else resultResolveTop as? Int
            Int::class -> if (resultResolveTop is Number) resultResolveTop.toInt() else resultResolveTop as? Int
            Long::class -> if (resultResolveTop is Number) resultResolveTop.toLong() as Int else resultResolveTop as? Int
            else -> resultResolveTop as? Int
        }
    }?.withVariables(paddingMap, "top".startsWith("gradient"))
    val safeEndValue = kotlin.runCatching {
        paddingMap["end"]
    }.onFailure {
        println("Error: ${it.message} - end")
    }.getOrNull() ?: if (paddingMap.containsKey("end")) null else null
    val typeKotlinEnd: KClass<*> = Int::class
    val endDp = safeEndValue?.let { endValue ->
        val resultResolveEnd = if (endValue is String && endValue.startsWith("{") && endValue.endsWith("}")) {
            val innerString = endValue.substring(1, endValue.length - 1)
            if (innerString.contains("#")) {
                resolveNestedVariable(paddingMap["variables"] as Map<String, Any?>, innerString)
            } else {
                val variablesScope = paddingMap["variables"] as? Map<String, Any>
                getVariable(variablesScope ?: emptyMap(), innerString)
            }
        } else {
            endValue
        }
        when (typeKotlinEnd) {
            Float::class -> if (resultResolveEnd is Number) resultResolveEnd.toFloat() as Int else resultResolveEnd as? Int
            Double::class -> if (resultResolveEnd is Number) resultResolveEnd.toDouble() as Int else resultResolveEnd as? Int
            Int::class -> if (resultResolveEnd is Number) resultResolveEnd.toInt() else resultResolveEnd as? Int
            Long::class -> if (resultResolveEnd is Number) resultResolveEnd.toLong() as Int else resultResolveEnd as? Int
            else -> resultResolveEnd as? Int
        }
    }?.withVariables(paddingMap, "end".startsWith("gradient"))
    val safeBottomValue = kotlin.runCatching {
        paddingMap["bottom"]
    }.onFailure {
        println("Error: ${it.message} - bottom")
    }.getOrNull() ?: if (paddingMap.containsKey("bottom")) null else null
    val typeKotlinBottom: KClass<*> = Int::class
    val bottomDp = safeBottomValue?.let { bottomValue ->
        val resultResolveBottom = if (bottomValue is String && bottomValue.startsWith("{") && bottomValue.endsWith("}")) {
            val innerString = bottomValue.substring(1, bottomValue.length - 1)
            if (innerString.contains("#")) {
                resolveNestedVariable(paddingMap["variables"] as Map<String, Any?>, innerString)
            } else {
                val variablesScope = paddingMap["variables"] as? Map<String, Any>
                getVariable(variablesScope ?: emptyMap(), innerString)
            }
        } else {
            bottomValue
        }
        when (typeKotlinBottom) {
            Float::class -> if (resultResolveBottom is Number) resultResolveBottom.toFloat() as Int else resultResolveBottom as? Int
            Double::class -> if (resultResolveBottom is Number) resultResolveBottom.toDouble() as Int else resultResolveBottom as? Int
            Int::class -> if (resultResolveBottom is Number) resultResolveBottom.toInt() else resultResolveBottom as? Int
            Long::class -> if (resultResolveBottom is Number) resultResolveBottom.toLong() as Int else resultResolveBottom as? Int
            else -> resultResolveBottom as? Int
        }
    }?.withVariables(paddingMap, "bottom".startsWith("gradient"))

    // Compose padding modifiers stack, so the sides add up: "all" 8 with "horizontal" 4 gives 12
    // dp left and right and 8 dp top and bottom. Among these paddings the order does not change
    // the totals.
    return this
        .ifNotNull(allDp) { modifier, dp ->
            modifier.padding(all = dp.dp)
        }.ifNotNull(horizontalDp) { modifier, dp ->
            modifier.padding(horizontal = dp.dp)
        }.ifNotNull(verticalDp) { modifier, dp ->
            modifier.padding(vertical = dp.dp)
        }.ifNotNull(startDp) { modifier, dp ->
            modifier.padding(start = dp.dp)
        }.ifNotNull(topDp) { modifier, dp ->
            modifier.padding(top = dp.dp)
        }.ifNotNull(endDp) { modifier, dp ->
            modifier.padding(end = dp.dp)
        }.ifNotNull(bottomDp) { modifier, dp ->
            modifier.padding(bottom = dp.dp)
        }
}
