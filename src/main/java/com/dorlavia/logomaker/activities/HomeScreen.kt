/*
 * Runs the app's main screen, which holds four tabbed pages, a sliding side menu, a premium banner
 * and the entry points into the logo editor. At startup it loads templates and shapes into a
 * shared view model, builds the pager and menu, and checks Play for updates. Timed main-thread
 * posts then run the permission check after 1000 ms, and the download of two JSON files plus the
 * font copy after 3000 ms. A successful download reloads the templates through onDownloadComplete.
 * The editor is reached through changeClass with a canvas size, after an interstitial ad for users
 * who have not bought premium, and Back opens an exit dialog with a star rating.
 */
package com.dorlavia.logomaker.activities

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2

import com.dorlavia.logomaker.R
import com.dorlavia.logomaker.adapter.ViewPagerAdapter
import com.dorlavia.logomaker.admanager.InterstitialManager
import com.dorlavia.logomaker.admanager.MyAppOpenAd
import com.dorlavia.logomaker.adsmodule.AdCallback
import com.dorlavia.logomaker.databinding.ActivityHomeScreenBinding
import com.dorlavia.logomaker.databinding.DialogExitMainBinding
import com.dorlavia.logomaker.fragments.DraftFragment
import com.dorlavia.logomaker.fragments.GalleryFragment
import com.dorlavia.logomaker.fragments.LogosFragment
import com.dorlavia.logomaker.fragments.TemplatesFragment
import com.dorlavia.logomaker.model.BrandsItem
import com.dorlavia.logomaker.preferences.Preferences
import com.dorlavia.logomaker.utils.CheckLocaImage
import com.dorlavia.logomaker.utils.Constants
import com.dorlavia.logomaker.utils.FeedbackUtils
import com.dorlavia.logomaker.utils.FirebaseUtils
import com.dorlavia.logomaker.utils.Util
import com.dorlavia.logomaker.utils.Utility
import com.dorlavia.logomaker.viewModel.SharedViewModel
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.navigation.NavigationBarView
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.play.core.tasks.Task
import com.yarolegovich.slidingrootnav.SlidingRootNav
import com.yarolegovich.slidingrootnav.SlidingRootNavBuilder
import com.yarolegovich.slidingrootnav.callback.DragStateListener

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.concurrent.Executors

import kotlin.math.roundToInt

/**
 * Also acts as the FirebaseUtils download callback; callS3File passes this activity as the
 * listener, so onDownloadComplete runs for each file it starts.
 */
class HomeScreen : AppCompatActivity(), FirebaseUtils.DownloadingCompleteData {
    lateinit var binding: ActivityHomeScreenBinding
    /**
     * Built and injected in initialization(), which onCreate calls before any listener can use it,
     * so the later non-null assertions hold.
     */
    var slidingRootNav: SlidingRootNav? = null
    /**
     * True after the menu button opened the drawer and false after the button, the scrim or Back
     * closed it; the menu button reads it to choose between open and close.
     */
    var condition = false
    lateinit var sharedViewModel: SharedViewModel
    /**
     * Must be init'ed with a context (done first in initialization) before getDataUpdateServer is
     * read.
     */
    val preferences = Preferences()
    lateinit var appUpdateManager: AppUpdateManager
    /**
     * Request code 123, passed to startUpdateFlowForResult in startUpdateFlow.
     */
    private val FLEXIBLE_APP_UPDATE_REQ_CODE = 123
    lateinit var reviewManager: ReviewManager
    /**
     * Kept so the same instance can be unregistered once the install status reaches INSTALLED.
     */
    private var installStateUpdatedListener: InstallStateUpdatedListener? = null
    var pagerAdapter: ViewPagerAdapter? = null
    /**
     * The four page fragments are kept here so checkIsPremium can tell each one to drop its ads;
     * they stay null until registerFragmentWithPager runs.
     */
    var templateInstance: TemplatesFragment? = null
    var logosInstance: LogosFragment? = null
    var draftInstance: DraftFragment? = null
    var galleryInstance: GalleryFragment? = null

    /**
     * The order matters: the binding must exist before initControl and initialization touch views,
     * and the fragments must exist before checkIsPremium reaches them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Templates and shapes are loaded before any page shows, so the tabs can read them from
        // the shared view model.
        sharedViewModel = ViewModelProvider(this).get(SharedViewModel::class.java)
        val context: Context = this
        sharedViewModel.loadTemplates(context)
        sharedViewModel.loadShapes(context)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_home_screen)
        initControl()
        initialization()

        // Asks for permissions one second after creation, on the main thread.
        Handler(Looper.getMainLooper()).postDelayed({
            checkPermission()
        }, 1000)
        binding.contentHome.proIcon.setOnClickListener {
            moveToPremiumScreen()
        }
        binding.premiumContainer.setOnClickListener {
            moveToPremiumScreen()
        }
        binding.contentHome.menuOpen.setOnClickListener {
            // Toggles between the two states, keeping the menu icon, the transparent scrim and the
            // condition flag in step.
            if (condition) {
                slidingRootNav!!.closeMenu()
                binding.contentHome.menuOpen.setImageResource(R.drawable.ic_menu_open)
                binding.transparrent.setVisibility(View.GONE)
                condition = false
            } else {
                slidingRootNav!!.openMenu()
                binding.transparrent.setVisibility(View.VISIBLE)
                binding.contentHome.menuOpen.setImageResource(R.drawable.ic_menu_close)
                condition = true
            }
        }

        // Tapping the scrim outside the drawer closes it, the same way the close button does.
        binding.transparrent.setOnClickListener {
            slidingRootNav!!.closeMenu()
            binding.contentHome.menuOpen.setImageResource(R.drawable.ic_menu_open)
            binding.transparrent.setVisibility(View.GONE)
            condition = false
        }
        try {
            // After three seconds it starts the two JSON downloads and the font check, whether or
            // not the permission step above already ran them.
            Handler(Looper.getMainLooper()).postDelayed({
                Log.e("error", "loading")
                callS3File()
                initilizeFontsAvailability()
            }, 3000)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

        // Stores the screen size in dp in the companion fields so other classes can read it, e.g.
        // 1080 px at density 2.75 gives 392.7, which rounds to 393.
        val displayMetrics = resources.displayMetrics
        widthDp = (displayMetrics.widthPixels / displayMetrics.density).roundToInt()
        val displayMetrics1 = resources.displayMetrics
        heightDp = (displayMetrics1.heightPixels / displayMetrics1.density).roundToInt()

        // Registers the install listener and starts the update check right away.
        initInAppUpdates()

        // Sets the visibility of the pro icon and banner from the purchase state when the screen
        // is created; the premium result launcher calls it again.
        checkIsPremium()

        // Preloads the next interstitial so that changeClass can show it later.
        requestAd()
    }

    private fun requestAd() {
        // Users who bought premium or subscribed never trigger an ad request; for others the
        // request goes out only if the shared interstitial object exists.
        if (!Util.isPurchasedOrSubscribe(this)) {
            val preLoadAllScreenInterstital =
                InterstitialManager.preLoadAllScreenInterstital
            if (preLoadAllScreenInterstital != null) {
                preLoadAllScreenInterstital.requestInterstitialAd(
                    binding.root.context,
                    Constants.AD_NEXT_REQUEST_DELAY
                )
            }
        }
    }

    private fun initControl() {
        // Stores the support fragment manager in a companion field that other classes can read
        // before the tabs are built.
        mFragmentManager = supportFragmentManager
        setTabs()
    }

    /**
     * Sets up a four-page pager driven only by the bottom navigation; the page index and the menu
     * item are kept in step in both directions.
     */
    fun setTabs() {
        pagerAdapter = ViewPagerAdapter(this)
        // A limit of 4 keeps every page alive off-screen, so the fragments held in the fields stay
        // attached while the user switches tabs.
        binding.contentHome.viewPager.setOffscreenPageLimit(4)
        registerFragmentWithPager()

        // The adapter already holds the four fragments when it is attached; their order (templates
        // 0, logos 1, draft 2, gallery 3) fixes the page indexes used below.
        binding.contentHome.viewPager.setAdapter(pagerAdapter)
        // Swiping is off, so pages change only through the bottom bar or code.
        binding.contentHome.viewPager.setUserInputEnabled(false)
        // Maps each menu id to its page index, e.g. tapping the draft item moves the pager to page
        // 2 with a smooth scroll.
        binding.bottomNavigationView.setOnItemSelectedListener(object :
            NavigationBarView.OnItemSelectedListener {
            override fun onNavigationItemSelected(item: MenuItem): Boolean {
                if (item.itemId == R.id.templatesFragment) {
                    binding.contentHome.viewPager.setCurrentItem(0, true)
                } else if (item.itemId == R.id.logosFragment) {
                    binding.contentHome.viewPager.setCurrentItem(1, true)
                } else if (item.itemId == R.id.draftFragment) {
                    binding.contentHome.viewPager.setCurrentItem(2, true)
                } else if (item.itemId == R.id.galleryFragment) {
                    binding.contentHome.viewPager.setCurrentItem(3, true)
                } else if (item.itemId == R.id.templatesFragment) {
                    binding.contentHome.viewPager.setCurrentItem(0, true)
                }
                return true
            }
        })

        // Mirrors the pager back onto the bottom bar, so pages changed from code, such as the
        // isMoveToDraft jump, also highlight the right item.
        binding.contentHome.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Any index outside 0 to 3 falls back to the templates item.
                when (position) {
                    0 -> binding.bottomNavigationView.selectedItemId = R.id.templatesFragment
                    1 -> binding.bottomNavigationView.selectedItemId = R.id.logosFragment
                    2 -> binding.bottomNavigationView.selectedItemId = R.id.draftFragment
                    3 -> binding.bottomNavigationView.selectedItemId = R.id.galleryFragment
                    else -> binding.bottomNavigationView.selectedItemId = R.id.templatesFragment
                }
            }
        })

        // A caller can open this screen on a given tab with the isMoveToDraft extra: true lands on
        // drafts (page 2) and false on the gallery (page 3).
        if (intent.extras != null && intent.hasExtra("isMoveToDraft")) {
            // Waits 200 ms so the adapter and callbacks are in place before the jump.
            Handler(Looper.getMainLooper()).postDelayed(Runnable {
                if (intent.getBooleanExtra("isMoveToDraft", false)
                ) {
                    binding.contentHome.viewPager.setCurrentItem(2)
                } else {
                    binding.contentHome.viewPager.setCurrentItem(3)
                }
                // Calls setIntent(null), so the activity holds no intent after the jump.
                intent = null
            }, 200)
        }
    }

    /**
     * Creates the four page fragments and adds them in a fixed order; that order is the index
     * mapping used by setTabs.
     */
    private fun registerFragmentWithPager() {
        templateInstance = TemplatesFragment.newInstance()
        logosInstance = LogosFragment.newInstance()
        draftInstance = DraftFragment.newInstance()
        galleryInstance = GalleryFragment.newInstance()
        if (templateInstance != null) {
            pagerAdapter?.addFrag(templateInstance as TemplatesFragment)
        }
        if (logosInstance != null) {
            pagerAdapter?.addFrag(logosInstance as LogosFragment)
        }
        if (draftInstance != null) {
            pagerAdapter?.addFrag(draftInstance as DraftFragment)
        }
        if (galleryInstance != null) {
            pagerAdapter?.addFrag(galleryInstance as GalleryFragment)
        }
    }

    /**
     * Opens the premium screen tagged with whereFrom HomeA, sliding in from the bottom.
     */
    private fun moveToPremiumScreen() {
        val intent = Intent(binding.root.context, NewPremium::class.java)
        intent.putExtra("whereFrom", "HomeA")
        // Goes through the result launcher so that a successful purchase can refresh the premium
        // UI on return.
        launcherForPremiumResult.launch(intent)
        overridePendingTransition(R.anim.in_from_bottom, R.anim.out_to_top)
    }

    /**
     * Registered as a property initializer, so registration happens while the activity is being
     * constructed, before it starts, as the Activity Result API requires.
     */
    private val launcherForPremiumResult =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val data = result.data
                if (data != null) {
                    // Refreshes only when the premium screen returns RESULT_OK with isShow set to
                    // true; any other result leaves the UI as it is.
                    if (data.getBooleanExtra("isShow", false)) {
                        checkIsPremium()
                    }
                }
            }
        }

    override fun onResume() {
        super.onResume()
        // Sets MyAppOpenAd.dialogClose back to true 300 ms after each resume; the permission and
        // dialog paths set it to false before showing system or custom dialogs.
        Handler(Looper.getMainLooper()).postDelayed({ MyAppOpenAd.dialogClose = true }, 300)
    }

    /**
     * Hides or shows the pro icon and the banner from the purchase state, and on purchase asks
     * each page fragment that exists to remove its ads.
     */
    private fun checkIsPremium() {
        if (Util.isPurchasedOrSubscribe(this)) {
            binding.contentHome.proIcon.visibility = View.GONE
            binding.premiumContainer.setVisibility(View.GONE)

            if (templateInstance != null) {
                templateInstance!!.checkIsNeedToRemoveAd()
            }

            if (logosInstance != null) {
                logosInstance!!.checkIsNeedToRemoveAd()
            }

            if (draftInstance != null) {
                draftInstance!!.checkIsNeedToRemoveAd()
            }

            if (galleryInstance != null) {
                galleryInstance!!.checkIsNeedToRemoveAd()
            }
        } else {
            binding.contentHome.proIcon.visibility = View.VISIBLE

            binding.premiumContainer.setVisibility(View.VISIBLE)
        }
    }

    private fun initInAppReviews() {
        reviewManager = ReviewManagerFactory.create(this)
    }

    /**
     * Creates the update manager from the application context and registers the install listener
     * before checking for updates, so download progress is not missed.
     */
    private fun initInAppUpdates() {
        appUpdateManager = AppUpdateManagerFactory.create(this.applicationContext)
        installStateUpdatedListener =
            InstallStateUpdatedListener { state ->
                if (state.installStatus() == InstallStatus.DOWNLOADED) {
                    // A finished download shows the snackbar that lets the user install and
                    // restart.
                    popupSnackBarForCompleteUpdate()
                } else if (state.installStatus() == InstallStatus.INSTALLED) {
                    removeInstallStateUpdateListener()
                } else {
                    // Any other status, such as pending or downloading, is shown as a long toast
                    // with the raw status value.
                    Toast.makeText(
                        this@HomeScreen.applicationContext,
                        "InstallStateUpdatedListener: state: " + state.installStatus(),
                        Toast.LENGTH_LONG
                    ).show()
                }
            }

        appUpdateManager!!.registerListener(installStateUpdatedListener!!)

        // Checks for an update once per creation of this screen.
        checkUpdate()
    }

    /**
     * Asks Play for update info on a background task; both branches run in the success listener,
     * and nothing happens if the task fails.
     */
    private fun checkUpdate() {
        val appUpdateInfoTask: Task<AppUpdateInfo> = appUpdateManager!!.getAppUpdateInfo()
        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && appUpdateInfo.isUpdateTypeAllowed(
                    AppUpdateType.IMMEDIATE
                )
            ) {
                // Starts the full-screen immediate flow only when an update is available and that
                // type is allowed.
                startUpdateFlow(appUpdateInfo)
            } else if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                // If an update was already downloaded earlier, offers the install action again.
                popupSnackBarForCompleteUpdate()
            }
        }
    }

    private fun startUpdateFlow(appUpdateInfo: AppUpdateInfo) {
        try {
            // Passes this activity and the request code; a SendIntentException is only printed.
            appUpdateManager.startUpdateFlowForResult(
                appUpdateInfo,
                AppUpdateType.IMMEDIATE,
                // The current activity making the update request.
                this,
                FLEXIBLE_APP_UPDATE_REQ_CODE
            )
        } catch (e: IntentSender.SendIntentException) {
            e.printStackTrace()
        }
    }

    private fun popupSnackBarForCompleteUpdate() {
        // The snackbar stays until acted on; Install calls completeUpdate, which installs the
        // downloaded update.
        Snackbar.make(
            findViewById<View>(android.R.id.content).rootView,
            "New app is ready!",
            Snackbar.LENGTH_INDEFINITE
        ).setAction("Install") {
            if (appUpdateManager != null) {
                appUpdateManager!!.completeUpdate()
            }
        }.setActionTextColor(ContextCompat.getColor(applicationContext, R.color.colorAccent))
            .show()
    }

    /**
     * Stops listening to install state once INSTALLED is reported.
     */
    private fun removeInstallStateUpdateListener() {
        if (appUpdateManager != null) {
            if (installStateUpdatedListener != null) {
                appUpdateManager!!.unregisterListener(installStateUpdatedListener!!)
            }
        }
    }


    /**
     * Downloads S3Templates.json and S3Shapes.json into the hidden .logomaker folder, each to the
     * same file name, with this activity as the completion callback.
     */
    private fun callS3File() {
        try {
            val utils = FirebaseUtils(this)
            var localPath = ""
            // From Android Q the folder lives under the app's own external files dir
            // ("logomaker"); before Q it sits under Constants.ROOT_DIR.
            localPath = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                this.getExternalFilesDir("logomaker")!!.absolutePath + "/.logomaker"
            } else {
                Constants.ROOT_DIR + "/.logomaker"
            }
            utils.downloadS3File(
                localPath,
                "S3Templates.json",
                "S3Templates.json",
                this
            )
            utils.downloadS3File(localPath, "S3Shapes.json", "S3Shapes.json", this)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            // If setting up or starting the download throws, it goes back to the permission check.
            checkPermission()
        }
    }

    /**
     * Picks which permissions to check by Android version, and when they are granted starts the
     * downloads and the font copy; below M nothing is done.
     */
    private fun checkPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // On Q and up it needs write storage plus camera, then media location plus camera;
            // when the first pair is missing it asks for media location and camera.
            if (hasStoragePermission()) {
                // With the first pair granted but media location still missing, nothing is started
                // here.
                if (hasMediaLocationPermission()) {
                    findImagesWithGpsInGallery(contentResolver)
                }
            } else {
                requestMediaLocationPermission()
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On M to P, hasMediaLocationPermission checks camera and write storage.
            if (hasMediaLocationPermission()) {
                callS3File()
                copyFontsFromAssets()
            } else {
                // Missing permissions lead to the storage request, whose result is handled in
                // onRequestPermissionsResult under REQUEST_STORAGE_PERMISSION.
                requestStoragePermission()
            }
        }
    }

    /**
     * True only when both WRITE_EXTERNAL_STORAGE and CAMERA are granted.
     */
    private fun hasStoragePermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED
    }

    private fun requestStoragePermission() {
        if (!hasStoragePermission()) {
            // Sets MyAppOpenAd.dialogClose to false before the system permission dialog;
            // onRequestPermissionsResult sets it back to true.
            MyAppOpenAd.dialogClose = false
            ActivityCompat.requestPermissions(
                this,
                arrayOf(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA
                ),
                REQUEST_STORAGE_PERMISSION
            )
        }
    }

    /**
     * Despite the name, on M to P this checks camera and write storage; on Q and up it checks
     * ACCESS_MEDIA_LOCATION and CAMERA; below M it always returns true.
     */
    private fun hasMediaLocationPermission(): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.ACCESS_MEDIA_LOCATION
                ) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.CAMERA
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return false
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.CAMERA
                ) !=
                PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return false
            }
        }
        return true
    }

    /**
     * Asks for media location and camera under REQUEST_MEDIA_LOCATION_PERMISSION; that result code
     * leads to the else branch of onRequestPermissionsResult.
     */
    private fun requestMediaLocationPermission() {
        if (!hasMediaLocationPermission()) {
            MyAppOpenAd.dialogClose = false
            ActivityCompat.requestPermissions(
                this,
                arrayOf(
                    Manifest.permission.ACCESS_MEDIA_LOCATION, Manifest.permission.CAMERA
                ), REQUEST_MEDIA_LOCATION_PERMISSION
            )
        }
    }

    /**
     * Runs once the permissions are granted on Q and up: starts the two downloads, then the font
     * copy.
     */
    private fun findImagesWithGpsInGallery(contentResolver: ContentResolver) {
        Log.e("error", "Request Media location mil gyi")
        callS3File()
        copyFontsFromAssets()
    }

    /**
     * Makes sure the fonts folder exists, then on the worker pool copies bundled fonts only if the
     * folder is empty or cannot be listed.
     */
    private fun copyFontsFromAssets() {
        var localPath = ""
        // Uses the app-specific dir only on versions after Q; on Q and below the folder is under
        // Constants.ROOT_DIR.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            localPath = getExternalFilesDir("logomaker")!!.absolutePath + "/.logomaker"
        } else {
            localPath = Constants.ROOT_DIR + "/.logomaker"
        }
        val sub_directory: String = "fonts"
        val file = File(localPath, sub_directory)
        if (!file.exists()) {
            file.mkdirs()
            file.mkdir()
        }
        // The check and the copy run on the cached thread pool, not the main thread.
        workerThread.execute {
            if (!checkFontFiles()) {
                initilizeFontsAvailability()
            }
        }
    }


    // Returns true when the fonts folder already contains files.
    private fun checkFontFiles(): Boolean {
        var isFilesNotAvailable = false
        try {
            var localPath = ""
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                localPath = getExternalFilesDir("logomaker")!!
                    .absolutePath + "/.logomaker/fonts"
            } else {
                localPath = Constants.ROOT_DIR + "/.logomaker/fonts"
            }
            val dir = File(localPath)
            // If the path is not a readable directory, list() gives null; assigning it to a
            // non-null array throws, and the catch leaves the result false, which starts a copy.
            val files: Array<String> = dir.list()
            // For example, an empty folder gives size 0 and returns false, which makes
            // copyFontsFromAssets start the copy.
            isFilesNotAvailable = files.size != 0
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return isFilesNotAvailable
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Resets the dialog flag and the background flag on MyAppOpenAd, since the system
        // permission dialog has closed.
        MyAppOpenAd.dialogClose = true
        MyAppOpenAd.appInBackground = false
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the storage request walks the permissions one by one; any other request code,
        // including the media location one, goes straight to the font check.
        if (requestCode == REQUEST_STORAGE_PERMISSION) {
            for (i in permissions.indices) {
                val permission = permissions[i]
                val grantResult = grantResults[i]
                // The permissions array and the results array are read at the same index, so each
                // result matches its permission.
                if (grantResult == PackageManager.PERMISSION_DENIED) {
                    val showRationale =
                        shouldShowRequestPermissionRationale(permission)
                    // A denial with no rationale to show (for example "don't ask again") sends the
                    // user to this app's system settings page with a toast; otherwise the request
                    // is made again.
                    if (!showRationale) {
                        Toast.makeText(
                            this@HomeScreen, getResources().getString(
                                R.string.please_grant_permission
                            ), Toast.LENGTH_SHORT
                        ).show()

                        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        val uri = Uri.fromParts("package", getPackageName(), null)
                        intent.setData(uri)
                        startActivityForResult(intent, 1010101)
                    } else requestStoragePermission()
                } else {
                    // Runs once for each granted permission, so with both granted the check, and
                    // the downloads it can start, may run twice.
                    checkPermission()
                }
            }
        } else {
            initilizeFontsAvailability()
        }
    }

    /**
     * Copies the bundled fonts only when CheckLocaImage reports that the fonts folder is not
     * present in storage, choosing the target folder by Android version.
     */
    private fun initilizeFontsAvailability() {
        Log.e("error", "check")
        if (!CheckLocaImage.checkFontss3FolderInStorage(this)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                callAssetFolderForAndroid11()
            } else {
                callAssetFolder()
            }
        }
    }


    private fun callAssetFolder() {
        try {
            val assetManager = assets
            // A null asset listing ends the copy at once; an empty one copies nothing.
            val files = assetManager.list("fonts") ?: return
            for (filename in files) {
                var input: InputStream? = null
                var output: OutputStream? = null
                // Each file has its own try, so one failed copy is printed and the loop goes on to
                // the next font.
                try {
                    input = assetManager.open("fonts" + "/" + filename)
                    // Writes under the root of shared external storage (/.logomaker/fonts),
                    // creating the folder first if needed.
                    val dir = File(android.os.Environment.getExternalStorageDirectory().absolutePath + "/.logomaker/fonts/")
                    if (!dir.exists()) {
                        dir.mkdir()
                        dir.mkdirs()
                    }
                    // Keeps the asset's file name, so copying again overwrites the same file.
                    val outFileThumb = File(dir, filename)
                    output = FileOutputStream(outFileThumb)
                    copyFile(input, output)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                } finally {
                    // Both streams are closed in finally even when the copy throws, each in its
                    // own try so one failed close does not skip the other.
                    if (input != null) {
                        try {
                            input.close()
                            input = null
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                    }
                    if (output != null) {
                        try {
                            output.close()
                            output = null
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Same copy as callAssetFolder, but the target is the app's own external files dir, which
     * needs no shared-storage write permission.
     */
    private fun callAssetFolderForAndroid11() {
        try {
            val assetManager = assets
            val files = assetManager.list("fonts") ?: return
            for (filename in files) {
                Log.e("error", "font_loaded")
                var input: InputStream? = null
                var output: OutputStream? = null
                try {
                    input = assetManager.open("fonts" + "/" + filename)
                    // Resolves the target folder again for each file; getExternalFilesDir
                    // returning null would throw, and the inner catch would skip that file.
                    val dir = File(
                        getExternalFilesDir("logomaker")!!.absolutePath + "/.logomaker/fonts/"
                    )
                    if (!dir.exists()) {
                        dir.mkdir()
                        dir.mkdirs()
                    }
                    val outFileThumb = File(dir, filename)
                    output = FileOutputStream(outFileThumb)
                    copyFile(input, output)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                } finally {
                    if (input != null) {
                        try {
                            input.close()
                            input = null
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                    }
                    if (output != null) {
                        try {
                            output.close()
                            output = null
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Copies the stream to the end in 1 KB chunks and does not close either stream; the callers
     * close them.
     */
    @Throws(IOException::class)
    private fun copyFile(`in`: InputStream, out: OutputStream) {
        val buffer = ByteArray(1024)
        var read: Int
        // Writes only the bytes read in each pass, e.g. a 2500-byte file goes as 1024, 1024 and
        // 452 bytes, then read returns -1 and the loop stops.
        while ((`in`.read(buffer).also { read = it }) != -1) {
            out.write(buffer, 0, read)
        }
    }

    /**
     * Sets up preferences, injects the sliding drawer and wires every drawer item; this must run
     * after setContentView, because the drawer items are looked up by id.
     */
    private fun initialization() {
        preferences.init(this)
        // Drawer: drag distance 150, the content shrinks to 70% with elevation 8 and a Y offset of
        // 4, and the menu comes from drawer_layout.
        slidingRootNav = SlidingRootNavBuilder(this).withDragDistance(150)
            .withRootViewScale(0.7f)
            .withRootViewElevation(8)
            .withRootViewYTranslation(4)
            .withMenuLayout(R.layout.drawer_layout)
            .addDragStateListener(object : DragStateListener {
                override fun onDragStart() {
                    Log.e("error", "draging")
                }

                // After a drag, the icon and scrim follow whether the menu ended open or closed.
                override fun onDragEnd(isMenuOpened: Boolean) {
                    if (isMenuOpened) {
                        binding.contentHome.menuOpen.setImageResource(R.drawable.ic_menu_close)
                        binding.transparrent.setVisibility(View.VISIBLE)
                    } else {
                        binding.contentHome.menuOpen.setImageResource(R.drawable.ic_menu_open)
                        binding.transparrent.setVisibility(View.GONE)
                    }
                }
            }).inject()

        (findViewById<View>(R.id.clear_data) as TextView).setOnClickListener(View.OnClickListener {
            Util.clearData(this)
        })

        (findViewById<View>(R.id.share_us) as TextView).setOnClickListener(View.OnClickListener {
            val context: Context = this
            Utility.LogEvent(context, "app_share", "app_share")
            Util.shareApp(context)
        })
        (findViewById<View>(R.id.rate_us) as TextView).setOnClickListener(View.OnClickListener {
            Util.showRateUsDialouge(
                this
            )
        })
        (findViewById<View>(R.id.more_apps) as TextView).setOnClickListener(View.OnClickListener {
            val context: Context = this
            Utility.LogEvent(context, "more_apps_click", "more_apps_click")
            Util.moreAppsMarket(context)
        })
        (findViewById<View>(R.id.privacy_policy) as TextView).setOnClickListener(View.OnClickListener {
            val context: Context = this
            Utility.LogEvent(context, "privacy_policy", "privacy_policy")
            Util.openPrivacyPolicy(context)
        })

        (findViewById<View>(R.id.about_us) as TextView).setVisibility(View.GONE)
        (findViewById<View>(R.id.about_us) as TextView).setOnClickListener(View.OnClickListener {
            val context: Context = this
            Utility.LogEvent(context, "about_us", "about_us")
        })
        (findViewById<View>(R.id.support) as TextView).setOnClickListener(View.OnClickListener {
            FeedbackUtils.startFeedbackEmail(this)
        })
        (findViewById<View>(R.id.fab) as FloatingActionButton).setOnClickListener {
            openAlertDialog()
        }
        // The old-data step runs only when the preference reports a server data update.
        if (preferences.getDataUpdateServer()) {
            deleteOldData()
        } else {
            Log.e("error", "nothing to handle")
        }
    }

    /**
     * Cached pool that grows as needed; copyFontsFromAssets uses it to check and copy fonts off
     * the main thread.
     */
    private val workerThread = Executors.newCachedThreadPool()
    private fun deleteOldData() {
    }

    /**
     * Shows the create dialog with two fixed canvas sizes; either choice closes the dialog and
     * goes through changeClass, so the ad rule applies.
     */
    fun openAlertDialog() {
        // Sets MyAppOpenAd.dialogClose to false while this custom dialog is open; onResume sets it
        // back to true.
        MyAppOpenAd.dialogClose = false
        val builder: AlertDialog.Builder =
            AlertDialog.Builder(this)
        val dialog: AlertDialog = builder.create()
        val layout: View = layoutInflater
            .inflate(R.layout.custom_create_popup, null)
        dialog.setView(layout)
        // A transparent window background lets the inflated layout draw its own shape.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT));
        val logoBusiness: RelativeLayout = layout.findViewById<View>(R.id.logo_business) as RelativeLayout
        val makeaLogo: RelativeLayout = layout.findViewById<View>(R.id.make_a_logo) as RelativeLayout

        logoBusiness.setOnClickListener(View.OnClickListener {
            dialog.dismiss()
            // The logo-business option opens a blank 1280 x 720 canvas with no shape.
            changeClass("1280", "720", null, false)
        })

        makeaLogo.setOnClickListener(View.OnClickListener {
            dialog.dismiss()
            // The make-a-logo option opens a blank 1000 x 1000 canvas.
            changeClass("1000", "1000", null, false)
        })
        dialog.show()
    }

    /**
     * Entry point to the editor: buyers go straight in, while others see the shared interstitial
     * first and reach the editor from its completion callback.
     */
    private fun changeClass(width: String, height: String, filePath: String?, isVideo: Boolean) {
        val context: Context = binding.root.context
        if (Util.isPurchasedOrSubscribe(context)) {
            changeClassAferAd(width, height, filePath)
        } else {
            val preLoadAllScreenInterstital =
                InterstitialManager.preLoadAllScreenInterstital
            if (preLoadAllScreenInterstital != null) {
                // When the ad completes, it requests the next interstitial and then opens the
                // editor with the same size and path.
                preLoadAllScreenInterstital.showInterstitial(this@HomeScreen, object : AdCallback {
                    override fun onAdComplete(state: Boolean) {
                        val preLoadAllScreenInterstital =
                            InterstitialManager.preLoadAllScreenInterstital
                        if (preLoadAllScreenInterstital != null) {
                            preLoadAllScreenInterstital.requestInterstitialAd(
                                this@HomeScreen,
                                Constants.AD_NEXT_REQUEST_DELAY
                            )
                        }
                        changeClassAferAd(width, height, filePath)
                    }
                })
            }
        }
    }

    /**
     * Opens the editor with width and height as strings and custom=true; shape_path is added only
     * for a non-empty path.
     */
    fun changeClassAferAd(width: String, height: String, filePath: String?) {
        if (filePath != null && !TextUtils.isEmpty(filePath)) {
            startActivity(
                Intent(
                    this,
                    EditorScreen::class.java
                ).putExtra("width", width).putExtra("height", height)
                    .putExtra("shape_path", filePath).putExtra("custom", true)
            )
        } else {
            startActivity(
                Intent(
                    this,
                    EditorScreen::class.java
                ).putExtra("width", width).putExtra("height", height).putExtra("custom", true)
            )
        }
    }

    /**
     * Opens the editor on a brand icon: it finds the icon's local file from the item's folder,
     * checks the premium rules, and either opens the file or starts a download through
     * FirebaseUtils.loadShape.
     */
    fun ChangeClassWithLogo(item: BrandsItem?, imagePath: String?, isVideo: Boolean) {
        val context: Context = this
        val utils = FirebaseUtils(context)
        // With no item, a non-null imagePath is opened on a 1000 x 1000 canvas; with neither,
        // nothing happens.
        if (item != null) {
            // An item without a folder name is treated as a local file and opened from fullPath;
            // if that is empty too, only a log line is written.
            if (TextUtils.isEmpty(item.foldername)) {
                if (TextUtils.isEmpty(item.fullPath)) {
                    Log.e("Error", "nothing")
                } else {
                    changeClass(
                        "1000",
                        "1000",
                        File(item.fullPath).absolutePath,
                        false
                    )
                }
            } else {
                // The icon's folder sits under .logomaker/icons/<foldername>, in the app's dir on
                // Q and up or in shared storage before Q; checkFileExist must build the same path.
                var localPath = ""
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    localPath =
                        this.getExternalFilesDir("logomaker")!!.absolutePath + "/.logomaker/icons/" + item.foldername
                } else {
                    localPath =
                        Environment.getExternalStorageDirectory().absolutePath + "/.logomaker/icons/" + item.foldername
                }
                // Overwrites fullPath on the item, so the caller's object now holds the local
                // path, e.g. folder a and name b.png give .../icons/a/b.png.
                item.fullPath = localPath + "/" + item.name
                Log.e("error", item.fullPath)
                Log.e("error", item.foldername)
                // Premium icons need a purchase, or isVideo set to true, before they are opened or
                // downloaded; free icons are opened or downloaded directly.
                if (item.type == "premium") {
                    if (Util.isPurchasedOrSubscribe(context)) {
                        if (checkFileExist(item)) {
                            changeClass(
                                "1000",
                                "1000",
                                File(localPath, item.name).absolutePath,
                                false
                            )
                        } else {
                            // Downloads the icon from icons/main_icon/<folder>/<name> into the
                            // local folder; this path does not check the network first.
                            utils.loadShape(
                                "icons/main_icon/" + item.foldername + "/" + item.name,
                                localPath,
                                item.name,
                                false
                            )
                        }
                    } else {
                        // A non-buyer with isVideo false is sent to the premium screen; with
                        // isVideo true the icon is handled the same way as for a buyer.
                        if (!isVideo) {
                            callVideoPopup(item, localPath, utils)
                        } else {
                            if (checkFileExist(item)) {
                                changeClass(
                                    "1000",
                                    "1000",
                                    File(localPath, item.name).absolutePath,
                                    false
                                )
                            } else {
                                utils.loadShape(
                                    "icons/main_icon/" + item.foldername + "/" + item.name,
                                    localPath,
                                    item.name,
                                    false
                                )
                            }
                        }
                    }
                } else {
                    if (checkFileExist(item)) {
                        changeClass(
                            "1000",
                            "1000",
                            File(localPath, item.name).absolutePath,
                            false
                        )
                    } else {
                        // Free icons that are not on disk are downloaded only when a network is
                        // available; otherwise a toast is shown.
                        if (Util.isNetworkAvailable(context)) {
                            utils.loadShape(
                                "icons/main_icon/" + item.foldername + "/" + item.name,
                                localPath,
                                item.name,
                                false
                            )
                        } else {
                            Toast.makeText(context, "Network not available", Toast.LENGTH_SHORT)
                                .show()
                        }
                    }
                }
            }
        } else {
            if (imagePath != null) {
                changeClass("1000", "1000", imagePath, false)
            }
        }
    }

    /**
     * Opens the premium screen tagged HomeA with a plain startActivity, so no result comes back to
     * refresh the premium UI.
     */
    private fun callVideoPopup(item: BrandsItem, localPath: String, firebaseUtils: FirebaseUtils) {
        startActivity(Intent(this, NewPremium::class.java).putExtra("whereFrom", "HomeA"))
    }

    /**
     * True when the icon file is already at .logomaker/icons/<foldername>/<name>, using the same
     * version-based root as ChangeClassWithLogo.
     */
    fun checkFileExist(item: BrandsItem): Boolean {
        var exist = false
        var localPath = ""
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            localPath =
                this.getExternalFilesDir("logomaker")!!.absolutePath + "/.logomaker/icons/" + item.foldername
        } else {
            localPath =
                Environment.getExternalStorageDirectory().absolutePath + "/.logomaker/icons/" + item.foldername
        }
        val mainDirectry = File(localPath, item.name)
        if (mainDirectry.exists()) {
            exist = true
        }
        return exist
    }

    /**
     * Back closes an open drawer first; otherwise it shows the exit and rating dialog, and super
     * is not called, so Back alone never leaves this screen.
     */
    override fun onBackPressed() {
        if (slidingRootNav!!.isMenuOpened) {
            slidingRootNav!!.closeMenu()
            binding.contentHome.menuOpen.setImageResource(R.drawable.ic_menu_open)
            binding.transparrent.setVisibility(View.GONE)
        } else {
            // The rating starts at 5, matching the five filled stars and the thanks text set
            // below.
            var ratting = 5
            // Sets MyAppOpenAd.dialogClose to false while the exit dialog is showing.
            MyAppOpenAd.dialogClose = false
            val alertDialog = AlertDialog.Builder(
                this
            ).create()
            val dialogBinding =
                DialogExitMainBinding.inflate(LayoutInflater.from(this))
            alertDialog.setView(dialogBinding.root)
            alertDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialogBinding.firstStar.setImageResource(R.drawable.yellow_star)
            dialogBinding.secondStar.setImageResource(R.drawable.yellow_star)
            dialogBinding.thirdStar.setImageResource(R.drawable.yellow_star)
            dialogBinding.fourthStar.setImageResource(R.drawable.yellow_star)
            dialogBinding.fifthStar.setImageResource(R.drawable.yellow_star)
            dialogBinding.changeTextView.setText(resources.getText(R.string.thanks_for_love))
            dialogBinding.changeEmojiIv.setImageResource(R.drawable.love)

            // Each star sets the rating to its position and fills the stars up to it, e.g. the
            // third star fills 1 to 3, leaves 4 and 5 empty and shows the happy face.
            dialogBinding.firstStar.setOnClickListener {
                ratting = 1
                dialogBinding.firstStar.setImageResource(R.drawable.yellow_star)
                dialogBinding.secondStar.setImageResource(R.drawable.star)
                dialogBinding.thirdStar.setImageResource(R.drawable.star)
                dialogBinding.fourthStar.setImageResource(R.drawable.star)
                dialogBinding.fifthStar.setImageResource(R.drawable.star)
                dialogBinding.changeTextView.setText(resources.getText(R.string.oh_no))
                dialogBinding.changeEmojiIv.setImageResource(R.drawable.cry)
            }
            dialogBinding.secondStar.setOnClickListener {
                ratting = 2

                dialogBinding.firstStar.setImageResource(R.drawable.yellow_star)
                dialogBinding.secondStar.setImageResource(R.drawable.yellow_star)
                dialogBinding.thirdStar.setImageResource(R.drawable.star)
                dialogBinding.fourthStar.setImageResource(R.drawable.star)
                dialogBinding.fifthStar.setImageResource(R.drawable.star)
                dialogBinding.changeTextView.setText(resources.getText(R.string.oh_no))
                dialogBinding.changeEmojiIv.setImageResource(R.drawable.cryingone)
            }
            dialogBinding.thirdStar.setOnClickListener {
                ratting = 3

                dialogBinding.firstStar.setImageResource(R.drawable.yellow_star)
                dialogBinding.secondStar.setImageResource(R.drawable.yellow_star)
                dialogBinding.thirdStar.setImageResource(R.drawable.yellow_star)
                dialogBinding.fourthStar.setImageResource(R.drawable.star)
                dialogBinding.fifthStar.setImageResource(R.drawable.star)
                dialogBinding.changeTextView.setText(resources.getText(R.string.we_like_you_too))
                dialogBinding.changeEmojiIv.setImageResource(R.drawable.happy)
            }
            dialogBinding.fourthStar.setOnClickListener {
                ratting = 4

                dialogBinding.firstStar.setImageResource(R.drawable.yellow_star)
                dialogBinding.secondStar.setImageResource(R.drawable.yellow_star)
                dialogBinding.thirdStar.setImageResource(R.drawable.yellow_star)
                dialogBinding.fourthStar.setImageResource(R.drawable.yellow_star)
                dialogBinding.fifthStar.setImageResource(R.drawable.star)
                dialogBinding.changeTextView.setText(resources.getText(R.string.we_like_you_too))
                dialogBinding.changeEmojiIv.setImageResource(R.drawable.smile)
            }
            dialogBinding.fifthStar.setOnClickListener {
                ratting = 5

                dialogBinding.firstStar.setImageResource(R.drawable.yellow_star)
                dialogBinding.secondStar.setImageResource(R.drawable.yellow_star)
                dialogBinding.thirdStar.setImageResource(R.drawable.yellow_star)
                dialogBinding.fourthStar.setImageResource(R.drawable.yellow_star)
                dialogBinding.fifthStar.setImageResource(R.drawable.yellow_star)
                dialogBinding.changeTextView.setText(resources.getText(R.string.thanks_for_love))
                dialogBinding.changeEmojiIv.setImageResource(R.drawable.love)
            }
            // A rating of 3 or less opens an email chooser with the subject Feedback and keeps the
            // dialog open; 4 or 5 opens this package's Play Store listing and closes the dialog.
            dialogBinding.rateUsOnGoogletv.setOnClickListener {
                if (ratting <= 3) {
                    val intent = Intent(Intent.ACTION_SENDTO)
                    intent.setData(Uri.parse("mailto:"))
                    intent.putExtra(
                        Intent.EXTRA_EMAIL,
                        arrayOf("feedback@studio.example")
                    )
                    intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback")
                    startActivity(Intent.createChooser(intent, "Email via..."))
                } else {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()))
                    startActivity(intent)
                    alertDialog.dismiss()
                }
            }
            // Cancel only closes the dialog and leaves the app open.
            dialogBinding.cancelDialougeiV.setOnClickListener {
                alertDialog.dismiss()
            }
            // Exit closes the dialog and then ends the whole process with System.exit(0), not just
            // this activity.
            dialogBinding.exit.setOnClickListener {
                alertDialog.dismiss()
                System.exit(0)
            }
            alertDialog.show()
        }
    }

    /**
     * Called by FirebaseUtils for each download; on success it reloads only the templates into the
     * shared view model, and on failure it prints the error.
     */
    override fun onDownloadComplete(exception: Exception?) {
        if (exception == null) {
            Log.e("error", "values downloaded")
            sharedViewModel.loadTemplates(this)
        } else {
            exception.printStackTrace()
        }
    }

    /**
     * Static state shared with other classes: the dp size of the screen and the fragment manager
     * are set in onCreate and initControl.
     */
    companion object {
        /**
         * Public media-location request code; any code other than REQUEST_STORAGE_PERMISSION, this
         * one included, takes the font-check branch of onRequestPermissionsResult.
         */
        const val REQUEST_MEDIA_LOCATION_PERMISSION = 2
        private const val REQUEST_STORAGE_PERMISSION = 1
        private const val TAG = "HomeScreen"
        /**
         * Screen height and width in dp, 0 until the first onCreate of this activity sets them.
         */
        var heightDp = 0
        /**
         * Assigned in initControl; reading it before then throws, since it is lateinit.
         */
        lateinit var mFragmentManager: FragmentManager
        var widthDp = 0
    }

}
