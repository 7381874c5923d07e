/*
 * Exercises the heart rate screen under Robolectric. Readings are written straight to the shared
 * database and the activity is started. Each test then clicks through the age, gender and entry
 * dialogs, the history list, the analysis pie and the trends bar chart, and checks stored rows and
 * on-screen text. When ageKnown is true, age and gender are stored through setUserData before the
 * first action, so add and edit open the entry dialog directly. Without them, add asks for age,
 * then gender. Every click idles the main looper so the next dialog or list update is ready.
 */
package pritadex.bloodpressure.app.AppData.Activity.HeartRate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieDataSet;
import com.shawnlin.numberpicker.NumberPicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;

import pritadex.bloodpressure.app.AppData.DataBase.BloodPressureDataBaseHalper;
import pritadex.bloodpressure.app.R;

@RunWith(RobolectricTestRunner.class)
public class NewHeartRateDataActivityTest {

    private NewHeartRateDataActivity activity;

    /** Stores readings as the entry dialog does (date day/month/year with Calendar's month), then opens the screen. */
    private void start(boolean ageKnown, String... readings) {
        BloodPressureDataBaseHalper db = BloodPressureDataBaseHalper.getInstance();
        for (String r : readings) {
            // Each reading is date;time;heartrate;tag;stage. For example, 3/1/2024;08:00;72;;2
            // stores 72 bpm with no tag at stage 2. split keeps the empty tag because only
            // trailing empty fields are dropped.
            String[] f = r.split(";");
            db.HeartrateaddNewData(f[0], f[1], f[2], f[3], f[4], "true");
        }
        activity = Robolectric.buildActivity(NewHeartRateDataActivity.class).setup().get();
        // Runs after setup and before the first idle, so the first click already sees a stored age
        // and gender.
        if (ageKnown) activity.setUserData("35", "Male");
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(View v) {
        // Refuses to click a view that is not on screen, so a step cannot pass by tapping a hidden
        // control.
        assertTrue(v.isShown());
        v.performClick();
        idle();
    }

    private void click(int id) {
        click(activity.findViewById(id));
    }

    private static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Turns the picker to a value as a user's scroll does, telling its listener. */
    private static void pick(Dialog d, int id, int value) throws Exception {
        // setValueInternal is reached by reflection because it is not public. Passing true
        // notifies the value-change listener as a user's scroll would, without depending on the
        // picker's layout.
        Method set = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
        set.setAccessible(true);
        set.invoke(d.findViewById(id), value, true);
        idle();
    }

    private static ArrayList<ModelHeartRateHistory> stored() {
        return BloodPressureDataBaseHalper.getInstance().readheartratedata();
    }

    /** The history rows on screen (ad rows left out), as "heart rate band tags". */
    private ArrayList<String> historyRows() {
        RecyclerView list = activity.findViewById(R.id.recycle_history);
        ArrayList<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Reads only the attached children, so rows scrolled off screen are missed. The
            // scrolling test therefore collects rows over many passes.
            if (row.findViewById(R.id.txt_heartrate) == null) continue;
            // A hidden tag label adds nothing, and trim removes trailing spaces, so an untagged
            // row reads 72 Normal.
            rows.add((text(row, R.id.txt_heartrate) + " " + text(row, R.id.txt_hrtype) + " "
                    + (row.findViewById(R.id.txt_hrtype_categry).isShown() ? text(row, R.id.txt_hrtype_categry) : "")).trim());
        }
        return rows;
    }

    private View historyRow(int index) {
        // Indexes attached child views, not adapter positions.
        return ((RecyclerView) activity.findViewById(R.id.recycle_history)).getChildAt(index);
    }

    /** Taps the middle of bar index, the chart's width split evenly over count bars. */
    private void tapBar(int index, int count) {
        BarChart chart = activity.findViewById(R.id.bc_tracker);
        // For example, index 1 of 3 on a 300 px chart gives x = 300 * 1.5 / 3 = 150.
        float x = chart.getWidth() * (index + 0.5f) / count;
        // Both events share the current time, so the pair reads as an instant tap.
        long t = SystemClock.uptimeMillis();
        chart.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 1, 0));
        chart.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, 1, 0));
        idle();
    }

    @Test
    public void firstUseAsksAgeThenGenderThenOpensEntry() throws Exception {
        start(false);
        // With no readings stored, the pager is hidden.
        assertFalse(activity.findViewById(R.id.viewpager).isShown());
        click(R.id.txt_add_data);
        Dialog age = dialog();
        // In the first-use path, the age dialog's button reads Next because the gender dialog
        // follows.
        assertEquals("Next", text(age, R.id.txt_save));
        pick(age, R.id.number_picker_dilog_age, 52);
        click(age.findViewById(R.id.txt_save));
        Dialog gender = dialog();
        assertTrue(gender.findViewById(R.id.img_cancel).isShown());
        click(gender.findViewById(R.id.relative_female));
        click(gender.findViewById(R.id.txt_save));
        Dialog entry = dialog();
        assertEquals("Age: 52", text(entry, R.id.txt_age));
        assertEquals("Female", text(entry, R.id.txt_gender));
        // With nothing stored, the entry picker starts at 80, which falls in the Normal band.
        assertEquals(80, ((NumberPicker) entry.findViewById(R.id.number_picker_dilog_Heartrate)).getValue());
        assertEquals("Normal", text(entry, R.id.txt_nameofbptype));
    }

    @Test
    public void addStoresReadingWithTagsAndBandAndHistoryShowsIt() throws Exception {
        start(true, "3/1/2024;08:00;72;;2");
        click(R.id.txt_add_data);
        Dialog entry = dialog();
        assertEquals(72, ((NumberPicker) entry.findViewById(R.id.number_picker_dilog_Heartrate)).getValue());
        // 110 is Fast, stage 3.
        pick(entry, R.id.number_picker_dilog_Heartrate, 110);
        assertEquals("Fast", text(entry, R.id.txt_nameofbptype));
        click(entry.findViewById(R.id.tag1));
        click(entry.findViewById(R.id.tag52));
        // Tapping tag2 twice toggles it off again, so only tag1 and tag52 are saved, as "#Left
        // #After workout ".
        click(entry.findViewById(R.id.tag2));
        click(entry.findViewById(R.id.tag2));
        click(entry.findViewById(R.id.txt_save));

        // Index 1 is the new reading, stored after the seeded one.
        ModelHeartRateHistory added = stored().get(1);
        Calendar now = Calendar.getInstance();
        // The date uses Calendar.MONTH unchanged, so it is 0-based.
        assertEquals(now.get(Calendar.DATE) + "/" + now.get(Calendar.MONTH) + "/" + now.get(Calendar.YEAR), added.getdate());
        assertEquals("110 #Left #After workout  3", added.getheartrate() + " " + added.gettag() + " " + added.getstage());
        assertEquals("[72 Normal, 110 Fast #Left #After workout]", historyRows().toString());
    }

    @Test
    public void bandBoundaries() throws Exception {
        start(true);
        click(R.id.txt_add_data);
        Dialog entry = dialog();
        // Each band edge and its neighbour: 59 is Slow (1), 60 and 99 are Normal (2), and 100 is
        // Fast (3).
        int[] values = {59, 60, 99, 100};
        String[] bands = {"Slow 1", "Normal 2", "Normal 2", "Fast 3"};
        for (int i = 0; i < values.length; i++) {
            pick(entry, R.id.number_picker_dilog_Heartrate, values[i]);
            assertEquals(values[i] + "", bands[i], text(entry, R.id.txt_nameofbptype) + " " + activity.Stage);
        }
    }

    @Test
    public void historyShowsEveryReadingWithItsTagsWhileScrolling() {
        String[] readings = new String[12];
        // Odd rates 61, 63 and so on carry "#Walk ", so a recycled row that wrongly keeps or loses
        // a tag shows up as a row that matches no reading.
        for (int i = 0; i < readings.length; i++) readings[i] = "3/1/2024;08:00;" + (60 + i) + ";" + (i % 2 == 1 ? "#Walk " : "") + ";2";
        start(true, readings);
        RecyclerView list = activity.findViewById(R.id.recycle_history);
        ArrayList<String> seen = new ArrayList<>();
        // Twenty scrolls of 200 px gather each row as it comes on screen. Duplicates are skipped,
        // so the final size must equal the number of readings.
        for (int step = 0; step < 20; step++) {
            for (String row : historyRows()) if (!seen.contains(row)) seen.add(row);
            list.scrollBy(0, 200);
            idle();
        }
        for (int i = 0; i < readings.length; i++) assertTrue(seen.toString(), seen.contains((60 + i) + " Normal" + (i % 2 == 1 ? " #Walk" : "")));
        assertEquals(readings.length, seen.size());
    }

    @Test
    public void historyEditThroughAgeRoundTripChangesOnlyTheChosenReading() throws Exception {
        start(true, "3/1/2024;08:00;72;#Walk ;2", "4/1/2024;09:00;55;;1");
        // Child 1 is the 4/1/2024 reading, shown as Feb 4, with 55 bpm.
        click(historyRow(1));
        Dialog edit = dialog();
        assertEquals("Edit", text(edit, R.id.txt_dilog_type));
        assertEquals("Feb 4, 2024", text(edit, R.id.txt_date));
        pick(edit, R.id.number_picker_dilog_Heartrate, 101);
        // Going through the age dialog and back must return to the same edit, still on 09:00 and
        // the picked 101.
        click(edit.findViewById(R.id.txt_age));
        click(dialog().findViewById(R.id.txt_save));
        edit = dialog();
        assertEquals("09:00", text(edit, R.id.txt_time));
        click(edit.findViewById(R.id.txt_save));

        // The untouched reading keeps 72 and stage 2, while the edited one becomes 101, stage 3.
        assertEquals("72 2", stored().get(0).getheartrate() + " " + stored().get(0).getstage());
        assertEquals("101 3", stored().get(1).getheartrate() + " " + stored().get(1).getstage());
        assertEquals("[72 Normal #Walk, 101 Fast]", historyRows().toString());
    }

    @Test
    public void historyDeleteRemovesOnlyTheChosenReading() {
        start(true, "3/1/2024;08:00;72;;2", "4/1/2024;09:00;55;;1", "5/1/2024;10:00;120;;3");
        // Deletes the middle of three readings, the 55 bpm one, then confirms in the alert.
        click(historyRow(1).findViewById(R.id.img_delete));
        ((AlertDialog) dialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(2, stored().size());
        assertEquals("[72 Normal, 120 Fast]", historyRows().toString());
    }

    @Test
    public void analysisCountsReadingsPerBand() {
        start(true, "3/1/2024;08:00;50;;1", "4/1/2024;09:00;70;;2", "5/1/2024;10:00;80;;2", "6/1/2024;10:00;120;;3");
        click(R.id.relative_bpanalsis_freg);
        View page = activity.findViewById(R.id.relative_main);
        // The min is 50, the average is (50 + 70 + 80 + 120) / 4 = 80 and the max is 120.
        assertEquals("50 80 120", text(page, R.id.txt_systolic_min_val) + " " + text(page, R.id.txt_avrage_val)
                + " " + text(page, R.id.txt_systolic_max_val));
        PieDataSet set = ((PieChart) activity.findViewById(R.id.chart1)).getData().getDataSetByIndex(0);
        // One slice per band with its count: one Slow, two Normal and one Fast.
        assertEquals(3, set.getEntryCount());
        assertEquals("1.0 2.0 1.0", set.getEntryForIndex(0).getY() + " " + set.getEntryForIndex(1).getY() + " " + set.getEntryForIndex(2).getY());
    }

    @Test
    public void trendsShowsNewestThenTappedReadingAndEditsIt() throws Exception {
        start(true, "3/0/2024;08:00;72;;2", "4/1/2024;09:00;55;#Sit ;1", "5/2/2024;10:00;120;;3");
        click(R.id.relative_bptrends_freg);
        View panel = activity.findViewById(R.id.relative_data);
        // Untapped, the panel shows the newest stored reading: 5/2/2024, shown as Mar 5, 2024.
        assertEquals("120 Mar 5, 2024 10:00", text(panel, R.id.txt_heartrate) + " " + text(panel, R.id.txt_date_time));

        // Bar 1 of 3 is the middle reading, 55 bpm tagged "#Sit ".
        tapBar(1, 3);
        assertEquals("55 Feb 4, 2024 09:00 #Sit", text(panel, R.id.txt_heartrate) + " " + text(panel, R.id.txt_date_time)
                + " " + text(panel, R.id.txt_hrtype_categry).trim());

        click(panel);
        Dialog edit = dialog();
        assertEquals(55, ((NumberPicker) edit.findViewById(R.id.number_picker_dilog_Heartrate)).getValue());
        pick(edit, R.id.number_picker_dilog_Heartrate, 99);
        // A round trip through the gender dialog must come back to the same edit with its time
        // unchanged.
        click(edit.findViewById(R.id.txt_gender));
        click(dialog().findViewById(R.id.txt_save));
        edit = dialog();
        assertEquals("09:00", text(edit, R.id.txt_time));
        click(edit.findViewById(R.id.txt_save));
        assertEquals("72 99 120", stored().get(0).getheartrate() + " " + stored().get(1).getheartrate() + " " + stored().get(2).getheartrate());
        // 99 falls back to Normal, stage 2, and the reading keeps its "#Sit " tag.
        assertEquals("2 #Sit ", stored().get(1).getstage() + " " + stored().get(1).gettag());
    }

    @Test
    public void trendsEditAfterACancelledEditStoresOnlyTheTagsShown() {
        start(true, "3/0/2024;08:00;58;#Left #Sit ;1", "4/1/2024;09:00;64;#Walk ;2");
        click(R.id.relative_bptrends_freg);
        View panel = activity.findViewById(R.id.relative_data);
        // Opens an edit of the newest reading, which carries "#Walk ", and cancels it before
        // editing the oldest.
        click(panel);
        click(dialog().findViewById(R.id.txt_cancel));
        tapBar(0, 2);
        click(panel);
        click(dialog().findViewById(R.id.txt_save));
        // Saving the oldest reading unchanged must store exactly its own tags, with none from the
        // cancelled dialog.
        assertEquals("#Left #Sit ", stored().get(0).gettag());
        assertEquals("#Walk ", stored().get(1).gettag());
    }

    @Test
    public void anAgeOrGenderShortcutKeepsTheOtherAsStored() throws Exception {
        start(true, "3/0/2024;08:00;58;;1");
        // Changes one of age and gender at a time, through the history, trends and add routes. The
        // other value must stay as stored.
        activity.setUserData("52", "Female");
        click(historyRow(0));
        click(dialog().findViewById(R.id.txt_age));
        pick(dialog(), R.id.number_picker_dilog_age, 53);
        click(dialog().findViewById(R.id.txt_save));
        assertEquals("53 Female", activity.getUserAge() + " " + activity.getUserGender());
        // Closes the entry dialog left open after the shortcut, so the next route starts from the
        // screen.
        dialog().dismiss();

        click(R.id.relative_bptrends_freg);
        click(activity.findViewById(R.id.relative_data));
        click(dialog().findViewById(R.id.txt_gender));
        click(dialog().findViewById(R.id.relative_other));
        click(dialog().findViewById(R.id.txt_save));
        assertEquals("53 Other", activity.getUserAge() + " " + activity.getUserGender());
        dialog().dismiss();

        click(R.id.txt_add_data);
        click(dialog().findViewById(R.id.txt_age));
        pick(dialog(), R.id.number_picker_dilog_age, 54);
        click(dialog().findViewById(R.id.txt_save));
        assertEquals("54 Other", activity.getUserAge() + " " + activity.getUserGender());
    }

    @Test
    public void addAfterAnEntryClosedByBackStoresOnlyTheTagsShown() {
        start(true, "3/1/2024;08:00;72;;2");
        click(R.id.txt_add_data);
        click(dialog().findViewById(R.id.tag1));
        // Back closes the entry with tag1 selected and without saving.
        dialog().onBackPressed();
        click(R.id.txt_add_data);
        click(dialog().findViewById(R.id.txt_save));
        // The next reading is saved with an empty tag, so tag1 did not carry over.
        assertEquals("", stored().get(1).gettag());
    }
}
