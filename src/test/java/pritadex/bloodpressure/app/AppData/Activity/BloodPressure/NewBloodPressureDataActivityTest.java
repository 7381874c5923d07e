/*
 * Drives the blood pressure screen end to end under Robolectric. Readings are seeded through the
 * shared database singleton and the activity is started. The tests then click through its add,
 * edit and delete dialogs, its history list, its analysis pie chart and its trends bar chart.
 * Stored rows are read back with record(), which serialises one row, so each assertion can compare
 * whole records, ids included. Every click idles the main looper so dialogs, pager pages and list
 * refreshes are in place before the next check.
 */
package pritadex.bloodpressure.app.AppData.Activity.BloodPressure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.shawnlin.numberpicker.NumberPicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import pritadex.bloodpressure.app.AppData.DataBase.BloodPressureDataBaseHalper;
import pritadex.bloodpressure.app.R;

@RunWith(RobolectricTestRunner.class)
public class NewBloodPressureDataActivityTest {

    private static BloodPressureDataBaseHalper db() {
        return BloodPressureDataBaseHalper.getInstance();
    }

    /** Stores a reading dated the 5th of month index n (0-based, as the app stores it) of 2024. */
    private static void seed(int n, String sys, String dia, String tag, String stage) {
        // The date is day/month/year with a 0-based month, so seed(0, ...) stores 5/0/2024, which
        // the screens show as Jan 5, 2024. The time 10:0n stays well formed only for n up to 9.
        // Pulse is always 70.
        db().BloodpressureaddNewData("5/" + n + "/2024", "10:0" + n, sys, dia, "70", tag, stage, "true");
    }

    private static String record(int index) {
        ModelBloodPressureHistory m = db().readBloodpressuredata().get(index);
        // Joins id, date, time, systolic, diastolic, pulse, tag and stage with bars, for example
        // 1|5/0/2024|10:00|120|75|70|#At Bedtime #Walk |3. Tags keep their trailing space.
        return String.join("|", m.getId(), m.getdate(), m.gettime(), m.getsystolic(), m.getdiastolic(), m.getpulse(), m.gettag(), m.getstage());
    }

    private static void idle() {
        // Runs all posted main-thread work, so pager pages, dialogs and list updates have settled.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static NewBloodPressureDataActivity start() {
        NewBloodPressureDataActivity activity = Robolectric.buildActivity(NewBloodPressureDataActivity.class).setup().get();
        idle();
        return activity;
    }

    private static void click(View view) {
        view.performClick();
        idle();
    }

    private static String text(Object parent, int id) {
        View v = parent instanceof Dialog ? ((Dialog) parent).findViewById(id) : ((View) parent).findViewById(id);
        return ((TextView) v).getText().toString();
    }

    /** The page of that type the pager shows. */
    private static <T extends Fragment> T page(NewBloodPressureDataActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Only a fragment of that class with a view counts, so one the fragment manager still
            // lists without a view is skipped.
            if (type.isInstance(f) && f.getView() != null) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static View row(NewBloodPressureDataActivity activity, int position) {
        RecyclerView list = page(activity, NewBloodPressureHistoryFragment.class).getView().findViewById(R.id.recycle_history);
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so callers
        // use rows near the top of the list.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Drags the picker a pixel at a time, as a finger would, until it shows the value. */
    private static void pick(Dialog dialog, int id, int value) {
        NumberPicker picker = dialog.findViewById(id);
        // A picker with zero height would not move when scrolled, so layout must already have run.
        assertTrue(picker.getHeight() > 0);
        // Each one-pixel step moves through the values one at a time, firing the picker's listener
        // as a real drag would. A negative dy raises the value in this loop. The 100000 cap ends
        // the loop if the value is never reached, and the assert below then fails.
        for (int i = 0; i < 100000 && picker.getValue() != value; i++) {
            picker.scrollBy(0, picker.getValue() < value ? -1 : 1);
        }
        assertEquals(value, picker.getValue());
    }

    /**
     * Reads systolic/diastolic/pulse as one string, for example 100/75/70.
     */
    private static String pickers(Dialog dialog) {
        return ((NumberPicker) dialog.findViewById(R.id.number_picker_dilog_Systotic)).getValue() + "/"
                + ((NumberPicker) dialog.findViewById(R.id.number_picker_dilog_Diastotic)).getValue() + "/"
                + ((NumberPicker) dialog.findViewById(R.id.number_picker_dilog_Pulse)).getValue();
    }

    private static void confirmDelete() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Taps the top of the n-th of count bars on the trends chart. */
    private static void tapBar(NewBloodPressureDataActivity activity, int n, int count) {
        BarChart chart = page(activity, BloodPressureTrendsFragment.class).getView().findViewById(R.id.bc_tracker);
        // Splits the width evenly over count bars and aims at the centre of bar n. For example, n
        // = 1 of 3 on a 300 px chart gives x = 1.5 * 300 / 3 = 150. y = 1 sits at the top edge.
        float x = (n + 0.5f) * chart.getWidth() / count;
        // A down and an up at the same point form a tap, which the chart takes as selecting that
        // bar.
        chart.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 1, 0));
        chart.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 1, 0));
        idle();
    }

    private static View trendsCard(NewBloodPressureDataActivity activity) {
        return page(activity, BloodPressureTrendsFragment.class).getView().findViewById(R.id.relative_data);
    }

    @Test
    public void addStoresTheReadingWithTodayAndItsStage() {
        NewBloodPressureDataActivity activity = start();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.relative_nodata).getVisibility());
        click(activity.findViewById(R.id.txt_add_data));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // With nothing stored, the add dialog opens at 100/75/70.
        assertEquals("100/75/70", pickers(dialog));
        assertEquals("Normal Ranges", text(dialog, R.id.txt_nameofbptype));
        // Raising systolic to 125 while diastolic stays at 75 moves the label from Normal Ranges
        // to Elevated.
        pick(dialog, R.id.number_picker_dilog_Systotic, 125);
        assertEquals("Elevated", text(dialog, R.id.txt_nameofbptype));
        click(dialog.findViewById(R.id.tag23));
        click(dialog.findViewById(R.id.txt_save));

        Calendar c = Calendar.getInstance();
        // The app stores Calendar.MONTH unchanged, so January is 0.
        String today = c.get(Calendar.DAY_OF_MONTH) + "/" + c.get(Calendar.MONTH) + "/" + c.get(Calendar.YEAR);
        assertEquals(1, db().readBloodpressuredata().size());
        assertTrue(record(0).startsWith("1|" + today + "|"));
        // tag23 adds "#Walk ", and 125/75 is stored as stage 3.
        assertTrue(record(0).endsWith("|125|75|70|#Walk |3"));
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.animation_view) instanceof LottieAnimationView);
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.relative_nodata).getVisibility());
        View row = row(activity, 0);
        assertEquals("125", text(row, R.id.txt_systolic));
        assertEquals("Elevated", text(row, R.id.txt_bptype));
        assertEquals("#Walk ", text(row, R.id.txt_bptype_categry));

        // The next dialog starts at the newest reading.
        click(activity.findViewById(R.id.txt_add_data));
        // Only the pickers take the newest reading; the new dialog opens with no tags selected.
        assertEquals("125/75/70", pickers(ShadowDialog.getLatestDialog()));
    }

    @Test
    public void addRefusesADiastolicNotBelowTheSystolic() {
        NewBloodPressureDataActivity activity = start();
        click(activity.findViewById(R.id.txt_add_data));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Diastolic 100 against the default systolic of 100 is not below it. Save is refused with
        // a toast, nothing is stored and the dialog stays open.
        pick(dialog, R.id.number_picker_dilog_Diastotic, 100);
        click(dialog.findViewById(R.id.txt_save));
        assertEquals("Diastolic is not Gretter then Systolic", ShadowToast.getTextOfLatestToast());
        assertEquals(0, db().readBloodpressuredata().size());
        assertTrue(dialog.isShowing());
    }

    @Test
    public void historyEditChangesThatReadingOnly() {
        seed(0, "120", "80", "#Walk ", "4");
        seed(1, "110", "70", "", "2");
        String other = record(1);
        NewBloodPressureDataActivity activity = start();
        // Row 0 is the reading seeded with n = 0, stored as 5/0/2024.
        click(row(activity, 0));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Edit", text(dialog, R.id.txt_dilog_type));
        assertEquals("Jan 5, 2024", text(dialog, R.id.txt_date));
        assertEquals("120/80/70", pickers(dialog));
        assertEquals("Hypertension · Stage 1", text(dialog, R.id.txt_nameofbptype));
        // Lowering diastolic from 80 to 75 takes 120/75 from stage 4 to Elevated, stage 3. tag1
        // adds "#At Bedtime " in front of the kept "#Walk ".
        pick(dialog, R.id.number_picker_dilog_Diastotic, 75);
        click(dialog.findViewById(R.id.tag1));
        click(dialog.findViewById(R.id.txt_save));

        assertEquals("1|5/0/2024|10:00|120|75|70|#At Bedtime #Walk |3", record(0));
        // The whole record, id included, must match, which proves the update touched only the
        // edited row.
        assertEquals(other, record(1));
        assertEquals("75", text(row(activity, 0), R.id.txt_diastolic));
        assertEquals("Elevated", text(row(activity, 0), R.id.txt_bptype));
    }

    @Test
    public void historyDeleteRemovesThatReadingOnly() {
        seed(0, "120", "80", "", "4");
        seed(1, "110", "70", "", "2");
        String kept = record(0);
        NewBloodPressureDataActivity activity = start();
        // Deletes the second row, then confirms in the alert dialog.
        click(row(activity, 1).findViewById(R.id.img_delete));
        confirmDelete();

        assertEquals(1, db().readBloodpressuredata().size());
        assertEquals(kept, record(0));
        RecyclerView list = page(activity, NewBloodPressureHistoryFragment.class).getView().findViewById(R.id.recycle_history);
        // The list adapter must drop the row as well as the database.
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void analysisCountsReadingsPerStage() {
        seed(0, "110", "70", "", "2");
        seed(1, "135", "85", "", "4");
        seed(2, "100", "65", "", "2");
        NewBloodPressureDataActivity activity = start();
        // Clicking the analysis tab switches the pager to that page.
        click(activity.findViewById(R.id.relative_bpanalsis_freg));

        View view = page(activity, NewBloodPressureAnalysisFragment.class).getView();
        IDataSet<?> slices = ((PieChart) view.findViewById(R.id.chart1)).getData().getDataSetByIndex(0);
        List<Float> counts = new ArrayList<>();
        for (int i = 0; i < slices.getEntryCount(); i++) counts.add(slices.getEntryForIndex(i).getY());
        // Normal twice, then Hypertension · Stage 1 once.
        assertEquals(Arrays.asList(2f, 1f), counts);
        // Min and max are taken per column over all three readings: systolic runs from 100 to 135
        // and diastolic from 65 to 85.
        assertEquals("100", text(view, R.id.txt_systolic_min_val));
        assertEquals("135", text(view, R.id.txt_systolic_max_val));
        assertEquals("65", text(view, R.id.txt_diastolic_min_val));
        assertEquals("85", text(view, R.id.txt_diastolic_max_val));
    }

    @Test
    public void trendsShowTheNewestThenTheTappedReading() {
        seed(0, "118", "76", "", "2");
        seed(1, "135", "85", "#Walk ", "4");
        seed(2, "125", "70", "", "3");
        NewBloodPressureDataActivity activity = start();
        click(activity.findViewById(R.id.relative_bptrends_freg));
        // Before any tap, the card shows the newest reading, the one seeded with n = 2: Mar 5,
        // 2024 10:02, stage 3, Elevated.
        assertEquals("Mar 5, 2024 10:02", text(trendsCard(activity), R.id.txt_date_time));
        assertEquals("Elevated", text(trendsCard(activity), R.id.txt_bptype));

        // Bar 0 of 3 is the oldest reading, seeded with n = 0.
        tapBar(activity, 0, 3);
        assertEquals("Jan 5, 2024 10:00", text(trendsCard(activity), R.id.txt_date_time));
        assertEquals("118", text(trendsCard(activity), R.id.txt_systolic));
        assertEquals("Normal", text(trendsCard(activity), R.id.txt_bptype));
    }

    @Test
    public void trendsEditChangesTheTappedReading() {
        seed(0, "118", "76", "", "2");
        seed(1, "135", "85", "#Walk ", "4");
        String other = record(1);
        NewBloodPressureDataActivity activity = start();
        click(activity.findViewById(R.id.relative_bptrends_freg));
        // A cancelled edit of the newest reading leaves its tags behind in no other edit.
        click(trendsCard(activity));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.txt_cancel));
        // Bar 0 of 2 selects the Jan 5 reading, which the card edit then opens.
        tapBar(activity, 0, 2);
        click(trendsCard(activity));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Jan 5, 2024", text(dialog, R.id.txt_date));
        assertEquals("118/76/70", pickers(dialog));
        // 119/79 is still normal, as in the add and history dialogs.
        pick(dialog, R.id.number_picker_dilog_Systotic, 119);
        pick(dialog, R.id.number_picker_dilog_Diastotic, 79);
        assertEquals("Normal Ranges", text(dialog, R.id.txt_nameofbptype));
        click(dialog.findViewById(R.id.txt_save));

        // Record 0 keeps its id, date and time, takes the new pressures and stage 2, and keeps its
        // empty tag.
        assertEquals("1|5/0/2024|10:00|119|79|70||2", record(0));
        assertEquals(other, record(1));
        // Tapping again shows that the chart was rebuilt from the updated row.
        tapBar(activity, 0, 2);
        assertEquals("119", text(trendsCard(activity), R.id.txt_systolic));
    }

    @Test
    public void trendsDeleteRemovesTheTappedReading() {
        seed(0, "118", "76", "", "2");
        seed(1, "135", "85", "", "4");
        seed(2, "125", "70", "", "3");
        String first = record(0), last = record(2);
        NewBloodPressureDataActivity activity = start();
        click(activity.findViewById(R.id.relative_bptrends_freg));
        // Bar 1 of 3 is the middle reading. Its removal must leave the first and last records
        // whole, ids included.
        tapBar(activity, 1, 3);
        click(trendsCard(activity).findViewById(R.id.img_delete));
        confirmDelete();

        assertEquals(2, db().readBloodpressuredata().size());
        assertEquals(first, record(0));
        assertEquals(last, record(1));
    }

    @Test
    public void stageBoundariesAreTheSameInAllThreeDialogs() {
        seed(0, "120", "80", "", "4");
        NewBloodPressureDataActivity activity = start();
        NewBloodPressureHistoryFragment history = page(activity, NewBloodPressureHistoryFragment.class);
        BloodPressureTrendsFragment trends = page(activity, BloodPressureTrendsFragment.class);
        click(activity.findViewById(R.id.txt_add_data));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Each case is systolic, diastolic, expected Stage, and together they cover both edges of
        // every band. For example, {119, 80, 4} shows that diastolic 80 alone gives stage 4
        // although systolic is under 120. Likewise {100, 90, 5} reaches stage 5 through diastolic
        // 90.
        int[][] cases = {{89, 70, 1}, {100, 59, 1}, {90, 60, 2}, {119, 79, 2}, {120, 60, 3}, {129, 79, 3}, {130, 70, 4},
                {119, 80, 4}, {139, 89, 4}, {140, 70, 5}, {100, 90, 5}, {180, 120, 5}, {181, 100, 6}, {150, 121, 6}};
        for (int[] c : cases) {
            // The same dialog goes to all three handlers, so any difference comes only from their
            // own band rules. Each handler sets its own Stage field.
            activity.blooppresurechange(dialog, c[0], c[1]);
            history.blooppresurechange(dialog, c[0], c[1]);
            trends.blooppresurechange(dialog, c[0], c[1]);
            String at = c[0] + "/" + c[1];
            assertEquals(at, c[2], activity.Stage);
            assertEquals(at, c[2], history.Stage);
            assertEquals(at, c[2], trends.Stage);
        }
    }
}
