/*
 * Shows ShadowModel names as tappable text rows in a RecyclerView, drawing the row whose index
 * equals the position field in colorPrimaryDark and every other row in blue-grey. A tap goes
 * through selection, which stores the index and rebinds all rows, and then passes that item's
 * category to the CallbackShadowAdapter. getSize gives a pixel width taken from the _75sdp
 * dimension.
 */
package com.dorlavia.logomaker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlavia.logomaker.R;
import com.dorlavia.logomaker.model.ShadowModel;

import java.util.ArrayList;

public class ShadowAdapter extends RecyclerView.Adapter<ShadowAdapter.ViewHolder> {
    Context context;
    ArrayList<ShadowModel> arrayList;
    /**
     * Index of the highlighted row. It starts at 0, so the first item is highlighted until
     * selection runs; assigning it directly changes nothing on screen until the next rebind.
     */
    public int position;
    CallbackShadowAdapter callbackShadowAdapter;

    public ShadowAdapter(Context context, ArrayList<ShadowModel> arrayList,
                         CallbackShadowAdapter callbackShadowAdapter
    ) {
        this.context = context;
        this.arrayList = arrayList;
        this.callbackShadowAdapter = callbackShadowAdapter;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shadow_text, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        try {
            holder.text_shadow.setText(arrayList.get(position).getName());
            // The parameter shadows the field, so this.position is needed to compare against the
            // selected index.
            if (this.position == position) {
                holder.text_shadow.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));
            } else {
                holder.text_shadow.setTextColor(context.getResources().getColor(R.color.md_blue_grey_600));
            }
            holder.text_shadow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Uses the index captured when this row was bound; notifyDataSetChanged
                        // rebinds every row, so each listener is replaced with a current index.
                        selection(position);
                        callbackShadowAdapter.ShadowModel(arrayList.get(position).getCategory());
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void selection(int position) {
        this.position = position;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView text_shadow;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            text_shadow = itemView.findViewById(R.id.text_shadow);
        }
    }

    public int getSize() {
        // getDimension returns pixels as a float and the cast drops the fraction, so 112.5 becomes
        // 112 and 114 is returned.
        int d = (int) context.getResources().getDimension(R.dimen._75sdp);
        return d + 2;
    }

    public interface CallbackShadowAdapter {
        void ShadowModel(String category);
    }
}
