package com.evritec.composeremote.component

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.Modifier
import com.evritec.composeremote.utils.getVariable

// Scope of the enclosing Row or Column, used to apply weights
private val LocalContainerScope: ProvidableCompositionLocal<Any?> = compositionLocalOf { null }

@Composable
fun Modifier.weightMap(map: Map<String, Any>): Modifier {
    val mInner = runCatching { map["modifier"] }
        .onFailure { e -> println("Error: ${e.message} - modifier") }
        .getOrNull()

    // A "{name}" string refers to a layout variable
    val mValue = if (mInner is String && mInner.startsWith("{") && mInner.endsWith("}")) {
        val variableName = mInner.substring(1, mInner.length - 1)
        // Names containing "#" go through nested resolution; plain names use a flat lookup, with a
        // missing variables map treated as empty.
        val resolved = if (variableName.contains("#")) {
            resolveNestedVariable(map["variables"] as Map<String, Any?>, variableName)
        } else {
            getVariable(map["variables"] as? Map<String, Any?> ?: emptyMap(), variableName)
        }
        resolved as? Map<String, Any>
    } else {
        mInner as? Map<String, Any>
    }

    // When "modifier" is absent or does not resolve to a map, the weight is read from the outer
    // map itself.
    val m = mValue?.withVariables(map, "modifier".startsWith("gradient")) ?: map

    val weightInner =
        runCatching { m["weight"] }.onFailure { e -> println("Error: ${e.message} - weight") }
            .getOrNull()

    val weightValue = if (weightInner is String && weightInner.startsWith("{") && weightInner.endsWith("}")) {
        val variableName = weightInner.substring(1, weightInner.length - 1)
        val resolved = if (variableName.contains("#")) {
            resolveNestedVariable(m["variables"] as Map<String, Any?>, variableName)
        } else {
            getVariable(m["variables"] as? Map<String, Any?> ?: emptyMap(), variableName)
        }
        // Any numeric value is accepted, so an Int 2 becomes 2.0f; other types give no weight.
        if (resolved is Number) resolved.toFloat() else resolved as? Float
    } else {
        if (weightInner is Number) weightInner.toFloat() else weightInner as? Float
    }

    val weight = weightValue?.withVariables(m, "weight".startsWith("gradient"))

    val weightModifier = weight?.let {
        val scope = LocalContainerScope.current
        // weight is a member extension of RowScope and ColumnScope, so it is callable only with
        // the scope as receiver; outside either scope, including the null default, the weight is
        // dropped.
        val ws = when (scope) {
            is RowScope -> {
                scope.run {
                    Modifier.weight(it)
                }
            }

            is ColumnScope -> {
                scope.run {
                    Modifier.weight(it)
                }
            }

            else -> null
        }
        ws
    } ?: Modifier

    // Chaining the empty Modifier leaves this chain unchanged.
    return this.then(weightModifier)
}
