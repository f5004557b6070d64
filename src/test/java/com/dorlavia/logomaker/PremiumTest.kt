/*
 * Robolectric tests of the premium screen and the splash screen's routing into it. open() builds
 * NewPremium with a "whereFrom" extra and drains the main looper so its start-up work has run. The
 * tests check the plan labels, and a buy with no store purchase behind it leaving the user unpaid.
 * They also check the result intent on close, a replaced IapConnector.store that answers with a
 * purchase and so subscribes, and the watch-video path from the export flow. Preferences and
 * IapConnector.store are shared global state, so the store is reset in a finally block to keep
 * later tests unpaid.
 */
package com.dorlavia.logomaker

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import com.dalrodex.iap.DataWrappers
import com.dalrodex.iap.IapConnector
import com.dorlavia.logomaker.activities.HomeScreen
import com.dorlavia.logomaker.activities.NewPremium
import com.dorlavia.logomaker.activities.SplashActivity
import com.dorlavia.logomaker.preferences.Preferences
import com.dorlavia.logomaker.utils.Util
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PremiumTest {
    /**
     * Runs only the tasks already due, without moving the clock.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun open(whereFrom: String): NewPremium {
        val intent = Intent(RuntimeEnvironment.getApplication(), NewPremium::class.java).putExtra("whereFrom", whereFrom)
        // Idling after setup lets the screen's posted connection work run before any assertion.
        return Robolectric.buildActivity(NewPremium::class.java, intent).setup().get().also { idle() }
    }

    @Test
    fun premiumShowsPlansSubscribeEndsUnpaidAndCloseReturns() {
        // A stored flag that the store does not back is cleared when the screen connects.
        Preferences().setSubScribe(true)
        val premium = open("HomeA")
        assertFalse(Util.isPurchasedOrSubscribe(premium))
        // Labels are read from the weekly, monthly, quarterly and yearly views in that order.
        assertEquals(listOf("Weekly", "Monthly", "Quarterly", "Yearly"), with(premium.binding) {
            listOf(basicPrice, monthlyPrice, quarterlyPrice, yearPrice).map { it.text.toString() }
        })
        // Hidden when opened from "HomeA"; compare the "ShowAdFlow" case, where it is visible.
        assertEquals(View.GONE, premium.binding.tabWatchVideo.visibility)
        premium.binding.buyYear.performClick()
        idle()
        // With the default store returning no purchase, buying neither closes the screen nor
        // subscribes.
        assertFalse(premium.isFinishing)
        assertFalse(Util.isPurchasedOrSubscribe(premium))
        premium.binding.ivClose.performClick()
        assertTrue(premium.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(premium).resultCode)
        // The default true means this passes only if the screen set the extra to false.
        assertFalse(shadowOf(premium).resultIntent.getBooleanExtra("isSubscriptionPurchase", true))
    }

    @Test
    fun aPurchaseResultSubscribesAndLiftsTheWatermarkGate() {
        // The store answers every request with a purchase that wraps the requested value and an
        // order id; the next assertion expects that value to be the weekly id.
        IapConnector.store = { DataWrappers.PurchaseInfo(it, "order-1") }
        try {
            val premium = open("HomeA")
            premium.binding.buyWeek.performClick()
            idle()
            assertTrue(Util.isPurchasedOrSubscribe(premium))
            assertEquals(premium.getString(R.string.weekly_id), Preferences().getPackage().sku)
            assertTrue(premium.isFinishing)
            // The default false means this passes only if the screen set the extra to true.
            assertTrue(shadowOf(premium).resultIntent.getBooleanExtra("isSubscriptionPurchase", false))
        } finally {
            // Restores a store that returns no purchase, so tests after this one see an unpaid
            // user.
            IapConnector.store = { null }
        }
    }

    @Test
    fun fromTheExportFlowAWatchedVideoReturnsToSaveStillUnpaid() {
        val premium = open("ShowAdFlow")
        assertEquals(View.VISIBLE, premium.binding.tabWatchVideo.visibility)
        premium.binding.tabWatchVideo.performClick()
        idle()
        val result = shadowOf(premium).resultIntent
        assertTrue(result.getBooleanExtra("isAdView", false))
        assertTrue(result.getBooleanExtra("isFromFlow", false))
        assertFalse(Util.isPurchasedOrSubscribe(premium))
    }

    @Test
    fun splashSendsFreeUsersToPremiumAndPremiumCloseGoesHome() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Advances three seconds so the splash screen's delayed start has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(NewPremium::class.java.name, next.component!!.className)
        assertEquals("SplashA", next.getStringExtra("whereFrom"))
        val premium = open("SplashA")
        premium.binding.ivClose.performClick()
        idle()
        // Closing the premium screen opened from the splash starts the home screen.
        assertEquals(HomeScreen::class.java.name, shadowOf(premium).nextStartedActivity.component!!.className)
        // With the flag stored, a new splash screen goes straight to the home screen.
        Preferences().setSubScribe(true)
        val subscribed = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(HomeScreen::class.java.name, shadowOf(subscribed).nextStartedActivity.component!!.className)
    }
}
