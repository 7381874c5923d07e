/*
 * Puts a full-screen ad in front of a caller's action and always hands control back through the
 * callback. showFullInterstitialAdsMain first checks the config switches, the shared
 * isShowingFullScreenAd flag, the network and the click pacing, and it runs the callback at once
 * when any check fails. Otherwise it shows AdsLoadingDialog and loads through the Meta SDK when
 * adtype is fb, or through the Google SDK for admob and adx. Each load, show, failure and
 * dismissal path shown here closes the dialog, clears the showing flag where it was set, and ends
 * in onNext.
 */
package pritadex.bloodpressure.app.Ads.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import pritadex.bloodpressure.app.Ads.helpers.AdsLoadingDialog;
import pritadex.bloodpressure.app.Ads.utils.Pack5AdsPreferenceClass;
import pritadex.bloodpressure.app.Ads.utils.Pack5AdsUtils;
import pritadex.bloodpressure.app.AppData.BloodAppClass;

import com.facebook.ads.Ad;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Full-screen ad in front of an action. The action runs exactly once on the main thread: after the
 * shown ad is closed, or at once when no ad is shown.
 */
public class Pack5Interstitial {

    /**
     * The action to run after the ad, called either from the ad SDK callbacks or through
     * runOnMain.
     */
    public interface Pack5InterstitialCallback {
        void onNext();
    }

    /** Navigation clicks counted for the interstitial_ad_click pacing. */
    private static int clickCount = 0;

    /**
     * isNavigation is true for a navigation click, which follows the interstitial_ad_click pacing:
     * an ad on every Nth click (0 or 1: every click). It is false for the exit ad, which is not
     * paced.
     */
    public static void showFullInterstitialAdsMain(Activity activity, boolean isNavigation, Pack5InterstitialCallback callback) {
        String adUnitId = getAdUnitId();
        // The checks short-circuit in order, so isClickTurn counts a click only when every earlier
        // check passes; clicks made while ads are off, while offline or during another full-screen
        // ad are not counted.
        if (activity == null || activity.isFinishing()
                || Pack5AdsPreferenceClass.getAllAdEnable() != 1
                || Pack5AdsPreferenceClass.getEnableInterstitial() != 1
                || Pack5AdsUtils.isShowingFullScreenAd
                || !BloodAppClass.isNetworkConnected(activity)
                || adUnitId == null || adUnitId.isEmpty()
                || (isNavigation && !isClickTurn())) {
            runOnMain(callback);
            return;
        }

        // The dialog goes up before the load starts, and each load callback below closes it before
        // going on.
        AdsLoadingDialog.showAdsLoadingDialog(activity);
        // Only fb picks the Meta SDK; admob and adx both go to the Google SDK with the id that
        // getAdUnitId chose.
        if (Pack5AdsPreferenceClass.getAdtype().equalsIgnoreCase("fb")) {
            loadFb(activity, adUnitId, callback);
        } else {
            loadGoogle(activity, adUnitId, callback);
        }
    }

    /**
     * Picks the interstitial id for the configured network, ignoring case; an unknown adtype gives
     * null, and the caller then skips the ad.
     */
    private static String getAdUnitId() {
        String adtype = Pack5AdsPreferenceClass.getAdtype();
        if (adtype.equalsIgnoreCase("admob")) return Pack5AdsPreferenceClass.getAdmobInterstitialId();
        if (adtype.equalsIgnoreCase("adx")) return Pack5AdsPreferenceClass.getAdxInterstitialId();
        if (adtype.equalsIgnoreCase("fb")) return Pack5AdsPreferenceClass.getFbInterstitialId();
        return null;
    }

    private static boolean isClickTurn() {
        // Example with interstitial_ad_click 3: click 1 gives 1 mod 3 and click 2 gives 2 mod 3,
        // so no ad; click 3 gives 0, so an ad; the next ads come at clicks 6, 9 and so on.
        int every = Math.max(1, Pack5AdsPreferenceClass.getInterstitialAdClick());
        clickCount++;
        return clickCount % every == 0;
    }

    private static void runOnMain(Pack5InterstitialCallback callback) {
        // Runs inline when already on the main thread, so the action is not pushed to a later loop
        // turn; otherwise it is posted to the main looper.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            callback.onNext();
        } else {
            new Handler(Looper.getMainLooper()).post(callback::onNext);
        }
    }

    private static void loadGoogle(Activity activity, String adUnitId, Pack5InterstitialCallback callback) {
        InterstitialAd.load(activity, adUnitId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                AdsLoadingDialog.dismissAdsLoadingDialog(activity);
                // If the screen closed while the ad loaded, the ad is dropped but the action still
                // runs.
                if (activity.isFinishing()) {
                    callback.onNext();
                    return;
                }
                // The content callback is set before show, so both dismissal and a failure to show
                // reset the flag and continue.
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        Pack5AdsUtils.isShowingFullScreenAd = false;
                        callback.onNext();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        Pack5AdsUtils.PrintLog("Pack5Interstitial", adError.getMessage());
                        Pack5AdsUtils.isShowingFullScreenAd = false;
                        callback.onNext();
                    }
                });
                // Set just before show, so a second request made meanwhile is turned away by the
                // guard.
                Pack5AdsUtils.isShowingFullScreenAd = true;
                interstitialAd.show(activity);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Pack5AdsUtils.PrintLog("Pack5Interstitial", loadAdError.getMessage());
                AdsLoadingDialog.dismissAdsLoadingDialog(activity);
                callback.onNext();
            }
        });
    }

    private static void loadFb(Activity activity, String adUnitId, Pack5InterstitialCallback callback) {
        com.facebook.ads.InterstitialAd interstitialAd = new com.facebook.ads.InterstitialAd(activity, adUnitId);
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                AdsLoadingDialog.dismissAdsLoadingDialog(activity);
                // show() returns false when the Meta ad cannot be displayed; the action then runs
                // at once and the flag stays false.
                if (activity.isFinishing() || !interstitialAd.show()) {
                    callback.onNext();
                    return;
                }
                Pack5AdsUtils.isShowingFullScreenAd = true;
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Pack5AdsUtils.isShowingFullScreenAd = false;
                callback.onNext();
            }

            @Override
            public void onError(Ad ad, com.facebook.ads.AdError adError) {
                Pack5AdsUtils.PrintLog("Pack5Interstitial", adError.getErrorMessage());
                AdsLoadingDialog.dismissAdsLoadingDialog(activity);
                callback.onNext();
            }
        });
        interstitialAd.loadAd();
    }
}
