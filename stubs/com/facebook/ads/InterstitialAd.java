// Stand-in for Meta Audience Network (com.facebook.ads.InterstitialAd): loads never fill.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;

    /**
     * Empty body: the context and placement id are dropped, whereas the SDK's ad uses both to
     * request an ad.
     */
    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /** No ad server: the listener hears onError on the main looper. */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onError(this, AdError.NO_FILL);
        });
    }

    /** Shows the loaded ad; nothing is ever loaded here, so it answers false. */
    public boolean show() {
        return false;
    }
}
