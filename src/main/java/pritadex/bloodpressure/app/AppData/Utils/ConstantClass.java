/*
 * Shared static screen dimensions and fixed string constants for other code to reference.
 */
package pritadex.bloodpressure.app.AppData.Utils;

public class ConstantClass {
    /**
     * Plain mutable statics that read 0 until some code assigns them; nothing here keeps them in
     * step with the actual screen.
     */
    public static int SCREEN_HEIGHT_APP, SCREEN_WIDTH_APP;
    public static final String PREF_SPECIAL_AD_SEC = "ad_special_ad_sec";
    public static final String PREF_SPECIAL_AD_COUNT = "ad_special_ad_cnt";
    public static final String PREF_ENABLE_SPLASH_AD = "ad_start_use";
    public static final String PREF_LOAD_AD_INTERVAL = "ad_load_ad_interval";
    public static final String PREF_ADS_CLICKS_COUNT = "pref_ad_clicks";
    public static final String PREF_ADS_TIMES = "pref_ad_times";
    public static final String ID_B_NATIVE_SMAL = "id_b_native_smal";
    public static final String ID_B_BANNER_SMAL = "id_b_banner_smal";
    public static final String ID_IDEA_AD = "id_idea_act_ad";
    public static final String PREF_IDEA_AD = "status_idea_ad";
    public static final String ID_APP_OPEN = "id_app_open";
    public static final String ID_APP_INTER = "id_app_inter";
    public static final String ID_SPL_INTER = "id_spl_inter";
    public static final String ID_DASH_NATIVE = "id_dash_native";
}
