// Stand-in for the native-ad template view of the ad layouts (item_admob_native_ad): ads are not
// served here, so it is a plain empty frame that shows no ad.
package com.dorlavia.logomaker.nativeAdUtil;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TemplateView extends FrameLayout {
    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
