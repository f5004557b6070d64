package com.dorlavia.logomaker.activities

import android.graphics.Bitmap
import android.graphics.Typeface
import android.os.Build
import android.os.Environment
import android.util.Log
import android.widget.EditText
import android.widget.RelativeLayout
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
import com.dorlavia.logomaker.draftArea.CustomImageSticker
import com.dorlavia.logomaker.draftArea.EditTextStickerView
import com.dorlavia.logomaker.draftArea.ImageStickerViewDrafts
import com.dorlavia.logomaker.layersArea.LayerClass
import com.dorlavia.logomaker.model.TextPropertiesModel
import com.dorlavia.logomaker.utils.MoveViewTouchListener
import com.google.gson.Gson
import java.io.File
import java.io.FileOutputStream
import java.util.ArrayList
import java.util.Random
import kotlin.math.roundToInt

class EditorScreen : CompactActivity(), MoveViewTouchListener.EditTextCallBacks,
    BottomViewAdapter.BottomCallbacks,
    TextModelAdapter.TextModelInterface, ShadowAdapter.CallbackShadowAdapter,
    FontsAdapter.CallbackTextFontAdapter, LayerClass.SendData, LayersAdapter.LayersCallbacks,
    ClipArtTemplate.TemplateCallBacks, LogoCallbacks {

    private var editTextCount = 0
    private var customImageStickerCount = 0
    private var imageStickerDraftCount = 0
    private var backgroundProperty: BackgroundProperty? = null
    private var fromDraft = false
    var final_width: Int? = null
    var final_height: Int? = null

    internal lateinit var draftPath: String
    private var templateJSON_ID: Int = 0
    private var templateCatName: String? = null

    private lateinit var textPropertiesModelArray: ArrayList<TextPropertiesModel>
    private var currentEditText: EditText? = null

    /**
     * Saves the canvas as a draft: every child of custom_layout becomes part of a BaseModel,
     * written as JSON under Draft/<complete>/File, plus a PNG thumbnail under
     * Draft/<complete>/Thumbs. comp_status is stored in the model, and complete names the folder.
     */
    private fun callDraftArea(comp_status: Boolean, complete: String) {
        disableEditText()

        disableLogo()
        disableSticker()

        hideKeyboard()
        hideToolTips()
        val rand = Random()
        rand.nextInt(5000)

        val baseModel = BaseModel()
        baseModel.set_complete(comp_status)
        baseModel.set_template(true)
        baseModel.templateCatName = templateCatName
        baseModel.templateJSON_ID = templateJSON_ID
        // backgroundProperty must be set before this runs; otherwise this throws before any file
        // is written.
        baseModel.imageBackgroundColor = backgroundProperty!!.backgroundColor
        baseModel.aspect_ratio_width = backgroundProperty!!.aspect_ratio_width
        baseModel.aspect_ratio_height = backgroundProperty!!.aspect_ratio_height
        baseModel.imagePath = backgroundProperty!!.imagePath
        baseModel.set_overlay(backgroundProperty!!.is_overlay)
        baseModel.bgOverlayImagePath = backgroundProperty!!.bgOverlayImagePath


        baseModel.overlayopacity = backgroundProperty!!.overlayopacity

        baseModel.set_filter(backgroundProperty!!.is_filter)
        baseModel.bgFilterlay_pos = backgroundProperty!!.bgFilterlay_pos
        baseModel.gradient = backgroundProperty!!.gradient
        baseModel.startColor = backgroundProperty!!.startColor
        baseModel.endColor = backgroundProperty!!.endColor
        Log.e("Editorerror", "" + baseModel.is_filter + " abc " + baseModel.is_overlay)
        var i = 0
        // The child count is read once, so children must not be added or removed while the loop
        // runs.
        val lencc = findViewById<RelativeLayout>(R.id.custom_layout).childCount
        while (i < lencc) {
            if (findViewById<RelativeLayout>(R.id.custom_layout).getChildAt(i) is EditText) {
                val editTextStickerView: EditTextStickerView
                editTextStickerView = EditTextStickerView()
                val myEdittext: EditText = findViewById<RelativeLayout>(R.id.custom_layout).getChildAt(i) as EditText
                // The counters are only ever incremented, so ids keep growing across repeated
                // saves instead of starting again at 1.
                editTextStickerView.textId = (editTextCount + 1).toString()
                // The child index is the stacking order, so restoring in zIndex order rebuilds the
                // same layering.
                editTextStickerView.zIndex = i
                Log.e("Editorindexe", "" + editTextStickerView.zIndex)
                val mytext = myEdittext.text.toString()

                editTextStickerView.text = mytext
                // Masking drops the alpha byte, so 0x80FF0000 is stored as "#FF0000".
                val bgcolor = String.format(
                    "#%06X",
                    0xFFFFFF and myEdittext.currentTextColor
                )
                val colornew = "" + bgcolor

                editTextStickerView.textColor = colornew
                editTextStickerView.isShadow = true
                editTextStickerView.shadowOffsetX = myEdittext.shadowDx
                editTextStickerView.shadowOffsetY = myEdittext.shadowDy
                editTextStickerView.shadowRadius = myEdittext.shadowRadius

                // Unlike textColor, the shadow color is stored as a signed decimal int that keeps
                // its alpha.
                editTextStickerView.textShadowColor = myEdittext.shadowColor.toString()
                val shadowAlpha = myEdittext.getTag(R.id.shadowOpacity).toString()
                // The shadowOpacity tag must hold an integer. A missing tag gives "null", and that
                // throws NumberFormatException out of this method, because this loop is outside
                // the try below.
                editTextStickerView.shadowAlpha = shadowAlpha.toString().toInt()
                editTextStickerView.height = myEdittext.height
                editTextStickerView.width = myEdittext.width
                editTextStickerView.opacity = myEdittext.alpha
                editTextStickerView.x = myEdittext.x
                // 0 is View.VISIBLE.
                editTextStickerView.visible = myEdittext.visibility == 0
                editTextStickerView.mainGlobalCountry = myEdittext.getTag(R.id.country).toString()
                editTextStickerView.mainGlobalFont = myEdittext.getTag(R.id.fontName).toString()
                // With no typeface, italic and bold are left unset on the model.
                if (myEdittext.typeface == null) {
                    myEdittext.typeface = Typeface.DEFAULT
                } else {
                    editTextStickerView.italic = myEdittext.typeface.isItalic
                    editTextStickerView.bold = myEdittext.typeface.isBold
                }

                editTextStickerView.y = myEdittext.y
                editTextStickerView.layerHidden = myEdittext.visibility
                editTextStickerView.fontName = myEdittext.getTag(R.id.fontName).toString()
                Log.e("EditormyTag", "" + myEdittext.getTag(R.id.fontName).toString())

                // With a current text selected, only its matching properties entry supplies
                // fontPath and textAlign. The same values are then applied to every EditText saved
                // in this pass.
                if (currentEditText != null && textPropertiesModelArray.size > 0) {

                    for (k in textPropertiesModelArray.indices) {
                        try {
                            if (textPropertiesModelArray[k].id == currentEditText!!.id) {
                                Log.e(
                                    "Editorerror",
                                    textPropertiesModelArray[k].fontName + ".ttf",
                                )


                                val path: String =
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                        // getExternalFilesDir returns null when storage is
                                        // unavailable. Here the inner catch absorbs the failure
                                        // and the font fields stay unset.
                                        this.getExternalFilesDir("logomaker")!!
                                            .absolutePath
                                    } else {
                                        Environment.getExternalStorageDirectory().absolutePath
                                    }
                                val fontPath = "$path/.logomaker/fonts/"
                                try {
                                    // fontName is appended unchanged whether or not it contains
                                    // ".ttf".
                                    if (textPropertiesModelArray[k].fontName.contains(
                                            ".ttf",
                                        )
                                    ) {
                                        editTextStickerView.fontPath =
                                            fontPath + textPropertiesModelArray[k].fontName
                                    } else {
                                        editTextStickerView.fontPath = fontPath + textPropertiesModelArray[k].fontName
                                    }
                                    editTextStickerView.textAlign = textPropertiesModelArray[k].alignment
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                } else {
                    // Every entry overwrites the previous one, so the last one wins. On an empty
                    // list, fontPath and textAlign stay unset.
                    for (k in textPropertiesModelArray.indices) {
                        Log.e(
                            "Editorerror",
                            textPropertiesModelArray[k].fontName + ".ttf",
                        )


                        val path: String =
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                this.getExternalFilesDir("logomaker")!!
                                    .absolutePath
                            } else {
                                Environment.getExternalStorageDirectory().absolutePath
                            }
                        val fontPath = "$path/.logomaker/fonts/"
                        if (textPropertiesModelArray[k].fontName.contains(
                                ".ttf",
                            )
                        ) {
                            editTextStickerView.fontPath =
                                fontPath + textPropertiesModelArray[k].fontName
                        } else {
                            editTextStickerView.fontPath = fontPath + textPropertiesModelArray[k].fontName
                        }
                        editTextStickerView.textAlign = textPropertiesModelArray[k].alignment
                    }
                }

                editTextStickerView.textFontSize = myEdittext.textSize
                editTextStickerView.rotationAngleX = myEdittext.rotationX.roundToInt()
                editTextStickerView.rotationAngleY = myEdittext.rotationY.roundToInt()
                // This truncates toward zero while the X and Y angles round, so 12.7 is saved as
                // 12 here but would round to 13 above.
                editTextStickerView.rotationAngle = myEdittext.rotation.toInt()
                editTextStickerView.spacingValue = myEdittext.letterSpacing
                editTextStickerView.isUnderLine = (myEdittext.paintFlags and 8) > 0
                baseModel.editTextStickerView.add(editTextStickerView)
                editTextCount++
            } else if (findViewById<RelativeLayout>(R.id.custom_layout).getChildAt(i) is ImageSticker) {
                val editTextStickerView: CustomImageSticker
                editTextStickerView = CustomImageSticker()
                val myEdittext: ImageSticker = findViewById<RelativeLayout>(R.id.custom_layout).getChildAt(i) as ImageSticker
                editTextStickerView.baseHeight = myEdittext.height
                editTextStickerView.baseWidth = myEdittext.width
                editTextStickerView.x = myEdittext.x
                editTextStickerView.y = myEdittext.y
                editTextStickerView.imageId = (customImageStickerCount + 1).toString()
                editTextStickerView.zIndex = i

                // A null imagePath throws out of the method before anything is written.
                editTextStickerView.imagePath = myEdittext.imagePath!!
                editTextStickerView.rotationAngle = myEdittext.rotation.roundToInt()
                editTextStickerView.type = myEdittext.type_sticker
                editTextStickerView.isVisible = myEdittext.visibility == 0
                editTextStickerView.lockImage = myEdittext.freeze

                baseModel.customImageSticker.add(editTextStickerView)
                customImageStickerCount++
                Log.e("EditormyTagRotaion", myEdittext.freeze.toString())
            } else if (findViewById<RelativeLayout>(R.id.custom_layout).getChildAt(i) is ClipArtTemplate) {
                val editTextStickerView: ImageStickerViewDrafts
                editTextStickerView = ImageStickerViewDrafts()
                val myEdittext: ClipArtTemplate = findViewById<RelativeLayout>(R.id.custom_layout).getChildAt(i) as ClipArtTemplate
                editTextStickerView.height = myEdittext.height
                editTextStickerView.width = myEdittext.width
                editTextStickerView.imageId = (imageStickerDraftCount + 1).toString()
                editTextStickerView.imagePath = myEdittext.imagePath!!
                editTextStickerView.zIndex = i
                editTextStickerView.layerHidden = myEdittext.visibility
                editTextStickerView.x = myEdittext.x
                editTextStickerView.y = myEdittext.y
                editTextStickerView.scaleX = myEdittext.scaleX
                editTextStickerView.scaleY = myEdittext.scaleY
                editTextStickerView.percentWidthHeight = myEdittext.previousPercent
                editTextStickerView.setLogoFlipped(myEdittext.isLogoFlipped)
                editTextStickerView.imageColor = myEdittext.tati_color.toString()
                editTextStickerView.rotationAngle = myEdittext.rotation.toInt()
                editTextStickerView.opacity = myEdittext.image.imageAlpha
                editTextStickerView.baseHeight = myEdittext.x.toInt()
                editTextStickerView.baseWidth = myEdittext.y.toInt()
                editTextStickerView.isVisible = myEdittext.visibility == 0
                baseModel.imageStickerViewDrafts.add(editTextStickerView)
                imageStickerDraftCount++
            }
            ++i
        }
        try {
            // The thumbnail is captured before any file is touched. If it is null, an empty PNG
            // file is still created below.
            val bitmapNew = getBitmapFromCommonView(findViewById<RelativeLayout>(R.id.aspect_ratio_layout))

            // The same timestamp names both the .txt and the .png, which keeps a draft's two files
            // paired.
            val now = System.currentTimeMillis()

            val path: String =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    this.getExternalFilesDir("logomaker")!!
                        .absolutePath
                } else {
                    Environment.getExternalStorageDirectory().absolutePath
                        .toString()
                }
            val folder = File("$path/.logomaker/Draft/$complete/File")
            folder.mkdirs()
            val fileNamee = "Draft-$now.txt"
            var fileDestination: File? = File(folder, fileNamee)
            // Both checks use substrings, and "InComplete" also contains "Complete". The text path
            // is reused only when draftPath has no "Complete" at all, or has "Complete" but not
            // "InComplete" and comp_status is true.
            if (fromDraft) {
                // An opened draft saved again in the same state overwrites its own files
                val flag: Boolean =
                    if (draftPath.contains(
                            "InComplete",
                        ) && comp_status
                    ) {
                        false
                    } else (
                            !draftPath.contains(
                                "Complete",
                            ) || comp_status
                            )
                if (flag) {
                    // The opened draft path points at its thumbnail. For example,
                    // ".../Draft/Complete/Thumbs/Draft-5.png" maps to
                    // ".../Draft/Complete/File/Draft-5.txt". With none of these extensions the
                    // path is empty, the write below throws, and the outer catch absorbs it.
                    var textPath = if (draftPath.contains(".png")) {
                        draftPath.replace(".png", ".txt")
                    } else if (draftPath.contains(
                            ".jpg",
                        )
                    ) {
                        draftPath.replace(".jpg", ".txt")
                    } else if (draftPath.contains(
                            ".jpeg",
                        )
                    ) {
                        draftPath.replace(".jpeg", ".txt")
                    } else {
                        ""
                    }
                    textPath = textPath.replace("Thumbs", "File")
                    fileDestination = File(textPath)
                }
            }


            val gson = Gson()
            val jsonString = gson.toJson(baseModel)

            // Deleting first makes the append-mode stream start from an empty file, so old JSON is
            // never left ahead of the new content.
            if (fileDestination!!.exists()) {
                fileDestination.delete()
            }
            val stream = FileOutputStream(fileDestination, true)
            stream.write(jsonString.toByteArray())
            stream.close()


            val path1: String =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    this.getExternalFilesDir("logomaker")!!
                        .absolutePath
                } else {
                    Environment.getExternalStorageDirectory().absolutePath
                        .toString()
                }
            val folder1 = File("$path1/.logomaker/Draft/$complete/Thumbs")
            folder1.mkdirs()
            val fileName = "Draft-$now.png"


            var checkIsNotNull = true
            // This condition reuses the thumbnail in exactly the cases where the text path was
            // reused above, so both files move together.
            if (fromDraft) if (!(draftPath.contains(
                    "InComplete",
                ) && comp_status) && !(draftPath.contains(
                    "Complete",
                ) && !comp_status)
            ) {
                checkIsNotNull = false
                fileDestination = File(draftPath)
            }
            if (checkIsNotNull) {
                // draftPath must be initialized even when fromDraft is false. Otherwise the access
                // throws, is caught below, and no thumbnail is written.
                if (draftPath != "") {
                    // When a new thumbnail name is used, the previously opened thumbnail is
                    // removed. Its .txt is not removed here.
                    File(draftPath).delete()
                }
                fileDestination = File(folder1, fileName)
            }


            if (fileDestination!!.exists()) {
                fileDestination.delete()
            }
            val fout1 = FileOutputStream(fileDestination)
            // PNG is lossless, so the quality argument has no effect.
            bitmapNew?.compress(Bitmap.CompressFormat.PNG, 100, fout1)
            fout1.flush()
            fout1.close()
        } catch (e: Exception) {
            e.printStackTrace()
        } catch (e: Error) {
            e.printStackTrace()
        }
    }


}
