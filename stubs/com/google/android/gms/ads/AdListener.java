// Stand-in for Google Mobile Ads (com.google.android.gms.ads.AdListener): events of a native ad load.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
