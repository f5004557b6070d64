// Stand-in for Google Mobile Ads: see MobileAds. The banner sizes the app asks for.
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize BANNER = new AdSize();
}
