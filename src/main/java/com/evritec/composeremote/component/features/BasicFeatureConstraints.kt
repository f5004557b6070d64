/*
 * Puts a cell in the basic header's column and aligns it vertically with one feature row; an
 * instance is passed as a constrain block.
 */
package com.evritec.composeremote.component.features

import tech.annexflow.constraintlayout.compose.ConstrainScope
import tech.annexflow.constraintlayout.compose.ConstrainedLayoutReference

class BasicFeatureConstraints(
	private val basicHeaderRef: ConstrainedLayoutReference,
	private val featureRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
	override fun invoke(scope: ConstrainScope) {
		scope.apply {
			start.linkTo(basicHeaderRef.start)
			end.linkTo(basicHeaderRef.end)
			
			// Linking both top and bottom to the row centres the cell on that row's height.
			top.linkTo(featureRef.top)
			bottom.linkTo(featureRef.bottom)
		}
	}
}
