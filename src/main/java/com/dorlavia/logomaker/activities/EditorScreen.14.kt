package com.dorlavia.logomaker.activities

import android.annotation.SuppressLint
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Environment
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorlavia.logomaker.R
import com.dorlavia.logomaker.adapter.BottomViewAdapter
import com.dorlavia.logomaker.adapter.CountriesAdapter
import com.dorlavia.logomaker.adapter.FontsAdapter
import com.dorlavia.logomaker.adapter.LayersAdapter
import com.dorlavia.logomaker.adapter.ShadowAdapter
import com.dorlavia.logomaker.adapter.TextModelAdapter
import com.dorlavia.logomaker.customClasses.CircularRulerInterface
import com.dorlavia.logomaker.customClasses.CircularRulerView
import com.dorlavia.logomaker.customClasses.ClipArtTemplate
import com.dorlavia.logomaker.customClasses.LogoCallbacks
import com.dorlavia.logomaker.customClasses.RulerView
import com.dorlavia.logomaker.customClasses.RulerViewCallBacks
import com.dorlavia.logomaker.customClasses.SliderLayoutManager
import com.dorlavia.logomaker.layersArea.LayerClass
import com.dorlavia.logomaker.model.ItemTextSticker
import com.dorlavia.logomaker.model.ModelFontsRecyclerValues
import com.dorlavia.logomaker.model.ShadowModel
import com.dorlavia.logomaker.model.ShadowPropertiesClass
import com.dorlavia.logomaker.utils.MoveViewTouchListener
import com.dorlavia.logomaker.utils.Util
import com.dorlavia.logomaker.utils.alpha
import java.io.File
import java.util.Locale
import kotlin.math.roundToInt

@Suppress("DEPRECATION")
@SuppressLint("ClickableViewAccessibility", "RestrictedApi")
class EditorScreen : CompactActivity(), MoveViewTouchListener.EditTextCallBacks,
    BottomViewAdapter.BottomCallbacks, TextModelAdapter.TextModelInterface, ShadowAdapter.CallbackShadowAdapter, FontsAdapter.CallbackTextFontAdapter, LayerClass.SendData, LayersAdapter.LayersCallbacks, ClipArtTemplate.TemplateCallBacks, LogoCallbacks {

    private var adapter2: FontsAdapter? = null
    private var all_fonts_check = false
    private var circularRulerView: CircularRulerView? = null
    private var currentEditText: EditText? = null
    private var currentView: View? = null
    private var itemListRecycler: RecyclerView? = null
    private var itemTextSticker: ItemTextSticker? = null
    private var muskhil_word = 0
    private var seekbar_text_opacity: SeekBar? = null
    private var spaceing_seekbar: SeekBar? = null
    private var textRulerView: RulerView? = null
    /**
     * This holds the per-EditText shadow state, matched to a view through editText_id.
     */
    private var arrayItems = ArrayList<ShadowPropertiesClass>()
    private val arrayListS = ArrayList<ModelFontsRecyclerValues>()

    /**
     * This wires the whole text editor: the font grid, colour and shadow swatches, style and case
     * buttons, shadow bars, opacity, size, spacing and rotation. The two try blocks are separate,
     * so a font-loading failure still lets the remaining controls be set up.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun FontsRecycler() {
        // currentEditText changes only when currentView is an EditText; otherwise it keeps its
        // previous value.
        if (currentView is EditText) {
            currentEditText = currentView as EditText
        }

        try {
            val extStore = Environment.getExternalStorageDirectory().absolutePath
            // From API 29 the fonts come from the app's own external files directory. Below that
            // they come from a hidden folder at the root of external storage. The same path is
            // handed to FontsAdapter.
            val path: String = if (Build.VERSION.SDK_INT >= 29) {
                getExternalFilesDir("logomaker")!!.absolutePath + "/" + ".logomaker/fonts"
            } else extStore + "/.logomaker/fonts"

            // listFiles() returns null when the path is missing or not a directory. The !! then
            // throws, the catch below logs it, and the font list, its adapter and the grid are
            // never set up.
            val filesj = File(path).listFiles()
            if (filesj!!.isEmpty()) {
                Log.e("Editorerror", "files are empty")
            } else {
                // The stored index is the position in filesj, not in arrayListS. Skipped entries
                // leave gaps: if entry 1 is a directory, the fonts get 0, 2, 3.
                for (i in filesj.indices) {
                    val file = File(filesj[i].path)
                    if (file.isDirectory) {
                        Log.e("Editorerror", "GetFiles: is directory")
                        continue
                    }
                    // Zero-byte files are left out so the adapter only receives files with
                    // content.
                    if (file.length() == 0L) {
                        Log.e("Editorerror", "GetFiles: corrupted file")
                        continue
                    }
                    // arrayListS is not cleared in this method, so each call appends to the
                    // entries added by earlier calls.
                    arrayListS.add(ModelFontsRecyclerValues(filesj[i].name, i))
                }
            }


            val manager2: RecyclerView.LayoutManager
            // The adapter receives the list together with its size as it stands at this moment.
            adapter2 = FontsAdapter(this, this, arrayListS, arrayListS.size, true, path, this)
            manager2 = SliderLayoutManager(this)

            // This is true only when more than 230 font files were listed.
            all_fonts_check = arrayListS.size > 230

            findViewById<ImageView>(R.id.add_more_fonts).setOnClickListener {
                Log.e(
                    "Editorerror", arrayListS.size.toString()
                )
            }

            // muskhil_word is a 0/1 flag, so the default "old" font list is loaded and the
            // properties panel toggled only on the first call per activity instance.
            if (muskhil_word == 0) {
                Log.e("Editorerror", "chapi fail hoi hn")
                changeFontList("old")
                findViewById<LinearLayout>(R.id.text_properties_layout).visibility =
                    View.VISIBLE

                // The panel is made visible first and hidden again in a posted runnable, so GONE
                // is applied only after the current UI-thread work finishes.
                findViewById<LinearLayout>(R.id.text_properties_layout).post(Runnable {
                    findViewById<LinearLayout>(R.id.text_properties_layout).setVisibility(
                        View.GONE
                    )
                })
                muskhil_word = 1
            } else {
                Log.e("Editorerror", "wali condition")
            }


            val countriesSelector: CountriesAdapter.CountriesSelector =
                object : CountriesAdapter.CountriesSelector {
                    override fun FontSelected(name: String, position: Int) {
                        if (currentEditText != null) {
                            if (currentEditText != null) {
                                currentEditText!!.setTag(R.id.country, name)
                            }
                        }
                        changeFontList(name)
                    }
                }

            findViewById<RecyclerView>(R.id.fonts_list).setHasFixedSize(true)

            // The grid starts hidden with four columns per row.
            findViewById<RecyclerView>(R.id.fonts_list).visibility = View.GONE

            findViewById<RecyclerView>(R.id.fonts_list).layoutManager =
                GridLayoutManager(this, 4, RecyclerView.VERTICAL, false)
            findViewById<RecyclerView>(R.id.fonts_list).adapter = adapter2


        } catch (e: Exception) {
            e.printStackTrace()
        }

        val colorRound = findViewById<View>(R.id.roundView1)
        val double_click_trans = findViewById<View>(R.id.reset_color)
        val colorRound2 = findViewById<View>(R.id.roundView0)
        val colorRound3 = findViewById<View>(R.id.roundView2)
        val colorRound4 = findViewById<View>(R.id.roundView3)
        val colorRound5 = findViewById<View>(R.id.roundView4)
        val transRound = findViewById<View>(R.id.roundView5)
        val colorRoundText = findViewById<View>(R.id.roundView6Text)
        // Each swatch is an oval filled and stroked with the same colour, using a 1sdp stroke
        // width.
        val shape = GradientDrawable()
        val shape2 = GradientDrawable()
        val shape3 = GradientDrawable()
        val shape4 = GradientDrawable()
        val shape5 = GradientDrawable()
        shape.shape = GradientDrawable.OVAL
        shape2.shape = GradientDrawable.OVAL
        shape3.shape = GradientDrawable.OVAL
        shape4.shape = GradientDrawable.OVAL
        shape5.shape = GradientDrawable.OVAL


        shape.setStroke(resources.getDimension(R.dimen._1sdp).toInt(), resources.getColor(R.color.md_black_1000))
        shape.setColor(resources.getColor(R.color.md_black_1000))
        colorRound.background = shape

        shape3.setStroke(resources.getDimension(R.dimen._1sdp).toInt(), resources.getColor(R.color.md_blue_grey_400))
        shape3.setColor(resources.getColor(R.color.md_blue_grey_400))
        colorRound3.background = shape3

        shape2.setStroke(resources.getDimension(R.dimen._1sdp).toInt(),
            resources.getColor(R.color.md_purple_A700)
        )
        shape2.setColor(resources.getColor(R.color.md_purple_A700))
        colorRound2.background = shape2

        shape4.setStroke(resources.getDimension(R.dimen._1sdp).toInt(), resources.getColor(R.color.md_pink_400))
        shape4.setColor(resources.getColor(R.color.md_pink_400))
        colorRound4.background = shape4

        shape5.setStroke(resources.getDimension(R.dimen._1sdp).toInt(), resources.getColor(R.color.md_amber_600))
        shape5.setColor(resources.getColor(R.color.md_amber_600))
        colorRound5.background = shape5


        // The colour swatches act only when currentEditText is set. The style buttons below check
        // currentView instead.
        colorRound2.setOnClickListener {
            if (currentEditText != null) {
                stickerColor(resources.getColor(R.color.md_purple_A700))
            }
        }

        colorRound.setOnClickListener {
            if (currentEditText != null) {
                stickerColor(resources.getColor(R.color.md_black_1000))
            }
        }

        colorRound3.setOnClickListener {
            if (currentEditText != null) {
                stickerColor(resources.getColor(R.color.md_blue_grey_400))
            }
        }
        colorRound4.setOnClickListener {
            if (currentEditText != null) {
                stickerColor(resources.getColor(R.color.md_pink_400))
            }
        }

        colorRound5.setOnClickListener {
            if (currentEditText != null) {
                stickerColor(resources.getColor(R.color.md_amber_600))
            }
        }

        // The reset swatch applies md_grey_900, a colour not shown among the round swatches.
        double_click_trans.setOnClickListener {
            if (currentEditText != null) {
                stickerColor(resources.getColor(R.color.md_grey_900))
            }
        }

        transRound.setOnClickListener {

        }

        colorRoundText.setOnClickListener {
            text_color_box_click(it)
        }


        //text properties editor
        val bold_style = findViewById<ImageView>(R.id.bold_style)
        val under_bold_style = findViewById<ImageView>(R.id.under_bold_style)
        val italic_style_ = findViewById<ImageView>(R.id.italic)
        val undo_button = findViewById<ImageView>(R.id.undo_button)
        val redo_button = findViewById<ImageView>(R.id.redo_button)
        val border = findViewById<ImageView>(R.id.border)
        val capital_text = findViewById<ImageView>(R.id.capital_text)
        val small_text = findViewById<ImageView>(R.id.small_text)
        border.visibility = View.GONE
        capital_text.visibility = View.VISIBLE
        small_text.visibility = View.VISIBLE
        // These act only while currentView is an EditText and pass it cast directly, independent
        // of currentEditText.
        bold_style.setOnClickListener {
            if (currentView is EditText) {
                onStyleBoldClicked(currentView as EditText)
            }
        }
        under_bold_style.setOnClickListener {
            if (currentView is EditText) {
                onStyleUnderLineClicked(currentView as EditText)
            }
        }
        italic_style_.setOnClickListener {
            if (currentView is EditText) {
                onStyleItalicClicked(currentView as EditText)
            }
        }
        // Exactly one of the two case buttons is left selected. The case mapping uses the device
        // locale, so results differ by locale, for example Turkish dotted and dotless i.
        capital_text.setOnClickListener {
            if (currentView != null && currentView is EditText) {
                small_text.setSelected(false)
                capital_text.setSelected(true)
                undoRedoCaseTextStyle((currentView as EditText), (currentView as EditText).text.toString().uppercase(Locale.getDefault()))
            }
        }
        small_text.setOnClickListener {
            if (currentView != null && currentView is EditText) {
                small_text.setSelected(true)
                capital_text.setSelected(false)
                undoRedoCaseTextStyle((currentView as EditText), (currentView as EditText).text.toString().lowercase(Locale.getDefault()))
            }
        }


        // This lookup is outside the try, so a missing view throws to the caller of FontsRecycler.
        itemListRecycler = findViewById(R.id.shadowRecyclerView)
        itemListRecycler!!.setHasFixedSize(true)

        try {

            // The list order fixes slider positions 0 to 4 (off, angle, blur, color, opacity). The
            // second argument is the key that the adapter callbacks see.
            val itemList = ArrayList<ShadowModel>()
            itemList.add(ShadowModel(resources.getString(R.string.off), "off", false))
            itemList.add(ShadowModel(resources.getString(R.string.angle), "angle", false))
            itemList.add(ShadowModel(resources.getString(R.string.blur), "blur", false))
            itemList.add(ShadowModel(resources.getString(R.string.color), "color", false))
            itemList.add(ShadowModel(resources.getString(R.string.opacity), "opacity", false))

            val adapter = ShadowAdapter(this, itemList, this)
            itemListRecycler!!.layoutManager = SliderLayoutManager(this).apply {
                callback = object : SliderLayoutManager.OnItemSelectedListener {
                    override fun onItemSelected(layoutPosition: Int) {
                        // Opens the shadow option centred in the slider
                        ShadowModel(itemList[layoutPosition].category)
                    }
                }
            }
            // The padding is half the screen width minus half an item, so the first and last
            // options can sit in the centre. With a 1080 px screen and a 200 px item, each side
            // gets 440 px.
            val padding: Int = Util.getScreenWidth(this) / 2 - adapter.getSize() / 2
            itemListRecycler!!.setPadding(padding, 0, padding, 0)
            itemListRecycler!!.adapter = adapter


            // Exceptions thrown inside these seekbar listeners are not caught by the surrounding
            // try, because the callbacks run later. A null currentEditText here throws from the
            // listener itself.
            findViewById<SeekBar>(R.id.x_area).setOnSeekBarChangeListener(object :
                SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    // The bar's progress is shifted by 20, so progress 0 gives an offset of -20
                    // and progress 20 gives 0.
                    val x = progress - 20
                    // The loop does not stop at the first match. Every entry whose editText_id
                    // equals the current EditText's id is updated and re-rendered, and an EditText
                    // with no entry gets no shadow change.
                    for (index in getArrayItems().indices) {
                        if (getArrayItems()[index].editText_id == currentEditText!!.id) {
                            getArrayItems()[index].shadowX = x.toFloat()
                            if (getCurrentEditText() != null) {
                                getCurrentEditText()?.let {
                                    changeTextShadow(
                                        getArrayItems()[index].shadowBlur,
                                        getArrayItems()[index].shadowX,
                                        getArrayItems()[index].shadowY,
                                        (getArrayItems()[index].shadowColor.alpha(getArrayItems()[index].shadowAlpha.roundToInt())),
                                        it
                                    )
                                }
                            }
                        }
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {
                }

                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                }
            })

            findViewById<SeekBar>(R.id.y_area).setOnSeekBarChangeListener(object :
                SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    // The same shift of 20 as the horizontal bar: progress 0 gives -20 and
                    // progress 20 gives 0.
                    val y = progress - 20
                    for (index in getArrayItems().indices) {
                        if (getArrayItems()[index].editText_id == currentEditText!!.id) {
                            getArrayItems()[index].shadowY = y.toFloat()

                            if (getCurrentEditText() != null) {
                                getCurrentEditText()?.let {
                                    changeTextShadow(
                                        getArrayItems()[index].shadowBlur,
                                        getArrayItems()[index].shadowX,
                                        getArrayItems()[index].shadowY,
                                        (getArrayItems()[index].shadowColor.alpha(getArrayItems()[index].shadowAlpha.roundToInt())),
                                        it
                                    )
                                }
                            }
                        }
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {
                }

                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                }
            })


            // The progress is reset before the listener is attached, so this assignment does not
            // trigger a shadow update.
            findViewById<SeekBar>(R.id.seekbar1).progress = 0
            try {
                findViewById<SeekBar>(R.id.seekbar1).setOnSeekBarChangeListener(object :
                    SeekBar.OnSeekBarChangeListener {
                    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                        // Progress 0 is sent as blur 1f and marks the entry as applied, so this
                        // bar never passes a blur of 0. Positive progress is used directly, so
                        // progress 7 gives blur 7f.
                        if (progress > 0) {
                            for (index in getArrayItems().indices) {
                                if (getArrayItems()[index].editText_id == currentEditText!!.id) {
                                    getArrayItems()[index].shadowBlur = progress.toFloat()

                                    if (getCurrentEditText() != null) {
                                        getCurrentEditText()?.let {
                                            changeTextShadow(
                                                getArrayItems()[index].shadowBlur,
                                                getArrayItems()[index].shadowX,
                                                getArrayItems()[index].shadowY,
                                                (getArrayItems()[index].shadowColor.alpha(getArrayItems()[index].shadowAlpha.roundToInt()
                                                )), it
                                            )
                                        }
                                    }
                                }
                            }
                        } else {
                            for (index in getArrayItems().indices) {
                                if (getArrayItems()[index].editText_id == currentEditText!!.id) {
                                    getArrayItems()[index].shadowBlur = 1f
                                    getArrayItems()[index].setShadowAplied(true)
                                    if (getCurrentEditText() != null) {
                                        getCurrentEditText()?.let {
                                            changeTextShadow(
                                                getArrayItems()[index].shadowBlur,
                                                getArrayItems()[index].shadowX,
                                                getArrayItems()[index].shadowY,
                                                (getArrayItems()[index].shadowColor.alpha(getArrayItems()[index].shadowAlpha.roundToInt()
                                                )), it
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }

                    override fun onStartTrackingTouch(seekBar: SeekBar) {
                    }

                    override fun onStopTrackingTouch(seekBar: SeekBar) {
                    }
                })
            } catch (e: Exception) {
                e.printStackTrace()
            }


            try {
                // If itemTextSticker is null at this point, the throw is caught below and the
                // opacity listener is never attached.
                findViewById<SeekBar>(R.id.seekbar2).progress =
                    itemTextSticker!!.shadowOpacity
                findViewById<SeekBar>(R.id.seekbar2).setOnSeekBarChangeListener(object :
                    SeekBar.OnSeekBarChangeListener {
                    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                        // This inner try catches the failure when currentEditText is null, unlike
                        // the blur and offset bars.
                        try {
                            // The tag keeps the raw progress as an Int, while shadowAlpha keeps
                            // the same value as a Float. It is rounded back with roundToInt when
                            // combined with shadowColor.
                            currentEditText!!.setTag(R.id.shadowOpacity, progress)
                            for (index in getArrayItems().indices) {
                                if (getArrayItems()[index].editText_id == currentEditText!!.id) {
                                    getArrayItems()[index].shadowAlpha = progress.toFloat()

                                    if (getCurrentEditText() != null) {
                                        getCurrentEditText()?.let {
                                            changeTextShadow(
                                                getArrayItems()[index].shadowBlur,
                                                getArrayItems()[index].shadowX,
                                                getArrayItems()[index].shadowY,
                                                (getArrayItems()[index].shadowColor.alpha(getArrayItems()[index].shadowAlpha.roundToInt()
                                                )), it
                                            )
                                        }
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }

                    override fun onStartTrackingTouch(seekBar: SeekBar) {
                    }

                    override fun onStopTrackingTouch(seekBar: SeekBar) {
                    }
                })
            } catch (e: Exception) {
                e.printStackTrace()
            }


            // These names shadow the text-colour swatch variables above. Inside this block they
            // refer to the shadow swatches, which use the same five colours.
            val colorRound1 = findViewById<View>(R.id.item_1_shadow)
            val colorRound2 = findViewById<View>(R.id.item_0_shadow)
            val colorRound3 = findViewById<View>(R.id.item_2_shadow)
            val colorRound4 = findViewById<View>(R.id.item_3_shadow)
            val colorRound5 = findViewById<View>(R.id.item_4_shadow)
            val transRound = findViewById<ImageView>(R.id.item_5_shadow)
            val shape1 = GradientDrawable()
            val shape2 = GradientDrawable()
            val shape3 = GradientDrawable()
            val shape4 = GradientDrawable()
            val shape5 = GradientDrawable()
            shape1.shape = GradientDrawable.OVAL
            shape2.shape = GradientDrawable.OVAL
            shape3.shape = GradientDrawable.OVAL
            shape4.shape = GradientDrawable.OVAL
            shape5.shape = GradientDrawable.OVAL


            shape1.setStroke(resources.getDimension(R.dimen._1sdp).toInt(), resources.getColor(R.color.md_black_1000))
            shape1.setColor(resources.getColor(R.color.md_black_1000))
            colorRound1.background = shape1

            shape3.setStroke(resources.getDimension(R.dimen._1sdp).toInt(), resources.getColor(R.color.md_blue_grey_400))
            shape3.setColor(resources.getColor(R.color.md_blue_grey_400))
            colorRound3.background = shape3

            shape2.setStroke(resources.getDimension(R.dimen._1sdp).toInt(),
                resources.getColor(R.color.md_purple_A700)
            )
            shape2.setColor(resources.getColor(R.color.md_purple_A700))
            colorRound2.background = shape2

            shape4.setStroke(resources.getDimension(R.dimen._1sdp).toInt(), resources.getColor(R.color.md_pink_400))
            shape4.setColor(resources.getColor(R.color.md_pink_400))
            colorRound4.background = shape4

            shape5.setStroke(resources.getDimension(R.dimen._1sdp).toInt(), resources.getColor(R.color.md_amber_600))
            shape5.setColor(resources.getColor(R.color.md_amber_600))
            colorRound5.background = shape5


            // Only the shadowColor of the matching arrayItems entry changes. Blur, offset and
            // alpha are reused as stored.
            colorRound1.setOnClickListener {
                if (currentEditText != null) {
                    for (index in arrayItems.indices) {
                        if (arrayItems[index].editText_id == currentEditText!!.id) {
                            arrayItems[index].shadowColor =
                                resources.getColor(R.color.md_black_1000)

                            if (currentEditText != null) {
                                currentEditText?.let {
                                    changeTextShadow(
                                        arrayItems[index].shadowBlur,
                                        arrayItems[index].shadowX,
                                        arrayItems[index].shadowY,
                                        (arrayItems[index].shadowColor.alpha(arrayItems[index].shadowAlpha.roundToInt())),
                                        it
                                    )
                                }
                            }
                        }
                    }
                }
            }

            colorRound3.setOnClickListener {
                if (currentEditText != null) {
                    for (index in arrayItems.indices) {
                        if (arrayItems[index].editText_id == currentEditText!!.id) {
                            arrayItems[index].shadowColor =
                                resources.getColor(R.color.md_blue_grey_400)

                            if (currentEditText != null) {
                                currentEditText?.let {
                                    changeTextShadow(
                                        arrayItems[index].shadowBlur,
                                        arrayItems[index].shadowX,
                                        arrayItems[index].shadowY,
                                        (arrayItems[index].shadowColor.alpha(arrayItems[index].shadowAlpha.roundToInt())),
                                        it
                                    )
                                }
                            }
                        }
                    }

                }
            }

            colorRound4.setOnClickListener {
                if (currentEditText != null) {
                    for (index in arrayItems.indices) {
                        if (arrayItems[index].editText_id == currentEditText!!.id) {
                            arrayItems[index].shadowColor =
                                resources.getColor(R.color.md_pink_400)

                            if (currentEditText != null) {
                                currentEditText?.let {
                                    changeTextShadow(
                                        arrayItems[index].shadowBlur,
                                        arrayItems[index].shadowX,
                                        arrayItems[index].shadowY,
                                        (arrayItems[index].shadowColor.alpha(arrayItems[index].shadowAlpha.roundToInt())),
                                        it
                                    )
                                }
                            }
                        }
                    }

                }
            }

            colorRound5.setOnClickListener {
                if (currentEditText != null) {
                    for (index in arrayItems.indices) {
                        if (arrayItems[index].editText_id == currentEditText!!.id) {
                            arrayItems[index].shadowColor = resources.getColor(R.color.md_amber_600)

                            if (currentEditText != null) {
                                currentEditText?.let {
                                    changeTextShadow(
                                        arrayItems[index].shadowBlur,
                                        arrayItems[index].shadowX,
                                        arrayItems[index].shadowY,
                                        (arrayItems[index].shadowColor.alpha(arrayItems[index].shadowAlpha.roundToInt())),
                                        it
                                    )
                                }
                            }
                        }
                    }

                }
            }

            colorRound2.setOnClickListener {
                if (currentEditText != null) {
                    for (index in arrayItems.indices) {
                        if (arrayItems[index].editText_id == currentEditText!!.id) {
                            arrayItems[index].shadowColor = resources.getColor(R.color.md_purple_A700)

                            if (currentEditText != null) {
                                currentEditText?.let {
                                    changeTextShadow(
                                        arrayItems[index].shadowBlur,
                                        arrayItems[index].shadowX,
                                        arrayItems[index].shadowY,
                                        (arrayItems[index].shadowColor.alpha(arrayItems[index].shadowAlpha.roundToInt())),
                                        it
                                    )
                                }
                            }
                        }
                    }

                }
            }

            transRound.setOnClickListener {
                shadow_color_box_click(it)
            }

            seekbar_text_opacity = findViewById<View>(R.id.seekbar_text_opacity) as SeekBar
            seekbar_text_opacity!!.progress = 10
            seekbar_text_opacity!!.setOnSeekBarChangeListener(object :
                SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, i: Int, b: Boolean) {
                    // Only user drags change opacity, so setting progress to 10 above does not
                    // alter the text.
                    if (b) {
                        try {
                            if (i == 10) {
                                changeTextOpacity(1f, currentEditText!!)
                            } else {
                                // This works as a tenths scale for progress 0 to 9, so 3 becomes
                                // "0.3" and then 0.3f. Progress 10 is special-cased to 1f because
                                // "0.10" would parse as 0.1.
                                val opacity = ("0.$i").toFloat()
                                changeTextOpacity(opacity, currentEditText!!)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {}
                override fun onStopTrackingTouch(seekBar: SeekBar) {}
            })


            val downRight = findViewById<ImageView>(R.id.left_angle_text_sticker)
            val downLeft = findViewById<ImageView>(R.id.right_angle_text_sticker)
            val upRight = findViewById<ImageView>(R.id.right_up_text_sticker)
            val upLeft = findViewById<ImageView>(R.id.right_down_text_sticker)

            downRight.setOnClickListener {
            }

            downLeft.setOnClickListener {
            }

            upRight.setOnClickListener {
            }

            upLeft.setOnClickListener {
            }

            textRulerView = findViewById<View>(R.id.textRulerView) as RulerView
            textRulerView!!.setCallBacks(object : RulerViewCallBacks {
                // The ruler value is passed through unchanged as the font size. A null
                // currentEditText throws inside the try and is only logged.
                override fun getHorizontalRulerValue(value: Int) {
                    try {
                        changeFontSize(
                            value,
                            currentEditText!!
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

            })


            spaceing_seekbar = findViewById<View>(R.id.spaceing_seekbar) as SeekBar
            // The progress is set before the listener is attached, so it starts at 0 without
            // calling changeTextSpacing.
            spaceing_seekbar!!.progress = 0
            spaceing_seekbar!!.setOnSeekBarChangeListener(object :
                SeekBar.OnSeekBarChangeListener {
                // There is no fromUser check here, so programmatic progress changes made after
                // this point also reach changeTextSpacing.
                override fun onProgressChanged(seekBar: SeekBar, i: Int, b: Boolean) {
                    try {
                        // This is a hundredths scale built from a string. 5 becomes "0.05"
                        // (0.05f), 25 becomes "0.25", and 100 becomes "1". Values 10 to 99 take
                        // the "0.$i" branch.
                        val tospa = if (i < 10) "0.0" + i else if (i == 100) "1" else "0.$i"
                        val spacing = tospa.toFloat()
                        changeTextSpacing(spacing, currentEditText!!)

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {}
                override fun onStopTrackingTouch(seekBar: SeekBar) {}
            })


            circularRulerView = findViewById<View>(R.id.rotation_circle) as CircularRulerView
            // The progress is reset before the callbacks are set, so the initial 0 is not sent to
            // changeRotation.
            circularRulerView!!.progress = 0
            circularRulerView!!.setCallBacks(object : CircularRulerInterface {
                override fun getCircularRulerValue(value: Int) {
                    // This passes the result of getCurrentEditText() rather than checking
                    // currentEditText, so changeRotation receives whatever that returns, including
                    // null.
                    changeRotation(value, getCurrentEditText())
                }

            })

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
