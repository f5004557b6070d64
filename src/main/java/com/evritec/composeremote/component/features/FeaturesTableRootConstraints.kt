/*
 * Pins the table's root element to the parent's top-end corner.
 */
package com.evritec.composeremote.component.features

import tech.annexflow.constraintlayout.compose.ConstrainScope

class FeaturesTableRootConstraints : (ConstrainScope) -> Unit {
	override fun invoke(scope: ConstrainScope) {
		scope.apply {
			end.linkTo(parent.end)
			top.linkTo(parent.top)
		}
	}
}
