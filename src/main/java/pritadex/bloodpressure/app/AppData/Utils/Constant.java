/*
 * Static helpers that report whether an active network is connected or connecting, and that save
 * and read five ad unit identifiers in the private preference file named by MY_PREFS_NAME.
 * ads_SaveAdId writes all five in one batch, and each getter reads back one key.
 */
package pritadex.bloodpressure.app.AppData.Utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Constant {

    private static final String MY_PREFS_NAME = "IAds";

    /**
     * Process-wide flags: OPEN_ADS starts false and SHOW_OPEN_ADS true until other code changes
     * them.
     */
    public static boolean OPEN_ADS;

    public static boolean SHOW_OPEN_ADS = true;

    public static boolean isConnected(Context mcontext) {

        ConnectivityManager connec = (ConnectivityManager) mcontext.getSystemService(mcontext.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connec.getActiveNetworkInfo();

        // No active network gives null, which counts as offline; a network still connecting
        // already counts as online.
        if (activeNetwork != null && activeNetwork.isConnectedOrConnecting()) {
            return true;
        } else
            return false;

    }

    public static boolean isConnectedWithActivity(Activity mcontext) {

        ConnectivityManager connec = (ConnectivityManager) mcontext.getSystemService(mcontext.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connec.getActiveNetworkInfo();

        if (activeNetwork != null && activeNetwork.isConnectedOrConnecting())
            return true;

        else
            return false;

    }


    public static void ads_SaveAdId(Context context, String I_ironsource, String G_interstitial, String G_banner, String G_native, String G_open_id) {

        SharedPreferences.Editor edit = context.getSharedPreferences(MY_PREFS_NAME,  context.MODE_PRIVATE).edit();

        edit.putString("I_ironsource", I_ironsource);
        edit.putString("G_interstitial", G_interstitial);
        // Banner and native ids go under keys ending in _id, which G_banner_id and G_native_id
        // read back.
        edit.putString("G_banner_id", G_banner);
        edit.putString("G_native_id", G_native);
        edit.putString("G_open_id", G_open_id);

        // apply updates the in-memory values at once and writes to disk in the background, so the
        // getters see the new ids immediately.
        edit.apply();

    }

    public static String I_ironsource(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(MY_PREFS_NAME, context.MODE_PRIVATE);
        // A missing key yields the four-letter string "null", not a Java null, so callers must
        // compare against that text.
        return prefs.getString("I_ironsource", "null");

    }

    public static String G_interstitial(Context context) {

        SharedPreferences prefs = context.getSharedPreferences(MY_PREFS_NAME, context.MODE_PRIVATE);
        return prefs.getString("G_interstitial", "null");

    }

    public static String G_banner_id(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(MY_PREFS_NAME, context.MODE_PRIVATE);
        return prefs.getString("G_banner_id", "null");

    }

    public static String G_native_id(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(MY_PREFS_NAME, context.MODE_PRIVATE);
        return prefs.getString("G_native_id", "null");
    }
    public static String G_open_id(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(MY_PREFS_NAME, context.MODE_PRIVATE);
        return prefs.getString("G_open_id", "null");
    }
}
