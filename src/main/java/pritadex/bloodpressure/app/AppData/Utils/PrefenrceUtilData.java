/*
 * Lazily created singleton that reads and writes strings in the private "app_important_info"
 * preference file, opened through the application instance.
 */
package pritadex.bloodpressure.app.AppData.Utils;

import android.content.Context;
import android.content.SharedPreferences;

import pritadex.bloodpressure.app.AppData.BloodAppClass;

import java.util.HashMap;
import java.util.Map;

public class PrefenrceUtilData {
    private static PrefenrceUtilData instance;

    private SharedPreferences sharedPref;

    private PrefenrceUtilData() {
        sharedPref = BloodAppClass.getAppInstance().getSharedPreferences("app_important_info", Context.MODE_PRIVATE);
    }

    public static PrefenrceUtilData getInstance() {
        // Locking on the class makes concurrent first calls share one instance.
        synchronized (PrefenrceUtilData.class) {
            if (instance == null) {
                instance = new PrefenrceUtilData();
            }
            return instance;
        }
    }

    public String getDefStr(String key) {
        if (sharedPref == null)
            sharedPref = BloodAppClass.getAppInstance().getSharedPreferences("app_important_info", Context.MODE_PRIVATE);
        // Missing keys give an empty string.
        return sharedPref.getString(key, "");
    }

    public void storeDefStr(HashMap<String,String> storeString) {
        if (sharedPref == null)
            sharedPref = BloodAppClass.getAppInstance().getSharedPreferences("app_important_info", Context.MODE_PRIVATE);
        // A null or empty map writes nothing; otherwise all entries go into one editor and are
        // applied together, overwriting existing keys.
        if (storeString != null && !storeString.isEmpty()){
            SharedPreferences.Editor editor = sharedPref.edit();
            for (Map.Entry<String, String> entry : storeString.entrySet()) {
                editor.putString(entry.getKey(), entry.getValue());
            }
            editor.apply();
        }
    }
}
