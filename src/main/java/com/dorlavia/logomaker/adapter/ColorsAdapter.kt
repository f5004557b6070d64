/*
 * Shows a list of color integers as swatches and forwards taps on a swatch to an
 * AdapterClickListener together with the swatch's position. Each row is inflated through data
 * binding. The click handler is wrapped in DebounceClickHandler before it is attached to the
 * tabSelection view.
 */
package com.dorlavia.logomaker.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import com.dorlavia.logomaker.R
import com.dorlavia.logomaker.databinding.ItemColorsListBinding
import com.dorlavia.logomaker.interfaces.AdapterClickListener
import com.dorlavia.logomaker.utils.DebounceClickHandler

import java.util.ArrayList

class ColorsAdapter(
    val list: ArrayList<Int>,
    val listener: AdapterClickListener
) : RecyclerView.Adapter<ColorsAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context),
            R.layout.item_colors_list,
            parent,
            false
        )
        // The cast holds because item_colors_list generates ItemColorsListBinding; any other
        // layout here would throw ClassCastException.
        return ViewHolder(binding as ItemColorsListBinding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val color = list[position]
        // Values are packed ARGB color ints passed straight to setBackgroundColor.
        holder.binding.colorContainer.setBackgroundColor(color)
        holder.bind(listener, position)
    }

    override fun getItemCount(): Int = list.size

    class ViewHolder(val binding: ItemColorsListBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(listener: AdapterClickListener, position: Int) {
            binding.tabSelection.setOnClickListener(DebounceClickHandler { listener.onItemClick(position, it) })
        }
    }

}
