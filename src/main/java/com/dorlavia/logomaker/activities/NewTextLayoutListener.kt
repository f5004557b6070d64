/*
 * Finishes setting up a newly added text box on its first layout pass. The listener removes itself
 * first, then attaches a MoveViewTouchListener that reports back to EditorScreen. It gives the box
 * a Done IME action, centred text and wrap-content layout params. Last, it makes the box
 * EditorScreen's current EditText and current view.
 */
package com.dorlavia.logomaker.activities

import android.os.Build
import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.RelativeLayout
import com.dorlavia.logomaker.utils.MoveViewTouchListener

class NewTextLayoutListener internal constructor(private val tempEditText: EditText, private val editorScreen: EditorScreen) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Removing the listener first makes the setup run once rather than on every layout pass;
        // below API 16 only the older removal method exists.
        if (Build.VERSION.SDK_INT < 16) {
            tempEditText.viewTreeObserver.removeGlobalOnLayoutListener(this)
        } else {
            tempEditText.viewTreeObserver.removeOnGlobalLayoutListener(this)
        }
        val moveViewTouchListener = MoveViewTouchListener(editorScreen, tempEditText, editorScreen, editorScreen.preferences)
        tempEditText.setOnTouchListener(moveViewTouchListener)
        editorScreen.currentView = editorScreen.currentEditText
        moveViewTouchListener.callBacks = editorScreen
        tempEditText.imeOptions = EditorInfo.IME_FLAG_NO_ENTER_ACTION or EditorInfo.IME_ACTION_DONE
        tempEditText.textAlignment = View.TEXT_ALIGNMENT_CENTER
        // These params replace any earlier ones, so the box sizes to its text in both directions.
        tempEditText.layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
        tempEditText.gravity = Gravity.CENTER
        editorScreen.currentEditText = tempEditText
        editorScreen.currentView = tempEditText
    }
}
