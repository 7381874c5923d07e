/*
 * Sends the big native placement to the shared native loader of Pack5NativeSmall.
 */
package pritadex.bloodpressure.app.Ads.ads;

import android.app.Activity;
import android.widget.FrameLayout;

import com.facebook.ads.NativeAdLayout;
import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * The big native ad: same load as Pack5NativeSmall, into the screen's big placeholders.
 */
public class Pack5NativeRegular {

    public static void showNativeAdsBigMain(FrameLayout placeholder, NativeAdLayout fbLayout, ShimmerFrameLayout shimmer, Activity activity) {
        // Same checks, shimmer and rendering as the small placement; only the views passed in
        // differ.
        Pack5NativeSmall.loadNative(placeholder, fbLayout, shimmer, activity);
    }
}
