/*
 * Places a text from a template once its EditText first lays out. The listener removes itself,
 * pads the text with a space on each side and sets its typeface. It applies the pixel font size,
 * 20 px padding, gravity, alignment and wrap-content params, and stores target width, x and y as
 * string tags. It then makes the view EditorScreen's current text with a new view id. Under that
 * id it adds a TextPropertiesModel and a default ShadowPropertiesClass to the editor's lists,
 * attaches a MoveViewTouchListener, and centres the view horizontally after a post. It also
 * chooses the input type by whether the text has line breaks.
 */
package com.dorlavia.logomaker.activities

import android.graphics.Typeface
import android.os.Build
import android.text.InputType
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.RelativeLayout
import com.dorlavia.logomaker.R
import com.dorlavia.logomaker.model.ShadowPropertiesClass
import com.dorlavia.logomaker.model.TextPropertiesModel
import com.dorlavia.logomaker.utils.MoveViewTouchListener
import kotlin.jvm.internal.Ref

class TextTemplateLayoutListener internal constructor(
    private val ivTemp : EditText, private val textRef: Ref.ObjectRef<String>, private val typeface: Typeface,
    private val targetH1: Int, private val targetW1: Int, private val size: Float, private val x: Float, private val y: Float,
    private val gravity: Int, private val textAlignment: Int, private val editorScreen: EditorScreen, private val fontName: String
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        if (Build.VERSION.SDK_INT < 16) {
            ivTemp.viewTreeObserver.removeGlobalOnLayoutListener(this)
        } else {
            ivTemp.viewTreeObserver.removeOnGlobalLayoutListener(this)
        }
        ivTemp.setText(" " + textRef.element + " ")
        ivTemp.typeface = typeface
        // These sizes are read before the new params and text size apply, and they are only
        // logged.
        val curH = ivTemp.height.toFloat()
        val curW = ivTemp.width.toFloat()
        val targetH: Float = targetH1.toFloat()
        val targetW: Float = targetW1.toFloat()
        RelativeLayout.LayoutParams(targetW1, RelativeLayout.LayoutParams.WRAP_CONTENT)
        val layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
        ivTemp.layoutParams = layoutParams
        ivTemp.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
        ivTemp.setPadding(20, 20, 20, 20)
        Log.e("EditorTextAdded", "TextAdded")
        Log.e("textSizeTemplate", "curH= $curH, curW=$curW, targetH=$targetH, targetW=$targetW, fontSizeTarget=$size")
        // Values are stored as Float strings, for example a target width of 300 becomes "300.0".
        ivTemp.setTag(R.integer.tag1, targetW.toString() + "")
        ivTemp.setTag(R.integer.tag2, x.toString() + "")
        ivTemp.setTag(R.integer.tag3, y.toString() + "")
        ivTemp.gravity = gravity
        ivTemp.textAlignment = textAlignment
        Log.e("EditortextResizedFirst", ivTemp.x.toString() + ", " + ivTemp.y)
        editorScreen.currentEditText = ivTemp
        val moveViewTouchListener = MoveViewTouchListener(editorScreen, ivTemp, editorScreen, editorScreen.preferences)
        // The id is generated before both models are built so that they share it;
        // ShadowItemSelectedListener finds the shadow entry by comparing editText_id with this
        // view id.
        editorScreen.currentEditText!!.id = View.generateViewId()
        editorScreen.textPropertiesModel = TextPropertiesModel(fontName, editorScreen.currentEditText!!.id, 1)
        editorScreen.textPropertiesModelArray.add(editorScreen.textPropertiesModel!!)
        // Default shadow entry for this text, using black from resources and 255 as the alpha
        // value.
        editorScreen.shadowPropertiesClass = ShadowPropertiesClass(
            editorScreen.currentEditText!!.id, false, 0.0f, 0.0f, 1,
            editorScreen.resources.getColor(R.color.md_black_1000), 255.0f
        )
        // Appended, not replaced, so each placed template text adds one entry to arrayItems.
        editorScreen.arrayItems.add(editorScreen.shadowPropertiesClass!!)
        ivTemp.setOnTouchListener(moveViewTouchListener)
        editorScreen.currentEditText!!.setOnTouchListener(moveViewTouchListener)
        moveViewTouchListener.callBacks = editorScreen
        editorScreen.currentView = editorScreen.currentEditText
        editorScreen.currentEditText!!.layoutParams = layoutParams
        // Shift the text horizontally so it is centred within the target width
        ivTemp.post {
            // Posted so the width is measured after the new size and params. Integer division
            // gives, for target 400 and width 300, an offset of 50 px to the right; for width 301
            // it gives 49.
            val offset = (targetW1 - ivTemp.width) / 2
            ivTemp.x = ivTemp.x + offset
        }
        // The line separator property is non-null on Android, so the !! holds there. Both branches
        // set the multi-line flags and differ only in the text variation.
        if (textRef.element.contains(System.getProperty("line.separator")!!)) {
            Log.e("EditorContains", "Multi Line")
            editorScreen.currentEditText!!.inputType = InputType.TYPE_CLASS_TEXT or
                    InputType.TYPE_TEXT_VARIATION_FILTER or
                    InputType.TYPE_TEXT_FLAG_MULTI_LINE or
                    InputType.TYPE_TEXT_FLAG_IME_MULTI_LINE or
                    InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
        } else {
            Log.e("EditorContains", "1 Line")
            editorScreen.currentEditText!!.inputType = InputType.TYPE_CLASS_TEXT or
                    InputType.TYPE_TEXT_VARIATION_EMAIL_SUBJECT or
                    InputType.TYPE_TEXT_FLAG_MULTI_LINE or
                    InputType.TYPE_TEXT_FLAG_IME_MULTI_LINE or
                    InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
        }
        editorScreen.currentEditText!!.imeOptions =
            EditorInfo.IME_FLAG_NO_ENTER_ACTION or
                    EditorInfo.IME_ACTION_DONE
        editorScreen.currentEditText!!.textAlignment = textAlignment
        editorScreen.currentEditText!!.post {
            // The flag is set after the first template text is placed and is not changed once
            // true.
            if (!editorScreen.preferences.isDoubleTapped()) {
                editorScreen.preferences.setIsDoubleTapped(true)
            }
        }
    }
}
