package com.dorlavia.logomaker.activities

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.SeekBar
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.dorlavia.logomaker.adapter.BottomViewAdapter
import com.dorlavia.logomaker.adapter.FontsAdapter
import com.dorlavia.logomaker.adapter.LayersAdapter
import com.dorlavia.logomaker.adapter.ShadowAdapter
import com.dorlavia.logomaker.adapter.TextModelAdapter
import com.dorlavia.logomaker.admanager.BannerManager
import com.dorlavia.logomaker.customClasses.CircularRulerView
import com.dorlavia.logomaker.customClasses.ClipArt
import com.dorlavia.logomaker.customClasses.ClipArtTemplate
import com.dorlavia.logomaker.customClasses.LockableScrollView
import com.dorlavia.logomaker.customClasses.LogoCallbacks
import com.dorlavia.logomaker.customClasses.RulerView
import com.dorlavia.logomaker.draftArea.BackgroundProperty
import com.dorlavia.logomaker.layersArea.LayerClass
import com.dorlavia.logomaker.layersArea.model.LayerModel
import com.dorlavia.logomaker.model.BottomControlModel
import com.dorlavia.logomaker.model.CatName
import com.dorlavia.logomaker.model.ColorsStickers
import com.dorlavia.logomaker.model.CustomTempModel.Document
import com.dorlavia.logomaker.model.CustomTempModel.Rect
import com.dorlavia.logomaker.model.ItemImageSticker
import com.dorlavia.logomaker.model.ItemTextSticker
import com.dorlavia.logomaker.model.LayerModelNew
import com.dorlavia.logomaker.model.ModelFontsRecyclerValues
import com.dorlavia.logomaker.model.ShadowPropertiesClass
import com.dorlavia.logomaker.model.TextPropertiesModel
import com.dorlavia.logomaker.undoredomanager.UndoRedoManager
import com.dorlavia.logomaker.utils.MoveViewTouchListener
import com.dorlavia.logomaker.viewModel.SharedViewModel
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageReference
import com.google.gson.Gson
import com.otaliastudios.cameraview.PictureResult
import com.zomato.photofilters.imageprocessors.Filter
import java.io.File
import java.util.ArrayList
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * The activity itself is the callback target for the adapters, layer views and templates listed
 * here.
 */
class EditorScreen : CompactActivity(), MoveViewTouchListener.EditTextCallBacks, BottomViewAdapter.BottomCallbacks,
    TextModelAdapter.TextModelInterface, ShadowAdapter.CallbackShadowAdapter, FontsAdapter.CallbackTextFontAdapter,
    LayerClass.SendData, LayersAdapter.LayersCallbacks, ClipArtTemplate.TemplateCallBacks, LogoCallbacks {

    /**
     * Members here belong to the class, not to one screen instance, so their values outlive a
     * recreated activity and are shared by every EditorScreen.
     */
    companion object {
        const val TAG = "Editor"

        private var aspectRatioLayout: RelativeLayout? = null

        /**
         * JvmField exposes this as a plain static field, so Java callers read it directly instead
         * of through a getter.
         */
        @JvmField
        var mFragmentManager: FragmentManager? = null

        private var pictureResult: PictureResult? = null

        const val productId = "purchase_logo_at_price_one_dollar"
    }

    private var mLastClickTime: Long = 0

    lateinit var currentClipArtTempaletView: ClipArtTemplate

    lateinit var textBottomViewAdapter: BottomViewAdapter
    lateinit var gson: Gson

    var timerForUndoRedo: CountDownTimer? = null

    internal lateinit var root: File

    private var templateJSON_ID = 0

    private var itemListRecycler: RecyclerView? = null
    lateinit var scrollView: LockableScrollView

    /**
     * A cached pool starts a new thread whenever none is idle and has no upper limit; idle threads
     * are reused and end after sixty seconds unused.
     */
    private val workerThread: ExecutorService = Executors.newCachedThreadPool()
    private var fromtemp = false
    var fromDraft = false

    private var fonstAdapter: FontsAdapter? = null
    private var adapter2: FontsAdapter? = null
    private var all_fonts_check = false
    /**
     * Bound to the main looper: runnables posted here run on the UI thread, not on workerThread.
     */
    private val workerHandler = Handler(Looper.getMainLooper())


    var storageReference: StorageReference? = null

    var tempBgImg: ImageView? = null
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


    private var editingWindowY = 0
    private var editingWindowWidth = 0f
    private var editingWindowHeight = 0f

    var backgroundProperty: BackgroundProperty? = null

    var firebaseStorage: FirebaseStorage? = null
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
    private val editingViewsArrayList = java.util.ArrayList<View>()
    var layerModelArray: java.util.ArrayList<LayerModelNew> = java.util.ArrayList<LayerModelNew>()
    var allViewsArray: java.util.ArrayList<View> = java.util.ArrayList<View>()
    private var arraylistLayers: ArrayList<LayerModel>? = null
    private var mAdapter: LayersAdapter? = null
    var inLayers = false


    var isInEditMode = false
    var isInSaveMode = false
    var lastSelectedTextCategory: String? = "font"

    private var overlay_color_overlay_applied = false

    var prevCounter = 0
    var prevValueInt = 0
    private var prevValueFloat = 0f

    var listImageStickers: java.util.ArrayList<ItemImageSticker> =
        java.util.ArrayList<ItemImageSticker>()
    var itemImageSticker: ItemImageSticker? = null
    var imageSticker: ClipArtTemplate? = null
    private var itemTextSticker: ItemTextSticker? = null
    private var StickerImageSelected: Uri? = null

    var id_counter = 1000
    var prevTypeFace: Typeface = Typeface.DEFAULT

    lateinit var filters: List<Filter>

    private val GALLERY_RESULT_STICKERS = 111

    private val CAMERA_RESULT_STICKERS = 2020

    private var muskhil_word = 0
    private val CAMERA_REQUEST_CODE = 1000
    private val GALLERY_REQUEST_CODE = 2000
    private var mainGlobalFont = 0
    private var globalSample = 0
    private var uri: String? = null
    private var imageUriString: String? = null
    private var nf = 0
    private var ec = 0
    private var ic = 0
    private var im = 0
    private var draftCount = 0
    private var currentImageInDraft = 0
    private var totalImagesInDraft = 0


    lateinit var resetEveyThing: ImageView
    private var underlineState = false
    private var italicState = false
    private var boldState = false
    var currentEditText: EditText? = null


    private var seekbar_text_opacity: SeekBar? = null
    private var spaceing_seekbar: SeekBar? = null


    val arrayBottom: java.util.ArrayList<BottomControlModel> =
        java.util.ArrayList<BottomControlModel>()

    /**
     * These hold the four-letter text "null" rather than a Kotlin null until set, so a test for
     * "not set yet" must compare against that string.
     */
    var bgImageURL = "null"
    var bgImagePath = "null"
    /**
     * lateinit: reading this before the first assignment throws
     * UninitializedPropertyAccessException rather than yielding null.
     */
    lateinit var currentSelectedView: View

    var jsonbgPath: String? = null

    /**
     * Opaque white, the same int as 0xFFFFFFFF.
     */
    var bgImageColorCode = Color.parseColor("#FFFFFF")

    var currentClass: Class<EditorScreen> = EditorScreen::class.java

    var draftPath: String? = ""

    private var templateCatName: String? = "Business"
    private var templateAssetsPath: String? = null
    private var appPath: String? = null
    private var FILE_PROVIDER_AUTHORITY: String? = null

    private val CAMERA_RESULT = 2

    private var overlayAlpha = 70

    private var overlayPath = ""
    private var currentOverlayPath = ""
    private var mainBoolean = false

    private var arrayItems: java.util.ArrayList<ShadowPropertiesClass>? = java.util.ArrayList<ShadowPropertiesClass>()
    private var shadowPropertiesClass: ShadowPropertiesClass? = null
    private var textPropertiesModel: TextPropertiesModel? = null
    private var textViewsTemps: ArrayList<EditText>? = null
    private var imageViewsTemps: ArrayList<ClipArtTemplate>? = null
    private var textTemps = 0
    private var textAdapter: TextModelAdapter? = null

    private var textPropertiesModelArray: java.util.ArrayList<TextPropertiesModel> =
        java.util.ArrayList<TextPropertiesModel>()

    /**
     * Minus one is outside every list index, so it cannot be mistaken for a real position.
     */
    private var itemPosition = -1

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

    private var array_position: java.util.ArrayList<ColorsStickers>? = java.util.ArrayList<ColorsStickers>()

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
    private var oldTag: String? = ""
    var currentView: View? = null

    private var tagVal = ""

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

    private var mainLayoutRect: Rect? = null

    var editingContainer: RelativeLayout? = null

    /**
     * Full opacity on Android's 0 to 255 alpha scale.
     */
    private var opacity_sticker = 255
    lateinit var imageBackUpForOverlay: String
    private var currentBitmap: Bitmap? = null

    private var templateBitmap: Bitmap? = null
    private var main_image_path: Uri? = null
    private var main_shape: String? = null
    private val maxLetters = 150

}
