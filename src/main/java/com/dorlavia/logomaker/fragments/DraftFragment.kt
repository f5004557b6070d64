/*
 * Lists saved draft thumbnails from a folder named by a status in a three-column grid, and opens
 * EditorScreen for a chosen draft. getFromSdcard reads the folder and records the status in
 * comp_status. The result launcher and reloadAdapter reuse comp_status to reread that same folder.
 * When drafts are found, showRecycylerView triggers loadAppBanner, which shows a banner for users
 * who are not subscribed and removes it for users who are. bannerManger holds the banner state
 * between calls.
 */
package com.dorlavia.logomaker.fragments

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.dorlavia.logomaker.R
import com.dorlavia.logomaker.activities.EditorScreen
import com.dorlavia.logomaker.admanager.BannerManager
import com.dorlavia.logomaker.databinding.FragmentDraftBinding
import com.dorlavia.logomaker.draftArea.BaseModel
import com.dorlavia.logomaker.draftArea.DraftAdapterLoader
import com.dorlavia.logomaker.preferences.Preferences
import com.dorlavia.logomaker.utils.Util
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import java.io.File

class DraftFragment : Fragment() {
    lateinit var binding: FragmentDraftBinding
    var filePath: ArrayList<String> = ArrayList()
    var listFile: Array<File>? = null
    var menuVisible = false
    private var draftAdapterLoader: DraftAdapterLoader? = null
    /**
     * The last status folder read. It is null until getFromSdcard first runs.
     */
    var comp_status: String? = null
    /**
     * Non-null means a banner has been requested and has not failed. A failed load or a
     * subscription resets it to null.
     */
    private var bannerManger: BannerManager? = null

    /**
     * Registered during construction, as the Activity Result API requires before the fragment
     * starts. A RESULT_OK return rereads the last folder.
     */
    private val launcherReloadResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                getFromSdcard(comp_status)
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = DataBindingUtil.inflate<ViewDataBinding>(
            inflater, R.layout.fragment_draft, container, false
        )
        binding = view as FragmentDraftBinding
        initControl()
        return binding.root
    }

    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        this.menuVisible = menuVisible
        if (menuVisible) {
            // Each time the page becomes visible it reloads the "InComplete" drafts (the folder
            // EditorScreen saves them in), on the main thread 200 ms later.
            Handler(Looper.getMainLooper()).postDelayed({ getFromSdcard("InComplete") }, 200)
        }
    }

    /**
     * Creates and loads a banner only when none is held. A hidden banner whose manager is still
     * set counts as stale, so the manager is dropped and the method runs again to request a new
     * banner.
     */
    private fun loadAppBanner(activity: Activity) {
        if (!Preferences().isSubScribed()) {
            if (bannerManger == null) {
                bannerManger = BannerManager(activity)
                val bannerAdId = binding.root.context.getString(R.string.admob_banner_id)
                bannerManger?.showAndLoadBannerAd(
                    bannerAdId,
                    binding.tabNative,
                    object : AdListener() {
                        // On failure the ad slot is hidden and the manager cleared, so a later
                        // call starts a new request.
                        override fun onAdFailedToLoad(adError: LoadAdError) {
                            Log.d("BannerAdTest_", "Banner Failure: $adError")
                            binding.tabNative.visibility = View.GONE
                            bannerManger = null
                        }
                    })
            }
            if (Util.isNetworkAvailable(activity) &&
                !Preferences().isSubScribed()
            ) {
                if (binding.tabNative.visibility == View.GONE && bannerManger != null) {
                    bannerManger = null
                    loadAppBanner(activity)
                }
            }
        } else {
            // Subscribed users get the slot hidden and any loaded banner destroyed.
            binding.tabNative.visibility = View.GONE
            bannerManger?.destroyBannerAd()
            bannerManger = null
        }

    }

    /**
     * Re-applies the banner rules against the current subscription state. It does nothing while
     * the fragment is detached.
     */
    fun checkIsNeedToRemoveAd() {
        activity?.apply {
            loadAppBanner(this)
        }
    }

    private fun initControl() {}

    fun getFromSdcard(complete_status: String?) {
        // Clearing first makes each load replace the list instead of appending to it.
        filePath.clear()
        // The status names a subfolder, so "InComplete" reads .logomaker/Draft/InComplete/Thumbs.
        // That folder is under the app-specific directory on Q and later, and under the storage
        // root before Q.
        val file = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            File(
                binding.root.context.getExternalFilesDir("logomaker")!!
                    .absolutePath, ".logomaker/Draft/" + complete_status + "/Thumbs"
            )
        } else {
            File(
                Environment.getExternalStorageDirectory(),
                ".logomaker/Draft/" + complete_status + "/Thumbs"
            )
        }
        // Stored before the folder checks, so a reload targets this status even if the folder
        // turns out to be empty or missing.
        comp_status = complete_status
        if (file.isDirectory) {
            listFile = file.listFiles()
            if (listFile != null) {
                // File compares by pathname, so names come in reverse order, for example "b.png"
                // before "a.png".
                listFile!!.sortDescending()
                for (file1 in listFile!!) {
                    // Matches ".png" anywhere in the path, so "x.png.bak" is also included.
                    if (file1.absolutePath.contains(".png")) {
                        (filePath.add(file1.absolutePath))
                    }
                }
                if (filePath.size > 0) {
                    showRecycylerView()
                    // A new layout manager and adapter are created on every load. The adapter gets
                    // the filtered paths, the full sorted listFile and this fragment.
                    binding.reDarft.layoutManager = GridLayoutManager(binding.root.context, 3)
                    draftAdapterLoader = DraftAdapterLoader(filePath, listFile!!, this)
                    binding.reDarft.adapter = draftAdapterLoader
                } else {
                    emptyDart()
                }
            } else {
                emptyDart()
            }
        } else {
            emptyDart()
        }
    }

    private fun showRecycylerView() {
        binding.reDarft.visibility = View.VISIBLE
        binding.noDataFound.visibility = View.GONE
        if (filePath.size > 0) {
            //Load AD

            activity?.apply {
                loadAppBanner(this)
            }
        }
    }

    private fun emptyDart() {
        binding.reDarft.visibility = View.GONE
        binding.noDataFound.visibility = View.VISIBLE
    }

    /**
     * Sends the draft path, a fromTemp flag and the template category to EditorScreen. The
     * launcher reloads the list when the editor returns RESULT_OK.
     */
    fun MoveToDraftScreen(draft: BaseModel, path: String) {
        val intent = Intent(binding.root.context, EditorScreen::class.java)
        intent.putExtra("forDraft", path)
        intent.putExtra("fromTemp", "yes")
        intent.putExtra("cat_name", draft.templateCatName)
        launcherReloadResult.launch(intent)
    }

    /**
     * Rereads whichever folder getFromSdcard last loaded.
     */
    fun reloadAdapter() {
        getFromSdcard(comp_status)
    }

    companion object {
        /**
         * Creates the fragment with an empty arguments bundle.
         */
        fun newInstance(): DraftFragment =
            DraftFragment().apply { arguments = Bundle() }
    }
}
