/*
 * Shows the stored heart rate readings as a scrolling bar chart with a detail panel for one
 * reading, and lets the user edit or delete that reading. When the fragment is reported visible,
 * setdata turns each database record into a bar whose x is the record's list index and whose
 * colour follows its stored stage, and showinddata fills the panel for the last record in the
 * list; tapping a bar maps its x back to that index. Tapping the panel opens openadddilog, which
 * pre-selects tags from the record, recomputes the stage through haratechange as the picker moves,
 * and writes the update by record id. The age and gender dialogs carry the current reading along
 * and reopen the editor when they close, while the fragment's tag, stage, age, gender, heartrate
 * and position fields hold state between these dialogs.
 */
package pritadex.bloodpressure.app.AppData.Activity.HeartRate;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.shawnlin.numberpicker.NumberPicker;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NewHeartRateTrendsFragment extends Fragment {

    /**
     * Detail panel views, filled by showinddata from one record.
     */
    private TextView txt_date_time, txt_hrtype, txt_hrtype_categry, txt_heartrate;
    private ImageView img_delete;
    /**
     * View whose background colour follows the stage of the record shown in the panel.
     */
    private View view1;
    BarChart chart;
    private BloodPressureDataBaseHalper mBloodPressureDataBaseHalper;
    /**
     * Bars built by setdata, one per record, with x equal to the record's list index; the chart's
     * data set wraps this list when the fragment becomes visible.
     */
    List<BarEntry> entries;
    /**
     * List read from the database in initview, next to HeartRatedataArrayList.
     */
    ArrayList heartRateRecords;
    RelativeLayout relative_data;
    /**
     * Start values only: openadddilog overwrites both from the activity, and the age and gender
     * dialogs change them before handing them to setUserData.
     */
    String Age = "40", Gender = "Male";
    Typeface sofia_bold;
    /**
     * Records as read in initview; openadddilog takes the record's tags from this list, so the
     * editor sees tags as they were when the view was created.
     */
    ArrayList<ModelHeartRateHistory> HeartRatedataArrayList = new ArrayList<>();
    /**
     * One colour per record, added in record order by setdata; it pairs with entries by index
     * while every stored stage is 1, 2 or 3.
     */
    ArrayList<Integer> colors;
    /**
     * Stage of the reading in the edit dialog (1 slow, 2 normal, 3 fast), set by haratechange and
     * written to the database on save.
     */
    int Stage = 0;
    /**
     * Tag text assembled on save by joining the ftag fields in a fixed order.
     */
    String Tags = "";
    /**
     * Text each tag chip contributes: "#Label " with a trailing space when selected, empty when
     * not. Each ftag field pairs with the istag flag of the same suffix.
     */
    String ftag1 = "";
    String ftag2 = "";
    String ftag3 = "";
    String ftag21 = "";
    String ftag22 = "";
    String ftag31 = "";
    String ftag32 = "";
    String ftag33 = "";
    String ftag41 = "";
    String ftag42 = "";
    String ftag43 = "";
    String ftag51 = "";
    String ftag52 = "";
    /**
     * Reading being edited; picker changes and bar selections update it, and save writes it as a
     * string.
     */
    int heartrate = 86;
    /**
     * Selection state of each tag chip; a click flips the flag and sets or clears its ftag text
     * together, and dismissing the edit dialog resets all of them to false.
     */
    Boolean istag1 = false;
    Boolean istag2 = false;
    Boolean istag21 = false;
    Boolean istag22 = false;
    Boolean istag3 = false;
    Boolean istag31 = false;
    Boolean istag32 = false;
    Boolean istag33 = false;
    Boolean istag41 = false;
    Boolean istag42 = false;
    Boolean istag43 = false;
    Boolean istag51 = false;
    Boolean istag52 = false;
    /**
     * Index of the record shown in the panel; the age and gender dialogs reopen the editor at this
     * index.
     */
    int position = 0;

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them.
     */
    public NewHeartRateTrendsFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to container, since the fragment manager adds the returned
        // view itself.
        return inflater.inflate(R.layout.fragment_heart_rate_trends, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reads the records and looks up the views before anything can populate them.
        initview(view);
        mBloodPressureDataBaseHalper = BloodPressureDataBaseHalper.getInstance();
    }

    /**
     * Rebuilds the chart and panel each time the fragment is reported visible, so an edit or
     * delete made through the activity appears on return. It uses the helper and chart set in
     * onViewCreated, and with no records it leaves the chart and panel untouched.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (mBloodPressureDataBaseHalper.readheartratedata().size() > 0) {
                setdata();
                // Selects the last record: with 5 records position becomes 4, and showinddata
                // shows that record.
                position = mBloodPressureDataBaseHalper.readheartratedata().size() - 1;
                showinddata(String.valueOf(position));
                // Replaces any listener set on an earlier visibility, so only one selection
                // handler is active.
                chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
                    @Override
                    public void onValueSelected(Entry e, Highlight h) {
                        chart.highlightValue(h);
                        // Bars sit at x equal to the record index, so the x value's axis label,
                        // parsed as a float and formatted with pattern "0", gives the index back
                        // as text: x 3.0 yields "3", which showinddata and the lookup below parse
                        // as an int.
                        DecimalFormat formatter = new DecimalFormat("0");
                        String value = chart.getXAxis().getValueFormatter().getFormattedValue(e.getX());
                        Log.e("asddfff", "" + formatter.format(Float.parseFloat(value)));
                        showinddata(formatter.format(Float.parseFloat(value)));
                        // Keeps the heartrate field in step with the selected bar's reading.
                        heartrate = Integer.parseInt(mBloodPressureDataBaseHalper.readheartratedata().get(Integer.parseInt(formatter.format(Float.parseFloat(value)))).getheartrate());
                    }

                    @Override
                    public void onNothingSelected() {

                    }
                });
                Typeface font = ResourcesCompat.getFont(getContext(), R.font.sofia_bold);
                chart.setDrawValueAboveBar(true);
                // Wraps entries and colors from the setdata call above, so setdata must run first.
                BarDataSet set = new BarDataSet(entries, "BarDataSet");
                BarData data = new BarData(set);
                data.setDrawValues(false);
                // A transparent highlight with alpha 0 leaves the tapped bar looking unchanged;
                // selection only changes the detail panel.
                set.setHighLightColor(getResources().getColor(android.R.color.transparent));
                set.setValueTextColor(getResources().getColor(android.R.color.white));
                set.setHighLightAlpha(0);
                set.setValueTypeface(font);
                set.setValueTextSize(15);
                // Entries are one x unit apart, so a width of 0.5 leaves a gap as wide as each
                // bar.
                data.setBarWidth(0.5f);
                set.setColors(colors);
                chart.setData(data);
                // Min and max both 5 fix the window at five x units, replacing the 10 set in
                // setdata; with 12 records the user scrolls to see the rest.
                chart.setVisibleXRangeMaximum(5);
                chart.setVisibleXRangeMinimum(5);
                chart.invalidate();
            }


        } else {
            Log.e("asdasd", "sdasds");
        }

    }

    /**
     * Fills the panel from the record at index in a fresh read and points the panel click and
     * delete icon at that record. index is a decimal string; text that is not a number throws
     * NumberFormatException, and an index outside the list throws IndexOutOfBoundsException.
     */
    public void showinddata(String index) {
        position = Integer.parseInt(index);
        ModelHeartRateHistory mModel = mBloodPressureDataBaseHalper.readheartratedata().get(position);
        String date = mModel.getdate();
        // Stored dates are day/month/year separated by "/". Any other shape fails in the parsing
        // below.
        String dateParts[] = date.split("\\/");
        Log.e("asdasd", date);
        String[] monthArray = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};

        // The month is 0-based, as Calendar.MONTH stores it: a stored 2 picks "Mar". A value
        // outside 0 to 11 throws ArrayIndexOutOfBoundsException.
        String month = monthArray[Integer.parseInt(dateParts[1])];
        int year = Integer.parseInt(dateParts[2]);
        int day = Integer.parseInt(dateParts[0]);
        // Shows the month name, the day without leading zeros (a stored "05" prints as 5), a
        // comma, the year, then the stored time text.
        txt_date_time.setText(month + " " + day + ", " + year + " " + mModel.gettime());
        txt_heartrate.setText(mModel.getheartrate());
        // An empty tag string hides the category label; any other text is shown as stored.
        if (mModel.gettag().equals("")) {
            Log.e("asdarth", "bbbb   " + index);
            txt_hrtype_categry.setVisibility(View.GONE);
        } else {
            Log.e("asdarth", "aaaa   " + index);
            txt_hrtype_categry.setVisibility(View.VISIBLE);
            txt_hrtype_categry.setText(mModel.gettag());
        }

        // Stages 1, 2 and 3 set the label and strip colour; any other number leaves both as the
        // previous record left them.
        int stage = Integer.parseInt(mModel.getstage());
        Log.e("asdd", String.valueOf(stage));
        if (stage == 1) {
            txt_hrtype.setText("Slow");
            view1.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.wb_stage_1));
        } else if (stage == 2) {
            txt_hrtype.setText("Normal");
            view1.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.wb_stage_4));
        } else if (stage == 3) {
            txt_hrtype.setText("Fast");
            view1.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.wb_stage_8));
        }

        // Set again on each call, so a click always edits the record last shown.
        relative_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the editor on the shown record, with its reading on the picker.
                openadddilog(position, Integer.parseInt(mModel.getheartrate()));
            }
        });

        // Deletes the record at the index this call was given, captured in the listener.
        img_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                opendeletedilog(Integer.parseInt(index));
            }
        });

    }

    /**
     * Edit dialog for one record. index is used as the record index, both in the list cached at
     * view creation and in fresh reads. heartrate is the starting picker value. Tag selection is
     * kept in fragment fields, and every dismissal clears it.
     */
    public void openadddilog(int index, int heartrate) {
        // Built with the shared dialog theme and a transparent window so the layout's own rounded
        // background shows.
        Dialog dialog = new Dialog(getContext(), R.style.Theme_Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_add_heartrate);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        // Seeds Age and Gender from the activity, so closing the age or gender dialog without
        // changes writes back the same values.
        Age = ((NewHeartRateDataActivity) getActivity()).getUserAge();
        Gender = ((NewHeartRateDataActivity) getActivity()).getUserGender();
        NumberPicker number_picker_dilog_Heartrate = dialog.findViewById(R.id.number_picker_dilog_Heartrate);
        TextView txt_gender = dialog.findViewById(R.id.txt_gender);
        TextView txt_time = dialog.findViewById(R.id.txt_time);
        TextView txt_date = dialog.findViewById(R.id.txt_date);
        TextView txt_age = dialog.findViewById(R.id.txt_age);
        TextView txt_save = dialog.findViewById(R.id.txt_save);
        TextView txt_cancel = dialog.findViewById(R.id.txt_cancel);
        TextView tag1 = dialog.findViewById(R.id.tag1);
        TextView tag2 = dialog.findViewById(R.id.tag2);
        TextView tag3 = dialog.findViewById(R.id.tag3);
        TextView tag21 = dialog.findViewById(R.id.tag21);
        TextView tag22 = dialog.findViewById(R.id.tag22);
        TextView tag31 = dialog.findViewById(R.id.tag31);
        TextView tag32 = dialog.findViewById(R.id.tag32);
        TextView tag33 = dialog.findViewById(R.id.tag33);
        TextView tag41 = dialog.findViewById(R.id.tag41);
        TextView tag42 = dialog.findViewById(R.id.tag42);
        TextView tag43 = dialog.findViewById(R.id.tag43);
        TextView tag51 = dialog.findViewById(R.id.tag51);
        TextView tag52 = dialog.findViewById(R.id.tag52);
        ImageView img_dilog_type = dialog.findViewById(R.id.img_dilog_type);
        // Marks the shared add layout as an edit of an existing record.
        img_dilog_type.setImageResource(R.drawable.ic_baseline_edit_24);
        TextView txt_dilog_type = dialog.findViewById(R.id.txt_dilog_type);
        txt_dilog_type.setText("Edit");

        // Each label is matched as a substring of the stored tag text, which save builds from
        // "#Label " pieces; a matching label starts selected with its ftag text set, so saving
        // without changes writes the same labels back.
        String tags = HeartRatedataArrayList.get(index).gettag();
        if (tags.contains("Left")) {
            istag1 = true;
            tag1.setBackgroundResource(R.drawable.drawable_round_corner_heartratetag_bg);
            ftag1 = "#Left ";
        }
        if (tags.contains("Right")) {
            istag2 = true;
            tag2.setBackgroundResource(R.drawable.drawable_round_corner_heartratetag_bg);
            ftag2 = "#Right ";
        }
        if (tags.contains("Get up")) {
            istag3 = true;
            tag3.setBackgroundResource(R.drawable.drawable_round_corner_heartratetag_bg);
            ftag3 = "#Get up ";
        }
        if (tags.contains("At badtime")) {
            istag21 = true;
            tag21.setBackgroundResource(R.drawable.drawable_round_corner_heartratetag_bg);
            ftag21 = "#At badtime ";
        }
        if (tags.contains("After taking medicine")) {
            istag22 = true;
            tag22.setBackgroundResource(R.drawable.drawable_round_corner_heartratetag_bg);
            ftag22 = "#After taking medicine ";
        }
        if (tags.contains("Before eating")) {
            istag31 = true;
            tag31.setBackgroundResource(R.drawable.drawable_round_corner_heartratetag_bg);
            ftag31 = "#Before eating ";
        }
        if (tags.contains("After eating")) {
            istag32 = true;
            tag32.setBackgroundResource(R.drawable.drawable_round_corner_heartratetag_bg);
            ftag32 = "#After eating ";
        }
        if (tags.contains("Walk")) {
            istag33 = true;
            tag33.setBackgroundResource(R.drawable.drawable_round_corner_heartratetag_bg);
            ftag33 = "#Walk ";
        }
        if (tags.contains("Sit")) {
            istag41 = true;
            tag41.setBackgroundResource(R.drawable.drawable_round_corner_heartratetag_bg);
            ftag41 = "#Sit ";
        }
        if (tags.contains("Lying")) {
            istag42 = true;
            tag42.setBackgroundResource(R.drawable.drawable_round_corner_heartratetag_bg);
            ftag42 = "#Lying ";
        }
        if (tags.contains("During period")) {
            istag43 = true;
            tag43.setBackgroundResource(R.drawable.drawable_round_corner_heartratetag_bg);
            ftag43 = "#During period ";
        }
        if (tags.contains("Before workout")) {
            istag51 = true;
            tag51.setBackgroundResource(R.drawable.drawable_round_corner_heartratetag_bg);
            ftag51 = "#Before workout ";
        }
        if (tags.contains("After workout")) {
            istag52 = true;
            tag52.setBackgroundResource(R.drawable.drawable_round_corner_heartratetag_bg);
            ftag52 = "#After workout ";
        }


        // Age and gender labels come from the activity each time the editor opens, so a value just
        // saved in the age or gender dialog shows here.
        txt_age.setText("Age: " + ((NewHeartRateDataActivity)getActivity()).getUserAge());
        txt_gender.setText(((NewHeartRateDataActivity)getActivity()).getUserGender());

        // Date and time come from a fresh read at index and use the same day/month/year parsing as
        // showinddata, without the time in the date label.
        String date = mBloodPressureDataBaseHalper.readheartratedata().get(index).getdate();
        String dateParts[] = date.split("\\/");

        txt_time.setText(mBloodPressureDataBaseHalper.readheartratedata().get(index).gettime());
        String[] monthArray = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};
        String month = monthArray[Integer.parseInt(dateParts[1])];
        int year = Integer.parseInt(dateParts[2]);

        int day = Integer.parseInt(dateParts[0]);
        txt_date.setText(month + " " + day + ", " + year);
        // Setting the value before the change listener is attached does not reach haratechange, so
        // it is called directly to set Stage and the range views for the starting reading.
        number_picker_dilog_Heartrate.setValue(heartrate);
        this.heartrate = heartrate;
        haratechange(dialog, heartrate);
        // Each picker move updates the reading and recomputes Stage, so save writes a stage that
        // matches the saved reading.
        number_picker_dilog_Heartrate.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                NewHeartRateTrendsFragment.this.heartrate = newVal;
                haratechange(dialog, NewHeartRateTrendsFragment.this.heartrate);
            }
        });
        // Opens the age dialog first and then dismisses this one; the dismiss listener clears the
        // tag fields, so tag changes not yet saved are dropped, and the editor reopened later
        // takes its tags from the stored record again.
        txt_age.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openuserage(0, NewHeartRateTrendsFragment.this.heartrate);
                dialog.dismiss();
            }
        });


        // Same hand-off as the age label: the gender dialog reopens the editor at position with
        // the current reading when saved.
        txt_gender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                opnengenderdilog(0, NewHeartRateTrendsFragment.this.heartrate);
                dialog.dismiss();
            }
        });
        txt_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Joined in fixed order whatever the click order: selecting Walk then Left gives
                // "#Left #Walk ".
                Tags = ftag1 + ftag2 + ftag3 + ftag21 + ftag22 + ftag31 + ftag32 + ftag33 + ftag41 + ftag42 + ftag43 + ftag51 + ftag52;
                // Looks up the database id of the record at index in a fresh read and stores
                // reading, tags and stage as strings, with Stage as last set by haratechange.
                mBloodPressureDataBaseHalper.updateheartratedata(Integer.parseInt(mBloodPressureDataBaseHalper.readheartratedata().get(index).getId()), String.valueOf(NewHeartRateTrendsFragment.this.heartrate), Tags, String.valueOf(Stage), "true");
                // Clears every tag selection so the next edit starts from the stored record.
                ftag1 = "";
                ftag2 = "";
                ftag3 = "";
                ftag21 = "";
                ftag22 = "";
                ftag31 = "";
                ftag32 = "";
                ftag33 = "";
                ftag41 = "";
                ftag42 = "";
                ftag43 = "";
                ftag51 = "";
                ftag52 = "";
                istag1 = false;
                istag2 = false;
                istag3 = false;
                istag21 = false;
                istag22 = false;
                istag31 = false;
                istag32 = false;
                istag33 = false;
                istag41 = false;
                istag42 = false;
                istag43 = false;
                istag51 = false;
                istag52 = false;
                // Dismissing runs the dismiss listener, which clears the same fields again;
                // afterwards the activity shows its success dialog with "1" and setupviewpager(2)
                // is called.
                dialog.dismiss();
                ((NewHeartRateDataActivity) getActivity()).opensuccessdilog("1");
                ((NewHeartRateDataActivity) getActivity()).setupviewpager(2);



            }
        });
        // Cancel writes nothing; the dismiss listener discards any tag changes.
        txt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The range label opens an information sheet whose button only closes it.
        TextView txt_range = dialog.findViewById(R.id.txt_range);
        txt_range.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(getContext(), R.style.Theme_Dialog);
                bottomSheetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                bottomSheetDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                bottomSheetDialog.setContentView(R.layout.dialog_heartrate_status_info);
                bottomSheetDialog.setCancelable(true);
                bottomSheetDialog.setCanceledOnTouchOutside(true);
                TextView txt_save = bottomSheetDialog.findViewById(R.id.txt_save);
                txt_save.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bottomSheetDialog.dismiss();
                    }
                });
                bottomSheetDialog.show();

            }
        });
        // Each chip toggles between selected and unselected, switching its background and setting
        // or clearing its ftag text together.
        tag1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (istag1) {
                    istag1 = false;
                    tag1.setBackgroundResource(R.drawable.drawable_round_corner_tag_bg_unselected);
                    ftag1 = "";
                } else {
                    istag1 = true;
                    tag1.setBackgroundResource(R.drawable.drawable_round_corner_heartratetag_bg);
                    ftag1 = "#Left ";
                }
            }
        });
        tag2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (istag2) {
                    istag2 = false;
                    tag2.setBackgroundResource(R.drawable.drawable_round_corner_tag_bg_unselected);
                    ftag2 = "";
                } else {
                    istag2 = true;
                    tag2.setBackgroundResource(R.drawable.drawable_round_corner_heartratetag_bg);
                    ftag2 = "#Right ";
                }
            }
        });
        tag3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (istag3) {
                    istag3 = false;
                    tag3.setBackgroundResource(R.drawable.drawable_round_corner_tag_bg_unselected);
                    ftag3 = "";
                } else {
                    istag3 = true;
                    tag3.setBackgroundResource(R.drawable.drawable_round_corner_heartratetag_bg);
                    ftag3 = "#Get up ";
                }
            }
        });
        tag21.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (istag21) {
                    istag21 = false;
                    tag21.setBackgroundResource(R.drawable.drawable_round_corner_tag_bg_unselected);
                    ftag21 = "";
                } else {
                    istag21 = true;
                    tag21.setBackgroundResource(R.drawable.drawable_round_corner_heartratetag_bg);
                    ftag21 = "#At badtime ";
                }
            }
        });
        tag22.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (istag22) {
                    istag22 = false;
                    tag22.setBackgroundResource(R.drawable.drawable_round_corner_tag_bg_unselected);
                    ftag22 = "";
                } else {
                    istag22 = true;
                    tag22.setBackgroundResource(R.drawable.drawable_round_corner_heartratetag_bg);
                    ftag22 = "#After taking medicine ";
                }
            }
        });
        tag31.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (istag31) {
                    istag31 = false;
                    tag31.setBackgroundResource(R.drawable.drawable_round_corner_tag_bg_unselected);
                    ftag31 = "";
                } else {
                    istag31 = true;
                    tag31.setBackgroundResource(R.drawable.drawable_round_corner_heartratetag_bg);
                    ftag31 = "#Before eating ";
                }
            }
        });
        tag32.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (istag32) {
                    istag32 = false;
                    tag32.setBackgroundResource(R.drawable.drawable_round_corner_tag_bg_unselected);
                    ftag32 = "";
                } else {
                    istag32 = true;
                    tag32.setBackgroundResource(R.drawable.drawable_round_corner_heartratetag_bg);
                    ftag32 = "#After eating ";
                }
            }
        });
        tag33.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (istag33) {
                    istag33 = false;
                    tag33.setBackgroundResource(R.drawable.drawable_round_corner_tag_bg_unselected);
                    ftag33 = "";
                } else {
                    istag33 = true;
                    tag33.setBackgroundResource(R.drawable.drawable_round_corner_heartratetag_bg);
                    ftag33 = "#Walk ";
                }
            }
        });
        tag41.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (istag41) {
                    istag41 = false;
                    tag41.setBackgroundResource(R.drawable.drawable_round_corner_tag_bg_unselected);
                    ftag41 = "";
                } else {
                    istag41 = true;
                    tag41.setBackgroundResource(R.drawable.drawable_round_corner_heartratetag_bg);
                    ftag41 = "#Sit ";
                }
            }
        });
        tag42.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (istag42) {
                    istag42 = false;
                    tag42.setBackgroundResource(R.drawable.drawable_round_corner_tag_bg_unselected);
                    ftag42 = "";
                } else {
                    istag42 = true;
                    tag42.setBackgroundResource(R.drawable.drawable_round_corner_heartratetag_bg);
                    ftag42 = "#Lying ";
                }
            }
        });
        tag43.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (istag43) {
                    istag43 = false;
                    tag43.setBackgroundResource(R.drawable.drawable_round_corner_tag_bg_unselected);
                    ftag43 = "";
                } else {
                    istag43 = true;
                    tag43.setBackgroundResource(R.drawable.drawable_round_corner_heartratetag_bg);
                    ftag43 = "#During period ";
                }
            }
        });
        tag51.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (istag51) {
                    istag51 = false;
                    tag51.setBackgroundResource(R.drawable.drawable_round_corner_tag_bg_unselected);
                    ftag51 = "";
                } else {
                    istag51 = true;
                    tag51.setBackgroundResource(R.drawable.drawable_round_corner_heartratetag_bg);
                    ftag51 = "#Before workout ";
                }
            }
        });
        tag52.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (istag52) {
                    istag52 = false;
                    tag52.setBackgroundResource(R.drawable.drawable_round_corner_tag_bg_unselected);
                    ftag52 = "";
                } else {
                    istag52 = true;
                    tag52.setBackgroundResource(R.drawable.drawable_round_corner_heartratetag_bg);
                    ftag52 = "#After workout ";
                }
            }
        });
        // Runs on every dismissal (save, cancel, back, touch outside, or moving to the age or
        // gender dialog), so tag state from one editing session never reaches the next.
        dialog.setOnDismissListener(dismissed -> {
            ftag1 = ftag2 = ftag3 = ftag21 = ftag22 = ftag31 = ftag32 = ftag33 = ftag41 = ftag42 = ftag43 = ftag51 = ftag52 = "";
            istag1 = istag2 = istag3 = istag21 = istag22 = istag31 = istag32 = istag33 = istag41 = istag42 = istag43 = istag51 = istag52 = false;
        });
        dialog.show();

    }

    /**
     * index is a position in the current record list; the positive button deletes by the id found
     * there in a fresh read.
     */
    public void opendeletedilog(final int index) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        // Set the alert dialog title
        builder.setTitle("Delete");
        // Display a message on alert dialog
        builder.setMessage("Do you want to delete this video ?");
        // Set a positive button and its click listener on alert dialog
        builder.setPositiveButton("Delete", (dialog, which) -> {
            // Reads the list again, so the id is taken from the database as it is at the moment of
            // the click.
            mBloodPressureDataBaseHalper.deleteHeartRaterecord(Integer.parseInt(mBloodPressureDataBaseHalper.readheartratedata().get(index).getId()));
            ((NewHeartRateDataActivity) getActivity()).opensuccessdilog("0");
            ((NewHeartRateDataActivity) getActivity()).setupviewpager(2);


            // Rebuilds entries, colors and the axis bounds from the database after the delete;
            // this method does not attach a new data set to the chart.
            setdata();
        });
        //  Display a negative button on alert dialog
        builder.setNegativeButton("Cancel", (dialog, which) -> {
        });
        // Finally, make the alert dialog using builder
        AlertDialog dialog = builder.create();
        // Display the alert dialog on app interface
        dialog.show();
    }

    /**
     * Loads the bold font, reads the record list into both list fields and looks up the panel
     * views and chart; onViewCreated calls it before anything reads those fields.
     */
    private void initview(View view) {
        sofia_bold = ResourcesCompat.getFont(getContext(), R.font.sofia_bold);
        HeartRatedataArrayList.clear();
        mBloodPressureDataBaseHalper = BloodPressureDataBaseHalper.getInstance();
        // Replaces the list object, so HeartRatedataArrayList now holds whatever readheartratedata
        // returned.
        HeartRatedataArrayList = mBloodPressureDataBaseHalper.readheartratedata();


        heartRateRecords = mBloodPressureDataBaseHalper.readheartratedata();
        txt_date_time = view.findViewById(R.id.txt_date_time);
        txt_hrtype = view.findViewById(R.id.txt_hrtype);
        txt_hrtype_categry = view.findViewById(R.id.txt_hrtype_categry);
        txt_heartrate = view.findViewById(R.id.txt_heartrate);
        img_delete = view.findViewById(R.id.img_delete);
        relative_data = view.findViewById(R.id.relative_data);

        view1 = view.findViewById(R.id.view);
        chart = view.findViewById(R.id.bc_tracker);

    }

    /**
     * Configures both axes and rebuilds entries and colors from a fresh read. It does not
     * attach data to the chart; the caller wraps entries in a BarDataSet.
     */
    private void setdata() {
        // First pass gathers every reading only to find the highest, which sets the top of both
        // value axes.
        ArrayList<Integer> arrayList = new ArrayList();
        for (int i = 0; i < mBloodPressureDataBaseHalper.readheartratedata().size(); i++) {
            arrayList.add(Integer.parseInt(mBloodPressureDataBaseHalper.readheartratedata().get(i).getheartrate()));
        }
        int max = 0;
        // Collections.max throws on an empty list, so max stays 0 when there are no records.
        if (arrayList.size() > 0) {
            max = Collections.max(arrayList);
        }

        // A ten-unit window set here; the visibility handler narrows it to five after attaching
        // data.
        chart.setVisibleXRangeMaximum(10);
        chart.setVisibleXRangeMinimum(10);
        // The setDrawGridLines(true) a few lines down comes later, so left-axis grid lines are
        // drawn.
        chart.getAxisLeft().setDrawGridLines(false);
        // Forces exactly nine evenly spaced labels from the minimum to the maximum: 40 to 120
        // gives labels every 10.
        chart.getAxisLeft().setLabelCount(9, true);
        chart.getAxisLeft().setDrawLabels(true);
        chart.getAxisLeft().setDrawGridLines(true);
        chart.getAxisLeft().setDrawAxisLine(false);
        chart.getAxisLeft().setTextColor(getResources().getColor(android.R.color.white));
        // Bounds run from 40 to the highest reading plus 30 rounded to a ten: highest 86 gives
        // 116, 11.6 rounds to 12, top 120; highest 84 gives 114 and a top of 110. With no readings
        // max is 0 and the top is 30.
        chart.getAxisLeft().setAxisMinimum(40);
        // Axis top: highest reading plus 30, rounded to the nearest ten
        chart.getAxisLeft().setAxisMaximum((int) (Math.round(((double) max + 30) / 10D) * 10L));
        chart.setScaleEnabled(false);
        chart.setDoubleTapToZoomEnabled(false);
        chart.setPinchZoom(false);
        // The right axis is disabled, yet its bounds are set to the same range as the left.
        chart.getAxisRight().setEnabled(false);
        chart.getAxisLeft().enableGridDashedLine(10f, 10f, 0f);
        chart.getAxisLeft().setGridColor(getResources().getColor(android.R.color.white));
        chart.getAxisRight().setDrawGridLines(false);
        chart.getAxisRight().setLabelCount(10, true);
        chart.getAxisRight().setDrawLabels(false);
        chart.getAxisRight().setDrawAxisLine(false);
        chart.getAxisRight().setAxisMinimum(40);
        chart.getAxisRight().setAxisMaximum((int) (Math.round(((double) max + 30) / 10D) * 10L));
        XAxis xAxis = chart.getXAxis();
        xAxis.setDrawGridLines(false);
        // X labels are hidden because x values are record indices, not times; onValueSelected
        // still uses the axis formatter to turn x back into an index.
        xAxis.setDrawLabels(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setGranularityEnabled(false);
        xAxis.setAvoidFirstLastClipping(true);

        chart.setDrawMarkers(false);
        chart.getDescription().setEnabled(false);
        chart.getLegend().setEnabled(false);

        // New lists each call, so bars and colours describe only the records read now.
        entries = new ArrayList<>();
        colors = new ArrayList<>();

        // x is the list index i, which doubles as the position showinddata and the editor use for
        // the same record.
        for (int i = 0; i < mBloodPressureDataBaseHalper.readheartratedata().size(); i++) {
            entries.add(new BarEntry(i, Integer.parseInt(mBloodPressureDataBaseHalper.readheartratedata().get(i).getheartrate())));
            Log.e("asdddd", "" + mBloodPressureDataBaseHalper.readheartratedata().get(i).getstage());
            // Stage 1 gets purple, 2 green, 3 red; any other stage adds no colour.
            if (Integer.parseInt(mBloodPressureDataBaseHalper.readheartratedata().get(i).getstage()) == 1) {
                colors.add(Color.rgb(155, 125, 250));
            } else if (Integer.parseInt(mBloodPressureDataBaseHalper.readheartratedata().get(i).getstage()) == 2) {
                colors.add(Color.rgb(75, 167, 126));
            } else if (Integer.parseInt(mBloodPressureDataBaseHalper.readheartratedata().get(i).getstage()) == 3) {
                colors.add(Color.rgb(240, 64, 65));
            }
        }
    }

    /**
     * Classifies a reading into Stage 1 (below 60), 2 (60 to 99) or 3 (100 and up), shows the
     * matching marker, indicator, range and description in the edit dialog, and stores the stage
     * in the Stage field for save.
     */
    public void haratechange(Dialog dialog, int hartrate_value) {
        ImageView img_stage_1 = dialog.findViewById(R.id.img_stage_1);
        ImageView img_stage_2 = dialog.findViewById(R.id.img_stage_2);
        ImageView img_stage_3 = dialog.findViewById(R.id.img_stage_3);
        View view_indecation = dialog.findViewById(R.id.view_indecation);
        TextView txt_nameofbptype = dialog.findViewById(R.id.txt_nameofbptype);
        TextView txt_range = dialog.findViewById(R.id.txt_range);
        TextView txt_range_discreption = dialog.findViewById(R.id.txt_range_discreption);
        // 86 falls in the middle branch and gives Stage 2, "Normal"; 59 gives Stage 1 and 100
        // gives Stage 3.
        if (hartrate_value < 60) {
            this.Stage = 1;
            img_stage_1.setVisibility(View.VISIBLE);
            img_stage_2.setVisibility(View.INVISIBLE);
            img_stage_3.setVisibility(View.INVISIBLE);
            view_indecation.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.drawable_round_wb_stage1));
            txt_range_discreption.setText("Cautious! Your heart rate is too low.");
            txt_range.setText("Resting Heart Rate <60 BPM");
            txt_nameofbptype.setText("Slow");
        } else if (hartrate_value >= 60 && hartrate_value < 100) {
            this.Stage = 2;
            img_stage_1.setVisibility(View.INVISIBLE);
            img_stage_2.setVisibility(View.VISIBLE);
            img_stage_3.setVisibility(View.INVISIBLE);
            view_indecation.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.drawable_round_wb_stage4));
            txt_range_discreption.setText("Great! Your heart rate remains in the normal range.");
            txt_range.setText("Resting Heart Rate 60-100 BPM");
            txt_nameofbptype.setText("Normal");
        } else if (hartrate_value >= 100) {
            this.Stage = 3;
            img_stage_1.setVisibility(View.INVISIBLE);
            img_stage_2.setVisibility(View.INVISIBLE);
            img_stage_3.setVisibility(View.VISIBLE);
            view_indecation.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.drawable_round_wb_stage8));
            txt_range_discreption.setText("Cautious! Your heart rate is higher than normal.");
            txt_range.setText("Resting Heart Rate >100 BPM");
            txt_nameofbptype.setText("Fast");
        }
    }

    /**
     * Gender picker. OpenType 1 shows a cancel icon that goes back to the age dialog; OpenType 0
     * hides it. heartrate is handed on so the reopened editor keeps the reading.
     */
    public void opnengenderdilog(int OpenType, int heartrate) {
        Dialog dialog = new Dialog(getContext(), R.style.Theme_Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_gender);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        ImageView img_cancel = dialog.findViewById(R.id.img_cancel);
        ImageView img_male_done = dialog.findViewById(R.id.img_male_done);
        ImageView img_female_done = dialog.findViewById(R.id.img_female_done);
        ImageView img_other_done = dialog.findViewById(R.id.img_other_done);
        TextView txt_save = dialog.findViewById(R.id.txt_save);
        RelativeLayout relative_male = dialog.findViewById(R.id.relative_male);
        RelativeLayout relative_female = dialog.findViewById(R.id.relative_female);
        RelativeLayout relative_other = dialog.findViewById(R.id.relative_other);
        // Only the OpenType 1 path can step back to the age dialog.
        if (OpenType == 1) {
            img_cancel.setVisibility(View.VISIBLE);
        } else {
            img_cancel.setVisibility(View.GONE);
        }
        // Goes back to the age dialog in OpenType 1, whose dismissal brings this gender dialog up
        // again.
        img_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openuserage(1, heartrate);
                dialog.dismiss();
            }
        });
        txt_save.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.drawable_gender_selected_heartrate));

        // Saves the Age and Gender fields through the activity and reopens the editor at position
        // with the reading handed in; leaving by back press runs none of this.
        txt_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((NewHeartRateDataActivity) getActivity()).setUserData(Age, Gender);
                openadddilog(position, heartrate);
                dialog.dismiss();
            }
        });

        Log.e("asgd7u", ((NewHeartRateDataActivity) getActivity()).getUserGender());
        // The starting selection follows the gender the activity holds; a value other than Male,
        // Female or Other leaves no option highlighted.
        if (((NewHeartRateDataActivity) getActivity()).getUserGender().equals("Male")) {
            img_male_done.setVisibility(View.VISIBLE);
            img_female_done.setVisibility(View.INVISIBLE);
            img_other_done.setVisibility(View.INVISIBLE);
            relative_male.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.drawable_gender_selected_heartrate));
            relative_female.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.drawable_gender_unselected));
            relative_other.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.drawable_gender_unselected));

        } else if (((NewHeartRateDataActivity) getActivity()).getUserGender().equals("Female")) {
            img_male_done.setVisibility(View.INVISIBLE);
            img_female_done.setVisibility(View.VISIBLE);
            img_other_done.setVisibility(View.INVISIBLE);
            relative_male.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.drawable_gender_unselected));
            relative_female.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.drawable_gender_selected_heartrate));
            relative_other.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.drawable_gender_unselected));
            Gender = "Female";
        } else if (((NewHeartRateDataActivity) getActivity()).getUserGender().equals("Other")) {
            img_male_done.setVisibility(View.INVISIBLE);
            img_female_done.setVisibility(View.INVISIBLE);
            img_other_done.setVisibility(View.VISIBLE);
            relative_male.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.drawable_gender_unselected));
            relative_female.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.drawable_gender_unselected));
            relative_other.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.drawable_gender_selected_heartrate));
        }

        // Each option highlights itself, clears the other two and sets Gender; nothing is stored
        // until save.
        relative_male.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                img_male_done.setVisibility(View.VISIBLE);
                img_female_done.setVisibility(View.INVISIBLE);
                img_other_done.setVisibility(View.INVISIBLE);
                relative_male.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.drawable_gender_selected_heartrate));
                relative_female.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.drawable_gender_unselected));
                relative_other.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.drawable_gender_unselected));
                Gender = "Male";
            }
        });
        relative_female.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                img_male_done.setVisibility(View.INVISIBLE);
                img_female_done.setVisibility(View.VISIBLE);
                img_other_done.setVisibility(View.INVISIBLE);
                relative_male.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.drawable_gender_unselected));
                relative_female.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.drawable_gender_selected_heartrate));
                relative_other.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.drawable_gender_unselected));
                Gender = "Female";
            }
        });
        relative_other.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                img_male_done.setVisibility(View.INVISIBLE);
                img_female_done.setVisibility(View.INVISIBLE);
                img_other_done.setVisibility(View.VISIBLE);
                relative_male.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.drawable_gender_unselected));
                relative_female.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.drawable_gender_unselected));
                relative_other.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.drawable_gender_selected_heartrate));
                Gender = "Other";
            }
        });
        dialog.show();
    }

    /**
     * Age picker. Its dismiss listener stores Age and Gender through the activity and then either
     * opens the gender dialog (OpenType 1) or reopens the editor at position with the given
     * reading.
     */
    public void openuserage(int OpenType, int heartrate) {
        Dialog dialog = new Dialog(getContext(), R.style.Theme_Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_age_gender);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        NumberPicker number_picker_dilog_age = dialog.findViewById(R.id.number_picker_dilog_age);
        TextView txt_save = dialog.findViewById(R.id.txt_save);
        number_picker_dilog_age.setSelectedTextColor(ContextCompat.getColor(getContext(), R.color.ui_green));
        txt_save.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.drawable_gender_selected_heartrate));
        // An empty stored age starts the picker at 40; any other value must parse as an int.
        if (((NewHeartRateDataActivity) getActivity()).getUserAge().equals("")) {
            number_picker_dilog_age.setValue(40);
        } else {
            number_picker_dilog_age.setValue(Integer.parseInt(((NewHeartRateDataActivity) getActivity()).getUserAge()));
        }

        // The button reads "Next" when the gender dialog follows and "Save" when the editor comes
        // back.
        if (OpenType == 1) {
            txt_save.setText("Next");
        } else {
            txt_save.setText("Save");
        }

        // Age changes only when the picker moves, so an unmoved picker keeps the value
        // openadddilog loaded from the activity.
        number_picker_dilog_age.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {

                Age = String.valueOf(newVal);

            }
        });
        // Only dismisses; the dismiss listener does the saving and navigation.
        txt_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Back press also dismisses, since the dialog is cancelable, so it saves and moves on just
        // like the button; outside touches are ignored.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                ((NewHeartRateDataActivity) getActivity()).setUserData(Age, Gender);
                if (OpenType == 1) {
                    opnengenderdilog(1, heartrate);
                } else {
                    // Reopens the editor at the panel's position rather than the index the editor
                    // was first opened with.
                    openadddilog(position, heartrate);
                }

            }
        });

        dialog.show();

    }
}
