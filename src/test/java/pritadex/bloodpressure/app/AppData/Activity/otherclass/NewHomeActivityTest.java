/*
 * Drives NewHomeActivity under Robolectric by clicking tabs, swiping the pager, pressing back and
 * opening the weight and profile screens. It checks titles, tab highlight colours, the exit dialog
 * and the intents the activity starts. The helpers drain the main looper after acting, so work the
 * activity posted there has run before the asserts read the views. The profile test carries state
 * between two ActivityProfile instances: what the first saves must be read back by the second.
 */
package pritadex.bloodpressure.app.AppData.Activity.otherclass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.shawnlin.numberpicker.NumberPicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import pritadex.bloodpressure.app.AppData.Activity.WeightAndBMI.NewWeightBMIDataActivity;
import pritadex.bloodpressure.app.R;

@RunWith(RobolectricTestRunner.class)
public class NewHomeActivityTest {

    /**
     * Runs every task queued on the main looper, so anything the app posted in response to the
     * last action is done before the next check.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * setup() creates, starts and resumes a fresh activity; the looper is then drained so views
     * filled in by posted work are in place.
     */
    private static NewHomeActivity home() {
        NewHomeActivity activity = Robolectric.buildActivity(NewHomeActivity.class).setup().get();
        idle();
        return activity;
    }

    /**
     * Clicks the view with the given id, then drains the looper so page changes and title updates
     * the click caused are visible.
     */
    private static void click(NewHomeActivity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private static String title(NewHomeActivity activity) {
        return ((TextView) activity.findViewById(R.id.txt_main)).getText().toString();
    }

    /**
     * The selected tab is told apart only by its label's current text colour, which the test
     * compares with colorPrimary.
     */
    private static int colour(NewHomeActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getCurrentTextColor();
    }

    @Test
    public void tabsAndSwipesMoveTheHighlightAndTitle() {
        NewHomeActivity activity = home();
        // These four cards must be on screen right after launch; isShown also requires every
        // ancestor to be visible.
        for (int id : new int[]{R.id.relative_bloodpresser, R.id.relative_heartrate, R.id.relative_bloodsuger, R.id.cardView3}) {
            assertTrue(activity.findViewById(id).isShown());
        }
        // The highlight colour is resolved from resources, so the comparison follows whatever
        // value colorPrimary has.
        int selected = ContextCompat.getColor(activity, R.color.colorPrimary);
        int[] tabs = {R.id.relative_home_freg, R.id.relative_insights_freg, R.id.relative_alarm_freg, R.id.relative_settings_freg};
        int[] texts = {R.id.txt_home, R.id.txt_insights, R.id.txt_alarm, R.id.txt_setting};
        String[] titles = {"Blood Pressure & Tracker", "Information", "Alarm", "Setting"};
        // The order 1, 2, 3, 0 visits every tab and ends on home, so home is checked after it has
        // been deselected, not only in its initial state.
        for (int i : new int[]{1, 2, 3, 0}) {
            click(activity, tabs[i]);
            assertEquals(titles[i], title(activity));
            for (int j = 0; j < texts.length; j++) {
                // Exactly one label carries the primary colour: for i = 2 only texts[2]
                // (txt_alarm) may match, and the other three must not.
                assertEquals(i == j, colour(activity, texts[j]) == selected);
            }
        }
        ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(2);
        // Setting page 2 directly on the pager, as a swipe would, must update the title just as a
        // tab click does; idling lets the page-change callbacks run.
        idle();
        assertEquals("Alarm", title(activity));
        assertTrue(activity.findViewById(R.id.relative_alarm_freg).isShown());
    }

    @Test
    public void backOpensExitDialogWhoseCancelClosesItAndExitEndsTheApp() {
        NewHomeActivity activity = home();
        activity.onBackPressed();
        // getLatestDialog returns the most recently created dialog, so the back press must have
        // built and shown one.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.cancel).performClick();
        assertFalse(dialog.isShowing());
        // Cancel only dismisses the dialog; the activity must stay alive.
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        // The second back press creates a new dialog, so the latest one is fetched again instead
        // of reusing the dismissed reference.
        Dialog second = ShadowDialog.getLatestDialog();
        second.findViewById(R.id.exit).performClick();
        assertFalse(second.isShowing());
        // Exit both dismisses the dialog and finishes the activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void weightCardOpensTheWeightScreen() {
        NewHomeActivity activity = home();
        click(activity, R.id.relative_weight_bmi);
        // Robolectric records started intents instead of launching them, and
        // getNextStartedActivity pops the oldest unread one.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewWeightBMIDataActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void settingOpensProfileWhereAgeAndGenderAreChangedAndKept() {
        NewHomeActivity activity = home();
        // The profile row lives on the settings page, so the settings tab is opened first.
        click(activity, R.id.relative_settings_freg);
        click(activity, R.id.relative_profile);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityProfile.class.getName(), next.getComponent().getClassName());

        // The profile screen is built from the intent home produced, so it receives the same
        // extras a real launch would.
        ActivityProfile profile = Robolectric.buildActivity(ActivityProfile.class, next).setup().get();
        NumberPicker picker = profile.findViewById(R.id.number_picker_dilog_age);
        // 40 is the age shown before anything has been saved.
        assertEquals(40, picker.getValue());
        // Scrolls the picker by half its width. The test only requires that the value changed, and
        // keeps whatever value it landed on for the later comparison.
        picker.scrollBy(-picker.getWidth() / 2, 0);
        int age = picker.getValue();
        assertTrue(age != 40);
        profile.findViewById(R.id.relative_female).performClick();
        profile.findViewById(R.id.relative_save).performClick();
        // Saving must close the profile screen.
        assertTrue(profile.isFinishing());

        // A second instance built without the intent must read back the saved age and gender, so
        // saving has to persist beyond the first instance.
        ActivityProfile reopened = Robolectric.buildActivity(ActivityProfile.class).setup().get();
        assertEquals(age, ((NumberPicker) reopened.findViewById(R.id.number_picker_dilog_age)).getValue());
        assertEquals(View.VISIBLE, reopened.findViewById(R.id.img_female_done).getVisibility());
        // The male tick is INVISIBLE, not GONE, so it keeps its space in the layout.
        assertEquals(View.INVISIBLE, reopened.findViewById(R.id.img_male_done).getVisibility());
    }
}
