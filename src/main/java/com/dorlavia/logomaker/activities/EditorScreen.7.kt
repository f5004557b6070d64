package com.dorlavia.logomaker.activities

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.dorlavia.logomaker.R
import com.dorlavia.logomaker.adapter.BottomViewAdapter
import com.dorlavia.logomaker.adapter.FontsAdapter
import com.dorlavia.logomaker.adapter.LayersAdapter
import com.dorlavia.logomaker.adapter.ShadowAdapter
import com.dorlavia.logomaker.adapter.TextModelAdapter
import com.dorlavia.logomaker.customClasses.ClipArtTemplate
import com.dorlavia.logomaker.customClasses.ImageSticker
import com.dorlavia.logomaker.customClasses.LogoCallbacks
import com.dorlavia.logomaker.draftArea.BackgroundProperty
import com.dorlavia.logomaker.draftArea.BaseModel
import com.dorlavia.logomaker.layersArea.LayerClass
import com.dorlavia.logomaker.model.ColorsStickers
import com.dorlavia.logomaker.utils.MoveViewTouchListener
import com.dorlavia.logomaker.utils.Utility
import com.google.gson.Gson
import java.io.BufferedReader
import java.io.FileNotFoundException
import java.io.FileReader
import java.io.InputStreamReader
import org.apache.commons.io.IOUtils

class EditorScreen : CompactActivity(),
    MoveViewTouchListener.EditTextCallBacks,
    BottomViewAdapter.BottomCallbacks,
    TextModelAdapter.TextModelInterface,
    ShadowAdapter.CallbackShadowAdapter,
    FontsAdapter.CallbackTextFontAdapter,
    LayerClass.SendData,
    LayersAdapter.LayersCallbacks,
    ClipArtTemplate.TemplateCallBacks,
    LogoCallbacks {

    private var backgroundProperty: BackgroundProperty? = null
    var array_position: ArrayList<ColorsStickers> = ArrayList()
    private var heigthess = 0
    private var widthess = 0
    private var itemPosition = 0

    private var allViewsArray: ArrayList<View> = ArrayList()
    var draftPath: String? = null
    var stick_minus = 0
    lateinit var editingContainer: RelativeLayout


    private var templateJSON_ID = 0
    private lateinit var mAdapter: LayersAdapter
    private var currentView: View? = null
    private var currentEditText: EditText? = null
    private var templateCatName: String? = null

    var currentImageInDraft = 0
    var totalImagesInDraft = 0
    private var final_width: Int? = null
    private var final_height: Int? = null
    private fun addWaterMark(bitmap: Bitmap?, waterMark: Bitmap): Bitmap? {
        var watermarked: Bitmap? = null
        try {
            // A null bitmap throws here and is caught below, so the method returns null instead of
            // throwing.
            val w = bitmap!!.width
            val h = bitmap.height
            System.gc()
            // The result keeps the source size and config; only the watermark is added on top.
            val result = Bitmap.createBitmap(w, h, bitmap.config)
            val canvas = Canvas(result)
            canvas.drawBitmap(bitmap, 0f, 0f, null)
            // The watermark's bottom-right corner sits 10 px in from the canvas edges: a 1000x800
            // image with a 100x50 mark draws it at (890, 740).
            canvas.drawBitmap(
                waterMark,
                canvas.width - (waterMark.width + 10).toFloat(),
                canvas.height - (waterMark.height + 10).toFloat(),
                null
            )
            watermarked = result
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        // null on any failure, so callers must handle a missing result.
        return watermarked
    }

    private fun bitmapResizer(bitmap: Bitmap, newWidth: Int, newHeight: Int): Bitmap {
        val canvasBitmap = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ALPHA_8)
        val originalWidth: Float = bitmap.width.toFloat()
        val originalHeight: Float = bitmap.height.toFloat()
        val canvas = Canvas(canvasBitmap)
        val transformation = Matrix()
        transformation.setScale(newWidth / originalWidth, newHeight / originalHeight, newWidth / 2f, newHeight / 2f)
        canvas.setMatrix(transformation)
        val paint = Paint()
        val x: Float = bitmap.width.toFloat()
        paint.alpha = 100
        canvas.drawBitmap(bitmap, newWidth / 2f - ((x / 2).toInt()), newHeight / 2f - ((bitmap.height / 2).toInt()), paint)
        canvas.drawColor(Color.TRANSPARENT)
        canvasBitmap.eraseColor(Color.TRANSPARENT)
        return canvasBitmap
    }

    private fun LayersAreaWorking() {
        // This try only guards finding the view and registering the listener; exceptions thrown
        // later inside the click handler are not caught here.
        try {
            findViewById<ImageView>(R.id.layers).setOnClickListener {
                Utility.LogEvent(this, "editor_layer_clicked", "Layer_Portion_Opened")
                findViewById<RecyclerView>(R.id.recyclerViewLayers).smoothScrollToPosition(allViewsArray.size)
                // Both the screen's itemPosition and the adapter selection are set to -1 when the
                // layers panel opens.
                itemPosition = -1
                highlightTopBarButtons()
                turnOffSelections()
                openLayers()
                mAdapter.setSelectionN(-1)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Loads draft templates for display in the editor.
     *
     * This function retrieves a draft's JSON data from local storage, parses it to extract various properties such as
     * background image, aspect ratio, and views, and inflates these views into the editor screen.
     *
     * @param filePath The file path of the draft's preview image.
     */
    fun loadDrafts(filePath: String) {
        try {
            try {
                hideKeyboard()
                hideToolTips()
                setAllAdapter()
                draftPath = filePath
                val draftViewsArray = ArrayList<View>()
                val draftViewsIndexes = ArrayList<Int>()
                // Both replacements apply to every match in the path, e.g. "/d/Thumbs/a.png"
                // becomes "/d/File/a.txt"; the draft's JSON is expected beside its thumbnail under
                // that naming.
                val draftJsonPath = filePath.replace(".png", ".txt").replace("Thumbs", "File")
                clearUndoRedo()
                val editTextArray = ArrayList<View>()
                // failures while rebuilding the layout end loading silently
                try {
                    // One extra pass past the last child: the indices below childCount collect the
                    // views to keep, and the final pass (index == childCount) rebuilds the layout
                    // once from that complete list.
                    val loopCount = findViewById<RelativeLayout>(R.id.custom_layout).childCount + 1
                    for (index in 0 until loopCount) {
                        if (index < findViewById<RelativeLayout>(R.id.custom_layout).childCount) {
                            if (findViewById<RelativeLayout>(R.id.custom_layout).getChildAt(index) is ClipArtTemplate) {
                            } else if (editingContainer.getChildAt(index) is EditText) {
                            } else {
                                editTextArray.add(findViewById<RelativeLayout>(R.id.custom_layout).getChildAt(index))
                            }
                        } else if (index == findViewById<RelativeLayout>(R.id.custom_layout).childCount) {
                            // Kept views are re-added first and in their original order, so they
                            // take indices 0..n-1 before any draft view is inserted.
                            findViewById<RelativeLayout>(R.id.custom_layout).removeAllViews()
                            var i2 = 0
                            while (i2 < editTextArray.size + 1) {
                                if (i2 < editTextArray.size) {
                                    findViewById<RelativeLayout>(R.id.custom_layout).addView(editTextArray[i2])
                                } else if (i2 == editTextArray.size) {
                                    val bufferedReader: BufferedReader
                                    try {
                                        //creating objects for reading json file
                                        val fileReader = BufferedReader(FileReader(draftJsonPath))
                                        //Converting json string to bytearray
                                        bufferedReader =
                                            BufferedReader(
                                                InputStreamReader(
                                                    IOUtils.toString(
                                                        fileReader
                                                    ).toByteArray().inputStream()
                                                )
                                            )

                                    } catch (e: FileNotFoundException) {
                                        e.printStackTrace()
                                        // A missing draft file ends loading here, after the layout
                                        // has already been cleared and rebuilt.
                                        return
                                    }

                                    //getting drafts details from bufferreader object
                                    val template: BaseModel =
                                        Gson().fromJson(bufferedReader, BaseModel::class.java)

                                    // toInt() drops any fraction of the stored aspect ratio, so
                                    // 1.5 becomes 1 for every size value below.
                                    final_height = template.aspect_ratio_height.toInt()
                                    final_width = template.aspect_ratio_width.toInt()

                                    backgroundProperty!!.aspect_ratio_width =
                                        template.aspect_ratio_width
                                    backgroundProperty!!.aspect_ratio_height =
                                        template.aspect_ratio_height
                                    templateCatName = template.templateCatName
                                    templateJSON_ID = template.templateJSON_ID
                                    mainLayoutEditing = editingContainer
                                    setConstrnt(template.aspect_ratio_width.toInt())
                                    widthess = template.aspect_ratio_width.toInt()
                                    heigthess = template.aspect_ratio_height.toInt()


                                    screenCalculations(
                                        template.aspect_ratio_height.toInt(),
                                        template.aspect_ratio_width.toInt()
                                    )
                                    setaspectRatioArea(
                                        template.aspect_ratio_width.toInt(),
                                        template.aspect_ratio_height.toInt()
                                    )
                                    Log.e("Editorhhhh", template.toString())
                                    // The block runs later on the main thread, after this method
                                    // returns, so the two width and height logs below print before
                                    // any draft view exists.
                                    findViewById<RelativeLayout>(R.id.aspect_ratio_layout).post {
                                        loadBackground(template)
                                        // Loaders only append views and their zIndex values to the
                                        // two parallel lists; nothing is attached until the lists
                                        // are sorted below.
                                        loadEditText(
                                            template,
                                            draftViewsArray,
                                            draftViewsIndexes
                                        )
                                        loadImageSticker(
                                            template,
                                            draftViewsArray,
                                            draftViewsIndexes
                                        )
                                        LoadCustomSticker(
                                            template,
                                            draftViewsArray,
                                            draftViewsIndexes
                                        )
                                        arrangeViewInOrder(
                                            draftViewsArray = draftViewsArray,
                                            draftViewsIndexes = draftViewsIndexes
                                        )
                                        // Each view is inserted at its sorted position i, which
                                        // places draft views ahead of the kept views re-added
                                        // earlier.
                                        for (i in draftViewsArray.indices) {
                                            Log.e("Editorggggg", draftViewsArray[i].toString())

                                            if (draftViewsArray[i] is EditText) {
                                                findViewById<RelativeLayout>(R.id.custom_layout)
                                                    .addView((draftViewsArray[i] as EditText), i)

                                                // After the loop, currentEditText,
                                                // currentClipArtTempaletView and currentView hold
                                                // the last matching view in sorted order; image
                                                // stickers never become current.
                                                currentEditText = draftViewsArray[i] as EditText
                                                currentView = currentEditText
                                                currentEditText?.setBackgroundResource(
                                                    R.color.transparent
                                                )
                                            } else if (draftViewsArray[i] is ClipArtTemplate) {
                                                findViewById<RelativeLayout>(R.id.custom_layout)
                                                    .addView((draftViewsArray[i] as ClipArtTemplate), i)

                                                currentClipArtTempaletView =
                                                    draftViewsArray[i] as ClipArtTemplate
                                                currentView = currentClipArtTempaletView
                                                currentClipArtTempaletView?.callBacks = this
                                            } else if (draftViewsArray[i] is ImageSticker) {
                                                findViewById<RelativeLayout>(R.id.custom_layout)
                                                    .addView((draftViewsArray[i] as ImageSticker), i)
                                            }
                                        }
                                        // Colours are applied only after every view is attached,
                                        // since array_position refers to ClipArtTemplate
                                        // instances.
                                        if (array_position.size > 0) {
                                            for (clp in array_position.indices) {
                                                Log.e("Editorerror", "tati")
                                                array_position[clp].clipArtTemplate
                                                    .setColor(array_position[clp].colors)
                                            }
                                        }
                                    }
                                    Log.e(
                                        "Editorcccccc",
                                        editingContainer.width.toString()
                                    )
                                    Log.e(
                                        "Editorcccccc",
                                        editingContainer.height.toString()
                                    )
                                }
                                i2++
                            }
                            hideToolTips()
                            disableEditText()
                        }
                    }
                } catch (e: Exception) {
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        } catch (e4: Error) {
            e4.printStackTrace()
        }
    }

    private fun arrangeViewInOrder(
        draftViewsArray: ArrayList<View>,
        draftViewsIndexes: ArrayList<Int>
    ) {
        try {
            // Exchange sort by zIndex that swaps both lists together, keeping each view paired
            // with its index; both lists must be the same length. Equal zIndex values can change
            // order: [2a, 2b, 1] becomes [1, 2b, 2a].
            for (i in 0 until draftViewsIndexes.size) {
                for (j in i + 1 until draftViewsIndexes.size) {
                    if (draftViewsIndexes[i] > draftViewsIndexes[j]) {
                        val temp = draftViewsIndexes[i]
                        val tempView = draftViewsArray[i]

                        draftViewsIndexes[i] = draftViewsIndexes[j]
                        draftViewsArray[i] = draftViewsArray[j]

                        draftViewsIndexes[j] = temp
                        draftViewsArray[j] = tempView
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun loadImageSticker(
        draft: BaseModel,
        draftViewsArray: ArrayList<View>,
        draftViewsIndexes: ArrayList<Int>
    ) {
        // totalImagesInDraft is replaced per draft, while currentImageInDraft is never reset in
        // this file.
        totalImagesInDraft = draft.imageStickerViewDrafts.size
        mapImagesFromDraft(draft, draftViewsArray, draftViewsIndexes, totalImagesInDraft, 0)
    }

    //Todo :Need to improve this function rather then calling it again and again
    private fun CustomMaping(
        draft: BaseModel,
        draftViewsArray: ArrayList<View>,
        draftViewsIndexes: ArrayList<Int>,
        totalImages: Int,
        currentImage: Int
    ) {
        // One call per sticker, recursing to the next; call depth grows with the sticker count.
        if (currentImage < totalImages) {
            // An exception in sticker k is caught in that call before it recurses, so k and every
            // later sticker are skipped while earlier ones stay in the lists.
            try {
                val diff = draft.customImageSticker[currentImage].baseWidth
                val xDiff = draft.customImageSticker[currentImage].baseHeight
                val x = draft.customImageSticker[currentImage].x
                val y = draft.customImageSticker[currentImage].y
                val freeze2 = draft.customImageSticker[currentImage].lockImage
                val index = draft.customImageSticker[currentImage].zIndex
                Log.e("Editorindexs", "$diff, $xDiff")
                val image_path = draft.customImageSticker[currentImage].imagePath
                val height2 = draft.customImageSticker[currentImage].height
                val width2 = draft.customImageSticker[currentImage].width
                val angle = draft.customImageSticker[currentImage].rotationAngle
                val clip_id = draft.customImageSticker[currentImage].imageId
                val type = draft.customImageSticker[currentImage].type

                // baseWidth and baseHeight are passed in as the view's base size, separate from
                // the saved width and height.
                val clipArtTemplate = ClipArtTemplate(
                    this@EditorScreen,
                    diff,
                    xDiff
                )
                clipArtTemplate.imagePath = image_path
                Log.e("Editorerror_save3", "$diff && $xDiff")
                clipArtTemplate.x = x
                clipArtTemplate.y = y
                clipArtTemplate.rotation = angle
                clipArtTemplate.setFreeze(freeze2)
                clipArtTemplate.id = clip_id.toInt()
                draftViewsArray.add(clipArtTemplate)
                // zIndex is added at the same position as the view just appended, keeping the two
                // lists aligned for arrangeViewInOrder.
                draftViewsIndexes.add(draft.customImageSticker[currentImage].zIndex)
                currentImageInDraft++
                stick_minus++
                Handler(Looper.getMainLooper()).postDelayed({
                    clipArtTemplate.setVisibility(
                        if (draft.customImageSticker[currentImage].isVisible) View.VISIBLE else View.GONE
                    )
                }, 10)


                CustomMaping(
                    draft,
                    draftViewsArray,
                    draftViewsIndexes,
                    totalImages,
                    currentImage + 1
                )

            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            Log.e("Editorerror", "tati")
        }

    }

    private fun LoadCustomSticker(
        draft: BaseModel,
        draftViewsArray: ArrayList<View>,
        draftViewsIndexes: ArrayList<Int>
    ) {
        val customSticker = draft.customImageSticker
        CustomMaping(draft, draftViewsArray, draftViewsIndexes, customSticker.size, 0)
    }

}
