package com.dorlavia.logomaker.activities

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.util.DisplayMetrics
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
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
import com.dorlavia.logomaker.model.CustomTempModel.Rect
import com.dorlavia.logomaker.model.CustomTempModel.UserDefinedRuntimeAttribute
import com.dorlavia.logomaker.utils.MoveViewTouchListener
import com.dorlavia.logomaker.utils.Util
import com.google.gson.Gson
import java.io.File
import java.io.FileInputStream
import java.nio.channels.FileChannel
import java.nio.charset.Charset
import java.util.Locale
import kotlin.math.roundToInt
import org.json.JSONObject

class EditorScreen : CompactActivity(), MoveViewTouchListener.EditTextCallBacks,
    BottomViewAdapter.BottomCallbacks, TextModelAdapter.TextModelInterface, ShadowAdapter.CallbackShadowAdapter,
    FontsAdapter.CallbackTextFontAdapter, LayerClass.SendData, LayersAdapter.LayersCallbacks,
    ClipArtTemplate.TemplateCallBacks, LogoCallbacks {
    private lateinit var templateAssetsPath: String
    lateinit var editingContainer: RelativeLayout
    private var final_width: Int? = null
    private var final_height: Int? = null
    var backgroundProperty: BackgroundProperty? = null
    private var mainRectWidth: Float = 0.0f
    private var mainRectHeight: Float = 0.0f
    private var mainRectX: Float = 0.0f
    private var mainRectY: Float = 0.0f
    private var widthRatio: Float = 0.0f
    private  var heightRatio: Float = 0.0f
    private var editingWindowHeight: Float = 0.0f
    private var editingWindowWidth: Float = 0.0f

    var currentView: View? = null
    var widthess: Int = 0
    var heigthess: Int = 0
    private var globalSample: Int = 0
    internal lateinit var gson: Gson
    private lateinit var mainLayoutRect: Rect
    private var fullJsonDocumentObject: Document? = null

    /**
     * Loads the template JSON for the given category and id and builds the editor from it. A
     * missing file or an unparsable document shows a toast, returns RESULT_OK with "isShow" = true
     * and finishes. Any other Exception or Error is only printed, and the screen stays open.
     */
    fun populateTemplateViewsFromJson(templateCatName: String, templatejsonId: Int) {
        try {
            currentView = View(this)
            globalSample = templatejsonId
            mainLayoutEditing = editingContainer
            removeViewsFromEdiitngContainer()
            mainLayoutEditing.invalidate()
            Log.e("Editor", "populatejson true")
            // API 29 and up read from the app-specific external directory; older versions read
            // from root. The !! throws if that directory is unavailable, and the catch below
            // absorbs it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                templateAssetsPath =
                    getExternalFilesDir("logomaker")!!.absolutePath + "/.logomaker/.New_Templates/templates/" +
                            templateCatName + "/Assets/"
            } else {
                templateAssetsPath = root.toString() + "/.logomaker/.New_Templates/templates/" +
                        templateCatName + "/Assets/"
            }
            // For category "sports" and id 3, this reads "sports/json/sports_3.json" under
            // templatePath.
            val templateName = "${templateCatName}_${templatejsonId}.json"
            Log.i("Editor", "templateName:$templateName")
            val templatePath = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                "${getExternalFilesDir("logomaker")!!.absolutePath}/.logomaker/.New_Templates/templates/"
            } else {
                "${root.absolutePath}/.logomaker/.New_Templates/templates/"
            }
            val fullJsonPath = "${templateCatName}/json/$templateName"
            if (File("$templatePath$fullJsonPath").exists()) {
                gson = Util.getGson()
                // Cleared first so a failed parse leaves it null and takes the else branch instead
                // of reusing the previous template.
                fullJsonDocumentObject = null
                val jsonObject = jsonObjectFromFile(templatePath, fullJsonPath)
                documentObjectFromJson(jsonObject, templateCatName, templatejsonId)
                if (null != fullJsonDocumentObject) {
                    mainLayoutEditing.invalidate()
                    mainLayoutRect = fullJsonDocumentObject!!.objects.view.rect
                    var hightMainRect = mainLayoutRect.height.toInt()
                    var widthMainRect = mainLayoutRect.width.toInt()
                    setConstrnt(widthMainRect)

                    final_height = hightMainRect
                    widthess = widthMainRect
                    heigthess = hightMainRect
                    final_width = widthMainRect

                    setaspectRatioArea(widthMainRect, hightMainRect)
                    Log.e("EditorjsongFile", "${mainLayoutRect.height} , ${mainLayoutRect.width}")
                    // Deferred until layout because screenCalculations reads mainLayoutEditing's
                    // measured size, which is 0 before the first layout pass.
                    mainLayoutEditing.viewTreeObserver.addOnGlobalLayoutListener(
                        object : ViewTreeObserver.OnGlobalLayoutListener {
                            // The listener removes itself first so later layout passes do not
                            // rebuild the template again.
                            override fun onGlobalLayout() {
                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                                    mainLayoutEditing.viewTreeObserver.removeGlobalOnLayoutListener(this)
                                } else {
                                    mainLayoutEditing.viewTreeObserver.removeOnGlobalLayoutListener(this)
                                }
                                // This runs after populateTemplateViewsFromJson has returned, so
                                // the try/catch there does not cover exceptions thrown in this
                                // callback.
                                backgroundProperty!!.setAspect_ratio_height(hightMainRect.toString())
                                backgroundProperty!!.setAspect_ratio_width(widthMainRect.toString())
                                // Ratios must exist before images and texts are placed, because
                                // those steps run after this one.
                                screenCalculations(hightMainRect, widthMainRect)
                                bgColorFromJson()
                                gradientDrawableFromJson()
                                imagesFromJson()
                                textsFromJson()
                            }
                        }
                    )
                } else {
                    Toast.makeText(
                        this,
                        resources.getString(R.string.template_not),
                        Toast.LENGTH_SHORT
                    ).show()
                    val intent = Intent()
                    intent.putExtra("isShow", true)
                    setResult(RESULT_OK, intent)
                    finish()
                    overridePendingTransition(R.anim.in_from_top, R.anim.out_from_bottom)
                }
            } else {
                Toast.makeText(
                    this,
                    resources.getString(R.string.template_not),
                    Toast.LENGTH_SHORT
                ).show()
                val intent = Intent()
                intent.putExtra("isShow", true)
                setResult(RESULT_OK, intent)
                finish()
                overridePendingTransition(R.anim.in_from_top, R.anim.out_from_bottom)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        } catch (e: java.lang.Error) {
            e.printStackTrace()
        }
    }

    @SuppressLint("NewApi")
    private fun gradientDrawableFromJson() {

        // Needs at least two runtime attributes: index 0 is the start colour and index 1 is the
        // end colour. A NullPointerException skips the gradient silently.
        try {
            if (fullJsonDocumentObject!!.objects.view.userDefinedRuntimeAttributes != null) {
                var gradientBackGroundDrawable: GradientDrawable? = null
                // Components are stored as fractions from 0 to 1 and scaled to 0..255. For
                // example, 0.5 * 255 = 127.5 rounds to 128.
                val cE1RGB = Color.rgb(
                    ((fullJsonDocumentObject!!.objects.view.userDefinedRuntimeAttributes.userDefinedRuntimeAttribute[0] as UserDefinedRuntimeAttribute).color
                        .red.toFloat() * 255).roundToInt(),
                    ((fullJsonDocumentObject!!.objects.view.userDefinedRuntimeAttributes.userDefinedRuntimeAttribute[0] as UserDefinedRuntimeAttribute).color
                        .green.toFloat()
                        * 255).roundToInt(),
                    ((fullJsonDocumentObject!!.objects.view.userDefinedRuntimeAttributes.userDefinedRuntimeAttribute[0] as UserDefinedRuntimeAttribute).color
                        .blue.toFloat()
                        * 255).roundToInt()
                )
                val cE2RGB = Color.rgb(
                    ((fullJsonDocumentObject!!.objects.view.userDefinedRuntimeAttributes.userDefinedRuntimeAttribute[1] as UserDefinedRuntimeAttribute).color
                        .red.toFloat()
                        * 255).roundToInt(),
                    ((fullJsonDocumentObject!!.objects.view.userDefinedRuntimeAttributes.userDefinedRuntimeAttribute[1] as UserDefinedRuntimeAttribute).color
                        .green.toFloat()
                        * 255).roundToInt(),
                    ((fullJsonDocumentObject!!.objects.view.userDefinedRuntimeAttributes.userDefinedRuntimeAttribute[1] as UserDefinedRuntimeAttribute).color
                        .blue.toFloat()
                        * 255).roundToInt()
                )
                Log.e("Editor", "gradientColors" + cE1RGB + "\n" + cE2RGB)
                // The first attribute's keyPath decides direction. "top" or "bottom" in any case
                // gives a vertical gradient; anything else gives a horizontal one.
                gradientBackGroundDrawable = if (((fullJsonDocumentObject!!.objects.view.userDefinedRuntimeAttributes.userDefinedRuntimeAttribute[0] as UserDefinedRuntimeAttribute)
                        .keyPath.lowercase(Locale.getDefault()).contains("top")) ||
                    ((fullJsonDocumentObject!!.objects.view.userDefinedRuntimeAttributes.userDefinedRuntimeAttribute[0] as UserDefinedRuntimeAttribute)
                        .keyPath.lowercase(Locale.getDefault()).contains("bottom"))
                ) {
                    GradientDrawable(
                        GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(cE1RGB, cE2RGB)
                    )
                } else {
                    GradientDrawable(
                        GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(cE1RGB, cE2RGB)
                    )
                }
                gradientBackGroundDrawable?.cornerRadius = 0f
                gradientBackGroundDrawable?.gradientType = GradientDrawable.LINEAR_GRADIENT
                bgImg.scaleType = ImageView.ScaleType.CENTER_INSIDE
                // The container colour and the image content are cleared so the gradient set as
                // the background is what shows.
                mainLayoutEditing.setBackgroundColor(Color.TRANSPARENT)
                bgImg.setImageResource(android.R.color.transparent)
                bgImg.background = gradientBackGroundDrawable
            }
        } catch (e: java.lang.NullPointerException) {

        }
    }

    // Fits half of the template's size (in dp) into the screen, keeping its aspect ratio.
    private fun setaspectRatioArea(width: Int, height: Int) {
        var value = 0
        val layoutParams = findViewById<RelativeLayout>(R.id.aspect_ratio_layout).layoutParams
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        // A 20 px margin is kept on each screen dimension.
        var finalHeight = displayMetrics.heightPixels - 20
        var finalWidth = displayMetrics.widthPixels - 20
        findViewById<RelativeLayout>(R.id.aspect_ratio_layout).post(Runnable {
            value = findViewById<RelativeLayout>(R.id.aspect_ratio_layout).layoutParams.height
        })
        val appResources = applicationContext.resources
        val new_height = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, height.toFloat(), appResources.displayMetrics
        ).toInt() / 2
        val new_width = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, width.toFloat(), appResources.displayMetrics
        ).toInt() / 2
        // The template's size in dp is halved. If that fits, it is used as is.
        if (new_height <= finalHeight && new_width <= finalWidth) {
            finalWidth = new_width
            finalHeight = new_height
        } else if (new_width > new_height) {
            // The width is kept at the screen limit and the height is scaled by the same factor.
            // Example: a 1080x1920 screen at density 3 with a 1280x720 template gives 1920x1080.
            // That becomes 1060 wide and 1080 / (1920 / 1060) = 596 high.
            finalHeight = (new_height / (new_width.toFloat() / finalWidth)).toInt()
        } else if (new_height > new_width) {
            finalWidth = (new_width / (new_height.toFloat() / finalHeight)).toInt()
        } else {
            // A square too large for the screen becomes a square as wide as the screen minus the
            // margin.
            finalHeight = finalWidth
        }
        layoutParams.height = finalHeight
        layoutParams.width = finalWidth
        getWidthHeight(layoutParams.width, layoutParams.height)
        findViewById<RelativeLayout>(R.id.aspect_ratio_layout).layoutParams = layoutParams
    }

    private fun jsonObjectFromFile(preFix: String, postFix: String): JSONObject{
        var obj: JSONObject? = null
        // On a read or parse failure, obj stays null, so the !! below throws a
        // NullPointerException to the caller.
        obj = try {
            // The whole file is memory-mapped read-only and decoded with the platform default
            // charset.
            val jsonStr = FileInputStream(File(preFix + postFix)).use { stream ->
                stream.channel.map(FileChannel.MapMode.READ_ONLY, 0, stream.channel.size())
                    .let {
                        Charset.defaultCharset().decode(it).toString()
                    }
            }
            JSONObject(jsonStr)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            obj
        }
        Log.e("EditorallJson", obj!!.toString())
        return obj
    }

    /**
     * Only the "document" object is mapped into Document. On failure, fullJsonDocumentObject keeps
     * its previous value.
     */
    private fun documentObjectFromJson(jsonObject: JSONObject, cat_name: String, fileName: Int) {
        try {
            fullJsonDocumentObject =
                gson.fromJson(jsonObject.getJSONObject("document").toString(), Document::class.java)
        } catch (e: java.lang.Exception) {
            Log.e("Editorerror333",e.message!!)
            e.printStackTrace()
            Toast.makeText(this, resources.getString(R.string.template_not), Toast.LENGTH_SHORT)
                .show()
            val intent = Intent()
            intent.putExtra("isShow", true)
            // -1 is the value of RESULT_OK, matching the other failure paths.
            setResult(-1, intent)
            finish()
            overridePendingTransition(R.anim.in_from_top, R.anim.out_from_bottom)
        }
    }

    private fun setConstrnt(widthMainRect: Int) {
        // Only 1280-wide templates change top_container, to 1.778:1 (16:9). Other widths keep the
        // layout's own ratio.
        if (widthMainRect == 1280) {
            val constraintSet = ConstraintSet()
            constraintSet.clone(findViewById<ConstraintLayout>(R.id.constraintLayout))
            constraintSet.setDimensionRatio(R.id.top_container, "1.778:1")
            constraintSet.applyTo(findViewById<ConstraintLayout>(R.id.constraintLayout))
        }
    }

    /**
     * Sets the drawing area inside the measured container and the scale from template units to
     * pixels.
     */
    private fun screenCalculations(hightMainRect: Int, widthMainRect: Int) {

        Log.e("EditorjsonCalcs","$widthMainRect , $hightMainRect")
        editingWindowHeight =   mainLayoutEditing.height.toFloat()
        editingWindowWidth =  mainLayoutEditing.width.toFloat()

        Log.e("EditorjsonCalcs","${editingWindowWidth} ,${editingWindowHeight}")
        if (editingWindowWidth>editingWindowHeight){
            Log.e("EditorjsonCalcs","chala")
            mainRectHeight = editingWindowHeight
            mainRectWidth = editingWindowWidth
            mainRectX = (editingWindowWidth- editingWindowWidth)/2
            mainRectY = 0f
            Log.e("Editorcal", "screenCalculations: $mainRectX -- $mainRectY")
        }
        else
        if (editingWindowWidth<editingWindowHeight){
            Log.e("EditorjsonCalcs","yebchala")
            mainRectHeight = editingWindowWidth
            mainRectWidth = editingWindowWidth
            mainRectX = 0f
            mainRectY = (editingWindowHeight-editingWindowWidth)/2
            Log.e("Editorcal", "screenCalculations: $mainRectX -- $mainRectY")
        }
        else{
            Log.e("EditorjsonCalcs","yeb")
            // When width and height are equal, the area is the whole container.
            mainRectHeight = editingWindowWidth
            mainRectWidth = editingWindowWidth
            mainRectX = 0f
            mainRectY = 0f
        }

        // Template units multiplied by these give pixels. For example, 1080 / 1280 = 0.84375. If
        // called before layout, both ratios are 0.
        widthRatio = (mainRectWidth/widthMainRect)
        heightRatio = (mainRectHeight/hightMainRect)
        Log.e("EditorTAG", "heightRatio: $heightRatio")
        Log.e("EditorTAG", "widthRatio: $widthRatio")
    }


}
