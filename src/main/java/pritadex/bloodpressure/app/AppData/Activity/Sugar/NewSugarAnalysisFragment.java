/*
 * Summarises all stored sugar readings as the lowest, highest and average value, plus a pie chart
 * of how many readings fall into each stage. onCreateView inflates the layout and onViewCreated
 * looks up the widgets. setdata then reads every reading from the shared
 * BloodPressureDataBaseHalper instance, switches between the data and no-data panels, and rebuilds
 * the chart. It runs when the view is created while the fragment is already marked visible, and
 * again whenever setUserVisibleHint reports it visible after the view exists.
 */
package pritadex.bloodpressure.app.AppData.Activity.Sugar;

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

public class NewSugarAnalysisFragment extends Fragment {

    private PieChart chart1;
    private BloodPressureDataBaseHalper mBloodPressureDataBaseHalper;
    /**
     * Replaced by the database result on each setdata call; the pie's stage counts are taken from
     * it.
     */
    ArrayList<ModelSugarHistory> SugardataArrayList = new ArrayList<>();

    private RelativeLayout relative_nodata, relative_main;


    private TextView txt_systolic_max_val, txt_avrage_val, txt_systolic_min_val;
    /**
     * Used only by calculateAverage for its empty-list return.
     */
    DecimalFormat decfor = new DecimalFormat("0.0");


    public NewSugarAnalysisFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_sugar_analysis, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mBloodPressureDataBaseHalper = BloodPressureDataBaseHalper.getInstance();

        chart1 = view.findViewById(R.id.chart1);

        txt_systolic_min_val = view.findViewById(R.id.txt_systolic_min_val);
        txt_avrage_val = view.findViewById(R.id.txt_avrage_val);
        txt_systolic_max_val = view.findViewById(R.id.txt_systolic_max_val);
        relative_nodata = view.findViewById(R.id.relative_nodata);
        relative_main = view.findViewById(R.id.relative_main);

        chart1.getDescription().setEnabled(false);
        // Loads only when already visible, because a visibility hint that came before the view
        // existed could not load anything then.
        if (getUserVisibleHint()) {
            setdata();
        }
    }

    public void setdata() {

        SugardataArrayList.clear();
        // Styling is reapplied on every refresh; entry labels, centre text, markers, description
        // and legend are all turned off, so only the slice values are drawn.
        chart1.setTransparentCircleColor(Color.TRANSPARENT);
        chart1.setTransparentCircleAlpha(0);
        chart1.setHoleRadius(50);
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
        SugardataArrayList = mBloodPressureDataBaseHalper.readsugardata();

        // With no readings the main panel is hidden and the no-data panel shown, and min and max
        // are skipped because Collections.min and max throw on an empty list.
        if (mBloodPressureDataBaseHalper.readsugardata().size() < 1) {
            relative_main.setVisibility(View.INVISIBLE);
            relative_nodata.setVisibility(View.VISIBLE);
        } else {
            relative_main.setVisibility(View.VISIBLE);
            relative_nodata.setVisibility(View.INVISIBLE);

            List<Float> sugarValues = new ArrayList<>();

            for (int c = 0; c < mBloodPressureDataBaseHalper.readsugardata().size(); c++) {

                // Each sugar string is parsed as a float, so a non-numeric value throws here.
                sugarValues.add(Float.valueOf(mBloodPressureDataBaseHalper.readsugardata().get(c).getsugar()));

            }

            float sugarminvalue = Collections.min(sugarValues);
            float sugarmaxvalue = Collections.max(sugarValues);
            double averagesugarvalue = calculateAverage(sugarValues);

            txt_systolic_min_val.setText(String.valueOf(sugarminvalue));
            txt_systolic_max_val.setText(String.valueOf(sugarmaxvalue));
            // The "00" pattern rounds the average to a whole number of at least two digits; for
            // example, readings 98, 102 and 105 average 101.67 and show as 102, while min and max
            // show float text such as 98.0.
            DecimalFormat df = new DecimalFormat("00");
            txt_avrage_val.setText(String.valueOf(df.format(averagesugarvalue)));
        }


        ArrayList<PieEntry> yvalues = new ArrayList<>();

        PieDataSet dataSet = new PieDataSet(yvalues, "");
        dataSet.setDrawIcons(false);

        ArrayList<Integer> colors = new ArrayList<>();

        // Readings whose stage is outside 1 to 4 are not counted, so they add no slice.
        int low = 0, normal = 0, preDiabetes = 0, diabetes = 0;

        for (int b = 0; b < SugardataArrayList.size(); b++) {

            int stage = Integer.parseInt(SugardataArrayList.get(b).getstage());

            if (stage == 1) {
                low++;
                Log.e("stage", stage + "      1");

            } else if (stage == 2) {
                normal++;
                Log.e("stage", stage + "      2");

            } else if (stage == 3) {
                preDiabetes++;
                Log.e("stage", stage + "      3");

            } else if (stage == 4) {
                diabetes++;
                Log.e("stage", stage + "      4");

            }
        }


        // Each colour is added together with its non-empty slice, keeping colours and entries in
        // the same order; for example, counts of low 0, normal 3, pre-diabetes 0 and diabetes 1
        // give two slices, green then red.
        if (low > 0) {
            Log.e("ebtry","      1");
            colors.add(Color.rgb(87, 145, 252));
            yvalues.add(new PieEntry(low, ""));
        }
        if (normal > 0) {
            colors.add(Color.rgb(75,167,126));
            Log.e("ebtry","      2");
            yvalues.add(new PieEntry(normal, ""));
        }
        if (preDiabetes > 0) {
            colors.add(Color.rgb(255,129,78));
            Log.e("ebtry","      3");
            yvalues.add(new PieEntry(preDiabetes, ""));
        }
        if (diabetes > 0) {
            colors.add(Color.rgb(240,64,65));
            Log.e("ebtry","      4");
            yvalues.add(new PieEntry(diabetes, ""));
        }
        dataSet.setColors(colors);

        Typeface typeface = ResourcesCompat.getFont(getContext(), R.font.sofia_bold);
        PieData data = new PieData(dataSet);
        // Slice values use the blood pressure screen's value formatter and are drawn in white with
        // the sofia_bold font.
        data.setValueFormatter(new NewBloodPressureAnalysisFragment.MyValueFormatter());
        data.setValueTextSize(20f);
        data.setValueTextColor(Color.WHITE);
        data.setValueTypeface(typeface);

        // Setting the data and invalidating redraws the chart; with no readings the data set is
        // empty and no slices are drawn.
        chart1.setData(data);
        chart1.invalidate();

    }

    /**
     * Sums the values in a Float and divides by the count as a double, so 90, 100 and 110 give
     * 100.0; an empty list skips the loop and returns the zero sum passed through decfor.
     */
    private double calculateAverage(List<Float> values) {
        Float sum = 0f;
        if (!values.isEmpty()) {
            for (Float value : values) {
                sum += value;
            }
            return sum.doubleValue() / values.size();
        }
        return Float.valueOf(decfor.format(sum));
    }

    /**
     * The chart is refreshed when the fragment becomes visible once its view exists; an empty
     * table shows the no-data panel. A hint that comes before the view is taken up in onViewCreated.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            Log.e("asdasd", "sdasds");
        } else {
            if (getView() != null) {
                setdata();
            }
        }
    }
}
