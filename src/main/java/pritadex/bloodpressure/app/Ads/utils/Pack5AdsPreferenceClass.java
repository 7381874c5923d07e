/*
 * Static getters and setters over one preferences file, which the fetched config fills and the ad
 * loaders read. Every accessor reopens the file through BloodAppClass, and every setter commits
 * its own edit, so a full config is stored key by key rather than in one batch. Readers compare
 * the switches to exactly 1 and treat null or empty unit ids as no ad.
 */
package pritadex.bloodpressure.app.Ads.utils;

import android.content.Context;
import android.content.SharedPreferences;

import pritadex.bloodpressure.app.AppData.BloodAppClass;

/**
 * The remote ad config, kept in the "pack5_ads_prefs" preferences file under the config's own JSON
 * keys. A null value (key missing from the config) removes the key, so the getter's default
 * applies: 0 for the numbers (ads off), 5 seconds for splash_time, "admob" for adtype, null for
 * the unit ids.
 */
public class Pack5AdsPreferenceClass {

    /**
     * Resolved on each call through the application instance; Android caches the SharedPreferences
     * object per file name, so repeated lookups return the same object.
     */
    private static SharedPreferences prefs() {
        return BloodAppClass.getAppInstance().getSharedPreferences("pack5_ads_prefs", Context.MODE_PRIVATE);
    }

    /**
     * Takes Integer rather than int, so a missing config value can arrive as null and remove the
     * key instead of storing 0.
     */
    private static void putInt(String key, Integer value) {
        if (value == null) {
            prefs().edit().remove(key).apply();
        } else {
            // apply() writes asynchronously, but the getters here see the new value immediately.
            prefs().edit().putInt(key, value).apply();
        }
    }

    private static void putString(String key, String value) {
        // putString with null removes the key.
        prefs().edit().putString(key, value).apply();
    }

    /** The raw config JSON as fetched. */
    public static void setConfigData(String json) {
        putString("config_data", json);
    }

    public static String getAdtype() {
        // The loaders compare this with equalsIgnoreCase, so "FB" and "fb" select the same
        // network; a value that matches none of them gives no unit id.
        return prefs().getString("adtype", "admob");
    }

    public static void setAdtype(String adtype) {
        putString("adtype", adtype);
    }

    public static void setId(Integer value) {
        putInt("Id", value);
    }

    /**
     * Master switch: the interstitial and native loaders show nothing unless this is exactly 1, so
     * 0, 2 or a removed key all mean off.
     */
    public static int getAllAdEnable() {
        return prefs().getInt("all_ad_enable", 0);
    }

    public static void setAllAdEnable(Integer value) {
        putInt("all_ad_enable", value);
    }

    public static void setEnableBanner(Integer value) {
        putInt("enable_banner", value);
    }

    /**
     * Pack5NativeSmall reads this together with all_ad_enable, and both must be 1.
     */
    public static int getEnableNative() {
        return prefs().getInt("enable_native", 0);
    }

    public static void setEnableNative(Integer value) {
        putInt("enable_native", value);
    }

    /**
     * Pack5Interstitial reads this together with all_ad_enable, and both must be 1.
     */
    public static int getEnableInterstitial() {
        return prefs().getInt("enable_interstitial", 0);
    }

    public static void setEnableInterstitial(Integer value) {
        putInt("enable_interstitial", value);
    }

    public static int getEnableOpenad() {
        return prefs().getInt("enable_openad", 0);
    }

    public static void setEnableOpenad(Integer value) {
        putInt("enable_openad", value);
    }

    /**
     * Pacing for navigation interstitials. Pack5Interstitial raises anything below 1 to 1, so a
     * removed key (0) means an ad on every navigation click.
     */
    public static int getInterstitialAdClick() {
        return prefs().getInt("interstitial_ad_click", 0);
    }

    public static void setInterstitialAdClick(Integer value) {
        putInt("interstitial_ad_click", value);
    }

    public static void setInterstitialAdSession(Integer value) {
        putInt("interstitial_ad_session", value);
    }

    public static int getInterstitialExitAdEnable() {
        return prefs().getInt("interstitial_exit_ad_enable", 0);
    }

    public static void setInterstitialExitAdEnable(Integer value) {
        putInt("interstitial_exit_ad_enable", value);
    }

    public static int getAppOpenCount() {
        return prefs().getInt("app_open_count", 0);
    }

    public static void setAppOpenCount(Integer value) {
        putInt("app_open_count", value);
    }

    public static int getSplashOn() {
        return prefs().getInt("splash_on", 0);
    }

    public static void setSplashOn(Integer value) {
        putInt("splash_on", value);
    }

    public static int getSplashTime() {
        // The default 5 applies only when the key is missing; a stored 0 comes back as 0.
        return prefs().getInt("splash_time", 5);
    }

    public static void setSplashTime(Integer value) {
        putInt("splash_time", value);
    }

    public static void setAdmobBannerId(String value) {
        putString("admob_banner_id", value);
    }

    public static String getAdmobNativeId() {
        // Null when the key is missing, and Pack5NativeSmall then skips loading.
        return prefs().getString("admob_native_id", null);
    }

    public static void setAdmobNativeId(String value) {
        putString("admob_native_id", value);
    }

    public static String getAdmobInterstitialId() {
        // Null or empty makes Pack5Interstitial run the action without an ad.
        return prefs().getString("admob_interstitial_id", null);
    }

    public static void setAdmobInterstitialId(String value) {
        putString("admob_interstitial_id", value);
    }

    public static String getAdmobOpenadId() {
        return prefs().getString("admob_openad_id", null);
    }

    public static void setAdmobOpenadId(String value) {
        putString("admob_openad_id", value);
    }

    public static void setAdxBannerId(String value) {
        putString("adx_banner_id", value);
    }

    public static String getAdxNativeId() {
        return prefs().getString("adx_native_id", null);
    }

    public static void setAdxNativeId(String value) {
        putString("adx_native_id", value);
    }

    public static String getAdxInterstitialId() {
        return prefs().getString("adx_interstitial_id", null);
    }

    public static void setAdxInterstitialId(String value) {
        putString("adx_interstitial_id", value);
    }

    public static String getAdxOpenadId() {
        return prefs().getString("adx_openad_id", null);
    }

    public static void setAdxOpenadId(String value) {
        putString("adx_openad_id", value);
    }

    public static void setFbBannerId(String value) {
        putString("fb_banner_id", value);
    }

    public static String getFbNativeId() {
        return prefs().getString("fb_native_id", null);
    }

    public static void setFbNativeId(String value) {
        putString("fb_native_id", value);
    }

    public static String getFbInterstitialId() {
        return prefs().getString("fb_interstitial_id", null);
    }

    public static void setFbInterstitialId(String value) {
        putString("fb_interstitial_id", value);
    }

    public static void setFbNativeBannerId(String value) {
        putString("fb_native_banner_id", value);
    }
}
