/*
 * Retrofit interface for two form-encoded POST calls that each send an auth header: one posts the
 * version and package and returns a ConfigModel, the other posts a single api_data field and
 * returns DataForMainInSightData.
 */
package pritadex.bloodpressure.app.AppData.Utils;

import pritadex.bloodpressure.app.AppData.modeldata.ConfigModel;
import pritadex.bloodpressure.app.AppData.modeldata.DataForMainInSightData;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface APIsAzrBaikal {

    @FormUrlEncoded
    @POST("general/bloodappinit/")
    Call<ConfigModel> getApiSplashData(@Header("auth") String auth,
                                       @Field("version") String version,
                                       @Field("pkg") String pkg);

    @FormUrlEncoded
    @POST("general/getblooddata/")
    Call<DataForMainInSightData> getInsightDataFromAPI(@Header("auth") String auth,
                                                       @Field("api_data") String api_data);

}
