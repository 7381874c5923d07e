/*
 * Stores the readings of four trackers in one SQLite file as text columns and maps them to and
 * from the history models. Each public method pairs a table name with its column array and passes
 * through insert, update, delete or read, which turn positional String values into ContentValues
 * or rows. The column arrays are the only schema source: createTable, insert, editable and read
 * all walk them, so their order must match the argument order of the public methods and of the
 * model constructors.
 */
package pritadex.bloodpressure.app.AppData.DataBase;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Arrays;

import pritadex.bloodpressure.app.AppData.Activity.BloodPressure.ModelBloodPressureHistory;
import pritadex.bloodpressure.app.AppData.Activity.HeartRate.ModelHeartRateHistory;
import pritadex.bloodpressure.app.AppData.Activity.Sugar.ModelSugarHistory;
import pritadex.bloodpressure.app.AppData.Activity.WeightAndBMI.NewModelWeightBMIHistory;
import pritadex.bloodpressure.app.AppData.BloodAppClass;

/**
 * The app's one database: a table per tracker, id first, then TEXT columns in the order of the
 * models' constructors. Reads come back ordered by id, so the last element is the newest record.
 */
public class BloodPressureDataBaseHalper extends SQLiteOpenHelper {
    private static final String TABLE_BP = "bloodpressure";
    private static final String TABLE_HEARTRATE = "heartrate";
    private static final String TABLE_SUGAR = "sugar";
    private static final String TABLE_WEIGHT = "weightbmi";
    /**
     * date and time must stay first in each array, because editable drops the first two entries to
     * get the columns an edit may change.
     */
    private static final String[] BP_COLUMNS = {"date", "time", "systolic", "diastolic", "pulse", "tag", "stage", "showinchart"};
    private static final String[] HEARTRATE_COLUMNS = {"date", "time", "heartrate", "tag", "stage", "showinchart"};
    private static final String[] SUGAR_COLUMNS = {"date", "time", "sugar", "tag", "stage", "status", "showinchart"};
    private static final String[] WEIGHT_COLUMNS = {"date", "time", "weight", "height", "bmi", "tag", "stage", "age", "gender", "showinchart"};

    /**
     * The shared helper; getInstance replaces it when the application context it was built with is
     * no longer the current one.
     */
    private static BloodPressureDataBaseHalper sInstance;
    private final Context context;

    private BloodPressureDataBaseHalper(Context context) {
        // Version 1: SQLiteOpenHelper calls onCreate when the file does not exist yet, and calls
        // onUpgrade only when the stored version is lower than this.
        super(context, "bloodpressure.db", null, 1);
        this.context = context;
    }

    /** One helper for the application context that BloodAppClass holds. */
    public static synchronized BloodPressureDataBaseHalper getInstance() {
        Context appContext = BloodAppClass.getAppContext();
        // Compared by identity, so a new application context gets a new helper on that context.
        if (sInstance == null || sInstance.context != appContext) {
            sInstance = new BloodPressureDataBaseHalper(appContext);
        }
        return sInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        createTable(db, TABLE_BP, BP_COLUMNS);
        createTable(db, TABLE_HEARTRATE, HEARTRATE_COLUMNS);
        createTable(db, TABLE_SUGAR, SUGAR_COLUMNS);
        createTable(db, TABLE_WEIGHT, WEIGHT_COLUMNS);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    private static void createTable(SQLiteDatabase db, String table, String[] columns) {
        // Example for a table t with columns {"a","b"}: CREATE TABLE t (id INTEGER PRIMARY KEY
        // AUTOINCREMENT, a TEXT, b TEXT). Table and column names are concatenated, not bound, and
        // they come only from the constants above.
        db.execSQL("CREATE TABLE " + table + " (id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + String.join(" TEXT, ", columns) + " TEXT)");
    }

    private void insert(String table, String[] columns, String... values) {
        // values must line up with columns one for one; contentValues walks the column count, so
        // too few values throw ArrayIndexOutOfBoundsException and extra values are dropped.
        getWritableDatabase().insert(table, null, contentValues(columns, values));
    }

    /** Updates every column but date and time, or the ones named. */
    private void update(String table, int id, String[] columns, String... values) {
        // The id is bound as a selection argument; an id with no row changes nothing.
        getWritableDatabase().update(table, contentValues(columns, values), "id = ?", new String[]{String.valueOf(id)});
    }

    private void delete(String table, int id) {
        // Deleting an id that no longer exists removes no rows and raises no error.
        getWritableDatabase().delete(table, "id = ?", new String[]{String.valueOf(id)});
    }

    private static String[] editable(String[] columns) {
        // Example: HEARTRATE_COLUMNS gives {heartrate, tag, stage, showinchart}, the four values
        // that updateheartratedata passes after the id.
        return Arrays.copyOfRange(columns, 2, columns.length);
    }

    private static ContentValues contentValues(String[] columns, String[] values) {
        ContentValues contentValues = new ContentValues();
        for (int i = 0; i < columns.length; i++) {
            contentValues.put(columns[i], values[i]);
        }
        return contentValues;
    }

    /** Each row as its id followed by the columns' values. */
    private ArrayList<String[]> read(String table, String[] columns) {
        ArrayList<String[]> rows = new ArrayList<>();
        // Reads all columns, oldest id first; try-with-resources closes the cursor even when a
        // column lookup throws.
        try (Cursor cursor = getReadableDatabase().query(table, null, null, null, null, null, "id ASC")) {
            while (cursor.moveToNext()) {
                String[] row = new String[columns.length + 1];
                // The INTEGER id is read as a long and turned into text, so every row is a String
                // array.
                row[0] = String.valueOf(cursor.getLong(cursor.getColumnIndexOrThrow("id")));
                for (int i = 0; i < columns.length; i++) {
                    // Columns are looked up by name, so the table's physical column order does not
                    // matter; a missing column throws IllegalArgumentException.
                    row[i + 1] = cursor.getString(cursor.getColumnIndexOrThrow(columns[i]));
                }
                rows.add(row);
            }
        }
        return rows;
    }

    public void BloodpressureaddNewData(String date, String time, String systolic, String diastolic, String pulse, String tag, String stage, String showinchart) {
        insert(TABLE_BP, BP_COLUMNS, date, time, systolic, diastolic, pulse, tag, stage, showinchart);
    }

    public ArrayList<ModelBloodPressureHistory> readBloodpressuredata() {
        ArrayList<ModelBloodPressureHistory> list = new ArrayList<>();
        for (String[] r : read(TABLE_BP, BP_COLUMNS)) {
            // r[0] is the id, followed by date, time, systolic, diastolic, pulse, tag, stage and
            // showinchart in BP_COLUMNS order.
            list.add(new ModelBloodPressureHistory(r[0], r[1], r[2], r[3], r[4], r[5], r[6], r[7], r[8]));
        }
        return list;
    }

    public void updatebpdata(int id, String systolic, String diastolic, String pulse, String tag, String stage, String showinchart) {
        // Six values in editable order; date and time keep the values written at insert.
        update(TABLE_BP, id, editable(BP_COLUMNS), systolic, diastolic, pulse, tag, stage, showinchart);
    }

    public void deleteBloodpressurerecord(int id) {
        delete(TABLE_BP, id);
    }

    public void HeartrateaddNewData(String date, String time, String heartrate, String tag, String stage, String showinchart) {
        insert(TABLE_HEARTRATE, HEARTRATE_COLUMNS, date, time, heartrate, tag, stage, showinchart);
    }

    public ArrayList<ModelHeartRateHistory> readheartratedata() {
        ArrayList<ModelHeartRateHistory> list = new ArrayList<>();
        for (String[] r : read(TABLE_HEARTRATE, HEARTRATE_COLUMNS)) {
            // Seven fields: the id and the six HEARTRATE_COLUMNS values in order.
            list.add(new ModelHeartRateHistory(r[0], r[1], r[2], r[3], r[4], r[5], r[6]));
        }
        return list;
    }

    public void updateheartratedata(int id, String heartrate, String tag, String stage, String showinchart) {
        update(TABLE_HEARTRATE, id, editable(HEARTRATE_COLUMNS), heartrate, tag, stage, showinchart);
    }

    public void deleteHeartRaterecord(int id) {
        delete(TABLE_HEARTRATE, id);
    }

    public void SugaraddNewData(String date, String time, String sugar, String tag, String stage, String status, String showinchart) {
        insert(TABLE_SUGAR, SUGAR_COLUMNS, date, time, sugar, tag, stage, status, showinchart);
    }

    public ArrayList<ModelSugarHistory> readsugardata() {
        ArrayList<ModelSugarHistory> list = new ArrayList<>();
        for (String[] r : read(TABLE_SUGAR, SUGAR_COLUMNS)) {
            // Eight fields: the id, then date, time, sugar, tag, stage, status and showinchart.
            list.add(new ModelSugarHistory(r[0], r[1], r[2], r[3], r[4], r[5], r[6], r[7]));
        }
        return list;
    }

    public void updatesugardata(int id, String sugar, String tag, String stage, String status, String showinchart) {
        update(TABLE_SUGAR, id, editable(SUGAR_COLUMNS), sugar, tag, stage, status, showinchart);
    }

    public void deleteSugarrecord(int id) {
        delete(TABLE_SUGAR, id);
    }

    public void WeightBmiaddNewData(String date, String time, String weight, String height, String bmi, String tag, String stage, String age, String gender, String showinchart) {
        insert(TABLE_WEIGHT, WEIGHT_COLUMNS, date, time, weight, height, bmi, tag, stage, age, gender, showinchart);
    }

    public ArrayList<NewModelWeightBMIHistory> readweightdata() {
        ArrayList<NewModelWeightBMIHistory> list = new ArrayList<>();
        for (String[] r : read(TABLE_WEIGHT, WEIGHT_COLUMNS)) {
            // Eleven fields: the id and the ten WEIGHT_COLUMNS values, with age and gender between
            // stage and showinchart.
            list.add(new NewModelWeightBMIHistory(r[0], r[1], r[2], r[3], r[4], r[5], r[6], r[7], r[8], r[9], r[10]));
        }
        return list;
    }

    public void updateweightdata(int id, String weight, String height, String bmi, String tag, String stage, String age, String gender, String showinchart) {
        update(TABLE_WEIGHT, id, editable(WEIGHT_COLUMNS), weight, height, bmi, tag, stage, age, gender, showinchart);
    }

    public void updateweightdatashowinchart(int id, String showinchart) {
        // Passes its own one-column array, so only showinchart changes and the other columns keep
        // their values.
        update(TABLE_WEIGHT, id, new String[]{"showinchart"}, showinchart);
    }

    public void deleteWBrecord(int id) {
        delete(TABLE_WEIGHT, id);
    }
}
