package com.dorlavia.logomaker.admanager

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView

/**
 * One screen's banner. showAndLoadBannerAd puts the banner in the container, shows the container
 * and loads; the listener hears how the load went. destroyBannerAd takes the banner down.
 */
class BannerManager(private val activity: Activity) {

    private var adView: AdView? = null

    fun showAndLoadBannerAd(adUnitId: String, container: FrameLayout, adListener: AdListener) {
        val adView = AdView(activity)
        adView.setAdSize(AdSize.BANNER)
        adView.setAdUnitId(adUnitId)
        adView.setAdListener(adListener)
        container.removeAllViews()
        container.addView(adView)
        container.visibility = View.VISIBLE
        adView.loadAd(AdRequest.Builder().build())
        this.adView = adView
    }

    fun destroyBannerAd() {
        adView?.let {
            (it.parent as? FrameLayout)?.removeView(it)
            it.destroy()
        }
        adView = null
    }
}
