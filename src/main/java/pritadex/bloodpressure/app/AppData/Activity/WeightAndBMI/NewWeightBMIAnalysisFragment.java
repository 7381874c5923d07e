/*
 * Summarises all stored weight/BMI entries: the minimum and maximum weight and BMI in four text
 * views, and a donut chart of how many entries fall in each stage from 1 to 8. onViewCreated looks
 * up the views and the database helper. setdata needs both and runs only from the visibility hook
 * or RefreshData, each of which skips it until the helper has been set. Each setdata call rereads
 * the database, rebuilds the chart data from scratch, and switches between the main and no-data
 * layouts.
 */
package pritadex.bloodpressure.app.AppData.Activity.WeightAndBMI;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import pritadex.bloodpressure.app.AppData.Activity.BloodPressure.NewBloodPressureAnalysisFragment;
import pritadex.bloodpressure.app.AppData.DataBase.BloodPressureDataBaseHalper;
import pritadex.bloodpressure.app.R;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.ArrayList;
import java.util.Collections;

public class NewWeightBMIAnalysisFragment extends Fragment {

    /**
     * Reused for weight/BMI: the systolic pair shows minimum and maximum weight, and the diastolic
     * pair shows minimum and maximum BMI.
     */
    private TextView txt_systolic_min_val, txt_systolic_max_val, txt_diastolic_min_val, txt_diastolic_max_val;
    private PieChart chart1;
    private RelativeLayout relative_main, relative_nodata;

    /**
     * Null until onViewCreated; the non-null checks before setdata use it as the sign that the
     * views have been looked up.
     */
    private BloodPressureDataBaseHalper mBloodPressureDataBaseHalper;

    /**
     * Replaced by a fresh database read on each setdata call; it feeds the stage counts.
     */
    ArrayList<NewModelWeightBMIHistory> WbdataArrayList = new ArrayList<>();

    public NewWeightBMIAnalysisFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_weight_b_m_i_analysis, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        chart1 = view.findViewById(R.id.chart1);


        txt_systolic_min_val = view.findViewById(R.id.txt_systolic_min_val);
        txt_systolic_max_val = view.findViewById(R.id.txt_systolic_max_val);
        txt_diastolic_min_val = view.findViewById(R.id.txt_diastolic_min_val);
        txt_diastolic_max_val = view.findViewById(R.id.txt_diastolic_max_val);

        relative_nodata = view.findViewById(R.id.relative_nodata);
        relative_main = view.findViewById(R.id.relative_main);

        // setdata disables the description again, so the chart has none whether or not setdata has
        // run.
        chart1.getDescription().setEnabled(false);

        mBloodPressureDataBaseHalper = BloodPressureDataBaseHalper.getInstance();

    }

    // List String
    protected final String[] stageLabels = new String[]{
            "Hypotension", "Normal", "Elevated", "Hypertension · Stage 1", "Hypertension · Stage 2", "Hypertensive"
    };

    /**
     * Must run on the main thread after onViewCreated, since it touches views and chart1.
     */
    public void setdata() {
        WbdataArrayList.clear();

        chart1.setTransparentCircleColor(Color.TRANSPARENT);
        chart1.setTransparentCircleAlpha(0);

        // A 50 percent hole with the transparent circle's colour and alpha set to nothing leaves a
        // plain donut with no halo ring.
        chart1.setHoleRadius(50);
        chart1.setTransparentCircleRadius(61f);

        chart1.setHoleColor(Color.TRANSPARENT);

        chart1.setDrawEntryLabels(false);
        chart1.setContentDescription("");

        //hide center text
        chart1.setDrawCenterText(false);

        //hide entry label
        chart1.setDrawEntryLabels(false);
        chart1.setDrawMarkers(false);

        //remove description label
        chart1.getDescription().setEnabled(false);

        //remove legend
        Legend l = chart1.getLegend();
        l.setEnabled(false);

        WbdataArrayList = mBloodPressureDataBaseHalper.readweightdata();

        // An empty table shows only the no-data layout and skips the min/max step; Collections.min
        // and max would throw on an empty list.
        if (mBloodPressureDataBaseHalper.readweightdata().size() < 1) {
            relative_main.setVisibility(View.INVISIBLE);
            relative_nodata.setVisibility(View.VISIBLE);
        } else {
            relative_main.setVisibility(View.VISIBLE);
            relative_nodata.setVisibility(View.INVISIBLE);
            ArrayList<Float> weightValues = new ArrayList<>();
            ArrayList<Float> bmiValues = new ArrayList<>();
            // Every stored weight and bmi must parse as a float. For example, weights "70.5" and
            // "68" give min "68.0" and max "70.5", because String.valueOf on a Float always prints
            // a decimal part.
            for (int i = 0; i < mBloodPressureDataBaseHalper.readweightdata().size(); i++) {
                weightValues.add(Float.valueOf(mBloodPressureDataBaseHalper.readweightdata().get(i).getweight()));
                bmiValues.add(Float.valueOf(mBloodPressureDataBaseHalper.readweightdata().get(i).getbmi()));
            }
            txt_systolic_min_val.setText(String.valueOf(Collections.min(weightValues)));
            txt_systolic_max_val.setText(String.valueOf(Collections.max(weightValues)));

            txt_diastolic_min_val.setText(String.valueOf(Collections.min(bmiValues)));
            txt_diastolic_max_val.setText(String.valueOf(Collections.max(bmiValues)));
        }

        ArrayList<PieEntry> entries = new ArrayList<PieEntry>();

        PieDataSet dataSet = new PieDataSet(entries, "");

        dataSet.setDrawIcons(false);

        ArrayList<Integer> colors = new ArrayList<Integer>();

        // Counts entries per stage 1–8.
        int stage1 = 0,stage2 = 0,stage3 = 0,stage4 = 0,stage5 = 0,stage6 = 0,stage7 = 0,stage8 = 0;
        // Every stage string must parse as an int. Values outside 1 to 8 are read but not counted,
        // so they add no slice.
        for (int i = 0; i < WbdataArrayList.size(); i++) {
            int c = Integer.parseInt(WbdataArrayList.get(i).getstage());

            if (c == 1) {
                stage1++;
                Log.e("stage", c + "      1");

            } else if (c == 2) {
                stage2++;
                Log.e("stage", c + "      2");

            } else if (c == 3) {
                stage3++;
                Log.e("stage", c + "      3");

            } else if (c == 4) {
                stage4++;
                Log.e("stage", c + "      4");

            } else if (c == 5) {
                stage5++;
                Log.e("stage", c + "      5");

            } else if (c == 6) {
                stage6++;
                Log.e("stage", c + "      6");

            } else if (c == 7) {
                stage7++;
                Log.e("stage", c + "      6");

            } else if (c == 8) {
                stage8++;
                Log.e("stage", c + "      6");

            }
        }


        // A stage adds a slice only if its count is above zero, and its colour is added in the
        // same step, so colours and entries stay aligned by index. For example, counts 0, 3, 0, 5
        // for stages 1 to 4 give two slices, 3 and 5, drawn in the stage-2 and stage-4 colours.
        if (stage1 > 0) {
            Log.e("ebtry", "      1");

            colors.add(Color.rgb(155, 125, 250));
            entries.add(new PieEntry(stage1, ""));
        }
        if (stage2 > 0) {
            colors.add(Color.rgb(69, 53, 208));
            Log.e("ebtry", "      2");

            entries.add(new PieEntry(stage2, ""));
        }
        if (stage3 > 0) {
            colors.add(Color.rgb(87, 145, 252));
            Log.e("ebtry", "      3");

            entries.add(new PieEntry(stage3, ""));
        }

        if (stage4 > 0) {
            colors.add(Color.rgb(75, 167, 126));
            Log.e("ebtry", "      4");

            entries.add(new PieEntry(stage4, ""));
        }

        if (stage5 > 0) {
            colors.add(Color.rgb(252, 220, 57));
            Log.e("ebtry", "      5");

            entries.add(new PieEntry(stage5, ""));
        }

        if (stage6 > 0) {
            Log.e("ebtry", "      6");

            colors.add(Color.rgb(255, 178, 0));
            entries.add(new PieEntry(stage6, ""));
        }
        if (stage7 > 0) {
            Log.e("ebtry", "      6");

            colors.add(Color.rgb(255, 129, 78));
            entries.add(new PieEntry(stage7, ""));
        }
        if (stage8 > 0) {
            colors.add(Color.rgb(240, 64, 65));
            entries.add(new PieEntry(stage8, ""));
        }

        // Colours are applied after the loop so the list matches the slices actually added; with
        // no entries, both lists are empty.
        dataSet.setColors(colors);

        // getContext needs the fragment to be attached; the bold font is applied to the slice
        // value text.
        Typeface face = ResourcesCompat.getFont(getContext(), R.font.sofia_bold);

        PieData data = new PieData(dataSet);
        // Formats slice values with the formatter nested in the blood pressure analysis fragment,
        // shared by both charts.
        data.setValueFormatter(new NewBloodPressureAnalysisFragment.MyValueFormatter());

        data.setValueTextSize(20f);
        data.setValueTextColor(Color.WHITE);
        data.setValueTypeface(face);


        // setData only replaces the chart's data; the invalidate call below is what triggers the
        // redraw.
        chart1.setData(data);


        // redraw the chart
        chart1.invalidate();

    }

    /**
     * Refreshes when the page becomes visible, but only once the view exists; with no entries it
     * shows the no-data layout.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (mBloodPressureDataBaseHalper != null) {
                setdata();
            }
        }
    }

    /**
     * Same guard as the visibility hook, so a refresh after the last entry is deleted shows the
     * no-data layout.
     */
    public void RefreshData() {
        if (mBloodPressureDataBaseHalper != null) {
            setdata();
        }
    }
}
