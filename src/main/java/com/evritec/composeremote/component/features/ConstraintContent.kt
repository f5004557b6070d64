/*
 * Lays out a feature comparison grid inside a constraint layout scope and records the resulting
 * constraints. The basic header is pinned to the parent's top end, a fixed-width spacer sits to
 * its left, and the premium header sits left of that spacer. Each feature gets a row stacked below
 * the previous one and two icon boxes centred under the two headers. After composition succeeds, a
 * copy of the scope's constraints either seeds the start and end states or is sent through the
 * channel.
 */
package com.evritec.composeremote.component.features

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.unit.Dp
import kotlinx.coroutines.channels.Channel
import tech.annexflow.constraintlayout.compose.CompositionSource
import tech.annexflow.constraintlayout.compose.ConstraintLayoutScope
import tech.annexflow.constraintlayout.compose.RawConstraintSet

/**
 * The states, channel, source ref and scope are passed in by the caller, and each invocation
 * writes to them.
 */
class ConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val premiumHeader: @Composable BoxScope.() -> Unit,
    private val paddingBetweenPremiumBasic: Dp,
    private val basicHeader: @Composable BoxScope.() -> Unit,
    private val featureList: FeatureList,
    private val paddingBetweenHeaderAndFeatures: Dp,
    private val paddingBetweenFeatures: Dp,
    private val supportedIcon: @Composable BoxScope.() -> Unit,
    private val unSupportedIcon: @Composable BoxScope.() -> Unit,
    private val feature: @Composable RowScope.(FeatureParam) -> Unit
) {
    @Composable
    operator fun invoke() {
        contentTracker.value = Unit
        // The source is changed only while it is Unknown, so a source that is already set is kept.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        with(scope) {
            // Clears the scope before this composition's references are created.
            reset()
            val (premiumHeaderRef, basicHeaderRef, spacerBetweenPremiumBasicRef) = createRefs()
            Box(
                modifier = Modifier.constrainAs(premiumHeaderRef) {
                    // Headers are chained from the right: the basic header sits at the parent's
                    // end, the spacer ends at its start, and this header ends at the spacer,
                    // sharing the basic header's top.
                    end.linkTo(spacerBetweenPremiumBasicRef.start)
                    top.linkTo(basicHeaderRef.top)
                },
                contentAlignment = Alignment.TopStart,
                content = premiumHeader
            )

            Spacer(
                modifier = Modifier
                    .width(paddingBetweenPremiumBasic)
                    .constrainAs(spacerBetweenPremiumBasicRef) {
                        end.linkTo(basicHeaderRef.start)
                    }
            )

            Box(
                modifier = Modifier.constrainAs(basicHeaderRef) {
                    top.linkTo(parent.top)
                    end.linkTo(parent.end)
                },
                contentAlignment = Alignment.TopStart,
                content = basicHeader
            )

            // Each slot holds the reference the feature at that index is placed below
            val featuresRefs = MutableList(featureList.features.size) { createRef() }

            // For three features, slot 0 holds premiumHeaderRef, slot 1 holds feature 0's ref and
            // slot 2 holds feature 1's ref, so each feature is linked below its slot.
            featureList.features.forEachIndexed { index, featureItem ->
                val featureRef = createRef()

                if (index == 0) {
                    featuresRefs[index] = premiumHeaderRef
                }

                // The last feature's ref has no following slot, so it is not stored, which keeps
                // index + 1 in range.
                if (index != featureList.features.lastIndex) {
                    featuresRefs[index + 1] = featureRef
                }

                Row(
                    modifier = Modifier.constrainAs(featureRef) {
                        // The first feature uses the header padding; every later feature uses the
                        // between-features padding below its predecessor.
                        if (index == 0) {
                            top.linkTo(premiumHeaderRef.bottom, paddingBetweenHeaderAndFeatures)
                        } else {
                            top.linkTo(featuresRefs[index].bottom, paddingBetweenFeatures)
                        }
                        start.linkTo(parent.start)
                    },
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                    content = {
                        val currentFeature = featureList.features[index]
                        feature(
                            FeatureParam(
                                mapOf(
                                    "name" to currentFeature.name,
                                    "iconUrl" to currentFeature.iconUrl,
                                    "isPro" to currentFeature.isPro.toString()
                                )
                            )
                        )
                    }
                )

                val startIconRef = createRef()
                Box(
                    modifier = Modifier.constrainAs(startIconRef) {
                        // Centred horizontally on the premium header and vertically on this
                        // feature's row.
                        start.linkTo(premiumHeaderRef.start)
                        end.linkTo(premiumHeaderRef.end)
                        top.linkTo(featureRef.top)
                        bottom.linkTo(featureRef.bottom)
                    },
                    contentAlignment = Alignment.TopStart,
                    content = supportedIcon
                )

                val endIconRef = createRef()
                Box(
                    modifier = Modifier.constrainAs(endIconRef) {
                        start.linkTo(basicHeaderRef.start)
                        end.linkTo(basicHeaderRef.end)
                        top.linkTo(featureRef.top)
                        bottom.linkTo(featureRef.bottom)
                    },
                    contentAlignment = Alignment.TopStart,
                    content = {
                        val icon = if (featureItem.isPro) unSupportedIcon else supportedIcon
                        icon()
                    }
                )
            }

            SideEffect {
                // Runs only after the composition is applied, and takes a copy of the scope's
                // container object rather than passing the live one on.
                val currentConstraint = scope.containerObject.clone()
                val raw = RawConstraintSet(currentConstraint)

                // Once both states are set, later constraint sets are sent through the channel
                if (start.value != null && end.value != null) {
                    // trySend does not suspend; if the channel cannot take the value, the returned
                    // failure is ignored.
                    channel.trySend(raw)
                } else {
                    // If either state is still null, both are overwritten so they hold the same
                    // set.
                    start.value = raw
                    end.value = start.value
                }
            }
        }
    }
}
