/*
 * Holds app-wide strings and counters in public static fields that any class can read or change;
 * fb_native and the other unassigned strings start as null. It also wraps the SharedPreferences
 * file "MySharedPref", storing one int, one string and one boolean, each under its own fixed key.
 * Every instance opens the same file, so values written through one instance can be read through
 * another.
 */
package pritadex.bloodpressure.app.AppData.Fregment;

import android.content.Context;
import android.content.SharedPreferences;

public class Glob {

    public static String app_name = "Blood Pressure";
    public static String fb_native;
    public static String app_link = "https://play.google.com/store/apps/details?id=pritadex.bloodpressure.app";
    public static String acc_link = "https://play.google.com/store/apps/developer?id=";
    public static String privacy_link = "https://policy.example/?m=1";
    public  static String fb_inter;
    public  static String admob_inter;
    public  static String admob_native;
    public  static String admob_appopen;
    public  static int globalCounter = 0;
    public static int activity = 0;
    public static int am_time = 0;
    public static int adclick = 0;

    public Glob(Context context) {
        // The getters and setters below use this field, so any Glob used for them must come from
        // this constructor.
        sharedPreferences = context.getSharedPreferences("MySharedPref", Context.MODE_PRIVATE);
}


    SharedPreferences sharedPreferences;
    public void setIntValue(int value) {
        // apply updates the in-memory value at once and writes it to disk in the background, so a
        // get right after a set already sees the new value.
        sharedPreferences.edit().putInt("intValue", value).apply();
    }
    public int getIntValue() {
        // Returns 0 until a value has been stored.
        return sharedPreferences.getInt("intValue", 0);
    }



    public void setStringValue(String value) {
        sharedPreferences.edit().putString("strValue", value).apply();
    }
    public String getStringValue() {
        // Returns "" until a value has been stored.
        return sharedPreferences.getString("strValue", "");
    }



    public void setBoolValue(boolean value) {
        sharedPreferences.edit().putBoolean("boolValue", value).apply();
    }
    public Boolean getBoolValue() {
        // Returns true until a value has been stored; the result is boxed into a Boolean.
        return sharedPreferences.getBoolean("boolValue", true);
    }
    
    
}
