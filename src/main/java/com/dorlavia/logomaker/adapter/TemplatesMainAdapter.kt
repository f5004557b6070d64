/*
 * Shows one row per TemplatesModel category, with a localized title, a horizontal strip of that
 * category's images and a "see all" link. The strip is an ImagesAdapter fed the category's
 * arrayList and mValue. Taps on "see all" pass through a debounce handler. Users without a
 * purchase or subscription first see the preloaded full-screen interstitial; only when it
 * completes is the next ad requested and the sub-category screen opened. Purchasers go straight to
 * moveToSubCategory, which starts SubTemplates for the tapped category.
 */
package com.dorlavia.logomaker.adapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorlavia.logomaker.R
import com.dorlavia.logomaker.activities.SubTemplates
import com.dorlavia.logomaker.admanager.InterstitialManager
import com.dorlavia.logomaker.adsmodule.AdCallback
import com.dorlavia.logomaker.model.TemplatesModel
import com.dorlavia.logomaker.utils.Constants
import com.dorlavia.logomaker.utils.DebounceClickHandler
import com.dorlavia.logomaker.utils.Util
import com.dorlavia.logomaker.utils.getStringResourceByName

/**
 * activity hosts the interstitial and also supplies the slide transition after SubTemplates
 * starts.
 */
class TemplatesMainAdapter(
    private val array: ArrayList<TemplatesModel>,
    private val context: Context,
    internal val activity: Activity,
    private val mFragmentManager: FragmentManager
) :
    RecyclerView.Adapter<TemplatesMainAdapter.ViewHolder>() {


    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var catName: TextView
        var seeAll: TextView
        var recyclerImages: RecyclerView


        init {

            catName = itemView.findViewById(R.id.Cat_name)
            seeAll = itemView.findViewById(R.id.See_all)
            recyclerImages = itemView.findViewById(R.id.recycler_images)


        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_view_templates_main,
                parent, false
            )
        )
    }

    override fun getItemCount(): Int {
        return array.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model: TemplatesModel = array.get(position)

        // The title is a string resource looked up by the name from mValue. A failed lookup is
        // only printed, so binding carries on.
        try {
            holder.catName.setText(
                model.mValue.getStringResourceByName(context)
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }


        holder.recyclerImages.setHasFixedSize(true)
        // Each category row scrolls sideways with its own adapter, rebuilt on every bind.
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        holder.recyclerImages.setLayoutManager(layoutManager)
        val recyclerAdapter = ImagesAdapter(
            array.get(position).arrayList,
            array.get(position).mValue,
            context,
            activity,
            mFragmentManager
        )

        holder.recyclerImages.setAdapter(recyclerAdapter)

        holder.seeAll.setOnClickListener(DebounceClickHandler {

            if (!Util.isPurchasedOrSubscribe(context)) {
                InterstitialManager.preLoadAllScreenInterstital?.showInterstitial(activity, object : AdCallback {
                    override fun onAdComplete(isCompleted: Boolean) {
                        // The next interstitial is requested with Constants.AD_NEXT_REQUEST_DELAY
                        // before navigation, so each shown ad leads to a new request.
                        InterstitialManager.preLoadAllScreenInterstital
                            ?.requestInterstitialAd(activity as Context, Constants.AD_NEXT_REQUEST_DELAY)
                        moveToSubCategory(model, position)
                    }
                }, true)
            } else {
                moveToSubCategory(model, position)
            }
        })
    }

    /**
     * SubTemplates receives the item count, the localized title as cat_name and the raw mValue key
     * as cat_name_main; position is the value captured when the row was bound.
     */
    internal fun moveToSubCategory(data: TemplatesModel, position: Int) {
        val intent = Intent(context, SubTemplates::class.java)
        intent.putExtra("total_items", array.get(position).totalItem)
        intent.putExtra("cat_name", data.mValue.getStringResourceByName(context))
        intent.putExtra("cat_name_main", array.get(position).mValue)
        context.startActivity(intent)
        activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left)
    }
}
