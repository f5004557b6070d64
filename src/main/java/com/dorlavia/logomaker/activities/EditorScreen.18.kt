package com.dorlavia.logomaker.activities

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Matrix
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.exifinterface.media.ExifInterface
import com.dorlavia.logomaker.R
import com.dorlavia.logomaker.adapter.BottomViewAdapter
import com.dorlavia.logomaker.adapter.FontsAdapter
import com.dorlavia.logomaker.adapter.LayersAdapter
import com.dorlavia.logomaker.adapter.ShadowAdapter
import com.dorlavia.logomaker.adapter.TextModelAdapter
import com.dorlavia.logomaker.customClasses.ClipArtTemplate
import com.dorlavia.logomaker.customClasses.LogoCallbacks
import com.dorlavia.logomaker.customClasses.LogoControlsView
import com.dorlavia.logomaker.customClasses.RulerView
import com.dorlavia.logomaker.layersArea.LayerClass
import com.dorlavia.logomaker.undoredomanager.UndoRedoManager
import com.dorlavia.logomaker.utils.MoveViewTouchListener
import com.dorlavia.logomaker.utils.Util
import kotlin.math.roundToInt

class EditorScreen : CompactActivity(),
    MoveViewTouchListener.EditTextCallBacks,
    BottomViewAdapter.BottomCallbacks,
    TextModelAdapter.TextModelInterface,
    ShadowAdapter.CallbackShadowAdapter,
    FontsAdapter.CallbackTextFontAdapter,
    LayerClass.SendData, LayersAdapter.LayersCallbacks,
    ClipArtTemplate.TemplateCallBacks
    , LogoCallbacks{
    private var currentView: View?=null
    lateinit  var editingContainer:RelativeLayout
    private var inLayers = false
    private var toolTipLayoutLogo: RelativeLayout? = null
    internal lateinit var imageBackUpForOverlay: String
    private lateinit var undoManager: UndoRedoManager


    // Positions the tooltip over currentView and sets the button listeners again on every call.
    // Error and Exception are both caught, so a failure is only printed.
    fun toolTipLogo() {
        disableAllLogo()

        try {
            Log.e("Editor", "logoTooltip clip")
            toolTipLayoutLogo = findViewById(R.id.toolTipLayoutLogo)
            toolTipLayoutLogo!!.bringToFront()
            toolTipLayoutLogo!!.visibility = View.GONE

            // Centre the tooltip horizontally above the selected view
            currentView?.let {
                // Centres on integer half-widths. For example, a view at x=100 and 200 wide with a
                // tooltip 80 wide gives 100 + (100 - 40) = 160.
                toolTipLayoutLogo!!.x =
                    (it.x + (it.width/2 - toolTipLayoutLogo!!.width/2)).roundToInt().toFloat()
                toolTipLayoutLogo!!.y = it.y - toolTipLayoutLogo!!.height
            }

            // Move it below the view when there is no room above
            if (toolTipLayoutLogo!!.y < 1.0f) {
                // Moves the tooltip to just below the view. For example, with it.y=10 and a
                // tooltip 50 tall, y starts at -40 and becomes 10 + view height.
                toolTipLayoutLogo!!.y = toolTipLayoutLogo!!.y + currentView!!.height + toolTipLayoutLogo!!.height
            }

            if (toolTipLayoutLogo!!.x < 0.0f) {
                toolTipLayoutLogo!!.x = 0.0f
            }


            // Keeps the tooltip's right edge inside mainEditingView, after the left edge was
            // clamped to 0.
            if (toolTipLayoutLogo!!.x > findViewById<RelativeLayout>(R.id.mainEditingView).width - toolTipLayoutLogo!!.width) {
                toolTipLayoutLogo!!.x = (findViewById<RelativeLayout>(R.id.mainEditingView).width - toolTipLayoutLogo!!.width).toFloat()
            }



            findViewById<TextView>(R.id.btneditLogo)!!.setOnClickListener {

                editLogo()
            }
            findViewById<TextView>(R.id.btnFliplogo)!!.setOnClickListener {

                if (currentView != null) {
                    if (currentView is ClipArtTemplate) {
                        applyLogoFlip(currentView as ClipArtTemplate)
                    }
                }
            }


            findViewById<TextView>(R.id.btnDuplicatelogo)!!.setOnClickListener {
                if (currentView != null) {
                    if (currentView is ClipArtTemplate) {
                        duplicateLogo()
                        if (inLayers) {
                            ToolTipLogoTask(this).start()
                        }
                    }
                }
            }
            findViewById<TextView>(R.id.deleteToolTipLogo)!!.setOnClickListener {
                if (currentView != null) {
                    if (currentView is ClipArtTemplate) {
                        delete_view(currentView!!)
                        toolTipLayoutLogo!!.visibility = View.GONE
                        hideStickerBorder()
                    }
                }
            }

        } catch (e: Error) {
            e.printStackTrace()
        } catch (e2: Exception) {
            e2.printStackTrace()
        }
    }
    fun hideStickerBorder() {
        Log.e("Editorshow", "0")

        try {
            if (currentView is ClipArtTemplate) {
                for (x in 0..editingContainer.childCount) {
                    if (editingContainer.getChildAt(x) is ClipArtTemplate) {
                        currentView!!.setBackgroundColor(Color.TRANSPARENT)
                    }
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }
    private fun applyLogoFlip(clipart: ClipArtTemplate) {
        Log.e("EditorUndoRedo","applyLogoFlip")
        // The undo action calls this same method again, so undoing a flip runs another flip and
        // registers it in turn.
        undoManager.registerEvent(currentClass) { applyLogoFlip(clipart) }
        clipart.flip_logo()
    }
    private fun duplicateLogo() {
        if (currentView != null) {
            if (currentView is ClipArtTemplate) {
                (currentView as ClipArtTemplate).disableAll()
                val dup = getDuplicateImageSticker((currentView as ClipArtTemplate?)!!)
                // The copy becomes both currentView and currentClipArtTempaletView, and the ruler
                // shows the copy's previousPercent.
                currentView = dup
                findViewById<LogoControlsView>(R.id.logoControlsView)
                    .findViewById<RulerView>(R.id.logoRulerView).setProgress(dup.previousPercent)
                currentClipArtTempaletView = currentView as ClipArtTemplate
                findViewById<RelativeLayout>(R.id.custom_layout).addView(dup)
                addViewForUndoRedo(
                    dup, true,
                    currentClipArtTempaletView.indexOfChild(currentView)
                )

            }
        }
    }


    // Builds a new ClipArtTemplate with the same size, transform, opacity, tint, flip state and
    // image as temp. The new view is not added to any layout here.
    private fun getDuplicateImageSticker(temp: ClipArtTemplate): ClipArtTemplate {
        val customTemplete = ClipArtTemplate(this, temp.width, temp.height)
        Log.e("EditordupLogo", "svg or water "+ temp.imagePath)
        Log.e("Editorduplicate", temp.imagePath)
        customTemplete.initialHeight = temp.initialHeight
        customTemplete.initialWidth = temp.initialWidth
        // Offset by 20 px on each axis so the copy does not sit exactly on top of the original.
        customTemplete.x = temp.x + 20
        customTemplete.y = temp.y + 20
        customTemplete.imagePath = temp.imagePath
        customTemplete.overlayPath = temp.overlayPath
        customTemplete.logo_width = temp.logo_width
        customTemplete.logo_height = temp.logo_height
        customTemplete.previousPercent = temp.previousPercent
        customTemplete.rotationX = temp.rotationX
        customTemplete.rotationY = temp.rotationY
        customTemplete.rotation = temp.rotation
        customTemplete.scaleX = temp.scaleX
        customTemplete.scaleY = temp.scaleY
        if (temp.tati_color != 0) {
            // Posted so the tint is applied from the message queue, after duplicateLogo has
            // already added the copy to the layout. A tati_color of 0 means no tint, so the copy's
            // tint is cleared instead.
            customTemplete.post { customTemplete.setColor(temp.tati_color) }
        } else {
            customTemplete.post { customTemplete.removeColor() }
        }
        customTemplete.setOpacity(temp.image.imageAlpha)
        customTemplete.overlayPath = temp.overlayPath
        customTemplete.image.scaleType = ImageView.ScaleType.FIT_CENTER
        // getTag may return null, and calling toString on null gives the string "null". The check
        // further down relies on that string.
        val color = temp.image?.getTag(R.id.imageColorCode).toString()
        customTemplete.image.setTag(R.id.imageColorCode, color)
        Log.e("Editorcolorsticker", temp.image?.getTag(R.id.imageColorCode).toString())
        if (temp.isLogoFlipped) {
            customTemplete.flip_logo()
        }
        // Only a path containing .png, .jpg or .jpeg anywhere in it is decoded again as a bitmap.
        // Other paths keep only the fields copied above.
        val isimage =
            if (temp.imagePath.contains(".png") || temp.imagePath.contains(".jpg") || temp.imagePath.contains(
                    ".jpeg"
                )
            ) true else false
        if (isimage) {
            try {
                Log.e("EditorduplicateLogo", "image "+ temp.imagePath)
                imageBackUpForOverlay = customTemplete.imagePath
                Log.e("Editor", "imageBackUpForOverlay"+imageBackUpForOverlay)
                var bitmol = Util.getBitmapFromPath(customTemplete.imagePath)
                if (bitmol != null) {
                    bitmol = Util.resizeBitmap(bitmol)
                    try {
                        // Undo the camera rotation stored in the EXIF data
                        val orientation = ExifInterface(customTemplete.imagePath)
                            .getAttributeInt(ExifInterface.TAG_ORIENTATION, 0)
                        when (orientation) {
                            ExifInterface.ORIENTATION_ROTATE_90 -> bitmol = rotateImage(bitmol!!, 90f)
                            ExifInterface.ORIENTATION_ROTATE_180 -> bitmol = rotateImage(bitmol!!, 180f)
                            ExifInterface.ORIENTATION_ROTATE_270 -> bitmol = rotateImage(bitmol!!, 270f)
                        }
                        if (bitmol != null) customTemplete.setImageBitmap(bitmol)
                        customTemplete.image.setImageBitmap(bitmol)
                    } catch (e: Error) {
                        e.printStackTrace()
                    } catch (caught: java.lang.Exception) {
                        caught.printStackTrace()
                    }
                    // The string "null" means the original had no colour tag, so no colour is
                    // parsed. Any other value must be a string that Color.parseColor accepts.
                    if (color != "null") customTemplete.setColor(Color.parseColor(color))
                }
            } catch (n: NullPointerException) {
            } catch (e: Error) {
            }
        }
        return customTemplete
    }


    private fun rotateImage(source: Bitmap, angle: Float): Bitmap {
        val matrix = Matrix()
        matrix.postRotate(angle)
        // Returns a new bitmap with filtering on. The source bitmap is left as it is.
        return Bitmap.createBitmap(source, 0, 0, source.width, source.height, matrix, true)
    }
    var editingWindowY = 0
    private lateinit var currentClass: Class<EditorScreen>

}
