/*
 * Pairs a name with a composable lambda that renders its sample.
 */
package com.evritec.composeremote.catalogue

import androidx.compose.runtime.Composable

data class ComponentItem(
    val name: String,
    val sample: @Composable () -> Unit
)
