/*
 * Holds one gradient stop: a color string and its position.
 */
package com.evritec.composeremote.catalogue.controls

data class GradientStop(
    val color: String,
    val position: Float,
)
