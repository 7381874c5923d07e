/*
 * Exercises the BloodPressureDataBaseHalper singleton on Robolectric's SQLite. Rows for blood
 * pressure, weight and heart rate are inserted through the add methods and read back, to check
 * read order, field mapping and that update and delete touch only one id. Every value goes in and
 * comes out as a string, so the asserts compare space-joined strings of the fields. The tests
 * expect the tables to be empty when they start.
 */
package pritadex.bloodpressure.app.AppData.DataBase;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import pritadex.bloodpressure.app.AppData.Activity.BloodPressure.ModelBloodPressureHistory;
import pritadex.bloodpressure.app.AppData.Activity.WeightAndBMI.NewModelWeightBMIHistory;

@RunWith(RobolectricTestRunner.class)
public class BloodPressureDataBaseHalperTest {
    private final BloodPressureDataBaseHalper db = BloodPressureDataBaseHalper.getInstance();

    @Test
    public void readsComeInInsertOrderAndUpdateAndDeleteTouchOnlyTheGivenId() {
        // Arguments, in order: date, time, systolic, diastolic, pulse, tag, stage and chart flag,
        // as the read-back below shows.
        db.BloodpressureaddNewData("3/0/2026", "08:00", "118", "76", "70", "#Rest ", "1", "true");
        db.BloodpressureaddNewData("3/0/2026", "09:00", "142", "91", "80", "", "4", "true");
        db.BloodpressureaddNewData("4/0/2026", "10:00", "125", "79", "75", "", "2", "true");
        ArrayList<ModelBloodPressureHistory> read = db.readBloodpressuredata();
        assertEquals("118 142 125", read.get(0).getsystolic() + " " + read.get(1).getsystolic() + " " + read.get(2).getsystolic());
        // The tag keeps its trailing space.
        assertEquals("#Rest ", read.get(0).gettag());

        // Ids come back as strings and are parsed for update and delete.
        int middle = Integer.parseInt(read.get(1).getId());
        // Update rewrites systolic through the chart flag for this id only; date and time are not
        // arguments and must survive.
        db.updatebpdata(middle, "131", "85", "72", "#Left ", "3", "false");
        db.deleteBloodpressurerecord(Integer.parseInt(read.get(0).getId()));

        read = db.readBloodpressuredata();
        assertEquals(2, read.size());
        ModelBloodPressureHistory edited = read.get(0);
        assertEquals(String.valueOf(middle), edited.getId());
        // The double space comes from the tag "#Left " followed by the separator.
        assertEquals("3/0/2026 09:00 131 85 72 #Left  3 false", edited.getdate() + " " + edited.gettime() + " "
                + edited.getsystolic() + " " + edited.getdiastolic() + " " + edited.getpulse() + " "
                + edited.gettag() + " " + edited.getstage() + " " + edited.getshowinchart());
        // The third row is untouched by both update and delete.
        assertEquals("125", read.get(1).getsystolic());
    }

    @Test
    public void weightChartFlagChangesAloneAndEachTrackerKeepsItsOwnTable() {
        // Arguments: date, time, weight, height, bmi, tag, stage, age, gender and chart flag.
        db.WeightBmiaddNewData("3/0/2026", "08:00", "70", "170", "24.2", "", "4", "40", "Male", "true");
        db.HeartrateaddNewData("3/0/2026", "08:00", "72", "", "2", "true");
        NewModelWeightBMIHistory record = db.readweightdata().get(0);
        // Only the chart flag is changed; the read-back shows every other field as inserted.
        db.updateweightdatashowinchart(Integer.parseInt(record.getId()), "false");

        NewModelWeightBMIHistory read = db.readweightdata().get(0);
        assertEquals("70 170 24.2 4 40 Male false", read.getweight() + " " + read.getheight() + " " + read.getbmi()
                + " " + read.getstage() + " " + read.getAge() + " " + read.getgender() + " " + read.getshowinchart());
        // The heart-rate row goes to its own table, and the sugar table stays empty.
        assertEquals(1, db.readheartratedata().size());
        assertEquals(0, db.readsugardata().size());
    }
}
