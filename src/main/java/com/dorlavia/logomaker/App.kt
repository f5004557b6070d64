/*
 * Runs process-wide setup at app start: a crash handler, Firebase, the mobile ads SDK with one log
 * line per adapter, an app-open ad helper, review prompt thresholds, forced light mode and shared
 * preferences. It also reads the installed WebView's version code and, once Firebase Messaging
 * returns a registration token, sends both as one event through Utility.LogEvent. webVersion is
 * the state that links those two steps: the WebView probe writes it, and the token callback reads
 * it later.
 */
package com.dorlavia.logomaker

import android.app.Application
import android.content.pm.PackageInfo
import android.os.Build
import android.util.Log
import android.webkit.WebView
import androidx.appcompat.app.AppCompatDelegate
import com.dorlavia.logomaker.admanager.MyAppOpenAd
import com.dorlavia.logomaker.preferences.Preferences
import com.dorlavia.logomaker.utils.ExceptionHandler
import com.dorlavia.logomaker.utils.ReviewPromptManager
import com.dorlavia.logomaker.utils.Utility
import com.google.android.gms.ads.MobileAds
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging

class App : Application() {
    private var myAppOpenAd: MyAppOpenAd? = null
    /**
     * Keeps its initial 858 when the probe is skipped or fails, and that value is what gets
     * logged.
     */
    private var webVersion = 858
    override fun onCreate() {
        super.onCreate()
        // Installed first, so exceptions that escape later startup steps on threads without their
        // own handler reach ExceptionHandler.
        Thread.setDefaultUncaughtExceptionHandler(ExceptionHandler(this))
        FirebaseApp.initializeApp(this)
        // The callback runs after adapter initialization; status!! relies on each key in
        // adapterStatusMap having a value.
        MobileAds.initialize(this) {
            val statusMap = it.adapterStatusMap
            for (adapterClass in statusMap.keys) {
                val status = statusMap[adapterClass]
                val str = String.format(
                    "Adapter name: %s, Description: %s, Latency: %d",
                    adapterClass, status!!.description, status.latency
                )
                Log.d("AdTest_", str)
            }
        }


        getFCMTokenWithLogEvent()

        myAppOpenAd = MyAppOpenAd(this)
        ReviewPromptManager.daysUntilPrompt = 1
        ReviewPromptManager.usesUntilPrompt = 5

        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        // initialize shared preference
        Preferences().init(this)
    }

    /**
     * Any Exception from the probe, including the one from a null WebView package, is logged, and
     * the finally block still requests the token.
     */
    private fun getFCMTokenWithLogEvent() {
        try {
            try {
                // Below API 26 the probe is skipped and webVersion is left as it was.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val currentWebViewPackage: PackageInfo? =
                        WebView.getCurrentWebViewPackage()
                    Log.e("AdTest_", "WebView Version " + currentWebViewPackage!!.versionName)

                    // longVersionCode is a Long; toInt keeps only its low 32 bits.
                    webVersion = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        currentWebViewPackage.longVersionCode.toInt()
                    } else {
                        currentWebViewPackage.versionCode
                    }
                    Log.e("AdTest_", "WebView Version Code $webVersion")
                    val changeVersion = "548115333".toInt()
                    if (webVersion < changeVersion) { // WebView version update required
                        Log.e("AdTest_", "WebView Version needs updated")
                    } else {
                        Log.e("AdTest_", "WebView Version already updated")
                    }
                }
            } catch (e: java.lang.Exception) {
                Log.d("AdTest_", "Exception: $e")
            }
        } finally {
            // webVersion is read when the task completes, not when it is requested; a failed task
            // is logged and nothing is sent.
            FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                if (!task.isSuccessful) {
                    Log.w("AdTest_", "Fetching FCM registration token failed", task.exception)
                    return@addOnCompleteListener
                }

                // Get new FCM registration token
                val token = task.result

                try {
                    Utility.LogEvent(
                        this@App,
                        "WebView_Version_Code",
                        "$webVersion Token=$token"
                    )
                } catch (e: java.lang.Exception) {
                    Log.d("AdTest_", "Exception: $e")
                }

                Log.d("AdTest_", "token received")
            }
        }
    }

    override fun onTerminate() {
        super.onTerminate()
        if (myAppOpenAd != null) {
            unregisterActivityLifecycleCallbacks(myAppOpenAd!!.lifecycleCallback)
        }
    }
}
