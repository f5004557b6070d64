/*
 * Shows a list of image sources as thumbnails in a RecyclerView. updateArrayList replaces the list
 * and redraws every row, each row is inflated from item_gallery, and Glide loads the string at
 * that position into the row's thumbImage.
 */
package com.dorlavia.logomaker.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.dorlavia.logomaker.R

import java.util.ArrayList

class GalleryAdapter(var mContext: Context) : RecyclerView.Adapter<GalleryAdapter.ViewHolder>() {
    var arrayList: ArrayList<String> = ArrayList()


    fun updateArrayList(arrayList: ArrayList<String>) {
        // The caller's list is kept by reference, not copied.
        this.arrayList = arrayList
        // Every row is rebound, since the old and new lists are not compared.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(
            R.layout.item_gallery,
            parent,
            false
        )
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        Glide.with(mContext).load(arrayList.get(position)).into(holder.thumbImage)
    }

    override fun getItemCount(): Int {
        return arrayList.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var thumbImage: ImageView = itemView.findViewById(R.id.thumbImage)
    }
}
