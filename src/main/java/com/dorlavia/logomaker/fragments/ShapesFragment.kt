/*
 * Shows one shape category as a vertical list of rows holding three numbered items each. Each row
 * goes to ShapeChunksAdapter with the category's s3Name and a Preferences object. newInstance
 * fills the arguments Bundle, onCreate keeps it in mArguments and onAttach stores the context.
 * onCreateView only inflates the layout, and onViewCreated reads the Bundle and builds the list,
 * requiring mArguments, the context and s3Name to be non-null.
 */
package com.dorlavia.logomaker.fragments

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorlavia.logomaker.R
import com.dorlavia.logomaker.adapter.ShapeChunksAdapter
import com.dorlavia.logomaker.preferences.Preferences

class ShapesFragment : Fragment() {
    private var param1: String? = null
    private var param2: String? = null
    var mArguments: Bundle? = null
    var totalList = ArrayList<Int>()
    var mContext: Context? = null
    var mActivity: Activity? = null

    var preferences = Preferences()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString("param1")
            param2 = it.getString("param2")
            mArguments = it
        }

        totalList.clear()

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.mContext = context
        // The cast throws ClassCastException if the host context is not an Activity.
        this.mActivity = context as Activity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View = inflater.inflate(R.layout.fragment_shapes, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

         val bg_recyclerView: RecyclerView = view.findViewById(R.id.recycler_shapes_normal)
        val mimeType = mArguments!!.getString("s3Name")
        val totalItem = mArguments!!.getInt("total_item")

        preferences.init(mContext!!)

        totalList.clear()

        // Item numbers 1..totalItem, shown in rows of three
        var count = 1
        while (count <= totalItem) {
            totalList.add(count)
            count++
        }

        // For example, totalItem 4 gives [[1,2,3],[4]], while a totalItem of 0 leaves the adapter
        // with no rows.
        var arrayChunkList = totalList.chunked(3)

        bg_recyclerView.setHasFixedSize(true)
        bg_recyclerView.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)

        var adapter = ShapeChunksAdapter(arrayChunkList,mContext!!,mimeType!!,preferences)

        bg_recyclerView.adapter=adapter


    }

    /**
     * The page argument is stored under "total_item", so it becomes the number of items
     * onViewCreated lists; title is stored but not read by this class.
     */
    fun newInstance(page: Int, title: String, s3Name: String): ShapesFragment {

        totalList.clear()

        val fragmentFirst = ShapesFragment()
        val args = Bundle()
        args.putInt("total_item", page)
        args.putString("title", title)
        args.putString("s3Name", s3Name)
        fragmentFirst.arguments = args
        return fragmentFirst
    }
}
