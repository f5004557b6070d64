/*
 * Backs the layers panel list: the adapter reads and changes the shared layers list in place,
 * ItemMoveCallback calls onRowMoved during a drag, and a touch on a row's handle starts that drag
 * through OnStartDragListener. Each edit is followed by a notify call, so the RecyclerView updates
 * only the affected row.
 */
package com.dorlavia.logomaker.layersArea.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.dorlavia.logomaker.R
import com.dorlavia.logomaker.layersArea.helper.OnStartDragListener
import com.dorlavia.logomaker.layersArea.model.LayerModel
import java.util.Collections

/**
 * Rows of the layers panel, one per LayerModel: its snapshot, an eye that hides or shows the
 * layer, a delete button that drops it, and a handle that starts a drag. Moves, visibility and
 * deletions change the list itself, which the panel hands back when done.
 */
class RecyclerListAdapter(
    context: Context?,
    recyclerView: RecyclerView?,
    private val layers: ArrayList<LayerModel>?,
    private val dragStartListener: OnStartDragListener
) : RecyclerView.Adapter<RecyclerListAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_layers, parent, false))

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // layers must be non-null once any row is bound; getItemCount returns 0 for null, so no
        // bind happens in that case.
        val layer = layers!![position]
        holder.text.setImageBitmap(layer.name)
        holder.hideShow.alpha = if (layer.visible) 1f else 0.3f
        holder.hideShow.setOnClickListener {
            layer.visible = !layer.visible
            // Uses the holder's current position, not the captured one, since moves and deletions
            // shift rows after binding.
            notifyItemChanged(holder.adapterPosition)
        }
        holder.delLayer.setOnClickListener {
            val at = holder.adapterPosition
            // Ignores taps on a row that is already being removed or not yet laid out, where the
            // position is NO_POSITION (-1) and removeAt would throw.
            if (at == RecyclerView.NO_POSITION) return@setOnClickListener
            layers.removeAt(at)
            notifyItemRemoved(at)
        }
        holder.handle.setOnTouchListener { _, event ->
            if (event.actionMasked == MotionEvent.ACTION_DOWN) dragStartListener.onStartDrag(holder)
            false
        }
    }

    override fun getItemCount(): Int = layers?.size ?: 0

    fun onRowMoved(fromPosition: Int, toPosition: Int) {
        // Moving row 2 onto row 3 exchanges those two layers in the list, keeping the list in the
        // order shown on screen.
        Collections.swap(layers!!, fromPosition, toPosition)
        notifyItemMoved(fromPosition, toPosition)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val text: ImageView = itemView.findViewById(R.id.text)
        val hideShow: ImageView = itemView.findViewById(R.id.hide_show)
        val delLayer: ImageView = itemView.findViewById(R.id.del_layer)
        val handle: ImageView = itemView.findViewById(R.id.handle)
    }
}
