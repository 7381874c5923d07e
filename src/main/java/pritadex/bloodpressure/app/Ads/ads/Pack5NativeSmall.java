/*
 * Loads one native ad into views that the screen passes in. loadNative hides the old ad and checks
 * the config switches, the network and the unit id. It then shows the shimmer and loads through
 * the Meta SDK for fb, or through the Google AdLoader for admob and adx. Both success paths stop
 * the shimmer and render only the headline as a TextView; the failure paths only log and stop the
 * shimmer.
 */
package pritadex.bloodpressure.app.Ads.ads;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import pritadex.bloodpressure.app.Ads.utils.Pack5AdsPreferenceClass;
import pritadex.bloodpressure.app.Ads.utils.Pack5AdsUtils;
import pritadex.bloodpressure.app.AppData.BloodAppClass;
import pritadex.bloodpressure.app.R;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Native ad into a placeholder: admob/adx into the FrameLayout, fb into the NativeAdLayout. The
 * shimmer shows while it loads; with ads off or nothing loaded all three stay hidden.
 */
public class Pack5NativeSmall {

    public static void showNativeAdsSmallMain(FrameLayout placeholder, NativeAdLayout fbLayout, ShimmerFrameLayout shimmer, Activity activity) {
        loadNative(placeholder, fbLayout, shimmer, activity);
    }

    /** For a screen whose shimmer (shimmer_container_small) is looked up in its root view. */
    public static void showNativeAdsSmallMain1(FrameLayout placeholder, NativeAdLayout fbLayout, Activity activity, View root) {
        // If the root has no view with that id, null is passed and loadNative skips every shimmer
        // step.
        loadNative(placeholder, fbLayout, root.findViewById(R.id.shimmer_container_small), activity);
    }

    /**
     * Package-private so that Pack5NativeRegular can share it. The layout for the chosen network
     * must be non-null, fbLayout for fb and placeholder for the others; shimmer may be null.
     */
    static void loadNative(FrameLayout placeholder, NativeAdLayout fbLayout, ShimmerFrameLayout shimmer, Activity activity) {
        String adtype = Pack5AdsPreferenceClass.getAdtype();
        String adUnitId = null;
        if (adtype.equalsIgnoreCase("admob")) {
            adUnitId = Pack5AdsPreferenceClass.getAdmobNativeId();
        } else if (adtype.equalsIgnoreCase("adx")) {
            adUnitId = Pack5AdsPreferenceClass.getAdxNativeId();
        } else if (adtype.equalsIgnoreCase("fb")) {
            adUnitId = Pack5AdsPreferenceClass.getFbNativeId();
        }
        // Both ad views are hidden before any check, so a stale ad from an earlier load does not
        // stay on screen when this load is skipped or fails.
        hide(placeholder, fbLayout);
        if (activity == null || activity.isFinishing()
                || Pack5AdsPreferenceClass.getAllAdEnable() != 1
                || Pack5AdsPreferenceClass.getEnableNative() != 1
                || !BloodAppClass.isNetworkConnected(activity)
                || adUnitId == null || adUnitId.isEmpty()) {
            // There is no load to wait for, so the shimmer is stopped and hidden at once.
            hideShimmer(shimmer);
            return;
        }
        if (shimmer != null) {
            shimmer.setVisibility(View.VISIBLE);
            shimmer.startShimmer();
        }

        if (adtype.equalsIgnoreCase("fb")) {
            com.facebook.ads.NativeAd nativeAd = new com.facebook.ads.NativeAd(activity, adUnitId);
            nativeAd.setAdListener(new NativeAdListener() {
                @Override
                public void onAdLoaded(Ad ad) {
                    hideShimmer(shimmer);
                    // Cleared first, so a repeated load replaces the old headline instead of
                    // stacking a second one.
                    fbLayout.removeAllViews();
                    fbLayout.addView(headlineView(activity, nativeAd.getAdHeadline()));
                    fbLayout.setVisibility(View.VISIBLE);
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    Pack5AdsUtils.PrintLog("Pack5Native", adError.getErrorMessage());
                    hideShimmer(shimmer);
                }
            });
            nativeAd.loadAd();
        } else {
            new AdLoader.Builder(activity, adUnitId)
                    .forNativeAd(nativeAd -> {
                        hideShimmer(shimmer);
                        // The headline is added and registered as the headline asset before
                        // setNativeAd, so the view already holds its asset when the ad is
                        // attached.
                        NativeAdView adView = new NativeAdView(activity);
                        TextView headline = headlineView(activity, nativeAd.getHeadline());
                        adView.addView(headline);
                        adView.setHeadlineView(headline);
                        adView.setNativeAd(nativeAd);
                        // The placeholder becomes visible only here, after the ad view is
                        // attached.
                        placeholder.removeAllViews();
                        placeholder.addView(adView);
                        placeholder.setVisibility(View.VISIBLE);
                    })
                    .withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            Pack5AdsUtils.PrintLog("Pack5Native", loadAdError.getMessage());
                            hideShimmer(shimmer);
                        }
                    })
                    .build()
                    .loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Builds a bare TextView; a null headline shows as empty text.
     */
    private static TextView headlineView(Activity activity, String headline) {
        TextView view = new TextView(activity);
        view.setText(headline);
        return view;
    }

    private static void hideShimmer(ShimmerFrameLayout shimmer) {
        if (shimmer != null) {
            shimmer.stopShimmer();
            shimmer.setVisibility(View.GONE);
        }
    }

    /**
     * Null entries are skipped, so a screen may pass only the layout for its own network.
     */
    private static void hide(View... views) {
        for (View view : views) {
            if (view != null) view.setVisibility(View.GONE);
        }
    }
}
