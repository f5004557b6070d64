package com.dorlavia.logomaker.activities

import android.graphics.Bitmap
import android.graphics.Paint
import android.graphics.Typeface
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import androidx.core.view.drawToBitmap
import androidx.core.view.get
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorlavia.logomaker.R
import com.dorlavia.logomaker.adapter.BackgroundsBottomViewAdapter
import com.dorlavia.logomaker.adapter.BottomViewAdapter
import com.dorlavia.logomaker.adapter.FontsAdapter
import com.dorlavia.logomaker.adapter.LayersAdapter
import com.dorlavia.logomaker.adapter.ShadowAdapter
import com.dorlavia.logomaker.adapter.TextModelAdapter
import com.dorlavia.logomaker.customClasses.ClipArt
import com.dorlavia.logomaker.customClasses.ClipArtTemplate
import com.dorlavia.logomaker.customClasses.ImageSticker
import com.dorlavia.logomaker.customClasses.LogoCallbacks
import com.dorlavia.logomaker.layersArea.LayerClass
import com.dorlavia.logomaker.layersArea.model.LayerModel
import com.dorlavia.logomaker.utils.MoveViewTouchListener
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

class EditorScreen : CompactActivity(),
    MoveViewTouchListener.EditTextCallBacks,
    BottomViewAdapter.BottomCallbacks,
    TextModelAdapter.TextModelInterface,
    ShadowAdapter.CallbackShadowAdapter,
    FontsAdapter.CallbackTextFontAdapter,
    LayerClass.SendData,
    LayersAdapter.LayersCallbacks,
    ClipArtTemplate.TemplateCallBacks,
    LogoCallbacks {

    private var arraylistLayers: ArrayList<LayerModel>? = null

    private var currentView: View? = null

    var mainBoolean: Boolean = false

    fun setUnderLine() {
        try {
            if (currentView != null && currentView is EditText) {
                val textView = currentView as EditText?
                if (textView!!.paintFlags == 8) {
                    textView.paintFlags = textView.paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
                } else {
                    textView.paintFlags = Paint.UNDERLINE_TEXT_FLAG
                }
            }
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    fun setBoldStyle(isBold: Boolean) {
        if (currentView != null && currentView is EditText) {
            val textView = currentView as EditText?
            textView!!.setTypeface(
                Typeface.create(
                    textView.typeface ?: (if (isBold) Typeface.DEFAULT_BOLD else Typeface.DEFAULT),
                    if (isBold) Typeface.BOLD else Typeface.NORMAL
                )
            )
        }
    }

    /**
     * Despite the parameter name, true applies ITALIC and false applies NORMAL. NORMAL clears both
     * bold and italic.
     */
    fun setItalicStyle(isBold: Boolean) {
        if (currentView != null && currentView is EditText) {
            val textView = currentView as EditText?
            textView!!.setTypeface(
                Typeface.create(
                    textView.typeface ?: (if (isBold) Typeface.DEFAULT_BOLD else Typeface.DEFAULT),
                    if (isBold) Typeface.ITALIC else Typeface.NORMAL
                )
            )
        }
    }

    fun setBoldItalic() {
        if (currentView != null && currentView is EditText) {
            val textView = currentView as EditText?
            textView!!.setTypeface(Typeface.create(textView.typeface, Typeface.BOLD_ITALIC))
        }
    }

    private fun onBackgroundClick() {
        doAsync {
            // Everything runs inside uiThread because it creates an adapter and touches views.
            uiThread {
                backgroundsBottomViewAdapter = BackgroundsBottomViewAdapter(
                    this@EditorScreen, Config.backgroundUrlList, this@EditorScreen
                )
                val layoutManager = LinearLayoutManager(this@EditorScreen, RecyclerView.HORIZONTAL, false)
                findViewById<RecyclerView>(R.id.recycler_bottom_views).layoutManager = layoutManager
                findViewById<RecyclerView>(R.id.recycler_bottom_views).adapter = backgroundsBottomViewAdapter
            }
        }
    }

    // Builds a snapshot bitmap of every layer on the canvas for the layers panel
    internal fun layerClick(mainBoolean: Boolean) {
        updateControls(findViewById<RecyclerView>(R.id.recycler_bottom_views))
        arraylistLayers = ArrayList()
        arraylistLayers!!.clear()
        try {
            // With no children, no layers are built and the panel is not opened, even when
            // mainBoolean is true.
            if (findViewById<RelativeLayout>(R.id.custom_layout)!!.childCount != 0) {
                for (i in 0 until findViewById<RelativeLayout>(R.id.custom_layout)!!.childCount) {
                    // Children that match none of these types are skipped. The index stored in
                    // LayerModel is the child's position in custom_layout, not its position in the
                    // list. For example, children [ClipArt, View, EditText] give layers with
                    // indices 0 and 2.
                    if (findViewById<RelativeLayout>(R.id.custom_layout)!!.getChildAt(i) is ClipArt) {
                        findViewById<RelativeLayout>(R.id.custom_layout)!![i].isDrawingCacheEnabled =
                            true
                        // drawToBitmap throws if the child has not been laid out yet. The catch
                        // below then abandons the whole scan.
                        val bitmapx = findViewById<RelativeLayout>(R.id.custom_layout)[i].drawToBitmap(Bitmap.Config.ARGB_8888)
                        if (bitmapx != null) {
                            arraylistLayers!!.add(
                                LayerModel(
                                    findViewById<RelativeLayout>(R.id.custom_layout)!!.getChildAt(i) as ClipArt,
                                    i,
                                    bitmapx,
                                    (findViewById<RelativeLayout>(R.id.custom_layout)!!.getChildAt(i) as ClipArt).visibility == View.VISIBLE
                                )
                            )
                        }
                    } else {
                        if (findViewById<RelativeLayout>(R.id.custom_layout)!!.getChildAt(i) is ImageSticker) {
                            findViewById<RelativeLayout>(R.id.custom_layout)!![i].isDrawingCacheEnabled =
                                true
                            (findViewById<RelativeLayout>(R.id.custom_layout)!!.getChildAt(i) as ImageSticker).hideAll()
                            val bitmapx =
                                findViewById<RelativeLayout>(R.id.custom_layout)[i].drawToBitmap(Bitmap.Config.ARGB_8888)
                            if (bitmapx != null) {
                                arraylistLayers!!.add(
                                    LayerModel(
                                        findViewById<RelativeLayout>(R.id.custom_layout)!!.getChildAt(i) as ImageSticker,
                                        i,
                                        bitmapx,
                                        (findViewById<RelativeLayout>(R.id.custom_layout)!!.getChildAt(i) as ImageSticker).visibility == View.VISIBLE
                                    )
                                )
                            }
                        } else {
                            if (findViewById<RelativeLayout>(R.id.custom_layout)!!.getChildAt(i) is EditText) {
                                findViewById<RelativeLayout>(R.id.custom_layout)!![i].isDrawingCacheEnabled =
                                    true
                                val bitmapx =
                                    findViewById<RelativeLayout>(R.id.custom_layout)[i].drawToBitmap(Bitmap.Config.ARGB_8888)
                                if (bitmapx != null) {
                                    arraylistLayers!!.add(
                                        LayerModel(
                                            findViewById<RelativeLayout>(R.id.custom_layout)!!.getChildAt(i) as EditText,
                                            i,
                                            bitmapx,
                                            (findViewById<RelativeLayout>(R.id.custom_layout)!!.getChildAt(i) as EditText).visibility == View.VISIBLE
                                        )
                                    )
                                }
                            } else {
                                if (findViewById<RelativeLayout>(R.id.custom_layout)!!.getChildAt(i) is ClipArtTemplate) {
                                    // toolTip runs before drawToBitmap, so whatever it changes is
                                    // captured in the snapshot.
                                    findViewById<RelativeLayout>(R.id.custom_layout)!![i].isDrawingCacheEnabled =
                                        true
                                    (findViewById<RelativeLayout>(R.id.custom_layout)!!.getChildAt(i) as ClipArtTemplate).toolTip(
                                        this,
                                        4
                                    )
                                    val bitmapx =
                                        findViewById<RelativeLayout>(R.id.custom_layout)[i].drawToBitmap(Bitmap.Config.ARGB_8888)
                                    if (bitmapx != null) {
                                        arraylistLayers!!.add(
                                            LayerModel(
                                                findViewById<RelativeLayout>(R.id.custom_layout)!!.getChildAt(i) as ClipArtTemplate,
                                                i,
                                                bitmapx,
                                                (findViewById<RelativeLayout>(R.id.custom_layout)!!.getChildAt(i) as ClipArtTemplate).visibility == View.VISIBLE
                                            )
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
                // The parameter, which shadows the property, decides whether the panel opens.
                // LayerClass still receives the property mainBoolean.
                if (mainBoolean) openFragmentLayers(arraylistLayers!!)
            }
        } catch (ignored: Exception) {
            ignored.printStackTrace()
        }
    }

    private fun openFragmentLayers(arraylistItems: ArrayList<LayerModel>) {
        Log.e("Editorabcdef", arraylistItems.size.toString());
        // The LayerClass instance is not stored, so nothing here keeps a reference to it.
        LayerClass(this, arraylistItems, findViewById<RelativeLayout>(R.id.layers_area), this, mainBoolean)
    }

}
