/*
 * Builds the remote addresses and on-device paths for the app's downloadable assets, and checks
 * whether the device has an active network. Each remote thumbnail builder joins the storage
 * address, a bucket segment, a folder path whose slashes are written as %2F, the file name, and a
 * query asking for the media with a token. The s3path helpers instead return plain relative keys.
 * The localPath family uses an app-specific external files folder on Android 10 (Q) and later, and
 * the shared external storage root below that, so callers should take paths from here rather than
 * joining the constants themselves.
 */
package com.dorlavia.logomaker.downloadArea

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Build
import android.os.Environment
import java.io.File
import kotlin.jvm.JvmStatic

object S3Utils {
    private const val TAG = "S3Utils"

    interface CompletionListener {
        fun onCompleted(exception: Exception?)
    }

    /**
     * Root of every pre-Q local path; it ends with a slash so names can be appended directly.
     */
    @JvmField
    val BASE_LOCAL_PATH = Environment.getExternalStorageDirectory().absolutePath + "/.logomaker/"
    @JvmField
    val TEMPLATE_LOCAL_PATH = BASE_LOCAL_PATH + ".New_Templates/" + "templates/"
    /**
     * Unlike the other constants this has no trailing slash, so a separator must be added before a
     * file name.
     */
    @JvmField
    val BACKGROUND_LOCAL_PATH = BASE_LOCAL_PATH + ".New_Templates/" + "Assets"
    val OVERLAY_LOCAL_PATH = BASE_LOCAL_PATH + "OVERLAYS/"
    const val EXT_JSON = "json"
    // The storage service's address; the setting "logomaker.storage.url" points it elsewhere.
    private val STORAGE_URL get() = System.getProperty("logomaker.storage.url") ?: "https://firebasestorage.googleapis.com/v0/b/"

    /**
     * Takes the text after the last slash; with no slash lastIndexOf gives -1, so "a/b.png" yields
     * "b.png" while "b.png" is returned whole.
     */
    private fun filename(path: String): String {
        return path.substring(path.lastIndexOf("/") + 1)
    }

    @JvmStatic
    fun s3path(context: Context, name: String): String {
        return s3path(context, null, name)
    }

    /**
     * A null category gives the name alone; ("cat1", "x.png") gives "cat1/x.png".
     */
    @JvmStatic
    fun s3path(context: Context, cat: String?, name: String): String {
        if (cat == null) {
            return "" + name
        }

        return cat + "/" + name
    }

    @JvmStatic
    fun s3TemplatePath(context: Context, category: String, res: String): String {
        return "templates/new_templates/" + category + "/" + res
    }

    /**
     * Only category is followed by %2F; subCategory and name are joined directly and ".png" is
     * added, so ("a", "b", "1") ends in "thumbnails%2Fa%2Fb1.png?alt=media…". A null category
     * becomes the text "null" through Kotlin string concatenation.
     */
    @JvmStatic
    fun s3TemplatesThumbnail(category: String?, subCategory: String, name: String): String {
        return STORAGE_URL +
                "YOUR_FIREBASE_BUCKET/o/" +
                "templates%2Fthumbnails%2F" +
                category + "%2F" +
                subCategory + name + ".png?" +
                "alt=media&token=YOUR_TEMPLATES_TOKEN"
    }

    /**
     * Only name reaches the URL, and no extension is added, so name must carry its own.
     */
    @JvmStatic
    fun s3OverlaysThumbnail(mContext: Context, cat: String, name: String): String {
        return STORAGE_URL +
                "YOUR_FIREBASE_BUCKET/o/" +
                "overlay%2F" +
                name + "?" +
                "alt=media&token=YOUR_OVERLAY_TOKEN"
    }

    fun s3TypoThumbnailUrl(mContext: Context, fileName: String): String {
        return ""
    }

    /**
     * Returns a storage key, not a URL; cat follows "/overlay" directly, so ("A", "b", "c.png")
     * gives "/overlayA/b/c.png".
     */
    @JvmStatic
    fun s3OverlayMain(mContext: Context, cat: String, subcat: String, name: String): String {
        return "/overlay$cat/$subcat/$name"
    }

    @JvmStatic
    fun s3EmojiesThumbs(context: Context, category: String, name: String): String {
        return STORAGE_URL +
                "YOUR_FIREBASE_BUCKET/o/" +
                "stickers_emoji%2F" +
                name + "?" +
                "alt=media&token=YOUR_EMOJI_TOKEN"
    }

    /**
     * Stickers, icons and shapes put category in as its own encoded folder segment, whereas the
     * emoji builder leaves category out.
     */
    @JvmStatic
    fun s3StickerThumbs(context: Context, category: String, name: String): String {
        return STORAGE_URL +
                "YOUR_FIREBASE_BUCKET/o/" +
                "stickers_main%2F" + category + "%2F" +
                name + "?" +
                "alt=media&token=YOUR_OVERLAY_TOKEN"
    }

    @JvmStatic
    fun backgroundsImagePath(name: String): String {
        return STORAGE_URL +
                "YOUR_FIREBASE_BUCKET/o/" +
                "backgrounds%2F" +
                name + "?" +
                "alt=media&token=YOUR_ASSETS_TOKEN"
    }

    @JvmStatic
    fun s3IconsThumbs(context: Context, category: String, name: String): String {
        return STORAGE_URL +
                "YOUR_FIREBASE_BUCKET/o/" +
                "icons%2Fmain_icon%2F" + category + "%2F" +
                name + "?" +
                "alt=media&token=YOUR_ASSETS_TOKEN"
    }

    @JvmStatic
    fun s3ShapesThumb(category: String, name: String): String {
        return STORAGE_URL +
                "YOUR_FIREBASE_BUCKET/o/" +
                "shapes%2F" + category + "%2F" +
                name + "?" +
                "alt=media&token=YOUR_ASSETS_TOKEN"
    }

    /**
     * When a category is given, its folder is created first through the two-argument overload,
     * which picks the same Q-dependent root, so the folder matches the returned file's parent.
     */
    @JvmStatic
    fun localPath(cat: String?, name: String, context: Context): String {
        val path: String
        if (cat != null) {
            val file = File(localPath(cat, context))
            if (!file.exists()) {
                file.mkdir()
                file.mkdirs()
            }
        }
        path = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (cat == null) {
                // getExternalFilesDir returns null when shared storage is unavailable, and the !!
                // then throws NullPointerException.
                context.getExternalFilesDir("logomaker")!!.absolutePath + "/.logomaker/" + name
            } else {
                context.getExternalFilesDir("logomaker")!!.absolutePath + "/.logomaker/" + cat + "/" + name
            }
        } else {
            if (cat == null) {
                BASE_LOCAL_PATH + name
            } else {
                BASE_LOCAL_PATH + cat + "/" + name
            }
        }
        return path
    }

    @JvmStatic
    fun localPath(name: String, context: Context): String {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            context.getExternalFilesDir("logomaker")!!.absolutePath + "/.logomaker/" + name
        } else {
            BASE_LOCAL_PATH + name
        }
    }

    /**
     * Always uses the pre-Q root, whatever the API level, unlike the other two overloads.
     */
    @JvmStatic
    fun localPath(path: String): String {
        return BASE_LOCAL_PATH + path
    }

    /**
     * A null templateName returns the category folder; with both arguments null, Q and later give
     * the templates folder itself while older versions give an empty string.
     */
    @JvmStatic
    fun localTemplatePath(context: Context, category: String?, templateName: String?): String {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (category == null) {
                context.getExternalFilesDir("logomaker")!!.absolutePath +
                        "/.logomaker/.New_Templates/templates/" +
                        (templateName ?: "")
            } else {
                context.getExternalFilesDir("logomaker")!!.absolutePath +
                        "/.logomaker/.New_Templates/templates/" +
                        category + (if (templateName == null) "" else "/" + templateName)
            }
        } else {
            if (category == null) {
                if (templateName == null) "" else TEMPLATE_LOCAL_PATH + templateName
            } else {
                if (templateName == null) {
                    TEMPLATE_LOCAL_PATH + category
                } else {
                    TEMPLATE_LOCAL_PATH + category + "/" + templateName
                }
            }
        }
    }

    @JvmStatic
    fun localFile(cat: String?, name: String, context: Context): File {
        return File(localPath(cat, name, context))
    }

    /**
     * True only when an active network is reported as connected; this does not test whether a
     * server can actually be reached.
     */
    fun isNetworkAvailable(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo: NetworkInfo? = connectivityManager.activeNetworkInfo
        return activeNetworkInfo != null && activeNetworkInfo.isConnected
    }
}
