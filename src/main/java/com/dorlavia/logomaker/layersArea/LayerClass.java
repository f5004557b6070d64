/*
 * Runs the layer-reordering panel for the canvas. The constructor takes the caller's layer list
 * and container view, makes the panel visible and calls init. init wires the done and cancel
 * buttons and sets up a reverse vertical RecyclerView with a drag-enabled RecyclerListAdapter. The
 * adapter edits the same list instance it was given. Done returns that list through SendData,
 * cancel returns null, and both hide the panel.
 */
package com.dorlavia.logomaker.layersArea;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlavia.logomaker.R;
import com.dorlavia.logomaker.layersArea.adapter.ItemMoveCallback;
import com.dorlavia.logomaker.layersArea.adapter.RecyclerListAdapter;
import com.dorlavia.logomaker.layersArea.helper.OnStartDragListener;
import com.dorlavia.logomaker.layersArea.model.LayerModel;

import java.util.ArrayList;

public class LayerClass implements OnStartDragListener {
    Context context;
    ArrayList<LayerModel> layerModels = new ArrayList<>();
    View view;
    SendData data;
    /**
     * Set on the first init. When it is already set, init builds a new adapter without attaching a
     * new ItemTouchHelper.
     */
    boolean layersFirstRun = false;
    ItemTouchHelper itemTouchHelper;
    RecyclerListAdapter adapter;

    public LayerClass(Context context, ArrayList<LayerModel> arraylist_items, ViewGroup view, SendData
            data, boolean isFinalApply) {
        this.context = context;
        this.layerModels = arraylist_items;
        Log.e("abcdef", "${arraylist_items.size}" + layerModels.size());

        this.view = view;

        // Makes the container visible and raises it above its sibling views so the panel draws
        // over them.
        this.view.setVisibility(View.VISIBLE);
        this.view.bringToFront();

        this.data = data;
        init();
    }

    // Initializes the listeners and views of the layers area.
    private void init() {
        RecyclerView mRecyclerView = view.findViewById(R.id.recyclerview);
        ImageView ic_cancel = view.findViewById(R.id.close_popup_id);
        ImageView ic_check = view.findViewById(R.id.done_popup_id);

        // Closes the layer area and sends back the changed layers
        ic_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns the same list object the adapter reordered, so the caller gets the new
                // order.
                data.arrayList(layerModels, "finish");
                LayerClass.this.view.setVisibility(View.GONE);
            }
        });

        // Closes the layer area without applying changes
        ic_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel sends null with the same "finish" tag. Receivers tell apply and cancel
                // apart only by the null list.
                data.arrayList(null, "finish");
                LayerClass.this.view.setVisibility(View.GONE);
            }
        });

        mRecyclerView.setHasFixedSize(true);
        // With reverseLayout set to true, list element 0 sits at the bottom and the last element
        // shows at the top.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, true));

        if (layersFirstRun) {
            adapter = new RecyclerListAdapter(context, mRecyclerView, layerModels,this);
            adapter.notifyDataSetChanged();
            mRecyclerView.getAdapter().notifyDataSetChanged();
        } else {
            layersFirstRun = true;

            adapter = new RecyclerListAdapter(context, mRecyclerView, layerModels, this);
            // ItemMoveCallback passes drag moves to the adapter. The helper is kept in a field so
            // onStartDrag can start drags later.
            ItemTouchHelper.Callback callback =
                    new ItemMoveCallback(adapter);
            itemTouchHelper = new ItemTouchHelper(callback);
            itemTouchHelper.attachToRecyclerView(mRecyclerView);
            mRecyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();

        }

    }

    // Sends the list of canvas layer items back to the caller to apply onto the canvas
    public interface SendData {
        /**
         * The list argument is null when the user cancels.
         */
        public void arrayList(ArrayList<LayerModel> arraylist_sendingData, String add_or_not);
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        // itemTouchHelper is assigned only in init's first-run branch, which must run before any
        // drag starts.
        itemTouchHelper.startDrag(viewHolder);
    }
}
