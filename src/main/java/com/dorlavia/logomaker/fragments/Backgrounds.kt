/*
 * Shows background images in a three-column grid and passes the path of a tapped image to the
 * hosting EditorScreen. onCreateView inflates the binding and attaches an adapter that shares
 * dataList by reference. The list stays empty until the page becomes visible. setMenuVisibility
 * then posts populateDataIntoList, which fills dataList in place with twelve S3Utils paths and
 * refreshes the adapter. Because that call reads binding, it can only run after onCreateView.
 */
package com.dorlavia.logomaker.fragments

import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.dorlavia.logomaker.R
import com.dorlavia.logomaker.activities.EditorScreen
import com.dorlavia.logomaker.adapter.BackgroundAdapter
import com.dorlavia.logomaker.databinding.FragmentBackgroundsBinding
import com.dorlavia.logomaker.downloadArea.S3Utils
import com.dorlavia.logomaker.interfaces.AdapterClickListener
import com.dorlavia.logomaker.utils.Util
import java.io.File

class Backgrounds : Fragment() {

    lateinit var binding: FragmentBackgroundsBinding
    var backgroundAdapter: BackgroundAdapter? = null
    /**
     * Shared by reference with backgroundAdapter, so items added here appear once
     * notifyDataSetChanged runs.
     */
    val dataList = ArrayList<String>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = DataBindingUtil.inflate<ViewDataBinding>(
            inflater, R.layout.fragment_backgrounds, container, false
        )
        binding = view as FragmentBackgroundsBinding
        initControl()
        return binding.root
    }

    private fun initControl() {
        setupAdapter()
    }

    private fun setupAdapter() {
        //RecyclerView
        binding.recyclerview.setHasFixedSize(true)
        val layoutManager = GridLayoutManager(binding.root.context, 3)
        layoutManager.orientation = GridLayoutManager.VERTICAL
        binding.recyclerview.layoutManager = layoutManager
        backgroundAdapter = BackgroundAdapter(dataList, object : AdapterClickListener {
            override fun onItemClick(position: Int, view: View) {
                // Taps do nothing unless the host activity is EditorScreen.
                if (activity is EditorScreen) {
                    val editorScreen = activity as EditorScreen
                    editorScreen.setChangeBackgroundImage(dataList[position])
                }
            }
        })
        binding.recyclerview.adapter = backgroundAdapter
    }

    private fun populateDataIntoList() {
        // Fills the list at most once per fragment instance, so repeated page visibility adds no
        // duplicates.
        if (dataList.size > 0) {
            return
        }
        dataList.clear()
        val context = binding.root.context
        // When offline the list stays empty, the guard above does not block, and the next time the
        // page becomes visible it tries again.
        if (Util.isNetworkAvailable(context)) {

            // For example, i = 3 adds S3Utils.backgroundsImagePath("3.png"), giving entries for
            // 1.png through 12.png in order.
            for (i in 1..12) {
                val path = S3Utils.backgroundsImagePath("$i.png")
                dataList.add(path)
            }
        }
        if (dataList.isEmpty()) {
            binding.noDataFound.visibility = View.VISIBLE
        } else {
            binding.noDataFound.visibility = View.GONE
        }
        backgroundAdapter?.notifyDataSetChanged()
    }

    /**
     * Checks for a local copy under .logomaker/backgrounds. On Q and later this folder is in the
     * app-specific external directory; before Q it is at the storage root.
     */
    fun checkImageExist(imageName: String): Boolean {
        val context = binding.root.context
        val pathDir = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            context.getExternalFilesDir("logomaker")!!.absolutePath + "/.logomaker/backgrounds/" + imageName
        } else {
            Environment.getExternalStorageDirectory().absolutePath + "/.logomaker/backgrounds/" + imageName
        }
        return File(pathDir).exists()
    }

    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        if (menuVisible) {

            // Posting to the main looper keeps list and view updates on the UI thread.
            Handler(Looper.getMainLooper()).postDelayed({ populateDataIntoList() }, 200)
        }
    }

    companion object {
        /**
         * Creates the fragment with an empty arguments bundle.
         */
        fun newInstance(): Backgrounds =
            Backgrounds().apply { arguments = Bundle() }
    }
}
