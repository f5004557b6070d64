/*
 * Helpers for an Android logo maker, gathered in one stateless object: unit conversion, screen
 * size, a Gson set up with custom array deserializers, device details, bitmap capture and scaling,
 * the country-font folder and its zip, a rating dialog, store, share and email intents, data
 * wiping and a network check. The only state shared across calls is on disk. downloadTatiFile
 * creates the countries_font folder, and unExtractedBongi later looks there for <name>.zip and its
 * extracted folder. clearData calls clearApplicationData, which calls deleteFile for each entry of
 * the app's data directory.
 */
package com.dorlavia.logomaker.utils

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import com.dorlavia.logomaker.R
import com.dorlavia.logomaker.admanager.MyAppOpenAd
import com.dorlavia.logomaker.model.CustomTempModel.Array
import com.dorlavia.logomaker.model.CustomTempModel.Image
import com.dorlavia.logomaker.model.CustomTempModel.ImageView
import com.dorlavia.logomaker.model.CustomTempModel.Label
import com.dorlavia.logomaker.model.CustomTempModel.deserializers.CustomFontsDeserilizer
import com.dorlavia.logomaker.model.CustomTempModel.deserializers.DeserializerResources
import com.dorlavia.logomaker.model.CustomTempModel.deserializers.DeserilizerLabelArray
import com.dorlavia.logomaker.model.CustomTempModel.deserializers.MyModelDeserializer
import com.dorlavia.logomaker.model.GradientModel
import com.dorlavia.logomaker.preferences.Preferences
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.io.File
import java.io.IOException
import java.lang.reflect.Type
import kotlin.math.roundToInt

object Util {

    // for prevent double taps during activities
    fun doubleTapPrevent(view: View) {
        // Must run on the main thread, because the view is disabled directly. The handler
        // re-enables it on the main looper 1000 ms later. Each call posts its own re-enable, so a
        // second call within the second does not extend the lock.
        view.isEnabled = false
        Handler(Looper.getMainLooper()).postDelayed({ view.isEnabled = true }, 1000)
    }

    //get pixels according to device
    @JvmStatic
    fun dpToPx(context: Context, value: Int): Int {
        // applyDimension multiplies by the display density, and toInt truncates the result. For
        // example, 10 dp at density 2.75 gives 27.5, which becomes 27 px.
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            value.toFloat(), context.resources.displayMetrics
        ).toInt()
    }

    //get pixels according to device
    @JvmStatic
    fun dpToPx(value: Int, context: Context): Int {
        // Same conversion as the overload above, with the parameters swapped. The results are
        // identical.
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            value.toFloat(), context.resources.displayMetrics
        ).toInt()
    }

    //get pixels according to device
    @JvmStatic
    fun dpToPxs(context: Context, value: Float): Int {
        // Takes fractional dp. For example, 1.5 dp at density 3.0 gives 4.5, which truncates to 4
        // px.
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            value, context.resources.displayMetrics
        ).toInt()
    }

    //get device width
    @JvmStatic
    fun getScreenWidth(context: Context): Int {
        // Reads the default display's metrics through WindowManager. widthPixels follows the
        // current orientation, so the value changes when the device rotates.
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val displayMetrics = DisplayMetrics()
        wm.defaultDisplay.getMetrics(displayMetrics)
        return displayMetrics.widthPixels
    }

    /**
     * A getter, not a cached field, so every read builds a new GsonBuilder and a new Gson. Callers
     * that parse many times should keep the instance. Each adapter is keyed by an exact array
     * class, so a field declared as that array type is handed to the matching deserializer. A List
     * field would not match.
     */
    @JvmStatic
    val gson: Gson
        get() {
            val gsonBuilder = GsonBuilder()
            // Array here is the imported CustomTempModel.Array, so kotlin.Array has to be written
            // out to mean the language's array type.
            gsonBuilder.registerTypeAdapter(
                kotlin.Array<Array>::class.java as Type,
                CustomFontsDeserilizer()
            )
            gsonBuilder.registerTypeAdapter(
                kotlin.Array<ImageView>::class.java as Type,
                MyModelDeserializer()
            )
            gsonBuilder.registerTypeAdapter(
                kotlin.Array<Image>::class.java as Type,
                DeserializerResources()
            )
            gsonBuilder.registerTypeAdapter(
                kotlin.Array<Label>::class.java as Type,
                DeserilizerLabelArray()
            )
            return gsonBuilder.create()
        }

    /**
     * Builds a multi-line text block from the app version, brand, model, API level and locale
     * country. For example, it might read "Application Version: 2.1", then "Brand: X (Y)", then
     * "Android API: 33", then "Country: US".
     */
    fun getDeviceInfo(context: Context): String {
        val osVersion = Build.VERSION.SDK_INT
        val model = Build.MODEL
        val brand = Build.BRAND
        // From API 24 the configuration holds a locale list, and its first entry is used. Older
        // releases expose only the single, now deprecated, locale field.
        val country: String = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            context.resources.configuration.locales.get(0).country
        } else {
            context.resources.configuration.locale.country
        }
        // Stays empty if the package lookup fails, so the text then begins with the Brand line.
        var version = ""
        try {

            val pInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            version = "Application Version: ${pInfo.versionName}\n"

        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        val infoBuilder = StringBuilder()
        infoBuilder.append("$version")
        infoBuilder.append("Brand: $brand ($model)\n")
        // No trailing newline, so the optional country line adds its own leading one.
        infoBuilder.append("Android API: $osVersion")
        // The country is empty for a language-only locale such as plain "en", and then the line is
        // omitted.
        if (country.isNotEmpty()) {
            infoBuilder.append("\nCountry: $country")
        }
        return infoBuilder.toString()
    }

    // for checking pro version
    fun isPurchasedOrSubscribe(context: Context): Boolean {
        // A fresh Preferences is made on every call. init(context) has to run before isSubScribed
        // is read.
        val preferences = Preferences()
        preferences.init(context)
        return preferences.isSubScribed()
    }

    //for check string is including Upper or lower case
    fun stringChecker(str: String): Int {
        // Returns 1 when the text has a-z letters but no A-Z, and 2 for the reverse. Everything
        // else returns 3, including mixed case and text with no ASCII letters. For example, "abc"
        // gives 1, "ABC" gives 2, "Ab" gives 3 and "123" gives 3. Because "." does not match line
        // terminators and matches() needs the whole string, any text containing a newline also
        // gives 3.
        return when {
            str.matches(".*[a-z].*".toRegex()) && !str.matches(".*[A-Z].*".toRegex()) -> {
                1
            }
            str.matches(".*[A-Z].*".toRegex()) && !str.matches(".*[a-z].*".toRegex()) -> {
                2
            }
            else -> {
                3
            }
        }
    }

    // this is for checker for underline applied or not
    fun checkUnderLine(editText: EditText): Int {
        // Masks out the underline bit of the EditText's paint flags. The other flags, such as
        // strike-through, do not affect the result.
        return if ((editText.paintFlags and Paint.UNDERLINE_TEXT_FLAG) == Paint.UNDERLINE_TEXT_FLAG) {
            1
        } else {
            0
        }
    }

    /**
     * Builds the countries_font folder path and creates the folder if needed. On API 29+ it goes
     * in the app-specific external files directory, which needs no storage permission. On older
     * releases it goes under the shared external storage root, which needs write permission.
     */
    @JvmStatic
    fun downloadTatiFile(context: Context, name: String?) {
        var folderdir: String? = null
        var tatiDirPath: String? = null
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // getExternalFilesDir returns null when external storage is unavailable, and the !!
            // then throws NullPointerException.
            folderdir = context.getExternalFilesDir("logomaker")!!.absolutePath + "/.logoMaker/countries_font/"
            val bongiFolder = File(folderdir)
            // mkdirs also creates the missing .logoMaker parent, which mkdir alone cannot do.
            if (!bongiFolder.exists() && !bongiFolder.isDirectory) {
                bongiFolder.mkdir()
                bongiFolder.mkdirs()
            }
            tatiDirPath = context.getExternalFilesDir("logomaker")!!.absolutePath + "/.logoMaker/countries_font/" + name + ".zip"
        } else {
            folderdir = Environment.getExternalStorageDirectory().absolutePath + "/.logoMaker/countries_font/"
            val tatiDir = File(folderdir)
            if (!tatiDir.exists() && !tatiDir.isDirectory) {
                tatiDir.mkdir()
                tatiDir.mkdirs()
            }
            tatiDirPath = Environment.getExternalStorageDirectory().absolutePath + "/.logoMaker/countries_font/" + name + ".zip"
        }
    }

    //get all font which is saved in a folder
    fun GetFiles(dirpath: String?): ArrayList<String>? {
        var fileList: ArrayList<String>? = null
        try {
            if (dirpath != null) {
                fileList = ArrayList()
                val f = File(dirpath)
                // Creates the folder if it is missing. A new folder then lists as empty, and the
                // method returns null.
                f.mkdirs()
                val files = f.listFiles() ?: return null
                // An empty folder gives null. A folder holding only zero-length files or
                // sub-folders gives an empty list instead.
                if (files.size == 0) {
                    return null
                }
                for (element in files) {
                    val mfile = File(element.path)
                    if (mfile.isDirectory) {
                        Log.e("error", "GetFiles: is directory")
                    } else {
                        if (mfile.length() == 0L) {
                            Log.e("error", "GetFiles: corrupted file")
                        } else {
                            fileList.add(element.name)
                        }
                    }
                }
            }
        } catch (e: NullPointerException) {
        }
        return fileList
    }

    //share application Intent
    fun shareApp(context: Context) {
        try {
            // Sends plain text through a chooser with a fixed subject. Any failure, such as no app
            // to receive it, is only printed.
            val i = Intent(Intent.ACTION_SEND)
            i.type = "text/plain"
            i.putExtra(Intent.EXTRA_SUBJECT, "My application name")
            // The body is a blank line, a recommendation line, another blank line and the store
            // link.
            val sAux = "" + ("\n" + "Let me recommend you this application" + "\n\n" +
                    "https://play.google.com/store/apps/details?id=com.example.logomaker")
            i.putExtra(
                Intent.EXTRA_TEXT, """
                $sAux
                
                
                """.trimIndent()
            )
            context.startActivity(Intent.createChooser(i, "choose one"))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The view must already be laid out. A width or height of 0 makes createBitmap throw
     * IllegalArgumentException, which is not caught here.
     */
    fun getBitmapFromView(view: ViewGroup): Bitmap {
        val returnedBitmap =
            Bitmap.createBitmap(
                view.width,
                view.height,
                Bitmap.Config.ARGB_8888
            )
        val canvas = Canvas(returnedBitmap)
        view.background
        // draw renders the view's background and all of its children at full ARGB_8888 quality, 4
        // bytes per pixel.
        view.draw(canvas)
        return returnedBitmap
    }

    /**
     * Shows a five-star dialog. The rating then decides between an email to the developer and the
     * store page.
     */
    fun showRateUsDialouge(context: Context) {
        // Called before the dialog is built, so it has taken effect by the time the dialog
        // appears.
        MyAppOpenAd.setDialogClose(false)
        // Starts at 5, matching the five yellow stars set just below. Tapping the button without
        // touching a star therefore opens the store.
        var CurrentRating = 5
        val alertDialog = AlertDialog.Builder(context)
        val rootView = LayoutInflater.from(context).inflate(R.layout.rate_us_dialouge, null)
        alertDialog.setView(rootView)
        val emojiIv = rootView.findViewById<android.widget.ImageView>(R.id.changeEmojiIv)
        val imgv = rootView.findViewById<android.widget.ImageView>(R.id.dialougeImageV)
        val firstStar = rootView.findViewById<android.widget.ImageView>(R.id.firstStar)
        val secondStar = rootView.findViewById<android.widget.ImageView>(R.id.secondStar)
        val thirdStar = rootView.findViewById<android.widget.ImageView>(R.id.thirdStar)
        val fourthStar = rootView.findViewById<android.widget.ImageView>(R.id.fourthStar)
        val fifthStar = rootView.findViewById<android.widget.ImageView>(R.id.fifthStar)
        val crossIv = rootView.findViewById<android.widget.ImageView>(R.id.cancelDialougeiV)
        val textSteps = rootView.findViewById<TextView>(R.id.changeTextView)
        val googlePlayTv = rootView.findViewById<TextView>(R.id.rate_us_on_googletv)
        val alertD = alertDialog.create()
        alertD.show()
        // window is non-null once show() has run. The transparent background leaves only the
        // inflated layout's own drawing visible.
        alertD.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        firstStar.setImageResource(R.drawable.yellow_star)
        secondStar.setImageResource(R.drawable.yellow_star)
        thirdStar.setImageResource(R.drawable.yellow_star)
        fourthStar.setImageResource(R.drawable.yellow_star)
        fifthStar.setImageResource(R.drawable.yellow_star)
        crossIv.setOnClickListener { alertD.dismiss() }
        // Each star listener sets the rating to its position N, fills stars 1..N yellow and the
        // rest outlined, and swaps the caption and emoji. Ratings 1–2 show oh_no, 3–4 show
        // we_like_you_too and 5 shows thanks_for_love.
        firstStar.setOnClickListener {
            CurrentRating = 1
            firstStar.setImageResource(R.drawable.yellow_star)
            secondStar.setImageResource(R.drawable.star)
            thirdStar.setImageResource(R.drawable.star)
            fourthStar.setImageResource(R.drawable.star)
            fifthStar.setImageResource(R.drawable.star)
            textSteps.text = context.resources.getText(R.string.oh_no)
            emojiIv.setImageResource(R.drawable.cry)
        }
        secondStar.setOnClickListener {
            CurrentRating = 2
            firstStar.setImageResource(R.drawable.yellow_star)
            secondStar.setImageResource(R.drawable.yellow_star)
            thirdStar.setImageResource(R.drawable.star)
            fourthStar.setImageResource(R.drawable.star)
            fifthStar.setImageResource(R.drawable.star)
            textSteps.text = context.resources.getText(R.string.oh_no)
            emojiIv.setImageResource(R.drawable.cryingone)
        }
        thirdStar.setOnClickListener {
            CurrentRating = 3
            firstStar.setImageResource(R.drawable.yellow_star)
            secondStar.setImageResource(R.drawable.yellow_star)
            thirdStar.setImageResource(R.drawable.yellow_star)
            fourthStar.setImageResource(R.drawable.star)
            fifthStar.setImageResource(R.drawable.star)
            textSteps.text = context.resources.getText(R.string.we_like_you_too)
            emojiIv.setImageResource(R.drawable.happy)
        }
        fourthStar.setOnClickListener {
            CurrentRating = 4
            firstStar.setImageResource(R.drawable.yellow_star)
            secondStar.setImageResource(R.drawable.yellow_star)
            thirdStar.setImageResource(R.drawable.yellow_star)
            fourthStar.setImageResource(R.drawable.yellow_star)
            fifthStar.setImageResource(R.drawable.star)
            textSteps.text = context.resources.getText(R.string.we_like_you_too)
            emojiIv.setImageResource(R.drawable.smile)
        }
        fifthStar.setOnClickListener {
            CurrentRating = 5
            firstStar.setImageResource(R.drawable.yellow_star)
            secondStar.setImageResource(R.drawable.yellow_star)
            thirdStar.setImageResource(R.drawable.yellow_star)
            fourthStar.setImageResource(R.drawable.yellow_star)
            fifthStar.setImageResource(R.drawable.yellow_star)
            textSteps.text = context.resources.getText(R.string.thanks_for_love)
            emojiIv.setImageResource(R.drawable.love)
        }
        googlePlayTv.setOnClickListener {
            // Ratings of 3 or lower open a mailto chooser with a fixed address and the subject
            // "Feedback". Ratings of 4 and 5 open the store listing.
            if (CurrentRating <= 3) {
                val send = Intent(Intent.ACTION_SENDTO)
                send.data = Uri.parse("mailto:")
                send.putExtra(Intent.EXTRA_EMAIL, arrayOf<String?>("apps@company.example"))
                send.putExtra(Intent.EXTRA_SUBJECT, "Feedback")
                context.startActivity(Intent.createChooser(send, "Email via..."))
            } else {
                val intent = Intent(
                    Intent.ACTION_VIEW, Uri
                        .parse("https://play.google.com/store/apps/details?id=com.example.logomaker")
                )
                // startActivity is not wrapped here. If no app handles the intent, the exception
                // propagates and the dismiss below does not run.
                context.startActivity(intent)
            }
            alertD.dismiss()
        }
    }

    /**
     * Opens the developer's store page in any app that handles the https link. It shows a toast
     * when none exists.
     */
    fun moreAppsMarket(context: Context) {
        try {
            val webIntent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/dev?id=DEVELOPER_ID")
            )
            context.startActivity(webIntent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(context, " unable to find market app", Toast.LENGTH_LONG).show()
        }
    }

    private fun launchMarket(context: Context) {
        // The market: scheme is only handled by store apps, so a device without one gets the toast
        // instead of a browser.
        val uri = Uri.parse("market://details?id=" + context.packageName)
        val myAppLinkToMarket = Intent(Intent.ACTION_VIEW, uri)
        try {
            context.startActivity(myAppLinkToMarket)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(context, " unable to find market app", Toast.LENGTH_LONG).show()
        }
    }

    //compress bitmap size
    fun resizeBitmap(photo: Bitmap?): Bitmap {
        // A null bitmap throws here, before the try block, so the catches below never see it.
        var photo = photo!!
        val ratio = 1080.0f / photo.width.toFloat()
        var w = photo.width.toFloat()
        var h = photo.height.toFloat()
        w *= ratio
        h *= ratio
        try {
            // On any caught failure, such as OutOfMemoryError, the unscaled input is returned
            // unchanged.
            photo = Bitmap.createScaledBitmap(photo, Math.round(w), Math.round(h), true)
        } catch (error: Error) {
            error.printStackTrace()
        } catch (ex: NullPointerException) {
        } catch (ex: IllegalStateException) {
        } catch (ex: IllegalArgumentException) {
        }
        return photo
    }

    //get bitmap through file url
    fun getBitmapFromPath(path: String?): Bitmap? {
        var bitmap: Bitmap? = null
        try {
            // A null path makes File throw NullPointerException. The catch below covers only
            // Error, for example OutOfMemoryError, so that exception propagates.
            val imgFile = File(path)
            val bmOptions = BitmapFactory.Options()
            bitmap = BitmapFactory.decodeFile(imgFile.absolutePath, bmOptions)
        } catch (error: Error) {
            error.printStackTrace()
        }
        return bitmap
    }

    //Make bitmap of a view and get this bitmap
    fun getBitmapmView(view: View): Bitmap? {
        val height: Float = view.height.toFloat()
        val width: Float = view.width.toFloat()
        var bitmap: Bitmap? = null
        try {
            val returnedBitmap =
                Bitmap.createBitmap(width.roundToInt(), height.roundToInt(), Bitmap.Config.ARGB_4444)
            val canvas = Canvas(returnedBitmap)
            // a view without background is drawn as well
            val bgDrawable: Drawable? = view.background
            view.draw(canvas)
            bitmap = returnedBitmap
        } catch (error: Error) {
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return bitmap
    }

    //Un extracted fonts in a new folder
    @Throws(IOException::class)
    fun unExtractedBongi(context: Context, name: String?): Boolean {
        var returnStatus = false
        var tatiPath: String? = null
        var tatiZipPath: String? = null
        var TatiFiles: File? = null
        var folder: String? = null
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            folder = context.getExternalFilesDir("logomaker")!!.absolutePath + "/.logoMaker/countries_font/" + name + ".zip"
            tatiPath = context.getExternalFilesDir("logomaker")!!.absolutePath + "/.logoMaker/countries_font/" + name
            tatiZipPath = context.getExternalFilesDir("logomaker")!!.absolutePath + "/.logoMaker/countries_font"
            val filesInTatiZipPath = File(tatiZipPath)
            //Get all fonts of a folder
            val fonts = filesInTatiZipPath.list()
            // Only logs. The value is whole kilobytes from integer division, so a 2,500,000-byte
            // zip logs 2441.
            if (null != fonts && 0 != fonts.size) {
                try {
                    val sizeInKb = File(folder).length() / 1024
                    val sizeInMb = sizeInKb.toInt()
                    Log.e("error_size", sizeInMb.toString())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // The zip is checked first, so with no zip even an existing extracted folder yields
            // false.
            TatiFiles = File(folder)
            if (!TatiFiles.exists()) {
                return false
            }
            TatiFiles = File(tatiPath)
            if (!TatiFiles.exists() || !TatiFiles.isDirectory) {
                return ExtractFonts.unzipFonts(context, File(folder), File(tatiPath))
            }
            val tatiFonts = TatiFiles.listFiles()
            // An existing folder with no entries is treated as an unfinished extraction and
            // unzipped again.
            returnStatus = tatiFonts.size == 0
            if (returnStatus) {
                return ExtractFonts.unzipFonts(context, File(folder), File(tatiPath))
            } else {
                Log.e("error", "unziped")
            }
        } else {
            // Same steps as above, but rooted at shared external storage for releases before API
            // 29.
            folder = Environment.getExternalStorageDirectory().absolutePath + "/.logoMaker/countries_font/" + name + ".zip"
            tatiZipPath = Environment.getExternalStorageDirectory().absolutePath + "/.logoMaker/countries_font"
            tatiPath = Environment.getExternalStorageDirectory().absolutePath + "/.logoMaker/countries_font/" + name
            val filesInTatiZipPath = File(tatiZipPath)
            //Get all fonts of a folder
            val fonts = filesInTatiZipPath.list()
            if (null != fonts && 0 != fonts.size) {
                try {
                    val sizeInKb = File(folder).length() / 1024
                    val sizeInMb = sizeInKb.toInt()
                    Log.e("error_size", sizeInMb.toString())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            TatiFiles = File(folder)
            if (!TatiFiles.exists()) {
                return false
            }
            TatiFiles = File(tatiPath)
            if (!TatiFiles.exists() || !TatiFiles.isDirectory) {
                return ExtractFonts.unzipFonts(context, File(folder), File(tatiPath))
            }
            val tatiFonts = TatiFiles.listFiles()
            returnStatus = tatiFonts.size == 0
            if (returnStatus) {
                return ExtractFonts.unzipFonts(context, File(folder), File(tatiPath))
            } else {
                Log.e("error", "unziped")
            }
        }
        return true
    }

    //Load basic library colors
    fun LoadColors(context: Context): kotlin.Array<String> {
        // Returns the colour strings exactly as stored in the resource, without parsing them.
        return context.resources.getStringArray(R.array.colors)
    }

    //Load basic library Gradient
    fun LoadGradient(context: Context): ArrayList<GradientModel> {
        // Pairs start_color[i] with end_color[i]. Extra end colours are ignored, and a shorter
        // end_color array throws ArrayIndexOutOfBoundsException.
        val colors = ArrayList<GradientModel>()
        val startColor = context.resources.getStringArray(R.array.start_color)
        val endColor = context.resources.getStringArray(R.array.end_color)
        for (i in startColor.indices) {
            // parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
            // IllegalArgumentException on anything it cannot read.
            colors.add(GradientModel(Color.parseColor(startColor[i]), Color.parseColor(endColor[i])))
        }
        return colors
    }

    //to open Privacy Policy URL
    fun openPrivacyPolicy(context: Context) {
        // No catch here, so a device with nothing to open https links throws
        // ActivityNotFoundException.
        val intent = Intent(
            Intent.ACTION_VIEW, Uri
                .parse("https://www.company.example/privacy-policy")
        )
        context.startActivity(intent)
    }

    fun clearData(context: Context) {
        val folderdir: String
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            folderdir = context.getExternalFilesDir("logomaker")!!.absolutePath + "/.logomaker"
        } else {
            folderdir = Environment.getExternalStorageDirectory().absolutePath + "/.logomaker"
        }
        val path = File(folderdir)
        if (path.exists()) {
            // The Boolean result is not checked, so a partial delete still goes on to the next
            // step.
            path.deleteRecursively()
        }
        // The shared .logomaker folder is deleted first, then the private data directory is
        // emptied. The toast shows only after both steps have run.
        clearApplicationData(context)
        Toast.makeText(context, context.getString(R.string.clear_data), Toast.LENGTH_SHORT).show()
    }

    /**
     * Delete everything in the application's data directory except the lib folder
     */
    private fun clearApplicationData(context: Context) {
        val cacheDirectory = context.cacheDir
        // The parent of cacheDir is the app's private data directory, which holds cache, files,
        // shared_prefs and databases.
        val applicationDirectory = File(cacheDirectory.parent)
        if (applicationDirectory.exists()) {
            val fileNames = applicationDirectory.list()
            for (fileName in fileNames) {
                // lib is skipped because it holds the app's installed native libraries.
                if (fileName != "lib") {
                    deleteFile(File(applicationDirectory, fileName))
                }
            }
        }
    }

    /**
     * Deletes a plain file; for a directory, recursively deletes the files inside it
     * while the directories themselves are kept.
     */
    private fun deleteFile(file: File?): Boolean {
        // Directories are emptied but never removed themselves. `and` does not short-circuit, so
        // every child is still attempted after a failure. For example, a folder with a.txt
        // (deleted) and b.txt (locked) returns false, but a.txt is still gone.
        var result = true
        if (file != null) {
            if (file.isDirectory) {
                val fileNames = file.list()
                for (fileName in fileNames) result = result and deleteFile(
                    File(
                        file,
                        fileName
                    )
                )
            } else result = file.delete()
        }
        return result
    }

    @JvmStatic
    fun isNetworkAvailable(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // No active network, or no readable capabilities, returns false straight away.
            val network: Network = cm.activeNetwork ?: return false
            val actNW: NetworkCapabilities = cm.getNetworkCapabilities(network) ?: return false
            actNW.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                    actNW.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
        } else {
            // On releases before API 23, this falls back to the deprecated NetworkInfo connection
            // flag.
            val nwInfo = cm.activeNetworkInfo ?: return false
            nwInfo.isConnected
        }
    }

    /**
     * Takes the height before the width. Each axis is scaled on its own, so the aspect ratio can
     * change. For example, 400×200 resized to width 200 and height 100 uses scales of 0.5 and 0.5.
     */
    fun getResizedBitmap(bmp: Bitmap, newHeight: Int, newWidth: Int): Bitmap {
        val width = bmp.width
        val height = bmp.height
        Log.d("AdTest_", "Height: " + height)
        Log.d("AdTest_", "Width: " + width)
        if (width == newWidth && height == newHeight) {
            // Already the target size, so the same object is returned and nothing is recycled.
            return bmp
        }
        val scaleWidth = newWidth.toFloat() / width
        val scaleHeight = newHeight.toFloat() / height

        // CREATE A MATRIX FOR THE MANIPULATION
        val matrix = Matrix()
        // RESIZE THE BIT MAP
        matrix.postScale(scaleWidth, scaleHeight)

        // "RECREATE" THE NEW BITMAP
        val resizedBitmap: Bitmap =
            Bitmap.createBitmap(bmp, 0, 0, width, height, matrix, true).copy(
                Bitmap.Config.ARGB_8888,
                true
            )
        if (bmp != resizedBitmap) {
            // The caller's bitmap is recycled, so it must not be drawn or read after a resize.
            bmp.recycle()
        }
        return resizedBitmap
    }

    fun getPrivateAppFolder(context: Context): String {
        // The app's internal files directory needs no storage permission. clearApplicationData
        // empties it, because it sits inside the data directory.
        return context.getFilesDir().getPath()
    }
}
