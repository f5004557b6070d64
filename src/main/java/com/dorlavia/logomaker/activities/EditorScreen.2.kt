package com.dorlavia.logomaker.activities

import android.graphics.Bitmap
import android.widget.ImageView
import android.widget.RelativeLayout
import com.dorlavia.logomaker.adapter.BottomViewAdapter
import com.dorlavia.logomaker.adapter.FontsAdapter
import com.dorlavia.logomaker.adapter.LayersAdapter
import com.dorlavia.logomaker.adapter.ShadowAdapter
import com.dorlavia.logomaker.adapter.TextModelAdapter
import com.dorlavia.logomaker.customClasses.ClipArtTemplate
import com.dorlavia.logomaker.customClasses.LogoCallbacks
import com.dorlavia.logomaker.interfaces.SettingDialogCancelListener
import com.dorlavia.logomaker.layersArea.LayerClass
import com.dorlavia.logomaker.model.CustomTempModel.Document
import com.dorlavia.logomaker.model.ShadowPropertiesClass
import com.dorlavia.logomaker.model.TextPropertiesModel
import com.dorlavia.logomaker.utils.MoveViewTouchListener
import com.dorlavia.logomaker.viewModel.SharedViewModel
import com.dorlavia.permissionX.PermissionX
import com.google.gson.Gson

/**
 * Adapters and touch listeners call back into this activity through these interfaces.
 */
class EditorScreen : CompactActivity(),
    MoveViewTouchListener.EditTextCallBacks,
    BottomViewAdapter.BottomCallbacks,
    TextModelAdapter.TextModelInterface,
    ShadowAdapter.CallbackShadowAdapter,
    FontsAdapter.CallbackTextFontAdapter,
    LayerClass.SendData,
    LayersAdapter.LayersCallbacks, ClipArtTemplate.TemplateCallBacks, LogoCallbacks {

    /**
     * These lateinit fields must be assigned before first read, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var bgImg: ImageView
    var tempBgImg: ImageView? = null
    var templateJSON_ID = 0

    internal lateinit var gson: Gson
    var nf = 0
    internal lateinit var mainLayoutEditing: RelativeLayout
    var arrayItems: ArrayList<ShadowPropertiesClass> = ArrayList()
    var shadowPropertiesClass: ShadowPropertiesClass? = null
    var templateBitmap: Bitmap? = null
    var fullJsonDocumentObject: Document? = null

    var mainRectHeight = 0f
    var mainRectWidth = 0f
    var mainRectX = 0f
    var mainRectY = 0f
    var editingWindowHeight = 0f
    var editingWindowWidth = 0f
    var heightRatio = 0f
    var widthRatio = 0f

    var textPropertiesModelArray: ArrayList<TextPropertiesModel> = ArrayList()
    var textPropertiesModel: TextPropertiesModel? = null

    var textAdapter: TextModelAdapter? = null

    lateinit var sharedViewModel: SharedViewModel

    var im: Int = 0
    var ic: Int = 0
    var ec = 0

    var mLastClickTime: Long = 0

    var fromtemp = false

    var templateCatName: String = ""
    var overlayAlpha = 0
    var overlayPath: String = ""
    var currentOverlayPath: String = ""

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
                    showSettingsDialog(deniedList, this, object : SettingDialogCancelListener {
                        override fun onCanceled() {
                        }
                    })
                }
            }
    }
}
