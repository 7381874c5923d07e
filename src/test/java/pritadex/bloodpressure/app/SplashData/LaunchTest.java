/*
 * Checks the launcher path of a fresh install. The package's launch intent targets
 * SplashNActivity, which moves on to IntroActivity and finishes. IntroActivity's next button pages
 * through its three slides and then opens NewHomeActivity, while skip opens home at once.
 * nextStarted advances the main looper ten seconds, so delayed posts fire before the started
 * intent is read.
 */
package pritadex.bloodpressure.app.SplashData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import pritadex.bloodpressure.app.AppData.Activity.otherclass.NewHomeActivity;
import pritadex.bloodpressure.app.R;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    private static String nextStarted(Activity activity) {
        // Runs every task due within the next 10 s of looper time, including delayed ones, then
        // returns the next started activity's class name, or null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void launcherMovesOnToTheIntroOnAFreshInstall() {
        Context app = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage resolves the activity the manifest declares for the launcher.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashNActivity.class.getName(), launch.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(SplashNActivity.class, launch).setup().get();
        assertEquals(IntroActivity.class.getName(), nextStarted(splash));
        // Back from the next screen leaves the app instead of returning to the splash.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void introNextPagesThroughTheSlidesThenOpensHome() {
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        ViewPager pager = intro.findViewById(R.id.view_pager);
        // Each click moves one page, 0 to 1 and then 1 to 2, and starts nothing.
        for (int page = 1; page <= 2; page++) {
            intro.findViewById(R.id.btn_next).performClick();
            assertEquals(page, pager.getCurrentItem());
            assertEquals(null, nextStarted(intro));
        }
        // On the last page, next opens home and finishes the intro.
        intro.findViewById(R.id.btn_next).performClick();
        assertEquals(NewHomeActivity.class.getName(), nextStarted(intro));
        assertTrue(intro.isFinishing());
    }

    @Test
    public void introNextFollowsThePageShownAfterSwipingBack() {
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        ViewPager pager = intro.findViewById(R.id.view_pager);
        // Swipes to the last page and back to the middle one.
        pager.setCurrentItem(1);
        pager.setCurrentItem(2);
        pager.setCurrentItem(1);
        // Next must advance from the page now shown, 1, to 2, even though the pager was on 2
        // before.
        intro.findViewById(R.id.btn_next).performClick();
        assertEquals(2, pager.getCurrentItem());
    }

    @Test
    public void introSkipOpensHome() {
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        // Skip opens home and finishes the intro.
        intro.findViewById(R.id.tvSkip).performClick();
        assertEquals(NewHomeActivity.class.getName(), nextStarted(intro));
        assertTrue(intro.isFinishing());
    }
}
