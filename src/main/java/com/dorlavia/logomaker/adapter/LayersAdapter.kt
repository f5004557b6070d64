/*
 * Shows the editor's layers as a reorderable list and keeps the editor's order lists in step with
 * it. Each row copies its look from the matching entry of viewsArray: text, typeface, colour and
 * shadow for a TextView, or a bitmap for an ImageView. A drag calls onRowMoved, which swaps
 * neighbours in viewsArray, newOrder and layerArray together and registers an undo with
 * EditorScreen's undoManager. newOrder, oldOrder and EditorScreen.newOrderChosenAdapter are one
 * list object, so the row count follows it. callback() must be called before a row is clicked or
 * selected, since the callbacks are reached through !!.
 */
package com.dorlavia.logomaker.adapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.drawable.toBitmap
import androidx.recyclerview.widget.RecyclerView
import com.dorlavia.logomaker.R
import com.dorlavia.logomaker.activities.EditorScreen
import com.dorlavia.logomaker.model.LayerModelNew
import com.dorlavia.logomaker.undoredomanager.UndoRedoCallBack
import com.dorlavia.logomaker.utils.ItemMoveCallbackNew
import java.util.Collections

class LayersAdapter(
    layerArray: ArrayList<LayerModelNew>,
    viewsArray: ArrayList<*>,
    context: Context,
    count: Int,
    newOrder: MutableList<Int>
) :
    RecyclerView.Adapter<LayersAdapter.MyViewHolder>(), ItemMoveCallbackNew.ItemTouchHelperContract {
    var layerArray: ArrayList<LayerModelNew>
    /**
     * Overwritten by the constructor argument in init.
     */
    var count = 3
    /**
     * Last holder bound, not one per row; setSelection and onRowClear use it.
     */
    lateinit var holder: MyViewHolder
    var viewsArray: ArrayList<View>
    var oldOrder: MutableList<Int> = ArrayList()
    var newOrder: MutableList<Int>
    var context: Context
    var layerscallbacks: LayersCallbacks? = null
    /**
     * -1 matches no adapter position, so no row is highlighted until setSelection or onRowClear
     * sets it.
     */
    var selectionN = -1

    fun callback(layersCallback: LayersCallbacks) {
        this.layerscallbacks = layersCallback
    }

    interface LayersCallbacks {
        fun onEye(position: Int, holder: MyViewHolder?)
        fun onDelete(position: Int)
    }

    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.layers_item, parent, false)
        return MyViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        this.holder = holder
        // Rows are indexed by adapter position into viewsArray, so viewsArray must be at least as
        // long as oldOrder.
        val scrollView = viewsArray[position]
        if (scrollView is TextView) {
            holder.txt.text = scrollView.text
            holder.txt.typeface = scrollView.typeface
            holder.txt.setTextColor(scrollView.currentTextColor)
            holder.txt.setShadowLayer(scrollView.getShadowRadius(), scrollView.getShadowDx(),
                scrollView.getShadowDy(), scrollView.getShadowColor())
            holder.txt.visibility = View.VISIBLE
            holder.img.visibility = View.GONE
        } else if (scrollView is ImageView) {
            holder.txt.visibility = View.GONE
            holder.img.visibility = View.VISIBLE
            // Any exception from the bitmap conversion is swallowed, so the row's image stays as
            // it was.
            try {
                holder.img.setImageBitmap((scrollView as ImageView).drawable.toBitmap())
            } catch (e: Exception) {
            }
        }
        // The eye overlay marks a hidden layer: it is shown only while the layer's visibility flag
        // is false.
        if (layerArray[position].visibility) {
            holder.eye.visibility = View.GONE
            holder.eye_bg.visibility = View.GONE
        } else {
            holder.eye.visibility = View.VISIBLE
            holder.eye_bg.visibility = View.VISIBLE
        }
        highlight(holder, position)
        // The click marks this row as the only selected one, then maps the row position through
        // oldOrderChosenInActivity to the index the activity uses before calling the callbacks and
        // highlighting the view.
        holder.itemView.setOnClickListener {
            setEnable(holder.layer)
            if (context is EditorScreen) {
                layerscallbacks!!.onEye((context as EditorScreen).oldOrderChosenInActivity.get(position),
                    holder)
                layerscallbacks!!.onDelete((context as EditorScreen).oldOrderChosenInActivity.get(
                    position))
                (context as EditorScreen).highLightViewFromLayers((context as
                        EditorScreen).oldOrderChosenInActivity.get(position))
            }
        }
    }

    /**
     * Rebinding the selected row selects it again and fires both callbacks, and every other row is
     * deselected.
     */
    private fun highlight(holder: MyViewHolder, position: Int) {
        if (position == selectionN) {
            setEnable(holder.layer)
            if (context is EditorScreen) {
                layerscallbacks!!.onEye((context as EditorScreen).oldOrderChosenInActivity.get(position),
                    holder)
                layerscallbacks!!.onDelete((context as EditorScreen).oldOrderChosenInActivity.get(position))
            }
        } else {
            holder.layer.isSelected = false
        }
    }

    override fun getItemCount(): Int {
        return oldOrder.size
    }

    override fun onRowMoved(fromPosition: Int, toPosition: Int) {
        changeItemIndex(fromPosition, toPosition)
        notifyItemMoved(fromPosition, toPosition)
    }

    override fun onRowSelected(myViewHolder: MyViewHolder?) {
        myViewHolder!!.layer.isSelected = true;

    }

    /**
     * Called when a drag ends. The activity refreshes its layers, and selection resets to row 0.
     * Both callbacks get index 0 with the last bound holder, not the dragged one, and every row is
     * rebound.
     */
    override fun onRowClear(myViewHolder: MyViewHolder?) {
        myViewHolder!!.layer.isSelected = false;
        if (context is EditorScreen) {
            (context as EditorScreen).refreshLayers()
            (context as EditorScreen).hideToolTips()
            (context as EditorScreen).turnOffSelections()
            layerscallbacks!!.onEye(0, holder)
            layerscallbacks!!.onDelete(0)
            selectionN = 0
            notifyDataSetChanged()
        }
    }

    /**
     * An inner class, so each holder keeps a reference to its adapter.
     */
    inner class MyViewHolder(var rowView: View) : RecyclerView.ViewHolder(rowView) {
        var eye: ImageView = itemView.findViewById(R.id.eye)
        var eye_bg: ImageView = itemView.findViewById(R.id.eye_bg)
        var layer: ConstraintLayout = itemView.findViewById(R.id.layer)
        var txt: TextView = itemView.findViewById(R.id.txtV)
        var img: ImageView = itemView.findViewById(R.id.imgV)

    }

    /**
     * Moves one item by walking it through neighbour swaps, so the rows between shift by one. For
     * example, from 1 to 3 swaps (1,2) and then (2,3): the item at 1 ends at 3 and the items at 2
     * and 3 move up to 1 and 2. If context is not an EditorScreen, nothing is moved.
     */
    fun changeItemIndex(fromPosition: Int, toPosition: Int) {
        var from = fromPosition
        try {
            if (context is EditorScreen) {
                val undoManager = (context as EditorScreen).undoManager
                // Registered before the swap, so undo replays the from/to pair reversed.
                undoManager.registerEvent(this@LayersAdapter,
                    object : UndoRedoCallBack {
                        override fun performUndoRedo() {
                            changeItemIndex(toPosition, fromPosition)
                            notifyItemMoved(toPosition, fromPosition)
                            (context as EditorScreen).backFromLayers()
                            (context as EditorScreen).layersMethod(true)
                        }
                    }
                )
                // Move the item one step at a time, swapping neighbours until it reaches toPosition
                if (from < toPosition) {
                    while (from < toPosition) {
                        Collections.swap(viewsArray, from, from + 1)
                        Collections.swap(newOrder, from, from + 1)
                        Collections.swap(layerArray, from, from + 1)
                        (context as EditorScreen).newOrderChosenAdapter = newOrder
                        from++
                    }
                } else {
                    while (from >= toPosition + 1) {
                        Collections.swap(viewsArray, from, from - 1)
                        Collections.swap(newOrder, from, from - 1)
                        Collections.swap(layerArray, from, from - 1)
                        (context as EditorScreen).newOrderChosenAdapter = newOrder
                        from--
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private var ivTemp: View? = null

    /**
     * Keeps a single selected view: the previous one is cleared before the new one is marked.
     * Passing null just clears the selection.
     */
    private fun setEnable(view: View?) {
        if (ivTemp != null) ivTemp!!.isSelected = false
        ivTemp = view
        if (ivTemp != null) ivTemp!!.isSelected = true
    }

    fun setSelection(position: Int) {
        // Counts the row from the other end of the list. With 5 views, position 1 gives row 4, and
        // position 0 gives 5, which is not a row.
        selectionN = viewsArray.size - position
        Log.e("layerIndex", selectionN.toString() + "")
        // Before the first bind (the panel's first opening) there is no holder yet, and -1 names
        // no row; the rebind below highlights a row that exists.
        if (::holder.isInitialized && selectionN < viewsArray.size) highlight(holder, selectionN)
        (context as EditorScreen).highlightTopBarButtons()
        notifyItemChanged(selectionN)
    }

    /**
     * Sets the layer's flag and rebinds that row only. The default true hides the eye overlay.
     */
    fun eyeVisibility(position: Int, visible: Boolean = true) {
        layerArray[position].visibility = visible
        Log.e("POSITION", position.toString() + "")
        notifyItemChanged(position)
    }

    init {
        // An unchecked cast, so the list is not checked to hold only Views.
        this.viewsArray = viewsArray as ArrayList<View>
        this.layerArray = layerArray
        this.context = context
        this.count = count
        this.newOrder = newOrder
        // oldOrder becomes the same list object as newOrder, not a copy, so swaps made through
        // newOrder are seen through oldOrder.
        oldOrder = newOrder
        if (context is EditorScreen) {
            (context as EditorScreen).newOrderChosenAdapter = newOrder
        }
    }
}
