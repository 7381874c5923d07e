/*
 * Shows a summary of every stored blood-pressure reading. It displays the lowest and highest
 * systolic and diastolic values and a donut chart with one slice per stage that has at least one
 * reading, or a no-data panel when the table is empty. All the work happens in setdata, which
 * pulls the full list from the database helper singleton, counts readings per stage and rebuilds
 * the chart data from scratch. setdata runs from onViewCreated when the fragment is already marked
 * visible, and from setUserVisibleHint once a view exists, so whichever comes last triggers the
 * refresh.
 */
package pritadex.bloodpressure.app.AppData.Activity.BloodPressure;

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

import pritadex.bloodpressure.app.AppData.DataBase.BloodPressureDataBaseHalper;
import pritadex.bloodpressure.app.R;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;

public class NewBloodPressureAnalysisFragment extends Fragment {
    private PieChart chart1;
    /**
     * Replaced wholesale by the helper's list on every setdata call, so it holds only the readings
     * from the latest refresh.
     */
    ArrayList<ModelBloodPressureHistory> BpdataArrayList= new ArrayList<>();
    /**
     * Index i holds the label for stage i+1. It must stay in the same order as the stage counts
     * and slice colors in setdata.
     */
    protected final String[] stageLabels = new String[] {
            "Hypotension", "Normal", "Elevated", "Hypertension · Stage 1", "Hypertension · Stage 2", "Hypertensive"
    };
    /**
     * Assigned in onViewCreated; setdata dereferences them, so it must not run before the view
     * exists.
     */
    private TextView txt_systolic_min_val,txt_systolic_max_val,txt_diastolic_min_val,txt_diastolic_max_val;
    private BloodPressureDataBaseHalper mBloodPressureDataBaseHalper;
    private RelativeLayout relative_nodata,relative_main;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_bllod_presure_analysis, container, false);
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
        chart1.getDescription().setEnabled(false);

        Log.e("asdasd","111");
        // If the visible hint arrived before the view existed, setUserVisibleHint skipped the
        // refresh, so it is done here instead.
        mBloodPressureDataBaseHalper = BloodPressureDataBaseHalper.getInstance();
        if (getUserVisibleHint()) {
            setdata();
        }
    }

    /**
     * Formats slice values with no decimals. The percent sign is added only when a chart is
     * supplied and that chart has percent values enabled.
     */
    public static class MyValueFormatter extends ValueFormatter {
        private PieChart pieChart;
        public DecimalFormat mFormat;

        public MyValueFormatter() {
            // Uses grouping with no fraction digits, so 1234.6 formats as "1,235".
            mFormat = new DecimalFormat("###,###,##0");
        }

        public MyValueFormatter(PieChart pieChart) {
            this();
            this.pieChart = pieChart;
        }

        @Override
        public String getFormattedValue(float value) {

             // Gives whole-number text with a percent suffix; for example, 12.0 gives "12 %".
             return mFormat.format(value) + " %";

        }

        @Override
        public String getPieLabel(float value, PieEntry pieEntry) {
            // With the no-argument constructor pieChart is null, so this takes the raw branch.
            if (pieChart != null && pieChart.isUsePercentValuesEnabled()) {
                // Converted to percent
                return getFormattedValue(value);
            } else {
                // raw value, skip percent sign
                return mFormat.format(value);
            }
        }
    }
    /**
     * Rebuilds the panel visibility, the min/max texts and the chart from the current database
     * contents. Repeated calls replace everything rather than add to it.
     */
    public void setdata(){
        BpdataArrayList.clear();
        // Chart styling is reapplied on every call. The hole and transparent circle are both
        // transparent, and labels, legend and description are turned off so that only the value
        // text shows on the slices.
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
        BpdataArrayList = mBloodPressureDataBaseHalper.readBloodpressuredata();
        // An empty table shows only the no-data panel; the chart still receives an empty data set
        // below.
        if(mBloodPressureDataBaseHalper.readBloodpressuredata().size()<1){
            relative_main.setVisibility(View.INVISIBLE);
            relative_nodata.setVisibility(View.VISIBLE);
        }else {
            relative_main.setVisibility(View.VISIBLE);
            relative_nodata.setVisibility(View.INVISIBLE);
            ArrayList<Integer> systolicValues = new ArrayList<>();
            ArrayList<Integer> diastolicValues = new ArrayList<>();
            // Each systolic and diastolic string is parsed as an int; a non-numeric value throws
            // NumberFormatException.
            for (int i = 0; i < mBloodPressureDataBaseHalper.readBloodpressuredata().size(); i++) {
                systolicValues.add(Integer.valueOf(mBloodPressureDataBaseHalper.readBloodpressuredata().get(i).getsystolic()));
                diastolicValues.add(Integer.valueOf(mBloodPressureDataBaseHalper.readBloodpressuredata().get(i).getdiastolic()));
            }
            // Collections.min and max throw on an empty list, which the size check above rules out
            // for this branch.
            int min_systolic = Collections.min(systolicValues);
            int max_sytolic = Collections.max(systolicValues);
            int min_disytolic = Collections.min(diastolicValues);
            int max_distolic = Collections.max(diastolicValues);
            txt_systolic_min_val.setText(String.valueOf(min_systolic));
            txt_systolic_max_val.setText(String.valueOf(max_sytolic));
            txt_diastolic_min_val.setText(String.valueOf(min_disytolic));
            txt_diastolic_max_val.setText(String.valueOf(max_distolic));
        }
        ArrayList<PieEntry> entries = new ArrayList<>();
        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setDrawIcons(false);
        ArrayList<Integer> colors = new ArrayList<>();
        // One counter per stage; stages outside 1 to 6 are not counted and do not appear in the
        // chart.
        int cont1 = 0;
        int cont2 = 0;
        int cont3 = 0;
        int cont4 = 0;
        int cont5 = 0;
        int cont6 = 0;
        for (int i = 0; i < BpdataArrayList.size(); i++) {
            int stage=Integer.parseInt(BpdataArrayList.get(i).getstage());
            if(stage==1){
                cont1=cont1+1;
                Log.e("stage",stage+"      1");
            } else if(stage==2){
                cont2=cont2+1;
                Log.e("stage",stage+"      2");
            }else if(stage==3){

                cont3=cont3+1;
                Log.e("stage",stage+"      3");
            }else if(stage==4){
                cont4=cont4+1;
                Log.e("stage",stage+"      4");
            }else if(stage==5){
                cont5=cont5+1;
                Log.e("stage",stage+"      5");
            }else if(stage==6){
                Log.e("stage",stage+"      6");
                cont6=cont6+1;
            }
        }

        // Only stages with readings get a slice. Each color is appended together with its entry,
        // so the color list stays index-aligned with the slices. For stages 2, 2 and 5, the
        // entries are Normal with 2 and Hypertension · Stage 2 with 1, colored green and then
        // orange.
        if(cont1>0){
            Log.e("ebtry","      1");
            colors.add(Color.rgb(86, 146, 255));
            // With six labels the modulo leaves indices 0 to 5 unchanged, so stage n maps to
            // stageLabels[n-1].
            entries.add(new PieEntry(cont1, stageLabels[0 % stageLabels.length]));
        }
        if(cont2>0){
            colors.add(Color.rgb(73, 168, 125));
            Log.e("ebtry","      2");
            entries.add(new PieEntry(cont2, stageLabels[1 % stageLabels.length]));
        }
        if(cont3>0){
            colors.add(Color.rgb(255, 227, 87));
            Log.e("ebtry","      3");
            entries.add(new PieEntry(cont3, stageLabels[2 % stageLabels.length]));
        }
        if(cont4>0){
            colors.add(Color.rgb(255, 178, 0));
            Log.e("ebtry","      4");
            entries.add(new PieEntry(cont4, stageLabels[3 % stageLabels.length]));
        }

        if(cont5>0){
            colors.add(Color.rgb(255, 130, 77));
            Log.e("ebtry","      5");
            entries.add(new PieEntry(cont5, stageLabels[4 % stageLabels.length]));
        }
        if(cont6>0){
            Log.e("ebtry","      6");
            colors.add(Color.rgb(241, 64, 64));
            entries.add(new PieEntry(cont6, stageLabels[5 % stageLabels.length]));
        }
        dataSet.setColors(colors);

        // getContext() is non-null only while the fragment is attached.
        Typeface tf = ResourcesCompat.getFont(getContext(), R.font.sofia_bold);
        PieData data = new PieData(dataSet);
        // The formatter is built without the chart, so slices show raw reading counts rather than
        // percentages.
        data.setValueFormatter(new MyValueFormatter());
        data.setValueTextSize(20f);
        data.setValueTextColor(Color.WHITE);
        data.setValueTypeface(tf);
        // invalidate forces a redraw with the new data.
        chart1.setData(data);
        chart1.invalidate();
    }

    /**
     * Refreshes when the fragment becomes visible once its view exists; an empty table shows the
     * no-data panel. A hint that comes before the view is taken up in onViewCreated.
     */
    @Override
    public void setUserVisibleHint(boolean isFragmentVisible_) {
        // The super call records the hint that onViewCreated later reads through
        // getUserVisibleHint.
        super.setUserVisibleHint(isFragmentVisible_);

        if (!isFragmentVisible_) {
            Log.e("asdasd","sdasds");
        } else {
            // getView is null until onCreateView has returned, and chart1 and the text views stay
            // unset until onViewCreated.
            if(getView() != null) {
                setdata();
            }
        }
    }

}
