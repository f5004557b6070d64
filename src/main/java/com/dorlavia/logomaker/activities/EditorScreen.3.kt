package com.dorlavia.logomaker.activities

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.appcompat.app.AppCompatDelegate
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.dorlavia.logomaker.R
import com.dorlavia.logomaker.adapter.BottomViewAdapter
import com.dorlavia.logomaker.adapter.FontsAdapter
import com.dorlavia.logomaker.adapter.LayersAdapter
import com.dorlavia.logomaker.adapter.ShadowAdapter
import com.dorlavia.logomaker.adapter.TextModelAdapter
import com.dorlavia.logomaker.admanager.BannerManager
import com.dorlavia.logomaker.admanager.MyAppOpenAd
import com.dorlavia.logomaker.customClasses.ClipArt
import com.dorlavia.logomaker.customClasses.ClipArtTemplate
import com.dorlavia.logomaker.customClasses.LogoCallbacks
import com.dorlavia.logomaker.customClasses.LogoControlsView
import com.dorlavia.logomaker.customClasses.RulerView
import com.dorlavia.logomaker.draftArea.BackgroundProperty
import com.dorlavia.logomaker.interfaces.UndoRedoListener
import com.dorlavia.logomaker.layersArea.LayerClass
import com.dorlavia.logomaker.model.ItemImageSticker
import com.dorlavia.logomaker.model.ItemTextSticker
import com.dorlavia.logomaker.preferences.Preferences
import com.dorlavia.logomaker.undoredomanager.UndoRedoManager
import com.dorlavia.logomaker.utils.DialogUtils
import com.dorlavia.logomaker.utils.MoveViewTouchListener
import com.dorlavia.logomaker.utils.Util
import com.dorlavia.logomaker.utils.Utility
import com.dorlavia.logomaker.viewModel.SharedViewModel
import com.dorlavia.permissionX.PermissionX
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageReference
import com.zomato.photofilters.FilterPack

/**
 * Editor screen for a logo design. It implements the callback interfaces of its adapters, custom
 * views and layer classes so that all of them report back to this one activity.
 */
class EditorScreen : CompactActivity(), MoveViewTouchListener.EditTextCallBacks,
    BottomViewAdapter.BottomCallbacks, TextModelAdapter.TextModelInterface,
    ShadowAdapter.CallbackShadowAdapter, FontsAdapter.CallbackTextFontAdapter,
    LayerClass.SendData, LayersAdapter.LayersCallbacks, ClipArtTemplate.TemplateCallBacks,
    LogoCallbacks {
    var editingContainer: RelativeLayout? = null
    private var toolTipLayoutText: RelativeLayout? = null

    lateinit var undoImageButton: ImageView


    private var textRulerView: RulerView? = null
    private lateinit var backgroundProperty: BackgroundProperty
    private lateinit var itemImageSticker: ItemImageSticker
    private lateinit var itemTextSticker: ItemTextSticker
    private lateinit var undoManager: UndoRedoManager
    private lateinit var currentClipArtView: ClipArt

    private lateinit var firebaseStorage: FirebaseStorage
    private lateinit var storageReference: StorageReference
    private var isInEditMode = false
    private var bannerManger: BannerManager? = null
    private var bannerMangerSecond: BannerManager? = null

    private var bgImagePath: String? = null

    lateinit var resetEveyThing: ImageView

    private var fromtemp = false
    private lateinit var appPath: String
    private lateinit var FILE_PROVIDER_AUTHORITY: String
    private var isInSaveMode = false

    /**
     * Views that can be picked as layers. itemPosition indexes this list, and -1 means no layer is
     * selected.
     */
    private val editingViewsArrayList = ArrayList<View>()
    private var itemPosition = -1


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Block screenshots and screen recording
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        setContentView(R.layout.activity_editor_screen)
        // This setting applies to the whole app, not only this screen.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)

        sharedViewModel = ViewModelProvider(this)[SharedViewModel::class.java]

        // Close a duplicate instance started again from the launcher
        if (!isTaskRoot && intent.hasCategory(Intent.CATEGORY_LAUNCHER) &&
            intent.action != null && Intent.ACTION_MAIN == intent.action
        ) {
            // Returning here keeps a closing duplicate from setting up views, storage and ads.
            finish()
            return
        }
        aspectRatioLayout = findViewById(R.id.aspect_ratio_layout)

        mFragmentManager = supportFragmentManager

        firebaseStorage = FirebaseStorage.getInstance()
        storageReference = firebaseStorage.reference
        Log.i("Editor", "Dana " + HomeScreen.widthDp + " " + HomeScreen.heightDp)
        itemImageSticker = ItemImageSticker(this)
        editingContainer = findViewById(R.id.editingWindow)
        scrollView = findViewById(R.id.nestedScrollView)
        itemTextSticker = ItemTextSticker(this)
        preferences.init(this)
        root = Environment.getExternalStorageDirectory()

        // From API 29 the app-specific external directory is used, which needs no storage
        // permission. getExternalFilesDir returns null when shared storage is unavailable, so the
        // !! throws in that case.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) // if current API is 29 or above
        {
            appPath = this.getExternalFilesDir("logomaker")!!.absolutePath + "/.logomaker/"
        } else {
            appPath = root.toString() + "/.logomaker/"
        }
        // Content URIs handed out for exported files use this authority. It has to equal the
        // authority declared for the FileProvider.
        FILE_PROVIDER_AUTHORITY = this.packageName + ".provider"
        toolTipLayoutText = findViewById(R.id.toolTipLayout)
        bgImg = findViewById(R.id.bgImageView)

        resetEveyThing = findViewById(R.id.resetEveyThing)

        undoImageButton = findViewById(R.id.undoImageButton)

        val filterss = FilterPack.getFilterPack(this)
        setFilters(filterss)
        backgroundProperty = BackgroundProperty()

        scrollView = findViewById(R.id.nestedScrollView)

        // Tapping any empty area (the outer layout, the editing frame or the background image)
        // goes through onBackgroundClick.
        findViewById<ConstraintLayout>(R.id.constraintLayout).setOnClickListener {
            onBackgroundClick()
        }
        findViewById<RelativeLayout>(R.id.mainEditingView).setOnClickListener {
            onBackgroundClick()
        }
        bgImg.setOnClickListener {
            onBackgroundClick()
        }
        isInSaveMode = false
        isInEditMode = false
        findViewById<ImageView>(R.id.export).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.done_all).visibility = View.GONE
        findViewById<ImageView>(R.id.export).setOnClickListener {
            Util.doubleTapPrevent(findViewById<ImageView>(R.id.export))
            onBackgroundClick()
            // Android 13 split storage access into per-media permissions and made notifications a
            // runtime permission, so the requested pair depends on the API level.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                askPermission(
                    Manifest.permission.POST_NOTIFICATIONS,
                    Manifest.permission.READ_MEDIA_IMAGES
                )
            } else {
                askPermission(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            }
        }
        findViewById<ImageView>(R.id.back_press).setOnClickListener {
            onBackPressed()
        }

        currentClipArtTempaletView = ClipArtTemplate(this, 300, 300)
        currentClipArtView = ClipArt(this@EditorScreen)
        if (intent != null) {
            try {
                if (intent.getStringExtra("fromTemp").equals("yes")) {
                    createTemplateLogo()
                } else {
                    createTemplateLogo()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        if (intent != null && intent.hasExtra("bgPath")) {
            val ImagePath = intent.getStringExtra("bgPath")
            if (ImagePath != null) {
                if (!fromtemp) {
                    // The background is applied only after bgImg has been laid out, so its size is
                    // known. The listener removes itself, so this runs once per layout pass that
                    // first reaches it.
                    bgImg.viewTreeObserver.addOnGlobalLayoutListener(object :
                        ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            hideToolTips()
                            disableEditText()

                            bgImg.viewTreeObserver.removeOnGlobalLayoutListener(this)
                            resetEveyThing.visibility = View.VISIBLE
                            setJsonbgPath(ImagePath)
                        }
                    })
                    // The path is stored right away, before the layout callback applies it.
                    bgImagePath = ImagePath
                }
            }
        }
        // Every step in this block shares one catch. If a step throws, the steps after it are
        // skipped, including the delete and eye handlers and the ruler's starting value.
        try {

            if (Util.isPurchasedOrSubscribe(this)) {
                val wMLayout = findViewById<ImageView>(R.id.water_mark_layout)
                wMLayout.visibility = View.GONE
            }

            setAllAdapter()
            toolTipLogo()

            findViewById<LogoControlsView>(R.id.logoControlsView).setCallBack(this)

            findViewById<ImageView>(R.id.item_delete).setOnClickListener {
                // Delete only runs when a layer is selected and the layer list is not empty.
                // Otherwise the tap only logs.
                if (itemPosition != -1 && editingViewsArrayList.size > 0) {
                    DialogUtils.deleteLayer(
                        this, DeleteLayerCallback(
                            this@EditorScreen
                        )
                    )
                } else {
                    Log.d("AdTest_", "exception: 123")
                }
            }

            findViewById<ImageView>(R.id.item_eye).setOnClickListener {
                if (itemPosition != -1 && editingViewsArrayList.size > 0) {
                    changeVisibilityChildFromLayout(itemPosition, findViewById(R.id.item_eye))
                }
            }

            // The ruler starts at a value of 20.
            textRulerView!!.setProgress(20)

        } catch (ex: Exception) {
            Log.d("AdTest_", "Exception: $ex")
        }
        // undoManager is lateinit and has to be assigned before the stack listener is set below,
        // or the access throws.
        clearUndoRedo()
        findViewById<ImageView>(R.id.finish_area_background).setOnClickListener {
            updateControls(findViewById<RecyclerView>(R.id.recycler_bottom_views))
        }
        findViewById<ImageView>(R.id.finish_area_shapes).setOnClickListener {
            updateControls(findViewById<RecyclerView>(R.id.recycler_bottom_views))
        }
        findViewById<Button>(R.id.import_btn).setOnClickListener {
            MyAppOpenAd.setDialogClose(false)
            // On Android 13 and above the import dialog opens without asking for storage or camera
            // permissions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                openDialogue()
            } else {
                // Below code is for Storage Permission
                PermissionX.init(this)
                    .permissions(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    ).onExplainRequestReason { scope, deniedList ->
                        scope.showRequestReasonDialog(
                            deniedList,
                            "Core fundamental are based on these permissions",
                            "OK",
                            "Cancel"
                        )
                    }
                    .request { allGranted, grantedList, deniedList ->
                        if (allGranted) {
                            openDialogue()
                        } else {
                            // If any of the three permissions is denied, the import dialog does
                            // not open and the settings dialog is shown instead.
                            showSettingsDialog(
                                deniedList, this@EditorScreen,
                                SettingsDialogCancelCallback()
                            )
                        }
                    }
            }
        }

        val redoBtn = findViewById<ImageView>(R.id.redoButton)
        // Undo, redo and reset all start disabled. checkUndoRedoManager runs on every stack change
        // and updates their state from there.
        toggleEnableDisable(false, redoBtn)
        toggleEnableDisable(false, resetEveyThing)
        toggleEnableDisable(false, undoImageButton)
        undoManager.setStackListener(object : UndoRedoListener {
            override fun onUndoRedoListener() {
                Log.i("Editor", "OK")
                checkUndoRedoManager()
            }
        })

        resetEveyThing.setOnClickListener {
            Utility.LogEvent(
                this@EditorScreen,
                "editor_reset_click",
                "Templates_Reset_EveryThing_Clicked"
            )
            DialogUtils.deleteCustomLayoutWithListener(
                this@EditorScreen,
                getString(R.string.reset_templates_string),
                ResetTemplateCallback(this@EditorScreen)
            )
        }

        // Unlike redo, undo also hides the keyboard and disables stickers before stepping back.
        undoImageButton.setOnClickListener {
            hideKeyboard()
            hideToolTips()
            disableEditText()
            disableLogo()
            disableSticker()
            updateControls(null)
            onBackgroundClick()
            undoManager.undo()
        }


        findViewById<ImageView>(R.id.redoButton).setOnClickListener {
            disableEditText()
            disableLogo()
            updateControls(null)
            hideToolTips()
            onBackgroundClick()
            undoManager.redo()
        }
        LayersAreaWorking()
        bottomControlView()
        backgroundLayoutControls()

        shapesLayoutControls()
        iconLayoutControls()

        if (Util.isPurchasedOrSubscribe(this)) {
            findViewById<ImageView>(R.id.water_mark_layout).visibility = View.GONE
        }
        sharedViewModel.loadShapes(this)
        loadAppBanner(this)
    }

    /**
     * A banner is requested only while no manager exists. A failed load hides the container and
     * drops the manager, so a later call builds a fresh one.
     */
    private fun loadAppBanner(activity: Activity) {
        if (bannerManger == null) {
            bannerManger = BannerManager(activity)
            val bannerID = activity.getString(R.string.admob_banner_id)
            bannerManger?.showAndLoadBannerAd(
                bannerID,
                findViewById<FrameLayout>(R.id.tabNative),
                object : AdListener() {
                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        Log.d("BannerAdTest_", "Banner Failure: $adError")
                        findViewById<FrameLayout>(R.id.tabNative).visibility = View.GONE
                        bannerManger = null
                    }
                }
            )
        }
        // A new Preferences instance is read here, separate from the field initialised in
        // onCreate.
        val isNetworkAvailable = Util.isNetworkAvailable(activity)
        val isPurchased = Preferences().isSubScribed()

        // The reload runs only when the network is up, the user is not subscribed, the container
        // is hidden and a manager still exists. The manager is cleared first so the recursive call
        // creates a new one.
        if (isNetworkAvailable && !isPurchased && findViewById<FrameLayout>(R.id.tabNative).visibility == View.GONE && bannerManger != null) {
            bannerManger = null
            loadAppBanner(activity)
        }
    }


    /**
     * Same flow as loadAppBanner, but for the second container. It keeps its own manager, so each
     * banner fails and reloads on its own.
     */
    fun loadAppSecondBanner(activity: Activity){
        if (bannerMangerSecond == null) {
            bannerMangerSecond = BannerManager(activity)
            val bannerID = activity.getString(R.string.admob_banner_id)
            bannerMangerSecond?.showAndLoadBannerAd(
                bannerID,
                findViewById<FrameLayout>(R.id.tabNativeSecond),
                object : AdListener() {
                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        Log.d("BannerAdTest_", "Banner Failure: $adError")
                        findViewById<FrameLayout>(R.id.tabNativeSecond).visibility = View.GONE
                        bannerMangerSecond = null
                    }
                }
            )
        }
        val isNetworkAvailable = Util.isNetworkAvailable(activity)
        val isPurchased = Preferences().isSubScribed()

        if (isNetworkAvailable && !isPurchased && findViewById<FrameLayout>(R.id.tabNativeSecond).visibility == View.GONE && bannerMangerSecond != null) {
            bannerMangerSecond = null
            loadAppSecondBanner(activity)
        }
    }


}
