/*
 * Shows one icon category as a vertical list of rows, with three numbered items in each row. Each
 * row goes to IconChunksAdapter together with the category name and a Preferences object.
 * newInstance packs the category name and item count into the arguments Bundle, and onCreate keeps
 * that Bundle in mArguments. onAttach stores the context as both Context and Activity, and
 * onCreateView reads the Bundle back to build the rows. The view code dereferences mArguments,
 * s3Name and the container with !!, so all three must be present when the view is created.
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
import com.dorlavia.logomaker.adapter.IconChunksAdapter
import com.dorlavia.logomaker.preferences.Preferences

class IconFragment : Fragment() {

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
        val view: View = inflater.inflate(R.layout.fragment_sticker2, container, false)
        val mimeType = mArguments!!.getString("s3Name")
        val totalItem = mArguments!!.getInt("total_item")

        var name = mimeType!!.toString()

        // The display name has " and " turned into " & ", so "Food and Drink" reaches the adapter
        // as "Food & Drink".
        if (name.contains(" and ")) {
            name = name.replace(" and ", " & ")
        }

        // Preferences is initialised from the parent container's context, so the fragment must be
        // inflated into a real container or the !! throws.
        preferences.init(container!!.context)

        view.findViewById<RecyclerView>(R.id.bg_recyclerView).layoutManager =LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        view.findViewById<RecyclerView>(R.id.bg_recyclerView).setHasFixedSize(true)

        totalList.clear()

        // Item numbers 1..totalItem, shown in rows of three
        var count = 1
        while (count <= totalItem) {
            totalList.add(count)
            count++
        }

        // With totalItem 7 this yields [[1,2,3],[4,5,6],[7]], so the last row can be short; a
        // totalItem of 0 gives no rows at all.
        var arrayChunkList = totalList.chunked(3)

        var adapter = IconChunksAdapter(arrayChunkList,mContext!!,name,preferences)

        view.findViewById<RecyclerView>(R.id.bg_recyclerView).adapter = adapter

        return view
    }

    /**
     * Called on an existing instance but returns a new one; page is stored under "someInt" and
     * title under "title", and neither is read back by this class.
     */
    fun newInstance(page: Int, title: String, s3Name: String, total_item: Int): IconFragment {

        totalList.clear()

        val fragmentFirst = IconFragment()
        val args = Bundle()
        args.putInt("someInt", page)
        args.putString("title", title)
        args.putString("s3Name", s3Name)
        args.putInt("total_item", total_item)
        fragmentFirst.arguments = args
        return fragmentFirst
    }

    companion object {
        private const val TAG = "IconFragment"
    }
}
