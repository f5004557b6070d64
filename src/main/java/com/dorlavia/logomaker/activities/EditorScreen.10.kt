package com.dorlavia.logomaker.activities

import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.dorlavia.logomaker.R
import com.dorlavia.logomaker.adapter.BottomViewAdapter
import com.dorlavia.logomaker.adapter.FontsAdapter
import com.dorlavia.logomaker.adapter.LayersAdapter
import com.dorlavia.logomaker.adapter.ShadowAdapter
import com.dorlavia.logomaker.adapter.TextModelAdapter
import com.dorlavia.logomaker.customClasses.ClipArtTemplate
import com.dorlavia.logomaker.customClasses.LogoCallbacks
import com.dorlavia.logomaker.layersArea.LayerClass
import com.dorlavia.logomaker.model.ItemTextSticker
import com.dorlavia.logomaker.model.ShadowModel
import com.dorlavia.logomaker.model.ShadowPropertiesClass
import com.dorlavia.logomaker.utils.alpha
import com.dorlavia.logomaker.utils.MoveViewTouchListener
import java.util.ArrayList
import kotlin.math.roundToInt

class EditorScreen : CompactActivity(),
    MoveViewTouchListener.EditTextCallBacks,
    BottomViewAdapter.BottomCallbacks,
    TextModelAdapter.TextModelInterface , ShadowAdapter.CallbackShadowAdapter,
    FontsAdapter.CallbackTextFontAdapter, LayerClass.SendData,
    LayersAdapter.LayersCallbacks, ClipArtTemplate.TemplateCallBacks,
    LogoCallbacks {
    /**
     * Per-text shadow settings, matched to a text view through editText_id. The shadow code reads
     * and writes only the entries whose editText_id equals the current EditText's id.
     */
    private lateinit var arrayItems: ArrayList<ShadowPropertiesClass>
    private var currentView: View? = null
    /**
     * Target of the shadow changes. It is taken from currentView in updateTextControls.
     */
    private var currentEditText: EditText? = null
    private var isInEditMode: Boolean = false
    private var isInSaveMode: Boolean = false
    private var itemTextSticker: ItemTextSticker? = null

    // Shows the panel of the chosen text tool and hides all the others.
    private fun updateTextControls(view: View) {
        // currentEditText changes only when currentView is an EditText. Otherwise the last edited
        // text stays the target for the shadow code below.
        if (currentView is EditText) {
            currentEditText = currentView as EditText
        }
        // Panels are matched by reference identity against the views looked up by id, so only the
        // exact panel view selects a branch. Any other view leaves every visibility unchanged.
        if (view === findViewById<RelativeLayout>(R.id.item_font_recycler)) {
            // fonts_list is shown only together with item_font_recycler. Every other branch hides
            // it as well.
            findViewById<RelativeLayout>(R.id.item_font_recycler).setVisibility(View.VISIBLE)
            findViewById<RecyclerView>(R.id.fonts_list).setVisibility(View.VISIBLE)
            findViewById<RelativeLayout>(R.id.item_color_text).setVisibility(View.GONE)
            findViewById<RelativeLayout>(R.id.align_buttons).setVisibility(View.GONE)
            findViewById<RelativeLayout>(R.id.text_style).setVisibility(View.GONE)
            findViewById<RelativeLayout>(R.id.shadow_area).setVisibility(View.GONE)
            findViewById<RelativeLayout>(R.id.opacity_area).setVisibility(View.GONE)
            findViewById<RelativeLayout>(R.id.spacing_area).setVisibility(View.GONE)
            findViewById<RelativeLayout>(R.id.nudge_area).setVisibility(View.GONE)
            findViewById<RelativeLayout>(R.id.size_area).setVisibility(View.GONE)
            findViewById<RelativeLayout>(R.id.rotation_area).setVisibility(View.GONE)
        } else if (view === findViewById<RelativeLayout>(R.id.size_area)) {
            // Each branch makes exactly one panel visible and hides the rest. A new panel needs a
            // GONE line in every branch, or it stays visible when another tool is chosen.
            findViewById<RelativeLayout>(R.id.item_font_recycler).setVisibility(View.GONE)
            findViewById<RecyclerView>(R.id.fonts_list).setVisibility(View.GONE)
            findViewById<RelativeLayout>(R.id.size_area).setVisibility(View.VISIBLE)
            findViewById<RelativeLayout>(R.id.item_color_text).setVisibility(View.GONE)
            findViewById<RelativeLayout>(R.id.align_buttons).setVisibility(View.GONE)
            findViewById<RelativeLayout>(R.id.text_style).setVisibility(View.GONE)
            findViewById<RelativeLayout>(R.id.shadow_area).setVisibility(View.GONE)
            findViewById<RelativeLayout>(R.id.opacity_area).setVisibility(View.GONE)
            findViewById<RelativeLayout>(R.id.spacing_area).setVisibility(View.GONE)
            findViewById<RelativeLayout>(R.id.nudge_area).setVisibility(View.GONE)
            findViewById<RelativeLayout>(R.id.rotation_area).setVisibility(View.GONE)
        } else if (view === findViewById<RelativeLayout>(R.id.item_color_text)) {
            findViewById<RelativeLayout>(R.id.item_font_recycler).setVisibility(View.GONE)
            findViewById<RelativeLayout>(R.id.item_color_text).setVisibility(View.VISIBLE)
            findViewById<RecyclerView>(R.id.fonts_list).setVisibility(View.GONE)
            findViewById<RelativeLayout>(R.id.opacity_area).setVisibility(View.GONE)
            findViewById<RelativeLayout>(R.id.align_buttons).setVisibility(View.GONE)
            findViewById<RelativeLayout>(R.id.text_style).setVisibility(View.GONE)
            findViewById<RelativeLayout>(R.id.shadow_area).setVisibility(View.GONE)
            findViewById<RelativeLayout>(R.id.spacing_area).setVisibility(View.GONE)
            findViewById<RelativeLayout>(R.id.nudge_area).setVisibility(View.GONE)
            findViewById<RelativeLayout>(R.id.size_area).setVisibility(View.GONE)
            findViewById<RelativeLayout>(R.id.rotation_area).setVisibility(View.GONE)
        } else if (view === findViewById<RelativeLayout>(R.id.align_buttons)) {
            findViewById<RelativeLayout>(R.id.item_font_recycler).setVisibility(View.GONE)
            findViewById<RelativeLayout>(R.id.item_color_text).setVisibility(View.GONE)
            findViewById<RecyclerView>(R.id.fonts_list).setVisibility(View.GONE)
            findViewById<RelativeLayout>(R.id.align_buttons).setVisibility(View.VISIBLE)
            findViewById<RelativeLayout>(R.id.opacity_area).setVisibility(View.GONE)
            findViewById<RelativeLayout>(R.id.text_style).setVisibility(View.GONE)
            findViewById<RelativeLayout>(R.id.shadow_area).setVisibility(View.GONE)
            findViewById<RelativeLayout>(R.id.spacing_area).setVisibility(View.GONE)
            findViewById<RelativeLayout>(R.id.nudge_area).setVisibility(View.GONE)
            findViewById<RelativeLayout>(R.id.size_area).setVisibility(View.GONE)
            findViewById<RelativeLayout>(R.id.rotation_area).setVisibility(View.GONE)
        } else if (view === findViewById<RelativeLayout>(R.id.text_style)) {
            findViewById<RelativeLayout>(R.id.item_font_recycler).setVisibility(View.GONE)
            findViewById<RelativeLayout>(R.id.item_color_text).setVisibility(View.GONE)
            findViewById<RecyclerView>(R.id.fonts_list).setVisibility(View.GONE)
            findViewById<RelativeLayout>(R.id.align_buttons).setVisibility(View.GONE)
            findViewById<RelativeLayout>(R.id.text_style).setVisibility(View.VISIBLE)
            findViewById<RelativeLayout>(R.id.opacity_area).setVisibility(View.GONE)
            findViewById<RelativeLayout>(R.id.shadow_area).setVisibility(View.GONE)
            findViewById<RelativeLayout>(R.id.spacing_area).setVisibility(View.GONE)
            findViewById<RelativeLayout>(R.id.nudge_area).setVisibility(View.GONE)
            findViewById<RelativeLayout>(R.id.size_area).setVisibility(View.GONE)
            findViewById<RelativeLayout>(R.id.rotation_area).setVisibility(View.GONE)
        } else if (view === findViewById<RelativeLayout>(R.id.shadow_area)) {
            findViewById<RelativeLayout>(R.id.item_font_recycler).setVisibility(View.GONE)
            findViewById<RelativeLayout>(R.id.item_color_text).setVisibility(View.GONE)
            findViewById<RecyclerView>(R.id.fonts_list).setVisibility(View.GONE)
            findViewById<RelativeLayout>(R.id.align_buttons).setVisibility(View.GONE)
            findViewById<RelativeLayout>(R.id.text_style).setVisibility(View.GONE)
            findViewById<RelativeLayout>(R.id.opacity_area).setVisibility(View.GONE)
            findViewById<RelativeLayout>(R.id.spacing_area).setVisibility(View.GONE)
            findViewById<RelativeLayout>(R.id.nudge_area).setVisibility(View.GONE)
            findViewById<RelativeLayout>(R.id.shadow_area).setVisibility(View.VISIBLE)
            findViewById<RelativeLayout>(R.id.size_area).setVisibility(View.GONE)
            findViewById<RelativeLayout>(R.id.rotation_area).setVisibility(View.GONE)
        } else if (view === findViewById<RelativeLayout>(R.id.opacity_area)) {
            findViewById<RelativeLayout>(R.id.item_font_recycler).setVisibility(View.GONE)
            findViewById<RelativeLayout>(R.id.item_color_text).setVisibility(View.GONE)
            findViewById<RecyclerView>(R.id.fonts_list).setVisibility(View.GONE)
            findViewById<RelativeLayout>(R.id.align_buttons).setVisibility(View.GONE)
            findViewById<RelativeLayout>(R.id.text_style).setVisibility(View.GONE)
            findViewById<RelativeLayout>(R.id.shadow_area).setVisibility(View.GONE)
            findViewById<RelativeLayout>(R.id.spacing_area).setVisibility(View.GONE)
            findViewById<RelativeLayout>(R.id.nudge_area).setVisibility(View.GONE)
            findViewById<RelativeLayout>(R.id.opacity_area).setVisibility(View.VISIBLE)
            findViewById<RelativeLayout>(R.id.size_area).setVisibility(View.GONE)
            findViewById<RelativeLayout>(R.id.rotation_area).setVisibility(View.GONE)
        }
        else if (view === findViewById<RelativeLayout>(R.id.rotation_area)) {
            findViewById<RelativeLayout>(R.id.item_font_recycler).setVisibility(View.GONE)
            findViewById<RelativeLayout>(R.id.item_color_text).setVisibility(View.GONE)
            findViewById<RecyclerView>(R.id.fonts_list).setVisibility(View.GONE)
            findViewById<RelativeLayout>(R.id.align_buttons).setVisibility(View.GONE)
            findViewById<RelativeLayout>(R.id.text_style).setVisibility(View.GONE)
            findViewById<RelativeLayout>(R.id.shadow_area).setVisibility(View.GONE)
            findViewById<RelativeLayout>(R.id.opacity_area).setVisibility(View.GONE)
            findViewById<RelativeLayout>(R.id.spacing_area).setVisibility(View.GONE)
            findViewById<RelativeLayout>(R.id.nudge_area).setVisibility(View.GONE)
            findViewById<RelativeLayout>(R.id.size_area).setVisibility(View.GONE)
            findViewById<RelativeLayout>(R.id.rotation_area).setVisibility(View.VISIBLE)
        }
        else if (view === findViewById<RelativeLayout>(R.id.spacing_area)) {
            findViewById<RelativeLayout>(R.id.item_font_recycler).setVisibility(View.GONE)
            findViewById<RelativeLayout>(R.id.item_color_text).setVisibility(View.GONE)
            findViewById<RecyclerView>(R.id.fonts_list).setVisibility(View.GONE)
            findViewById<RelativeLayout>(R.id.align_buttons).setVisibility(View.GONE)
            findViewById<RelativeLayout>(R.id.text_style).setVisibility(View.GONE)
            findViewById<RelativeLayout>(R.id.shadow_area).setVisibility(View.GONE)
            findViewById<RelativeLayout>(R.id.opacity_area).setVisibility(View.GONE)
            findViewById<RelativeLayout>(R.id.nudge_area).setVisibility(View.GONE)
            findViewById<RelativeLayout>(R.id.spacing_area).setVisibility(View.VISIBLE)
            findViewById<RelativeLayout>(R.id.size_area).setVisibility(View.GONE)
            findViewById<RelativeLayout>(R.id.rotation_area).setVisibility(View.GONE)
        }
        else if (view === findViewById<RelativeLayout>(R.id.nudge_area)) {
            findViewById<RelativeLayout>(R.id.item_font_recycler).setVisibility(View.GONE)
            findViewById<RelativeLayout>(R.id.item_color_text).setVisibility(View.GONE)
            findViewById<RecyclerView>(R.id.fonts_list).setVisibility(View.GONE)
            findViewById<RelativeLayout>(R.id.align_buttons).setVisibility(View.GONE)
            findViewById<RelativeLayout>(R.id.text_style).setVisibility(View.GONE)
            findViewById<RelativeLayout>(R.id.shadow_area).setVisibility(View.GONE)
            findViewById<RelativeLayout>(R.id.opacity_area).setVisibility(View.GONE)
            findViewById<RelativeLayout>(R.id.spacing_area).setVisibility(View.GONE)
            findViewById<RelativeLayout>(R.id.nudge_area).setVisibility(View.VISIBLE)
            findViewById<RelativeLayout>(R.id.size_area).setVisibility(View.GONE)
            findViewById<RelativeLayout>(R.id.rotation_area).setVisibility(View.GONE)
        }
    }
    /**
     * Any category, even null or an unknown one, puts the screen in edit mode and out of save
     * mode. Unknown values change nothing else.
     */
    override fun ShadowModel(category: String?) {
        isInEditMode = true
        isInSaveMode = false

        when (category) {
            "off" -> {
                // "off" hides all four shadow sub-panels and does not call
                // itemTextSticker.setShadow.
                findViewById<View>(R.id.angles_area).visibility = View.GONE
                findViewById<View>(R.id.blur).visibility = View.GONE
                findViewById<View>(R.id.shadow_color).visibility = View.GONE
                findViewById<View>(R.id.shadow_opacity).visibility = View.GONE

                // Every entry whose editText_id matches the current EditText is reset, so
                // duplicate entries all end up with the same cleared values. currentEditText is
                // dereferenced only inside the loop, so an empty list never touches it. arrayItems
                // must already be initialised.
                for (i in arrayItems.indices) {
                    if (arrayItems[i].editText_id == currentEditText!!.id) {
                        arrayItems[i].shadowAplied = false
                        arrayItems[i].shadowColor = resources.getColor(android.R.color.transparent)
                        arrayItems[i].shadowBlur = 0
                        arrayItems[i].shadowX = 0.0f
                        arrayItems[i].shadowY = 0.0f
                        // The alpha goes back to fully opaque so that the next "angle" starts from
                        // the same defaults.
                        arrayItems[i].shadowAlpha = 255f

                        // A blur radius of 0 makes Android remove the text's shadow layer, so this
                        // call turns the shadow off rather than drawing a transparent one.
                        currentEditText!!.setShadowLayer(
                            arrayItems[i].shadowBlur.toFloat(),
                            arrayItems[i].shadowX,
                            arrayItems[i].shadowY,
                            alpha(arrayItems[i].shadowColor, arrayItems[i].shadowAlpha.roundToInt())
                        )
                    }
                }
            }
            "angle" -> {
                for (i in arrayItems.indices) {
                    if (arrayItems[i].editText_id == currentEditText!!.id) {
                        // An existing shadow is reapplied unchanged, so a user's earlier blur,
                        // offset, colour and alpha survive reopening this tab.
                        if (arrayItems[i].shadowAplied) {
                            currentEditText!!.setShadowLayer(
                                arrayItems[i].shadowBlur.toFloat(),
                                arrayItems[i].shadowX,
                                arrayItems[i].shadowY,
                                alpha(arrayItems[i].shadowColor, arrayItems[i].shadowAlpha.roundToInt())
                            )
                        } else {
                            // First activation uses a black shadow with blur 1, an offset of 0.02
                            // on each axis and alpha 255.
                            arrayItems[i].shadowAplied = true
                            arrayItems[i].shadowColor = resources.getColor(R.color.md_black_1000)
                            arrayItems[i].shadowBlur = 1
                            arrayItems[i].shadowX = 0.02f
                            arrayItems[i].shadowY = 0.02f
                            arrayItems[i].shadowAlpha = 255f

                            currentEditText!!.setShadowLayer(
                                arrayItems[i].shadowBlur.toFloat(),
                                arrayItems[i].shadowX,
                                arrayItems[i].shadowY,
                                alpha(arrayItems[i].shadowColor, arrayItems[i].shadowAlpha.roundToInt())
                            )
                        }
                    }
                }

                findViewById<View>(R.id.angles_area).visibility = View.VISIBLE
                findViewById<View>(R.id.blur).visibility = View.GONE
                findViewById<View>(R.id.shadow_color).visibility = View.GONE
                findViewById<View>(R.id.shadow_opacity).visibility = View.GONE
                // itemTextSticker must be non-null whenever a shadow sub-tool other than "off" is
                // chosen.
                itemTextSticker!!.setShadow(true)
            }
            "blur" -> {
                // "blur", "opacity" and "color" only switch the visible sub-panel and flag the
                // sticker. They do not change arrayItems or call setShadowLayer; only "angle" does
                // that.
                findViewById<View>(R.id.angles_area).visibility = View.GONE
                findViewById<View>(R.id.blur).visibility = View.VISIBLE
                findViewById<View>(R.id.shadow_color).visibility = View.GONE
                findViewById<View>(R.id.shadow_opacity).visibility = View.GONE
                itemTextSticker!!.setShadow(true)
            }
            "opacity" -> {
                findViewById<View>(R.id.angles_area).visibility = View.GONE
                findViewById<View>(R.id.blur).visibility = View.GONE
                findViewById<View>(R.id.shadow_color).visibility = View.GONE
                findViewById<View>(R.id.shadow_opacity).visibility = View.VISIBLE
                itemTextSticker!!.setShadow(true)
            }
            "color" -> {
                findViewById<View>(R.id.angles_area).visibility = View.GONE
                findViewById<View>(R.id.blur).visibility = View.GONE
                findViewById<View>(R.id.shadow_color).visibility = View.VISIBLE
                findViewById<View>(R.id.shadow_opacity).visibility = View.GONE
                itemTextSticker!!.setShadow(true)
            }
        }
    }
}
