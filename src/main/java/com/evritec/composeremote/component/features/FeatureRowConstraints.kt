/*
 * Stacks feature label rows in the space left of the premium header, each below the reference at
 * its index, with a different gap for the first row.
 */
package com.evritec.composeremote.component.features

import androidx.compose.ui.unit.Dp
import tech.annexflow.constraintlayout.compose.ConstrainScope
import tech.annexflow.constraintlayout.compose.ConstrainedLayoutReference
import tech.annexflow.constraintlayout.compose.Dimension

class FeatureRowConstraints(
	private val premiumHeaderRef: ConstrainedLayoutReference,
	private val refs: List<ConstrainedLayoutReference>,
	private val index: Int,
	private val paddingBetweenHeaderAndFeatures: Dp,
	private val paddingBetweenFeatures: Dp
) : (ConstrainScope) -> Unit {
	override fun invoke(scope: ConstrainScope) {
		scope.apply {
			
			start.linkTo(parent.start)
			end.linkTo(premiumHeaderRef.start)
			
			// Index 0 uses paddingBetweenHeaderAndFeatures and every other index uses
			// paddingBetweenFeatures. For example, index 2 sits below refs[2] with the
			// between-features gap. An index outside refs throws.
			top.linkTo(
				anchor = refs[index].bottom,
				margin = if (index == 0) paddingBetweenHeaderAndFeatures else paddingBetweenFeatures
			)
			
			// fillToConstraints stretches the width from the parent's start to the premium
			// header's start.
			width = Dimension.fillToConstraints
		}
	}
}
