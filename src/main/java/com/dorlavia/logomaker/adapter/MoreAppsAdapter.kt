/*
 * Shows a list of MoreAppsModel entries in a RecyclerView, each row with a background, an image
 * and a name, and opens MoreAppsActivity when a row is tapped. The list starts empty and is
 * replaced as a whole through updateData, which redraws every row. When a row is tapped, its
 * position picks the "title" extra that the activity receives.
 */
package com.dorlavia.logomaker.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dorlavia.logomaker.R
import com.dorlavia.logomaker.activities.MoreAppsActivity
import com.dorlavia.logomaker.googlebilling.GoogleBillingFs
import com.dorlavia.logomaker.model.MoreAppsModel

class MoreAppsAdapter(var context: Context?, var bp: GoogleBillingFs) :
    RecyclerView.Adapter<MoreAppsAdapter.ViewHolder>() {
    var arrayList = ArrayList<MoreAppsModel>()
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var background = itemView.findViewById<RelativeLayout>(R.id.backgrounds)
        var item = itemView.findViewById<ImageView>(R.id.item)
        var item_name = itemView.findViewById<TextView>(R.id.item_name)
    }

    /**
     * Keeps the caller's list reference rather than copying it, and notifyDataSetChanged rebinds
     * every visible row.
     */
    fun updateData(arrayList: ArrayList<MoreAppsModel>){
        this.arrayList = arrayList
        notifyDataSetChanged()
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_more_apps, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.background.background = arrayList[position].background
        holder.item.setImageDrawable(arrayList[position].image)
        holder.item_name.text =arrayList[position].name
        // The listener captures the position from the time the row was bound.
        holder.itemView.setOnClickListener {
            val intent = Intent(context, MoreAppsActivity::class.java)
            // Positions 0 to 4 map to fixed titles, and any later row starts the activity with no
            // "title" extra; for example, tapping the third row (position 2) sends "invoice".
            when (position) {
                0 -> {
                    intent.putExtra("title", "business")
                }
                1 -> {
                    intent.putExtra("title", "collage")
                }
                2 -> {
                    intent.putExtra("title", "invoice")
                }
                3 -> {
                    intent.putExtra("title", "invitation")
                }
                4 -> {
                    intent.putExtra("title", "thumbnail")
                }
            }

            // context is nullable, so this throws if it is null when a row is tapped.
            context!!.startActivity(intent)
        }
    }

    override fun getItemCount(): Int {
       return arrayList.size
    }
}
