package com.dorlavia.logomaker.activities

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.os.Environment
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.drawToBitmap
import androidx.core.view.setPadding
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
import com.dorlavia.logomaker.layersArea.LayerClass
import com.dorlavia.logomaker.model.CustomTempModel.Document
import com.dorlavia.logomaker.model.CustomTempModel.Label
import com.dorlavia.logomaker.model.CustomTempModel.Rect__
import com.dorlavia.logomaker.utils.MoveViewTouchListener
import java.io.File
import java.util.ArrayList
import kotlin.jvm.internal.Ref
import kotlin.math.round
import kotlin.math.roundToInt

class EditorScreen : CompactActivity(), MoveViewTouchListener.EditTextCallBacks, BottomViewAdapter.BottomCallbacks, TextModelAdapter.TextModelInterface, ShadowAdapter.CallbackShadowAdapter, FontsAdapter.CallbackTextFontAdapter, LayerClass.SendData, LayersAdapter.LayersCallbacks, ClipArtTemplate.TemplateCallBacks, LogoCallbacks {
    lateinit var editingContainer: RelativeLayout
    private var currentBitmap: Bitmap? = null
    private var mainImagePath: String? = null
    private var bgImagePath: String? = null
    private var bgImageURL: String? = null
    private lateinit var appPath: String
    private var heightRatio: Float = 0.toFloat()
    private var widthRatio: Float = 0.toFloat()
    private var backgroundProperty: BackgroundProperty? = null
    private var jsonbgPath: String? = null
    private var tempBgImg: ImageView? = null
    private var currentView: View? = null
    private var textViewsTemps: ArrayList<EditText> = ArrayList()
    private lateinit var imageViewsTemps: ArrayList<ClipArtTemplate?>
    private var fullJsonDocumentObject: Document? = null
    private lateinit var templateAssetsPath: String

    private fun bgColorFromJson() {
        try {
            val color = Color.rgb(
                ((fullJsonDocumentObject as Document).objects.view.color.red.toFloat() * 255).roundToInt(),
                Math.round((fullJsonDocumentObject as Document).objects.view.color.green.toFloat() * 255),
                ((fullJsonDocumentObject as Document).objects.view.color.blue.toFloat() * 255).roundToInt(),
            )
            // Color.rgb always sets alpha to ff, so toHexString gives "ffRRGGBB" and dropping two
            // characters leaves an opaque six-digit hex. For example, components 1.0, 0.5 and 0.0
            // become 255, 128 and 0, giving "ff8000".
            val HEX_without_hashtag = Integer.toHexString(color).substring(2)
            bgImg.scaleType = ImageView.ScaleType.CENTER_INSIDE
            bgImg.setBackgroundColor(Color.parseColor("#$HEX_without_hashtag"))
            backgroundProperty!!.setBackgroundColor(Color.parseColor("#$HEX_without_hashtag"))
            // drawToBitmap throws if bgImg has not been laid out yet. The catch below then
            // swallows it, so the colour stays set but currentBitmap is not updated.
            currentBitmap = bgImg.drawToBitmap(Bitmap.Config.ARGB_8888)
            // A colour background clears any image path, so the background has only one source at
            // a time.
            backgroundProperty!!.setImagePath("")

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun imagesFromJson() {
        try {
            val viewSubViewsImageView = (fullJsonDocumentObject as Document).objects.view.subviews.imageView
            var i = 0
            val length = (fullJsonDocumentObject as Document).objects.view.subviews.imageView.size
            imageViewsTemps = ArrayList()
            while (i < length) {
                val docRect = viewSubViewsImageView[i].rect
                // A rect of at least 1000 by 1000, or at least 1280 by 720 in the next branch, is
                // treated as the full background rather than as clip art. Both branches do the
                // same work.
                if (docRect.width.toFloat() >= 1000f && docRect.height.toFloat() >= 1000f) {

                    bgImg.scaleType = ImageView.ScaleType.FIT_XY
                    bgImg.setImageResource(android.R.color.transparent)
                    val url = templateAssetsPath + viewSubViewsImageView[i].image + ".png"
                    jsonbgPath = url
                    bgImagePath = url
                    mainImagePath = url
                    bgImageURL = url

                    // decodeFile returns null when the file can't be decoded, and then
                    // currentBitmap is null.
                    currentBitmap = BitmapFactory.decodeFile(url)

                    mainLayoutEditing.setBackgroundColor(Color.TRANSPARENT)
                    bgImg.scaleType = ImageView.ScaleType.FIT_XY
                    // Memory and disk caching are both off, so Glide reads the file again each
                    // time rather than reusing an image from the cache.
                    Glide.with(this).load(url).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(bgImg)
                    // A null placeholder keeps imageViewsTemps indexed in step with the document's
                    // image subviews.
                    imageViewsTemps.add(i, null) // because background is loaded here
                    backgroundProperty!!.setImagePath(mainImagePath!!)
                    BitmapFactory.decodeFile(mainImagePath)
                } else if (docRect.width.toFloat() >= 1280 && docRect.height.toFloat() >= 720) {

                    bgImg.scaleType = ImageView.ScaleType.FIT_XY
                    bgImg.setImageResource(android.R.color.transparent)
                    val url = templateAssetsPath + viewSubViewsImageView[i].image + ".png"
                    jsonbgPath = url
                    bgImagePath = url
                    mainImagePath = url
                    bgImageURL = url

                    currentBitmap = BitmapFactory.decodeFile(url)

                    mainLayoutEditing.setBackgroundColor(Color.TRANSPARENT)
                    bgImg.scaleType = ImageView.ScaleType.FIT_XY
                    Glide.with(this).load(url).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(bgImg)
                    imageViewsTemps.add(i, null) // because background is loaded here
                    backgroundProperty!!.setImagePath(mainImagePath!!)
                    BitmapFactory.decodeFile(mainImagePath)
                } else {
                    resources.getDimension(R.dimen._8sdp)
                    resources.getDimension(R.dimen._4sdp).roundToInt()

                    // The container is scaled against the document's own rect. For example, an 880
                    // px container over a 440-wide document gives 2.0, so a 100-wide image becomes
                    // 200 px.
                    val ratioW =
                        editingContainer.width.toFloat() / (fullJsonDocumentObject as Document).objects.view.rect.width.toFloat()
                    val height = docRect.height
                    Log.e("Editor", "errors" + height)

                    editingContainer.height
                    (fullJsonDocumentObject as Document).objects.view.rect.height.toFloat()
                    val ratioH =
                        (editingContainer.height.toFloat()) / (fullJsonDocumentObject as Document).objects.view.rect.height.toFloat()

                    Log.e("Editor", "errors" + ratioH)
                    val updateWidth = round(docRect.width.toFloat()) * ratioW
                    val updateHeight = if (height == "720") {
                        round(docRect.height.toFloat()) * ratioH
                    } else {
                        round(docRect.height.toFloat()) * ratioH
                    }
                    Log.e("Editorerrors_height", updateHeight.toString())
                    imageViewsTemps.add(
                        i, ClipArtTemplate(
                            this@EditorScreen, updateWidth.roundToInt(), updateHeight.roundToInt()
                        )
                    )
                    currentClipArtTempaletView = imageViewsTemps[i]!!
                    currentView = currentClipArtTempaletView
                    // Position uses the widthRatio and heightRatio fields, not ratioW and ratioH
                    // above.
                    imageViewsTemps[i]?.x = (docRect.x.toFloat()) * (widthRatio)
                    imageViewsTemps[i]?.y = (docRect.y.toFloat()) * (heightRatio)
                    val url = templateAssetsPath + viewSubViewsImageView[i].image + ".png"

                    currentClipArtTempaletView.imagePath = url
                    val file = File(url)
                    val yourSelectedImage = BitmapFactory.decodeFile(file.absolutePath)
                    imageViewsTemps[i]!!.image.setImageBitmap(yourSelectedImage)
                    findViewById<RelativeLayout>(R.id.custom_layout).addView(imageViewsTemps[i])
                    try {
                        if (imageViewsTemps[i] != null) {
                            imageViewsTemps.add(
                                i,
                                ClipArtTemplate(
                                    this@EditorScreen,
                                    updateWidth.toInt(),
                                    updateHeight.toInt()
                                )
                            )
                        }
                    } catch (e: NullPointerException) {
                    }
                    currentClipArtTempaletView = imageViewsTemps[i]!!
                    currentView = currentClipArtTempaletView
                    imageViewsTemps[i]!!.setOnClickListener { }

                }
                i++
            }


            // This is reached only when every image loaded. Any exception drops the remaining
            // images and leaves tempBgImg unchanged.
            tempBgImg = bgImg
        } catch (ignored: Exception) {

        }

    }

    private fun textsFromJson() {
        val length = (fullJsonDocumentObject as Document).objects.view.subviews.label.size
        val labels = arrayOfNulls<TextView>(length)
        val viewSubViewsLabel = (fullJsonDocumentObject as Document).objects.view.subviews.label
        var i = 0
        textViewsTemps = ArrayList()
        while (i < length) {
            try {
                val docRect = viewSubViewsLabel[i].rect
                var myTypeface: Typeface? = null
                val fontName = viewSubViewsLabel[i].fontDescription.name
                Log.e("Editor fonts", viewSubViewsLabel[i].fontDescription.name)
                try {
                    // Fonts are looked up in order: appPath "fonts/", then the "fontss3" folder in
                    // external storage, then a family name. createFromFile throws a
                    // RuntimeException when the file can't be read.
                    myTypeface = Typeface.createFromFile(
                        File(
                            appPath + "fonts/" + viewSubViewsLabel[i].fontDescription.name + ".ttf"
                        )
                    )
                    Log.e(
                        "Editor fonts",
                        viewSubViewsLabel[i].fontDescription.name + ", " + "areAvailable"
                    )
                } catch (ex: RuntimeException) {
                    val file_path: String
                    val complete: String
                    // From Android Q onward the app-specific external directory is used, and
                    // before that the external storage root.
                    file_path = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        getExternalFilesDir("logomaker")!!.absolutePath
                    } else {
                        Environment.getExternalStorageDirectory().absolutePath
                    }
                    complete = "$file_path/.logoMaker/fontss3/" + viewSubViewsLabel[i].fontDescription.name + ".ttf"
                    try {
                        myTypeface = Typeface.createFromFile(File(complete))

                        Log.e(
                            "Editor fonts",
                            viewSubViewsLabel[i].fontDescription.name + ", " + "fontss3 folder available"
                        )
                    } catch (ex: Exception) {
                        // This is the last fallback and is not checked for failure.
                        myTypeface = Typeface.create(
                            complete + "fonts/Avenir-Book.ttf",
                            Typeface.NORMAL
                        )
                        Log.e(
                            "Editor fonts",
                            viewSubViewsLabel[i].fontDescription.name + ", " + "areNotAvailableOverall"
                        )
                    }
                }

                val textColor = Color.rgb(
                    (viewSubViewsLabel[i].color.red.toFloat() * 255).roundToInt(),
                    ((viewSubViewsLabel[i].color.green.toFloat() * 255).roundToInt()),
                    ((viewSubViewsLabel[i].color.blue.toFloat() * 255).roundToInt())
                )
                val widthDoc = docRect.width.toInt()
                val heightDoc = docRect.height.toInt()
                val scaledWidth: Float = (widthDoc) * (widthRatio)
                val scaledHeight: Float = (heightDoc) * (heightRatio)
                val updateWidth = Ref.FloatRef()
                val updateHeight = Ref.FloatRef()
                // Each label is posted to the container's queue, so the container's width and
                // height are read later on the UI thread instead of now. Runnables run in posting
                // order, so the add(i, ...) calls fill textViewsTemps in index order.
                editingContainer.post(
                    LabelPlacer(
                        this,
                        updateWidth,
                        updateHeight,
                        scaledWidth,
                        docRect,
                        scaledHeight,
                        viewSubViewsLabel,
                        i,
                        fontName,
                        myTypeface,
                        textColor,
                        length
                    )
                )
                i++
            } catch (ignored: Exception) {
                // A failure while preparing one label stops all later labels, but labels already
                // posted still appear.
                break
            }
        }
    }

    private class LabelPlacer(
        private val editorScreen: EditorScreen,
        private val updateWidth: Ref.FloatRef,
        private val updateHeight: Ref.FloatRef,
        private val scaledWidth: Float,
        private val docRect: Rect__,
        private val scaledHeight: Float,
        private val viewSubViewsLabel: Array<Label>,
        private val i: Int,
        private val fontName: String?,
        private val myTypeface: Typeface?,
        private val textColor: Int,
        private val length: Int,
    ) : Runnable {

        override fun run() {
            val editingContainer = editorScreen.editingContainer
            val width = editingContainer.width
            val editingContainer1 = editorScreen.editingContainer
            val height = editingContainer1.height
            // 440 by 224 is the reference size the label rects are scaled from. For example, an
            // 880 by 448 container gives ratios of 2 and 2, so a 100 by 20 rect becomes 200 by 40.
            val ratioXW = 440f
            val ratioW = width.toFloat() / ratioXW
            val ratioXH = 224f
            val ratioH = height.toFloat() / ratioXH
            // If width or height fails to parse, that side keeps its earlier value, 0 when nothing
            // was set, and the box is only the 32 px margin on that side.
            try {
                updateWidth.element = docRect.width.toFloat() * ratioW
                updateHeight.element = docRect.height.toFloat() * ratioH
            } catch (e: NumberFormatException) {
            }

            editorScreen.textViewsTemps.add(i, EditText(editorScreen))
            editorScreen.textViewsTemps[i].typeface = myTypeface
            // This is a light grey shadow with radius 1.5, shifted one pixel left and one down.
            editorScreen.textViewsTemps[i].setShadowLayer(1.5f, -1f, 1f, Color.LTGRAY);
            editorScreen.textViewsTemps[i].setTextColor(textColor)
            // Shifting by 16 and widening by 32 below puts a 16 px margin on each side. This keeps
            // the original rect centred inside the boxed background.
            editorScreen.textViewsTemps[i].x = ((docRect.x.toInt()
                .toFloat()) * editorScreen.widthRatio) - 16
            editorScreen.textViewsTemps[i].y = ((docRect.y.toInt()
                .toFloat()) * editorScreen.heightRatio) - 16
            editorScreen.textViewsTemps[i].width = updateWidth.element.roundToInt() + 32
            editorScreen.textViewsTemps[i].height = updateHeight.element.roundToInt() + 32
            editorScreen.textViewsTemps[i].background = editorScreen.getDrawable(R.drawable.boxback)
            editorScreen.textViewsTemps[i].setPadding(10)
            editorScreen.textViewsTemps[i].gravity = viewSubViewsLabel[i].textAlignment
            editorScreen.textViewsTemps[i].scaleX = 1f
            editorScreen.textViewsTemps[i].scaleY = 1f
            editorScreen.textViewsTemps[i].rotation = docRect.angle.toFloat()
            editorScreen.textViewsTemps[i].alpha = 1f
            editorScreen.textViewsTemps[i].setText(viewSubViewsLabel[i].text)
            editorScreen.textViewsTemps[i].isAllCaps = false
            // The document font size is scaled by widthRatio and then by 2.5, and the textSize
            // setter reads the result as sp. For example, size 12 with widthRatio 2 gives 60 sp.
            editorScreen.textViewsTemps[i].textSize =
                (((viewSubViewsLabel[i].fontDescription.size!!.toFloat()) * editorScreen.widthRatio) * 2.5f)
            // This overrides the raw gravity set above: 0 maps to start, 1 to centre, and any
            // other value to end. Start and end are also centred vertically.
            if (viewSubViewsLabel[i].textAlignment == 0) {
                editorScreen.textViewsTemps[i].gravity = Gravity.START or Gravity.CENTER_VERTICAL
            } else if (viewSubViewsLabel[i].textAlignment == 1) {
                editorScreen.textViewsTemps[i].gravity = Gravity.CENTER
            } else {
                editorScreen.textViewsTemps[i].gravity = Gravity.END or Gravity.CENTER_VERTICAL
            }

            editorScreen.editingContainer.addView(editorScreen.textViewsTemps[i])
        }
    }

}
