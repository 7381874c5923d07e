/*
 * Keeps one lazily created shared instance and the log tag that the ad classes share; init takes
 * the application, but its body is empty.
 */
package pritadex.bloodpressure.app.Ads.ads;

import pritadex.bloodpressure.app.AppData.BloodAppClass;

public class Pack5AdManager {

    public static final String PACK5_ADMOB_TAG = "PACK5_ADMOB_TAG";

    private static Pack5AdManager instance;


    public static Pack5AdManager getInstance() {
        if (instance == null) {
            instance = new Pack5AdManager();
        }
        return instance;
    }


    public void init(BloodAppClass myApplication) {


    }
}
