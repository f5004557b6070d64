/*
 * Shows a list of numbered shape thumbnails and, on tap, puts the matching shape image into the
 * editor. Each entry in totalItems is a number that names both the remote thumbnail and the file
 * "<number>.png" under a shapes folder taken from s3Folder. onBindViewHolder loads the thumbnail
 * with Glide behind a spinner. Its click listener builds a BrandsItem and works out the local
 * path, then either loads a saved file into EditorScreen or asks FirebaseUtils to fetch it.
 * checkFileExist must build the same local path as the click handler, or saved shapes are fetched
 * again.
 */
package com.dorlavia.logomaker.adapter

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.SystemClock
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.bumptech.glide.Glide
import com.dorlavia.logomaker.activities.EditorScreen
import com.dorlavia.logomaker.activities.NewPremium
import com.dorlavia.logomaker.databinding.ItemBrandsBinding
import com.dorlavia.logomaker.downloadArea.S3Utils
import com.dorlavia.logomaker.model.BrandsItem
import com.dorlavia.logomaker.model.ShapesModel
import com.dorlavia.logomaker.preferences.Preferences
import com.dorlavia.logomaker.utils.FirebaseUtils
import com.dorlavia.logomaker.utils.Util
import com.google.firebase.analytics.FirebaseAnalytics
import java.io.File
import java.util.Locale

/**
 * s3Folder is kept as foldername and lowercased wherever it goes into a path; totalItems gives one
 * row per entry, in list order.
 */
class ShapesAdapter(s3Folder: String, context: Context, private val preferences: Preferences,val totalItems: List<Int>) :
    RecyclerView.Adapter<ShapesAdapter.ViewHolder>() {
    private val mContext: Context
    private val mFirebaseAnalytics: FirebaseAnalytics
    var root: File?
    var folderType: String = "/stickers_main"
    /**
     * type belongs to the whole adapter and is rewritten on each tap before it is copied into the
     * BrandsItem, so it reflects only the row tapped last.
     */
    var type: String = "free"
    var arrayList: ArrayList<ShapesModel> = ArrayList()
    var s3Downloader: FirebaseUtils?
    var foldername: String
    /**
     * Holds only the spinner from the most recent bind; each bind hands its own spinner to
     * loadImage directly.
     */
    var circularProgressDrawable: CircularProgressDrawable? = null
    /**
     * Shared by every row, so a tap on any row blocks taps on all rows for the next second.
     */
    private var mLastClickTime: Long=0
    init {
        mContext = context
        this.s3Downloader = FirebaseUtils(context)
        this.foldername = s3Folder
        root = Environment.getExternalStorageDirectory()
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(mContext)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): ViewHolder {
        return ViewHolder(
            ItemBrandsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val iii = totalItems.get(position)

        // Each bind creates a fresh spinner that stays visible until Glide replaces it with the
        // thumbnail.
        circularProgressDrawable = CircularProgressDrawable(mContext)
        circularProgressDrawable!!.strokeWidth = 5f
        circularProgressDrawable!!.centerRadius = 10f
        circularProgressDrawable!!.start()
        holder.binding.thumbImage.setImageDrawable(circularProgressDrawable)

        holder.binding.thumbImage.scaleType = ImageView.ScaleType.CENTER_INSIDE
        // With recycling turned off, RecyclerView does not hand this holder to another position.
        holder.setIsRecyclable(false)


        // For example, foldername "Circles" and entry 3 ask S3Utils for the thumbnail of "3.png"
        // in folder "circles".
        val url = S3Utils.s3ShapesThumb(foldername.lowercase(Locale.getDefault()), "$iii.png")
        loadImage(holder, url, circularProgressDrawable!!)


        holder.itemView.setOnClickListener {
            // Zero marks the row as "empty" and positive numbers as "free"; this runs before the
            // debounce check, so even an ignored tap updates type.
            when {
                (iii == 0) -> {
                    type = "empty"
                }
                (iii > 0) -> {
                    type = "free"
                }
                (iii >= 11) -> {
                    type = "free"
                }
            }
            // Ignore repeated taps within one second
            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                return@setOnClickListener
            }
            mLastClickTime = SystemClock.elapsedRealtime()
            var item: BrandsItem? = null
            try {
                item=BrandsItem()
                item.setFoldername(
                        foldername.lowercase(Locale.getDefault())
                    )
                item.setName("$iii.png")

                item.setPos(iii)
                item.setType(type)


            } catch (e: Exception) {
                e.printStackTrace()
            }
            val name = item!!.getName()
            if (name.endsWith(".png")) {
                item.setName("$iii.png")
            }

            Log.e("checkList","nameOnClick $iii.png")

            when {
                // Only taps inside EditorScreen do anything; under any other context the click has
                // no effect.
                mContext is EditorScreen -> {
                    val utils = FirebaseUtils(mContext)
                    val fullpath: String
                    // On Android 10 (Q) and later, shapes live under the app-specific external
                    // files directory "logomaker", and on older versions under the external
                    // storage root, both followed by "/.logomaker/shapes/<folder>"; folder
                    // "circles" and entry 3 give ".../.logomaker/shapes/circles/3.png".
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        val file = mContext.getExternalFilesDir("logomaker")
                        fullpath =
                            file!!.absolutePath + "/.logomaker" + "/shapes/" + item.getFoldername()
                    } else fullpath =
                        Environment.getExternalStorageDirectory().absolutePath + "/.logomaker" + "/shapes/" + item.getFoldername()
                    item.setFullPath(fullpath + "/" + item.getName())
                    Log.e("error", item.getFullPath())
                    Log.e("error", item.getFoldername())
                    // Premium items need a purchase or subscription; without one, the tap opens
                    // NewPremium with whereFrom "HomeA" instead of loading anything.
                    if (item.getType() == "premium") {
                        if (Util.isPurchasedOrSubscribe(mContext)) {
                            if (checkFileExist(item)) {
                                (mContext as EditorScreen).loadStickerImageToStickerView(
                                    item.getFullPath(),
                                    "custom",
                                    null
                                )
                            } else {
                                if (Util.isNetworkAvailable(mContext)) {
                                    // The remote path mirrors the local layout, for example
                                    // "shapes/circles/3.png", while fullpath is the local folder
                                    // passed along with it.
                                    val sw_path = "shapes/" + item.getFoldername()+ "/" + item.getName()
                                    utils.loadShape(sw_path,fullpath,item.getName(),false)
                                } else {
                                    // The toast shows the literal text "network_error", not a
                                    // string resource.
                                    Toast.makeText(mContext, "network_error", Toast.LENGTH_SHORT).show()
                                }
                            }

                        } else {
                            mContext.startActivity(
                                Intent(mContext, NewPremium::class.java).putExtra(
                                    "whereFrom",
                                    "HomeA"
                                )
                            )
                        }
                    } else {
                        // Non-premium items take the same route: load the saved file if it exists,
                        // otherwise fetch it when a network is available.
                        if (checkFileExist(item)) {
                            (mContext as EditorScreen).loadStickerImageToStickerView(
                                item.getFullPath(),
                                "custom",
                                null
                            )
                        } else {
                            if (Util.isNetworkAvailable(mContext)) {
                                val sw_path =
                                    "shapes/" + item.getFoldername() + "/" + item.getName()
                                utils.loadShape(sw_path,fullpath,item.getName(),false)
                            } else {
                                Toast.makeText(
                                    mContext,
                                    "network_error",
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                    }
                }

            }
        }
    }

    /**
     * Rebuilds the folder path from the item's folder name and checks for item.getName() there; it
     * does not read the full path already stored on the item.
     */
    fun checkFileExist(item: BrandsItem): Boolean {
        val fullpath: String = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val file = mContext.getExternalFilesDir("logomaker")
            file!!.absolutePath + "/.logomaker" + "/shapes/" + item.getFoldername()
        } else Environment.getExternalStorageDirectory().absolutePath + "/.logomaker" + "/shapes/" + item.getFoldername()

        val file = File(
            fullpath, item.getName()
        )
        return file.exists()
    }

    private fun loadImage(
        holder: ViewHolder, path: String?, circularProgressDrawable: CircularProgressDrawable
    ) {
        // path is the thumbnail URL from S3Utils, and Glide shows the spinner as the placeholder
        // until the image arrives.
        val myUri = Uri.parse(path)
        Log.e("checkList","stickers ${path}")
        Glide.with(mContext).load(myUri).placeholder(circularProgressDrawable)
            .into(holder.binding.thumbImage)
    }

    override fun getItemCount(): Int {
        return totalItems.size
    }

    class ViewHolder(val binding: ItemBrandsBinding) : RecyclerView.ViewHolder(binding.root)
}
