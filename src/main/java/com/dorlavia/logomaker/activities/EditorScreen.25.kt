package com.dorlavia.logomaker.activities

import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Typeface
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.provider.Settings
import android.text.InputFilter
import android.text.InputFilter.LengthFilter
import android.text.InputType
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.dorlavia.logomaker.R
import com.dorlavia.logomaker.adapter.BottomViewAdapter
import com.dorlavia.logomaker.adapter.FontsAdapter
import com.dorlavia.logomaker.adapter.LayersAdapter
import com.dorlavia.logomaker.adapter.ShadowAdapter
import com.dorlavia.logomaker.adapter.TextModelAdapter
import com.dorlavia.logomaker.customClasses.ClipArtTemplate
import com.dorlavia.logomaker.customClasses.LogoCallbacks
import com.dorlavia.logomaker.interfaces.SettingDialogCancelListener
import com.dorlavia.logomaker.layersArea.LayerClass
import com.dorlavia.logomaker.model.CustomTempModel.Document
import com.dorlavia.logomaker.model.CustomTempModel.Label
import com.dorlavia.logomaker.model.CustomTempModel.Rect__
import com.dorlavia.logomaker.undoredomanager.UndoRedoManager
import com.dorlavia.logomaker.utils.MoveViewTouchListener
import com.otaliastudios.cameraview.PictureResult
import java.io.File
import java.io.FileNotFoundException
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt

class EditorScreen : CompactActivity(), MoveViewTouchListener.EditTextCallBacks,
    BottomViewAdapter.BottomCallbacks, TextModelAdapter.TextModelInterface,
    ShadowAdapter.CallbackShadowAdapter, FontsAdapter.CallbackTextFontAdapter,
    LayerClass.SendData, LayersAdapter.LayersCallbacks, ClipArtTemplate.TemplateCallBacks,
    LogoCallbacks {

    private var undoManager: UndoRedoManager = UndoRedoManager()

    private var quality: String? = null
    private var textTemps: Int = 0

    private val maxLetters: Int

    private var mainRectX: Float = 0f
    private var mainRectY: Float = 0f
    private var widthRatio: Float = 0f
    private lateinit var textViewsTemps: ArrayList<EditText>
    private var fullJsonDocumentObject: Document? = null
    private var uri: String? = null

    lateinit var editingContainer: RelativeLayout

    companion object {
        var pictureResult: PictureResult? = null // Holds the captured image result
        var aspectRatioLayout: RelativeLayout? = null
        lateinit var mFragmentManager: FragmentManager


        /**
         * Saves a [bitmap] to external shared storage under Pictures/[relativePathWithinSharedStorage]
         * using MediaStore.
         *
         * @param context The context used to access the [android.content.ContentResolver].
         * @param bitmap The [Bitmap] which will be saved using MediaStore.
         * @param format The [Bitmap.CompressFormat] which will be used to compress the bitmap.
         * @param extension The file extension to determine the mime image type.
         * @param quality The quality of the output image, from 0 to 100. See docs for more info
         *                on the differences between [Bitmap.CompressFormat] for this value.
         *
         * @return The path of the inserted image's content Uri.
         */

        @Throws(FileNotFoundException::class)
        inline fun saveImageUsingMedia(
            context: Context,
            bitmap: Bitmap,
            format: Bitmap.CompressFormat,
            extension: String,
            quality: Int
        ): String {
            // VOLUME_EXTERNAL_PRIMARY, RELATIVE_PATH and IS_PENDING need API 29 or later.
            val collection =
                MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
            val relativePathWithinSharedStorage = "Logo Maker"
            val relativePath =
                File(Environment.DIRECTORY_PICTURES, relativePathWithinSharedStorage)
            val dateTaken = System.currentTimeMillis()

            // Provide the columns that we're interested in populating
            val imageInfo = ContentValues().apply {
                put(MediaStore.Images.Media.DISPLAY_NAME, "thumbnail-$dateTaken$extension")
                put(MediaStore.Images.Media.MIME_TYPE, "image/$extension")
                put(MediaStore.Images.Media.DATE_ADDED, dateTaken)
                put(MediaStore.Images.Media.DATE_MODIFIED, dateTaken)
                put(MediaStore.Images.Media.SIZE, bitmap.byteCount)
                put(MediaStore.Images.Media.WIDTH, bitmap.width)
                put(MediaStore.Images.Media.HEIGHT, bitmap.height)
                put(
                    MediaStore.Images.Media.RELATIVE_PATH,
                    "${relativePath}${File.separator}"
                )

                // Mark the entry as pending while it is written
                put(MediaStore.Images.ImageColumns.IS_PENDING, 1)
            }

            val resolver = context.contentResolver

            // Publish the image to the public collection
            val uri = resolver.insert(collection, imageInfo)!!
            resolver.openOutputStream(uri, "w").use { os ->
                bitmap.compress(format, quality, os)
            }
            // Clearing leaves only IS_PENDING in the update, so the other columns set at insert
            // are not written again.
            imageInfo.clear() // Clear the ContentValues to update the row
            imageInfo.put(MediaStore.Images.ImageColumns.IS_PENDING, 0) // Mark as not pending
            resolver.update(uri, imageInfo, null, null)
            // This returns only the path part of the content Uri, not the full Uri string.
            return uri.path!!
        }

        fun getResizedBitmap(bm: Bitmap, newWidth: Int, newHeight: Int): Bitmap? {
            val width = bm.width
            val height = bm.height
            // Each axis scales on its own, so the aspect ratio is not kept. For example, 200×100
            // to 400×50 gives factors of 2.0 and 0.5.
            val scaleWidth = newWidth.toFloat() / width
            val scaleHeight = newHeight.toFloat() / height
            val matrix = Matrix()
            matrix.postScale(scaleWidth, scaleHeight)
            // filter = false samples nearest pixels without smoothing, so enlarged output looks
            // blocky.
            return Bitmap.createBitmap(bm, 0, 0, width, height, matrix, false)
        }


        /*this Method shows dialog which is shown when permissions are denied*/
        fun showSettingsDialog(
            deniedList: List<String>,
            activity: Activity,
            settingDialogCancelListener: SettingDialogCancelListener
        ) {
            val builder = AlertDialog.Builder(activity).create()
            builder.setTitle(activity.getString(R.string.need_permission))
            // The denied list appears in its List.toString form, for example "[a, b]".
            builder.setMessage("${activity.getString(R.string.first_need)} $deniedList ${activity.getString(R.string.second_need)}")
            builder.setButton(
                DialogInterface.BUTTON_NEUTRAL,
                activity.getString(R.string.denied_negative)
            ) { dialog, which ->
                settingDialogCancelListener.onCancel()
                dialog.dismiss()
            }
            builder.setButton(
                DialogInterface.BUTTON_POSITIVE,
                activity.getString(R.string.open_setting)
            ) { dialog, which ->
                dialog.dismiss()
                val myAppSettings = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                // The "package" scheme Uri opens this app's own details page rather than the
                // general settings list.
                myAppSettings.data = Uri.fromParts("package", activity.packageName, null)
                activity.startActivity(myAppSettings)
            }
            builder.show()
        }

        fun replaceFragment(newFragment: Fragment) {
        }

        // Helper function for toast messages
        fun mToast(mContext: Context, s: String) {
            // Prepending "" passes the text on as a new String.
            Toast.makeText(mContext, "" + s, Toast.LENGTH_SHORT).show()
        }
    }

    // Places one label of the template JSON as a text view, scaled to the editing container
    private fun textsFromJsonLambda(
        widthRatio: Ref.FloatRef,
        heightRatio: Ref.FloatRef,
        width: Float,
        jsonWidth: Rect__,
        height: Float,
        currData: Array<Label>,
        i: Int,
        fontName: String,
        fontType: Ref.ObjectRef<Typeface?>,
        testID: Int,
        textsSize1: Int,
    ) {
        Log.e(
            "EditorSize",
            "${editingContainer.width}/${editingContainer.height}"
        )

        // The ratios map document coordinates to on-screen pixels. They are written into the refs
        // before the null-text check, so the caller sees them even when no view is added.
        widthRatio.element = editingContainer.width.toFloat() / fullJsonDocumentObject!!.objects.view.rect.width.toFloat()
        heightRatio.element = editingContainer.height.toFloat() / fullJsonDocumentObject!!.objects.view.rect.height.toFloat()

        Log.e(
            "allTextValues",
            "width=$width, jsonWidth=${jsonWidth.width}, height=$height, jsonHeight=${jsonWidth.height}"
        )

        val pram = RelativeLayout.LayoutParams(
            width.roundToInt(),
            height.roundToInt()
        )

        // For example, a container 1080 px wide over a document rect 540 wide gives a ratio of
        // 2.0, so a label at x = 100 lands at 200 px.
        val xVal: Float = (jsonWidth.x.toFloat() * widthRatio.element)
        val yVal: Float = (jsonWidth.y.toFloat() * heightRatio.element)

        Log.e(
            "allXValues",
            "X=$xVal, jsonX=${jsonWidth.x}, widthRatio=${this.widthRatio}, mainRectXtoAdd=$mainRectX"
        )

        Log.e(
            "allyValues",
            "y=$yVal, jsonY${jsonWidth.y}, heightRatio=${heightRatio.element}, mainRectYtoAdd=$mainRectY"
        )

        // Font size scales by the width ratio only, so a pointSize of 20 becomes 40 px at a ratio
        // of 2.0, whatever the height ratio is.
        var totalTextSize =
            currData[i].fontDescription.pointSize.toFloat() * widthRatio.element
        Log.e("Editorerror", "textsFromJson: $totalTextSize")
        Log.e("Editorerror", "textsFromJson: $totalTextSize")

        val rotation: String? = currData[i].get_rotation_main()
        // A missing or empty rotation means 0 degrees. Any other text that is not a number throws
        // NumberFormatException.
        val rotationFloat: Float =
            if (rotation != null && rotation.isNotEmpty()) rotation.toFloat() else 0f

        var gravity = Gravity.CENTER
        // These are the View.TEXT_ALIGNMENT values: 4 is CENTER, 5 is VIEW_START and 6 is
        // VIEW_END.
        var textAlignment = 4

        if (currData[i].textAlignment != null) {
            if (!currData[i].textAlignment!!.equals("center", ignoreCase = true)) {
                // Any value other than "center", "left" or "right" gets START gravity but keeps
                // centered text alignment.
                gravity = Gravity.START
                if (currData[i].textAlignment!!.equals("left", ignoreCase = true)) {
                    textAlignment = 5
                } else if (currData[i].textAlignment!!.equals("right", ignoreCase = true)) {
                    textAlignment = 6
                    gravity = Gravity.END
                }
            }
        }

        //Add New EditText
        if (currData[i].text == null) {
            // A label with no text adds no view, and textTemps is not advanced.
            return
        }

        addTextTemplates(
            fontName, fontType.element, testID,
            currData[i].text!!, totalTextSize, xVal, yVal, textAlignment,
            gravity, width.roundToInt(), height.roundToInt(), rotationFloat
        )
    }



    // Function to add a new text template
    private fun addTextTemplates(
        fontName: String,
        fontType: Typeface?,
        color: Int,
        myText1: String,
        textSize: Float,
        xVal: Float,
        yVal: Float,
        textAlignment: Int, gravity: Int, width: Int, height: Int, rotation: Float
    ): EditText {
        var myText = myText1
        myText=myText1.trim()
        Log.e("Editortextview", "$textAlignment")
        val wearText = EditText(this)
        findViewById<RelativeLayout>(R.id.custom_layout).addView(wearText)
        wearText.visibility = View.VISIBLE

        wearText.background = null
        // Ids come from textTemps, which rises by one per added view, so template texts get ids 0,
        // 1, 2 and so on in insertion order.
        wearText.id = textTemps
        // The font name is stored without ".ttf" so later lookups can match it by its bare name.
        wearText.setTag(R.id.fontName, fontName.replace(".ttf", ""))
        wearText.setTag(R.id.country, "English")
        wearText.setTag(R.id.font_position, 0)
        wearText.setTag(R.id.shadowOpacity, 255)

        wearText.text = myText
        wearText.typeface = fontType
        // The size is already scaled to screen pixels, so it is applied as PX rather than SP.
        wearText.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            textSize
        )


        wearText.x = xVal
        wearText.y = yVal

        wearText.inputType = InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
        wearText.rotation = rotation


        wearText.isCursorVisible = false
        wearText.setTextColor(color)
        wearText.textAlignment = textAlignment
        wearText.setHintTextColor(Color.BLACK)
        wearText.setPadding(20, 20, 20, 20)
        // Typed and pasted text is cut off at maxLetters characters.
        wearText.setFilters(arrayOf<InputFilter>(LengthFilter(maxLetters)))
        wearText.imeOptions = EditorInfo.IME_ACTION_DONE or EditorInfo.IME_FLAG_NO_ENTER_ACTION
        // Width, height and the JSON position are handed to the listener, which runs after the
        // view is laid out and its real size is known.
        wearText.viewTreeObserver.addOnGlobalLayoutListener(
            AddTextTemplatesListener(
                wearText = wearText,
                myText = myText,
                fontType = fontType,
                width = width,
                height = height,
                jsonTextSize = textSize,
                jsonTextX = xVal,
                jsonTextY = yVal,
                gravity = gravity,
                mTextAlignment = textAlignment,
                activity = this,
                fontName = fontName
            )
        )

        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(wearText, InputMethodManager.SHOW_IMPLICIT)
        hideKeyboard()

        textViewsTemps.add(wearText)
        textTemps++
        return wearText
    }

    /*
    clears the undo and redo stacks and resets the state of both buttons
     */
    internal fun clearUndoRedo() {
        // Both stacks are emptied together so neither undo nor redo can reach state from before
        // the reset.
        undoManager.undoStack.clear()
        undoManager.redoStack.clear()
        undoImageButton.isSelected = false
        val redoImageButton = findViewById<ImageView>(R.id.redoButton)
        redoImageButton.isSelected = false
        Log.e("Editorhhh","cccc")
    }


    /*
    following method enables and disables any view bases on boolean value passed to it
     */
    fun toggleEnableDisable(bool: Boolean, mImageView: ImageView) {
        mImageView.isEnabled = bool
        // The selected state mirrors the enabled state, so a disabled button also shows as
        // unselected.
        mImageView.isSelected = bool
        mImageView.isClickable = bool
    }

    /**
     * This returns the larger of the two sides. For example, (300, 500) gives 500, and (500, 500)
     * gives 500.
     */
    private fun getWidthHeight(width: Int, height: Int): Int {
        if (width <= height) return if (height > width) height else width
        return width
    }

    fun adasd(view: View) {
    }

    override fun colorPickerLogo() {
    }

    override fun getBitmapForLogoColors(): Bitmap? {
        return null
    }

    override fun onEyeDropperLogoClicked() {
    }

    override fun onOverlay(position: Int) {
    }
}
