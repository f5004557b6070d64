/*
 * Supplies a long strip of tick views for a rotation control, where each item is a layout with no
 * bound data. getItemViewType picks the blue or gray layout for each position, and getItemCount
 * sets the strip length from the screen width.
 */
package com.dorlavia.logomaker.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dorlavia.logomaker.R
import com.dorlavia.logomaker.utils.Util

class RotationAdapter(mContext:Context) : RecyclerView.Adapter<RotationAdapter.ViewHolder>() {

    private val mInflater: LayoutInflater = LayoutInflater.from(mContext)
    var context:Context =mContext

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        var view: View? = null
        when (viewType) {
            0 -> {
                view = mInflater.inflate(R.layout.rotation_point_view_blue, parent, false)
            }
            1 -> {
                view = mInflater.inflate(R.layout.rotation_point_view_gray, parent, false)
            }
        }
        // getItemViewType only returns 0 or 1, so view is always set before the non-null
        // assertion.
        return ViewHolder(view!!)
    }

    /**
     * Nothing is bound here; each row's look comes only from its inflated layout.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

    }
    // Every fifth point is drawn blue, the rest gray
    override fun getItemViewType(position: Int): Int {
        // For example, position 10 gives 10 % 5 == 0 and type 0, while position 11 gives type 1.
        return if (position % 5 == 0) {
            0
        } else {
            1
        }
    }

    override fun getItemCount():Int
    {
        // A width of 720 gives 749 items, 1080 gives 750, and 1440 gives 751.
        return if (Util.getScreenWidth(context)<=720){
            749
        }else{
            if (Util.getScreenWidth(context)<1400){
                750
            }else{
                751
            }
        }

    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    }
}
