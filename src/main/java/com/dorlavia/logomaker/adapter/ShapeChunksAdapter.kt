/*
 * Shows a list of integer chunks, each row holding its chunk in a nested three-column grid drawn
 * by ShapesAdapter. Each row's ShapesAdapter gets the same folder name, context and preferences,
 * plus that row's chunk.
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

class ShapeChunksAdapter(
    private val chunkedList: List<List<Int>>,
    private val context: Context,
    private val folderNameS3: String,
    private val preferences: Preferences
) :
    RecyclerView.Adapter<ShapeChunksAdapter.ViewHolder>() {
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var recyclerImages: RecyclerView = itemView.findViewById(R.id.recycler_images)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_view_chunked, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return chunkedList.size
    }

    /**
     * Each bind gives the inner list a new layout manager and adapter. A chunk of 7 fills 3 grid
     * rows of 3, 3 and 1.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val chunk = chunkedList[position]

        // Declares that the inner list's contents do not change its size, so RecyclerView can skip
        // re-measuring it.
        holder.recyclerImages.setHasFixedSize(true)
        holder.recyclerImages.layoutManager = GridLayoutManager(context, 3, RecyclerView.VERTICAL, false)
        holder.recyclerImages.adapter = ShapesAdapter(folderNameS3, context, preferences, chunk)

    }
}
