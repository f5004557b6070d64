/*
 * Draws a ruler as a list of count tick views, each inflated from ruler_bar_view. Binding sets
 * each tick's height so that every fifth tick stands out.
 */
package com.dorlavia.logomaker.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dorlavia.logomaker.R

import kotlin.math.roundToInt

class SizeAdapter(mContext: Context) : RecyclerView.Adapter<SizeAdapter.ViewHolder>() {
    private val mInflater: LayoutInflater
    private val mContext: Context
    /**
     * Number of ticks shown. If it changes after the list is attached, the RecyclerView only picks
     * up the new value after a notify call.
     */
    var count = 1530

    init {
        this.mContext = mContext
        mInflater = LayoutInflater.from(mContext)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = mInflater.inflate(R.layout.ruler_bar_view, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Positions 0, 5, 10 and so on get the tall _25sdp tick, and all others the short _10sdp
        // one. Both branches set the height, so a recycled holder never keeps a stale height.
        if (position % 5 == 0) {
            val params = holder.rulerline.layoutParams
            params.height = mContext.resources.getDimension(R.dimen._25sdp).roundToInt()
        } else {
            val params = holder.rulerline.layoutParams
            params.height = mContext.resources.getDimension(R.dimen._10sdp).roundToInt()
        }
    }

    override fun getItemCount(): Int {
        return count
    }

    // stores and recycles views as they are scrolled off screen
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var rulerline: View

        init {
            rulerline = itemView.findViewById(R.id.rulerLine)
        }
    }
}
