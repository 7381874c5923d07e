// Stand-in for Meta Audience Network (com.facebook.ads.InterstitialAdListener).
package com.facebook.ads;

/**
 * Lacks onInterstitialDisplayed, onAdClicked and onLoggingImpression, which the SDK's listener
 * declares.
 */
public interface InterstitialAdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
