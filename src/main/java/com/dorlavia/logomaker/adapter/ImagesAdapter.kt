/*
 * Shows a grid of template thumbnails for one category and starts the template JSON download when
 * one is tapped. Each bound item loads its S3 thumbnail with Glide behind a spinning placeholder.
 * A tap passes a one-second debounce and, below Android 10, a permission check; onItemClicked then
 * builds the local folder and file name. Next, downloadJsonResource ensures the folder exists and
 * checks the file or the network. Finally, downloadJSON resolves the local and S3 paths and hands
 * them to the shared DownloadingTemplateClass.
 */
package com.dorlavia.logomaker.adapter

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.SystemClock
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.bumptech.glide.Glide
import com.dorlavia.logomaker.R
import com.dorlavia.logomaker.downloadArea.DownloadingTemplateClass
import com.dorlavia.logomaker.downloadArea.S3Utils
import com.dorlavia.logomaker.interfaces.onInterstitialAdListener
import com.dorlavia.logomaker.preferences.Preferences
import com.dorlavia.logomaker.utils.FirebaseUtils
import com.dorlavia.logomaker.utils.Util
import java.io.File

class ImagesAdapter(
    private val numberList: ArrayList<Int>,
    private val cat_name_main: String,
    private val context: Context,
    var activity: Activity,
    private val mFragmentManager: FragmentManager
) :
    RecyclerView.Adapter<ImagesAdapter.ViewHolder>() {

    /**
     * Elapsed-realtime milliseconds of the last accepted tap, shared by every item, so a tap on
     * any thumbnail within a second of the last accepted one is dropped.
     */
    private var mLastClickTime: Long = 0
    var downloadingTemplateClass: DownloadingTemplateClass
    var callbacksInterstitial: onInterstitialAdListener? = null
    /**
     * Replaced on every bind; each Glide request keeps the drawable that was current when the
     * request was made.
     */
    var circularProgressDrawable: CircularProgressDrawable? = null
    var preferences: Preferences

    companion object {
        private const val TAG = "ImagesAdapter"
    }

    /**
     * The downloader and preferences are created once per adapter and reused for every tap.
     */
    init {
        downloadingTemplateClass = DownloadingTemplateClass(context)
        preferences = Preferences()
        preferences.init(context)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val image_temp = itemView.findViewById<ImageView>(R.id.image_temp)
        val pro_icon = itemView.findViewById<ImageView>(R.id.pro_icon)
        val title: TextView = itemView.findViewById(R.id.title_template)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.template_single_image_template, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return numberList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The holder is kept out of RecyclerView's reuse pool, so a scrolled-off row's views are
        // not handed to another position.
        holder.setIsRecyclable(false)

        /*Loading placeholder shown until the thumbnail arrives*/
        circularProgressDrawable = CircularProgressDrawable(context)
        circularProgressDrawable!!.strokeWidth = 8f
        circularProgressDrawable!!.centerRadius = 35f
        circularProgressDrawable!!.start()

        // With 10 numbers temp_size is 6, so positions 7, 8 and 9 take the first branch and
        // positions 0 to 6 the second. The pro badge is hidden on every branch.
        val temp_size = numberList.size - 4
        val i = numberList[position]
        Log.e("FREENibs_data", "" + i)
        if (position > temp_size) {
                holder.pro_icon.visibility = View.GONE
            Log.e("tati", "onBindViewHolder: free $position")
        } else if (position <= temp_size) {
            if (Util.isPurchasedOrSubscribe(context)) {
                holder.pro_icon.visibility = View.GONE
                Log.e("tati", "onBindViewHolder: free $position")
            } else {
                holder.pro_icon.visibility = View.GONE
                Log.e("tati", "onBindViewHolder: paid $position")
            }
        }

        try {

            // The key combines the category's prefix and the template number, as in the see-all
            // grid (TemporarySubTemplatesAdapter): "food" and 12 give "food_" and "12";
            // "entertainment" and "technology" are shortened to "ent_" and "tech_".
            val imgUri = S3Utils.s3TemplatesThumbnail(cat_name_main, when (cat_name_main) {
                "entertainment" -> "ent_"
                "technology" -> "tech_"
                else -> "${cat_name_main}_"
            }, i.toString())

            Glide.with(context)
                .load(imgUri)
                .placeholder(circularProgressDrawable)
                .into(holder.image_temp)
        } catch (ee: Exception) {
            ee.printStackTrace()
        }

        // The click uses this row's template number and category, captured at bind time, and
        // always passes false for from_video.
        holder.image_temp.setOnClickListener { callDownloadingMechanism(i, cat_name_main, false) }
    }


    // Clicks within one second of the previous one are ignored
    private fun callDownloadingMechanism(i: Int, cat_name: String, from_video: Boolean) {
        // From Android 10 the tap is only debounced. From 6.0 up to 9 it also needs write storage,
        // camera and read storage; if any is missing, it goes to checkPermissionAndDispatchIntent,
        // which skips the debounce. Below 6.0, permissions are granted at install, so the tap is
        // only debounced.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                return
            }
            mLastClickTime = SystemClock.elapsedRealtime()
            onItemClicked(i, cat_name, from_video)
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.CAMERA
                    ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                        return
                    }
                    mLastClickTime = SystemClock.elapsedRealtime()
                    onItemClicked(i, cat_name, from_video)
                } else {
                    checkPermissionAndDispatchIntent(i, cat_name)
                }
            } else {
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return
                }
                mLastClickTime = SystemClock.elapsedRealtime()
                onItemClicked(i, cat_name, from_video)
            }
        }
    }

    private fun checkPermissionAndDispatchIntent(i: Int, cat_name: String) {
        // This path checks only camera and write storage. If both are granted the template opens;
        // otherwise a short toast reports the missing storage permission and nothing else happens.
        if (context!!.checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
            context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
        ) {
            onItemClicked(i, cat_name, false)
        } else {
            Toast.makeText(
                context,
                context.resources.getString(R.string.permission_for_storage_not_granted),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    private fun onItemClicked(i: Int, cat_name: String, from_video: Boolean) {
        // The file name is the category, an underscore and the number, except that "entertainment"
        // uses "ent_": ("food", 12) gives "food_12.json" and ("entertainment", 3) gives
        // "ent_3.json". Unlike the thumbnail key, "technology" is not shortened here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // From Android 10 the folder sits under the app-specific external files directory,
            // which needs no storage permission; older versions use S3Utils.TEMPLATE_LOCAL_PATH.
            val logo_filepath =
                context!!.getExternalFilesDir("logomaker")!!.absolutePath + "/.logomaker/.New_Templates/templates/" + cat_name + "/json/"
            Log.d("AdTest_", "Filepath:True: $logo_filepath")
            downloadJsonResource(
                logo_filepath,
                if (cat_name == "entertainment") "ent_" + i + ".json" else "" + cat_name + "_" + i + ".json",
                i,
                cat_name
            )
        } else {
            val logo_filepath = S3Utils.TEMPLATE_LOCAL_PATH + "/" + cat_name + "/json/"
            Log.d("AdTest_", "Filepath:False: $logo_filepath")
            downloadJsonResource(
                logo_filepath,
                if (cat_name == "entertainment") "ent_" + i + ".json" else "" + cat_name + "_" + i + ".json",
                i,
                cat_name
            )
        }
    }

    private fun downloadJsonResource(logoFilePath: String, s: String, i: Int, templates: String) {
        val file = File(logoFilePath)
        // The category's json folder is created if missing, before any file is checked.
        if (!file.isDirectory) {
            file.mkdir()
            file.mkdirs()
        }
        val filepath = logoFilePath + s
        // An existing file goes straight to downloadJSON without a network check. A missing one
        // needs a connection; without one, only a connection-error toast is shown.
        if (File(filepath).exists()) {
            downloadJSON(i, templates,s)
        } else {
            if (Util.isNetworkAvailable(context)) {
                downloadJSON(i, templates,s)
            } else {
                Toast.makeText(context, context.getString(R.string.error_conn), Toast.LENGTH_SHORT)
                    .show()
            }
        }
    }

    fun downloadJSON(i: Int, templates: String, fileName: String) {
        // Any exception while building the paths or starting the download is printed and
        // swallowed, so a failed tap gives the user no feedback.
        try {
            val localFilePath: String
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // The local path is rebuilt here rather than taken from downloadJsonResource; from
                // Android 10 it is that folder plus the file name.
                localFilePath = context!!.getExternalFilesDir(
                    "logomaker"
                )!!.absolutePath + "/.logomaker/.New_Templates/templates/" + templates + "/json/" + fileName
            } else {
                localFilePath = S3Utils.localTemplatePath(context, "$templates/json", fileName)
            }
            // The S3 key uses the same category/json folder and file name as the local file.
            val s3JsonPath = S3Utils.s3TemplatePath(context, "$templates/json", fileName)
            val utils = FirebaseUtils(context)
            Log.e(TAG, "debugging : path $s3JsonPath")
            downloadingTemplateClass.DownloadJSON(i, templates, localFilePath, s3JsonPath, utils)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
