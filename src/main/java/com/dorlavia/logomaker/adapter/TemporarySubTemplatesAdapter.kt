/*
 * Shows a grid of template thumbnails for one category and, on tap, fetches that template's JSON.
 * onBindViewHolder builds a thumbnail URL from the category and the item id and loads it with
 * Glide. A tap goes through callDownloadingMechanism, which drops repeat taps within one second
 * and, on Android M up to below Q, checks storage and camera permissions. onItemClicked then picks
 * the local JSON folder and file name. downloadJsonResource and downloadJSON hand the local and
 * remote paths to the DownloadingTemplateClass created in onCreateViewHolder.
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
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.bumptech.glide.Glide
import com.dorlavia.logomaker.R
import com.dorlavia.logomaker.activities.SubTemplates
import com.dorlavia.logomaker.admanager.MyAppOpenAd
import com.dorlavia.logomaker.downloadArea.DownloadingTemplateClass
import com.dorlavia.logomaker.downloadArea.S3Utils
import com.dorlavia.logomaker.interfaces.onInterstitialAdListener
import com.dorlavia.logomaker.model.ModelPath
import com.dorlavia.logomaker.preferences.Preferences
import com.dorlavia.logomaker.utils.FirebaseUtils
import com.dorlavia.logomaker.utils.Util
import java.io.File

/**
 * Each entry of arrayList is the template id shown at that position, and cat_name_main is the
 * category used for every thumbnail URL and JSON path.
 */
class TemporarySubTemplatesAdapter(var context: Context, var activity: Activity, var arrayList: List<Int>, var cat_name_main: String) :
    RecyclerView.Adapter<TemporarySubTemplatesAdapter.ViewHolder>() {
    var callbacksInterstitial: onInterstitialAdListener? = null
    var preferences = Preferences()
    var circularProgressDrawable: CircularProgressDrawable? = null
    /**
     * Elapsed-realtime of the last accepted tap. It is shared by all items, so a tap on any item
     * within 1000 ms of the previous accepted tap is dropped.
     */
    private var mLastClickTime: Long = 0
    var downloadingTemplateClass: DownloadingTemplateClass? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // A new instance is made for each new holder. downloadJSON dereferences it with !!, and
        // that holds because taps only come from holders that were already created.
        downloadingTemplateClass = DownloadingTemplateClass(context)
        val v = inflater.inflate(R.layout.templates_item_view, parent, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val id = arrayList[position]
        // Sets the thumbnail file prefix: "entertainment" gives "ent_", "technology" gives
        // "tech_", and any other category such as "food" gives "food_".
        var categoryForThumbnail = cat_name_main
        if (categoryForThumbnail == "entertainment") {
            categoryForThumbnail = "ent_"
        } else if (categoryForThumbnail == "technology") {
            categoryForThumbnail = "tech_"
        }else{
            categoryForThumbnail="${cat_name_main}_"
        }
        val thumbnailPath = S3Utils.s3TemplatesThumbnail(
            cat_name_main,
            categoryForThumbnail,
            id.toString()
        )
        val path = ModelPath(
            cat_name_main,
            id,
            arrayList.size,
            cat_name_main,
            thumbnailPath
        )
        // Each bind gets a fresh spinner, which Glide shows as the placeholder until the thumbnail
        // loads.
        circularProgressDrawable = CircularProgressDrawable(context)
        circularProgressDrawable!!.strokeWidth = 5f
        circularProgressDrawable!!.centerRadius = 30f
        circularProgressDrawable!!.start()
        // Holders are not recycled, so each bound row keeps its own views and its own click
        // listener.
        holder.setIsRecyclable(false)
        try {
            Glide.with(context).load(thumbnailPath).placeholder(circularProgressDrawable)
                .into(holder.image)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (position < 3) holder.lock.visibility = View.GONE else if (position >= 3) {
            if (Util.isPurchasedOrSubscribe(context)) holder.lock.visibility =
                View.GONE else holder.lock.visibility = View.GONE
        }
        holder.image.setOnClickListener {
            // The tap passes the ModelPath's cat_id and cat_name_main, and from_video is always
            // false from here.
            callDownloadingMechanism(path.cat_id, path.cat_name_main, false)
        }
    }

    override fun getItemCount(): Int {
        return arrayList.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val image: ImageView
        val lock: ImageView

        init {
            image = itemView.findViewById(R.id.image)
            lock = itemView.findViewById(R.id.lock)
        }
    }

    // download template json data according to category
    private fun callDownloadingMechanism(position: Int, cat_name: String, from_video: Boolean) {
        // Debounce example: a tap accepted at 5000 ms blocks a tap at 5600 ms (the gap is 600),
        // but a tap at 6100 ms is accepted (the gap is 1100). The same check is repeated in all
        // three SDK branches.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Android Q (10) and above: no storage permission needed, ignore clicks within one second
            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000){
                return
            }
            mLastClickTime =SystemClock.elapsedRealtime()
            onItemClicked(position, cat_name, from_video)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Marshmallow up to Android Q: check runtime permissions first
            if (ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.CAMERA
                ) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000){
                    return
                }
                mLastClickTime =SystemClock.elapsedRealtime()
                onItemClicked(position, cat_name, from_video)
            } else {
                // If any of the three permissions is missing, the tap goes to the request path.
                // That path checks only camera and write storage and does not apply the debounce.
                checkPermissionAndDispatchIntent(position, cat_name)
            }
        } else {
            // below Marshmallow: permissions are granted at install time
            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000){
                return
            }
            mLastClickTime =SystemClock.elapsedRealtime()
            onItemClicked(position, cat_name, from_video)
        }
    }


    // checking permission before dispatching intent
    private fun checkPermissionAndDispatchIntent(position: Int, cat_name: String) {
        if (context.checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && context.checkSelfPermission(
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
                onItemClicked(position, cat_name, false)
        } else {
            try {
                MyAppOpenAd.setDialogClose(false)
                // The SubTemplates activity receives the result under request code 1000. If
                // context is another type, the cast throws, and the catch only prints the stack
                // trace.
                ActivityCompat.requestPermissions(
                    context as SubTemplates,
                    arrayOf<String>(
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ),
                    1000
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
    // resolving the local json folder and file name for the selected template
    private fun onItemClicked(position: Int, cat_name: String, from_video: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Android Q (10) and above use the app specific external files dir
            val folder = context.getExternalFilesDir("logomaker")
            // File name example: "entertainment" with 7 gives ent_7.json, while "technology" with
            // 7 gives technology_7.json, not the tech_ prefix used for thumbnails.
            downloadJsonResource(folder!!.absolutePath + "/.logomaker/.New_Templates/templates/" + cat_name + "/json/",  if (cat_name == "entertainment") "ent_$position.json" else "${cat_name}_${position}.json", position, cat_name)
        } else{
            downloadJsonResource(S3Utils.TEMPLATE_LOCAL_PATH + "/" + cat_name + "/json/",  if (cat_name == "entertainment") "ent_$position.json" else "${cat_name}_${position}.json", position, cat_name)
        }
    }


    private fun downloadJsonResource(
        TEMPLATE_LOCAL_PATH: String, templateJSON: String, position: Int, templates: String) {
        val catPath = File(TEMPLATE_LOCAL_PATH)
        // creating category folder
        if (!catPath.isDirectory) {
            catPath.mkdir()
            catPath.mkdirs()
        }
        // checking file exist or not
        val file = File(TEMPLATE_LOCAL_PATH + templateJSON)
        // A file already on disk goes straight to downloadJSON. A missing file goes there only
        // when the network is available; otherwise a connection-error toast is shown.
        if (file.exists()) {
            downloadJSON(position, templates, templateJSON)
        } else {
            val context: Context = context
            if (Util.isNetworkAvailable(context)) {
                // download file from s3
                downloadJSON(position, templates, templateJSON)
            } else {
                Toast.makeText(
                    context,
                    context.getString(R.string.error_conn),
                    Toast.LENGTH_SHORT
                ).show()
            }


        }
    }

    private fun downloadJSON(position: Int, templates: String, templateJSON: String) {
        val localPath: String
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Build code for Q
            val folder = context.getExternalFilesDir("logomaker")
            // This path has to match the folder that onItemClicked built for Q and above, because
            // the existence check ran against that folder.
            localPath =folder!!.absolutePath + "/.logomaker/.New_Templates/templates/" + templates + "/json/" + templateJSON
        } else
            localPath =  S3Utils.localTemplatePath(context, "$templates/json", templateJSON)

        // The remote source path is built from the same category folder and file name as the local
        // path.
        val JSON_PATH= S3Utils.s3TemplatePath(context, "$templates/json", templateJSON)


        val firebaseUtils= FirebaseUtils(context)
        Log.e("error","debugging")
        downloadingTemplateClass!!.DownloadJSON(position, templates, localPath, JSON_PATH,firebaseUtils)
    }

    companion object {
        private const val TAG = "TemporarySubTemplatesAd"
    }
}
