/*
 * Holds one ad configuration record as Gson reads it from JSON. Each private field is bound to a
 * JSON key by @SerializedName, so the Java names can differ from the snake_case keys. Plain
 * getters and setters expose the values without any check or conversion. Fields are boxed Integer
 * and String, so a key missing from the input leaves its field null rather than zero or empty. The
 * record groups an ad type string, integer enable_* switches, placement IDs for three networks,
 * interstitial counts and splash settings.
 */
package pritadex.bloodpressure.app.Ads.utils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Pack5ConfigModel {
    /**
     * The JSON key is capital-I "Id", matching the field; Gson matches keys case-sensitively, so
     * an input using "id" would leave this null.
     */
    @SerializedName("Id")
    @Expose
    private Integer Id;

    /**
     * Free-form string: nothing here restricts which values it may hold, so any check on it falls
     * to the code that reads the model.
     */
    @SerializedName("adtype")
    @Expose
    private String adtype;

    /**
     * all_ad_enable is stored beside the per-format enable_* fields below; this class never
     * combines them, so any rule that one overrides the others lives with the caller.
     */
    @SerializedName("all_ad_enable")
    @Expose
    private Integer all_ad_enable;

    @SerializedName("enable_banner")
    @Expose
    private Integer enable_banner;

    @SerializedName("enable_native")
    @Expose
    private Integer enable_native;

    @SerializedName("enable_interstitial")
    @Expose
    private Integer enable_interstitial;

    @SerializedName("enable_openad")
    @Expose
    private Integer enable_openad;

    /**
     * The admob_* and adx_* groups each carry banner, native, interstitial and open-ad IDs, while
     * the fb_* group below has a native-banner ID in place of an open-ad ID.
     */
    @SerializedName("admob_banner_id")
    @Expose
    private String admob_banner_id;

    @SerializedName("admob_native_id")
    @Expose
    private String admob_native_id;


    @SerializedName("admob_interstitial_id")
    @Expose
    private String admob_interstitial_id;

    @SerializedName("admob_openad_id")
    @Expose
    private String admob_openad_id;

    @SerializedName("adx_banner_id")
    @Expose
    private String adx_banner_id;

    @SerializedName("adx_native_id")
    @Expose
    private String adx_native_id;

    @SerializedName("adx_interstitial_id")
    @Expose
    private String adx_interstitial_id;


    @SerializedName("adx_openad_id")
    @Expose
    private String adx_openad_id;

    @SerializedName("fb_banner_id")
    @Expose
    private String fb_banner_id;

    @SerializedName("fb_native_id")
    @Expose
    private String fb_native_id;

    @SerializedName("fb_interstitial_id")
    @Expose
    private String fb_interstitial_id;

    @SerializedName("fb_native_banner_id")
    @Expose
    private String fb_native_banner_id;

    /**
     * These counts are kept exactly as parsed, with no range or default applied here, so a missing
     * key yields null, not 0.
     */
    @SerializedName("interstitial_ad_click")
    @Expose
    private Integer interstitial_ad_click;

    @SerializedName("interstitial_ad_session")
    @Expose
    private Integer interstitial_ad_session;

    @SerializedName("interstitial_exit_ad_enable")
    @Expose
    private Integer interstitial_exit_ad_enable;

    @SerializedName("app_open_count")
    @Expose
    private Integer app_open_count;

    /**
     * Only the parsed integers are carried; this class fixes no unit or meaning for splash_on or
     * splash_time.
     */
    @SerializedName("splash_on")
    @Expose
    private Integer splash_on;

    @SerializedName("splash_time")
    @Expose
    private Integer splash_time;

    /**
     * Returns the boxed value; unboxing it into an int when the key was absent throws
     * NullPointerException.
     */
    public Integer getId() {
        return Id;
    }

    /**
     * Assigns to the capitalised field Id; because the parameter is lowercase id, no this.
     * qualifier is needed to tell them apart.
     */
    public void setId(Integer id) {
        Id = id;
    }

    public String getAdtype() {
        return adtype;
    }

    public void setAdtype(String adtype) {
        this.adtype = adtype;
    }

    public Integer getAllAdEnable() {
        return all_ad_enable;
    }

    public void setAllAdEnable(Integer all_ad_enable) {
        this.all_ad_enable = all_ad_enable;
    }

    public Integer getEnableBanner() {
        return enable_banner;
    }

    public void setEnableBanner(Integer enable_banner) {
        this.enable_banner = enable_banner;
    }

    public Integer getEnableNative() {
        return enable_native;
    }

    public void setEnableNative(Integer enable_native) {
        this.enable_native = enable_native;
    }

    public Integer getEnableInterstitial() {
        return enable_interstitial;
    }

    public void setEnableInterstitial(Integer enable_interstitial) {
        this.enable_interstitial = enable_interstitial;
    }

    public Integer getEnableOpenad() {
        return enable_openad;
    }

    public void setEnableOpenad(Integer enable_openad) {
        this.enable_openad = enable_openad;
    }

    public String getAdmobBannerId() {
        return admob_banner_id;
    }

    public void setAdmobBannerId(String admob_banner_id) {
        this.admob_banner_id = admob_banner_id;
    }

    public String getAdmobNativeId() {
        return admob_native_id;
    }

    public void setAdmobNativeId(String admob_native_id) {
        this.admob_native_id = admob_native_id;
    }

    public String getAdmobInterstitialId() {
        return admob_interstitial_id;
    }

    public void setAdmobInterstitialId(String admob_interstitial_id) {
        this.admob_interstitial_id = admob_interstitial_id;
    }

    public String getAdmobOpenadId() {
        return admob_openad_id;
    }

    public void setAdmobOpenadId(String admob_openad_id) {
        this.admob_openad_id = admob_openad_id;
    }

    public String getAdxBannerId() {
        return adx_banner_id;
    }

    public void setAdxBannerId(String adx_banner_id) {
        this.adx_banner_id = adx_banner_id;
    }

    public String getAdxNativeId() {
        return adx_native_id;
    }

    public void setAdxNativeId(String adx_native_id) {
        this.adx_native_id = adx_native_id;
    }

    public String getAdxInterstitialId() {
        return adx_interstitial_id;
    }

    public void setAdxInterstitialId(String adx_interstitial_id) {
        this.adx_interstitial_id = adx_interstitial_id;
    }

    public String getAdxOpenadId() {
        return adx_openad_id;
    }

    public void setAdxOpenadId(String adx_openad_id) {
        this.adx_openad_id = adx_openad_id;
    }

    public String getFbBannerId() {
        return fb_banner_id;
    }

    public void setFbBannerId(String fb_banner_id) {
        this.fb_banner_id = fb_banner_id;
    }

    public String getFbNativeId() {
        return fb_native_id;
    }

    public void setFbNativeId(String fb_native_id) {
        this.fb_native_id = fb_native_id;
    }

    public String getFbInterstitialId() {
        return fb_interstitial_id;
    }

    public void setFbInterstitialId(String fb_interstitial_id) {
        this.fb_interstitial_id = fb_interstitial_id;
    }

    /**
     * This is the only native-banner ID in the model; the admob_* and adx_* groups have none.
     */
    public String getFbNativeBannerId() {
        return fb_native_banner_id;
    }

    public void setFbNativeBannerId(String fb_native_banner_id) {
        this.fb_native_banner_id = fb_native_banner_id;
    }

    public Integer getInterstitialAdClick() {
        return interstitial_ad_click;
    }

    public void setInterstitialAdClick(Integer interstitial_ad_click) {
        this.interstitial_ad_click = interstitial_ad_click;
    }

    public Integer getInterstitialAdSession() {
        return interstitial_ad_session;
    }

    public void setInterstitialAdSession(Integer interstitial_ad_session) {
        this.interstitial_ad_session = interstitial_ad_session;
    }

    public Integer getInterstitialExitAdEnable() {
        return interstitial_exit_ad_enable;
    }

    public void setInterstitialExitAdEnable(Integer interstitial_exit_ad_enable) {
        this.interstitial_exit_ad_enable = interstitial_exit_ad_enable;
    }

    public Integer getAppOpenCount() {
        return app_open_count;
    }

    public void setAppOpenCount(Integer app_open_count) {
        this.app_open_count = app_open_count;
    }

    public Integer getSplashOn() {
        return splash_on;
    }

    public void setSplashOn(Integer splash_on) {
        this.splash_on = splash_on;
    }

    /**
     * Returns null when the input had no splash_time key, like every other Integer getter here.
     */
    public Integer getSplashTime() {
        return splash_time;
    }

    public void setSplashTime(Integer splash_time) {
        this.splash_time = splash_time;
    }
}
