/*
 * Pairs a display name with an ordered list of catalogue items.
 */
package com.evritec.composeremote.catalogue

data class ComponentGroup(
    val name: String,
    val items: List<ComponentItem>
)
