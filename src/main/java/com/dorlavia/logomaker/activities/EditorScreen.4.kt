package com.dorlavia.logomaker.activities

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.dorlavia.logomaker.DownloadLogoDialogFragment
import com.dorlavia.logomaker.R
import com.dorlavia.logomaker.adapter.BottomViewAdapter
import com.dorlavia.logomaker.adapter.FontsAdapter
import com.dorlavia.logomaker.adapter.LayersAdapter
import com.dorlavia.logomaker.adapter.ShadowAdapter
import com.dorlavia.logomaker.adapter.TextModelAdapter
import com.dorlavia.logomaker.customClasses.ClipArtTemplate
import com.dorlavia.logomaker.customClasses.LogoCallbacks
import com.dorlavia.logomaker.customClasses.Sticker
import com.dorlavia.logomaker.layersArea.LayerClass
import com.dorlavia.logomaker.layersArea.model.LayerModel
import com.dorlavia.logomaker.model.CatName
import com.dorlavia.logomaker.utils.Constants
import com.dorlavia.logomaker.utils.MoveViewTouchListener
import com.dorlavia.logomaker.utils.Util
import com.dorlavia.logomaker.utils.Utility
import com.dorlavia.logomaker.utils.resizeViewTo4KAndExportAsBitmap
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import java.util.ArrayList
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import org.jetbrains.anko.doAsync

/**
 * Editor screen that handles callbacks from the canvas touch listener, the bottom, text, shadow,
 * font and layer adapters, the layer panel and clip-art templates.
 */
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

    private lateinit var currentEditText: EditText
    private lateinit var currentView: View
    private var inLayers = false
    private var isInEditMode = false
    private var isInSaveMode = false
    private var mLastClickTime: Long = 0
    var lastSelectedTextCategory: String = ""
    private val arrayList: ArrayList<CatName> = ArrayList()
    private val workerThread: ExecutorService = Executors.newSingleThreadExecutor()
    private val workerHandler = Handler(Looper.getMainLooper())

    /**
     * Disables export and shows progress, renders the aspect-ratio layout to a bitmap on the
     * single worker thread, then opens the download dialog on the main thread.
     */
    private fun proceedToDownloadLogo() {
        findViewById<ImageView>(R.id.export).isEnabled = false
        findViewById<ImageView>(R.id.export).isClickable = false

        findViewById<ProgressBar>(R.id.progress).visibility = View.VISIBLE

        // Ignore repeated taps within one second
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
            return
        }
        // The stamp is set only for accepted taps. After a tap at 1000 ms, a tap at 1500 ms is
        // ignored and one at 2100 ms passes.
        mLastClickTime = SystemClock.elapsedRealtime()

        Utility.LogEvent(this, "Templates_save_btn", "Templates_Save")

        // Selections, tooltips and the keyboard are cleared before capture so they are not drawn
        // into the exported bitmap.
        disableEditText()
        disableLogo()
        disableSticker()
        hideKeyboard()
        hideToolTips()
        isInEditMode = false
        isInSaveMode = true
        // Both the colour and the resource are cleared so the layout itself draws no background in
        // the export.
        findViewById<RelativeLayout>(R.id.aspect_ratio_layout).setBackgroundColor(Color.TRANSPARENT)
        findViewById<RelativeLayout>(R.id.aspect_ratio_layout).setBackgroundResource(0)

        // This field lives in the companion object, so every EditorScreen instance shares it and
        // it outlives this activity.
        aspectRatioLayout = findViewById(R.id.aspect_ratio_layout)

        // Render the logo off the main thread, then show the download dialog on the main thread
        workerThread.execute {
            try {
                // Purchase state is read on the worker and captured for the dialog built later on
                // the main thread.
                val isPurchasedOrSubscribe = Util.isPurchasedOrSubscribe(this)
                var bitmap: Bitmap? =
                    resizeViewTo4KAndExportAsBitmap(findViewById<RelativeLayout>(R.id.aspect_ratio_layout))

                aspectRatioLayout = findViewById(R.id.aspect_ratio_layout)

                // postValue is used because this runs off the main thread. The bitmap is posted
                // before the dialog is shown.
                sharedViewModel.downloadDialogBitmap.postValue(bitmap)

                // Observing LiveData and showing a fragment must happen on the main looper.
                workerHandler.post {
                    sharedViewModel.dismissDownloadDialog.observe(
                        this,
                        Observer { t ->
                            if (editTextPosition.size - 1 >= editText_position) {
                                moveView.isMainTouch = true
                                moveView.deleteAndSetChangesById(
                                    currentEditText,
                                    editText_position,
                                    editTextPosition[editText_position].editTextX,
                                    editTextPosition[editText_position].editTextY
                                )
                            }
                            Constants.IS_IMAGE_EXTRACT = true
                        }
                    )
                    try {
                        findViewById<ImageView>(R.id.export).isEnabled = true
                        findViewById<ImageView>(R.id.export).isClickable = true
                        findViewById<ProgressBar>(R.id.progress).visibility = View.GONE
                        val dialogFragment = DownloadLogoDialogFragment.newInstance(
                            isPurchasedOrSubscribe
                        )
                        // show() throws IllegalStateException once the activity state is saved.
                        // That exception is caught here.
                        dialogFragment.show(mFragmentManager, "Editor")
                        dialogFragment.isCancelable = false
                    } catch (e: IllegalStateException) {
                        e.printStackTrace();
                    }
                }
            } catch (e: Exception) {
                // Any failure during capture or posting is printed and otherwise dropped.
                e.printStackTrace()
            }
        }
    }

    /**
     * Rebuilds custom_layout in list order. All children are removed first, so child i is list
     * entry i. A null list leaves the layout as it was.
     */
    override fun arrayList(arraylist: ArrayList<LayerModel>?, close: String?) {
        if (arraylist != null) {
            findViewById<RelativeLayout>(R.id.custom_layout).removeAllViews()
            for (i in arraylist.indices) {
                findViewById<RelativeLayout>(R.id.custom_layout).addView(arraylist[i].view)

                if (arraylist[i].visible) {
                    // INVISIBLE keeps a hidden layer in the layout while not drawing it.
                    findViewById<RelativeLayout>(R.id.custom_layout).getChildAt(i).visibility = View.VISIBLE
                } else {
                    findViewById<RelativeLayout>(R.id.custom_layout).getChildAt(i).visibility = View.INVISIBLE
                }
            }
        }
        Log.e("EditorTAG", "arrayList: " + arraylist)
    }

    /**
     * childIndex must be a valid child index. getChildAt returns null out of range, and reading
     * visibility would then throw. Hidden children and children other than clip art or EditText
     * are not selected.
     */
    fun highLightViewFromLayers(childIndex: Int) {
        findViewById<ImageView>(R.id.item_eye).alpha=1.0f
        findViewById<ImageView>(R.id.item_delete).alpha=1.0f
        Log.e("EditorUndoRedo", "deleteChildFromLayout")

        val childAt = findViewById<RelativeLayout>(R.id.custom_layout).getChildAt(childIndex)
        if (childAt.visibility == View.VISIBLE) {

            if (childAt is ClipArtTemplate) {

                disableLogo()
                childAt.disableAll()
                disableEditText()
                hideToolTips()
                disableSticker()
                currentView = childAt
                currentClipArtTempaletView = childAt
                currentClipArtTempaletView.visiball()
                toolTipLogo()
                currentClipArtTempaletView.toolTip(this, 8)

            } else if (childAt is EditText) {

                disableLogo()
                disableEditText()
                currentView = childAt
                currentEditText = childAt
                hideToolTips()

                toolTipText()

                childAt.setBackgroundResource(R.drawable.border)
            }

        }
    }

    /**
     * If a background, shapes or icon panel is open, back returns to editing. Otherwise a bottom
     * sheet offers continue, exit or save as draft.
     */
    override fun onBackPressed() {
        if (findViewById<ConstraintLayout>(R.id.background_main_container).visibility == View.VISIBLE ||
            findViewById<ConstraintLayout>(R.id.shapes_main_container).visibility == View.VISIBLE ||
            findViewById<ConstraintLayout>(R.id.icon_main_container).visibility == View.VISIBLE
        ) {
            isInSaveMode = false
            isInEditMode = false
            enableEditText()
            toolTipLogo()
            toolTipText()
            updateControls(null)
        } else {

            val bottomSheetDialog =
                BottomSheetDialog(this@EditorScreen, R.style.BottomSheetDialog)
            val sheetView: View =
                LayoutInflater.from(this@EditorScreen).inflate(R.layout.dialog_exit, null)

            bottomSheetDialog.setContentView(sheetView)
            bottomSheetDialog.show()
            val saveDraft: MaterialButton = sheetView.findViewById(R.id.save_draft)
            val continueBtn: MaterialButton = sheetView.findViewById(R.id.continueBtn)
            val exitBtn: MaterialButton = sheetView.findViewById(R.id.exitBtn)
            continueBtn.setOnClickListener {
                bottomSheetDialog.dismiss()
            }
            exitBtn.setOnClickListener {
                bottomSheetDialog.dismiss()
                super.onBackPressed()
                updateControls(null)
                textModels(lastSelectedTextCategory)
                findViewById<RecyclerView>(R.id.recycler_text_layout).scrollToPosition(0)
                val intent = Intent()
                // Both exit and save-draft return RESULT_OK with "isShow" set to true.
                intent.putExtra("isShow", true)
                setResult(RESULT_OK, intent)
                finish()
                overridePendingTransition(R.anim.in_from_top, R.anim.out_from_bottom)
            }
            saveDraft.setOnClickListener {
                bottomSheetDialog.dismiss()
                Toast.makeText(
                    this@EditorScreen,
                    resources.getString(R.string.save_to_drafts),
                    Toast.LENGTH_SHORT
                ).show()
                // The design is stored as a draft with status "InComplete" before the activity
                // finishes.
                callDraftArea(
                    false,
                    "InComplete"
                )

                val intent = Intent()
                intent.putExtra("isShow", true)
                setResult(RESULT_OK, intent)
                finish()
                overridePendingTransition(R.anim.in_from_top, R.anim.out_from_bottom)
            }
        }
    }


    /**
     * true shows the layer panel over the top navigation. false restores the navigation and clears
     * inLayers. inLayers is set in openLayers, not here.
     */
    fun hideLayers(visibility: Boolean) {
        if (visibility) {
            findViewById<LinearLayout>(R.id.top_navigation_layout).visibility = View.GONE
            findViewById<FrameLayout>(R.id.layers_layout).visibility = View.VISIBLE
            findViewById<FrameLayout>(R.id.layers_recyclerView).visibility = View.VISIBLE
        } else {
            inLayers = false
            findViewById<LinearLayout>(R.id.top_navigation_layout).visibility = View.VISIBLE
            findViewById<FrameLayout>(R.id.layers_layout).visibility = View.GONE
            findViewById<FrameLayout>(R.id.layers_recyclerView).visibility = View.GONE
        }
    }

    /**
     * Marks the layer panel open and wires its done button, which rebuilds arraylist from
     * custom_layout on a background thread.
     */
    private fun openLayers() {
        inLayers = true
        Log.e("Editorlayers", findViewById<RelativeLayout>(R.id.custom_layout).childCount.toString())
        findViewById<View>(R.id.layers_view).findViewById<ImageView>(R.id.done_layers).setOnClickListener(View.OnClickListener {

            doAsync {
                arraylist.clear()
                val customLayout = findViewById<RelativeLayout>(R.id.custom_layout)
                if (customLayout.childCount > 0) {
                    // Only EditText, Sticker and ClipArtTemplate children become layers. Any other
                    // child is skipped.
                    for (i in 0 until customLayout.childCount) {
                        val mLayerModel = LayerModel()
                        if (customLayout.getChildAt(i) is EditText) {

                            val editText = customLayout.getChildAt(i) as EditText
                            mLayerModel.textLayerName = editText.text.toString()
                            animationAlphaZero(customLayout.getChildAt(i))


                            val alpha = customLayout.getChildAt(i).alpha
                            var visibleBoolean = false
                            visibleBoolean = if (alpha >= 100) {
                                true
                            } else {
                                false
                            }
                            mLayerModel.visible = visibleBoolean
                            mLayerModel.view = editText

                            arraylist.add(mLayerModel)
                        }
                        if (customLayout.getChildAt(i) is Sticker) {

                            // Names use the child index plus one, so the third child becomes
                            // "Sticker(3)".
                            mLayerModel.textLayerName = "Sticker(${i + 1})"
                            animationAlphaZero(customLayout.getChildAt(i))


                            val alpha = customLayout.getChildAt(i).alpha
                            var visibleBoolean = false
                            visibleBoolean = if (alpha >= 100) {
                                true
                            } else {
                                false
                            }
                            mLayerModel.visible = visibleBoolean
                            mLayerModel.view = customLayout.getChildAt(i)

                            arraylist.add(mLayerModel)
                        }
                        if (customLayout.getChildAt(i) is ClipArtTemplate) {

                            mLayerModel.textLayerName = "ClipArt(${i + 1})"
                            mLayerModel.view = customLayout.getChildAt(i)
                            animationAlphaZero(customLayout.getChildAt(i))


                            val alpha = customLayout.getChildAt(i).alpha
                            var visibleBoolean = false
                            visibleBoolean = if (alpha >= 100) {
                                true
                            } else {
                                false
                            }
                            mLayerModel.visible = visibleBoolean
                            mLayerModel.view = customLayout.getChildAt(i)
                            arraylist.add(mLayerModel)
                        }
                    }
                }
                // The adapter is refreshed only after the whole list has been rebuilt.
                layersAdapter.notifyDataSetChanged()
            }
        })
        // Swallow clicks so they don't reach the views behind the layers panel
        findViewById<FrameLayout>(R.id.layers_layout).setOnClickListener {
        }
        layersMethod(false)
    }

    companion object {
        private lateinit var aspectRatioLayout: RelativeLayout
    }
}
