/*
 * Binds a list of image address strings to rows inflated from backgrounds_item and loads each one
 * with Glide, showing a spinning progress drawable until the image arrives. Taps are passed to the
 * AdapterClickListener as the row position and the tapped view.
 */
package com.dorlavia.logomaker.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.bumptech.glide.Glide
import com.dorlavia.logomaker.R
import com.dorlavia.logomaker.interfaces.AdapterClickListener

/**
 * Shows the given remote background images, one per row, and reports the tapped row.
 */
class BackgroundAdapter(
    var list: ArrayList<String>,
    var listener: AdapterClickListener
) : RecyclerView.Adapter<BackgroundAdapter.ViewHolder>() {

    /**
     * Holds only the drawable made by the most recent bind, because each bind replaces it.
     */
    var circularProgressDrawable: CircularProgressDrawable? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.backgrounds_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // A new drawable for each bind gives every row its own spinner instead of sharing one
        // animation.
        circularProgressDrawable = CircularProgressDrawable(holder.itemView.context)
        circularProgressDrawable!!.strokeWidth = 5f
        circularProgressDrawable!!.centerRadius = 10f
        circularProgressDrawable!!.start()

        holder.image_container.scaleType = ImageView.ScaleType.CENTER_INSIDE
        // With this set, RecyclerView does not recycle this holder's view.
        holder.setIsRecyclable(false)
        val path: String = list[position]
        Glide.with(holder.itemView.context).load(path).placeholder(circularProgressDrawable)
            .into(holder.image_container)
        // The position is captured when the row is bound, not read when the tap happens.
        holder.itemView.setOnClickListener { listener.onItemClick(position, it) }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var image_container = itemView.findViewById<ImageView>(R.id.image_container)
    }
}
