/*
 * Shows a grid of icon thumbnails, one cell per integer in totalItems, and turns a tap into a
 * BrandsItem for the hosting screen. Thumbnails come from a remote address built by S3Utils and
 * are loaded with Glide behind a spinning progress drawable. On HomeScreen the item is handed
 * straight to ChangeClassWithLogo. On EditorScreen the icon is placed from local storage when
 * checkFileExist finds it, or fetched through FirebaseUtils.loadShape when it is missing.
 * Non-subscribers who tap an item typed premium are sent to NewPremium. All cells share one click
 * timestamp, so the debounce spans the whole grid.
 */
package unnamed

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
import android.widget.ImageView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.CircularProgressDrawable

import com.bumptech.glide.Glide
import com.dorlavia.logomaker.R
import com.dorlavia.logomaker.activities.EditorScreen
import com.dorlavia.logomaker.activities.HomeScreen
import com.dorlavia.logomaker.activities.NewPremium
import com.dorlavia.logomaker.downloadArea.S3Utils
import com.dorlavia.logomaker.model.BrandsItem
import com.dorlavia.logomaker.preferences.Preferences
import com.dorlavia.logomaker.utils.FirebaseUtils
import com.dorlavia.logomaker.utils.Util
import com.google.firebase.analytics.FirebaseAnalytics

import java.io.File
import java.util.Locale

import org.json.JSONObject

class IconAdapter(
    val context: Context,
    val folder_name: String,
    private val preferences: Preferences,
    val totalItems: List<Int>
) : RecyclerView.Adapter<IconAdapter.ViewHolder>() {

    private var mData: ArrayList<BrandsItem>? = null
    private val mInflater: LayoutInflater = LayoutInflater.from(context)
    private val mContext: Context = context
    var jsonObjMain: JSONObject? = null
    var jsonObjectCategories: JSONObject? = null
    var circularProgressDrawable: CircularProgressDrawable? = null
    var folderType: String = "/stickers_main"
    var type: String = "free"
    var root: File? = Environment.getExternalStorageDirectory()
    var s3Downloader: FirebaseUtils? = FirebaseUtils(context)
    lateinit var foldername: String
    private var mLastClickTime: Long = 0
    private val mFirebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(context)

    init {
        // Wherever this name is used in paths, it is lowercased with the default locale first.
        foldername = folder_name
    }

    // inflates the cell layout from xml when needed
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = mInflater.inflate(R.layout.item_brands, parent, false)
        return ViewHolder(view)
    }

    // binds the icon thumbnail and click handling to each cell
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val name = totalItems[position]
        // A new drawable is made on every bind and stored in the shared field, but it is also
        // passed to loadImage directly, so each cell keeps its own spinner even after a later bind
        // overwrites the field.
        circularProgressDrawable = CircularProgressDrawable(mContext)
        circularProgressDrawable!!.strokeWidth = 5f
        circularProgressDrawable!!.centerRadius = 10f
        circularProgressDrawable!!.start()
        holder.imageView.setImageDrawable(circularProgressDrawable)
        holder.imageView.scaleType = ImageView.ScaleType.CENTER_INSIDE
        // Holders are marked not recyclable, so RecyclerView will not reuse this cell's view for
        // another position while it is held.
        holder.setIsRecyclable(false)


        val path = root!!.absolutePath + "/.logoMaker//stickers_main/thumbs/" + foldername.lowercase(Locale.getDefault()) + "/$name.png"
        File(path)
        // For folder "Sports" and item 7, the thumbnail address is built from "sports" and
        // "7.png".
        val thumbImageS3 =
            S3Utils.s3IconsThumbs(mContext, foldername.lowercase(Locale.getDefault()), "${name}.png")
        loadImage(holder, thumbImageS3, circularProgressDrawable!!)

        holder.itemView.setOnClickListener {
            // mLastClickTime belongs to the adapter, so taps on any cell within 1000 ms are
            // dropped. For example, a tap at 5000 ms is handled, one at 5600 ms is ignored, and
            // one at 6100 ms is handled.
            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                return@setOnClickListener
            } else {
                mLastClickTime = SystemClock.elapsedRealtime()
                var brandsItem: BrandsItem? = null
                try {
                    brandsItem = BrandsItem()
                    brandsItem.setFoldername(foldername.lowercase(Locale.getDefault()))
                    // The integer from totalItems is both the file name (with ".png" added) and
                    // the stored position.
                    brandsItem.setName(name.toString() + ".png")
                    brandsItem.setPos(name)
                    brandsItem.setType(type)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                if (brandsItem!!.getName().endsWith(".png")) {
                    brandsItem.setName(name.toString() + ".png")
                }
                Log.e("checkList", "nameOnClick $name.png")
                // HomeScreen gets the item without any file check or purchase check.
                if (mContext is HomeScreen) {
                    (mContext as HomeScreen).ChangeClassWithLogo(brandsItem, null,false)
                }
                if (mContext is EditorScreen) {
                    val fu = FirebaseUtils(mContext)
                    val newFolder: String
                    // On Android Q and later, icons live under the app-specific external files
                    // dir; earlier versions use the public external storage root. checkFileExist
                    // builds the same path, so the two must be changed together.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        val mainFolder = mContext.getExternalFilesDir("logomaker")!!
                        newFolder = mainFolder.absolutePath + "/.logomaker/icons/" + brandsItem.getFoldername()

                    } else {
                        newFolder = Environment.getExternalStorageDirectory().absolutePath + "/.logomaker" + "/icons/" + brandsItem.getFoldername()
                    }

                    // Buyers and subscribers get every item, whatever its type.
                    if (Util.isPurchasedOrSubscribe(mContext)) {
                        brandsItem.setFullPath( "$newFolder/${brandsItem.getName()}")
                        Log.e("error", brandsItem.getFullPath())
                        Log.e("error", brandsItem.getFoldername())
                        if (checkFileExist(brandsItem)) {
                            (mContext as EditorScreen).loadStickerImageToStickerView(
                                brandsItem.getFullPath(), "custom", null
                            )
                        } else {
                            // The remote key mirrors the local layout,
                            // icons/main_icon/<folder>/<name>. This click only starts the fetch;
                            // it does not place the sticker.
                            if (Util.isNetworkAvailable(mContext)) {
                                val awsfolder= "icons/main_icon/" + brandsItem.getFoldername() + "/" + brandsItem.getName()
                                val fileName = brandsItem.getName()
                                fu.loadShape(awsfolder, newFolder, fileName, false)
                            } else Toast.makeText(mContext, "network_error", Toast.LENGTH_SHORT).show()
                        }
                    } else {
                        // type defaults to "free", so this redirect only happens when a caller
                        // sets the public type field to "premium".
                        if (brandsItem.getType()=="premium") {
                            if (mContext is HomeScreen) {
                                mContext.startActivity(
                                    Intent(mContext, NewPremium::class.java).putExtra(
                                        "whereFrom",
                                        "HomeA"
                                    )
                                )
                            } else {
                                mContext.startActivity(
                                    Intent(
                                        mContext,
                                        NewPremium::class.java
                                    ).putExtra("whereFrom", "HomeA")
                                )
                            }
                        }else {
                            // Free items for non-subscribers follow the same local-then-download
                            // path as purchased ones; only the toast text differs.
                            brandsItem.setFullPath("$newFolder/${brandsItem.getName()}")
                            Log.e("error", brandsItem.getFullPath())
                            Log.e("error", brandsItem.getFoldername())
                            if (checkFileExist(brandsItem)) {
                                (mContext as EditorScreen).loadStickerImageToStickerView(
                                    brandsItem.getFullPath(), "custom", null
                                )
                            } else {
                                if (Util.isNetworkAvailable(mContext)) {
                                    val awsfolder= "icons/main_icon/" + brandsItem.getFoldername() + "/" + brandsItem.getName()
                                    val fileName = brandsItem.getName()
                                    fu.loadShape(awsfolder, newFolder, fileName, false)
                                } else Toast.makeText(mContext, "error_network_error", Toast.LENGTH_SHORT).show()
                            }
                        }
                    }
                }
            }

        }
    }

    /**
     * Returns whether <folder>/<name> exists under the same SDK-dependent base that the click
     * handler uses. For folder "sports" and name "7.png" on Q and later, it checks
     * <externalFilesDir>/.logomaker/icons/sports/7.png.
     */
    fun checkFileExist(brandsItem: BrandsItem): Boolean {
        var newFolder: String
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val mainFolder = mContext.getExternalFilesDir("logomaker")!!
            newFolder = mainFolder.absolutePath + "/.logomaker/icons/" + brandsItem.getFoldername()

        } else {
            newFolder = Environment.getExternalStorageDirectory().absolutePath + "/.logomaker" + "/icons/" + brandsItem.getFoldername()
        }
            val exists = File(newFolder, brandsItem.getName()).exists()
            return exists
    }


    /**
     * Glide parses the thumbnail string as a Uri and shows the spinner as a placeholder until the
     * image arrives.
     */
    private fun loadImage(holder: ViewHolder, imagePath: String, circularProgressDrawable: CircularProgressDrawable) {
        Log.e("checkList", "stickers $imagePath")
        Glide.with(mContext)
            .load(Uri.parse(imagePath))
            .placeholder(circularProgressDrawable)
            .into(holder.imageView)
    }

    // total number of cells
    override fun getItemCount(): Int {
        // One cell per entry in totalItems, so duplicate integers produce duplicate cells that map
        // to the same file.
        return totalItems.size
    }

    // stores and recycles views as they are scrolled off screen
    inner class ViewHolder internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * These casts require item_brands to define thumbImage, pro_icon and layer_ts as
         * ImageViews; otherwise binding a holder throws.
         */
        var imageView: ImageView = itemView.findViewById<View>(R.id.thumbImage) as ImageView
        var pro_icon: ImageView = itemView.findViewById<View>(R.id.pro_icon) as ImageView
        var layer_ts: ImageView = itemView.findViewById<View>(R.id.layer_ts) as ImageView
    }

    /**
     * Sends the event with an empty Bundle; a null event_name throws at the !! before anything is
     * logged.
     */
    fun logEvent(event_name: String?) {
        val params = Bundle()
        mFirebaseAnalytics.logEvent(event_name!!, params)
    }

}
