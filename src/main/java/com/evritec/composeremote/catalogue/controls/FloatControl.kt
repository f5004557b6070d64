/*
 * Renders a labelled text field for editing an optional float. It keeps the raw typed text in
 * local state and converts it on every edit through onTextChanged. That function either forwards
 * the parsed float, forwards null for empty text, or flags an error. The error flag drives a red
 * message shown below the field.
 */
package com.evritec.composeremote.catalogue.controls

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.composeunstyled.Text

@Composable
fun FloatControl(
    label: String,
    value: Float? = null,
    onValueChange: (Float?) -> Unit,
    modifier: Modifier = Modifier
) {
    // The raw text is kept apart from the float so that partial input such as "-" stays visible.
    // Because remember has no key, value seeds the text only on first composition.
    val textState = remember { mutableStateOf(value?.toString() ?: "") }
    val isError = remember { mutableStateOf(false) }

    // Valid numbers are forwarded; empty text clears the value, anything else shows an error.
    fun onTextChanged(newValue: String) {
        textState.value = newValue
        val floatValue = newValue.toFloatOrNull()
        if (floatValue != null) {
            isError.value = false
            onValueChange(floatValue)
        } else {
            // For non-numeric text like "abc" the error is shown and onValueChange is not called,
            // so the caller keeps its last valid value.
            isError.value = newValue.isNotEmpty()
            if (newValue.isEmpty()) {
                onValueChange(null)
            }
        }
    }

    Column(
        modifier = modifier.padding(vertical = 4.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = "$label:",
                modifier = Modifier.padding(end = 8.dp)
            )
            BasicTextField(
                value = textState.value,
                onValueChange = ::onTextChanged,
                modifier = Modifier.width(80.dp),
                keyboardOptions = androidx.compose.foundation.text.KeyboardOptions(
                    keyboardType = androidx.compose.ui.text.input.KeyboardType.Decimal
                ),
                decorationBox = { innerTextField -> innerTextField() }
            )
        }
        // The message appears only while the last edit was non-empty and could not be parsed.
        if (isError.value) {
            Text(
                text = "Please enter a valid decimal number",
                color = Color.Red
            )
        }
    }
}
