/*
 * Shows icon categories in a RecyclerView, each row a Glide-loaded image and a name, and passes
 * taps to the callback with the row position and category name. The list starts empty and is
 * replaced whole through updateData.
 */
package com.dorlavia.logomaker.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.dorlavia.logomaker.R
import com.dorlavia.logomaker.interfaces.IconCatOnItemClicked
import com.dorlavia.logomaker.model.IconModel

class IconCategoriesAdapter(
    var context: Context,
    var callback: IconCatOnItemClicked
) : RecyclerView.Adapter<IconCategoriesAdapter.ViewHolder>() {

    var arrayList: ArrayList<IconModel> = ArrayList()

    /**
     * Keeps the passed list itself rather than a copy, then redraws every row.
     */
    fun updateData(arrayList: ArrayList<IconModel>) {
        this.arrayList = arrayList
        notifyDataSetChanged()
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var icon_source = itemView.findViewById<ImageView>(R.id.icon_source)
        var text_icon_name = itemView.findViewById<TextView>(R.id.text_icon_name)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context).inflate(R.layout.icon_item, parent, false)
        return ViewHolder(layoutInflater)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        Glide.with(context)
            .load(arrayList[holder.absoluteAdapterPosition].icon_cat_image)
            .into(holder.icon_source)
        holder.text_icon_name.text = arrayList[holder.absoluteAdapterPosition].icon_cat_name
        // The listener reads absoluteAdapterPosition when tapped, not when bound, so it reports
        // where the row sits at click time.
        holder.itemView.setOnClickListener {
            callback.onItemCLicked(
                holder.absoluteAdapterPosition,
                arrayList[holder.absoluteAdapterPosition].icon_cat_name
            )
        }
    }

    /**
     * This is zero until updateData first supplies a list.
     */
    override fun getItemCount(): Int {
        return arrayList.size
    }
}
