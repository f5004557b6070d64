/*
 * Shows saved draft thumbnails in a RecyclerView and opens or deletes the draft behind each one. A
 * tap shows a loader dialog and reads the draft's JSON sidecar file into a BaseModel with Gson.
 * Templates pass through downloadFonts to imageAssets, which closes the loader and hands the model
 * to DraftFragment.MoveToDraftScreen; other drafts go to CustomPortion. A long press confirms,
 * then deletes the thumbnail and its data file. The image-download helpers walk a draft's image
 * stickers one index at a time and open the draft screen after the last one. mContext is captured
 * in onCreateViewHolder, so the click handlers and helpers rely on a holder having been created
 * first.
 */
package com.dorlavia.logomaker.draftArea

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.Uri
import android.os.SystemClock
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.dorlavia.logomaker.R
import com.dorlavia.logomaker.admanager.MyAppOpenAd
import com.dorlavia.logomaker.downloadArea.S3Utils
import com.dorlavia.logomaker.fragments.DraftFragment
import com.dorlavia.logomaker.utils.FirebaseUtils
import com.google.gson.Gson

import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader

/**
 * Row count comes from mListFiles, while binding and deletion index into paths, so the two are
 * expected to line up index for index. A tap opens the draft from mListFiles, while a long press
 * deletes the files from paths.
 */
class DraftAdapterLoader(
    var paths: ArrayList<String>,
    val mListFiles: Array<File>,
    val fragInstence: DraftFragment
) :
    RecyclerView.Adapter<DraftAdapterLoader.ViewHoldre>() {


    /**
     * Set from the parent in onCreateViewHolder. Every later `mContext!!` depends on that having
     * run.
     */
    var mContext: Context? = null
    /**
     * The single loader dialog shared by downloadAssets and dismissDialog. Each tap replaces it
     * with a new Dialog.
     */
    var dialog: Dialog? = null
    /**
     * Debounce timestamp shared by every row, so a tap on any row blocks taps on all rows for a
     * second.
     */
    private var mLastClickTime: Long = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHoldre {
        mContext = parent.context
        val inflater = LayoutInflater.from(mContext)
        val listFolder = inflater.inflate(R.layout.re_item_view, parent, false)

        return ViewHoldre(listFolder)
    }

    override fun onBindViewHolder(holder: ViewHoldre, position: Int) {

        try {
            // The stored value is a file path, parsed as a Uri. If it throws, the error is logged
            // and the row keeps whatever image it had.
            holder.imageView.setImageURI(Uri.parse(paths[position]))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getItemCount(): Int {
        return mListFiles.size
    }


    inner class ViewHoldre(view: View) : RecyclerView.ViewHolder(view) {
        var imageView: ImageView = view.findViewById(R.id.thumbImage)

        init {
            imageView.setOnClickListener { view ->
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return@setOnClickListener
                }
                mLastClickTime = SystemClock.elapsedRealtime()
                // Skips holders that are not bound to an adapter position, such as a row being
                // removed.
                if (adapterPosition != RecyclerView.NO_POSITION && adapterPosition <= mListFiles.size) {

                    goToEditing(adapterPosition)
                }
            }

            imageView.setOnLongClickListener {
                try {
                    MyAppOpenAd.setDialogClose(false)
                    AlertDialog.Builder(mContext!!)
                        .setMessage(mContext?.getString(R.string.delete_sure))
                        .setCancelable(false)
                        .setPositiveButton(mContext?.getString(R.string.yes)) { dialog, id ->

                            if (adapterPosition != RecyclerView.NO_POSITION) {

                                // The position is read again inside the button callback, so it
                                // reflects the row's position when "yes" is pressed, not when the
                                // dialog opened.
                                val draftFilePath = paths[adapterPosition]
                                val draftFilePath2 = draftFilePath
                                // Maps the thumbnail to its data file. For example,
                                // ".../Thumbs/d1.png" becomes ".../File/d1.txt". replace changes
                                // every occurrence, not just the last.
                                val draftDataFilePath =
                                    draftFilePath2.replace(".png", ".txt").replace("Thumbs", "File")
                                val thumb = File(draftFilePath)
                                val data = File(draftDataFilePath)
                                if (thumb.exists()) {
                                    // The data file is deleted and the row removed only if the
                                    // thumbnail delete succeeds. The data file's own delete result
                                    // is not checked.
                                    if (thumb.delete()) {
                                        data.delete()
                                        paths.removeAt(adapterPosition)

                                        // Rebinds every row rather than animating a single
                                        // removal. mListFiles is a fixed Array and is not changed
                                        // here.
                                        notifyDataSetChanged()
                                        dialog.dismiss()
                                    }
                                }
                                // Runs whenever the position is valid, whether or not any file was
                                // deleted.
                                fragInstence.reloadAdapter()
                            }
                        }
                        .setNegativeButton(mContext?.getString(R.string.no), null)
                        .show()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Returning true consumes the long press, so no click follows when the finger
                // lifts.
                true
            }
        }
    }

    private fun goToEditing(position: Int) {
        val listFile = mListFiles[position].toString()

        // Logged at error level under the tag "listFile".
        Log.e("listFile", listFile)
        //GOTO DRAFT then download
        downloadAssets(listFile)
    }

    private fun downloadAssets(draft_path: String) {

        // Created and shown before any file is read, so every exit path below has to dismiss it.
        dialog = Dialog(mContext!!)
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog!!.setContentView(R.layout.dilog_svg_loader)
        val window: Window? = dialog!!.window
        checkNotNull(window)
        // A transparent window background leaves only the dilog_svg_loader layout visible.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog!!.setCancelable(false)
        dialog!!.show()

        ///get Draft Data
        val gson = Gson()
        try {

            // Uses the same Thumbs→File and .png→.txt mapping as deletion, so the data file must
            // sit at that mirrored path.
            val draftJson = readFromFile(
                draft_path.replace(".png", ".txt").replace("Thumbs", "File")
            )
            // If the file was missing, readFromFile returns "", for which Gson gives null. Reading
            // is_template then throws, and the catch dismisses the loader and toasts the message.
            val draft = gson.fromJson(draftJson, BaseModel::class.java)

            if (draft.is_template) { //Template
                //Download Template assets

                downloadFonts(draft, draft_path)
            } else {

                // Non-template drafts close the loader here, before CustomPortion runs.
                dialog!!.dismiss()
                CustomPortion(draft_path)
            }
        } catch (e: Exception) {
            dismissDialog()
            e.printStackTrace()
            Toast.makeText(mContext, "" + e.message, Toast.LENGTH_SHORT).show()
        }
    }
    private fun CustomPortion(pathDraft: String) {

    }
    /**
     * Concatenates lines without their line breaks, which is harmless for JSON. Returns "" if the
     * file is missing or unreadable; errors are only logged.
     */
    private fun readFromFile(path: String): String {
        var ret = ""
        try {
            val file = File(path)
            val inputStream: InputStream = FileInputStream(file)
            val inputStreamReader = InputStreamReader(inputStream)
            val bufferedReader = BufferedReader(inputStreamReader)

            val stringBuilder = StringBuilder()
            var receiveString: String? = ""
            while (bufferedReader.readLine().also { receiveString = it } != null) {
                stringBuilder.append(receiveString)
            }
            inputStream.close()
            ret = stringBuilder.toString()
        } catch (e: FileNotFoundException) {
            Log.e("FileToJson", "File not found: $e")
        } catch (e: IOException) {
            Log.e("FileToJson", "Can not read file: $e")
        }
        return ret
    }

    private fun downloadFonts(draft: BaseModel, draft_path: String) {

        // The sticker count is read, then control goes straight to imageAssets without any
        // per-font step.
        val size = draft.editTextStickerView.size
        imageAssets(draft, draft_path)
    }

    /**
     * Only acts when the background path is non-empty and the file is missing locally. A present
     * file just closes the loader, and no connection shows the error_conn toast. An empty path
     * goes on to imageAssets.
     */
    private fun downloadBgImage(draft: BaseModel, path: String) {

        if (draft.imagePath != "") {


            Log.e("draft", "bg available " + draft.imagePath + " ")
            // check bg existence
            val bgFile = File(draft.imagePath)

            Log.e("pathhh", bgFile.toString())
            if (!bgFile.exists()) {
                if (isNetworkAvailable) {

                    val imagePath = draft.imagePath
                    val localpath = draft.imagePath

                    // For paths containing ".TEMPLATES", only the remote path is logged; nothing
                    // is fetched in this branch.
                    if (imagePath.contains(".TEMPLATES")) {
                        val position = imagePath
                            .replace(
                                "/storage/emulated/0/.logomaker/.New_Templates/templates/" + draft.bg_category + "/",
                                ""
                            )


                        Log.e("s3path", "templates/new_templates$position")
                        Log.e("localpath", localpath)
                    } else {

                        // the first two segments after the category folder are the folder and the file name
                        val imgPath = imagePath

                            .replace(
                                "/storage/emulated/0/.logomaker/.New_Templates/templates/" + draft.bg_category + "/",
                                ""
                            ).split("/")

                        // Stripping the template-category prefix leaves "folder/name.png", which
                        // is split into two parts. For example,
                        // ".../templates/<bg_category>/icons/a.png" gives folder "icons" and name
                        // "a.png". The path needs at least two segments after the prefix.
                        val folder = imgPath[0]
                        val name = imgPath[1]
                        Log.e("ttt", folder)


                        S3Utils.s3TemplatePath(mContext!!, folder, name)
                        Log.e("localpath", localpath)
                    }


                } else {
                    Toast.makeText(
                        mContext,
                        mContext!!.resources.getString(R.string.error_conn),
                        Toast.LENGTH_SHORT
                    ).show()
                    dismissDialog()
                }
            } else {

                dismissDialog()
                Log.e("draft", "bg exist")
                // File exist

            }
        } else {
            dismissDialog()
            Log.e("draft", "bg not available")
            imageAssets(draft, path)
        }
    }

    /**
     * Closes the loader and opens the draft screen with the parsed model and the thumbnail path.
     */
    private fun imageAssets(draft: BaseModel, path: String) {
        dismissDialog()
        fragInstence.MoveToDraftScreen(draft, path)
    }


    /**
     * One step of the image chain. It bounds do_count by the sticker list, casts the entry to
     * ImageStickerViewDrafts and passes its imagePath on. The loader is dismissed right after
     * performImageDownload returns.
     */
    private fun downloadImageAsset(
        draftModel: BaseModel,
        totalImages: Int,
        do_count: Int,
        draftFilePath: String
    ) {

        try {
            if (do_count < draftModel.imageStickerViewDrafts.size) {
                val temp_path = (draftModel.imageStickerViewDrafts[do_count] as ImageStickerViewDrafts).imagePath
                val overlay_path = (draftModel.imageStickerViewDrafts[do_count] as ImageStickerViewDrafts).overlayImagePath

                performImageDownload(
                    temp_path,
                    do_count,
                    totalImages,
                    draftModel,
                    draftFilePath
                )

                dismissDialog()
            }
        } catch (ex: Exception) {
            dismissDialog()
            ex.printStackTrace()
        }
    }

    private fun performImageDownload(
        temp_path: String,
        do_count: Int,
        totalImages: Int,
        draftModel: BaseModel,
        draftFilePath: String
    ) {
        val file = File(temp_path)

        Log.e("draft", "downlaoding images, - $totalImages - $do_count  temp_path $temp_path")

        // A do_count at or past totalImages does nothing, which ends the chain.
        if (do_count < totalImages) {

            if (!file.exists()) { //Image Does not exist

                if (isNetworkAvailable) {

                    // Builds the remote file name by dropping every "." and every "png", then
                    // appending ".png". For a TEMPLATE path ending in "logo.png", this gives
                    // "logo.png". Otherwise the last two segments are used, so
                    // ".../shapes/star.png" gives "shapes/star.png". Any "png" inside a name is
                    // also removed.
                    val filename =

                        if (temp_path.contains("TEMPLATE")) {
                            val name = temp_path.split("/")

                            name[name.size - 1]
                                .replace(".", "")
                                .replace("png", "") + ".png"
                        } else {
                            val folder_plus_file_name = temp_path.split("/")
                            val folder = folder_plus_file_name[folder_plus_file_name.size - 2]
                            val file_name = folder_plus_file_name[folder_plus_file_name.size - 1]

                            (folder + "/" + file_name)
                                .replace(".", "")
                                .replace("png", "") + ".png"
                        }

                    // The file name is appended directly after "templates/new_templates" with no
                    // separator added.
                    val imagePath = "templates/new_templates${filename}"

                    Log.e("draft", "imagePath $imagePath")


                    downloadSingleImage(filename, temp_path, imagePath, draftModel, totalImages, do_count, draftFilePath)

                } else {
                    Toast.makeText(
                        mContext,
                        mContext!!.resources.getString(R.string.error_conn),
                        Toast.LENGTH_SHORT
                    ).show()
                    dismissDialog()
                }
            } else { //Image exist case
                // When the image is already on disk, the chain moves on with no download. For
                // example, with totalImages = 3 and all files present, indexes 0 → 1 → 2 run, and
                // index 2 opens the draft screen.
                if (do_count == totalImages - 1) { //last image, move to screen
                    Log.e("error", "count3")
                    dismissDialog()
                    fragInstence.MoveToDraftScreen(draftModel, draftFilePath)
                } else {
                    downloadImageAsset(
                        draftModel,
                        totalImages,
                        do_count + 1,
                        draftFilePath
                    ) //download other images
                }
            }
        }
    }

    private fun downloadSingleImage(
        filename:String,
        imageLocalPath: String,
        imageS3Path: String,
        draftModel: BaseModel,
        totalImages: Int,
        do_count: Int,
        draftFilePath: String
    ) {


        // The callback drives the recursion. Success on the last index opens the draft screen;
        // otherwise it continues with do_count + 1. A non-null exception does nothing, so the
        // chain stops at that image.
        val downloadingData: FirebaseUtils.DownloadingCompleteData =
            object : FirebaseUtils.DownloadingCompleteData {
                override fun onDownloadComplete(exception: Exception?) {
                    if (exception == null) {
                        if (do_count == totalImages - 1) {
                            dismissDialog()
                            fragInstence.MoveToDraftScreen(draftModel, draftFilePath)
                        } else {
                            dismissDialog()
                            downloadImageAsset(
                                draftModel,
                                totalImages,
                                do_count + 1,
                                draftFilePath
                            )
                        }
                    }
                }
            }

        // The local path is where the image is expected to land, matching the existence check in
        // performImageDownload.
        FirebaseUtils(mContext!!).downloadSVG(
            filename,
            mContext!!, null, imageLocalPath, imageS3Path, downloadingData
        )
    }

    /**
     * Uses the legacy activeNetworkInfo and reports true only for a connected active network.
     * Needs mContext to be set.
     */
    val isNetworkAvailable: Boolean
        get() {
            val mConnectivityManager =
                mContext!!.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val mNetworkInfo = mConnectivityManager.activeNetworkInfo
            return mNetworkInfo != null && mNetworkInfo.isConnected
        }

    /**
     * Null-checked and swallows any exception from dismiss, so it can be called on every exit path
     * without checking whether the loader is still showing.
     */
    private fun dismissDialog() {
        try {
            if (dialog != null) {
                if (dialog!!.isShowing) {
                    dialog!!.dismiss()
                }
            }
        } catch (ex: java.lang.Exception) {
        }
    }

    companion object {
        private val TAG = DraftAdapterLoader::class.java.simpleName
    }

    /**
     * A callback type taking a status string. The adapter itself calls the fragment's no-argument
     * reloadAdapter instead.
     */
    interface draftLongClick {
        fun reloadAdapter(complete_Status: String)
    }
}
