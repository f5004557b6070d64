package com.dorlavia.logomaker.activities

import android.graphics.Bitmap
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.SeekBar
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorlavia.logomaker.R
import com.dorlavia.logomaker.adapter.BottomViewAdapter
import com.dorlavia.logomaker.adapter.FontsAdapter
import com.dorlavia.logomaker.adapter.LayersAdapter
import com.dorlavia.logomaker.adapter.ShadowAdapter
import com.dorlavia.logomaker.adapter.TextModelAdapter
import com.dorlavia.logomaker.customClasses.CircularRulerView
import com.dorlavia.logomaker.customClasses.ClipArt
import com.dorlavia.logomaker.customClasses.ClipArtTemplate
import com.dorlavia.logomaker.customClasses.LogoCallbacks
import com.dorlavia.logomaker.customClasses.LogoControlsView
import com.dorlavia.logomaker.customClasses.RulerView
import com.dorlavia.logomaker.customClasses.SliderLayoutManager
import com.dorlavia.logomaker.interfaces.DialogCustomListener
import com.dorlavia.logomaker.layersArea.LayerClass
import com.dorlavia.logomaker.model.BottomControlModel
import com.dorlavia.logomaker.model.TextModel
import com.dorlavia.logomaker.undoredomanager.UndoRedoManager
import com.dorlavia.logomaker.utils.DialogUtils
import com.dorlavia.logomaker.utils.MoveViewTouchListener
import com.dorlavia.logomaker.utils.Util
import java.io.ByteArrayOutputStream
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

class EditorScreen : CompactActivity(), MoveViewTouchListener.EditTextCallBacks,
    BottomViewAdapter.BottomCallbacks, TextModelAdapter.TextModelInterface,
    ShadowAdapter.CallbackShadowAdapter, FontsAdapter.CallbackTextFontAdapter,
    LayerClass.SendData, LayersAdapter.LayersCallbacks, ClipArtTemplate.TemplateCallBacks,
    LogoCallbacks {

    lateinit var currentClass: Class<EditorScreen>
    lateinit var undoManager: UndoRedoManager
    private var isInEditMode = false
    private var inLayers = false


    var textAdapter: TextModelAdapter? = null
    private lateinit var mAdapter: LayersAdapter
    private var itemPosition: Int = 0
    private val arrayBottom = ArrayList<BottomControlModel>()
    private var currentView: View? = null
    var isInSaveMode = false
    private var toolTipLayoutText: RelativeLayout? = null
    private var toolTipLayoutShape: RelativeLayout? = null
    private var toolTipLayoutLogo: RelativeLayout? = null

    private var currentClipArtView: ClipArt? = null



    fun delete_view(v: View) {

        DialogUtils.deleteCustomLayoutWithListener(this, null, object : DialogCustomListener {
            override fun onPositive() {

                Log.e("Editoreror", "fail")
                // The undo action is registered before the view is removed, so it keeps a
                // reference to v and the custom_layout lookup it needs to add v back.
                undoManager.registerEvent(currentClass) {

                    addViewForUndoRedo(
                        v,
                        false,
                        (this@EditorScreen.findViewById<RelativeLayout>(R.id.custom_layout)).indexOfChild(v)
                    )

                }

                try {
                    // Only text fields and logo templates are deleted, and nothing is removed
                    // while the screen is in save mode; other view types stay in the layout.
                    if ((v is EditText || v is ClipArtTemplate) && !isInSaveMode) {
                        findViewById<RelativeLayout>(R.id.custom_layout).removeView(v)
                        findViewById<RelativeLayout>(R.id.custom_layout).invalidate()
                        // After removal, the layers list is refreshed before the selection is
                        // cleared, and only then does the screen leave the layers panel.
                        layersMethod(false)
                        resetSelection()
                        backFromLayers()
                    }
                } catch (e: IndexOutOfBoundsException) {
                }

            }

            override fun onNegative() {

            }
        })


    }

    /**
     * Runs only while the layers panel is open; -1 means no layer is selected, both here and in
     * the adapter.
     */
    fun resetSelection() {
        if (inLayers) {
            itemPosition = -1
            highlightTopBarButtons()
            mAdapter.setSelection(-1)
        }
    }


    private fun bottomControlView() {

        val bottomViewsManager: GridLayoutManager
        findViewById<RecyclerView>(R.id.recycler_bottom_views).setHasFixedSize(true)
        // Four columns match the four entries added below, so the bottom bar fits on one row.
        bottomViewsManager = GridLayoutManager(this, 4)
        findViewById<RecyclerView>(R.id.recycler_bottom_views).layoutManager = bottomViewsManager
        val dividerItemDecoration = DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL)
        findViewById<RecyclerView>(R.id.recycler_bottom_views).addItemDecoration(dividerItemDecoration)

        // Cleared first so that calling this again does not duplicate the entries.
        arrayBottom.clear()
        arrayBottom.add(
            BottomControlModel(
                getString(R.string.background),
                getDrawable(R.drawable.ic_background),
                "backgrounds_main",
                false
            )
        )
        arrayBottom.add(
            BottomControlModel(
                resources.getString(R.string.add_text),
                resources.getDrawable(R.drawable.ic_add_text),
                "text",
                false
            )
        )
        arrayBottom.add(
            BottomControlModel(
                resources.getString(R.string.shapes),
                resources.getDrawable(R.drawable.ic_shapes),
                "shapes_main",
                false
            )
        )
        arrayBottom.add(
            BottomControlModel(
                resources.getString(R.string.icons),
                resources.getDrawable(R.drawable.ic_icon),
                "icons_main",
                false
            )
        )

        textBottomViewAdapter = BottomViewAdapter(this, arrayBottom, this)
        findViewById<RecyclerView>(R.id.recycler_bottom_views).adapter = textBottomViewAdapter
        // Hidden until an item is being edited; a tap leaves edit mode, deselects text, sticker
        // and logo, shows the bottom bar again and hides the layers.
        findViewById<ImageView>(R.id.done_all).visibility = View.GONE
        findViewById<ImageView>(R.id.done_all).setOnClickListener {
            isInEditMode = false
            updateControlsColorPicker()
            disableSticker()
            disableEditText()
            disableLogo()
            updateControls(findViewById<RecyclerView>(R.id.recycler_bottom_views))
            hideLayers(false)
        }




        //         Text Tools Menu
        findViewById<RecyclerView>(R.id.recycler_text_layout).setHasFixedSize(true)


        val textModelList = ArrayList<TextModel>()
        textModelList.add(
            TextModel(
                resources.getString(R.string.font),
                resources.getDrawable(R.drawable.ic_font_family_selector),
                "font",
                false
            )
        )
        textModelList.add(
            TextModel(
                resources.getString(R.string.size),
                resources.getDrawable(R.drawable.ic_size_selector),
                "size",
                false
            )
        )
        textModelList.add(
            TextModel(
                resources.getString(R.string.color),
                resources.getDrawable(R.drawable.color_selector),
                "color",
                false
            )
        )

        textModelList.add(
            TextModel(
                resources.getString(R.string.text_style),
                resources.getDrawable(R.drawable.ic_text_style_selector),
                "text_style",
                false
            )
        )
        textModelList.add(
            TextModel(
                resources.getString(R.string.shadow),
                resources.getDrawable(R.drawable.ic_shadow_selector),
                "shadow",
                false
            )
        )
        textModelList.add(
            TextModel(
                resources.getString(R.string.opacity),
                resources.getDrawable(R.drawable.ic_opacity_selector),
                "opacity",
                false
            )
        )
        textModelList.add(
            TextModel(
                resources.getString(R.string.rotation),
                resources.getDrawable(R.drawable.ic_rotate_selector),
                "rotation",
                false
            )
        )
        textModelList.add(
            TextModel(
                resources.getString(R.string.spacing),
                resources.getDrawable(R.drawable.ic_spacing_selector),
                "spacing",
                false
            )
        )

        textAdapter = TextModelAdapter(this, textModelList, this, findViewById<RecyclerView>(R.id.recycler_text_layout))
        findViewById<RecyclerView>(R.id.recycler_text_layout).setLayoutManager(
            SliderLayoutManager(this).apply {
                setCallback(object : SliderLayoutManager.OnItemSelectedListener {
                    // Selecting a slider item highlights it and opens the text tool named by that
                    // item's category, such as "font" or "size".
                    override fun onItemSelected(layoutPosition: Int) {

                        textAdapter!!.setSelection(layoutPosition)
                        textAdapter!!.notifyDataSetChanged()
                        textModels(textModelList[layoutPosition].category)
                    }
                })
            }
        )
        // Side padding lets the first and last items reach the screen centre. For example, a 1080
        // px screen and a 200 px item give 540 - 100 = 440 px on each side.
        val padding: Int = Util.getScreenWidth(this) / 2 - (textAdapter!!.width / 2).toInt()
        findViewById<RecyclerView>(R.id.recycler_text_layout).setPadding(padding, 0, padding, 0)

        findViewById<RecyclerView>(R.id.recycler_text_layout).adapter = textAdapter

    }

    /**
     * Loads the selected template's current state into the logo controls. The ruler gets its saved
     * percent, the circular ruler gets its rotation truncated to whole degrees, and the opacity
     * bar gets the image alpha (0..255).
     */
    override fun showLogoControls() {

        updateControls(findViewById<LogoControlsView>(R.id.logoControlsView))
        // Both control lists are rebound so their rows match the newly selected item.
        findViewById<LogoControlsView>(R.id.logoControlsView)
            .findViewById<RecyclerView>(R.id.bottomControlsLogo).adapter?.notifyDataSetChanged()
        findViewById<LogoControlsView>(R.id.logoControlsView)
            .findViewById<RecyclerView>(R.id.overlay_recycler).adapter?.notifyDataSetChanged()
        if (currentView != null) {
            hideToolTips()
            disableLogo()

            if (currentView is ClipArtTemplate) {
                findViewById<LogoControlsView>(R.id.logoControlsView)
                    .findViewById<RecyclerView>(R.id.bottomControlsLogo).smoothScrollToPosition(0)

                findViewById<LogoControlsView>(R.id.logoControlsView).findViewById<RulerView>(R.id.logoRulerView)
                    .setProgress((currentView as ClipArtTemplate).previousPercent)
                findViewById<LogoControlsView>(R.id.logoControlsView)
                    .findViewById<CircularRulerView>(R.id.logoCircularRulerView).setProgress(
                        (currentView as ClipArtTemplate).rotation.toInt()
                    )
                findViewById<LogoControlsView>(R.id.logoControlsView)
                    .findViewById<SeekBar>(R.id.seekBar_opacity)?.progress =
                    (currentView as ClipArtTemplate).image.imageAlpha
                (currentView as ClipArtTemplate).visiball()

            }
        }
    }

    /**
     * The visibility change is posted through a background task back to the main thread. The view
     * therefore becomes visible after this call returns, not at once.
     */
    fun updateControls(newControlsView: View) {
        doAsync {
            uiThread {
                newControlsView.visibility = View.VISIBLE
            }
        }
    }

    private fun checkUndoRedoManager() {

        // Undo and redo are each enabled only while their stack has entries. The reset button is
        // only ever enabled here and is never disabled here.
        if (undoManager.undoStack.size == 0) {
            toggleEnableDisable(false, undoImageButton)
        } else {
            toggleEnableDisable(true, undoImageButton)
            toggleEnableDisable(true, resetEveyThing)
        }

        if (undoManager.redoStack.size == 0) {
            toggleEnableDisable(false, findViewById<ImageView>(R.id.redoButton))
        } else {
            toggleEnableDisable(true, findViewById<ImageView>(R.id.redoButton))
            toggleEnableDisable(true, resetEveyThing)
        }
    }

    /**
     * Only ClipArt and ClipArtTemplate views are handled; any other current view is left
     * unchanged. A NullPointerException is logged, not rethrown.
     */
    fun disableLogo() {
        try {
            if (currentView != null) {
                if (currentView is ClipArt) {
                    currentClipArtView = currentView as ClipArt
                    currentClipArtView?.disableallOthers()
                }
                if (currentView is ClipArtTemplate) {
                    currentClipArtTempaletView = currentView as ClipArtTemplate
                    currentClipArtTempaletView.disableallOthers()
                }
            }
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
    }

    /**
     * Same as disableLogo, but calls disableAll instead of disableallOthers.
     */
    fun disableAllLogo() {
        try {
            if (currentView != null) {
                if (currentView is ClipArt) {
                    currentClipArtView = currentView as ClipArt
                    currentClipArtView?.disableAll()
                }
                if (currentView is ClipArtTemplate) {
                    currentClipArtTempaletView = currentView as ClipArtTemplate
                    currentClipArtTempaletView.disableAll()
                }
            }
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
    }

    /**
     * INVISIBLE hides the tooltips but keeps their space in the layout, so surrounding views do
     * not shift.
     */
    fun hideToolTips() {
        if (toolTipLayoutText != null) toolTipLayoutText?.visibility = View.INVISIBLE
        if (toolTipLayoutShape != null) toolTipLayoutShape?.visibility = View.INVISIBLE
        if (toolTipLayoutLogo != null) toolTipLayoutLogo?.visibility = View.INVISIBLE
        if (toolTipLayoutShape != null) toolTipLayoutShape?.visibility = View.INVISIBLE

    }


    /**
     * Position 0 is the "none" overlay. It restores the template's own bitmap with its colour
     * filter cleared, and any other position does nothing here.
     */
    fun overlayOnItemTemplates(position: Int) {
        if (position == 0) {
            if (currentView is ClipArtTemplate) {
                val overlaybp1: Bitmap
                overlaybp1 = (currentView as ClipArtTemplate).imageBitmap
                currentClipArtTempaletView = currentView as ClipArtTemplate
                val overlaybp = (currentView as ClipArtTemplate).imageBitmap
                Log.e("Editoroverlay", "none" + overlaybp.width)
                val baos: ByteArrayOutputStream = ByteArrayOutputStream()
                overlaybp.compress(Bitmap.CompressFormat.PNG, 100, baos)
                // The image is cleared before the same bitmap is set again, so the ImageView
                // receives it as a new image.
                currentClipArtTempaletView.image.setImageBitmap(null)
                currentClipArtTempaletView.image.colorFilter = null
                currentClipArtTempaletView.image.setImageBitmap(overlaybp)
            }
        }
    }

    /**
     * Layers are hidden first. Logo controls open only when the current view is a template, so no
     * controls appear for plain clip art.
     */
    private fun editLogo() {
        hideLayers(false)
        if (currentView != null) {
            if (currentView is ClipArtTemplate) {
                showLogoControls()
            }
        }
    }


}
