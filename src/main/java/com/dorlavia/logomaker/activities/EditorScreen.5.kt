package com.dorlavia.logomaker.activities

import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorlavia.logomaker.R
import com.dorlavia.logomaker.adapter.BottomViewAdapter
import com.dorlavia.logomaker.adapter.FontsAdapter
import com.dorlavia.logomaker.adapter.LayersAdapter
import com.dorlavia.logomaker.adapter.ShadowAdapter
import com.dorlavia.logomaker.adapter.TextModelAdapter
import com.dorlavia.logomaker.customClasses.ClipArt
import com.dorlavia.logomaker.customClasses.ClipArtTemplate
import com.dorlavia.logomaker.customClasses.ImageSticker
import com.dorlavia.logomaker.customClasses.LogoCallbacks
import com.dorlavia.logomaker.customClasses.getBitmap
import com.dorlavia.logomaker.layersArea.LayerClass
import com.dorlavia.logomaker.model.LayerModelNew
import com.dorlavia.logomaker.undoredomanager.UndoRedoManager
import com.dorlavia.logomaker.utils.MoveViewTouchListener
import com.dorlavia.logomaker.utils.Util
import com.google.gson.Gson

class EditorScreen : CompactActivity(), MoveViewTouchListener.EditTextCallBacks,
    BottomViewAdapter.BottomCallbacks, TextModelAdapter.TextModelInterface, ShadowAdapter.CallbackShadowAdapter,
    FontsAdapter.CallbackTextFontAdapter, LayerClass.SendData, LayersAdapter.LayersCallbacks,
    ClipArtTemplate.TemplateCallBacks, LogoCallbacks {

    // Layers
    var inLayers: Boolean = false
    var layersFirstRun = false
    private val editingViewsArrayList = ArrayList<View>()
    private lateinit var mAdapter: LayersAdapter
    private var layerModelArray = ArrayList<LayerModelNew>()
    private var allViewsArray = ArrayList<View>()
    var itemPosition: Int = 0

    var isInEditMode = false
    private val newOrder = ArrayList<Int>()
    private val oldOrderChosen: MutableList<Int> = ArrayList()
    private val oldOrderChosenInActivity: MutableList<Int> = ArrayList()
    private var newOrderChosenAdapter: MutableList<Int> = ArrayList()
    private var currentEditText: EditText? = null
    private var currentView: View? = null
    private var imageSticker: ClipArtTemplate? = null
    private var currentClipArtView: ClipArt? = null
    private var currentClass: Class<EditorScreen>? = null
    private lateinit var undoManager: UndoRedoManager


    fun layersMethod(visible: Boolean) {
        try {
            val layersBtn = findViewById<ImageView>(R.id.item_eye)
            layersBtn.isSelected = true
            editingViewsArrayList.clear()
            newOrder.clear()
            oldOrderChosen.clear()
            oldOrderChosenInActivity.clear()
            allViewsArray.clear()
            layerModelArray.clear()
            try {
                val container = findViewById<RelativeLayout>(R.id.custom_layout)
                val layersContainerViewsSize = container.childCount

                var k = 0
                // The loop runs up to and including childCount, so both lists get one more entry
                // than there are children. The extra view entry is whatever getChildAt returns for
                // an out-of-range index (null), and it matches none of the type checks below.
                while (k >= 0) {
                    allViewsArray.add(k, container.getChildAt(k))
                    newOrder.add(k, k)
                    if (k == layersContainerViewsSize)
                        break
                    k++
                }
            } catch (e: Exception) {
            }
            oldOrderChosen.clear()
            oldOrderChosenInActivity.clear()
            try {


                // Only ClipArtTemplate, ImageSticker and EditText children get a layer row.
                // layerModelArray, editingViewsArrayList and oldOrderChosen stay parallel by row,
                // and oldOrderChosen[row] holds that row's child index in custom_layout.
                for (j in allViewsArray.indices) {
                    if (allViewsArray[j] is ClipArtTemplate) {
                        val imgView = ImageView(applicationContext)
                        val view = allViewsArray[j] as ClipArtTemplate
                        view.imageView.drawable
                        // Without a stored bitmap, the preview is drawn from the whole template
                        // view.
                        if (view.getImageBitmapNew() == null) {
                            val layoutView = view as ViewGroup
                            val bitmapImg = Util.getBitmapFromView(layoutView)
                            Log.e("EditorimgNull", "null")
                            imgView.setImageBitmap(bitmapImg!!)
                        } else {
                            Log.e("EditorimgNull", "not null")
                            imgView.setImageBitmap(view.getImageBitmapNew())
                        }
                        imgView.scaleType = ImageView.ScaleType.CENTER_INSIDE
                        if (view.visibility == View.VISIBLE) {
                            val lmn = LayerModelNew(true)
                            layerModelArray.add(lmn)
                        } else {
                            val lmn = LayerModelNew(false)
                            layerModelArray.add(lmn)
                        }
                        editingViewsArrayList.add(imgView)
                        oldOrderChosen.add(j)
                        oldOrderChosenInActivity.add(j)
                        Log.e("EditorclipArt", "" + j)
                    } else if (allViewsArray[j] is ImageSticker) {
                        val imgView = ImageView(applicationContext)
                        val view = allViewsArray[j] as ImageSticker
                        imgView.setImageBitmap(getBitmap(view))
                        imgView.scaleType = ImageView.ScaleType.CENTER_INSIDE
                        if (view.visibility == View.VISIBLE) {
                            val lmn = LayerModelNew(true)
                            layerModelArray.add(lmn)
                        } else {
                            val lmn = LayerModelNew(false)
                            layerModelArray.add(lmn)
                        }
                        editingViewsArrayList.add(imgView)
                        oldOrderChosen.add(j)
                        oldOrderChosenInActivity.add(j)
                        Log.e("EditorClipArtBezier", "" + j)
                    } else if (allViewsArray[j] is EditText) {
                        Log.e("Editorlayers", "editText")
                        val editText = TextView(applicationContext)
                        val view = allViewsArray[j] as EditText
                        val text = view.text
                        // An empty field previews its hint in the hint colour, so the row is not
                        // blank.
                        if (text.length == 0) {
                            editText.text = view.getHint()
                            editText.setTextColor(view.getCurrentHintTextColor())
                            editText.setTypeface(view.getTypeface())
                            editText.setShadowLayer(view.shadowRadius, view.shadowDx, view.shadowDy, view.getShadowColor())
                        } else {
                            editText.text = view.text
                            editText.setTextColor(view.getTextColors())
                            editText.setTypeface(view.typeface)
                            editText.setShadowLayer(view.shadowRadius, view.shadowDx, view.shadowDy, view.getShadowColor())
                        }
                        // Previews use a fixed 14sp size whatever the child's own size is.
                        editText.setTextSize(14f)
                        if (view.visibility == View.VISIBLE) {
                            val lmn = LayerModelNew(true)
                            layerModelArray.add(lmn)
                        } else {
                            val lmn = LayerModelNew(false)
                            layerModelArray.add(lmn)
                        }
                        editingViewsArrayList.add(editText)
                        oldOrderChosen.add(j)
                        oldOrderChosenInActivity.add(j)
                        Log.e("EditoreditText", "" + j)
                    }

                }
            } catch (e: Exception) {
            }
            Log.e("Editorlayers", "viewArraySize" + allViewsArray.size)
            Log.e("Editorlayers", "layerModelArray" + layerModelArray.size)
            Log.e("EditorerrorN", "--- value = " + Gson().toJson(layerModelArray).toString())
            // The adapter is built once and keeps references to these list objects. Later runs
            // only clear and refill the same lists and then notify. Reassigning any of them would
            // leave the adapter showing stale data.
            if (!layersFirstRun) {
                Log.e("Editorlayers", "" + editingViewsArrayList.size)
                layersFirstRun = true
                Log.e("Editorlayers", "viewArrayListSize" + editingViewsArrayList.size)
                mAdapter = LayersAdapter(layerModelArray, editingViewsArrayList, this, editingViewsArrayList.size, oldOrderChosen)
                mAdapter.callback(this)
                // The cache size equals the row count, so every row's view stays cached.
                findViewById<RecyclerView>(R.id.recyclerViewLayers).setItemViewCacheSize(editingViewsArrayList.size)
                findViewById<RecyclerView>(R.id.recyclerViewLayers).setAdapter(mAdapter)
                mAdapter.notifyDataSetChanged()
                checkLayNoDataSize()
            } else {
                Log.e("Editorlayers", "viewArrayListSize" + editingViewsArrayList.size)
                findViewById<RecyclerView>(R.id.recyclerViewLayers).setItemViewCacheSize(editingViewsArrayList.size)
                mAdapter.notifyDataSetChanged()
                findViewById<RecyclerView>(R.id.recyclerViewLayers).getAdapter()?.notifyDataSetChanged()
                checkLayNoDataSize()
                Log.e("EditorARRAY_SIZE", editingViewsArrayList.size.toString())
            }
            if (inLayers) {
                findViewById<FrameLayout>(R.id.layers_layout).visibility = View.VISIBLE
                findViewById<FrameLayout>(R.id.layers_recyclerView).visibility = View.VISIBLE
            }
            // This check comes after the inLayers one, so passing true hides the panels even while
            // in layers mode.
            if (visible) {
                findViewById<FrameLayout>(R.id.layers_layout).visibility = View.GONE
                findViewById<FrameLayout>(R.id.layers_recyclerView).visibility = View.GONE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //check layer no Data
    private fun checkLayNoDataSize() {
        if (editingViewsArrayList.isEmpty()) {
            findViewById<RecyclerView>(R.id.recyclerViewLayers).visibility = View.GONE
            findViewById<TextView>(R.id.tvNoTextLayer).visibility = View.VISIBLE
        } else {
            findViewById<RecyclerView>(R.id.recyclerViewLayers).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvNoTextLayer).visibility = View.GONE
        }
    }

    fun highlightTopBarButtons() {
        // The eye and delete buttons are shown at full opacity only when a row is chosen and at
        // least one layer exists. Otherwise they are dimmed to 0.3.
        if (itemPosition > -1 && editingViewsArrayList.size > 0) {
            findViewById<ImageView>(R.id.item_eye).setAlpha(1.0f)
            findViewById<ImageView>(R.id.item_delete).setAlpha(1.0f)
        } else {
            findViewById<ImageView>(R.id.item_eye).setAlpha(0.3f)
            findViewById<ImageView>(R.id.item_delete).setAlpha(0.3f)
        }
    }

    override fun onEye(position: Int, holder: LayersAdapter.MyViewHolder) {
        if (position != -1) {
            // The position is read as a direct child index of custom_layout. A position of -1
            // falls back to child 0.
            val eye = findViewById<RelativeLayout>(R.id.custom_layout).getChildAt(position)
            findViewById<ImageView>(R.id.item_eye).isSelected = eye.visibility == View.VISIBLE
            itemPosition = position
        } else {
            val eye = findViewById<RelativeLayout>(R.id.custom_layout).getChildAt(0)
            findViewById<ImageView>(R.id.item_eye).isSelected = eye.visibility == View.VISIBLE
            itemPosition = 0
        }
    }

    override fun onDelete(position: Int) {
        if (position != -1) {
            itemPosition = position
        } else {
            itemPosition = 0;
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    // Save layers order
    private fun changeLayersIndexes() {
        currentView?.visibility
        // This applies the order picked in the layers list. Children without a layer row keep
        // their own slot.
        val layoutSize = findViewById<RelativeLayout>(R.id.custom_layout).getChildCount()
        if (layoutSize > 0) {
            // Children are captured before the container is emptied so that they can be re-added
            // below in the new order.
            val viewArrayListInEditor = ArrayList<View>()
            viewArrayListInEditor.clear()
            for (i in 0 until layoutSize) {
                viewArrayListInEditor.add(findViewById<RelativeLayout>(R.id.custom_layout).getChildAt(i))
            }
            for (i in oldOrderChosenInActivity.indices) {
                Log.e("Editor", "oldAdapter" + oldOrderChosenInActivity[i])
            }
            for (i in newOrderChosenAdapter.indices) {
                Log.e("Editor", "newAdapter" + newOrderChosenAdapter[i])
            }
            removeViewsFromEdiitngContainer()
            findViewById<RelativeLayout>(R.id.custom_layout).invalidate()
            for (i in 0 until layoutSize) {
                try {
                    // For child slot i, if some row j maps to it, newOrder[i] takes the adapter's
                    // new index for that row. Example: old [0,2], adapter [2,0], newOrder
                    // [0,1,2,3] gives [2,1,0,3], so child 2 is re-added first, then 1, then 0,
                    // then 3.
                    for (j in oldOrderChosenInActivity.indices) {
                        if (oldOrderChosenInActivity[j] == i) {
                            Log.e("OrderIndexesChosenOld", "" + oldOrderChosenInActivity[j])
                            // If newOrderChosenAdapter has fewer entries than
                            // oldOrderChosenInActivity, this index throws. The outer catch then
                            // stops the loop, and later children are not re-added.
                            Log.e("OrderIndexesChosenNew", "" + newOrderChosenAdapter[j])
                            newOrder[oldOrderChosenInActivity[j]] = newOrderChosenAdapter[j]
                        }
                    }
                    try {
                        if (i < newOrder.size) {
                            if (newOrder[i] < viewArrayListInEditor.size) {
                                this.findViewById<RelativeLayout>(R.id.custom_layout).addView(viewArrayListInEditor[newOrder[i]])
                                val view = viewArrayListInEditor[newOrder[i]]
                                // After the loop, currentView is the last view re-added. The typed
                                // fields hold the last re-added view of their type.
                                currentView = view
                                if (view is ClipArtTemplate) {
                                    imageSticker = view
                                    setCurrentClipArtTempaletView(view)
                                } else if (view is EditText) {
                                    currentEditText = view
                                } else if (view is ClipArt) {
                                    currentClipArtView = view
                                }
                            }
                        }
                    } catch (e: Exception) {
                    }
                } catch (e: Exception) {
                    break
                }
            }
            findViewById<RelativeLayout>(R.id.custom_layout).invalidate()
        }
        findViewById<View>(R.id.frameParent).setVisibility(View.GONE)
    }

    // Clears the selection state of every child view
    fun turnOffSelections() {
        val layoutSize = findViewById<RelativeLayout>(R.id.custom_layout).childCount
        // The range includes layoutSize. getChildAt gives null there, and the null check skips it.
        for (i in 0..layoutSize) {
            val v = findViewById<RelativeLayout>(R.id.custom_layout).getChildAt(i)
            if (v != null) {
                turnOffSelection(v)
            }
        }
    }

    private fun turnOffSelection(v: View) {
        if (v is ClipArtTemplate) {
            v.disableAll()
        } else if (v is ClipArt) {
            v.disableAll()
        } else if (v is EditText) {
            v.setBackgroundResource(android.R.color.transparent)
        }
    }

    // Remove child from layout
    fun deleteChildFromLayout(childIndex: Int) {
        Log.e("EditorUndoRedo", "deleteChildFromLayout")
        // The view is captured before removal so that the undo entry can restore it at the same
        // index.
        val tempView = findViewById<RelativeLayout>(R.id.custom_layout).getChildAt(childIndex)
        findViewById<RelativeLayout>(R.id.custom_layout).removeViewAt(childIndex)
        findViewById<RelativeLayout>(R.id.custom_layout).invalidate()
        // The layer lists are rebuilt after removal so that row-to-child indexes match the shorter
        // layout.
        layersMethod(false)
        removeViewForUndoRedo(tempView, childIndex)
        openLayers()
    }


    private fun changeVisibilityChildFromLayout(childIndex: Int, eye: ImageView) {
        Log.e("EditorUndoRedo", "changeVisibilityChildFromLayout")
        try {
            // The undo action is this same toggle, so replaying it flips the visibility back. It
            // is registered before the change is made.
            undoManager.registerEvent(currentClass) {
                changeVisibilityChildFromLayout(childIndex, eye)
            }
            val childAt = findViewById<RelativeLayout>(R.id.custom_layout).getChildAt(childIndex)
            // Each toggle gives the child a fresh generated id.
            childAt.id = View.generateViewId()
            val visibility = childAt.visibility
            findViewById<RecyclerView>(R.id.recyclerViewLayers).getChildAt(childIndex)
            if (visibility == View.VISIBLE) {
                // Hidden layers use INVISIBLE, not GONE, so they keep their place in the layout.
                childAt.visibility = View.INVISIBLE
                eye.isSelected = false
                mAdapter.eyeVisibility(childIndex, false)
                hideToolTips()
            } else {
                childAt.visibility = View.VISIBLE
                eye.isSelected = true
                mAdapter.eyeVisibility(childIndex, true)
                highLightViewFromLayers(childIndex)
            }
        } catch (e1: Exception) {
            e1.printStackTrace()
        }
    }

    fun refreshLayers() {
        // The current list order is applied to the layout before the layers view is reopened.
        backFromLayers()
        openLayers()
    }

    fun backFromLayers() {
        // Bottom controls are refreshed only outside edit mode. The layer order is applied in both
        // cases.
        if (!isInEditMode) {
            updateControls(findViewById<RecyclerView>(R.id.recycler_bottom_views))
        }
        changeLayersIndexes()
    }

    fun disableEditText() {
        try {
            // If currentView is an EditText it becomes currentEditText. Otherwise the last stored
            // currentEditText is cleared instead.
            if (currentView != null && currentView is EditText) {
                currentEditText = currentView as EditText
                currentEditText!!.setBackgroundResource(R.color.transparent)
            }
            if (currentEditText != null) {
                currentEditText!!.setBackgroundResource(R.color.transparent)
            }
        } catch (ignored: NullPointerException) {
        }
    }

    fun enableEditText() {
        try {
            // The border goes on currentView when it is an EditText, or else on the last stored
            // currentEditText.
            if (currentView != null && currentView is EditText) {
                currentEditText = currentView as EditText
                currentEditText!!.setBackgroundResource(R.drawable.border)
            }
            if (currentEditText != null) {
                currentEditText!!.setBackgroundResource(R.drawable.border)
            }
        } catch (ignored: NullPointerException) {
        }
    }
}
