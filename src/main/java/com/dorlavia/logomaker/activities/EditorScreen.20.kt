package com.dorlavia.logomaker.activities

import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.dorlavia.logomaker.R
import com.dorlavia.logomaker.adapter.BottomViewAdapter
import com.dorlavia.logomaker.adapter.FontsAdapter
import com.dorlavia.logomaker.adapter.LayersAdapter
import com.dorlavia.logomaker.adapter.ShadowAdapter
import com.dorlavia.logomaker.adapter.TextModelAdapter
import com.dorlavia.logomaker.customClasses.CircularRulerView
import com.dorlavia.logomaker.customClasses.ClipArt
import com.dorlavia.logomaker.customClasses.ClipArtTemplate
import com.dorlavia.logomaker.customClasses.LogoCallbacks
import com.dorlavia.logomaker.customClasses.RulerView
import com.dorlavia.logomaker.layersArea.LayerClass
import com.dorlavia.logomaker.model.ShadowPropertiesClass
import com.dorlavia.logomaker.model.TextPropertiesModel
import com.dorlavia.logomaker.undoredomanager.UndoRedoManager
import com.dorlavia.logomaker.utils.MoveViewTouchListener
import com.dorlavia.logomaker.utils.Utility
import java.util.ArrayList
import kotlin.math.roundToInt

class EditorScreen : CompactActivity(),
    MoveViewTouchListener.EditTextCallBacks
    , BottomViewAdapter.BottomCallbacks
    , TextModelAdapter.TextModelInterface
    , ShadowAdapter.CallbackShadowAdapter
    , FontsAdapter.CallbackTextFontAdapter
    , LayerClass.SendData
    , LayersAdapter.LayersCallbacks
    , ClipArtTemplate.TemplateCallBacks, LogoCallbacks {

    //    Text attrs
    private lateinit var textPropertiesModelArray: ArrayList<TextPropertiesModel>
    private var adapter2: FontsAdapter? = null
    private var boldState: Boolean = false
    private var underlineState: Boolean = false
    private var italicState: Boolean = false
    private var currentEditText: EditText? = null

    private var textRulerView: RulerView? = null
    private var isInEditMode = false
    private var spaceing_seekbar: SeekBar? = null
    private var circularRulerView: CircularRulerView? = null
    private var seekbar_text_opacity: SeekBar? = null

    private lateinit var arrayItems: ArrayList<ShadowPropertiesClass>
    private lateinit var currentClass: Class<EditorScreen>
    private lateinit var undoManager: UndoRedoManager



    lateinit var editingContainer: RelativeLayout
    private var toolTipLayoutText: RelativeLayout? = null
    private var currentView: View? = null

//    Methods ///

    override fun showTextControls() {
        Utility.LogEvent(this, "Text_Selected_Template", "bottom_text_selected")
        // Selecting text enables the reset and undo buttons.
        toggleEnableDisable(true, getResetEveyThing())// Reset button
        toggleEnableDisable(true, getUndoImageButton()) // Undo button
        try {
            // If the properties panel is already open, a second selection shows the tooltip and
            // leaves edit mode off. Otherwise the panel opens and edit mode turns on.
            if (findViewById<LinearLayout>(R.id.text_properties_layout).visibility == View.VISIBLE) {
                isInEditMode = false
                toolTipLayoutText!!.visibility = View.VISIBLE
            } else {
                updateControls(findViewById<LinearLayout>(R.id.text_properties_layout))
                isInEditMode = true
            }
            // The text colour sheet is closed so it does not stay open over the properties panel.
            if (findViewById<ConstraintLayout>(R.id.color_sheet_text).visibility == View.VISIBLE) {
                findViewById<ConstraintLayout>(R.id.color_sheet_text).setVisibility(View.GONE)
            }
            if (currentView is EditText) {
                currentEditText = currentView as EditText
                for (k in textPropertiesModelArray.indices) {
                    if (textPropertiesModelArray[k].id == currentEditText!!.id) {
                        Log.e("Editorerror",textPropertiesModelArray[k].fontName  + ".ttf"  )
                        // Stored font names may or may not end in ".ttf"; the adapter is always
                        // given the name with the extension.
                        if (textPropertiesModelArray[k].fontName.contains(".ttf")) {
                            adapter2!!.setPosition(
                                textPropertiesModelArray[k].fontName,
                                findViewById(R.id.fonts_list)
                            )
                        }else{
                            adapter2!!.setPosition(
                                textPropertiesModelArray[k].fontName  + ".ttf",
                                findViewById(R.id.fonts_list)
                            )
                        }

                        callAlignmentMethod(textPropertiesModelArray[k].alignment)


                    }
                }
                // Shadow list row 0 means off and row 1 means angle. The adapter's position and
                // selection are set before the shadow model is applied, so the list highlights the
                // right row.
                for (i in arrayItems.indices) {
                    if (arrayItems[i].editText_id == currentEditText!!.id) {
                        if (arrayItems[i].shadowAplied) {
                            findViewById<RecyclerView>(R.id.item_list_recycler)
                                .smoothScrollToPosition(1)
                            val shadowAdapter = findViewById<RecyclerView>(R.id.item_list_recycler)
                                .adapter as ShadowAdapter
                            shadowAdapter.position = 1
                            shadowAdapter.selection(1)
                            shadowAdapter.notifyDataSetChanged()
                            ShadowModel("angle")
                            shadowAdapter.notifyDataSetChanged()
                            findViewById<SeekBar>(R.id.blur_see).progress =
                                arrayItems[i].shadowBlur
                            findViewById<SeekBar>(R.id.opacity_seekbar).progress =
                                arrayItems[i].shadowAlpha.roundToInt()
                        } else {
                            findViewById<RecyclerView>(R.id.item_list_recycler)
                                .smoothScrollToPosition(0)
                            val shadowAdapter = findViewById<RecyclerView>(R.id.item_list_recycler)
                                .adapter as ShadowAdapter
                            shadowAdapter.position = 0
                            shadowAdapter.selection(0)
                            shadowAdapter.notifyDataSetChanged()
                            ShadowModel("off")
                            shadowAdapter.notifyDataSetChanged()
                            findViewById<SeekBar>(R.id.blur_see).progress =
                                arrayItems[i].shadowBlur
                            findViewById<SeekBar>(R.id.opacity_seekbar).progress =
                                arrayItems[i].shadowAlpha.roundToInt()
                        }
                    }
                }
                textRulerView!!.setProgress(currentEditText!!.textSize.toInt())
                // Letter spacing is in ems and the seekbar holds hundredths, so 0.05 becomes
                // progress 5.
                spaceing_seekbar!!.progress = Math.round(currentEditText!!.letterSpacing * 100)
                circularRulerView!!.setProgress(currentEditText!!.rotation.toInt())
                Log.e("Editorabc", currentEditText!!.letterSpacing.toString() + "")
                // Full opacity is handled apart because "1.0" has no "0." prefix to strip; it maps
                // to the top of the scale, 10.
                if (currentEditText!!.alpha == 1.0f) {
                    seekbar_text_opacity!!.progress = 10
                } else {
                    // Turns alpha into the 0..10 opacity scale by dropping the "0." prefix: 0.5
                    // gives "0.5", then "5", then progress 5, and 0.0 gives 0.
                    seekbar_text_opacity!!.progress = currentEditText!!.alpha.toString()
                        .replace("0.", "").toInt()
                }
                // Typeface styles: 1 is bold, 2 is italic and 3 is both; any other value clears
                // both buttons.
                when (currentEditText!!.typeface.style) {
                    1 -> {
                        findViewById<ImageView>(R.id.bold).isSelected = true
                        findViewById<ImageView>(R.id.italic).isSelected = false
                        boldState = true
                        italicState = false
                    }
                    2 -> {
                        findViewById<ImageView>(R.id.bold).isSelected = false
                        findViewById<ImageView>(R.id.italic).isSelected = true
                        boldState = false
                        italicState = true
                    }
                    3 -> {
                        findViewById<ImageView>(R.id.bold).isSelected = true
                        findViewById<ImageView>(R.id.italic).isSelected = true
                        boldState = true
                        italicState = true
                    }
                    else -> {
                        findViewById<ImageView>(R.id.bold).isSelected = false
                        findViewById<ImageView>(R.id.italic).isSelected = false
                        boldState = false
                        italicState = false
                    }
                }
                // Compared with ==, not a bit test, so underline counts as on only when 8 is the
                // sole paint flag set; any other flag alongside it leaves the button unselected.
                if (currentEditText!!.paintFlags == 8) {
                    underlineState = true
                    findViewById<ImageView>(R.id.underline).isSelected = true
                } else {
                    underlineState = false
                    findViewById<ImageView>(R.id.underline).isSelected = false
                }
                // Lowercase letters only select "small" and uppercase letters only select
                // "capital". Mixed case, or text with no letters, selects neither.
                if (currentEditText!!.text.toString().matches(".*[a-z].*".toRegex())
                    && !currentEditText!!.text.toString().matches(".*[A-Z].*".toRegex())
                ) {
                    findViewById<ImageView>(R.id.capital).isSelected = false
                    findViewById<ImageView>(R.id.small).isSelected = true
                } else if (currentEditText!!.text.toString().matches(".*[A-Z].*".toRegex())
                    && !currentEditText!!.text.toString().matches(".*[a-z].*".toRegex())
                ) {
                    findViewById<ImageView>(R.id.capital).isSelected = true
                    findViewById<ImageView>(R.id.small).isSelected = false
                } else {
                    findViewById<ImageView>(R.id.capital).isSelected = false
                    findViewById<ImageView>(R.id.small).isSelected = false
                }
            }
        } catch (e: Exception) {
            // Any exception, such as a field used before it was set up, is printed and swallowed.
            // Controls set before the failure keep their new values.
            e.printStackTrace()
        }
    }

    // 0 is left, 1 is centre and 2 is end; the "_s" drawable marks the chosen button. Any other
    // value leaves all three icons as they were.
    private fun callAlignmentMethod(alignment : Int){
        when (alignment) {

            0 -> {
                findViewById<ImageView>(R.id.left_align_btn)
                    .setImageResource(R.drawable.ic_left_s)
                findViewById<ImageView>(R.id.center_align_btn)
                    .setImageResource(R.drawable.ic_center)
                findViewById<ImageView>(R.id.end_align_btn)
                    .setImageResource(R.drawable.ic_right)
            }

            1 -> {
                findViewById<ImageView>(R.id.left_align_btn)
                    .setImageResource(R.drawable.ic_left)
                findViewById<ImageView>(R.id.center_align_btn)
                    .setImageResource(R.drawable.ic_center_s)
                findViewById<ImageView>(R.id.end_align_btn)
                    .setImageResource(R.drawable.ic_right)

            }

            2 -> {
                findViewById<ImageView>(R.id.left_align_btn)
                    .setImageResource(R.drawable.ic_left)
                findViewById<ImageView>(R.id.center_align_btn)
                    .setImageResource(R.drawable.ic_center)
                findViewById<ImageView>(R.id.end_align_btn)
                    .setImageResource(R.drawable.ic_right_s)

            }

        }

    }


    fun setTxt(et: EditText, text: String) {
        Log.e("Editorundoredo", "textchage")
        val oldEt = et
        val oldText = et.text.toString()
        // The lambda captures the view and its text before the change, so undo restores the
        // earlier text.
        undoManager.registerEvent(currentClass) {
            setTxt(oldEt, oldText)
        }
        // The new text is always stored with a space on each side: "Logo" becomes " Logo ".
        et.setText(" $text ")
    }

    private fun showTickCrossForEditingView(){
        isInEditMode = true
        turnListenerOn(currentView)
    }

    fun turnAllListenersOn() {
        // The range is inclusive, so the last pass asks for index childCount. That returns null,
        // and turnListenerOn skips null.
        for (i in 0..editingContainer.childCount) {
            turnListenerOn(editingContainer.getChildAt(i))
        }
    }

    // Clip art and templates are unfrozen. An EditText gets a new touch listener each time, which
    // replaces any listener set before.
    fun turnListenerOn(v: View?) {
        if(v != null )
        {
            if (v is ClipArt) v.setFreeze(false)
            else if (v is ClipArtTemplate) v.setFreeze(false)
            else if (v is EditText) {
                val textTouchListener =
                    MoveViewTouchListener(this, v, this, getPreferences())
                v.setOnTouchListener(textTouchListener)
                textTouchListener.setCallBacks(this)
            }
        }

    }

//    Removing views for undo / redo
    fun removeViewForUndoRedo(view : View , index: String, position : Int){
        Log.e("EditorUndoRedo", "removeViewForUndoRedo")
        // The undo step is registered before the view is removed; undo adds it back with the same
        // index and position.
        undoManager.registerEvent(currentClass) {
            addViewForUndoRedo(view ,false,index,position )
        }
        findViewById<RelativeLayout>(R.id.custom_layout).removeView(view)
        findViewById<RelativeLayout>(R.id.custom_layout).invalidate()
    }

    fun hideKeyboard() {
        // Only when some view has focus:
        val view = currentFocus
        // Does nothing when no view has focus, so the keyboard is only hidden if some view holds
        // it.
        if (view != null) {
            // Hides the cursor and drops focus on the edited text as well, so it does not keep a
            // blinking cursor once the keyboard is gone.
            if(currentEditText!=null){
                currentEditText!!.isCursorVisible = false
                currentEditText!!.clearFocus()
            }

            val imm = getSystemService(
                INPUT_METHOD_SERVICE
            ) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }
}
