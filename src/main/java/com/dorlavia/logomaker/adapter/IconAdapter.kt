/*
 * Shows a grid of numbered icon thumbnails for one folder and turns a tap on an icon into a
 * sticker placed in the editor. Each thumbnail is fetched from a URL built by S3Utils and loaded
 * by Glide, with a spinning progress drawable shown until it arrives. Binding uses the 1-based
 * icon number and the purchase state to decide whether the pro badge and overlay are shown. A
 * click builds a BrandsItem for the icon. HomeScreen receives that item directly, while
 * EditorScreen loads the cached file, downloads it through FirebaseUtils, or opens NewPremium; a
 * dialog plus rewarded-ad path can also deliver an icon.
 */
package com.dorlavia.logomaker.adapter

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.SystemClock
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.CircularProgressDrawable

import com.bumptech.glide.Glide
import com.dorlavia.logomaker.R
import com.dorlavia.logomaker.activities.EditorScreen
import com.dorlavia.logomaker.activities.HomeScreen
import com.dorlavia.logomaker.activities.NewPremium
import com.dorlavia.logomaker.admanager.AdManger
import com.dorlavia.logomaker.downloadArea.S3Utils
import com.dorlavia.logomaker.googlebilling.GoogleBillingFs
import com.dorlavia.logomaker.model.BrandsItem
import com.dorlavia.logomaker.preferences.Preferences
import com.dorlavia.logomaker.utils.FirebaseUtils
import com.dorlavia.logomaker.utils.Util
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.firebase.analytics.FirebaseAnalytics

import java.io.File
import java.util.ArrayList
import java.util.Locale

import org.json.JSONObject

/**
 * folder_name selects both the thumbnail subfolder and the download folder, and total_item is the
 * row count, so icons are numbered 1..total_item.
 */
class IconAdapter(
    context: Context,
    folder_name: String,
    preferences: Preferences,
    googleBillingFs: GoogleBillingFs,
    total_item: Int
) : RecyclerView.Adapter<IconAdapter.ViewHolder>() {
    var foldername: String
    /**
     * Overwritten by every click before it is copied into the BrandsItem; it holds "empty", "free"
     * or "premium" from the last click.
     */
    var type: String
    private var mData: ArrayList<BrandsItem>? = null
    private val mInflater: LayoutInflater
    private val mContext: Context
    var folderType: String
    /**
     * Replaced on every bind, so it only refers to the spinner of the most recently bound row.
     */
    var circularProgressDrawable: CircularProgressDrawable? = null
    /**
     * External storage root, used only to build the thumbnail path in onBindViewHolder.
     */
    var root: File?
    var bp: GoogleBillingFs
    var s3Downloader: FirebaseUtils? = null
    private val preferences: Preferences
    var jsonObjMain: JSONObject? = null
    var jsonObjectCategories: JSONObject? = null
    private val mFirebaseAnalytics: FirebaseAnalytics
    /**
     * One timestamp for the whole adapter, so the 1000 ms double-tap guard also blocks a quick tap
     * on a different row.
     */
    private var mLastClickTime: Long = 0
    /**
     * Returned by getItemCount, so it alone decides how many icons are shown.
     */
    var lenth: Int = 0

    init {
        mInflater = LayoutInflater.from(context)
        mContext = context
        foldername = folder_name
        folderType = "/stickers_main"
        bp = googleBillingFs
        lenth = total_item
        type = "free"
        root = Environment.getExternalStorageDirectory()
        s3Downloader = FirebaseUtils(context)
        this.preferences = preferences
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(mContext)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(mInflater.inflate(R.layout.item_brands, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // icon files are numbered from 1
        val position = position + 1

        // Each bind gets its own started spinner, which stays visible until Glide replaces it with
        // the loaded image.
        circularProgressDrawable = CircularProgressDrawable(mContext)
        circularProgressDrawable!!.strokeWidth = 5f
        circularProgressDrawable!!.centerRadius = 10f
        circularProgressDrawable!!.start()

        holder.imageView.setImageDrawable(circularProgressDrawable)
        holder.imageView.scaleType = ImageView.ScaleType.CENTER_INSIDE
        // Keeps RecyclerView from reusing this holder for another position, so a late image or
        // badge state cannot appear on a different row.
        holder.setIsRecyclable(false)

        // For example, folder "Food" and adapter position 2 give
        // <root>/.logoMaker//stickers_main/thumbs/food/3.png, because the shifted number is used.
        val path =
            root!!.absoluteFile.path + "/.logoMaker//stickers_main/thumbs/" + foldername.lowercase(
                Locale.getDefault()
            ) + "/" + position + ".png"
        val fileName = File(path)
        if (position == 0) {
            holder.pro_icon.visibility = View.GONE
            holder.itemView.visibility = View.GONE
            holder.layer_ts.visibility = View.GONE
            Log.e("name", "" + position)
        } else if (position in 1..5) {
            holder.pro_icon.visibility = View.GONE
            holder.layer_ts.visibility = View.GONE
        } else if (position >= 6) {
            if (Util.isPurchasedOrSubscribe(mContext)) {
                holder.pro_icon.visibility = View.GONE
                holder.layer_ts.visibility = View.GONE
            } else {
                holder.pro_icon.visibility = View.VISIBLE
                holder.layer_ts.visibility = View.VISIBLE
            }
        }



        // What is displayed comes from this remote URL, built from the lowercase folder and
        // "<number>.png", and not from the local path above.
        val s3_url =
            S3Utils.s3IconsThumbs(
                mContext,
                foldername.lowercase(Locale.getDefault()),
                position.toString() + ".png"
            )
        loadImage(holder, s3_url, circularProgressDrawable!!)



        // The listener captures the 1-based number, so icon 3 ends with type "free" and icon 6
        // first gets "free" and then "premium".
        holder.itemView.setOnClickListener(View.OnClickListener {
            if (position == 0) {
                type = "empty"
            }

            if (position > 0) {
                type = "free"
            }

            if (position >= 6) {
                type = "premium"
            }

            // A click less than 1000 ms after the last accepted one is dropped, but type has
            // already been updated by then.
            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                return@OnClickListener
            }
            mLastClickTime = SystemClock.elapsedRealtime()
            // The item carries the lowercase folder, the file name "<n>.png", the number and the
            // type; every later step reads these fields back.
            var datum: BrandsItem? = null
            try {
                datum = BrandsItem()
                datum!!.setFoldername(foldername.lowercase(Locale.getDefault()))
                datum!!.setName(position.toString() + ".png")
                datum!!.setPos(position)
                datum!!.setType(type)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            if (datum!!.getName()!!.endsWith(".png")) {
                datum!!.setName(position.toString() + ".png")
            }
            Log.e("checkList", "nameOnClick $position.png")


            // On the home screen, the item is passed on and the editor-specific loading below does
            // not apply.
            if (mContext is HomeScreen) {
                (mContext as HomeScreen).ChangeClassWithLogo(datum, null, false)
            }

            if (mContext is EditorScreen) {
                val firebaseUtils = FirebaseUtils(
                    mContext
                )
                // The cache directory is the app-specific "logomaker" files dir on Android Q and
                // later, and the legacy storage root before that, each followed by
                // /.logomaker/icons/<folder>. checkFileExist repeats this exact rule, so the two
                // must change together.
                val localPath: String = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

                    mContext.getExternalFilesDir(
                        "logomaker"
                    )!!
                        .absolutePath + "/.logomaker/icons/" +
                            datum.getFoldername()
                } else {

                    Environment.getExternalStorageDirectory()
                        .absolutePath +
                            "/.logomaker/icons/" +
                            datum.getFoldername()
                }

                // Subscribers can use any icon. A cached file goes straight to the sticker view;
                // otherwise icons/main_icon/<folder>/<name> is downloaded into localPath, or a
                // toast is shown when there is no network.
                if (Util.isPurchasedOrSubscribe(mContext)) {
                    datum.setFullPath("$localPath/${datum.getName()}")
                    Log.e("error", datum.getFullPath()!!)
                    Log.e("error", datum.getFoldername()!!)
                    if (checkFileExist(datum)) {
                        (mContext as EditorScreen).loadStickerImageToStickerView(datum.getFullPath()!!,"custom",null)
                    } else {
                        if (Util.isNetworkAvailable(mContext)) {
                            val shapePath = "icons/main_icon/" + datum.getFoldername() + "/" + datum.getName()
                            firebaseUtils.loadShape(shapePath, localPath, datum.getName()!!,false)
                        } else {
                            Toast.makeText(mContext, "network_error", Toast.LENGTH_SHORT).show()
                        }
                    }
                } else {
                    // Without a purchase, a premium icon never loads and only opens NewPremium,
                    // with start_from telling that screen where it was opened from.
                    if (datum.getType() == "premium") {
                        if (mContext is HomeScreen) {
                            mContext.startActivity(
                                Intent(
                                    mContext, NewPremium::class.java
                                )
                                    .putExtra("start_from", "main_activity")
                            )
                        } else {
                            mContext.startActivity(
                                Intent(
                                    mContext, NewPremium::class.java
                                )
                                    .putExtra("start_from", "editorScreen")
                            )
                        }
                    }else{
                        // A free icon follows the same cache-or-download path as for subscribers,
                        // with the same false final argument to loadShape.
                        datum.setFullPath("$localPath/${datum.getName()}")
                        Log.e("error", datum.getFullPath()!!)
                        Log.e("error", datum.getFoldername()!!)
                        if (checkFileExist(datum)) {
                            (mContext as EditorScreen).loadStickerImageToStickerView(datum.getFullPath()!!,"custom",null)
                        } else {
                            if (Util.isNetworkAvailable(mContext)) {
                                val shapePath = "icons/main_icon/" + datum.getFoldername() + "/" + datum.getName()
                                firebaseUtils.loadShape(shapePath, localPath, datum.getName()!!,false)
                            } else {
                                Toast.makeText(mContext, "error_network_error", Toast.LENGTH_SHORT)
                                    .show()
                            }
                        }
                    }
                }
            }

        })

    }

    /**
     * Builds the dialog_watermark dialog with three actions: close only dismisses it, buy opens
     * NewPremium, and watch dismisses it before running loadVideoAd with the same item, path and
     * downloader.
     */
    private fun callVideoPopup(
        datum: BrandsItem,
        localPath: String,
        firebaseUtils: FirebaseUtils
    ) {
        val alertDialog = AlertDialog.Builder(mContext).create()

        val dialogView = LayoutInflater.from(mContext).inflate(
            R.layout.dialog_watermark, null
        )
        alertDialog.setView(dialogView)
        val close = dialogView.findViewById<ImageView>(R.id.close)
        val watch = dialogView.findViewById<Button>(R.id.watch_video)
        val buy = dialogView.findViewById<Button>(R.id.buy_now)
        val tSubHeading = dialogView.findViewById<TextView>(R.id.logomaker)
        tSubHeading.text =
            mContext.resources.getString(R.string.do_you_want_to_unlock_logo)
        close.setOnClickListener { alertDialog.dismiss() }
        buy.setOnClickListener {
            alertDialog.dismiss()
            if (mContext is HomeScreen) {
                mContext.startActivity(
                    Intent(
                        mContext, NewPremium::class.java
                    )
                        .putExtra("start_from", "main_activity")
                )
            } else {
                mContext.startActivity(
                    Intent(
                        mContext, NewPremium::class.java
                    )
                        .putExtra("start_from", "editorScreen")
                )
            }
        }
        watch.setOnClickListener {
            alertDialog.dismiss()
            loadVideoAd(
                datum,
                localPath,
                firebaseUtils
            )
        }
        alertDialog.show()
    }

    /**
     * Runs only if AdManger already holds a loaded rewarded ad, and shows the failed_show_ad toast
     * otherwise; it never waits for an ad to load.
     */
    private fun loadVideoAd(
        datum: BrandsItem,
        localPath: String,
        firebaseUtils: FirebaseUtils
    ) {
        if (AdManger.isRewardedAdLoaded()) {
            // The cast needs the adapter to have been created with an Activity context, or it
            // throws ClassCastException.
            AdManger.showRewardedVideo(mContext as Activity, object : AdManger.CallBackRewardedAd {
                override fun onRewardedAdLoaded() {
                    Log.e("error", "Video Ad Loaded")
                }

                override fun onRewardedAdFailedToLoad(adError: LoadAdError) {
                    Log.e("error", adError.message)
                }

                override fun onUserEarnedReward(rewardItem: RewardItem) {
                    Log.e("error", "user rewarded")
                    // The item's full path must already be set, because the cached branch reads it
                    // with !!. The download branch passes true as the last loadShape argument,
                    // unlike the click paths, and skips the network check.
                    if (checkFileExist(datum)) {
                        (mContext as EditorScreen).loadStickerImageToStickerView(datum.getFullPath()!!,"custom",null)
                    } else {
                            val shapePath = "icons/main_icon/" + datum.getFoldername() + "/" + datum.getName()
                            firebaseUtils.loadShape(shapePath, localPath, datum.getName()!!,true)
                    }
                }

                override fun onRewardedAdClosed() {
                    Log.e("error", "Video Ad closed")
                }

                override fun onRewardedAdFailedToShow(adError: AdError) {
                    Log.e("error", adError.message)
                }

                override fun onRewardedAdOpened() {
                    Log.e("error", "Video Ad opened")
                }
            })
        } else {
            Toast.makeText(
                mContext,
                mContext.resources.getString(R.string.failed_show_ad),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Builds the same directory as the click handler and tests <dir>/<name>; the item's name must
     * be non-null or the !! throws.
     */
    fun checkFileExist(datum: BrandsItem): Boolean {
        val path: String = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            mContext.getExternalFilesDir(
                "logomaker"
            )!!
                .absolutePath + "/.logomaker/icons/" +
                    datum.getFoldername()
        } else {
            Environment.getExternalStorageDirectory()
                .absolutePath +
                    "/.logomaker/icons/" +
                    datum.getFoldername()
        }

        val file = File(path, datum.getName()!!)
        if (file.exists()) {
            return true
        }
        return false
    }


    /**
     * Glide ties the request to mContext's lifecycle and shows the spinner as a placeholder until
     * the URL loads into the row's image view.
     */
    private fun loadImage(
        holder: ViewHolder, filePath: String,
        circularProgressDrawable: CircularProgressDrawable
    ) {

        Log.e("checkList", "stickers $filePath")
        Glide.with(mContext)
            .load(Uri.parse(filePath))
            .placeholder(circularProgressDrawable).into(holder.imageView)
    }

    // total number of rows
    override fun getItemCount(): Int {
        return lenth
    }

    // stores and recycles views as they are scrolled off screen
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * pro_icon and layer_ts are shown or hidden on every bind according to the icon number and
         * the purchase state.
         */
        var pro_icon: ImageView
        var imageView: ImageView
        var layer_ts: ImageView

        init {
            imageView = itemView.findViewById(R.id.thumbImage)
            pro_icon = itemView.findViewById(R.id.pro_icon)
            layer_ts = itemView.findViewById(R.id.layer_ts)
        }
    }

    /**
     * Logs the event with an empty Bundle, and a null name throws through the !!.
     */
    fun logEvent(event_name: String?) {
        val params = Bundle()
        mFirebaseAnalytics.logEvent(event_name!!, params)
    }
}
