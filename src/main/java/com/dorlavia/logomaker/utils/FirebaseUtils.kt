/*
 * Downloads files from one Firebase Storage bucket into local storage and passes on the result.
 * Each download method resolves a child path under the root reference storageReference, prepares a
 * local directory or file, and calls getFile. getFile runs asynchronously, so every method returns
 * before the file exists. The callback-style methods report through DownloadingCompleteData.
 * loadShape and downloadHDbackground instead hand the file straight to the hosting HomeScreen or
 * EditorScreen. Those two, and downloadEffects, show a non-cancelable progress dialog, which needs
 * a context able to display one. localPath builds the matching on-device paths.
 */
package com.dorlavia.logomaker.utils

import android.app.ProgressDialog
import android.content.Context
import android.os.Build
import android.os.Environment
import android.util.Log
import com.dorlavia.logomaker.R
import com.dorlavia.logomaker.activities.EditorScreen
import com.dorlavia.logomaker.activities.HomeScreen
import com.dorlavia.logomaker.model.BrandsItem
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageReference
import java.io.File

class FirebaseUtils(var context: Context) {

    /**
     * Success is signalled with null and failure with the exception, so callers check for null
     * rather than for a separate flag.
     */
    interface DownloadingCompleteData {
        fun onDownloadComplete(exception: Exception?)
    }
    var storage: FirebaseStorage = FirebaseStorage.getInstance()
    /**
     * Every download resolves its remote path as a child of this root, so all paths passed in are
     * relative to the bucket.
     */
    var storageReference: StorageReference =
        storage.getReferenceFromUrl("gs://YOUR_PROJECT_ID.appspot.com/")
    /**
     * Base directory used by localPath below Android 10; for example, folder "fonts" becomes
     * BASE_LOCAL_PATH + "fonts".
     */
    val BASE_LOCAL_PATH =
        Environment.getExternalStorageDirectory().absolutePath + "/.logomaker/"



    /**
     * Writes mainReference into localPath/filename; the listener calls the callback exactly once
     * with null or the failure.
     */
    fun downloadS3File(
        localPath: String,
        filename: String,
        mainReference:String,
        callback: DownloadingCompleteData
    ) {

        var fileRef: StorageReference? = null
        fileRef = storageReference.child(mainReference)

        val rootPath = File(localPath)
        // mkdirs also creates missing parent directories, so getFile has a place to write the
        // file.
        if (!rootPath.exists()) {
            rootPath.mkdirs()
        }
        val localFile = File(rootPath, filename)

        fileRef.getFile(localFile)
            .addOnSuccessListener {
                callback.onDownloadComplete(null)
                Log.e("error", "file downloaded")
            }
            .addOnFailureListener { it ->
                Log.e("error","file download failed")
                callback.onDownloadComplete(it)
            }

    }

    /**
     * Has no callback; completion is only visible through the dialog closing and the log.
     */
    fun downloadEffects(firebasePath: String?, localPath: String?, filename: Int, category: String?) {
        val dialog = ProgressDialog(context)
        dialog.setTitle(context.resources.getString(R.string.downloading_effects))
        dialog.setMessage(context.resources.getString(R.string.downloading_message))
        dialog.setCancelable(false)
        dialog.show()
        // The !! throws before the download starts if firebasePath is null.
        val httpsReferemnc = storageReference.child(firebasePath!!)
        val rootPath = File(localPath)
        if (!rootPath.exists()) {
            rootPath.mkdirs()
        }
        // The integer filename becomes the file name with ".png" appended, e.g. 12 becomes
        // "12.png".
        val localFile = File(rootPath, filename.toString() + ".png")

        httpsReferemnc.getFile(localFile)
            .addOnSuccessListener {
                if (dialog.isShowing) dialog.dismiss()
                Log.e("firebase ", ";local tem file created  created " + localFile.absolutePath)
            }.addOnFailureListener { e ->
                if(dialog.isShowing) dialog.dismiss()
                e.printStackTrace()
            }.addOnProgressListener { }

    }

    /**
     * After the download, the file is wrapped in a BrandsItem. A HomeScreen gets it with isVideo,
     * and an EditorScreen loads it as a "custom" sticker. Any other context only sees the dialog
     * close.
     */
    fun loadShape(firebasePath: String, localPath: String, filename: String, isVideo: Boolean) {
        val dialog = ProgressDialog(context)
        dialog.setTitle(context.resources.getString(R.string.downloading_shapes))
        dialog.setMessage(context.resources.getString(R.string.downloading_message))
        dialog.setCancelable(false)
        dialog.show()
        val httpsReferemnc = storageReference.child(firebasePath)
        if (!File(localPath).exists())
            File(localPath).mkdirs()
        val localFile = File(localPath, filename)

        httpsReferemnc.getFile(localFile)
            .addOnSuccessListener {
                // The try keeps an exception thrown by the screen call inside the listener, where
                // it is logged and the dialog is closed.
                try {
                    if(dialog.isShowing) dialog.dismiss()
                    val brandsItem = BrandsItem()
                    brandsItem.name = filename
                    brandsItem.fullPath = localFile.absolutePath
                    if (context is HomeScreen) {
                        (context as HomeScreen?)!!.ChangeClassWithLogo(brandsItem, null, isVideo)
                    } else if(context is EditorScreen){
                        (context as EditorScreen).loadStickerImageToStickerView(brandsItem.fullPath, "custom", null)
                    }
                } catch (e: java.lang.Exception) {
                    if(dialog.isShowing) dialog.dismiss()
                    e.printStackTrace()
                }
            }.addOnFailureListener { e ->
                if(dialog.isShowing) dialog.dismiss()
                e.printStackTrace()
            }.addOnProgressListener { }

    }

    /**
     * The remote path is always "backgrounds/" plus filename; for example, "b3.jpg" is fetched
     * from backgrounds/b3.jpg into completePath/b3.jpg.
     */
    fun downloadHDbackground(completePath: String, filename: String) {

        val dialog = ProgressDialog(context)
        dialog.setTitle(context.resources.getString(R.string.downloading_backgrounds))
        dialog.setMessage(context.resources.getString(R.string.downloading_message))
        dialog.setCancelable(false)
        dialog.show()
        val httpsReferemnc = storageReference.child("backgrounds/$filename")
        val rootPath = File(completePath)
        if (!rootPath.exists())
            // mkdir creates only the last directory level, so the parent of completePath must
            // already exist.
            rootPath.mkdir()
        val localFile = File(completePath, filename)
        httpsReferemnc.getFile(localFile)
            .addOnSuccessListener {
                try {
                    if(dialog.isShowing) dialog.dismiss()
                    Log.e("firebase ", "local tem file created  created " + rootPath.absolutePath)

                    if(context is EditorScreen){
                        (context as EditorScreen).setChangeBackgroundImage(localFile.path)
                    }

                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }.addOnFailureListener { e ->
                if(dialog.isShowing) dialog.dismiss()
                e.printStackTrace()
            }.addOnProgressListener { taskSnapshot ->
                var progress = taskSnapshot.bytesTransferred * 100.0 / taskSnapshot.totalByteCount
                dialog.setMessage(context.resources.getString(R.string.downloading) + "  " + progress.toInt() + " %...")
                dialog.setProgress(progress.toInt())
            }

    }

    /**
     * localPath is the full destination file path, not a directory. No directory is created here,
     * so its parent must already exist, for example through localPath().
     */
    fun downloadTemplates(
        context: Context,
        folder: String,
        localPath: String,
        firebasePath: String,
        tati: DownloadingCompleteData
    ) {

        var httpsReference: StorageReference? = null
        httpsReference = storageReference.child(firebasePath)
        Log.e("error", httpsReference.downloadUrl.toString())
        Log.e("error", firebasePath)
        val localFile = File(localPath)
        httpsReference.getFile(localFile)
            .addOnSuccessListener {
                // If the callback itself throws while handling success, the exception is caught
                // and the callback runs a second time with it, so a callback can be called twice.
                try {
                    tati.onDownloadComplete(null)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()

                    tati.onDownloadComplete(e)
                }
            }.addOnFailureListener { e ->
                e.printStackTrace()
                tati.onDownloadComplete(e)
            }.addOnProgressListener { }
    }

    /**
     * folder is created with its parents, and localPath is the full file path that is expected to
     * lie inside it. folder must be non-null, or the !! throws.
     */
    fun downloadSVG(
        finalImageName: String,
        context: Context,
        folder: String?,
        localPath: String,
        s3Path: String,
        condition: DownloadingCompleteData
    ) {

        var fileRef: StorageReference? = null
        fileRef = storageReference.child(s3Path)
        val ifCreated: File = File(folder!!)
        if (!ifCreated.exists()) {
            ifCreated.mkdirs()
        }
        val localImageFile = File(localPath)
        fileRef.getFile(localImageFile)
            .addOnSuccessListener {
                try {
                    // As in downloadTemplates, a throwing callback is called again with its own
                    // exception.
                    condition.onDownloadComplete(null)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    condition.onDownloadComplete(e)
                }
            }.addOnFailureListener { e ->
                e.printStackTrace()
                condition.onDownloadComplete(e)
            }.addOnProgressListener { }
    }

    // Creates the folder and returns the file path, under app-specific storage on Android 10+.
    fun localPath(folder: String?, name: String, context: Context): String {
        val path1: File?
        var path: String
        // From Android 10 the base is the app-specific external files directory plus
        // "/.logomaker/"; below that it is BASE_LOCAL_PATH.
        path1 = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            File(context.getExternalFilesDir("logomaker")!!.getAbsolutePath() + "/.logomaker/" + folder)
        } else {
            File(BASE_LOCAL_PATH + folder)
        }

        // Only the folder directory is created here; name is appended to the returned path, and no
        // file is created.
        if (!path1.exists()) {
            path1.mkdir()
            path1.mkdirs()
        }

        // The returned string repeats the base choice. For example, below Android 10, folder
        // "fonts" and name "a.ttf" give BASE_LOCAL_PATH + "fonts/a.ttf", and a null folder gives
        // BASE_LOCAL_PATH + "a.ttf".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (folder == null) path =
                context.getExternalFilesDir("logomaker")!!.getAbsolutePath() + "/.logomaker/" + name
            else path = context.getExternalFilesDir("logomaker")!!.getAbsolutePath()+ "/.logomaker/" +folder +"/" + name

        } else {
            if (folder == null) path = BASE_LOCAL_PATH + name
            else path = BASE_LOCAL_PATH + folder + "/" + name
        }
        return path

    }

    /**
     * Like downloadTemplates, this writes to an exact file path without creating directories, and
     * calls the callback again if it throws on success.
     */
    fun downloadFonts(
        context: Context,
        localPath: String,
        s3Path: String,
        condition: DownloadingCompleteData
    ) {
        var fileRef: StorageReference? = null
        fileRef = storageReference.child(s3Path)
        val localFileFonts = File(localPath)
        fileRef.getFile(localFileFonts)
            .addOnSuccessListener {
                try {
                    condition.onDownloadComplete(null)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    condition.onDownloadComplete(e)
                }
            }.addOnFailureListener { e ->
                e.printStackTrace()
                condition.onDownloadComplete(e)
            }
            .addOnProgressListener { }
    }


}
