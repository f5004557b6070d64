/*
 * Downloads a logo template and everything it needs, then opens the editor on it, while a
 * non-cancelable loading dialog is shown. DownloadJSON finds the template's JSON in the local
 * cache or fetches it through FirebaseUtils, parses its document into a Document, and stores the
 * label array, the image array and each image's width and height in fields. downloadSVGS then
 * walks the image array one index at a time, reusing a cached PNG or downloading it, and after the
 * last image hands off to downloadSingleFont, which walks the labels' fonts the same way. After
 * the last font, or at once when the label array is empty, goToEditor checks its arguments and
 * changeNewClass starts EditorScreen. The steps share state through the fields, so DownloadJSON
 * must run first; failures close the dialog and usually show a toast.
 */
package com.dorlavia.logomaker.downloadArea

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Window
import android.widget.Toast
import com.dorlavia.logomaker.R
import com.dorlavia.logomaker.activities.EditorScreen
import com.dorlavia.logomaker.model.CustomTempModel.Document
import com.dorlavia.logomaker.model.CustomTempModel.Image
import com.dorlavia.logomaker.model.CustomTempModel.ImageView
import com.dorlavia.logomaker.model.CustomTempModel.Label
import com.dorlavia.logomaker.model.CustomTempModel.deserializers.CustomFontsDeserilizer
import com.dorlavia.logomaker.model.CustomTempModel.deserializers.DeserializerResources
import com.dorlavia.logomaker.model.CustomTempModel.deserializers.DeserilizerLabelArray
import com.dorlavia.logomaker.model.CustomTempModel.deserializers.MyModelDeserializer
import com.dorlavia.logomaker.utils.Constants
import com.dorlavia.logomaker.utils.FirebaseUtils
import com.dorlavia.logomaker.utils.Util
import com.google.gson.GsonBuilder
import org.json.JSONObject
import java.io.File
import java.io.FileInputStream
import java.nio.channels.FileChannel
import java.nio.charset.Charset
import java.util.Locale

/**
 * Holds one download session: each DownloadJSON call overwrites the fields, and the chained steps
 * that follow it read them.
 */
class DownloadingTemplateClass(context: Context) {
    /**
     * Parallel to allImageNames: width[i] and height[i] hold the rect size of image i, which
     * downloadSVGS reads as rounded values.
     */
    private var width: FloatArray? = null

    private var height: FloatArray? = null

    /**
     * Label entries from the parsed document; each label's fontDescription.name names a font file
     * to fetch, in array order.
     */
    private var allFontNames: Array<Label>? = null

    private var allImageNames: Array<ImageView>? = null

    /**
     * Index of the font being processed in allFontNames; reset to 0 after parsing and advanced by
     * downloadSingleFont.
     */
    private var currentFont = 0

    /**
     * Number of labels, used as the end of the font chain; the last font index is totalFonts - 1.
     */
    private var totalFonts = 0

    /**
     * Loader dialog built in init, shown when DownloadJSON starts and closed only through
     * dismissDialog.
     */
    var dialog: Dialog? = null

    /**
     * Context used for storage paths, the dialog, toasts and starting EditorScreen.
     */
    var context: Context = context


    init {
        // Starts at 1 until a parsed document replaces it with the label count.
        totalFonts = 1;
        dialog = Dialog(context)
        // The title feature has to be requested before setContentView, as Dialog requires; the
        // transparent drawable removes the default window background behind the layout.
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog!!.setContentView(R.layout.dilog_svg_loader)
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Not cancelable, so the user cannot back out while the download chain runs.
        dialog!!.setCancelable(false)
    }

    /**
     * Entry point: position and name build the cached file name, localPath is where a fresh
     * download is written and then read, and s3Path is the remote source handed to FirebaseUtils.
     * Success continues into downloadSVGS at index 0; network and parse failures end with the
     * dialog closed and a toast.
     */
    fun DownloadJSON(
        position: Int,
        name: String,
        localPath: String,
        s3Path: String,
        firebaseUtils: FirebaseUtils
    ) {
        try {
            dialog!!.show()
            // Android 10 (Q) and later use the app-specific external files directory, older
            // versions build under Constants.ROOT_DIR. Example on Q or later with name sports: the
            // logomaker external dir followed by
            // /.logomaker/.New_Templates/templates/sports/json/.
            val localPathDirectory: String = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                context.getExternalFilesDir("logomaker")!!.absolutePath + "/.logomaker/.New_Templates/templates/" + name + "/json/"
            } else {
                Constants.ROOT_DIR + "/.logomaker/.New_Templates/templates/" + name + "/json/"
            }
            // Example: name entertainment with position 3 gives ent_3.json, and name sports with
            // position 3 gives sports_3.json. Case is ignored, so Entertainment also gets the ent_
            // prefix.
            val finalJsonName = if (name.equals("entertainment", ignoreCase = true)) {
                "ent_" + position + ".json"
            } else {
                name + "_" + position + ".json"
            }
            Log.e(TAG, "DownloadJSON: $s3Path")
            Log.e(TAG, "DownloadJSON: $localPath")
            // A cached JSON skips the network entirely and is parsed below with Util.gson
            // instead of the adapters registered in the download callback.
            if (!File(localPathDirectory + finalJsonName).exists()) {
                // Without a cached file a connection is required; when offline the dialog closes
                // and a toast asks for connectivity.
                if (Util.isNetworkAvailable(context)) {

                    // Runs when downloadTemplates finishes; a non-null ex means the download
                    // failed, and the chain stops with the dialog closed.
                    val callback = object : FirebaseUtils.DownloadingCompleteData {
                        override fun onDownloadComplete(ex: Exception?) {
                            if (ex == null) {
                                // Each adapter handles one array type inside Document: image
                                // views, image resources, labels and the custom font array.
                                val builder = GsonBuilder()
                                builder.registerTypeAdapter(
                                    Array<ImageView>::class.java,
                                    MyModelDeserializer()
                                )
                                builder.registerTypeAdapter(
                                    Array<Image>::class.java,
                                    DeserializerResources()
                                )
                                builder.registerTypeAdapter(
                                    Array<Label>::class.java,
                                    DeserilizerLabelArray()
                                )
                                builder.registerTypeAdapter(
                                    Array<com.dorlavia.logomaker.model.CustomTempModel.Array>::class.java,
                                    CustomFontsDeserilizer()
                                )
                                val gson = builder.create()
                                // Reads localPath, the destination passed to downloadTemplates,
                                // not the cache name built above.
                                val file = File(localPath)
                                try {
                                    // The file is memory-mapped read-only over its full length and
                                    // decoded with the platform default charset; use closes the
                                    // stream even when parsing throws.
                                    FileInputStream(file).use { stream ->
                                        val fileChannel = stream.channel
                                        val mappedByteBuffer =
                                            fileChannel.map(
                                                FileChannel.MapMode.READ_ONLY,
                                                0,
                                                fileChannel.size()
                                            )
                                        val jsonData =
                                            Charset.defaultCharset().decode(mappedByteBuffer)
                                                .toString()
                                        // JSONObject extracts the document object, which is turned
                                        // back into text so Gson can map it onto Document; a
                                        // missing document key throws and lands in the catch
                                        // below.
                                        val jsonObject = JSONObject(jsonData)
                                        Log.v(TAG, "JSON: $jsonObject")
                                        val businessData = gson.fromJson(
                                            jsonObject.getJSONObject("document").toString(),
                                            Document::class.java
                                        )
                                        // Only a non-null parse result stores state and continues
                                        // the chain.
                                        if (businessData != null) {
                                            // The label count becomes the font chain's end, and
                                            // currentFont restarts at 0 for this template.
                                            totalFonts =
                                                businessData.objects.view.subviews.label.size
                                            allFontNames =
                                                businessData.objects.view.subviews.label
                                            currentFont = 0
                                            Log.i(TAG, "FONTS:" + allFontNames!!.size)
                                            allImageNames =
                                                businessData.objects.view.subviews.imageView
                                            // Sizes are copied per image so downloadSVGS can read
                                            // them by the same index it uses for allImageNames.
                                            val sizeOfSVG =
                                                businessData.objects.view.subviews.imageView.size
                                            width = FloatArray(sizeOfSVG)
                                            height = FloatArray(sizeOfSVG)
                                            for (i in 0 until sizeOfSVG) {
                                                width!![i] =
                                                    businessData.objects.view.subviews.imageView[i].rect.width.toFloat()
                                                height!![i] =
                                                    businessData.objects.view.subviews.imageView[i].rect.height.toFloat()

                                                Log.i(
                                                    TAG,
                                                    "SizesOfSVGs: $width, $height"
                                                )
                                            }
                                            // Starts the image chain at index 0 with sizeOfSVG as
                                            // the stop count; for example 3 images run indexes 0,
                                            // 1 and 2, and then fonts begin.
                                            downloadSVGS(
                                                position,
                                                name,
                                                sizeOfSVG,
                                                0,
                                                firebaseUtils
                                            )
                                        }
                                    }
                                } catch (e: Exception) {
                                    Log.e("error333", e.message!!)
                                    e.printStackTrace()
                                    // Any read or parse failure after the download shows the
                                    // template-unavailable toast and closes the dialog.
                                    Toast.makeText(
                                        this@DownloadingTemplateClass.context,
                                        this@DownloadingTemplateClass.context.getString(R.string.temp_not_avail),
                                        Toast.LENGTH_SHORT
                                    ).show()
                                    dismissDialog()
                                }
                            } else {
                                ex.printStackTrace()
                                dismissDialog()
                            }
                        }
                    }

                    // Starts the download from s3Path into localPathDirectory and localPath; the
                    // callback above carries the flow on when it completes.
                    firebaseUtils.downloadTemplates(
                        context,
                        localPathDirectory,
                        localPath,
                        s3Path,
                        callback
                    )

                } else {
                    dismissDialog()
                    Toast.makeText(context, context.getString(R.string.internet_connectivity), Toast.LENGTH_SHORT).show()
                }
            } else {
                val gson = Util.gson
                // Declared outside the use block so the parsed result survives it; a read or parse
                // failure returns early after the toast.
                var businessData: Document? = null
                try {
                    FileInputStream(File(localPathDirectory + finalJsonName)).use { stream ->
                        val fileChannel = stream.channel
                        val mappedByteBuffer = fileChannel.map(
                            FileChannel.MapMode.READ_ONLY, 0, fileChannel.size()
                        )
                        val jsonData =
                            Charset.defaultCharset().decode(mappedByteBuffer).toString()
                        val jsonObject = JSONObject(jsonData)
                        businessData = gson.fromJson(
                            jsonObject.getJSONObject("document").toString(),
                            Document::class.java
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    Toast.makeText(
                        context,
                        context.getString(R.string.temp_not_avail),
                        Toast.LENGTH_SHORT
                    ).show()
                    dismissDialog()
                    return
                }
                // Same field setup as in the download callback, so both paths leave identical
                // state before downloadSVGS runs.
                if (businessData != null) {
                    totalFonts = businessData.objects.view.subviews.label.size
                    allFontNames = businessData.objects.view.subviews.label
                    currentFont = 0
                    Log.i(TAG, "fonts all: " + allFontNames!!.size)
                    allImageNames = businessData.objects.view.subviews.imageView
                    val sizeOfSVG = businessData.objects.view.subviews.imageView.size
                    width = FloatArray(sizeOfSVG)
                    height = FloatArray(sizeOfSVG)
                    for (i in 0 until sizeOfSVG) {
                        width!![i] = businessData.objects.view.subviews.imageView[i].rect.width.toFloat()
                        height!![i] =
                            businessData.objects.view.subviews.imageView[i].rect.height.toFloat()
                        Log.i(TAG, "sizesOfSVGs: $width, $height")
                    }
                    downloadSVGS(position, name, sizeOfSVG, 0, firebaseUtils)
                }

            }
        } catch (e: Exception) {
            // Both Exception and Error are caught, so failures such as an OutOfMemoryError while
            // decoding a large file still close the dialog and show a toast.
            e.printStackTrace()
            dismissDialog()
            Toast.makeText(
                context,
                context.resources.getString(R.string.temp_not_avail),
                Toast.LENGTH_SHORT
            ).show()
        } catch (e1: Error) {
            e1.printStackTrace()
            dismissDialog()
            Toast.makeText(
                context,
                context.resources.getString(R.string.temp_not_avail),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Handles image index, then either recurses to index + 1 or, at the last index, starts the
     * font chain. name carries the template position and cat_name the category. Relies on
     * allImageNames, width and height set by DownloadJSON; an empty image array makes the index
     * lookup throw, and the catch answers that by closing the dialog.
     */
    fun downloadSVGS(
        name: Int,
        cat_name: String,
        total: Int,
        index: Int,
        firebaseUtils: FirebaseUtils
    ) {
        try {
            // Spaces are removed and & becomes and, so Fish & Chips turns into FishandChips before
            // .png is appended.
            val assetName = allImageNames!![index].image.replace(" ", "").replace("&", "and")

            // Rounded to whole pixels for the 1000 by 1000 check below; for example 999.6 becomes
            // 1000.
            val svgWidth = Math.round(
                width!![index]
            )
            val svgHeight = Math.round(
                height!![index]
            )
            var assetNameAsPng = (assetName + "" + ".png")
            if (svgHeight == 1000 && svgWidth == 1000 || cat_name.lowercase(Locale.getDefault())
                    .contains("water")
            ) {
                assetNameAsPng = (assetName + ".png")
            }
            // Full local path of the PNG; on Q and later it sits under the app's external files
            // directory, otherwise S3Utils.localTemplatePath builds it.
            val fromLocalPath = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                context.getExternalFilesDir("logomaker")!!.absolutePath + "/.logomaker/.New_Templates/templates/" + cat_name + "/Assets/" + assetNameAsPng
            } else {
                S3Utils.localTemplatePath(context, "$cat_name/Assets", assetNameAsPng)
            }

            // Same Assets folder without a file name, passed to downloadSVG as the target
            // directory.
            val toLocalPath = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                context.getExternalFilesDir("logomaker")!!.absolutePath + "/.logomaker/.New_Templates/templates/" + cat_name + "/Assets/"
            } else {
                S3Utils.localTemplatePath(context, "$cat_name/Assets", null)
            }
            // A cached PNG skips the network and moves straight on to the next index.
            if (File(fromLocalPath).exists()) {
                if (index < total - 1) {
                    downloadSVGS(name, cat_name, total, index + 1, firebaseUtils)
                }
                // At the last image, a non-empty label array starts the font chain at currentFont
                // with the first label's font. An empty array goes straight to the editor, and a
                // null one only closes the dialog.
                if (index == total - 1) {
                    if (!allFontNames.isNullOrEmpty()) {
                        downloadSingleFont(
                            name,
                            cat_name,
                            totalFonts,
                            currentFont,
                            allFontNames!![0].fontDescription.name,
                            fromLocalPath,
                            firebaseUtils
                        )
                    } else if (allFontNames != null) {
                        dismissDialog()
                        goToEditor(cat_name, name, fromLocalPath)
                    } else {
                        dismissDialog()
                        Log.i(TAG, "font array null")
                    }
                }
            } else {

                // A missing PNG needs a connection; when offline the dialog closes with a toast
                // and the chain ends.
                if (Util.isNetworkAvailable(context)) {
                    // The remote key mirrors the local layout, e.g.
                    // /templates/new_templates/sports/Assets/FishandChips.png.
                    val fromS3Path = "/templates/new_templates/$cat_name/Assets/$assetNameAsPng"
                    Log.e("ImageAssets", fromS3Path)

                    // Applies the same advance-or-finish rule after the PNG download; a failed
                    // download closes the dialog, shows the image-unavailable toast and ends the
                    // chain.
                    val callback = object : FirebaseUtils.DownloadingCompleteData {
                        override fun onDownloadComplete(ex: Exception?) {
                            if (ex == null) {
                                if (index < total - 1) {
                                    downloadSVGS(
                                        name,
                                        cat_name,
                                        total,
                                        index + 1,
                                        firebaseUtils
                                    )
                                }

                                if (index == total - 1) {
                                    if (!allFontNames.isNullOrEmpty()) {
                                        downloadSingleFont(
                                            name,
                                            cat_name,
                                            totalFonts,
                                            currentFont,
                                            allFontNames!![0].fontDescription.name,
                                            fromS3Path,
                                            firebaseUtils
                                        )
                                    } else if (allFontNames != null) {
                                        dismissDialog()
                                        // On this branch the remote image key, not a local path,
                                        // becomes the editor's bgPath.
                                        goToEditor(cat_name, name, fromS3Path)
                                    } else {
                                        dismissDialog()
                                        Log.i(TAG, "font array null")
                                    }
                                    Log.i(TAG, "SVG last2")
                                }


                                Log.i(TAG, "SVG: downloadedSuccess")

                            } else {
                                dismissDialog()
                                val bundle = Bundle()
                                bundle.putString("exception", ex.message)
                                bundle.putString("class", "SVGs: $cat_name: $assetNameAsPng")
                                Util.isNetworkAvailable(context)

                                ex.printStackTrace()
                                Log.e(TAG, "Exception: ${ex.localizedMessage}")
                                Toast.makeText(
                                    context,
                                    context.getString(R.string.image_asset_not_avail),
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                    }

                    // Hands the file name, target directory, full local path and remote key to
                    // downloadSVG; completion arrives in the callback above.
                    firebaseUtils.downloadSVG(
                        assetNameAsPng,
                        context,
                        toLocalPath,
                        fromLocalPath,
                        fromS3Path,
                        callback
                    )
                } else {
                    dismissDialog()
                    Toast.makeText(
                        context,
                        context.getString(R.string.internet_connectivity),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        } catch (e: Exception) {
            // Exceptions here, including an out-of-range image index, close the dialog.
            e.printStackTrace()
            dismissDialog()
        } catch (e: Error) {
            e.printStackTrace()
        }
    }

    /**
     * Processes the font at currentFontThis and moves on to the next index until it reaches
     * totalFontsThis - 1, then opens the editor. Example with 2 labels: index 0 is handled, the
     * recursion runs index 1 with the name from allFontNames[1], and because 1 equals 2 - 1 the
     * dialog closes and goToEditor runs with this font's s3FontPath.
     */
    fun downloadSingleFont(
        tempId: Int, cat_name: String?, totalFontsThis: Int, currentFontThis: Int,
        fontName: String, s3path: String?,
        firebaseUtils: FirebaseUtils
    ) {
        try {
            // The local .ttf location comes from FirebaseUtils.localPath under fonts; the remote
            // key is /fonts/ plus the font name plus .ttf.
            val localFont =
                firebaseUtils.localPath("fonts", "$fontName.ttf", context)
            val s3FontPath = "/fonts/" + fontName + ".ttf"
            Log.i(TAG, "FONT: $fontName")
            // A cached font skips the download. currentFont is updated before recursing so the
            // shared field tracks progress, and the size check keeps the next lookup inside
            // allFontNames.
            if (File(localFont).exists()) {
                if (currentFontThis < totalFontsThis - 1) {
                    currentFont = currentFontThis + 1
                    if (allFontNames!!.size > currentFont) downloadSingleFont(
                        tempId, cat_name, totalFontsThis, currentFontThis + 1,
                        allFontNames!![currentFont].fontDescription.name, s3FontPath,
                        firebaseUtils
                    )
                }
                // Only the last index opens the editor, so a chain of n fonts starts EditorScreen
                // once.
                if (currentFontThis == totalFontsThis - 1) {
                    dismissDialog()
                    goToEditor(cat_name, tempId, s3FontPath)
                    Log.i(TAG, "FONT: last")
                }
            } else {
                Log.i(TAG, "FONT: $fontName started")
                // A missing font with no connection closes the dialog with a toast and does not
                // start the editor.
                if (Util.isNetworkAvailable(context)) {
                    val callback = object : FirebaseUtils.DownloadingCompleteData {
                        override fun onDownloadComplete(ex: Exception?) {
                            if (ex == null) {
                                Log.i(TAG, "FONT: $fontName downloaded")

                                Log.e(TAG, "Downloaded $s3FontPath")
                                // After a successful download the same advance-or-finish rule
                                // applies as for a cached font.
                                if (currentFontThis < totalFontsThis - 1) {
                                    currentFont = currentFontThis + 1
                                    try {
                                        val file = File(localFont)
                                        val fromPath = File(
                                            S3Utils.localPath("fonts", context),
                                            "$fontName.ttf"
                                        )

                                    } catch (x: Exception) {
                                        x.printStackTrace()
                                    }
                                    downloadSingleFont(
                                        tempId,
                                        cat_name,
                                        totalFontsThis,
                                        currentFontThis + 1,
                                        allFontNames!![currentFont].fontDescription.name,
                                        s3FontPath,
                                        firebaseUtils
                                    )
                                }
                                if (currentFontThis == totalFontsThis - 1) {
                                    dismissDialog()
                                    goToEditor(cat_name, tempId, s3FontPath)
                                    Log.i(TAG, "FONT: last")
                                }
                                Log.i(TAG, "FONT: downloadedSuccess")
                            } else {
                                Log.e("ErrorFont", "Downloading Fail $s3FontPath")
                                dismissDialog()
                                goToEditor(cat_name, tempId, s3FontPath)
                                Log.i(TAG, "font: last")
                                val bundle = Bundle()
                                bundle.putString("exception", ex.message)
                                bundle.putString("class", "Fonts: $fontName")
                                Log.i(TAG, "failedSvg: " + ex.localizedMessage)
                                Log.i(TAG, "FONT: $fontName failed")
                            }
                        }
                    }
                    // Downloads s3FontPath to localFont; the callback above picks the next step.
                    firebaseUtils.downloadFonts(context, localFont, s3FontPath, callback)
                } else {
                    dismissDialog()
                    Toast.makeText(
                        context,
                        context.getString(R.string.internet_connectivity),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            dismissDialog()
        }
    }

    /**
     * Guards the launch: an empty or null category, or an empty path, only writes a log and
     * nothing starts; otherwise changeNewClass runs. TextUtils.isEmpty counts null as empty, so
     * changeNewClass gets no null cat_name from here.
     */
    fun goToEditor(cat_name: String?, tempId: Int, s3path: String?) {
        if (TextUtils.isEmpty(cat_name)) {
            Log.e("Cat_name", "empty")
        } else if (tempId == 0 && tempId < 0) {
            Log.e("error", "temp_id ni hn")
        } else if (TextUtils.isEmpty(s3path) == true) {
            Log.e("error", "temp path missing")
        } else {
            changeNewClass(cat_name, tempId, s3path)
        }
    }

    fun changeNewClass(cat_name: String?, tempId: Int, s3path: String?) {
        // The extras describe the template: temp_id is the position passed into DownloadJSON, and
        // bgPath is the path handed along the chain.
        val intent = Intent(context, EditorScreen::class.java)
        intent.putExtra("fromTemp", "yes")
        intent.putExtra("cat_name", cat_name)
        intent.putExtra("temp_id", tempId)
        intent.putExtra("bgPath", s3path)
        Log.e("adCategoryeditor", cat_name!!)
        context.startActivity(intent)
    }

    /**
     * Closes the loader only when it exists and is showing, so repeated calls from different paths
     * do nothing extra; any exception from dismiss is printed and swallowed.
     */
    fun dismissDialog() {
        try {
            if (dialog != null) if (dialog!!.isShowing) dialog!!.dismiss()
        } catch (x: Exception) {
            x.printStackTrace()
        }
    }


    companion object {
        /**
         * Tag for this class's own log lines.
         */
        private const val TAG = "DownloadingTemplate"
    }
}
