/*
 * Drives NewSugarDataActivity under Robolectric through its add dialog, state bottom sheet,
 * history list, analysis pie and trends bar chart, and checks what is stored in the
 * BloodPressureDataBaseHalper singleton. Each test seeds readings before start, because the
 * activity loads existing readings during setup. Every click that opens or saves something is
 * followed by idle, so the main looper builds the dialogs and list updates before assertions read
 * them. record and row address readings by database index and adapter position, and the tests rely
 * on both following insertion order.
 */
package pritadex.bloodpressure.app.AppData.Activity.Sugar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import pritadex.bloodpressure.app.AppData.DataBase.BloodPressureDataBaseHalper;
import pritadex.bloodpressure.app.R;

@RunWith(RobolectricTestRunner.class)
public class NewSugarDataActivityTest {

    private static BloodPressureDataBaseHalper db() {
        return BloodPressureDataBaseHalper.getInstance();
    }

    /**
     * Seeds a reading dated in the activity's own day/zero-based-month/year form, at 08:30, with
     * no tags and the chart flag "true". Stage and status are the numeric codes the activity
     * stores; for example, status "1" is shown as "State : During fasting".
     */
    private static void seed(String sugar, String stage, String status) {
        db().SugaraddNewData("9/0/2024", "08:30", sugar, "", stage, status, "true");
    }

    /**
     * Runs every task queued on the paused main looper, so dialogs, adapters and charts finish
     * updating before the next assertion.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * setup takes the activity through create, start and resume, and the extra idle lets work
     * posted during startup finish.
     */
    private static NewSugarDataActivity start() {
        NewSugarDataActivity activity = Robolectric.buildActivity(NewSugarDataActivity.class).setup().get();
        idle();
        return activity;
    }

    /**
     * Accepts either a Dialog or a View because fields are read from dialogs, list rows and the
     * trends panel alike. The id must name a TextView, or the cast fails.
     */
    private static String text(Object parent, int id) {
        View v = parent instanceof Dialog ? ((Dialog) parent).findViewById(id) : ((View) parent).findViewById(id);
        return ((TextView) v).getText().toString();
    }

    /**
     * Sets the field without idling, so the band label asserted right after must update
     * synchronously on the text change.
     */
    private static void type(Dialog dialog, String value) {
        ((EditText) dialog.findViewById(R.id.edit_text_sugar)).setText(value);
    }

    /**
     * Flattens a stored reading, so "130.0|#Insulin |4|2" reads as value 130.0, one tag with its
     * trailing space, stage 4 and status 2.
     */
    private static String record(int index) {
        ModelSugarHistory m = db().readsugardata().get(index);
        return m.getsugar() + "|" + m.gettag() + "|" + m.getstage() + "|" + m.getstatus();
    }

    /**
     * A holder exists only for rows the RecyclerView has already bound; the tests only use
     * positions 0 and 1 of short lists.
     */
    private static View row(NewSugarDataActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.recycle_history);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Sends a down and an up at pixel (1,1) with the same timestamp, which the chart takes as a
     * tap on the leftmost bar, the first seeded reading.
     */
    private static void tapFirstBar(NewSugarDataActivity activity) {
        BarChart chart = activity.findViewById(R.id.bc_tracker);
        long now = SystemClock.uptimeMillis();
        chart.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        chart.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    /**
     * Returns the dialog shown most recently, which is the one the click opened.
     */
    private static Dialog open(View view) {
        view.performClick();
        idle();
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Clicks the ids in order and idles once at the end, so tag toggles and a save can be chained
     * in one call.
     */
    private static void click(Dialog dialog, int... ids) {
        for (int id : ids) {
            dialog.findViewById(id).performClick();
        }
        idle();
    }

    @Test
    public void addStoresTheReadingWithTheStatusChosenInTheSheet() {
        NewSugarDataActivity activity = start();
        // With no readings the view pager is hidden; saving the first reading must reveal it.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.viewpager).getVisibility());
        activity.findViewById(R.id.txt_add_data).performClick();
        idle();
        Dialog add = ShadowDialog.getLatestDialog();
        // New readings start at 80.0, and typing 130 switches the band label to Diabetes before
        // anything is saved.
        assertEquals("80.0", text(add, R.id.edit_text_sugar));
        type(add, "130");
        assertEquals("Diabetes", text(add, R.id.txt_nameofbptype));

        // The state picker opens as a bottom sheet over the add dialog; saving it returns to the
        // add dialog with the typed value kept.
        add.findViewById(R.id.relative_status).performClick();
        idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof BottomSheetDialog);
        sheet.findViewById(R.id.relative_beforeeating).performClick();
        sheet.findViewById(R.id.txt_save).performClick();
        idle();
        add = ShadowDialog.getLatestDialog();
        assertEquals("130.0", text(add, R.id.edit_text_sugar));
        assertEquals("State : Before eating", text(add, R.id.txt_status));
        add.findViewById(R.id.tag22).performClick();
        add.findViewById(R.id.txt_save).performClick();
        idle();

        // Calendar.MONTH is zero-based, so a reading saved in January is stored as day/0/year, the
        // same form seed uses.
        Calendar c = Calendar.getInstance();
        assertEquals(c.get(Calendar.DATE) + "/" + c.get(Calendar.MONTH) + "/" + c.get(Calendar.YEAR), db().readsugardata().get(0).getdate());
        // 130 is in band 4, status 2 is "Before eating", and tag22 contributes "#Insulin " with a
        // trailing space.
        assertEquals("130.0|#Insulin |4|2", record(0));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.viewpager).getVisibility());
        View row = row(activity, 0);
        assertEquals("130.0", text(row, R.id.txt_Sugar));
        assertEquals("Diabetes", text(row, R.id.txt_sugartype));
        assertEquals("State : Before eating", text(row, R.id.txt_sugarstatus));
        assertEquals("#Insulin ", text(row, R.id.txt_sugartype_categry));
    }

    @Test
    public void historyEditsAndDeletesTheChosenReadingOnly() {
        // Two readings: 90.0 (stage 2, status 1, During fasting) and 150.0 (stage 4, status 3).
        seed("90.0", "2", "1");
        seed("150.0", "4", "3");
        NewSugarDataActivity activity = start();
        row(activity, 0).performClick();
        idle();
        Dialog edit = ShadowDialog.getLatestDialog();
        // The same dialog serves add and edit; for an edit the title reads Edit and the state line
        // is prefilled from the reading's status.
        assertEquals("Edit", text(edit, R.id.txt_dilog_type));
        assertEquals("State : During fasting", text(edit, R.id.txt_status));
        type(edit, "110");
        edit.findViewById(R.id.tag2).performClick();
        edit.findViewById(R.id.tag22).performClick();
        edit.findViewById(R.id.txt_save).performClick();
        idle();
        // 110 lies between 100 and 126, so the stage moves from 2 to 3. Both tags are stored back
        // to back, each ending in a space, and the other reading is untouched.
        assertEquals("110.0|#Uncomfortable #Insulin |3|1", record(0));
        assertEquals("150.0||4|3", record(1));
        assertEquals("Pre-diabetes", text(row(activity, 0), R.id.txt_sugartype));

        // Deletes 150.0 through its row button and the positive button of the confirmation alert;
        // both the database and the adapter must drop to one.
        row(activity, 1).findViewById(R.id.img_delete).performClick();
        idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(1, db().readsugardata().size());
        assertEquals("110.0|#Uncomfortable #Insulin |3|1", record(0));
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.recycle_history)).getAdapter().getItemCount());
    }

    @Test
    public void analysisCountsReadingsPerBand() {
        // Stages 1, 2, 2 and 4 leave stage 3 empty, so the pie has three slices with counts 1, 2
        // and 1 and no zero slice.
        seed("60.0", "1", "0");
        seed("80.0", "2", "0");
        seed("85.0", "2", "0");
        seed("130.0", "4", "0");
        NewSugarDataActivity activity = start();
        activity.findViewById(R.id.relative_bpanalsis_freg).performClick();
        idle();
        IDataSet<?> slices = ((PieChart) activity.findViewById(R.id.chart1)).getData().getDataSetByIndex(0);
        assertEquals(3, slices.getEntryCount());
        assertEquals("1.0 2.0 1.0", slices.getEntryForIndex(0).getY() + " " + slices.getEntryForIndex(1).getY() + " " + slices.getEntryForIndex(2).getY());
        View page = activity.getWindow().getDecorView();
        // Min and max are 60.0 and 130.0; the average (60+80+85+130)/4 = 88.75 is shown rounded as
        // 89. The ids named systolic hold the sugar values.
        assertEquals("60.0 130.0 89", text(page, R.id.txt_systolic_min_val) + " " + text(page, R.id.txt_systolic_max_val) + " " + text(page, R.id.txt_avrage_val));
    }

    @Test
    public void trendsShowsTheTappedBarAndEditsItWithItsOwnStatus() {
        seed("90.0", "2", "1");
        seed("150.0", "4", "3");
        NewSugarDataActivity activity = start();
        activity.findViewById(R.id.relative_bptrends_freg).performClick();
        idle();
        View panel = activity.findViewById(R.id.relative_data);
        // Before any tap, the panel shows the last seeded reading, 150.0.
        assertEquals("150.0", text(panel, R.id.txt_Sugar));

        tapFirstBar(activity);
        assertEquals("90.0", text(panel, R.id.txt_Sugar));
        assertEquals("State : During fasting", text(panel, R.id.txt_sugarstatus));

        // Clicking the panel edits the reading it currently shows, so the state comes from 90.0,
        // not 150.0.
        panel.performClick();
        idle();
        Dialog edit = ShadowDialog.getLatestDialog();
        assertEquals("State : During fasting", text(edit, R.id.txt_status));
        type(edit, "70");
        edit.findViewById(R.id.tag21).performClick();
        edit.findViewById(R.id.tag32).performClick();
        edit.findViewById(R.id.txt_save).performClick();
        idle();
        // 70 is below 72, which gives stage 1 (Low); only record 0 changes.
        assertEquals("70.0|#Oral medication #Lactation |1|1", record(0));
        assertEquals("150.0||4|3", record(1));
    }

    @Test
    public void bandsChangeAt72_100And126() {
        NewSugarDataActivity activity = start();
        activity.findViewById(R.id.txt_add_data).performClick();
        idle();
        Dialog add = ShadowDialog.getLatestDialog();
        // Each case is value, label, stage. 99.5 and 125.5 pin the limits at 100 and 126 as
        // compared on the raw decimal value; rounding would push both into the next band.
        String[][] cases = {{"71.9", "Low", "1"}, {"72", "Normal", "2"}, {"99", "Normal", "2"},
                {"100", "Pre-diabetes", "3"}, {"125", "Pre-diabetes", "3"}, {"126", "Diabetes", "4"},
                {"125.5", "Pre-diabetes", "3"}, {"99.5", "Normal", "2"}};
        for (String[] c : cases) {
            type(add, c[0]);
            // The input is the assertion message so a failure names the value, and Stage is read
            // from the activity's field right after typing.
            assertEquals(c[0], c[1] + " " + c[2], text(add, R.id.txt_nameofbptype) + " " + activity.Stage);
        }
    }

    @Test
    public void aClosedEditDialogLeavesNoTagsForTheNextEdit() {
        seed("90.0", "2", "1");
        // This reading carries "#Insulin ", so opening its edit dialog preselects that tag.
        db().SugaraddNewData("9/0/2024", "09:30", "150.0", "#Insulin ", "4", "3", "true");
        NewSugarDataActivity activity = start();
        // Cancelling 150.0's edit dialog must not carry its preselected tag into the next edit, so
        // saving 90.0 unchanged keeps its tags empty.
        open(row(activity, 1)).cancel();
        idle();
        click(open(row(activity, 0)), R.id.txt_save);
        assertEquals("90.0||2|1", record(0));

        activity.findViewById(R.id.relative_bptrends_freg).performClick();
        idle();
        View panel = activity.findViewById(R.id.relative_data);
        // The same check from the trends panel: it first edits the newest reading, which has
        // #Insulin, is closed with cancel, and then the tapped first bar's reading is saved
        // unchanged.
        click(open(panel), R.id.txt_cancel);
        tapFirstBar(activity);
        click(open(panel), R.id.txt_save);
        assertEquals("90.0||2|1", record(0));
        assertEquals("150.0|#Insulin |4|3", record(1));
    }

    @Test
    public void theStateSheetKeepsTheTagsChosenInTheEditDialog() {
        db().SugaraddNewData("9/0/2024", "08:30", "90.0", "#Insulin ", "2", "1", "true");
        NewSugarDataActivity activity = start();
        Dialog edit = open(row(activity, 0));
        // tag22 clears the preselected #Insulin and tag2 adds #Uncomfortable; the state sheet
        // opened next must not reset these choices.
        click(edit, R.id.tag22, R.id.tag2);
        click(open(edit.findViewById(R.id.relative_status)), R.id.relative_beforeeating, R.id.txt_save);
        click(ShadowDialog.getLatestDialog(), R.id.txt_save);
        // The status becomes 2 (Before eating) while the tags stay as chosen before the sheet
        // opened.
        assertEquals("90.0|#Uncomfortable |2|2", record(0));

        activity.findViewById(R.id.relative_bptrends_freg).performClick();
        idle();
        edit = open(activity.findViewById(R.id.relative_data));
        // From the trends panel, tag2 removes #Uncomfortable, tag32 adds #Lactation, and the
        // second after-eating option gives status 3.
        click(edit, R.id.tag2, R.id.tag32);
        click(open(edit.findViewById(R.id.relative_status)), R.id.relative_aftereating1, R.id.txt_save);
        click(ShadowDialog.getLatestDialog(), R.id.txt_save);
        assertEquals("90.0|#Lactation |2|3", record(0));
    }
}
