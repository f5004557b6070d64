/*
 * Handles a selection in the shadow slider. The listener marks the chosen position in the adapter
 * and passes that ShadowModel's category to EditorScreen.ShadowModel. It then refreshes the list.
 * When the current view is an EditText and position 0 is picked, it resets that text's entries in
 * EditorScreen.arrayItems and sends the reset values to changeTextShadow.
 */
package com.dorlavia.logomaker.activities

import android.widget.EditText
import com.dorlavia.logomaker.adapter.ShadowAdapter
import com.dorlavia.logomaker.customClasses.SliderLayoutManager
import com.dorlavia.logomaker.model.ShadowModel
import com.dorlavia.logomaker.model.ShadowPropertiesClass
import com.dorlavia.logomaker.utils.alpha
import kotlin.math.roundToInt

class ShadowItemSelectedListener internal constructor(
    private val array : ArrayList<ShadowModel>,
    private val shadowAdapter : ShadowAdapter,
    private val editorScreen: EditorScreen
) : SliderLayoutManager.OnItemSelectedListener {
    override fun onItemSelected(layoutPosition: Int) {
        // An empty list or position -1 is ignored, so no element is read for them; other positions
        // are not range-checked.
        if (array.size > 0 && layoutPosition != -1) {
            shadowAdapter.position = layoutPosition
            shadowAdapter.selection(layoutPosition)
            editorScreen.ShadowModel(array[layoutPosition].category)
            shadowAdapter.notifyDataSetChanged()
            // Reading the shadow entries needs an EditText, because entries are matched by the
            // view's id.
            if (editorScreen.currentView != null && editorScreen.currentView is EditText) {
                val editText = editorScreen.currentView as EditText?
                if (layoutPosition == 0) {
                    shadowAdapter.position = layoutPosition
                    shadowAdapter.selection(layoutPosition)
                    shadowAdapter.notifyDataSetChanged()
                    // Selecting the first entry clears the shadow of the current text
                    for (i in 0 until editorScreen.arrayItems.size) {
                        // Every arrayItems entry is cast to ShadowPropertiesClass, and anything of
                        // another type throws ClassCastException. Each entry whose editText_id
                        // matches is reset, so duplicate ids are all cleared.
                        if ((editorScreen.arrayItems[i] as ShadowPropertiesClass).editText_id == editText!!.id) {
                            (editorScreen.arrayItems[i] as ShadowPropertiesClass).shadowAplied = false
                            (editorScreen.arrayItems[i] as ShadowPropertiesClass).shadowColor = editorScreen.resources.getColor(
                                android.R.color.transparent
                            )
                            (editorScreen.arrayItems[i] as ShadowPropertiesClass).shadowAlpha = 255f
                            (editorScreen.arrayItems[i] as ShadowPropertiesClass).shadowBlur = 0
                            (editorScreen.arrayItems[i] as ShadowPropertiesClass).shadowX = 0f
                            (editorScreen.arrayItems[i] as ShadowPropertiesClass).shadowY = 0f
                            // The shadow is applied to currentEditText, which is not checked to be
                            // the same view whose id was matched above.
                            if (editorScreen.currentEditText != null) {
                                // With the reset values this passes blur 0, offsets 0 and the
                                // transparent colour put through alpha with round(255f) = 255.
                                editorScreen.changeTextShadow(
                                    (editorScreen.arrayItems[i] as ShadowPropertiesClass).shadowBlur.toFloat(),
                                    (editorScreen.arrayItems[i] as ShadowPropertiesClass).shadowX,
                                    (editorScreen.arrayItems[i] as ShadowPropertiesClass).shadowY,
                                    (editorScreen.arrayItems[i] as ShadowPropertiesClass).shadowColor.alpha(
                                        (editorScreen.arrayItems[i] as ShadowPropertiesClass).shadowAlpha.roundToInt()
                                    ),
                                    editorScreen.currentEditText!!
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
