/*
 * Shows a dialog that previews the editor's layout as a bitmap and lets the user pick JPG, PNG or
 * transparent output at quality 60, 75 or 100, then save or share it. Setup waits for
 * SharedViewModel.documentedFiles: its observer stores the editor layout, the bitmap, the cancel
 * listener and the paid flag, then wires every listener. tempBitmap is the shared state.
 * creatingWatermark and the transparent branch overwrite it with a snapshot of aspectRatioLayout,
 * taken while the pro overlay is visible for users without the watermark removed; downloadLogo and
 * onClickApp read it. For unpaid users, premium combinations go through showPopUpDialog, where a
 * subscription or an ad reward swaps tempBitmap for withoutWaterMarkBitmap before saving or
 * sharing.
 */
package com.dorlavia.logomaker.bottom_sheet

import android.Manifest
import android.app.Activity
import android.app.Dialog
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
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.view.doOnLayout
import androidx.core.view.drawToBitmap
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.dorlavia.logomaker.R
import com.dorlavia.logomaker.activities.EditorScreen
import com.dorlavia.logomaker.admanager.AdManger
import com.dorlavia.logomaker.databinding.DialogTapToRemoveBinding
import com.dorlavia.logomaker.databinding.FragmentDownloadLogoDialogBinding
import com.dorlavia.logomaker.interfaces.OnSubscribeListener
import com.dorlavia.logomaker.interfaces.SettingDialogCancelListener
import com.dorlavia.logomaker.utils.Utility
import com.dorlavia.logomaker.viewModel.SharedViewModel
import com.dorlavia.permissionX.PermissionX
import com.gkemon.XMLtoPDF.PdfGenerator
import com.gkemon.XMLtoPDF.PdfGeneratorListener
import com.gkemon.XMLtoPDF.model.FailureResponse
import com.gkemon.XMLtoPDF.model.SuccessResponse
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream

/**
 * Handles clicks for the share buttons and tapToRemove through onClick, which onViewCreated
 * registers with this fragment as the listener.
 */
class DownloadLogoDialogFragment : DialogFragment(), View.OnClickListener {
    private var param1: String? = null
    private var param2: String? = null
    /**
     * Set by the view model observer and used only to show PremiumDialogFragment; reading it
     * before the first emission throws, as it is lateinit.
     */
    lateinit var mFragmentManager: FragmentManager
    /**
     * Called back when the back key or the toolbar navigation closes the dialog; each view model
     * emission replaces it.
     */
    var param: SettingDialogCancelListener? = null
    lateinit var sharedViewModel: SharedViewModel
    private lateinit var binding: FragmentDownloadLogoDialogBinding
    /**
     * Copied from the view model data. When true, save and share skip the popup and the pro icon
     * is never set on saveBtn.
     */
    var isPaidUser = false
    /**
     * The editor's own layout, not a view of this dialog. This fragment toggles its pro overlay,
     * clears and restores its backgrounds, and snapshots it with drawToBitmap.
     */
    private lateinit var aspectRatioLayout: RelativeLayout
    private lateinit var customBitmap: Bitmap
    /**
     * Holds the bitmap from the view model and is not reassigned after the observer runs; the
     * reward handlers copy it into tempBitmap to save or share without the overlay.
     */
    private lateinit var withoutWaterMarkBitmap: Bitmap
    /**
     * The bitmap that is saved, shared and previewed; it changes with each snapshot and each
     * reward.
     */
    private lateinit var tempBitmap: Bitmap
    /**
     * Starts equal to isPaidUser. Once true, creatingWatermark and the transparent branch no
     * longer show the pro overlay, so later snapshots carry no watermark.
     */
    var isWaterMarkRemove: Boolean = false
    /**
     * Snapshot of bgImageView taken once per emission; put back into bgImageView after each layout
     * snapshot, because the transparent branch clears that image.
     */
    private lateinit var backupBg: Bitmap
    /**
     * Either "jpg" or "png"; downloadLogo picks the compress format from it, and the transparent
     * option also uses "png".
     */
    private var savingType: String = "jpg"
    /**
     * "Logo" picks R.string.logo for the success toast; any other value picks R.string.card.
     */
    var type = "Logo"
    /**
     * Passed to Bitmap.compress and checked by the paywall; the toggle sets it to 60, 75 or 100.
     * PNG is lossless, so Bitmap.compress ignores this value for it.
     */
    var quality = 75
    /**
     * Starts on JPG, as savingType does. The format listener keeps the two
     * in step.
     */
    private var selectedFormatId = com.dorlavia.logomaker.R.id.jpg
    /**
     * Starts on high75, matching quality = 75.
     */
    private var qualitySelectedId = com.dorlavia.logomaker.R.id.high75
    /**
     * Posting to this handler defers a snapshot to a later main-thread message, after the view
     * changes made in the current one.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    companion object {
        // Lives in the companion, so it is shared by every instance of this fragment; onCreate sets
        // it back to ".jpg" for each dialog.
        var imageExtension: String = ".jpg"
        // Also used as the fragment tag when the premium dialog is shown.
        private const val TAG = "DownloadLogoDialogFrag"
    }

    /**
     * Builds the dialog with the style from getTheme. The back key calls param?.onCancel() and
     * skips super, so back alone does not dismiss the dialog.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object : Dialog(requireContext(), theme) {
            override fun onBackPressed() {
                param?.onCancel()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString("param1")
            param2 = it.getString("param2")
        }
        // Scoped to the activity, so the fragment reads the same instance that the editor fills.
        sharedViewModel = ViewModelProvider(requireActivity()).get(SharedViewModel::class.java)
        // Each dialog starts on JPG, as savingType does, whatever an earlier dialog chose.
        imageExtension = ".jpg"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching to container; the root becomes the fragment's view.
        binding = FragmentDownloadLogoDialogBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs on each emission while the view is alive. Each run stores the data, replaces every
        // listener and schedules another snapshot. Any exception during setup, such as
        // drawToBitmap on a view not yet laid out, ends the setup and shows its message in a
        // toast.
        sharedViewModel.documentedFiles.observe(viewLifecycleOwner) { data ->
            try {
                this.isPaidUser = data.isPaid
                mFragmentManager = data.mFragmentManager
                aspectRatioLayout = data.aspectRatioLayout
                customBitmap = data.customBitmap
                param = data.param
                // A new emission resets the watermark state to the paid flag, dropping any earlier
                // reward.
                isWaterMarkRemove = isPaidUser

                // drawToBitmap throws IllegalStateException if bgImageView has not been laid out,
                // which sends the observer to its catch.
                backupBg =
                    aspectRatioLayout.findViewById<View>(R.id.bgImageView)
                        .drawToBitmap(Bitmap.Config.ARGB_8888)
                // Until the first snapshot replaces it, tempBitmap is the view model's bitmap with
                // no overlay.
                tempBitmap = customBitmap
                withoutWaterMarkBitmap = customBitmap
                binding.lockedImage.setImageBitmap(customBitmap)
                // After 200 ms, unpaid users see the pro overlay on the editor layout and paid
                // users lose the tapToRemove button; creatingWatermark then takes the first
                // snapshot.
                Handler(Looper.getMainLooper()).postDelayed({
                    if (!isPaidUser) {
                        aspectRatioLayout.findViewById<ImageView>(R.id.pro).visibility =
                            View.VISIBLE
                    } else {
                        binding.tapToRemove.visibility = View.GONE
                    }
                    creatingWatermark()
                }, 200)

                tempBitmap = customBitmap

                // Hides the overlay on the editor layout before cancelling, so it does not stay
                // visible there after the dialog closes.
                binding.toolbar.setNavigationOnClickListener {
                    aspectRatioLayout.findViewById<ImageView>(R.id.pro).visibility = View.GONE

                    param?.onCancel()
                    dismiss()
                }
                // Unchecked events fall through every branch. The pro icon on saveBtn follows the
                // same rules as the save paywall: PNG and transparent at any quality, and JPG only
                // at 100. For example, an unpaid user on JPG picking best100 gets the icon, and
                // picking high75 afterwards clears it.
                binding.toggleButton.addOnButtonCheckedListener { group, checkedId, isChecked ->
                    if (isChecked && checkedId == com.dorlavia.logomaker.R.id.medium60) {
                        quality = 60
                        qualitySelectedId = checkedId
                        // For a paid user on PNG or transparent, the icon is neither set nor
                        // cleared here.
                        if (selectedFormatId == com.dorlavia.logomaker.R.id.png || selectedFormatId == com.dorlavia.logomaker.R.id.transparent) {
                            if (!isPaidUser) {

                                binding.saveBtn.setIconResource(R.drawable.ic_pro_menu)
                            }
                        } else {
                            binding.saveBtn.setIconResource(0)
                        }
                    } else if (isChecked && checkedId == com.dorlavia.logomaker.R.id.high75) {
                        quality = 75
                        qualitySelectedId = checkedId
                        if (selectedFormatId == com.dorlavia.logomaker.R.id.png || selectedFormatId == com.dorlavia.logomaker.R.id.transparent) {
                            if (!isPaidUser) {

                                binding.saveBtn.setIconResource(R.drawable.ic_pro_menu)
                            }
                        } else {
                            binding.saveBtn.setIconResource(0)
                        }
                    } else if (isChecked && checkedId == com.dorlavia.logomaker.R.id.best100) {
                        qualitySelectedId = checkedId
                        quality = 100
                        // At 100 the icon also covers JPG; only an unmatched format id clears it.
                        if (selectedFormatId == com.dorlavia.logomaker.R.id.png || selectedFormatId == com.dorlavia.logomaker.R.id.transparent || selectedFormatId == com.dorlavia.logomaker.R.id.jpg) {
                            if (!isPaidUser) {

                                binding.saveBtn.setIconResource(R.drawable.ic_pro_menu)
                            }
                        } else {
                            binding.saveBtn.setIconResource(0)
                        }
                    }
                }
                // Each branch records the format, sets savingType and imageExtension together, and
                // refreshes tempBitmap from a new snapshot.
                binding.radioGroupFormat.setOnCheckedChangeListener { group, checkedId ->
                    when (checkedId) {
                        com.dorlavia.logomaker.R.id.jpg -> {
                            selectedFormatId = checkedId


                            savingType = "jpg"
                            imageExtension = ".jpg"
                            // Re-snapshots the layout; after the transparent option, this is what
                            // puts the normal background back into tempBitmap.
                            creatingWatermark()

                            // JPG needs the pro icon only at best100, matching the paywall in the
                            // save listener.
                            if (qualitySelectedId == com.dorlavia.logomaker.R.id.best100) {
                                if (!isPaidUser) {
                                    binding.saveBtn.setIconResource(R.drawable.ic_pro_menu)
                                }
                            } else {
                                binding.saveBtn.setIconResource(0)
                            }
                        }

                        com.dorlavia.logomaker.R.id.png -> {
                            selectedFormatId = com.dorlavia.logomaker.R.id.png
                            savingType = "png"
                            imageExtension = ".png"
                            creatingWatermark()
                            // All three quality ids match, so any PNG choice sets the icon for
                            // unpaid users; this branch never clears it.
                            if (qualitySelectedId == com.dorlavia.logomaker.R.id.medium60 || qualitySelectedId == com.dorlavia.logomaker.R.id.high75 || qualitySelectedId == com.dorlavia.logomaker.R.id.best100) {
                                if (!isPaidUser) {
                                    binding.saveBtn.setIconResource(R.drawable.ic_pro_menu)
                                }
                            }
                        }

                        com.dorlavia.logomaker.R.id.transparent -> {

                            selectedFormatId = com.dorlavia.logomaker.R.id.transparent
                            if (qualitySelectedId == com.dorlavia.logomaker.R.id.medium60 || qualitySelectedId == com.dorlavia.logomaker.R.id.high75 || qualitySelectedId == com.dorlavia.logomaker.R.id.best100) {
                                if (!isPaidUser) {
                                    binding.saveBtn.setIconResource(R.drawable.ic_pro_menu)
                                }
                            }
                            // Shown only while the watermark is not removed, so the transparent
                            // snapshot carries the overlay just as creatingWatermark's does.
                            if (!isWaterMarkRemove) {
                                aspectRatioLayout.findViewById<ImageView>(R.id.pro).visibility =
                                    View.VISIBLE
                            }

                            // The image and both container backgrounds are cleared, so the
                            // ARGB_8888 snapshot keeps alpha where the background was. The
                            // saved backgrounds are restored after the snapshot.
                            val savedImageViewBg = aspectRatioLayout.findViewById<ImageView>(R.id.bgImageView).background
                            val savedFullScreenBg = aspectRatioLayout.findViewById<RelativeLayout>(R.id.fullScreen).background
                            val savedFullScreenBgBg = aspectRatioLayout.findViewById<RelativeLayout>(R.id.fullScreenBg).background
                            aspectRatioLayout.findViewById<ImageView>(R.id.bgImageView)
                                .setBackgroundColor(Color.TRANSPARENT)
                            aspectRatioLayout.findViewById<ImageView>(R.id.bgImageView)
                                .setImageResource(0)

                            aspectRatioLayout.findViewById<RelativeLayout>(R.id.fullScreen)
                                .setBackgroundColor(Color.TRANSPARENT)
                            aspectRatioLayout.findViewById<RelativeLayout>(R.id.fullScreen)
                                .setBackgroundResource(0)

                            aspectRatioLayout.findViewById<RelativeLayout>(R.id.fullScreenBg)
                                .setBackgroundColor(Color.TRANSPARENT)
                            aspectRatioLayout.findViewById<RelativeLayout>(R.id.fullScreenBg)
                                .setBackgroundResource(0)

                            // JPEG has no alpha channel, so the transparent output is written as
                            // PNG.
                            savingType = "png"
                            imageExtension = ".png"
                            // The posted block snapshots the cleared layout and then restores the
                            // three saved backgrounds in that same message. The restore lines sit
                            // outside the try, so they run even when drawToBitmap throws.
                            mainHandler.post {
                                try {
                                    val mBitmap = aspectRatioLayout
                                        .drawToBitmap(Bitmap.Config.ARGB_8888)
                                    // Preview update, hiding the overlay and restoring
                                    // bgImageView's image run in a further message, after the
                                    // backgrounds have been restored.
                                    mainHandler.post {
                                        tempBitmap = mBitmap
                                        binding.lockedImage.setImageBitmap(
                                            mBitmap
                                        )
                                        // R.drawable.abc is set behind the preview, so it shows
                                        // through the snapshot's transparent pixels.
                                        binding.lockedImage.setBackgroundResource(R.drawable.abc)
                                        aspectRatioLayout.findViewById<ImageView>(R.id.pro).visibility =
                                            View.GONE
                                        // bgImageView's image is restored from backupBg.
                                        aspectRatioLayout.findViewById<ImageView>(R.id.bgImageView)
                                            .setImageBitmap(backupBg)
                                    }
                                } catch (e: java.lang.Exception) {
                                    e.printStackTrace()
                                }
                                aspectRatioLayout.findViewById<ImageView>(R.id.bgImageView).background = savedImageViewBg
                                aspectRatioLayout.findViewById<RelativeLayout>(R.id.fullScreen).background = savedFullScreenBg
                                aspectRatioLayout.findViewById<RelativeLayout>(R.id.fullScreenBg).background = savedFullScreenBgBg
                            }

                        }
                    }
                }

                // Logs the "saved_logo" event on each tap, whatever the format or paid state.
                binding.saveBtn.setOnClickListener {
                    Utility.LogEvent(
                        requireContext(),
                        "saved_logo",
                        "saved_logo_with_water_mark"
                    )
                    // When selectedFormatId is the pdf id, PdfGenerator renders lockedImage to a
                    // PDF named "OK" and asks to open it after generation; its listener callbacks
                    // only call super.
                    if (selectedFormatId == com.dorlavia.logomaker.R.id.pdf) {


                        PdfGenerator.getBuilder()
                            .setContext(requireContext())
                            .fromViewSource()
                            .fromView(binding.lockedImage)
                            .setFileName("OK")
                            .setFolderNameOrPath("")
                            .actionAfterPDFGeneration(PdfGenerator.ActionAfterPDFGeneration.OPEN)
                            .build(object : PdfGeneratorListener() {
                                override fun onFailure(failureResponse: FailureResponse) {
                                    super.onFailure(failureResponse)
                                }

                                override fun onFinishPDFGeneration() {

                                }

                                override fun onStartPDFGeneration() {

                                }

                                override fun onSuccess(response: SuccessResponse) {
                                    super.onSuccess(response)
                                }
                            })
                    } else {
                        // For unpaid users, PNG or transparent at 60, 75 or 100, or JPG at 100,
                        // opens the popup with downloadButton set, so saving waits for a
                        // subscription or an ad. For example, unpaid with JPG at 75 saves at once
                        // with the overlay snapshot; JPG at 100 opens the popup. Paid users go
                        // straight to downloadLogo.
                        if (!isPaidUser) {
                            if (selectedFormatId == com.dorlavia.logomaker.R.id.png && quality == 100) {
                                showPopUpDialog(false, true, false)
                            } else if (selectedFormatId == com.dorlavia.logomaker.R.id.png && quality == 75) {
                                showPopUpDialog(false, true, false)
                            } else if (selectedFormatId == com.dorlavia.logomaker.R.id.png && quality == 60) {
                                showPopUpDialog(false, true, false)
                            } else if (selectedFormatId == com.dorlavia.logomaker.R.id.transparent && quality == 100) {
                                showPopUpDialog(false, true, false)
                            } else if (selectedFormatId == com.dorlavia.logomaker.R.id.transparent && quality == 75) {
                                showPopUpDialog(false, true, false)
                            } else if (selectedFormatId == com.dorlavia.logomaker.R.id.transparent && quality == 60) {
                                showPopUpDialog(false, true, false)
                            } else if (selectedFormatId == com.dorlavia.logomaker.R.id.jpg && quality == 100) {
                                showPopUpDialog(false, true, false)
                            } else {
                                downloadLogo()

                            }
                        } else {
                            downloadLogo()
                        }
                    }
                }

                // All of these route through onClick, which compares the clicked view against each
                // binding field.
                binding.linkedin.setOnClickListener(this)
                binding.facebook.setOnClickListener(this)
                binding.whatsapp.setOnClickListener(this)
                binding.twitter.setOnClickListener(this)
                binding.share.setOnClickListener(this)
                binding.tapToRemove.setOnClickListener(this)

            } catch (exception: Exception) {
                EditorScreen.mToast(requireContext(), "" + exception.message)
            }
        }

        // Loads tapToRemove as an animated GIF; it sits outside the observer, so it runs once per
        // view creation.
        val binding1: RequestBuilder<GifDrawable?> =
            Glide.with(requireActivity()).asGif().load(R.drawable.tap_to_remove)
        binding1.into(binding.tapToRemove)

        // Ads are requested when the view is created. showPopUpDialog later checks
        // AdManger.mRewardedAd, then rewardedInterstitialAd, and otherwise falls back to
        // showInterstitial.
        AdManger.loadRewardedAd(requireContext())
        AdManger.loadRewardedAdOnly(requireContext())
        AdManger.loadInterstial(requireContext())

    }

    /**
     * Saves tempBitmap with savingType, imageExtension and quality. On Q and later it goes through
     * EditorScreen.saveImageUsingMedia and a second copy goes to the app's external files folder.
     * Below Q it goes to Pictures/Logo Maker as logo-<millis><extension>. One toast reports
     * success or failure.
     */
    private fun downloadLogo() {
        try {
            // Below Q, storage write access must be granted. Without it the settings dialog is
            // shown and nothing is saved.
            PermissionX.init(requireActivity()).permissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
                .onExplainRequestReason { scope, deniedList ->
                    scope.showRequestReasonDialog(
                        deniedList,
                        "Core fundamental are based on these permissions",
                        "OK",
                        "Cancel"
                    )
                }
                .request { allGranted, grantedList, deniedList ->
                    if (allGranted || Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || grantedList.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                        // On Q and later this branch is taken even when no permission is granted,
                        // so the public folder is created and the later writes run regardless.
                        val appFolder = File(
                            Environment.getExternalStoragePublicDirectory(
                                Environment.DIRECTORY_PICTURES
                            ), "Logo Maker"
                        )
                        val path = File(appFolder.absolutePath)

                        try {
                            if (!path.exists()) {
                                path.mkdirs()
                            }

                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                EditorScreen.saveImageUsingMedia(
                                    requireContext(),
                                    tempBitmap,
                                    if (savingType == "png") Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG,
                                    imageExtension,
                                    quality
                                ).let {
                                    // The !! throws when saveImageUsingMedia returns null; the
                                    // outer catch turns that into the error toast.
                                    File(it!!)
                                }
                            } else {
                                // The millisecond timestamp keeps names apart; a file that already
                                // has the name is deleted first.
                                val myFile = File(path, "logo-" + System.currentTimeMillis() + imageExtension)
                                if (myFile.exists()) myFile.delete()
                                val bos =
                                    ByteArrayOutputStream()
                                // Compresses into memory first and writes the bytes only
                                // afterwards, so a failed compress does not create the file.
                                if (savingType == "png") {
                                    tempBitmap.compress(
                                        Bitmap.CompressFormat.PNG,
                                        quality,
                                        bos
                                    )
                                } else {
                                    tempBitmap.compress(
                                        Bitmap.CompressFormat.JPEG,
                                        quality,
                                        bos
                                    )
                                }
                                Log.e("Editor", "quality  " + quality)
                                myFile.createNewFile()
                                val fos = FileOutputStream(myFile)
                                fos.write(bos.toByteArray())
                                fos.flush()
                                fos.close()
                            }
                            // This second copy goes under the app-specific external folder
                            // logomaker/save. Its errors are only printed, so the success toast
                            // still shows when just this copy fails.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                val appFolderChecked =
                                    File(requireActivity().getExternalFilesDir("logomaker").toString() + "/save")
                                if (!appFolderChecked.exists()) {
                                    appFolderChecked.mkdir()
                                    appFolderChecked.mkdirs()
                                }

                                val myFile = File(
                                    appFolderChecked,
                                    "Logo-" + System.currentTimeMillis() + imageExtension
                                )
                                if (myFile.exists()) myFile.delete()
                                try {
                                    val bos =
                                        FileOutputStream(myFile)
                                    tempBitmap.compress(
                                        if (savingType == "png") Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG,
                                        quality,
                                        bos
                                    )
                                    bos.flush()
                                    bos.close()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }


                            // The toast reads "<logo or card> <saved message>", picked by type.
                            val mType: String =
                                if (type == "Logo") resources.getString(R.string.logo) else resources.getString(
                                    R.string.card
                                )
                            Toast.makeText(
                                requireContext(),
                                mType + " " + resources.getString(R.string.thumbnail_saved_to_gallery),
                                Toast.LENGTH_SHORT
                            )
                                .show()
                        } catch (e: Exception) {
                            Toast.makeText(
                                requireContext(),
                                resources.getString(R.string.error_saving_img),
                                Toast.LENGTH_SHORT
                            )
                                .show()
                            println("save_error $e")
                            e.printStackTrace()
                        } catch (err: Error) {
                            err.printStackTrace()
                        }
                    } else {
                        // Reached only below Q with WRITE_EXTERNAL_STORAGE denied; its cancel
                        // callback does nothing.
                        EditorScreen.showSettingsDialog(
                            deniedList,
                            requireActivity(),
                            object : SettingDialogCancelListener {
                                override fun onCancel() {
                                }
                            })

                    }
                }
        } catch (e: Exception) {
            // Catches exceptions thrown while building or starting the permission request, not
            // those inside the request callback, which has its own handlers.
            EditorScreen.mToast(requireContext(), "" + e.message)
        }
    }

    /**
     * Shows the pro overlay, snapshots the layout in a later main-thread message, then hides the overlay and
     * restores the background on the main thread. The watermark therefore exists only in
     * tempBitmap.
     */
    private fun creatingWatermark() {
        // With the watermark removed the overlay stays hidden, so the snapshot matches
        // withoutWaterMarkBitmap's content apart from any later edits.
        if (!isWaterMarkRemove) {
            aspectRatioLayout.findViewById<ImageView>(R.id.pro).visibility = View.VISIBLE
        }
        // The snapshot is taken in a later message, after the visibility change above.
        mainHandler.post {
            try {
                val mBitmap = aspectRatioLayout
                    .drawToBitmap(Bitmap.Config.ARGB_8888)
                // tempBitmap, the preview and the editor's overlay are updated in another message
                // after the snapshot.
                mainHandler.post {

                    tempBitmap = mBitmap
                    binding.lockedImage.setImageBitmap(mBitmap)
                    binding.lockedImage.setBackgroundResource(R.drawable.abc)
                    // The overlay is hidden again, so it exists on the editor only for the instant
                    // of the snapshot.
                    aspectRatioLayout.findViewById<ImageView>(R.id.pro).visibility = View.GONE
                    // Puts back bgImageView's image, which the transparent branch clears with
                    // setImageResource(0).
                    aspectRatioLayout.findViewById<ImageView>(R.id.bgImageView)
                        .setImageBitmap(backupBg)
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                // A layout not yet laid out is captured again once it has been.
                if (!aspectRatioLayout.isLaidOut) {
                    aspectRatioLayout.doOnLayout { creatingWatermark() }
                }
            }
        }

    }

    /**
     * The checks are separate ifs on view identity. Each social button shares tempBitmap with a
     * fixed package name, so the intent is sent only to that app.
     */
    override fun onClick(v: View) {
        if (v == binding.tapToRemove) {
            showPopUpDialog(true, false, false)
        }
        if (v === binding.facebook) {
            resize("com.facebook.katana", 170, 170)
        }
        if (v === binding.whatsapp) {
            resize("com.whatsapp", 192, 192)
        }
        if (v === binding.twitter) {
            resize("com.twitter.android", 400, 400)
        }
        if (v === binding.linkedin) {
            resize("com.twitter.android", 400, 400)
        }
        if (v === binding.instagram) {
            resize("com.instagram.android", 110, 110)
        }
        // Uses the same format and quality combinations as the save paywall, but opens the popup
        // with isShare set. A null package leaves the choice of target app to the system.
        if (v === binding.share) {
            if (!isPaidUser) {
                if (selectedFormatId == com.dorlavia.logomaker.R.id.png && quality == 100) {
                    showPopUpDialog(false, false, true)
                } else if (selectedFormatId == com.dorlavia.logomaker.R.id.png && quality == 75) {
                    showPopUpDialog(false, false, true)
                } else if (selectedFormatId == com.dorlavia.logomaker.R.id.png && quality == 60) {
                    showPopUpDialog(false, false, true)
                } else if (selectedFormatId == com.dorlavia.logomaker.R.id.transparent && quality == 100) {
                    showPopUpDialog(false, false, true)
                } else if (selectedFormatId == com.dorlavia.logomaker.R.id.transparent && quality == 75) {
                    showPopUpDialog(false, false, true)
                } else if (selectedFormatId == com.dorlavia.logomaker.R.id.transparent && quality == 60) {
                    showPopUpDialog(false, false, true)
                } else if (selectedFormatId == com.dorlavia.logomaker.R.id.jpg && quality == 100) {
                    showPopUpDialog(false, false, true)
                } else {
                    resize(null, 110, 110)
                }
            } else {
                resize(null, 110, 110)
            }

        }

    }

    /**
     * Exactly one of the three flags is true at each call site here, and it picks the action run
     * after a subscription or an ad: remove the overlay for later snapshots, save, or share. Each
     * action swaps tempBitmap for withoutWaterMarkBitmap first; isPaidUser is left unchanged.
     */
    private fun showPopUpDialog(tabToRemove: Boolean, downloadButton: Boolean, isShare: Boolean) {
        // Re-reads the format from the radio group, so selectedFormatId matches the checked button
        // even if no change event has fired.
        selectedFormatId = binding.radioGroupFormat.checkedRadioButtonId
        val builder =
            AlertDialog.Builder(requireContext()).create()
        // The popup can be closed only by its three buttons.
        builder.setCancelable(false)
        builder.setCanceledOnTouchOutside(false)
        val binding1 = DialogTapToRemoveBinding.inflate(layoutInflater)
        builder.setView(binding1.root)
        builder.show()
        // The subscribe callback comes from PremiumDialogFragment, shown through the editor's
        // fragment manager taken from the view model.
        binding1.buyPremium.setOnClickListener {
            builder.dismiss()
            PremiumDialogFragment().apply {
                listener = object : OnSubscribeListener {
                    override fun onSubscribe() {
                        // Setting isWaterMarkRemove makes later snapshots, such as after a format
                        // change, skip the overlay.
                        if (tabToRemove) {
                            binding.tapToRemove.visibility = View.GONE
                            isWaterMarkRemove = true
                            tempBitmap = withoutWaterMarkBitmap
                            binding.lockedImage.setImageBitmap(tempBitmap)
                        } else if (downloadButton) {
                            tempBitmap = withoutWaterMarkBitmap
                            downloadLogo()
                        } else if (isShare) {
                            tempBitmap = withoutWaterMarkBitmap
                            resize(null, 110, 110)
                        }
                    }
                }
            }.show(mFragmentManager, TAG)
        }
        // Tries the rewarded ad first, then the rewarded interstitial, then a plain interstitial;
        // the popup is dismissed before any of them.
        binding1.watchVideo.setOnClickListener {
            builder.dismiss()
            if (AdManger.mRewardedAd != null) {
                // context is cast to Activity, which throws if the fragment is detached and
                // context is null.
                AdManger.showRewardedVideo(context as Activity,
                    object : AdManger.CallBackRewardedAd {
                        override fun onRewardedAdLoaded() {
                            Log.e("error", "Video Ad Loaded")
                        }

                        override fun onRewardedAdFailedToLoad(loadAdError: LoadAdError) {
                            Log.e("error", loadAdError.message)
                        }

                        // The reward runs the same action as a subscription.
                        override fun onUserEarnedReward(rewardItem: RewardItem) {
                            Log.e("error", "user rewarded")
                            if (tabToRemove) {
                                binding.tapToRemove.visibility = View.GONE
                                isWaterMarkRemove = true
                                tempBitmap = withoutWaterMarkBitmap
                                binding.lockedImage.setImageBitmap(tempBitmap)
                            } else if (downloadButton) {
                                tempBitmap = withoutWaterMarkBitmap
                                downloadLogo()
                            } else if (isShare) {
                                tempBitmap = withoutWaterMarkBitmap
                                resize(null, 110, 110)
                            }
                        }

                        override fun onRewardedAdClosed() {
                            Log.e("error", "Video Ad closed")
                        }

                        override fun onRewardedAdFailedToShow(adError: AdError) {
                            Log.e("error", adError.message)
                        }

                        override fun onRewardedAdOpened() {
                            Log.e("error", "Video Ad opened")
                        }
                    })
            } else if (AdManger.rewardedInterstitialAd != null) {
                val mAD: RewardedInterstitialAd? = AdManger.rewardedInterstitialAd

                if (mAD != null) {
                    // The lambda is the reward listener passed to show; the action runs only when
                    // the reward is earned.
                    mAD.show(requireActivity()) { // Handle the reward.
                        if (tabToRemove) {
                            binding.tapToRemove.visibility = View.GONE
                            isWaterMarkRemove = true
                            tempBitmap = withoutWaterMarkBitmap
                            binding.lockedImage.setImageBitmap(tempBitmap)
                        } else if (downloadButton) {
                            tempBitmap = withoutWaterMarkBitmap
                            downloadLogo()
                        } else if (isShare) {
                            tempBitmap = withoutWaterMarkBitmap
                            resize(null, 110, 110)
                        }
                    }
                }

            } else {
                AdManger.showInterstitial(
                    requireActivity(), requireContext(),
                    object : FullScreenContentCallback() {
                        // With a plain interstitial there is no reward event, so the action runs
                        // when the ad is dismissed.
                        override fun onAdDismissedFullScreenContent() {
                            super.onAdDismissedFullScreenContent()
                            if (tabToRemove) {
                                binding.tapToRemove.visibility = View.GONE
                                isWaterMarkRemove = true
                                tempBitmap = withoutWaterMarkBitmap
                                binding.lockedImage.setImageBitmap(tempBitmap)
                            } else if (downloadButton) {
                                tempBitmap = withoutWaterMarkBitmap
                                downloadLogo()
                            } else if (isShare) {
                                tempBitmap = withoutWaterMarkBitmap
                                resize(null, 110, 110)
                            }
                        }

                        // The action also runs when the interstitial fails to show, so the user
                        // still gets the result.
                        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                            super.onAdFailedToShowFullScreenContent(adError)
                            if (tabToRemove) {
                                binding.tapToRemove.visibility = View.GONE
                                isWaterMarkRemove = true
                                tempBitmap = withoutWaterMarkBitmap
                                binding.lockedImage.setImageBitmap(tempBitmap)
                            } else if (downloadButton) {
                                tempBitmap = withoutWaterMarkBitmap
                                downloadLogo()
                            } else if (isShare) {
                                tempBitmap = withoutWaterMarkBitmap
                                resize(null, 110, 110)
                            }
                        }
                    }
                )
            }
        }
        binding1.cancel.setOnClickListener {
            builder.dismiss()
        }
    }

    /**
     * The posted lambda reads tempBitmap when it runs, 100 ms later, so a tempBitmap assigned just
     * before this call is the one shared.
     */
    private fun resize(mPackageName: String?, width: Int, height: Int) {
        Handler(Looper.getMainLooper()).postDelayed({
            onClickApp(mPackageName, tempBitmap)
        }, 100)
    }

    /**
     * Inserts the bitmap into MediaStore with the title "for_" plus the package name, then sends
     * its URI in an ACTION_SEND intent, limited to pack when pack is given.
     */
    private fun onClickApp(pack: String?, bitmap: Bitmap) {
        val bytes = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes)
        // insertImage returns null when the insert fails; the error toast is then shown and
        // nothing is shared.
        val path: String =
            MediaStore.Images.Media.insertImage(requireActivity().contentResolver, bitmap, "for_$pack", null)
                ?: run {
                    Toast.makeText(requireContext(), resources.getString(R.string.error_saving_img), Toast.LENGTH_SHORT).show()
                    return
                }
        val screenShot: Uri = Uri.parse(path)
        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND
        pack?.let { shareIntent.setPackage(it) }
        shareIntent.putExtra(Intent.EXTRA_STREAM, screenShot)
        shareIntent.type = "image/*"
        // Lets the receiving app read the shared URI.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        try {
            startActivity(shareIntent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(requireContext(), "App not Installed", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * onCreateDialog reads this style through theme.
     */
    override fun getTheme(): Int {
        return R.style.CustomBottomSheetDialogTheme
    }

}
