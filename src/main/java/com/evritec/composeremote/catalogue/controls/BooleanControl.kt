/*
 * Renders a labelled checkbox row whose local state can be toggled by a click on the row or on the
 * checkbox, and reports each new value to onValueChange.
 */
package com.evritec.composeremote.catalogue.controls

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Checkbox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.composeunstyled.Text

@Composable
fun BooleanControl(
    label: String,
    value: Boolean = false,
    onValueChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    // The value parameter seeds this state only on first composition, because remember has no key,
    // so later values passed in are not picked up.
    val state = remember { mutableStateOf(value) }
    Row(
        modifier = modifier
            .padding(vertical = 4.dp)
            .clickable {
                // The state flips before the callback runs, so the callback gets the new value:
                // false becomes true and true is passed.
                state.value = !state.value
                onValueChange(state.value)
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = "$label:",
            modifier = Modifier
                .padding(end = 8.dp)
        )
        // A checkbox tap sets the state to the value the checkbox reports instead of flipping it.
        Checkbox(
            checked = state.value,
            onCheckedChange = {
                state.value = it
                onValueChange(it)
            }
        )
    }
}
