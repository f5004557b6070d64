/*
 * Puts a cell in the premium header's column and aligns it vertically with one feature row,
 * matching the basic-column constraints.
 */
package com.evritec.composeremote.component.features

import tech.annexflow.constraintlayout.compose.ConstrainScope
import tech.annexflow.constraintlayout.compose.ConstrainedLayoutReference

class PremiumFeatureConstraints(
	private val premiumHeaderRef: ConstrainedLayoutReference,
	private val featureRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
	override fun invoke(scope: ConstrainScope) {
		scope.apply {
			start.linkTo(premiumHeaderRef.start)
			end.linkTo(premiumHeaderRef.end)
			
			// Both vertical links centre the cell on the feature row's height.
			top.linkTo(featureRef.top)
			bottom.linkTo(featureRef.bottom)
		}
	}
}
