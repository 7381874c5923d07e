/*
 * Calls Pack5Interstitial.showFullInterstitialAdsMain under Robolectric and checks when the
 * supplied action runs. The action counts its runs in a field and asserts that it runs on the main
 * looper. Ad preferences are set the way the splash screen would store them. When no ad can be
 * attempted, the action must run synchronously. When an ad is attempted, a dialog shows and the
 * action waits until the main looper is idled. After that, the dialog must be closed and the
 * fullscreen flag cleared.
 */
package pritadex.bloodpressure.app.Ads.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import pritadex.bloodpressure.app.Ads.utils.Pack5AdsPreferenceClass;
import pritadex.bloodpressure.app.Ads.utils.Pack5AdsUtils;
import pritadex.bloodpressure.app.AppData.Activity.otherclass.NewAgeActivity;

@RunWith(RobolectricTestRunner.class)
public class Pack5InterstitialTest {
    /**
     * JUnit builds a new instance for each test, so every test gets a fresh activity and runs
     * starts at zero.
     */
    private final Activity activity = Robolectric.buildActivity(NewAgeActivity.class).setup().get();
    private int runs;

    private void show(Activity on, boolean isNavigation) {
        Pack5Interstitial.showFullInterstitialAdsMain(on, isNavigation, () -> {
            // Fails the test if the callback is delivered off the main thread.
            assertSame(Looper.getMainLooper(), Looper.myLooper());
            runs++;
        });
    }

    /** As SplashNActivity stores a config with interstitials on. */
    private static void adsOn(String adtype, int click) {
        Pack5AdsPreferenceClass.setAdtype(adtype);
        Pack5AdsPreferenceClass.setAllAdEnable(1);
        Pack5AdsPreferenceClass.setEnableInterstitial(1);
        Pack5AdsPreferenceClass.setInterstitialAdClick(click);
        Pack5AdsPreferenceClass.setAdmobInterstitialId("admob-unit");
        Pack5AdsPreferenceClass.setFbInterstitialId("fb-unit");
    }

    @Test
    public void withNothingToShowTheActionRunsAtOnce() {
        show(activity, true);
        assertEquals("ads off", 1, runs);

        // adsOn stores only admob and fb unit ids, so switching to adx further down leaves that
        // type with no unit id.
        adsOn("admob", 1);
        // A null activity and one that has called finish both count as having nowhere to show, so
        // runs rises by two here.
        show(null, true);
        Activity finishing = Robolectric.buildActivity(NewAgeActivity.class).setup().get();
        finishing.finish();
        show(finishing, true);
        assertEquals("no activity", 3, runs);

        Pack5AdsPreferenceClass.setAdtype("adx");
        show(activity, true);
        assertEquals("no unit id", 4, runs);

        Pack5AdsPreferenceClass.setAdtype("admob");
        // Clearing the active network info makes the connectivity check report no network.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        show(activity, true);
        assertEquals("no network", 5, runs);

        // Idling adds no run, which proves that none of the five calls left a delayed run behind.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5, runs);
    }

    @Test
    public void pacingRunsOneClickAtOnceAndTheOtherAfterTheNoFill() {
        // With a click interval of 2, one of the two calls runs the action at once. The other
        // starts a load behind a dialog, and its action waits until idle.
        adsOn("admob", 2);
        show(activity, true);
        show(activity, true);
        assertEquals(1, runs);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // Idling lets the load end without an ad. This runs the held action, closes the dialog and
        // clears isShowingFullScreenAd.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, runs);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(Pack5AdsUtils.isShowingFullScreenAd);
    }

    @Test
    public void exitAdIsNotPacedAndRunsAfterTheFbNoFill() {
        // Passing false skips the click pacing, so even an interval of 1000 tries the fb ad on the
        // first call. Nothing runs until the looper is idled.
        adsOn("fb", 1000);
        show(activity, false);
        assertEquals(0, runs);

        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, runs);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(Pack5AdsUtils.isShowingFullScreenAd);
    }
}
