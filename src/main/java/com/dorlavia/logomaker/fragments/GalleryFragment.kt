/*
 * Shows the saved logo thumbnails in a three-column grid and lets the user open or delete them.
 * When the fragment becomes visible, setMenuVisibility waits 200 ms and calls getDataList. That
 * asks for permissions through PermissionX, and the result handler calls getFromSdcard, which
 * rescans the save folder into `images` and refreshes the adapter. ImageAdapter holds the same
 * `images` instance, so the list is always changed in place and never replaced. A tap opens
 * PreviewActivity, shown after an interstitial for users who have not paid. A long press deletes
 * the image and its paired text file, then runs the same permission-and-rescan path.
 */
package com.dorlavia.logomaker.fragments

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dorlavia.logomaker.R
import com.dorlavia.logomaker.activities.EditorScreen
import com.dorlavia.logomaker.activities.PreviewActivity
import com.dorlavia.logomaker.admanager.BannerManager
import com.dorlavia.logomaker.admanager.InterstitialManager
import com.dorlavia.logomaker.admanager.MyAppOpenAd
import com.dorlavia.logomaker.adsmodule.AdCallback
import com.dorlavia.logomaker.databinding.FragmentGalleryBinding
import com.dorlavia.logomaker.databinding.GalleryItemBinding
import com.dorlavia.logomaker.interfaces.AdapterLongClickListener
import com.dorlavia.logomaker.interfaces.SettingDialogCancelListener
import com.dorlavia.logomaker.preferences.Preferences
import com.dorlavia.logomaker.utils.DebounceClickHandler
import com.dorlavia.logomaker.utils.Util
import com.permissionx.guolindev.PermissionX
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import java.io.File

class GalleryFragment : Fragment() {
    lateinit var binding: FragmentGalleryBinding
    var adapter: ImageAdapter? = null
    var menuVisible = false
    private var bannerManger: BannerManager? = null
    /**
     * Holds the last directory listing. It is only reassigned when the save folder exists as a
     * directory.
     */
    var listFile: Array<File>? = null
    /**
     * This is the same list object the adapter reads. Clearing and refilling it in place is what
     * lets notifyDataSetChanged show the new contents.
     */
    var images = ArrayList<String>()
    /**
     * Elapsed-realtime stamp of the last tap that was accepted, used by the one-second gate in
     * applySingleClick.
     */
    private var mLastClickTime: Long = 0
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_gallery,
            container,
            false
        )
        initControl()
        return binding.root
    }

    private fun initControl() {
        binding.myThumbnails.setHasFixedSize(true)
        val layoutManager = GridLayoutManager(binding.root.context, 3)
        layoutManager.orientation = RecyclerView.VERTICAL
        binding.myThumbnails.layoutManager = layoutManager
        // Both callbacks index `images` by the position captured when the row was bound, so they
        // read whatever the list holds at click time.
        adapter = ImageAdapter(images,
            object : AdapterLongClickListener {
                override fun onItemClick(position: Int, view: View) {
                    applySingleClick(images[position])
                }

                override fun onItemLongClick(position: Int, view: View) {
                    applyLongPress(images[position], position)
                }
            })
        binding.myThumbnails.adapter = adapter
    }

    private fun applySingleClick(model: String) {
        // A tap 600 ms after the last accepted tap is dropped, while one at 1000 ms or later goes
        // through. This gate runs on top of the DebounceClickHandler in the view holder.
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
            return
        }
        mLastClickTime = SystemClock.elapsedRealtime()
        // Paying users go straight to the preview. Others see the preview only from onAdComplete,
        // whatever `isCompleted` is, and nothing opens if the shared interstitial object is null.
        if (Util.isPurchasedOrSubscribe(binding.root.context)) {
            changeClassData(model)
        } else {
            activity?.let { activity ->
                InterstitialManager.preLoadAllScreenInterstital?.showInterstitial(
                    activity, object : AdCallback {
                        override fun onAdComplete(isCompleted: Boolean) {
                            changeClassData(model)
                        }
                    }, true
                )
            }
        }
    }

    private fun changeClassData(model: String) {
        // The extra carries the thumbnail's absolute path, as built by getFromSdcard.
        val intent = Intent(context, PreviewActivity::class.java)
        intent.putExtra("image", model)
        binding.root.context.startActivity(intent)
    }

    private fun applyLongPress(model: String, position: Int) {
        // The same flag is cleared before the permission flow in doCheckPermission.
        MyAppOpenAd.dialogClose = false
        AlertDialog.Builder(binding.root.context)
            .setMessage(binding.root.context.getString(R.string.delete_sure))
            .setCancelable(false).setPositiveButton(
                binding.root.context.getString(R.string.yes)
            ) { dialog, whichButton ->
                val model2 = model.replace(".png", ".txt").replace("Thumbs", "File")
                val file = File(model)
                val file2 = File(model2)
                if (file.exists()) {
                    // The list entry and the text file are removed only when the image file itself
                    // was deleted. The result of deleting the text file is not checked.
                    if (file.delete()) {
                        file2.delete()
                        images.removeAt(position)
                        dialog.dismiss()
                    }
                }
                // Runs whether or not anything was deleted. The rescan rebuilds `images` from
                // disk, which overrides the removeAt above.
                getDataList()
            }
            .setNegativeButton(binding.root.context.getString(R.string.no), null).show()
    }

    private fun getDataList() {
        activity?.let {
            // On API 33 and above it asks for notifications and camera. Below that it asks for
            // storage read/write and camera, so the public Pictures folder used by getFromSdcard
            // can be read.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                doCheckPermission(
                    it,
                    Manifest.permission.POST_NOTIFICATIONS,
                    Manifest.permission.CAMERA
                )
            } else {
                doCheckPermission(
                    it,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA
                )
            }
        }
    }

    /**
     * A pager calls this when this page gains or loses focus. Only gaining focus schedules a
     * reload, posted 200 ms later on the main thread.
     */
    override fun setMenuVisibility(isVisibleToUser: Boolean) {
        super.setMenuVisibility(isVisibleToUser)
        menuVisible = isVisibleToUser
        if (isVisibleToUser) {
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed({
                getDataList()
            }, 200)
        }
    }

    /**
     * Creates a BannerManager once and shows the banner in `tabNative`. On a load failure it hides
     * the container and drops the manager, so the next call builds a new one.
     */
    private fun loadAppBanner(activity: Activity) {
        if (!Preferences().isSubScribed()) {
            if (bannerManger == null) {
                bannerManger = BannerManager(activity)
                val bannerId = binding.root.context.getString(R.string.admob_banner_id)
                bannerManger?.showAndLoadBannerAd(bannerId, binding.tabNative, object : AdListener() {
                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        Log.d("BannerAdTest_", "Banner Failure: $adError")
                        binding.tabNative.visibility = View.GONE
                        bannerManger = null
                    }
                })
            }
            // when Network connected again And Banner Is Not loaded in before When App Start
            if (Util.isNetworkAvailable(activity) && !Preferences().isSubScribed() && binding.tabNative.visibility == View.GONE && bannerManger != null) {
                bannerManger = null
                loadAppBanner(activity)
            }
        } else {
            // For subscribers, the banner is hidden and the manager is destroyed and released.
            binding.tabNative.visibility = View.GONE
            bannerManger?.destroyBannerAd()
            bannerManger = null
        }
    }

    /**
     * Lets outside code re-run the banner decision, but only while the fragment is attached to an
     * activity.
     */
    fun checkIsNeedToRemoveAd() {
        activity?.let {
            loadAppBanner(it)
        }
    }

    /*
   * Permission Dialog methods
   * */
    private fun doCheckPermission(mActivity: FragmentActivity, vararg permission: String) {
        MyAppOpenAd.dialogClose = false
        // If the user denies, the reason dialog lists the denied permissions. In the result
        // handler, a full grant rescans and loads the banner only when at least one image exists.
        // Otherwise it still rescans and then offers the settings dialog, whose cancel does
        // nothing.
        PermissionX.init(mActivity).permissions(listOf(*permission)).onExplainRequestReason { scope, deniedList ->
            val message = binding.root.context.getString(R.string.denied_msg)
            val positiveText = binding.root.context.getString(R.string.denied_positive)
            val negativeText = binding.root.context.getString(R.string.denied_negative)

                scope.showRequestReasonDialog(
                deniedList, message, positiveText,
                negativeText
            )
        }.request { allGranted, grantedList, deniedList ->
            if (allGranted) {
                    // Load the saved images into the grid
                    if (getFromSdcard().size > 0) {
                        activity?.let {
                            loadAppBanner(it)
                        }
                    }
            } else {
                getFromSdcard()
                activity?.let {
                    EditorScreen.showSettingsDialog(
                        deniedList,
                        it,
                        object : SettingDialogCancelListener {
                            override fun onCancel() {
                            }
                        })
                }
            }
        }
    }

    fun getFromSdcard(): ArrayList<String> {
        var file: File? = null
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // On Android 10 and later it reads the app-specific "logomaker/save" folder. Earlier
            // versions read "Logo Maker" under the public Pictures directory.
            file = File(binding.root.context.getExternalFilesDir("logomaker").toString() + "/save")
        } else {
            file = File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "Logo Maker"
            )
        }
        if (file.isDirectory) {
            listFile = file.listFiles()
        }
        // Cleared before refilling, so an empty or missing folder leaves the grid empty.
        images.clear()
        if (listFile != null && listFile!!.isNotEmpty()) {
            for (i in listFile!!.indices) images.add(listFile!![i].absolutePath)
            // This reverses the order returned by listFiles, which guarantees no ordering, so it
            // is not a sort by date.
            images.reverse()
        }
        // The empty-state illustration is shown only when no paths were found.
        if (images.isEmpty()) {
            binding.illustration.visibility = View.VISIBLE
        } else {
            binding.illustration.visibility = View.GONE
        }
        // Required because the list is changed in place. The return value lets callers test the
        // count.
        adapter?.notifyDataSetChanged()
        return images
    }

    companion object {
        /**
         * Attaches an empty argument bundle. The fragment reads no arguments.
         */
        fun newInstance(): GalleryFragment {
            val fragment = GalleryFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Reads the list owned by GalleryFragment and passes each path to Glide. The adapter keeps no
     * data of its own.
     */
    class ImageAdapter(
        val list: ArrayList<String>,
        val listener: AdapterLongClickListener
    ) :
        RecyclerView.Adapter<ImageAdapter.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val binding: GalleryItemBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context), R.layout.gallery_item, parent, false
            )
            return ViewHolder(binding)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val model = list[position]
            Glide.with(holder.binding.root.context).load(model)
                .into(holder.binding.thumbImage)
            holder.bind(listener, position)
        }

        override fun getItemCount(): Int {
            return list.size
        }

        class ViewHolder(val binding: GalleryItemBinding) :
            RecyclerView.ViewHolder(binding.root) {
            /**
             * Listeners are set again on every bind, so the position always matches the current
             * row. Taps go through DebounceClickHandler, while long presses are passed on
             * directly.
             */
            fun bind(listener: AdapterLongClickListener, position: Int) {
                binding.thumbImage.setOnClickListener(DebounceClickHandler { view ->
                    listener.onItemClick(position, view)
                })
                binding.thumbImage.setOnLongClickListener { view ->
                    if (view != null) {
                        listener.onItemLongClick(position, view)
                    }
                    // Returning true consumes the long press, so lifting the finger does not
                    // also deliver the tap click.
                    true
                }
            }

        }
    }


}
