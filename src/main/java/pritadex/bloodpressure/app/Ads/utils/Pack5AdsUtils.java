/*
 * Static fields shared across screens, so one ad flow can see what another is doing.
 */
package pritadex.bloodpressure.app.Ads.utils;

import android.util.Log;

/**
 * Process-wide ad state: whether a full-screen ad is on screen, and how many app open ads have
 * been shown since the splash reset the count.
 */
public class Pack5AdsUtils {
    /**
     * Pack5Interstitial sets this while an interstitial is on screen, and its guard turns away new
     * requests while it is true.
     */
    public static boolean isShowingFullScreenAd = false;
    private static int openAdsShowedCount = 0;

    public static int getOpenAdsShowedCount() {
        return openAdsShowedCount;
    }

    public static void setOpenAdsShowedCount(int count) {
        openAdsShowedCount = count;
    }

    public static void PrintLog(String tag, String message) {
        // Log refuses a null message, which e.getMessage() can give.
        Log.e(tag, String.valueOf(message));
    }
}
