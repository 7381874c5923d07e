package pritadex.bloodpressure.app.AppData.Utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class ApiConnectionClass {
    private static OkHttpClient.Builder objBuilder;
    private static Retrofit objRetrofit;
    // The system property api.base.url points the app at another backend (such as the stand-in in stubs/).
    private static final String APP_CONFIG_LINK = System.getProperty("api.base.url", "https://api.example/");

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
                    // Replies reach the callers on the main thread, as on Android.
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return objRetrofit;
    }
}
