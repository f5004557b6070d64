/*
 * Shows ModelViewControl items as bottom-control rows, each with an optional icon and a name, and
 * highlights the row whose position equals index. Because index is read only while binding,
 * changing it moves the highlight only after the affected rows are bound again. Taps go to
 * callbackBottomControlsAdapter with the row's view and position.
 */
package com.dorlavia.logomaker.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorlavia.logomaker.R
import com.dorlavia.logomaker.model.ModelViewControl

internal class BottomControlsAdapter(
    private val mContext: Context,
    val arrayList: ArrayList<ModelViewControl>
) :
    RecyclerView.Adapter<BottomControlsAdapter.ViewHolder>() {
    private val mInflater: LayoutInflater = LayoutInflater.from(mContext)
    /**
     * Position of the highlighted row. The default of 0 highlights the first row; a value outside
     * the list highlights none.
     */
    var index = 0
    /**
     * Must be set before any row is tapped, because the click handler force-unwraps it.
     */
    var callbackBottomControlsAdapter: CallbackBottomControlsAdapter? = null

    inner class ViewHolder internal constructor(itemView: View) : RecyclerView.ViewHolder(
        itemView
    ) {
        /**
         * Looks up the icon by an id from androidx.media's R class, so the row layout must declare
         * that id.
         */
        internal var imageView: ImageView = itemView.findViewById<View>(androidx.media.R.id.icon) as ImageView
        internal var textView: TextView = itemView.findViewById(R.id.text)

    }

    interface CallbackBottomControlsAdapter {
        fun onItemClicked(view: View, position: Int)
    }

    // inflates the row layout from xml when needed
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View =
            mInflater.inflate(R.layout.item_text_controls_bottom_navigation, parent, false)
        return ViewHolder(view)
    }

    // binds the data to the views eg for each row
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Any Exception or Error thrown while binding is printed and swallowed, which can leave
        // the row partly bound.
        try {
            // An item with a null image hides its icon with GONE, so the text takes the freed
            // space.
            if (arrayList[position].image != null) {
                holder.imageView.setImageResource(arrayList[position].image!!)
                holder.imageView.visibility = View.VISIBLE

            } else {
                holder.imageView.visibility = View.GONE
            }
            holder.imageView.isEnabled = false
            holder.textView.text = arrayList[position].name
            holder.textView.setTextColor(Color.WHITE)
            // For example, with index = 2 only row 2 gets an enabled, selected icon and bold red
            // text. Every other row takes the else branch.
            if (index == position) {

                Log.e("eee", "ggg")
                holder.imageView.isEnabled = true
                holder.imageView.isSelected = true
                holder.imageView.alpha = 1f
                holder.textView.alpha = 1f
                //we need to change text color to red
                holder.textView.setTextColor(mContext.resources.getColor(R.color.md_red_800))
                holder.textView.setTypeface(holder.textView.typeface, Typeface.BOLD)
            } else {
                // Reused holders may still carry the highlighted look, so every non-selected row
                // resets enabled, selected, alpha, color and weight.
                holder.imageView.isEnabled = false
                holder.imageView.isSelected = false
                holder.imageView.alpha = 1f
                holder.textView.alpha = 1f
                holder.textView.setTextColor(mContext.resources.getColor(R.color.secondary_text))
                // Typeface.create with NORMAL builds a plain version of the current typeface,
                // clearing the bold set on a previously highlighted row.
                holder.textView.setTypeface(Typeface.create(holder.textView.typeface, Typeface.NORMAL))
            }
            // The position passed to the callback is the one captured at bind time.
            holder.itemView.setOnClickListener {
                callbackBottomControlsAdapter!!.onItemClicked(
                    it,
                    position
                )
            }
        } catch (e: Error) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // total number of rows
    override fun getItemCount(): Int {
        // The row count follows arrayList directly, so the list must not change without the
        // adapter being notified.
        return arrayList.size
    }
}
