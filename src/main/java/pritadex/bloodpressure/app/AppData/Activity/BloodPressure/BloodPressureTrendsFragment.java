/*
 * Shows stored blood-pressure readings as a scrollable stacked bar chart and a detail card for one
 * reading, with dialogs to edit or delete that reading. onViewCreated binds the card's views and
 * fills the card with the last reading in the list. When the fragment becomes visible, setdata
 * rebuilds the bar entries and colours from the database, and setUserVisibleHint wraps them into
 * chart data. Tapping a bar's coloured segment passes its x index to showinddata, which redraws
 * the card and rebinds its click handlers to that index. The edit dialog shares the systolic,
 * diastolic, Pulse, Stage and tag fields with its listeners, and blooppresurechange recomputes
 * Stage as the pickers move, so saving writes the stage that matches the chosen values.
 */
package pritadex.bloodpressure.app.AppData.Activity.BloodPressure;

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

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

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
import com.shawnlin.numberpicker.NumberPicker;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class BloodPressureTrendsFragment extends Fragment {
    /**
     * Set in initview from the layout; setdata and setUserVisibleHint configure and fill it, so it
     * must be bound before either runs.
     */
    BarChart chart ;
    ArrayList<ModelBloodPressureHistory> BpdataArrayList = new ArrayList<>();
    ArrayList storedReadings;
    private BloodPressureDataBaseHalper  mBloodPressureDataBaseHalper;
    /**
     * Stage code 1 to 6 written by blooppresurechange and read by the edit dialog's save handler,
     * so it always reflects the last classification made in an open dialog.
     */
    int Stage =0;
    Typeface sofia_bold;
    private RecyclerView recycle_history;
    private AdepterBloodPressure mAdepterBloodPressure ;
    private RelativeLayout relative_nodata,relative_data ;
    /**
     * Pulse, diastolic and systolic start at 20 but are overwritten from the record when an edit
     * dialog opens, then from each picker change.
     */
    int Pulse =20;
    private TextView txt_date_time,txt_systolic,txt_diastolic,txt_bptype_pulse,txt_bptype_categry,txt_bptype ;
    /**
     * Built only on save by joining the eight ftag fields in a fixed order.
     */
    String Tags ="";
    int diastolic = 20;
    /**
     * Each ftag holds the text a chip contributes to the saved tag string ("#Label " with a
     * trailing space) when that chip is selected, or "" when it is not.
     */
    String  ftag1 = "" ,ftag2 = "",ftag21 = "",ftag22 = "",ftag23 = "",ftag3 = "",ftag31 = "",ftag32 = "";
    /**
     * Selection flag paired with the ftag of the same suffix; the chip click handlers flip it and
     * set or clear the ftag to match.
     */
    Boolean istag1 = false,istag2= false,istag21= false,istag22= false,istag23= false,istag3= false,istag31= false,istag32= false;
    /**
     * Filled by setdata with one two-value stacked entry per reading; setUserVisibleHint turns it
     * into the chart's data set.
     */
    List<BarEntry> entries ;
    private View view1 ;
    private ImageView img_delete ;
    /**
     * Two colours per reading, transparent for the lower stack value and the stage colour for the
     * upper, in the same order as the entries' stack values.
     */
    ArrayList<Integer> colors;
    int systolic = 20;

    public BloodPressureTrendsFragment() {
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
        return inflater.inflate(R.layout.fragment_blood_presure_trends, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The database helper must be set before initview, which reads readings through it at once
        // to fill the card.
        mBloodPressureDataBaseHalper = BloodPressureDataBaseHalper.getInstance();
        initview(view);
    }

    /**
     * Configures the chart's axes and rebuilds entries and colors from the readings; it does not
     * hand them to the chart, which setUserVisibleHint does afterwards.
     */
    public void setdata(){
        // Systolic and diastolic values are collected only to find the axis range: the highest
        // systolic and the lowest diastolic.
        ArrayList<Integer> systolic_sort = new ArrayList<>();
        ArrayList<Integer> diastolic_sort = new ArrayList<>();
        for(int i=0;i<mBloodPressureDataBaseHalper.readBloodpressuredata().size();i++){
            systolic_sort.add(Integer.valueOf(mBloodPressureDataBaseHalper.readBloodpressuredata().get(i).getsystolic()));
            diastolic_sort.add(Integer.valueOf(mBloodPressureDataBaseHalper.readBloodpressuredata().get(i).getdiastolic()));

        }
        // With no readings both stay 0, so the axis runs from 0 to 60.
        int max = 0,min = 0;
        if(systolic_sort.size()>0){
            max = Collections.max(systolic_sort);
        }
        if(diastolic_sort.size()>0){
            min = Collections.min(diastolic_sort);
        }
        chart.getAxisLeft().setDrawGridLines( false);
        // Nine evenly spaced labels, forced so that they land exactly on the minimum and maximum
        // set below.
        chart.getAxisLeft().setLabelCount(9, true);
        chart.getAxisLeft().setDrawLabels( true);
        chart.getAxisLeft().setDrawGridLines(true);
        chart.getAxisLeft().setDrawAxisLine( false);
        chart.getAxisLeft().setTextColor( Color.WHITE);

        Log.e("dsaaa", (int) (Math.round((min-20)/10.0) * 10)+ "  "+(min-20));
        // The axis floor is the lowest diastolic rounded to the nearest ten, e.g. a minimum of 72
        // gives Math.round(7.2) * 10 = 70.
        chart.getAxisLeft().setAxisMinimum((int) (Math.round((min)/10.0) * 10));
        // The ceiling leaves 60 units above the highest systolic, rounded to ten: a maximum of 138
        // gives 198 / 10 = 19.8, rounding to 20, so 200.
        chart.getAxisLeft().setAxisMaximum((int) (Math.round((max+60)/10.0) * 10));

        chart.setScaleEnabled(false);
        chart. setDoubleTapToZoomEnabled( false);
        chart. setPinchZoom( false);

        // The right axis is disabled, so the settings made on it below have no visible effect.
        chart.getAxisRight().setEnabled(false);

        chart.getAxisLeft().enableGridDashedLine(10, 10, 0);
        chart.getAxisLeft().setGridColor(Color.WHITE);


        chart.getAxisRight().setDrawGridLines( false);
        chart.getAxisRight().setLabelCount(10, true);
        chart.getAxisRight().setDrawLabels( false);
        chart.getAxisRight().setDrawAxisLine( false);
        chart.getAxisRight().setAxisMinimum(20f);
        chart.getAxisRight().setAxisMaximum(300f);

        // The x axis draws nothing; bars are placed by reading index and read back by index when
        // one is tapped.
        XAxis xAxis = chart.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setDrawLabels(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setGranularityEnabled(false);
        xAxis.setAvoidFirstLastClipping(true);


        chart.setDrawMarkers(false);
        chart.getDescription().setEnabled(false);

        chart.getLegend().setEnabled(false);


        // Fresh lists on every call, so repeated calls after a delete or edit do not append
        // duplicates.
        entries = new ArrayList<>();
        colors  = new ArrayList<>();

        // Entry x is the reading's list index. For diastolic 80 and systolic 120 the stack is {80,
        // 40}: an invisible bar up to 80, then a coloured segment from 80 to 120.
        for(int i=0;i<mBloodPressureDataBaseHalper.readBloodpressuredata().size();i++){
            // Stacked bar: transparent base up to diastolic, coloured segment from diastolic to systolic
            entries.add(new BarEntry(i, new float[]{
                    Float.parseFloat(mBloodPressureDataBaseHalper.readBloodpressuredata().get(i).getdiastolic())
                    , Float.parseFloat((mBloodPressureDataBaseHalper.readBloodpressuredata().get(i).getsystolic()))- Float.parseFloat(mBloodPressureDataBaseHalper.readBloodpressuredata().get(i).getdiastolic())

            }));
            Log.e("asdddd",""+mBloodPressureDataBaseHalper.readBloodpressuredata().get(i).getstage());
            // Only stages 1 to 6 add colours; each branch adds the transparent base colour first
            // to match the stack order above.
            if(Integer.parseInt(mBloodPressureDataBaseHalper.readBloodpressuredata().get(i).getstage())==1) {
                colors.add(Color.parseColor("#00000000"));
                colors.add(Color.rgb(86,146,255));
            }
            else if(Integer.parseInt(mBloodPressureDataBaseHalper.readBloodpressuredata().get(i).getstage())==2 ) {
                colors.add(Color.parseColor("#00000000"));
                colors.add(Color.rgb(73,168,125));
            }
            else if(Integer.parseInt(mBloodPressureDataBaseHalper.readBloodpressuredata().get(i).getstage())==3) {
                colors.add(Color.parseColor("#00000000"));
                colors.add(Color.rgb(255,227,87));
            }
            else if(Integer.parseInt(mBloodPressureDataBaseHalper.readBloodpressuredata().get(i).getstage())==4) {
                colors.add(Color.parseColor("#00000000"));
                colors.add(Color.rgb(255,178,0));
            }
            else if(Integer.parseInt(mBloodPressureDataBaseHalper.readBloodpressuredata().get(i).getstage())==5) {
                colors.add(Color.parseColor("#00000000"));
                colors.add(Color.rgb(255,130,77));
            }
            else if(Integer.parseInt(mBloodPressureDataBaseHalper.readBloodpressuredata().get(i).getstage())==6) {
                colors.add(Color.parseColor("#00000000"));
                colors.add(Color.rgb(241,64,64));
            }
        }
    }

    /**
     * Binds the card views and shows the reading at the last list index; the chart view is looked
     * up after the card is filled, since showinddata does not use it.
     */
    private void initview(View view){

        sofia_bold = ResourcesCompat.getFont(getContext(), R.font.sofia_bold);
        mBloodPressureDataBaseHalper = BloodPressureDataBaseHalper.getInstance();

        // Kept as a snapshot of the readings at view creation; the rest of the code re-reads the
        // database instead.
        storedReadings = mBloodPressureDataBaseHalper.readBloodpressuredata();
        txt_date_time = view.findViewById(R.id.txt_date_time);
        txt_systolic = view.findViewById(R.id.txt_systolic);
        txt_bptype_pulse = view.findViewById(R.id.txt_bptype_pulse);
        txt_diastolic = view.findViewById(R.id.txt_diastolic);
        txt_bptype_categry = view.findViewById(R.id.txt_bptype_categry);
        img_delete = view.findViewById(R.id.img_delete);
        txt_bptype = view.findViewById(R.id.txt_bptype);
        relative_data = view.findViewById(R.id.relative_data);
        view1 =  view.findViewById(R.id.view);

        // Size minus one selects the last reading; with no readings this passes "-1", which
        // showinddata's size check ignores.
        showinddata(String.valueOf(mBloodPressureDataBaseHalper.readBloodpressuredata().size()-1));


        // The chart is only found here, so setUserVisibleHint must not reach the chart code before
        // onViewCreated has run.
        chart = view.findViewById(R.id.bc_tracker);

    }
  /**
   * Fills the card from the reading at the given list index, passed as a string and parsed each
   * time it is used, and points the card's edit and delete actions at that same index.
   */
  public void showinddata(String index) {
        // An empty list leaves the card and its click handlers as they were.
        if(mBloodPressureDataBaseHalper.readBloodpressuredata().size()>0) {
            // A non-numeric or out-of-range index throws here, before any view is changed.
            ModelBloodPressureHistory mBloodPressureData = mBloodPressureDataBaseHalper.readBloodpressuredata().get(Integer.parseInt(index));
            String d = mBloodPressureData.getdate();
            // Stored dates are day/month/year separated by "/", the month as Calendar's 0-based
            // index: a month of "2" maps to monthName[2], "Mar".
            String[] dmy = d.split("\\/");
            Log.e("asdasd", d);
            String[] monthName = {"Jan", "Feb",
                    "Mar", "Apr", "May", "Jun", "Jul",
                    "Aug", "Sep", "Oct", "Nov",
                    "Dec"};
            // dmy must hold day, month and year in that order; fewer than three parts throws
            // ArrayIndexOutOfBoundsException.
            String m = (monthName[Integer.parseInt(dmy[1])])
                    ;

            int y = (Integer.parseInt(dmy[2]));
            int dd = Integer.parseInt(dmy[0]);

            // The card shows the month name, day, a comma, the year and then the stored time
            // string.
            txt_date_time.setText(m + " " + dd + ", " + y + " " + mBloodPressureData.gettime());
            txt_systolic.setText(mBloodPressureData.getsystolic());
            txt_diastolic.setText(mBloodPressureData.getdiastolic());
            txt_bptype_pulse.setText(mBloodPressureData.getpulse()+ " BMP");
            // An empty tag string hides the tag label entirely rather than showing a blank one.
            if(mBloodPressureData.gettag().equals("")){
                Log.e("asdarth","bbbb   "+index);
                txt_bptype_categry.setVisibility(View.GONE);
            }else{
                Log.e("asdarth","aaaa   "+index);

                txt_bptype_categry.setVisibility(View.VISIBLE);
                txt_bptype_categry.setText(mBloodPressureData.gettag());
            }

            // The stage number picks both the category text and the colour strip; a value outside
            // 1 to 6 leaves both as they were for the previous reading.
            int stage = Integer.parseInt(mBloodPressureData.getstage());
            if (stage == 1) {
                txt_bptype.setText("Hypotension");
                view1.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.stage1));
            } else if (stage == 2) {
                txt_bptype.setText("Normal");
                view1.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.stage2));
            } else if (stage == 3) {
                txt_bptype.setText("Elevated");
                view1.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.stage3));
            } else if (stage == 4) {
                txt_bptype.setText("Hypertension · Stage 1");
                view1.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.stage4));
            } else if (stage == 5) {
                view1.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.stage5));
                txt_bptype.setText("Hypertension · Stage 2");
            }
            else if (stage == 6) {
                view1.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.stage6));
                txt_bptype.setText("Hypertensive") ;
            }
            // Listeners are replaced on every call, so the card always edits or deletes the
            // reading it currently shows.
            relative_data.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openditeltsdilog(Integer.parseInt(index));
                }
            });
            img_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    opendeletedilog(Integer.parseInt(index));

                }
            });

        }
  }
    /**
     * Asks for confirmation, then deletes the record at this list position by looking up its
     * database id.
     */
    public void opendeletedilog(int position){
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("Delete");
        builder.setMessage("Do you want to delete this video ?");
        // The id is read from a fresh list when Delete is pressed, so the position must still
        // match the list order at that moment.
        builder.setPositiveButton("Delete", (dialog, which) -> {

            // The activity is cast to NewBloodPressureDataActivity, so this fragment only works
            // when hosted by that activity; "0" here versus "1" after an edit selects the success
            // message variant.
            mBloodPressureDataBaseHalper.deleteBloodpressurerecord(Integer.parseInt( mBloodPressureDataBaseHalper.readBloodpressuredata().get(position).getId()));
            ((NewBloodPressureDataActivity)getActivity()).opensuccessdilog("0");
            ((NewBloodPressureDataActivity)getActivity()).setupviewpager(2);
            // Rebuilds the axis range, entries and colours from the reduced list.
            setdata();
        });
        builder.setNegativeButton("Cancel", (dialog, which) -> {
            dialog.cancel();

        });
        builder.create().show();

    }
  /**
   * Opens the add/edit dialog in edit mode for the reading at this list position, preloading its
   * values and tags into the shared fields that the pickers, chips and save handler then update.
   */
  public void openditeltsdilog(int position){
      ArrayList<ModelBloodPressureHistory> bloodpressureDataArrayList = new ArrayList<>();
      // The list is read once here; the save handler re-reads it to look up the id for the update.
      bloodpressureDataArrayList = mBloodPressureDataBaseHalper.readBloodpressuredata();

      // Transparent window background and no title so the dialog layout draws its own rounded
      // frame.
      Dialog dialog = new Dialog(getContext(), R.style.Theme_Dialog);
      dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
      dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
      dialog.setContentView(R.layout.dialog_add_blood_pressure);
      dialog.setCancelable(true);
      dialog.setCanceledOnTouchOutside(true);

      TextView txt_time = dialog.findViewById(R.id.txt_time);
      TextView tag1 = dialog.findViewById(R.id.tag1);
      TextView tag2 = dialog.findViewById(R.id.tag2);
      TextView tag3 = dialog.findViewById(R.id.tag3);
      TextView tag21 = dialog.findViewById(R.id.tag21);
      TextView tag22 = dialog.findViewById(R.id.tag22);
      TextView tag23 = dialog.findViewById(R.id.tag23);
      TextView tag31 = dialog.findViewById(R.id.tag31);
      TextView tag32 = dialog.findViewById(R.id.tag32);

      TextView txt_range = dialog.findViewById(R.id.txt_range);
      TextView txt_date = dialog.findViewById(R.id.txt_date);
      TextView txt_save = dialog.findViewById(R.id.txt_save);
      TextView txt_cancel = dialog.findViewById(R.id.txt_cancel);
      TextView txt_dilog_type = dialog.findViewById(R.id.txt_dilog_type);
      ImageView img_dilog_type = dialog.findViewById(R.id.img_dilog_type);
      NumberPicker number_picker_dilog_Systotic = dialog.findViewById(R.id.number_picker_dilog_Systotic);
      NumberPicker number_picker_dilog_Diastotic = dialog.findViewById(R.id.number_picker_dilog_Diastotic);
      NumberPicker number_picker_dilog_Pulse = dialog.findViewById(R.id.number_picker_dilog_Pulse);

      // Chips are preselected by substring match on the stored tag string, so a stored "#Walk
      // #After eating " selects both the Walk and After eating chips.
      String tags = bloodpressureDataArrayList.get(position).gettag();

      // Each match sets the flag and ftag exactly as the chip's own click handler would on
      // selection, so saving without touching the chips keeps the original tags.
      if (tags.contains("At Bedtime")) {
          istag1 = true;
          tag1.setTextColor(getResources().getColor(R.color.white));
          tag1.setBackgroundResource(R.drawable.drawable_round_corner_tag_bg);
          ftag1 = "#At Bedtime ";
      }
      if (tags.contains("Before workout")) {

          istag2 = true;
          tag2.setTextColor(getResources().getColor(R.color.white));
          tag2.setBackgroundResource(R.drawable.drawable_round_corner_tag_bg);
          ftag2 = "#Before workout ";
      }
      if (tags.contains("After eating")) {
          istag3 = true;
          tag3.setTextColor(getResources().getColor(R.color.white));
          tag3.setBackgroundResource(R.drawable.drawable_round_corner_tag_bg);
          ftag3 = "#After eating ";
      }
      if (tags.contains("After taking medition")) {

          istag21 = true;
          tag21.setTextColor(getResources().getColor(R.color.white));
          tag21.setBackgroundResource(R.drawable.drawable_round_corner_tag_bg);
          ftag21 = "#After taking medition ";
      }
      if (tags.contains("After workout")) {

          istag22 = true;
          tag22.setTextColor(getResources().getColor(R.color.white));
          tag22.setBackgroundResource(R.drawable.drawable_round_corner_tag_bg);
          ftag22 = "#After workout ";
      }
      if (tags.contains("Walk")) {

          istag23 = true;
          tag23.setTextColor(getResources().getColor(R.color.white));
          tag23.setBackgroundResource(R.drawable.drawable_round_corner_tag_bg);
          ftag23 = "#Walk ";
      }
      if (tags.contains("Before eating")) {

          istag31 = true;
          tag31.setTextColor(getResources().getColor(R.color.white));
          tag31.setBackgroundResource(R.drawable.drawable_round_corner_tag_bg);
          ftag31 = "#Before eating ";
      }
      if (tags.contains("Normal time")) {

          istag32 = true;
          tag32.setTextColor(getResources().getColor(R.color.white));
          tag32.setBackgroundResource(R.drawable.drawable_round_corner_tag_bg);
          ftag32 = "#Normal time ";
      }


      // The shared dialog layout is switched into edit mode with an edit icon and title.
      img_dilog_type.setImageResource(R.drawable.ic_baseline_edit_24);
      txt_dilog_type.setText("Edit");
      txt_time.setText(bloodpressureDataArrayList.get(position).gettime());
      txt_date.setText(bloodpressureDataArrayList.get(position).getdate());
      // The numeric fields are seeded from the record so that picker listeners and save start from
      // the stored values, not the field defaults.
      systolic = Integer.parseInt(bloodpressureDataArrayList.get(position).getsystolic());
      diastolic = Integer.parseInt(bloodpressureDataArrayList.get(position).getdiastolic());
      Pulse = Integer.parseInt(bloodpressureDataArrayList.get(position).getpulse());
      // Setting picker values here happens before the change listeners are attached below, so it
      // does not trigger a reclassification by itself.
      number_picker_dilog_Systotic.setValue(systolic);
      number_picker_dilog_Diastotic.setValue(diastolic);
      number_picker_dilog_Pulse.setValue(Pulse);

      // Opens a separate info dialog describing the ranges; it has only a close button and changes
      // no state.
      txt_range.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
              Dialog dialog = new Dialog(getContext(), R.style.Theme_Dialog);
              dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
              dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
              dialog.setContentView(R.layout.dialog_blood_status_info);
              dialog.setCancelable(true);
              dialog.setCanceledOnTouchOutside(true);
              TextView txt_save = dialog.findViewById(R.id.txt_save);
              txt_save.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View view) {
                      dialog.dismiss();
                  }
              });
              dialog.show();
          }
      });
      // Classifies the stored values once so the stage indicator and Stage field are correct
      // before any picker moves.
      blooppresurechange(dialog, systolic, diastolic);

      // Each systolic or diastolic change reclassifies with both current values, so Stage always
      // matches the latest pair shown.
      number_picker_dilog_Systotic.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
          @Override
          public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
              systolic = newVal;
              blooppresurechange(dialog, systolic, diastolic);
          }
      });
      number_picker_dilog_Diastotic.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
          @Override
          public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
              diastolic = newVal;
              blooppresurechange(dialog, systolic, diastolic);
          }
      });

      // Pulse does not affect the stage, so its listener only stores the value.
      number_picker_dilog_Pulse.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
          @Override
          public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
              Pulse = newVal;
          }
      });




      // The date label set earlier from the raw stored string is replaced here with the formatted
      // month, day and year.
      String d = bloodpressureDataArrayList.get(position).getdate();
      String[] dmy = d.split("\\/");

      Calendar cal = Calendar.getInstance();

      String[] monthName = {"Jan", "Feb",
              "Mar", "Apr", "May", "Jun", "Jul",
              "Aug", "Sep", "Oct", "Nov",
              "Dec"};
      // Same day/month/year parsing as the card. A month outside 0 to 11 throws
      // ArrayIndexOutOfBoundsException.
      String m = (monthName[Integer.parseInt(dmy[1])]);
      System.out.println("Month name:" + m);
      int mo = (Integer.parseInt(dmy[1]));
      int y = (Integer.parseInt(dmy[2]));
      int dd = Integer.parseInt(dmy[0]);

      // The dialog shows the date without the time; the time has its own label set above.
      txt_date.setText(m + " " + dd + ", " + y);
      Log.e("kjgrtf", dd + "/" + mo + "/" + y);


      // Each chip toggles its flag and ftag together; only the ftag strings reach the saved value.
      tag1.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
              if (istag1) {

                  istag1 = false;
                  tag1.setBackgroundResource(R.drawable.drawable_round_corner_tag_bg_unselected);

                  ftag1 = "";

              } else {


                  istag1 = true;
                  tag1.setBackgroundResource(R.drawable.drawable_round_corner_tag_bg);
                  ftag1 = "#At Bedtime ";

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
                  tag2.setBackgroundResource(R.drawable.drawable_round_corner_tag_bg);
                  ftag2 = "#Before workout ";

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
                  tag3.setBackgroundResource(R.drawable.drawable_round_corner_tag_bg);
                  ftag3 = "#After eating ";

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
                  tag21.setBackgroundResource(R.drawable.drawable_round_corner_tag_bg);
                  ftag21 = "#After taking medition ";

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
                  tag22.setBackgroundResource(R.drawable.drawable_round_corner_tag_bg);
                  ftag22 = "#After workout ";

              }

          }
      });
      // This chip and the two after it also switch the text colour between black and white as they
      // toggle.
      tag23.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
              if (istag23) {

                  istag23 = false;
                  tag23.setTextColor(getResources().getColor(R.color.black));
                  tag23.setBackgroundResource(R.drawable.drawable_round_corner_tag_bg_unselected);

                  ftag23 = "";

              } else {


                  istag23 = true;
                  tag23.setTextColor(getResources().getColor(R.color.white));
                  tag23.setBackgroundResource(R.drawable.drawable_round_corner_tag_bg);
                  ftag23 = "#Walk ";

              }

          }
      });
      tag31.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
              if (istag31) {

                  istag31 = false;
                  tag31.setTextColor(getResources().getColor(R.color.black));
                  tag31.setBackgroundResource(R.drawable.drawable_round_corner_tag_bg_unselected);

                  ftag31 = "";

              } else {


                  istag31 = true;
                  tag31.setTextColor(getResources().getColor(R.color.white));
                  tag31.setBackgroundResource(R.drawable.drawable_round_corner_tag_bg);
                  ftag31 = "#Before eating ";

              }

          }
      });
      tag32.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {

              if (istag32) {

                  istag32 = false;
                  tag32.setTextColor(getResources().getColor(R.color.black));
                  tag32.setBackgroundResource(R.drawable.drawable_round_corner_tag_bg_unselected);

                  ftag32= "";

              } else {

                  istag32 = true;
                  tag32.setTextColor(getResources().getColor(R.color.white));
                  tag32.setBackgroundResource(R.drawable.drawable_round_corner_tag_bg);
                  ftag32 = "#Normal time ";

              }

          }
      });

      // Saves the edited reading under its existing database id, then resets the tag text, closes
      // the dialog and refreshes the pager and chart data.
      txt_save.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
              // Concatenates in a fixed chip order regardless of click order, e.g. Walk and At
              // Bedtime selected give "#At Bedtime #Walk ".
              Tags= ftag1+ftag2 + ftag3 +ftag21 +ftag22+ftag23+ftag31+ftag32;

              // Stage is whatever blooppresurechange last computed for this dialog; the final
              // argument is passed as the literal string "true".
              mBloodPressureDataBaseHalper.updatebpdata(
                      Integer.parseInt(mBloodPressureDataBaseHalper.readBloodpressuredata().get(position).getId()),
                      String.valueOf(systolic),String.valueOf(diastolic),String.valueOf(Pulse),Tags,String.valueOf(Stage),"true");

              // Cleared so the next dialog starts with no carried-over tags; the dismiss listener
              // below clears them again along with the flags.
              ftag1 = "";
              ftag2 = "";
              ftag3 = "";
              ftag21 = "";
              ftag22 = "";
              ftag23 = "";
              ftag31 = "";
              ftag32 = "";
              // Dismissing fires the dismiss listener, which resets the istag flags that this
              // handler does not touch.
              dialog.dismiss();
              ((NewBloodPressureDataActivity)getActivity()).opensuccessdilog("1");
              ((NewBloodPressureDataActivity)getActivity()).setupviewpager(2);
              setdata();


          }
      });

      // Cancel only dismisses; the record is unchanged, though the systolic, diastolic, Pulse and
      // Stage fields keep the values last picked.
      txt_cancel.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
              dialog.dismiss();
          }
      });


      // However the dialog closes, the chips are cleared, so the next edit starts from its own
      // reading's tags.
      dialog.setOnDismissListener(dismissed -> {
          ftag1 = ftag2 = ftag3 = ftag21 = ftag22 = ftag23 = ftag31 = ftag32 = "";
          istag1 = istag2 = istag3 = istag21 = istag22 = istag23 = istag31 = istag32 = false;
      });
      // All listeners are attached before showing, so no picker or chip change can happen
      // unhandled.
      dialog.show();

  }

    /**
     * Chart data is rebuilt and attached each time the fragment becomes visible, which is how
     * edits and deletes reach the chart.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming hidden only logs; the chart keeps its last data.
        if (!isVisibleToUser) {
            Log.e("asdasd","sdasds");
        } else {
            // With no readings the chart is left unset and no tap listener is attached.
            if(mBloodPressureDataBaseHalper.readBloodpressuredata().size()>0){
                // Must run before the data set is built below, since it fills entries and colors.
                setdata();
                // A new listener replaces the previous one on every visible call.
                chart. setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
                    @Override
                    public void onValueSelected(Entry e, Highlight h) {
                        // Only the coloured (upper) segment of a stacked bar selects a reading
                        if(h.getStackIndex()==1) {
                            chart.highlightValue(h);

                            // Pattern "0" prints the x value as a whole number, e.g. 3.0 becomes
                            // "3", which showinddata parses as a list index.
                            DecimalFormat formatter = new DecimalFormat("0");
                            // The x value goes through the axis formatter before parsing, so it
                            // must stay a plain number for the index to parse.
                            String formattedX = chart.getXAxis().getValueFormatter().getFormattedValue(e.getX());
                            Log.e("asddfff", "" + formatter.format(Float.parseFloat(formattedX)));
                            // The card follows the tapped bar; the chart highlight itself is
                            // invisible because the highlight colour and alpha are set to
                            // transparent below.
                            showinddata(formatter.format(Float.parseFloat(formattedX)));
                        }
                    }
                    @Override
                    public void onNothingSelected() {

                    }
                });
                // A local typeface shadowing the field of the same name, used only for value text,
                // which is not drawn since values are disabled.
                Typeface sofia_bold = ResourcesCompat.getFont(getContext(), R.font.sofia_bold);
                chart.setDrawValueAboveBar(true);

                // One data set holds every reading; its colours must line up with the stack
                // values, two per bar.
                BarDataSet set = new BarDataSet(entries, "BarDataSet");

                BarData data = new BarData(set);
                data.setDrawValues(false);
                // Highlight colour and alpha are both cleared so a selected bar looks unchanged.
                set.setHighLightColor(Color.TRANSPARENT);
                set.setValueTextColor(Color.WHITE);
                set.setHighLightAlpha(0);
                set.setValueTypeface(sofia_bold);
                set.setValueTextSize(15f);
                data.setBarWidth(0.50f);


                // Stacked bars take colours in stack order, so index 0 (transparent) paints the
                // base and index 1 the stage segment.
                set.setColors(colors);

                // Setting data replaces whatever the chart showed on a previous visible call.
                chart.setData(data);

                //configure visible range
                chart.setVisibleXRangeMaximum(5f);

                // Minimum and maximum visible x range are both 5, so exactly five bars fill the
                // view and the rest are reached by scrolling.
                chart.setVisibleXRangeMinimum(5f);

                chart.invalidate();


            }

            }

        }



    /**
     * Classifies a systolic/diastolic pair into stage 1 to 6, setting the Stage field and updating
     * the dialog's marker images, labels and indicator colour. The checks run in sequence and each
     * match overwrites the last, so the highest matching stage wins.
     */
    public void blooppresurechange(Dialog dialog, int systolic, int diastolic) {
        ImageView img_stage_6 = dialog.findViewById(R.id.img_stage_6);
        ImageView img_stage_5 = dialog.findViewById(R.id.img_stage_5);
        ImageView img_stage_4 = dialog.findViewById(R.id.img_stage_4);
        ImageView img_stage_3 = dialog.findViewById(R.id.img_stage_3);
        ImageView img_stage_2 = dialog.findViewById(R.id.img_stage_2);
        ImageView img_stage_1 = dialog.findViewById(R.id.img_stage_1);
        TextView txt_nameofbptype = dialog.findViewById(R.id.txt_nameofbptype);
        TextView txt_range = dialog.findViewById(R.id.txt_range);
        TextView txt_range_disc = dialog.findViewById(R.id.txt_range_discreption);
        View view_indecation = dialog.findViewById(R.id.view_indecation);


        // Stage 1 when either value is low, but a later check can override it: systolic 85 with
        // diastolic 95 first matches here, then stage 5 below.
        if (systolic < 90 || diastolic < 60) {
            Stage = 1;
            img_stage_1.setVisibility(View.VISIBLE);
            img_stage_2.setVisibility(View.INVISIBLE);
            img_stage_3.setVisibility(View.INVISIBLE);
            img_stage_4.setVisibility(View.INVISIBLE);
            img_stage_5.setVisibility(View.INVISIBLE);
            img_stage_6.setVisibility(View.INVISIBLE);
            view_indecation.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.drawable_round_stage1));
            txt_nameofbptype.setText("Hypotension");
            txt_range.setText("SYS < 90 or DIA < 60");
            txt_range_disc.setText("Your blood pressure seems a little low. Please seek help from your doctor if it remains low for a long time.");

        }
        // Stage 2 needs both values in range, e.g. 110/70.
        if (90 <= systolic &&  systolic <= 119 && 60 <= diastolic &&  diastolic <= 79) {
            Stage = 2;
            img_stage_1.setVisibility(View.INVISIBLE);
            img_stage_2.setVisibility(View.VISIBLE);
            img_stage_3.setVisibility(View.INVISIBLE);
            img_stage_4.setVisibility(View.INVISIBLE);
            img_stage_5.setVisibility(View.INVISIBLE);
            img_stage_6.setVisibility(View.INVISIBLE);
            txt_nameofbptype.setText("Normal Ranges");
            txt_range.setText("SYS 90-119 and DIA 60-79");
            txt_range_disc.setText("Great! Your blood pressure is in the healthy range. Just keep it!");
            view_indecation.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.drawable_round_stage2));
        }
        // Stage 3 changes only the systolic band from stage 2: 125/70 lands here.
        if (120 <= systolic && systolic <= 129 && 60 <= diastolic &&  diastolic <= 79) {
            Stage = 3;
            img_stage_1.setVisibility(View.INVISIBLE);
            img_stage_2.setVisibility(View.INVISIBLE);
            img_stage_3.setVisibility(View.VISIBLE);
            img_stage_4.setVisibility(View.INVISIBLE);
            img_stage_5.setVisibility(View.INVISIBLE);
            img_stage_6.setVisibility(View.INVISIBLE);
            txt_nameofbptype.setText("Elevated");
            txt_range.setText("SYS 120-129 and DIA 60-79");
            txt_range_disc.setText("A bit high. It is recommended that you keep a regular record of your blood pressure and consider making changes to improve your health.");
            view_indecation.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.drawable_round_stage3));
        }


        // Stage 4 needs just one value in its band, so 125/85 moves from nothing to stage 4 via
        // the diastolic.
        if ((130 <= systolic  && systolic <= 139) ||( 80 <= diastolic && diastolic <= 89)) {
            Stage = 4;
            img_stage_1.setVisibility(View.INVISIBLE);
            img_stage_2.setVisibility(View.INVISIBLE);
            img_stage_3.setVisibility(View.INVISIBLE);
            img_stage_4.setVisibility(View.VISIBLE);
            img_stage_5.setVisibility(View.INVISIBLE);
            img_stage_6.setVisibility(View.INVISIBLE);
            txt_nameofbptype.setText("Hypertension · Stage 1");
            txt_range.setText("SYS 130-139 or DIA 80-89");
            txt_range_disc.setText("Oh! Your blood pressure is higher than normal. If this happens 3 or more times, you'd better see your doctor for some prescriptions.");
            view_indecation.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.drawable_round_stage4));
        }


        // The bounds are inclusive, so systolic 180 is still stage 5.
        if((140 <= systolic && systolic <= 180)||(90 <= diastolic && diastolic <= 120)){
            Stage = 5;
            img_stage_1.setVisibility(View.INVISIBLE);
            img_stage_2.setVisibility(View.INVISIBLE);
            img_stage_3.setVisibility(View.INVISIBLE);
            img_stage_4.setVisibility(View.INVISIBLE);
            img_stage_5.setVisibility(View.VISIBLE);
            img_stage_6.setVisibility(View.INVISIBLE);
            txt_nameofbptype.setText("Hypertension · Stage 2");
            txt_range.setText("SYS 140-180 or DIA 90-120");
            txt_range_disc.setText("Attention! If you've got 3 or more results in the range, your doctor's advice and immediate medical treatment are necessary.");
            view_indecation.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.drawable_round_stage5));
        }

        // Checked last, so any systolic over 180 or diastolic over 120 ends as stage 6, e.g.
        // 181/70 or 120/121.
        if((180 < systolic) || (120 < diastolic)){
            Stage = 6;
            img_stage_1.setVisibility(View.INVISIBLE);
            img_stage_2.setVisibility(View.INVISIBLE);
            img_stage_3.setVisibility(View.INVISIBLE);
            img_stage_4.setVisibility(View.INVISIBLE);
            img_stage_5.setVisibility(View.INVISIBLE);
            img_stage_6.setVisibility(View.VISIBLE);
            txt_nameofbptype.setText("Hypertensive");
            txt_range.setText("SYS > 180 or DIA > 120");
            txt_range_disc.setText("We are worried about you, please call emergency services immediately.");
            view_indecation.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.drawable_round_stage6));
        }



    }



}
