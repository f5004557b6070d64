/*
 * Tests the interstitial and rewarded ad managers against the main looper's fake clock. Each
 * callback result is appended to a list, so one assertion checks both what happened and in what
 * order. The interstitial test expects four things: a show before any load completes with false at
 * once, a load requested with 30000 ms is still not ready after 29 seconds, it is ready one second
 * later, and showing it completes with true and leaves nothing loaded. With the active network
 * cleared, a rewarded request is expected to fail as an internet failure, and an interstitial
 * requested with no delay to stay unloaded.
 */
package com.dorlavia.logomaker

import android.app.Activity
import android.net.ConnectivityManager
import android.os.Looper
import com.dorlavia.logomaker.admanager.InterstitialManager
import com.dorlavia.logomaker.admanager.RewardedAdManager
import com.dorlavia.logomaker.adsmodule.AdCallback
import com.dorlavia.logomaker.adsmodule.RewardedAdCallback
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
    /**
     * JUnit makes a new instance for each test, so this activity and both result lists start fresh
     * every time.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val completed = mutableListOf<Boolean>()
    /**
     * Records each isCompleted in call order; listOf(false, true) later means the first show had
     * nothing to show and the second showed an ad.
     */
    private val adCallback = object : AdCallback {
        override fun onAdComplete(isCompleted: Boolean) {
            completed.add(isCompleted)
        }
    }
    private val outcomes = mutableListOf<String>()
    /**
     * Each outcome becomes one string, so a single list comparison checks the kind of outcome, its
     * flag and their count.
     */
    private val rewardedCallback = object : RewardedAdCallback() {
        override fun onAdSuccess(isEarnReward: Boolean) {
            outcomes.add("success reward=$isEarnReward")
        }

        override fun onAdFailure(isInternetFailure: Boolean) {
            outcomes.add("failure internet=$isInternetFailure")
        }
    }

    /**
     * Builds a new RewardedAdManager on every call and takes the ad unit id from the app's string
     * resources.
     */
    private fun requestRewarded() = RewardedAdManager(activity)
        .requestAndShowRewarded(activity, activity.getString(R.string.admob_reward_video_id), rewardedCallback)

    @Test
    fun interstitialRequestedThenShownCompletes() {
        val manager = InterstitialManager.getPreLoadAllScreenInterstital()
        // Nothing loaded yet: the screen goes on at once.
        manager.showInterstitial(activity, adCallback, true)
        manager.requestInterstitialAd(activity, 30000L)
        // idleFor moves the fake clock; 29 s here and 1 s below place the load at exactly the
        // 30000 ms passed above.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29))
        assertFalse(manager.IsAdLoaded())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(manager.IsAdLoaded())
        manager.showInterstitial(activity, adCallback)
        // Runs the callbacks posted by the show, so the completion is recorded before the list is
        // checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(false, true), completed)
        assertFalse(manager.IsAdLoaded())
    }

    @Test
    fun rewardedRequestRunsOnAdSuccessWithTheReward() {
        requestRewarded()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("success reward=true"), outcomes)
    }

    @Test
    fun withoutNetworkRewardedFailsAsInternetFailureAndInterstitialStillCompletes() {
        // With no active network info, the connectivity service reports that the device is
        // offline.
        shadowOf(activity.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        requestRewarded()
        val manager = InterstitialManager.getPreLoadAllScreenInterstital()
        // A delay of 0 lets the load attempt run on the next idle together with the rewarded
        // request.
        manager.requestInterstitialAd(activity, 0L)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("failure internet=true"), outcomes)
        // The ad service answers no network with a failed load, so no ad is shown and the screen goes on.
        assertFalse(manager.IsAdLoaded())
        manager.showInterstitial(activity, adCallback)
        // No idle comes before this check, so the false completion for an unloaded ad has to
        // arrive during the show call itself.
        assertEquals(listOf(false), completed)
    }
}
