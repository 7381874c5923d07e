/*
 * Reads and writes boolean ad flags in a private preferences file, separate from pack5_ads_prefs.
 */
package pritadex.bloodpressure.app.Ads.helpers;

import android.content.Context;
import android.content.SharedPreferences;

import pritadex.bloodpressure.app.AppData.BloodAppClass;

/**
 * Singleton over the "ads_shared_prefs" preferences file of the application.
 */
public class SharedPreferencesClass {
    private static SharedPreferencesClass instance;

    /**
     * Synchronized, so two threads racing on the first call still get one instance.
     */
    public static synchronized SharedPreferencesClass getInstance() {
        if (instance == null) {
            instance = new SharedPreferencesClass();
        }
        return instance;
    }

    private SharedPreferences prefs() {
        // Looked up on each call, so it always belongs to the current application instance.
        return BloodAppClass.getAppInstance().getSharedPreferences("ads_shared_prefs", Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public void setBoolean(String key, boolean value) {
        // apply() updates memory at once and writes to disk in the background, so a getBoolean
        // right after sees the new value.
        prefs().edit().putBoolean(key, value).apply();
    }
}
