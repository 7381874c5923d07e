package pritadex.bloodpressure.app.AppData.Utils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class ApiConnectionClass {
    private static OkHttpClient.Builder objBuilder;
    private static Retrofit objRetrofit;
    private static final String APP_CONFIG_LINK = "https://api.example/";

    /**
     * Built on the first call and then reused; later calls return the same Retrofit.
     */
    public static Retrofit getAPIobject() {
        if (objBuilder == null) {
            objBuilder = new OkHttpClient.Builder();
            objBuilder.connectTimeout(40, TimeUnit.SECONDS);
            objBuilder.readTimeout(40, TimeUnit.SECONDS);
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            // BODY logs full request and response bodies as well as headers.
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            // keep the auth token out of the request log
            loggingInterceptor.redactHeader("auth");
            objBuilder.addInterceptor(loggingInterceptor);
        }
        if (objRetrofit == null) {
            objRetrofit = new Retrofit.Builder()
                    .baseUrl(APP_CONFIG_LINK)
                    .client(objBuilder.build())
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return objRetrofit;
    }
}
