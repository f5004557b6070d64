/*
 * Hosts a tabbed ViewPager of logo categories, with an optional banner ad above it. onCreateView
 * inflates the binding and, through initControl, subscribes to SharedViewModel.logosShapes. Each
 * emission rebuilds three parallel lists (names, storage names and item counts), wraps them in a
 * new IconPagerAdapter and links the TabLayout to it. The banner is requested only after the
 * fragment becomes menu-visible and categories have arrived, and it is torn down whenever the user
 * is subscribed.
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
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.dorlavia.logomaker.R
import com.dorlavia.logomaker.adapter.IconPagerAdapter
import com.dorlavia.logomaker.admanager.BannerManager
import com.dorlavia.logomaker.databinding.FragmentLogosBinding
import com.dorlavia.logomaker.model.CatName
import com.dorlavia.logomaker.preferences.Preferences
import com.dorlavia.logomaker.utils.Util
import com.dorlavia.logomaker.viewModel.SharedViewModel
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.google.android.material.tabs.TabLayout
import com.otaliastudios.cameraview.PictureResult
import kotlin.math.roundToInt

class LogosFragment : Fragment() {
    private var bannerManger: BannerManager? = null
    private lateinit var binding: FragmentLogosBinding
    var menuVisible: Boolean = false
    lateinit var sharedViewModel: SharedViewModel

    val array = ArrayList<String>()
    val arrayS3 = ArrayList<String>()
    val total_values = ArrayList<Int>()


    val arrayList = ArrayList<CatName>()

    companion object {
        // Held in the companion object, so one value is shared by every instance and outlives any
        // single fragment.
        var pictureResult: PictureResult? = null
        fun newInstance(): LogosFragment {
            val fragment = LogosFragment()
            fragment.arguments = Bundle()
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_logos,
            container,
            false
        )

        initControl()
        return binding.root
    }

    private fun initControl() {
        // The ViewModel is scoped to the activity, so every fragment of that activity reads the
        // same logosShapes data.
        sharedViewModel = ViewModelProvider(requireActivity()).get(SharedViewModel::class.java)
        val tabLayout: TabLayout = binding.bgTabLayout
        val bg_viewPager: ViewPager = binding.bgViewPager
        loadDataIcon(tabLayout, bg_viewPager)
    }

    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        this.menuVisible = menuVisible
        if (menuVisible) {
            // The check inside runs when the 200 ms delay ends on the main thread. If the
            // categories have not been delivered by then, no banner is requested.
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed({
                if (arrayList.isNotEmpty()) {
                    activity?.let { loadAppBanner(it) }
                }
            }, 200)

        }
    }

    /**
     * For a non-subscriber at most one BannerManager is created per call chain. A load failure
     * hides tabNative and clears bannerManger, so a later call builds a new one. For a subscriber,
     * the view is hidden and any existing banner is destroyed.
     */
    private fun loadAppBanner(activity: Activity) {
        if (!Preferences().isSubScribed()) {
            if (bannerManger == null) {
                bannerManger = BannerManager(activity)
                val adID: String = binding.root.context.getString(R.string.admob_banner_id)
                bannerManger?.showAndLoadBannerAd(
                    adID, binding.tabNative, object : AdListener() {
                        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                            Log.d("BannerAdTest_", "Banner Failure: $loadAdError")
                            binding.tabNative.visibility = View.GONE
                            bannerManger = null
                        }
                    })
            }

            // Retry when an earlier banner failed and the network is back
            if (Util.isNetworkAvailable(activity) && !Preferences().isSubScribed()) {
                // When tabNative is hidden but a manager still exists, the manager is dropped and
                // the method calls itself so the creation branch runs again.
                if (binding.tabNative.visibility == View.GONE) {
                    if (bannerManger != null) {
                        bannerManger = null
                        loadAppBanner(activity)
                    }
                }
            }
        } else {
            binding.tabNative.visibility = View.GONE
            bannerManger?.destroyBannerAd()
            bannerManger = null
        }
    }

    /**
     * Re-running loadAppBanner hides and destroys the banner once the user has subscribed. It does
     * nothing while the fragment has no activity.
     */
    fun checkIsNeedToRemoveAd() {
        activity?.let { loadAppBanner(it) }
    }


    private fun loadDataIcon(tabLayout: TabLayout, bg_viewPager: ViewPager) {
        try {
            arrayList.clear()

            // The observer is tied to the view lifecycle, so it stops with the view. Each emission
            // replaces, rather than appends to, all four lists.
            sharedViewModel.logosShapes.observe(viewLifecycleOwner, Observer {
                    arrayList.clear()
                    array.clear()
                    arrayS3.clear()
                    total_values.clear()
                    arrayList.addAll(it)
                // The three lists are filled in step, one entry per category. A null name, value
                // or totalItem throws, the empty catch swallows it and copying stops at that
                // entry, yet the pager is still rebuilt.
                try {
                    val len = arrayList.size
                    for (i in 0 until len) {
                        array.add(arrayList[i].name!!)
                        arrayS3.add(arrayList[i].value!!)
                        total_values.add(arrayList[i].totalItem!!.toInt())
                    }
                } catch (e: Exception) {
                }
                bg_viewPager.adapter = IconPagerAdapter(
                    childFragmentManager,
                    binding.root.context,array,arrayS3,total_values
                )

                tabLayout.tabGravity = TabLayout.GRAVITY_CENTER
                tabLayout.tabMode = TabLayout.MODE_SCROLLABLE

                tabLayout.setPadding(
                    binding.root.context?.resources?.getDimension(R.dimen._10sdp)
                        ?.roundToInt()!!, 0,
                    binding.root.context?.resources?.getDimension(R.dimen._10sdp)
                        ?.roundToInt()!!, 0
                )

                // This runs after the adapter is assigned, so the tabs are built from the new
                // adapter's pages.
                tabLayout.setupWithViewPager(bg_viewPager)

            })

        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(
                binding.root.context,
                "Storage permission Denied",
                Toast.LENGTH_SHORT
            ).show()
        }

    }
}
