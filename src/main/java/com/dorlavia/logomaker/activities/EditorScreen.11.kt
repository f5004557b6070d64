package com.dorlavia.logomaker.activities

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.os.CountDownTimer
import android.os.Environment
import android.text.InputFilter
import android.text.InputType
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.SeekBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.GridLayoutManager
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
import com.dorlavia.logomaker.model.ModelFontsRecyclerValues
import com.dorlavia.logomaker.model.ShadowPropertiesClass
import com.dorlavia.logomaker.model.TextPropertiesModel
import com.dorlavia.logomaker.utils.MoveViewTouchListener
import com.dorlavia.logomaker.utils.Util
import com.dorlavia.logomaker.utils.Utility
import com.dorlavia.logomaker.utils.onTextChanged
import com.google.android.material.textfield.TextInputEditText
import java.io.File
import java.util.ArrayList
import java.util.Locale

class EditorScreen : CompactActivity(), MoveViewTouchListener.EditTextCallBacks, BottomViewAdapter.BottomCallbacks,
    TextModelAdapter.TextModelInterface, ShadowAdapter.CallbackShadowAdapter,
    FontsAdapter.CallbackTextFontAdapter, LayerClass.SendData, LayersAdapter.LayersCallbacks,
    ClipArtTemplate.TemplateCallBacks, LogoCallbacks {
    private var tati_level = 0
    private var garma_garm_name: String? = null
    var textRulerView: RulerView? = null
    var seekbar_text_opacity: SeekBar? = null
    var spaceing_seekbar: SeekBar? = null
    var circularRulerView: CircularRulerView? = null
    var underlineState = false
    var boldState = false
    var italicState = false
    private var arrayItems = ArrayList<ShadowPropertiesClass>()
    private var shadowPropertiesClass: ShadowPropertiesClass? = null
    private var all_fonts_check = false
    private var fonstAdapter: FontsAdapter? = null
    private var adapter2: FontsAdapter? = null
    private var currentEditText: EditText? = null
    private var prevCounter = 0
    private var prevValueInt = 0
    private var isInEditMode = false
    private var timerForUndoRedo: CountDownTimer? = null
    lateinit var editingContainer: RelativeLayout
    private var currentView: View? = null
    private var textPropertiesModelArray = ArrayList<TextPropertiesModel>()
    private var textPropertiesModel: TextPropertiesModel? = null
    private val maxLetters: Int

    override fun AdjustmentView(category: String?) {
        // Categories are matched case-sensitively. A null or unrecognised category changes
        // nothing.
        if (category.equals("text", ignoreCase = false)) {
            if (all_fonts_check) {
                findViewById<RelativeLayout>(R.id.button_download_more).visibility = View.GONE
            } else {
                findViewById<RelativeLayout>(R.id.button_download_more).visibility = View.GONE
            }
            findViewById<RelativeLayout>(R.id.addNewText).setOnClickListener {
            }
            // The input is cleared each time the text panel opens, so a cancelled entry never
            // carries over.
            findViewById<TextInputEditText>(R.id.addText).setText(null)
            findViewById<TextInputEditText>(R.id.addText).requestFocus()
            findViewById<TextInputEditText>(R.id.addText).isCursorVisible = true
            findViewById<TextInputEditText>(R.id.addText).setSelection(0)
            showKeyBoard(findViewById(R.id.addText))
            findViewById<RelativeLayout>(R.id.addNewText).setVisibility(View.VISIBLE)
            // Reassigning the listener on every open replaces the previous one, so a single tap
            // adds exactly one text.
            findViewById<AppCompatButton>(R.id.tick).setOnClickListener(View.OnClickListener {
                val inputText = findViewById<TextInputEditText>(R.id.addText).text!!
                // Only an empty string is rejected. Whitespace-only input still adds a view.
                if (inputText.isNotEmpty()) {
                    showTickCrossForEditingView()
                    hideKeyboard()
                    findViewById<RelativeLayout>(R.id.addNewText).setVisibility(View.GONE)
                    addNewText(findViewById<TextInputEditText>(R.id.addText).text.toString())
                    // addNewText has just made the new EditText the currentView, so the border
                    // marks the text that was added.
                    if (currentView is EditText) {
                        (currentView as EditText).background =
                            resources.getDrawable(R.drawable.border)
                    }
                } else {
                    findViewById<TextInputEditText>(R.id.addText).error =
                        getString(R.string.text_not_added)
                }
            })
            findViewById<Button>(R.id.cross).setOnClickListener {
                hideKeyboard()
                findViewById<TextInputEditText>(R.id.addText).error = null
                findViewById<RelativeLayout>(R.id.addNewText).visibility = View.GONE
                updateControls(findViewById(R.id.recycler_bottom_views))
            }

            // The limit applies to the typed text only. The padded copy in addNewText can hold
            // maxLetters + 2 characters.
            findViewById<TextInputEditText>(R.id.addText)?.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLetters))
            findViewById<TextInputEditText>(R.id.addText)?.onTextChanged { }
            updateControls(findViewById(R.id.text_properties_layout))
        } else if (category.equals("icons_main", ignoreCase = false)) {
            Utility.LogEvent(this, "icons_main", "stickers")
            updateControls(findViewById(R.id.icon_main_container))

        } else if (category.equals("backgrounds_main", ignoreCase = false)) {
            Utility.LogEvent(this, "background_clicked", "stickers")
            updateControls(findViewById(R.id.background_main_container))

        } else if (category.equals("shapes_main", ignoreCase = false)) {
            Utility.LogEvent(this, "shapes_clicked", "stickers")
            updateControls(findViewById(R.id.shapes_main_container))
        }
    }

    private fun addNewText(fontFromAddText: String) {
        var textRealTypeface: Typeface? = null
        try {
            val mediaStorageDir: String
            // From Q onward the app-specific external directory is used. Below Q the shared
            // storage root is used.
            mediaStorageDir = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                getExternalFilesDir(".logomaker")!!.absolutePath
            } else {
                Environment.getExternalStorageDirectory().absolutePath
            }
            val path: String = mediaStorageDir + "/" + ".logoMaker" + "/"
            val name = "Avenir-Book"
            textRealTypeface = Typeface.create(
                path + "fonts/" + "$name.ttf",
                Typeface.NORMAL
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val editText = EditText(this)
        editText.background = null
        editText.visibility = View.VISIBLE
        editText.typeface = textRealTypeface
        editText.setTag(R.id.fontName, "Avenir-Book")

        editText.setTag(R.id.country, "English")

        // These tags are read back later: country and font_position by updateFontName, and country
        // is overwritten by changeFontList.
        editText.setTag(R.id.font_position, 0)
        editText.setTag(R.id.shadowOpacity, 255)
        isInEditMode = true
        // The stored text is the input padded with one space on each side, so "Logo" becomes "
        // Logo ".
        editText.setText(" $fontFromAddText ")
        editText.isCursorVisible = false
        editText.setHintTextColor(Color.BLACK)
        val systemDefaultSeparator = System.getProperty("line.separator")!!
        Log.e("EditorContains", "New Line")
        editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_SUBJECT or InputType.TYPE_TEXT_FLAG_MULTI_LINE or InputType.TYPE_TEXT_FLAG_IME_MULTI_LINE or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
        // IME_FLAG_NO_ENTER_ACTION makes Enter insert a newline instead of firing DONE, matching
        // the multi-line input type.
        editText.imeOptions =
            EditorInfo.IME_ACTION_DONE or EditorInfo.IME_FLAG_NO_ENTER_ACTION
        val layoutParams1 = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        editText.layoutParams = layoutParams1
        currentEditText = editText
        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(
            editText,
            InputMethodManager.SHOW_IMPLICIT
        )
        // These rules reach the layout because the same params object is passed to addView below.
        layoutParams1.addRule(RelativeLayout.CENTER_HORIZONTAL)
        layoutParams1.addRule(RelativeLayout.CENTER_VERTICAL)
        // The size is set in pixels so it matches textSize, which the ruler and changeFontSize
        // read in pixels.
        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ClipArt.dpToPx(20f, this).toFloat())
        editText.x = 0f
        editText.y = 0f
        editText.setOnTouchListener(MoveViewTouchListener(this, editText, this, preferences))
        findViewById<RelativeLayout>(R.id.custom_layout).addView(editText, layoutParams1)
        val vto = editText.getViewTreeObserver()
        vto.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                editText.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
        // The id must exist before the text and shadow models are built. Both are keyed by it and
        // looked up via currentEditText.id.
        editText.id = View.generateViewId()
        textPropertiesModel = TextPropertiesModel("Avenir-Book.ttf", editText.id, 1)
        textPropertiesModelArray.add(textPropertiesModel!!)
        currentView = editText
        // A new text starts with its shadow disabled, zero offsets and full opacity (255).
        shadowPropertiesClass = ShadowPropertiesClass(
            editText.id,
            false,
            0f,
            0f,
            1,
            resources.getColor(R.color.md_black_1000),
            255f
        )
        arrayItems.add(shadowPropertiesClass!!)
        try {
            val size = textPropertiesModelArray.size
            for (i in 0 until size) {
                if (textPropertiesModelArray[i].id == (currentEditText!!.id)) {
                    Log.e("Editorerror", textPropertiesModelArray[i].fontName + ".ttf")
                    // The adapter always receives the name with ".ttf". A stored name without it
                    // gets the suffix appended.
                    if (textPropertiesModelArray[i].fontName.contains(".ttf")) {
                        // If adapter2 is null, the exception is caught by the outer handler, and
                        // the ruler, spacing and undo registration below are skipped.
                        adapter2!!.setPosition(
                            textPropertiesModelArray[i].fontName,
                            findViewById(R.id.fonts_list)
                        )
                    } else {
                        adapter2!!.setPosition(
                            textPropertiesModelArray[i].fontName
                                    + ".ttf",
                            findViewById(R.id.fonts_list)
                        )
                    }
                    // Restore the text alignment
                    callAlignmentMethod(textPropertiesModelArray[i].alignment)
                }
            }
            currentView = editText
            textRulerView!!.progress = currentEditText!!.textSize.toInt()
            // letterSpacing is a float in ems. toInt truncates it, so 0.1 becomes 0.
            spaceing_seekbar!!.progress = currentEditText!!.letterSpacing.toInt()
            editingContainer.removeView(editText)

            // This has its own handler so an undo failure leaves the text and controls already set
            // up.
            try {
                addViewForUndoRedo(
                    editText, true, findViewById<RelativeLayout>(R.id.custom_layout).indexOfChild(
                        editText
                    )
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun changeFontList(continent: String?) {
        val rootPath: String
        val i: Int
        rootPath = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            getExternalFilesDir("logomaker")!!.absolutePath + "/.logoMaker/fonts"
        } else {
            Environment.getExternalStorageDirectory().toString() + "/.logoMaker/fonts"
        }
        val file = File(rootPath)
        val modelFontsRecyclerValuesArrayList = ArrayList<ModelFontsRecyclerValues>()
        // Each file in the folder becomes one entry, indexed in the order File.list returns.
        if (file.exists() && file.isDirectory) {
            val fileNamesInArray = file.list()
            i = fileNamesInArray.size
            for (a in 0 until i) {
                modelFontsRecyclerValuesArrayList.add(
                    ModelFontsRecyclerValues(
                        fileNamesInArray[a],
                        a
                    )
                )
            }
        } else {
            Log.e("Editorerror", "call")
            // tati_level blocks a second prompt while one is open. Either button resets it to 0.
            if (tati_level == 0) {
                tati_level = 1
                val garma = " fonts need to download"
                val tatti_warning_dialog = AlertDialog.Builder(this).setTitle(continent + garma)
                    .setMessage("Do You Want to Download")
                    .setCancelable(false)
                    .setPositiveButton("Yes") { tata_warrnign_binidng_dialog, which ->
                        garma_garm_name = continent!!
                        Util.downloadTatiFile(this, continent)
                        tata_warrnign_binidng_dialog.dismiss()
                        tati_level = 0
                    }
                    .setNegativeButton("No") { tata_warrnign_binidng_dialog, which ->
                        tata_warrnign_binidng_dialog.dismiss()
                        tati_level = 0
                    }
                    .create()

                if (!tatti_warning_dialog.isShowing) {
                    tatti_warning_dialog.show()
                } else {
                    Log.e("Editorerror", "mltiple yaki")
                }
            }
        }

        // The country tag is updated even when its fonts are missing and a download is only
        // offered.
        if (currentView is EditText) {
            (currentView as EditText).setTag(R.id.country, continent)
        }

        // When the folder is missing, the adapter is rebuilt with an empty list, so the grid
        // clears.
        fonstAdapter = FontsAdapter(
            this, this, modelFontsRecyclerValuesArrayList,
            modelFontsRecyclerValuesArrayList.size,
            true,
            rootPath,
            this
        )
        findViewById<RecyclerView>(R.id.fonts_list).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.fonts_list).layoutManager =
            GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.fonts_list).adapter = fonstAdapter
    }


    fun setSize(size: Int) {
        // currentView must be an EditText. Any other view, or null, throws ClassCastException
        // here.
        changeFontSize(size, currentView as EditText)
    }

    fun updateFontName() {
        try {
            val continent = currentEditText?.getTag(R.id.country).toString()
            val font = currentEditText?.getTag(R.id.font_position).toString()
            val dX = currentEditText?.shadowDx
            val dY = currentEditText?.shadowDy
            // Offsets are shifted by 20, so a shadow dx of -20 gives progress 0 and a dx of 0
            // gives 20. If currentEditText is null, the exception is caught and the seekbars stay
            // unchanged.
            findViewById<SeekBar>(R.id.x_area).progress = dX!!.toInt() + 20
            findViewById<SeekBar>(R.id.y_area).progress = dY!!.toInt() + 20
            Log.e("Editorerror", continent)
        } catch (w: Exception) {
            w.printStackTrace()
        }
    }

    fun setUppercase(tvView: EditText) {

        // Case conversion follows the device locale, so results differ between locales, for
        // example Turkish dotted and dotless i.
        val string: String = tvView.text.toString().uppercase(Locale.getDefault())
        tvView.setText(string)

    }

    fun setLowerCase(tvView: EditText) {

        val string: String = tvView.text.toString().lowercase(Locale.getDefault())
        tvView.setText(string)

    }
             internal fun changeFontSize(fontSize: Int, currentEditText: EditText) {
                 Log.e("EditorUndoRedo", "changeFontSize")
                 // The size before the first change of a burst is kept. Later calls in the same
                 // burst leave prevValueInt alone.
                 if (prevCounter == 0) {

                     prevValueInt = currentEditText.textSize.toInt()

                 }

                 // Cancelling restarts the 500 ms window from the latest change. Otherwise an
                 // earlier timer would reset prevCounter mid-burst and split one drag into several
                 // steps.
                 timerForUndoRedo?.cancel()
                 timerForUndoRedo = null

                 timerForUndoRedo = object : CountDownTimer(500, 500) {
                     override fun onTick(millisUntilFinished: Long) {
                     }

                     override fun onFinish() {
                         // A burst of size changes counts as one step
                         prevCounter = 0
                     }
                 }
                 timerForUndoRedo?.start()

                 // fontSize is in pixels, the same unit prevValueInt was read in.
                 currentEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize.toFloat())
                 prevCounter++
             }
         }
