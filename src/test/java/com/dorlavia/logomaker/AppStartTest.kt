/*
 * Checks start-up: the test Application is the app's App class, and its onCreate has already made
 * the preferences readable. A fresh install reads as not subscribed. The launcher intent names
 * SplashActivity, which is built from that intent and shows its img view once the main looper has
 * run.
 */
package com.dorlavia.logomaker

import android.os.Looper
import com.dorlavia.logomaker.activities.SplashActivity
import com.dorlavia.logomaker.preferences.Preferences
import com.pixplicity.easyprefs.library.Prefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun launcherStartsSplashAfterAppInit() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is App)
        // App.onCreate initialised the preferences: Prefs throws before Preferences().init
        assertNotNull(Prefs.getPreferences())
        assertFalse(Preferences().isSubScribed())

        // The !! fails the test at once if the manifest declares no launcher entry for the
        // package.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(SplashActivity::class.java.name, intent.component!!.className)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
        // Lets the splash screen's posted work run before its layout is inspected.
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(splash.findViewById(R.id.img))
    }
}
