package com.dorlavia.logomaker.activities

import android.text.InputFilter
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.RecyclerView
import com.dorlavia.logomaker.R
import com.dorlavia.logomaker.adapter.BottomViewAdapter
import com.dorlavia.logomaker.adapter.FontsAdapter
import com.dorlavia.logomaker.adapter.LayersAdapter
import com.dorlavia.logomaker.adapter.ShadowAdapter
import com.dorlavia.logomaker.adapter.TextModelAdapter
import com.dorlavia.logomaker.customClasses.ClipArtTemplate
import com.dorlavia.logomaker.customClasses.LogoCallbacks
import com.dorlavia.logomaker.layersArea.LayerClass
import com.dorlavia.logomaker.utils.MoveViewTouchListener
import com.dorlavia.logomaker.utils.Utility
import com.dorlavia.logomaker.utils.onTextChanged
import com.google.android.material.textfield.TextInputEditText
import kotlin.math.roundToInt

class EditorScreen : CompactActivity(), MoveViewTouchListener.EditTextCallBacks,
    BottomViewAdapter.BottomCallbacks, TextModelAdapter.TextModelInterface,
    ShadowAdapter.CallbackShadowAdapter,
    FontsAdapter.CallbackTextFontAdapter, LayerClass.SendData,
    LayersAdapter.LayersCallbacks, ClipArtTemplate.TemplateCallBacks, LogoCallbacks {


    private var currentView: View? = null
    private var currentEditText: EditText? = null
    private var toolTipLayoutText: RelativeLayout? = null
    private var editingWindowY = 0
    private val maxLetters = 11

    private var textAdapter: TextModelAdapter? = null




    // Places the text tool tip over the selected text, kept inside the editing area,
    // and wires its show-controls, delete and edit actions.
    fun toolTipText() {
        // Clears logo and sticker selections so only the text tool tip stays active.
        disableAllLogo()
        Log.e("Editortexttooltip", "tooltip setup")
        disableSticker()
        toolTipLayoutText!!.bringToFront()
        // Any other selected view leaves currentEditText null, so positioning is skipped and
        // delete and edit do nothing.
        currentEditText = if (currentView is EditText) {
            currentView as EditText
        } else {
            null
        }
        if (currentEditText != null) {
            // Centres the tool tip over the text, e.g. text x=100, width 200, tip width 80 gives
            // 100 + (100 - 40) = 160.
            toolTipLayoutText!!.x = (currentEditText!!.x + (currentEditText!!.width / 2 - toolTipLayoutText!!.width / 2)).roundToInt()
                .toFloat()
            // Puts the tip's bottom edge at the text's top, shifted by editingWindowY.
            toolTipLayoutText!!.y = currentEditText!!.y + editingWindowY - toolTipLayoutText!!.height

            Log.e("Editortexttooltip", "tooltip setup x y")
            // No room above, so the tip flips below the text: adding the text height plus the tip
            // height puts its top at the text's bottom.
            if (toolTipLayoutText!!.y < 1) {
                toolTipLayoutText!!.y =
                    toolTipLayoutText!!.y + currentView!!.height + toolTipLayoutText!!.height
            }
            // Clamps the tip inside the editing area's width on both sides.
            if (toolTipLayoutText!!.x < 0) {
                toolTipLayoutText!!.x = 0f
            }
            if (toolTipLayoutText!!.x > findViewById<RelativeLayout>(R.id.mainEditingView).width - toolTipLayoutText!!.width) {
                toolTipLayoutText!!.x = (findViewById<RelativeLayout>(R.id.mainEditingView).width - toolTipLayoutText!!.width).toFloat()
            }
            Log.e("texttooltip", "tooltip setup x y - " + toolTipLayoutText!!.width + " - " + toolTipLayoutText!!.height)
            Log.e(
                "texttooltip",
                "tooltip setup x y - " + toolTipLayoutText!!.x + "|" + currentEditText!!.x + " - " + toolTipLayoutText!!.y + "|" + currentEditText!!.y
            )
        }
        val tooltipEdit = findViewById<TextView>(R.id.editToolTip)
        val tooltipDelete =
            findViewById<TextView>(R.id.deleteToolTip)



        findViewById<TextView>(R.id.showControls).setOnClickListener {
            Utility.LogEvent(
                this@EditorScreen,
                "showing_text_editing",
                "Showing_Text_Editing_Controls"
            )
            // Any failure while opening the controls is only printed, and the tip then stays
            // visible.
            try {
                findViewById<View>(R.id.action_bar_logo_show).visibility = View.VISIBLE

                // Selects and scrolls to the current text row so its properties show in the
                // controls.
                textAdapter!!.setSelection(TextModelAdapter.row_index)
                findViewById<RecyclerView>(R.id.recycler_text_layout).layoutManager!!
                    .scrollToPosition(TextModelAdapter.row_index)

                updateControls(findViewById(R.id.text_properties_layout))
                showTickCrossForEditingView()
                showTextControls()
                toolTipLayoutText!!.visibility = View.GONE
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }


        tooltipDelete.setOnClickListener {
            if (currentEditText != null) {
                Utility.LogEvent(
                    this@EditorScreen,
                    "delete_text",
                    "Template_Editor_Text_Delete"
                )
                delete_view(currentEditText!!)
                toolTipLayoutText!!.visibility = View.GONE
            }
        }


        tooltipEdit.setOnClickListener {
            Utility.LogEvent(
                this@EditorScreen,
                "Change_Text",
                "Changing_Text_of_template"
            )
            if (currentEditText != null) {
                findViewById<RelativeLayout>(R.id.addNewText).visibility = View.VISIBLE

                if (currentEditText != null) {
                    // Limits the canvas text to maxLetters (11) characters.
                    currentEditText!!.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLetters))
                }
                currentEditText?.onTextChanged { text ->
                    Log.e("changeTextmyself", "tooltip - $text")
                }
                findViewById<TextInputEditText>(R.id.addText).setText(currentEditText!!.text)
                findViewById<TextInputEditText>(R.id.addText).requestFocus()
                findViewById<TextInputEditText>(R.id.addText).isCursorVisible = true
                // Puts the cursor after the existing text.
                findViewById<TextInputEditText>(R.id.addText)
                    .setSelection(findViewById<TextInputEditText>(R.id.addText).length())
                val addText =
                    findViewById<TextInputEditText>(R.id.addText)
                showKeyBoard(addText)

                // Each edit replaces the earlier tick and cross listeners; currentEditText is read
                // when tick is pressed.
                findViewById<AppCompatButton>(R.id.tick).setOnClickListener {
                    hideKeyboard()
                    findViewById<RelativeLayout>(R.id.addNewText).visibility = View.GONE
                    // Empty input keeps the old text unchanged.
                    if (findViewById<TextInputEditText>(R.id.addText).text.toString().isNotEmpty()) {
                        setTxt(currentEditText!!, findViewById<TextInputEditText>(R.id.addText).text.toString())
                    }
                }

                findViewById<Button>(R.id.cross).setOnClickListener {
                    hideKeyboard()
                    findViewById<RelativeLayout>(R.id.addNewText).visibility = View.GONE
                }
            }
        }
    }
}
