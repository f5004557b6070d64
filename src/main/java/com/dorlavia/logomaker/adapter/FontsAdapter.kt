/*
 * Lists font files by name, drawing each name in its own typeface, and marks the selected row in
 * colorPrimaryDark. Typefaces load first from files under fontsFolder, then from the app's fonts
 * asset folder, and a toast appears if both fail. A row named add_more shows an image instead of
 * text. Taps and setPosition update selection and rebind every row; taps also hand the font's full
 * path and name to CallbackTextFontAdapter.
 */
package com.dorlavia.logomaker.adapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Environment
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.dorlavia.logomaker.R
import com.dorlavia.logomaker.activities.HomeScreen
import com.dorlavia.logomaker.model.ModelFontsRecyclerValues

import java.io.File
import java.util.ArrayList

class FontsAdapter(
    c: Context,
    private val activity: Activity,
    font_file_names: ArrayList<ModelFontsRecyclerValues>,
    count: Int,
    fromTemp: Boolean,
    fontsFolder: String, callbackTextFontAdapter: CallbackTextFontAdapter
) : RecyclerView.Adapter<FontsAdapter.MyViewHolder>() {
    /**
     * Replaced by the constructor's list in init; this empty list only exists until then.
     */
    var font_file_names = ArrayList<ModelFontsRecyclerValues>()
    /**
     * Reported as the item count instead of the list size, so it must not exceed
     * font_file_names.size or binding throws IndexOutOfBoundsException.
     */
    var total_images: Int
    var context: Context
    /**
     * Overwritten on every bind, so it holds the last bound position, not the selected one.
     */
    var global_position = 0
    var fromTemp = false
    var fontsFolder: String
    var callbackTextFontAdapter: CallbackTextFontAdapter
    /**
     * Index of the highlighted font; starts at 0, the first row.
     */
    private var selection = 0


    inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var textView: TextView = view.findViewById(R.id.font_text)
        var font_item_parent: RelativeLayout = view.findViewById(R.id.font_item_parent)
        var add_more: ImageView = view.findViewById(R.id.add_more)

    }

    fun setSelection(position: Int) {
        selection = position
        notifyItemChanged(position)
        notifyDataSetChanged()
    }


    /**
     * Matches fontsName ignoring case and returns the last matching index, or 0 when nothing
     * matches, which cannot be told apart from a match at row 0.
     */
    fun setPosition(name: String?, fontsRecycler: RecyclerView): Int {
        var index = 0
        for (i in font_file_names.indices) {
            if (font_file_names[i].fontsName.equals(name, ignoreCase = true)) {
                setSelection(i)
                Log.e(
                    "error",
                    "acvb" + i
                )
                // Posted to the view's message queue so the scroll runs after the current work,
                // including the rebind just requested.
                fontsRecycler.post { fontsRecycler.scrollToPosition(i) }
                index = i
            }
        }
        return index
    }

    /**
     * Runs after the property initializers above, so it overwrites the empty font_file_names and
     * assigns the properties that have no initializer.
     */
    init {
        total_images = count
        Log.e("adapterColorRun", "adapterColorRun")
        context = c
        this.fromTemp = fromTemp
        this.font_file_names = font_file_names
        this.fontsFolder = fontsFolder
        this.callbackTextFontAdapter = callbackTextFontAdapter
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_view_fonts, parent, false)
        )
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        global_position = position
        if (position == selection) {
            // when selected then put TextColor colorPrimaryDark
            holder.textView.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.colorPrimaryDark
                )
            )
        } else {
            // when not selected then put TextColor md_black_1000
            holder.textView.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.md_black_1000
                )
            )
        }
        var font = font_file_names[position].fontsName.toString()
        // Only these two exact casings are stripped: Roboto.ttf shows as " Roboto", while
        // Roboto.Ttf keeps its extension.
        font = font.replace(".ttf", "")
            .replace(".TTF", "")
        holder.textView.text = " $font"
        // The add_more entry shows the add_more image and hides the text.
        if (font_file_names[position].fontsName.equals("add_more", ignoreCase = true)) {
            holder.add_more.visibility = View.VISIBLE
            holder.textView.visibility = View.GONE
        } else {
            val file =
                File(fontsFolder + "/" + font_file_names[position].fontsName)
            holder.add_more.visibility = View.GONE
            holder.textView.visibility = View.VISIBLE
            try {
                // createFromFile throws RuntimeException when the file is missing or not a
                // readable font, which leads to the asset fallback.
                val typeface = Typeface.createFromFile(file)
                holder.textView.typeface = typeface
            } catch (ex: RuntimeException) {
                ex.printStackTrace()
                try {
                    val typeface = Typeface.createFromAsset(
                        context.assets,
                        "fonts/" + font_file_names[position].toString()
                    )
                    holder.textView.typeface = typeface
                } catch (e: Exception) {
                    // Reached only when both the file and the asset load fail; the recycled row
                    // keeps whatever typeface it had.
                    callFontException()
                }
            }
        }
        // The listener captures this bind's position; notifyDataSetChanged rebinds all rows,
        // refreshing both colors and captured positions.
        holder.itemView.setOnClickListener { view ->
            selection = position
            callbackTextFontAdapter.onFontItemClicked(
                view,
                fontsFolder + "/" + font_file_names[position].fontsName,
                font_file_names[position].fontsName
            )
            notifyDataSetChanged()
        }
    }

    /**
     * Duration 0 is Toast.LENGTH_SHORT.
     */
    private fun callFontException() {
        val error = context.resources.getString(R.string.error_geting_font)
        Toast.makeText(
            context,
            "" + error, 0
        )
            .show()
    }

    private fun callRemoveWork() {
        try {
            val path =
                Environment.getExternalStorageDirectory().absolutePath + "/.logoMaker/fonts"
            val dir = File(path)
            if (dir.isDirectory) {
                val children = dir.list()!!
                for (i in children.indices) {
                    File(dir, children[i]).delete()
                }
            }
            dir.delete()
            context.startActivity(Intent(context, HomeScreen::class.java))
            activity.finishAffinity()
        } catch (e: Exception) {
            e.printStackTrace()
            val error = context.resources.getString(R.string.remove_not_available)
            Toast.makeText(
                context,
                error, 0
            )
                .show()
        }
    }

    override fun getItemCount(): Int {
        return total_images
    }

    /**
     * Ids equal positions, so they change whenever rows move.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * The _100sdp dimension in pixels, truncated toward zero by toInt.
     */
    val size: Int
        get() = context.resources.getDimension(R.dimen._100sdp).toInt()

    interface CallbackTextFontAdapter {
        fun onFontItemClicked(view: View?, path: String?, name: String?)
    }
}
