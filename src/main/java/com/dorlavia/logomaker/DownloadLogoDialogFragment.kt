/*
 * Shows the finished design as a preview in a bottom-sheet-themed dialog and lets the user pick a
 * quality and a format, then save the image to the gallery or share it to another app. The
 * editor's bitmap arrives through the activity-scoped SharedViewModel. Each bitmap runs
 * setUpDataBind, which snapshots the background, wires the buttons and, through creatingWatermark,
 * re-captures the editor's aspectRatioLayout into tempBitmap. The tabs write tempBitmap, quality,
 * savingType and imageExtension, and savedLogoOldWay and onClickApp read them. Users for whom
 * Util.isPurchasedOrSubscribe is true save or share at once; others first go through a rewarded
 * ad, an interstitial fallback or the premium screen.
 */
package com.dorlavia.logomaker

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.doOnLayout
import androidx.core.view.drawToBitmap
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.dorlavia.logomaker.activities.EditorScreen
import com.dorlavia.logomaker.activities.EmptyCancelListener
import com.dorlavia.logomaker.activities.NewPremium
import com.dorlavia.logomaker.admanager.BannerManager
import com.dorlavia.logomaker.admanager.InterstitialManager
import com.dorlavia.logomaker.admanager.MyAppOpenAd
import com.dorlavia.logomaker.admanager.RewardedAdManager
import com.dorlavia.logomaker.adsmodule.AdCallback
import com.dorlavia.logomaker.adsmodule.RewardedAdCallback
import com.dorlavia.logomaker.databinding.FragmentDownloadLogoDialogBinding
import com.dorlavia.logomaker.preferences.Preferences
import com.dorlavia.logomaker.utils.Constants
import com.dorlavia.logomaker.utils.DialogUtil
import com.dorlavia.logomaker.utils.Util
import com.dorlavia.logomaker.viewModel.SharedViewModel
import com.permissionx.guolindev.PermissionX
import com.permissionx.guolindev.request.ExplainScope
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream

/**
 * The same string that newInstance writes and onCreate reads, both as the literal "iPaid".
 */
private const val ARG_PARAM_Is_Paid = "iPaid"
private const val ARG_PARAM_Is_Bitmap = "bitmap"

/**
 * Implements View.OnClickListener so the share buttons and the tap-to-remove hint can all route
 * through onClick.
 */
class DownloadLogoDialogFragment : DialogFragment(), View.OnClickListener {
    /**
     * Null until loadAppBanner builds one; a failed banner load sets it back to null so a later
     * loadAppBanner call can build another.
     */
    private var bannerManger: BannerManager? = null
    /**
     * The editor's own layout view, taken from EditorScreen in onViewCreated; every capture draws
     * it, and the transparent tab strips its backgrounds for a moment, so changes made here show
     * in the editor too.
     */
    private lateinit var aspectRatioLayout: View
    /**
     * Internal so CustomBitmapHandler can set the preview image directly.
     */
    internal lateinit var binding: FragmentDownloadLogoDialogBinding
    lateinit var sharedViewModel: SharedViewModel

    /**
     * The bitmap that saving and sharing compress: first the raw customBitmap, then each capture
     * from creatingWatermark or the transparent tab. Being lateinit, it must be assigned by
     * setUpDataBind before a save or share reads it.
     */
    private lateinit var tempBitmap: Bitmap
    /**
     * Recomputed from isPaidUser at the start of each setUpDataBind; when true, the preview is set
     * at once and the tap-to-remove hint is hidden.
     */
    var isWaterMarkRemove: Boolean = false
    /**
     * Capture of aspectRatioLayout taken while its three background layers are cleared, so it
     * carries transparency.
     */
    private lateinit var bitmapTransparent: Bitmap
    /**
     * elapsedRealtime in milliseconds of the last stamped click; starting at 0 lets the first
     * click pass the 1000 ms window.
     */
    var mLastClickTime: Long = 0

    /**
     * Latest bitmap from the shared view model or from CustomBitmapHandler; internal so that
     * handler can assign it.
     */
    internal lateinit var customBitmap: Bitmap
    private lateinit var withoutWaterMarkBitmap: Bitmap
    /**
     * Snapshot of bgImageView drawn in setUpDataBind; it is put back into bgImageView after each
     * later capture.
     */
    private lateinit var backupBg: Bitmap
    /**
     * Either "jpg" or "png" in the shown code. It picks the compress format when saving, and any
     * value other than "jpg" sends non-subscribers to the premium screen on save.
     */
    private var savingType = "jpg"
    /**
     * The format tabs change it with savingType, and it names the saved file.
     */
    var imageExtension: String = ".jpg"
    /**
     * Bitmap captures and the view updates that use them are posted to the main looper.
     */
    private val mainHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * Compress quality on a 0 to 100 scale; the tabs set 60, 80, 100 and 100. Bitmap.compress
     * ignores it for PNG, which is lossless.
     */
    var quality = 60
    /**
     * Only the exact value "Logo" picks the logo wording in the saved toast; any other value picks
     * the card wording.
     */
    var type = "Logo"
    var preferences: Preferences = Preferences()
    /**
     * Holds the flag that downloadLogo last received.
     */
    var isUserWatchedAd: Boolean = false
    /**
     * Read from the "iPaid" argument in onCreate; Bundle.getBoolean gives false when the key is
     * missing.
     */
    var isPaidUser: Boolean = false

    override fun getTheme(): Int {
        return R.style.CustomBottomSheetDialogTheme
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            isPaidUser = it.getBoolean("iPaid")
        }
        // Scoped to the activity, so the dialog shares one instance with its host:
        // downloadDialogBitmap comes in and dismissDownloadDialog goes out through it.
        sharedViewModel = ViewModelProvider(requireActivity()).get(SharedViewModel::class.java)
        preferences.init(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment framework attaches the returned root, not
        // inflate.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_download_logo_dialog,
            container,
            false
        )
        return binding.root
    }

    companion object {
        private const val TAG = "DownloadLogoDialogFrag"

        /**
         * Passing the flag in arguments lets onCreate read it again when the system recreates the
         * fragment.
         */
        @kotlin.jvm.JvmStatic
        fun newInstance(mIsPaid: Boolean): DownloadLogoDialogFragment {
            val fragment = DownloadLogoDialogFragment()
            val args = Bundle()
            args.putBoolean("iPaid", mIsPaid)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The !! throws if EditorScreen has no layout stored, so the editor must have set it
        // before this dialog's view is created.
        aspectRatioLayout = EditorScreen.aspectRatioLayout!!
        // Observation starts 50 ms later on the main looper. LiveData hands a newly registered
        // observer its latest value, so a bitmap posted before then still arrives.
        Handler(Looper.getMainLooper()).postDelayed({
            // Bound to viewLifecycleOwner, so updates stop once the dialog's view is destroyed;
            // null bitmaps are skipped.
            sharedViewModel.downloadDialogBitmap.observe(
                viewLifecycleOwner,
                Observer { bitmap ->
                    bitmap?.let {
                        customBitmap = it
                        setUpDataBind()
                    }
                },
            )
        }, 50)
    }

    /**
     * Runs for each new bitmap, from the observer and from CustomBitmapHandler, so each run
     * replaces the click listeners instead of adding more. The outer try only covers code that
     * runs before the posts return; exceptions inside the posted blocks do not reach it.
     */
    internal fun setUpDataBind() {
        try {
            isWaterMarkRemove = isPaidUser
            if (isWaterMarkRemove) {
                binding.lockedImage.setImageBitmap(customBitmap)
                binding.tapToRemove.visibility = View.GONE
            }
            // Two nested posts: the first snapshots bgImageView into backupBg, and the second sets
            // tempBitmap and the listeners, so backupBg exists before any capture puts it back.
            mainHandler.post {
                backupBg = aspectRatioLayout.findViewById<View>(R.id.bgImageView)
                    .drawToBitmap(Bitmap.Config.ARGB_8888)
                mainHandler.post {
                    try {
                        // tempBitmap starts as the raw bitmap, so save and share have something to
                        // compress before the delayed capture below replaces it.
                        tempBitmap = customBitmap
                        withoutWaterMarkBitmap = customBitmap
                        // After 200 ms the layout is captured again, and the hint is hidden once
                        // more for paid users.
                        Handler(Looper.getMainLooper()).postDelayed({
                            if (isPaidUser) {
                                binding.tapToRemove.visibility = View.GONE
                            }
                            creatingWatermark()
                        }, 200)
                        tempBitmap = customBitmap
                        // Closing from the toolbar notifies the activity through the shared view
                        // model before dismissing.
                        binding.toolbar.setNavigationOnClickListener { v: View? ->
                            sharedViewModel.dismissDownloadDialog.postValue(true)
                            dismiss()
                        }
                        // Decision order: a purchased or subscribed user saves with no ad;
                        // otherwise a format other than jpg, or a quality other than 60 or 80,
                        // opens the premium screen; otherwise a rewarded ad comes first. For
                        // example, jpg at 100 and png at 60 both go to premium, while jpg at 80
                        // goes to the ad.
                        binding.saveBtn.setOnClickListener { v: View? ->
                            if (Util.isPurchasedOrSubscribe(binding.getRoot().getContext())) {
                                downloadLogo(true)
                            } else if (!savingType.equals("jpg") || (quality != 60 && quality != 80)) {
                                moveToPremiumScreen()
                            } else {
                                applyAdsScenario()
                            }
                        }

                        // The quality tabs only set quality and highlight a row; nothing is
                        // captured again.
                        binding.tabLow.setOnClickListener {
                            quality = 60
                            applyResolutionSelection(1)
                        }


                        binding.tabMedium.setOnClickListener {
                            quality = 80
                            applyResolutionSelection(2)
                        }

                        binding.tabHigh.setOnClickListener {
                            quality = 100
                            applyResolutionSelection(3)
                        }

                        // Max sets the same quality as High, 100; the two differ only in the
                        // highlighted row.
                        binding.tabMax.setOnClickListener {
                            quality = 100
                            applyResolutionSelection(4)
                        }

                        binding.tabTransprent.setOnClickListener {
                            applyFormatSelection(1)


                            // The three background layers are cleared before the snapshot below,
                            // so the captured bitmap has alpha wherever the background used to be.
                            // bgImageView's image is put back afterwards from backupBg, and the
                            // saved backgrounds are restored after the snapshot.
                            val savedImageViewBg = aspectRatioLayout.findViewById<ImageView>(R.id.bgImageView).background
                            val savedBg = aspectRatioLayout.findViewById<RelativeLayout>(R.id.bg).background
                            val savedLayoutBg = aspectRatioLayout.findViewById<RelativeLayout>(R.id.layout).background
                            aspectRatioLayout.findViewById<ImageView>(R.id.bgImageView)
                                .background = null
                            aspectRatioLayout.findViewById<ImageView>(R.id.bgImageView)
                                .setImageResource(0)
                            aspectRatioLayout.findViewById<RelativeLayout>(R.id.bg)
                                .background = null
                            aspectRatioLayout.findViewById<RelativeLayout>(R.id.bg)
                                .setBackgroundResource(0)
                            aspectRatioLayout.findViewById<RelativeLayout>(R.id.layout)
                                .background = null
                            aspectRatioLayout.findViewById<RelativeLayout>(R.id.layout)
                                .setBackgroundResource(0)
                            // PNG keeps the alpha channel of the transparent capture; JPEG has
                            // none.
                            savingType = "png"
                            imageExtension = ".png"

                            // The snapshot is taken on the main looper, and the preview and
                            // tempBitmap are updated there as well.
                            mainHandler.post {
                                try {
                                    bitmapTransparent =
                                        aspectRatioLayout.drawToBitmap(Bitmap.Config.ARGB_8888)
                                    mainHandler.post {
                                        tempBitmap = bitmapTransparent
                                        binding.lockedImage.setImageBitmap(bitmapTransparent)
                                        // setBackgroundResource puts a drawable behind the
                                        // preview, and it shows through the capture's transparent
                                        // pixels.
                                        binding.lockedImage.setBackgroundResource(R.drawable.abc)
                                        aspectRatioLayout.findViewById<ImageView>(R.id.bgImageView)
                                            .setImageBitmap(
                                                backupBg,
                                            )
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                                // These restores run in the same posted block right after the
                                // capture, before the nested post that puts back bgImageView's
                                // image.
                                aspectRatioLayout.findViewById<ImageView>(R.id.bgImageView).background = savedImageViewBg
                                aspectRatioLayout.findViewById<RelativeLayout>(R.id.bg).background = savedBg
                                aspectRatioLayout.findViewById<RelativeLayout>(R.id.layout).background = savedLayoutBg
                            }
                        }

                        // Captures again with the backgrounds intact, so choosing PNG or JPG after
                        // the transparent tab gives tempBitmap an opaque background again.
                        binding.tabPNG.setOnClickListener {
                            applyFormatSelection(2)
                            savingType = "png"
                            imageExtension = ".png"
                            creatingWatermark()
                        }

                        // Same as the PNG tab but selects JPEG, the only format that can be saved
                        // without premium.
                        binding.tabJPG.setOnClickListener {
                            applyFormatSelection(3)
                            savingType = "jpg"
                            imageExtension = ".jpg"
                            creatingWatermark()
                        }
                        // These views go to onClick, which tells them apart by identity.
                        binding.linkedin.setOnClickListener(this)
                        binding.facebook.setOnClickListener(this)
                        binding.instagram.setOnClickListener(this)
                        binding.whatsapp.setOnClickListener(this)
                        binding.twitter.setOnClickListener(this)
                        binding.share.setOnClickListener(this)
                        binding.tapToRemove.setOnClickListener(this)
                    } catch (e: IllegalStateException) {
                        e.printStackTrace()
                    }
                }
            }
            // Runs synchronously, before the posted blocks above; it is skipped once the fragment
            // is detached from its activity.
            activity?.let { loadAppBanner(it) }
        } catch (e: Exception) {
            Log.d("AdTest_", "Exception: $e")
        }
    }

    /**
     * Builds a banner only when no manager exists, so repeated setUpDataBind calls do not stack
     * banner loads.
     */
    private fun loadAppBanner(activity: Activity) {
        if (bannerManger == null) {
            bannerManger = BannerManager(activity)
            val bannerId = activity.getString(R.string.admob_banner_id)
            bannerManger?.showAndLoadBannerAd(
                bannerId, requireView().findViewById<FrameLayout>(R.id.tabNative),
                object : AdListener() {
                    // A failed load hides the container and drops the manager, so the next
                    // loadAppBanner call can build a new one.
                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        Log.d("BannerAdTest_", "Banner Failure: $adError")
                        requireView().findViewById<FrameLayout>(R.id.tabNative).visibility = View.GONE
                        this@DownloadLogoDialogFragment.bannerManger = null
                    }
                })
        }
        // With a network and no subscription, a hidden container with a manager still set causes
        // the manager to be dropped and this method to call itself; its first branch then builds a
        // new one.
        if (Util.isNetworkAvailable(activity)) {
            if (!Preferences().isSubScribed()) {
                if (requireView().findViewById<FrameLayout>(R.id.tabNative).visibility
                    == View.GONE && bannerManger != null
                ) {
                    bannerManger = null
                    loadAppBanner(activity)
                }
            }
        }
    }

    /**
     * Positions 1 to 4 are low, medium, high and max: that radio is checked and its label colored
     * colorPrimary, while the other three are unchecked and black. Any other position behaves like
     * 1. Only the views change; the callers set quality.
     */
    private fun applyResolutionSelection(position: Int) {
        when (position) {
            1 -> {
                binding.rbLow.isChecked = true
                binding.rbMedium.isChecked = false
                binding.rbHigh.isChecked = false
                binding.rbMax.isChecked = false

                binding.tvLow.setTextColor(
                    ContextCompat.getColor(
                        binding.getRoot().getContext(),
                        R.color.colorPrimary
                    )
                )
                binding.tvMedium.setTextColor(
                    ContextCompat.getColor(
                        binding.getRoot().getContext(),
                        R.color.black
                    )
                )
                binding.tvHigh.setTextColor(
                    ContextCompat.getColor(
                        binding.getRoot().getContext(),
                        R.color.black
                    )
                )
                binding.tvMax.setTextColor(
                    ContextCompat.getColor(
                        binding.getRoot().getContext(),
                        R.color.black
                    )
                )
            }

            2 -> {
                binding.rbLow.isChecked = false
                binding.rbMedium.isChecked = true
                binding.rbHigh.isChecked = false
                binding.rbMax.isChecked = false

                binding.tvLow.setTextColor(
                    ContextCompat.getColor(
                        binding.getRoot().getContext(),
                        R.color.black
                    )
                )
                binding.tvMedium.setTextColor(
                    ContextCompat.getColor(
                        binding.getRoot().getContext(),
                        R.color.colorPrimary
                    )
                )
                binding.tvHigh.setTextColor(
                    ContextCompat.getColor(
                        binding.getRoot().getContext(),
                        R.color.black
                    )
                )
                binding.tvMax.setTextColor(
                    ContextCompat.getColor(
                        binding.getRoot().getContext(),
                        R.color.black
                    )
                )
            }

            3 -> {
                binding.rbLow.isChecked = false
                binding.rbMedium.isChecked = false
                binding.rbHigh.isChecked = true
                binding.rbMax.isChecked = false

                binding.tvLow.setTextColor(
                    ContextCompat.getColor(
                        binding.getRoot().getContext(),
                        R.color.black
                    )
                )
                binding.tvMedium.setTextColor(
                    ContextCompat.getColor(
                        binding.getRoot().getContext(),
                        R.color.black
                    )
                )
                binding.tvHigh.setTextColor(
                    ContextCompat.getColor(
                        binding.getRoot().getContext(),
                        R.color.colorPrimary
                    )
                )
                binding.tvMax.setTextColor(
                    ContextCompat.getColor(
                        binding.getRoot().getContext(),
                        R.color.black
                    )
                )
            }

            4 -> {
                binding.rbLow.isChecked = false
                binding.rbMedium.isChecked = false
                binding.rbHigh.isChecked = false
                binding.rbMax.isChecked = true

                binding.tvLow.setTextColor(
                    ContextCompat.getColor(
                        binding.getRoot().getContext(),
                        R.color.black
                    )
                )
                binding.tvMedium.setTextColor(
                    ContextCompat.getColor(
                        binding.getRoot().getContext(),
                        R.color.black
                    )
                )
                binding.tvHigh.setTextColor(
                    ContextCompat.getColor(
                        binding.getRoot().getContext(),
                        R.color.black
                    )
                )
                binding.tvMax.setTextColor(
                    ContextCompat.getColor(
                        binding.getRoot().getContext(),
                        R.color.colorPrimary
                    )
                )
            }

            else -> {
                binding.rbLow.isChecked = true
                binding.rbMedium.isChecked = false
                binding.rbHigh.isChecked = false
                binding.rbMax.isChecked = false

                binding.tvLow.setTextColor(
                    ContextCompat.getColor(
                        binding.getRoot().getContext(),
                        R.color.colorPrimary
                    )
                )
                binding.tvMedium.setTextColor(
                    ContextCompat.getColor(
                        binding.getRoot().getContext(),
                        R.color.black
                    )
                )
                binding.tvHigh.setTextColor(
                    ContextCompat.getColor(
                        binding.getRoot().getContext(),
                        R.color.black
                    )
                )
                binding.tvMax.setTextColor(
                    ContextCompat.getColor(
                        binding.getRoot().getContext(),
                        R.color.black
                    )
                )
            }
        }
    }

    /**
     * Position 1 is transparent, 2 is PNG and 3 is JPG, and any other value behaves like 1. It
     * only marks the row; the tab listeners set savingType and imageExtension.
     */
    private fun applyFormatSelection(position: Int) {
        when (position) {
            1 -> {

                binding.rbTransprent.isChecked = true
                binding.rbPNG.isChecked = false
                binding.rbJPG.isChecked = false

                binding.tvTransparent.setTextColor(
                    ContextCompat.getColor(
                        binding.getRoot().getContext(),
                        R.color.colorPrimary
                    )
                )
                binding.tvPNG.setTextColor(
                    ContextCompat.getColor(
                        binding.getRoot().getContext(),
                        R.color.black
                    )
                )
                binding.tvJPG.setTextColor(
                    ContextCompat.getColor(
                        binding.getRoot().getContext(),
                        R.color.black
                    )
                )
            }

            2 -> {
                binding.rbTransprent.isChecked = false
                binding.rbPNG.isChecked = true
                binding.rbJPG.isChecked = false

                binding.tvTransparent.setTextColor(
                    ContextCompat.getColor(
                        binding.getRoot().getContext(),
                        R.color.black
                    )
                )
                binding.tvPNG.setTextColor(
                    ContextCompat.getColor(
                        binding.getRoot().getContext(),
                        R.color.colorPrimary
                    )
                )
                binding.tvJPG.setTextColor(
                    ContextCompat.getColor(
                        binding.getRoot().getContext(),
                        R.color.black
                    )
                )
            }

            3 -> {


                binding.rbTransprent.isChecked = false
                binding.rbPNG.isChecked = false
                binding.rbJPG.isChecked = true

                binding.tvTransparent.setTextColor(
                    ContextCompat.getColor(
                        binding.getRoot().getContext(),
                        R.color.black
                    )
                )
                binding.tvPNG.setTextColor(
                    ContextCompat.getColor(
                        binding.getRoot().getContext(),
                        R.color.black
                    )
                )
                binding.tvJPG.setTextColor(
                    ContextCompat.getColor(
                        binding.getRoot().getContext(),
                        R.color.colorPrimary
                    )
                )
            }

            else -> {
                binding.rbTransprent.isChecked = true
                binding.rbPNG.isChecked = false
                binding.rbJPG.isChecked = false

                binding.tvTransparent.setTextColor(
                    ContextCompat.getColor(
                        binding.getRoot().getContext(),
                        R.color.colorPrimary
                    )
                )
                binding.tvPNG.setTextColor(
                    ContextCompat.getColor(
                        binding.getRoot().getContext(),
                        R.color.black
                    )
                )
                binding.tvJPG.setTextColor(
                    ContextCompat.getColor(
                        binding.getRoot().getContext(),
                        R.color.black
                    )
                )
            }
        }
    }

    /**
     * Save path for non-subscribers: without a network only a connection toast appears; otherwise
     * a loading dialog stays up while a rewarded ad is requested and shown.
     */
    private fun applyAdsScenario() {

        if (Util.isNetworkAvailable(binding.getRoot().getContext())) {
            val rewardedAdManager = RewardedAdManager(binding.getRoot().getContext())
            DialogUtil.showAdLoadingDialog(binding.getRoot().getContext())
            rewardedAdManager.requestAndShowRewarded(
                requireActivity(),
                binding.getRoot().getContext().getString(R.string.admob_reward_video_id),
                object : RewardedAdCallback() {
                    // An earned reward preloads the next interstitial after
                    // Constants.AD_NEXT_REQUEST_DELAY and then saves; an unearned one only shows a
                    // toast saying the ad must be finished.
                    override fun onAdSuccess(isEarnReward: Boolean) {
                        DialogUtil.closeAdLoadingDialog()
                        if (isEarnReward) {
                            val interstitialManager = InterstitialManager.preLoadAllScreenInterstital
                            interstitialManager?.requestInterstitialAd(binding.getRoot().getContext(), Constants.AD_NEXT_REQUEST_DELAY)
                            downloadLogo(true)
                        } else {
                            Toast.makeText(binding.getRoot().getContext(), binding.getRoot().getContext().getString(R.string.must_complete_rewarded_ad_to_download_logo), Toast.LENGTH_SHORT).show()
                        }
                    }

                    // A connection failure closes the loading dialog here; any other failure
                    // leaves it open for the interstitial fallback, which closes it on both of its
                    // paths.
                    override fun onAdFailure(isInternetFailure: Boolean) {
                        if (isInternetFailure) {
                            DialogUtil.closeAdLoadingDialog()
                            Toast.makeText(binding.getRoot().getContext(), binding.getRoot().getContext().getString(R.string.error_conn), Toast.LENGTH_SHORT).show()
                        } else {
                            showInterstitialAdInReplaceRewarded()
                        }
                    }
                })
        } else {
            Toast.makeText(
                binding.getRoot().getContext(),
                binding.getRoot().getContext().getString(R.string.error_conn),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Does nothing when detached. The result comes back to launcherForPremiumResult, and the enter
     * and exit animations are applied on the host activity.
     */
    private fun moveToPremiumScreen() {
        activity?.also {
            val intent = Intent(binding.getRoot().getContext(), NewPremium::class.java)
            intent.putExtra("whereFrom", "ShowAdFlow")
            launcherForPremiumResult.launch(intent)
            it.overridePendingTransition(R.anim.in_from_bottom, R.anim.out_to_top)
        }
    }

    /**
     * Registered in a property initializer, so registration happens when the fragment is
     * constructed; the Activity Result API requires it before the fragment reaches STARTED.
     */
    private val launcherForPremiumResult = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            if (data != null) {
                val isShow = data.getBooleanExtra("isShow", false)
                if (isShow) {
                    val isAdWatch = data.getBooleanExtra("isAdView", false)
                    val isShowFlow = data.getBooleanExtra("isFromFlow", false)
                    Log.d("AdTest_", "isAdWatch: $isAdWatch")
                    if (isShowFlow) {
                        downloadLogo(isAdWatch)
                    }
                }
            }
        }
    }

    /**
     * Fallback used when a rewarded ad fails for a reason other than the connection.
     */
    private fun showInterstitialAdInReplaceRewarded() {
        val interstitialManager = InterstitialManager.preLoadAllScreenInterstital
        // If there is no preloaded interstitial manager, the safe call yields null and the elvis
        // closes the loading dialog, so the dialog is not left open.
        interstitialManager?.showInterstitial(requireActivity(), object : AdCallback {
            override fun onAdComplete(isCompleted: Boolean) {
                DialogUtil.closeAdLoadingDialog()
                if (Util.isNetworkAvailable(binding.getRoot().getContext())) {
                    val interstitialManager = InterstitialManager.preLoadAllScreenInterstital
                    interstitialManager?.requestInterstitialAd(binding.getRoot().getContext(), Constants.AD_NEXT_REQUEST_DELAY)
                    // downloadLogo saves whatever isCompleted is; the flag only ends up in
                    // isUserWatchedAd.
                    downloadLogo(isCompleted)
                } else {
                    Toast.makeText(
                        binding.getRoot().getContext(),
                        binding.getRoot().getContext().getString(R.string.error_conn),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }) ?: DialogUtil.closeAdLoadingDialog()
    }

    private fun downloadLogo(isAdWatch: Boolean) {
        isUserWatchedAd = isAdWatch
        // From API 33 no permission is requested. Storage permissions are requested
        // on older releases, where the pre-Q branch of savedLogoOldWay writes to public Pictures
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // The button is disabled and progress shown before saving, so a second tap cannot
            // start another save; savedLogoOldWay re-enables them if saving throws an Exception.
            binding.saveBtn.isEnabled = false
            binding.progress.visibility = View.VISIBLE
            savedLogoOldWay()
        } else {
            // Below API 33 the save runs only from the PermissionX callback, once both storage
            // permissions are granted.
            askPermission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
    }

    /**
     * PermissionX shows a rationale dialog for denied permissions when it is asked to explain,
     * then reports the outcome. A full grant starts the save just as the API 33 branch does; any
     * denial passes the denied list to the editor's settings dialog instead.
     */
    private fun askPermission(vararg permissions: String) {
        PermissionX.init(requireActivity())
            .permissions(permissions.toList())
            .onExplainRequestReason { scope: ExplainScope, deniedList: List<String> ->
                scope.showRequestReasonDialog(deniedList, "Core fundamental are based on these permissions", "OK", "Cancel")
            }.request { allGranted: Boolean, grantedList: List<String?>?, deniedList: List<String?>? ->
                if (allGranted) {
                    binding.saveBtn.isEnabled = false
                    binding.progress.visibility = View.VISIBLE
                    savedLogoOldWay()
                }else {
                    val activity: Activity = requireActivity()
                    EditorScreen.showSettingsDialog(deniedList as MutableList<String>, activity, EmptyCancelListener())
                }
            }
    }

    /**
     * Saves tempBitmap using savingType, imageExtension and quality. The public Pictures/Logo
     * Maker folder is created if it is missing, but it is written to directly only below API 29;
     * from API 29 the image goes through EditorScreen.saveImageUsingMedia, and a second copy is
     * written under the app's own external files directory. On success it shows a toast, signals
     * dismissDownloadDialog and closes the dialog.
     */
    private fun savedLogoOldWay() {
        val newDirectory = File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
            "Logo Maker",
        )
        val file = File(newDirectory.absolutePath)
        try {
            if (!file.exists()) {
                file.mkdirs()
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val format = if (savingType == "png") Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG
                val saveImage = EditorScreen.saveImageUsingMedia(requireContext(), tempBitmap, format, imageExtension, quality)
                // A null path from saveImageUsingMedia makes the !! throw, which lands in the
                // Exception catch below with its error toast.
                val finalImage = File(saveImage!!)
            } else {
                // The name is logo- plus the current time in milliseconds plus the extension, such
                // as logo-<millis>.png; an existing file with that name is deleted first.
                val finalImage = File(file, "logo-" + System.currentTimeMillis() + imageExtension)
                if (finalImage.exists()) {
                    finalImage.delete()
                }
                // The bitmap is compressed into memory first and the bytes are then written in one
                // call.
                val outputStream = ByteArrayOutputStream()
                val format = if (savingType == "png") Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG
                tempBitmap.compress(format, quality, outputStream)
                Log.e("Editor", "quality  $quality")
                finalImage.createNewFile()
                val fos = FileOutputStream(finalImage)
                fos.write(outputStream.toByteArray())
                fos.flush()
                fos.close()
            }
            // This extra copy goes to app-specific storage; a failure while writing it is only
            // printed and does not stop the success toast.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val file = File(
                    requireActivity().getExternalFilesDir("logomaker").toString() + "/save"
                )
                if (!file.exists()) {
                    file.mkdir()
                    file.mkdirs()
                }
                val pathNewFile = File(
                    file, "Logo-" + System.currentTimeMillis() + imageExtension
                )
                if (pathNewFile.exists()) {
                    pathNewFile.delete()
                }
                try {
                    val format = if (savingType == "png") Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG
                    val out = FileOutputStream(pathNewFile)
                    tempBitmap.compress(format, quality, out)
                    out.flush()
                    out.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // The toast text is the logo or card word followed by the saved-to-gallery string.
            var string =
                if (type == "Logo") resources.getString(R.string.logo) else resources.getString(
                    R.string.card
                )
            string += " " + resources.getString(R.string.thumbnail_saved_to_gallery)

            Toast.makeText(requireContext(), string, Toast.LENGTH_SHORT).show()
            // postValue lets the host react to the close through the shared view model.
            sharedViewModel.dismissDownloadDialog.postValue(true)
            dismiss()
        } catch (e: Exception) {
            Toast.makeText(
                requireContext(), resources.getString(R.string.error_saving_img), Toast.LENGTH_SHORT
            ).show()
            val err = "save_error $e"
            System.out.println(err)
            e.printStackTrace()
            binding.saveBtn.isEnabled = true
            binding.progress.visibility = View.GONE
        } catch (e: Error) {
            e.printStackTrace()
        }
    }

    /**
     * Re-captures the whole editor layout as ARGB_8888 on the main looper. It then publishes the
     * result as both the preview and the bitmap to save or share.
     */
    private fun creatingWatermark() {
        mainHandler.post {
            try {
                val intermediate = aspectRatioLayout.drawToBitmap(Bitmap.Config.ARGB_8888)
                mainHandler.post {
                    tempBitmap = intermediate
                    binding.lockedImage.setImageBitmap(intermediate)
                    binding.lockedImage.setBackgroundResource(R.drawable.abc)
                    aspectRatioLayout.findViewById<ImageView>(R.id.bgImageView)
                        .setImageBitmap(
                            backupBg
                        )
                }
            } catch (e: Exception) {
                // A layout not yet laid out is captured again once it has been.
                e.printStackTrace()
                // The retry is scheduled only when the layout is not yet laid out; any other
                // exception is printed and leaves tempBitmap as it was.
                if (!aspectRatioLayout.isLaidOut) {
                    aspectRatioLayout.doOnLayout { creatingWatermark() }
                }
            }
        }
    }

    /**
     * Matches the clicked view by identity against the bound views; each fixed package limits the
     * share to that app, and the general share button passes null instead.
     */
    override fun onClick(v: View) {
        if (v === binding.tapToRemove) {
            preventDoubleClick()
            showPopUpDialog(true, false, false)
        }
        if (v === binding.facebook) {
            shareLogo("com.facebook.katana")
        }
        if (v === binding.whatsapp) {
            shareLogo("com.whatsapp")
        }
        if (v === binding.twitter) {
            shareLogo("com.twitter.android")
        }
        if (v === binding.linkedin) {
            shareLogo("com.linkedin.android")
        }
        if (v === binding.instagram) {
            shareLogo("com.instagram.android")
        }
        // Ignores a tap that comes within 1000 ms of the last stamp, then stamps the time: with a
        // last stamp of 5000, a tap at 5600 is dropped (600 < 1000) and a tap at 6200 goes
        // through.
        if (v == binding.share) {
            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) return
            preventDoubleClick()
            shareLogo(null)
        }
    }

    /**
     * Purchased or subscribed users share the current tempBitmap at once; others go through the ad
     * flow first.
     */
    private fun shareLogo(mPackageName: String?) {
        if (Util.isPurchasedOrSubscribe(binding.getRoot().getContext())) {
            onClickApp(mPackageName, tempBitmap, quality)
        } else {
            applyAdsScenarioForShare(mPackageName)
        }
    }

    /**
     * Same flow as applyAdsScenario, but it ends in onClickApp instead of downloadLogo and shows a
     * share-specific toast when the reward is not earned.
     */
    private fun applyAdsScenarioForShare(mPackageName: String?) {

        if (Util.isNetworkAvailable(binding.getRoot().getContext())) {
            val rewardedAdManager = RewardedAdManager(binding.getRoot().getContext())
            DialogUtil.showAdLoadingDialog(binding.getRoot().getContext())
            rewardedAdManager.requestAndShowRewarded(
                requireActivity(),
                binding.getRoot().getContext().getString(R.string.admob_reward_video_id),
                object : RewardedAdCallback() {
                    override fun onAdSuccess(isEarnReward: Boolean) {
                        DialogUtil.closeAdLoadingDialog()
                        if (isEarnReward) {
                            val interstitialManager = InterstitialManager.preLoadAllScreenInterstital
                            interstitialManager?.requestInterstitialAd(requireActivity(), Constants.AD_NEXT_REQUEST_DELAY)
                            onClickApp(mPackageName, tempBitmap, quality)
                        } else {
                            Toast.makeText(
                                binding.getRoot().getContext(),
                                binding.getRoot().getContext().getString(R.string.must_complete_rewarded_ad_to_share_logo),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }

                    override fun onAdFailure(isInternetFailure: Boolean) {
                        if (isInternetFailure) {
                            DialogUtil.closeAdLoadingDialog()
                            Toast.makeText(
                                binding.getRoot().getContext(),
                                binding.getRoot().getContext().getString(R.string.error_conn),
                                Toast.LENGTH_SHORT
                            ).show()
                        } else {
                            showInterstitialAdInReplaceRewardedShare(mPackageName)
                        }
                    }
                })
        } else {
            Toast.makeText(
                binding.getRoot().getContext(),
                binding.getRoot().getContext().getString(R.string.error_conn),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Like showInterstitialAdInReplaceRewarded, but it shares; isCompleted is not consulted, so
     * sharing follows any completion report while a network is available.
     */
    private fun showInterstitialAdInReplaceRewardedShare(mPackageName: String?) {
        val interstitialManager = InterstitialManager.preLoadAllScreenInterstital
        interstitialManager?.showInterstitial(requireActivity(), object : AdCallback {
            override fun onAdComplete(isCompleted: Boolean) {
                DialogUtil.closeAdLoadingDialog()
                if (Util.isNetworkAvailable(binding.getRoot().getContext())) {
                    val interstitialManager = InterstitialManager.preLoadAllScreenInterstital
                    interstitialManager?.requestInterstitialAd(requireContext(), Constants.AD_NEXT_REQUEST_DELAY)
                    onClickApp(mPackageName, tempBitmap, quality)
                } else {
                    Toast.makeText(
                        binding.getRoot().getContext(),
                        binding.getRoot().getContext().getString(R.string.error_conn),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }) ?: DialogUtil.closeAdLoadingDialog()
    }


    /**
     * Stamps mLastClickTime with elapsedRealtime unless the last stamp is under 1000 ms old;
     * elapsedRealtime keeps counting through sleep and does not change when the wall clock is
     * edited.
     */
    private fun preventDoubleClick() {
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
            return
        }
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
            return
        }
        mLastClickTime = SystemClock.elapsedRealtime()
    }

    private fun onClickApp(pack: String?, bitmap: Bitmap, qualityPercentage: Int) {
        try {
            val bytes = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.PNG, qualityPercentage, bytes)
            // With a package, the title is for_ plus that package, so repeat shares to one app
            // reuse the same title; the general share uses for_ plus the time in milliseconds.
            val title =
                if (pack == null) "for_" + System.currentTimeMillis() else "for_$pack"
            // insertImage returns the new item's URI as a string, or null on failure; with null,
            // Uri.parse throws and the outer catch shows the error toast.
            val path = MediaStore.Images.Media.insertImage(
                requireActivity().getContentResolver(), bitmap, title, null
            )
            val uri = Uri.parse(path)
            val intent = Intent()
            intent.action = Intent.ACTION_SEND
            // setPackage limits resolution to that one app.
            if (pack != null) {
                intent.setPackage(pack)
            }
            intent.putExtra(Intent.EXTRA_STREAM, uri)
            intent.type = "image/*"
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            MyAppOpenAd.setDialogClose(false)
            try {
                // From API 33 the intent is wrapped in a chooser; below that it is started
                // directly, and when no app matches, startActivity throws
                // ActivityNotFoundException, which is caught below.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    Log.i(TAG, "onClickApp: send Mail")
                    startActivity(
                        Intent.createChooser(
                            intent,
                            "Send mail..."
                        )
                    )
                } else {
                    startActivity(intent)
                }
            } catch (ane: ActivityNotFoundException) {
                Toast.makeText(
                    binding.getRoot().getContext(),
                    binding.getRoot().getContext().getString(R.string.app_not_installed),
                    Toast.LENGTH_SHORT
                )
                    .show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(
                binding.getRoot().getContext(),
                binding.getRoot().getContext().getString(R.string.error_saving_img),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    private fun showPopUpDialog(
        fromTap: Boolean,
        fromDownload: Boolean,
        fromShare: Boolean,
    ) {
    }

}
