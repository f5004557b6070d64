/*
 * Shows a list of icon chunks, each a list of Int values, as rows of an outer RecyclerView whose
 * items each hold an inner RecyclerView. Binding a row gives its inner list a three-column
 * vertical grid and a new IconAdapter. That adapter is given the context, the S3 name, the
 * preferences and that row's chunk.
 */
package com.dorlavia.logomaker.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorlavia.logomaker.R
import com.dorlavia.logomaker.preferences.Preferences
import unnamed.IconAdapter

class IconChunksAdapter(
    private val chunkedList: List<List<Int>>,
    private val context: Context, private val s3Name: String, private val preferences: Preferences
) :
    RecyclerView.Adapter<IconChunksAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View =
            LayoutInflater.from(parent.context).inflate(R.layout.item_view_chunked, parent, false)
        return ViewHolder(view)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var recyclerImages: RecyclerView = itemView.findViewById<RecyclerView>(R.id.recycler_images)
    }

    override fun getItemCount(): Int {
        return chunkedList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data: List<Int> = chunkedList[position]

        holder.recyclerImages.setHasFixedSize(true)
        // A new grid manager and adapter replace the previous ones on every bind. A chunk of 7
        // values, for example, fills two full rows of three and one row with a single cell.
        val layoutManager = GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false)
        holder.recyclerImages.setLayoutManager(layoutManager)

        holder.recyclerImages.adapter =
            IconAdapter(this.context, this.s3Name, this.preferences, data)
    }
}
