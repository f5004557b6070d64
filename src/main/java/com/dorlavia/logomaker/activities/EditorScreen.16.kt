package com.dorlavia.logomaker.activities

import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.os.CountDownTimer
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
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
import com.dorlavia.logomaker.model.ModelFontsRecyclerValues
import com.dorlavia.logomaker.undoredomanager.UndoRedoManager
import com.dorlavia.logomaker.utils.MoveViewTouchListener
import java.io.File
import java.util.ArrayList
import kotlin.KotlinNullPointerException

class EditorScreen : CompactActivity(), MoveViewTouchListener.EditTextCallBacks,
    BottomViewAdapter.BottomCallbacks, TextModelAdapter.TextModelInterface,
    ShadowAdapter.CallbackShadowAdapter,
    FontsAdapter.CallbackTextFontAdapter, LayerClass.SendData, LayersAdapter.LayersCallbacks,
    ClipArtTemplate.TemplateCallBacks, LogoCallbacks {

    var opacity_sticker = 0
    private var currentView: View? = null
    private lateinit var currentClass: Class<EditorScreen>
    var draftCount = 0
    private lateinit var undoManager: UndoRedoManager
    private var oldTag: String? = null
    private var tagVal: String? = null
    private var prevCounter = 0
    private var timerForUndoRedo: CountDownTimer? = null
    private var prevValueInt: Int = 0
    private var currentTypeFace: Typeface? = null
    private var currentEditText: EditText? = null
    private lateinit var prevTypeFace: Typeface


    /**
     * Bold toggle. Undo calls this method again, and since toggling twice gives the starting
     * style, that restores it. The replay registers its own event, which acts as the redo. Italic
     * is kept and the bold and italic buttons are set to match the new style.
     */
    private fun onStyleBoldClicked(editText: EditText) {
        Log.e("EditorUndoRedo","onStyleBoldClicked")
        undoManager.registerEvent(currentClass) {
            onStyleBoldClicked(editText)
        }
        try {
            if (editText.typeface.isItalic) {
                if (editText.typeface.isBold) {
                    editText.typeface = Typeface.create(editText.typeface, Typeface.ITALIC)
                    findViewById<ImageView>(R.id.italic).isSelected = true
                    findViewById<ImageView>(R.id.bold).isSelected = false
                } else {
                    editText.typeface = Typeface.create(editText.typeface, Typeface.BOLD_ITALIC)
                    findViewById<ImageView>(R.id.italic).isSelected = true
                    findViewById<ImageView>(R.id.bold).isSelected = true
                }
            } else {
                if (editText.typeface.isBold) {
                    editText.typeface = Typeface.create(editText.typeface, Typeface.NORMAL)
                    findViewById<ImageView>(R.id.italic).isSelected = false
                    findViewById<ImageView>(R.id.bold).isSelected = false
                } else {
                    editText.typeface = Typeface.create(editText.typeface, Typeface.BOLD)
                    findViewById<ImageView>(R.id.italic).isSelected = false
                    findViewById<ImageView>(R.id.bold).isSelected = true

                }
            }

        } catch (e1: IllegalStateException) {

        }
    }

    /**
     * Toggle with the same self-inverse undo as bold. The check is true only when underline is the
     * only paint flag set. The else branch sets underline as the only flag.
     */
    private fun onStyleUnderLineClicked(editText: EditText) {
        Log.e("EditorUndoRedo","onStyleUnderLineClicked")
        undoManager.registerEvent(currentClass) {
            onStyleUnderLineClicked(editText)
        }
        try {
            if (Paint.UNDERLINE_TEXT_FLAG == editText.paintFlags) {
                editText.paintFlags = editText.paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
                findViewById<ImageView>(R.id.underline).isSelected = false
            } else {
                editText.paintFlags = Paint.UNDERLINE_TEXT_FLAG
                findViewById<ImageView>(R.id.underline).isSelected = true
            }
        } catch (e1: IllegalStateException) {
            e1.printStackTrace()
        }
    }


    /**
     * Italic counterpart of onStyleBoldClicked. Bold is kept and undo is the same call repeated.
     */
    private fun onStyleItalicClicked(editText: EditText) {
        Log.e("EditorUndoRedo","onStyleItalicClicked")
        undoManager.registerEvent(currentClass) {
            onStyleItalicClicked(editText)
        }
        try {
            if (editText.typeface.isItalic) {
                if (editText.typeface.isBold) {
                    editText.typeface = Typeface.create(editText.typeface, Typeface.BOLD)
                    findViewById<ImageView>(R.id.italic).isSelected = false
                    findViewById<ImageView>(R.id.bold).isSelected = true
                } else {
                    editText.typeface = Typeface.create(editText.typeface, Typeface.NORMAL)
                    findViewById<ImageView>(R.id.italic).isSelected = false
                    findViewById<ImageView>(R.id.bold).isSelected = false
                }
            } else {
                if (editText.typeface.isBold) {
                    editText.typeface = Typeface.create(editText.typeface, Typeface.BOLD_ITALIC)
                    findViewById<ImageView>(R.id.italic).isSelected = true
                    findViewById<ImageView>(R.id.bold).isSelected = true
                } else {
                    editText.typeface = Typeface.create(editText.typeface, Typeface.ITALIC)
                    findViewById<ImageView>(R.id.italic).isSelected = true
                    findViewById<ImageView>(R.id.bold).isSelected = false
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    private var textRulerView: RulerView? = null


    internal fun changeTextShadow(
        shadowRadius: Float,
        shadowX: Float,
        shadowY: Float,
        shadowColor: Int,
        currentEditText: EditText
    ) {
        Log.e("EditorUndoRedo","changeTextShadow")
        // Old shadow values are read before setShadowLayer runs, so the undo lambda gets the
        // previous state. The undo call registers the current values in turn.
        val oldEditText = currentEditText
        val oldShadowColor = currentEditText.shadowColor
        val oldShadowRadius = currentEditText.shadowRadius
        val oldShadowX = currentEditText.shadowDx
        val oldShadowY = currentEditText.shadowDy
        undoManager.registerEvent(currentClass) {
            changeTextShadow(
                oldShadowRadius,
                oldShadowX,
                oldShadowY,
                oldShadowColor,
                oldEditText
            )
        }
        currentEditText.setShadowLayer(shadowRadius, shadowX, shadowY, shadowColor)
    }


    /**
     * Font changes are grouped. The typeface before the group is kept only while prevCounter is 0,
     * and every call restarts the timer, so rapid font picks share one undo start point.
     */
    internal fun setTextTypeFace(
        currentEditText: EditText,
        typeface: Typeface?,
        fontName: String,
    ) {
        tagVal = oldTag
        if (prevCounter == 0) {
            prevTypeFace = currentEditText.typeface
        }
        // Cancelling the pending timer here also drops one started by size, rotation or opacity
        // changes, since they all share timerForUndoRedo.
        timerForUndoRedo?.cancel()
        timerForUndoRedo = null
        this.timerForUndoRedo = SetTextTypeFaceTimer(typeface, this, currentEditText).also {
            it.start()
        }
        currentEditText.typeface = typeface
        // Italic is read from the typeface before the group and applied to the new font, so a font
        // change keeps italic. Bold is not carried over.
        if (prevTypeFace.isItalic) {
            currentEditText.typeface = Typeface.create(typeface, Typeface.ITALIC)
        }
        prevCounter++
        this.currentTypeFace = typeface
        this.oldTag = fontName
        // The font name is stored on the view so it can be read back from the view later.
        currentEditText.setTag(R.id.fontName, fontName)
    }

    private val arrayListS: ArrayList<ModelFontsRecyclerValues> = ArrayList()

    /**
     * The font file path is appPath + "/" + fontsName. If that file does not exist, nothing
     * changes. layoutPosition must be a valid index into arrayListS.
     */
    private fun setTextTypeface(appPath: String, layoutPosition: Int, text_main: EditText) {
        val s = appPath + "/" + arrayListS[layoutPosition].fontsName
        if (File(s).exists()) {
            setTextTypeFace(
                text_main,
                Typeface.createFromFile(s),
                arrayListS[layoutPosition].fontsName
            )
        }
    }


    fun stickerColor(color: Int) {
        // Does nothing when no text view is current.
        currentEditText?.let { textSolidColorsItemClick(color, currentEditText!!) }
    }
    private fun textSolidColorsItemClick(colorCode: Int, currentEditText: EditText) {
        Log.e("EditorUndoRedo","textSolidColorsItemClick")
        val oldColor = currentEditText.currentTextColor
        undoManager.registerEvent(currentClass) {
            textSolidColorsItemClick(oldColor, currentEditText)
        }
        // A colour code of 0 is turned into opaque black for both text and hint.
        if (colorCode != 0) {
            currentEditText.setTextColor(colorCode)
            currentEditText.setHintTextColor(colorCode)
        } else {
            currentEditText.setTextColor(Color.parseColor("#000000"))
            currentEditText.setHintTextColor(Color.parseColor("#000000"))
        }
    }

    fun text_color_box_click(view: View) {
        color_picker_dialog("text")
    }



    /**
     * When the custom palette is showing, hide it and show prevView again.
     */
    fun updateControlsColorPicker() {
        if (findViewById<LogoControlsView>(R.id.logoControlsView).isCustomPaletteLogoVisible) {
            findViewById<LogoControlsView>(R.id.logoControlsView).currentView?.visibility = View.GONE
            findViewById<LogoControlsView>(R.id.logoControlsView).currentView =
                findViewById<LogoControlsView>(R.id.logoControlsView).prevView
            findViewById<LogoControlsView>(R.id.logoControlsView).currentView?.visibility = View.VISIBLE
        }
    }


    override fun onLogoSize(size: Int) {
        if (currentView is ClipArtTemplate) {
            changeLogoSize(size, currentView as ClipArtTemplate)
        }
    }

    /**
     * Same grouping as setTextTypeFace. prevValueInt keeps the percent from before the group, and
     * the timer is given the final size.
     */
    fun changeLogoSize(size: Int, clipArtTemplate: ClipArtTemplate) {
        Log.e("EditorUndoRedo","changeLogoSize")
        if (prevCounter == 0) {
            prevValueInt = clipArtTemplate.previousPercent
        }
        timerForUndoRedo?.cancel()
        timerForUndoRedo = null
        this.timerForUndoRedo = ChangeLogoSizeTimer(size, this, clipArtTemplate).also {
            it.start()
        }
        clipArtTemplate.setWidthHeightofLogoByPercentage(size)
        prevCounter++
    }

    fun changeScrollingText() {
        if (currentView is EditText) {
            // Stops the ruler's scroll while a text view is current. textRulerView and its
            // rulerVIew must be non-null, or this throws.
            val rulerVIew: RecyclerView? = textRulerView!!.rulerVIew
            rulerVIew!!.stopScroll()
        }
    }

    override fun onRotation(degree: Int) {
        currentView?.let {
            try {
                changeRotation(degree, currentView!!)
            } catch (e: KotlinNullPointerException) {
            }
        }
    }

    /**
     * Same grouping for rotation. The degree is truncated to Int for prevValueInt, so 12.7 degrees
     * is saved as 12.
     */
    internal fun changeRotation(degree: Int, v: View) {
        Log.e("EditorUndoRedo","changeRotation")
        if (prevCounter == 0) {
            prevValueInt = v.rotation.toInt()
        }
        timerForUndoRedo?.cancel()
        timerForUndoRedo = null
        this.timerForUndoRedo = ChangeRotationTimer(degree, this, v).also {
            it.start()
        }
        v.rotation = degree.toFloat()
        prevCounter++
    }

    override fun onNudge(direction: Int) {
        val isClipArtTemplate = currentView is ClipArtTemplate
    }

    /**
     * opacity_sticker keeps the last opacity sent for a clip art.
     */
    override fun onLogoOpacity(opacity: Int) {
        if (currentView is ClipArtTemplate) {
            changeLogoOpacity(opacity, currentView as ClipArtTemplate)
            opacity_sticker = opacity
        }
    }

    /**
     * prevValueInt is shared with size and rotation. This is consistent only because each change
     * cancels the other pending timer first.
     */
    internal fun changeLogoOpacity(opacity: Int, clipArtTemplate: ClipArtTemplate) {
        Log.e("EditorUndoRedo","changeLogoOpacity")
        if (prevCounter == 0) {
            prevValueInt = clipArtTemplate.image.imageAlpha
        }
        timerForUndoRedo?.cancel()
        timerForUndoRedo = null
        this.timerForUndoRedo = ChangeLogoOpacityTimer(opacity, this, clipArtTemplate).also {
            it.start()
        }
        clipArtTemplate.setOpacity(opacity)
        prevCounter++
    }

    override fun onLogoColor(color: Int) {
        if (currentView is ClipArtTemplate) {
            applyLogoColor(color, currentView as ClipArtTemplate)

        }
    }

    internal var overlay_color_overlay_applied:Boolean = false
    private fun applyLogoColor(color: Int, clipArtTemplate: ClipArtTemplate) {
            currentView?.let {
                if (currentView is ClipArtTemplate) {
                    // The last applied colour is kept in the imageColorCode tag. It is null when
                    // no colour was ever set, or when the tag is not an Int.
                    val oldColor = clipArtTemplate.getTag(R.id.imageColorCode) as? Int
                    Log.e("Editormmmmm", oldColor.toString())
                    // First Case
                    if (oldColor!=null && oldColor>0) {

                        undoManager.registerEvent(currentClass) {
                            applyLogoColor(oldColor, clipArtTemplate)
                            Log.e("EditorUndoRedoTest", "Old Color $oldColor")
                        }

                    }
                    // Second Case
                    else if (oldColor!=null && oldColor==0) {

                        undoManager.registerEvent(currentClass) {
                            clipArtTemplate.removeColor()
                            Log.e("EditorUndoRedoTest", "Old Color $oldColor")
                        }

                    } else {
                        undoManager.registerEvent(currentClass) {
                            clipArtTemplate.removeColor()
                            Log.e("EditorUndoRedoTest", "Old Color $oldColor")
                        }
                    }

                    // The tag is written after the undo event is registered, so the lambda holds
                    // the previous value and not this one.
                    clipArtTemplate.setColor(color)
                    clipArtTemplate.setTag(R.id.imageColorCode, color)
                    overlay_color_overlay_applied = true
                }
            }

    }


    /**
     * currentView must be null or a ClipArtTemplate. Any other view type makes the cast throw.
     */
    fun setClipArtTemplateCallBack() {
        (currentView as ClipArtTemplate?)?.callBacks = this
    }

}
