/*
 * Shows one category screen picked by the "title" extra. It sets the header drawable, the icon,
 * the title text and which labels are visible. Only the "business" branch shows the template grid.
 * The nested adapter binds ten card thumbnails through Glide and locks positions 3 and up unless
 * Util.isPurchasedOrSubscribe is true. A tap either opens NewPremium or starts a debounced
 * download. That download checks permissions on older APIs, builds the local JSON path, arms an
 * interstitial callback for non-subscribers, and after one second either shows the ad or calls
 * downloadJSON, which hands local and S3 paths to DownloadingTemplateClass.
 */
package com.dorlavia.logomaker.activities

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.CircularProgressDrawable

import com.android.billingclient.api.Purchase
import com.bumptech.glide.Glide
import com.dorlavia.logomaker.R
import com.dorlavia.logomaker.admanager.AdManger
import com.dorlavia.logomaker.downloadArea.DownloadingTemplateClass
import com.dorlavia.logomaker.downloadArea.S3Utils
import com.dorlavia.logomaker.googlebilling.GoogleBillingFs
import com.dorlavia.logomaker.preferences.Preferences
import com.dorlavia.logomaker.utils.FirebaseUtils
import com.dorlavia.logomaker.utils.Util
import com.dorlavia.logomaker.utils.Utility
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

import java.io.File

class MoreAppsActivity : AppCompatActivity(),GoogleBillingFs.GoogleBillingHandler  {

    /**
     * The activity is handed to GoogleBillingFs as its handler, but all four billing callbacks are
     * empty. Lock state comes from Util.isPurchasedOrSubscribe, which the adapter reads on each
     * bind and click, not from these events.
     */
    override fun onPurchased(purchase: Purchase) {

    }

    override fun onBillingError(errorCode: Int) {

    }

    override fun onBillingServiceDisconnected() {

    }

    override fun onBillingInitialized() {

    }




    /**
     * The "title" extra decides the whole look of the screen, and the grid adapter is attached
     * whatever the branch. The grid is shown only for "business", so only that branch can reach
     * the template download path.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_more_apps)
        val intent = intent
        // A missing extra gives null, which matches no case and falls to the else branch.
        val str_title = intent.getStringExtra("title")
        // drawable is a val with no initializer, so the compiler requires every when branch, else
        // included, to assign it exactly once. Adding a branch without setting both drawable and
        // icon will not compile.
        val drawable: Drawable
        var icon: Drawable
        when (str_title) {
            "business" -> {
                // The business branch hides the header image and icon yet still loads drawables
                // for them, because drawable and icon must be assigned before the setImageDrawable
                // calls after the when.
                findViewById<ImageView>(R.id.image_container).visibility =View.GONE
                findViewById<ImageView>(R.id.icon).visibility =View.GONE
                drawable = resources.getDrawable(R.drawable.thumbnail_bg)
                icon = resources.getDrawable(R.drawable.thumbnail_icon)
                findViewById<TextView>(R.id.oper_wala_text).visibility =View.GONE
                findViewById<TextView>(R.id.nicha_wala_text).visibility =View.GONE

                findViewById<RecyclerView>(R.id.reccycler_business_card).visibility =View.VISIBLE
                Utility.LogEvent(this, "business_card_open", "business_card_open")
                findViewById<TextView>(R.id.titles).text = (resources.getString(R.string.business))
            }
            "collage" -> {
                drawable = resources.getDrawable(R.drawable.collage_new_bg)
                icon = resources.getDrawable(R.drawable.collage_icon)
                findViewById<TextView>(R.id.oper_wala_text).visibility =View.VISIBLE
                findViewById<TextView>(R.id.nicha_wala_text).visibility =View.GONE

                findViewById<RecyclerView>(R.id.reccycler_business_card).visibility =View.GONE
                Utility.LogEvent(this, "collage_open", "collage_open")
                findViewById<TextView>(R.id.titles).text = (resources.getString(R.string.collage))
            }
            "invitation" -> {
                drawable = resources.getDrawable(R.drawable.invitation_new_bg)
                icon = resources.getDrawable(R.drawable.invitation_icon)
                findViewById<TextView>(R.id.oper_wala_text).visibility =View.GONE
                findViewById<TextView>(R.id.nicha_wala_text).visibility =View.VISIBLE
                // The colour string is parsed at runtime by Color.parseColor, which throws
                // IllegalArgumentException on a malformed value.
                findViewById<TextView>(R.id.nicha_wala_text).setTextColor(
                    Color.parseColor("#5E55C9")
                )

                findViewById<RecyclerView>(R.id.reccycler_business_card).visibility =View.GONE
                findViewById<TextView>(R.id.titles).text = (resources.getString(R.string.invitation))
                Utility.LogEvent(this, "invitation_open", "invitation_open")
            }
            "thumbnail" -> {
                findViewById<TextView>(R.id.oper_wala_text).visibility =View.GONE
                findViewById<TextView>(R.id.nicha_wala_text).visibility =View.VISIBLE
                findViewById<TextView>(R.id.nicha_wala_text).setTextColor(
                    Color.parseColor("#FC2222")
                )
                drawable = resources.getDrawable(R.drawable.thumbnail_bg)
                icon = resources.getDrawable(R.drawable.thumbnail_icon)
                findViewById<RecyclerView>(R.id.reccycler_business_card).visibility =View.GONE
                Utility.LogEvent(this, "thumbnail_open", "thumbnail_open")
                findViewById<TextView>(R.id.titles).text = (resources.getString(R.string.thumbnail))
            }
            "invoice" -> {
                drawable = resources.getDrawable(R.drawable.invoice_bg)
                icon = resources.getDrawable(R.drawable.invoice_icon)
                findViewById<TextView>(R.id.oper_wala_text).visibility =View.VISIBLE
                findViewById<TextView>(R.id.nicha_wala_text).visibility =View.GONE
                findViewById<RecyclerView>(R.id.reccycler_business_card).visibility =View.GONE
                Utility.LogEvent(this, "invoice_open", "invoice_open")
                findViewById<TextView>(R.id.titles).text = (resources.getString(R.string.invoice))
            }

            else -> {

                findViewById<TextView>(R.id.oper_wala_text).visibility =View.GONE
                findViewById<TextView>(R.id.nicha_wala_text).visibility =View.VISIBLE

                drawable = resources.getDrawable(R.drawable.thumbnail_bg)
                icon = resources.getDrawable(R.drawable.thumbnail_icon)
                findViewById<RecyclerView>(R.id.reccycler_business_card).visibility =View.GONE
                findViewById<TextView>(R.id.titles).text = (resources.getString(R.string.thumbnail))
            }
        }
        findViewById<RecyclerView>(R.id.reccycler_business_card).setHasFixedSize(true)
        // The grid has two columns, so the ten items fill five rows.
        findViewById<RecyclerView>(R.id.reccycler_business_card).setLayoutManager(
            GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false)
        )
        // One GoogleBillingFs instance is built here and shared with the adapter, with this
        // activity as its callback target.
        var googleBillingFs = GoogleBillingFs(this, this, this@MoreAppsActivity)
        val invitationsCardsAdapter =
            TemplatesBusinessCardAdapter(this, this@MoreAppsActivity,googleBillingFs)
        findViewById<RecyclerView>(R.id.reccycler_business_card).setAdapter(invitationsCardsAdapter)
        // The lambda parameter v is unused; any tap on back_press just finishes the activity.
        findViewById<ImageView>(R.id.back_press).setOnClickListener { v -> finish() }

        // Applied after the when so that one pair of calls covers every branch.
        findViewById<ImageView>(R.id.image_container).setImageDrawable(drawable);
        findViewById<ImageView>(R.id.icon).setImageDrawable(icon);


    }

    /**
     * Binds a fixed list of business-card templates and drives the chain from a click to a JSON
     * download. It keeps the debounce time and the armed interstitial callback as fields shared
     * across all items.
     */
    class TemplatesBusinessCardAdapter(
        var context: Context,var activity: Activity,var googleBillingFs: GoogleBillingFs
    ) :
        RecyclerView.Adapter<TemplatesBusinessCardAdapter.ViewHolder>() {
        var preferences: Preferences
        /**
         * Replaced with a new spinner on every bind. Each Glide request therefore keeps its own
         * placeholder instance, and no two rows share one animation.
         */
        var circularProgressDrawable: CircularProgressDrawable? = null
        /**
         * Debounce stamp shared by all items, so two fast taps on different cards also count as
         * one.
         */
        private var mLastClickTime: Long = 0
        var callback: GoogleBillingFs.GoogleBillingHandler? = null
        var downloadingTemplateClass: DownloadingTemplateClass? = null
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val inflate = LayoutInflater.from(parent.context)
            // Recreated on each view holder creation. downloadJSON dereferences it with !!, which
            // holds because a click can only come from a holder created here.
            downloadingTemplateClass = DownloadingTemplateClass(context)
            val view = inflate.inflate(R.layout.templates_business_card, parent, false)
            return ViewHolder(view)
        }
        /**
         * Set by interstitialAd and read with !! by the delayed runnable in onItemClicked. For
         * non-subscribers it must be armed before that runnable runs.
         */
        var callbacksInterstitial: FullScreenContentCallback? = null
        override fun onBindViewHolder(holder: ViewHolder, index: Int) {
            circularProgressDrawable = CircularProgressDrawable(context)
            circularProgressDrawable!!.strokeWidth = 5f
            circularProgressDrawable!!.centerRadius = 30f
            circularProgressDrawable!!.start()
            // Holders are never recycled, so each of the ten positions keeps its own view. Overlay
            // visibility and click listeners set below are therefore not carried over to another
            // position.
            holder.setIsRecyclable(false)
            var i = index
            // Remote and local names are 1-based. For example, position 0 becomes template number
            // 1 and position 9 becomes 10.
            i++
            try {

                // The thumbnail URL is built from the 1-based number, so position 4 asks S3Utils
                // for the "business_" thumbnail "5". Any exception thrown here is printed and the
                // image is simply left empty.
                val downloadUrl = S3Utils.s3TemplatesThumbnail("card", "business_", "" + i)
                Glide.with(context).load(downloadUrl)
                    .placeholder(circularProgressDrawable)
                    .into(holder.image)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // The first three templates are free
            if(index<3)
            {
                holder.lock.visibility =View.GONE
                holder.layer_ts.visibility =View.GONE

                Log.e("tati", "onBindViewHolder: free " + index)
            }
            else if(index>=3){
                if(Util.isPurchasedOrSubscribe(context)){
                    Log.e("tati", "onBindViewHolder: free " + index)
                    holder.lock.visibility =View.GONE
                    holder.layer_ts.visibility =View.GONE
                } else{
                    Log.e("tati", "onBindViewHolder: paid " + index)
                    holder.lock.visibility =View.VISIBLE
                    holder.layer_ts.visibility =View.VISIBLE
                }
            }

            // The 1-based number is captured for the listener, while the free and locked test
            // below uses the 0-based index.
            val finalI1 = i
            holder.image.setOnClickListener {
                // The purchase state is checked again at tap time. A purchase made after binding
                // therefore unlocks the tap, even if the lock overlay is still shown.
                if(index<3)
                {
                    callDownloadingMechanism(finalI1, "card")
                }
                else if(index>=3){
                    if(Util.isPurchasedOrSubscribe(context)){
                        callDownloadingMechanism(finalI1, "card")
                    } else{

                        // Locked taps open the premium screen tagged with start_from "more_apps"
                        // and never reach the download path.
                        context.startActivity(
                            Intent(
                                context,
                                NewPremium::class.java
                            ).putExtra("start_from", "more_apps")

                        )


                    }
                }
            }

        }

        /**
         * Chooses a path by API level before reaching onItemClicked. Any click within 1000 ms of
         * the last accepted one is dropped: an accept at 5000 ms elapsed followed by a tap at 5600
         * ms gives 600 < 1000, so it returns. Only the pre-M branch logs the
         * "Business_card_opened" event.
         */
        private fun callDownloadingMechanism(i: Int, categoryName: String) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return
                }
                mLastClickTime = SystemClock.elapsedRealtime()
                onItemClicked(i, categoryName)
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // From M up to but not including Q, any one of the three runtime permissions being
                // missing sends the tap to checkPermissionAndDispatchIntent. That route bypasses
                // the debounce and does not update mLastClickTime.
                if (ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.CAMERA
                    ) != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    checkPermissionAndDispatchIntent(i, categoryName)
                } else {
                    if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                        return
                    }
                    mLastClickTime = SystemClock.elapsedRealtime()
                    onItemClicked(i, categoryName)
                }
            } else {
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return
                }
                mLastClickTime = SystemClock.elapsedRealtime()
                Utility.LogEvent(context, "Business_card_opened", categoryName)
                onItemClicked(i, categoryName)
            }
        }

        /**
         * Tests only CAMERA and WRITE_EXTERNAL_STORAGE. If the caller got here only because
         * READ_EXTERNAL_STORAGE was missing, the download still proceeds. Otherwise it requests
         * both with request code 1000 and the tap ends there, so onItemClicked runs only on a
         * later tap once they are granted.
         */
        private fun checkPermissionAndDispatchIntent(i: Int, categoryName: String) {
            if (context.checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && context.checkSelfPermission(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED
            )
                onItemClicked(i, categoryName)
            else {
                try {
                    ActivityCompat.requestPermissions(
                        activity, arrayOf(
                            Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ), 1000
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        }


        /**
         * Only builds and stores the callback; the ad is shown later by the runnable in
         * onItemClicked. Whether the interstitial is dismissed or fails to show, the same download
         * step runs, so the template is fetched either way.
         */
        fun interstitialAd(folder: String, fileName: String, position: Int, cat_name: String) {
            callbacksInterstitial = object : FullScreenContentCallback() {
                // Creates the folder if needed. If the JSON file already exists, it goes straight
                // to downloadJSON. If not, it needs a network connection and shows the connection
                // error toast when there is none.
                override fun onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent()
                    val isExistsFolder = File(folder)
                    if (!isExistsFolder.isDirectory) {
                        // mkdirs also creates missing parent folders, so the directory exists even
                        // when mkdir alone fails.
                        isExistsFolder.mkdir()
                        isExistsFolder.mkdirs()
                    }
                    val isExistsFile = File(folder + fileName)
                    if (isExistsFile.exists()) {
                        downloadJSON(position, cat_name, fileName)
                    } else {
                        if (Util.isNetworkAvailable(context)) {
                            downloadJSON(position, cat_name, fileName)
                        } else {
                            Toast.makeText(
                                context,
                                context.getString(R.string.error_conn),
                                Toast.LENGTH_SHORT
                            ).show()

                        }
                    }

                }

                // This mirrors the dismissed case so that an ad which cannot be displayed does not
                // block the download.
                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    super.onAdFailedToShowFullScreenContent(adError)
                    val isExistsFolder = File(folder)
                    if (!isExistsFolder.isDirectory) {
                        isExistsFolder.mkdir()
                        isExistsFolder.mkdirs()
                    }
                    val isExistsFile = File(folder + fileName)
                    if (isExistsFile.exists()) {
                        downloadJSON(position, cat_name, fileName)
                    } else {
                        if (Util.isNetworkAvailable(context)) {
                            downloadJSON(position, cat_name, fileName)
                        } else {
                            Toast.makeText(
                                context,
                                context.getString(R.string.error_conn),
                                Toast.LENGTH_SHORT
                            ).show()

                        }
                    }

                }
            }
        }

        /**
         * Both API branches differ only in the base folder. Each derives the JSON name, arms the
         * ad callback for non-subscribers, then posts a runnable that runs one second later on the
         * main thread. That runnable either downloads directly or shows the interstitial, whose
         * callback then downloads.
         */
        private fun onItemClicked(i: Int, categoryName: String) {


            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

                // getExternalFilesDir returns null when shared storage is unavailable, and the !!
                // then throws.
                val myDir0 = context.getExternalFilesDir("logomaker")
                val folderPath =
                    myDir0!!.absolutePath + "/.logomaker/" + ".New_Templates/" + "templates" + "/" + categoryName + "/" + "json" + "/"
                // For example, categoryName "card" with i = 5 gives "card_5.json". Only
                // "entertainment" uses the short prefix, giving "ent_5.json".
                var jsonFileName = ""
                if (categoryName == "entertainment")
                    jsonFileName = "ent_$i.json"
                else
                    jsonFileName = categoryName + "_" + i + ".json"

                // The callback is armed here, before the delay, because the runnable reads
                // callbacksInterstitial with !!. Subscribers skip it and never reach that read.
                if (Util.isPurchasedOrSubscribe(context)) {
                    Log.e("error", "Purchased")

                } else {
                    interstitialAd(folderPath, jsonFileName, i, categoryName)
                }
                // The one-second delay runs on the main looper, and the purchase state is re-read
                // when the runnable fires, not at tap time.
                val handler = Handler(Looper.getMainLooper())
                val runnable =
                    Runnable {
                        if (Util.isPurchasedOrSubscribe(context)) {   // It check user is purchased or Not
                            val isExistsFolder = File(folderPath)
                            if (!isExistsFolder.isDirectory) {
                                isExistsFolder.mkdir()
                                isExistsFolder.mkdirs()
                            }
                            val isExistsFile = File(folderPath + jsonFileName)
                            if (isExistsFile.exists()) {
                                downloadJSON(i, categoryName, jsonFileName)
                            } else {
                                if (Util.isNetworkAvailable(context)) {
                                    downloadJSON(i, categoryName, jsonFileName)
                                } else {
                                    Toast.makeText(
                                        context,
                                        context.getString(R.string.error_conn),
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                            }
                        } else {
                            // If an ad is loaded, the download moves into the callback armed
                            // earlier. If not, it runs right away by the same folder and network
                            // checks used for subscribers.
                            if (AdManger.isInterstialLoaded() && !Util.isPurchasedOrSubscribe(context)) {
                                AdManger.showInterstitial(
                                    activity,
                                    context,
                                    callbacksInterstitial!!

                                )
                            } else {
                                val isExistsFolder = File(folderPath)
                                if (!isExistsFolder.isDirectory) {
                                    isExistsFolder.mkdir()
                                    isExistsFolder.mkdirs()
                                }
                                val isExistsFile = File(folderPath + jsonFileName)
                                if (isExistsFile.exists()) {
                                    downloadJSON(i, categoryName, jsonFileName)
                                } else {
                                    if (Util.isNetworkAvailable(context)) {
                                        downloadJSON(i, categoryName, jsonFileName)
                                    } else {
                                        Toast.makeText(
                                            context,
                                            context.getString(R.string.error_conn),
                                            Toast.LENGTH_SHORT
                                        ).show()
                                    }
                                }
                            }
                        }
                    }
                handler.postDelayed(runnable, 1000)
            } else {

                // Below Q the folder sits under S3Utils.TEMPLATE_LOCAL_PATH instead of the
                // app-specific external files directory.
                val folderPath =
                    S3Utils.TEMPLATE_LOCAL_PATH + "/" + categoryName + "/" + "json" + "/"
                var jsonFileName = ""
                if (categoryName == "entertainment")
                    jsonFileName = "ent_$i.json"
                else
                    jsonFileName = categoryName + "_" + i + ".json"

                // This follows the same order as the Q branch: arm the callback first, then read
                // it in the delayed runnable.
                if (Util.isPurchasedOrSubscribe(context)) {
                    Log.e("error", "Purchased")

                } else {
                    interstitialAd(folderPath, jsonFileName, i, categoryName)
                }
                val handler = Handler(Looper.getMainLooper())
                val runnable =
                    Runnable {
                        if (Util.isPurchasedOrSubscribe(context)) {  // It check user is purchased or Not
                            val isExistsFolder = File(folderPath)
                            if (!isExistsFolder.isDirectory) {
                                isExistsFolder.mkdir()
                                isExistsFolder.mkdirs()
                            }
                            val isExistsFile = File(folderPath + jsonFileName)
                            if (isExistsFile.exists()) {
                                downloadJSON(i, categoryName, jsonFileName)
                            } else {
                                if (Util.isNetworkAvailable(context)) {
                                    downloadJSON(i, categoryName, jsonFileName)
                                } else {
                                    Toast.makeText(
                                        context,
                                        context.getString(R.string.error_conn),
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                            }
                        } else {
                            // An ad is shown only when one is loaded and the user is still not a
                            // purchaser. Otherwise the download runs directly.
                            if (AdManger.isInterstialLoaded() && !Util.isPurchasedOrSubscribe(context)) {
                                AdManger.showInterstitial(
                                    activity,
                                    context,
                                    callbacksInterstitial!!

                                )
                            } else {
                                val isExistsFolder = File(folderPath)
                                if (!isExistsFolder.isDirectory) {
                                    isExistsFolder.mkdir()
                                    isExistsFolder.mkdirs()
                                }
                                val isExistsFile = File(folderPath + jsonFileName)
                                if (isExistsFile.exists()) {
                                    downloadJSON(i, categoryName, jsonFileName)
                                } else {
                                    if (Util.isNetworkAvailable(context)) {
                                        downloadJSON(i, categoryName, jsonFileName)
                                    } else {
                                        Toast.makeText(
                                            context,
                                            context.getString(R.string.error_conn),
                                            Toast.LENGTH_SHORT
                                        ).show()
                                    }
                                }
                            }
                        }
                    }
                handler.postDelayed(runnable, 1000)
            }

        }

        /**
         * Builds the local target and the S3 source for one JSON file and hands both, with the
         * template number and category, to DownloadingTemplateClass.DownloadJSON. The file-exists
         * checks in the callers only decide whether a network connection is needed; this method is
         * called in both cases.
         */
        fun downloadJSON(i: Int, templates: String, fileName: String) {
            var localPath = ""
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val myDir0 = context.getExternalFilesDir("logomaker")
                // This path must match the folderPath built in onItemClicked for Q and up, or the
                // existence check there would test a different file.
                localPath =
                    myDir0!!.absolutePath + "/.logomaker/" + ".New_Templates/" + "templates" + "/" + templates + "/" + "json" + "/" + fileName
            } else {
                // Below Q the local path comes from S3Utils.localTemplatePath using the same
                // "category/json" subpath given to s3TemplatePath.
                localPath = S3Utils.localTemplatePath(context, "$templates/json", fileName)
            }
            val s3Path = S3Utils.s3TemplatePath(context, "$templates/json", fileName)
            val firebaseUtils = FirebaseUtils(context)
            downloadingTemplateClass!!.DownloadJSON(i, templates, localPath, s3Path, firebaseUtils)
        }

        /**
         * The count is fixed at ten, giving positions 0 to 9 and thumbnails 1 to 10. The first
         * three are free.
         */
        override fun getItemCount(): Int {
            return 10
        }

        /**
         * lock and layer_ts are always toggled together in onBindViewHolder, so they act as one
         * locked overlay.
         */
        class ViewHolder(var itemView: View) : RecyclerView.ViewHolder(itemView) {
            val image: ImageView = itemView.findViewById(R.id.image)
            val lock: ImageView = itemView.findViewById(R.id.lock)
            val layer_ts: ImageView = itemView.findViewById(R.id.layer_ts)

        }

        init {
            preferences = Preferences()

        }
    }
}
