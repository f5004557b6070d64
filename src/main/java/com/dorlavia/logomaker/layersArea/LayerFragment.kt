/*
 * Shows a list of layer models in a vertical RecyclerView whose rows can be dragged. onCreate
 * takes the list from the fragment arguments. onCreateView then builds a RecyclerListAdapter over
 * that list and attaches an ItemTouchHelper, driven by an ItemMoveCallback wrapped around the same
 * adapter. The fragment passes itself to the adapter as the OnStartDragListener, so a drag
 * requested by a row comes back through onStartDrag to the helper. The back button closes the
 * panel by removing this fragment through its fragment manager.
 */
package com.dorlavia.logomaker.layersArea

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dorlavia.logomaker.R
import com.dorlavia.logomaker.layersArea.adapter.ItemMoveCallback
import com.dorlavia.logomaker.layersArea.adapter.RecyclerListAdapter
import com.dorlavia.logomaker.layersArea.helper.OnStartDragListener
import com.dorlavia.logomaker.layersArea.model.LayerModel

/**
 * Bundle keys that newInstance writes and onCreate reads for the two string arguments.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * A simple [Fragment] subclass.
 * Use the [LayerFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class LayerFragment : Fragment(), OnStartDragListener {
    // TODO: Rename and change types of parameters
    private var param1: String? = null
    private var param2: String? = null
    var layers_recycler: RecyclerView? = null
    var cross: ImageView? = null
    var done: ImageView? = null
    var arrayList: kotlin.collections.ArrayList<LayerModel>? = null
    private var mItemTouchHelper: ItemTouchHelper? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            param1 = requireArguments().getString(ARG_PARAM1)
            param2 = requireArguments().getString(ARG_PARAM2)
            // The layer list is read from the "arrayListView" key, which newInstance does not
            // write, so the list stays null unless a caller puts it into the arguments.
            arrayList = requireArguments().getParcelableArrayList("arrayListView")
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_layer, container, false)
        layers_recycler = view.findViewById(R.id.layers_recycler)
        cross = view.findViewById(R.id.cross_btn_back)
        done = view.findViewById(R.id.done_area_layers)
        done!!.setOnClickListener {

        }
        cross!!.setOnClickListener {
            // Only removes this fragment from its manager; nothing else is done with the list on
            // this path.
            requireFragmentManager().beginTransaction().remove(this@LayerFragment).commit()
        }
        layers_recycler!!.setHasFixedSize(true)
        layers_recycler!!.setLayoutManager(LinearLayoutManager(context, RecyclerView.VERTICAL, false))
        Log.e("TAG", "onCreateView: $arrayList")
        val adapter = RecyclerListAdapter(context, layers_recycler, arrayList, this)
        layers_recycler!!.setAdapter(adapter)
        // The callback is built around the same adapter that the recycler shows, so the helper's
        // drag events act on that adapter.
        val callback: ItemTouchHelper.Callback = ItemMoveCallback(adapter)
        mItemTouchHelper = ItemTouchHelper(callback)
        mItemTouchHelper!!.attachToRecyclerView(layers_recycler)
        return view
    }

    /**
     * The adapter calls this, having been given this fragment at creation. mItemTouchHelper exists
     * only after onCreateView, and a null holder throws here.
     */
    override fun onStartDrag(viewHolder: RecyclerView.ViewHolder?) {
        mItemTouchHelper!!.startDrag(viewHolder!!)
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment LayerFragment.
         */
        // TODO: Rename and change types and number of parameters
        @JvmStatic
        fun newInstance(param1: String, param2: String): LayerFragment {
            val fragment = LayerFragment()
            val args = Bundle()
            args.putString(ARG_PARAM1, param1)
            args.putString(ARG_PARAM2, param2)
            fragment.setArguments(args)
            return fragment
        }
    }
}
