/*
 * A thin guard around the Meta SDK start that any Context can call.
 */
package pritadex.bloodpressure.app.Ads.helpers;

import android.content.Context;

import com.facebook.ads.AudienceNetworkAds;

/**
 * Starts Meta Audience Network once; later calls find it started and do nothing.
 */
public class AudienceNetworkInitializeHelper {

    public static void initialize(Context context) {
        // The SDK's own flag decides, so this class keeps no state.
        if (!AudienceNetworkAds.isInitialized(context)) {
            AudienceNetworkAds.initialize(context);
        }
    }
}
