/*
 * Bottom bar of TextModel entries, each showing an icon and a label. The selected index lives in
 * the static row_index, so every instance shares it and it outlasts any one adapter. Tapping an
 * entry whose isSelected is false reports its category through TextModelInterface, makes it the
 * highlighted row, rebinds all rows and smooth-scrolls the given RecyclerView to it. The
 * highlighted row gets a selected icon and a red label, and the others get black labels.
 */
package com.dorlavia.logomaker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlavia.logomaker.R;
import com.dorlavia.logomaker.model.TextModel;

import java.util.ArrayList;

public class TextModelAdapter extends RecyclerView.Adapter<TextModelAdapter.ViewHolder> {
    /**
     * Static, so calling setSelection or tapping a row on one adapter moves the highlight in every
     * other instance after its next bind.
     */
    public static int row_index;
    Context context;
    ArrayList<TextModel> arrayList1;
    TextModelInterface modelInterface;
    RecyclerView recyclerView;

    public int getWidth() {
        // Pixel value of _75sdp plus 2, with the fraction dropped: 112.5 gives 114.
        return (int) (context.getResources().getDimension(R.dimen._75sdp) + 2.0F);
    }

    public TextModelAdapter(Context context, ArrayList<TextModel> arrayList1, TextModelInterface modelInterface, RecyclerView recyclerView) {
        this.context = context;
        this.arrayList1 = arrayList1;
        this.modelInterface = modelInterface;
        this.recyclerView = recyclerView;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bottom, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        holder.text.setText(arrayList1.get(position).getName());
        holder.image_icon.setImageDrawable(arrayList1.get(position).getImage());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The guard reads the model's own isSelected flag, not row_index; this adapter
                // never changes that flag, so an item that reports true ignores taps.
                if (!arrayList1.get(position).isSelected()) {
                    modelInterface.textModels(arrayList1.get(position).getCategory());
                    row_index = position;
                    notifyDataSetChanged();
                    recyclerView.smoothScrollToPosition(position);
                }
            }
        });
        // Icon state and colour are set on every bind because recycled holders keep the previous
        // row's state.
        if (row_index == position) {
            holder.image_icon.setSelected(true);
            holder.text.setTextColor(context.getResources().getColor(R.color.md_red_A700));
        } else {
            holder.image_icon.setSelected(false);
            holder.text.setTextColor(context.getResources().getColor(R.color.black));
        }
    }

    @Override
    public int getItemCount() {
        return arrayList1.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView image_icon;
        public TextView text;

        public ViewHolder(View itemView) {
            super(itemView);
            text = (TextView) itemView.findViewById(R.id.text);
            image_icon = (ImageView) itemView.findViewById(R.id.image_iconsss);
        }
    }

    /**
     * Moves the highlight without notifying TextModelInterface or scrolling the list.
     */
    public void setSelection(int position) {
        row_index = position;
        notifyDataSetChanged();
    }

    public interface TextModelInterface {
        void textModels(String category);
    }
}
