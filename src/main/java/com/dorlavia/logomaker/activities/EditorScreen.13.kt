package com.dorlavia.logomaker.activities

import android.graphics.Bitmap
import android.graphics.Typeface
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.dorlavia.logomaker.R
import com.dorlavia.logomaker.adapter.BottomViewAdapter
import com.dorlavia.logomaker.adapter.FontsAdapter
import com.dorlavia.logomaker.adapter.LayersAdapter
import com.dorlavia.logomaker.adapter.ShadowAdapter
import com.dorlavia.logomaker.adapter.TextModelAdapter
import com.dorlavia.logomaker.customClasses.ClipArtTemplate
import com.dorlavia.logomaker.customClasses.LogoCallbacks
import com.dorlavia.logomaker.customClasses.LogoControlsView
import com.dorlavia.logomaker.layersArea.LayerClass
import com.dorlavia.logomaker.model.ItemImageSticker
import com.dorlavia.logomaker.model.ItemTextSticker
import com.dorlavia.logomaker.utils.MoveViewTouchListener
import java.util.ArrayList

class EditorScreen : CompactActivity(), TextModelAdapter.TextModelInterface,
    ClipArtTemplate.TemplateCallBacks, BottomViewAdapter.BottomCallbacks,
    LogoCallbacks, ShadowAdapter.CallbackShadowAdapter,
    MoveViewTouchListener.EditTextCallBacks, FontsAdapter.CallbackTextFontAdapter,
    LayerClass.SendData, LayersAdapter.LayersCallbacks {



    private var id_counter = 0

    private var currentView: View? = null

    var itemTextSticker: ItemTextSticker? = null
    private var listImageStickers: ArrayList<ItemImageSticker> = ArrayList()
    private var currentEditText: EditText? = null

    var border_color: Int = 0
    var shadow_color: Int = 0
    var text_color: Int = 0

    var tempColor:Int = 0
    var muskhil_word: Int = 0
    var all_fonts_check = false
    var tagVal: String? = null

    var adapter2: FontsAdapter? = null
    var itemListRecycler: RecyclerView? = null
    var oldTag: String? = null
    private var itemImageSticker: ItemImageSticker? = null
    private var imageSticker: ClipArtTemplate? = null
    /**
     * Adds a new clip-art sticker for completePath to custom_layout, first saving the edits of the
     * sticker being worked on; itemImageSticker must be non-null on entry.
     */
    fun loadStickerImageToStickerView(completePath: String, custom: String, bitmap: Bitmap?) {


        updateControls(findViewById<RecyclerView>(R.id.recycler_bottom_views))
        findViewById<LogoControlsView>(R.id.logoControlsView).setCallBack(this)


        // Write the working item back over the list entry with the same id, so the list keeps its
        // latest state before the item is replaced below.
        if (itemImageSticker!!.isStickerAdded) {
            val stickerId = itemImageSticker!!.id
            for (i in listImageStickers.indices) {
                if (stickerId == listImageStickers[i].id) {
                    listImageStickers[i] = itemImageSticker!!
                }
            }
        }
        hideToolTips()
        hideKeyboard()


        itemImageSticker = null
        itemImageSticker = ItemImageSticker(this)

        imageSticker = if (bitmap != null) {
            ClipArtTemplate(this, 200,200)
        } else {
            ClipArtTemplate( this, 200,200)
        }

        if (!TextUtils.isEmpty(custom)) {
            if (custom.equals("startScreenSticker", ignoreCase = true)) {
                imageSticker!!.x = 250f
                imageSticker!!.y = 250f
            }
        }

        currentView = imageSticker

        findViewById<RelativeLayout>(R.id.custom_layout).addView(imageSticker)
        try {
            // The child index is read after addView, so this must follow it; a failure here is
            // only logged and the sticker stays on screen.
            addViewForUndoRedo(
                imageSticker!!,
                true,
                "sticker",
                findViewById<RelativeLayout>(R.id.custom_layout)
                    .indexOfChild(imageSticker!!)
            )
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        // The view and its list item get the same id, which is how the click handler matches one
        // to the other; ids count up from 0 and are never reused.
        imageSticker!!.id = id_counter
        findViewById<RelativeLayout>(R.id.custom_layout).visibility = View.VISIBLE

        itemImageSticker!!.id = id_counter
        id_counter += 1




        imageSticker!!.imagePath = completePath
        imageSticker!!.loadImage(this, completePath)
        itemImageSticker!!.path = completePath
        itemImageSticker!!.isStickerAdded = true
        listImageStickers.add(itemImageSticker!!)

        if (!TextUtils.isEmpty(custom)) {
            if (custom.equals("start_screen_sticker", ignoreCase = true)) {
                imageSticker!!.changeBaseValues(500,500)
            }
        }

        // Store the current sticker's state and switch to the sticker on top of the layout
        imageSticker!!.setOnClickListener {
            try {
                // Takes the last child of custom_layout, the one drawn on top; a child that is not
                // a ClipArtTemplate makes the cast throw, which the catch only logs.
                imageSticker = findViewById<RelativeLayout>(R.id.custom_layout).getChildAt(findViewById<RelativeLayout>(R.id.custom_layout).childCount - 1) as ClipArtTemplate
                if (imageSticker!!.id != itemImageSticker!!.id) {
                    val stickerId = itemImageSticker!!.id
                    for (i in listImageStickers.indices) {
                        if (stickerId == listImageStickers[i].id) {
                            listImageStickers[i] = itemImageSticker!!
                        }
                    }
                    itemImageSticker = null
                    // If no list entry has this id, the fresh empty item stays current.
                    itemImageSticker = ItemImageSticker(this)
                    val getStickerId = imageSticker!!.id
                    for (j in listImageStickers.indices) {
                        if (getStickerId == listImageStickers[j].id) {
                            itemImageSticker = listImageStickers[j]
                        }
                    }
                    // Re-applies the stored fill color so the view matches its restored item.
                    if (itemImageSticker!!.isFillColorAdded) {
                        itemImageSticker!!.setFillColorAdded(true)
                        imageSticker!!.setColor(itemImageSticker!!.fillColor)
                    }
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }

    }

    private fun setAllAdapter() {
        FontsRecycler()
    }

    private var mainGlobalFont = 0

    override fun onFontItemClicked(view: View?, path: String?, name: String?) {
        mainGlobalFont = findViewById<RecyclerView>(R.id.fonts_list).getChildLayoutPosition(view!!)
        findViewById<RecyclerView>(R.id.fonts_list).scrollToPosition(findViewById<RecyclerView>(R.id.fonts_list).getChildLayoutPosition(view))
        try {
            if (currentEditText != null) {
                val tf: Typeface = Typeface.createFromFile(path)
                Log.e("EditormyTagkajshdf", name.toString())

                // Every ".ttf" in the name is removed, so "Bold.ttf" is stored as "Bold".
                currentEditText!!.setTag(R.id.fontName, name!!.replace(".ttf", "").toString())
                // Stored on the field so the font list can be scrolled back to this choice.
                currentEditText!!.setTag(R.id.font_position, mainGlobalFont)
                setTextTypeFace(currentEditText!!, tf, name)
            }
        } catch (e: Exception) {
            // If the font file cannot be loaded, the bundled gotham_book.otf asset is used
            // instead.
            val typeface = Typeface.createFromAsset(assets, "gotham_book.otf")
            currentEditText!!.typeface = typeface
            e.printStackTrace()
        }
    }


}
