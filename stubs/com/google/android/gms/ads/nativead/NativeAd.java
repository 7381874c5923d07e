// Stand-in for Google Mobile Ads (com.google.android.gms.ads.nativead.NativeAd): a filled native ad, which the stand-ins never hand out.
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {
    public abstract String getHeadline();

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
