/*
 * Shows a full-screen app-open ad each time the whole app comes to the foreground, and keeps one
 * loaded ad ready for the next time. The constructor hooks into activity callbacks, which track
 * the activity that will host the ad, and into the process lifecycle, whose start event calls
 * showAdIfAvailable. That method either shows the cached static ad or calls fetchAd to load one,
 * and the ad's callbacks clear the cache and fetch again. The static flags here and in
 * Pack5AdsUtils, shared with other full-screen ads, stop a second ad from opening over one already
 * on screen.
 */
package pritadex.bloodpressure.app.Ads.ads;

import static pritadex.bloodpressure.app.Ads.ads.Pack5AdManager.PACK5_ADMOB_TAG;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import pritadex.bloodpressure.app.Ads.helpers.SharedPreferencesClass;
import pritadex.bloodpressure.app.Ads.utils.Pack5AdsPreferenceClass;
import pritadex.bloodpressure.app.Ads.utils.Pack5AdsUtils;
import pritadex.bloodpressure.app.AppData.BloodAppClass;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

public class Pack5AppOpenAds implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    /**
     * Static, so the guard holds across every instance and stays true from the show call until
     * dismissal or failure.
     */
    private static boolean isShowingAd = false;
    private BloodAppClass myApplication;
    /**
     * Set by onActivityStarted and onActivityResumed, cleared by onActivityDestroyed whichever
     * activity is destroyed, and used as the host passed to show.
     */
    private Activity currentActivity;
    /**
     * A non-null value means a loaded ad is ready; the load callback sets it, and dismissal or a
     * show failure sets it back to null.
     */
    public static AppOpenAd pack5appOpenAd;
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;

    public Pack5AppOpenAds(BloodAppClass myApplication) {
        this.myApplication = myApplication;
        this.myApplication.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /**
     * Fires once per move of the whole process to the foreground, not on every activity start.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        showAdIfAvailable();
        Log.e(PACK5_ADMOB_TAG, "AppOpen Ads ==> onStart");
    }

    /**
     * Both enable flags must equal exactly 1; any other value skips showing and loading alike.
     */
    public void showAdIfAvailable() {

        if (Pack5AdsPreferenceClass.getAllAdEnable() != 1)
            return;

        if (Pack5AdsPreferenceClass.getEnableOpenad() != 1)
            return;


        if (Pack5AdsUtils.isShowingFullScreenAd)
            return;

        if (isShowingAd)
            return;

        // The "isSplash" preference defaults to true, so until it is stored as false this branch
        // only loads an ad, which then shows on a later foreground.
        if (pack5appOpenAd == null || SharedPreferencesClass.getInstance().getBoolean("isSplash", true)) {
            Log.e(PACK5_ADMOB_TAG, "AppOpen Ads ==> Can not show ad.");
            fetchAd();
        } else {
            Log.e(PACK5_ADMOB_TAG, "AppOpen Ads ==> Will show ad.");

            // Dismissal and show failure both reset the flags, drop the used ad and fetch a new
            // one, because an app-open ad can be shown only once.
            FullScreenContentCallback fullScreenCallback = new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    Log.e(PACK5_ADMOB_TAG, "AppOpen Ads ==> onAdDismissedFullScreenContent");
                    Pack5AdsUtils.isShowingFullScreenAd = false;
                    Pack5AppOpenAds.pack5appOpenAd = null;
                    isShowingAd = false;
                    fetchAd();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    Log.e(PACK5_ADMOB_TAG, "AppOpen Ads ==> onAdFailedToShowFullScreenContent " + "\n" + adError.getMessage());

                    Pack5AdsUtils.isShowingFullScreenAd = false;
                    Pack5AppOpenAds.pack5appOpenAd = null;
                    isShowingAd = false;
                    fetchAd();
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    Log.e(PACK5_ADMOB_TAG, "AppOpen Ads ==> onAdShowedFullScreenContent");

                    Pack5AdsUtils.isShowingFullScreenAd = true;
                    isShowingAd = true;
                }
            };

            pack5appOpenAd.setFullScreenContentCallback(fullScreenCallback);
            pack5appOpenAd.show(currentActivity);
            // The count rises when show is requested, before the ad appears, and fetchAd compares
            // it with the limit.
            Pack5AdsUtils.setOpenAdsShowedCount(Pack5AdsUtils.getOpenAdsShowedCount() + 1);
            // Set at once so that another start event before the callback fires cannot show the
            // same ad twice.
            Pack5AdsUtils.isShowingFullScreenAd = true;
            isShowingAd = true;
        }


    }

    /**
     * Loads only when ads are enabled, nothing is on screen, no ad is cached and the show count is
     * under its limit.
     */
    public void fetchAd() {

        if (Pack5AdsPreferenceClass.getAllAdEnable() != 1)
            return;

        if (Pack5AdsPreferenceClass.getEnableOpenad() != 1)
            return;

        if (isShowingAd)
            return;

        if (Pack5AdsUtils.isShowingFullScreenAd)
            return;

        if (pack5appOpenAd != null)
            return;


        int mCurrentCount = Pack5AdsUtils.getOpenAdsShowedCount();
        int mTotalCount = Pack5AdsPreferenceClass.getAppOpenCount();
        // With a limit of 3, once the count reaches 3 no further ad is loaded, so at most three
        // are shown.
        if (mCurrentCount >= mTotalCount) {
            Log.e(PACK5_ADMOB_TAG, "AppOpen Ads Limit Exist ==> ShowCount: " + mCurrentCount + "  TotalLimit: " + mTotalCount);
            return;
        }


        if (pack5appOpenAd != null) return;
        // Loading only stores the ad; nothing shows it until the next call to showAdIfAvailable.
        loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull AppOpenAd appOpenAd) {
                Pack5AppOpenAds.pack5appOpenAd = appOpenAd;
                Log.e(PACK5_ADMOB_TAG, "AppOpen Ads ==> onAdLoaded");
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.e(PACK5_ADMOB_TAG, "AppOpen Ads ==> onAdFailedToLoad" + loadAdError.getMessage());
                Pack5AdsUtils.isShowingFullScreenAd = false;
            }
        };

        String mAdsUnitId = null;

        // The ad type is matched without regard to case, and any type other than the two listed
        // skips the load.
        if (Pack5AdsPreferenceClass.getAdtype().equalsIgnoreCase("admob")) {
            mAdsUnitId = Pack5AdsPreferenceClass.getAdmobOpenadId();
        } else if (Pack5AdsPreferenceClass.getAdtype().equalsIgnoreCase("adx")) {
            mAdsUnitId = Pack5AdsPreferenceClass.getAdxOpenadId();
        } else {
            return;
        }

        if (mAdsUnitId == null) return;
        if (mAdsUnitId.isEmpty()) return;

        Log.e(PACK5_ADMOB_TAG, "Load Open App Manager id: " + mAdsUnitId);

        // Uses the application as context, so the load does not depend on currentActivity.
        AppOpenAd.load(myApplication, mAdsUnitId, new AdRequest.Builder().build(), AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        currentActivity = null;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
