/*
 * Runs the launch screen: it logs an analytics event, resets per-launch ad counters, shows a
 * loading dialog and fetches a Firebase Remote Config JSON string under the key BloodPressure. A
 * non-empty value is stored, parsed with Gson into Pack5ConfigModel and copied field by field into
 * Pack5AdsPreferenceClass, which the later ad checks read. Depending on those settings it either
 * leaves at once or races an app open ad load against a timeout of getSplashTime() seconds. The
 * routes forward end in callIntentMainSplash, which clears the isSplash preference and opens
 * IntroActivity or NewHomeActivity by the flag read through Glob.
 */
package pritadex.bloodpressure.app.SplashData;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ProcessLifecycleOwner;

import pritadex.bloodpressure.app.Ads.ads.Pack5AppOpenAds;
import pritadex.bloodpressure.app.Ads.helpers.AdsLoadingDialog;
import pritadex.bloodpressure.app.Ads.helpers.SharedPreferencesClass;
import pritadex.bloodpressure.app.Ads.utils.Pack5AdsPreferenceClass;
import pritadex.bloodpressure.app.Ads.utils.Pack5AdsUtils;
import pritadex.bloodpressure.app.Ads.utils.Pack5AppOpenAdsListners;
import pritadex.bloodpressure.app.Ads.utils.Pack5ConfigModel;
import pritadex.bloodpressure.app.AppData.Activity.otherclass.NewHomeActivity;
import pritadex.bloodpressure.app.AppData.BloodAppClass;
import pritadex.bloodpressure.app.AppData.Fregment.Glob;
import pritadex.bloodpressure.app.R;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class SplashNActivity extends AppCompatActivity {
    /**
     * Holds the ad delivered by the splash load callback; the show step reads it and the dismiss
     * callback clears it.
     */
    public AppOpenAd appOpenAd;
    /**
     * Set only on a successful load while the splash is still alive.
     */
    private boolean isAppOpenAdLoad = false;
    /**
     * Static, so the observer created in doNext stays reachable after this activity finishes; each
     * doNext call replaces the reference and registers one more observer.
     */
    public static Pack5AppOpenAds appLifecycleObserver;
    private FirebaseRemoteConfig mFirebaseRemoteConfig;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        Bundle eventParams = new Bundle();
        eventParams.putString("Hello", "Hi");
        FirebaseAnalytics.getInstance(this).logEvent("SplashActivity", eventParams);

        Glob.globalCounter = 1; //initialize counter value is 1
        // Resets the open-ad shown count at each launch; isSplash marks the splash as running
        // until callIntentMainSplash clears it.
        Pack5AdsUtils.setOpenAdsShowedCount(0);
        SharedPreferencesClass.getInstance().setBoolean("isSplash", true );
        // Default ad type that stays in place when no remote config is applied.
        Pack5AdsPreferenceClass.setAdtype("admob");

        remoteConfig();


        //progress dialog show
        AdsLoadingDialog.showAdsLoadingDialog(this);
    }

    public void remoteConfig() {
        // Get Remote Config instance.
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        // Allow a fetch every 30 seconds.
        FirebaseRemoteConfigSettings remoteConfigSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(30)
                .build();
        // apply the settings
        mFirebaseRemoteConfig.setConfigSettingsAsync(remoteConfigSettings);

        // Listeners are bound to this activity, so they are dropped if it stops first. A failed
        // task reaches both listeners, but onComplete acts only on success, so failure is handled
        // once, in onFailure. Within the 30-second interval, cached values are activated instead
        // of fetched.
        mFirebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(SplashNActivity.this, new OnCompleteListener<Boolean>() {
            @Override
            public void onComplete(@NonNull Task<Boolean> task) {
                if (task.isSuccessful()) {
                    String configJson = mFirebaseRemoteConfig.getString("BloodPressure");
                    // getString gives an empty string when the key is missing from the fetched
                    // config; the app then skips ads and moves on.
                    if (!configJson.isEmpty()) {
                        Pack5AdsUtils.PrintLog("RemoteData: ", configJson);
                        doNext(configJson);
                    } else {
                        AdsLoadingDialog.dismissAdsLoadingDialog(SplashNActivity.this);
                        callIntentMainSplash();
                    }

                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                Pack5AdsUtils.PrintLog("Splash: ", "RemoteData: " + e.getMessage());
                AdsLoadingDialog.dismissAdsLoadingDialog(SplashNActivity.this);
                callIntentMainSplash();
            }
        });
    }

    //store the remote config data, then show the open ad or go to the next screen
    public void doNext(String configJson) {
        // The raw JSON is saved before parsing, so it is stored even if parsing later fails.
        Pack5AdsPreferenceClass.setConfigData(configJson);
        // If the JSON cannot be parsed, parseConfigModel returns null, setAppData's first getter
        // call throws inside its try, and the preferences keep their earlier values.
        setAppData(parseConfigModel(configJson));

        appLifecycleObserver = new Pack5AppOpenAds(BloodAppClass.getAppInstance());
        // The observer is attached to the whole process lifecycle rather than this activity, so it
        // keeps receiving events after the splash finishes.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(appLifecycleObserver);

        // Both the load callback and the timeout below can lead forward: isAppOpenAdLoad stops the
        // timeout, and a load after the timeout finds the splash finishing.
        if (Pack5AdsPreferenceClass.getAllAdEnable() == 1 && !Pack5AdsPreferenceClass.getAdtype().equalsIgnoreCase("fb")) {

            // With open ads disabled no load starts, but the timeout below still runs, so the
            // splash waits the full splash time before moving on.
            if (Pack5AdsPreferenceClass.getEnableOpenad() == 1) {
                // The load can end without calling back (no network, ad type other than admob or
                // adx, missing ID) or with false on failure; in those cases only the timeout moves
                // the app on.
                loadOpenAppAdsOnSplash(SplashNActivity.this, new Pack5AppOpenAdsListners() {
                    @Override
                    public void onAdLoad(boolean isLoaded) {
                        Pack5AdsUtils.PrintLog("Ads ", "OpenApp loadOpenAppAdsOnSplash:  " + isLoaded);
                        if (isLoaded && !isFinishing() && !isDestroyed()) {
                            AdsLoadingDialog.dismissAdsLoadingDialog(SplashNActivity.this);
                            Pack5AdsUtils.PrintLog("Ads Next", "From OpenApp Load");
                            isAppOpenAdLoad = true;
                            if (!isFinishing())
                                showAppOpenAdOnSplash();
                        }
                    }
                });
            }

            // Example: a splash time of 5 gives 5 * 1000L = 5000 ms, the long literal keeping the
            // product in long arithmetic. This runs inside a main-thread callback, so
            // Looper.myLooper() is the main looper.
            new Handler(Looper.myLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isAppOpenAdLoad) {
                        AdsLoadingDialog.dismissAdsLoadingDialog(SplashNActivity.this);
                        Pack5AdsUtils.PrintLog("Ads Next ", "From OpenApp Time Out");
                        callIntentMainSplash();
                    }
                }
            }, Pack5AdsPreferenceClass.getSplashTime() * 1000L);
        } else {
            // Ads off or ad type fb: no ad is tried and the splash leaves at once.
            AdsLoadingDialog.dismissAdsLoadingDialog(SplashNActivity.this);
            callIntentMainSplash();
        }
    }

    /**
     * Returns null when Gson throws on malformed JSON; callers get no error beyond the printed
     * stack trace.
     */
    public Pack5ConfigModel parseConfigModel(String response) {
        Pack5ConfigModel configModel = null;
        try {
            Gson gson = new Gson();
            configModel = gson.fromJson(response, new TypeToken<Pack5ConfigModel>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return configModel;
    }

    // set remote config data on global variable
    private void setAppData(Pack5ConfigModel configModel) {
        try {
            Pack5AdsPreferenceClass.setId(configModel.getId());
            Pack5AdsPreferenceClass.setAdtype(configModel.getAdtype());
            Pack5AdsPreferenceClass.setAllAdEnable(configModel.getAllAdEnable());
            Pack5AdsPreferenceClass.setEnableBanner(configModel.getEnableBanner());
            Pack5AdsPreferenceClass.setEnableInterstitial(configModel.getEnableInterstitial());
            Pack5AdsPreferenceClass.setEnableNative(configModel.getEnableNative());
            Pack5AdsPreferenceClass.setEnableOpenad(configModel.getEnableOpenad());

            Pack5AdsPreferenceClass.setInterstitialAdClick(configModel.getInterstitialAdClick());
            Pack5AdsPreferenceClass.setInterstitialAdSession(configModel.getInterstitialAdSession());
            Pack5AdsPreferenceClass.setInterstitialExitAdEnable(configModel.getInterstitialExitAdEnable());
            Pack5AdsPreferenceClass.setAppOpenCount(configModel.getAppOpenCount());
            Pack5AdsPreferenceClass.setSplashOn(configModel.getSplashOn());
            Pack5AdsPreferenceClass.setSplashTime(configModel.getSplashTime());

            Pack5AdsPreferenceClass.setAdmobBannerId(configModel.getAdmobBannerId());
            Pack5AdsPreferenceClass.setAdmobNativeId(configModel.getAdmobNativeId());
            Pack5AdsPreferenceClass.setAdmobInterstitialId(configModel.getAdmobInterstitialId());
            Pack5AdsPreferenceClass.setAdmobOpenadId(configModel.getAdmobOpenadId());

            Pack5AdsPreferenceClass.setAdxBannerId(configModel.getAdxBannerId());
            Pack5AdsPreferenceClass.setAdxNativeId(configModel.getAdxNativeId());
            Pack5AdsPreferenceClass.setAdxInterstitialId(configModel.getAdxInterstitialId());
            Pack5AdsPreferenceClass.setAdxOpenadId(configModel.getAdxOpenadId());

            Pack5AdsPreferenceClass.setFbBannerId(configModel.getFbBannerId());
            Pack5AdsPreferenceClass.setFbNativeId(configModel.getFbNativeId());
            Pack5AdsPreferenceClass.setFbInterstitialId(configModel.getFbInterstitialId());
            Pack5AdsPreferenceClass.setFbNativeBannerId(configModel.getFbNativeBannerId());
        } catch (Exception e) {
            Pack5AdsUtils.PrintLog("Exception", e.getMessage());

        }
    }


    /**
     * Repeats the ads-on and open-ad checks from doNext, then requires network and an ad type of
     * admob or adx to pick the unit ID; a null or empty ID ends it. Each early return skips the
     * callback entirely.
     */
    public void loadOpenAppAdsOnSplash(Activity context, Pack5AppOpenAdsListners appCallBackOpenAppAds) {

        if (Pack5AdsPreferenceClass.getAllAdEnable() != 1) return;
        if (Pack5AdsPreferenceClass.getEnableOpenad() != 1) return;
        if (!BloodAppClass.isNetworkConnected(context)) return;
        String adUnitId;
        if (Pack5AdsPreferenceClass.getAdtype().equalsIgnoreCase("admob")) {
            adUnitId = Pack5AdsPreferenceClass.getAdmobOpenadId();
        } else if (Pack5AdsPreferenceClass.getAdtype().equalsIgnoreCase("adx")) {
            adUnitId = Pack5AdsPreferenceClass.getAdxOpenadId();
        } else {
            return;
        }


        if (adUnitId == null) return;
        if (adUnitId.isEmpty()) return;

        Pack5AdsUtils.PrintLog("PACK5_ADMOB_TAG", "AppOpen Ads Splash ==>  onAdLoaded");

        // Both outcomes set appOpenAd before calling the listener, so showAppOpenAdOnSplash,
        // reached from onAdLoad(true), reads the new ad.
        AppOpenAd.AppOpenAdLoadCallback loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {

            /**
             * Called when an app open ad has loaded.
             *
             * @param ad the loaded app open ad.
             */
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                // Called when an app open ad has loaded.
                appOpenAd = ad;
                appCallBackOpenAppAds.onAdLoad(true);
                Pack5AdsUtils.PrintLog("PACK5_ADMOB_TAG", "AppOpen Ads Splash ==>  onAdLoaded");
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Handle the error.
                appOpenAd = null;
                appCallBackOpenAppAds.onAdLoad(false);
                Pack5AdsUtils.PrintLog("PACK5_ADMOB_TAG", "AppOpen Ads Splash ==>  onAdFailedToLoad");
            }
        };
        AppOpenAd.load(this, adUnitId, new AdRequest.Builder().build(), AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
    }


    // Show Open App Ad ads
    private void showAppOpenAdOnSplash() {

        // All four must hold to show the ad; if any fails, including splashOn not being 1, the
        // splash moves on at once instead of waiting.
        if (!Pack5AdsUtils.isShowingFullScreenAd &&
                appOpenAd != null &&
                BloodAppClass.isNetworkConnected(SplashNActivity.this) &&
                Pack5AdsPreferenceClass.getSplashOn() == 1) {

            FullScreenContentCallback fullScreenContentCallback =
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Navigation waits for this callback, so the next screen opens only
                            // after the user closes the ad.
                            appOpenAd = null;
                            Pack5AdsUtils.PrintLog("PACK5_ADMOB_TAG", "AppOpen Ads Splash ==> onAdDismissedFullScreenContent");
                            callIntentMainSplash();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            Pack5AdsUtils.PrintLog("PACK5_ADMOB_TAG", "AppOpen Ads Splash ==> onAdFailedToShowFullScreenContent \n" + adError.getMessage());
                            callIntentMainSplash();
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            Pack5AdsUtils.PrintLog("PACK5_ADMOB_TAG", "AppOpen Ads Splash ==> onAdShowedFullScreenContent");
                        }
                    };

            appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
            appOpenAd.show(SplashNActivity.this);
        } else callIntentMainSplash();
    }

    // Next Main Activity
    public void callIntentMainSplash() {
        // The splash is over: app open ads may show from the next start on.
        SharedPreferencesClass.getInstance().setBoolean("isSplash", false);
        // A true value from Glob sends the user to IntroActivity, otherwise to NewHomeActivity;
        // IntroActivity stores true through Glob when it closes.
        if (new Glob(this).getBoolValue()) {
            startActivity(new Intent(SplashNActivity.this, IntroActivity.class));
        } else {
            startActivity(new Intent(SplashNActivity.this, NewHomeActivity.class));
        }
        // finish() takes the splash off the back stack and makes isFinishing() true, which the
        // late ad-load callback checks.
        finish();
    }

}
