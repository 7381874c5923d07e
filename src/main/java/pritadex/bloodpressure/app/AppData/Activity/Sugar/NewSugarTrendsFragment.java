/*
 * Shows the stored blood sugar readings as a horizontally scrolling bar chart, with a detail panel
 * for one reading, and lets the user edit or delete that reading. When the fragment becomes
 * visible, setdata turns every record from the database helper into a bar and a color. The data
 * set is built from those lists and the last record is shown; tapping a bar maps its x value back
 * to a list index for showinddata. Editing runs through openditeltsdilog, statusdialog and
 * sugarchange, which pass state through fields (Tags, the ftag and istag fields, satus, Stage,
 * position) rather than return values. Save and delete write through the helper and then call the
 * host activity.
 */
package pritadex.bloodpressure.app.AppData.Activity.Sugar;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import pritadex.bloodpressure.app.AppData.DataBase.BloodPressureDataBaseHalper;
import pritadex.bloodpressure.app.R;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Nearly all state lives in fields, because several anonymous listeners and the rebuilt edit
 * dialog have to read and write the same values after the method that created them has returned.
 */
public class NewSugarTrendsFragment extends Fragment {

    /**
     * Found in initview. setdata sets its axes and setUserVisibleHint attaches the bars and the
     * tap listener, so it needs both calls before anything is drawn.
     */
    BarChart chart;
    /**
     * Rebuilt on each setdata call with one bar per record, and read right after that when the bar
     * data set is made.
     */
    List<BarEntry> entries;
    /**
     * The "0" pattern rounds a reading to a whole number with no decimals. It uses DecimalFormat's
     * default half-even rounding, so 120.5 becomes "120" and 121.5 becomes "122".
     */
    DecimalFormat decfor;
    /**
     * Bar colors in the same order as entries. Each color is picked from a record's stored stage
     * in setdata.
     */
    ArrayList<Integer> colors;
    ArrayList sugarReadings;
    /**
     * Every record lookup goes through readsugardata(). Positions used across this fragment are
     * indexes into that list, so they stay valid only while the list keeps the same order and
     * length.
     */
    private BloodPressureDataBaseHalper mBloodPressureDataBaseHalper;

    /**
     * Detail panel views, all filled from one record by showinddata.
     */
    private TextView txt_date_time, txt_sugartype, txt_sugarstatus, txt_sugartype_categry, txt_Sugar;
    private ImageView img_delete;
    /**
     * Colored strip whose background showinddata sets from the record's stage.
     */
    private View stageView;
    /**
     * Tapping this panel opens the edit dialog for the record currently shown.
     */
    RelativeLayout relative_data;

    Typeface sofia_bold;

    /**
     * Set by sugarchange from the value in the edit dialog, and saved as the record's stage when
     * the edit is saved. It keeps its last value when the text cannot be parsed.
     */
    int Stage = 0;
    /**
     * The tag text the edit dialog starts from: the record's on opening, the current choice when
     * the state sheet rebuilds the dialog, and the saved text on save.
     */
    String Tags = "";
    /**
     * One string per tag chip: empty when the chip is off, or the tag text with a leading "#" and
     * a trailing space when it is on. Save and the status sheet concatenate them in declaration
     * order.
     */
    String ftag1 = "";
    String ftag2 = "", ftag21 = "", ftag22 = "", ftag23 = "", ftag31 = "", ftag32 = "";
    /**
     * Selection flags for the same chips. A chip click reads its flag to decide whether to turn
     * the chip on or off.
     */
    Boolean istag1 = false, istag2 = false, istag21 = false, istag22 = false, istag23 = false, istag31 = false, istag32 = false;

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them.
     */
    public NewSugarTrendsFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_sugar_trends, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must be set before initview and before the visible-hint callback uses it.
        mBloodPressureDataBaseHalper = BloodPressureDataBaseHalper.getInstance();

        initview(view);
    }

    private void initview(View view) {
        // Set up here, before setdata can run, because setdata formats every reading with it.
        decfor = new DecimalFormat("0");
        // Loaded once here for the fragment. The chart and sugarchange load their own copies of
        // the font.
        sofia_bold = ResourcesCompat.getFont(getContext(), R.font.sofia_bold);
        mBloodPressureDataBaseHalper = BloodPressureDataBaseHalper.getInstance();
        // A single snapshot taken here. Later methods read the helper again each time they need a
        // record.
        sugarReadings = mBloodPressureDataBaseHalper.readsugardata();

        // All views below come from the fragment_sugar_trends layout. They must exist there or
        // findViewById returns null.
        chart = view.findViewById(R.id.bc_tracker);
        txt_date_time = view.findViewById(R.id.txt_date_time);
        txt_sugartype = view.findViewById(R.id.txt_sugartype);
        txt_sugarstatus = view.findViewById(R.id.txt_sugarstatus);
        txt_sugartype_categry = view.findViewById(R.id.txt_sugartype_categry);
        txt_Sugar = view.findViewById(R.id.txt_Sugar);
        img_delete = view.findViewById(R.id.img_delete);
        relative_data = view.findViewById(R.id.relative_data);
        // The stage color strip is the view with id "view" in the layout.
        stageView = view.findViewById(R.id.view);

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Called with true when this page becomes the visible one and false when it is hidden. The
        // true branch uses the helper and the chart, so it relies on onViewCreated having run
        // first.
        super.setUserVisibleHint(isVisibleToUser);
        // Hiding the page only writes a log line. The chart keeps its data.
        if (!isVisibleToUser) {
            Log.e("asdasd", "sdasds");
        } else {
            // With no records nothing is built, so the chart stays empty and gets no tap listener.
            if (mBloodPressureDataBaseHalper.readsugardata().size() > 0) {
                // Rebuilds the axes, entries and colors from the database, so records saved or
                // deleted since the last visit are included.
                setdata();
                // Shows the record at the last index. For example, with 5 records "4" is passed.
                showinddata(String.valueOf(mBloodPressureDataBaseHalper.readsugardata().size() - 1));

                // A fresh listener is set on every visit and replaces the one set before.
                chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
                    @Override
                    public void onValueSelected(Entry e, Highlight h) {
                        // The chart keeps the tapped bar highlighted, but the highlight is drawn
                        // transparent further down.
                        chart.highlightValue(h);
                        DecimalFormat decimlformat = new DecimalFormat("0");
                        // Turns the bar's x value into text with the axis formatter and parses it
                        // back. The "0" pattern then gives a whole-number index: a bar at x 3
                        // yields "3", the record at list index 3.
                        String getxactual = chart.getXAxis().getValueFormatter().getFormattedValue(e.getX());
                        Log.e("asddfff", decimlformat.format(Float.parseFloat(getxactual)) + "");
                        showinddata(decimlformat.format(Float.parseFloat(getxactual)));
                    }

                    @Override
                    public void onNothingSelected() {

                    }
                });

                Typeface tf = ResourcesCompat.getFont(getContext(), R.font.sofia_bold);
                // Bar value labels are switched off on the data further down, so the value-text
                // settings that follow do not show.
                chart.setDrawValueAboveBar(true);
                // entries and colors are rebuilt by setdata() just above, so setdata() must run
                // before this data set is made.
                BarDataSet bardataset = new BarDataSet(entries, "BarDataSet");
                BarData data = new BarData(bardataset);
                data.setDrawValues(false);
                // With a transparent highlight color and alpha 0, a tapped bar looks the same as
                // before. The selection shows only in the detail panel.
                bardataset.setHighLightColor(Color.TRANSPARENT);
                bardataset.setValueTextColor(Color.WHITE);
                bardataset.setHighLightAlpha(0);
                bardataset.setValueTypeface(tf);
                bardataset.setValueTextSize(15f);
                // Bars take half of each x unit. The other half is the gap between neighboring
                // bars.
                data.setBarWidth(0.5f);
                // MPAndroidChart picks a bar's color as index modulo the list size. If a stage
                // outside 1 to 4 left colors shorter than entries, later bars take colors from the
                // start of the list.
                bardataset.setColors(colors);
                chart.setData(data);
                // Setting the same maximum and minimum fixes the viewport at five x units. With
                // more records the user scrolls sideways, and since zooming is off in setdata the
                // width cannot change.
                chart.setVisibleXRangeMaximum(5);
                chart.setVisibleXRangeMinimum(5);
                // Redraws the chart with the new data.
                chart.invalidate();

            }
        }
    }

    /**
     * Fills the detail panel from the record at a list index given as text. It also rebinds the
     * edit and delete handlers so they act on that record. The index must be in range for
     * readsugardata() at the time of the call.
     */
    public void showinddata(String position) {
        ModelSugarHistory modelSugarHistory = mBloodPressureDataBaseHalper.readsugardata().get(Integer.parseInt(position));
        String date1 = modelSugarHistory.getdate();
        // The date is stored as day, month and year separated by "/". The slash is escaped because
        // split takes a regular expression.
        String[] parts = date1.split("\\/");

        Log.e("asdasd", date1);

        String[] allmonth = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};
        // The month part is used directly as a zero-based index, so it must be 0 to 11: 0 shows
        // "Jan" and 2 shows "Mar". Anything else throws ArrayIndexOutOfBoundsException.
        String monthname = allmonth[Integer.parseInt(parts[1])];
        int year = Integer.parseInt(parts[2]);
        // Day and year go through parseInt, so a leading zero such as "07" is shown as 7.
        int date = Integer.parseInt(parts[0]);

        // Builds the month name, day, comma, year, and then the stored time text.
        txt_date_time.setText(monthname + " " + date + ", " + year + " " + modelSugarHistory.gettime());

        // Shows the stored reading text as it is. For example, a value saved as the float 120
        // shows as "120.0".
        txt_Sugar.setText(modelSugarHistory.getsugar());

        // An empty tag string hides the category line, so no empty label is left showing.
        if (modelSugarHistory.gettag().equals("")) {
            Log.e("asdarth", "bbbb   " + position);
            txt_sugartype_categry.setVisibility(View.GONE);

        } else {
            Log.e("asdarth", "aaaa   " + position);
            txt_sugartype_categry.setVisibility(View.VISIBLE);
            txt_sugartype_categry.setText(modelSugarHistory.gettag());
        }

        // Stage and status are stored as text and parsed here. Non-numeric text throws
        // NumberFormatException.
        int stage = Integer.parseInt(modelSugarHistory.getstage());
        int status = Integer.parseInt(modelSugarHistory.getstatus());
        Log.e("asdd", String.valueOf(stage));

        // Status codes 0 to 7 each have a label. Any other value leaves the text that the
        // previously shown record set.
        if (status == 0) {
            txt_sugarstatus.setText("State : Defult");

        } else if (status == 1) {
            txt_sugarstatus.setText("State : During fasting");

        } else if (status == 2) {
            txt_sugarstatus.setText("State : Before eating");

        } else if (status == 3) {
            txt_sugarstatus.setText("State : After eating (1h)");

        } else if (status == 4) {
            txt_sugarstatus.setText("State : After eating (2h)");

        } else if (status == 5) {
            txt_sugarstatus.setText("State : Before bedtime");

        } else if (status == 6) {
            txt_sugarstatus.setText("State : Before workout");

        } else if (status == 7) {
            txt_sugarstatus.setText("State : After workout");

        }

        // Stages 1 to 4 map to a name and a color. Any other value leaves the name and color from
        // the previous record.
        if (stage == 1) {
            txt_sugartype.setText("Low");
            stageView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.wb_stage_3));

        } else if (stage == 2) {
            txt_sugartype.setText("Normal");
            stageView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.wb_stage_4));

        } else if (stage == 3) {
            txt_sugartype.setText("Pre-diabetes");
            stageView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.wb_stage_7));

        } else if (stage == 4) {
            txt_sugartype.setText("Diabetes");
            stageView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.wb_stage_8));

        }


        // The listener is replaced on each call and captures this call's position, so a tap always
        // edits the most recently shown record.
        relative_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored reading is read again at tap time through the same index and parsed
                // to a float for the dialog's text box.
                float sugar = Float.parseFloat(mBloodPressureDataBaseHalper.readsugardata().get(Integer.parseInt(position)).getsugar());

                // The field satus starts from this record's status, as the status sheet reads it.
                satus = Integer.parseInt(mBloodPressureDataBaseHalper.readsugardata().get(Integer.parseInt(position)).getstatus());
                // The stored tag string seeds the chips that openditeltsdilog turns on.
                Tags = mBloodPressureDataBaseHalper.readsugardata().get(Integer.parseInt(position)).gettag();
                openditeltsdilog(Integer.parseInt(position), sugar, satus);
            }
        });


        // Delete is rebound the same way, so it removes the record shown last.
        img_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                opendeletedilog(Integer.parseInt(position));
            }
        });


    }

    /**
     * The index of the record being edited. It is set by openditeltsdilog and read when the status
     * sheet rebuilds that dialog.
     */
    int position = 0;
    /**
     * The status selected for the current edit. The edit panel seeds it, sheet rows change it, and
     * the rebuilt dialog receives it as its status argument.
     */
    int satus = 0;

    /**
     * Opens the edit dialog for the record at position, with a starting reading and status. Its
     * listeners live on after it returns and share the fragment's fields. On save it writes the
     * reading, Stage, the chips' text and the status parameter back to the same record by id.
     */
    public void openditeltsdilog(int position, float sugar, int status) {
        // kept so the status dialog reopens the same record
        this.position = position;

        // Uses a custom theme with no title bar and a transparent window background, so only the
        // layout's own shape is visible.
        final Dialog dialog = new Dialog(getContext(), R.style.Theme_Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_add_sugar);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        EditText edit_text_sugar = dialog.findViewById(R.id.edit_text_sugar);

        TextView tag1 = dialog.findViewById(R.id.tag1);
        TextView tag2 = dialog.findViewById(R.id.tag2);
        TextView tag21 = dialog.findViewById(R.id.tag21);
        TextView tag22 = dialog.findViewById(R.id.tag22);
        TextView tag23 = dialog.findViewById(R.id.tag23);
        TextView tag31 = dialog.findViewById(R.id.tag31);
        TextView tag32 = dialog.findViewById(R.id.tag32);

        TextView txt_status = dialog.findViewById(R.id.txt_status);

        TextView txt_cancel = dialog.findViewById(R.id.txt_cancel);
        TextView txt_save = dialog.findViewById(R.id.txt_save);

        RelativeLayout relative_status = dialog.findViewById(R.id.relative_status);
        ImageView img_dilog_type = dialog.findViewById(R.id.img_dilog_type);

        TextView txt_dilog_type = dialog.findViewById(R.id.txt_dilog_type);
        // The header is switched to an edit icon and the text "Edit".
        img_dilog_type.setImageResource(R.drawable.ic_baseline_edit_24);
        txt_dilog_type.setText("Edit");

        // The date is parsed the same way as in showinddata, so the month part again must be 0 to
        // 11. The time is shown in its own view.
        String date1 = mBloodPressureDataBaseHalper.readsugardata().get(position).getdate();
        String[] parts = date1.split("\\/");

        TextView txt_time = dialog.findViewById(R.id.txt_time);
        txt_time.setText(mBloodPressureDataBaseHalper.readsugardata().get(position).gettime());

        String[] allmonth = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};
        String monthname = allmonth[Integer.parseInt(parts[1])];
        int year = Integer.parseInt(parts[2]);
        int date = Integer.parseInt(parts[0]);

        TextView txt_date = dialog.findViewById(R.id.txt_date);
        txt_date.setText(monthname + " " + date + ", " + year);

        String sugar2 = mBloodPressureDataBaseHalper.readsugardata().get(position).getsugar();

        // The label follows the status argument, which is the status chosen in the sheet when the
        // dialog is rebuilt.
        if (status == 0) {
            txt_status.setText("State : Defult");
        } else if (status == 1) {
            txt_status.setText("State : During fasting");
        } else if (status == 2) {
            txt_status.setText("State : Before eating");
        } else if (status == 3) {
            txt_status.setText("State : After eating (1h)");
        } else if (status == 4) {
            txt_status.setText("State : After eating (2h)");
        } else if (status == 5) {
            txt_status.setText("State : Before bedtime");
        } else if (status == 6) {
            txt_status.setText("State : Before workout");
        } else if (status == 7) {
            txt_status.setText("State : After workout");
        }


        // Matching is by substring in Tags: the record's tags on opening, or the tags chosen so far
        // when the state sheet rebuilds this dialog. A match only turns a tag on; every dismissal
        // clears the flags.
        if (Tags.contains("Feeling good")) {
            istag1 = true;
            tag1.setBackgroundResource(R.drawable.drawable_round_corner_tag_bg_blue);
            ftag1 = "#Feeling good ";
        }
        if (Tags.contains("Uncomfortable")) {
            istag2 = true;
            tag2.setBackgroundResource(R.drawable.drawable_round_corner_tag_bg_blue);
            ftag2 = "#Uncomfortable ";

        }
        if (Tags.contains("Oral medication")) {
            istag21 = true;
            tag21.setBackgroundResource(R.drawable.drawable_round_corner_tag_bg_blue);
            ftag21 = "#Oral medication ";

        }
        if (Tags.contains("Insulin")) {
            istag22 = true;
            tag22.setBackgroundResource(R.drawable.drawable_round_corner_tag_bg_blue);
            ftag22 = "#Insulin ";

        }
        if (Tags.contains("Pregnant")) {
            istag23 = true;
            tag23.setBackgroundResource(R.drawable.drawable_round_corner_tag_bg_blue);
            ftag23 = "#Pregnant ";
        }
        if (Tags.contains("During period")) {
            istag31 = true;
            tag31.setBackgroundResource(R.drawable.drawable_round_corner_tag_bg_blue);
            ftag31 = "#During period ";

        }
        if (Tags.contains("Lactation")) {
            istag32 = true;
            tag32.setBackgroundResource(R.drawable.drawable_round_corner_tag_bg_blue);
            ftag32 = "#Lactation ";
        }

        // A one-element array lets the anonymous listeners below change the current reading. Java
        // lets inner classes capture only effectively final locals.
        final float[] sugar1 = {0};

        // The text is set before the watcher is added, so it fires no change event. sugarchange is
        // therefore called directly to show the starting stage.
        edit_text_sugar.setText(String.valueOf(sugar));
        sugar1[0] = sugar;
        sugarchange(dialog, sugar1[0]);

        edit_text_sugar.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the whole text on each change rather than the edited part.
                String edittext = edit_text_sugar.getText().toString();

                try {
                    // Empty text sets the reading to 0 without calling sugarchange, so Stage keeps
                    // its last value. Save then rejects the 0 because it is below 18.
                    if (!edittext.isEmpty()) {
                        sugar1[0] = Float.parseFloat(edittext);
                        sugarchange(dialog, sugar1[0]);
                    } else {
                        sugar1[0] = 0;
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    sugar1[0] = 0;

                }

            }
        });

        // Each chip toggles its own flag, background and tag string. Clicks change only these
        // fields; Tags is rebuilt from them on save or when the status sheet closes.
        tag1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (istag1) {
                    istag1 = false;
                    tag1.setBackgroundResource(R.drawable.drawable_round_corner_tag_bg_unselected);
                    ftag1 = "";

                } else {
                    istag1 = true;
                    tag1.setBackgroundResource(R.drawable.drawable_round_corner_tag_bg_blue);
                    ftag1 = "#Feeling good ";
                }
            }
        });

        tag2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (istag2) {
                    istag2 = false;
                    tag2.setBackgroundResource(R.drawable.drawable_round_corner_tag_bg_unselected);
                    ftag2 = "";

                } else {
                    istag2 = true;
                    tag2.setBackgroundResource(R.drawable.drawable_round_corner_tag_bg_blue);
                    ftag2 = "#Uncomfortable ";
                }
            }
        });

        tag21.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (istag21) {
                    istag21 = false;
                    tag21.setBackgroundResource(R.drawable.drawable_round_corner_tag_bg_unselected);
                    ftag21 = "";

                } else {
                    istag21 = true;
                    tag21.setBackgroundResource(R.drawable.drawable_round_corner_tag_bg_blue);
                    ftag21 = "#Oral medication ";
                }
            }
        });

        tag22.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (istag22) {
                    istag22 = false;
                    tag22.setBackgroundResource(R.drawable.drawable_round_corner_tag_bg_unselected);
                    ftag22 = "";
                } else {
                    istag22 = true;
                    tag22.setBackgroundResource(R.drawable.drawable_round_corner_tag_bg_blue);
                    ftag22 = "#Insulin ";
                }
            }
        });

        tag23.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (istag23) {
                    istag23 = false;
                    tag23.setBackgroundResource(R.drawable.drawable_round_corner_tag_bg_unselected);
                    ftag23 = "";

                } else {
                    istag23 = true;
                    tag23.setBackgroundResource(R.drawable.drawable_round_corner_tag_bg_blue);
                    ftag23 = "#Pregnant ";
                }
            }
        });

        // A view holds only one click listener, so this one replaces the tag23 listener set just
        // above. Both toggle the chip the same way.
        tag23.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (istag23) {
                    istag23 = false;
                    tag23.setBackgroundResource(R.drawable.drawable_round_corner_tag_bg_unselected);
                    ftag23 = "";

                } else {
                    istag23 = true;
                    tag23.setBackgroundResource(R.drawable.drawable_round_corner_tag_bg_blue);
                    ftag23 = "#Pregnant ";
                }
            }
        });

        tag31.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (istag31) {
                    istag31 = false;
                    tag31.setBackgroundResource(R.drawable.drawable_round_corner_tag_bg_unselected);
                    ftag31 = "";

                } else {
                    istag31 = true;
                    tag31.setBackgroundResource(R.drawable.drawable_round_corner_tag_bg_blue);
                    ftag31 = "#During period ";
                }
            }
        });

        tag32.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (istag32) {
                    istag32 = false;
                    tag32.setBackgroundResource(R.drawable.drawable_round_corner_tag_bg_unselected);
                    ftag32 = "";
                } else {
                    istag32 = true;
                    tag32.setBackgroundResource(R.drawable.drawable_round_corner_tag_bg_blue);
                    ftag32 = "#Lactation ";
                }
            }
        });

        // Saving is allowed only when the reading passes the range check. On failure the dialog
        // stays open with a toast.
        txt_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The negated comparisons accept the bounds themselves: 18 and 630 are saved,
                // while 17.9 or 631 are rejected.
                if (!(sugar1[0] < 18) && !(sugar1[0] > 630)) {
                    // Builds the tag text in fixed chip order. For example, "Feeling good" and
                    // "Insulin" selected gives "#Feeling good #Insulin ", which the contains
                    // checks match when the record is next opened.
                    Tags = ftag1 + ftag2 + ftag21 + ftag22 + ftag23 + ftag31 + ftag32;
                    // The record is looked up again by index to get its database id. The update is
                    // keyed by that id, not by the index.
                    ModelSugarHistory modelSugarHistory = mBloodPressureDataBaseHalper.readsugardata().get(position);

                    // Stores the reading as float text (120 becomes "120.0"), the joined tags, the
                    // Stage that sugarchange set last, and the status argument of this dialog.
                    mBloodPressureDataBaseHalper.updatesugardata(Integer.parseInt(modelSugarHistory.getId()), String.valueOf(sugar1[0]), Tags, String.valueOf(Stage), String.valueOf(status), "true");

                    // Clears the chip strings before dismissing. The dismiss listener clears them
                    // again along with the flags.
                    ftag1 = "";
                    ftag2 = "";
                    ftag21 = "";
                    ftag22 = "";
                    ftag23 = "";
                    ftag31 = "";
                    ftag32 = "";

                    dialog.dismiss();

                    ((NewSugarDataActivity) getActivity()).opensuccessdilog("1");
                    ((NewSugarDataActivity) getActivity()).setupviewpager(2);


                } else {
                    Toast.makeText(getContext(), "Please enter a valid blood sugar value (18.0~630.0 mg/dL)", Toast.LENGTH_SHORT).show();
                }

            }
        });

        // Cancel only dismisses. Nothing is written, and the dismiss listener resets the chips.
        txt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Passes the current reading and this dialog so the status sheet can close this dialog and
        // rebuild it with the reading unchanged.
        relative_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                statusdialog(sugar1[0], dialog);
            }
        });

        // However the dialog closes, the chips are cleared, so the next edit starts from its own
        // reading's tags.
        dialog.setOnDismissListener(dismissed -> {
            ftag1 = ftag2 = ftag21 = ftag22 = ftag23 = ftag31 = ftag32 = "";
            istag1 = istag2 = istag21 = istag22 = istag23 = istag31 = istag32 = false;
        });
        // Shown after every listener is attached.
        dialog.show();

    }

    /**
     * Shows the status choices as a bottom sheet, starting from satus. A row tap writes satus at
     * once. Closing the sheet in any way rebuilds the edit dialog passed in with the reading given
     * here, so a reading of 0 from empty text comes back as "0.0".
     */
    public void statusdialog(float sugar, Dialog dialog) {
        BottomSheetDialog dialog1 = new BottomSheetDialog(getContext(), R.style.Theme_Dialog);
        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog1.setContentView(R.layout.dialog_sugar_status);
        dialog1.setCancelable(true);
        dialog1.setCanceledOnTouchOutside(true);

        RelativeLayout relative_default = dialog1.findViewById(R.id.relative_default);
        RelativeLayout relative_duringfast = dialog1.findViewById(R.id.relative_duringfast);
        RelativeLayout relative_beforeeating = dialog1.findViewById(R.id.relative_beforeeating);
        RelativeLayout relative_aftereating1 = dialog1.findViewById(R.id.relative_aftereating1);
        RelativeLayout relative_aftereating2 = dialog1.findViewById(R.id.relative_aftereating2);
        RelativeLayout relative_beforebedtime = dialog1.findViewById(R.id.relative_beforebedtime);
        RelativeLayout relative_beforeworkout = dialog1.findViewById(R.id.relative_beforeworkout);
        RelativeLayout relative_afterworkout = dialog1.findViewById(R.id.relative_afterworkout);

        ImageView img_default_done = dialog1.findViewById(R.id.img_default_done);
        ImageView img_duringfast_done = dialog1.findViewById(R.id.img_duringfast_done);
        ImageView img_beforeeating_done = dialog1.findViewById(R.id.img_beforeeating_done);
        ImageView img_aftereating1_done = dialog1.findViewById(R.id.img_aftereating1_done);
        ImageView img_aftereating2_done = dialog1.findViewById(R.id.img_aftereating2_done);
        ImageView img_beforebedtime_done = dialog1.findViewById(R.id.img_beforebedtime_done);
        ImageView img_beforeworkout_done = dialog1.findViewById(R.id.img_beforeworkout_done);
        ImageView img_afterworkout_done = dialog1.findViewById(R.id.img_afterworkout_done);

        TextView txt_save = dialog1.findViewById(R.id.txt_save);

        // Marks the row matching the current satus. Values outside 0 to 7 leave every row
        // unmarked.
        if (satus == 0) {
            relative_default.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.drawable_sugar_status_selected));
            img_default_done.setVisibility(View.VISIBLE);
        } else if (satus == 1) {
            relative_duringfast.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.drawable_sugar_status_selected));
            img_duringfast_done.setVisibility(View.VISIBLE);
        } else if (satus == 2) {
            relative_beforeeating.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.drawable_sugar_status_selected));
            img_beforeeating_done.setVisibility(View.VISIBLE);
        } else if (satus == 3) {
            relative_aftereating1.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.drawable_sugar_status_selected));
            img_aftereating1_done.setVisibility(View.VISIBLE);
        } else if (satus == 4) {
            relative_aftereating2.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.drawable_sugar_status_selected));
            img_aftereating2_done.setVisibility(View.VISIBLE);
        } else if (satus == 5) {
            relative_beforebedtime.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.drawable_sugar_status_selected));
            img_beforebedtime_done.setVisibility(View.VISIBLE);
        } else if (satus == 6) {
            relative_beforeworkout.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.drawable_sugar_status_selected));
            img_beforeworkout_done.setVisibility(View.VISIBLE);
        } else if (satus == 7) {
            relative_afterworkout.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.drawable_sugar_status_selected));
            img_afterworkout_done.setVisibility(View.VISIBLE);
        }


        // Each row sets its code in satus, gives itself the selected background and check mark,
        // and resets the other seven rows. Exactly one row is then marked.
        relative_default.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                satus = 0;
                relative_default.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.drawable_sugar_status_selected));
                relative_duringfast.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.drawable_gender_unselected));
                relative_beforeeating.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.drawable_gender_unselected));
                relative_aftereating1.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.drawable_gender_unselected));
                relative_aftereating2.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.drawable_gender_unselected));
                relative_beforebedtime.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.drawable_gender_unselected));
                relative_beforeworkout.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.drawable_gender_unselected));
                relative_afterworkout.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.drawable_gender_unselected));

                img_default_done.setVisibility(View.VISIBLE);
                img_duringfast_done.setVisibility(View.GONE);
                img_beforeeating_done.setVisibility(View.GONE);
                img_aftereating1_done.setVisibility(View.GONE);
                img_aftereating2_done.setVisibility(View.GONE);
                img_beforebedtime_done.setVisibility(View.GONE);
                img_beforeworkout_done.setVisibility(View.GONE);
                img_afterworkout_done.setVisibility(View.GONE);


            }
        });

        relative_duringfast.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                satus = 1;
                relative_default.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.drawable_gender_unselected));
                relative_duringfast.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.drawable_sugar_status_selected));
                relative_beforeeating.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.drawable_gender_unselected));
                relative_aftereating1.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.drawable_gender_unselected));
                relative_aftereating2.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.drawable_gender_unselected));
                relative_beforebedtime.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.drawable_gender_unselected));
                relative_beforeworkout.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.drawable_gender_unselected));
                relative_afterworkout.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.drawable_gender_unselected));

                img_default_done.setVisibility(View.GONE);
                img_duringfast_done.setVisibility(View.VISIBLE);
                img_beforeeating_done.setVisibility(View.GONE);
                img_aftereating1_done.setVisibility(View.GONE);
                img_aftereating2_done.setVisibility(View.GONE);
                img_beforebedtime_done.setVisibility(View.GONE);
                img_beforeworkout_done.setVisibility(View.GONE);
                img_afterworkout_done.setVisibility(View.GONE);


            }
        });

        relative_beforeeating.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                satus = 2;
                relative_default.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.drawable_gender_unselected));
                relative_duringfast.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.drawable_gender_unselected));
                relative_beforeeating.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.drawable_sugar_status_selected));
                relative_aftereating1.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.drawable_gender_unselected));
                relative_aftereating2.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.drawable_gender_unselected));
                relative_beforebedtime.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.drawable_gender_unselected));
                relative_beforeworkout.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.drawable_gender_unselected));
                relative_afterworkout.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.drawable_gender_unselected));

                img_default_done.setVisibility(View.GONE);
                img_duringfast_done.setVisibility(View.GONE);
                img_beforeeating_done.setVisibility(View.VISIBLE);
                img_aftereating1_done.setVisibility(View.GONE);
                img_aftereating2_done.setVisibility(View.GONE);
                img_beforebedtime_done.setVisibility(View.GONE);
                img_beforeworkout_done.setVisibility(View.GONE);
                img_afterworkout_done.setVisibility(View.GONE);


            }
        });

        relative_aftereating1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                satus = 3;
                relative_default.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.drawable_gender_unselected));
                relative_duringfast.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.drawable_gender_unselected));
                relative_beforeeating.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.drawable_gender_unselected));
                relative_aftereating1.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.drawable_sugar_status_selected));
                relative_aftereating2.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.drawable_gender_unselected));
                relative_beforebedtime.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.drawable_gender_unselected));
                relative_beforeworkout.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.drawable_gender_unselected));
                relative_afterworkout.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.drawable_gender_unselected));

                img_default_done.setVisibility(View.GONE);
                img_duringfast_done.setVisibility(View.GONE);
                img_beforeeating_done.setVisibility(View.GONE);
                img_aftereating1_done.setVisibility(View.VISIBLE);
                img_aftereating2_done.setVisibility(View.GONE);
                img_beforebedtime_done.setVisibility(View.GONE);
                img_beforeworkout_done.setVisibility(View.GONE);
                img_afterworkout_done.setVisibility(View.GONE);


            }
        });

        relative_aftereating2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                satus = 4;
                relative_default.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.drawable_gender_unselected));
                relative_duringfast.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.drawable_gender_unselected));
                relative_beforeeating.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.drawable_gender_unselected));
                relative_aftereating1.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.drawable_gender_unselected));
                relative_aftereating2.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.drawable_sugar_status_selected));
                relative_beforebedtime.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.drawable_gender_unselected));
                relative_beforeworkout.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.drawable_gender_unselected));
                relative_afterworkout.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.drawable_gender_unselected));

                img_default_done.setVisibility(View.GONE);
                img_duringfast_done.setVisibility(View.GONE);
                img_beforeeating_done.setVisibility(View.GONE);
                img_aftereating1_done.setVisibility(View.GONE);
                img_aftereating2_done.setVisibility(View.VISIBLE);
                img_beforebedtime_done.setVisibility(View.GONE);
                img_beforeworkout_done.setVisibility(View.GONE);
                img_afterworkout_done.setVisibility(View.GONE);


            }
        });

        relative_beforebedtime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                satus = 5;
                relative_default.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.drawable_gender_unselected));
                relative_duringfast.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.drawable_gender_unselected));
                relative_beforeeating.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.drawable_gender_unselected));
                relative_aftereating1.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.drawable_gender_unselected));
                relative_aftereating2.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.drawable_gender_unselected));
                relative_beforebedtime.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.drawable_sugar_status_selected));
                relative_beforeworkout.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.drawable_gender_unselected));
                relative_afterworkout.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.drawable_gender_unselected));

                img_default_done.setVisibility(View.GONE);
                img_duringfast_done.setVisibility(View.GONE);
                img_beforeeating_done.setVisibility(View.GONE);
                img_aftereating1_done.setVisibility(View.GONE);
                img_aftereating2_done.setVisibility(View.GONE);
                img_beforebedtime_done.setVisibility(View.VISIBLE);
                img_beforeworkout_done.setVisibility(View.GONE);
                img_afterworkout_done.setVisibility(View.GONE);


            }
        });

        relative_beforeworkout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                satus = 6;
                relative_default.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.drawable_gender_unselected));
                relative_duringfast.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.drawable_gender_unselected));
                relative_beforeeating.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.drawable_gender_unselected));
                relative_aftereating1.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.drawable_gender_unselected));
                relative_aftereating2.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.drawable_gender_unselected));
                relative_beforebedtime.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.drawable_gender_unselected));
                relative_beforeworkout.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.drawable_sugar_status_selected));
                relative_afterworkout.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.drawable_gender_unselected));

                img_default_done.setVisibility(View.GONE);
                img_duringfast_done.setVisibility(View.GONE);
                img_beforeeating_done.setVisibility(View.GONE);
                img_aftereating1_done.setVisibility(View.GONE);
                img_aftereating2_done.setVisibility(View.GONE);
                img_beforebedtime_done.setVisibility(View.GONE);
                img_beforeworkout_done.setVisibility(View.VISIBLE);
                img_afterworkout_done.setVisibility(View.GONE);


            }
        });

        relative_afterworkout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                satus = 7;
                relative_default.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.drawable_gender_unselected));
                relative_duringfast.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.drawable_gender_unselected));
                relative_beforeeating.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.drawable_gender_unselected));
                relative_aftereating1.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.drawable_gender_unselected));
                relative_aftereating2.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.drawable_gender_unselected));
                relative_beforebedtime.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.drawable_gender_unselected));
                relative_beforeworkout.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.drawable_gender_unselected));
                relative_afterworkout.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.drawable_sugar_status_selected));

                img_default_done.setVisibility(View.GONE);
                img_duringfast_done.setVisibility(View.GONE);
                img_beforeeating_done.setVisibility(View.GONE);
                img_aftereating1_done.setVisibility(View.GONE);
                img_aftereating2_done.setVisibility(View.GONE);
                img_beforebedtime_done.setVisibility(View.GONE);
                img_beforeworkout_done.setVisibility(View.GONE);
                img_afterworkout_done.setVisibility(View.VISIBLE);

            }
        });

        // Save only closes the sheet. The choice is already in satus, and the dismiss listener
        // applies it as it does for back or a tap outside.
        txt_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog1.dismiss();
            }
        });

        // reopen the edit dialog with the chosen status
        dialog1.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // This runs however the sheet closes: its save button, back, or a tap outside. The
                // old edit dialog is closed first so only one edit dialog stays open. Its tags go to
                // the new one through Tags, and its dismiss listener is dropped first, so closing
                // it clears none of them.
                Tags = ftag1 + ftag2 + ftag21 + ftag22 + ftag23 + ftag31 + ftag32;
                dialog.setOnDismissListener(null);
                dialog.dismiss();
                // The edit dialog is rebuilt with the sugar value that was current when the sheet
                // opened, the status chosen in the sheet and the tags chosen so far. position is
                // the field stored by openditeltsdilog.
                openditeltsdilog(position, sugar, satus);
            }
        });

        // Shown after the dismiss listener is set, so no way of closing the sheet skips the
        // rebuild.
        dialog1.show();

    }

    /**
     * Marks the stage band for a reading in the given dialog and sets the Stage field that save
     * stores. It looks its views up in that dialog, so the dialog must use the dialog_add_sugar
     * layout.
     */
    public void sugarchange(Dialog dialog, float sugar) {
        ImageView img_stage_1 = dialog.findViewById(R.id.img_stage_1);
        ImageView img_stage_2 = dialog.findViewById(R.id.img_stage_2);
        ImageView img_stage_3 = dialog.findViewById(R.id.img_stage_3);
        ImageView img_stage_4 = dialog.findViewById(R.id.img_stage_4);

        TextView txt_stage1 = dialog.findViewById(R.id.txt_stage1);
        TextView txt_stage2 = dialog.findViewById(R.id.txt_stage2);
        TextView txt_stage3 = dialog.findViewById(R.id.txt_stage3);
        TextView txt_stage4 = dialog.findViewById(R.id.txt_stage4);

        TextView txt_range_stage1 = dialog.findViewById(R.id.txt_range_stage1);
        TextView txt_range_stage2 = dialog.findViewById(R.id.txt_range_stage2);
        TextView txt_range_stage3 = dialog.findViewById(R.id.txt_range_stage3);
        TextView txt_range_stage4 = dialog.findViewById(R.id.txt_range_stage4);

        // The bold font marks the matching band's texts and the light font goes to the other
        // three.
        Typeface font = ResourcesCompat.getFont(getContext(), R.font.sofia_bold);
        Typeface font1 = ResourcesCompat.getFont(getContext(), R.font.sofia_pro_light);

        TextView txt_nameofbptype = dialog.findViewById(R.id.txt_nameofbptype);
        View view_indecation = dialog.findViewById(R.id.view_indecation);

        // The stage bands are: below 72 is Low (1), 72 to under 100 is Normal (2), 100 to under 126
        // is Pre-diabetes (3), and 126 and above is Diabetes (4). The stage written here is the one
        // saved on edit.
        if (sugar < 72) {
            // For example, 71.9 gives stage 1. A reading of 72 falls through to the next band, and
            // 99.9 gives 2 while 100 gives 3.
            Stage = 1;

            img_stage_1.setVisibility(View.VISIBLE);
            img_stage_2.setVisibility(View.INVISIBLE);
            img_stage_3.setVisibility(View.INVISIBLE);
            img_stage_4.setVisibility(View.INVISIBLE);

            txt_range_stage1.setTypeface(font);
            txt_range_stage2.setTypeface(font1);
            txt_range_stage3.setTypeface(font1);
            txt_range_stage4.setTypeface(font1);

            txt_stage1.setTypeface(font);
            txt_stage2.setTypeface(font1);
            txt_stage3.setTypeface(font1);
            txt_stage4.setTypeface(font1);

            // The indicator drawable and the name text follow the same band as Stage.
            view_indecation.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.drawable_round_wb_stage3));

            txt_nameofbptype.setText("Low");

        } else if (sugar >= 72 && sugar < 100) {
            Stage = 2;

            img_stage_1.setVisibility(View.INVISIBLE);
            img_stage_2.setVisibility(View.VISIBLE);
            img_stage_3.setVisibility(View.INVISIBLE);
            img_stage_4.setVisibility(View.INVISIBLE);

            txt_range_stage1.setTypeface(font1);
            txt_range_stage2.setTypeface(font);
            txt_range_stage3.setTypeface(font1);
            txt_range_stage4.setTypeface(font1);

            txt_stage1.setTypeface(font1);
            txt_stage2.setTypeface(font);
            txt_stage3.setTypeface(font1);
            txt_stage4.setTypeface(font1);

            view_indecation.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.drawable_round_wb_stage4));

            txt_nameofbptype.setText("Normal");

        } else if (sugar >= 100 && sugar < 126) {
            Stage = 3;

            img_stage_1.setVisibility(View.INVISIBLE);
            img_stage_2.setVisibility(View.INVISIBLE);
            img_stage_3.setVisibility(View.VISIBLE);
            img_stage_4.setVisibility(View.INVISIBLE);

            txt_range_stage1.setTypeface(font1);
            txt_range_stage2.setTypeface(font1);
            txt_range_stage3.setTypeface(font);
            txt_range_stage4.setTypeface(font1);

            txt_stage1.setTypeface(font1);
            txt_stage2.setTypeface(font1);
            txt_stage3.setTypeface(font);
            txt_stage4.setTypeface(font1);

            view_indecation.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.drawable_round_wb_stage7));

            txt_nameofbptype.setText("Pre-diabetes");

        } else if (sugar >= 126) {
            Stage = 4;

            img_stage_1.setVisibility(View.INVISIBLE);
            img_stage_2.setVisibility(View.INVISIBLE);
            img_stage_3.setVisibility(View.INVISIBLE);
            img_stage_4.setVisibility(View.VISIBLE);

            txt_range_stage1.setTypeface(font1);
            txt_range_stage2.setTypeface(font1);
            txt_range_stage3.setTypeface(font1);
            txt_range_stage4.setTypeface(font);

            txt_stage1.setTypeface(font1);
            txt_stage2.setTypeface(font1);
            txt_stage3.setTypeface(font1);
            txt_stage4.setTypeface(font);

            view_indecation.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.drawable_round_wb_stage8));

            txt_nameofbptype.setText("Diabetes");

        }
    }

    /**
     * Asks for confirmation before deleting the record at position. The record's id is resolved
     * only when the user confirms.
     */
    public void opendeletedilog(int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("Delete");
        builder.setMessage("Do you want to delete this video ?");

        builder.setPositiveButton("Delete", (dialog, which) -> {
            // Reads the id through the index when confirmed, then deletes by that id.
            mBloodPressureDataBaseHalper.deleteSugarrecord(Integer.parseInt(mBloodPressureDataBaseHalper.readsugardata().get(position).getId()));
            ((NewSugarDataActivity) getActivity()).opensuccessdilog("0");
            ((NewSugarDataActivity) getActivity()).setupviewpager(2);

            // Rebuilds the axes, entries and colors from the records left after the delete.
            setdata();
        });
        // Cancel closes the dialog without changes.
        builder.setNegativeButton("Cancel", (dialog, which) -> {

        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Rebuilds the chart's axis settings and the entries and colors lists from every stored
     * record. It does not attach the data to the chart; setUserVisibleHint does that after calling
     * it.
     */
    private void setdata() {
        // Rounded readings, used only to find the axis range.
        ArrayList<Integer> data = new ArrayList<>();
        for (int i = 0; i < mBloodPressureDataBaseHalper.readsugardata().size(); i++) {
            data.add(Integer.parseInt(decfor.format(Float.parseFloat(mBloodPressureDataBaseHalper.readsugardata().get(i).getsugar()))));
        }

        // With no records both stay 0, giving a left axis from -20 to 30.
        int maxvalue = 0, minvelue = 0;
        if (data.size() > 0) {
            maxvalue = Collections.max(data);
            minvelue = Collections.min(data);
            // A minimum below 20 is raised to 20, so the left axis never starts below 0.
            if (minvelue < 20) {
                minvelue = 20;
            }
        }

        // The later call turns grid lines on again, so dashed white grid lines are drawn.
        chart.getAxisLeft().setDrawGridLines(false);
        // Forcing 9 labels splits the axis into 8 equal steps. For an axis from 80 to 210 the step
        // is 130 / 8 = 16.25.
        chart.getAxisLeft().setLabelCount(9, true);
        chart.getAxisLeft().setDrawLabels(true);
        chart.getAxisLeft().setDrawGridLines(true);
        chart.getAxisLeft().setDrawAxisLine(false);
        chart.getAxisLeft().setTextColor(Color.WHITE);
        // Sets the left axis about 20 below the lowest reading and 30 above the highest, rounded
        // to tens. With readings 95 and 180 the minimum is 10 * round(7.5) = 80 and the maximum is
        // 10 * round(21.0) = 210.
        chart.getAxisLeft().setAxisMinimum(10 * (int) (Math.round((minvelue - 20) / 10d)));
        chart.getAxisLeft().setAxisMaximum(10 * (int) (Math.round((maxvalue + 30) / 10d)));
        // Zoom and pinch are off, so the viewport width fixed in setUserVisibleHint stays as set.
        chart.setScaleEnabled(false);
        chart.setDoubleTapToZoomEnabled(false);
        chart.setPinchZoom(false);

        // Only the left axis is shown. The right axis settings that follow do not appear while it
        // is disabled.
        chart.getAxisRight().setEnabled(false);
        chart.getAxisLeft().enableGridDashedLine(10f, 10f, 0f);
        chart.getAxisLeft().setGridColor(Color.WHITE);
        chart.getAxisRight().setDrawGridLines(false);
        chart.getAxisRight().setLabelCount(10, true);
        chart.getAxisRight().setDrawLabels(false);
        chart.getAxisRight().setDrawAxisLine(false);
        chart.getAxisRight().setAxisMinimum(40);
        chart.getAxisRight().setAxisMaximum(10 * (int) (Math.round((maxvalue + 30) / 10d)));

        // The x axis is fully hidden: no labels, line or grid. Bars are told apart only by
        // position and color.
        XAxis xAxis = chart.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setDrawLabels(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setGranularityEnabled(false);
        xAxis.setAvoidFirstLastClipping(true);

        // Markers, description and legend are switched off so only the bars and the left axis are
        // drawn.
        chart.setDrawMarkers(false);
        chart.getDescription().setEnabled(false);
        chart.getLegend().setEnabled(false);

        // New lists are made on each call, so bars from a previous build are not kept.
        entries = new ArrayList<>();
        colors = new ArrayList<>();

        // Each bar's x value is its index in readsugardata(), which is what lets a tapped bar be
        // mapped back to its record. One color is added only for stages 1 to 4, so colors has
        // one color per bar only when every stored stage is in that range.
        for (int i = 0; i < mBloodPressureDataBaseHalper.readsugardata().size(); i++) {
            // The bar height is the reading rounded by decfor, so 120.5 is drawn as 120. The x
            // value is the record's index, which the tap listener turns back into a position.
            entries.add(new BarEntry(i, Integer.parseInt(decfor.format(Float.parseFloat(mBloodPressureDataBaseHalper.readsugardata().get(i).getsugar())))));

            Log.e("asdddd", mBloodPressureDataBaseHalper.readsugardata().get(i).getstage() + "");
            // The color follows the stage stored with the record, not the rounded value, using one
            // fixed RGB color for each of stages 1 to 4.
            if (Integer.parseInt(mBloodPressureDataBaseHalper.readsugardata().get(i).getstage()) == 1) {
                colors.add(Color.rgb(87, 145, 252));
            } else if (Integer.parseInt(mBloodPressureDataBaseHalper.readsugardata().get(i).getstage()) == 2) {
                colors.add(Color.rgb(75,167,126));
            } else if (Integer.parseInt(mBloodPressureDataBaseHalper.readsugardata().get(i).getstage()) == 3) {
                colors.add(Color.rgb(255,129,78));
            } else if (Integer.parseInt(mBloodPressureDataBaseHalper.readsugardata().get(i).getstage()) == 4) {
                colors.add(Color.rgb(240,64,65));
            }
        }

    }

}
