/*
 * Draws two line charts from the stored weight rows, one of weight and one of BMI, with each point
 * placed at its row index and its circle coloured by that row's stage. A build runs when
 * setUserVisibleHint reports the fragment visible or when RefreshData is called, and only when the
 * database helper is set and at least one row exists. Each build calls weightchart and then
 * bmichart. Each of these sets axis bounds from the rounded data range, fixes a seven-unit visible
 * window, and calls its data method, which creates a styled dataset the first time and later only
 * swaps in new values.
 */
package pritadex.bloodpressure.app.AppData.Activity.WeightAndBMI;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import pritadex.bloodpressure.app.AppData.DataBase.BloodPressureDataBaseHalper;
import pritadex.bloodpressure.app.R;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Utils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;

public class NewWeightBMITrendsFragment extends Fragment {
    /**
     * chart holds weight and chartBMI holds BMI. Both are looked up in onViewCreated, so the build
     * methods must run after it.
     */
    private LineChart chart,chartBMI;
    /**
     * The shared helper instance is taken in onCreate and stays null before that, which is why
     * both entry points check it.
     */
    private BloodPressureDataBaseHalper mBloodPressureDataBaseHalper;
    /**
     * The pattern "0" prints a float with no decimal places, so the text can be parsed by
     * Integer.valueOf. For example, "72.6" becomes "73".
     */
    DecimalFormat decfor;
    /**
     * One list serves as the circle colours of both charts. It ends up with two entries per row,
     * the first half from the weight pass and the second half from the BMI pass.
     */
    ArrayList<Integer> colors;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fetched here rather than in onViewCreated so the visibility callback can use it even
        // before the view exists.
        mBloodPressureDataBaseHalper = BloodPressureDataBaseHalper.getInstance();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_weight_b_m_i_trends, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The formatter and list are created here, before any build, because the build methods
        // dereference them without checks.
        decfor = new DecimalFormat("0");
        colors=new ArrayList<>();
        chart=view.findViewById(R.id.chart1_weight);
        chartBMI=view.findViewById(R.id.chart1_bmi);
    }
    @Override
     public void setUserVisibleHint(boolean isVisibleToUser) {
         super.setUserVisibleHint(isVisibleToUser);
         // This callback can arrive before onCreate. The null check skips it until the helper is
         // set.
         if (isVisibleToUser&&mBloodPressureDataBaseHalper!=null) {
            // Collections.max and min throw on an empty list, so this guard keeps both chart
            // methods from running with no rows.
            if (mBloodPressureDataBaseHalper.readweightdata().size()>0){
                weightchart();
                bmichart();
            }
         }
     }

    /**
     * Configures the BMI chart's axes and behaviour, then loads the points through setDatabmi. The
     * left axis range is the BMI range widened by 10 on each side and rounded to tens.
     */
    private void bmichart() {
        chartBMI.setBackgroundColor(Color.rgb(20,42,57));
        chartBMI.setDrawingCacheBackgroundColor(ContextCompat.getColor(getContext(),R.color.black));
        ArrayList<Integer> m_bmi=new ArrayList<>();
        // Each BMI string is rounded to a whole number only to find the axis bounds. The plotted
        // points keep the full float value.
        for (int i=0;i<mBloodPressureDataBaseHalper.readweightdata().size();i++)
            m_bmi.add(Integer.valueOf((decfor.format(Float.parseFloat(mBloodPressureDataBaseHalper.readweightdata().get(i).getbmi())))));

        int max=Collections.max(m_bmi);
        int min=Collections.min(m_bmi);
        // Clamping the minimum to 10 keeps the lower bound at 0 or above: a minimum of 5 becomes
        // 10, and (10-10)/10 = 0 gives an axis minimum of 0.
        if (min<10){
            min=10;
        }
        chartBMI.getAxisLeft().setDrawGridLines(false);
        // Forces exactly 9 evenly spaced labels from axis minimum to maximum. For a 10..40 axis,
        // each step is (40-10)/8 = 3.75.
        chartBMI.getAxisLeft().setLabelCount(9,true);
        chartBMI.getAxisLeft().setDrawLabels(true);
        // This later call wins over the false set two lines above, so the left grid is drawn.
        chartBMI.getAxisLeft().setDrawGridLines(true);
        chartBMI.getAxisLeft().setDrawAxisLine(false);
        chartBMI.getAxisLeft().setTextColor(Color.WHITE);

        // axis bounds: data range padded by 10 and rounded to a multiple of ten
        double  mn=(min-10)/10.0;
        // Worked example: a BMI minimum of 22 and maximum of 31 give mn = 1.2, which rounds to 1,
        // so the minimum is 10. They give mm = 4.1, which rounds to 4, so the maximum is 40.
        chartBMI.getAxisLeft().setAxisMinimum((int) (Math.round(mn) * 10L));

        double  mm=(max+10)/10.0;
        chartBMI.getAxisLeft().setAxisMaximum((int) (Math.round(mm) * 10L));

        // Zoom and pinch are turned off so the fixed seven-unit window set after the data load
        // cannot be changed by the user.
        chartBMI.setScaleEnabled(false);
        chartBMI.setDoubleTapToZoomEnabled(false);
        chartBMI.setPinchZoom(false);

        YAxis rightAxis1 = chartBMI.getAxisRight();
        rightAxis1.setEnabled(false);

        YAxis leftAxis=chartBMI.getAxisLeft();
        leftAxis.enableGridDashedLine(10f,10f,0f);
        chartBMI.getAxisLeft().setGridColor(Color.WHITE);

        chartBMI.getAxisRight().setDrawGridLines(false);
        chartBMI.getAxisRight().setLabelCount(10,true);
        chartBMI.getAxisRight().setDrawLabels(false);
        chartBMI.getAxisRight().setDrawAxisLine(false);
        // The hidden right axis gets the same bounds as the left one.
        chartBMI.getAxisRight().setAxisMinimum((int) (Math.round(mn) * 10L));
        chartBMI.getAxisRight().setAxisMaximum((int) (Math.round(mm) * 10L));
        // Adds 20 to the left and right offsets and none to the top or bottom, so the end points
        // sit clear of the chart edges.
        chartBMI.setExtraOffsets(20, 0, 20, 0);

        XAxis xAxis1 = chartBMI.getXAxis();
        xAxis1.setDrawGridLines(false);
        xAxis1.setDrawLabels(false);
        xAxis1.setDrawAxisLine(false);
        xAxis1.setGranularityEnabled(false);
        xAxis1.setAvoidFirstLastClipping(true);
        chartBMI.setDrawMarkers(false);

        Description desc = chartBMI.getDescription();
        desc.setEnabled(false);
        com.github.mikephil.charting.components.Legend l = chartBMI.getLegend();
        l.setEnabled(false);

        chartBMI.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                h.getStackIndex();
            }

            @Override
            public void onNothingSelected() {}
        });
        // Data is loaded after the axes are configured, and the visible range is set only after
        // this because it works on the loaded x span.
        setDatabmi();
        // Entries are spaced one x unit apart, so a fixed width of 7 shows about eight consecutive
        // rows at once.
        chartBMI.setVisibleXRangeMaximum(7);
        chartBMI.setVisibleXRangeMinimum(7);
        chartBMI.animateX(1000);
        l.setForm(Legend.LegendForm.LINE);
    }

    /**
     * Same layout as bmichart but for weight. The hidden right axis here is padded by 20 instead
     * of 10.
     */
    private void weightchart() {

        chart.setBackgroundColor(Color.rgb(20,42,57));
        chart.setDrawingCacheBackgroundColor(ContextCompat.getColor(getContext(),R.color.black));
        colors.clear();
        ArrayList<Integer> m_weight=new ArrayList<>();
        int max,min;
        // With no rows, min and max both fall back to 10, which gives a left axis of 0..20:
        // (10-10)/10 = 0 and (10+10)/10 = 2, then times 10.
        if (mBloodPressureDataBaseHalper.readweightdata().size()>0){
            for (int i=0;i<mBloodPressureDataBaseHalper.readweightdata().size();i++)
                m_weight.add(Integer.valueOf((decfor.format(Float.parseFloat(mBloodPressureDataBaseHalper.
                        readweightdata().get(i).getweight())))));

            max=Collections.max(m_weight);
            min=Collections.min(m_weight);
            if (min<10){
                min=10;
            }
        }else {
            max=10;
            min=10;
        }
        chart.getAxisLeft().setLabelCount(9,true);
        chart.getAxisLeft().setDrawLabels(true);
        chart.getAxisLeft().setDrawGridLines(true);
        chart.getAxisLeft().setDrawAxisLine(false);
        chart.getAxisLeft().setTextColor(Color.WHITE);
        // axis bounds: data range padded by 10 and rounded to a multiple of ten
        double  mn=(min-10)/10.0;
        // Worked example: weights of 63 to 78 give (63-10)/10 = 5.3, which rounds to 5, so the
        // minimum is 50. They give (78+10)/10 = 8.8, which rounds to 9, so the maximum is 90.
        chart.getAxisLeft().setAxisMinimum((int) (Math.round(mn) * 10L));

        double  mm=(max+10)/10.0;
        chart.getAxisLeft().setAxisMaximum((int) (Math.round(mm) * 10L));
        chart.setScaleEnabled(false);
        chart.setDoubleTapToZoomEnabled(false);
        chart.setPinchZoom(false);

        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setEnabled(false);

        YAxis leftAxis=chart.getAxisLeft();
        leftAxis.enableGridDashedLine(10f,10f,0f);
        chart.getAxisLeft().setGridColor(Color.WHITE);
        chart.getAxisRight().setDrawGridLines(false);
        chart.getAxisRight().setLabelCount(10,true);
        chart.getAxisRight().setDrawLabels(false);
        chart.getAxisRight().setDrawAxisLine(false);
        // For the same 63 to 78 weights, the right axis gets 4.3 rounded to 4, so 40, and 9.8
        // rounded to 10, so 100.
        double  rightMin=(min-20)/10.0;
        chart.getAxisRight().setAxisMinimum((int) (Math.round(rightMin) * 10L));
        double  rightMax=(max+20)/10.0;
        chart.getAxisRight().setAxisMaximum((int) (Math.round(rightMax) * 10L));
        chart.setExtraOffsets(20, 0, 20, 0);

        XAxis xAxis = chart.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setDrawLabels(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setGranularityEnabled(false);
        xAxis.setAvoidFirstLastClipping(true);
        chart.setDrawMarkers(false);

        Description desc = chart.getDescription();
        desc.setEnabled(false);
        com.github.mikephil.charting.components.Legend l = chart.getLegend();
        l.setEnabled(false);

        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                h.getStackIndex();
            }

            @Override
            public void onNothingSelected() {}
        });
        // The BMI chart is built after this one in both callers, and both data methods append to
        // the same colors list, emptied above so each rebuild starts from the first row.
        setData();
        chart.setVisibleXRangeMaximum(7);
        chart.setVisibleXRangeMinimum(7);
        chart.animateX(1000);
        l.setForm(Legend.LegendForm.LINE);
    }
    /**
     * Builds one BMI entry per row at x = row index and appends one stage colour per row to
     * colors. It then updates or creates the chart's first dataset. Each call of readweightdata
     * must return rows in the same order, or values and colours stop lining up.
     */
    private void setDatabmi() {
        ArrayList<Entry> values = new ArrayList<>();
        for (int i = 0; i < mBloodPressureDataBaseHalper.readweightdata().size(); i++) {
            // Float.parseFloat throws on a non-numeric BMI string and on null, which aborts the
            // whole chart build.
            values.add(new Entry(i, Float.parseFloat(mBloodPressureDataBaseHalper.readweightdata().get(i).getbmi())));
            // Stages 1 to 8 each map to one colour, and any other stage to the line's white, so
            // each row adds exactly one colour. A non-numeric stage throws.
            if (Integer.parseInt(mBloodPressureDataBaseHalper.readweightdata().get(i).getstage())==1){
                colors.add(Color.rgb(155, 125, 250));
            }else if (Integer.parseInt(mBloodPressureDataBaseHalper.readweightdata().get(i).getstage())==2){
                colors.add(Color.rgb(69,53,208));
            } else if (Integer.parseInt(mBloodPressureDataBaseHalper.readweightdata().get(i).getstage())==3){
                colors.add(Color.rgb(87,145,252));
            } else if (Integer.parseInt(mBloodPressureDataBaseHalper.readweightdata().get(i).getstage())==4){
                colors.add(Color.rgb(75,167,126));
            } else if (Integer.parseInt(mBloodPressureDataBaseHalper.readweightdata().get(i).getstage())==5){
                colors.add(Color.rgb(252,220,57));
            } else if (Integer.parseInt(mBloodPressureDataBaseHalper.readweightdata().get(i).getstage())==6){
                colors.add(Color.rgb(255,178,0));
            } else if (Integer.parseInt(mBloodPressureDataBaseHalper.readweightdata().get(i).getstage())==7){
                colors.add(Color.rgb(255,129,78));
            } else if (Integer.parseInt(mBloodPressureDataBaseHalper.readweightdata().get(i).getstage())==8){
                colors.add(Color.rgb(240,64,65));
            } else {
                colors.add(Color.WHITE);
            }
        }
        LineDataSet set1;
        // Once the chart has a dataset, only its values are replaced, and the styling set below is
        // kept. The three notify calls make the set, the data and the chart recompute their bounds
        // before the next draw.
        if (chartBMI.getData() != null && chartBMI.getData().getDataSetCount() > 0) {
            set1 = (LineDataSet) chartBMI.getData().getDataSetByIndex(0);
            set1.setValues(values);
            set1.notifyDataSetChanged();
            chartBMI.getData().notifyDataChanged();
            chartBMI.notifyDataSetChanged();
        } else {
            // First build: an empty label is used because the legend is turned off.
            set1 = new LineDataSet(values, "");
            set1.setDrawIcons(false);
            set1.setColor(Color.WHITE);
            set1.setValueTextColor(Color.WHITE);
            // The list is passed as is. Colours appended to colors later also reach this
            // dataset.
            set1.setCircleColors(colors);
            set1.setLineWidth(1f);
            set1.setCircleRadius(4f);
            set1.setDrawCircleHole(false);
            set1.setFormLineWidth(1f);
            set1.setFormLineDashEffect(new DashPathEffect(new float[]{0, 1}, 0f));
            set1.setFormSize(15.f);
            set1.setValueTextSize(9f);
            set1.setDrawFilled(true);
            set1.setLineWidth(1f);
            set1.setHighLightColor(Color.RED);
            set1.setHighlightEnabled(false);
            set1.setDrawValues(true);

            // Draws a smoothed curve through the points. An intensity of 0.2 sets how far the
            // curve bends between them.
            set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            set1.setCubicIntensity(0.2f);
            set1.setDrawFilled(true);
            set1.setFillColor(Color.BLACK);
            set1.setFillAlpha(80);
            set1.setDrawCircles(true);
            LineData lineData = new LineData(new ArrayList<>());
            lineData.setValueTextSize(13f);
            lineData.setValueTextColor(Color.WHITE);
            // The fill is drawn down to the left axis minimum, not to zero, so it reaches the
            // bottom of the visible plot.
            set1.setFillFormatter(new IFillFormatter() {
                @Override
                public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                    return chartBMI.getAxisLeft().getAxisMinimum();
                }
            });
            // On API 18 and later, a drawable fill is used. On older versions, the plain black
            // fill at alpha 80 set above is used.
            if (Utils.getSDKInt() >= 18) {
                set1.setFillDrawable(ContextCompat.getDrawable(getContext(), R.drawable.drawable_tansperent));
            } else {
                set1.setFillColor(Color.BLACK);
            }

            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);
            // The chart keeps this LineData, so the next call takes the update branch above.
            chartBMI.setData(new LineData(dataSets));
        }
    }
    /**
     * Does the same as setDatabmi with the weight value as y. Because it runs first after colors
     * is emptied, its colours occupy indices 0 to n-1. The BMI pass repeats the same stage
     * sequence after them.
     */
    private void setData() {

        ArrayList<Entry> values = new ArrayList<>();
        for (int i = 0; i < mBloodPressureDataBaseHalper.readweightdata().size(); i++) {
            // x is the row index, so the order of readweightdata defines the left-to-right order
            // of points.
            values.add(new Entry(i, Float.parseFloat(mBloodPressureDataBaseHalper.readweightdata().get(i).getweight())));
            if (Integer.parseInt(mBloodPressureDataBaseHalper.readweightdata().get(i).getstage())==1){
                colors.add(Color.rgb(155, 125, 250));
            }else if (Integer.parseInt(mBloodPressureDataBaseHalper.readweightdata().get(i).getstage())==2){
                colors.add(Color.rgb(69,53,208));
            } else if (Integer.parseInt(mBloodPressureDataBaseHalper.readweightdata().get(i).getstage())==3){
                colors.add(Color.rgb(87,145,252));
            } else if (Integer.parseInt(mBloodPressureDataBaseHalper.readweightdata().get(i).getstage())==4){
                colors.add(Color.rgb(75,167,126));
            } else if (Integer.parseInt(mBloodPressureDataBaseHalper.readweightdata().get(i).getstage())==5){
                colors.add(Color.rgb(252,220,57));
            } else if (Integer.parseInt(mBloodPressureDataBaseHalper.readweightdata().get(i).getstage())==6){
                colors.add(Color.rgb(255,178,0));
            } else if (Integer.parseInt(mBloodPressureDataBaseHalper.readweightdata().get(i).getstage())==7){
                colors.add(Color.rgb(255,129,78));
            } else if (Integer.parseInt(mBloodPressureDataBaseHalper.readweightdata().get(i).getstage())==8){
                colors.add(Color.rgb(240,64,65));
            } else {
                colors.add(Color.WHITE);
            }
        }
        LineDataSet set1;
        // The update branch keeps the dataset's existing circle colour list, which is the same
        // shared colors list refilled by this pass.
        if (chart.getData() != null && chart.getData().getDataSetCount() > 0) {
            set1 = (LineDataSet) chart.getData().getDataSetByIndex(0);
            set1.setValues(values);
            set1.notifyDataSetChanged();
            chart.getData().notifyDataChanged();
            chart.notifyDataSetChanged();
        } else {
            set1 = new LineDataSet(values, "");
            set1.setDrawIcons(false);
            set1.setColor(Color.WHITE);
            set1.setValueTextColor(Color.WHITE);
            set1.setCircleColors(colors);
            set1.setLineWidth(1f);
            set1.setCircleRadius(4f);
            set1.setDrawCircleHole(false);
            set1.setFormLineWidth(1f);
            set1.setFormLineDashEffect(new DashPathEffect(new float[]{0, 1}, 0f));
            set1.setFormSize(15.f);
            set1.setValueTextSize(9f);
            set1.setDrawFilled(true);
            set1.setLineWidth(1f);
            set1.setHighLightColor(Color.RED);
            set1.setHighlightEnabled(false);
            set1.setDrawValues(true);

            set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            set1.setCubicIntensity(0.2f);
            set1.setDrawFilled(true);
            set1.setFillColor(Color.BLACK);
            set1.setFillAlpha(80);
            set1.setDrawCircles(true);
            LineData lineData = new LineData(new ArrayList<>());
            lineData.setValueTextSize(13f);
            lineData.setValueTextColor(Color.WHITE);
            set1.setFillFormatter(new IFillFormatter() {
                @Override
                public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                    // Reads the left axis minimum each time the fill is drawn, so it follows any
                    // bounds set by a later rebuild.
                    return chart.getAxisLeft().getAxisMinimum();
                }
            });
            if (Utils.getSDKInt() >= 18) {
                set1.setFillDrawable(ContextCompat.getDrawable(getContext(), R.drawable.drawable_tansperent));
            } else {
                set1.setFillColor(Color.BLACK);
            }
            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);
            chart.setData(new LineData(dataSets));
        }
    }

    /**
     * Rebuilds both charts on demand with the same guards as the visibility callback. It must be
     * called after onViewCreated, because the chart fields are only set there.
     */
    public void RefreshData() {
        if (mBloodPressureDataBaseHalper!=null) {
            if (mBloodPressureDataBaseHalper.readweightdata().size()>0){
                weightchart();
                bmichart();
            }
        }
    }

}
