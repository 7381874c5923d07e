/*
 * Drives NewWeightBMIDataActivity under Robolectric through its first-use age and gender prompts,
 * add and edit dialog, history list, analysis pie and trends line charts, and checks the rows kept
 * in the BloodPressureDataBaseHalper singleton. startAs stores an age and gender before launch so
 * the prompts are skipped. addRecord seeds rows before start, because the activity loads them
 * during setup. click and type idle the main looper after each step so dialogs and lists are
 * current, and closeDialogs dismisses whatever is still showing after each test.
 */
package pritadex.bloodpressure.app.AppData.Activity.WeightAndBMI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import pritadex.bloodpressure.app.AppData.DataBase.BloodPressureDataBaseHalper;
import pritadex.bloodpressure.app.R;

@RunWith(RobolectricTestRunner.class)
public class NewWeightBMIDataActivityTest {

    @After
    public void closeDialogs() {
        // The success dialog closes itself from a thread later; closing it now keeps that harmless.
        for (Dialog d : new ArrayList<>(ShadowDialog.getShownDialogs())) d.dismiss();
        idle();
    }

    @Test
    public void addOnFirstUseAsksAgeAndGenderThenSavesTheRecordWithItsBand() {
        // No age or gender is stored, so add first shows the age picker, then the gender choice,
        // and only then the add dialog.
        NewWeightBMIDataActivity a = start();
        click(a.findViewById(R.id.txt_add_data));
        Dialog age = ShadowDialog.getLatestDialog();
        assertNotNull(age.findViewById(R.id.number_picker_dilog_age));
        click(age.findViewById(R.id.txt_save));
        Dialog gender = ShadowDialog.getLatestDialog();
        click(gender.findViewById(R.id.relative_female));
        click(gender.findViewById(R.id.txt_save));

        Dialog add = ShadowDialog.getLatestDialog();
        // The add dialog starts at 65.0 kg and 170.0 cm. With 90 kg the BMI is 90 / 1.7² = 31.14,
        // shown with one decimal as 31.1.
        assertEquals("65.0", text(add, R.id.edit_text_weight));
        assertEquals("170.0", text(add, R.id.edit_text_height));
        type(add, R.id.edit_text_weight, "90");
        assertEquals("31.1", text(add, R.id.tv_weight_status));
        assertEquals("Obese Class I", text(add, R.id.txt_status_type));
        click(add.findViewById(R.id.tag41));
        click(add.findViewById(R.id.txt_save));

        List<NewModelWeightBMIHistory> rows = db().readweightdata();
        assertEquals(1, rows.size());
        NewModelWeightBMIHistory r = rows.get(0);
        assertEquals("90.0|170.0|31.1|#Morning |6|40|Female|true", r.getweight() + "|" + r.getheight() + "|" + r.getbmi()
                + "|" + r.gettag() + "|" + r.getstage() + "|" + r.getAge() + "|" + r.getgender() + "|" + r.getshowinchart());
        assertEquals(View.INVISIBLE, a.findViewById(R.id.relative_nodata).getVisibility());
        assertEquals("Obese Class I (BMI 31.1)", rowText(a, 0, R.id.txt_wb_type_bmi));
    }

    @Test
    public void addAfterTheScreenIsTurnedRunsTheBandRuleAndListsTheRecord() {
        // recreate() rebuilds the activity as after a rotation, and the add path must still work
        // on the new instance.
        addRecord("1/0/2024", "60.0", "22.0", "4");
        startAs("30");
        NewWeightBMIDataActivity a = Robolectric.buildActivity(NewWeightBMIDataActivity.class).setup().recreate().get();
        idle();
        click(a.findViewById(R.id.txt_add_data));
        Dialog add = ShadowDialog.getLatestDialog();
        type(add, R.id.edit_text_weight, "70");
        type(add, R.id.edit_text_height, "170");
        // 70 / 1.7² = 24.22, which shows as 24.2 and Normal.
        assertEquals("24.2 Normal", text(add, R.id.tv_weight_status) + " " + text(add, R.id.txt_status_type));
        click(add.findViewById(R.id.txt_save));

        assertEquals(2, db().readweightdata().size());
        // Adapter position 0 is the older seeded record and position 1 the new one.
        assertEquals("Normal (BMI 22.0) Normal (BMI 24.2)", rowText(a, 0, R.id.txt_wb_type_bmi) + " " + rowText(a, 1, R.id.txt_wb_type_bmi));
    }

    @Test
    public void addRefusesAnEmptyWeight() {
        NewWeightBMIDataActivity a = startAs("30");
        click(a.findViewById(R.id.txt_add_data));
        Dialog add = ShadowDialog.getLatestDialog();
        // An empty weight is rejected with a toast; the dialog stays open and nothing is written.
        type(add, R.id.edit_text_weight, "");
        click(add.findViewById(R.id.txt_save));

        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Valid weight"));
        assertTrue(add.isShowing());
        assertEquals(0, db().readweightdata().size());
    }

    @Test
    public void bandBoundariesFollowTheUsersAge() {
        NewWeightBMIDataActivity a = startAs("30");
        click(a.findViewById(R.id.txt_add_data));
        Dialog add = ShadowDialog.getLatestDialog();
        // bmiuichange is fed a BMI directly, so the field values don't matter. At age 30, 17.9 is
        // Underweight, 18 is already Normal, and 40 reaches Obese Class III (stage 8).
        assertBand(a, add, 17.9f, "Underweight", 3);
        assertBand(a, add, 18f, "Normal", 4);
        assertBand(a, add, 40f, "Obese Class III", 8);
        a.setUserData("16", "Male");
        assertBand(a, add, 27.9f, "Overweight", 3);
        assertBand(a, add, 28f, "Obese Class I", 4);
    }

    @Test
    public void historyShowsNewestOnTopAndEditsAndDeletesTheChosenRecordOnly() {
        addRecord("1/0/2024", "60.0", "22.0", "4");
        addRecord("2/0/2024", "62.0", "22.7", "4");
        addRecord("3/0/2024", "110.0", "40.2", "8");
        NewWeightBMIDataActivity a = startAs("30");
        RecyclerView list = a.findViewById(R.id.recycle_history);
        // Position 2 is laid out above position 1, so the newest record shows on top while adapter
        // positions still follow database order.
        assertTrue(holder(list, 2).getTop() < holder(list, 1).getTop());
        // Each row's colour strip takes the colour resource of its stage.
        assertEquals(ContextCompat.getColor(a, R.color.wb_stage_8),
                ((ColorDrawable) holder(list, 2).findViewById(R.id.view).getBackground()).getColor());

        // The edit keeps the seeded 165 cm height: 80 / 1.65² = 29.39, shown as 29.4 and stored as
        // stage 5 (Overweight).
        click(holder(list, 1));
        Dialog edit = ShadowDialog.getLatestDialog();
        assertEquals("62.0", text(edit, R.id.edit_text_weight));
        type(edit, R.id.edit_text_weight, "80");
        click(edit.findViewById(R.id.txt_save));
        // Deletes the 110.0 record at position 2 and confirms; only that row goes.
        click(holder(list, 2).findViewById(R.id.img_delete));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();

        List<NewModelWeightBMIHistory> rows = db().readweightdata();
        assertEquals(2, rows.size());
        assertEquals("1/0/2024 60.0 4", rows.get(0).getdate() + " " + rows.get(0).getweight() + " " + rows.get(0).getstage());
        assertEquals("2/0/2024 80.0 5", rows.get(1).getdate() + " " + rows.get(1).getweight() + " " + rows.get(1).getstage());
        assertEquals("Overweight (BMI 29.4)", rowText(a, 1, R.id.txt_wb_type_bmi));
    }

    @Test
    public void anEditAfterAnEditClosedByBackSavesOnlyTheTagsShown() {
        addRecord("1/0/2024", "60.0", "22.0", "4");
        // This record carries "#Morning ", which its edit dialog preselects.
        db().WeightBmiaddNewData("2/0/2024", "08:00", "62.0", "165.0", "22.7", "#Morning ", "4", "30", "Male", "true");
        NewWeightBMIDataActivity a = startAs("30");
        RecyclerView list = a.findViewById(R.id.recycle_history);
        click(holder(list, 1));
        // Closing that dialog with back must not leave its tag selected, so saving the first
        // record unchanged keeps its tags empty.
        ShadowDialog.getLatestDialog().onBackPressed();
        idle();
        click(holder(list, 0));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.txt_save));
        assertEquals("|#Morning ", db().readweightdata().get(0).gettag() + "|" + db().readweightdata().get(1).gettag());
    }

    @Test
    public void afterDeletingTheDaysChartedRecordTheDaysNewestRemainingOneIsCharted() {
        NewWeightBMIDataActivity a = startAs("30");
        // Three saves with default values land on the same day, and only the newest of them is
        // flagged for the chart.
        for (int i = 0; i < 3; i++) {
            click(a.findViewById(R.id.txt_add_data));
            click(ShadowDialog.getLatestDialog().findViewById(R.id.txt_save));
        }
        assertEquals("false false true", charted());
        RecyclerView list = a.findViewById(R.id.recycle_history);
        // Deleting that charted newest record moves the flag to the newest remaining one.
        click(holder(list, 2).findViewById(R.id.img_delete));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("false true", charted());
    }

    @Test
    public void analysisCountsRecordsPerBandIncludingTheLast() {
        // Stages 4, 6, 8 and 8 give one slice per band that has records; the last band, 8, must be
        // counted as 2.
        addRecord("1/0/2024", "60.0", "22.0", "4");
        addRecord("2/0/2024", "90.0", "31.1", "6");
        addRecord("3/0/2024", "120.0", "41.5", "8");
        addRecord("4/0/2024", "125.0", "43.3", "8");
        NewWeightBMIDataActivity a = startAs("30");
        click(a.findViewById(R.id.relative_bpanalsis_freg));

        IDataSet<?> pie = ((PieChart) a.findViewById(R.id.chart1)).getData().getDataSetByIndex(0);
        assertEquals("[1.0, 1.0, 2.0]", values(pie));
        // The fields named systolic show weight min and max, and the fields named diastolic show
        // BMI min and max.
        assertEquals("60.0 125.0 22.0 43.3", text(a, R.id.txt_systolic_min_val) + " " + text(a, R.id.txt_systolic_max_val)
                + " " + text(a, R.id.txt_diastolic_min_val) + " " + text(a, R.id.txt_diastolic_max_val));
    }

    @Test
    public void trendsChartWeightAndBmiPerRecord() {
        addRecord("1/0/2024", "60.0", "22.0", "4");
        addRecord("2/0/2024", "61.0", "22.4", "0");
        addRecord("3/0/2024", "90.0", "31.1", "6");
        NewWeightBMIDataActivity a = startAs("30");
        click(a.findViewById(R.id.relative_bptrends_freg));

        // Each record adds one point to both charts in database order, including the stage 0
        // record.
        assertEquals("[60.0, 61.0, 90.0]", values(((LineChart) a.findViewById(R.id.chart1_weight)).getData().getDataSetByIndex(0)));
        assertEquals("[22.0, 22.4, 31.1]", values(((LineChart) a.findViewById(R.id.chart1_bmi)).getData().getDataSetByIndex(0)));
        // A row with no band (stage 0) still takes a circle colour, so the next row keeps its own.
        NewWeightBMITrendsFragment trends = (NewWeightBMITrendsFragment) a.getSupportFragmentManager().getFragments().get(2);
        assertEquals(Color.rgb(255, 178, 0), (int) trends.colors.get(2));
    }

    /**
     * Reads back both the label bmiuichange sets on the dialog and the activity's Stage field.
     */
    private static void assertBand(NewWeightBMIDataActivity a, Dialog add, float bmi, String band, int stage) {
        a.bmiuichange(add, bmi);
        assertEquals(band, text(add, R.id.txt_status_type));
        assertEquals(stage, a.Stage);
    }

    private static NewWeightBMIDataActivity start() {
        NewWeightBMIDataActivity a = Robolectric.buildActivity(NewWeightBMIDataActivity.class).setup().get();
        idle();
        return a;
    }

    /**
     * commit writes the preferences synchronously, so age and gender are in place when the
     * activity reads them at setup; the gender is always Male.
     */
    private static NewWeightBMIDataActivity startAs(String age) {
        RuntimeEnvironment.getApplication().getSharedPreferences("blood_meter", Context.MODE_PRIVATE).edit()
                .putString("blood_meter_age", age).putString("blood_meter_gender", "Male").commit();
        return start();
    }

    private static BloodPressureDataBaseHalper db() {
        return BloodPressureDataBaseHalper.getInstance();
    }

    /**
     * Fixed time 08:00, height 165.0, no tags, age 30, Male and charted "true"; bmi and stage are
     * stored as given, not computed.
     */
    private static void addRecord(String date, String weight, String bmi, String stage) {
        db().WeightBmiaddNewData(date, "08:00", weight, "165.0", bmi, "", stage, "30", "Male", "true");
    }

    /**
     * Joins each row's chart flag in database order with single spaces, for example "false false
     * true".
     */
    private static String charted() {
        StringBuilder s = new StringBuilder();
        for (NewModelWeightBMIHistory r : db().readweightdata()) s.append(s.length() > 0 ? " " : "").append(r.getshowinchart());
        return s.toString();
    }

    /**
     * Collects Y values in entry order as a list string such as "[1.0, 1.0, 2.0]".
     */
    private static String values(IDataSet<?> set) {
        List<Float> ys = new ArrayList<>();
        for (int i = 0; i < set.getEntryCount(); i++) ys.add(set.getEntryForIndex(i).getY());
        return ys.toString();
    }

    /**
     * A holder exists only for rows the RecyclerView has already bound.
     */
    private static View holder(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String rowText(NewWeightBMIDataActivity a, int position, int id) {
        return ((TextView) holder(a.findViewById(R.id.recycle_history), position).findViewById(id)).getText().toString();
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    private static String text(NewWeightBMIDataActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Idles after setText so anything posted in reaction to the change runs before the next check.
     */
    private static void type(Dialog d, int id, String s) {
        ((EditText) d.findViewById(id)).setText(s);
        idle();
    }

    private static void click(View v) {
        v.performClick();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
