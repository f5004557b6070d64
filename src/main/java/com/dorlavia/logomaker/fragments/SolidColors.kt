/*
 * Shows a three-column vertical grid of solid colour swatches and sends the tapped colour to the
 * hosting editor. When the view is created, setupAdapter parses the colour strings from
 * Util.LoadColors into ints, builds the grid and attaches a ColorsAdapter. The click callback
 * looks up the colour by position in that same parsed list, and applyColor hands it to the
 * activity, which must be an EditorScreen.
 */
package com.dorlavia.logomaker.fragments

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.dorlavia.logomaker.R
import com.dorlavia.logomaker.activities.EditorScreen
import com.dorlavia.logomaker.adapter.ColorsAdapter
import com.dorlavia.logomaker.databinding.FragmentSolidColorsBinding
import com.dorlavia.logomaker.interfaces.AdapterClickListener
import com.dorlavia.logomaker.utils.Util

class SolidColors : Fragment() {
    lateinit var binding: FragmentSolidColorsBinding
    var adapter: ColorsAdapter? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_solid_colors, container, false)
        initControl()
        return binding.root
    }

    private fun initControl() {
        setupAdapter()
    }

    private fun setupAdapter() {
        val context = binding.root.context
        val colors = Util.LoadColors(context)
        val colorList = ArrayList<Int>()
        for (i in colors.indices) {
            // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so one
            // malformed entry stops the whole grid from being set up.
            colorList.add(Color.parseColor(colors[i]))
        }
        binding.recyclerview.setHasFixedSize(true)
        val recyclerview = binding.recyclerview
        val layoutManager = GridLayoutManager(binding.root.context, 3)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        recyclerview.layoutManager = layoutManager
        adapter = ColorsAdapter(colorList, object : AdapterClickListener {
            override fun onItemClick(position: Int, view: View) {
                // The adapter was built from colorList itself, so a clicked position always
                // indexes the matching parsed colour.
                applyColor(position, colorList[position])
            }
        })
        binding.recyclerview.adapter = adapter
    }

    /**
     * Calls updateControls(null) before setChangeBackendColor; the cast throws ClassCastException
     * if the fragment is hosted by any other activity.
     */
    private fun applyColor(position: Int, color: Int) {
        (this.context as EditorScreen).updateControls(null)
        (this.context as EditorScreen).setChangeBackendColor(color)
    }

    companion object {
        /**
         * Attaches an empty arguments bundle, so the fragment reads no construction parameters.
         */
        fun newInstance(): SolidColors {
            val fragment = SolidColors()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }
}
