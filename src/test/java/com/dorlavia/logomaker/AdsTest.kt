package com.dorlavia.logomaker

import android.app.Activity
import android.os.Looper
import com.dorlavia.logomaker.admanager.InterstitialManager
import com.dorlavia.logomaker.adsmodule.AdCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AdsTest {
    private val completed = mutableListOf<Boolean>()
    private val adCallback = object : AdCallback {
        override fun onAdComplete(isCompleted: Boolean) {
            completed.add(isCompleted)
        }
    }

    @Test
    fun interstitialRequestedThenShownCompletes() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val manager = InterstitialManager.getPreLoadAllScreenInterstital()
        // Nothing loaded yet: the screen goes on at once.
        manager.showInterstitial(activity, adCallback, true)
        manager.requestInterstitialAd(activity, 30000L)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29))
        assertFalse(manager.IsAdLoaded())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(manager.IsAdLoaded())
        manager.showInterstitial(activity, adCallback)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(false, true), completed)
        assertFalse(manager.IsAdLoaded())
    }
}
