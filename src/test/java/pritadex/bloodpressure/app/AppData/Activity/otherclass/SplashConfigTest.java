package pritadex.bloodpressure.app.AppData.Activity.otherclass;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static pritadex.bloodpressure.app.BackendStandIn.await;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileReader;
import java.util.List;

import pritadex.bloodpressure.app.AppData.Utils.ConstantClass;
import pritadex.bloodpressure.app.AppData.Utils.PrefenrceUtilData;
import pritadex.bloodpressure.app.BackendStandIn;
import pritadex.bloodpressure.app.R;

/** SplashScreen's start-up config request against the backend stand-in (stubs/backend). */
@RunWith(RobolectricTestRunner.class)
public class SplashConfigTest {
    /**
     * The path is relative to the working directory the tests run in.
     */
    private static final String SERVER = "stubs/backend/server.py";
    /**
     * Assigned by each test; it stays null if a test fails before start, which stop tolerates.
     */
    private Process backend;

    @After
    public void stopBackend() throws InterruptedException {
        // Runs even after a failed assertion, so the next test's start finds the port free, as it
        // asserts.
        BackendStandIn.stop(backend);
    }

    @Test
    public void launcherEntryReachesTheMaintenanceScreenWithItsMessage() throws Exception {
        // Options are passed to the script after --port; here they switch it into maintenance mode
        // with the given message.
        backend = BackendStandIn.start(SERVER, "--maintenance", "Back in an hour");
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Lists every activity in this package that answers the launcher intent.
        List<ResolveInfo> entries = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        // The manifest must hold at least two launcher entries, with SplashScreen at index 1.
        assertEquals(SplashScreen.class.getName(), entries.get(1).activityInfo.name);
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, main.setClassName(RuntimeEnvironment.getApplication(), entries.get(1).activityInfo.name)).setup().get();
        // A one-element array lets the lambda store the intent, since captured locals must be
        // effectively final.
        Intent[] maintenance = new Intent[1];
        await(() -> {
            // Each poll pops one started intent. Intents for other screens are dropped, and
            // polling continues until the maintenance one appears.
            Intent next = shadowOf(splash).getNextStartedActivity();
            if (next != null && next.getComponent().getClassName().equals(NewAppMainatanceActivity.class.getName())) maintenance[0] = next;
            return maintenance[0] != null;
        });
        // The message travels as the maintenance_msg extra and must then appear in txtMsg.
        assertEquals("Back in an hour", maintenance[0].getStringExtra("maintenance_msg"));
        NewAppMainatanceActivity screen = Robolectric.buildActivity(NewAppMainatanceActivity.class, maintenance[0]).setup().get();
        assertEquals("Back in an hour", ((TextView) screen.findViewById(R.id.txtMsg)).getText().toString());
    }

    @Test
    public void configReplyIsStoredUnderTheConstantClassKeys() throws Exception {
        backend = BackendStandIn.start(SERVER);
        // Expected values are read from the same config.json the server replies with, so test and
        // data cannot drift apart.
        JsonObject config = JsonParser.parseReader(new FileReader("stubs/backend/config.json")).getAsJsonObject();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        Robolectric.buildActivity(SplashScreen.class).setup();
        // The presence of PREF_ADS_TIMES is taken as the sign that the whole reply has been
        // stored.
        await(() -> prefs.contains(ConstantClass.PREF_ADS_TIMES));
        // Each pair maps a ConstantClass preference key to the JSON field whose value it must
        // hold.
        String[][] ints = {{ConstantClass.PREF_ADS_TIMES, "ads_times"}, {ConstantClass.PREF_ADS_CLICKS_COUNT, "ad_click_count"},
                {ConstantClass.PREF_ENABLE_SPLASH_AD, "en_spl_ad"}, {ConstantClass.PREF_SPECIAL_AD_SEC, "spc_ad_sec"},
                {ConstantClass.PREF_SPECIAL_AD_COUNT, "spc_ad_cnt"}, {ConstantClass.PREF_LOAD_AD_INTERVAL, "load_ad_int"}};
        for (String[] pair : ints) {
            // The key doubles as the failure message. The default of -1 makes a missing key fail
            // unless the field itself is -1.
            assertEquals(pair[0], config.get(pair[1]).getAsInt(), prefs.getInt(pair[0], -1));
        }
        // Ad unit ids are strings and are read through PrefenrceUtilData.getDefStr rather than
        // from the preferences directly.
        String[][] ids = {{ConstantClass.ID_APP_OPEN, "id_app_open"}, {ConstantClass.ID_APP_INTER, "id_app_inter"},
                {ConstantClass.ID_SPL_INTER, "id_spl_inter"}, {ConstantClass.ID_DASH_NATIVE, "id_dash_native"},
                {ConstantClass.ID_B_NATIVE_SMAL, "id_b_native_smal"}, {ConstantClass.ID_B_BANNER_SMAL, "id_b_banner_smal"},
                {ConstantClass.ID_IDEA_AD, "id_idea_ad"}};
        for (String[] pair : ids) {
            assertEquals(pair[0], config.get(pair[1]).getAsString(), PrefenrceUtilData.getInstance().getDefStr(pair[0]));
        }
    }
}
