/*
 * Plain data holder that Gson fills by reflection from a JSON config response: every field carries
 * @Expose and @SerializedName, and the class offers getters only, so values come solely from
 * deserialization. It holds a response code, a message, maintenance and version fields, several ad
 * counters and timing values, and a set of ad unit ID strings. All numbers are boxed Integer, so a
 * key absent from the JSON leaves its field null rather than zero.
 */
package pritadex.bloodpressure.app.AppData.modeldata;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ConfigModel {
    public Integer getCode() {
        return code;
    }

    @Expose
    @SerializedName("code")
    private Integer code;

    public Integer getVerCode() {
        return verCode;
    }

    @Expose
    @SerializedName("msg")
    private String msg;

    @Expose
    @SerializedName("is_maintance")
    private Integer is_maintance;

    public String getMsg() {
        return msg;
    }

    public Integer getIs_maintance() {
        return is_maintance;
    }

    /**
     * JSON key ver_code lands in a field with another name, as ad_click_count does in
     * ev_adclik_cnt below; parsing follows the SerializedName, so the key string, not the field
     * name, must match the server.
     */
    @Expose
    @SerializedName("ver_code")
    private Integer verCode;

    public Integer getAdsTimes() {
        return adsTimes;
    }

    @Expose
    @SerializedName("ads_times")
    private Integer adsTimes;

    public Integer getEv_adclik_cnt() {
        return ev_adclik_cnt;
    }

    @Expose
    @SerializedName("ad_click_count")
    private Integer ev_adclik_cnt;
    public Integer getEn_spl_ad() {
        return en_spl_ad;
    }

    @Expose
    @SerializedName("en_spl_ad")
    private Integer en_spl_ad;
    public Integer getSpc_ad_sec() {
        return spc_ad_sec;
    }

    @Expose
    @SerializedName("spc_ad_sec")
    private Integer spc_ad_sec;
    public Integer getSpc_ad_cnt() {
        return spc_ad_cnt;
    }

    @Expose
    @SerializedName("spc_ad_cnt")
    private Integer spc_ad_cnt;

    public Integer getLoad_ad_int() {
        return load_ad_int;
    }

    @Expose
    @SerializedName("load_ad_int")
    private Integer load_ad_int;

    public String getId_app_open() {
        return id_app_open;
    }

    @Expose
    @SerializedName("id_app_open")
    private String id_app_open;

    public String getId_app_inter() {
        return id_app_inter;
    }

    @Expose
    @SerializedName("id_app_inter")
    private String id_app_inter;

    public String getId_dash_native() {
        return id_dash_native;
    }

    @Expose
    @SerializedName("id_dash_native")
    private String id_dash_native;

    public String getId_b_native_smal() {
        return id_b_native_smal;
    }

    @Expose
    @SerializedName("id_b_native_smal")
    private String id_b_native_smal;

    public String getId_b_banner_smal() {
        return id_b_banner_smal;
    }

    @Expose
    @SerializedName("id_b_banner_smal")
    private String id_b_banner_smal;


    public String getId_idea_ad() {
        return id_idea_ad;
    }

    @Expose
    @SerializedName("id_idea_ad")
    private String id_idea_ad;

    public String getId_spl_inter() {
        return id_spl_inter;
    }

    @Expose
    @SerializedName("id_spl_inter")
    private String id_spl_inter;


}
