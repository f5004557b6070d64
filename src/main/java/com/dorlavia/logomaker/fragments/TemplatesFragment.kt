/*
 * Lists template categories from an activity-scoped SharedViewModel in a vertical RecyclerView and
 * manages a banner ad in tabNative. Each time the templates LiveData emits, the observer refills
 * arrayList in place, pairing every category with a shuffled list of item indices, and then sets
 * the adapter that already holds that same list. A banner load is attempted after a non-empty
 * emission, 200 ms after each menu-visibility change, and whenever checkIsNeedToRemoveAd is
 * called. loadAppBanner keeps at most one BannerManager in bannerManger and tears the banner down
 * once Preferences reports a subscription.
 */
package com.dorlavia.logomaker.fragments

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.dorlavia.logomaker.R
import com.dorlavia.logomaker.adapter.TemplatesMainAdapter
import com.dorlavia.logomaker.admanager.BannerManager
import com.dorlavia.logomaker.databinding.FragmentTemplatesBinding
import com.dorlavia.logomaker.model.TemplatesModel
import com.dorlavia.logomaker.preferences.Preferences
import com.dorlavia.logomaker.utils.Util
import com.dorlavia.logomaker.viewModel.SharedViewModel
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import java.util.Collections

class TemplatesFragment : Fragment() {
    /**
     * The adapter holds this same list instance, so clearing and refilling it in the observer
     * changes what the adapter shows without building a new adapter.
     */
    val arrayList = ArrayList<TemplatesModel>()
    lateinit var binding: FragmentTemplatesBinding
    var adapter: TemplatesMainAdapter? = null
    lateinit var sharedViewModel: SharedViewModel
    private var bannerManger: BannerManager? = null
    var menuVisible = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_templates, container, false)
        initControl()
        return binding.root
    }

    private fun initControl() {
        // Scoped to the activity, so every fragment of that activity that asks for SharedViewModel
        // gets the same instance and the same templates data.
        sharedViewModel = ViewModelProvider(requireActivity()).get(SharedViewModel::class.java)
        setupAdapter()
    }

    private fun setupAdapter() {
        val context = binding.getRoot().context
        adapter = TemplatesMainAdapter(
            arrayList,
            context,
            requireActivity(),
            requireActivity().supportFragmentManager
        )
        binding.recyclerTemplates.setHasFixedSize(true)
        binding.recyclerTemplates.setLayoutManager(
            LinearLayoutManager(
                binding.getRoot().context,
                LinearLayoutManager.VERTICAL, false
            )
        )

        // Tied to the view lifecycle, so the observer is dropped when the view is destroyed and
        // registered again on the next onCreateView.
        sharedViewModel.templates.observe(
            viewLifecycleOwner
        ) { templates ->
            arrayList.clear()
            for ((count, templates1) in templates.withIndex()) {
                val list: ArrayList<Int> = ArrayList()
                // Yields 1 up to totalItem minus 1, so totalItem "5" gives [1, 2, 3, 4] and 0 or 1
                // gives an empty list; a null or non-numeric totalItem throws here.
                for (i in 1 until templates.get(count).totalItem!!.toInt()) {
                    list.add(i)
                }

                try {
                    // Randomises the order again on every emission, so the order of each
                    // category's items changes whenever the data is re-delivered.
                    Collections.shuffle(list)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                arrayList.add(
                    TemplatesModel(
                        templates.get(count).name!!, templates.get(count).value!!, templates.get(count).totalItem!!.toInt(),
                        list
                    )
                )
            }
            if (arrayList.isNotEmpty()) {
                activity?.let { loadAppBanner(it) }
            }
            // Setting the adapter again on each emission makes the RecyclerView rebind the whole
            // list.
            binding.recyclerTemplates.setAdapter(adapter)
        }
    }

    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        this.menuVisible = menuVisible
        // arrayList is checked when the delayed task runs, not when it is posted, so data arriving
        // within the 200 ms still allows the banner load.
        Handler(Looper.getMainLooper()).postDelayed({
            if (arrayList.isNotEmpty()) {
                activity?.let { loadAppBanner(it) }
            }
        }, 200)
    }

    private fun loadAppBanner(activity: Activity) {
        if (!Preferences().isSubScribed()) {
            // The null check keeps repeated calls from stacking managers; onAdFailedToLoad sets
            // the field back to null so that a later call can try again.
            if (bannerManger == null) {
                bannerManger = BannerManager(activity)
                val adsId = binding.root.context.getString(R.string.admob_banner_id)
                bannerManger?.showAndLoadBannerAd(adsId, binding.tabNative, object : AdListener() {

                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        Log.d("BannerAdTest_", "Banner Failure: $adError")
                        binding.tabNative.visibility = View.GONE
                        bannerManger = null
                    }
                })
            }
            // Banner still hidden while online: drop the manager and request a new one
            if (Util.isNetworkAvailable(activity) && !Preferences().isSubScribed() && binding.tabNative.visibility ==
                View.GONE && bannerManger != null) {
                bannerManger?.destroyBannerAd()
                bannerManger = null
                loadAppBanner(activity)
            }
        } else {
            // Once subscribed, the container is hidden and the manager released; if the
            // subscription ever stops, the next call creates a fresh manager.
            binding.tabNative.visibility = View.GONE
            bannerManger?.destroyBannerAd()
            bannerManger = null
        }
    }

    /**
     * Public hook that makes the fragment re-evaluate the banner against the current subscription
     * state.
     */
    fun checkIsNeedToRemoveAd() {
        activity?.let { loadAppBanner(it) }
    }

    companion object {
        /**
         * Attaches an empty arguments bundle, so nothing is passed in at construction.
         */
        fun newInstance(): TemplatesFragment {
            val fragment = TemplatesFragment()
            val args = Bundle()
            fragment.setArguments(args)
            return fragment
        }
    }
}
