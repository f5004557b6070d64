// Stand-in for Google Mobile Ads: see MobileAds. Showing grants one reward of the ad unit.
package com.google.android.gms.ads.rewardedinterstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

public class RewardedInterstitialAd extends FullScreenAd {
    public static void load(Context context, String adUnitId, AdRequest request,
                            RewardedInterstitialAdLoadCallback callback) {
        MobileAds.load(context, new RewardedInterstitialAd(), callback);
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        // Amount and type are fixed at 1 and "Reward", unlike the SDK, which grants the reward set
        // for the ad unit.
        MobileAds.show(getFullScreenContentCallback(), () -> listener.onUserEarnedReward(new RewardItem(1, "Reward")));
    }
}
