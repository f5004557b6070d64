/*
 * Shows a row of bottom controls, each with an icon and a name taken from a BottomControlModel,
 * and reports taps to the BottomCallbacks listener. A tap passes the item's category to
 * AdjustmentView, stores the tapped index in row_index and rebinds every row. setPosition sets
 * row_index from outside in the same way.
 */
package com.dorlavia.logomaker.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dorlavia.logomaker.R
import com.dorlavia.logomaker.model.BottomControlModel

import java.util.ArrayList

class BottomViewAdapter(
    var context: Context,
    var arrayList: ArrayList<BottomControlModel>,
    var interfaces: BottomCallbacks
) : RecyclerView.Adapter<BottomViewAdapter.ViewHolder>() {
    /**
     * Index of the highlighted row; -1 matches no position, so no row starts highlighted.
     */
    var row_index: Int = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_bottom, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        holder.text.text = arrayList.get(position).name
        holder.image_icon.setImageDrawable(arrayList.get(position).image)


        holder.itemView.setOnClickListener {
            // Only items whose isSelected flag is false trigger the callback; this adapter reads
            // that flag but never writes it.
            if (!arrayList.get(position).isSelected) {
                interfaces.AdjustmentView(arrayList.get(position).category)
                row_index = position
                notifyDataSetChanged()
            }
        }
        if (row_index == position) {
            holder.image_icon.alpha = 1.0f
            holder.text.alpha = 1.0f
        } else {
            holder.image_icon.alpha = 1.0f
            holder.text.alpha = 1.0f
        }
    }

    fun setPosition(position: Int) {
        row_index = position
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return arrayList.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var image_icon: ImageView
        var text: TextView

        init {
            image_icon = itemView.findViewById(R.id.image_iconsss)
            text = itemView.findViewById(R.id.text)
        }
    }



    /**
     * Fixed value of 75, independent of context or content.
     */
    val width: Int
        get() = 75

    interface BottomCallbacks {
        fun AdjustmentView(category: String?)
    }

}
