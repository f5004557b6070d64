/*
 * Shows a vertical list of chunks, one row per inner list of chunkedList, and each row holds its
 * own three-column grid. Each grid's items come from a TemporarySubTemplatesAdapter built from
 * that chunk's numbers and the shared cat_name_main category key.
 */
package com.dorlavia.logomaker.adapter

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorlavia.logomaker.R

class SubChunksAdapter(
    private val chunkedList: List<MutableList<Int>>,
    private val context: Context,
    private val activity: Activity,
    private val cat_name_main: String
) :
    RecyclerView.Adapter<SubChunksAdapter.ViewHolder>() {
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var recyclerImages: RecyclerView
        init {
            recyclerImages = itemView.findViewById(R.id.recycler_images)
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_view_chunked,
                parent, false
            )
        )
    }
    override fun getItemCount(): Int {
        return chunkedList.size
    }
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val list: MutableList<Int> = chunkedList[position]
        holder.recyclerImages.setHasFixedSize(true)
        // A new layout manager and adapter are made on every bind, so a reused row always shows
        // the chunk for its current position.
        val layoutManager = GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false)
        holder.recyclerImages.setLayoutManager(layoutManager)
        val recyclerAdapter = TemporarySubTemplatesAdapter(context, activity,list,cat_name_main)

        holder.recyclerImages.setAdapter(recyclerAdapter)
    }
}
