/*
 * Runs the splash step at launch. It resets the shared ad counters, reads ad settings stored on
 * earlier runs, and at once starts the start screen from a worker thread without waiting for
 * anything else. It then checks connectivity and shows a retry card when offline. It sends a
 * Retrofit config request, whose reply either opens the maintenance screen or saves ad settings
 * and ids. It also sends a Volley request whose JSON array is saved through Constant.ads_SaveAdId.
 * Both requests are asynchronous and report back on the main thread, and onDestroy cancels the
 * config call.
 */
package pritadex.bloodpressure.app.AppData.Activity.otherclass;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import pritadex.bloodpressure.app.AppData.BloodAppClass;
import pritadex.bloodpressure.app.AppData.Utils.APIsAzrBaikal;
import pritadex.bloodpressure.app.AppData.Utils.ApiConnectionClass;
import pritadex.bloodpressure.app.AppData.Utils.AppUtilsClass;
import pritadex.bloodpressure.app.AppData.Utils.ConstantClass;
import pritadex.bloodpressure.app.AppData.Utils.Constant;
import pritadex.bloodpressure.app.AppData.Utils.PrefenrceUtilData;
import pritadex.bloodpressure.app.AppData.modeldata.ConfigModel;
import pritadex.bloodpressure.app.BuildConfig;
import pritadex.bloodpressure.app.R;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;

public class SplashScreen extends AppCompatActivity {

    /**
     * Static handle to the most recently created instance, set in onCreate.
     */
    public static SplashScreen splashActivity;
    private CardView cardNoInternet;
    private ProgressBar progressBar;
    private long initTime = 0;
    private int progressStatus = 0, isSplash = 0;
    private boolean stopHandler = false;
    private Handler handler = new Handler();
    private SharedPreferences prefs;
    private String SplashMain = "";
    private TextView txtOk;
    private boolean adTryStatus = false;
    private Handler adHandler;
    private Runnable adRunnable;
    private boolean isAdFailed = false;
    private Call<ConfigModel> configCall;
    private boolean isruned = false;
    private String showStatus = "no";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_splash);
        cardNoInternet = findViewById(R.id.cardNoInternet);
        txtOk = findViewById(R.id.txtOk);
        splashActivity = this;

        // Clears the app-wide ad timer and click counters each time the splash runs.
        BloodAppClass.adPrevTimer = 0;
        BloodAppClass.adPrevClick = 0;

        prefs = PreferenceManager.getDefaultSharedPreferences(BloodAppClass.getAppInstance());

        // Both reads see values written on an earlier launch, because this run's config callback
        // can only run on the main thread after onCreate returns. ad_start_use falls back to 0
        // when the key is absent.
        SplashMain = PrefenrceUtilData.getInstance().getDefStr("id_spl_inter");
        isSplash = prefs.getInt("ad_start_use", 0);

        // startActivity is called from a new thread right away, without waiting for the network
        // check or either request. This activity is not finished here.
        Thread background = new Thread(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(SplashScreen.this, NewStartActivity.class));
            }
        });
        background.start();

        // Retry hides the card and runs the check again, which shows the card again if still
        // offline. Neither request is resent.
        txtOk.setOnClickListener(view -> {
            cardNoInternet.setVisibility(View.GONE);
            CheckNet();
        });

        adHandler = new Handler();

        CheckNet();
        requestConfig();

        RequestQueue rq = Volley.newRequestQueue(this);
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.GET, "https://adserver.example/app/api.php", null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {

                // Every element must carry all five string fields. The first element that lacks
                // one throws JSONException and the loop stops, while earlier elements have already
                // been passed to ads_SaveAdId. An empty array saves nothing.
                for (int a = 0; a < response.length(); a++) {
                    try {
                        JSONObject object = response.getJSONObject(a);
                        String app_id = object.getString("app_id");
                        String interstitial_id = object.getString("interstitial_id");
                        String banner_id = object.getString("banner_id");
                        String native_id = object.getString("native_id");
                        String open_id = object.getString("open_id");

                        Constant.ads_SaveAdId(SplashScreen.this, app_id, interstitial_id, banner_id, native_id, open_id);

                    } catch (JSONException e) {
                        e.printStackTrace();
                        break;
                    }
                }


            }
        }, new Response.ErrorListener() {
            // A failed request is ignored, with no retry.
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });

        rq.add(jsonArrayRequest);
    }


    /**
     * Records the start time only when a network is available; when offline it only shows the
     * card.
     */
    private void CheckNet() {
        if (AppUtilsClass.isNetworkAvailable(this)) {
            initTime = System.currentTimeMillis();
        } else {
            cardNoInternet.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Asks the app's backend for its start-up config. A maintenance reply opens the maintenance
     * screen with its message; any other reply is stored under the ConstantClass keys. A failure
     * changes nothing.
     */
    private void requestConfig() {
        // The version code string feeds both the header built by findheader and the request's own
        // version parameter.
        String version = String.valueOf(BuildConfig.VERSION_CODE);
        configCall = ApiConnectionClass.getAPIobject().create(APIsAzrBaikal.class)
                .getApiSplashData(AppUtilsClass.findheader(version), version, getPackageName());
        configCall.enqueue(new Callback<ConfigModel>() {
            @Override
            public void onResponse(@NotNull Call<ConfigModel> call, @NotNull retrofit2.Response<ConfigModel> response) {
                // Retrofit gives a null body for replies that are not successful, so those store
                // nothing.
                ConfigModel config = response.body();
                if (config == null) {
                    return;
                }
                // The flag is a boxed Integer, so it is checked for null before unboxing, and only
                // exactly 1 counts as maintenance. This branch returns before anything is stored,
                // so the earlier settings stay in place.
                if (config.getIs_maintance() != null && config.getIs_maintance() == 1) {
                    startActivity(new Intent(SplashScreen.this, NewAppMainatanceActivity.class)
                            .putExtra("maintenance_msg", config.getMsg()));
                    return;
                }
                // Each int goes through putInt, so a field missing from the reply leaves its
                // stored value unchanged. apply writes in the background.
                SharedPreferences.Editor editor = prefs.edit();
                putInt(editor, ConstantClass.PREF_ADS_TIMES, config.getAdsTimes());
                putInt(editor, ConstantClass.PREF_ADS_CLICKS_COUNT, config.getEv_adclik_cnt());
                putInt(editor, ConstantClass.PREF_ENABLE_SPLASH_AD, config.getEn_spl_ad());
                putInt(editor, ConstantClass.PREF_SPECIAL_AD_SEC, config.getSpc_ad_sec());
                putInt(editor, ConstantClass.PREF_SPECIAL_AD_COUNT, config.getSpc_ad_cnt());
                putInt(editor, ConstantClass.PREF_LOAD_AD_INTERVAL, config.getLoad_ad_int());
                editor.apply();
                // The seven ad ids are handed to storeDefStr together as one map keyed by
                // ConstantClass names.
                HashMap<String, String> ids = new HashMap<>();
                ids.put(ConstantClass.ID_APP_OPEN, config.getId_app_open());
                ids.put(ConstantClass.ID_APP_INTER, config.getId_app_inter());
                ids.put(ConstantClass.ID_SPL_INTER, config.getId_spl_inter());
                ids.put(ConstantClass.ID_DASH_NATIVE, config.getId_dash_native());
                ids.put(ConstantClass.ID_B_NATIVE_SMAL, config.getId_b_native_smal());
                ids.put(ConstantClass.ID_B_BANNER_SMAL, config.getId_b_banner_smal());
                ids.put(ConstantClass.ID_IDEA_AD, config.getId_idea_ad());
                PrefenrceUtilData.getInstance().storeDefStr(ids);
            }

            @Override
            public void onFailure(@NotNull Call<ConfigModel> call, @NotNull Throwable t) {
            }
        });
    }

    /**
     * Writes only non-null values, since passing a null Integer to editor.putInt would throw on
     * unboxing. Example: a reply with adsTimes null leaves the PREF_ADS_TIMES entry as it was.
     */
    private static void putInt(SharedPreferences.Editor editor, String key, Integer value) {
        if (value != null) {
            editor.putInt(key, value);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling keeps a pending reply from reaching onResponse and starting the maintenance
        // screen after destruction. Retrofit reports the cancellation through onFailure, which
        // does nothing.
        if (configCall != null) {
            configCall.cancel();
        }
    }
}
