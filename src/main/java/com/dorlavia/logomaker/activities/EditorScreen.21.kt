package com.dorlavia.logomaker.activities

import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.dorlavia.logomaker.R
import com.dorlavia.logomaker.adapter.BottomViewAdapter
import com.dorlavia.logomaker.adapter.FontsAdapter
import com.dorlavia.logomaker.adapter.LayersAdapter
import com.dorlavia.logomaker.adapter.ShadowAdapter
import com.dorlavia.logomaker.adapter.TextModelAdapter
import com.dorlavia.logomaker.customClasses.ClipArt
import com.dorlavia.logomaker.customClasses.ClipArtTemplate
import com.dorlavia.logomaker.customClasses.ImageSticker
import com.dorlavia.logomaker.customClasses.LogoCallbacks
import com.dorlavia.logomaker.customClasses.LogoControlsView
import com.dorlavia.logomaker.customClasses.RulerView
import com.dorlavia.logomaker.draftArea.BackgroundProperty
import com.dorlavia.logomaker.layersArea.LayerClass
import com.dorlavia.logomaker.model.ItemImageSticker
import com.dorlavia.logomaker.undoredomanager.UndoRedoManager
import com.dorlavia.logomaker.utils.GetBitmaps
import com.dorlavia.logomaker.utils.MoveViewTouchListener
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

class EditorScreen : CompactActivity(), MoveViewTouchListener.EditTextCallBacks, BottomViewAdapter.BottomCallbacks,
    TextModelAdapter.TextModelInterface, ShadowAdapter.CallbackShadowAdapter, FontsAdapter.CallbackTextFontAdapter,
    LayerClass.SendData, LayersAdapter.LayersCallbacks,ClipArtTemplate.TemplateCallBacks,LogoCallbacks{

    lateinit var editingContainer: RelativeLayout
    var main_shape: String? = null
    private var templateJSON_ID: Int = 0
    var type: String? = null
    private lateinit var templateCatName: String

    private var backgroundProperty: BackgroundProperty? = null

    private var widthess = 0
    private var heigthess = 0
    private var fromDraft = false
    private var fromtemp = false
    private lateinit var undoManager: UndoRedoManager
    private  var imageSticker: ClipArtTemplate? = null
    private lateinit var currentClass: Class<EditorScreen>
    private lateinit var listImageStickers: ArrayList<ItemImageSticker>
    private var itemImageSticker: ItemImageSticker? = null
    private var currentView: View? = null



    private fun addViewForUndoRedo(
        view: View,
        fromUndoRedo: Boolean,
        index: Int
    ) {
        if (fromUndoRedo) {
            Log.e("Editoraddview","fromundoredo")
            // Registering the inverse removal while replaying an undo gives the redo step. Each
            // removal registers a re-add, and each re-add registers a removal.
            undoManager.registerEvent(currentClass) { removeViewForUndoRedo(view, index) }
            try {
                // Android throws if a view that already has a parent is added again. In this
                // branch the view arrives from a removal, so it has no parent and is added
                // directly.
                findViewById<RelativeLayout>(R.id.custom_layout).addView(view,index)
                currentView = view
                findViewById<RelativeLayout>(R.id.custom_layout).invalidate()
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        } else {
            Log.e("Editoraddview","notundoredo")
            run {
                // Every existing occurrence of the view is detached before it is re-inserted at
                // index, so addView does not meet a view that still has a parent. i runs up to
                // size inclusive; getChildAt returns null there, which never equals the view.
                var i = 0
                val size = findViewById<RelativeLayout>(R.id.custom_layout).childCount

                while (true) {
                    if (findViewById<RelativeLayout>(R.id.custom_layout).getChildAt(i) == view) {
                        findViewById<RelativeLayout>(R.id.custom_layout).removeView(view)
                    }
                    if (i == size) {
                        break
                    }
                    i++
                }
            }

            try {
                findViewById<RelativeLayout>(R.id.custom_layout).addView(view,index)
                currentView = view
                findViewById<RelativeLayout>(R.id.custom_layout).invalidate()
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            undoManager.registerEvent(currentClass) {
                removeViewForUndoRedo(view, index)
            }
        }
    }

    private fun addViewForUndoRedo(
        view: View,
        fromUndoRedo: Boolean,
        sticker: String,
        position: Int

    ) {
        Log.e("EditorUndoRedo","addViewForUndoRedo")
        if (fromUndoRedo) {
            // When replaying, only the inverse removal is registered; this overload does not add
            // the view in that case.
            undoManager.registerEvent(currentClass) { removeViewForUndoRedo(view, sticker, position) }
        } else {
            findViewById<RelativeLayout>(R.id.custom_layout).addView(view, position)
            currentView = view
            findViewById<RelativeLayout>(R.id.custom_layout).invalidate()
            undoManager.registerEvent(currentClass) { removeViewForUndoRedo(view, sticker, position) }
        }
    }

    fun removeViewForUndoRedo(view: View, position:Int) {
        Log.e("EditorUndoRedo","removeViewForUndoRedosss")
            // The inverse is registered with fromUndoRedo = true, so undoing this removal re-adds
            // the view at the same index.
            undoManager.registerEvent(
                currentClass
            ) { addViewForUndoRedo(view, true,   position
            ) }

            findViewById<RelativeLayout>(R.id.custom_layout).removeView(view)
            findViewById<RelativeLayout>(R.id.custom_layout).invalidate()

    }

    /**
     * Keeps only children that are not ClipArtTemplate, ClipArt, EditText or ImageSticker, in
     * their original order. For example, [background, ClipArt, EditText, frame] becomes
     * [background, frame].
     */
    private fun removeViewsFromEdiitngContainer() {
        val views: ArrayList<View> = ArrayList()
        // One extra pass is added so that the iteration with k == childCount performs the rebuild
        // after every child has been checked.
        val viewCount = findViewById<RelativeLayout>(R.id.custom_layout).childCount + 1
        for (k in 0 until viewCount) {

            if (k < findViewById<RelativeLayout>(R.id.custom_layout).childCount) {
                if (findViewById<RelativeLayout>(R.id.custom_layout).getChildAt(k) is ClipArtTemplate) {

                } else if (findViewById<RelativeLayout>(R.id.custom_layout).getChildAt(k) is ClipArt) {

                } else if (findViewById<RelativeLayout>(R.id.custom_layout).getChildAt(k) is EditText) {

                } else if (findViewById<RelativeLayout>(R.id.custom_layout).getChildAt(k) !is ImageSticker) {
                    views.add(findViewById<RelativeLayout>(R.id.custom_layout).getChildAt(k))
                }
            } else if (k == findViewById<RelativeLayout>(R.id.custom_layout).childCount) {
                // All children are removed before the kept ones are re-added, so none of them
                // still has a parent when addView runs.
                findViewById<RelativeLayout>(R.id.custom_layout).removeAllViews()
                for (i in 0 until views.size + 1) {
                    if (i < views.size)
                        findViewById<RelativeLayout>(R.id.custom_layout).addView(views[i])
                }
            }
        }
    }

    fun setPositionArray(value: String) {
        try {

            // A missing or differently typed adapter ends in the catch. Values other than
            // "sticker" (slot 1) and "emoji" (slot 3) change nothing.
            val adapter = findViewById<RecyclerView>(R.id.recycler_bottom_views).adapter as BottomViewAdapter
            if (value == "sticker") {
                adapter.setPosition(1)
                findViewById<RecyclerView>(R.id.recycler_bottom_views).smoothScrollToPosition(1)
            } else if (value == "emoji") {
                adapter.setPosition(3)
                findViewById<RecyclerView>(R.id.recycler_bottom_views).smoothScrollToPosition(3)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }


    }

    fun deleteImageSticker() {
        try {
            // indices is fixed before the loop, so the break after removeAt is required; without
            // it, j could pass the shrunken size. A null itemImageSticker throws and is caught
            // below.
            for (j in listImageStickers.indices) {
                //scanning all list
                if (itemImageSticker!!.id == listImageStickers[j].id) {
                    //removing the current image sticker from the list
                    listImageStickers.removeAt(j)
                    break
                }
            }
            itemImageSticker = null
            itemImageSticker = ItemImageSticker(this)
            itemImageSticker!!.isStickerAdded = false
            // The most recently added remaining sticker becomes current. With an empty list, a
            // fresh ItemImageSticker flagged as not added is kept instead.
            if (listImageStickers.size > 0)
            {
                itemImageSticker = listImageStickers[listImageStickers.size - 1]
                imageSticker = findViewById(itemImageSticker!!.id)
            }


        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun changeScrolling() {
        if (currentView is ClipArtTemplate) {
            // h and hix point to the same ruler. Its value is reset to the template's previous
            // percent, then the scroll is stopped.
            val h = findViewById<LogoControlsView>(R.id.logoControlsView).findViewById<RulerView>(R.id.logoRulerView)
            val hix = findViewById<LogoControlsView>(R.id.logoControlsView).findViewById<RulerView>(R.id.logoRulerView)
            hix.mValue = (currentView as ClipArtTemplate).previousPercent
            h.rulerVIew!!.stopScroll()
        }
    }

    fun createTemplateLogo() {
        this.setMainLayoutEditing(this.editingContainer)
        // 1000 x 1000 is the size used when no extra supplies one.
        widthess = 1000
        heigthess = 1000
        if (this.intent.hasExtra("custom")) {
            val height_custom = this.intent.getStringExtra("height")
            val width_custom = this.intent.getStringExtra("width")
            // width and height arrive as strings. A missing or non-numeric value throws here,
            // since this part is not wrapped in a try.
            widthess = width_custom!!.toInt()
            heigthess = height_custom!!.toInt()
            backgroundProperty!!.aspect_ratio_height = height_custom.toString()
            backgroundProperty!!.aspect_ratio_width = width_custom.toString()
            this.setConstrnt(widthess)
            this.setaspectRatioArea(widthess, heigthess)
            // screenCalculations takes height first, then width.
            this.screenCalculations(height_custom.toInt(), width_custom.toInt())
            // Only exactly 1280 x 720 counts as a card; every other size, including 720 x 1280, is
            // a logo.
            if (widthess == 1280 && heigthess == 720) {
                type = "Card"
            } else {
                type = "Logo"
            }
            if (this.intent.hasExtra("shape_path")) {
                val shape_path = this.intent.getStringExtra("shape_path")
                this.main_shape = shape_path
                val bitmap = GetBitmaps.getBitMapFromPath(this, shape_path)
                loadStickerImageToStickerView(shape_path!!, "startScreenSticker", bitmap)

            }
        } else if (this.intent.hasExtra("condition")) {
            val image_path = this.intent.getStringExtra("image_path")
            val width_custom = this.intent.getStringExtra("width")
            val height_custom = this.intent.getStringExtra("height")
            backgroundProperty!!.aspect_ratio_height = height_custom.toString()
            backgroundProperty!!.aspect_ratio_width = width_custom.toString()
            widthess = width_custom!!.toInt()
            heigthess = height_custom!!.toInt()
            this.setConstrnt(widthess)
            this.setaspectRatioArea(widthess, heigthess)
            this.screenCalculations(height_custom.toInt(), width_custom.toInt())
            changeBackgroundImage(image_path!!)
            if (widthess == 1280 && heigthess == 720) {
                type = "Card"
            } else {
                type = "Logo"
            }
        } else {
            templateJSON_ID = this.intent.getIntExtra("temp_id", 0)
            // cat_name must be present on this path, or the !! throws.
            templateCatName = this.intent.getStringExtra("cat_name")!!

            if (this.intent.hasExtra("forDraft") && this.intent.getStringExtra("forDraft") != null) {
                fromDraft = true
                try {
                    loadDrafts(this.intent.getStringExtra("forDraft")!!)
                } catch (e: Exception) {
                    // If the draft fails to load, a toast is shown and the method continues with
                    // whatever state the draft left.
                    Toast.makeText(this, resources.getString(R.string.draft_failed), Toast.LENGTH_SHORT)
                        .show()
                    e.printStackTrace()
                }
                Log.e("EditorloadFrom", "forDraft")


            } else {
                Log.e("Editorerror", "true from json template")
                fromtemp = true
                // doAsync returns at once, so the type check below does not wait for the template
                // task.
                doAsync {
                    uiThread(templateLogoUiTask(this@EditorScreen))
                }
            }
            if (widthess == 1280 && heigthess == 720) {
                type = "Card"
            } else {
                type = "Logo"
            }
        }
    }


}
