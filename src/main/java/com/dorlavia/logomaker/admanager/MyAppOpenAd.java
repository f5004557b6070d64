/*
 * Counts started activities through lifecycle callbacks to spot a return from the background, and
 * then tries to show the held app-open ad on the activity that was last started or resumed. At
 * most one ad is held or loading at a time. A shown ad, or one that fails to show, is dropped and
 * a new load starts. The three static flags are shared with dialogs and other ad code, which set
 * them through the static setters.
 */
package com.dorlavia.logomaker.admanager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;

import com.dorlavia.logomaker.preferences.Preferences;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * The app-open ad: loaded at start and shown when the app comes back to the foreground, unless a
 * dialog or permission prompt is up (dialogClose false), the app is only returning from its own
 * screen (appInBackground false) or another full-screen ad is open (interstitialClose false).
 * Subscribers see none.
 */
public class MyAppOpenAd {
    private static final String TAG = "AdTest_";
    private static final String AD_UNIT_ID = "ca-app-pub-3940256099942544/9257395921";

    /**
     * Static, so every instance and every caller of the setters reads and writes the same values.
     */
    public static boolean dialogClose = true;
    public static boolean appInBackground = false;
    public static boolean interstitialClose = true;

    private final Application application;
    private AppOpenAd appOpenAd;
    private boolean isLoading;
    private boolean isShowing;
    /**
     * Number of activities started and not yet stopped; it falls to zero only when the whole app
     * has left the screen.
     */
    private int startedActivities;
    /**
     * The activity the ad is shown on: the last one started or resumed, and null after it is
     * destroyed.
     */
    private Activity currentActivity;

    public final Application.ActivityLifecycleCallbacks lifecycleCallback = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(@NonNull Activity activity, Bundle bundle) {
        }

        @Override
        public void onActivityStarted(@NonNull Activity activity) {
            currentActivity = activity;
            // The first start after every activity stopped is a return from the background.
            if (startedActivities++ == 0 && appInBackground) {
                showAdIfAvailable();
            }
            // Cleared after every start, so only the first start after going to the background can
            // show an ad. Moving between the app's own screens never shows one.
            appInBackground = false;
        }

        @Override
        public void onActivityResumed(@NonNull Activity activity) {
            currentActivity = activity;
        }

        @Override
        public void onActivityPaused(@NonNull Activity activity) {
        }

        @Override
        public void onActivityStopped(@NonNull Activity activity) {
            // Example: one screen is open (count 1). The user leaves, the count drops to 0 and the
            // app is marked as in the background. On return the next start sees 0 and tries to
            // show an ad.
            if (--startedActivities == 0) {
                appInBackground = true;
            }
        }

        @Override
        public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {
        }

        @Override
        public void onActivityDestroyed(@NonNull Activity activity) {
            // Cleared so the ad is never shown on a destroyed activity; showAdIfAvailable skips
            // while this is null.
            if (currentActivity == activity) {
                currentActivity = null;
            }
        }
    };

    /**
     * Each instance registers its own callbacks and starts the first load right away, so an ad can
     * be ready by the first return.
     */
    public MyAppOpenAd(Application application) {
        this.application = application;
        application.registerActivityLifecycleCallbacks(lifecycleCallback);
        loadAd();
    }

    public static void setDialogClose(boolean close) {
        dialogClose = close;
    }

    public static void setAppInBackground(boolean inBackground) {
        appInBackground = inBackground;
    }

    public static void setInterstitialClose(boolean close) {
        interstitialClose = close;
    }

    /**
     * Keeps loads from overlapping and keeps a loaded, unused ad from being replaced.
     */
    private void loadAd() {
        if (isLoading || appOpenAd != null) {
            return;
        }
        isLoading = true;
        AppOpenAd.load(application, AD_UNIT_ID, new AdRequest.Builder().build(),
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull AppOpenAd ad) {
                        // isLoading is reset in both outcomes, so a later loadAd can try again
                        // after a failure.
                        isLoading = false;
                        appOpenAd = ad;
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        isLoading = false;
                        Log.d(TAG, "App open ad failed to load: " + loadAdError.getMessage());
                    }
                });
    }

    private void showAdIfAvailable() {
        // Subscription is read from Preferences on every return, so a purchase stops app-open ads
        // from the next return on.
        if (isShowing || !dialogClose || !interstitialClose || currentActivity == null
                || new Preferences().isSubScribed()) {
            return;
        }
        // Without an ad this return shows nothing; the load started here serves the next return.
        if (appOpenAd == null) {
            loadAd();
            return;
        }
        appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                // isShowing stops a second show while this ad is already on screen.
                isShowing = true;
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                isShowing = false;
                // An app-open ad is used once, so it is dropped and a new load starts.
                appOpenAd = null;
                loadAd();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                isShowing = false;
                appOpenAd = null;
                loadAd();
            }
        });
        appOpenAd.show(currentActivity);
    }
}
