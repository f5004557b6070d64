/*
 * Lists country or language names, each tied to a value_call string, and highlights one row with a
 * selected layout and white text. A tap or setSelected stores the index in position_selected and
 * rebinds all rows; taps also send value_call and the index to the CountriesSelector. setPosition
 * finds a row by value_call, selects it and scrolls the given list to it, and arrayList(...) swaps
 * the data.
 */
package com.dorlavia.logomaker.adapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dorlavia.logomaker.R
import com.dorlavia.logomaker.model.CountriesModel

import java.util.ArrayList

class CountriesAdapter(var context: Context, var callback: CountriesSelector) : RecyclerView.Adapter<CountriesAdapter.ViewHolder>() {
  /**
   * Starts at 0, so the first row is highlighted until something else is chosen.
   */
  var position_selected = 0
  var arrayList = ArrayList<CountriesModel>()

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.countries_item, parent, false))
  }

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    holder.text_countries_name.text = arrayList[position].name
    holder.layout.setOnClickListener {
      position_selected = position
      callback.FontSelected(arrayList[position].value_call, position)
      // Rebinding every row clears the old highlight and applies the new one.
      notifyDataSetChanged()
    }
    if (position_selected == position) {
      holder.layout.isSelected = true
      holder.text_countries_name.setTextColor(context.resources.getColor(R.color.md_white_1000))
    } else {
      holder.layout.isSelected = false
      holder.text_countries_name.setTextColor(context.resources.getColor(R.color.md_black_1000))
    }
  }

  fun setPosition(name: String?, fontsRecycler: RecyclerView) {
    // A null name throws here, and the RecyclerView passed in must already have a layout manager.
    var name = name!!
    if (name.equals("English", ignoreCase = true)) {
      // English rows are stored under the value_call old, so "english" is matched as "old".
      name = "old"
    }
    // Every match is selected in turn, so with duplicates the last match stays highlighted.
    for (i in 0 until arrayList.size) {
      if (arrayList[i].value_call.equals(name, ignoreCase = true)) {
        setSelected(i)
        Log.e("error", "acvb" + i)
        fontsRecycler.layoutManager!!.scrollToPosition(i)
      }
    }
  }

  fun setSelected(position: Int) {
    position_selected = position
    notifyDataSetChanged()
  }

  fun arrayList(arrayList1: ArrayList<CountriesModel>) {
    arrayList = arrayList1
    notifyDataSetChanged()
  }

  val size: Int
    get() = context.resources.getDimension(R.dimen._100sdp).toInt()

  override fun getItemCount(): Int {
    return arrayList.size
  }

  class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var layout: RelativeLayout
    var text_countries_name: TextView

    init {
      layout = itemView.findViewById(R.id.countries)
      text_countries_name = itemView.findViewById(R.id.text_countries_name)
    }
  }

  interface CountriesSelector {
    fun FontSelected(name: String, position: Int)
  }
}
