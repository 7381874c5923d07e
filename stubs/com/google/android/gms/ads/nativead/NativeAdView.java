// Stand-in for Google Mobile Ads (com.google.android.gms.ads.nativead.NativeAdView): the frame that holds a native ad's views.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {
    private View headlineView;
    private NativeAd nativeAd;

    public NativeAdView(Context context) {
        super(context);
    }

    public void setHeadlineView(View view) {
        headlineView = view;
    }

    public void setNativeAd(NativeAd ad) {
        // Only stored, unlike the real view, which registers the ad for tracking.
        nativeAd = ad;
    }
}
