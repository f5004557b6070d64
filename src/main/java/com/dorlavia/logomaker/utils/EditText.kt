/*
 * Kotlin extensions on EditText that each register a new TextWatcher and pass the current text as
 * a String to a callback. One fires in afterTextChanged, the other in onTextChanged. Earlier
 * watchers are never removed, so repeated calls stack callbacks.
 */
package com.dorlavia.logomaker.utils

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

fun EditText.afterTextChanged(action: (String) -> Unit) {
    this.addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(editable: Editable?) {
            // A null Editable becomes the text "null" through Kotlin's nullable toString.
            action(editable.toString())
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    })
}

fun EditText.onTextChanged(action: (String) -> Unit) {

    this.addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {

        }

        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

        }

        override fun onTextChanged(charSequnece: CharSequence?, start: Int, before: Int, count: Int) {
            action(charSequnece.toString())
        }

    })
}
