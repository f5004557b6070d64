package com.dorlavia.logomaker.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.bumptech.glide.Glide
import com.dorlavia.logomaker.R
import com.dorlavia.logomaker.downloadArea.S3Utils
import com.dorlavia.logomaker.interfaces.BackgroundSelector

/**
 * Shows `total` remote background images named "1.png" through "<total>.png", one per row.
 */
class BackgroundAdapter(
    var mContext: Context,
    var selectedImage: BackgroundSelector,
    var total: Int
) : RecyclerView.Adapter<BackgroundAdapter.ViewHolder>() {

    var circularProgressDrawable: CircularProgressDrawable? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.backgrounds_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // A new spinner is built for each bind so each placeholder animates on its own; the field
        // only keeps the most recent one.
        circularProgressDrawable = CircularProgressDrawable(mContext)
        circularProgressDrawable!!.strokeWidth = 5f
        circularProgressDrawable!!.centerRadius = 10f
        circularProgressDrawable!!.start()

        holder.image_container.scaleType = ImageView.ScaleType.CENTER_INSIDE
        holder.isRecyclable = false
        // File names are one-based: position 0 loads "1.png" and position 4 loads "5.png".
        val path: String = S3Utils.backgroundsImagePath("${position + 1}.png")
        Glide.with(mContext).load(path).placeholder(circularProgressDrawable)
            .into(holder.image_container)
        // Reports the same one-based file name that this row loaded.
        holder.itemView.setOnClickListener { selectedImage.OnBackgroundSelected("${position + 1}.png") }
    }

    override fun getItemCount(): Int {
        return total
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var image_container = itemView.findViewById<ImageView>(R.id.image_container)
    }
}
