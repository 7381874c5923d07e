// Stand-in for Meta Audience Network (com.facebook.ads.NativeAdListener).
package com.facebook.ads;

/**
 * Lacks onMediaDownloaded, onAdClicked and onLoggingImpression, which the SDK's listener declares.
 */
public interface NativeAdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);
}
