package com.dorlavia.logomaker.admanager;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;

import com.dorlavia.logomaker.R;
import com.dorlavia.logomaker.adsmodule.AdCallback;
import com.dorlavia.logomaker.utils.DialogUtil;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * The interstitial all screens share: requested ahead of time, shown when a screen moves on. A shown
 * ad is used up, so callers request the next one. showInterstitial always ends in the AdCallback,
 * with false when no ad was ready or it failed to show.
 */
public class InterstitialManager {
    private static final String TAG = "InterstitialAdTest_";

    public static InterstitialManager preLoadAllScreenInterstital = new InterstitialManager();

    private InterstitialAd interstitialAd;

    public static InterstitialManager getPreLoadAllScreenInterstital() {
        return preLoadAllScreenInterstital;
    }

    /**
     * Loads the next ad after delay milliseconds; a loaded ad is kept.
     */
    public void requestInterstitialAd(Context context, Long delay) {
        if (interstitialAd != null) {
            return;
        }
        new Handler(Looper.getMainLooper()).postDelayed(() -> InterstitialAd.load(context,
                context.getString(R.string.admob_interstitial_id), new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd ad) {
                        interstitialAd = ad;
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Log.d(TAG, "Interstitial failed to load: " + loadAdError.getMessage());
                    }
                }), delay);
    }

    public boolean IsAdLoaded() {
        return interstitialAd != null;
    }

    public void showInterstitial(Activity activity, AdCallback callback) {
        showInterstitial(activity, callback, false);
    }

    /**
     * showLoading puts up the ad-loading dialog until the ad is on screen.
     */
    public void showInterstitial(Activity activity, AdCallback callback, boolean showLoading) {
        InterstitialAd ad = interstitialAd;
        if (ad == null) {
            callback.onAdComplete(false);
            return;
        }
        interstitialAd = null;
        if (showLoading) {
            DialogUtil.INSTANCE.showAdLoadingDialog(activity);
        }
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                // Cleared while this ad is on screen, so the app-open ad stays away.
                MyAppOpenAd.setInterstitialClose(false);
                if (showLoading) {
                    DialogUtil.INSTANCE.closeAdLoadingDialog();
                }
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                MyAppOpenAd.setInterstitialClose(true);
                callback.onAdComplete(true);
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                Log.d(TAG, "Interstitial failed to show: " + adError.getMessage());
                if (showLoading) {
                    DialogUtil.INSTANCE.closeAdLoadingDialog();
                }
                callback.onAdComplete(false);
            }
        });
        ad.show(activity);
    }
}
