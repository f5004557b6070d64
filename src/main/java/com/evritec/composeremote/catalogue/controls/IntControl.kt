/*
 * Renders a labelled integer text field that keeps its own text state and reports parsed values to
 * the caller. Each edit goes through onValueChanged, which stores the raw text, tries to parse it,
 * and then forwards an Int, forwards null for empty text, or only flags an error. The error flag
 * drives a red message shown under the row.
 */
package com.evritec.composeremote.catalogue.controls

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.composeunstyled.Text

@Composable
internal fun IntControl(
    label: String,
    value: Int? = null,
    onValueChange: (Int?) -> Unit,
    modifier: Modifier = Modifier
) {
    // Seeded from value only on first composition; remember has no key, so later changes to value
    // do not replace the typed text.
    var textValue by remember { mutableStateOf(value?.toString() ?: "") }
    var isError by remember { mutableStateOf(false) }

    // Invalid text such as "12a", "-" or a number beyond Int range stays in the field and sets
    // isError, but onValueChange is not called, so the caller keeps the last valid value.
    fun onValueChanged(newValue: String) {
        textValue = newValue
        val parsedInt = newValue.toIntOrNull()

        if (parsedInt != null) {
            isError = false
            onValueChange(parsedInt)
        } else {
            // Show error if non-empty but invalid
            isError = newValue.isNotEmpty()
            if (newValue.isEmpty()) {
                onValueChange(null)
            }
        }
    }

    Column(
        modifier = modifier.padding(horizontal = 0.dp, vertical = 4.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "$label:",
                modifier = Modifier.padding(end = 8.dp)
            )
            // The decoration box draws only the bare text, with no border or hint.
            BasicTextField(
                value = textValue,
                onValueChange = ::onValueChanged,
                modifier = Modifier.width(56.dp),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                decorationBox = { innerTextField ->
                    innerTextField()
                }
            )
        }

        if (isError) {
            Text(
                text = "Please enter a valid number",
                color = Color.Red
            )
        }
    }
}
