/*
 * Renders a two-column feature comparison table from a component map. The map-based FeaturesTable
 * reads every setting through readValue, which resolves "{name}" placeholders against the map's
 * "variables" and coerces numbers, then passes slot lambdas to the Dp-based overload. That
 * overload puts a premium and a basic header at the top right and stacks one row per feature
 * beneath them. Each row also gets a status icon centred under each header. Row content comes from
 * featureChildren, rendered with the feature's fields added to the layout variables under
 * "params".
 */
package com.evritec.composeremote.component.features

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.evritec.composeremote.component.DynamicComponent
import com.evritec.composeremote.component.map
import com.evritec.composeremote.component.resolveNestedVariable
import com.evritec.composeremote.component.withVariables
import com.evritec.composeremote.utils.LayoutVariables
import com.evritec.composeremote.utils.getVariable
import com.evritec.composeremote.utils.localVariables
import tech.annexflow.constraintlayout.compose.ConstraintLayout

/**
 * Reads [key] from the component map, resolving "{name}" placeholders against the
 * map's "variables" and converting numbers to the requested numeric type.
 */
private inline fun <reified T : Any> Map<String, Any?>.readValue(key: String, default: T?): Any? {
    // A key that is absent falls back to default, but a key present with a null value stays null
    // here and only reaches default after the type step.
    val raw = runCatching { this[key] }
        .onFailure { println("Error: ${it.message} - $key") }
        .getOrNull()
        .let { if (it == null && !containsKey(key)) default else it }

    // Only a whole-string placeholder is resolved: "{price}" looks up price, while "cost {price}"
    // is returned unchanged. A name containing "#" goes through resolveNestedVariable, and any
    // other name goes through getVariable.
    val resolved = if (raw is String && raw.startsWith("{") && raw.endsWith("}")) {
        val name = raw.substring(1, raw.length - 1)
        if (name.contains("#")) {
            resolveNestedVariable(this["variables"] as? Map<String, Any?> ?: emptyMap(), name)
        } else {
            getVariable(this["variables"] as? Map<String, Any?> ?: emptyMap(), name)
        }
    } else {
        raw
    }

    // Numbers are narrowed to the requested type, so a stored 12.7 read as Int becomes 12. A value
    // of the wrong type becomes null and then falls back to default.
    val typed: T? = when (T::class) {
        Float::class -> if (resolved is Number) resolved.toFloat() as T else resolved as? T
        Double::class -> if (resolved is Number) resolved.toDouble() as T else resolved as? T
        Int::class -> if (resolved is Number) resolved.toInt() as T else resolved as? T
        Long::class -> if (resolved is Number) resolved.toLong() as T else resolved as? T
        else -> resolved as? T
    }

    // withVariables gets a flag that is true only for keys starting with "gradient". A null
    // default with no usable value returns null without calling it.
    return (typed ?: default)?.withVariables(this, key.startsWith("gradient"))
}

@Composable
fun FeaturesTable(
    componentMap: Map<String, Any?>,
    modifier: Modifier = Modifier
) {
    // If the value is not a list, the safe cast fails and the empty default is used. Items whose
    // name is missing or blank are dropped before they become Feature objects.
    val featureList = (componentMap.readValue<List<Map<String, Any>>>("featureList", emptyList()) as List<Map<String, Any>>)
        .filter { item -> (item.readValue("name", "") as String).isNotBlank() }
        .map { item ->
            Feature(
                name = item.readValue("name", "") as String,
                isPro = item.readValue("isPro", false) as Boolean,
                iconUrl = item.readValue("iconUrl", "") as String
            )
        }
    // Defaults to 0 dp when the key is absent. A JSON-style 16.0 arrives here as 16 and becomes
    // 16.dp.
    val paddingBetweenHeaderAndFeatures = (componentMap.readValue("paddingBetweenHeaderAndFeatures", 0) as Int).dp
    val paddingBetweenFeatures = (componentMap.readValue("paddingBetweenFeatures", 0) as Int).dp
    val paddingBetweenPremiumBasic = (componentMap.readValue("paddingBetweenPremiumBasic", 0) as Int).dp
    // These four keys default to null. A null map makes the matching slot render nothing and
    // leaves its Box empty.
    val premiumHeader = componentMap.readValue<Map<String, Any?>>("premiumHeader", null) as Map<String, Any?>?
    val basicHeader = componentMap.readValue<Map<String, Any?>>("basicHeader", null) as Map<String, Any?>?
    val supportedIcon = componentMap.readValue<Map<String, Any?>>("supportedIcon", null) as Map<String, Any?>?
    val unSupportedIcon = componentMap.readValue<Map<String, Any?>>("unSupportedIcon", null) as Map<String, Any?>?
    val featureChildren = componentMap.readValue<List<Map<String, Any>>>("featureChildren", emptyList()) as List<Map<String, Any>>

    // The component map is passed to modifier.map as well as to the layout overload, so the
    // table's own modifier settings also come from it.
    FeaturesTable(
        featureList = FeatureList(featureList),
        paddingBetweenHeaderAndFeatures = paddingBetweenHeaderAndFeatures,
        paddingBetweenFeatures = paddingBetweenFeatures,
        paddingBetweenPremiumBasic = paddingBetweenPremiumBasic,
        feature = { param ->
            featureRowContent(featureChildren, param)
        },
        premiumHeader = {
            premiumHeaderContent(premiumHeader)
        },
        basicHeader = {
            basicHeaderContent(basicHeader)
        },
        supportedIcon = {
            supportedIconContent(supportedIcon)
        },
        unSupportedIcon = {
            unSupportedIconContent(unSupportedIcon)
        },
        modifier = modifier.map(componentMap)
    )
}

/**
 * Renders the header component only when the map is present.
 */
@Composable
private fun BoxScope.premiumHeaderContent(map: Map<String, Any?>?) {
    map?.let {
        DynamicComponent(it)
    }
}

@Composable
private fun BoxScope.basicHeaderContent(map: Map<String, Any?>?) {
    map?.let {
        DynamicComponent(it)
    }
}

@Composable
private fun RowScope.featureRowContent(listMap: List<Map<String, Any?>>, featureParam: FeatureParam) {
    // Each feature field is wrapped as {"value": field}. For example, name "Sync" becomes
    // params["name"] = {"value": "Sync"}.
    val params = featureParam.map.mapValues { mapOf("value" to it.value as Any) }
    listMap.forEach { map ->
        val variables = localVariables.current["variables"] as Map<String, Map<String, Any>>

        // The current variables are read for each child, and "params" is added to them only for
        // the scope of this child. A "params" entry already in the map is replaced.
        LayoutVariables.setVariables(variables + ("params" to params)) {
            featureParamContent(map)
        }
    }
}

@Composable
private fun featureParamContent(map: Map<String, Any?>) {
    DynamicComponent(map)
}

@Composable
private fun BoxScope.supportedIconContent(map: Map<String, Any?>?) {
    map?.let {
        DynamicComponent(it)
    }
}

@Composable
private fun BoxScope.unSupportedIconContent(map: Map<String, Any?>?) {
    map?.let {
        DynamicComponent(it)
    }
}

@Composable
fun FeaturesTable(
    featureList: FeatureList,
    paddingBetweenHeaderAndFeatures: Dp,
    paddingBetweenFeatures: Dp,
    paddingBetweenPremiumBasic: Dp,
    feature: @Composable RowScope.(FeatureParam) -> Unit,
    premiumHeader: @Composable BoxScope.() -> Unit,
    basicHeader: @Composable BoxScope.() -> Unit,
    supportedIcon: @Composable BoxScope.() -> Unit,
    unSupportedIcon: @Composable BoxScope.() -> Unit,
    modifier: Modifier = Modifier
) {
    // Filling the width gives the parent.end link on the basic header a right edge to align
    // against.
    ConstraintLayout(modifier = modifier.fillMaxWidth()) {
        val (premiumHeaderRef, basicHeaderRef, spacerRef) = createRefs()

        // header
        Box(
            modifier = Modifier.constrainAs(premiumHeaderRef) {
                // The chain runs right to left: basic header at the parent's top-end, then the
                // spacer, then the premium header. Both headers share a top edge, with a gap of
                // exactly paddingBetweenPremiumBasic.
                top.linkTo(basicHeaderRef.top)
                end.linkTo(spacerRef.start)
            }
        ) {
            premiumHeader()
        }

        Spacer(
            modifier = Modifier.width(paddingBetweenPremiumBasic).constrainAs(spacerRef) {
                end.linkTo(basicHeaderRef.start)
            }
        )

        // second header
        Box(
            modifier = Modifier.constrainAs(basicHeaderRef) {
                top.linkTo(parent.top)
                end.linkTo(parent.end)
            }
        ) {
            basicHeader()
        }

        // anchor of each row: the premium header for the first, the previous row for the rest
        val rowRefs = MutableList(featureList.features.size) { createRef() }

        // features
        featureList.features.forEachIndexed { index, item ->
            val rowRef = createRef()
            // Slot 0 points at the premium header, and each row writes its own ref into the next
            // slot. Row 2 therefore hangs from row 1's bottom. The last row skips the write, since
            // that slot does not exist.
            if (index == 0) {
                rowRefs[index] = premiumHeaderRef
            }
            if (index != featureList.features.lastIndex) {
                rowRefs[index + 1] = rowRef
            }

            Row(
                modifier = Modifier.constrainAs(rowRef) {
                    // The first row sits paddingBetweenHeaderAndFeatures below the premium header.
                    // Every later row sits paddingBetweenFeatures below the previous row.
                    top.linkTo(
                        anchor = rowRefs[index].bottom,
                        margin = if (index == 0) paddingBetweenHeaderAndFeatures else paddingBetweenFeatures
                    )
                    start.linkTo(parent.start)
                },
                verticalAlignment = Alignment.CenterVertically
            ) {
                // All values are strings, and isPro becomes "true" or "false".
                feature(
                    FeatureParam(mapOf(
                        "name" to item.name,
                        "iconUrl" to item.iconUrl,
                        "isPro" to item.isPro.toString()
                    ))
                )
            }

            // premium column always supports the feature
            val premiumIconRef = createRef()
            Box(
                modifier = Modifier.constrainAs(premiumIconRef) {
                    // Linking both vertical edges to the row centres the icon vertically on the
                    // row, whatever the row's height.
                    top.linkTo(rowRef.top)
                    bottom.linkTo(rowRef.bottom)
                    // Linking to both edges of the premium header centres the icon horizontally
                    // under that header's width.
                    start.linkTo(premiumHeaderRef.start)
                    end.linkTo(premiumHeaderRef.end)
                }
            ) {
                supportedIcon()
            }

            val basicIconRef = createRef()
            Box(
                modifier = Modifier.constrainAs(basicIconRef) {
                    top.linkTo(rowRef.top)
                    bottom.linkTo(rowRef.bottom)
                    start.linkTo(basicHeaderRef.start)
                    end.linkTo(basicHeaderRef.end)
                }
            ) {
                // The basic column shows the unsupported icon only for pro features.
                if (item.isPro) unSupportedIcon() else supportedIcon()
            }
        }
    }
}
