package com.dorlavia.logomaker.activities

import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.text.InputType
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import com.dorlavia.logomaker.R
import com.dorlavia.logomaker.adapter.BottomViewAdapter
import com.dorlavia.logomaker.adapter.FontsAdapter
import com.dorlavia.logomaker.adapter.LayersAdapter
import com.dorlavia.logomaker.adapter.ShadowAdapter
import com.dorlavia.logomaker.adapter.TextModelAdapter
import com.dorlavia.logomaker.customClasses.ClipArt
import com.dorlavia.logomaker.customClasses.ClipArtTemplate
import com.dorlavia.logomaker.customClasses.LogoCallbacks
import com.dorlavia.logomaker.draftArea.BaseModel
import com.dorlavia.logomaker.draftArea.EditTextStickerView
import com.dorlavia.logomaker.draftArea.ImageStickerViewDrafts
import com.dorlavia.logomaker.layersArea.LayerClass
import com.dorlavia.logomaker.model.ColorsStickers
import com.dorlavia.logomaker.model.ShadowPropertiesClass
import com.dorlavia.logomaker.model.TextPropertiesModel
import com.dorlavia.logomaker.utils.MoveViewTouchListener
import com.dorlavia.logomaker.utils.Util
import com.dorlavia.logomaker.utils.alpha
import java.io.File

class EditorScreen : CompactActivity(), MoveViewTouchListener.EditTextCallBacks, BottomViewAdapter.BottomCallbacks,
    TextModelAdapter.TextModelInterface, ShadowAdapter.CallbackShadowAdapter, FontsAdapter.CallbackTextFontAdapter,
    LayerClass.SendData, LayersAdapter.LayersCallbacks, ClipArtTemplate.TemplateCallBacks, LogoCallbacks {

    private var currentEditText: EditText? = null
    private var currentView: View? = null
    lateinit var editingContainer: RelativeLayout
    private var textPropertiesModel: TextPropertiesModel? = null
    private var textPropertiesModelArray = ArrayList<TextPropertiesModel>()
    private var shadowPropertiesClass: ShadowPropertiesClass? = null
    private var arrayItems = ArrayList<ShadowPropertiesClass>()
    private var isInEditMode = false
    private var stickMinus = 0
    private var currentImageInDraft = 0

    private var mainGlobalFont = 0
    private var overlayPath: String? = null
    private var currentClipArtView: ClipArt? = null
    private var uri: String? = null
    private var arrayPosition = ArrayList<ColorsStickers>()

    /**
     * Loads one image sticker per call and recurses with the next index. Recursion stops at the
     * first image whose file is missing or whose loading throws, so later images in the draft are
     * not added.
     */
    private fun mapImagesFromDraft(
        draft: BaseModel,
        draftViewsArray: ArrayList<View>,
        draftViewsIndexes: ArrayList<Int>,
        totalImages: Int,
        currentImage: Int
    ) {

        // Base case: once the index reaches totalImages, the recursion ends.
        if (currentImage < totalImages) {
            try {

                val scaleX = (draft.imageStickerViewDrafts[currentImage] as ImageStickerViewDrafts).width
                val scaleY = (draft.imageStickerViewDrafts[currentImage] as ImageStickerViewDrafts).height
                val translationX =
                    (draft.imageStickerViewDrafts[currentImage] as ImageStickerViewDrafts).x
                val translationY =
                    (draft.imageStickerViewDrafts[currentImage] as ImageStickerViewDrafts).y
                Log.e(
                    "Editorindexs",
                    (draft.imageStickerViewDrafts[currentImage] as ImageStickerViewDrafts).zIndex.toString()
                )
                val scale =
                    (draft.imageStickerViewDrafts[currentImage] as ImageStickerViewDrafts).opacity
                val imagePath =
                    (draft.imageStickerViewDrafts[currentImage] as ImageStickerViewDrafts).imagePath
                val imageOverLayPath =
                    (draft.imageStickerViewDrafts[currentImage] as ImageStickerViewDrafts).overlayImagePath
                val flip = (draft.imageStickerViewDrafts[currentImage] as ImageStickerViewDrafts).isLogoFlipped
                val logoHeight = (draft.imageStickerViewDrafts[currentImage] as ImageStickerViewDrafts).height
                val logoWidth = (draft.imageStickerViewDrafts[currentImage] as ImageStickerViewDrafts).width
                val logoColor = (draft.imageStickerViewDrafts[currentImage] as ImageStickerViewDrafts).imageColor
                val rotationAngle =
                    (draft.imageStickerViewDrafts[currentImage] as ImageStickerViewDrafts).rotationAngle
                val imageId = (draft.imageStickerViewDrafts[currentImage] as ImageStickerViewDrafts).imageId
                val isLayerHidden =
                    (draft.imageStickerViewDrafts[currentImage] as ImageStickerViewDrafts).isLayerHidden
                val percentWidth =
                    (draft.imageStickerViewDrafts[currentImage] as ImageStickerViewDrafts).percentWidthHeight
                val imageOpacity = (draft.imageStickerViewDrafts[currentImage] as ImageStickerViewDrafts).opacity
                val fileChek = File(imagePath)
                // Only stickers whose image file still exists on disk are rebuilt.
                if (fileChek.exists()) {

                    var currentClipArtTempaletView: ClipArtTemplate
                    // Stored width and height are truncated to Int and then converted from dp to
                    // px; the container uses the converted values.
                    val logoScaleX = Util.dpToPx(this, scaleX.toInt())
                    val logoScaleY = Util.dpToPx(this, scaleY.toInt())
                    Log.e("Editorerror_save2", "$logoScaleX && $logoScaleY")

                    currentClipArtTempaletView = ClipArtTemplate(this, logoScaleX, logoScaleY)
                    currentClipArtTempaletView.x = translationX
                    currentClipArtTempaletView.y = translationY

                    // A non-numeric color string makes toInt throw; the outer catch then ends
                    // loading for this image and every later one. A color of 0 is not recorded in
                    // arrayPosition.
                    if (!TextUtils.isEmpty((draft.imageStickerViewDrafts[currentImage] as ImageStickerViewDrafts).imageColor)
                        && (draft.imageStickerViewDrafts[currentImage] as ImageStickerViewDrafts).imageColor.toInt() != 0
                    ) {
                        Log.e(
                            "Editorerror",
                            "#" + (draft.imageStickerViewDrafts[currentImage] as ImageStickerViewDrafts).imageColor
                        )
                        val tempColor =
                            (draft.imageStickerViewDrafts[currentImage] as ImageStickerViewDrafts).imageColor.toInt()
                        // Records the draft index, its color and the new view so the color can be
                        // applied to this sticker later.
                        arrayPosition.add(
                            ColorsStickers(
                                currentImage,
                                (draft.imageStickerViewDrafts[currentImage] as ImageStickerViewDrafts).imageColor.toInt(),
                                currentClipArtTempaletView
                            )
                        )
                    }
                    currentClipArtTempaletView.scaleX =
                        (draft.imageStickerViewDrafts[currentImage] as ImageStickerViewDrafts).scaleX
                    currentClipArtTempaletView.scaleY =
                        (draft.imageStickerViewDrafts[currentImage] as ImageStickerViewDrafts).scaleY

                    // Opacity is truncated to Int before it is applied.
                    currentClipArtTempaletView.setOpacity(imageOpacity.toInt())
                    currentClipArtTempaletView.previousPercent =
                        (draft.imageStickerViewDrafts[currentImage] as ImageStickerViewDrafts).percentWidthHeight
                    val layoutParams = RelativeLayout.LayoutParams(logoScaleX, logoScaleY)

                    Log.e("Editor", "draftsviewarraysize" + draftViewsArray.size)
                    val myUri = Uri.parse(imagePath)

                    currentClipArtTempaletView.imagePath = imagePath

                    currentClipArtTempaletView.image.setImageURI(myUri)
                    Log.e("Editorpathh", myUri.toString())

                    // Taps on a loaded logo are ignored while in edit mode.
                    currentClipArtTempaletView.setOnClickListener { v ->
                        if (!isInEditMode) {
                            currentClipArtTempaletView = v as ClipArtTemplate
                            clipArtClick()
                        }
                    }
                    if (flip) {
                        currentClipArtTempaletView.flip_logo()
                    }
                    currentClipArtTempaletView.setWidthHeightofLogo(
                        logoWidth.toInt(),
                        logoHeight.toInt()
                    )
                    currentClipArtTempaletView.rotation = rotationAngle
                    // draftViewsArray and draftViewsIndexes are parallel lists: each view is added
                    // together with its zIndex so that the same position in both refers to the
                    // same layer.
                    draftViewsArray.add(currentClipArtTempaletView)
                    draftViewsIndexes.add(
                        (draft.imageStickerViewDrafts[currentImage] as ImageStickerViewDrafts).zIndex

                    )
                    // Visibility is applied 10 ms later, not at once. The runnable reads isVisible
                    // from the draft when it runs. The no-argument Handler posts to the looper of
                    // the calling thread.
                    Handler().postDelayed({
                        currentClipArtTempaletView.visibility =
                            if ((draft.imageStickerViewDrafts[currentImage] as ImageStickerViewDrafts).isVisible) View.VISIBLE else View.GONE

                    }, 10)
                    // Both counters grow only for images that actually loaded, so skipped or
                    // failed images are not counted.
                    currentImageInDraft++
                    stickMinus++

                    mapImagesFromDraft(
                        draft,
                        draftViewsArray,
                        draftViewsIndexes,
                        totalImages,
                        currentImage + 1
                    )

                } else {
                    Log.e("EditorLoadDraft", "file is not found")
                }

            } catch (exception: java.lang.Exception) {
                exception.printStackTrace()
            } catch (exception: Error) {
                exception.printStackTrace()
            }
        }
    }

    private fun clipArtClick() {

        if (currentView is EditText) {
            (currentView as EditText).isCursorVisible = false
        }

        if (currentView is ClipArtTemplate) {
            (currentView as ClipArtTemplate).disableAll()
        }
        hideKeyboard()
        currentView=currentClipArtTempaletView
        if (currentClipArtView!!.imagePath != null) {
            overlayPath = currentClipArtView!!.imagePath
        }
    }

    /**
     * Rebuilds every text sticker of the draft as an EditText and adds it to draftViewsArray with
     * its zIndex. It also adds its font and shadow settings to textPropertiesModelArray and
     * arrayItems.
     */
    private fun loadEditText(
        draft: BaseModel,
        draftViewsArray: ArrayList<View>,
        draftViewsIndexes: ArrayList<Int>
    ) {

        // One try block covers the whole loop, so an exception in any entry stops the remaining
        // texts from loading. Texts added before it stay in draftViewsArray, draftViewsIndexes and
        // the property arrays.
        try {
            //set EditText Here From Draft
            var layoutParams: RelativeLayout.LayoutParams
            for (i in 0 until draft.editTextStickerView.size) {
                val sBold =
                    (draft.editTextStickerView[i] as EditTextStickerView).isBold
                val sItalic =
                    (draft.editTextStickerView[i] as EditTextStickerView).isItalic
                val sUnderline =
                    (draft.editTextStickerView[i] as EditTextStickerView).isUnderLine
                val tsize =
                    (draft.editTextStickerView[i] as EditTextStickerView).textFontSize
                val x_axes =
                    (draft.editTextStickerView[i] as EditTextStickerView).x
                val y_axes =
                    (draft.editTextStickerView[i] as EditTextStickerView).y
                val text =
                    (draft.editTextStickerView[i] as EditTextStickerView).text
                val textcolor =
                    (draft.editTextStickerView[i] as EditTextStickerView).textColor
                var textShadowColor =
                    (draft.editTextStickerView[i] as EditTextStickerView).textShadowColor
                try {
                    // The draft stores the shadow color as a decimal integer string; masking with
                    // 0xFFFFFF drops the alpha byte and formats "#RRGGBB", so "-16777216"
                    // (0xFF000000) becomes "#000000". A non-numeric value is kept unchanged and
                    // must then be accepted by Color.parseColor below.
                    textShadowColor = String.format("#%06X", 0xFFFFFF and textShadowColor.toInt())
                } catch (ex: java.lang.Exception) {
                    ex.printStackTrace()
                }

                val brightness = (draft.editTextStickerView[i] as EditTextStickerView).shadowRadius
                val offsetX =
                    (draft.editTextStickerView[i] as EditTextStickerView).shadowOffsetX
                val offsetY =
                    (draft.editTextStickerView[i] as EditTextStickerView).shadowOffsetY
                val shadowOpacity =
                    (draft.editTextStickerView[i] as EditTextStickerView).shadowAlpha
                val isShadow =
                    (draft.editTextStickerView[i] as EditTextStickerView).isShadow
                layoutParams = RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT
                )

                val letterSpaceCheck =
                    (draft.editTextStickerView[i] as EditTextStickerView).spacingValue
                val opac =
                    (draft.editTextStickerView[i] as EditTextStickerView).opacity
                val draftTextId =
                    (draft.editTextStickerView[i] as EditTextStickerView).textId
                val currenEditText = EditText(this)
                val fontPath =
                    (draft.editTextStickerView[i] as EditTextStickerView).fontPath
                val fontName =
                    (draft.editTextStickerView[i] as EditTextStickerView).fontName
                val draftZIndex =
                    (draft.editTextStickerView[i] as EditTextStickerView).zIndex
                val drafttalign =
                    (draft.editTextStickerView[i] as EditTextStickerView).textAlign
                val countryDraft =
                    (draft.editTextStickerView[i] as EditTextStickerView).mainGlobalCountry
                val mainGlobalFont = (draft.editTextStickerView[i] as EditTextStickerView).mainGlobalFont
                var newName = fontName
                // Appends the extension when it is missing, e.g. "Archive" becomes "Archive.ttf".
                // The same name is used for both font folders and is stored in
                // TextPropertiesModel.
                if (!newName.contains(".ttf")) {
                    newName = "$newName.ttf"
                }
                Log.e("EditormyTag", newName)
                val absolutePath: String
                // From Android Q the app-specific external directory is used. If
                // getExternalFilesDir returns null, the !! throws and the outer catch ends loading
                // of all remaining texts.
                absolutePath = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    getExternalFilesDir("logomaker")!!.absolutePath
                } else {
                    Environment.getExternalStorageDirectory().absolutePath
                }
                val file = File("$absolutePath/.logomaker/fonts/$newName")
                val fileForLoad = File("$absolutePath/.logomaker/fontss3/$newName")
                var getTypeFACE: Typeface? = null
                // Font lookup order is the fontss3 folder, then the fonts folder, then the bundled
                // Archive.ttf asset. If creating from a found file fails, fontPath is tried, and a
                // failure there is caught by the outer catch. If the asset cannot be loaded, the
                // typeface is null.
                getTypeFACE = if (fileForLoad.exists()) {
                    Log.e("EditorLoadDraft", newName)
                    try {
                        Typeface.createFromFile(fileForLoad)
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                        Typeface.createFromFile(fontPath)
                    }
                } else if (file.exists()) {
                    Log.e("EditorLoadDraft", newName)
                    try {
                        Typeface.createFromFile(file)
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                        Typeface.createFromFile(fontPath)
                    }
                } else {
                    try {
                        Typeface.createFromAsset(assets, "fonts/Archive.ttf")
                    } catch (myError: RuntimeException) {
                        myError.printStackTrace()
                        null
                    }
                }
                // textId must parse as an Int; otherwise NumberFormatException ends the loop.
                currenEditText.id = draftTextId.toInt()
                currenEditText.alpha = opac
                // The stored size is applied as raw pixels, not sp, so it does not scale with the
                // font-size setting.
                currenEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, tsize)
                currenEditText.letterSpacing = letterSpaceCheck
                currenEditText.rotationY =
                    (draft.editTextStickerView[i] as EditTextStickerView).rotationAngleY
                currenEditText.rotationX =
                    (draft.editTextStickerView[i] as EditTextStickerView).rotationAngleX
                currenEditText.rotation =
                    (draft.editTextStickerView[i] as EditTextStickerView).rotationAngle
                // isLayerHidden is assigned directly to visibility, so it has to hold a View
                // visibility constant. The delayed runnable below later sets visibility again from
                // isVisible.
                currenEditText.visibility =
                    (draft.editTextStickerView[i] as EditTextStickerView).isLayerHidden
                currenEditText.background = null
                // Shadow opacity, font and country are kept as view tags so they stay attached to
                // this EditText.
                currenEditText.setTag(R.id.shadowOpacity, shadowOpacity)
                currenEditText.setTag(R.id.fontName, mainGlobalFont)
                currenEditText.setTag(R.id.country, countryDraft)
                currenEditText.isCursorVisible = false
                currenEditText.typeface = getTypeFACE
                currenEditText.setTextColor(Color.parseColor(textcolor))
                currenEditText.inputType =
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_FILTER or InputType.TYPE_TEXT_FLAG_MULTI_LINE or
                            InputType.TYPE_TEXT_FLAG_IME_MULTI_LINE or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
                currenEditText.setText(text)
                // Loaded positions are offset by +20 px in x and -5 px in y, e.g. a stored (100,
                // 50) is placed at (120, 45).
                currenEditText.x = x_axes + 20
                currenEditText.y = y_axes - 5
                Log.e("EditormyTag", offsetX.toString())
                currenEditText.setShadowLayer(
                    brightness,
                    offsetX,
                    offsetY,
                    alpha(Color.parseColor(textShadowColor), shadowOpacity)
                )
                shadowPropertiesClass = ShadowPropertiesClass(
                    currenEditText.id,
                    brightness > 0,
                    offsetX,
                    offsetY,
                    brightness.toInt(),
                    Color.parseColor(textShadowColor),
                    shadowOpacity
                )
                currenEditText.gravity = Gravity.CENTER

                currenEditText.layoutParams = layoutParams
                currenEditText.isFocusable = true
                val touchListener = MoveViewTouchListener(this, currenEditText, this, preferences)

                currenEditText.setOnTouchListener(touchListener)
                touchListener.setCallBacks(this)
                Log.e("Editordjhcbs", drafttalign.toString())
                currenEditText.gravity = Gravity.CENTER
                try {
                    currenEditText.id =
                        (draft.editTextStickerView[i] as EditTextStickerView).textId.toInt()
                } catch (ex: java.lang.Exception) {
                    ex.printStackTrace()
                }

                // Each text gets one TextPropertiesModel and one ShadowPropertiesClass, keyed by
                // the view id set above.
                textPropertiesModel =
                    TextPropertiesModel(newName, currenEditText.id, 1)
                textPropertiesModelArray.add(textPropertiesModel!!)
                currentView = currenEditText
                arrayItems.add(shadowPropertiesClass!!)

                // For bold italic, the current typeface is the one assigned from getTypeFACE
                // above, so all three branches start from the same base font.
                if (sBold && sItalic) {
                    currenEditText.setTypeface(currenEditText.typeface, Typeface.BOLD_ITALIC)
                } else if (sBold) {
                    currenEditText.setTypeface(getTypeFACE, Typeface.BOLD)
                } else if (sItalic) {
                    currenEditText.setTypeface(getTypeFACE, Typeface.ITALIC)
                }

                // This assignment replaces all paint flags with the underline flag alone instead
                // of adding it to the existing ones.
                if (sUnderline) currenEditText.paintFlags =
                    Paint.UNDERLINE_TEXT_FLAG
                Log.e("Editorindexe", draftZIndex.toString())
                draftViewsArray.add(currenEditText)
                draftViewsIndexes.add(
                    (draft.editTextStickerView[i] as EditTextStickerView).zIndex
                )
                currentEditText = currenEditText

                val temp = i
                // Posts to the main looper. The runnable dereferences currentEditText when it
                // runs, not when it is posted.
                Handler(Looper.getMainLooper()).postDelayed({
                    currentEditText!!.visibility =
                        if ((draft.editTextStickerView[temp] as EditTextStickerView).isVisible) View.VISIBLE else View.GONE
                }, 10)
            }
        } catch (ex: NumberFormatException) {
            ex.printStackTrace()
        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
        } catch (ex: Error) {
            ex.printStackTrace()
        }
    }

    /**
     * Resets the container, the background image and the overlay to transparent.
     * setImageResource(0) removes the current drawable from each ImageView.
     */
    internal fun clearBackGround() {
        editingContainer.background = null
        bgImg.background = null
        bgImg.colorFilter = null
        bgImg.clearColorFilter()
        bgImg.setBackgroundColor(Color.TRANSPARENT)
        bgImg.setImageResource(0)
        findViewById<RelativeLayout>(R.id.layoutToHideWhenSaving).background = null
        bgImg.background = null
        bgImg.colorFilter = null
        bgImg.clearColorFilter()
        bgImg.setBackgroundColor(Color.TRANSPARENT)
        bgImg.setImageResource(0)
        findViewById<ImageView>(R.id.ivOverlay).background = null
        findViewById<ImageView>(R.id.ivOverlay).colorFilter = null
        findViewById<ImageView>(R.id.ivOverlay).clearColorFilter()
        findViewById<ImageView>(R.id.ivOverlay).setBackgroundColor(Color.TRANSPARENT)
        findViewById<ImageView>(R.id.ivOverlay).setImageResource(0)
    }
}
