/*
 * Walks the first-run screens under Robolectric: splash to start to home, age to gender to start,
 * app info to home, and the maintenance screen's close button. Each step is checked through the
 * intent the activity started. The next activity is then built from that intent, so extras carry
 * over as they would on a device. Most tests also check that the screen being left is finishing.
 */
package pritadex.bloodpressure.app.AppData.Activity.otherclass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import pritadex.bloodpressure.app.R;

@RunWith(RobolectricTestRunner.class)
public class StartScreensTest {

    /**
     * Pops the next started intent and fails unless it targets expected. It returns the intent so
     * the caller can build the next screen from it; if nothing was started, the null intent throws
     * NullPointerException rather than failing an assertion.
     */
    private static Intent next(Activity activity, Class<?> expected) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void splashMovesOnToStartWhoseContinueOpensHome() throws InterruptedException {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        Intent started = null;
        // Polls up to 250 times at 20 ms, about 5 s of real time, without draining the looper. If
        // nothing starts in that time, started stays null and the following line throws.
        for (int i = 0; i < 250 && started == null; i++) {
            Thread.sleep(20);
            started = shadowOf(splash).getNextStartedActivity();
        }
        assertEquals(NewStartActivity.class.getName(), started.getComponent().getClassName());

        NewStartActivity start = Robolectric.buildActivity(NewStartActivity.class, started).setup().get();
        start.findViewById(R.id.btn_continue).performClick();
        next(start, NewHomeActivity.class);
        assertTrue(start.isFinishing());
    }

    @Test
    public void ageLeadsToGenderWhichStoresTheChoiceAndOpensStart() {
        NewAgeActivity age = Robolectric.buildActivity(NewAgeActivity.class).setup().get();
        // Saving on the age screen goes straight to gender, with the age left at its default.
        age.findViewById(R.id.relative_save).performClick();
        Intent intent = next(age, NewGenderActivity.class);

        NewGenderActivity gender = Robolectric.buildActivity(NewGenderActivity.class, intent).setup().get();
        gender.findViewById(R.id.relative_other).performClick();
        // The looper is drained before reading preferences, so any work the click posted has run.
        shadowOf(Looper.getMainLooper()).idle();
        // The choice is stored as the text "Other" under blood_meter_gender in the private
        // blood_meter preferences.
        assertEquals("Other", gender.getSharedPreferences("blood_meter", Context.MODE_PRIVATE)
                .getString("blood_meter_gender", ""));
        gender.findViewById(R.id.relative_save).performClick();
        next(gender, NewStartActivity.class);

        // The back image finishes the gender screen.
        gender.findViewById(R.id.img_back).performClick();
        assertTrue(gender.isFinishing());
    }

    @Test
    public void appInfoContinueAndBackOpenHome() {
        NewActivityAppInfoScreen info = Robolectric.buildActivity(NewActivityAppInfoScreen.class).setup().get();
        info.findViewById(R.id.btn_continue).performClick();
        next(info, NewHomeActivity.class);
        assertTrue(info.isFinishing());

        NewActivityAppInfoScreen again = Robolectric.buildActivity(NewActivityAppInfoScreen.class).setup().get();
        // Back on the info screen does not just close it; it also opens home.
        again.onBackPressed();
        next(again, NewHomeActivity.class);
        assertTrue(again.isFinishing());
    }

    @Test
    public void maintenanceShowsItsMessageAndCloseEndsTheApp() {
        // A bare intent carrying only the message extra is enough for the maintenance screen.
        Intent intent = new Intent().putExtra("maintenance_msg", "Back in an hour");
        NewAppMainatanceActivity activity = Robolectric.buildActivity(NewAppMainatanceActivity.class, intent).setup().get();
        assertEquals("Back in an hour", ((TextView) activity.findViewById(R.id.txtMsg)).getText().toString());
        // The screen stays open until close is tapped.
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.btnCloseApp).performClick();
        assertTrue(activity.isFinishing());
    }
}
