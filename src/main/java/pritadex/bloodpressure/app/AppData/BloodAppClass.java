/*
 * Serves as the Android Application object. At process start it records a static self reference,
 * the application context and screen size, gives WebView a per-process data directory, registers
 * for activity lifecycle callbacks and initialises the Google Mobile Ads and Audience Network
 * SDKs. The lifecycle callbacks keep the static activity field pointing at the latest created,
 * started or resumed activity. ShowAdInApp uses counts and intervals from default
 * SharedPreferences plus the static adPrevClick and adPrevTimer to skip a request (status 2),
 * reject an unusable activity (status 1), or go on to LoadingAdForApp.
 */
package pritadex.bloodpressure.app.AppData;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;
import androidx.work.Configuration;

import pritadex.bloodpressure.app.Ads.helpers.AudienceNetworkInitializeHelper;
import pritadex.bloodpressure.app.AppData.Utils.AdsGoogleListner;
import pritadex.bloodpressure.app.AppData.Utils.ApiConnectionClass;
import pritadex.bloodpressure.app.AppData.Utils.ConstantClass;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class BloodAppClass extends MultiDexApplication implements Application.ActivityLifecycleCallbacks, Configuration.Provider {
    /**
     * Millisecond timestamp, since it is subtracted from System.currentTimeMillis();
     * LoadingAdForApp reads it only when it is nonzero.
     */
    private long adPrevLoadTime = 0;
    /**
     * Static, so the pacing state in ShowAdInApp is shared by every caller; adPrevTimer is a
     * millisecond timestamp, and both are reset to 0 in onCreate.
     */
    public static long adPrevClick = 0, adPrevTimer = 0;
    private boolean isAnyAdShow = false;
    private boolean isDoneAd = true;
    private SharedPreferences prefs;
    private Activity thisActivity;
    /**
     * Cleared when the stored activity is destroyed.
     */
    public static Activity activity;
    /**
     * Holds getApplicationContext() once onCreate has run; getAppContext returns null before that.
     */
    private static Context context;

    /**
     * Because the class implements Configuration.Provider, WorkManager takes this configuration
     * when it initialises on demand; the only change is a minimum log level of INFO.
     */
    @NonNull
    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder()
                .setMinimumLoggingLevel(android.util.Log.INFO)
                .build();
    }

    private static BloodAppClass sInstance;

    /**
     * Returns false when there is no active network.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();
    }

    public static Context getAppContext() {
        return BloodAppClass.context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ApiConnectionClass.getAPIobject();
        sInstance = this;
        adPrevTimer = 0;
        adPrevClick = 0;
        isDoneAd = true;
        // Needs sInstance, which is assigned above. Moving that assignment below this
        // line would pass null here.
        prefs = PreferenceManager.getDefaultSharedPreferences(BloodAppClass.getAppInstance());
        initScreenSize();
        setWebViewDataDirectorySuffix();
        MultiDex.install(this);
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        BloodAppClass.context = getApplicationContext();
        registerActivityLifecycleCallbacks(this);
        List<String> testDeviceIds = Arrays.asList("");
        MobileAds.setRequestConfiguration(new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build());
        // The completion callback is empty, so nothing here waits for or reacts to SDK
        // initialisation finishing.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        AudienceNetworkAds.initialize(this);
        AudienceNetworkInitializeHelper.initialize(this);
    }


    /**
     * Create, start and resume all overwrite the static activity, so it follows whichever activity
     * most recently reached any of these states; pause and stop leave it unchanged.
     */
    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        BloodAppClass.activity = activity;
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        BloodAppClass.activity = activity;
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        BloodAppClass.activity = activity;
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // The identity check keeps a newer current activity from being cleared when an older one
        // is destroyed after it.
        if (BloodAppClass.activity == activity)
            BloodAppClass.activity = null;
    }

    @Override
    public void onConfigurationChanged(@NonNull android.content.res.Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }


    private void setWebViewDataDirectorySuffix() {
        try {
            // Version >= 9 supports multiple webview data directory
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // From Android P, WebView throws if several processes of an app share one data
                // directory. Each secondary process therefore gets its process name as a suffix,
                // while the main process, whose name equals the package name, keeps the default.
                String processName = getProcessName();
                if (!getPackageName().equals(processName)) {
                    WebView.setDataDirectorySuffix(processName);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing for a null or finishing activity; otherwise it creates prefs if they are still
     * missing and posts its work to the UI thread.
     */
    public void LoadingAdForApp(AppCompatActivity activity) {
        if (activity != null && !activity.isFinishing()) {
            if (prefs == null) {
                prefs = PreferenceManager.getDefaultSharedPreferences(BloodAppClass.getAppInstance());
            }
            activity.runOnUiThread(() -> {
                if (adPrevLoadTime != 0) {
                    long prevLoadTimeDiff = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - adPrevLoadTime);
                    int adPrevTimeDiff = prefs.getInt("ad_load_ad_interval", 8);
                }
            });
        }
    }

    public void ShowAdInApp(AppCompatActivity activity, boolean off_time, AdsGoogleListner listner) {
        if (activity != null && !activity.isFinishing()) {
            if (prefs == null) {
                prefs = PreferenceManager.getDefaultSharedPreferences(BloodAppClass.getAppInstance());
            }
            // With off_time true, all pacing below is bypassed and the load starts straight away.
            if (!off_time) {
                int adPrevTimeDiff = prefs.getInt("pref_ad_times", 20);
                int adPrevClickDiff = prefs.getInt("pref_ad_clicks", 0);
                int special_ad_sec = prefs.getInt("ad_special_ad_sec", 0);
                int ad_special_ad_cnt = prefs.getInt("ad_special_ad_cnt", 2);

                // The mode goes by precedence: a nonzero ad_special_ad_sec selects the
                // time-and-count rule, else a nonzero pref_ad_clicks selects the count rule, else
                // the time rule with pref_ad_times (default 20 seconds).
                if (special_ad_sec != 0) {
                    if (adPrevTimer == 0) {
                        // With no timer yet, a request passes only when adPrevClick is a multiple
                        // of ad_special_ad_cnt. For example, with count 2, adPrevClick 3 becomes 4
                        // and is skipped, and the next call sees 4 % 2 == 0 and loads. A passing
                        // request leaves the counter unchanged.
                        if (adPrevClick % ad_special_ad_cnt != 0) {
                            adPrevClick = adPrevClick + 1;
                            if (listner != null) {
                                listner.AdStatusListener(2);
                            }
                            return;
                        }
                    } else {
                        long elapsedSeconds = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - adPrevTimer);
                        // Inside the window, for example 10 seconds elapsed against
                        // ad_special_ad_sec 30, every request is skipped. An off-multiple counter
                        // is reset to 0, so the first request after the window passes.
                        if (elapsedSeconds < special_ad_sec) {
                            if (adPrevClick % ad_special_ad_cnt != 0) {
                                adPrevClick = 0;
                            }
                            if (listner != null) {
                                listner.AdStatusListener(2);
                            }
                            return;
                        }
                        if (adPrevClick % ad_special_ad_cnt != 0) {
                            adPrevClick = adPrevClick + 1;
                            if (listner != null) {
                                listner.AdStatusListener(2);
                            }
                            return;
                        }
                    }
                } else if (adPrevClickDiff != 0) {
                    // Reached only when adPrevClickDiff is nonzero, so this modulo never divides
                    // by zero. For example, with 3 and adPrevClick 1, two calls are skipped as the
                    // counter climbs to 3, and the third call loads.
                    if (adPrevClick % adPrevClickDiff != 0) {
                        adPrevClick = adPrevClick + 1;
                        if (listner != null) {
                            listner.AdStatusListener(2);
                        }
                        return;
                    }
                } else {
                    // When adPrevTimer is 0 this rule never skips. Otherwise, for example, 5
                    // seconds elapsed against the default 20 skips the request and only bumps
                    // adPrevClick.
                    if (adPrevTimer != 0) {
                        long elapsedSeconds = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - adPrevTimer);
                        if (elapsedSeconds < adPrevTimeDiff) {
                            adPrevClick++;
                            if (listner != null) {
                                listner.AdStatusListener(2);
                            }
                            return;
                        }
                    }
                }
            }
            // Every request that survives pacing ends here, and this path does not call the
            // listener itself.
            LoadingAdForApp(activity);
        } else {
            // Status 1 marks a null or finishing activity, as distinct from 2, which marks a
            // request held back by pacing.
            if (listner != null) {
                listner.AdStatusListener(1);
            }
        }
    }

    /**
     * Stores the display's pixel dimensions at startup in shared static fields; nothing in this
     * class refreshes them after onCreate, including onConfigurationChanged.
     */
    private void initScreenSize() {
        DisplayMetrics dispMetrics = this.getResources().getDisplayMetrics();

        ConstantClass.SCREEN_WIDTH_APP = dispMetrics.widthPixels;
        ConstantClass.SCREEN_HEIGHT_APP = dispMetrics.heightPixels;
    }

    /**
     * Runs before onCreate, so MultiDex is installed before onCreate touches other classes.
     */
    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    /**
     * Returns null until onCreate has assigned sInstance.
     */
    public static BloodAppClass getAppInstance() {
        return sInstance;
    }
}
