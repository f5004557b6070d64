package com.dorlavia.logomaker.activities

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.drawable.GradientDrawable
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.view.drawToBitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.dorlavia.logomaker.R
import com.dorlavia.logomaker.adapter.BottomViewAdapter
import com.dorlavia.logomaker.adapter.FontsAdapter
import com.dorlavia.logomaker.adapter.LayersAdapter
import com.dorlavia.logomaker.adapter.ShadowAdapter
import com.dorlavia.logomaker.adapter.TextModelAdapter
import com.dorlavia.logomaker.customClasses.ClipArtTemplate
import com.dorlavia.logomaker.customClasses.LogoCallbacks
import com.dorlavia.logomaker.draftArea.BackgroundProperty
import com.dorlavia.logomaker.draftArea.BaseModel
import com.dorlavia.logomaker.layersArea.LayerClass
import com.dorlavia.logomaker.model.ModelFontsRecyclerValues
import com.dorlavia.logomaker.undoredomanager.UndoRedoCallBack
import com.dorlavia.logomaker.undoredomanager.UndoRedoManager
import com.dorlavia.logomaker.utils.MoveViewTouchListener
import com.zomato.photofilters.imageprocessors.Filter
import java.io.File

class EditorScreen : CompactActivity(), MoveViewTouchListener.EditTextCallBacks, BottomViewAdapter.BottomCallbacks,
        TextModelAdapter.TextModelInterface, ShadowAdapter.CallbackShadowAdapter,
        FontsAdapter.CallbackTextFontAdapter, LayerClass.SendData, LayersAdapter.LayersCallbacks,
        ClipArtTemplate.TemplateCallBacks, LogoCallbacks {
    internal lateinit var mainLayoutEditing: RelativeLayout
    lateinit var bgImg: ImageView
    private var undoManager: UndoRedoManager = UndoRedoManager()
    private var currentClass: Class<EditorScreen> = EditorScreen::class.java
    private var mainImagePath: String? = null
    private var bgImageURL: String = ""
    private var bgImageColorCode: Int = 0
    private var bgImagePath: String? = null
    private var jsonbgPath: String? = null
    private  var currentOverlayPath: String? = null
    private var backgroundProperty: BackgroundProperty? = null
    var oldFilter: Filter = Filter()
    lateinit var filters: List<Filter>

    val arrayListS: ArrayList<ModelFontsRecyclerValues> = ArrayList()

    var garma_garm_name: String = ""

    /**
     * layout must be non-null. It is made visible after backBehaviourLayouts so that call cannot
     * leave it hidden.
     */
    private fun updateTextControls(layout: View?) {
        for (textSprite in spriteArray) {
            textSprite.hideBorderLine()
        }
        backBehaviourLayouts()

        layout!!.visibility = View.VISIBLE
        currentView?.viewShowcorner()
    }


    /**
     * Registers one undo event for the current background kind before resetting. Each callback
     * captures the values present when it is registered, so resetting first would record the
     * cleared state. The first matching branch wins, so a set background drawable takes precedence
     * over URL and color.
     */
    private fun clearBackGround() {
        when {
            bgImg.background != null -> undoRedoBackgroundGradient()
            bgImageURL != "" -> undoRedoBackgroundFromURL()
            bgImageColorCode != 0 -> undoRedoBackgroundColor()
            else -> undoRedoBackgroundGradient()
        }

        bgImg.background = null
        bgImageColorCode = 0
        bgImageURL = ""

        backgroundProperty!!.imagePath = ""
        backgroundProperty!!.backgroundColor = 0
        backgroundProperty!!.gradientDrawable = null
        backgroundProperty!!.endColor = 0
        backgroundProperty!!.startColor = 0
        backgroundProperty!!.gradient = false
    }

    fun updateControls(newControlsView: View?) {
        backBehaviourLayouts()

        newControlsView?.let {
            it.visibility = View.VISIBLE
        }
    }



    /**
     * backgroundColor is zeroed so the stored property describes only the gradient.
     */
    private fun changeBackendGradient(gradientDrawable: GradientDrawable, startColor: Int, endColor: Int) {
        undoRedoBackgroundGradient()

        backgroundProperty!!.backgroundColor = 0
        bgImg.background = gradientDrawable
        backgroundProperty!!.startColor = startColor
        backgroundProperty!!.endColor = endColor
        backgroundProperty!!.gradientDrawable = gradientDrawable
        backgroundProperty!!.gradient = true

    }

    /**
     * Replay calls changeBackgroundImage, which itself registers another event holding the path
     * current at that moment.
     */
    private fun undoRedoBackgroundFromURL() {
        val oldPath = bgImageURL

        undoManager.registerEvent(currentClass, object : UndoRedoCallBack {
            override fun performUndoRedo() {
                changeBackgroundImage(oldPath)
            }
        })
    }

    fun changeBackgroundImage(mainImagePath: String) {
        undoRedoBackgroundFromURL()

        this.mainImagePath = mainImagePath
        bgImageURL = mainImagePath

        backgroundProperty!!.imagePath = mainImagePath

        Glide.with(this@EditorScreen!!).load(mainImagePath).into(bgImg!!)
        backgroundProperty!!.backgroundColor = 0
        backgroundProperty!!.gradient = false

    }


    private fun changeBackColor(color: Int) {
        undoRedoBackgroundColor()

        bgImageColorCode = color
        bgImg.setBackgroundColor(color)
        backgroundProperty!!.imagePath = ""
        backgroundProperty!!.gradient = false
        backgroundProperty!!.backgroundColor = color
    }


    /**
     * Values are captured now so undo restores the gradient that was current when the event was
     * registered. Replay requires that a gradient drawable was stored at that point, since it is
     * unwrapped with !!.
     */
    private fun undoRedoBackgroundGradient() {
        val oldGradientDrawable = backgroundProperty!!.gradientDrawable
        val oldStartColor = backgroundProperty!!.startColor
        val oldEndColor = backgroundProperty!!.endColor

        undoManager.registerEvent(currentClass, object : UndoRedoCallBack {
            override fun performUndoRedo() {
                changeBackendGradient(oldGradientDrawable!!, oldStartColor, oldEndColor)
            }
        })

    }

    /**
     * Clearing and then applying registers two undo events per change, one from clearBackGround
     * and one from changeBackendGradient.
     */
    fun setChangeBackendGradient(gradientDrawable: GradientDrawable, startColor: Int, endColor: Int) {
        clearBackGround()
        changeBackendGradient(gradientDrawable, startColor, endColor)
    }

    fun setChangeBackendColor(color: Int) {
        clearBackGround()
        changeBackColor(color)
    }


    /**
     * The view must be laid out first, because a zero width or height makes createBitmap throw
     * IllegalArgumentException.
     */
    private fun getBitmapFromCommonView(view: View): Bitmap {
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        view.draw(canvas)
        return bitmap
    }

    /**
     * Allocates 4000 × 4000 ARGB_8888, which is 4000 × 4000 × 4 = 64,000,000 bytes. The view draws
     * at its own size into the top-left corner. For an 800 px wide view the computed scale would
     * be 4000 / 800 = 5.0.
     */
    private fun getBitmapFromView(v: View): Bitmap {
        val bitmap = Bitmap.createBitmap(4000, 4000, Bitmap.Config.ARGB_8888)

        val canvas = Canvas(bitmap)

        val left = v.left
        val top = v.top
        val right = v.right
        val bottom = v.bottom

        v.layout(left, top, right, bottom)
        v.draw(canvas)

        val scaledBitmap = Bitmap.createBitmap(4000, 4000, Bitmap.Config.ALPHA_8)

        val newW = 4000f
        val oldW = v.width

        val newH = 4000f
        val oldH = v.height

        val scaleW = newW / oldW
        val scaleH = newH / oldH

        val matrix = Matrix()
        matrix.setScale(scaleW, scaleH, 0f, 0f)

        val hr = Canvas(scaledBitmap)
        hr.matrix = matrix

        return bitmap
    }

    fun setChangeBackgroundImage(mainImagePath: String) {
        // Passing null only runs backBehaviourLayouts and shows no new panel.
        updateControls(null)
        clearBackGround()
        changeBackgroundImage(mainImagePath)
    }

    /**
     * Priority is image path, then gradient, then plain color. If the image file is missing, the
     * draft's background color is used instead.
     */
    private fun loadBackground(draft: BaseModel) {
        Log.e("Editorcallingtext", "1")
        when {
            draft.imagePath != "" -> {
                clearBackGround()
                if (draft.imagePath != "") {
                    val imgFile = File(draft.imagePath)
                    Log.e("EditorcallingTag", "0")
                    if (imgFile.exists()) {
                        bgImagePath = draft.imagePath
                        backgroundProperty!!.imagePath = bgImagePath
                        Log.e("EditorcallingTag", bgImagePath.toString())
                        jsonbgPath = bgImagePath
                        mainImagePath = jsonbgPath
                        mainLayoutEditing.setBackgroundColor(Color.TRANSPARENT)
                        bgImg.scaleType = ImageView.ScaleType.FIT_XY
                        findViewById<RelativeLayout>(R.id.custom_layout).background = null
                        try {
                            if (draft.imagePath != null) {
                                // Memory and disk caching are skipped so the file is read as it is
                                // now, not from a cached copy of an earlier file at the same path.
                                Glide.with(this)
                                        .load(draft.imagePath)
                                        .skipMemoryCache(true)
                                        .diskCacheStrategy(DiskCacheStrategy.NONE) // disk cache
                                        .into(bgImg)
                            }

                            bgImagePath?.let {
                                val bitmap = BitmapFactory.decodeFile(it)
                            }
                        } catch (error: Error) {
                            error.printStackTrace()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    } else {
                        bgImg.setBackgroundColor(draft.imageBackgroundColor)

                        bgImg.isDrawingCacheEnabled = true
                        bgImg.drawToBitmap(Bitmap.Config.ARGB_8888)
                    }
                } else {
                    try {
                        bgImg.setBackgroundColor(draft.imageBackgroundColor)
                        bgImg.isDrawingCacheEnabled = true
                        bgImg.drawToBitmap(Bitmap.Config.ARGB_8888)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

            }
            draft.gradient -> {
                val startColor = draft.startColor
                val endColor = draft.endColor
                val finalColor = intArrayOf(startColor, endColor)
                val gradientDrawable = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, finalColor)
                gradientDrawable.cornerRadius = 0f
                changeBackendGradient(gradientDrawable, startColor, endColor)
            }
            else -> {
                bgImg.setBackgroundColor(draft.imageBackgroundColor)
            }
        }

        // These run after every branch, so the stored property mirrors the draft even after
        // clearBackGround zeroed it in the image branch.
        backgroundProperty!!.bgFilterlay_pos = draft.bgFilterlay_pos
        backgroundProperty!!.bgOverlayImagePath = draft.bgOverlayImagePath
        backgroundProperty!!.overlayopacity = draft.overlayopacity
        backgroundProperty!!.is_filter = draft.is_filter
        backgroundProperty!!.is_overlay = draft.is_overlay

        backgroundProperty!!.backgroundColor = draft.imageBackgroundColor
        backgroundProperty!!.gradient = draft.gradient
        backgroundProperty!!.startColor = draft.startColor
        backgroundProperty!!.endColor = draft.endColor

        if (draft.is_filter) {
            Log.e("Editorfilter_pos", draft.bgFilterlay_pos.toString())

            // Waits for layout so bgImg has its measured size, and the listener removes itself so
            // it runs only once. draft.bgFilterlay_pos must be a valid index into filters, and
            // filters must already be initialised.
            bgImg.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    bgImg.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    val filter = filters[draft.bgFilterlay_pos]

                    bgImg.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            })
        }
        if (draft.is_overlay) {
            currentOverlayPath = draft.bgOverlayImagePath
            try {
                Glide.with(this)
                        .load(currentOverlayPath)
                        .into(findViewById<ImageView>(R.id.ivOverlay))
                // imageAlpha takes 0 to 255, so overlayopacity is expected in that range.
                findViewById<ImageView>(R.id.ivOverlay).imageAlpha = draft.overlayopacity
                Log.e("Editorerror", draft.overlayopacity.toString())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    /**
     * The previous filter is copied to a local before registering undo. this.oldFilter is
     * overwritten at the end, and the callback must restore the filter that was active before this
     * call. Replaying calls this method again, which registers another event.
     */
    fun setFiltertoImageView(filter: Filter, draft: BaseModel) {
        try {
            val oldFilter = oldFilter
            undoManager.registerEvent(currentClass, object : UndoRedoCallBack {
                override fun performUndoRedo() {
                    setFiltertoImageView(oldFilter, draft)
                }
            })

            if (draft.is_overlay) {
                findViewById<ImageView>(R.id.ivOverlay).isDrawingCacheEnabled = true
                // The drawing cache is copied with createBitmap because turning the cache off on
                // the next line may release the bitmap it returned.
                val ActualBitmap = Bitmap.createBitmap(findViewById<ImageView>(R.id.ivOverlay).drawingCache)
                findViewById<ImageView>(R.id.ivOverlay).isDrawingCacheEnabled = false
                val resultbitmap = filter.processFilter(ActualBitmap)
                findViewById<ImageView>(R.id.ivFilter).setImageBitmap(resultbitmap)
                findViewById<ImageView>(R.id.ivFilter).alpha = 1f
                // A filter with a null name stands for no filter, so the result layer is cleared
                // and hidden instead of shown.
                if (filter.name == null) {
                    findViewById<ImageView>(R.id.ivFilter).setImageBitmap(null)
                    findViewById<ImageView>(R.id.ivFilter).alpha = 0f
                }

                bgImg.isDrawingCacheEnabled = false
            } else {
                bgImg.isDrawingCacheEnabled = true
                val ActualBitmap = Bitmap.createBitmap(bgImg.drawingCache)
                bgImg.isDrawingCacheEnabled = false
                val resultbitmap = filter.processFilter(ActualBitmap)
                findViewById<ImageView>(R.id.ivFilter).setImageBitmap(resultbitmap)
            }

            this.oldFilter = filter
        } catch (error: Error) {
            error.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    var tati_level = 0


    var fonstAdapter: FontsAdapter? = null
    var mainGlobalFont = 0

    /**
     * A null category keeps the last selection. An unrecognised one is still recorded but shows no
     * panel.
     */
    override fun textModels(category: String?) {
        if (category != null) {
            lastSelectedTextCategory = category
        }

        if (category == "font") {
            val layout = findViewById<RelativeLayout>(R.id.item_font_recycler)
            updateTextControls(layout)
        } else if (category == "size") {
            val layout = findViewById<RelativeLayout>(R.id.size_area)
            updateTextControls(layout)
        } else if (category == "color") {
            val layout = findViewById<RelativeLayout>(R.id.item_color_text)
            updateTextControls(layout)
        } else if (category == "align") {
            val layout = findViewById<RelativeLayout>(R.id.align_buttons)
            updateTextControls(layout)
        } else if (category == "text_style") {
            val layout = findViewById<RelativeLayout>(R.id.text_style)
            updateTextControls(layout)
        } else if (category == "shadow") {
            val layout = findViewById<RelativeLayout>(R.id.shadow_area)
            updateTextControls(layout)
        } else if (category == "opacity") {
            val layout = findViewById<RelativeLayout>(R.id.opacity_area)
            updateTextControls(layout)
        } else if (category == "rotation") {
            val layout = findViewById<RelativeLayout>(R.id.rotation_area)
            updateTextControls(layout)
        } else if (category == "spacing") {
            val layout = findViewById<RelativeLayout>(R.id.spacing_area)
            updateTextControls(layout)
        } else if (category == "nudge") {
            val layout = findViewById<RelativeLayout>(R.id.nudge_area)
            updateTextControls(layout)
        }
    }
    private  var lastSelectedTextCategory:String? = null

}
