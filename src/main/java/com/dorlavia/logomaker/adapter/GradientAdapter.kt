/*
 * Shows a list of two-colour gradient swatches in a RecyclerView. Each bind builds a top-to-bottom
 * GradientDrawable from the item's start and end colours and sets it as the container's
 * background. It then wires the item's selection view so that a debounced click reports the item's
 * position and the clicked view to the shared AdapterClickListener.
 */
package com.dorlavia.logomaker.adapter

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dorlavia.logomaker.R
import com.dorlavia.logomaker.databinding.GradientItemBinding
import com.dorlavia.logomaker.interfaces.AdapterClickListener
import com.dorlavia.logomaker.model.GradientModel
import com.dorlavia.logomaker.utils.DebounceClickHandler

/**
 * The list is read directly by index and size, so changes to it appear only after the adapter is
 * notified.
 */
class GradientAdapter(val list: ArrayList<GradientModel>, val listener: AdapterClickListener) :
    RecyclerView.Adapter<GradientAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = DataBindingUtil.inflate<GradientItemBinding>(
            LayoutInflater.from(parent.context),
            R.layout.gradient_item, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item: GradientModel = list[position]

        val gradientDrawable = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
           intArrayOf(item.startColor, item.endColor)
        )
        // A zero radius keeps the swatch corners square.
        gradientDrawable.cornerRadius = 0f

        holder.binding.gradientContainer.background = gradientDrawable
        holder.bind(listener, position)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    class ViewHolder(val binding: GradientItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(listener: AdapterClickListener, position: Int) {
            // The position is captured at bind time, so the listener receives the index this
            // holder was last bound with.
            binding.tabSelection.setOnClickListener(DebounceClickHandler { v ->
                listener.onItemClick(
                    position,
                    v!!
                )
            })
        }
    }
}
