/*
 * Shows a summary of all stored heart-rate readings: the lowest, highest and average rate as text,
 * and a pie chart of how many readings fall in each stage. Views are looked up in onViewCreated;
 * setdata then reads the readings through the database helper singleton and switches between the
 * main panel and a no-data panel. setdata runs when the view is created while visible and again on
 * each later visible hint, so it clears and rebuilds the list and chart every time. Stage counts
 * drive the pie slices, and a stage with no readings gets no slice.
 */
package pritadex.bloodpressure.app.AppData.Activity.HeartRate;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import pritadex.bloodpressure.app.AppData.Activity.BloodPressure.NewBloodPressureAnalysisFragment;
import pritadex.bloodpressure.app.AppData.DataBase.BloodPressureDataBaseHalper;
import pritadex.bloodpressure.app.R;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NewHeartRateAnalysisFragment extends Fragment {


    private PieChart chart1;
    private TextView txt_systolic_min_val, txt_avrage_val, txt_systolic_max_val;
    private BloodPressureDataBaseHalper mBloodPressureDataBaseHalper;
    private RelativeLayout relative_nodata, relative_main;
    /**
     * Replaced by each setdata call; the pie stage counts are taken from it.
     */
    ArrayList<ModelHeartRateHistory> HeardratedataArrayList = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_heart_rate_analysis, container, false);



        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // These lookups must come before setdata, which uses each of these views.
        chart1 = view.findViewById(R.id.chart1);
        txt_systolic_min_val = view.findViewById(R.id.txt_systolic_min_val);
        txt_avrage_val = view.findViewById(R.id.txt_avrage_val);
        txt_systolic_max_val = view.findViewById(R.id.txt_systolic_max_val);
        relative_nodata = view.findViewById(R.id.relative_nodata);
        relative_main = view.findViewById(R.id.relative_main);
        chart1.getDescription().setEnabled(false);

        mBloodPressureDataBaseHalper = BloodPressureDataBaseHalper.getInstance();
        if (getUserVisibleHint()) {
            setdata();
        }
    }

    public void setdata() {

        HeardratedataArrayList.clear();

        // Hollow ring style: a transparent hole at 50 percent of the radius, with entry labels,
        // markers, legend and description all off, so only the slice values show.
        chart1.setTransparentCircleColor(Color.TRANSPARENT);
        chart1.setTransparentCircleAlpha(0);
        chart1.setHoleRadius(50f);
        chart1.setTransparentCircleRadius(61f);
        chart1.setHoleColor(Color.TRANSPARENT);
        chart1.setDrawEntryLabels(false);
        chart1.setContentDescription("");
        chart1.setDrawCenterText(false);
        chart1.setDrawEntryLabels(false);
        chart1.setDrawMarkers(false);
        chart1.getDescription().setEnabled(false);
        chart1.getLegend().setEnabled(false);

        mBloodPressureDataBaseHalper = BloodPressureDataBaseHalper.getInstance();

        HeardratedataArrayList = mBloodPressureDataBaseHalper.readheartratedata();
        // INVISIBLE rather than GONE keeps the space of both panels reserved in the layout.
        if (mBloodPressureDataBaseHalper.readheartratedata().size() < 1) {
            relative_main.setVisibility(View.INVISIBLE);
            relative_nodata.setVisibility(View.VISIBLE);


        } else {
            relative_main.setVisibility(View.VISIBLE);
            relative_nodata.setVisibility(View.INVISIBLE);

            List<Float> heartRateList = new ArrayList<>();
            // Each rate string is parsed to a Float; a non-numeric rate throws
            // NumberFormatException here.
            for (int i = 0; i <mBloodPressureDataBaseHalper.readheartratedata().size(); i++) {
                heartRateList.add(Float.valueOf(mBloodPressureDataBaseHalper.readheartratedata().get(i).getheartrate()));
            }

            // Pattern 00 rounds to a whole number with at least two digits, using half-even
            // rounding, so 7.6 shows as 08 and an average of 72.5 shows as 72.
            DecimalFormat df = new DecimalFormat("00");
            txt_systolic_min_val.setText(String.valueOf(df.format((Collections.min(heartRateList)))));
            txt_systolic_max_val.setText(String.valueOf(df.format((Collections.max(heartRateList)))));
            txt_avrage_val.setText(df.format(calculateAverage(heartRateList)));


        }

        ArrayList<PieEntry> pieEntries = new ArrayList<>();
        PieDataSet dataSet = new PieDataSet(pieEntries, "");
        dataSet.setDrawIcons(false);
        ArrayList<Integer> colors = new ArrayList<>();

        // A reading whose stage is outside 1 to 3 is counted in no slice.
        int slowCount = 0, normalCount = 0, fastCount = 0;
        for (int i = 0; i < HeardratedataArrayList.size(); i++) {
            int stage = Integer.parseInt(HeardratedataArrayList.get(i).getstage());
            if (stage == 1) {
                slowCount++;
                Log.e("stage", stage + "      1");
            } else if (stage == 2) {
                normalCount++;
                Log.e("stage", stage + "      2");
            } else if (stage == 3) {
                fastCount++;
                Log.e("stage", stage + "      3");
            }
        }


        // Colors are added in the same order as entries and only for stages that have readings, so
        // each slice stays paired with its own stage color.
        if (slowCount > 0) {
            Log.e("ebtry", "      1");
            colors.add(Color.rgb(155, 125, 250));
            pieEntries.add(new PieEntry(slowCount, ""));
        }
        if (normalCount > 0) {

            colors.add(Color.rgb(75, 167, 126));
            Log.e("ebtry", "      2");
            pieEntries.add(new PieEntry(normalCount, ""));
        }

        if (fastCount > 0) {
            colors.add(Color.rgb(240, 64, 65));
            Log.e("ebtry", "      3");
            pieEntries.add(new PieEntry(fastCount, ""));
        }


        dataSet.setColors(colors);

        // Needs the fragment attached, since the font is loaded through getContext().
        Typeface typeface = ResourcesCompat.getFont(getContext(), R.font.sofia_bold);

        PieData data = new PieData(dataSet);
        data.setValueFormatter(new NewBloodPressureAnalysisFragment.MyValueFormatter());
        data.setValueTextSize(20f);
        data.setValueTextColor(Color.WHITE);
        data.setValueTypeface(typeface);

        // With no readings the data set is empty; the chart is still given it and redrawn.
        chart1.setData(data);
        chart1.invalidate();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Refreshes when the fragment becomes visible once its view exists; an empty table shows
        // the no-data panel. A hint that comes before the view is taken up in onViewCreated.
        if (!isVisibleToUser) {
            Log.e("asdasd","sdasds");
        } else {
        if (getView() != null) {
            setdata();
            } }
    }
    /**
     * Sums into a Float and divides by the count, so 60, 80 and 91 give 231 / 3 = 77.0; an empty
     * list returns 0.
     */
    private double calculateAverage(List <Float> values) {
        Float sum = 0.0f;
        if(!values.isEmpty()) {
            for (Float value : values) {
                sum += value;
            }
            return sum.doubleValue() / values.size();
        }
        return sum;
    }

}
