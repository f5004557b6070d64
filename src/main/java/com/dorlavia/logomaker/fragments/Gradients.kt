/*
 * Shows gradient presets from Util.LoadGradient in a three-column grid. Tapping a preset builds a
 * top-to-bottom GradientDrawable from its two colors and passes it to the host activity. The host
 * is cast directly to EditorScreen, so this fragment only works inside that activity. Anywhere
 * else the cast throws a ClassCastException.
 */
package com.dorlavia.logomaker.fragments

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorlavia.logomaker.R
import com.dorlavia.logomaker.activities.EditorScreen
import com.dorlavia.logomaker.adapter.GradientAdapter
import com.dorlavia.logomaker.databinding.FragmentGradientsBinding
import com.dorlavia.logomaker.interfaces.AdapterClickListener
import com.dorlavia.logomaker.model.GradientModel
import com.dorlavia.logomaker.utils.Util

class Gradients : Fragment() {
    lateinit var binding: FragmentGradientsBinding
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_gradients,
            container, false
        )
        initControl()
        return binding.root
    }

    private fun initControl() {
        val gradientList = Util.LoadGradient(binding.root.context)
        binding.recyclerview.setHasFixedSize(true)
        binding.recyclerview.layoutManager = GridLayoutManager(binding.root.context, 3).also { it.orientation = RecyclerView.VERTICAL }
        val adapter = GradientAdapter(gradientList, object : AdapterClickListener {
            override fun onItemClick(position: Int, view: View) {
                // Uses the same list given to the adapter, so positions line up with the rows
                // shown.
                applyGradian(gradientList[position])
            }
        })
        binding.recyclerview.adapter = adapter
    }

    /**
     * Calls updateControls(null) on the host first, then hands over the drawable together with the
     * raw start and end colors.
     */
    private fun applyGradian(model: GradientModel) {
        // startColor fills the top edge and endColor fills the bottom edge, blending linearly
        // between them.
        val gradientDrawable =
            GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(
                    model.startColor,
                    model.endColor
                )
            )
        // A zero radius keeps square corners.
        gradientDrawable.cornerRadius = 0f
        (context as EditorScreen).updateControls(null)
        (context as EditorScreen).setChangeBackendGradient(
            gradientDrawable,
            model.startColor,
            model.endColor
        )
    }

    companion object {
        /**
         * Attaches an empty argument bundle, and the fragment reads no arguments.
         */
        fun newInstance(): Gradients {
            val fragment = Gradients()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }
}
