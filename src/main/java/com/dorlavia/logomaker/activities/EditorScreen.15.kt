package com.dorlavia.logomaker.activities

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.CountDownTimer
import android.os.Handler
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.signature.ObjectKey
import com.dorlavia.logomaker.R
import com.dorlavia.logomaker.adapter.BottomViewAdapter
import com.dorlavia.logomaker.adapter.FontsAdapter
import com.dorlavia.logomaker.adapter.LayersAdapter
import com.dorlavia.logomaker.adapter.ShadowAdapter
import com.dorlavia.logomaker.adapter.TextModelAdapter
import com.dorlavia.logomaker.admanager.MyAppOpenAd
import com.dorlavia.logomaker.customClasses.ClipArtTemplate
import com.dorlavia.logomaker.customClasses.LogoCallbacks
import com.dorlavia.logomaker.draftArea.BackgroundProperty
import com.dorlavia.logomaker.layersArea.LayerClass
import com.dorlavia.logomaker.model.ShadowPropertiesClass
import com.dorlavia.logomaker.undoredomanager.UndoRedoManager
import com.dorlavia.logomaker.utils.alpha
import com.dorlavia.logomaker.utils.MoveViewTouchListener
import com.otaliastudios.cameraview.PictureResult
import com.skydoves.colorpickerview.ColorPickerView
import com.skydoves.colorpickerview.listeners.ColorEnvelopeListener
import com.theartofdev.edmodo.cropper.CropImage
import com.theartofdev.edmodo.cropper.CropImageView
import com.zomato.photofilters.imageprocessors.Filter
import java.io.File
import java.io.FileOutputStream
import java.util.ArrayList
import java.util.concurrent.ExecutorService
import kotlin.math.roundToInt

// This file shows one part of the EditorScreen activity. The part covers activity
// result handling for camera, gallery and crop pictures, background image changes,
// text spacing, opacity and style undo support, and the text color picker.
class EditorScreen : CompactActivity(), MoveViewTouchListener.EditTextCallBacks,
    BottomViewAdapter.BottomCallbacks, TextModelAdapter.TextModelInterface,
    ShadowAdapter.CallbackShadowAdapter, FontsAdapter.CallbackTextFontAdapter,
    LayerClass.SendData, LayersAdapter.LayersCallbacks,
    ClipArtTemplate.TemplateCallBacks, LogoCallbacks {

    companion object {
        private var pictureResult: PictureResult? = null
    }

    var StickerImageSelected: Uri? = null
    var backgroundProperty: BackgroundProperty? = null
    private var currentEditText: EditText? = null

    lateinit var filters: List<Filter>
    var imageUriString: String? = null
    private var jsonbgPath: String? = null
    private var mainRectHeight = 0f
    private var mainRectWidth = 0f
    var main_image_path: Uri? = null
    private var prevCounter = 0
    var prevValueFloat = 0f
    private var timerForUndoRedo: CountDownTimer? = null
    private var uri: String? = null
    private val GALLERY_RESULT_STICKERS: Int
    private val CAMERA_RESULT_STICKERS: Int
    private val CAMERA_REQUEST_CODE: Int
    private val GALLERY_REQUEST_CODE: Int


    private var bgImagePath: String? = null
    private var bgImageColorCode = 0

    private lateinit var currentClass: Class<EditorScreen>
    private lateinit var undoManager: UndoRedoManager

    private var arrayItems = ArrayList<ShadowPropertiesClass>()
    val workerThread: ExecutorService

    val workerHandler: Handler


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // These MyAppOpenAd flags are reset before any result is handled, whichever request
        // returned.
        MyAppOpenAd.isDialogClose = true
        MyAppOpenAd.setAppInBackground(false)
        if (requestCode == CAMERA_REQUEST_CODE && resultCode == RESULT_OK) {

            // The picture is held in a companion field. If it is null there is nothing to save,
            // and the activity finishes.
            if (pictureResult == null) {
                finish()
                return
            }


            // This app-specific external directory is used as the scratch location for camera
            // output.
            val outputDir = this.getExternalFilesDir("temp")
            val photoFile = outputDir!!.absolutePath
            if (!File(photoFile).exists()) {
                File(photoFile).mkdir()
                File(photoFile).mkdirs()
            }


            try {
                // The JPEG is written on workerThread so file I/O stays off the UI thread. Only
                // the block posted to workerHandler touches views.
                pictureResult!!.toBitmap(1000, 1000) { bitmap: Bitmap? ->
                    workerThread.execute {
                        val f = File(
                            photoFile,
                            "temp.jpg"
                        )
                        val fos = FileOutputStream(f)
                        // save the bitmap by file
                        bitmap!!.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                        fos.close()
                        workerHandler.post {
                            backgroundChange(f.absolutePath)

                        }

                    }
                }
            } catch (n: Exception) {
                n.printStackTrace()
            } catch (er: Error) {
                er.printStackTrace()

            }
        }
            // A cancelled or empty gallery result is ignored. A picked image goes through the
            // cropper before it becomes the background.
            if (requestCode == GALLERY_REQUEST_CODE) {
                if (data != null) {
                    if (resultCode == RESULT_OK) {
                        try {
                            val imageUri = data.data
                            imageUriString = imageUri.toString()
                            loadBgforCroperMethod(imageUri)
                        } catch (x: Exception) {
                            x.printStackTrace()
                        }
                    }
                }
            }

            if (requestCode == GALLERY_RESULT_STICKERS) {
                if (resultCode == RESULT_OK) {

                    StickerImageSelected = data!!.data

                    loadStickerImageToStickerView(StickerImageSelected!!.path!!, "custom", null)
                }
            }
            if (requestCode == CAMERA_RESULT_STICKERS) {
                if (resultCode == RESULT_OK) {
                    // Unlike the background camera path, a missing picture here just returns and
                    // the activity stays open.
                    if (pictureResult == null) {
                        return
                    }


                    val outputDir = this.getExternalFilesDir("temp")
                    val photoFile = outputDir!!.absolutePath
                    if (!File(photoFile).exists()) {
                        File(photoFile).mkdir()
                        File(photoFile).mkdirs()
                    }


                    try {
                        pictureResult!!.toBitmap(1000, 1000) { bitmap: Bitmap? ->
                            workerThread.execute {
                                val f = File(
                                    photoFile,
                                    "temp.jpg"
                                )
                                val fos = FileOutputStream(f)
                                fos.close()
                                workerHandler.post {
                                    loadStickerImageToStickerView(f.absolutePath, "custom", bitmap)

                                }

                            }
                        }
                    } catch (n: Exception) {
                        n.printStackTrace()
                    } catch (er: Error) {
                        er.printStackTrace()

                    }
                }
            }
            // On a successful crop, an undo step is registered and then the cropped file becomes
            // the background.
            if (requestCode == 203) {
                if (data != null) {
                    val result = CropImage.getActivityResult(data)
                    if (resultCode == RESULT_OK) {
                        val resulturi = result.uri
                        if (resulturi != null) {

                            Log.e("EditormyPath", backgroundProperty!!.imagePath)

                            undoRedoBackground()
                            backgroundChange(resulturi.path.toString())

                        }
                    } else {
                        Log.e("Editorerror", "onActivityResult: " + result.error)
                    }
                } else {
                    Log.e("Editorerror", "onActivityResult: false result")
                }
            }

    }

    private fun loadBgforCroperMethod(imageUri: Uri?) {

        // Both sizes are zero when no canvas size has been recorded yet. In that case the crop
        // falls back to a 1280:720 ratio. Otherwise the crop matches the canvas, e.g. 1080.4 x
        // 607.6 becomes 1080:608.
        if (mainRectWidth == 0f && mainRectHeight == 0f) {
            CropImage.activity(imageUri)
                .setGuidelines(CropImageView.Guidelines.ON)
                .setAspectRatio(1280, 720)
                .start(this)
            try {
                File(getExternalFilesDir("thumbnails"), "temp.png")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            CropImage.activity(imageUri)
                .setGuidelines(CropImageView.Guidelines.ON)
                .setAspectRatio(mainRectWidth.roundToInt(), mainRectHeight.roundToInt())
                .start(this)
            try {
                File(getExternalFilesDir("thumbnails"), "temp.png")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun undoRedoBackground() {
        // The path is read now, not when undo runs, so undo restores the path from before the
        // change.
        val oldPath = bgImagePath
        undoManager.registerEvent(currentClass) {
            backgroundChange(oldPath!!)
        }
    }

    private fun undoRedoBackgroundColor() {
        val oldColor = bgImageColorCode
        undoManager.registerEvent(currentClass) {
            changeBackColor(oldColor)
        }
    }

    private fun backgroundChange(resulturi: String) {
        // Each background change registers its own undo step first. Undoing therefore calls
        // backgroundChange again, which records the path being replaced.
        undoRedoBackground()
        Glide.with(this)
            .load(resulturi)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .priority(Priority.IMMEDIATE)
            .signature(ObjectKey(System.currentTimeMillis()))
            .into(bgImg)
        bgImg.visibility = View.VISIBLE
        bgImg.scaleType = ImageView.ScaleType.FIT_XY
        // The path is stored only after the undo step is registered, so that step captured the
        // previous path.
        bgImagePath = resulturi
        jsonbgPath = resulturi
        BitmapFactory.decodeFile(resulturi)
        backgroundProperty!!.imagePath = bgImagePath
        if (backgroundProperty!!.is_filter == true) {
            // The listener waits until bgImg has been laid out. It removes itself, so it runs at
            // most once per change.
            bgImg.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    bgImg.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    filters[backgroundProperty!!.bgFilterlay_pos]
                    bgImg.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            })
        }

        updateControls(null)
    }

    internal fun changeTextSpacing(letterSpacing: Float, currentEditText: EditText) {
        Log.e("EditorUndoRedo","changeTextSpacing")

        // A zero counter marks the first call of a burst, so the value from before the burst is
        // kept. For example, if spacing goes 0.0 → 0.1 → 0.2 with less than 500 ms between calls,
        // one undo step restores 0.0.
        if (prevCounter == 0) {
            prevValueFloat = currentEditText.letterSpacing
        }
        // Cancelling restarts the 500 ms window, so each new call pushes back the undo
        // registration.
        if (timerForUndoRedo != null) {
            timerForUndoRedo!!.cancel()
        }
        timerForUndoRedo = null
        // Registers the undo step once the value stops changing
        timerForUndoRedo = object : CountDownTimer(500, 500) {
            override fun onTick(millisUntilFinished: Long) {}

            override fun onFinish() {
                // The value is copied before the counter reset. That way the closure keeps this
                // burst's start value even after later calls overwrite prevValueFloat.
                val oldValue = prevValueFloat
                prevCounter = 0
                undoManager.registerEvent(currentClass) {
                    // Undo runs through this same method, so undoing also starts a debounce. It
                    // registers the inverse step 500 ms later.
                    changeTextSpacing(oldValue, currentEditText)
                }
            }
        }
        timerForUndoRedo!!.start()
        // The cursor is hidden while the value is being adjusted.
        currentEditText.isCursorVisible = false
        currentEditText.letterSpacing = letterSpacing
        prevCounter++
    }



    fun shadow_color_box_click(view: View) {
        color_picker_dialog("shadow")
    }

    fun color_picker_dialog(color:String) {

        findViewById<ImageView>(R.id.done_all).visibility = View.GONE
        findViewById<ConstraintLayout>(R.id.color_sheet_text).visibility = View.VISIBLE
        findViewById<RecyclerView>(R.id.recycler_text_layout).visibility = View.GONE
        findViewById<RecyclerView>(R.id.recycler_bottom_views).visibility = View.GONE
        findViewById<LinearLayout>(R.id.text_properties_layout).visibility = View.GONE
        val workColorPicker = findViewById<ColorPickerView>(R.id.customColorPickerView)
        // One listener serves both targets, and the color argument picks which one. The "#" prefix
        // is needed because Color.parseColor only accepts hex strings that start with it.
        workColorPicker?.setColorListener(ColorEnvelopeListener { envelope, _ ->

            if (color == "text")
            {
                if (currentEditText != null)
                {
                    stickerColor(Color.parseColor("#" + envelope.hexCode))
                }

            }
            else if (color == "shadow" && currentEditText != null)
            {
                // Shadow settings are stored per text field and matched by view id. Only entries
                // for the current field are changed.
                for (i in 0 until arrayItems.size) {
                    if (arrayItems[i].editText_id == currentEditText!!.id) {
                        arrayItems[i].shadowColor = Color.parseColor("#" + envelope.hexCode)
                        if (currentEditText != null) {
                            // The stored shadowAlpha is rounded and applied to the new color, so
                            // changing the color keeps the existing shadow opacity.
                            changeTextShadow(
                                arrayItems[i].shadowBlur,
                                arrayItems[i].shadowX,
                                arrayItems[i].shadowY,
                                alpha(
                                    arrayItems[i].shadowColor,
                                    arrayItems[i].shadowAlpha.roundToInt()
                                ),
                                currentEditText!!
                            )

                        }
                    }

                }

            }
        })
        // Closing the color sheet brings back the panels that were hidden when it opened.
        findViewById<ImageView>(R.id.textView65).setOnClickListener {
            findViewById<ImageView>(R.id.done_all).visibility = View.VISIBLE
            findViewById<View>(R.id.view_pager2).visibility = View.VISIBLE
            findViewById<View>(R.id.layer_recycler).visibility = View.VISIBLE
            findViewById<View>(R.id.color_sheet_text).visibility = View.GONE
        }
    }

    internal fun changeTextOpacity(opacityValue: Float, currentEditText: EditText) {
        Log.e("EditorUndoRedo","changeTextOpacity")
        // This uses the same counter, timer and prevValueFloat as letter spacing. A new call to
        // either method cancels the other's pending registration.
        if (prevCounter == 0) {
            prevValueFloat = currentEditText.alpha
        }
        if (timerForUndoRedo != null) {
            timerForUndoRedo!!.cancel()
        }
        timerForUndoRedo = null
        // Registers the undo step once the value stops changing
        timerForUndoRedo = object : CountDownTimer(500, 500) {
            override fun onTick(millisUntilFinished: Long) {}

            override fun onFinish() {
                val oldValue = prevValueFloat
                prevCounter = 0
                undoManager.registerEvent(currentClass) {
                    changeTextOpacity(oldValue, currentEditText)
                }
            }
        }
        timerForUndoRedo!!.start()
        currentEditText.alpha = opacityValue
        prevCounter++
    }

    private fun undoRedoCaseTextStyle(editText: EditText, text: String) {
        Log.e("EditorUndoRedo","UndoRedoCaseTextStyle")
        val oldText = editText.text.toString()
        // The undo step is registered before setText, so it captures the old text. Undoing calls
        // this method again, which records the current text as the next step.
        undoManager.registerEvent(currentClass) {
            undoRedoCaseTextStyle(editText, oldText)
        }
        editText.setText(text)
    }


}
