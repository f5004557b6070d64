package com.dorlavia.logomaker.activities

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.provider.MediaStore
import android.provider.Settings
import android.text.InputFilter
import android.text.InputFilter.LengthFilter
import android.text.InputType
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.drawToBitmap
import androidx.core.view.get
import androidx.core.view.setPadding
import androidx.exifinterface.media.ExifInterface
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.signature.ObjectKey
import com.dorlavia.logomaker.DownloadLogoDialogFragment
import com.dorlavia.logomaker.R
import com.dorlavia.logomaker.adapter.BgPagerAdapter
import com.dorlavia.logomaker.adapter.BottomViewAdapter
import com.dorlavia.logomaker.adapter.CountriesAdapter
import com.dorlavia.logomaker.adapter.FontsAdapter
import com.dorlavia.logomaker.adapter.IconPagerAdapter
import com.dorlavia.logomaker.adapter.LayersAdapter
import com.dorlavia.logomaker.adapter.ShadowAdapter
import com.dorlavia.logomaker.adapter.ShapesPagerAdapter
import com.dorlavia.logomaker.adapter.TextModelAdapter
import com.dorlavia.logomaker.admanager.BannerManager
import com.dorlavia.logomaker.admanager.MyAppOpenAd
import com.dorlavia.logomaker.camerax.CameraActivity
import com.dorlavia.logomaker.customClasses.CircularRulerInterface
import com.dorlavia.logomaker.customClasses.CircularRulerView
import com.dorlavia.logomaker.customClasses.ClipArt
import com.dorlavia.logomaker.customClasses.ClipArtTemplate
import com.dorlavia.logomaker.customClasses.ImageSticker
import com.dorlavia.logomaker.customClasses.LockableScrollView
import com.dorlavia.logomaker.customClasses.LogoCallbacks
import com.dorlavia.logomaker.customClasses.LogoControlsView
import com.dorlavia.logomaker.customClasses.RulerView
import com.dorlavia.logomaker.customClasses.RulerViewCallBacks
import com.dorlavia.logomaker.customClasses.SliderLayoutManager
import com.dorlavia.logomaker.customClasses.getBitmap
import com.dorlavia.logomaker.draftArea.BackgroundProperty
import com.dorlavia.logomaker.draftArea.BaseModel
import com.dorlavia.logomaker.draftArea.CustomImageSticker
import com.dorlavia.logomaker.draftArea.EditTextStickerView
import com.dorlavia.logomaker.draftArea.ImageStickerViewDrafts
import com.dorlavia.logomaker.interfaces.DialogCustomListener
import com.dorlavia.logomaker.interfaces.SettingDialogCancelListener
import com.dorlavia.logomaker.interfaces.UndoRedoListener
import com.dorlavia.logomaker.layersArea.LayerClass
import com.dorlavia.logomaker.layersArea.model.LayerModel
import com.dorlavia.logomaker.model.BottomControlModel
import com.dorlavia.logomaker.model.CatName
import com.dorlavia.logomaker.model.ColorsStickers
import com.dorlavia.logomaker.model.CustomTempModel.Document
import com.dorlavia.logomaker.model.CustomTempModel.Label
import com.dorlavia.logomaker.model.CustomTempModel.Rect
import com.dorlavia.logomaker.model.CustomTempModel.Rect__
import com.dorlavia.logomaker.model.CustomTempModel.UserDefinedRuntimeAttribute
import com.dorlavia.logomaker.model.ItemImageSticker
import com.dorlavia.logomaker.model.ItemTextSticker
import com.dorlavia.logomaker.model.LayerModelNew
import com.dorlavia.logomaker.model.ModelFontsRecyclerValues
import com.dorlavia.logomaker.model.ShadowModel
import com.dorlavia.logomaker.model.ShadowPropertiesClass
import com.dorlavia.logomaker.model.TextModel
import com.dorlavia.logomaker.model.TextPropertiesModel
import com.dorlavia.logomaker.preferences.Preferences
import com.dorlavia.logomaker.undoredomanager.UndoRedoCallBack
import com.dorlavia.logomaker.undoredomanager.UndoRedoManager
import com.dorlavia.logomaker.utils.Constants
import com.dorlavia.logomaker.utils.DialogUtils
import com.dorlavia.logomaker.utils.GetBitmaps
import com.dorlavia.logomaker.utils.MoveViewTouchListener
import com.dorlavia.logomaker.utils.ItemMoveCallbackNew
import com.dorlavia.logomaker.utils.Util
import com.dorlavia.logomaker.utils.Utility
import com.dorlavia.logomaker.utils.alpha
import com.dorlavia.logomaker.utils.onTextChanged
import com.dorlavia.logomaker.utils.resizeViewTo4KAndExportAsBitmap
import com.dorlavia.logomaker.viewModel.SharedViewModel
import com.permissionx.guolindev.PermissionX
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.android.material.textfield.TextInputEditText
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageReference
import com.google.gson.Gson
import com.otaliastudios.cameraview.PictureResult
import com.skydoves.colorpickerview.ColorPickerView
import com.skydoves.colorpickerview.listeners.ColorEnvelopeListener
import com.theartofdev.edmodo.cropper.CropImage
import com.theartofdev.edmodo.cropper.CropImageView
import com.zomato.photofilters.FilterPack
import com.zomato.photofilters.imageprocessors.Filter
import java.io.BufferedReader
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.FileReader
import java.io.InputStreamReader
import java.nio.channels.FileChannel
import java.nio.charset.Charset
import java.util.ArrayList
import java.util.Locale
import java.util.Random
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.KotlinNullPointerException
import kotlin.jvm.internal.Ref
import kotlin.math.round
import kotlin.math.roundToInt
import org.apache.commons.io.IOUtils
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import org.json.JSONObject

/**
 * Editor screen for a logo design. It implements the callback interfaces of its adapters, custom
 * views and layer classes so that all of them report back to this one activity.
 *
 * Editor screen that handles callbacks from the canvas touch listener, the bottom, text, shadow,
 * font and layer adapters, the layer panel and clip-art templates.
 */
@Suppress("DEPRECATION")
@SuppressLint("ClickableViewAccessibility", "RestrictedApi")
class EditorScreen : CompactActivity(), MoveViewTouchListener.EditTextCallBacks, BottomViewAdapter.BottomCallbacks,
    TextModelAdapter.TextModelInterface, ShadowAdapter.CallbackShadowAdapter, FontsAdapter.CallbackTextFontAdapter,
    LayerClass.SendData, LayersAdapter.LayersCallbacks, ClipArtTemplate.TemplateCallBacks, LogoCallbacks {

    /**
     * Members here belong to the class, not to one screen instance, so their values outlive a
     * recreated activity and are shared by every EditorScreen.
     */
    companion object {
        const val TAG = "Editor"

        var aspectRatioLayout: RelativeLayout? = null

        lateinit var mFragmentManager: FragmentManager

        var pictureResult: PictureResult? = null // Holds the captured image result

        const val productId = "purchase_logo_at_price_one_dollar"

        /**
         * Saves a [bitmap] to external shared storage under Pictures/[relativePathWithinSharedStorage]
         * using MediaStore.
         *
         * @param context The context used to access the [android.content.ContentResolver].
         * @param bitmap The [Bitmap] which will be saved using MediaStore.
         * @param format The [Bitmap.CompressFormat] which will be used to compress the bitmap; it
         *               also names the mime image type (image/png, image/jpeg).
         * @param extension The file extension of the image's display name.
         * @param quality The quality of the output image, from 0 to 100. See docs for more info
         *                on the differences between [Bitmap.CompressFormat] for this value.
         *
         * @return The path of the inserted image's content Uri.
         */

        @Throws(FileNotFoundException::class)
        inline fun saveImageUsingMedia(
            context: Context,
            bitmap: Bitmap,
            format: Bitmap.CompressFormat,
            extension: String,
            quality: Int
        ): String {
            // VOLUME_EXTERNAL_PRIMARY, RELATIVE_PATH and IS_PENDING need API 29 or later.
            val collection =
                MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
            val relativePathWithinSharedStorage = "Logo Maker"
            val relativePath =
                File(Environment.DIRECTORY_PICTURES, relativePathWithinSharedStorage)
            val dateTaken = System.currentTimeMillis()

            // Provide the columns that we're interested in populating
            val imageInfo = ContentValues().apply {
                put(MediaStore.Images.Media.DISPLAY_NAME, "thumbnail-$dateTaken$extension")
                put(MediaStore.Images.Media.MIME_TYPE, "image/${format.name.lowercase()}")
                put(MediaStore.Images.Media.DATE_ADDED, dateTaken)
                put(MediaStore.Images.Media.DATE_MODIFIED, dateTaken)
                put(MediaStore.Images.Media.SIZE, bitmap.byteCount)
                put(MediaStore.Images.Media.WIDTH, bitmap.width)
                put(MediaStore.Images.Media.HEIGHT, bitmap.height)
                put(
                    MediaStore.Images.Media.RELATIVE_PATH,
                    "${relativePath}${File.separator}"
                )

                // Mark the entry as pending while it is written
                put(MediaStore.Images.ImageColumns.IS_PENDING, 1)
            }

            val resolver = context.contentResolver

            // Publish the image to the public collection
            val uri = resolver.insert(collection, imageInfo)!!
            resolver.openOutputStream(uri, "w").use { os ->
                bitmap.compress(format, quality, os)
            }
            // Clearing leaves only IS_PENDING in the update, so the other columns set at insert
            // are not written again.
            imageInfo.clear() // Clear the ContentValues to update the row
            imageInfo.put(MediaStore.Images.ImageColumns.IS_PENDING, 0) // Mark as not pending
            resolver.update(uri, imageInfo, null, null)
            // This returns only the path part of the content Uri, not the full Uri string.
            return uri.path!!
        }

        fun getResizedBitmap(bm: Bitmap, newWidth: Int, newHeight: Int): Bitmap? {
            val width = bm.width
            val height = bm.height
            // Each axis scales on its own, so the aspect ratio is not kept. For example, 200×100
            // to 400×50 gives factors of 2.0 and 0.5.
            val scaleWidth = newWidth.toFloat() / width
            val scaleHeight = newHeight.toFloat() / height
            val matrix = Matrix()
            matrix.postScale(scaleWidth, scaleHeight)
            // filter = false samples nearest pixels without smoothing, so enlarged output looks
            // blocky.
            return Bitmap.createBitmap(bm, 0, 0, width, height, matrix, false)
        }


        /*this Method shows dialog which is shown when permissions are denied*/
        fun showSettingsDialog(
            deniedList: List<String>,
            activity: Activity,
            settingDialogCancelListener: SettingDialogCancelListener
        ) {
            val builder = AlertDialog.Builder(activity).create()
            builder.setTitle(activity.getString(R.string.need_permission))
            // The denied list appears in its List.toString form, for example "[a, b]".
            builder.setMessage("${activity.getString(R.string.first_need)} $deniedList ${activity.getString(R.string.second_need)}")
            builder.setButton(
                DialogInterface.BUTTON_NEUTRAL,
                activity.getString(R.string.denied_negative)
            ) { dialog, which ->
                settingDialogCancelListener.onCancel()
                dialog.dismiss()
            }
            builder.setButton(
                DialogInterface.BUTTON_POSITIVE,
                activity.getString(R.string.open_setting)
            ) { dialog, which ->
                dialog.dismiss()
                val myAppSettings = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                // The "package" scheme Uri opens this app's own details page rather than the
                // general settings list.
                myAppSettings.data = Uri.fromParts("package", activity.packageName, null)
                activity.startActivity(myAppSettings)
            }
            builder.show()
        }

        fun replaceFragment(newFragment: Fragment) {
        }

        // Helper function for toast messages
        fun mToast(mContext: Context, s: String) {
            // Prepending "" passes the text on as a new String.
            Toast.makeText(mContext, "" + s, Toast.LENGTH_SHORT).show()
        }
    }

    private var mLastClickTime: Long = 0

    lateinit var currentClipArtTempaletView: ClipArtTemplate

    lateinit var textBottomViewAdapter: BottomViewAdapter
    lateinit var gson: Gson

    var timerForUndoRedo: CountDownTimer? = null

    internal lateinit var root: File

    var templateJSON_ID = 0

    private var itemListRecycler: RecyclerView? = null
    lateinit var scrollView: LockableScrollView

    /**
     * A cached pool starts a new thread whenever none is idle and has no upper limit; idle threads
     * are reused and end after sixty seconds unused.
     */
    private val workerThread: ExecutorService = Executors.newCachedThreadPool()
    var fromtemp = false
    var fromDraft = false

    private var fonstAdapter: FontsAdapter? = null
    private var adapter2: FontsAdapter? = null
    var all_fonts_check = false
    /**
     * Bound to the main looper: runnables posted here run on the UI thread, not on workerThread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())


    var storageReference: StorageReference? = null

    var tempBgImg: ImageView? = null
    /**
     * These lateinit fields must be assigned before first read, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var bgImg: ImageView
    lateinit var mainLayoutEditing: RelativeLayout

    private var mainRectX = 0f
    private var mainRectY = 0f

    private var mainRectWidth = 0f
    private var mainRectHeight = 0f

    private var videoCheck = false

    var toolTipLayoutText: RelativeLayout? = null
    var toolTipLayoutLogo: RelativeLayout? = null
    var toolTipLayoutShape: RelativeLayout? = null


    var editingWindowY = 0
    private var editingWindowWidth = 0f
    private var editingWindowHeight = 0f

    var backgroundProperty: BackgroundProperty? = null

    private lateinit var firebaseStorage: FirebaseStorage
    var mainImagePath: String? = null
    lateinit var sharedViewModel: SharedViewModel

    @JvmField
    var resetControls: Boolean = false

    /**
     * Built while the activity object is constructed, before onCreate, so whatever the manager
     * does with this reference at construction must not need views, layout or a ready context.
     */
    var undoManager = UndoRedoManager(this)

    /**
     * On the JVM, Kotlin's ArrayList is an alias of java.util.ArrayList, so these lists are the
     * same type as the ones declared without the package prefix.
     */
    private val newOrder = java.util.ArrayList<Int>()
    private val oldOrderChosen: MutableList<Int> = java.util.ArrayList()
    val oldOrderChosenInActivity: MutableList<Int> = java.util.ArrayList()
    var currentClipArtView: ClipArt? = null

    /**
     * Typed as a read-only List, so callers replace the whole list instead of editing it in place.
     */
    var newOrderChosenAdapter: List<Int> = java.util.ArrayList()
    /**
     * Views that can be picked as layers. itemPosition indexes this list, and -1 means no layer is
     * selected.
     */
    private val editingViewsArrayList = java.util.ArrayList<View>()
    var layerModelArray: java.util.ArrayList<LayerModelNew> = java.util.ArrayList<LayerModelNew>()
    var allViewsArray: java.util.ArrayList<View> = java.util.ArrayList<View>()
    private var arraylistLayers: ArrayList<LayerModel>? = null
    private lateinit var mAdapter: LayersAdapter
    // Layers
    var inLayers = false


    var isInEditMode = false
    var isInSaveMode = false
    var lastSelectedTextCategory: String? = "font"

    private var overlay_color_overlay_applied = false

    var prevCounter = 0
    var prevValueInt = 0
    var prevValueFloat = 0f

    var listImageStickers: java.util.ArrayList<ItemImageSticker> =
        java.util.ArrayList<ItemImageSticker>()
    var itemImageSticker: ItemImageSticker? = null
    var imageSticker: ClipArtTemplate? = null
    private var itemTextSticker: ItemTextSticker? = null
    private var StickerImageSelected: Uri? = null

    var id_counter = 1000
    var prevTypeFace: Typeface = Typeface.DEFAULT

    lateinit var filters: List<Filter>

    /**
     * Sticker request codes are kept apart from CAMERA_REQUEST_CODE and GALLERY_REQUEST_CODE
     * (1438/1439) so results from openDialogSpecial can be told apart from results from
     * openDialogue.
     */
    private val GALLERY_RESULT_STICKERS = 1403

    private val CAMERA_RESULT_STICKERS = 1402

    private var defaultFontListLoaded = 0
    private val CAMERA_REQUEST_CODE = 1438
    private val GALLERY_REQUEST_CODE = 1439
    private var mainGlobalFont = 0
    private var globalSample = 0
    private var uri: String? = null
    private var imageUriString: String? = null
    private var nf = 0
    private var ec = 0
    private var ic = 0
    private var im = 0
    var draftCount = 0
    private var currentImageInDraft = 0
    private var totalImagesInDraft = 0


    lateinit var resetEveyThing: ImageView
    private var underlineState = false
    private var italicState = false
    private var boldState = false
    /**
     * Target of the shadow changes. It is taken from currentView in updateTextControls.
     */
    var currentEditText: EditText? = null


    private var seekbar_text_opacity: SeekBar? = null
    private var spaceing_seekbar: SeekBar? = null


    val arrayBottom: java.util.ArrayList<BottomControlModel> =
        java.util.ArrayList<BottomControlModel>()

    private var bgImageURL: String = ""
    private var bgImagePath: String? = null
    /**
     * lateinit: reading this before the first assignment throws
     * UninitializedPropertyAccessException rather than yielding null.
     */
    lateinit var currentSelectedView: View

    var jsonbgPath: String? = null

    private var bgImageColorCode: Int = 0

    var currentClass: Class<EditorScreen> = EditorScreen::class.java

    var draftPath: String = ""

    var templateCatName: String = "Business"
    private var templateAssetsPath: String? = null
    private var appPath: String? = null
    private var FILE_PROVIDER_AUTHORITY: String? = null

    private val CAMERA_RESULT = 2

    private var overlayAlpha = 70

    private var overlayPath = ""
    private var currentOverlayPath = ""
    private var mainBoolean = false

    /**
     * Per-text shadow settings, matched to a text view through editText_id. The shadow code reads
     * and writes only the entries whose editText_id equals the current EditText's id.
     */
    var arrayItems: ArrayList<ShadowPropertiesClass> = ArrayList()
    var shadowPropertiesClass: ShadowPropertiesClass? = null
    var textPropertiesModel: TextPropertiesModel? = null
    private var textViewsTemps: ArrayList<EditText> = ArrayList()
    private lateinit var imageViewsTemps: ArrayList<ClipArtTemplate?>
    private var textTemps = 0
    private var textAdapter: TextModelAdapter? = null

    //    Text attrs
    var textPropertiesModelArray: ArrayList<TextPropertiesModel> = ArrayList()

    /**
     * Minus one is outside every list index, so it cannot be mistaken for a real position.
     */
    var itemPosition = -1

    private val arrayList: ArrayList<CatName> = ArrayList<CatName>()

    /**
     * Export defaults: a 1000 by 1000 image saved as jpg, with the quality kept as text rather
     * than a number.
     */
    private var widthess = 1000
    private var heigthess = 1000
    private var savingType = "jpg"
    private var quality = "30"

    private var stick_minus = 1

    var array_position: ArrayList<ColorsStickers> = ArrayList()

    private var oldFilter = Filter()

    private var tati_level = 0


    val arrayS3 = java.util.ArrayList<String>()
    val array = java.util.ArrayList<String>()
    val total_values = java.util.ArrayList<Int>()

    private var heightRatio = 0f
    private var widthRatio = 0f
    private var final_height: Int? = null
    private var final_width: Int? = null
    private lateinit var textRulerView: RulerView
    private lateinit var circularRulerView: CircularRulerView

    private val arrayListS: java.util.ArrayList<ModelFontsRecyclerValues> = java.util.ArrayList<ModelFontsRecyclerValues>()

    var layersFirstRun = false

    private var garma_garm_name = ""
    private var oldTag: String = ""
    var currentView: View? = null

    var tagVal: String = ""

    private var type: String? = "Logo"

    private var bannerManger: BannerManager? = null
    private var bannerMangerSecond: BannerManager? = null

    //    main undo redo imageview initialisation
    lateinit var undoImageButton: ImageView

    /**
     * Starting colours for text, shadow and border until the user picks others.
     */
    private var text_color = Color.RED

    private var shadow_color = Color.BLACK

    var currentTypeFace: Typeface? = null

    private var tempColor = Color.RED
    private var fullJsonDocumentObject: Document? = null

    private var border_color = Color.WHITE

    private lateinit var mainLayoutRect: Rect

    lateinit var editingContainer: RelativeLayout

    /**
     * Full opacity on Android's 0 to 255 alpha scale.
     */
    private var opacity_sticker = 255
    lateinit var imageBackUpForOverlay: String
    private var currentBitmap: Bitmap? = null

    var templateBitmap: Bitmap? = null
    private var main_image_path: Uri? = null
    var main_shape: String? = null
    private val maxLetters = 150

    private var editTextCount = 0
    private var customImageStickerCount = 0
    private var imageStickerDraftCount = 0

    // Requests the given permissions; downloads the logo when all are granted, otherwise offers the settings dialog.
    private fun askPermission(vararg permissions: String) {

        // The vararg is spread into a list. The download starts only when every requested
        // permission is granted, not just some.
        PermissionX.init(this)
            .permissions(listOf(*permissions))
            .request { allGranted, grantedList, deniedList ->
                if (allGranted) {
                    // Any exception from the download is caught and dropped here, so the
                    // permission callback always returns normally and the user gets no message
                    // from this path.
                    try {
                        proceedToDownloadLogo()
                    } catch (ex: Exception) {

                    }
                } else {
                    // Only the denied permissions are passed on. Cancelling the dialog does
                    // nothing, so no download happens and the screen stays as it was.
                    showSettingsDialog(deniedList, this, AskPermissionCancelListener())
                }
            }
    }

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
        filters = filterss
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
            // Android 13 split storage access into per-media permissions, so the request depends
            // on the API level. Saving needs no notification permission.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                askPermission(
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
                if (intent.getStringExtra("fromTemp") == "yes") {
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
                            jsonbgPath = ImagePath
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

            findViewById<LogoControlsView>(R.id.logoControlsView).callBack = this

            findViewById<ImageView>(R.id.item_delete).setOnClickListener {
                // Delete only runs when a layer is selected and the layer list is not empty.
                // Otherwise the tap only logs.
                if (itemPosition != -1 && editingViewsArrayList.size > 0) {
                    DialogUtils.deleteLayer(
                        this, WatermarkListener(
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
        // undoManager is built with the activity, so it is ready before the stack listener is set
        // below.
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
                                SettingCancelListener()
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
                TemplateDialogListener(this@EditorScreen)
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

    /**
     * Disables export and shows progress, renders the aspect-ratio layout to a bitmap on a
     * worker thread, then opens the download dialog on the main thread.
     */
    private fun proceedToDownloadLogo() {
        findViewById<ImageView>(R.id.export).isEnabled = false
        findViewById<ImageView>(R.id.export).isClickable = false

        findViewById<ProgressBar>(R.id.progress).visibility = View.VISIBLE

        // Ignore repeated taps within one second
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
            return
        }
        // The stamp is set only for accepted taps. After a tap at 1000 ms, a tap at 1500 ms is
        // ignored and one at 2100 ms passes.
        mLastClickTime = SystemClock.elapsedRealtime()

        Utility.LogEvent(this, "Templates_save_btn", "Templates_Save")

        // Selections, tooltips and the keyboard are cleared before capture so they are not drawn
        // into the exported bitmap.
        disableEditText()
        disableLogo()
        disableSticker()
        hideKeyboard()
        hideToolTips()
        isInEditMode = false
        isInSaveMode = true
        // Both the colour and the resource are cleared so the layout itself draws no background in
        // the export.
        findViewById<RelativeLayout>(R.id.aspect_ratio_layout).setBackgroundColor(Color.TRANSPARENT)
        findViewById<RelativeLayout>(R.id.aspect_ratio_layout).setBackgroundResource(0)

        // This field lives in the companion object, so every EditorScreen instance shares it and
        // it outlives this activity.
        aspectRatioLayout = findViewById(R.id.aspect_ratio_layout)

        // Render the logo off the main thread, then show the download dialog on the main thread
        workerThread.execute {
            try {
                // Purchase state is read on the worker and captured for the dialog built later on
                // the main thread.
                val isPurchasedOrSubscribe = Util.isPurchasedOrSubscribe(this)
                var bitmap: Bitmap? =
                    resizeViewTo4KAndExportAsBitmap(findViewById<RelativeLayout>(R.id.aspect_ratio_layout))

                aspectRatioLayout = findViewById(R.id.aspect_ratio_layout)

                // postValue is used because this runs off the main thread. The bitmap is posted
                // before the dialog is shown.
                sharedViewModel.downloadDialogBitmap.postValue(bitmap)

                // Observing LiveData and showing a fragment must happen on the main looper.
                mainHandler.post {
                    sharedViewModel.dismissDownloadDialog.removeObservers(this)
                    sharedViewModel.dismissDownloadDialog.observe(this, ProceedDownloadUiAction(this))
                    try {
                        findViewById<ImageView>(R.id.export).isEnabled = true
                        findViewById<ImageView>(R.id.export).isClickable = true
                        findViewById<ProgressBar>(R.id.progress).visibility = View.GONE
                        val dialogFragment = DownloadLogoDialogFragment.newInstance(
                            isPurchasedOrSubscribe
                        )
                        // show() throws IllegalStateException once the activity state is saved.
                        // That exception is caught here.
                        dialogFragment.show(mFragmentManager, "Editor")
                        dialogFragment.isCancelable = false
                    } catch (e: IllegalStateException) {
                        e.printStackTrace();
                    }
                }
            } catch (e: Exception) {
                // Any failure during capture or posting is printed and otherwise dropped.
                e.printStackTrace()
            }
        }
    }

    /**
     * Rebuilds custom_layout in list order. All children are removed first, so child i is list
     * entry i. A null list leaves the layout as it was.
     */
    override fun arrayList(arraylist: ArrayList<LayerModel>?, close: String?) {
        if (arraylist != null) {
            findViewById<RelativeLayout>(R.id.custom_layout).removeAllViews()
            for (i in arraylist.indices) {
                findViewById<RelativeLayout>(R.id.custom_layout).addView(arraylist[i].view)

                if (arraylist[i].visible) {
                    // INVISIBLE keeps a hidden layer in the layout while not drawing it.
                    findViewById<RelativeLayout>(R.id.custom_layout).getChildAt(i).visibility = View.VISIBLE
                } else {
                    findViewById<RelativeLayout>(R.id.custom_layout).getChildAt(i).visibility = View.INVISIBLE
                }
            }
        }
        Log.e("EditorTAG", "arrayList: " + arraylist)
    }

    /**
     * childIndex must be a valid child index. getChildAt returns null out of range, and reading
     * visibility would then throw. Hidden children and children other than clip art or EditText
     * are not selected.
     */
    fun highLightViewFromLayers(childIndex: Int) {
        findViewById<ImageView>(R.id.item_eye).alpha=1.0f
        findViewById<ImageView>(R.id.item_delete).alpha=1.0f
        Log.e("EditorUndoRedo", "deleteChildFromLayout")

        val childAt = findViewById<RelativeLayout>(R.id.custom_layout).getChildAt(childIndex)
        if (childAt.visibility == View.VISIBLE) {

            if (childAt is ClipArtTemplate) {

                disableLogo()
                childAt.disableAll()
                disableEditText()
                hideToolTips()
                disableSticker()
                currentView = childAt
                currentClipArtTempaletView = childAt
                currentClipArtTempaletView.visiball()
                toolTipLogo()
                currentClipArtTempaletView.toolTip(this, 8)

            } else if (childAt is EditText) {

                disableLogo()
                disableEditText()
                currentView = childAt
                currentEditText = childAt
                hideToolTips()

                toolTipText()

                childAt.setBackgroundResource(R.drawable.border)
            }

        }
    }

    /**
     * If a background, shapes or icon panel is open, back returns to editing. Otherwise a bottom
     * sheet offers continue, exit or save as draft.
     */
    override fun onBackPressed() {
        if (findViewById<ConstraintLayout>(R.id.background_main_container).visibility == View.VISIBLE ||
            findViewById<ConstraintLayout>(R.id.shapes_main_container).visibility == View.VISIBLE ||
            findViewById<ConstraintLayout>(R.id.icon_main_container).visibility == View.VISIBLE
        ) {
            isInSaveMode = false
            isInEditMode = false
            enableEditText()
            toolTipLogo()
            toolTipText()
            updateControls(null)
        } else {

            val bottomSheetDialog =
                BottomSheetDialog(this@EditorScreen, R.style.BottomSheetDialog)
            val sheetView: View =
                LayoutInflater.from(this@EditorScreen).inflate(R.layout.dialog_exit, null)

            bottomSheetDialog.setContentView(sheetView)
            bottomSheetDialog.show()
            val saveDraft: MaterialButton = sheetView.findViewById(R.id.save_draft)
            val continueBtn: MaterialButton = sheetView.findViewById(R.id.continueBtn)
            val exitBtn: MaterialButton = sheetView.findViewById(R.id.exitBtn)
            continueBtn.setOnClickListener {
                bottomSheetDialog.dismiss()
            }
            exitBtn.setOnClickListener {
                bottomSheetDialog.dismiss()
                super.onBackPressed()
                updateControls(null)
                textModels(lastSelectedTextCategory)
                findViewById<RecyclerView>(R.id.recycler_text_layout).scrollToPosition(0)
                val intent = Intent()
                // Both exit and save-draft return RESULT_OK with "isShow" set to true.
                intent.putExtra("isShow", true)
                setResult(RESULT_OK, intent)
                finish()
                overridePendingTransition(R.anim.in_from_top, R.anim.out_from_bottom)
            }
            saveDraft.setOnClickListener {
                bottomSheetDialog.dismiss()
                Toast.makeText(
                    this@EditorScreen,
                    resources.getString(R.string.save_to_drafts),
                    Toast.LENGTH_SHORT
                ).show()
                // The design is stored as a draft with status "InComplete" before the activity
                // finishes.
                callDraftArea(
                    false,
                    "InComplete"
                )
                // The home screen opens on its Drafts tab ("isMoveToDraft"), which lists the new draft.
                startActivity(Intent(this@EditorScreen, HomeScreen::class.java).putExtra("isMoveToDraft", true)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))

                val intent = Intent()
                intent.putExtra("isShow", true)
                setResult(RESULT_OK, intent)
                finish()
                overridePendingTransition(R.anim.in_from_top, R.anim.out_from_bottom)
            }
        }
    }


    /**
     * true shows the layer panel over the top navigation. false restores the navigation and clears
     * inLayers. inLayers is set in openLayers, not here.
     */
    fun hideLayers(visibility: Boolean) {
        if (visibility) {
            findViewById<LinearLayout>(R.id.top_navigation_layout).visibility = View.GONE
            findViewById<FrameLayout>(R.id.layers_layout).visibility = View.VISIBLE
            findViewById<FrameLayout>(R.id.layers_recyclerView).visibility = View.VISIBLE
        } else {
            inLayers = false
            findViewById<LinearLayout>(R.id.top_navigation_layout).visibility = View.VISIBLE
            findViewById<FrameLayout>(R.id.layers_layout).visibility = View.GONE
            findViewById<FrameLayout>(R.id.layers_recyclerView).visibility = View.GONE
        }
    }

    /**
     * Marks the layer panel open and wires its done button, which closes the layers on the UI
     * thread through OpenLayersAsync.
     */
    private fun openLayers() {
        inLayers = true
        Log.e("Editorlayers", findViewById<RelativeLayout>(R.id.custom_layout).childCount.toString())
        findViewById<View>(R.id.layers_view).findViewById<ImageView>(R.id.done_layers).setOnClickListener(View.OnClickListener {
            doAsync(task = OpenLayersAsync(this))
        })
        // Swallow clicks so they don't reach the views behind the layers panel
        findViewById<FrameLayout>(R.id.layers_layout).setOnClickListener {
        }
        layersMethod(false)
    }

    fun layersMethod(visible: Boolean) {
        try {
            val layersBtn = findViewById<ImageView>(R.id.item_eye)
            layersBtn.isSelected = true
            editingViewsArrayList.clear()
            newOrder.clear()
            oldOrderChosen.clear()
            oldOrderChosenInActivity.clear()
            allViewsArray.clear()
            layerModelArray.clear()
            try {
                val container = findViewById<RelativeLayout>(R.id.custom_layout)
                val layersContainerViewsSize = container.childCount

                var k = 0
                // The loop runs up to and including childCount, so both lists get one more entry
                // than there are children. The extra view entry is whatever getChildAt returns for
                // an out-of-range index (null), and it matches none of the type checks below.
                while (k >= 0) {
                    allViewsArray.add(k, container.getChildAt(k))
                    newOrder.add(k, k)
                    if (k == layersContainerViewsSize)
                        break
                    k++
                }
            } catch (e: Exception) {
            }
            oldOrderChosen.clear()
            oldOrderChosenInActivity.clear()
            try {


                // Only ClipArtTemplate, ImageSticker and EditText children get a layer row.
                // layerModelArray, editingViewsArrayList and oldOrderChosen stay parallel by row,
                // and oldOrderChosen[row] holds that row's child index in custom_layout.
                for (j in allViewsArray.indices) {
                    if (allViewsArray[j] is ClipArtTemplate) {
                        val imgView = ImageView(applicationContext)
                        val view = allViewsArray[j] as ClipArtTemplate
                        view.imageView.drawable
                        // Without a stored bitmap, the preview is drawn from the whole template
                        // view.
                        if (view.getImageBitmapNew() == null) {
                            val layoutView = view as ViewGroup
                            val bitmapImg = Util.getBitmapFromView(layoutView)
                            Log.e("EditorimgNull", "null")
                            imgView.setImageBitmap(bitmapImg!!)
                        } else {
                            Log.e("EditorimgNull", "not null")
                            imgView.setImageBitmap(view.getImageBitmapNew())
                        }
                        imgView.scaleType = ImageView.ScaleType.CENTER_INSIDE
                        if (view.visibility == View.VISIBLE) {
                            val lmn = LayerModelNew(true)
                            layerModelArray.add(lmn)
                        } else {
                            val lmn = LayerModelNew(false)
                            layerModelArray.add(lmn)
                        }
                        editingViewsArrayList.add(imgView)
                        oldOrderChosen.add(j)
                        oldOrderChosenInActivity.add(j)
                        Log.e("EditorclipArt", "" + j)
                    } else if (allViewsArray[j] is ImageSticker) {
                        val imgView = ImageView(applicationContext)
                        val view = allViewsArray[j] as ImageSticker
                        imgView.setImageBitmap(view.getBitmap())
                        imgView.scaleType = ImageView.ScaleType.CENTER_INSIDE
                        if (view.visibility == View.VISIBLE) {
                            val lmn = LayerModelNew(true)
                            layerModelArray.add(lmn)
                        } else {
                            val lmn = LayerModelNew(false)
                            layerModelArray.add(lmn)
                        }
                        editingViewsArrayList.add(imgView)
                        oldOrderChosen.add(j)
                        oldOrderChosenInActivity.add(j)
                        Log.e("EditorClipArtBezier", "" + j)
                    } else if (allViewsArray[j] is EditText) {
                        Log.e("Editorlayers", "editText")
                        val editText = TextView(applicationContext)
                        val view = allViewsArray[j] as EditText
                        val text = view.text
                        // An empty field previews its hint in the hint colour, so the row is not
                        // blank.
                        if (text.length == 0) {
                            editText.text = view.getHint()
                            editText.setTextColor(view.getCurrentHintTextColor())
                            editText.setTypeface(view.getTypeface())
                            editText.setShadowLayer(view.shadowRadius, view.shadowDx, view.shadowDy, view.getShadowColor())
                        } else {
                            editText.text = view.text
                            editText.setTextColor(view.getTextColors())
                            editText.setTypeface(view.typeface)
                            editText.setShadowLayer(view.shadowRadius, view.shadowDx, view.shadowDy, view.getShadowColor())
                        }
                        // Previews use a fixed 14sp size whatever the child's own size is.
                        editText.setTextSize(14f)
                        if (view.visibility == View.VISIBLE) {
                            val lmn = LayerModelNew(true)
                            layerModelArray.add(lmn)
                        } else {
                            val lmn = LayerModelNew(false)
                            layerModelArray.add(lmn)
                        }
                        editingViewsArrayList.add(editText)
                        oldOrderChosen.add(j)
                        oldOrderChosenInActivity.add(j)
                        Log.e("EditoreditText", "" + j)
                    }

                }
            } catch (e: Exception) {
            }
            Log.e("Editorlayers", "viewArraySize" + allViewsArray.size)
            Log.e("Editorlayers", "layerModelArray" + layerModelArray.size)
            Log.e("EditorerrorN", "--- value = " + Gson().toJson(layerModelArray).toString())
            // The adapter is built once and keeps references to these list objects. Later runs
            // only clear and refill the same lists and then notify. Reassigning any of them would
            // leave the adapter showing stale data.
            if (!layersFirstRun) {
                Log.e("Editorlayers", "" + editingViewsArrayList.size)
                layersFirstRun = true
                Log.e("Editorlayers", "viewArrayListSize" + editingViewsArrayList.size)
                mAdapter = LayersAdapter(layerModelArray, editingViewsArrayList, this, editingViewsArrayList.size, oldOrderChosen)
                mAdapter.callback(this)
                ItemTouchHelper(ItemMoveCallbackNew(mAdapter)).attachToRecyclerView(findViewById(R.id.recyclerViewLayers))
                // The cache size equals the row count, so every row's view stays cached.
                findViewById<RecyclerView>(R.id.recyclerViewLayers).setItemViewCacheSize(editingViewsArrayList.size)
                findViewById<RecyclerView>(R.id.recyclerViewLayers).setAdapter(mAdapter)
                mAdapter.notifyDataSetChanged()
                checkLayNoDataSize()
            } else {
                Log.e("Editorlayers", "viewArrayListSize" + editingViewsArrayList.size)
                findViewById<RecyclerView>(R.id.recyclerViewLayers).setItemViewCacheSize(editingViewsArrayList.size)
                mAdapter.notifyDataSetChanged()
                findViewById<RecyclerView>(R.id.recyclerViewLayers).getAdapter()?.notifyDataSetChanged()
                checkLayNoDataSize()
                Log.e("EditorARRAY_SIZE", editingViewsArrayList.size.toString())
            }
            if (inLayers) {
                findViewById<FrameLayout>(R.id.layers_layout).visibility = View.VISIBLE
                findViewById<FrameLayout>(R.id.layers_recyclerView).visibility = View.VISIBLE
            }
            // This check comes after the inLayers one, so passing true hides the panels even while
            // in layers mode.
            if (visible) {
                findViewById<FrameLayout>(R.id.layers_layout).visibility = View.GONE
                findViewById<FrameLayout>(R.id.layers_recyclerView).visibility = View.GONE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //check layer no Data
    private fun checkLayNoDataSize() {
        if (editingViewsArrayList.isEmpty()) {
            findViewById<RecyclerView>(R.id.recyclerViewLayers).visibility = View.GONE
            findViewById<TextView>(R.id.tvNoTextLayer).visibility = View.VISIBLE
        } else {
            findViewById<RecyclerView>(R.id.recyclerViewLayers).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvNoTextLayer).visibility = View.GONE
        }
    }

    fun highlightTopBarButtons() {
        // The eye and delete buttons are shown at full opacity only when a row is chosen and at
        // least one layer exists. Otherwise they are dimmed to 0.3.
        if (itemPosition > -1 && editingViewsArrayList.size > 0) {
            findViewById<ImageView>(R.id.item_eye).setAlpha(1.0f)
            findViewById<ImageView>(R.id.item_delete).setAlpha(1.0f)
        } else {
            findViewById<ImageView>(R.id.item_eye).setAlpha(0.3f)
            findViewById<ImageView>(R.id.item_delete).setAlpha(0.3f)
        }
    }

    override fun onEye(position: Int, holder: LayersAdapter.MyViewHolder?) {
        if (position != -1) {
            // The position is read as a direct child index of custom_layout. A position of -1
            // falls back to child 0.
            val eye = findViewById<RelativeLayout>(R.id.custom_layout).getChildAt(position)
            findViewById<ImageView>(R.id.item_eye).isSelected = eye.visibility == View.VISIBLE
            itemPosition = position
        } else {
            val eye = findViewById<RelativeLayout>(R.id.custom_layout).getChildAt(0)
            findViewById<ImageView>(R.id.item_eye).isSelected = eye.visibility == View.VISIBLE
            itemPosition = 0
        }
    }

    override fun onDelete(position: Int) {
        if (position != -1) {
            itemPosition = position
        } else {
            itemPosition = 0;
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    // Save layers order
    private fun changeLayersIndexes() {
        currentView?.visibility
        // This applies the order picked in the layers list. Children without a layer row keep
        // their own slot.
        val layoutSize = findViewById<RelativeLayout>(R.id.custom_layout).getChildCount()
        if (layoutSize > 0) {
            // Children are captured before the container is emptied so that they can be re-added
            // below in the new order.
            val viewArrayListInEditor = ArrayList<View>()
            viewArrayListInEditor.clear()
            for (i in 0 until layoutSize) {
                viewArrayListInEditor.add(findViewById<RelativeLayout>(R.id.custom_layout).getChildAt(i))
            }
            for (i in oldOrderChosenInActivity.indices) {
                Log.e("Editor", "oldAdapter" + oldOrderChosenInActivity[i])
            }
            for (i in newOrderChosenAdapter.indices) {
                Log.e("Editor", "newAdapter" + newOrderChosenAdapter[i])
            }
            removeViewsFromEdiitngContainer()
            findViewById<RelativeLayout>(R.id.custom_layout).invalidate()
            for (i in 0 until layoutSize) {
                try {
                    // For child slot i, if some row j maps to it, newOrder[i] takes the adapter's
                    // new index for that row. Example: old [0,2], adapter [2,0], newOrder
                    // [0,1,2,3] gives [2,1,0,3], so child 2 is re-added first, then 1, then 0,
                    // then 3.
                    for (j in oldOrderChosenInActivity.indices) {
                        if (oldOrderChosenInActivity[j] == i) {
                            Log.e("OrderIndexesChosenOld", "" + oldOrderChosenInActivity[j])
                            // If newOrderChosenAdapter has fewer entries than
                            // oldOrderChosenInActivity, this index throws. The outer catch then
                            // stops the loop, and later children are not re-added.
                            Log.e("OrderIndexesChosenNew", "" + newOrderChosenAdapter[j])
                            newOrder[oldOrderChosenInActivity[j]] = newOrderChosenAdapter[j]
                        }
                    }
                    try {
                        if (i < newOrder.size) {
                            if (newOrder[i] < viewArrayListInEditor.size) {
                                this.findViewById<RelativeLayout>(R.id.custom_layout).addView(viewArrayListInEditor[newOrder[i]])
                                val view = viewArrayListInEditor[newOrder[i]]
                                // After the loop, currentView is the last view re-added. The typed
                                // fields hold the last re-added view of their type.
                                currentView = view
                                if (view is ClipArtTemplate) {
                                    imageSticker = view
                                    currentClipArtTempaletView = view
                                } else if (view is EditText) {
                                    currentEditText = view
                                } else if (view is ClipArt) {
                                    currentClipArtView = view
                                }
                            }
                        }
                    } catch (e: Exception) {
                    }
                } catch (e: Exception) {
                    break
                }
            }
            findViewById<RelativeLayout>(R.id.custom_layout).invalidate()
        }
        findViewById<View>(R.id.frameParent).setVisibility(View.GONE)
    }

    // Clears the selection state of every child view
    fun turnOffSelections() {
        val layoutSize = findViewById<RelativeLayout>(R.id.custom_layout).childCount
        // The range includes layoutSize. getChildAt gives null there, and the null check skips it.
        for (i in 0..layoutSize) {
            val v = findViewById<RelativeLayout>(R.id.custom_layout).getChildAt(i)
            if (v != null) {
                turnOffSelection(v)
            }
        }
    }

    private fun turnOffSelection(v: View) {
        if (v is ClipArtTemplate) {
            v.disableAll()
        } else if (v is ClipArt) {
            v.disableAll()
        } else if (v is EditText) {
            v.setBackgroundResource(android.R.color.transparent)
        }
    }

    // Remove child from layout
    fun deleteChildFromLayout(childIndex: Int) {
        Log.e("EditorUndoRedo", "deleteChildFromLayout")
        // The view is captured before removal so that the undo entry can restore it at the same
        // index.
        val tempView = findViewById<RelativeLayout>(R.id.custom_layout).getChildAt(childIndex)
        findViewById<RelativeLayout>(R.id.custom_layout).removeViewAt(childIndex)
        findViewById<RelativeLayout>(R.id.custom_layout).invalidate()
        // The layer lists are rebuilt after removal so that row-to-child indexes match the shorter
        // layout.
        layersMethod(false)
        removeViewForUndoRedo(tempView, childIndex)
        openLayers()
    }


    private fun changeVisibilityChildFromLayout(childIndex: Int, eye: ImageView) {
        Log.e("EditorUndoRedo", "changeVisibilityChildFromLayout")
        try {
            // The undo action is this same toggle, so replaying it flips the visibility back. It
            // is registered before the change is made.
            undoManager.registerEvent(currentClass) {
                changeVisibilityChildFromLayout(childIndex, eye)
            }
            val childAt = findViewById<RelativeLayout>(R.id.custom_layout).getChildAt(childIndex)
            // Each toggle gives the child a fresh generated id.
            childAt.id = View.generateViewId()
            val visibility = childAt.visibility
            findViewById<RecyclerView>(R.id.recyclerViewLayers).getChildAt(childIndex)
            if (visibility == View.VISIBLE) {
                // Hidden layers use INVISIBLE, not GONE, so they keep their place in the layout.
                childAt.visibility = View.INVISIBLE
                eye.isSelected = false
                mAdapter.eyeVisibility(childIndex, false)
                hideToolTips()
            } else {
                childAt.visibility = View.VISIBLE
                eye.isSelected = true
                mAdapter.eyeVisibility(childIndex, true)
                highLightViewFromLayers(childIndex)
            }
        } catch (e1: Exception) {
            e1.printStackTrace()
        }
    }

    fun refreshLayers() {
        // The current list order is applied to the layout before the layers view is reopened.
        backFromLayers()
        openLayers()
    }

    fun backFromLayers() {
        // Bottom controls are refreshed only outside edit mode. The layer order is applied in both
        // cases.
        if (!isInEditMode) {
            updateControls(findViewById<RecyclerView>(R.id.recycler_bottom_views))
        }
        changeLayersIndexes()
    }

    fun disableEditText() {
        try {
            // If currentView is an EditText it becomes currentEditText. Otherwise the last stored
            // currentEditText is cleared instead.
            if (currentView != null && currentView is EditText) {
                currentEditText = currentView as EditText
                currentEditText!!.setBackgroundResource(R.color.transparent)
            }
            if (currentEditText != null) {
                currentEditText!!.setBackgroundResource(R.color.transparent)
            }
        } catch (ignored: NullPointerException) {
        }
    }

    fun enableEditText() {
        try {
            // The border goes on currentView when it is an EditText, or else on the last stored
            // currentEditText.
            if (currentView != null && currentView is EditText) {
                currentEditText = currentView as EditText
                currentEditText!!.setBackgroundResource(R.drawable.border)
            }
            if (currentEditText != null) {
                currentEditText!!.setBackgroundResource(R.drawable.border)
            }
        } catch (ignored: NullPointerException) {
        }
    }

    // The members below hold the sticker and tab icon setup,
    // the image picker dialogs and a bitmap helper.
    /**
     * Clears the selection look on every child of custom_layout. ImageSticker and ClipArt children
     * get disableAll() and EditText children get a transparent background. Other child types are
     * left as they are.
     */
    internal fun disableSticker() {
        for (i in 0 until findViewById<RelativeLayout>(R.id.custom_layout).childCount) {
            if (findViewById<RelativeLayout>(R.id.custom_layout).getChildAt(i) is ImageSticker) {
                (findViewById<RelativeLayout>(R.id.custom_layout).getChildAt(i) as ImageSticker).disableAll()
            } else if (findViewById<RelativeLayout>(R.id.custom_layout).getChildAt(i) is EditText) {
                (findViewById<RelativeLayout>(R.id.custom_layout).getChildAt(i) as EditText).setBackgroundResource(R.color.transparent)
            } else if (findViewById<RelativeLayout>(R.id.custom_layout).getChildAt(i) is ClipArt) {
                (findViewById<RelativeLayout>(R.id.custom_layout).getChildAt(i) as ClipArt).disableAll()
            }
        }
    }

    /**
     * showSoftInput with flags 0 only takes effect when the EditText already holds input focus.
     */
    private fun showKeyBoard(addText: EditText) {
        val imm =
            getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(addText, 0)
    }

    private fun backgroundLayoutControls() {
        val tab_titles = arrayOf(
            resources.getString(R.string.solid_color),
            resources.getString(R.string.gradient),
            resources.getString(R.string.background)
        )
        // The adapter must be set before attach(), because TabLayoutMediator needs the ViewPager2
        // adapter at that point. Tab titles are looked up by page position, so the adapter must
        // not report more than three pages.
        val adapter = BgPagerAdapter(this)
        findViewById<ViewPager2>(R.id.bg_viewPager).adapter = adapter
        val tabLayoutMediator = TabLayoutMediator(
            findViewById(R.id.bg_tabLayout), findViewById(R.id.bg_viewPager)
        ) { tab, index ->
            tab.text = tab_titles[index]
        }
        tabLayoutMediator.attach()
    }

    private fun shapesLayoutControls() {
        val tab_titles = arrayOf(
            resources.getString(R.string.basic),
            resources.getString(R.string.business),
            resources.getString(R.string.animals),
            resources.getString(R.string.jewels),
            resources.getString(R.string.symbols),
            resources.getString(R.string.spiritual)
        )
        // These are fixed keys, index-aligned with the localized tab_titles. For example, index 2
        // is "animals" in both arrays.
        val tab_names = arrayOf(
            "basic",
            "business",
            "animals",
            "jewels",
            "symbols",
            "spiritual"
        )
        // This local list shadows the member total_values. Entry i is the item count for category
        // i, so "animals" has 16 and "spiritual" has 50. It must stay the same length as
        // tab_titles.
        val total_values = ArrayList<Int>()
        total_values.add(15)
        total_values.add(15)
        total_values.add(16)
        total_values.add(15)
        total_values.add(15)
        total_values.add(50)
        val adapter = ShapesPagerAdapter(
            supportFragmentManager,
            total_values,
            this,
            tab_titles,
            tab_names
        )
        findViewById<ViewPager>(R.id.shapes_viewPager).adapter = adapter
        for (i in tab_titles.indices) {
            findViewById<TabLayout>(R.id.shapes_tabLayout).addTab(
                findViewById<TabLayout>(R.id.shapes_tabLayout).newTab().setText(tab_titles[i])
            )
        }
        // setupWithViewPager rebuilds the tabs from the adapter's page titles, so the tabs added
        // in the loop above are replaced.
        findViewById<TabLayout>(R.id.shapes_tabLayout).setupWithViewPager(findViewById<ViewPager>(R.id.shapes_viewPager))
    }

    private fun iconLayoutControls() {
        findViewById<TextView>(R.id.import_btn_icon).setOnClickListener {
            openDialogSpecial()
        }
        findViewById<ImageView>(R.id.back_press_icon).setVisibility(View.VISIBLE)
        // Going back passes null to updateControls.
        findViewById<ImageView>(R.id.back_press_icon).setOnClickListener { v: View? ->
            updateControls(
                null
            )
        }
        LoadDataIcon(
            findViewById<TabLayout>(R.id.bg_tabLayout_icon),
            findViewById<ViewPager>(R.id.bg_viewPager_icon)
        )
    }

    private fun LoadDataIcon(
        bg_tabLayout_icon: TabLayout,
        bg_viewPager_icon: ViewPager
    ) {
        arrayList.clear()
        // The observer is bound to this activity's lifecycle. On each emission the categories are
        // copied into array, arrayS3 and total_values in the same order, so index i names the same
        // category in all three. A null name, value or totalItem throws.
        sharedViewModel.logosShapes.observe(this, Observer { catName ->
            arrayList.addAll(catName)
            for (i in arrayList.indices) {
                array.add(arrayList[i]!!.name!!)
                arrayS3.add(arrayList[i]!!.value!!)
                total_values.add(arrayList[i]!!.totalItem!!.toInt())
            }
            bg_viewPager_icon.adapter = IconPagerAdapter(
                supportFragmentManager,
                this,
                array,
                arrayS3,
                total_values
            )
            for (i in array.indices) {
                bg_tabLayout_icon.addTab(bg_tabLayout_icon.newTab().setText(array[i]))
            }
            bg_tabLayout_icon.setTabGravity(TabLayout.GRAVITY_CENTER)
            // Scrollable mode is used because the number of categories comes from the data and is
            // not fixed.
            bg_tabLayout_icon.setTabMode(TabLayout.MODE_SCROLLABLE)
            bg_tabLayout_icon.setPadding(
                resources.getDimension(R.dimen._10sdp).roundToInt(),
                0,
                resources.getDimension(R.dimen._10sdp).roundToInt(),
                0
            )
            bg_tabLayout_icon.setupWithViewPager(bg_viewPager_icon)
        })
    }

    /**
     * images needs at least tabCount entries. A shorter array throws inside the first try, so the
     * earlier tabs keep their icons and the loop stops.
     */
    private fun setUpTabIcons(tabLayout: TabLayout, images: Array<Int>) {
        try {
            for (i in 0 until tabLayout.tabCount) {
                val tab = tabLayout.getTabAt(i)!!
                tab.setIcon(images[i])
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        // This treats the first child of the TabLayout as the strip that holds the tab views.
        // Weight 0 stops the tabs stretching to fill the width, and each tab then gets 12dp
        // margins on both sides.
        val vg = tabLayout.getChildAt(0) as ViewGroup
        try {
            for (j in 0 until vg.childCount) {
                val tabView = vg.getChildAt(j)
                val layoutParams = tabView.layoutParams as LinearLayout.LayoutParams
                layoutParams.weight = 0F
                layoutParams.marginEnd = Util.dpToPx(this, 12)
                layoutParams.marginStart = Util.dpToPx(this, 12)
                tabView.layoutParams = layoutParams
                tabLayout.requestLayout()
            }
        } catch (ignored: java.lang.Exception) {
        }
    }

    private fun openDialogSpecial() {
        val dialogBuilder = android.app.AlertDialog.Builder(this)
        val layout = LayoutInflater.from(this)
            .inflate(R.layout.dialogue_for_sticker, null)
        dialogBuilder.setView(layout)
        dialogBuilder.setCancelable(true)
        val cancel_btn = layout.findViewById<ImageView>(R.id.cancel_btn)
        val card_button_custom =
            layout.findViewById<RelativeLayout>(R.id.card_button_custom)
        val card_button_normal =
            layout.findViewById<RelativeLayout>(R.id.card_button_normal)
        val alertDialog = dialogBuilder.create()
        // A transparent window background means only the inflated layout's own background is
        // drawn.
        alertDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        card_button_custom.setOnClickListener { v: View? ->
            alertDialog.dismiss()
            try {
                startActivityForResult(
                    Intent(this, CameraActivity::class.java).putExtra(
                        "condition",
                        "EditorScreen"
                    ), CAMERA_RESULT_STICKERS
                )
            } catch (e: Exception) {
                // trimIndent gives a two-line message: the localized text, then the exception
                // text.
                Toast.makeText(
                    this,
                    """
                        ${resources.getString(R.string.camera_not_found)}
                        $e
                        """.trimIndent(),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
        card_button_normal.setOnClickListener { v: View? ->
            alertDialog.dismiss()
            try {
                val intent = Intent(Intent.ACTION_PICK)
                intent.type = "image/*"
                val mimeTypes = arrayOf("image/jpeg", "image/png")
                intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
                startActivityForResult(intent, GALLERY_RESULT_STICKERS)
            } catch (e: Exception) {
                Toast.makeText(
                    this,
                    """
                        ${resources.getString(R.string.gallery_not_found)}
                        $e
                        """.trimIndent(),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
        cancel_btn.setOnClickListener { v: View? -> alertDialog.dismiss() }
        // This overrides the builder's setCancelable(true). Back presses and outside touches do
        // not close the dialog; only the cancel button or one of the two options does.
        alertDialog.setCancelable(false)
        alertDialog.show()
    }

    /**
     * Same dialog as openDialogSpecial, but its results come back under CAMERA_REQUEST_CODE and
     * GALLERY_REQUEST_CODE.
     */
    private fun openDialogue() {
        val dialogBuilder = android.app.AlertDialog.Builder(this)
        val layout = LayoutInflater.from(this)
            .inflate(R.layout.dialogue_for_sticker, null)
        dialogBuilder.setView(layout)
        dialogBuilder.setCancelable(true)
        val cancel_btn = layout.findViewById<ImageView>(R.id.cancel_btn)
        val card_button_custom =
            layout.findViewById<RelativeLayout>(R.id.card_button_custom)
        val card_button_normal =
            layout.findViewById<RelativeLayout>(R.id.card_button_normal)
        val alertDialog = dialogBuilder.create()
        alertDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        card_button_custom.setOnClickListener { v: View? ->
            alertDialog.dismiss()
            try {
                startActivityForResult(
                    Intent(this, CameraActivity::class.java).putExtra(
                        "condition",
                        "EditorScreen"
                    ), CAMERA_REQUEST_CODE
                )
            } catch (e: Exception) {
                Toast.makeText(
                    this,
                    """
                        ${resources.getString(R.string.camera_not_found)}
                        $e
                        """.trimIndent(),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
        card_button_normal.setOnClickListener { v: View? ->
            alertDialog.dismiss()
            try {
                val intent = Intent(Intent.ACTION_PICK)
                intent.type = "image/*"
                val mimeTypes = arrayOf("image/jpeg", "image/png")
                intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
                startActivityForResult(intent, GALLERY_REQUEST_CODE)
            } catch (e: Exception) {
                Toast.makeText(
                    this,
                    """
                        ${resources.getString(R.string.gallery_not_found)}
                        $e
                        """.trimIndent(),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
        cancel_btn.setOnClickListener { v: View? -> alertDialog.dismiss() }
        alertDialog.setCancelable(false)
        alertDialog.show()
    }

    /**
     * Returns a new ARGB_8888 copy and leaves bit unchanged. A pixel is replaced only when its
     * full ARGB int equals CODE_COLOR. For example, with Color.WHITE (0xFFFFFFFF) only fully
     * opaque pure white becomes transparent, and 0xFEFFFFFF is kept.
     */
    private fun makeTransparent(bit: Bitmap, CODE_COLOR: Int): Bitmap {
        val width = bit.width
        val height = bit.height
        val myBitmap =
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val intBuffer = IntArray(myBitmap.height * myBitmap.width)
        bit.getPixels(intBuffer, 0, myBitmap.width, 0, 0, myBitmap.width, myBitmap.height)
        myBitmap.setPixels(intBuffer, 0, width, 0, 0, width, height)
        val TRANSPARENCY_COLOR: Int = CODE_COLOR
        // Color.alpha(0) is 0, so matching pixels become 0x00000000, which is fully transparent.
        val COLOR_TO_TRANSPARENT = Color.alpha(0)
        for (i in 0 until myBitmap.height * myBitmap.width) {
            if (intBuffer[i] == TRANSPARENCY_COLOR) intBuffer[i] = COLOR_TO_TRANSPARENT
        }
        // The edited buffer is written back with the bitmap width as stride, which is the same row
        // layout getPixels used.
        myBitmap.setPixels(intBuffer, 0, myBitmap.width, 0, 0, myBitmap.width, myBitmap.height)
        return myBitmap
    }

    private fun addWaterMark(bitmap: Bitmap?, waterMark: Bitmap): Bitmap? {
        var watermarked: Bitmap? = null
        try {
            // A null bitmap throws here and is caught below, so the method returns null instead of
            // throwing.
            val w = bitmap!!.width
            val h = bitmap.height
            System.gc()
            // The result keeps the source size and config; only the watermark is added on top.
            val result = Bitmap.createBitmap(w, h, bitmap.config)
            val canvas = Canvas(result)
            canvas.drawBitmap(bitmap, 0f, 0f, null)
            // The watermark's bottom-right corner sits 10 px in from the canvas edges: a 1000x800
            // image with a 100x50 mark draws it at (890, 740).
            canvas.drawBitmap(
                waterMark,
                canvas.width - (waterMark.width + 10).toFloat(),
                canvas.height - (waterMark.height + 10).toFloat(),
                null
            )
            watermarked = result
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        // null on any failure, so callers must handle a missing result.
        return watermarked
    }

    private fun bitmapResizer(bitmap: Bitmap, newWidth: Int, newHeight: Int): Bitmap {
        val canvasBitmap = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ALPHA_8)
        val originalWidth: Float = bitmap.width.toFloat()
        val originalHeight: Float = bitmap.height.toFloat()
        val canvas = Canvas(canvasBitmap)
        val transformation = Matrix()
        transformation.setScale(newWidth / originalWidth, newHeight / originalHeight, newWidth / 2f, newHeight / 2f)
        canvas.setMatrix(transformation)
        val paint = Paint()
        val x: Float = bitmap.width.toFloat()
        paint.alpha = 100
        canvas.drawBitmap(bitmap, newWidth / 2f - ((x / 2).toInt()), newHeight / 2f - ((bitmap.height / 2).toInt()), paint)
        canvas.drawColor(Color.TRANSPARENT)
        canvasBitmap.eraseColor(Color.TRANSPARENT)
        return canvasBitmap
    }

    private fun LayersAreaWorking() {
        // This try only guards finding the view and registering the listener; exceptions thrown
        // later inside the click handler are not caught here.
        try {
            findViewById<ImageView>(R.id.layers).setOnClickListener {
                Utility.LogEvent(this, "editor_layer_clicked", "Layer_Portion_Opened")
                findViewById<RecyclerView>(R.id.recyclerViewLayers).smoothScrollToPosition(allViewsArray.size)
                // Both the screen's itemPosition and the adapter selection are set to -1 when the
                // layers panel opens.
                itemPosition = -1
                highlightTopBarButtons()
                turnOffSelections()
                openLayers()
                mAdapter.setSelection(-1)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Loads draft templates for display in the editor.
     *
     * This function retrieves a draft's JSON data from local storage, parses it to extract various properties such as
     * background image, aspect ratio, and views, and inflates these views into the editor screen.
     *
     * @param filePath The file path of the draft's preview image.
     */
    fun loadDrafts(filePath: String) {
        try {
            try {
                hideKeyboard()
                hideToolTips()
                setAllAdapter()
                draftPath = filePath
                val draftViewsArray = ArrayList<View>()
                val draftViewsIndexes = ArrayList<Int>()
                // Both replacements apply to every match in the path, e.g. "/d/Thumbs/a.png"
                // becomes "/d/File/a.txt"; the draft's JSON is expected beside its thumbnail under
                // that naming.
                val draftJsonPath = filePath.replace(".png", ".txt").replace("Thumbs", "File")
                clearUndoRedo()
                val editTextArray = ArrayList<View>()
                // failures while rebuilding the layout end loading silently
                try {
                    // One extra pass past the last child: the indices below childCount collect the
                    // views to keep, and the final pass (index == childCount) rebuilds the layout
                    // once from that complete list.
                    val loopCount = findViewById<RelativeLayout>(R.id.custom_layout).childCount + 1
                    for (index in 0 until loopCount) {
                        if (index < findViewById<RelativeLayout>(R.id.custom_layout).childCount) {
                            if (findViewById<RelativeLayout>(R.id.custom_layout).getChildAt(index) is ClipArtTemplate) {
                            } else if (findViewById<RelativeLayout>(R.id.custom_layout).getChildAt(index) is EditText) {
                            } else {
                                editTextArray.add(findViewById<RelativeLayout>(R.id.custom_layout).getChildAt(index))
                            }
                        } else if (index == findViewById<RelativeLayout>(R.id.custom_layout).childCount) {
                            // Kept views are re-added first and in their original order, so they
                            // take indices 0..n-1 before any draft view is inserted.
                            findViewById<RelativeLayout>(R.id.custom_layout).removeAllViews()
                            var i2 = 0
                            while (i2 < editTextArray.size + 1) {
                                if (i2 < editTextArray.size) {
                                    findViewById<RelativeLayout>(R.id.custom_layout).addView(editTextArray[i2])
                                } else if (i2 == editTextArray.size) {
                                    val bufferedReader: BufferedReader
                                    try {
                                        //creating objects for reading json file
                                        val fileReader = BufferedReader(FileReader(draftJsonPath))
                                        //Converting json string to bytearray
                                        bufferedReader =
                                            BufferedReader(
                                                InputStreamReader(
                                                    fileReader.use {
                                                        IOUtils.toString(it)
                                                    }.toByteArray().inputStream()
                                                )
                                            )

                                    } catch (e: FileNotFoundException) {
                                        e.printStackTrace()
                                        // A missing draft file ends loading here, after the layout
                                        // has already been cleared and rebuilt.
                                        return
                                    }

                                    //getting drafts details from bufferreader object
                                    val template: BaseModel =
                                        Gson().fromJson(bufferedReader, BaseModel::class.java)

                                    // toInt() drops any fraction of the stored aspect ratio, so
                                    // 1.5 becomes 1 for every size value below.
                                    final_height = template.aspect_ratio_height.toInt()
                                    final_width = template.aspect_ratio_width.toInt()

                                    backgroundProperty!!.aspect_ratio_width =
                                        template.aspect_ratio_width
                                    backgroundProperty!!.aspect_ratio_height =
                                        template.aspect_ratio_height
                                    templateCatName = template.templateCatName
                                    templateJSON_ID = template.templateJSON_ID
                                    mainLayoutEditing = editingContainer
                                    setConstrnt(template.aspect_ratio_width.toInt())
                                    widthess = template.aspect_ratio_width.toInt()
                                    heigthess = template.aspect_ratio_height.toInt()


                                    screenCalculations(
                                        template.aspect_ratio_height.toInt(),
                                        template.aspect_ratio_width.toInt()
                                    )
                                    setaspectRatioArea(
                                        template.aspect_ratio_width.toInt(),
                                        template.aspect_ratio_height.toInt()
                                    )
                                    Log.e("Editorhhhh", template.toString())
                                    // The block runs later on the main thread, after this method
                                    // returns, so the two width and height logs below print before
                                    // any draft view exists.
                                    findViewById<RelativeLayout>(R.id.aspect_ratio_layout).post {
                                        loadBackground(template)
                                        // Loaders only append views and their zIndex values to the
                                        // two parallel lists; nothing is attached until the lists
                                        // are sorted below.
                                        loadEditText(
                                            template,
                                            draftViewsArray,
                                            draftViewsIndexes
                                        )
                                        loadImageSticker(
                                            template,
                                            draftViewsArray,
                                            draftViewsIndexes
                                        )
                                        LoadCustomSticker(
                                            template,
                                            draftViewsArray,
                                            draftViewsIndexes
                                        )
                                        arrangeViewInOrder(
                                            draftViewsArray = draftViewsArray,
                                            draftViewsIndexes = draftViewsIndexes
                                        )
                                        // Each view is inserted at its sorted position i, which
                                        // places draft views ahead of the kept views re-added
                                        // earlier.
                                        for (i in draftViewsArray.indices) {
                                            Log.e("Editorggggg", draftViewsArray[i].toString())

                                            if (draftViewsArray[i] is EditText) {
                                                findViewById<RelativeLayout>(R.id.custom_layout)
                                                    .addView((draftViewsArray[i] as EditText), i)

                                                // After the loop, currentEditText,
                                                // currentClipArtTempaletView and currentView hold
                                                // the last matching view in sorted order; image
                                                // stickers never become current.
                                                currentEditText = draftViewsArray[i] as EditText
                                                currentView = currentEditText
                                                currentEditText?.setBackgroundResource(
                                                    R.color.transparent
                                                )
                                            } else if (draftViewsArray[i] is ClipArtTemplate) {
                                                findViewById<RelativeLayout>(R.id.custom_layout)
                                                    .addView((draftViewsArray[i] as ClipArtTemplate), i)

                                                currentClipArtTempaletView =
                                                    draftViewsArray[i] as ClipArtTemplate
                                                currentView = currentClipArtTempaletView
                                                currentClipArtTempaletView?.callBacks = this
                                            } else if (draftViewsArray[i] is ImageSticker) {
                                                findViewById<RelativeLayout>(R.id.custom_layout)
                                                    .addView((draftViewsArray[i] as ImageSticker), i)
                                            }
                                        }
                                        // Colours are applied only after every view is attached,
                                        // since array_position refers to ClipArtTemplate
                                        // instances.
                                        if (array_position.size > 0) {
                                            for (clp in array_position.indices) {
                                                Log.e("Editorerror", "tati")
                                                array_position[clp].clipArtTemplate
                                                    .setColor(array_position[clp].colors)
                                            }
                                        }
                                    }
                                    Log.e(
                                        "Editorcccccc",
                                        editingContainer.width.toString()
                                    )
                                    Log.e(
                                        "Editorcccccc",
                                        editingContainer.height.toString()
                                    )
                                }
                                i2++
                            }
                            hideToolTips()
                            disableEditText()
                        }
                    }
                } catch (e: Exception) {
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        } catch (e4: Error) {
            e4.printStackTrace()
        }
    }

    private fun arrangeViewInOrder(
        draftViewsArray: ArrayList<View>,
        draftViewsIndexes: ArrayList<Int>
    ) {
        try {
            // Exchange sort by zIndex that swaps both lists together, keeping each view paired
            // with its index; both lists must be the same length. Equal zIndex values can change
            // order: [2a, 2b, 1] becomes [1, 2b, 2a].
            for (i in 0 until draftViewsIndexes.size) {
                for (j in i + 1 until draftViewsIndexes.size) {
                    if (draftViewsIndexes[i] > draftViewsIndexes[j]) {
                        val temp = draftViewsIndexes[i]
                        val tempView = draftViewsArray[i]

                        draftViewsIndexes[i] = draftViewsIndexes[j]
                        draftViewsArray[i] = draftViewsArray[j]

                        draftViewsIndexes[j] = temp
                        draftViewsArray[j] = tempView
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun loadImageSticker(
        draft: BaseModel,
        draftViewsArray: ArrayList<View>,
        draftViewsIndexes: ArrayList<Int>
    ) {
        // totalImagesInDraft is replaced per draft, while currentImageInDraft is never reset in
        // this file.
        totalImagesInDraft = draft.imageStickerViewDrafts.size
        mapImagesFromDraft(draft, draftViewsArray, draftViewsIndexes, totalImagesInDraft, 0)
    }

    //Todo :Need to improve this function rather then calling it again and again
    private fun CustomMaping(
        draft: BaseModel,
        draftViewsArray: ArrayList<View>,
        draftViewsIndexes: ArrayList<Int>,
        totalImages: Int,
        currentImage: Int
    ) {
        // One call per sticker, recursing to the next; call depth grows with the sticker count.
        if (currentImage < totalImages) {
            // An exception in sticker k is caught in that call before it recurses, so k and every
            // later sticker are skipped while earlier ones stay in the lists.
            try {
                val diff = draft.CustomImageSticker[currentImage].baseWidth
                val xDiff = draft.CustomImageSticker[currentImage].baseHeight
                val x = draft.CustomImageSticker[currentImage].x
                val y = draft.CustomImageSticker[currentImage].y
                val freeze2 = draft.CustomImageSticker[currentImage].lockImage
                val index = draft.CustomImageSticker[currentImage].zIndex
                Log.e("Editorindexs", "$diff, $xDiff")
                val image_path = draft.CustomImageSticker[currentImage].imagePath
                val height2 = draft.CustomImageSticker[currentImage].height
                val width2 = draft.CustomImageSticker[currentImage].width
                val angle = draft.CustomImageSticker[currentImage].rotationAngle
                val clip_id = draft.CustomImageSticker[currentImage].imageId
                val type = draft.CustomImageSticker[currentImage].type

                // baseWidth and baseHeight are passed in as the view's base size, separate from
                // the saved width and height.
                val clipArtTemplate = ClipArtTemplate(
                    this@EditorScreen,
                    diff,
                    xDiff
                )
                clipArtTemplate.imagePath = image_path
                Log.e("Editorerror_save3", "$diff && $xDiff")
                clipArtTemplate.x = x
                clipArtTemplate.y = y
                clipArtTemplate.rotation = angle.toFloat()
                clipArtTemplate.setFreeze(freeze2)
                clipArtTemplate.id = clip_id.toInt()
                draftViewsArray.add(clipArtTemplate)
                // zIndex is added at the same position as the view just appended, keeping the two
                // lists aligned for arrangeViewInOrder.
                draftViewsIndexes.add(draft.CustomImageSticker[currentImage].zIndex)
                currentImageInDraft++
                stick_minus++
                Handler(Looper.getMainLooper()).postDelayed({
                    clipArtTemplate.setVisibility(
                        if (draft.CustomImageSticker[currentImage].isVisible) View.VISIBLE else View.GONE
                    )
                }, 10)


                CustomMaping(
                    draft,
                    draftViewsArray,
                    draftViewsIndexes,
                    totalImages,
                    currentImage + 1
                )

            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            Log.e("Editorerror", "tati")
        }

    }

    private fun LoadCustomSticker(
        draft: BaseModel,
        draftViewsArray: ArrayList<View>,
        draftViewsIndexes: ArrayList<Int>
    ) {
        val customSticker = draft.CustomImageSticker
        CustomMaping(draft, draftViewsArray, draftViewsIndexes, customSticker.size, 0)
    }

    /**
     * Loads one image sticker per call and recurses with the next index. Recursion stops at the
     * first image whose file is missing or whose loading throws, so later images in the draft are
     * not added.
     */
    private fun mapImagesFromDraft(
        draft: BaseModel,
        draftViewsArray: ArrayList<View>,
        draftViewsIndexes: ArrayList<Int>,
        totalImages: Int,
        currentImage: Int
    ) {

        // Base case: once the index reaches totalImages, the recursion ends.
        if (currentImage < totalImages) {
            try {

                val scaleX = (draft.imageStickerViewDrafts[currentImage] as ImageStickerViewDrafts).width
                val scaleY = (draft.imageStickerViewDrafts[currentImage] as ImageStickerViewDrafts).height
                val translationX =
                    (draft.imageStickerViewDrafts[currentImage] as ImageStickerViewDrafts).x
                val translationY =
                    (draft.imageStickerViewDrafts[currentImage] as ImageStickerViewDrafts).y
                Log.e(
                    "Editorindexs",
                    (draft.imageStickerViewDrafts[currentImage] as ImageStickerViewDrafts).zIndex.toString()
                )
                val scale =
                    (draft.imageStickerViewDrafts[currentImage] as ImageStickerViewDrafts).opacity
                val imagePath =
                    (draft.imageStickerViewDrafts[currentImage] as ImageStickerViewDrafts).imagePath
                val imageOverLayPath =
                    (draft.imageStickerViewDrafts[currentImage] as ImageStickerViewDrafts).overlayImagePath
                val flip = (draft.imageStickerViewDrafts[currentImage] as ImageStickerViewDrafts).isLogoFlipped
                val logoHeight = (draft.imageStickerViewDrafts[currentImage] as ImageStickerViewDrafts).height
                val logoWidth = (draft.imageStickerViewDrafts[currentImage] as ImageStickerViewDrafts).width
                val logoColor = (draft.imageStickerViewDrafts[currentImage] as ImageStickerViewDrafts).imageColor
                val rotationAngle =
                    (draft.imageStickerViewDrafts[currentImage] as ImageStickerViewDrafts).rotationAngle
                val imageId = (draft.imageStickerViewDrafts[currentImage] as ImageStickerViewDrafts).imageId
                val isLayerHidden =
                    (draft.imageStickerViewDrafts[currentImage] as ImageStickerViewDrafts).isLayerHidden
                val percentWidth =
                    (draft.imageStickerViewDrafts[currentImage] as ImageStickerViewDrafts).percentWidthHeight
                val imageOpacity = (draft.imageStickerViewDrafts[currentImage] as ImageStickerViewDrafts).opacity
                val fileChek = File(imagePath)
                // Only stickers whose image file still exists on disk are rebuilt.
                if (fileChek.exists()) {

                    var currentClipArtTempaletView: ClipArtTemplate
                    // Stored width and height are truncated to Int and then converted from dp to
                    // px; the container uses the converted values.
                    val logoScaleX = Util.dpToPx(this, scaleX.toInt())
                    val logoScaleY = Util.dpToPx(this, scaleY.toInt())
                    Log.e("Editorerror_save2", "$logoScaleX && $logoScaleY")

                    currentClipArtTempaletView = ClipArtTemplate(this, logoScaleX, logoScaleY)
                    currentClipArtTempaletView.x = translationX
                    currentClipArtTempaletView.y = translationY

                    // A non-numeric color string makes toInt throw; the outer catch then ends
                    // loading for this image and every later one. A color of 0 is not recorded in
                    // array_position.
                    if (!TextUtils.isEmpty((draft.imageStickerViewDrafts[currentImage] as ImageStickerViewDrafts).imageColor)
                        && (draft.imageStickerViewDrafts[currentImage] as ImageStickerViewDrafts).imageColor.toInt() != 0
                    ) {
                        Log.e(
                            "Editorerror",
                            "#" + (draft.imageStickerViewDrafts[currentImage] as ImageStickerViewDrafts).imageColor
                        )
                        val tempColor =
                            (draft.imageStickerViewDrafts[currentImage] as ImageStickerViewDrafts).imageColor.toInt()
                        // Records the draft index, its color and the new view so the color can be
                        // applied to this sticker later.
                        array_position.add(
                            ColorsStickers(
                                currentImage,
                                (draft.imageStickerViewDrafts[currentImage] as ImageStickerViewDrafts).imageColor.toInt(),
                                currentClipArtTempaletView
                            )
                        )
                    }
                    currentClipArtTempaletView.scaleX =
                        (draft.imageStickerViewDrafts[currentImage] as ImageStickerViewDrafts).scaleX
                    currentClipArtTempaletView.scaleY =
                        (draft.imageStickerViewDrafts[currentImage] as ImageStickerViewDrafts).scaleY

                    // Opacity is truncated to Int before it is applied.
                    currentClipArtTempaletView.setOpacity(imageOpacity.toInt())
                    currentClipArtTempaletView.previousPercent =
                        (draft.imageStickerViewDrafts[currentImage] as ImageStickerViewDrafts).percentWidthHeight
                    val layoutParams = RelativeLayout.LayoutParams(logoScaleX, logoScaleY)

                    Log.e("Editor", "draftsviewarraysize" + draftViewsArray.size)
                    val myUri = Uri.parse(imagePath)

                    currentClipArtTempaletView.imagePath = imagePath

                    currentClipArtTempaletView.image.setImageURI(myUri)
                    Log.e("Editorpathh", myUri.toString())

                    // Taps on a loaded logo are ignored while in edit mode.
                    currentClipArtTempaletView.setOnClickListener { v ->
                        if (!isInEditMode) {
                            currentClipArtTempaletView = v as ClipArtTemplate
                            clipArtClick()
                        }
                    }
                    if (flip) {
                        currentClipArtTempaletView.flip_logo()
                    }
                    currentClipArtTempaletView.setWidthHeightofLogo(
                        logoWidth.toInt(),
                        logoHeight.toInt()
                    )
                    currentClipArtTempaletView.rotation = rotationAngle.toFloat()
                    // draftViewsArray and draftViewsIndexes are parallel lists: each view is added
                    // together with its zIndex so that the same position in both refers to the
                    // same layer.
                    draftViewsArray.add(currentClipArtTempaletView)
                    draftViewsIndexes.add(
                        (draft.imageStickerViewDrafts[currentImage] as ImageStickerViewDrafts).zIndex

                    )
                    // Visibility is applied 10 ms later, not at once. The runnable reads isVisible
                    // from the draft when it runs. The no-argument Handler posts to the looper of
                    // the calling thread.
                    Handler().postDelayed({
                        currentClipArtTempaletView.visibility =
                            if ((draft.imageStickerViewDrafts[currentImage] as ImageStickerViewDrafts).isVisible) View.VISIBLE else View.GONE

                    }, 10)
                    // Both counters grow only for images that actually loaded, so skipped or
                    // failed images are not counted.
                    currentImageInDraft++
                    stick_minus++

                    mapImagesFromDraft(
                        draft,
                        draftViewsArray,
                        draftViewsIndexes,
                        totalImages,
                        currentImage + 1
                    )

                } else {
                    Log.e("EditorLoadDraft", "file is not found")
                }

            } catch (exception: java.lang.Exception) {
                exception.printStackTrace()
            } catch (exception: Error) {
                exception.printStackTrace()
            }
        }
    }

    private fun clipArtClick() {

        if (currentView is EditText) {
            (currentView as EditText).isCursorVisible = false
        }

        if (currentView is ClipArtTemplate) {
            (currentView as ClipArtTemplate).disableAll()
        }
        hideKeyboard()
        currentView=currentClipArtTempaletView
        if (currentClipArtView!!.imagePath != null) {
            overlayPath = currentClipArtView!!.imagePath
        }
    }

    /**
     * Rebuilds every text sticker of the draft as an EditText and adds it to draftViewsArray with
     * its zIndex. It also adds its font and shadow settings to textPropertiesModelArray and
     * arrayItems.
     */
    private fun loadEditText(
        draft: BaseModel,
        draftViewsArray: ArrayList<View>,
        draftViewsIndexes: ArrayList<Int>
    ) {

        // One try block covers the whole loop, so an exception in any entry stops the remaining
        // texts from loading. Texts added before it stay in draftViewsArray, draftViewsIndexes and
        // the property arrays.
        try {
            //set EditText Here From Draft
            var layoutParams: RelativeLayout.LayoutParams
            for (i in 0 until draft.editTextStickerView.size) {
                val sBold =
                    (draft.editTextStickerView[i] as EditTextStickerView).isBold
                val sItalic =
                    (draft.editTextStickerView[i] as EditTextStickerView).isItalic
                val sUnderline =
                    (draft.editTextStickerView[i] as EditTextStickerView).isUnderLine
                val tsize =
                    (draft.editTextStickerView[i] as EditTextStickerView).textFontSize
                val x_axes =
                    (draft.editTextStickerView[i] as EditTextStickerView).x
                val y_axes =
                    (draft.editTextStickerView[i] as EditTextStickerView).y
                val text =
                    (draft.editTextStickerView[i] as EditTextStickerView).text
                val textcolor =
                    (draft.editTextStickerView[i] as EditTextStickerView).textColor
                var textShadowColor =
                    (draft.editTextStickerView[i] as EditTextStickerView).textShadowColor
                try {
                    // The draft stores the shadow color as a decimal integer string; masking with
                    // 0xFFFFFF drops the alpha byte and formats "#RRGGBB", so "-16777216"
                    // (0xFF000000) becomes "#000000". A non-numeric value is kept unchanged and
                    // must then be accepted by Color.parseColor below.
                    textShadowColor = String.format("#%06X", 0xFFFFFF and textShadowColor.toInt())
                } catch (ex: java.lang.Exception) {
                    ex.printStackTrace()
                }

                val brightness = (draft.editTextStickerView[i] as EditTextStickerView).shadowRadius
                val offsetX =
                    (draft.editTextStickerView[i] as EditTextStickerView).shadowOffsetX
                val offsetY =
                    (draft.editTextStickerView[i] as EditTextStickerView).shadowOffsetY
                val shadowOpacity =
                    (draft.editTextStickerView[i] as EditTextStickerView).shadowAlpha
                val isShadow =
                    (draft.editTextStickerView[i] as EditTextStickerView).isShadow
                layoutParams = RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT
                )

                val letterSpaceCheck =
                    (draft.editTextStickerView[i] as EditTextStickerView).spacingValue
                val opac =
                    (draft.editTextStickerView[i] as EditTextStickerView).opacity
                val draftTextId =
                    (draft.editTextStickerView[i] as EditTextStickerView).textId
                val draftEditText = EditText(this)
                val fontPath =
                    (draft.editTextStickerView[i] as EditTextStickerView).fontPath
                val fontName =
                    (draft.editTextStickerView[i] as EditTextStickerView).fontName
                val draftZIndex =
                    (draft.editTextStickerView[i] as EditTextStickerView).zIndex
                val drafttalign =
                    (draft.editTextStickerView[i] as EditTextStickerView).textAlign
                val countryDraft =
                    (draft.editTextStickerView[i] as EditTextStickerView).mainGlobalCountry
                val mainGlobalFont = (draft.editTextStickerView[i] as EditTextStickerView).mainGlobalFont
                var newName = fontName
                // Appends the extension when it is missing, e.g. "Archive" becomes "Archive.ttf".
                // The same name is used for both font folders and is stored in
                // TextPropertiesModel.
                if (!newName.contains(".ttf")) {
                    newName = "$newName.ttf"
                }
                Log.e("EditormyTag", newName)
                val absolutePath: String
                // From Android Q the app-specific external directory is used. If
                // getExternalFilesDir returns null, the !! throws and the outer catch ends loading
                // of all remaining texts.
                absolutePath = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    getExternalFilesDir("logomaker")!!.absolutePath
                } else {
                    Environment.getExternalStorageDirectory().absolutePath
                }
                val file = File("$absolutePath/.logomaker/fonts/$newName")
                val fileForLoad = File("$absolutePath/.logomaker/fontss3/$newName")
                var getTypeFACE: Typeface? = null
                // Font lookup order is the fontss3 folder, then the fonts folder, then the bundled
                // Archive.ttf asset. If creating from a found file fails, fontPath is tried, and a
                // failure there is caught by the outer catch. If the asset cannot be loaded, the
                // typeface is null.
                getTypeFACE = if (fileForLoad.exists()) {
                    Log.e("EditorLoadDraft", newName)
                    try {
                        Typeface.createFromFile(fileForLoad)
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                        Typeface.createFromFile(fontPath)
                    }
                } else if (file.exists()) {
                    Log.e("EditorLoadDraft", newName)
                    try {
                        Typeface.createFromFile(file)
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                        Typeface.createFromFile(fontPath)
                    }
                } else {
                    try {
                        Typeface.createFromAsset(assets, "fonts/Archive.ttf")
                    } catch (myError: RuntimeException) {
                        myError.printStackTrace()
                        null
                    }
                }
                // textId must parse as an Int; otherwise NumberFormatException ends the loop.
                draftEditText.id = draftTextId.toInt()
                draftEditText.alpha = opac
                // The stored size is applied as raw pixels, not sp, so it does not scale with the
                // font-size setting.
                draftEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, tsize)
                draftEditText.letterSpacing = letterSpaceCheck
                draftEditText.rotationY =
                    (draft.editTextStickerView[i] as EditTextStickerView).rotationAngleY.toFloat()
                draftEditText.rotationX =
                    (draft.editTextStickerView[i] as EditTextStickerView).rotationAngleX.toFloat()
                draftEditText.rotation =
                    (draft.editTextStickerView[i] as EditTextStickerView).rotationAngle.toFloat()
                // isLayerHidden is assigned directly to visibility, so it has to hold a View
                // visibility constant. The delayed runnable below later sets visibility again from
                // isVisible.
                draftEditText.visibility =
                    (draft.editTextStickerView[i] as EditTextStickerView).isLayerHidden
                draftEditText.background = null
                // Shadow opacity, font and country are kept as view tags so they stay attached to
                // this EditText.
                draftEditText.setTag(R.id.shadowOpacity, shadowOpacity)
                draftEditText.setTag(R.id.fontName, mainGlobalFont)
                draftEditText.setTag(R.id.country, countryDraft)
                draftEditText.isCursorVisible = false
                draftEditText.typeface = getTypeFACE
                draftEditText.setTextColor(Color.parseColor(textcolor))
                draftEditText.inputType =
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_FILTER or InputType.TYPE_TEXT_FLAG_MULTI_LINE or
                            InputType.TYPE_TEXT_FLAG_IME_MULTI_LINE or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
                draftEditText.setText(text)
                // Loaded positions are offset by +20 px in x and -5 px in y, e.g. a stored (100,
                // 50) is placed at (120, 45).
                draftEditText.x = x_axes + 20
                draftEditText.y = y_axes - 5
                Log.e("EditormyTag", offsetX.toString())
                draftEditText.setShadowLayer(
                    brightness,
                    offsetX,
                    offsetY,
                    Color.parseColor(textShadowColor).alpha(shadowOpacity)
                )
                shadowPropertiesClass = ShadowPropertiesClass(
                    draftEditText.id,
                    brightness > 0,
                    offsetX,
                    offsetY,
                    brightness.toInt(),
                    Color.parseColor(textShadowColor),
                    shadowOpacity.toFloat()
                )
                draftEditText.gravity = Gravity.CENTER

                draftEditText.layoutParams = layoutParams
                draftEditText.isFocusable = true
                val touchListener = MoveViewTouchListener(this, draftEditText, this, preferences)

                draftEditText.setOnTouchListener(touchListener)
                touchListener.callBacks = this
                Log.e("Editordjhcbs", drafttalign.toString())
                draftEditText.gravity = Gravity.CENTER
                try {
                    draftEditText.id =
                        (draft.editTextStickerView[i] as EditTextStickerView).textId.toInt()
                } catch (ex: java.lang.Exception) {
                    ex.printStackTrace()
                }

                // Each text gets one TextPropertiesModel and one ShadowPropertiesClass, keyed by
                // the view id set above.
                textPropertiesModel =
                    TextPropertiesModel(newName, draftEditText.id, 1)
                textPropertiesModelArray.add(textPropertiesModel!!)
                currentView = draftEditText
                arrayItems.add(shadowPropertiesClass!!)

                // For bold italic, the current typeface is the one assigned from getTypeFACE
                // above, so all three branches start from the same base font.
                if (sBold && sItalic) {
                    draftEditText.setTypeface(draftEditText.typeface, Typeface.BOLD_ITALIC)
                } else if (sBold) {
                    draftEditText.setTypeface(getTypeFACE, Typeface.BOLD)
                } else if (sItalic) {
                    draftEditText.setTypeface(getTypeFACE, Typeface.ITALIC)
                }

                // The underline flag is added to the existing paint flags.
                if (sUnderline) draftEditText.paintFlags =
                    draftEditText.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                Log.e("Editorindexe", draftZIndex.toString())
                draftViewsArray.add(draftEditText)
                draftViewsIndexes.add(
                    (draft.editTextStickerView[i] as EditTextStickerView).zIndex
                )
                currentEditText = draftEditText

                val temp = i
                // Posts to the main looper. The runnable uses the EditText built in this
                // iteration.
                Handler(Looper.getMainLooper()).postDelayed({
                    draftEditText.visibility =
                        if ((draft.editTextStickerView[temp] as EditTextStickerView).isVisible) View.VISIBLE else View.GONE
                }, 10)
            }
        } catch (ex: NumberFormatException) {
            ex.printStackTrace()
        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
        } catch (ex: Error) {
            ex.printStackTrace()
        }
    }

    /**
     * Resets the container, the background image and the overlay to transparent.
     * setImageResource(0) removes the current drawable from each ImageView.
     */
    internal fun clearBackGround() {
        editingContainer.background = null
        bgImg.background = null
        bgImg.colorFilter = null
        bgImg.clearColorFilter()
        bgImg.setBackgroundColor(Color.TRANSPARENT)
        bgImg.setImageResource(0)
        findViewById<RelativeLayout>(R.id.layoutToHideWhenSaving).background = null
        bgImg.background = null
        bgImg.colorFilter = null
        bgImg.clearColorFilter()
        bgImg.setBackgroundColor(Color.TRANSPARENT)
        bgImg.setImageResource(0)
        findViewById<ImageView>(R.id.ivOverlay).background = null
        findViewById<ImageView>(R.id.ivOverlay).colorFilter = null
        findViewById<ImageView>(R.id.ivOverlay).clearColorFilter()
        findViewById<ImageView>(R.id.ivOverlay).setBackgroundColor(Color.TRANSPARENT)
        findViewById<ImageView>(R.id.ivOverlay).setImageResource(0)
    }

    /**
     * Registers one undo event for the current background kind before resetting. Each callback
     * captures the values present when it is registered, so resetting first would record the
     * cleared state. The first matching branch wins, so a set background drawable takes precedence
     * over URL and color. The template reset uses clearBackGround, which clears the views without
     * an undo step.
     */
    private fun clearBackGroundWithUndo() {
        when {
            bgImg.background != null -> undoRedoBackgroundGradient()
            bgImageURL != "" -> undoRedoBackgroundFromURL()
            bgImageColorCode != 0 -> undoRedoBackgroundColor()
            else -> undoRedoBackgroundGradient()
        }

        bgImg.background = null
        bgImageColorCode = 0
        bgImageURL = ""

        backgroundProperty!!.imagePath = ""
        backgroundProperty!!.backgroundColor = 0
        backgroundProperty!!.gradientDrawable = null
        backgroundProperty!!.endColor = 0
        backgroundProperty!!.startColor = 0
        backgroundProperty!!.gradient = false
    }

    /**
     * backgroundColor is zeroed so the stored property describes only the gradient.
     */
    private fun changeBackendGradient(gradientDrawable: GradientDrawable, startColor: Int, endColor: Int) {
        undoRedoBackgroundGradient()

        backgroundProperty!!.backgroundColor = 0
        bgImg.background = gradientDrawable
        backgroundProperty!!.startColor = startColor
        backgroundProperty!!.endColor = endColor
        backgroundProperty!!.gradientDrawable = gradientDrawable
        backgroundProperty!!.gradient = true

    }

    /**
     * Replay calls changeBackgroundImage, which itself registers another event holding the path
     * current at that moment.
     */
    private fun undoRedoBackgroundFromURL() {
        val oldPath = bgImageURL

        undoManager.registerEvent(currentClass, object : UndoRedoCallBack {
            override fun performUndoRedo() {
                changeBackgroundImage(oldPath)
            }
        })
    }

    fun changeBackgroundImage(mainImagePath: String) {
        undoRedoBackgroundFromURL()

        this.mainImagePath = mainImagePath
        bgImageURL = mainImagePath

        backgroundProperty!!.imagePath = mainImagePath

        Glide.with(this@EditorScreen!!).load(mainImagePath).into(bgImg!!)
        backgroundProperty!!.backgroundColor = 0
        backgroundProperty!!.gradient = false

    }


    private fun changeBackColor(color: Int) {
        undoRedoBackgroundColor()

        bgImageColorCode = color
        bgImg.setBackgroundColor(color)
        backgroundProperty!!.imagePath = ""
        backgroundProperty!!.gradient = false
        backgroundProperty!!.backgroundColor = color
    }


    /**
     * Values are captured now so undo restores the gradient that was current when the event was
     * registered. Replay restores it only when a gradient drawable was stored at that point.
     */
    private fun undoRedoBackgroundGradient() {
        val oldGradientDrawable = backgroundProperty!!.gradientDrawable
        val oldStartColor = backgroundProperty!!.startColor
        val oldEndColor = backgroundProperty!!.endColor

        undoManager.registerEvent(currentClass, object : UndoRedoCallBack {
            override fun performUndoRedo() {
                oldGradientDrawable?.let { changeBackendGradient(it, oldStartColor, oldEndColor) }
            }
        })

    }

    /**
     * Clearing and then applying registers two undo events per change, one from
     * clearBackGroundWithUndo and one from changeBackendGradient.
     */
    fun setChangeBackendGradient(gradientDrawable: GradientDrawable, startColor: Int, endColor: Int) {
        clearBackGroundWithUndo()
        changeBackendGradient(gradientDrawable, startColor, endColor)
    }

    fun setChangeBackendColor(color: Int) {
        clearBackGroundWithUndo()
        changeBackColor(color)
    }


    /**
     * The view must be laid out first, because a zero width or height makes createBitmap throw
     * IllegalArgumentException.
     */
    private fun getBitmapFromCommonView(view: View): Bitmap {
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        view.draw(canvas)
        return bitmap
    }

    /**
     * Allocates 4000 × 4000 ARGB_8888, which is 4000 × 4000 × 4 = 64,000,000 bytes. The view draws
     * at its own size into the top-left corner. For an 800 px wide view the computed scale would
     * be 4000 / 800 = 5.0.
     */
    private fun getBitmapFromView(v: View): Bitmap {
        val bitmap = Bitmap.createBitmap(4000, 4000, Bitmap.Config.ARGB_8888)

        val canvas = Canvas(bitmap)

        val left = v.left
        val top = v.top
        val right = v.right
        val bottom = v.bottom

        v.layout(left, top, right, bottom)
        v.draw(canvas)

        val scaledBitmap = Bitmap.createBitmap(4000, 4000, Bitmap.Config.ALPHA_8)

        val newW = 4000f
        val oldW = v.width

        val newH = 4000f
        val oldH = v.height

        val scaleW = newW / oldW
        val scaleH = newH / oldH

        val matrix = Matrix()
        matrix.setScale(scaleW, scaleH, 0f, 0f)

        val hr = Canvas(scaledBitmap)
        hr.matrix = matrix

        return bitmap
    }

    fun setChangeBackgroundImage(mainImagePath: String) {
        // Passing null only runs backBehaviourLayouts and shows no new panel.
        updateControls(null)
        clearBackGroundWithUndo()
        changeBackgroundImage(mainImagePath)
    }

    /**
     * Priority is image path, then gradient, then plain color. If the image file is missing, the
     * draft's background color is used instead.
     */
    private fun loadBackground(draft: BaseModel) {
        Log.e("Editorcallingtext", "1")
        when {
            draft.imagePath != "" -> {
                clearBackGroundWithUndo()
                if (draft.imagePath != "") {
                    val imgFile = File(draft.imagePath)
                    Log.e("EditorcallingTag", "0")
                    if (imgFile.exists()) {
                        bgImagePath = draft.imagePath
                        backgroundProperty!!.imagePath = bgImagePath!!
                        Log.e("EditorcallingTag", bgImagePath.toString())
                        jsonbgPath = bgImagePath
                        mainImagePath = jsonbgPath
                        mainLayoutEditing.setBackgroundColor(Color.TRANSPARENT)
                        bgImg.scaleType = ImageView.ScaleType.FIT_XY
                        findViewById<RelativeLayout>(R.id.custom_layout).background = null
                        try {
                            if (draft.imagePath != null) {
                                // Memory and disk caching are skipped so the file is read as it is
                                // now, not from a cached copy of an earlier file at the same path.
                                Glide.with(this)
                                        .load(draft.imagePath)
                                        .skipMemoryCache(true)
                                        .diskCacheStrategy(DiskCacheStrategy.NONE) // disk cache
                                        .into(bgImg)
                            }

                            bgImagePath?.let {
                                val bitmap = BitmapFactory.decodeFile(it)
                            }
                        } catch (error: Error) {
                            error.printStackTrace()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    } else {
                        bgImg.setBackgroundColor(draft.ImageBackgroundColor)

                        bgImg.isDrawingCacheEnabled = true
                        bgImg.drawToBitmap(Bitmap.Config.ARGB_8888)
                    }
                } else {
                    try {
                        bgImg.setBackgroundColor(draft.ImageBackgroundColor)
                        bgImg.isDrawingCacheEnabled = true
                        bgImg.drawToBitmap(Bitmap.Config.ARGB_8888)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

            }
            draft.gradient -> {
                val startColor = draft.startColor
                val endColor = draft.endColor
                val finalColor = intArrayOf(startColor, endColor)
                val gradientDrawable = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, finalColor)
                gradientDrawable.cornerRadius = 0f
                changeBackendGradient(gradientDrawable, startColor, endColor)
            }
            else -> {
                bgImg.setBackgroundColor(draft.ImageBackgroundColor)
            }
        }

        // These run after every branch, so the stored property mirrors the draft even after
        // clearBackGroundWithUndo zeroed it in the image branch.
        backgroundProperty!!.bgFilterlay_pos = draft.bgFilterlay_pos
        backgroundProperty!!.bgOverlayImagePath = draft.bgOverlayImagePath
        backgroundProperty!!.overlayopacity = draft.overlayopacity
        backgroundProperty!!.is_filter = draft.is_filter
        backgroundProperty!!.is_overlay = draft.is_overlay

        backgroundProperty!!.backgroundColor = draft.ImageBackgroundColor
        backgroundProperty!!.gradient = draft.gradient
        backgroundProperty!!.startColor = draft.startColor
        backgroundProperty!!.endColor = draft.endColor

        if (draft.is_filter) {
            Log.e("Editorfilter_pos", draft.bgFilterlay_pos.toString())

            // Waits for layout so bgImg has its measured size, and the listener removes itself so
            // it runs only once. draft.bgFilterlay_pos must be a valid index into filters, and
            // filters must already be initialised.
            bgImg.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    bgImg.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    val filter = filters[draft.bgFilterlay_pos]

                    bgImg.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            })
        }
        if (draft.is_overlay) {
            currentOverlayPath = draft.bgOverlayImagePath
            try {
                Glide.with(this)
                        .load(currentOverlayPath)
                        .into(findViewById<ImageView>(R.id.ivOverlay))
                // imageAlpha takes 0 to 255, so overlayopacity is expected in that range.
                findViewById<ImageView>(R.id.ivOverlay).imageAlpha = draft.overlayopacity
                Log.e("Editorerror", draft.overlayopacity.toString())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    /**
     * The previous filter is copied to a local before registering undo. this.oldFilter is
     * overwritten at the end, and the callback must restore the filter that was active before this
     * call. Replaying calls this method again, which registers another event.
     */
    fun setFiltertoImageView(filter: Filter, draft: BaseModel) {
        try {
            val oldFilter = oldFilter
            undoManager.registerEvent(currentClass, object : UndoRedoCallBack {
                override fun performUndoRedo() {
                    setFiltertoImageView(oldFilter, draft)
                }
            })

            if (draft.is_overlay) {
                findViewById<ImageView>(R.id.ivOverlay).isDrawingCacheEnabled = true
                // The drawing cache is copied with createBitmap because turning the cache off on
                // the next line may release the bitmap it returned.
                val ActualBitmap = Bitmap.createBitmap(findViewById<ImageView>(R.id.ivOverlay).drawingCache)
                findViewById<ImageView>(R.id.ivOverlay).isDrawingCacheEnabled = false
                val resultbitmap = filter.processFilter(ActualBitmap)
                findViewById<ImageView>(R.id.ivFilter).setImageBitmap(resultbitmap)
                findViewById<ImageView>(R.id.ivFilter).alpha = 1f
                // A filter with a null name stands for no filter, so the result layer is cleared
                // and hidden instead of shown.
                if (filter.name == null) {
                    findViewById<ImageView>(R.id.ivFilter).setImageBitmap(null)
                    findViewById<ImageView>(R.id.ivFilter).alpha = 0f
                }

                bgImg.isDrawingCacheEnabled = false
            } else {
                bgImg.isDrawingCacheEnabled = true
                val ActualBitmap = Bitmap.createBitmap(bgImg.drawingCache)
                bgImg.isDrawingCacheEnabled = false
                val resultbitmap = filter.processFilter(ActualBitmap)
                findViewById<ImageView>(R.id.ivFilter).setImageBitmap(resultbitmap)
            }

            this.oldFilter = filter
        } catch (error: Error) {
            error.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A null category keeps the last selection. An unrecognised one is still recorded but shows no
     * panel.
     */
    override fun textModels(category: String?) {
        if (category != null) {
            lastSelectedTextCategory = category
        }

        if (category == "font") {
            val layout = findViewById<RelativeLayout>(R.id.item_font_recycler)
            updateTextControls(layout)
        } else if (category == "size") {
            val layout = findViewById<RelativeLayout>(R.id.size_area)
            updateTextControls(layout)
        } else if (category == "color") {
            val layout = findViewById<RelativeLayout>(R.id.item_color_text)
            updateTextControls(layout)
        } else if (category == "align") {
            val layout = findViewById<RelativeLayout>(R.id.align_buttons)
            updateTextControls(layout)
        } else if (category == "text_style") {
            val layout = findViewById<RelativeLayout>(R.id.text_style)
            updateTextControls(layout)
        } else if (category == "shadow") {
            val layout = findViewById<RelativeLayout>(R.id.shadow_area)
            updateTextControls(layout)
        } else if (category == "opacity") {
            val layout = findViewById<RelativeLayout>(R.id.opacity_area)
            updateTextControls(layout)
        } else if (category == "rotation") {
            val layout = findViewById<RelativeLayout>(R.id.rotation_area)
            updateTextControls(layout)
        } else if (category == "spacing") {
            val layout = findViewById<RelativeLayout>(R.id.spacing_area)
            updateTextControls(layout)
        } else if (category == "nudge") {
            val layout = findViewById<RelativeLayout>(R.id.nudge_area)
            updateTextControls(layout)
        }
    }

    // Shows the panel of the chosen text tool and hides all the others.
    private fun updateTextControls(view: View) {
        // currentEditText changes only when currentView is an EditText. Otherwise the last edited
        // text stays the target for the shadow code below.
        if (currentView is EditText) {
            currentEditText = currentView as EditText
        }
        // Panels are matched by reference identity against the views looked up by id, so only the
        // exact panel view selects a branch. Any other view leaves every visibility unchanged.
        if (view === findViewById<RelativeLayout>(R.id.item_font_recycler)) {
            // fonts_list is shown only together with item_font_recycler. Every other branch hides
            // it as well.
            findViewById<RelativeLayout>(R.id.item_font_recycler).setVisibility(View.VISIBLE)
            findViewById<RecyclerView>(R.id.fonts_list).setVisibility(View.VISIBLE)
            findViewById<RelativeLayout>(R.id.item_color_text).setVisibility(View.GONE)
            findViewById<RelativeLayout>(R.id.align_buttons).setVisibility(View.GONE)
            findViewById<RelativeLayout>(R.id.text_style).setVisibility(View.GONE)
            findViewById<RelativeLayout>(R.id.shadow_area).setVisibility(View.GONE)
            findViewById<RelativeLayout>(R.id.opacity_area).setVisibility(View.GONE)
            findViewById<RelativeLayout>(R.id.spacing_area).setVisibility(View.GONE)
            findViewById<RelativeLayout>(R.id.nudge_area).setVisibility(View.GONE)
            findViewById<RelativeLayout>(R.id.size_area).setVisibility(View.GONE)
            findViewById<RelativeLayout>(R.id.rotation_area).setVisibility(View.GONE)
        } else if (view === findViewById<RelativeLayout>(R.id.size_area)) {
            // Each branch makes exactly one panel visible and hides the rest. A new panel needs a
            // GONE line in every branch, or it stays visible when another tool is chosen.
            findViewById<RelativeLayout>(R.id.item_font_recycler).setVisibility(View.GONE)
            findViewById<RecyclerView>(R.id.fonts_list).setVisibility(View.GONE)
            findViewById<RelativeLayout>(R.id.size_area).setVisibility(View.VISIBLE)
            findViewById<RelativeLayout>(R.id.item_color_text).setVisibility(View.GONE)
            findViewById<RelativeLayout>(R.id.align_buttons).setVisibility(View.GONE)
            findViewById<RelativeLayout>(R.id.text_style).setVisibility(View.GONE)
            findViewById<RelativeLayout>(R.id.shadow_area).setVisibility(View.GONE)
            findViewById<RelativeLayout>(R.id.opacity_area).setVisibility(View.GONE)
            findViewById<RelativeLayout>(R.id.spacing_area).setVisibility(View.GONE)
            findViewById<RelativeLayout>(R.id.nudge_area).setVisibility(View.GONE)
            findViewById<RelativeLayout>(R.id.rotation_area).setVisibility(View.GONE)
        } else if (view === findViewById<RelativeLayout>(R.id.item_color_text)) {
            findViewById<RelativeLayout>(R.id.item_font_recycler).setVisibility(View.GONE)
            findViewById<RelativeLayout>(R.id.item_color_text).setVisibility(View.VISIBLE)
            findViewById<RecyclerView>(R.id.fonts_list).setVisibility(View.GONE)
            findViewById<RelativeLayout>(R.id.opacity_area).setVisibility(View.GONE)
            findViewById<RelativeLayout>(R.id.align_buttons).setVisibility(View.GONE)
            findViewById<RelativeLayout>(R.id.text_style).setVisibility(View.GONE)
            findViewById<RelativeLayout>(R.id.shadow_area).setVisibility(View.GONE)
            findViewById<RelativeLayout>(R.id.spacing_area).setVisibility(View.GONE)
            findViewById<RelativeLayout>(R.id.nudge_area).setVisibility(View.GONE)
            findViewById<RelativeLayout>(R.id.size_area).setVisibility(View.GONE)
            findViewById<RelativeLayout>(R.id.rotation_area).setVisibility(View.GONE)
        } else if (view === findViewById<RelativeLayout>(R.id.align_buttons)) {
            findViewById<RelativeLayout>(R.id.item_font_recycler).setVisibility(View.GONE)
            findViewById<RelativeLayout>(R.id.item_color_text).setVisibility(View.GONE)
            findViewById<RecyclerView>(R.id.fonts_list).setVisibility(View.GONE)
            findViewById<RelativeLayout>(R.id.align_buttons).setVisibility(View.VISIBLE)
            findViewById<RelativeLayout>(R.id.opacity_area).setVisibility(View.GONE)
            findViewById<RelativeLayout>(R.id.text_style).setVisibility(View.GONE)
            findViewById<RelativeLayout>(R.id.shadow_area).setVisibility(View.GONE)
            findViewById<RelativeLayout>(R.id.spacing_area).setVisibility(View.GONE)
            findViewById<RelativeLayout>(R.id.nudge_area).setVisibility(View.GONE)
            findViewById<RelativeLayout>(R.id.size_area).setVisibility(View.GONE)
            findViewById<RelativeLayout>(R.id.rotation_area).setVisibility(View.GONE)
        } else if (view === findViewById<RelativeLayout>(R.id.text_style)) {
            findViewById<RelativeLayout>(R.id.item_font_recycler).setVisibility(View.GONE)
            findViewById<RelativeLayout>(R.id.item_color_text).setVisibility(View.GONE)
            findViewById<RecyclerView>(R.id.fonts_list).setVisibility(View.GONE)
            findViewById<RelativeLayout>(R.id.align_buttons).setVisibility(View.GONE)
            findViewById<RelativeLayout>(R.id.text_style).setVisibility(View.VISIBLE)
            findViewById<RelativeLayout>(R.id.opacity_area).setVisibility(View.GONE)
            findViewById<RelativeLayout>(R.id.shadow_area).setVisibility(View.GONE)
            findViewById<RelativeLayout>(R.id.spacing_area).setVisibility(View.GONE)
            findViewById<RelativeLayout>(R.id.nudge_area).setVisibility(View.GONE)
            findViewById<RelativeLayout>(R.id.size_area).setVisibility(View.GONE)
            findViewById<RelativeLayout>(R.id.rotation_area).setVisibility(View.GONE)
        } else if (view === findViewById<RelativeLayout>(R.id.shadow_area)) {
            findViewById<RelativeLayout>(R.id.item_font_recycler).setVisibility(View.GONE)
            findViewById<RelativeLayout>(R.id.item_color_text).setVisibility(View.GONE)
            findViewById<RecyclerView>(R.id.fonts_list).setVisibility(View.GONE)
            findViewById<RelativeLayout>(R.id.align_buttons).setVisibility(View.GONE)
            findViewById<RelativeLayout>(R.id.text_style).setVisibility(View.GONE)
            findViewById<RelativeLayout>(R.id.opacity_area).setVisibility(View.GONE)
            findViewById<RelativeLayout>(R.id.spacing_area).setVisibility(View.GONE)
            findViewById<RelativeLayout>(R.id.nudge_area).setVisibility(View.GONE)
            findViewById<RelativeLayout>(R.id.shadow_area).setVisibility(View.VISIBLE)
            findViewById<RelativeLayout>(R.id.size_area).setVisibility(View.GONE)
            findViewById<RelativeLayout>(R.id.rotation_area).setVisibility(View.GONE)
        } else if (view === findViewById<RelativeLayout>(R.id.opacity_area)) {
            findViewById<RelativeLayout>(R.id.item_font_recycler).setVisibility(View.GONE)
            findViewById<RelativeLayout>(R.id.item_color_text).setVisibility(View.GONE)
            findViewById<RecyclerView>(R.id.fonts_list).setVisibility(View.GONE)
            findViewById<RelativeLayout>(R.id.align_buttons).setVisibility(View.GONE)
            findViewById<RelativeLayout>(R.id.text_style).setVisibility(View.GONE)
            findViewById<RelativeLayout>(R.id.shadow_area).setVisibility(View.GONE)
            findViewById<RelativeLayout>(R.id.spacing_area).setVisibility(View.GONE)
            findViewById<RelativeLayout>(R.id.nudge_area).setVisibility(View.GONE)
            findViewById<RelativeLayout>(R.id.opacity_area).setVisibility(View.VISIBLE)
            findViewById<RelativeLayout>(R.id.size_area).setVisibility(View.GONE)
            findViewById<RelativeLayout>(R.id.rotation_area).setVisibility(View.GONE)
        }
        else if (view === findViewById<RelativeLayout>(R.id.rotation_area)) {
            findViewById<RelativeLayout>(R.id.item_font_recycler).setVisibility(View.GONE)
            findViewById<RelativeLayout>(R.id.item_color_text).setVisibility(View.GONE)
            findViewById<RecyclerView>(R.id.fonts_list).setVisibility(View.GONE)
            findViewById<RelativeLayout>(R.id.align_buttons).setVisibility(View.GONE)
            findViewById<RelativeLayout>(R.id.text_style).setVisibility(View.GONE)
            findViewById<RelativeLayout>(R.id.shadow_area).setVisibility(View.GONE)
            findViewById<RelativeLayout>(R.id.opacity_area).setVisibility(View.GONE)
            findViewById<RelativeLayout>(R.id.spacing_area).setVisibility(View.GONE)
            findViewById<RelativeLayout>(R.id.nudge_area).setVisibility(View.GONE)
            findViewById<RelativeLayout>(R.id.size_area).setVisibility(View.GONE)
            findViewById<RelativeLayout>(R.id.rotation_area).setVisibility(View.VISIBLE)
        }
        else if (view === findViewById<RelativeLayout>(R.id.spacing_area)) {
            findViewById<RelativeLayout>(R.id.item_font_recycler).setVisibility(View.GONE)
            findViewById<RelativeLayout>(R.id.item_color_text).setVisibility(View.GONE)
            findViewById<RecyclerView>(R.id.fonts_list).setVisibility(View.GONE)
            findViewById<RelativeLayout>(R.id.align_buttons).setVisibility(View.GONE)
            findViewById<RelativeLayout>(R.id.text_style).setVisibility(View.GONE)
            findViewById<RelativeLayout>(R.id.shadow_area).setVisibility(View.GONE)
            findViewById<RelativeLayout>(R.id.opacity_area).setVisibility(View.GONE)
            findViewById<RelativeLayout>(R.id.nudge_area).setVisibility(View.GONE)
            findViewById<RelativeLayout>(R.id.spacing_area).setVisibility(View.VISIBLE)
            findViewById<RelativeLayout>(R.id.size_area).setVisibility(View.GONE)
            findViewById<RelativeLayout>(R.id.rotation_area).setVisibility(View.GONE)
        }
        else if (view === findViewById<RelativeLayout>(R.id.nudge_area)) {
            findViewById<RelativeLayout>(R.id.item_font_recycler).setVisibility(View.GONE)
            findViewById<RelativeLayout>(R.id.item_color_text).setVisibility(View.GONE)
            findViewById<RecyclerView>(R.id.fonts_list).setVisibility(View.GONE)
            findViewById<RelativeLayout>(R.id.align_buttons).setVisibility(View.GONE)
            findViewById<RelativeLayout>(R.id.text_style).setVisibility(View.GONE)
            findViewById<RelativeLayout>(R.id.shadow_area).setVisibility(View.GONE)
            findViewById<RelativeLayout>(R.id.opacity_area).setVisibility(View.GONE)
            findViewById<RelativeLayout>(R.id.spacing_area).setVisibility(View.GONE)
            findViewById<RelativeLayout>(R.id.nudge_area).setVisibility(View.VISIBLE)
            findViewById<RelativeLayout>(R.id.size_area).setVisibility(View.GONE)
            findViewById<RelativeLayout>(R.id.rotation_area).setVisibility(View.GONE)
        }
    }

    /**
     * Any category, even null or an unknown one, puts the screen in edit mode and out of save
     * mode. Unknown values change nothing else.
     */
    override fun ShadowModel(category: String?) {
        isInEditMode = true
        isInSaveMode = false

        when (category) {
            "off" -> {
                // "off" hides all four shadow sub-panels and does not call
                // itemTextSticker.setShadow.
                findViewById<View>(R.id.angles_area).visibility = View.GONE
                findViewById<View>(R.id.blur).visibility = View.GONE
                findViewById<View>(R.id.shadow_color).visibility = View.GONE
                findViewById<View>(R.id.shadow_opacity).visibility = View.GONE

                // Every entry whose editText_id matches the current EditText is reset, so
                // duplicate entries all end up with the same cleared values. currentEditText is
                // dereferenced only inside the loop, so an empty list never touches it. arrayItems
                // must already be initialised.
                for (i in arrayItems.indices) {
                    if (arrayItems[i].editText_id == currentEditText!!.id) {
                        arrayItems[i].shadowAplied = false
                        arrayItems[i].shadowColor = resources.getColor(android.R.color.transparent)
                        arrayItems[i].shadowBlur = 0
                        arrayItems[i].shadowX = 0.0f
                        arrayItems[i].shadowY = 0.0f
                        // The alpha goes back to fully opaque so that the next "angle" starts from
                        // the same defaults.
                        arrayItems[i].shadowAlpha = 255f

                        // A blur radius of 0 makes Android remove the text's shadow layer, so this
                        // call turns the shadow off rather than drawing a transparent one.
                        currentEditText!!.setShadowLayer(
                            arrayItems[i].shadowBlur.toFloat(),
                            arrayItems[i].shadowX,
                            arrayItems[i].shadowY,
                            arrayItems[i].shadowColor.alpha(arrayItems[i].shadowAlpha.roundToInt())
                        )
                    }
                }
            }
            "angle" -> {
                for (i in arrayItems.indices) {
                    if (arrayItems[i].editText_id == currentEditText!!.id) {
                        // An existing shadow is reapplied unchanged, so a user's earlier blur,
                        // offset, colour and alpha survive reopening this tab.
                        if (arrayItems[i].shadowAplied) {
                            currentEditText!!.setShadowLayer(
                                arrayItems[i].shadowBlur.toFloat(),
                                arrayItems[i].shadowX,
                                arrayItems[i].shadowY,
                                arrayItems[i].shadowColor.alpha(arrayItems[i].shadowAlpha.roundToInt())
                            )
                        } else {
                            // First activation uses a black shadow with blur 1, an offset of 0.02
                            // on each axis and alpha 255.
                            arrayItems[i].shadowAplied = true
                            arrayItems[i].shadowColor = resources.getColor(R.color.md_black_1000)
                            arrayItems[i].shadowBlur = 1
                            arrayItems[i].shadowX = 0.02f
                            arrayItems[i].shadowY = 0.02f
                            arrayItems[i].shadowAlpha = 255f

                            currentEditText!!.setShadowLayer(
                                arrayItems[i].shadowBlur.toFloat(),
                                arrayItems[i].shadowX,
                                arrayItems[i].shadowY,
                                arrayItems[i].shadowColor.alpha(arrayItems[i].shadowAlpha.roundToInt())
                            )
                        }
                    }
                }

                findViewById<View>(R.id.angles_area).visibility = View.VISIBLE
                findViewById<View>(R.id.blur).visibility = View.GONE
                findViewById<View>(R.id.shadow_color).visibility = View.GONE
                findViewById<View>(R.id.shadow_opacity).visibility = View.GONE
                // itemTextSticker must be non-null whenever a shadow sub-tool other than "off" is
                // chosen.
                itemTextSticker!!.setShadow(true)
            }
            "blur" -> {
                // "blur", "opacity" and "color" only switch the visible sub-panel and flag the
                // sticker. They do not change arrayItems or call setShadowLayer; only "angle" does
                // that.
                findViewById<View>(R.id.angles_area).visibility = View.GONE
                findViewById<View>(R.id.blur).visibility = View.VISIBLE
                findViewById<View>(R.id.shadow_color).visibility = View.GONE
                findViewById<View>(R.id.shadow_opacity).visibility = View.GONE
                itemTextSticker!!.setShadow(true)
            }
            "opacity" -> {
                findViewById<View>(R.id.angles_area).visibility = View.GONE
                findViewById<View>(R.id.blur).visibility = View.GONE
                findViewById<View>(R.id.shadow_color).visibility = View.GONE
                findViewById<View>(R.id.shadow_opacity).visibility = View.VISIBLE
                itemTextSticker!!.setShadow(true)
            }
            "color" -> {
                findViewById<View>(R.id.angles_area).visibility = View.GONE
                findViewById<View>(R.id.blur).visibility = View.GONE
                findViewById<View>(R.id.shadow_color).visibility = View.VISIBLE
                findViewById<View>(R.id.shadow_opacity).visibility = View.GONE
                itemTextSticker!!.setShadow(true)
            }
        }
    }

    override fun AdjustmentView(category: String?) {
        // Categories are matched case-sensitively. A null or unrecognised category changes
        // nothing.
        if (category.equals("text", ignoreCase = false)) {
            if (all_fonts_check) {
                findViewById<RelativeLayout>(R.id.button_download_more).visibility = View.GONE
            } else {
                findViewById<RelativeLayout>(R.id.button_download_more).visibility = View.GONE
            }
            findViewById<RelativeLayout>(R.id.addNewText).setOnClickListener {
            }
            // The input is cleared each time the text panel opens, so a cancelled entry never
            // carries over.
            findViewById<TextInputEditText>(R.id.addText).setText(null)
            findViewById<TextInputEditText>(R.id.addText).requestFocus()
            findViewById<TextInputEditText>(R.id.addText).isCursorVisible = true
            findViewById<TextInputEditText>(R.id.addText).setSelection(0)
            showKeyBoard(findViewById(R.id.addText))
            findViewById<RelativeLayout>(R.id.addNewText).setVisibility(View.VISIBLE)
            // Reassigning the listener on every open replaces the previous one, so a single tap
            // adds exactly one text.
            findViewById<AppCompatButton>(R.id.tick).setOnClickListener(View.OnClickListener {
                val inputText = findViewById<TextInputEditText>(R.id.addText).text!!
                // Only an empty string is rejected. Whitespace-only input still adds a view.
                if (inputText.isNotEmpty()) {
                    showTickCrossForEditingView()
                    hideKeyboard()
                    findViewById<RelativeLayout>(R.id.addNewText).setVisibility(View.GONE)
                    addNewText(findViewById<TextInputEditText>(R.id.addText).text.toString())
                    // addNewText has just made the new EditText the currentView, so the border
                    // marks the text that was added.
                    if (currentView is EditText) {
                        (currentView as EditText).background =
                            resources.getDrawable(R.drawable.border)
                    }
                } else {
                    findViewById<TextInputEditText>(R.id.addText).error =
                        getString(R.string.text_not_added)
                }
            })
            findViewById<Button>(R.id.cross).setOnClickListener {
                hideKeyboard()
                findViewById<TextInputEditText>(R.id.addText).error = null
                findViewById<RelativeLayout>(R.id.addNewText).visibility = View.GONE
                updateControls(findViewById(R.id.recycler_bottom_views))
            }

            // The limit applies to the typed text only. The padded copy in addNewText can hold
            // maxLetters + 2 characters.
            findViewById<TextInputEditText>(R.id.addText)?.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLetters))
            findViewById<TextInputEditText>(R.id.addText)?.onTextChanged(NoOpStringListener)
            updateControls(findViewById(R.id.text_properties_layout))
        } else if (category.equals("icons_main", ignoreCase = false)) {
            Utility.LogEvent(this, "icons_main", "stickers")
            updateControls(findViewById(R.id.icon_main_container))

        } else if (category.equals("backgrounds_main", ignoreCase = false)) {
            Utility.LogEvent(this, "background_clicked", "stickers")
            updateControls(findViewById(R.id.background_main_container))

        } else if (category.equals("shapes_main", ignoreCase = false)) {
            Utility.LogEvent(this, "shapes_clicked", "stickers")
            updateControls(findViewById(R.id.shapes_main_container))
        }
    }

    private fun addNewText(fontFromAddText: String) {
        var textRealTypeface: Typeface? = null
        try {
            val mediaStorageDir: String
            // From Q onward the app-specific external directory is used. Below Q the shared
            // storage root is used.
            mediaStorageDir = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                getExternalFilesDir("logomaker")!!.absolutePath
            } else {
                Environment.getExternalStorageDirectory().absolutePath
            }
            val path: String = mediaStorageDir + "/" + ".logomaker" + "/"
            val name = "Avenir-Book"
            textRealTypeface = Typeface.createFromFile(
                path + "fonts/" + "$name.ttf"
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val editText = EditText(this)
        editText.background = null
        editText.visibility = View.VISIBLE
        editText.typeface = textRealTypeface
        editText.setTag(R.id.fontName, "Avenir-Book")

        editText.setTag(R.id.country, "English")

        // These tags are read back later: country and font_position by updateFontName, and country
        // is overwritten by changeFontList.
        editText.setTag(R.id.font_position, 0)
        editText.setTag(R.id.shadowOpacity, 255)
        isInEditMode = true
        // The stored text is the input padded with one space on each side, so "Logo" becomes "
        // Logo ".
        editText.setText(" $fontFromAddText ")
        editText.isCursorVisible = false
        editText.setHintTextColor(Color.BLACK)
        val systemDefaultSeparator = System.getProperty("line.separator")!!
        Log.e("EditorContains", "New Line")
        editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_SUBJECT or InputType.TYPE_TEXT_FLAG_MULTI_LINE or InputType.TYPE_TEXT_FLAG_IME_MULTI_LINE or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
        // IME_FLAG_NO_ENTER_ACTION makes Enter insert a newline instead of firing DONE, matching
        // the multi-line input type.
        editText.imeOptions =
            EditorInfo.IME_ACTION_DONE or EditorInfo.IME_FLAG_NO_ENTER_ACTION
        val layoutParams1 = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        editText.layoutParams = layoutParams1
        currentEditText = editText
        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(
            editText,
            InputMethodManager.SHOW_IMPLICIT
        )
        // These rules reach the layout because the same params object is passed to addView below.
        layoutParams1.addRule(RelativeLayout.CENTER_HORIZONTAL)
        layoutParams1.addRule(RelativeLayout.CENTER_VERTICAL)
        // The size is set in pixels so it matches textSize, which the ruler and changeFontSize
        // read in pixels.
        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ClipArt.dpToPx(20f, this).toFloat())
        editText.x = 0f
        editText.y = 0f
        editText.setOnTouchListener(MoveViewTouchListener(this, editText, this, preferences))
        findViewById<RelativeLayout>(R.id.custom_layout).addView(editText, layoutParams1)
        val vto = editText.getViewTreeObserver()
        vto.addOnGlobalLayoutListener(NewTextLayoutListener(editText, this))
        // The id must exist before the text and shadow models are built. Both are keyed by it and
        // looked up via currentEditText.id.
        editText.id = View.generateViewId()
        textPropertiesModel = TextPropertiesModel("Avenir-Book.ttf", editText.id, 1)
        textPropertiesModelArray.add(textPropertiesModel!!)
        currentView = editText
        // A new text starts with its shadow disabled, zero offsets and full opacity (255).
        shadowPropertiesClass = ShadowPropertiesClass(
            editText.id,
            false,
            0f,
            0f,
            1,
            resources.getColor(R.color.md_black_1000),
            255f
        )
        arrayItems.add(shadowPropertiesClass!!)
        try {
            val size = textPropertiesModelArray.size
            for (i in 0 until size) {
                if (textPropertiesModelArray[i].id == (currentEditText!!.id)) {
                    Log.e("Editorerror", textPropertiesModelArray[i].fontName + ".ttf")
                    // The adapter always receives the name with ".ttf". A stored name without it
                    // gets the suffix appended.
                    if (textPropertiesModelArray[i].fontName.contains(".ttf")) {
                        // If adapter2 is null, the exception is caught by the outer handler, and
                        // the ruler, spacing and undo registration below are skipped.
                        adapter2!!.setPosition(
                            textPropertiesModelArray[i].fontName,
                            findViewById(R.id.fonts_list)
                        )
                    } else {
                        adapter2!!.setPosition(
                            textPropertiesModelArray[i].fontName
                                    + ".ttf",
                            findViewById(R.id.fonts_list)
                        )
                    }
                    // Restore the text alignment
                    callAlignmentMethod(textPropertiesModelArray[i].alignment)
                }
            }
            currentView = editText
            textRulerView!!.setProgress(currentEditText!!.textSize.toInt())
            // letterSpacing is a float in ems. toInt truncates it, so 0.1 becomes 0.
            spaceing_seekbar!!.progress = currentEditText!!.letterSpacing.toInt()
            editingContainer.removeView(editText)

            // This has its own handler so an undo failure leaves the text and controls already set
            // up.
            try {
                addViewForUndoRedo(
                    editText, true, findViewById<RelativeLayout>(R.id.custom_layout).indexOfChild(
                        editText
                    )
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun changeFontList(continent: String?) {
        val rootPath: String
        val i: Int
        rootPath = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            getExternalFilesDir("logomaker")!!.absolutePath + "/.logomaker/fonts"
        } else {
            Environment.getExternalStorageDirectory().toString() + "/.logomaker/fonts"
        }
        val file = File(rootPath)
        val modelFontsRecyclerValuesArrayList = ArrayList<ModelFontsRecyclerValues>()
        // Each file in the folder becomes one entry, indexed in the order File.list returns.
        if (file.exists() && file.isDirectory) {
            val fileNamesInArray = file.list()
            i = fileNamesInArray.size
            for (a in 0 until i) {
                modelFontsRecyclerValuesArrayList.add(
                    ModelFontsRecyclerValues(
                        fileNamesInArray[a],
                        a
                    )
                )
            }
        } else {
            Log.e("Editorerror", "call")
            // tati_level blocks a second prompt while one is open. Either button resets it to 0.
            if (tati_level == 0) {
                tati_level = 1
                val garma = " fonts need to download"
                val tatti_warning_dialog = AlertDialog.Builder(this).setTitle(continent + garma)
                    .setMessage("Do You Want to Download")
                    .setCancelable(false)
                    .setPositiveButton("Yes") { tata_warrnign_binidng_dialog, which ->
                        garma_garm_name = continent!!
                        Util.downloadTatiFile(this, continent)
                        tata_warrnign_binidng_dialog.dismiss()
                        tati_level = 0
                    }
                    .setNegativeButton("No") { tata_warrnign_binidng_dialog, which ->
                        tata_warrnign_binidng_dialog.dismiss()
                        tati_level = 0
                    }
                    .create()

                if (!tatti_warning_dialog.isShowing) {
                    tatti_warning_dialog.show()
                } else {
                    Log.e("Editorerror", "mltiple yaki")
                }
            }
        }

        // The country tag is updated even when its fonts are missing and a download is only
        // offered.
        if (currentView is EditText) {
            (currentView as EditText).setTag(R.id.country, continent)
        }

        // When the folder is missing, the adapter is rebuilt with an empty list, so the grid
        // clears.
        fonstAdapter = FontsAdapter(
            this, this, modelFontsRecyclerValuesArrayList,
            modelFontsRecyclerValuesArrayList.size,
            true,
            rootPath,
            this
        )
        findViewById<RecyclerView>(R.id.fonts_list).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.fonts_list).layoutManager =
            GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.fonts_list).adapter = fonstAdapter
    }


    fun setSize(size: Int) {
        // currentView must be an EditText. Any other view, or null, throws ClassCastException
        // here.
        changeFontSize(size, currentView as EditText)
    }

    fun updateFontName() {
        try {
            val continent = currentEditText?.getTag(R.id.country).toString()
            val font = currentEditText?.getTag(R.id.font_position).toString()
            val dX = currentEditText?.shadowDx
            val dY = currentEditText?.shadowDy
            // Offsets are shifted by 20, so a shadow dx of -20 gives progress 0 and a dx of 0
            // gives 20. If currentEditText is null, the exception is caught and the seekbars stay
            // unchanged.
            findViewById<SeekBar>(R.id.x_area).progress = dX!!.toInt() + 20
            findViewById<SeekBar>(R.id.y_area).progress = dY!!.toInt() + 20
            Log.e("Editorerror", continent)
        } catch (w: Exception) {
            w.printStackTrace()
        }
    }

    fun setUppercase(tvView: EditText) {

        // Case conversion follows the device locale, so results differ between locales, for
        // example Turkish dotted and dotless i.
        val string: String = tvView.text.toString().uppercase(Locale.getDefault())
        tvView.setText(string)

    }

    fun setLowerCase(tvView: EditText) {

        val string: String = tvView.text.toString().lowercase(Locale.getDefault())
        tvView.setText(string)

    }

    internal fun changeFontSize(fontSize: Int, currentEditText: EditText) {
        Log.e("EditorUndoRedo", "changeFontSize")
        // The size before the first change of a burst is kept. Later calls in the same
        // burst leave prevValueInt alone.
        if (prevCounter == 0) {

            prevValueInt = currentEditText.textSize.toInt()

        }

        // Cancelling restarts the timer from the latest change. Otherwise an earlier timer would
        // reset prevCounter mid-burst and split one drag into several steps.
        timerForUndoRedo?.cancel()
        timerForUndoRedo = null

        // A burst of size changes counts as one undo step
        timerForUndoRedo = FontSizeCountDownTimer(fontSize, this, currentEditText)
        timerForUndoRedo?.start()

        // fontSize is in pixels, the same unit prevValueInt was read in.
        currentEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize.toFloat())
        prevCounter++
    }

    fun setUnderLine() {
        try {
            if (currentView != null && currentView is EditText) {
                val textView = currentView as EditText?
                if (textView!!.paintFlags == Paint.UNDERLINE_TEXT_FLAG) {
                    textView.paintFlags = textView.paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
                } else {
                    textView.paintFlags = Paint.UNDERLINE_TEXT_FLAG
                }
            }
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    fun setBoldStyle(isBold: Boolean) {
        if (currentView != null && currentView is EditText) {
            val textView = currentView as EditText?
            textView!!.setTypeface(
                Typeface.create(
                    textView.typeface ?: (if (isBold) Typeface.DEFAULT_BOLD else Typeface.DEFAULT),
                    if (isBold) Typeface.BOLD else Typeface.NORMAL
                )
            )
        }
    }

    /**
     * Despite the parameter name, true applies ITALIC and false applies NORMAL. NORMAL clears both
     * bold and italic.
     */
    fun setItalicStyle(isBold: Boolean) {
        if (currentView != null && currentView is EditText) {
            val textView = currentView as EditText?
            textView!!.setTypeface(
                Typeface.create(
                    textView.typeface ?: (if (isBold) Typeface.DEFAULT_BOLD else Typeface.DEFAULT),
                    if (isBold) Typeface.ITALIC else Typeface.NORMAL
                )
            )
        }
    }

    fun setBoldItalic() {
        if (currentView != null && currentView is EditText) {
            val textView = currentView as EditText?
            textView!!.setTypeface(Typeface.create(textView.typeface, Typeface.BOLD_ITALIC))
        }
    }

    private fun onBackgroundClick() {
        doAsync {
            uiThread(BackgroundClickAction(this@EditorScreen))
        }
    }

    // Builds a snapshot bitmap of every layer on the canvas for the layers panel
    internal fun layerClick(mainBoolean: Boolean) {
        updateControls(findViewById<RecyclerView>(R.id.recycler_bottom_views))
        arraylistLayers = ArrayList()
        arraylistLayers!!.clear()
        try {
            // With no children, no layers are built and the panel is not opened, even when
            // mainBoolean is true.
            if (findViewById<RelativeLayout>(R.id.custom_layout)!!.childCount != 0) {
                for (i in 0 until findViewById<RelativeLayout>(R.id.custom_layout)!!.childCount) {
                    // Children that match none of these types are skipped. The index stored in
                    // LayerModel is the child's position in custom_layout, not its position in the
                    // list. For example, children [ClipArt, View, EditText] give layers with
                    // indices 0 and 2.
                    if (findViewById<RelativeLayout>(R.id.custom_layout)!!.getChildAt(i) is ClipArt) {
                        findViewById<RelativeLayout>(R.id.custom_layout)!![i].isDrawingCacheEnabled =
                            true
                        // drawToBitmap throws if the child has not been laid out yet. The catch
                        // below then abandons the whole scan.
                        val bitmapx = findViewById<RelativeLayout>(R.id.custom_layout)[i].drawToBitmap(Bitmap.Config.ARGB_8888)
                        if (bitmapx != null) {
                            arraylistLayers!!.add(
                                LayerModel(
                                    findViewById<RelativeLayout>(R.id.custom_layout)!!.getChildAt(i) as ClipArt,
                                    i,
                                    bitmapx,
                                    (findViewById<RelativeLayout>(R.id.custom_layout)!!.getChildAt(i) as ClipArt).visibility == View.VISIBLE
                                )
                            )
                        }
                    } else {
                        if (findViewById<RelativeLayout>(R.id.custom_layout)!!.getChildAt(i) is ImageSticker) {
                            findViewById<RelativeLayout>(R.id.custom_layout)!![i].isDrawingCacheEnabled =
                                true
                            (findViewById<RelativeLayout>(R.id.custom_layout)!!.getChildAt(i) as ImageSticker).hideAll()
                            val bitmapx =
                                findViewById<RelativeLayout>(R.id.custom_layout)[i].drawToBitmap(Bitmap.Config.ARGB_8888)
                            if (bitmapx != null) {
                                arraylistLayers!!.add(
                                    LayerModel(
                                        findViewById<RelativeLayout>(R.id.custom_layout)!!.getChildAt(i) as ImageSticker,
                                        i,
                                        bitmapx,
                                        (findViewById<RelativeLayout>(R.id.custom_layout)!!.getChildAt(i) as ImageSticker).visibility == View.VISIBLE
                                    )
                                )
                            }
                        } else {
                            if (findViewById<RelativeLayout>(R.id.custom_layout)!!.getChildAt(i) is EditText) {
                                findViewById<RelativeLayout>(R.id.custom_layout)!![i].isDrawingCacheEnabled =
                                    true
                                val bitmapx =
                                    findViewById<RelativeLayout>(R.id.custom_layout)[i].drawToBitmap(Bitmap.Config.ARGB_8888)
                                if (bitmapx != null) {
                                    arraylistLayers!!.add(
                                        LayerModel(
                                            findViewById<RelativeLayout>(R.id.custom_layout)!!.getChildAt(i) as EditText,
                                            i,
                                            bitmapx,
                                            (findViewById<RelativeLayout>(R.id.custom_layout)!!.getChildAt(i) as EditText).visibility == View.VISIBLE
                                        )
                                    )
                                }
                            } else {
                                if (findViewById<RelativeLayout>(R.id.custom_layout)!!.getChildAt(i) is ClipArtTemplate) {
                                    // toolTip runs before drawToBitmap, so whatever it changes is
                                    // captured in the snapshot.
                                    findViewById<RelativeLayout>(R.id.custom_layout)!![i].isDrawingCacheEnabled =
                                        true
                                    (findViewById<RelativeLayout>(R.id.custom_layout)!!.getChildAt(i) as ClipArtTemplate).toolTip(
                                        this,
                                        4
                                    )
                                    val bitmapx =
                                        findViewById<RelativeLayout>(R.id.custom_layout)[i].drawToBitmap(Bitmap.Config.ARGB_8888)
                                    if (bitmapx != null) {
                                        arraylistLayers!!.add(
                                            LayerModel(
                                                findViewById<RelativeLayout>(R.id.custom_layout)!!.getChildAt(i) as ClipArtTemplate,
                                                i,
                                                bitmapx,
                                                (findViewById<RelativeLayout>(R.id.custom_layout)!!.getChildAt(i) as ClipArtTemplate).visibility == View.VISIBLE
                                            )
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
                // The parameter, which shadows the property, decides whether the panel opens.
                // LayerClass still receives the property mainBoolean.
                if (mainBoolean) openFragmentLayers(arraylistLayers!!)
            }
        } catch (ignored: Exception) {
            ignored.printStackTrace()
        }
    }

    private fun openFragmentLayers(arraylistItems: ArrayList<LayerModel>) {
        Log.e("Editorabcdef", arraylistItems.size.toString());
        // The LayerClass instance is not stored, so nothing here keeps a reference to it.
        LayerClass(this, arraylistItems, findViewById<RelativeLayout>(R.id.layers_area), this, mainBoolean)
    }

    /**
     * Adds a new clip-art sticker for completePath to custom_layout, first saving the edits of the
     * sticker being worked on; itemImageSticker must be non-null on entry.
     */
    fun loadStickerImageToStickerView(completePath: String, custom: String, bitmap: Bitmap?) {


        updateControls(findViewById<RecyclerView>(R.id.recycler_bottom_views))
        findViewById<LogoControlsView>(R.id.logoControlsView).callBack = this


        // Write the working item back over the list entry with the same id, so the list keeps its
        // latest state before the item is replaced below.
        if (itemImageSticker!!.isStickerAdded) {
            val stickerId = itemImageSticker!!.id
            for (i in listImageStickers.indices) {
                if (stickerId == listImageStickers[i].id) {
                    listImageStickers[i] = itemImageSticker!!
                }
            }
        }
        hideToolTips()
        hideKeyboard()


        itemImageSticker = null
        itemImageSticker = ItemImageSticker(this)

        imageSticker = if (bitmap != null) {
            ClipArtTemplate(this, 200,200)
        } else {
            ClipArtTemplate( this, 200,200)
        }

        if (!TextUtils.isEmpty(custom)) {
            if (custom.equals("startScreenSticker", ignoreCase = true)) {
                imageSticker!!.x = 250f
                imageSticker!!.y = 250f
            }
        }

        currentView = imageSticker

        findViewById<RelativeLayout>(R.id.custom_layout).addView(imageSticker)
        try {
            // The child index is read after addView, so this must follow it; a failure here is
            // only logged and the sticker stays on screen.
            addViewForUndoRedo(
                imageSticker!!,
                true,
                "sticker",
                findViewById<RelativeLayout>(R.id.custom_layout)
                    .indexOfChild(imageSticker!!)
            )
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        // The view and its list item get the same id, which is how the click handler matches one
        // to the other; ids count up from 1000 and are never reused.
        imageSticker!!.id = id_counter
        findViewById<RelativeLayout>(R.id.custom_layout).visibility = View.VISIBLE

        itemImageSticker!!.id = id_counter
        id_counter += 1




        imageSticker!!.imagePath = completePath
        imageSticker!!.loadImage(this, completePath)
        itemImageSticker!!.path = completePath
        itemImageSticker!!.isStickerAdded = true
        listImageStickers.add(itemImageSticker!!)

        if (!TextUtils.isEmpty(custom)) {
            if (custom.equals("start_screen_sticker", ignoreCase = true)) {
                imageSticker!!.changeBaseValues(500,500)
            }
        }

        // Store the current sticker's state and switch to the sticker on top of the layout
        imageSticker!!.setOnClickListener {
            try {
                // Takes the last child of custom_layout, the one drawn on top; a child that is not
                // a ClipArtTemplate makes the cast throw, which the catch only logs.
                imageSticker = findViewById<RelativeLayout>(R.id.custom_layout).getChildAt(findViewById<RelativeLayout>(R.id.custom_layout).childCount - 1) as ClipArtTemplate
                if (imageSticker!!.id != itemImageSticker!!.id) {
                    val stickerId = itemImageSticker!!.id
                    for (i in listImageStickers.indices) {
                        if (stickerId == listImageStickers[i].id) {
                            listImageStickers[i] = itemImageSticker!!
                        }
                    }
                    itemImageSticker = null
                    // If no list entry has this id, the fresh empty item stays current.
                    itemImageSticker = ItemImageSticker(this)
                    val getStickerId = imageSticker!!.id
                    for (j in listImageStickers.indices) {
                        if (getStickerId == listImageStickers[j].id) {
                            itemImageSticker = listImageStickers[j]
                        }
                    }
                    // Re-applies the stored fill color so the view matches its restored item.
                    if (itemImageSticker!!.isFillColorAdded) {
                        itemImageSticker!!.setFillColorAdded(true)
                        imageSticker!!.setColor(itemImageSticker!!.fillColor)
                    }
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }

    }

    private fun setAllAdapter() {
        FontsRecycler()
    }

    override fun onFontItemClicked(view: View?, path: String?, name: String?) {
        mainGlobalFont = findViewById<RecyclerView>(R.id.fonts_list).getChildLayoutPosition(view!!)
        findViewById<RecyclerView>(R.id.fonts_list).scrollToPosition(findViewById<RecyclerView>(R.id.fonts_list).getChildLayoutPosition(view))
        try {
            if (currentEditText != null) {
                val tf: Typeface = Typeface.createFromFile(path)
                Log.e("EditormyTagkajshdf", name.toString())

                // Every ".ttf" in the name is removed, so "Bold.ttf" is stored as "Bold".
                currentEditText!!.setTag(R.id.fontName, name!!.replace(".ttf", "").toString())
                // Stored on the field so the font list can be scrolled back to this choice.
                currentEditText!!.setTag(R.id.font_position, mainGlobalFont)
                setTextTypeFace(currentEditText!!, tf, name)
            }
        } catch (e: Exception) {
            // If the font file cannot be loaded, the bundled gotham_book.otf asset is used
            // instead.
            val typeface = Typeface.createFromAsset(assets, "gotham_book.otf")
            currentEditText!!.typeface = typeface
            e.printStackTrace()
        }
    }

    /**
     * This wires the whole text editor: the font grid, colour and shadow swatches, style and case
     * buttons, shadow bars, opacity, size, spacing and rotation. The two try blocks are separate,
     * so a font-loading failure still lets the remaining controls be set up.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun FontsRecycler() {
        // currentEditText changes only when currentView is an EditText; otherwise it keeps its
        // previous value.
        if (currentView is EditText) {
            currentEditText = currentView as EditText
        }

        try {
            val extStore = Environment.getExternalStorageDirectory().absolutePath
            // From API 29 the fonts come from the app's own external files directory. Below that
            // they come from a hidden folder at the root of external storage. The same path is
            // handed to FontsAdapter.
            val path: String = if (Build.VERSION.SDK_INT >= 29) {
                getExternalFilesDir("logomaker")!!.absolutePath + "/" + ".logomaker/fonts"
            } else extStore + "/.logomaker/fonts"

            // listFiles() returns null when the path is missing or not a directory. The !! then
            // throws, the catch below logs it, and the font list, its adapter and the grid are
            // never set up.
            val filesj = File(path).listFiles()
            arrayListS.clear()
            if (filesj!!.isEmpty()) {
                Log.e("Editorerror", "files are empty")
            } else {
                // The stored index is the position in filesj, not in arrayListS. Skipped entries
                // leave gaps: if entry 1 is a directory, the fonts get 0, 2, 3.
                for (i in filesj.indices) {
                    val file = File(filesj[i].path)
                    if (file.isDirectory) {
                        Log.e("Editorerror", "GetFiles: is directory")
                        continue
                    }
                    // Zero-byte files are left out so the adapter only receives files with
                    // content.
                    if (file.length() == 0L) {
                        Log.e("Editorerror", "GetFiles: corrupted file")
                        continue
                    }
                    // arrayListS is cleared before this loop, so each call rebuilds it from the
                    // folder.
                    arrayListS.add(ModelFontsRecyclerValues(filesj[i].name, i))
                }
            }


            val manager2: RecyclerView.LayoutManager
            // The adapter receives the list together with its size as it stands at this moment.
            adapter2 = FontsAdapter(this, this, arrayListS, arrayListS.size, true, path, this)
            manager2 = SliderLayoutManager(this)

            // This is true only when more than 230 font files were listed.
            all_fonts_check = arrayListS.size > 230

            findViewById<ImageView>(R.id.add_more_fonts).setOnClickListener {
                Log.e(
                    "Editorerror", arrayListS.size.toString()
                )
            }

            // defaultFontListLoaded is a 0/1 flag, so the default "old" font list is loaded and the
            // properties panel toggled only on the first call per activity instance.
            if (defaultFontListLoaded == 0) {
                Log.e("Editorerror", "chapi fail hoi hn")
                changeFontList("old")
                findViewById<LinearLayout>(R.id.text_properties_layout).visibility =
                    View.VISIBLE

                // The panel is made visible first and hidden again in a posted runnable, so GONE
                // is applied only after the current UI-thread work finishes.
                findViewById<LinearLayout>(R.id.text_properties_layout).post(Runnable {
                    findViewById<LinearLayout>(R.id.text_properties_layout).setVisibility(
                        View.GONE
                    )
                })
                defaultFontListLoaded = 1
            } else {
                Log.e("Editorerror", "wali condition")
            }


            val countriesSelector: CountriesAdapter.CountriesSelector =
                object : CountriesAdapter.CountriesSelector {
                    override fun FontSelected(name: String, position: Int) {
                        if (currentEditText != null) {
                            if (currentEditText != null) {
                                currentEditText!!.setTag(R.id.country, name)
                            }
                        }
                        changeFontList(name)
                    }
                }

            findViewById<RecyclerView>(R.id.fonts_list).setHasFixedSize(true)

            // The grid starts hidden with four columns per row.
            findViewById<RecyclerView>(R.id.fonts_list).visibility = View.GONE

            findViewById<RecyclerView>(R.id.fonts_list).layoutManager =
                GridLayoutManager(this, 4, RecyclerView.VERTICAL, false)
            findViewById<RecyclerView>(R.id.fonts_list).adapter = adapter2


        } catch (e: Exception) {
            e.printStackTrace()
        }

        val colorRound = findViewById<View>(R.id.roundView1)
        val double_click_trans = findViewById<View>(R.id.reset_color)
        val colorRound2 = findViewById<View>(R.id.roundView0)
        val colorRound3 = findViewById<View>(R.id.roundView2)
        val colorRound4 = findViewById<View>(R.id.roundView3)
        val colorRound5 = findViewById<View>(R.id.roundView4)
        val transRound = findViewById<View>(R.id.roundView5)
        val colorRoundText = findViewById<View>(R.id.roundView6Text)
        // Each swatch is an oval filled and stroked with the same colour, using a 1sdp stroke
        // width.
        val shape = GradientDrawable()
        val shape2 = GradientDrawable()
        val shape3 = GradientDrawable()
        val shape4 = GradientDrawable()
        val shape5 = GradientDrawable()
        shape.shape = GradientDrawable.OVAL
        shape2.shape = GradientDrawable.OVAL
        shape3.shape = GradientDrawable.OVAL
        shape4.shape = GradientDrawable.OVAL
        shape5.shape = GradientDrawable.OVAL


        shape.setStroke(resources.getDimension(R.dimen._1sdp).toInt(), resources.getColor(R.color.md_black_1000))
        shape.setColor(resources.getColor(R.color.md_black_1000))
        colorRound.background = shape

        shape3.setStroke(resources.getDimension(R.dimen._1sdp).toInt(), resources.getColor(R.color.md_blue_grey_400))
        shape3.setColor(resources.getColor(R.color.md_blue_grey_400))
        colorRound3.background = shape3

        shape2.setStroke(resources.getDimension(R.dimen._1sdp).toInt(),
            resources.getColor(R.color.md_purple_A700)
        )
        shape2.setColor(resources.getColor(R.color.md_purple_A700))
        colorRound2.background = shape2

        shape4.setStroke(resources.getDimension(R.dimen._1sdp).toInt(), resources.getColor(R.color.md_pink_400))
        shape4.setColor(resources.getColor(R.color.md_pink_400))
        colorRound4.background = shape4

        shape5.setStroke(resources.getDimension(R.dimen._1sdp).toInt(), resources.getColor(R.color.md_amber_600))
        shape5.setColor(resources.getColor(R.color.md_amber_600))
        colorRound5.background = shape5


        // The colour swatches act only when currentEditText is set. The style buttons below check
        // currentView instead.
        colorRound2.setOnClickListener {
            if (currentEditText != null) {
                stickerColor(resources.getColor(R.color.md_purple_A700))
            }
        }

        colorRound.setOnClickListener {
            if (currentEditText != null) {
                stickerColor(resources.getColor(R.color.md_black_1000))
            }
        }

        colorRound3.setOnClickListener {
            if (currentEditText != null) {
                stickerColor(resources.getColor(R.color.md_blue_grey_400))
            }
        }
        colorRound4.setOnClickListener {
            if (currentEditText != null) {
                stickerColor(resources.getColor(R.color.md_pink_400))
            }
        }

        colorRound5.setOnClickListener {
            if (currentEditText != null) {
                stickerColor(resources.getColor(R.color.md_amber_600))
            }
        }

        // The reset swatch applies md_grey_900, a colour not shown among the round swatches.
        double_click_trans.setOnClickListener {
            if (currentEditText != null) {
                stickerColor(resources.getColor(R.color.md_grey_900))
            }
        }

        transRound.setOnClickListener {

        }

        colorRoundText.setOnClickListener {
            text_color_box_click(it)
        }


        //text properties editor
        val bold_style = findViewById<ImageView>(R.id.bold)
        val under_bold_style = findViewById<ImageView>(R.id.underline)
        val italic_style_ = findViewById<ImageView>(R.id.italic)
        val undo_button = findViewById<ImageView>(R.id.undoImageButton)
        val redo_button = findViewById<ImageView>(R.id.redoButton)
        val border = findViewById<ImageView>(R.id.border)
        val capital_text = findViewById<ImageView>(R.id.capital)
        val small_text = findViewById<ImageView>(R.id.small)
        border.visibility = View.GONE
        capital_text.visibility = View.VISIBLE
        small_text.visibility = View.VISIBLE
        // These act only while currentView is an EditText and pass it cast directly, independent
        // of currentEditText.
        bold_style.setOnClickListener {
            if (currentView is EditText) {
                onStyleBoldClicked(currentView as EditText)
            }
        }
        under_bold_style.setOnClickListener {
            if (currentView is EditText) {
                onStyleUnderLineClicked(currentView as EditText)
            }
        }
        italic_style_.setOnClickListener {
            if (currentView is EditText) {
                onStyleItalicClicked(currentView as EditText)
            }
        }
        // Exactly one of the two case buttons is left selected. The case mapping uses the device
        // locale, so results differ by locale, for example Turkish dotted and dotless i.
        capital_text.setOnClickListener {
            if (currentView != null && currentView is EditText) {
                small_text.setSelected(false)
                capital_text.setSelected(true)
                undoRedoCaseTextStyle((currentView as EditText), (currentView as EditText).text.toString().uppercase(Locale.getDefault()))
            }
        }
        small_text.setOnClickListener {
            if (currentView != null && currentView is EditText) {
                small_text.setSelected(true)
                capital_text.setSelected(false)
                undoRedoCaseTextStyle((currentView as EditText), (currentView as EditText).text.toString().lowercase(Locale.getDefault()))
            }
        }


        // This lookup is outside the try, so a missing view throws to the caller of FontsRecycler.
        itemListRecycler = findViewById(R.id.item_list_recycler)
        itemListRecycler!!.setHasFixedSize(true)

        try {

            // The list order fixes slider positions 0 to 4 (off, angle, blur, color, opacity). The
            // second argument is the key that the adapter callbacks see.
            val itemList = ArrayList<ShadowModel>()
            itemList.add(ShadowModel(resources.getString(R.string.off), "off", false))
            itemList.add(ShadowModel(resources.getString(R.string.angle), "angle", false))
            itemList.add(ShadowModel(resources.getString(R.string.blur), "blur", false))
            itemList.add(ShadowModel(resources.getString(R.string.color), "color", false))
            itemList.add(ShadowModel(resources.getString(R.string.opacity), "opacity", false))

            val adapter = ShadowAdapter(this, itemList, this)
            itemListRecycler!!.layoutManager = SliderLayoutManager(this).apply {
                // Opens the shadow option centred in the slider
                callback = ShadowItemSelectedListener(itemList, adapter, this@EditorScreen)
            }
            // The padding is half the screen width minus half an item, so the first and last
            // options can sit in the centre. With a 1080 px screen and a 200 px item, each side
            // gets 440 px.
            val padding: Int = Util.getScreenWidth(this) / 2 - adapter.getSize() / 2
            itemListRecycler!!.setPadding(padding, 0, padding, 0)
            itemListRecycler!!.adapter = adapter


            // Exceptions thrown inside these seekbar listeners are not caught by the surrounding
            // try, because the callbacks run later. A null currentEditText here throws from the
            // listener itself.
            findViewById<SeekBar>(R.id.x_area).setOnSeekBarChangeListener(object :
                SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    // The bar's progress is shifted by 20, so progress 0 gives an offset of -20
                    // and progress 20 gives 0.
                    val x = progress - 20
                    // The loop does not stop at the first match. Every entry whose editText_id
                    // equals the current EditText's id is updated and re-rendered, and an EditText
                    // with no entry gets no shadow change.
                    for (index in arrayItems.indices) {
                        if (arrayItems[index].editText_id == currentEditText!!.id) {
                            arrayItems[index].shadowX = x.toFloat()
                            if (currentEditText != null) {
                                currentEditText?.let {
                                    changeTextShadow(
                                        arrayItems[index].shadowBlur.toFloat(),
                                        arrayItems[index].shadowX,
                                        arrayItems[index].shadowY,
                                        (arrayItems[index].shadowColor.alpha(arrayItems[index].shadowAlpha.roundToInt())),
                                        it
                                    )
                                }
                            }
                        }
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {
                }

                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                }
            })

            findViewById<SeekBar>(R.id.y_area).setOnSeekBarChangeListener(object :
                SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    // The same shift of 20 as the horizontal bar: progress 0 gives -20 and
                    // progress 20 gives 0.
                    val y = progress - 20
                    for (index in arrayItems.indices) {
                        if (arrayItems[index].editText_id == currentEditText!!.id) {
                            arrayItems[index].shadowY = y.toFloat()

                            if (currentEditText != null) {
                                currentEditText?.let {
                                    changeTextShadow(
                                        arrayItems[index].shadowBlur.toFloat(),
                                        arrayItems[index].shadowX,
                                        arrayItems[index].shadowY,
                                        (arrayItems[index].shadowColor.alpha(arrayItems[index].shadowAlpha.roundToInt())),
                                        it
                                    )
                                }
                            }
                        }
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {
                }

                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                }
            })


            // The progress is reset before the listener is attached, so this assignment does not
            // trigger a shadow update.
            findViewById<SeekBar>(R.id.blur_see).progress = 0
            try {
                findViewById<SeekBar>(R.id.blur_see).setOnSeekBarChangeListener(object :
                    SeekBar.OnSeekBarChangeListener {
                    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                        // Progress 0 is sent as blur 1f and marks the entry as applied, so this
                        // bar never passes a blur of 0. Positive progress is used directly, so
                        // progress 7 gives blur 7f.
                        if (progress > 0) {
                            for (index in arrayItems.indices) {
                                if (arrayItems[index].editText_id == currentEditText!!.id) {
                                    arrayItems[index].shadowBlur = progress

                                    if (currentEditText != null) {
                                        currentEditText?.let {
                                            changeTextShadow(
                                                arrayItems[index].shadowBlur.toFloat(),
                                                arrayItems[index].shadowX,
                                                arrayItems[index].shadowY,
                                                (arrayItems[index].shadowColor.alpha(arrayItems[index].shadowAlpha.roundToInt()
                                                )), it
                                            )
                                        }
                                    }
                                }
                            }
                        } else {
                            for (index in arrayItems.indices) {
                                if (arrayItems[index].editText_id == currentEditText!!.id) {
                                    arrayItems[index].shadowBlur = 1
                                    arrayItems[index].shadowAplied = true
                                    if (currentEditText != null) {
                                        currentEditText?.let {
                                            changeTextShadow(
                                                arrayItems[index].shadowBlur.toFloat(),
                                                arrayItems[index].shadowX,
                                                arrayItems[index].shadowY,
                                                (arrayItems[index].shadowColor.alpha(arrayItems[index].shadowAlpha.roundToInt()
                                                )), it
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }

                    override fun onStartTrackingTouch(seekBar: SeekBar) {
                    }

                    override fun onStopTrackingTouch(seekBar: SeekBar) {
                    }
                })
            } catch (e: Exception) {
                e.printStackTrace()
            }


            try {
                // If itemTextSticker is null at this point, the throw is caught below and the
                // opacity listener is never attached.
                findViewById<SeekBar>(R.id.opacity_seekbar).progress =
                    itemTextSticker!!.shadowOpacity
                findViewById<SeekBar>(R.id.opacity_seekbar).setOnSeekBarChangeListener(object :
                    SeekBar.OnSeekBarChangeListener {
                    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                        // This inner try catches the failure when currentEditText is null, unlike
                        // the blur and offset bars.
                        try {
                            // The tag keeps the raw progress as an Int, while shadowAlpha keeps
                            // the same value as a Float. It is rounded back with roundToInt when
                            // combined with shadowColor.
                            currentEditText!!.setTag(R.id.shadowOpacity, progress)
                            for (index in arrayItems.indices) {
                                if (arrayItems[index].editText_id == currentEditText!!.id) {
                                    arrayItems[index].shadowAlpha = progress.toFloat()

                                    if (currentEditText != null) {
                                        currentEditText?.let {
                                            changeTextShadow(
                                                arrayItems[index].shadowBlur.toFloat(),
                                                arrayItems[index].shadowX,
                                                arrayItems[index].shadowY,
                                                (arrayItems[index].shadowColor.alpha(arrayItems[index].shadowAlpha.roundToInt()
                                                )), it
                                            )
                                        }
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }

                    override fun onStartTrackingTouch(seekBar: SeekBar) {
                    }

                    override fun onStopTrackingTouch(seekBar: SeekBar) {
                    }
                })
            } catch (e: Exception) {
                e.printStackTrace()
            }


            // These names shadow the text-colour swatch variables above. Inside this block they
            // refer to the shadow swatches, which use the same five colours.
            val colorRound1 = findViewById<View>(R.id.item_1_shadow)
            val colorRound2 = findViewById<View>(R.id.item_0_shadow)
            val colorRound3 = findViewById<View>(R.id.item_2_shadow)
            val colorRound4 = findViewById<View>(R.id.item_3_shadow)
            val colorRound5 = findViewById<View>(R.id.item_4_shadow)
            val transRound = findViewById<ImageView>(R.id.item_5_shadow)
            val shape1 = GradientDrawable()
            val shape2 = GradientDrawable()
            val shape3 = GradientDrawable()
            val shape4 = GradientDrawable()
            val shape5 = GradientDrawable()
            shape1.shape = GradientDrawable.OVAL
            shape2.shape = GradientDrawable.OVAL
            shape3.shape = GradientDrawable.OVAL
            shape4.shape = GradientDrawable.OVAL
            shape5.shape = GradientDrawable.OVAL


            shape1.setStroke(resources.getDimension(R.dimen._1sdp).toInt(), resources.getColor(R.color.md_black_1000))
            shape1.setColor(resources.getColor(R.color.md_black_1000))
            colorRound1.background = shape1

            shape3.setStroke(resources.getDimension(R.dimen._1sdp).toInt(), resources.getColor(R.color.md_blue_grey_400))
            shape3.setColor(resources.getColor(R.color.md_blue_grey_400))
            colorRound3.background = shape3

            shape2.setStroke(resources.getDimension(R.dimen._1sdp).toInt(),
                resources.getColor(R.color.md_purple_A700)
            )
            shape2.setColor(resources.getColor(R.color.md_purple_A700))
            colorRound2.background = shape2

            shape4.setStroke(resources.getDimension(R.dimen._1sdp).toInt(), resources.getColor(R.color.md_pink_400))
            shape4.setColor(resources.getColor(R.color.md_pink_400))
            colorRound4.background = shape4

            shape5.setStroke(resources.getDimension(R.dimen._1sdp).toInt(), resources.getColor(R.color.md_amber_600))
            shape5.setColor(resources.getColor(R.color.md_amber_600))
            colorRound5.background = shape5


            // Only the shadowColor of the matching arrayItems entry changes. Blur, offset and
            // alpha are reused as stored.
            colorRound1.setOnClickListener {
                if (currentEditText != null) {
                    for (index in arrayItems.indices) {
                        if (arrayItems[index].editText_id == currentEditText!!.id) {
                            arrayItems[index].shadowColor =
                                resources.getColor(R.color.md_black_1000)

                            if (currentEditText != null) {
                                currentEditText?.let {
                                    changeTextShadow(
                                        arrayItems[index].shadowBlur.toFloat(),
                                        arrayItems[index].shadowX,
                                        arrayItems[index].shadowY,
                                        (arrayItems[index].shadowColor.alpha(arrayItems[index].shadowAlpha.roundToInt())),
                                        it
                                    )
                                }
                            }
                        }
                    }
                }
            }

            colorRound3.setOnClickListener {
                if (currentEditText != null) {
                    for (index in arrayItems.indices) {
                        if (arrayItems[index].editText_id == currentEditText!!.id) {
                            arrayItems[index].shadowColor =
                                resources.getColor(R.color.md_blue_grey_400)

                            if (currentEditText != null) {
                                currentEditText?.let {
                                    changeTextShadow(
                                        arrayItems[index].shadowBlur.toFloat(),
                                        arrayItems[index].shadowX,
                                        arrayItems[index].shadowY,
                                        (arrayItems[index].shadowColor.alpha(arrayItems[index].shadowAlpha.roundToInt())),
                                        it
                                    )
                                }
                            }
                        }
                    }

                }
            }

            colorRound4.setOnClickListener {
                if (currentEditText != null) {
                    for (index in arrayItems.indices) {
                        if (arrayItems[index].editText_id == currentEditText!!.id) {
                            arrayItems[index].shadowColor =
                                resources.getColor(R.color.md_pink_400)

                            if (currentEditText != null) {
                                currentEditText?.let {
                                    changeTextShadow(
                                        arrayItems[index].shadowBlur.toFloat(),
                                        arrayItems[index].shadowX,
                                        arrayItems[index].shadowY,
                                        (arrayItems[index].shadowColor.alpha(arrayItems[index].shadowAlpha.roundToInt())),
                                        it
                                    )
                                }
                            }
                        }
                    }

                }
            }

            colorRound5.setOnClickListener {
                if (currentEditText != null) {
                    for (index in arrayItems.indices) {
                        if (arrayItems[index].editText_id == currentEditText!!.id) {
                            arrayItems[index].shadowColor = resources.getColor(R.color.md_amber_600)

                            if (currentEditText != null) {
                                currentEditText?.let {
                                    changeTextShadow(
                                        arrayItems[index].shadowBlur.toFloat(),
                                        arrayItems[index].shadowX,
                                        arrayItems[index].shadowY,
                                        (arrayItems[index].shadowColor.alpha(arrayItems[index].shadowAlpha.roundToInt())),
                                        it
                                    )
                                }
                            }
                        }
                    }

                }
            }

            colorRound2.setOnClickListener {
                if (currentEditText != null) {
                    for (index in arrayItems.indices) {
                        if (arrayItems[index].editText_id == currentEditText!!.id) {
                            arrayItems[index].shadowColor = resources.getColor(R.color.md_purple_A700)

                            if (currentEditText != null) {
                                currentEditText?.let {
                                    changeTextShadow(
                                        arrayItems[index].shadowBlur.toFloat(),
                                        arrayItems[index].shadowX,
                                        arrayItems[index].shadowY,
                                        (arrayItems[index].shadowColor.alpha(arrayItems[index].shadowAlpha.roundToInt())),
                                        it
                                    )
                                }
                            }
                        }
                    }

                }
            }

            transRound.setOnClickListener {
                shadow_color_box_click(it)
            }

            seekbar_text_opacity = findViewById<View>(R.id.seekbar_text_opacity) as SeekBar
            seekbar_text_opacity!!.progress = 10
            seekbar_text_opacity!!.setOnSeekBarChangeListener(object :
                SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, i: Int, b: Boolean) {
                    // Only user drags change opacity, so setting progress to 10 above does not
                    // alter the text.
                    if (b) {
                        try {
                            if (i == 10) {
                                changeTextOpacity(1f, currentEditText!!)
                            } else {
                                // This works as a tenths scale for progress 0 to 9, so 3 becomes
                                // "0.3" and then 0.3f. Progress 10 is special-cased to 1f because
                                // "0.10" would parse as 0.1.
                                val opacity = ("0.$i").toFloat()
                                changeTextOpacity(opacity, currentEditText!!)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {}
                override fun onStopTrackingTouch(seekBar: SeekBar) {}
            })


            val downRight = findViewById<ImageView>(R.id.left_angle_text_sticker)
            val downLeft = findViewById<ImageView>(R.id.right_angle_text_sticker)
            val upRight = findViewById<ImageView>(R.id.right_up_text_sticker)
            val upLeft = findViewById<ImageView>(R.id.right_down_text_sticker)

            downRight.setOnClickListener {
            }

            downLeft.setOnClickListener {
            }

            upRight.setOnClickListener {
            }

            upLeft.setOnClickListener {
            }

            textRulerView = findViewById<View>(R.id.textRulerView) as RulerView
            textRulerView!!.setCallBacks(object : RulerViewCallBacks {
                // The ruler value is passed through unchanged as the font size. A null
                // currentEditText throws inside the try and is only logged.
                override fun getHorizontalRulerValue(value: Int) {
                    try {
                        changeFontSize(
                            value,
                            currentEditText!!
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

            })


            spaceing_seekbar = findViewById<View>(R.id.spaceing_seekbar) as SeekBar
            // The progress is set before the listener is attached, so it starts at 0 without
            // calling changeTextSpacing.
            spaceing_seekbar!!.progress = 0
            spaceing_seekbar!!.setOnSeekBarChangeListener(object :
                SeekBar.OnSeekBarChangeListener {
                // There is no fromUser check here, so programmatic progress changes made after
                // this point also reach changeTextSpacing.
                override fun onProgressChanged(seekBar: SeekBar, i: Int, b: Boolean) {
                    try {
                        // This is a hundredths scale built from a string. 5 becomes "0.05"
                        // (0.05f), 25 becomes "0.25", and 100 becomes "1". Values 10 to 99 take
                        // the "0.$i" branch.
                        val tospa = if (i < 10) "0.0" + i else if (i == 100) "1" else "0.$i"
                        val spacing = tospa.toFloat()
                        changeTextSpacing(spacing, currentEditText!!)

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {}
                override fun onStopTrackingTouch(seekBar: SeekBar) {}
            })


            circularRulerView = findViewById<View>(R.id.rotation_circle) as CircularRulerView
            // The progress is reset before the callbacks are set, so the initial 0 is not sent to
            // changeRotation.
            circularRulerView!!.setProgress(0)
            circularRulerView!!.callBacks = object : CircularRulerInterface {
                override fun getCircularRulerValue(value: Int) {
                    changeRotation(value, currentEditText!!)
                }

            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    // The members below cover activity
    // result handling for camera, gallery and crop pictures, background image changes,
    // text spacing, opacity and style undo support, and the text color picker.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // These MyAppOpenAd flags are reset before any result is handled, whichever request
        // returned.
        MyAppOpenAd.dialogClose = true
        MyAppOpenAd.setAppInBackground(false)
        if (requestCode == CAMERA_REQUEST_CODE && resultCode == RESULT_OK) {

            // The picture is held in a companion field. If it is null there is nothing to save,
            // and the activity finishes.
            if (pictureResult == null) {
                finish()
                return
            }


            // This app-specific external directory is used as the scratch location for camera
            // output.
            val outputDir = this.getExternalFilesDir("temp")
            val photoFile = outputDir!!.absolutePath
            if (!File(photoFile).exists()) {
                File(photoFile).mkdir()
                File(photoFile).mkdirs()
            }


            try {
                // The JPEG is written on workerThread so file I/O stays off the UI thread. Only
                // the block posted to mainHandler touches views.
                pictureResult!!.toBitmap(1000, 1000) { bitmap: Bitmap? ->
                    workerThread.execute {
                        val f = File(
                            photoFile,
                            "temp.jpg"
                        )
                        val fos = FileOutputStream(f)
                        // save the bitmap by file
                        bitmap!!.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                        fos.close()
                        mainHandler.post {
                            backgroundChange(f.absolutePath)

                        }

                    }
                }
            } catch (n: Exception) {
                n.printStackTrace()
            } catch (er: Error) {
                er.printStackTrace()

            }
        }
            // A cancelled or empty gallery result is ignored. A picked image goes through the
            // cropper before it becomes the background.
            if (requestCode == GALLERY_REQUEST_CODE) {
                if (data != null) {
                    if (resultCode == RESULT_OK) {
                        try {
                            val imageUri = data.data
                            imageUriString = imageUri.toString()
                            loadBgforCroperMethod(imageUri)
                        } catch (x: Exception) {
                            x.printStackTrace()
                        }
                    }
                }
            }

            if (requestCode == GALLERY_RESULT_STICKERS) {
                if (resultCode == RESULT_OK) {

                    StickerImageSelected = data!!.data

                    var stickerPath = StickerImageSelected!!.path!!
                    if (StickerImageSelected!!.scheme == ContentResolver.SCHEME_CONTENT) {
                        val stickerFile = File(getExternalFilesDir("temp"), "sticker_${System.currentTimeMillis()}.jpg")
                        contentResolver.openInputStream(StickerImageSelected!!)!!.use { input ->
                            FileOutputStream(stickerFile).use { output -> input.copyTo(output) }
                        }
                        stickerPath = stickerFile.absolutePath
                    }
                    loadStickerImageToStickerView(stickerPath, "custom", null)
                }
            }
            if (requestCode == CAMERA_RESULT_STICKERS) {
                if (resultCode == RESULT_OK) {
                    // Unlike the background camera path, a missing picture here just returns and
                    // the activity stays open.
                    if (pictureResult == null) {
                        return
                    }


                    val outputDir = this.getExternalFilesDir("temp")
                    val photoFile = outputDir!!.absolutePath
                    if (!File(photoFile).exists()) {
                        File(photoFile).mkdir()
                        File(photoFile).mkdirs()
                    }


                    try {
                        pictureResult!!.toBitmap(1000, 1000) { bitmap: Bitmap? ->
                            workerThread.execute {
                                val f = File(
                                    photoFile,
                                    "temp.jpg"
                                )
                                val fos = FileOutputStream(f)
                                bitmap!!.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                                fos.close()
                                mainHandler.post {
                                    loadStickerImageToStickerView(f.absolutePath, "custom", bitmap)

                                }

                            }
                        }
                    } catch (n: Exception) {
                        n.printStackTrace()
                    } catch (er: Error) {
                        er.printStackTrace()

                    }
                }
            }
            // On a successful crop, an undo step is registered and then the cropped file becomes
            // the background.
            if (requestCode == 203) {
                if (data != null) {
                    val result = CropImage.getActivityResult(data)
                    if (resultCode == RESULT_OK) {
                        val resulturi = result.uri
                        if (resulturi != null) {

                            Log.e("EditormyPath", backgroundProperty!!.imagePath)

                            backgroundChange(resulturi.path.toString())

                        }
                    } else {
                        Log.e("Editorerror", "onActivityResult: " + result.error)
                    }
                } else {
                    Log.e("Editorerror", "onActivityResult: false result")
                }
            }

    }

    private fun loadBgforCroperMethod(imageUri: Uri?) {

        // Both sizes are zero when no canvas size has been recorded yet. In that case the crop
        // falls back to a 1280:720 ratio. Otherwise the crop matches the canvas, e.g. 1080.4 x
        // 607.6 becomes 1080:608.
        if (mainRectWidth == 0f && mainRectHeight == 0f) {
            CropImage.activity(imageUri)
                .setGuidelines(CropImageView.Guidelines.ON)
                .setAspectRatio(1280, 720)
                .start(this)
            try {
                File(getExternalFilesDir("thumbnails"), "temp.png")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            CropImage.activity(imageUri)
                .setGuidelines(CropImageView.Guidelines.ON)
                .setAspectRatio(mainRectWidth.roundToInt(), mainRectHeight.roundToInt())
                .start(this)
            try {
                File(getExternalFilesDir("thumbnails"), "temp.png")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun undoRedoBackground() {
        // The path is read now, not when undo runs, so undo restores the path from before the
        // change.
        val oldPath = bgImagePath
        undoManager.registerEvent(currentClass) {
            oldPath?.let { backgroundChange(it) }
        }
    }

    private fun undoRedoBackgroundColor() {
        val oldColor = bgImageColorCode
        undoManager.registerEvent(currentClass) {
            changeBackColor(oldColor)
        }
    }

    private fun backgroundChange(resulturi: String) {
        // Each background change registers its own undo step first. Undoing therefore calls
        // backgroundChange again, which records the path being replaced.
        undoRedoBackground()
        Glide.with(this)
            .load(resulturi)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .priority(Priority.IMMEDIATE)
            .signature(ObjectKey(System.currentTimeMillis()))
            .into(bgImg)
        bgImg.visibility = View.VISIBLE
        bgImg.scaleType = ImageView.ScaleType.FIT_XY
        // The path is stored only after the undo step is registered, so that step captured the
        // previous path.
        bgImagePath = resulturi
        jsonbgPath = resulturi
        BitmapFactory.decodeFile(resulturi)
        backgroundProperty!!.imagePath = bgImagePath!!
        if (backgroundProperty!!.is_filter == true) {
            // The listener waits until bgImg has been laid out. It removes itself, so it runs at
            // most once per change.
            bgImg.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    bgImg.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    filters[backgroundProperty!!.bgFilterlay_pos]
                    bgImg.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            })
        }

        updateControls(null)
    }

    internal fun changeTextSpacing(letterSpacing: Float, currentEditText: EditText) {
        Log.e("EditorUndoRedo","changeTextSpacing")

        // A zero counter marks the first call of a burst, so the value from before the burst is
        // kept. For example, if spacing goes 0.0 → 0.1 → 0.2 with less than 50 ms between calls,
        // one undo step restores 0.0.
        if (prevCounter == 0) {
            prevValueFloat = currentEditText.letterSpacing
        }
        // Cancelling restarts the timer, so each new call pushes back the undo registration.
        if (timerForUndoRedo != null) {
            timerForUndoRedo!!.cancel()
        }
        timerForUndoRedo = null
        // Registers the undo step once the value stops changing
        timerForUndoRedo = ChangeTextSpacingTimer(letterSpacing, this, currentEditText)
        timerForUndoRedo!!.start()
        // The cursor is hidden while the value is being adjusted.
        currentEditText.isCursorVisible = false
        currentEditText.letterSpacing = letterSpacing
        prevCounter++
    }


    fun shadow_color_box_click(view: View) {
        color_picker_dialog("shadow")
    }

    fun color_picker_dialog(color:String) {

        findViewById<ImageView>(R.id.done_all).visibility = View.GONE
        findViewById<ConstraintLayout>(R.id.color_sheet_text).visibility = View.VISIBLE
        findViewById<RecyclerView>(R.id.recycler_text_layout).visibility = View.GONE
        findViewById<RecyclerView>(R.id.recycler_bottom_views).visibility = View.GONE
        findViewById<LinearLayout>(R.id.text_properties_layout).visibility = View.GONE
        val workColorPicker = findViewById<ColorPickerView>(R.id.customColorPickerView)
        // One listener serves both targets, and the color argument picks which one. The "#" prefix
        // is needed because Color.parseColor only accepts hex strings that start with it.
        workColorPicker?.setColorListener(ColorEnvelopeListener { envelope, _ ->

            if (color == "text")
            {
                if (currentEditText != null)
                {
                    stickerColor(Color.parseColor("#" + envelope.hexCode))
                }

            }
            else if (color == "shadow" && currentEditText != null)
            {
                // Shadow settings are stored per text field and matched by view id. Only entries
                // for the current field are changed.
                for (i in 0 until arrayItems.size) {
                    if (arrayItems[i].editText_id == currentEditText!!.id) {
                        arrayItems[i].shadowColor = Color.parseColor("#" + envelope.hexCode)
                        if (currentEditText != null) {
                            // The stored shadowAlpha is rounded and applied to the new color, so
                            // changing the color keeps the existing shadow opacity.
                            changeTextShadow(
                                arrayItems[i].shadowBlur.toFloat(),
                                arrayItems[i].shadowX,
                                arrayItems[i].shadowY,
                                arrayItems[i].shadowColor.alpha(
                                    arrayItems[i].shadowAlpha.roundToInt()
                                ),
                                currentEditText!!
                            )

                        }
                    }

                }

            }
        })
        // Closing the color sheet brings back the panels that were hidden when it opened.
        findViewById<ImageView>(R.id.textView65).setOnClickListener {
            findViewById<ImageView>(R.id.done_all).visibility = View.VISIBLE
            findViewById<View>(R.id.text_properties_layout).visibility = View.VISIBLE
            findViewById<View>(R.id.recycler_text_layout).visibility = View.VISIBLE
            findViewById<View>(R.id.color_sheet_text).visibility = View.GONE
        }
    }

    internal fun changeTextOpacity(opacityValue: Float, currentEditText: EditText) {
        Log.e("EditorUndoRedo","changeTextOpacity")
        // This uses the same counter, timer and prevValueFloat as letter spacing. A new call to
        // either method cancels the other's pending registration.
        if (prevCounter == 0) {
            prevValueFloat = currentEditText.alpha
        }
        if (timerForUndoRedo != null) {
            timerForUndoRedo!!.cancel()
        }
        timerForUndoRedo = null
        // Registers the undo step once the value stops changing
        timerForUndoRedo = ChangeTextOpacityTimer(opacityValue, this, currentEditText)
        timerForUndoRedo!!.start()
        currentEditText.alpha = opacityValue
        prevCounter++
    }

    private fun undoRedoCaseTextStyle(editText: EditText, text: String) {
        Log.e("EditorUndoRedo","UndoRedoCaseTextStyle")
        val oldText = editText.text.toString()
        // The undo step is registered before setText, so it captures the old text. Undoing calls
        // this method again, which records the current text as the next step.
        undoManager.registerEvent(currentClass) {
            undoRedoCaseTextStyle(editText, oldText)
        }
        editText.setText(text)
    }

    /**
     * Bold toggle. Undo calls this method again, and since toggling twice gives the starting
     * style, that restores it. The replay registers its own event, which acts as the redo. Italic
     * is kept and the bold and italic buttons are set to match the new style.
     */
    private fun onStyleBoldClicked(editText: EditText) {
        Log.e("EditorUndoRedo","onStyleBoldClicked")
        undoManager.registerEvent(currentClass) {
            onStyleBoldClicked(editText)
        }
        try {
            if (editText.typeface.isItalic) {
                if (editText.typeface.isBold) {
                    editText.typeface = Typeface.create(editText.typeface, Typeface.ITALIC)
                    findViewById<ImageView>(R.id.italic).isSelected = true
                    findViewById<ImageView>(R.id.bold).isSelected = false
                } else {
                    editText.typeface = Typeface.create(editText.typeface, Typeface.BOLD_ITALIC)
                    findViewById<ImageView>(R.id.italic).isSelected = true
                    findViewById<ImageView>(R.id.bold).isSelected = true
                }
            } else {
                if (editText.typeface.isBold) {
                    editText.typeface = Typeface.create(editText.typeface, Typeface.NORMAL)
                    findViewById<ImageView>(R.id.italic).isSelected = false
                    findViewById<ImageView>(R.id.bold).isSelected = false
                } else {
                    editText.typeface = Typeface.create(editText.typeface, Typeface.BOLD)
                    findViewById<ImageView>(R.id.italic).isSelected = false
                    findViewById<ImageView>(R.id.bold).isSelected = true

                }
            }

        } catch (e1: IllegalStateException) {

        }
    }

    /**
     * Toggle with the same self-inverse undo as bold. The check tests the underline bit, and the
     * else branch adds it to the existing flags.
     */
    private fun onStyleUnderLineClicked(editText: EditText) {
        Log.e("EditorUndoRedo","onStyleUnderLineClicked")
        undoManager.registerEvent(currentClass) {
            onStyleUnderLineClicked(editText)
        }
        try {
            if ((editText.paintFlags and Paint.UNDERLINE_TEXT_FLAG) != 0) {
                editText.paintFlags = editText.paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
                findViewById<ImageView>(R.id.underline).isSelected = false
            } else {
                editText.paintFlags = editText.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                findViewById<ImageView>(R.id.underline).isSelected = true
            }
        } catch (e1: IllegalStateException) {
            e1.printStackTrace()
        }
    }


    /**
     * Italic counterpart of onStyleBoldClicked. Bold is kept and undo is the same call repeated.
     */
    private fun onStyleItalicClicked(editText: EditText) {
        Log.e("EditorUndoRedo","onStyleItalicClicked")
        undoManager.registerEvent(currentClass) {
            onStyleItalicClicked(editText)
        }
        try {
            if (editText.typeface.isItalic) {
                if (editText.typeface.isBold) {
                    editText.typeface = Typeface.create(editText.typeface, Typeface.BOLD)
                    findViewById<ImageView>(R.id.italic).isSelected = false
                    findViewById<ImageView>(R.id.bold).isSelected = true
                } else {
                    editText.typeface = Typeface.create(editText.typeface, Typeface.NORMAL)
                    findViewById<ImageView>(R.id.italic).isSelected = false
                    findViewById<ImageView>(R.id.bold).isSelected = false
                }
            } else {
                if (editText.typeface.isBold) {
                    editText.typeface = Typeface.create(editText.typeface, Typeface.BOLD_ITALIC)
                    findViewById<ImageView>(R.id.italic).isSelected = true
                    findViewById<ImageView>(R.id.bold).isSelected = true
                } else {
                    editText.typeface = Typeface.create(editText.typeface, Typeface.ITALIC)
                    findViewById<ImageView>(R.id.italic).isSelected = true
                    findViewById<ImageView>(R.id.bold).isSelected = false
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    internal fun changeTextShadow(
        shadowRadius: Float,
        shadowX: Float,
        shadowY: Float,
        shadowColor: Int,
        currentEditText: EditText
    ) {
        Log.e("EditorUndoRedo","changeTextShadow")
        // Old shadow values are read before setShadowLayer runs, so the undo lambda gets the
        // previous state. The undo call registers the current values in turn.
        val oldEditText = currentEditText
        val oldShadowColor = currentEditText.shadowColor
        val oldShadowRadius = currentEditText.shadowRadius
        val oldShadowX = currentEditText.shadowDx
        val oldShadowY = currentEditText.shadowDy
        undoManager.registerEvent(currentClass) {
            changeTextShadow(
                oldShadowRadius,
                oldShadowX,
                oldShadowY,
                oldShadowColor,
                oldEditText
            )
        }
        currentEditText.setShadowLayer(shadowRadius, shadowX, shadowY, shadowColor)
    }


    /**
     * Font changes are grouped. The typeface before the group is kept only while prevCounter is 0,
     * and every call restarts the timer, so rapid font picks share one undo start point.
     */
    internal fun setTextTypeFace(
        currentEditText: EditText,
        typeface: Typeface?,
        fontName: String,
    ) {
        tagVal = oldTag
        if (prevCounter == 0) {
            prevTypeFace = currentEditText.typeface
        }
        // Cancelling the pending timer here also drops one started by size, rotation or opacity
        // changes, since they all share timerForUndoRedo.
        timerForUndoRedo?.cancel()
        timerForUndoRedo = null
        this.timerForUndoRedo = SetTextTypeFaceTimer(typeface, this, currentEditText).also {
            it.start()
        }
        currentEditText.typeface = typeface
        // Italic is read from the typeface before the group and applied to the new font, so a font
        // change keeps italic. Bold is not carried over.
        if (prevTypeFace.isItalic) {
            currentEditText.typeface = Typeface.create(typeface, Typeface.ITALIC)
        }
        prevCounter++
        this.currentTypeFace = typeface
        this.oldTag = fontName
        // The font name is stored on the view so it can be read back from the view later.
        currentEditText.setTag(R.id.fontName, fontName)
    }

    /**
     * The font file path is appPath + "/" + fontsName. If that file does not exist, nothing
     * changes. layoutPosition must be a valid index into arrayListS.
     */
    private fun setTextTypeface(appPath: String, layoutPosition: Int, text_main: EditText) {
        val s = appPath + "/" + arrayListS[layoutPosition].fontsName
        if (File(s).exists()) {
            setTextTypeFace(
                text_main,
                Typeface.createFromFile(s),
                arrayListS[layoutPosition].fontsName!!
            )
        }
    }


    fun stickerColor(color: Int) {
        // Does nothing when no text view is current.
        currentEditText?.let { textSolidColorsItemClick(color, currentEditText!!) }
    }

    private fun textSolidColorsItemClick(colorCode: Int, currentEditText: EditText) {
        Log.e("EditorUndoRedo","textSolidColorsItemClick")
        val oldColor = currentEditText.currentTextColor
        undoManager.registerEvent(currentClass) {
            textSolidColorsItemClick(oldColor, currentEditText)
        }
        // A colour code of 0 is turned into opaque black for both text and hint.
        if (colorCode != 0) {
            currentEditText.setTextColor(colorCode)
            currentEditText.setHintTextColor(colorCode)
        } else {
            currentEditText.setTextColor(Color.parseColor("#000000"))
            currentEditText.setHintTextColor(Color.parseColor("#000000"))
        }
    }

    fun text_color_box_click(view: View) {
        color_picker_dialog("text")
    }


    /**
     * When the custom palette is showing, hide it and show prevView again.
     */
    fun updateControlsColorPicker() {
        if (findViewById<LogoControlsView>(R.id.logoControlsView).isCustomPaletteLogoVisible()) {
            findViewById<LogoControlsView>(R.id.logoControlsView).currentView?.visibility = View.GONE
            findViewById<LogoControlsView>(R.id.logoControlsView).currentView =
                findViewById<LogoControlsView>(R.id.logoControlsView).prevView
            findViewById<LogoControlsView>(R.id.logoControlsView).currentView?.visibility = View.VISIBLE
        }
    }


    override fun onLogoSize(size: Int) {
        if (currentView is ClipArtTemplate) {
            changeLogoSize(size, currentView as ClipArtTemplate)
        }
    }

    /**
     * Same grouping as setTextTypeFace. prevValueInt keeps the percent from before the group, and
     * the timer is given the final size.
     */
    fun changeLogoSize(size: Int, clipArtTemplate: ClipArtTemplate) {
        Log.e("EditorUndoRedo","changeLogoSize")
        if (prevCounter == 0) {
            prevValueInt = clipArtTemplate.previousPercent
        }
        timerForUndoRedo?.cancel()
        timerForUndoRedo = null
        this.timerForUndoRedo = LogoSizeCountDownTimer(size, this, clipArtTemplate).also {
            it.start()
        }
        clipArtTemplate.setWidthHeightofLogoByPercentage(size)
        prevCounter++
    }

    fun changeScrollingText() {
        if (currentView is EditText) {
            // Stops the ruler's scroll while a text view is current. textRulerView and its
            // rulerVIew must be non-null, or this throws.
            val rulerVIew: RecyclerView? = textRulerView!!.rulerVIew
            rulerVIew!!.stopScroll()
        }
    }

    override fun onRotation(degree: Int) {
        currentView?.let {
            try {
                changeRotation(degree, currentView!!)
            } catch (e: KotlinNullPointerException) {
            }
        }
    }

    /**
     * Same grouping for rotation. The degree is truncated to Int for prevValueInt, so 12.7 degrees
     * is saved as 12.
     */
    internal fun changeRotation(degree: Int, v: View) {
        Log.e("EditorUndoRedo","changeRotation")
        if (prevCounter == 0) {
            prevValueInt = v.rotation.toInt()
        }
        timerForUndoRedo?.cancel()
        timerForUndoRedo = null
        this.timerForUndoRedo = RotationCountDownTimer(degree, this, v).also {
            it.start()
        }
        v.rotation = degree.toFloat()
        prevCounter++
    }

    override fun onNudge(direction: Int) {
        val isClipArtTemplate = currentView is ClipArtTemplate
    }

    /**
     * opacity_sticker keeps the last opacity sent for a clip art.
     */
    override fun onLogoOpacity(opacity: Int) {
        if (currentView is ClipArtTemplate) {
            changeLogoOpacity(opacity, currentView as ClipArtTemplate)
            opacity_sticker = opacity
        }
    }

    /**
     * prevValueInt is shared with size and rotation. This is consistent only because each change
     * cancels the other pending timer first.
     */
    internal fun changeLogoOpacity(opacity: Int, clipArtTemplate: ClipArtTemplate) {
        Log.e("EditorUndoRedo","changeLogoOpacity")
        if (prevCounter == 0) {
            prevValueInt = clipArtTemplate.image.imageAlpha
        }
        timerForUndoRedo?.cancel()
        timerForUndoRedo = null
        this.timerForUndoRedo = LogoOpacityCountDownTimer(opacity, this, clipArtTemplate).also {
            it.start()
        }
        clipArtTemplate.setOpacity(opacity)
        prevCounter++
    }

    override fun onLogoColor(color: Int) {
        if (currentView is ClipArtTemplate) {
            applyLogoColor(color, currentView as ClipArtTemplate)

        }
    }

    private fun applyLogoColor(color: Int, clipArtTemplate: ClipArtTemplate) {
            currentView?.let {
                if (currentView is ClipArtTemplate) {
                    // The last applied colour is kept in the imageColorCode tag. It is null when
                    // no colour was ever set, or when the tag is not an Int.
                    val oldColor = clipArtTemplate.getTag(R.id.imageColorCode) as? Int
                    Log.e("Editormmmmm", oldColor.toString())
                    // First Case
                    if (oldColor!=null && oldColor!=0) {

                        undoManager.registerEvent(currentClass) {
                            applyLogoColor(oldColor, clipArtTemplate)
                            Log.e("EditorUndoRedoTest", "Old Color $oldColor")
                        }

                    }
                    // Second Case
                    else if (oldColor!=null && oldColor==0) {

                        undoManager.registerEvent(currentClass) {
                            clipArtTemplate.removeColor()
                            Log.e("EditorUndoRedoTest", "Old Color $oldColor")
                        }

                    } else {
                        undoManager.registerEvent(currentClass) {
                            clipArtTemplate.removeColor()
                            Log.e("EditorUndoRedoTest", "Old Color $oldColor")
                        }
                    }

                    // The tag is written after the undo event is registered, so the lambda holds
                    // the previous value and not this one.
                    clipArtTemplate.setColor(color)
                    clipArtTemplate.setTag(R.id.imageColorCode, color)
                    overlay_color_overlay_applied = true
                }
            }

    }


    /**
     * currentView must be null or a ClipArtTemplate. Any other view type makes the cast throw.
     */
    fun setClipArtTemplateCallBack() {
        (currentView as ClipArtTemplate?)?.callBacks = this
    }

    fun delete_view(v: View) {

        DialogUtils.deleteCustomLayoutWithListener(this, null, object : DialogCustomListener {
            override fun onPositive() {

                Log.e("Editoreror", "fail")
                // The undo action is registered before the view is removed, so it keeps a
                // reference to v and the custom_layout lookup it needs to add v back.
                undoManager.registerEvent(currentClass) {

                    addViewForUndoRedo(
                        v,
                        false,
                        (this@EditorScreen.findViewById<RelativeLayout>(R.id.custom_layout)).indexOfChild(v)
                    )

                }

                try {
                    // Only text fields and logo templates are deleted, and nothing is removed
                    // while the screen is in save mode; other view types stay in the layout.
                    if ((v is EditText || v is ClipArtTemplate) && !isInSaveMode) {
                        findViewById<RelativeLayout>(R.id.custom_layout).removeView(v)
                        findViewById<RelativeLayout>(R.id.custom_layout).invalidate()
                        // After removal, the layers list is refreshed before the selection is
                        // cleared, and only then does the screen leave the layers panel.
                        layersMethod(false)
                        resetSelection()
                        backFromLayers()
                    }
                } catch (e: IndexOutOfBoundsException) {
                }

            }

            override fun onNegative() {

            }
        })


    }

    /**
     * Runs only while the layers panel is open; -1 means no layer is selected, both here and in
     * the adapter.
     */
    fun resetSelection() {
        if (inLayers) {
            itemPosition = -1
            highlightTopBarButtons()
            mAdapter.setSelection(-1)
        }
    }


    private fun bottomControlView() {

        val bottomViewsManager: GridLayoutManager
        findViewById<RecyclerView>(R.id.recycler_bottom_views).setHasFixedSize(true)
        // Four columns match the four entries added below, so the bottom bar fits on one row.
        bottomViewsManager = GridLayoutManager(this, 4)
        findViewById<RecyclerView>(R.id.recycler_bottom_views).layoutManager = bottomViewsManager
        val dividerItemDecoration = DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL)
        findViewById<RecyclerView>(R.id.recycler_bottom_views).addItemDecoration(dividerItemDecoration)

        // Cleared first so that calling this again does not duplicate the entries.
        arrayBottom.clear()
        arrayBottom.add(
            BottomControlModel(
                getString(R.string.background),
                getDrawable(R.drawable.ic_background),
                "backgrounds_main",
                false
            )
        )
        arrayBottom.add(
            BottomControlModel(
                resources.getString(R.string.add_text),
                resources.getDrawable(R.drawable.ic_add_text),
                "text",
                false
            )
        )
        arrayBottom.add(
            BottomControlModel(
                resources.getString(R.string.shapes),
                resources.getDrawable(R.drawable.ic_shapes),
                "shapes_main",
                false
            )
        )
        arrayBottom.add(
            BottomControlModel(
                resources.getString(R.string.icons),
                resources.getDrawable(R.drawable.ic_icon),
                "icons_main",
                false
            )
        )

        textBottomViewAdapter = BottomViewAdapter(this, arrayBottom, this)
        findViewById<RecyclerView>(R.id.recycler_bottom_views).adapter = textBottomViewAdapter
        // Hidden until an item is being edited; a tap leaves edit mode, deselects text, sticker
        // and logo, shows the bottom bar again and hides the layers.
        findViewById<ImageView>(R.id.done_all).visibility = View.GONE
        findViewById<ImageView>(R.id.done_all).setOnClickListener {
            isInEditMode = false
            updateControlsColorPicker()
            disableSticker()
            disableEditText()
            disableLogo()
            updateControls(findViewById<RecyclerView>(R.id.recycler_bottom_views))
            hideLayers(false)
        }




        //         Text Tools Menu
        findViewById<RecyclerView>(R.id.recycler_text_layout).setHasFixedSize(true)


        val textModelList = ArrayList<TextModel>()
        textModelList.add(
            TextModel(
                resources.getString(R.string.font),
                resources.getDrawable(R.drawable.ic_font_family_selector),
                "font",
                false
            )
        )
        textModelList.add(
            TextModel(
                resources.getString(R.string.size),
                resources.getDrawable(R.drawable.ic_size_selector),
                "size",
                false
            )
        )
        textModelList.add(
            TextModel(
                resources.getString(R.string.color),
                resources.getDrawable(R.drawable.color_selector),
                "color",
                false
            )
        )

        textModelList.add(
            TextModel(
                resources.getString(R.string.text_style),
                resources.getDrawable(R.drawable.ic_text_style_selector),
                "text_style",
                false
            )
        )
        textModelList.add(
            TextModel(
                resources.getString(R.string.shadow),
                resources.getDrawable(R.drawable.ic_shadow_selector),
                "shadow",
                false
            )
        )
        textModelList.add(
            TextModel(
                resources.getString(R.string.opacity),
                resources.getDrawable(R.drawable.ic_opacity_selector),
                "opacity",
                false
            )
        )
        textModelList.add(
            TextModel(
                resources.getString(R.string.rotation),
                resources.getDrawable(R.drawable.ic_rotate_selector),
                "rotation",
                false
            )
        )
        textModelList.add(
            TextModel(
                resources.getString(R.string.spacing),
                resources.getDrawable(R.drawable.ic_spacing_selector),
                "spacing",
                false
            )
        )

        textAdapter = TextModelAdapter(this, textModelList, this, findViewById<RecyclerView>(R.id.recycler_text_layout))
        findViewById<RecyclerView>(R.id.recycler_text_layout).setLayoutManager(
            SliderLayoutManager(this).apply {
                callback = object : SliderLayoutManager.OnItemSelectedListener {
                    // Selecting a slider item highlights it and opens the text tool named by that
                    // item's category, such as "font" or "size".
                    override fun onItemSelected(layoutPosition: Int) {

                        textAdapter!!.setSelection(layoutPosition)
                        textAdapter!!.notifyDataSetChanged()
                        textModels(textModelList[layoutPosition].category)
                    }
                }
            }
        )
        // Side padding lets the first and last items reach the screen centre. For example, a 1080
        // px screen and a 200 px item give 540 - 100 = 440 px on each side.
        val padding: Int = Util.getScreenWidth(this) / 2 - (textAdapter!!.width / 2).toInt()
        findViewById<RecyclerView>(R.id.recycler_text_layout).setPadding(padding, 0, padding, 0)

        findViewById<RecyclerView>(R.id.recycler_text_layout).adapter = textAdapter

    }

    /**
     * Loads the selected template's current state into the logo controls. The ruler gets its saved
     * percent, the circular ruler gets its rotation truncated to whole degrees, and the opacity
     * bar gets the image alpha (0..255).
     */
    override fun showLogoControls() {

        updateControls(findViewById<LogoControlsView>(R.id.logoControlsView))
        // Both control lists are rebound so their rows match the newly selected item.
        findViewById<LogoControlsView>(R.id.logoControlsView)
            .findViewById<RecyclerView>(R.id.bottomControlsLogo).adapter?.notifyDataSetChanged()
        findViewById<LogoControlsView>(R.id.logoControlsView)
            .findViewById<RecyclerView>(R.id.overlay_recycler).adapter?.notifyDataSetChanged()
        if (currentView != null) {
            hideToolTips()
            disableLogo()

            if (currentView is ClipArtTemplate) {
                findViewById<LogoControlsView>(R.id.logoControlsView)
                    .findViewById<RecyclerView>(R.id.bottomControlsLogo).smoothScrollToPosition(0)

                findViewById<LogoControlsView>(R.id.logoControlsView).findViewById<RulerView>(R.id.logoRulerView)
                    .setProgress((currentView as ClipArtTemplate).previousPercent)
                findViewById<LogoControlsView>(R.id.logoControlsView)
                    .findViewById<CircularRulerView>(R.id.logoCircularRulerView).setProgress(
                        (currentView as ClipArtTemplate).rotation.toInt()
                    )
                findViewById<LogoControlsView>(R.id.logoControlsView)
                    .findViewById<SeekBar>(R.id.seekBar_opacity)?.progress =
                    (currentView as ClipArtTemplate).image.imageAlpha
                (currentView as ClipArtTemplate).visiball()

            }
        }
    }

    /**
     * The visibility change is posted through a background task back to the main thread. The view
     * therefore becomes visible after this call returns, not at once.
     * UpdateControlsUiAction then shows the panel matching newControlsView and hides the others;
     * null goes back to the bottom menu.
     */
    fun updateControls(newControlsView: View?) {
        doAsync(task = UpdateControlsAsyncAction(newControlsView, this))
    }

    private fun checkUndoRedoManager() {

        // Undo and redo are each enabled only while their stack has entries. The reset button is
        // only ever enabled here and is never disabled here.
        if (undoManager.undoStack.size == 0) {
            toggleEnableDisable(false, undoImageButton)
        } else {
            toggleEnableDisable(true, undoImageButton)
            toggleEnableDisable(true, resetEveyThing)
        }

        if (undoManager.redoStack.size == 0) {
            toggleEnableDisable(false, findViewById<ImageView>(R.id.redoButton))
        } else {
            toggleEnableDisable(true, findViewById<ImageView>(R.id.redoButton))
            toggleEnableDisable(true, resetEveyThing)
        }
    }

    /**
     * Only ClipArt and ClipArtTemplate views are handled; any other current view is left
     * unchanged. A NullPointerException is logged, not rethrown.
     */
    fun disableLogo() {
        try {
            if (currentView != null) {
                if (currentView is ClipArt) {
                    currentClipArtView = currentView as ClipArt
                    currentClipArtView?.disableallOthers()
                }
                if (currentView is ClipArtTemplate) {
                    currentClipArtTempaletView = currentView as ClipArtTemplate
                    currentClipArtTempaletView.disableallOthers()
                }
            }
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
    }

    /**
     * Same as disableLogo, but calls disableAll instead of disableallOthers.
     */
    fun disableAllLogo() {
        try {
            if (currentView != null) {
                if (currentView is ClipArt) {
                    currentClipArtView = currentView as ClipArt
                    currentClipArtView?.disableAll()
                }
                if (currentView is ClipArtTemplate) {
                    currentClipArtTempaletView = currentView as ClipArtTemplate
                    currentClipArtTempaletView.disableAll()
                }
            }
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
    }

    /**
     * INVISIBLE hides the tooltips but keeps their space in the layout, so surrounding views do
     * not shift.
     */
    fun hideToolTips() {
        if (toolTipLayoutText != null) toolTipLayoutText?.visibility = View.INVISIBLE
        if (toolTipLayoutShape != null) toolTipLayoutShape?.visibility = View.INVISIBLE
        if (toolTipLayoutLogo != null) toolTipLayoutLogo?.visibility = View.INVISIBLE
        if (toolTipLayoutShape != null) toolTipLayoutShape?.visibility = View.INVISIBLE

    }


    /**
     * Position 0 is the "none" overlay. It restores the template's own bitmap with its colour
     * filter cleared, and any other position does nothing here.
     */
    fun overlayOnItemTemplates(position: Int) {
        if (position == 0) {
            if (currentView is ClipArtTemplate) {
                val overlaybp1: Bitmap
                overlaybp1 = (currentView as ClipArtTemplate).imageBitmap
                currentClipArtTempaletView = currentView as ClipArtTemplate
                val overlaybp = (currentView as ClipArtTemplate).imageBitmap
                Log.e("Editoroverlay", "none" + overlaybp.width)
                val baos: ByteArrayOutputStream = ByteArrayOutputStream()
                overlaybp.compress(Bitmap.CompressFormat.PNG, 100, baos)
                // The image is cleared before the same bitmap is set again, so the ImageView
                // receives it as a new image.
                currentClipArtTempaletView.image.setImageBitmap(null)
                currentClipArtTempaletView.image.colorFilter = null
                currentClipArtTempaletView.image.setImageBitmap(overlaybp)
            }
        }
    }

    /**
     * Layers are hidden first. Logo controls open only when the current view is a template, so no
     * controls appear for plain clip art.
     */
    private fun editLogo() {
        hideLayers(false)
        if (currentView != null) {
            if (currentView is ClipArtTemplate) {
                showLogoControls()
            }
        }
    }

    // Positions the tooltip over currentView and sets the button listeners again on every call.
    // Error and Exception are both caught, so a failure is only printed.
    fun toolTipLogo() {
        disableAllLogo()

        try {
            Log.e("Editor", "logoTooltip clip")
            toolTipLayoutLogo = findViewById(R.id.toolTipLayoutLogo)
            toolTipLayoutLogo!!.bringToFront()
            toolTipLayoutLogo!!.visibility = View.GONE

            // Centre the tooltip horizontally above the selected view
            currentView?.let {
                // Centres on integer half-widths. For example, a view at x=100 and 200 wide with a
                // tooltip 80 wide gives 100 + (100 - 40) = 160.
                toolTipLayoutLogo!!.x =
                    (it.x + (it.width/2 - toolTipLayoutLogo!!.width/2)).roundToInt().toFloat()
                toolTipLayoutLogo!!.y = it.y - toolTipLayoutLogo!!.height
            }

            // Move it below the view when there is no room above
            if (toolTipLayoutLogo!!.y < 1.0f) {
                // Moves the tooltip to just below the view. For example, with it.y=10 and a
                // tooltip 50 tall, y starts at -40 and becomes 10 + view height.
                toolTipLayoutLogo!!.y = toolTipLayoutLogo!!.y + currentView!!.height + toolTipLayoutLogo!!.height
            }

            if (toolTipLayoutLogo!!.x < 0.0f) {
                toolTipLayoutLogo!!.x = 0.0f
            }


            // Keeps the tooltip's right edge inside mainEditingView, after the left edge was
            // clamped to 0.
            if (toolTipLayoutLogo!!.x > findViewById<RelativeLayout>(R.id.mainEditingView).width - toolTipLayoutLogo!!.width) {
                toolTipLayoutLogo!!.x = (findViewById<RelativeLayout>(R.id.mainEditingView).width - toolTipLayoutLogo!!.width).toFloat()
            }



            findViewById<TextView>(R.id.btneditLogo)!!.setOnClickListener {

                editLogo()
            }
            findViewById<TextView>(R.id.btnFliplogo)!!.setOnClickListener {

                if (currentView != null) {
                    if (currentView is ClipArtTemplate) {
                        applyLogoFlip(currentView as ClipArtTemplate)
                    }
                }
            }


            findViewById<TextView>(R.id.btnDuplicatelogo)!!.setOnClickListener {
                if (currentView != null) {
                    if (currentView is ClipArtTemplate) {
                        duplicateLogo()
                        if (inLayers) {
                            ToolTipLogoTimer(this).start()
                        }
                    }
                }
            }
            findViewById<TextView>(R.id.deleteToolTipLogo)!!.setOnClickListener {
                if (currentView != null) {
                    if (currentView is ClipArtTemplate) {
                        delete_view(currentView!!)
                        toolTipLayoutLogo!!.visibility = View.GONE
                        hideStickerBorder()
                    }
                }
            }

        } catch (e: Error) {
            e.printStackTrace()
        } catch (e2: Exception) {
            e2.printStackTrace()
        }
    }

    fun hideStickerBorder() {
        Log.e("Editorshow", "0")

        try {
            if (currentView is ClipArtTemplate) {
                for (x in 0..editingContainer.childCount) {
                    if (editingContainer.getChildAt(x) is ClipArtTemplate) {
                        currentView!!.setBackgroundColor(Color.TRANSPARENT)
                    }
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    private fun applyLogoFlip(clipart: ClipArtTemplate) {
        Log.e("EditorUndoRedo","applyLogoFlip")
        // The undo action calls this same method again, so undoing a flip runs another flip and
        // registers it in turn.
        undoManager.registerEvent(currentClass) { applyLogoFlip(clipart) }
        clipart.flip_logo()
    }

    private fun duplicateLogo() {
        if (currentView != null) {
            if (currentView is ClipArtTemplate) {
                (currentView as ClipArtTemplate).disableAll()
                val dup = getDuplicateImageSticker((currentView as ClipArtTemplate?)!!)
                // The copy becomes both currentView and currentClipArtTempaletView, and the ruler
                // shows the copy's previousPercent.
                currentView = dup
                findViewById<LogoControlsView>(R.id.logoControlsView)
                    .findViewById<RulerView>(R.id.logoRulerView).setProgress(dup.previousPercent)
                currentClipArtTempaletView = currentView as ClipArtTemplate
                findViewById<RelativeLayout>(R.id.custom_layout).addView(dup)
                addViewForUndoRedo(
                    dup, true,
                    currentClipArtTempaletView.indexOfChild(currentView)
                )

            }
        }
    }


    // Builds a new ClipArtTemplate with the same size, transform, opacity, tint, flip state and
    // image as temp. The new view is not added to any layout here.
    private fun getDuplicateImageSticker(temp: ClipArtTemplate): ClipArtTemplate {
        val customTemplete = ClipArtTemplate(this, temp.width, temp.height)
        Log.e("EditordupLogo", "svg or water "+ temp.imagePath)
        Log.e("Editorduplicate", temp.imagePath)
        customTemplete.initialHeight = temp.initialHeight
        customTemplete.initialWidth = temp.initialWidth
        // Offset by 20 px on each axis so the copy does not sit exactly on top of the original.
        customTemplete.x = temp.x + 20
        customTemplete.y = temp.y + 20
        customTemplete.imagePath = temp.imagePath
        customTemplete.overlayPath = temp.overlayPath
        customTemplete.logo_width = temp.logo_width
        customTemplete.logo_height = temp.logo_height
        customTemplete.previousPercent = temp.previousPercent
        customTemplete.rotationX = temp.rotationX
        customTemplete.rotationY = temp.rotationY
        customTemplete.rotation = temp.rotation
        customTemplete.scaleX = temp.scaleX
        customTemplete.scaleY = temp.scaleY
        if (temp.tati_color != 0) {
            // Posted so the tint is applied from the message queue, after duplicateLogo has
            // already added the copy to the layout. A tati_color of 0 means no tint, so the copy's
            // tint is cleared instead.
            customTemplete.post { customTemplete.setColor(temp.tati_color) }
        } else {
            customTemplete.post { customTemplete.removeColor() }
        }
        customTemplete.setOpacity(temp.image.imageAlpha)
        customTemplete.overlayPath = temp.overlayPath
        customTemplete.image.scaleType = ImageView.ScaleType.FIT_CENTER
        // getTag may return null, and calling toString on null gives the string "null". The check
        // further down relies on that string.
        val color = temp.image?.getTag(R.id.imageColorCode).toString()
        customTemplete.image.setTag(R.id.imageColorCode, color)
        Log.e("Editorcolorsticker", temp.image?.getTag(R.id.imageColorCode).toString())
        if (temp.isLogoFlipped) {
            customTemplete.flip_logo()
        }
        // Only a path containing .png, .jpg or .jpeg anywhere in it is decoded again as a bitmap.
        // Other paths keep only the fields copied above.
        val isimage =
            if (temp.imagePath.contains(".png") || temp.imagePath.contains(".jpg") || temp.imagePath.contains(
                    ".jpeg"
                )
            ) true else false
        if (isimage) {
            try {
                Log.e("EditorduplicateLogo", "image "+ temp.imagePath)
                imageBackUpForOverlay = customTemplete.imagePath
                Log.e("Editor", "imageBackUpForOverlay"+imageBackUpForOverlay)
                var bitmol = Util.getBitmapFromPath(customTemplete.imagePath)
                if (bitmol != null) {
                    bitmol = Util.resizeBitmap(bitmol)
                    try {
                        // Undo the camera rotation stored in the EXIF data
                        val orientation = ExifInterface(customTemplete.imagePath)
                            .getAttributeInt(ExifInterface.TAG_ORIENTATION, 0)
                        when (orientation) {
                            ExifInterface.ORIENTATION_ROTATE_90 -> bitmol = rotateImage(bitmol!!, 90f)
                            ExifInterface.ORIENTATION_ROTATE_180 -> bitmol = rotateImage(bitmol!!, 180f)
                            ExifInterface.ORIENTATION_ROTATE_270 -> bitmol = rotateImage(bitmol!!, 270f)
                        }
                        if (bitmol != null) customTemplete.setImageBitmap(bitmol)
                        customTemplete.image.setImageBitmap(bitmol)
                    } catch (e: Error) {
                        e.printStackTrace()
                    } catch (caught: java.lang.Exception) {
                        caught.printStackTrace()
                    }
                    // The string "null" means the original had no colour tag, so no colour is
                    // parsed. Any other value must be a string that Color.parseColor accepts.
                    if (color != "null") customTemplete.setColor(Color.parseColor(color))
                }
            } catch (n: NullPointerException) {
            } catch (e: Error) {
            }
        }
        return customTemplete
    }


    private fun rotateImage(source: Bitmap, angle: Float): Bitmap {
        val matrix = Matrix()
        matrix.postRotate(angle)
        // Returns a new bitmap with filtering on. The source bitmap is left as it is.
        return Bitmap.createBitmap(source, 0, 0, source.width, source.height, matrix, true)
    }

    // Places the text tool tip over the selected text, kept inside the editing area,
    // and wires its show-controls, delete and edit actions.
    fun toolTipText() {
        // Clears logo and sticker selections so only the text tool tip stays active.
        disableAllLogo()
        Log.e("Editortexttooltip", "tooltip setup")
        disableSticker()
        toolTipLayoutText!!.bringToFront()
        // Any other selected view leaves currentEditText null, so positioning is skipped and
        // delete and edit do nothing.
        currentEditText = if (currentView is EditText) {
            currentView as EditText
        } else {
            null
        }
        if (currentEditText != null) {
            // Centres the tool tip over the text, e.g. text x=100, width 200, tip width 80 gives
            // 100 + (100 - 40) = 160.
            toolTipLayoutText!!.x = (currentEditText!!.x + (currentEditText!!.width / 2 - toolTipLayoutText!!.width / 2)).roundToInt()
                .toFloat()
            // Puts the tip's bottom edge at the text's top, shifted by editingWindowY.
            toolTipLayoutText!!.y = currentEditText!!.y + editingWindowY - toolTipLayoutText!!.height

            Log.e("Editortexttooltip", "tooltip setup x y")
            // No room above, so the tip flips below the text: adding the text height plus the tip
            // height puts its top at the text's bottom.
            if (toolTipLayoutText!!.y < 1) {
                toolTipLayoutText!!.y =
                    toolTipLayoutText!!.y + currentView!!.height + toolTipLayoutText!!.height
            }
            // Clamps the tip inside the editing area's width on both sides.
            if (toolTipLayoutText!!.x < 0) {
                toolTipLayoutText!!.x = 0f
            }
            if (toolTipLayoutText!!.x > findViewById<RelativeLayout>(R.id.mainEditingView).width - toolTipLayoutText!!.width) {
                toolTipLayoutText!!.x = (findViewById<RelativeLayout>(R.id.mainEditingView).width - toolTipLayoutText!!.width).toFloat()
            }
            Log.e("texttooltip", "tooltip setup x y - " + toolTipLayoutText!!.width + " - " + toolTipLayoutText!!.height)
            Log.e(
                "texttooltip",
                "tooltip setup x y - " + toolTipLayoutText!!.x + "|" + currentEditText!!.x + " - " + toolTipLayoutText!!.y + "|" + currentEditText!!.y
            )
        }
        val tooltipEdit = findViewById<TextView>(R.id.editToolTip)
        val tooltipDelete =
            findViewById<TextView>(R.id.deleteToolTip)



        findViewById<TextView>(R.id.showControls).setOnClickListener {
            Utility.LogEvent(
                this@EditorScreen,
                "showing_text_editing",
                "Showing_Text_Editing_Controls"
            )
            // Any failure while opening the controls is only printed, and the tip then stays
            // visible.
            try {
                findViewById<View>(R.id.action_bar_logo_show).visibility = View.VISIBLE

                // Selects and scrolls to the current text row so its properties show in the
                // controls.
                textAdapter!!.setSelection(TextModelAdapter.row_index)
                findViewById<RecyclerView>(R.id.recycler_text_layout).layoutManager!!
                    .scrollToPosition(TextModelAdapter.row_index)

                updateControls(findViewById(R.id.text_properties_layout))
                showTickCrossForEditingView()
                showTextControls()
                toolTipLayoutText!!.visibility = View.GONE
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }


        tooltipDelete.setOnClickListener {
            if (currentEditText != null) {
                Utility.LogEvent(
                    this@EditorScreen,
                    "delete_text",
                    "Template_Editor_Text_Delete"
                )
                delete_view(currentEditText!!)
                toolTipLayoutText!!.visibility = View.GONE
            }
        }


        tooltipEdit.setOnClickListener {
            Utility.LogEvent(
                this@EditorScreen,
                "Change_Text",
                "Changing_Text_of_template"
            )
            if (currentEditText != null) {
                findViewById<RelativeLayout>(R.id.addNewText).visibility = View.VISIBLE

                if (currentEditText != null) {
                    // Limits the canvas text to maxLetters characters.
                    currentEditText!!.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLetters))
                }
                currentEditText?.onTextChanged(ToolTipTextAction)
                findViewById<TextInputEditText>(R.id.addText).setText(currentEditText!!.text)
                findViewById<TextInputEditText>(R.id.addText).requestFocus()
                findViewById<TextInputEditText>(R.id.addText).isCursorVisible = true
                // Puts the cursor after the existing text.
                findViewById<TextInputEditText>(R.id.addText)
                    .setSelection(findViewById<TextInputEditText>(R.id.addText).length())
                val addText =
                    findViewById<TextInputEditText>(R.id.addText)
                showKeyBoard(addText)

                // Each edit replaces the earlier tick and cross listeners; currentEditText is read
                // when tick is pressed.
                findViewById<AppCompatButton>(R.id.tick).setOnClickListener {
                    hideKeyboard()
                    findViewById<RelativeLayout>(R.id.addNewText).visibility = View.GONE
                    // Empty input keeps the old text unchanged.
                    if (findViewById<TextInputEditText>(R.id.addText).text.toString().isNotEmpty()) {
                        setTxt(currentEditText!!, findViewById<TextInputEditText>(R.id.addText).text.toString())
                    }
                }

                findViewById<Button>(R.id.cross).setOnClickListener {
                    hideKeyboard()
                    findViewById<RelativeLayout>(R.id.addNewText).visibility = View.GONE
                }
            }
        }
    }

//    Methods ///
    override fun showTextControls() {
        Utility.LogEvent(this, "Text_Selected_Template", "bottom_text_selected")
        // Selecting text enables the reset and undo buttons.
        toggleEnableDisable(true, resetEveyThing)// Reset button
        toggleEnableDisable(true, undoImageButton) // Undo button
        try {
            // If the properties panel is already open, a second selection shows the tooltip and
            // leaves edit mode off. Otherwise the panel opens and edit mode turns on.
            if (findViewById<LinearLayout>(R.id.text_properties_layout).visibility == View.VISIBLE) {
                isInEditMode = false
                toolTipLayoutText!!.visibility = View.VISIBLE
            } else {
                updateControls(findViewById<LinearLayout>(R.id.text_properties_layout))
                isInEditMode = true
            }
            // The text colour sheet is closed so it does not stay open over the properties panel.
            if (findViewById<ConstraintLayout>(R.id.color_sheet_text).visibility == View.VISIBLE) {
                findViewById<ConstraintLayout>(R.id.color_sheet_text).setVisibility(View.GONE)
            }
            if (currentView is EditText) {
                currentEditText = currentView as EditText
                for (k in textPropertiesModelArray.indices) {
                    if (textPropertiesModelArray[k].id == currentEditText!!.id) {
                        Log.e("Editorerror",textPropertiesModelArray[k].fontName  + ".ttf"  )
                        // Stored font names may or may not end in ".ttf"; the adapter is always
                        // given the name with the extension.
                        if (textPropertiesModelArray[k].fontName.contains(".ttf")) {
                            adapter2!!.setPosition(
                                textPropertiesModelArray[k].fontName,
                                findViewById(R.id.fonts_list)
                            )
                        }else{
                            adapter2!!.setPosition(
                                textPropertiesModelArray[k].fontName  + ".ttf",
                                findViewById(R.id.fonts_list)
                            )
                        }

                        callAlignmentMethod(textPropertiesModelArray[k].alignment)


                    }
                }
                // Shadow list row 0 means off and row 1 means angle. The adapter's position and
                // selection are set before the shadow model is applied, so the list highlights the
                // right row.
                for (i in arrayItems.indices) {
                    if (arrayItems[i].editText_id == currentEditText!!.id) {
                        if (arrayItems[i].shadowAplied) {
                            findViewById<RecyclerView>(R.id.item_list_recycler)
                                .smoothScrollToPosition(1)
                            val shadowAdapter = findViewById<RecyclerView>(R.id.item_list_recycler)
                                .adapter as ShadowAdapter
                            shadowAdapter.position = 1
                            shadowAdapter.selection(1)
                            shadowAdapter.notifyDataSetChanged()
                            ShadowModel("angle")
                            shadowAdapter.notifyDataSetChanged()
                            findViewById<SeekBar>(R.id.blur_see).progress =
                                arrayItems[i].shadowBlur
                            findViewById<SeekBar>(R.id.opacity_seekbar).progress =
                                arrayItems[i].shadowAlpha.roundToInt()
                        } else {
                            findViewById<RecyclerView>(R.id.item_list_recycler)
                                .smoothScrollToPosition(0)
                            val shadowAdapter = findViewById<RecyclerView>(R.id.item_list_recycler)
                                .adapter as ShadowAdapter
                            shadowAdapter.position = 0
                            shadowAdapter.selection(0)
                            shadowAdapter.notifyDataSetChanged()
                            ShadowModel("off")
                            shadowAdapter.notifyDataSetChanged()
                            findViewById<SeekBar>(R.id.blur_see).progress =
                                arrayItems[i].shadowBlur
                            findViewById<SeekBar>(R.id.opacity_seekbar).progress =
                                arrayItems[i].shadowAlpha.roundToInt()
                        }
                    }
                }
                textRulerView!!.setProgress(currentEditText!!.textSize.toInt())
                // Letter spacing is in ems and the seekbar holds hundredths, so 0.05 becomes
                // progress 5.
                spaceing_seekbar!!.progress = Math.round(currentEditText!!.letterSpacing * 100)
                circularRulerView!!.setProgress(currentEditText!!.rotation.toInt())
                Log.e("Editorabc", currentEditText!!.letterSpacing.toString() + "")
                // Full opacity is handled apart because "1.0" has no "0." prefix to strip; it maps
                // to the top of the scale, 10.
                if (currentEditText!!.alpha == 1.0f) {
                    seekbar_text_opacity!!.progress = 10
                } else {
                    // Turns alpha into the 0..10 opacity scale by dropping the "0." prefix: 0.5
                    // gives "0.5", then "5", then progress 5, and 0.0 gives 0.
                    seekbar_text_opacity!!.progress = currentEditText!!.alpha.toString()
                        .replace("0.", "").toInt()
                }
                // Typeface styles: 1 is bold, 2 is italic and 3 is both; any other value clears
                // both buttons.
                when (currentEditText!!.typeface.style) {
                    1 -> {
                        findViewById<ImageView>(R.id.bold).isSelected = true
                        findViewById<ImageView>(R.id.italic).isSelected = false
                        boldState = true
                        italicState = false
                    }
                    2 -> {
                        findViewById<ImageView>(R.id.bold).isSelected = false
                        findViewById<ImageView>(R.id.italic).isSelected = true
                        boldState = false
                        italicState = true
                    }
                    3 -> {
                        findViewById<ImageView>(R.id.bold).isSelected = true
                        findViewById<ImageView>(R.id.italic).isSelected = true
                        boldState = true
                        italicState = true
                    }
                    else -> {
                        findViewById<ImageView>(R.id.bold).isSelected = false
                        findViewById<ImageView>(R.id.italic).isSelected = false
                        boldState = false
                        italicState = false
                    }
                }
                // The underline bit is tested, so other paint flags do not change the button
                // state.
                if ((currentEditText!!.paintFlags and Paint.UNDERLINE_TEXT_FLAG) != 0) {
                    underlineState = true
                    findViewById<ImageView>(R.id.underline).isSelected = true
                } else {
                    underlineState = false
                    findViewById<ImageView>(R.id.underline).isSelected = false
                }
                // Lowercase letters only select "small" and uppercase letters only select
                // "capital". Mixed case, or text with no letters, selects neither.
                if (currentEditText!!.text.toString().matches(".*[a-z].*".toRegex())
                    && !currentEditText!!.text.toString().matches(".*[A-Z].*".toRegex())
                ) {
                    findViewById<ImageView>(R.id.capital).isSelected = false
                    findViewById<ImageView>(R.id.small).isSelected = true
                } else if (currentEditText!!.text.toString().matches(".*[A-Z].*".toRegex())
                    && !currentEditText!!.text.toString().matches(".*[a-z].*".toRegex())
                ) {
                    findViewById<ImageView>(R.id.capital).isSelected = true
                    findViewById<ImageView>(R.id.small).isSelected = false
                } else {
                    findViewById<ImageView>(R.id.capital).isSelected = false
                    findViewById<ImageView>(R.id.small).isSelected = false
                }
            }
        } catch (e: Exception) {
            // Any exception, such as a field used before it was set up, is printed and swallowed.
            // Controls set before the failure keep their new values.
            e.printStackTrace()
        }
    }

    // 0 is left, 1 is centre and 2 is end; the "_s" drawable marks the chosen button. Any other
    // value leaves all three icons as they were.
    private fun callAlignmentMethod(alignment : Int){
        when (alignment) {

            0 -> {
                findViewById<ImageView>(R.id.left_align_btn)
                    .setImageResource(R.drawable.ic_left_s)
                findViewById<ImageView>(R.id.center_align_btn)
                    .setImageResource(R.drawable.ic_center)
                findViewById<ImageView>(R.id.end_align_btn)
                    .setImageResource(R.drawable.ic_right)
            }

            1 -> {
                findViewById<ImageView>(R.id.left_align_btn)
                    .setImageResource(R.drawable.ic_left)
                findViewById<ImageView>(R.id.center_align_btn)
                    .setImageResource(R.drawable.ic_center_s)
                findViewById<ImageView>(R.id.end_align_btn)
                    .setImageResource(R.drawable.ic_right)

            }

            2 -> {
                findViewById<ImageView>(R.id.left_align_btn)
                    .setImageResource(R.drawable.ic_left)
                findViewById<ImageView>(R.id.center_align_btn)
                    .setImageResource(R.drawable.ic_center)
                findViewById<ImageView>(R.id.end_align_btn)
                    .setImageResource(R.drawable.ic_right_s)

            }

        }

    }


    fun setTxt(et: EditText, text: String) {
        Log.e("Editorundoredo", "textchage")
        val oldEt = et
        val oldText = et.text.toString()
        // The lambda captures the view and its text before the change, so undo restores the
        // earlier text.
        undoManager.registerEvent(currentClass) {
            setTxt(oldEt, oldText)
        }
        // The new text is always stored with a space on each side: "Logo" becomes " Logo ".
        et.setText(" $text ")
    }

    private fun showTickCrossForEditingView(){
        isInEditMode = true
        turnListenerOn(currentView)
    }

    fun turnAllListenersOn() {
        // The range is inclusive, so the last pass asks for index childCount. That returns null,
        // and turnListenerOn skips null.
        for (i in 0..editingContainer.childCount) {
            turnListenerOn(editingContainer.getChildAt(i))
        }
    }

    // Clip art and templates are unfrozen. An EditText gets a new touch listener each time, which
    // replaces any listener set before.
    fun turnListenerOn(v: View?) {
        if(v != null )
        {
            if (v is ClipArt) v.setFreeze(false)
            else if (v is ClipArtTemplate) v.setFreeze(false)
            else if (v is EditText) {
                val textTouchListener =
                    MoveViewTouchListener(this, v, this, preferences)
                v.setOnTouchListener(textTouchListener)
                textTouchListener.callBacks = this
            }
        }

    }

//    Removing views for undo / redo
    fun removeViewForUndoRedo(view : View , index: String, position : Int){
        Log.e("EditorUndoRedo", "removeViewForUndoRedo")
        // The undo step is registered before the view is removed; undo adds it back with the same
        // index and position.
        undoManager.registerEvent(currentClass) {
            addViewForUndoRedo(view ,false,index,position )
        }
        findViewById<RelativeLayout>(R.id.custom_layout).removeView(view)
        findViewById<RelativeLayout>(R.id.custom_layout).invalidate()
    }

    fun hideKeyboard() {
        // Only when some view has focus:
        val view = currentFocus
        // Does nothing when no view has focus, so the keyboard is only hidden if some view holds
        // it.
        if (view != null) {
            // Hides the cursor and drops focus on the edited text as well, so it does not keep a
            // blinking cursor once the keyboard is gone.
            if(currentEditText!=null){
                currentEditText!!.isCursorVisible = false
                currentEditText!!.clearFocus()
            }

            val imm = getSystemService(
                INPUT_METHOD_SERVICE
            ) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    private fun addViewForUndoRedo(
        view: View,
        fromUndoRedo: Boolean,
        index: Int
    ) {
        if (fromUndoRedo) {
            Log.e("Editoraddview","fromundoredo")
            // Registering the inverse removal while replaying an undo gives the redo step. Each
            // removal registers a re-add, and each re-add registers a removal.
            undoManager.registerEvent(currentClass) { removeViewForUndoRedo(view, index) }
            try {
                // Android throws if a view that already has a parent is added again. In this
                // branch the view arrives from a removal, so it has no parent and is added
                // directly.
                findViewById<RelativeLayout>(R.id.custom_layout).addView(view,index)
                currentView = view
                findViewById<RelativeLayout>(R.id.custom_layout).invalidate()
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        } else {
            Log.e("Editoraddview","notundoredo")
            run {
                // Every existing occurrence of the view is detached before it is re-inserted at
                // index, so addView does not meet a view that still has a parent. i runs up to
                // size inclusive; getChildAt returns null there, which never equals the view.
                var i = 0
                val size = findViewById<RelativeLayout>(R.id.custom_layout).childCount

                while (true) {
                    if (findViewById<RelativeLayout>(R.id.custom_layout).getChildAt(i) == view) {
                        findViewById<RelativeLayout>(R.id.custom_layout).removeView(view)
                    }
                    if (i == size) {
                        break
                    }
                    i++
                }
            }

            try {
                findViewById<RelativeLayout>(R.id.custom_layout).addView(view,index)
                currentView = view
                findViewById<RelativeLayout>(R.id.custom_layout).invalidate()
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            undoManager.registerEvent(currentClass) {
                removeViewForUndoRedo(view, index)
            }
        }
    }

    private fun addViewForUndoRedo(
        view: View,
        fromUndoRedo: Boolean,
        sticker: String,
        position: Int

    ) {
        Log.e("EditorUndoRedo","addViewForUndoRedo")
        if (fromUndoRedo) {
            // When replaying, only the inverse removal is registered; this overload does not add
            // the view in that case.
            undoManager.registerEvent(currentClass) { removeViewForUndoRedo(view, sticker, position) }
        } else {
            findViewById<RelativeLayout>(R.id.custom_layout).addView(view, position)
            currentView = view
            findViewById<RelativeLayout>(R.id.custom_layout).invalidate()
            undoManager.registerEvent(currentClass) { removeViewForUndoRedo(view, sticker, position) }
        }
    }

    fun removeViewForUndoRedo(view: View, position:Int) {
        Log.e("EditorUndoRedo","removeViewForUndoRedosss")
            // The inverse is registered with fromUndoRedo = true, so undoing this removal re-adds
            // the view at the same index.
            undoManager.registerEvent(
                currentClass
            ) { addViewForUndoRedo(view, true,   position
            ) }

            findViewById<RelativeLayout>(R.id.custom_layout).removeView(view)
            findViewById<RelativeLayout>(R.id.custom_layout).invalidate()

    }

    /**
     * Keeps only children that are not ClipArtTemplate, ClipArt, EditText or ImageSticker, in
     * their original order. For example, [background, ClipArt, EditText, frame] becomes
     * [background, frame].
     */
    private fun removeViewsFromEdiitngContainer() {
        val views: ArrayList<View> = ArrayList()
        // One extra pass is added so that the iteration with k == childCount performs the rebuild
        // after every child has been checked.
        val viewCount = findViewById<RelativeLayout>(R.id.custom_layout).childCount + 1
        for (k in 0 until viewCount) {

            if (k < findViewById<RelativeLayout>(R.id.custom_layout).childCount) {
                if (findViewById<RelativeLayout>(R.id.custom_layout).getChildAt(k) is ClipArtTemplate) {

                } else if (findViewById<RelativeLayout>(R.id.custom_layout).getChildAt(k) is ClipArt) {

                } else if (findViewById<RelativeLayout>(R.id.custom_layout).getChildAt(k) is EditText) {

                } else if (findViewById<RelativeLayout>(R.id.custom_layout).getChildAt(k) !is ImageSticker) {
                    views.add(findViewById<RelativeLayout>(R.id.custom_layout).getChildAt(k))
                }
            } else if (k == findViewById<RelativeLayout>(R.id.custom_layout).childCount) {
                // All children are removed before the kept ones are re-added, so none of them
                // still has a parent when addView runs.
                findViewById<RelativeLayout>(R.id.custom_layout).removeAllViews()
                for (i in 0 until views.size + 1) {
                    if (i < views.size)
                        findViewById<RelativeLayout>(R.id.custom_layout).addView(views[i])
                }
            }
        }
    }

    fun setPositionArray(value: String) {
        try {

            // A missing or differently typed adapter ends in the catch. Values other than
            // "sticker" (slot 1) and "emoji" (slot 3) change nothing.
            val adapter = findViewById<RecyclerView>(R.id.recycler_bottom_views).adapter as BottomViewAdapter
            if (value == "sticker") {
                adapter.setPosition(1)
                findViewById<RecyclerView>(R.id.recycler_bottom_views).smoothScrollToPosition(1)
            } else if (value == "emoji") {
                adapter.setPosition(3)
                findViewById<RecyclerView>(R.id.recycler_bottom_views).smoothScrollToPosition(3)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }


    }

    fun deleteImageSticker() {
        try {
            // indices is fixed before the loop, so the break after removeAt is required; without
            // it, j could pass the shrunken size. A null itemImageSticker throws and is caught
            // below.
            for (j in listImageStickers.indices) {
                //scanning all list
                if (itemImageSticker!!.id == listImageStickers[j].id) {
                    //removing the current image sticker from the list
                    listImageStickers.removeAt(j)
                    break
                }
            }
            itemImageSticker = null
            itemImageSticker = ItemImageSticker(this)
            itemImageSticker!!.isStickerAdded = false
            // The most recently added remaining sticker becomes current. With an empty list, a
            // fresh ItemImageSticker flagged as not added is kept instead.
            if (listImageStickers.size > 0)
            {
                itemImageSticker = listImageStickers[listImageStickers.size - 1]
                imageSticker = findViewById(itemImageSticker!!.id)
            }


        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun changeScrolling() {
        if (currentView is ClipArtTemplate) {
            // h and hix point to the same ruler. Its value is reset to the template's previous
            // percent, then the scroll is stopped.
            val h = findViewById<LogoControlsView>(R.id.logoControlsView).findViewById<RulerView>(R.id.logoRulerView)
            val hix = findViewById<LogoControlsView>(R.id.logoControlsView).findViewById<RulerView>(R.id.logoRulerView)
            hix.mValue = (currentView as ClipArtTemplate).previousPercent
            h.rulerVIew!!.stopScroll()
        }
    }

    fun createTemplateLogo() {
        this.mainLayoutEditing = this.editingContainer
        // 1000 x 1000 is the size used when no extra supplies one.
        widthess = 1000
        heigthess = 1000
        if (this.intent.hasExtra("custom")) {
            val height_custom = this.intent.getStringExtra("height")
            val width_custom = this.intent.getStringExtra("width")
            // width and height arrive as strings. A missing or non-numeric value throws here,
            // since this part is not wrapped in a try.
            widthess = width_custom!!.toInt()
            heigthess = height_custom!!.toInt()
            backgroundProperty!!.aspect_ratio_height = height_custom.toString()
            backgroundProperty!!.aspect_ratio_width = width_custom.toString()
            this.setConstrnt(widthess)
            this.setaspectRatioArea(widthess, heigthess)
            // screenCalculations takes height first, then width.
            this.screenCalculations(height_custom.toInt(), width_custom.toInt())
            // Only exactly 1280 x 720 counts as a card; every other size, including 720 x 1280, is
            // a logo.
            if (widthess == 1280 && heigthess == 720) {
                type = "Card"
            } else {
                type = "Logo"
            }
            if (this.intent.hasExtra("shape_path")) {
                val shape_path = this.intent.getStringExtra("shape_path")
                this.main_shape = shape_path
                val bitmap = GetBitmaps.getBitMapFromPath(this, shape_path)
                loadStickerImageToStickerView(shape_path!!, "startScreenSticker", bitmap)

            }
        } else if (this.intent.hasExtra("condition")) {
            val image_path = this.intent.getStringExtra("image_path")
            val width_custom = this.intent.getStringExtra("width")
            val height_custom = this.intent.getStringExtra("height")
            backgroundProperty!!.aspect_ratio_height = height_custom.toString()
            backgroundProperty!!.aspect_ratio_width = width_custom.toString()
            widthess = width_custom!!.toInt()
            heigthess = height_custom!!.toInt()
            this.setConstrnt(widthess)
            this.setaspectRatioArea(widthess, heigthess)
            this.screenCalculations(height_custom.toInt(), width_custom.toInt())
            changeBackgroundImage(image_path!!)
            if (widthess == 1280 && heigthess == 720) {
                type = "Card"
            } else {
                type = "Logo"
            }
        } else {
            templateJSON_ID = this.intent.getIntExtra("temp_id", 0)
            // cat_name must be present on this path, or the !! throws.
            templateCatName = this.intent.getStringExtra("cat_name")!!

            if (this.intent.hasExtra("forDraft") && this.intent.getStringExtra("forDraft") != null) {
                fromDraft = true
                try {
                    loadDrafts(this.intent.getStringExtra("forDraft")!!)
                } catch (e: Exception) {
                    // If the draft fails to load, a toast is shown and the method continues with
                    // whatever state the draft left.
                    Toast.makeText(this, resources.getString(R.string.draft_failed), Toast.LENGTH_SHORT)
                        .show()
                    e.printStackTrace()
                }
                Log.e("EditorloadFrom", "forDraft")


            } else {
                Log.e("Editorerror", "true from json template")
                fromtemp = true
                // doAsync returns at once, so the type check below does not wait for the template
                // task.
                doAsync {
                    uiThread(CreateTemplateLogoAction(this@EditorScreen))
                }
            }
            if (widthess == 1280 && heigthess == 720) {
                type = "Card"
            } else {
                type = "Logo"
            }
        }
    }

    /**
     * Saves the canvas as a draft: every child of custom_layout becomes part of a BaseModel,
     * written as JSON under Draft/<complete>/File, plus a PNG thumbnail under
     * Draft/<complete>/Thumbs. comp_status is stored in the model, and complete names the folder.
     */
    private fun callDraftArea(comp_status: Boolean, complete: String) {
        disableEditText()

        disableLogo()
        disableSticker()

        hideKeyboard()
        hideToolTips()
        val rand = Random()
        rand.nextInt(5000)

        val baseModel = BaseModel()
        baseModel.is_complete = comp_status
        baseModel.is_template = true
        baseModel.templateCatName = templateCatName
        baseModel.templateJSON_ID = templateJSON_ID
        // backgroundProperty must be set before this runs; otherwise this throws before any file
        // is written.
        baseModel.ImageBackgroundColor = backgroundProperty!!.backgroundColor
        baseModel.aspect_ratio_width = backgroundProperty!!.aspect_ratio_width
        baseModel.aspect_ratio_height = backgroundProperty!!.aspect_ratio_height
        baseModel.imagePath = backgroundProperty!!.imagePath
        baseModel.is_overlay = backgroundProperty!!.is_overlay
        baseModel.bgOverlayImagePath = backgroundProperty!!.bgOverlayImagePath


        baseModel.overlayopacity = backgroundProperty!!.overlayopacity

        baseModel.is_filter = backgroundProperty!!.is_filter
        baseModel.bgFilterlay_pos = backgroundProperty!!.bgFilterlay_pos
        baseModel.gradient = backgroundProperty!!.gradient
        baseModel.startColor = backgroundProperty!!.startColor
        baseModel.endColor = backgroundProperty!!.endColor
        Log.e("Editorerror", "" + baseModel.is_filter + " abc " + baseModel.is_overlay)
        var i = 0
        // The child count is read once, so children must not be added or removed while the loop
        // runs.
        val lencc = findViewById<RelativeLayout>(R.id.custom_layout).childCount
        while (i < lencc) {
            if (findViewById<RelativeLayout>(R.id.custom_layout).getChildAt(i) is EditText) {
                val editTextStickerView: EditTextStickerView
                editTextStickerView = EditTextStickerView()
                val myEdittext: EditText = findViewById<RelativeLayout>(R.id.custom_layout).getChildAt(i) as EditText
                // The counters are only ever incremented, so ids keep growing across repeated
                // saves instead of starting again at 1.
                editTextStickerView.textId = (editTextCount + 1).toString()
                // The child index is the stacking order, so restoring in zIndex order rebuilds the
                // same layering.
                editTextStickerView.zIndex = i
                Log.e("Editorindexe", "" + editTextStickerView.zIndex)
                val mytext = myEdittext.text.toString()

                editTextStickerView.text = mytext
                // Masking drops the alpha byte, so 0x80FF0000 is stored as "#FF0000".
                val bgcolor = String.format(
                    "#%06X",
                    0xFFFFFF and myEdittext.currentTextColor
                )
                val colornew = "" + bgcolor

                editTextStickerView.textColor = colornew
                editTextStickerView.isShadow = true
                editTextStickerView.shadowOffsetX = myEdittext.shadowDx
                editTextStickerView.shadowOffsetY = myEdittext.shadowDy
                editTextStickerView.shadowRadius = myEdittext.shadowRadius

                // Unlike textColor, the shadow color is stored as a signed decimal int that keeps
                // its alpha.
                editTextStickerView.textShadowColor = myEdittext.shadowColor.toString()
                val shadowAlpha = myEdittext.getTag(R.id.shadowOpacity).toString()
                // The shadowOpacity tag must hold an integer. A missing tag gives "null", and that
                // throws NumberFormatException out of this method, because this loop is outside
                // the try below.
                editTextStickerView.shadowAlpha = shadowAlpha.toString().toInt()
                editTextStickerView.height = myEdittext.height.toFloat()
                editTextStickerView.width = myEdittext.width.toFloat()
                editTextStickerView.opacity = myEdittext.alpha
                editTextStickerView.x = myEdittext.x
                // 0 is View.VISIBLE.
                editTextStickerView.isVisible = myEdittext.visibility == 0
                editTextStickerView.mainGlobalCountry = myEdittext.getTag(R.id.country).toString()
                editTextStickerView.mainGlobalFont = myEdittext.getTag(R.id.fontName).toString()
                // With no typeface, italic and bold are left unset on the model.
                if (myEdittext.typeface == null) {
                    myEdittext.typeface = Typeface.DEFAULT
                } else {
                    editTextStickerView.isItalic = myEdittext.typeface.isItalic
                    editTextStickerView.isBold = myEdittext.typeface.isBold
                }

                editTextStickerView.y = myEdittext.y
                editTextStickerView.isLayerHidden = myEdittext.visibility
                editTextStickerView.fontName = myEdittext.getTag(R.id.fontName).toString()
                Log.e("EditormyTag", "" + myEdittext.getTag(R.id.fontName).toString())

                // With a current text selected, only its matching properties entry supplies
                // fontPath and textAlign. The same values are then applied to every EditText saved
                // in this pass.
                if (currentEditText != null && textPropertiesModelArray.size > 0) {

                    for (k in textPropertiesModelArray.indices) {
                        try {
                            if (textPropertiesModelArray[k].id == currentEditText!!.id) {
                                Log.e(
                                    "Editorerror",
                                    textPropertiesModelArray[k].fontName + ".ttf",
                                )


                                val path: String =
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                        // getExternalFilesDir returns null when storage is
                                        // unavailable. Here the inner catch absorbs the failure
                                        // and the font fields stay unset.
                                        this.getExternalFilesDir("logomaker")!!
                                            .absolutePath
                                    } else {
                                        Environment.getExternalStorageDirectory().absolutePath
                                    }
                                val fontPath = "$path/.logomaker/fonts/"
                                try {
                                    // fontName is appended unchanged whether or not it contains
                                    // ".ttf".
                                    if (textPropertiesModelArray[k].fontName.contains(
                                            ".ttf",
                                        )
                                    ) {
                                        editTextStickerView.fontPath =
                                            fontPath + textPropertiesModelArray[k].fontName
                                    } else {
                                        editTextStickerView.fontPath = fontPath + textPropertiesModelArray[k].fontName
                                    }
                                    editTextStickerView.textAlign = textPropertiesModelArray[k].alignment
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                } else {
                    // Every entry overwrites the previous one, so the last one wins. On an empty
                    // list, fontPath and textAlign stay unset.
                    for (k in textPropertiesModelArray.indices) {
                        Log.e(
                            "Editorerror",
                            textPropertiesModelArray[k].fontName + ".ttf",
                        )


                        val path: String =
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                this.getExternalFilesDir("logomaker")!!
                                    .absolutePath
                            } else {
                                Environment.getExternalStorageDirectory().absolutePath
                            }
                        val fontPath = "$path/.logomaker/fonts/"
                        if (textPropertiesModelArray[k].fontName.contains(
                                ".ttf",
                            )
                        ) {
                            editTextStickerView.fontPath =
                                fontPath + textPropertiesModelArray[k].fontName
                        } else {
                            editTextStickerView.fontPath = fontPath + textPropertiesModelArray[k].fontName
                        }
                        editTextStickerView.textAlign = textPropertiesModelArray[k].alignment
                    }
                }

                editTextStickerView.textFontSize = myEdittext.textSize
                editTextStickerView.rotationAngleX = myEdittext.rotationX.roundToInt()
                editTextStickerView.rotationAngleY = myEdittext.rotationY.roundToInt()
                // This truncates toward zero while the X and Y angles round, so 12.7 is saved as
                // 12 here but would round to 13 above.
                editTextStickerView.rotationAngle = myEdittext.rotation.toInt()
                editTextStickerView.spacingValue = myEdittext.letterSpacing
                editTextStickerView.isUnderLine = (myEdittext.paintFlags and Paint.UNDERLINE_TEXT_FLAG) > 0
                baseModel.editTextStickerView.add(editTextStickerView)
                editTextCount++
            } else if (findViewById<RelativeLayout>(R.id.custom_layout).getChildAt(i) is ImageSticker) {
                val editTextStickerView: CustomImageSticker
                editTextStickerView = CustomImageSticker()
                val myEdittext: ImageSticker = findViewById<RelativeLayout>(R.id.custom_layout).getChildAt(i) as ImageSticker
                editTextStickerView.baseHeight = myEdittext.height
                editTextStickerView.baseWidth = myEdittext.width
                editTextStickerView.x = myEdittext.x
                editTextStickerView.y = myEdittext.y
                editTextStickerView.imageId = (customImageStickerCount + 1).toString()
                editTextStickerView.zIndex = i

                // A null imagePath throws out of the method before anything is written.
                editTextStickerView.imagePath = myEdittext.getImagePath()!!
                editTextStickerView.rotationAngle = myEdittext.rotation.roundToInt()
                editTextStickerView.type = myEdittext.type_sticker
                editTextStickerView.isVisible = myEdittext.visibility == 0
                editTextStickerView.lockImage = myEdittext.freeze

                baseModel.CustomImageSticker.add(editTextStickerView)
                customImageStickerCount++
                Log.e("EditormyTagRotaion", myEdittext.freeze.toString())
            } else if (findViewById<RelativeLayout>(R.id.custom_layout).getChildAt(i) is ClipArtTemplate) {
                val editTextStickerView: ImageStickerViewDrafts
                editTextStickerView = ImageStickerViewDrafts()
                val myEdittext: ClipArtTemplate = findViewById<RelativeLayout>(R.id.custom_layout).getChildAt(i) as ClipArtTemplate
                editTextStickerView.height = myEdittext.height.toFloat()
                editTextStickerView.width = myEdittext.width.toFloat()
                editTextStickerView.imageId = (imageStickerDraftCount + 1).toString()
                editTextStickerView.imagePath = myEdittext.imagePath!!
                editTextStickerView.zIndex = i
                editTextStickerView.isLayerHidden = myEdittext.visibility
                editTextStickerView.x = myEdittext.x
                editTextStickerView.y = myEdittext.y
                editTextStickerView.scaleX = myEdittext.scaleX
                editTextStickerView.scaleY = myEdittext.scaleY
                editTextStickerView.percentWidthHeight = myEdittext.previousPercent
                editTextStickerView.isLogoFlipped = myEdittext.isLogoFlipped
                editTextStickerView.imageColor = myEdittext.tati_color.toString()
                editTextStickerView.rotationAngle = myEdittext.rotation.toInt()
                editTextStickerView.opacity = myEdittext.image.imageAlpha.toFloat()
                editTextStickerView.baseHeight = myEdittext.x.toInt()
                editTextStickerView.baseWidth = myEdittext.y.toInt()
                editTextStickerView.isVisible = myEdittext.visibility == 0
                baseModel.imageStickerViewDrafts.add(editTextStickerView)
                imageStickerDraftCount++
            }
            ++i
        }
        try {
            // The thumbnail is captured before any file is touched. If it is null, an empty PNG
            // file is still created below.
            val bitmapNew = getBitmapFromCommonView(findViewById<RelativeLayout>(R.id.aspect_ratio_layout))

            // The same timestamp names both the .txt and the .png, which keeps a draft's two files
            // paired.
            val now = System.currentTimeMillis()

            val path: String =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    this.getExternalFilesDir("logomaker")!!
                        .absolutePath
                } else {
                    Environment.getExternalStorageDirectory().absolutePath
                        .toString()
                }
            val folder = File("$path/.logomaker/Draft/$complete/File")
            folder.mkdirs()
            val fileNamee = "Draft-$now.txt"
            var fileDestination: File? = File(folder, fileNamee)
            // Both checks use substrings, and "InComplete" also contains "Complete". The text path
            // is reused only when draftPath has no "Complete" at all, or has "Complete" but not
            // "InComplete" and comp_status is true.
            if (fromDraft) {
                // An opened draft saved again in the same state overwrites its own files
                val flag: Boolean =
                    if (draftPath.contains(
                            "InComplete",
                        ) && comp_status
                    ) {
                        false
                    } else (
                            !draftPath.contains(
                                "Complete",
                            ) || comp_status
                            )
                if (flag) {
                    // The opened draft path points at its thumbnail. For example,
                    // ".../Draft/Complete/Thumbs/Draft-5.png" maps to
                    // ".../Draft/Complete/File/Draft-5.txt". With none of these extensions the
                    // path is empty, the write below throws, and the outer catch absorbs it.
                    var textPath = if (draftPath.contains(".png")) {
                        draftPath.replace(".png", ".txt")
                    } else if (draftPath.contains(
                            ".jpg",
                        )
                    ) {
                        draftPath.replace(".jpg", ".txt")
                    } else if (draftPath.contains(
                            ".jpeg",
                        )
                    ) {
                        draftPath.replace(".jpeg", ".txt")
                    } else {
                        ""
                    }
                    textPath = textPath.replace("Thumbs", "File")
                    fileDestination = File(textPath)
                }
            }


            val gson = Gson()
            val jsonString = gson.toJson(baseModel)

            // Deleting first makes the append-mode stream start from an empty file, so old JSON is
            // never left ahead of the new content.
            if (fileDestination!!.exists()) {
                fileDestination.delete()
            }
            val stream = FileOutputStream(fileDestination, true)
            stream.write(jsonString.toByteArray())
            stream.close()


            val path1: String =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    this.getExternalFilesDir("logomaker")!!
                        .absolutePath
                } else {
                    Environment.getExternalStorageDirectory().absolutePath
                        .toString()
                }
            val folder1 = File("$path1/.logomaker/Draft/$complete/Thumbs")
            folder1.mkdirs()
            val fileName = "Draft-$now.png"


            var checkIsNotNull = true
            // This condition reuses the thumbnail in exactly the cases where the text path was
            // reused above, so both files move together.
            if (fromDraft) if (!(draftPath.contains(
                    "InComplete",
                ) && comp_status) && !(draftPath.contains(
                    "Complete",
                ) && !comp_status)
            ) {
                checkIsNotNull = false
                fileDestination = File(draftPath)
            }
            if (checkIsNotNull) {
                // draftPath stays "" unless a draft was loaded, so this also works when fromDraft
                // is false.
                if (draftPath != "") {
                    // When a new thumbnail name is used, the previously opened thumbnail is
                    // removed. Its .txt is not removed here.
                    File(draftPath).delete()
                }
                fileDestination = File(folder1, fileName)
            }


            if (fileDestination!!.exists()) {
                fileDestination.delete()
            }
            val fout1 = FileOutputStream(fileDestination)
            // PNG is lossless, so the quality argument has no effect.
            bitmapNew?.compress(Bitmap.CompressFormat.PNG, 100, fout1)
            fout1.flush()
            fout1.close()
        } catch (e: Exception) {
            e.printStackTrace()
        } catch (e: Error) {
            e.printStackTrace()
        }
    }

    /**
     * Loads the template JSON for the given category and id and builds the editor from it. A
     * missing file or an unparsable document shows a toast, returns RESULT_OK with "isShow" = true
     * and finishes. Any other Exception or Error is only printed, and the screen stays open.
     */
    fun populateTemplateViewsFromJson(templateCatName: String, templatejsonId: Int) {
        try {
            currentView = View(this)
            globalSample = templatejsonId
            mainLayoutEditing = editingContainer
            removeViewsFromEdiitngContainer()
            mainLayoutEditing.invalidate()
            Log.e("Editor", "populatejson true")
            // API 29 and up read from the app-specific external directory; older versions read
            // from root. The !! throws if that directory is unavailable, and the catch below
            // absorbs it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                templateAssetsPath =
                    getExternalFilesDir("logomaker")!!.absolutePath + "/.logomaker/.New_Templates/templates/" +
                            templateCatName + "/Assets/"
            } else {
                templateAssetsPath = root.toString() + "/.logomaker/.New_Templates/templates/" +
                        templateCatName + "/Assets/"
            }
            // For category "sports" and id 3, this reads "sports/json/sports_3.json" under
            // templatePath; "entertainment" is saved as "ent_3.json".
            val templateName = (if (templateCatName == "entertainment") "ent" else templateCatName) + "_${templatejsonId}.json"
            Log.i("Editor", "templateName:$templateName")
            val templatePath = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                "${getExternalFilesDir("logomaker")!!.absolutePath}/.logomaker/.New_Templates/templates/"
            } else {
                "${root.absolutePath}/.logomaker/.New_Templates/templates/"
            }
            val fullJsonPath = "${templateCatName}/json/$templateName"
            if (File("$templatePath$fullJsonPath").exists()) {
                gson = Util.gson
                // Cleared first so a failed parse leaves it null and takes the else branch instead
                // of reusing the previous template.
                fullJsonDocumentObject = null
                val jsonObject = jsonObjectFromFile(templatePath, fullJsonPath)
                documentObjectFromJson(jsonObject, templateCatName, templatejsonId)
                if (null != fullJsonDocumentObject) {
                    mainLayoutEditing.invalidate()
                    mainLayoutRect = fullJsonDocumentObject!!.objects.view.rect
                    var hightMainRect = mainLayoutRect.height.toInt()
                    var widthMainRect = mainLayoutRect.width.toInt()
                    setConstrnt(widthMainRect)

                    final_height = hightMainRect
                    widthess = widthMainRect
                    heigthess = hightMainRect
                    final_width = widthMainRect

                    setaspectRatioArea(widthMainRect, hightMainRect)
                    Log.e("EditorjsongFile", "${mainLayoutRect.height} , ${mainLayoutRect.width}")
                    // Deferred until layout because screenCalculations reads mainLayoutEditing's
                    // measured size, which is 0 before the first layout pass.
                    mainLayoutEditing.viewTreeObserver.addOnGlobalLayoutListener(
                        object : ViewTreeObserver.OnGlobalLayoutListener {
                            // The listener removes itself first so later layout passes do not
                            // rebuild the template again.
                            override fun onGlobalLayout() {
                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                                    mainLayoutEditing.viewTreeObserver.removeGlobalOnLayoutListener(this)
                                } else {
                                    mainLayoutEditing.viewTreeObserver.removeOnGlobalLayoutListener(this)
                                }
                                // This runs after populateTemplateViewsFromJson has returned, so
                                // the try/catch there does not cover exceptions thrown in this
                                // callback.
                                backgroundProperty!!.aspect_ratio_height = hightMainRect.toString()
                                backgroundProperty!!.aspect_ratio_width = widthMainRect.toString()
                                // Ratios must exist before images and texts are placed, because
                                // those steps run after this one.
                                screenCalculations(hightMainRect, widthMainRect)
                                bgColorFromJson()
                                gradientDrawableFromJson()
                                imagesFromJson()
                                textsFromJson()
                            }
                        }
                    )
                } else {
                    Toast.makeText(
                        this,
                        resources.getString(R.string.template_not),
                        Toast.LENGTH_SHORT
                    ).show()
                    val intent = Intent()
                    intent.putExtra("isShow", true)
                    setResult(RESULT_OK, intent)
                    finish()
                    overridePendingTransition(R.anim.in_from_top, R.anim.out_from_bottom)
                }
            } else {
                Toast.makeText(
                    this,
                    resources.getString(R.string.template_not),
                    Toast.LENGTH_SHORT
                ).show()
                val intent = Intent()
                intent.putExtra("isShow", true)
                setResult(RESULT_OK, intent)
                finish()
                overridePendingTransition(R.anim.in_from_top, R.anim.out_from_bottom)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        } catch (e: java.lang.Error) {
            e.printStackTrace()
        }
    }

    @SuppressLint("NewApi")
    private fun gradientDrawableFromJson() {

        // Needs at least two runtime attributes: index 0 is the start colour and index 1 is the
        // end colour. A NullPointerException skips the gradient silently.
        try {
            if (fullJsonDocumentObject!!.objects.view.userDefinedRuntimeAttributes != null) {
                var gradientBackGroundDrawable: GradientDrawable? = null
                // Components are stored as fractions from 0 to 1 and scaled to 0..255. For
                // example, 0.5 * 255 = 127.5 rounds to 128.
                val cE1RGB = Color.rgb(
                    ((fullJsonDocumentObject!!.objects.view.userDefinedRuntimeAttributes.userDefinedRuntimeAttribute[0] as UserDefinedRuntimeAttribute).color
                        .red.toFloat() * 255).roundToInt(),
                    ((fullJsonDocumentObject!!.objects.view.userDefinedRuntimeAttributes.userDefinedRuntimeAttribute[0] as UserDefinedRuntimeAttribute).color
                        .green.toFloat()
                        * 255).roundToInt(),
                    ((fullJsonDocumentObject!!.objects.view.userDefinedRuntimeAttributes.userDefinedRuntimeAttribute[0] as UserDefinedRuntimeAttribute).color
                        .blue.toFloat()
                        * 255).roundToInt()
                )
                val cE2RGB = Color.rgb(
                    ((fullJsonDocumentObject!!.objects.view.userDefinedRuntimeAttributes.userDefinedRuntimeAttribute[1] as UserDefinedRuntimeAttribute).color
                        .red.toFloat()
                        * 255).roundToInt(),
                    ((fullJsonDocumentObject!!.objects.view.userDefinedRuntimeAttributes.userDefinedRuntimeAttribute[1] as UserDefinedRuntimeAttribute).color
                        .green.toFloat()
                        * 255).roundToInt(),
                    ((fullJsonDocumentObject!!.objects.view.userDefinedRuntimeAttributes.userDefinedRuntimeAttribute[1] as UserDefinedRuntimeAttribute).color
                        .blue.toFloat()
                        * 255).roundToInt()
                )
                Log.e("Editor", "gradientColors" + cE1RGB + "\n" + cE2RGB)
                // The first attribute's keyPath decides direction. "top" or "bottom" in any case
                // gives a vertical gradient; anything else gives a horizontal one.
                gradientBackGroundDrawable = if (((fullJsonDocumentObject!!.objects.view.userDefinedRuntimeAttributes.userDefinedRuntimeAttribute[0] as UserDefinedRuntimeAttribute)
                        .keyPath.lowercase(Locale.getDefault()).contains("top")) ||
                    ((fullJsonDocumentObject!!.objects.view.userDefinedRuntimeAttributes.userDefinedRuntimeAttribute[0] as UserDefinedRuntimeAttribute)
                        .keyPath.lowercase(Locale.getDefault()).contains("bottom"))
                ) {
                    GradientDrawable(
                        GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(cE1RGB, cE2RGB)
                    )
                } else {
                    GradientDrawable(
                        GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(cE1RGB, cE2RGB)
                    )
                }
                gradientBackGroundDrawable?.cornerRadius = 0f
                gradientBackGroundDrawable?.gradientType = GradientDrawable.LINEAR_GRADIENT
                bgImg.scaleType = ImageView.ScaleType.CENTER_INSIDE
                // The container colour and the image content are cleared so the gradient set as
                // the background is what shows.
                mainLayoutEditing.setBackgroundColor(Color.TRANSPARENT)
                bgImg.setImageResource(android.R.color.transparent)
                bgImg.background = gradientBackGroundDrawable
            }
        } catch (e: java.lang.NullPointerException) {

        }
    }

    // Fits half of the template's size (in dp) into the screen, keeping its aspect ratio.
    private fun setaspectRatioArea(width: Int, height: Int) {
        var value = 0
        val layoutParams = findViewById<RelativeLayout>(R.id.aspect_ratio_layout).layoutParams
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        // A 20 px margin is kept on each screen dimension.
        var finalHeight = displayMetrics.heightPixels - 20
        var finalWidth = displayMetrics.widthPixels - 20
        findViewById<RelativeLayout>(R.id.aspect_ratio_layout).post(Runnable {
            value = findViewById<RelativeLayout>(R.id.aspect_ratio_layout).layoutParams.height
        })
        val appResources = applicationContext.resources
        val new_height = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, height.toFloat(), appResources.displayMetrics
        ).toInt() / 2
        val new_width = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, width.toFloat(), appResources.displayMetrics
        ).toInt() / 2
        // The template's size in dp is halved. If that fits, it is used as is.
        if (new_height <= finalHeight && new_width <= finalWidth) {
            finalWidth = new_width
            finalHeight = new_height
        } else if (new_width > new_height) {
            // The width is kept at the screen limit and the height is scaled by the same factor.
            // Example: a 1080x1920 screen at density 3 with a 1280x720 template gives 1920x1080.
            // That becomes 1060 wide and 1080 / (1920 / 1060) = 596 high.
            finalHeight = (new_height / (new_width.toFloat() / finalWidth)).toInt()
        } else if (new_height > new_width) {
            finalWidth = (new_width / (new_height.toFloat() / finalHeight)).toInt()
        } else {
            // A square too large for the screen becomes a square as wide as the screen minus the
            // margin.
            finalHeight = finalWidth
        }
        layoutParams.height = finalHeight
        layoutParams.width = finalWidth
        getWidthHeight(layoutParams.width, layoutParams.height)
        findViewById<RelativeLayout>(R.id.aspect_ratio_layout).layoutParams = layoutParams
    }

    private fun jsonObjectFromFile(preFix: String, postFix: String): JSONObject{
        var obj: JSONObject? = null
        // On a read or parse failure, obj stays null, so the !! below throws a
        // NullPointerException to the caller.
        obj = try {
            // The whole file is memory-mapped read-only and decoded with the platform default
            // charset.
            val jsonStr = FileInputStream(File(preFix + postFix)).use { stream ->
                stream.channel.map(FileChannel.MapMode.READ_ONLY, 0, stream.channel.size())
                    .let {
                        Charset.defaultCharset().decode(it).toString()
                    }
            }
            JSONObject(jsonStr)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            obj
        }
        Log.e("EditorallJson", obj!!.toString())
        return obj
    }

    /**
     * Only the "document" object is mapped into Document. On failure, fullJsonDocumentObject keeps
     * its previous value.
     */
    private fun documentObjectFromJson(jsonObject: JSONObject, cat_name: String, fileName: Int) {
        try {
            fullJsonDocumentObject =
                gson.fromJson(jsonObject.getJSONObject("document").toString(), Document::class.java)
        } catch (e: java.lang.Exception) {
            Log.e("Editorerror333",e.message!!)
            e.printStackTrace()
            Toast.makeText(this, resources.getString(R.string.template_not), Toast.LENGTH_SHORT)
                .show()
            val intent = Intent()
            intent.putExtra("isShow", true)
            // -1 is the value of RESULT_OK, matching the other failure paths.
            setResult(-1, intent)
            finish()
            overridePendingTransition(R.anim.in_from_top, R.anim.out_from_bottom)
        }
    }

    private fun setConstrnt(widthMainRect: Int) {
        // Only 1280-wide templates change top_container, to 1.778:1 (16:9). Other widths keep the
        // layout's own ratio.
        if (widthMainRect == 1280) {
            val constraintSet = ConstraintSet()
            constraintSet.clone(findViewById<ConstraintLayout>(R.id.constraintLayout))
            constraintSet.setDimensionRatio(R.id.top_container, "1.778:1")
            constraintSet.applyTo(findViewById<ConstraintLayout>(R.id.constraintLayout))
        }
    }

    /**
     * Sets the drawing area inside the measured container and the scale from template units to
     * pixels.
     */
    private fun screenCalculations(hightMainRect: Int, widthMainRect: Int) {

        Log.e("EditorjsonCalcs","$widthMainRect , $hightMainRect")
        editingWindowHeight =   mainLayoutEditing.height.toFloat()
        editingWindowWidth =  mainLayoutEditing.width.toFloat()

        Log.e("EditorjsonCalcs","${editingWindowWidth} ,${editingWindowHeight}")
        if (editingWindowWidth>editingWindowHeight){
            Log.e("EditorjsonCalcs","chala")
            mainRectHeight = editingWindowHeight
            mainRectWidth = editingWindowWidth
            mainRectX = (editingWindowWidth- editingWindowWidth)/2
            mainRectY = 0f
            Log.e("Editorcal", "screenCalculations: $mainRectX -- $mainRectY")
        }
        else
        if (editingWindowWidth<editingWindowHeight){
            Log.e("EditorjsonCalcs","yebchala")
            mainRectHeight = editingWindowWidth
            mainRectWidth = editingWindowWidth
            mainRectX = 0f
            mainRectY = (editingWindowHeight-editingWindowWidth)/2
            Log.e("Editorcal", "screenCalculations: $mainRectX -- $mainRectY")
        }
        else{
            Log.e("EditorjsonCalcs","yeb")
            // When width and height are equal, the area is the whole container.
            mainRectHeight = editingWindowWidth
            mainRectWidth = editingWindowWidth
            mainRectX = 0f
            mainRectY = 0f
        }

        // Template units multiplied by these give pixels. For example, 1080 / 1280 = 0.84375. If
        // called before layout, both ratios are 0.
        widthRatio = (mainRectWidth/widthMainRect)
        heightRatio = (mainRectHeight/hightMainRect)
        Log.e("EditorTAG", "heightRatio: $heightRatio")
        Log.e("EditorTAG", "widthRatio: $widthRatio")
    }

    private fun bgColorFromJson() {
        try {
            val color = Color.rgb(
                ((fullJsonDocumentObject as Document).objects.view.color.red.toFloat() * 255).roundToInt(),
                Math.round((fullJsonDocumentObject as Document).objects.view.color.green.toFloat() * 255),
                ((fullJsonDocumentObject as Document).objects.view.color.blue.toFloat() * 255).roundToInt(),
            )
            // Color.rgb always sets alpha to ff, so toHexString gives "ffRRGGBB" and dropping two
            // characters leaves an opaque six-digit hex. For example, components 1.0, 0.5 and 0.0
            // become 255, 128 and 0, giving "ff8000".
            val HEX_without_hashtag = Integer.toHexString(color).substring(2)
            bgImg.scaleType = ImageView.ScaleType.CENTER_INSIDE
            bgImg.setBackgroundColor(Color.parseColor("#$HEX_without_hashtag"))
            backgroundProperty!!.backgroundColor = Color.parseColor("#$HEX_without_hashtag")
            // drawToBitmap throws if bgImg has not been laid out yet. The catch below then
            // swallows it, so the colour stays set but currentBitmap is not updated.
            currentBitmap = bgImg.drawToBitmap(Bitmap.Config.ARGB_8888)
            // A colour background clears any image path, so the background has only one source at
            // a time.
            backgroundProperty!!.imagePath = ""

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun imagesFromJson() {
        try {
            val viewSubViewsImageView = (fullJsonDocumentObject as Document).objects.view.subviews.imageView
            var i = 0
            val length = (fullJsonDocumentObject as Document).objects.view.subviews.imageView.size
            imageViewsTemps = ArrayList()
            while (i < length) {
                val docRect = viewSubViewsImageView[i].rect
                // A rect of at least 1000 by 1000, or at least 1280 by 720 in the next branch, is
                // treated as the full background rather than as clip art. Both branches do the
                // same work.
                if (docRect.width.toFloat() >= 1000f && docRect.height.toFloat() >= 1000f) {

                    bgImg.scaleType = ImageView.ScaleType.FIT_XY
                    bgImg.setImageResource(android.R.color.transparent)
                    val url = templateAssetsPath + viewSubViewsImageView[i].image.replace(" ", "").replace("&", "and") + ".png"
                    jsonbgPath = url
                    bgImagePath = url
                    mainImagePath = url
                    bgImageURL = url

                    // decodeFile returns null when the file can't be decoded, and then
                    // currentBitmap is null.
                    currentBitmap = BitmapFactory.decodeFile(url)

                    mainLayoutEditing.setBackgroundColor(Color.TRANSPARENT)
                    bgImg.scaleType = ImageView.ScaleType.FIT_XY
                    // Memory and disk caching are both off, so Glide reads the file again each
                    // time rather than reusing an image from the cache.
                    Glide.with(this).load(url).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(bgImg)
                    // A null placeholder keeps imageViewsTemps indexed in step with the document's
                    // image subviews.
                    imageViewsTemps.add(i, null) // because background is loaded here
                    backgroundProperty!!.imagePath = mainImagePath!!
                    BitmapFactory.decodeFile(mainImagePath)
                } else if (docRect.width.toFloat() >= 1280 && docRect.height.toFloat() >= 720) {

                    bgImg.scaleType = ImageView.ScaleType.FIT_XY
                    bgImg.setImageResource(android.R.color.transparent)
                    val url = templateAssetsPath + viewSubViewsImageView[i].image.replace(" ", "").replace("&", "and") + ".png"
                    jsonbgPath = url
                    bgImagePath = url
                    mainImagePath = url
                    bgImageURL = url

                    currentBitmap = BitmapFactory.decodeFile(url)

                    mainLayoutEditing.setBackgroundColor(Color.TRANSPARENT)
                    bgImg.scaleType = ImageView.ScaleType.FIT_XY
                    Glide.with(this).load(url).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(bgImg)
                    imageViewsTemps.add(i, null) // because background is loaded here
                    backgroundProperty!!.imagePath = mainImagePath!!
                    BitmapFactory.decodeFile(mainImagePath)
                } else {
                    resources.getDimension(R.dimen._8sdp)
                    resources.getDimension(R.dimen._4sdp).roundToInt()

                    // The container is scaled against the document's own rect. For example, an 880
                    // px container over a 440-wide document gives 2.0, so a 100-wide image becomes
                    // 200 px.
                    val ratioW =
                        editingContainer.width.toFloat() / (fullJsonDocumentObject as Document).objects.view.rect.width.toFloat()
                    val height = docRect.height
                    Log.e("Editor", "errors" + height)

                    editingContainer.height
                    (fullJsonDocumentObject as Document).objects.view.rect.height.toFloat()
                    val ratioH =
                        (editingContainer.height.toFloat()) / (fullJsonDocumentObject as Document).objects.view.rect.height.toFloat()

                    Log.e("Editor", "errors" + ratioH)
                    val updateWidth = round(docRect.width.toFloat()) * ratioW
                    val updateHeight = if (height == 720.0) {
                        round(docRect.height.toFloat()) * ratioH
                    } else {
                        round(docRect.height.toFloat()) * ratioH
                    }
                    Log.e("Editorerrors_height", updateHeight.toString())
                    imageViewsTemps.add(
                        i, ClipArtTemplate(
                            this@EditorScreen, updateWidth.roundToInt(), updateHeight.roundToInt()
                        )
                    )
                    currentClipArtTempaletView = imageViewsTemps[i]!!
                    currentView = currentClipArtTempaletView
                    // Position uses the widthRatio and heightRatio fields, not ratioW and ratioH
                    // above.
                    imageViewsTemps[i]?.x = (docRect.x.toFloat()) * (widthRatio)
                    imageViewsTemps[i]?.y = (docRect.y.toFloat()) * (heightRatio)
                    val url = templateAssetsPath + viewSubViewsImageView[i].image.replace(" ", "").replace("&", "and") + ".png"

                    currentClipArtTempaletView.imagePath = url
                    val file = File(url)
                    val yourSelectedImage = BitmapFactory.decodeFile(file.absolutePath)
                    imageViewsTemps[i]!!.image.setImageBitmap(yourSelectedImage)
                    findViewById<RelativeLayout>(R.id.custom_layout).addView(imageViewsTemps[i])
                    try {
                        if (imageViewsTemps[i] == null) {
                            imageViewsTemps.add(
                                i,
                                ClipArtTemplate(
                                    this@EditorScreen,
                                    updateWidth.toInt(),
                                    updateHeight.toInt()
                                )
                            )
                        }
                    } catch (e: NullPointerException) {
                    }
                    currentClipArtTempaletView = imageViewsTemps[i]!!
                    currentView = currentClipArtTempaletView
                    imageViewsTemps[i]!!.setOnClickListener { }

                }
                i++
            }


            // This is reached only when every image loaded. Any exception drops the remaining
            // images and leaves tempBgImg unchanged.
            tempBgImg = bgImg
        } catch (ignored: Exception) {

        }

    }

    private fun textsFromJson() {
        val length = (fullJsonDocumentObject as Document).objects.view.subviews.label.size
        val labels = arrayOfNulls<TextView>(length)
        val viewSubViewsLabel = (fullJsonDocumentObject as Document).objects.view.subviews.label
        var i = 0
        textViewsTemps = ArrayList()
        while (i < length) {
            try {
                val docRect = viewSubViewsLabel[i].rect
                var myTypeface: Typeface? = null
                val fontName = viewSubViewsLabel[i].fontDescription.name
                Log.e("Editor fonts", viewSubViewsLabel[i].fontDescription.name)
                try {
                    // Fonts are looked up in order: appPath "fonts/", then the "fontss3" folder in
                    // external storage, then a family name. createFromFile throws a
                    // RuntimeException when the file can't be read.
                    myTypeface = Typeface.createFromFile(
                        File(
                            appPath + "fonts/" + viewSubViewsLabel[i].fontDescription.name + ".ttf"
                        )
                    )
                    Log.e(
                        "Editor fonts",
                        viewSubViewsLabel[i].fontDescription.name + ", " + "areAvailable"
                    )
                } catch (ex: RuntimeException) {
                    val file_path: String
                    val complete: String
                    // From Android Q onward the app-specific external directory is used, and
                    // before that the external storage root.
                    file_path = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        getExternalFilesDir("logomaker")!!.absolutePath
                    } else {
                        Environment.getExternalStorageDirectory().absolutePath
                    }
                    complete = "$file_path/.logoMaker/fontss3/" + viewSubViewsLabel[i].fontDescription.name + ".ttf"
                    try {
                        myTypeface = Typeface.createFromFile(File(complete))

                        Log.e(
                            "Editor fonts",
                            viewSubViewsLabel[i].fontDescription.name + ", " + "fontss3 folder available"
                        )
                    } catch (ex: Exception) {
                        // This is the last fallback and is not checked for failure.
                        myTypeface = Typeface.create(
                            complete + "fonts/Avenir-Book.ttf",
                            Typeface.NORMAL
                        )
                        Log.e(
                            "Editor fonts",
                            viewSubViewsLabel[i].fontDescription.name + ", " + "areNotAvailableOverall"
                        )
                    }
                }

                val textColor = Color.rgb(
                    (viewSubViewsLabel[i].color.red.toFloat() * 255).roundToInt(),
                    ((viewSubViewsLabel[i].color.green.toFloat() * 255).roundToInt()),
                    ((viewSubViewsLabel[i].color.blue.toFloat() * 255).roundToInt())
                )
                val widthDoc = docRect.width.toInt()
                val heightDoc = docRect.height.toInt()
                val scaledWidth: Float = (widthDoc) * (widthRatio)
                val scaledHeight: Float = (heightDoc) * (heightRatio)
                val updateWidth = Ref.FloatRef()
                val updateHeight = Ref.FloatRef()
                // Each label is posted to the container's queue, so the container's width and
                // height are read later on the UI thread instead of now. Runnables run in posting
                // order, so textsFromJsonLambda adds the texts in index order.
                editingContainer.post(
                    ExternalSyntheticLambda14(
                        this,
                        updateWidth,
                        updateHeight,
                        scaledWidth,
                        docRect,
                        scaledHeight,
                        viewSubViewsLabel,
                        i,
                        fontName,
                        Ref.ObjectRef<Typeface?>().also { it.element = myTypeface },
                        textColor,
                        length
                    )
                )
                i++
            } catch (ignored: Exception) {
                // A failure while preparing one label stops all later labels, but labels already
                // posted still appear.
                break
            }
        }
    }

    private class LabelPlacer(
        private val editorScreen: EditorScreen,
        private val updateWidth: Ref.FloatRef,
        private val updateHeight: Ref.FloatRef,
        private val scaledWidth: Float,
        private val docRect: Rect__,
        private val scaledHeight: Float,
        private val viewSubViewsLabel: Array<Label>,
        private val i: Int,
        private val fontName: String?,
        private val myTypeface: Typeface?,
        private val textColor: Int,
        private val length: Int,
    ) : Runnable {

        override fun run() {
            val editingContainer = editorScreen.editingContainer
            val width = editingContainer.width
            val editingContainer1 = editorScreen.editingContainer
            val height = editingContainer1.height
            // 440 by 224 is the reference size the label rects are scaled from. For example, an
            // 880 by 448 container gives ratios of 2 and 2, so a 100 by 20 rect becomes 200 by 40.
            val ratioXW = 440f
            val ratioW = width.toFloat() / ratioXW
            val ratioXH = 224f
            val ratioH = height.toFloat() / ratioXH
            // If width or height fails to parse, that side keeps its earlier value, 0 when nothing
            // was set, and the box is only the 32 px margin on that side.
            try {
                updateWidth.element = docRect.width.toFloat() * ratioW
                updateHeight.element = docRect.height.toFloat() * ratioH
            } catch (e: NumberFormatException) {
            }

            editorScreen.textViewsTemps.add(i, EditText(editorScreen))
            editorScreen.textViewsTemps[i].typeface = myTypeface
            // This is a light grey shadow with radius 1.5, shifted one pixel left and one down.
            editorScreen.textViewsTemps[i].setShadowLayer(1.5f, -1f, 1f, Color.LTGRAY);
            editorScreen.textViewsTemps[i].setTextColor(textColor)
            // Shifting by 16 and widening by 32 below puts a 16 px margin on each side. This keeps
            // the original rect centred inside the boxed background.
            editorScreen.textViewsTemps[i].x = ((docRect.x.toInt()
                .toFloat()) * editorScreen.widthRatio) - 16
            editorScreen.textViewsTemps[i].y = ((docRect.y.toInt()
                .toFloat()) * editorScreen.heightRatio) - 16
            editorScreen.textViewsTemps[i].width = updateWidth.element.roundToInt() + 32
            editorScreen.textViewsTemps[i].height = updateHeight.element.roundToInt() + 32
            editorScreen.textViewsTemps[i].background = editorScreen.getDrawable(R.drawable.boxback)
            editorScreen.textViewsTemps[i].setPadding(10)
            editorScreen.textViewsTemps[i].scaleX = 1f
            editorScreen.textViewsTemps[i].scaleY = 1f
            editorScreen.textViewsTemps[i].rotation = docRect.angle.toFloat()
            editorScreen.textViewsTemps[i].alpha = 1f
            editorScreen.textViewsTemps[i].setText(viewSubViewsLabel[i].text)
            editorScreen.textViewsTemps[i].isAllCaps = false
            // The document font size is scaled by widthRatio and then by 2.5, and the textSize
            // setter reads the result as sp. For example, size 12 with widthRatio 2 gives 60 sp.
            editorScreen.textViewsTemps[i].textSize =
                (((viewSubViewsLabel[i].fontDescription.size!!.toFloat()) * editorScreen.widthRatio) * 2.5f)
            // "left" maps to start, "center" to centre, and any other value to end. Start and end
            // are also centred vertically.
            if (viewSubViewsLabel[i].textAlignment.equals("left", ignoreCase = true)) {
                editorScreen.textViewsTemps[i].gravity = Gravity.START or Gravity.CENTER_VERTICAL
            } else if (viewSubViewsLabel[i].textAlignment.equals("center", ignoreCase = true)) {
                editorScreen.textViewsTemps[i].gravity = Gravity.CENTER
            } else {
                editorScreen.textViewsTemps[i].gravity = Gravity.END or Gravity.CENTER_VERTICAL
            }

            editorScreen.editingContainer.addView(editorScreen.textViewsTemps[i])
        }
    }

    // Places one label of the template JSON as a text view, scaled to the editing container
    internal fun textsFromJsonLambda(
        widthRatio: Ref.FloatRef,
        heightRatio: Ref.FloatRef,
        width: Float,
        jsonWidth: Rect__,
        height: Float,
        currData: Array<Label>,
        i: Int,
        fontName: String,
        fontType: Ref.ObjectRef<Typeface?>,
        testID: Int,
        textsSize1: Int,
    ) {
        Log.e(
            "EditorSize",
            "${editingContainer.width}/${editingContainer.height}"
        )

        // The ratios map document coordinates to on-screen pixels. They are written into the refs
        // before the null-text check, so the caller sees them even when no view is added.
        widthRatio.element = editingContainer.width.toFloat() / fullJsonDocumentObject!!.objects.view.rect.width.toFloat()
        heightRatio.element = editingContainer.height.toFloat() / fullJsonDocumentObject!!.objects.view.rect.height.toFloat()

        Log.e(
            "allTextValues",
            "width=$width, jsonWidth=${jsonWidth.width}, height=$height, jsonHeight=${jsonWidth.height}"
        )

        val pram = RelativeLayout.LayoutParams(
            width.roundToInt(),
            height.roundToInt()
        )

        // For example, a container 1080 px wide over a document rect 540 wide gives a ratio of
        // 2.0, so a label at x = 100 lands at 200 px.
        val xVal: Float = (jsonWidth.x.toFloat() * widthRatio.element)
        val yVal: Float = (jsonWidth.y.toFloat() * heightRatio.element)

        Log.e(
            "allXValues",
            "X=$xVal, jsonX=${jsonWidth.x}, widthRatio=${this.widthRatio}, mainRectXtoAdd=$mainRectX"
        )

        Log.e(
            "allyValues",
            "y=$yVal, jsonY${jsonWidth.y}, heightRatio=${heightRatio.element}, mainRectYtoAdd=$mainRectY"
        )

        // Font size scales by the width ratio only, so a pointSize of 20 becomes 40 px at a ratio
        // of 2.0, whatever the height ratio is.
        var totalTextSize =
            currData[i].fontDescription.pointSize.toFloat() * widthRatio.element
        Log.e("Editorerror", "textsFromJson: $totalTextSize")
        Log.e("Editorerror", "textsFromJson: $totalTextSize")

        val rotation: String? = currData[i].get_rotation_main()
        // A missing or empty rotation means 0 degrees. Any other text that is not a number throws
        // NumberFormatException.
        val rotationFloat: Float =
            if (rotation != null && rotation.isNotEmpty()) rotation.toFloat() else 0f

        var gravity = Gravity.CENTER
        // These are the View.TEXT_ALIGNMENT values: 4 is CENTER, 5 is VIEW_START and 6 is
        // VIEW_END.
        var textAlignment = 4

        if (currData[i].textAlignment != null) {
            if (!currData[i].textAlignment!!.equals("center", ignoreCase = true)) {
                // Any value other than "center", "left" or "right" gets START gravity but keeps
                // centered text alignment.
                gravity = Gravity.START
                if (currData[i].textAlignment!!.equals("left", ignoreCase = true)) {
                    textAlignment = 5
                } else if (currData[i].textAlignment!!.equals("right", ignoreCase = true)) {
                    textAlignment = 6
                    gravity = Gravity.END
                }
            }
        }

        //Add New EditText
        if (currData[i].text == null) {
            // A label with no text adds no view, and textTemps is not advanced.
            return
        }

        addTextTemplates(
            fontName, fontType.element, testID,
            currData[i].text!!, totalTextSize, xVal, yVal, textAlignment,
            gravity, width.roundToInt(), height.roundToInt(), rotationFloat
        )
    }


    // Function to add a new text template
    private fun addTextTemplates(
        fontName: String,
        fontType: Typeface?,
        color: Int,
        myText1: String,
        textSize: Float,
        xVal: Float,
        yVal: Float,
        textAlignment: Int, gravity: Int, width: Int, height: Int, rotation: Float
    ): EditText {
        var myText = myText1
        myText=myText1.trim()
        Log.e("Editortextview", "$textAlignment")
        val wearText = EditText(this)
        findViewById<RelativeLayout>(R.id.custom_layout).addView(wearText)
        wearText.visibility = View.VISIBLE

        wearText.background = null
        // Ids come from textTemps, which rises by one per added view, so template texts get ids 0,
        // 1, 2 and so on in insertion order.
        wearText.id = textTemps
        // The font name is stored without ".ttf" so later lookups can match it by its bare name.
        wearText.setTag(R.id.fontName, fontName.replace(".ttf", ""))
        wearText.setTag(R.id.country, "English")
        wearText.setTag(R.id.font_position, 0)
        wearText.setTag(R.id.shadowOpacity, 255)

        wearText.setText(myText)
        wearText.typeface = fontType
        // The size is already scaled to screen pixels, so it is applied as PX rather than SP.
        wearText.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            textSize
        )


        wearText.x = xVal
        wearText.y = yVal

        wearText.inputType = InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
        wearText.rotation = rotation


        wearText.isCursorVisible = false
        wearText.setTextColor(color)
        wearText.textAlignment = textAlignment
        wearText.setHintTextColor(Color.BLACK)
        wearText.setPadding(20, 20, 20, 20)
        // Typed and pasted text is cut off at maxLetters characters.
        wearText.setFilters(arrayOf<InputFilter>(LengthFilter(maxLetters)))
        wearText.imeOptions = EditorInfo.IME_ACTION_DONE or EditorInfo.IME_FLAG_NO_ENTER_ACTION
        // Width, height and the JSON position are handed to the listener, which runs after the
        // view is laid out and its real size is known.
        wearText.viewTreeObserver.addOnGlobalLayoutListener(
            TextTemplateLayoutListener(
                ivTemp = wearText,
                textRef = Ref.ObjectRef<String>().also { it.element = myText },
                typeface = fontType!!,
                targetH1 = height,
                targetW1 = width,
                size = textSize,
                x = xVal,
                y = yVal,
                gravity = gravity,
                textAlignment = textAlignment,
                editorScreen = this,
                fontName = fontName
            )
        )

        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(wearText, InputMethodManager.SHOW_IMPLICIT)
        hideKeyboard()

        textViewsTemps.add(wearText)
        textTemps++
        return wearText
    }

    /*
    clears the undo and redo stacks and resets the state of both buttons
     */
    internal fun clearUndoRedo() {
        // Both stacks are emptied together so neither undo nor redo can reach state from before
        // the reset.
        undoManager.undoStack.clear()
        undoManager.redoStack.clear()
        undoImageButton.isSelected = false
        val redoImageButton = findViewById<ImageView>(R.id.redoButton)
        redoImageButton.isSelected = false
        Log.e("Editorhhh","cccc")
    }


    /*
    following method enables and disables any view bases on boolean value passed to it
     */
    fun toggleEnableDisable(bool: Boolean, mImageView: ImageView) {
        mImageView.isEnabled = bool
        // The selected state mirrors the enabled state, so a disabled button also shows as
        // unselected.
        mImageView.isSelected = bool
        mImageView.isClickable = bool
    }

    /**
     * This returns the larger of the two sides. For example, (300, 500) gives 500, and (500, 500)
     * gives 500.
     */
    private fun getWidthHeight(width: Int, height: Int): Int {
        if (width <= height) return if (height > width) height else width
        return width
    }

    fun adasd(view: View) {
    }

    override fun colorPickerLogo() {
    }

    override fun getBitmapForLogoColors(): Bitmap? {
        return null
    }

    override fun onEyeDropperLogoClicked() {
    }

    override fun onOverlay(position: Int) {
    }
}
