// Stand-in for Meta Audience Network (com.facebook.ads.NativeAd): loads never fill.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class NativeAd implements Ad {
    private NativeAdListener listener;

    /**
     * Empty body: the context and placement id are dropped, whereas the SDK's ad uses both to
     * request an ad.
     */
    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    /** No ad server: the listener hears onError on the main looper. */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onError(this, AdError.NO_FILL);
        });
    }

    /** The headline of the loaded ad; nothing is ever loaded here, so there is none. */
    public String getAdHeadline() {
        return null;
    }
}
