package com.dorlavia.logomaker.viewModel

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.widget.Toast

import androidx.lifecycle.MutableLiveData

import com.dorlavia.logomaker.model.CatName
import com.dorlavia.logomaker.model.TemplateModel
import com.dorlavia.logomaker.utils.CheckLocaImage
import com.dorlavia.logomaker.utils.LoadingTemplates

class SharedViewModel(application: Application) : BaseViewModel(application) {

    private var mainCategories: MutableLiveData<ArrayList<CatName>> = MutableLiveData()
    private var logosCategories: MutableLiveData<ArrayList<CatName>> = MutableLiveData()
    var dismissDownloadDialog: MutableLiveData<Boolean> = MutableLiveData()
    var downloadDialogBitmap: MutableLiveData<Bitmap> = MutableLiveData()

    /**
     * Exposed as MutableLiveData, so observers can also post to it.
     */
    val templates: MutableLiveData<ArrayList<CatName>>
        get() = mainCategories

    val logosShapes: MutableLiveData<ArrayList<CatName>>
        get() = logosCategories

    /**
     * Prefers the locally stored templates file over the bundled raw resource. Any failure leaves
     * mainCategories unchanged and is reported in a toast.
     */
    fun loadTemplates(mContext: Context) {
        try {

            // Check if a local templates file exists
            val LocalTemplate: TemplateModel? = if (CheckLocaImage.checkLocalTempFile(mContext)) {
                LoadingTemplates.ReadFromjson(mContext) // Load from local file
            } else {
                // Load from raw resource file
                LoadingTemplates.readTemplateFileFromRAW(mContext) // Load from raw
            }

            // If template data is successfully loaded, update mainCategories
            LocalTemplate?.let {
                // let yields Unit here, never null, so the fallback below runs only when the
                // chosen read returned null. If the raw read is also null, !! throws, and the
                // catch handles it.
                mainCategories.postValue(it.catName)
            }
            // If no data could be read, fall back to loading from raw resource file
                ?: mainCategories.postValue(LoadingTemplates.readTemplateFileFromRAW(mContext)!!.catName)

        } catch (e: Exception) {
            // Handle any other errors and show a toast message with the error details
            e.printStackTrace()
            // Prefixing "" turns a null message into the text "null".
            Toast.makeText(mContext, "" + e.message, Toast.LENGTH_SHORT).show()
        }
    }


    /**
     * Same flow as loadTemplates, applied to the shapes files and logosCategories.
     */
    fun loadShapes(mContext: Context) {
        try {

            // Check if a local shapes file exists
            val LocalTemplate: TemplateModel? = if (CheckLocaImage.checkLocalShapeFile(mContext)) {
                LoadingTemplates.ReadFromjsonShapes(mContext) // Load from local file
            } else {
                // Load from raw resource file
                LoadingTemplates.readTemplateShapesFromRAW(mContext) // Load from raw
            }

            // If shape data is successfully loaded, update logosCategories
            LocalTemplate?.let {
                logosCategories.postValue(it.catName)
            }
            // If no data could be read, fall back to loading from raw resource file
                ?: logosCategories.postValue(LoadingTemplates.readTemplateShapesFromRAW(mContext)!!.catName)

        } catch (e: Exception) {
            // Handle any other errors and show a toast message with the error details
            e.printStackTrace()
            Toast.makeText(mContext, "" + e.message, Toast.LENGTH_SHORT).show()
        }
    }
}
