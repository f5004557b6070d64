/*
 * Presents the logo built in the editor for export, lets the user pick a quality and a format,
 * then saves it to the gallery or shares it. Free users are routed through rewarded or
 * interstitial ads or a premium screen. A bitmap arrives from SharedViewModel, and setUpDataBind
 * snapshots the editor's aspectRatioLayout (taken from EditorScreen) into tempBitmap, the one
 * bitmap that both saving and sharing write. Tabs change the shared fields
 * compressionQualityPercentage, savingType and imageExtension, and savedUserLogo reads them only
 * at save time. backupBg must be captured before any snapshot step, since each one restores the
 * editor's background image from it.
 */
package com.dorlavia.logomaker.activities

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.doOnLayout
import androidx.core.view.drawToBitmap
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import com.dorlavia.logomaker.R
import com.dorlavia.logomaker.admanager.BannerManager
import com.dorlavia.logomaker.admanager.InterstitialManager
import com.dorlavia.logomaker.admanager.MyAppOpenAd
import com.dorlavia.logomaker.admanager.RewardedAdManager
import com.dorlavia.logomaker.adsmodule.AdCallback
import com.dorlavia.logomaker.adsmodule.RewardedAdCallback
import com.dorlavia.logomaker.databinding.ActivityDownloadLogoBinding
import com.dorlavia.logomaker.interfaces.SettingDialogCancelListener
import com.dorlavia.logomaker.preferences.Preferences
import com.dorlavia.logomaker.utils.Constants
import com.dorlavia.logomaker.utils.DebounceClickHandler
import com.dorlavia.logomaker.utils.DialogUtil
import com.dorlavia.logomaker.utils.Util
import com.dorlavia.logomaker.viewModel.SharedViewModel
import com.permissionx.guolindev.PermissionX
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream

/**
 * The activity is also the click listener for the share buttons and the tap-to-remove view, and
 * onClick tells them apart by view identity.
 */
class DownloadLogoA : AppCompatActivity(), View.OnClickListener {

    /**
     * This is a reference to the editor's live layout. The snapshot steps here clear its
     * backgrounds and hide its watermark view in place, so those changes also land on the editor's
     * own views.
     */
    private lateinit var aspectRatioLayout: View
    lateinit var binding: ActivityDownloadLogoBinding
    /**
     * Set by downloadLogo. When it is false the save uses quality 60, whatever tab is selected.
     */
    var isUserWatchedAd: Boolean = false
    var isWaterMarkRemove: Boolean = false
    lateinit var sharedViewModel: SharedViewModel
    /**
     * Holds the latest bitmap emitted by SharedViewModel.downloadDialogBitmap. Subscribers see it
     * as the preview until a snapshot replaces it.
     */
    lateinit var customBitmap: Bitmap
    /**
     * The bitmap that savedUserLogo and onClickApp write. It starts as customBitmap and is
     * replaced by the snapshot from creatingWatermark or the transparent tab. The listeners that
     * read it are installed only after its first assignment.
     */
    private lateinit var tempBitmap: Bitmap
    /**
     * Chooses the label in the save toast: "Logo" gives R.string.logo and any other value gives
     * R.string.card.
     */
    var type: String? = "Logo"
    /**
     * Each format tab sets imageExtension and savingType together. savedUserLogo encodes PNG only
     * when savingType is "png", and JPEG otherwise.
     */
    var imageExtension: String = ".jpg"
    private var savingType: String = "jpg"
    /**
     * JPEG quality from 0 to 100. It starts at 60, the same value the Low tab sets, and
     * Bitmap.compress ignores it for PNG output.
     */
    private var compressionQualityPercentage = 60
    private lateinit var bitmapTransparent: Bitmap
    private lateinit var withoutWaterMarkBitmap: Bitmap
    /**
     * Snapshot of the editor's background ImageView, taken in setUpDataBind and used to put that
     * background back after each capture.
     */
    private lateinit var backupBg: Bitmap
    /**
     * Every render step posts here, so view reads and writes run on the main thread after the
     * messages already in its queue.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Null means no banner manager is active. The load-failure callback resets it so a later call
     * can try again.
     */
    private var bannerManger: BannerManager? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflates through data binding. The binding must exist before initControl runs, because
        // the banner code reads it.
        binding = DataBindingUtil.setContentView(this@DownloadLogoA, R.layout.activity_download_logo)
        initControl()
        actionControl()
    }

    private fun actionControl() {
        binding.ivBack.setOnClickListener(DebounceClickHandler {
            moveToHome()
        })
    }

    private fun initControl() {
        // Scoped to this activity through ViewModelProvider(this).
        sharedViewModel = ViewModelProvider(this@DownloadLogoA)[SharedViewModel::class.java]
        // Throws if EditorScreen has not set its layout before this activity starts.
        aspectRatioLayout = EditorScreen.aspectRatioLayout!!
        // The observer is attached 50 ms after onCreate. Each emission replaces customBitmap and
        // reruns setUpDataBind, which sets the click listeners again and schedules another
        // watermark render.
        Handler(Looper.getMainLooper()).postDelayed({
            sharedViewModel.downloadDialogBitmap.observe(this@DownloadLogoA) {
                customBitmap = it
                setUpDataBind()
            }
        }, 50)
        loadAppBanner(this@DownloadLogoA)
    }

    /**
     * Creates the banner manager once and loads an ad into tabNative. On failure the container is
     * hidden and the manager is dropped.
     */
    private fun loadAppBanner(activity: Activity) {
        if (bannerManger == null) {
            bannerManger = BannerManager(activity)
            val adUnitID = binding.root.context.getString(R.string.admob_banner_id)
            bannerManger?.let {

                it.showAndLoadBannerAd(adUnitID, binding.tabNative, object : AdListener() {
                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        Log.d("BannerAdTest_", "Banner Failure: $adError")
                        binding.tabNative.visibility = View.GONE
                        bannerManger = null
                    }
                })
            }
        }

        // When online and not subscribed, a hidden container with a manager still present means
        // the manager is discarded and this method calls itself to start a new load.
        if (Util.isNetworkAvailable(activity) && !Preferences().isSubScribed()) {
            if (binding.tabNative.visibility == View.GONE && bannerManger != null) {
                bannerManger = null
                loadAppBanner(activity)
                return
            }
        }

    }

    /**
     * Builds the preview and wires the controls. Subscribers see customBitmap at once, with the
     * tap-to-remove view hidden. Two nested posts follow: the outer one grabs backupBg from the
     * editor's background, and the inner one assigns tempBitmap and then installs every click
     * listener. So no handler can run before tempBitmap and backupBg hold values.
     */
    fun setUpDataBind() {
        isWaterMarkRemove = preferences.isSubScribed()
        if (preferences.isSubScribed()) {
            binding.lockedImage.setImageBitmap(customBitmap)
            binding.tapToRemove.visibility = View.GONE
        }

        mainHandler.post {
            val bgImage = aspectRatioLayout.findViewById<ImageView>(R.id.bgImageView)
            backupBg = bgImage.drawToBitmap(Bitmap.Config.ARGB_8888)
            mainHandler.post {
                try {
                    tempBitmap = customBitmap
                    withoutWaterMarkBitmap = customBitmap

                    // After 200 ms the preview is replaced by a fresh snapshot of the editor
                    // layout. backupBg is already set by then, since the outer post assigned it.
                    Handler(Looper.getMainLooper()).postDelayed({

                        if (preferences.isSubScribed()) {
                            binding.tapToRemove.visibility = View.GONE
                        }
                        creatingWatermark()
                    }, 200L)

                    tempBitmap = customBitmap

                    // Quality tabs only set the number and the highlight; the preview is not
                    // redrawn. Max and High both give 100.
                    binding.tabLow.setOnClickListener {
                        this@DownloadLogoA.compressionQualityPercentage = 60
                        applyResolutionSelection(1)
                    }
                    binding.tabMedium.setOnClickListener {
                        this@DownloadLogoA.compressionQualityPercentage = 80
                        applyResolutionSelection(2)
                    }
                    binding.tabHigh.setOnClickListener {
                        this@DownloadLogoA.compressionQualityPercentage = 100
                        applyResolutionSelection(3)
                    }
                    binding.tabMax.setOnClickListener {
                        this@DownloadLogoA.compressionQualityPercentage = 100
                        applyResolutionSelection(4)
                    }
                    // Transparent export clears the background image and the pattern and
                    // crop-frame backgrounds on the editor layout, then snapshots it. savingType
                    // is forced to "png" because JPEG cannot hold the alpha channel the capture
                    // now has.
                    binding.tabTransprent.setOnClickListener {
                        applyFormatSelection(1)
                        aspectRatioLayout.findViewById<ImageView>(R.id.bgImageView)
                            .setBackgroundColor(Color.TRANSPARENT)
                        aspectRatioLayout.findViewById<ImageView>(R.id.bgImageView)
                            .setImageResource(0)
                        aspectRatioLayout.findViewById<RelativeLayout>(R.id.rootPattern)
                            .setBackgroundColor(Color.TRANSPARENT)
                        aspectRatioLayout.findViewById<RelativeLayout>(R.id.rootPattern)
                            .setBackgroundResource(0)
                        aspectRatioLayout.findViewById<RelativeLayout>(R.id.CropFrame)
                            .setBackgroundColor(Color.TRANSPARENT)
                        aspectRatioLayout.findViewById<RelativeLayout>(R.id.CropFrame)
                            .setBackgroundResource(0)

                        this@DownloadLogoA.savingType = "png"
                        this@DownloadLogoA.imageExtension = ".png"
                        // The capture runs in a later main-thread message. drawToBitmap throws if
                        // the layout has not been laid out, and the catch here only prints the
                        // trace.
                        mainHandler.post {
                            try {
                                bitmapTransparent =
                                    aspectRatioLayout.drawToBitmap(Bitmap.Config.ARGB_8888)
                                mainHandler.post {
                                    // After capture the editor's background image is restored from
                                    // backupBg. The pattern and crop-frame backgrounds stay
                                    // cleared, and the watermark view stays hidden.
                                    tempBitmap = bitmapTransparent
                                    binding.lockedImage.setImageBitmap(bitmapTransparent)
                                    binding.lockedImage.setBackgroundResource(R.drawable.abc)
                                    val waterMarkLayout =
                                        aspectRatioLayout.findViewById<View>(R.id.water_mark_layout)
                                    waterMarkLayout.visibility = View.GONE
                                    val bgImage =
                                        aspectRatioLayout.findViewById<ImageView>(R.id.bgImageView)
                                    bgImage.setImageBitmap(backupBg)

                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }

                    // The PNG and JPG tabs re-run creatingWatermark, whose snapshot includes the
                    // background image that was restored from backupBg. So choosing Transparent
                    // and then PNG gives an opaque preview again.
                    binding.tabPNG.setOnClickListener {
                        applyFormatSelection(2)
                        this@DownloadLogoA.savingType = "png"
                        this@DownloadLogoA.imageExtension = ".png"
                        creatingWatermark()
                    }
                    binding.tabJPG.setOnClickListener {
                        applyFormatSelection(3)
                        this@DownloadLogoA.savingType = "jpg"
                        this@DownloadLogoA.imageExtension = ".jpg"
                        creatingWatermark()
                    }

                    // This is the gate for saving. Subscribers or buyers save at the chosen
                    // quality. Others can unlock only a JPG at 60 or 80 by watching an ad, and any
                    // other mix opens the premium screen. Example: JPG at Medium (80) goes to
                    // applyAdsScenario, while PNG at Low (60) or JPG at High (100) goes to
                    // moveToPremiumScreen.
                    binding.saveBtn.setOnClickListener(DebounceClickHandler {
                        val context = binding.root.context
                        if (Util.isPurchasedOrSubscribe(context)) {
                            downloadLogo(true)
                        } else {
                            if (this@DownloadLogoA.savingType == "jpg" && (this@DownloadLogoA.compressionQualityPercentage == 60 || this@DownloadLogoA.compressionQualityPercentage == 80)) {
                                applyAdsScenario()
                            } else {
                                moveToPremiumScreen()
                            }
                        }
                    })

                    // Share, social and tap-to-remove clicks all go through onClick.
                    binding.linkedin.setOnClickListener(this)
                    binding.facebook.setOnClickListener(this)
                    binding.instagram.setOnClickListener(this)
                    binding.whatsapp.setOnClickListener(this)
                    binding.twitter.setOnClickListener(this)
                    binding.share.setOnClickListener(this)
                    binding.tapToRemove.setOnClickListener(this)
                } catch (e: Exception) {
                    Log.d("AdTest_", "Exception: DownloadLogo: $e")
                }
            }
        }
    }

    /**
     * Rewarded-ad path for saving. Offline, it shows a connection toast and stops. Otherwise it
     * shows a loading dialog and requests a rewarded ad. Earning the reward preloads the next
     * interstitial and saves at the chosen quality; declining it shows a toast and saves nothing.
     */
    private fun applyAdsScenario() {
        val context = binding.root.context
        if (Util.isNetworkAvailable(context)) {
            val rewardedAdManager = RewardedAdManager(context)
            DialogUtil.showAdLoadingDialog(context)
            val adUnitID = binding.root.context.getString(R.string.admob_reward_video_id)
            rewardedAdManager.requestAndShowRewarded(
                this,
                adUnitID,
                object : RewardedAdCallback() {
                    override fun onAdSuccess(isEarnReward: Boolean) {
                        DialogUtil.closeAdLoadingDialog()
                        if (isEarnReward) {
                            InterstitialManager.getPreLoadAllScreenInterstital()
                                ?.requestInterstitialAd(
                                    this@DownloadLogoA.binding.root.context,
                                    Constants.AD_NEXT_REQUEST_DELAY
                                )
                            downloadLogo(true)
                        } else {
                            Toast.makeText(
                                this@DownloadLogoA.binding.root.context,
                                this@DownloadLogoA.binding.root.context.getString(R.string.must_complete_rewarded_ad_to_download_logo),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }

                    // An internet failure ends here with a toast. Any other failure falls back to
                    // an interstitial, which then takes over closing the loading dialog.
                    override fun onAdFailure(isInternetFailure: Boolean) {
                        if (isInternetFailure) {
                            DialogUtil.closeAdLoadingDialog()
                            Toast.makeText(
                                this@DownloadLogoA.binding.root.context,
                                this@DownloadLogoA.binding.root.context.getString(R.string.error_conn),
                                Toast.LENGTH_SHORT
                            ).show()
                        } else {
                            showInterstitialAdInReplaceRewarded()
                        }
                    }
                })
        } else {
            Toast.makeText(
                context,
                binding.root.context.getString(R.string.error_conn),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Shows the preloaded interstitial. When it finishes and the device is online, the next one is
     * requested and the logo is saved, with isCompleted deciding the quality: true keeps the
     * chosen value and false drops to 60.
     */
    private fun showInterstitialAdInReplaceRewarded() {
        // If no preloaded interstitial exists, the safe call yields null and the elvis branch
        // closes the loading dialog so it does not wait for a callback.
        InterstitialManager.getPreLoadAllScreenInterstital()
            ?.showInterstitial(this@DownloadLogoA, object : AdCallback {
                override fun onAdComplete(isCompleted: Boolean) {
                    DialogUtil.closeAdLoadingDialog()
                    if (Util.isNetworkAvailable(binding.root.context)) {
                        InterstitialManager.getPreLoadAllScreenInterstital()
                            ?.requestInterstitialAd(
                                this@DownloadLogoA.binding.root.context,
                                Constants.AD_NEXT_REQUEST_DELAY
                            )
                        downloadLogo(isCompleted)
                    } else {
                        Toast.makeText(
                            this@DownloadLogoA.binding.root.context,
                            this@DownloadLogoA.binding.root.context.getString(R.string.error_conn),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }) ?: DialogUtil.closeAdLoadingDialog()
    }

    /**
     * Highlights one of four quality rows: 1 is Low, 2 Medium, 3 High and 4 Max. It checks that
     * row's radio button and colors its label colorPrimary, turning the rest black, and any other
     * value falls back to Low. It only changes the UI; callers set compressionQualityPercentage
     * themselves.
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
                        binding.root.context,
                        R.color.colorPrimary
                    )
                )
                binding.tvMedium.setTextColor(
                    ContextCompat.getColor(
                        binding.root.context,
                        R.color.black
                    )
                )
                binding.tvHigh.setTextColor(
                    ContextCompat.getColor(
                        binding.root.context,
                        R.color.black
                    )
                )
                binding.tvMax.setTextColor(
                    ContextCompat.getColor(
                        binding.root.context,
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
                        binding.root.context,
                        R.color.black
                    )
                )
                binding.tvMedium.setTextColor(
                    ContextCompat.getColor(
                        binding.root.context,
                        R.color.colorPrimary
                    )
                )
                binding.tvHigh.setTextColor(
                    ContextCompat.getColor(
                        binding.root.context,
                        R.color.black
                    )
                )
                binding.tvMax.setTextColor(
                    ContextCompat.getColor(
                        binding.root.context,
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
                        binding.root.context,
                        R.color.black
                    )
                )
                binding.tvMedium.setTextColor(
                    ContextCompat.getColor(
                        binding.root.context,
                        R.color.black
                    )
                )
                binding.tvHigh.setTextColor(
                    ContextCompat.getColor(
                        binding.root.context,
                        R.color.colorPrimary
                    )
                )
                binding.tvMax.setTextColor(
                    ContextCompat.getColor(
                        binding.root.context,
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
                        binding.root.context,
                        R.color.black
                    )
                )
                binding.tvMedium.setTextColor(
                    ContextCompat.getColor(
                        binding.root.context,
                        R.color.black
                    )
                )
                binding.tvHigh.setTextColor(
                    ContextCompat.getColor(
                        binding.root.context,
                        R.color.black
                    )
                )
                binding.tvMax.setTextColor(
                    ContextCompat.getColor(
                        binding.root.context,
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
                        binding.root.context,
                        R.color.colorPrimary
                    )
                )
                binding.tvMedium.setTextColor(
                    ContextCompat.getColor(
                        binding.root.context,
                        R.color.black
                    )
                )
                binding.tvHigh.setTextColor(
                    ContextCompat.getColor(
                        binding.root.context,
                        R.color.black
                    )
                )
                binding.tvMax.setTextColor(
                    ContextCompat.getColor(
                        binding.root.context,
                        R.color.black
                    )
                )
            }
        }
    }

    /**
     * Follows the same pattern for format: 1 is Transparent, 2 PNG, 3 JPG, and any other value
     * falls back to Transparent. The callers set savingType and imageExtension, not this method.
     */
    private fun applyFormatSelection(position: Int) {
        when (position) {
            1 -> {
                binding.rbTransprent.isChecked = true
                binding.rbPNG.isChecked = false
                binding.rbJPG.isChecked = false
                binding.tvTransparent.setTextColor(
                    ContextCompat.getColor(
                        binding.root.context,
                        R.color.colorPrimary
                    )
                )
                binding.tvPNG.setTextColor(
                    ContextCompat.getColor(
                        binding.root.context,
                        R.color.black
                    )
                )
                binding.tvJPG.setTextColor(
                    ContextCompat.getColor(
                        binding.root.context,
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
                        binding.root.context,
                        R.color.black
                    )
                )
                binding.tvPNG.setTextColor(
                    ContextCompat.getColor(
                        binding.root.context,
                        R.color.colorPrimary
                    )
                )
                binding.tvJPG.setTextColor(
                    ContextCompat.getColor(
                        binding.root.context,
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
                        binding.root.context,
                        R.color.black
                    )
                )
                binding.tvPNG.setTextColor(
                    ContextCompat.getColor(
                        binding.root.context,
                        R.color.black
                    )
                )
                binding.tvJPG.setTextColor(
                    ContextCompat.getColor(
                        binding.root.context,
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
                        binding.root.context,
                        R.color.colorPrimary
                    )
                )
                binding.tvPNG.setTextColor(
                    ContextCompat.getColor(
                        binding.root.context,
                        R.color.black
                    )
                )
                binding.tvJPG.setTextColor(
                    ContextCompat.getColor(
                        binding.root.context,
                        R.color.black
                    )
                )
            }
        }
    }

    /**
     * Registered as a property initializer, so it exists before the activity starts, as
     * registerForActivityResult requires. On RESULT_OK with both isShow and isFromFlow true, it
     * saves with isAdView as the watched flag; any other result does nothing.
     */
    private val launcherForPremiumResult: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val data = result.data
                data?.let {
                    val isShow = it.getBooleanExtra("isShow", false)
                    if (isShow) {
                        val isAdWatch = it.getBooleanExtra("isAdView", false)
                        val isFromFlow = it.getBooleanExtra("isFromFlow", false)
                        Log.d("AdTest_", "isAdWatch: $isAdWatch")
                        if (isFromFlow) {
                            downloadLogo(isAdWatch)
                        }
                    }
                }
            }
        }

    /**
     * Time of the last accepted click in elapsedRealtime milliseconds. The starting value of 0
     * lets the first click through.
     */
    var mLastClickTime: Long = 0

    /**
     * Opens NewPremium with whereFrom set to "ShowAdFlow". Its reply comes back through
     * launcherForPremiumResult.
     */
    private fun moveToPremiumScreen() {
        val context = binding.root.context
        val intent = Intent(context, NewPremium::class.java)
        intent.putExtra("whereFrom", "ShowAdFlow")
        launcherForPremiumResult.launch(intent)
        overridePendingTransition(R.anim.in_from_bottom, R.anim.out_to_top)
    }

    var preferences: Preferences = Preferences()
    /**
     * Requests the given permissions through PermissionX. When all are granted, it disables the
     * save button and shows the progress before saving, at the chosen quality only if
     * isUserWatchedAd is set and at 60 otherwise. When any is denied, EditorScreen shows its
     * settings dialog with a cancel action that does nothing.
     */
    private fun askPermission(vararg permission: String) {
        PermissionX.init(this@DownloadLogoA)
            .permissions(permission.toList())
            .onExplainRequestReason { scope, deniedList ->
                scope.showRequestReasonDialog(
                    deniedList,
                    "Core fundamental are based on these permissions",
                    "OK",
                    "Cancel"
                )
            }.request { allGranted, grantedList, deniedList ->
                if (allGranted) {
                    binding.saveBtn.isEnabled = false
                    binding.progress.visibility = View.VISIBLE
                    if (isUserWatchedAd) {
                        savedUserLogo(this.compressionQualityPercentage)
                    } else {
                        savedUserLogo(60)
                    }
                } else {
                    EditorScreen.showSettingsDialog(
                        deniedList,
                        this@DownloadLogoA,
                        object : SettingDialogCancelListener {
                            override fun onCancel() {
                            }
                        }
                    )
                }
            }
    }

    /**
     * Closes the activity. It posts dismissDownloadDialog through the view model and returns
     * RESULT_OK with isShow true to the caller.
     */
    private fun moveToHome() {
        sharedViewModel.dismissDownloadDialog.postValue(true)
        val intent = Intent()
        intent.putExtra("isShow", true)
        setResult(Activity.RESULT_OK, intent)
        finish()
        overridePendingTransition(R.anim.in_from_top, R.anim.out_from_bottom)
    }

    /**
     * Writes tempBitmap to shared storage. From Android 10 it goes through
     * EditorScreen.saveImageUsingMedia; below that it writes Pictures/Logo
     * Maker/logo-<millis><ext> directly. On success it shows a toast and calls moveToHome. If a
     * step outside the inner try throws, the exception is logged and neither of those runs.
     */
    private fun savedUserLogo(qualityPercentage: Int) {
        val mediaDirectory =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        val file = File(mediaDirectory, "Logo Maker")
        val fullPath = file.absolutePath
        val localfile = File(fullPath)
        try {
            // The public folder is created on every API level, before the version branch.
            if (!localfile.exists()) {
                localfile.mkdirs()
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {


                val savedPath = EditorScreen.saveImageUsingMedia(
                    binding.root.context,
                    tempBitmap,
                    if (savingType == "png") Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG,
                    imageExtension,
                    qualityPercentage
                )

                File(savedPath)

            } else {
                // The millisecond timestamp keeps names apart, and any existing file with the same
                // name is deleted first.
                val thumbnailName = "logo-${System.currentTimeMillis()}"
                val imageName: String = "$thumbnailName$imageExtension"
                val localfileImageName = File(localfile, imageName)
                if (localfileImageName.exists()) {
                    localfileImageName.delete()
                }
                // The image is encoded into memory first and then written to the file in one call.
                val byteArrayOutputStream = ByteArrayOutputStream()
                tempBitmap.compress(
                    if (savingType == "png") {
                        Bitmap.CompressFormat.PNG
                    } else {
                        Bitmap.CompressFormat.JPEG
                    }, qualityPercentage, byteArrayOutputStream
                )
                localfileImageName.createNewFile()
                val fileOutputStream = FileOutputStream(localfileImageName)
                fileOutputStream.write(byteArrayOutputStream.toByteArray())
                fileOutputStream.flush()
                fileOutputStream.close()

            }
            // Also keep a copy in the app-specific storage
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // getExternalFilesDir points into the app's own storage and needs no storage
                // permission. The name here starts with a capital L, unlike the public copy.
                val externalCacheDir = binding.root.context.getExternalFilesDir("logomaker")
                val myCacheDir = File("$externalCacheDir/save")
                if (!myCacheDir.exists()) {
                    myCacheDir.mkdir()
                    myCacheDir.mkdirs()
                }
                val thumbnailName = "Logo-${System.currentTimeMillis()}"
                val imageName: String = "$thumbnailName$imageExtension"
                val thumbnailFile = File(myCacheDir, imageName)
                if (thumbnailFile.exists()) {
                    thumbnailFile.delete()
                }
                // A failure in this second copy is caught here, so the toast and moveToHome still
                // run.
                try {
                    val fileOutputStream = FileOutputStream(thumbnailFile)
                    tempBitmap.compress(
                        if (savingType == "png") {
                            Bitmap.CompressFormat.PNG
                        } else {
                            Bitmap.CompressFormat.JPEG
                        }, qualityPercentage, fileOutputStream
                    )
                    fileOutputStream.flush()
                    fileOutputStream.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            val status: String = if (type == "Logo") {
                binding.root.context.getString(R.string.logo)
            } else {
                binding.root.context.getString(R.string.card)
            }

            Toast.makeText(
                binding.root.context,
                "$status " + binding.root.context.getString(R.string.thumbnail_saved_to_gallery),
                Toast.LENGTH_SHORT
            ).show()

            moveToHome()

        } catch (e: Exception) {
            Log.d("AdTest_", "Exception: $e")
        }
    }

    /**
     * Records whether the ad was watched, which later picks the quality: watched uses
     * compressionQualityPercentage and not watched uses 60. Example: the Medium tab followed by a
     * completed rewarded ad saves at 80, while tap-to-remove passes false and saves at 60.
     */
    private fun downloadLogo(isAdWatch: Boolean) {
        isUserWatchedAd = isAdWatch
        // From Android 13 the save starts at once, as it needs no permission. Below that, storage
        // read and write are requested, and the save starts only when both are granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            binding.saveBtn.isEnabled = false
            binding.progress.visibility = View.VISIBLE
            savedUserLogo(if (isUserWatchedAd) compressionQualityPercentage else 60)
        } else {
            askPermission(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
            )
        }
    }

    /**
     * Replaces the preview with a snapshot of the editor layout. It clears the pattern and
     * crop-frame backgrounds and draws the layout to an ARGB_8888 bitmap. In a later message it
     * stores that bitmap as tempBitmap, shows it, hides the watermark view and sets the background
     * image back to backupBg. The background image is not cleared before drawing, so it appears in
     * the result.
     */
    private fun creatingWatermark() {
        mainHandler.post {
            try {
                aspectRatioLayout.findViewById<RelativeLayout>(R.id.rootPattern)
                    .setBackgroundColor(Color.TRANSPARENT)
                aspectRatioLayout.findViewById<RelativeLayout>(R.id.rootPattern)
                    .setBackgroundResource(0)
                aspectRatioLayout.findViewById<RelativeLayout>(R.id.CropFrame)
                    .setBackgroundColor(Color.TRANSPARENT)
                aspectRatioLayout.findViewById<RelativeLayout>(R.id.CropFrame)
                    .setBackgroundResource(0)
                // drawToBitmap throws IllegalStateException when the view has not been laid out,
                // and the catch below handles that case.
                val bitmapArb = aspectRatioLayout.drawToBitmap(Bitmap.Config.ARGB_8888)
                mainHandler.post {
                    tempBitmap = bitmapArb
                    binding.lockedImage.setImageBitmap(bitmapArb)
                    binding.lockedImage.setBackgroundResource(R.drawable.abc)
                    val waterMarkLayout =
                        aspectRatioLayout.findViewById<View>(R.id.water_mark_layout)
                    waterMarkLayout.visibility = View.GONE
                    val bgImage = aspectRatioLayout.findViewById<ImageView>(R.id.bgImageView)
                    bgImage.setImageBitmap(backupBg)


                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Retry once the layout has been laid out
                if (!aspectRatioLayout.isLaidOut) {
                    // doOnLayout runs the action once, on the next layout pass. A failure after
                    // the view is already laid out is not retried.
                    aspectRatioLayout.doOnLayout { creatingWatermark() }
                }
            }
        }
    }

    /**
     * Each view is tested with its own if, by identity. The social buttons pass a fixed package
     * name to target one app, and the generic share passes null, so no package is set.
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
        // The generic share is skipped if less than 1000 ms have passed since mLastClickTime.
        // Example: with the last click at 4500 and a tap at 5000, the gap is 500, so it returns
        // without sharing.
        if (v === binding.share) {
            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                return
            }
            preventDoubleClick()
            shareLogo(null)
        }
    }

    /**
     * Records the current time only when at least 1000 ms have passed since the last recorded
     * click. It returns nothing, so a caller that must block a repeat tests the gap itself, as the
     * share branch does.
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

    /**
     * Whatever flags it receives, it starts a save with the watched flag set to false, so the
     * quality becomes 60.
     */
    private fun showPopUpDialog(
        isRemoveTap: Boolean,
        isDownloadBtn: Boolean,
        isShareBtn: Boolean,
    ) {
        downloadLogo(false)
    }

    /**
     * Subscribers or buyers share at once with tempBitmap and the chosen quality; others go
     * through the rewarded-ad path first.
     */
    private fun shareLogo(mPackageName: String?) {
        val context = binding.root.context
        if (Util.isPurchasedOrSubscribe(context)) {
            onClickApp(
                mPackageName,
                tempBitmap,
                compressionQualityPercentage
            )
        } else {
            applyAdsScenarioForShare(mPackageName)
        }
    }

    /**
     * Follows the same flow as applyAdsScenario, but a reward leads to onClickApp instead of a
     * save, and the refusal toast uses the share message.
     */
    private fun applyAdsScenarioForShare(mPackageName: String?) {
        val context = binding.root.context
        if (Util.isNetworkAvailable(context)) {
            val rewardedAdManager = RewardedAdManager(context)
            DialogUtil.showAdLoadingDialog(context)
            val adUnitId = binding.root.context.getString(R.string.admob_reward_video_id)
            rewardedAdManager.requestAndShowRewarded(
                this,
                adUnitId,
                object : RewardedAdCallback() {
                    override fun onAdSuccess(isEarnReward: Boolean) {
                        DialogUtil.closeAdLoadingDialog()
                        if (isEarnReward) {
                            InterstitialManager.getPreLoadAllScreenInterstital()
                                ?.requestInterstitialAd(
                                    this@DownloadLogoA,
                                    Constants.AD_NEXT_REQUEST_DELAY
                                )
                            onClickApp(
                                mPackageName,
                                tempBitmap,
                                compressionQualityPercentage
                            )
                        } else {
                            Toast.makeText(
                                this@DownloadLogoA.binding.root.context,
                                this@DownloadLogoA.binding.root.context.getString(R.string.must_complete_rewarded_ad_to_share_logo),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }

                    override fun onAdFailure(isInternetFailure: Boolean) {
                        if (isInternetFailure) {
                            DialogUtil.closeAdLoadingDialog()
                            Toast.makeText(
                                this@DownloadLogoA.binding.root.context,
                                this@DownloadLogoA.binding.root.context.getString(R.string.error_conn),
                                Toast.LENGTH_SHORT
                            ).show()
                        } else {
                            showInterstitialAdInReplaceRewardedShare(mPackageName)
                        }
                    }
                })
        } else {
            Toast.makeText(
                context,
                binding.root.context.getString(R.string.error_conn),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Interstitial fallback for sharing. isCompleted is not checked here, so the share goes ahead
     * whenever the device is online when the ad finishes.
     */
    private fun showInterstitialAdInReplaceRewardedShare(mPackageName: String?) {
        InterstitialManager.getPreLoadAllScreenInterstital()
            ?.showInterstitial(this@DownloadLogoA, object : AdCallback {
                override fun onAdComplete(isCompleted: Boolean) {
                    DialogUtil.closeAdLoadingDialog()
                    if (Util.isNetworkAvailable(binding.root.context)) {
                        InterstitialManager.getPreLoadAllScreenInterstital()
                            ?.requestInterstitialAd(
                                this@DownloadLogoA,
                                Constants.AD_NEXT_REQUEST_DELAY
                            )
                        onClickApp(
                            mPackageName,
                            tempBitmap,
                            compressionQualityPercentage
                        )
                    } else {
                        Toast.makeText(
                            this@DownloadLogoA.binding.root.context,
                            this@DownloadLogoA.binding.root.context.getString(R.string.error_conn),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }) ?: DialogUtil.closeAdLoadingDialog()
    }

    /**
     * Shares the bitmap through a MediaStore entry. insertImage stores it in the gallery under the
     * title "for_<millis>", or "for_<pack>" when a package is given, and returns its URI. That URI
     * goes out as EXTRA_STREAM on an ACTION_SEND intent with read permission granted. A non-null
     * pack restricts the intent to that app, and if the app is missing, ActivityNotFoundException
     * leads to the app_not_installed toast.
     */
    private fun onClickApp(pack: String?, bitmap: Bitmap, qualityPercentage: Int) {
        try {
            val bytes = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.PNG, qualityPercentage, bytes)
            val path =
                if (pack == null) MediaStore.Images.Media.insertImage(
                    binding.root.context.contentResolver,
                    bitmap,
                    "for_" + System.currentTimeMillis(),
                    null
                ) else MediaStore.Images.Media.insertImage(
                    binding.root.context.contentResolver,
                    bitmap,
                    "for_$pack",
                    null
                )
            // insertImage returns a content URI string, or null if the insert fails. Parsing null
            // throws, and the outer catch logs it and shows the error toast.
            val uri = Uri.parse(path)
            val intent = Intent()
            intent.action = Intent.ACTION_SEND
            if (pack != null) {
                intent.setPackage(pack)
            }
            intent.putExtra(Intent.EXTRA_STREAM, uri)
            intent.type = "image/*"
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            MyAppOpenAd.setDialogClose(false)
            try {
                // From Android 13 the intent is wrapped in a chooser; below that it is started
                // directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    Log.i("AdTest_", "onClickApp: send Mail")
                    startActivity(
                        Intent.createChooser(
                            intent,
                            "Send mail..."
                        )
                    )
                } else {
                    startActivity(intent)
                }
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(
                    binding.root.context,
                    binding.root.context.getString(R.string.app_not_installed),
                    Toast.LENGTH_SHORT
                ).show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(
                binding.root.context,
                binding.root.context.getString(R.string.error_saving_img),
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
