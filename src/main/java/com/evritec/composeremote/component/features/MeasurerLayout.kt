/*
 * Adapts a Measurer into a placement lambda that lays out a fixed measurable list.
 */
package com.evritec.composeremote.component.features

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import tech.annexflow.constraintlayout.compose.Measurer

class MeasurerLayout(
    private val measurer: Measurer,
    private val measurables: List<Measurable>
): (Placeable.PlacementScope) -> Unit {

    override fun invoke(placementScope: Placeable.PlacementScope) {
        // Placement is delegated to the measurer with the list captured at construction.
        measurer.performLayout(placementScope, measurables)
    }
}
