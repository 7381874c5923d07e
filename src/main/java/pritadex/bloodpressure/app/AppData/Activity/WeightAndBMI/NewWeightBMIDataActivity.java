/*
 * Screen that shows weight and BMI records on four ViewPager pages and lets the user add a record
 * through a chain of dialogs. setupviewpager builds the pager and its four fragments on its first
 * call. On later calls it asks each fragment to refresh, and on every call it swaps in a no-data
 * panel when the database returns no weight rows. The add button opens the add dialog directly
 * when an age is stored in the "blood_meter" preferences; otherwise an age dialog and then a
 * gender dialog run first, each passing the prefilled weight and height on. The add dialog
 * recomputes BMI as the text changes and lets the history page show the band. On save it marks the
 * day's earlier rows "false" and inserts the new row with "true". The tag strings and flags, Age,
 * Gender and Stage are activity fields shared by these dialogs, so the tags are cleared whenever
 * the add dialog closes.
 */
package pritadex.bloodpressure.app.AppData.Activity.WeightAndBMI;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import pritadex.bloodpressure.app.AppData.Adepter.ViewpagerAdapterJameshBariri;
import pritadex.bloodpressure.app.AppData.DataBase.BloodPressureDataBaseHalper;
import pritadex.bloodpressure.app.R;

import com.airbnb.lottie.LottieAnimationView;
import com.shawnlin.numberpicker.NumberPicker;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Acts as the one click listener for the back arrow, the four tab layouts and the add button wired
 * in initids; every dialog button gets its own anonymous listener instead.
 */
public class NewWeightBMIDataActivity extends AppCompatActivity implements View.OnClickListener {

    private ViewPager viewpager;
    /**
     * relative_nodata replaces the pager when the database returns no weight rows; the other four
     * layouts are clicked to select pages.
     */
    private RelativeLayout relative_bphistory_freg,relative_bptrends_freg,relative_bpanalsis_freg,relative_alarm,relative_nodata;
    /**
     * Tab labels recoloured by the onposition methods; txt_add_data starts the add flow.
     */
    private TextView txt_bphistory,txt_bptrends,txt_bpanalsis,txt_alarm,txt_add_data,txt_cancel;



    private ImageView img_bphistory,img_bptrends,img_bpanalsis,img_back,img_alarm;


    /**
     * Created on the first setupviewpager call only, so a non-null adapter tells later calls to
     * refresh instead of rebuild.
     */
    private ViewpagerAdapterJameshBariri adapter;

    /**
     * Kept so setupviewpager can call RefreshData on each page and bmiuichange can use the history
     * page's band display and its Stage.
     */
    private NewWeightBMIHistoryFragment mWeightBMIHistoryFragment;
    private NewWeightBMIAnalysisFragment mWeightBMIAnalysisFragment;
    private NewWeightBMITrendsFragment mWeightBMITrendsFragment;
    private NewWeightBMIAlarmFragment mWeightBMIAlarmFragment;
    private BloodPressureDataBaseHalper mBloodPressureDataBaseHalper;
    private SharedPreferences preferences;

    private int i;
    /**
     * Defaults stored by the age dialog on first use if the picker is never moved; openadddilog
     * overwrites both with the stored values each time it opens.
     */
    String Age = "40";
    String Gender = "Male";
  /**
   * Band row picked by the last bmiuichange call, copied from the history page and saved with the
   * record.
   */
  int Stage = 0;
    /**
     * Each ftag holds its tag's hashtag text while that tag is selected, else empty; Tags is
     * filled from them only at save time.
     */
    String Tags = "", ftag1="", ftag2="", ftag21="", ftag22="", ftag31="", ftag32="", ftag41="", ftag42="", ftag43="", ftag51="";
    /**
     * Selection flags paired one to one with the ftag fields; because both sets live on the
     * activity, they would carry over into the next add dialog unless reset, which is why every
     * close of that dialog clears them.
     */
    Boolean istag1=false, istag2=false, istag21=false, istag22=false, istag31=false, istag32=false, istag41=false, istag42=false, istag43=false, istag51=false;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fullscreen flag is set before setContentView so the window starts without the status
        // bar.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_weight_bmi_data);
        // Private preferences file that holds the user's age and gender under the keys used by
        // setUserData, getUserAge and getUserGender.
        preferences = getSharedPreferences("blood_meter", Context.MODE_PRIVATE);
        // initids must run before setupviewpager, which reads the database helper and the pager
        // and no-data views assigned there; the pager then opens on page 0, the history page.
        initids();

        setupviewpager(0);
    }

    /**
     * Called with 0 from onCreate and with the current page after each save. The first call builds
     * the adapter and the four pages; later calls keep them and only refresh, and position then
     * returns the pager to that page.
     */
    public void setupviewpager(int position){
        // Re-evaluated on every call, so after the first save the no-data panel gives way to the
        // pager without reopening the screen.
        if (mBloodPressureDataBaseHalper.readweightdata().size() > 0){
            relative_nodata.setVisibility(View.INVISIBLE);
            viewpager.setVisibility(View.VISIBLE);
        }else {
            relative_nodata.setVisibility(View.VISIBLE);
            viewpager.setVisibility(View.INVISIBLE);
        }
        if (adapter==null){
            adapter =new ViewpagerAdapterJameshBariri(getSupportFragmentManager());

            // Keeps the tab icons and label colours in step with the page whether it changes by
            // swipe or by setCurrentItem from a tab click; positions other than 0 to 3 change
            // nothing.
            viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    if (position==0){
                        onposition0();
                    }else if (position==1){
                        onposition1();
                    }else if (position==2){
                        onposition2();
                    } else if (position==3){
                        onposition3();
                    }
                }



                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

            // After the screen is recreated, the pager shows the pages that the FragmentManager
            // restored, so those are kept rather than new ones that are never attached.
            for (Fragment page : getSupportFragmentManager().getFragments()){
                if (page instanceof NewWeightBMIHistoryFragment) mWeightBMIHistoryFragment = (NewWeightBMIHistoryFragment) page;
                if (page instanceof NewWeightBMIAnalysisFragment) mWeightBMIAnalysisFragment = (NewWeightBMIAnalysisFragment) page;
                if (page instanceof NewWeightBMITrendsFragment) mWeightBMITrendsFragment = (NewWeightBMITrendsFragment) page;
                if (page instanceof NewWeightBMIAlarmFragment) mWeightBMIAlarmFragment = (NewWeightBMIAlarmFragment) page;
            }
            // Only pages not found among the restored fragments are created new, so each of the
            // four fields is non-null after this block.
            if (mWeightBMIHistoryFragment == null){
                mWeightBMIHistoryFragment = new NewWeightBMIHistoryFragment();
            }
            if (mWeightBMIAnalysisFragment == null){
                mWeightBMIAnalysisFragment = new NewWeightBMIAnalysisFragment();
            }
            if (mWeightBMITrendsFragment == null){
                mWeightBMITrendsFragment = new NewWeightBMITrendsFragment();
            }
            if (mWeightBMIAlarmFragment == null){
                mWeightBMIAlarmFragment = new NewWeightBMIAlarmFragment();
            }

            // Insertion order fixes the positions: 0 history, 1 analysis, 2 trends, 3 alarm, which
            // the onposition methods and the tab cases in onClick rely on.
            adapter.addFragment(mWeightBMIHistoryFragment,"0");
            adapter.addFragment(mWeightBMIAnalysisFragment,"1");
            adapter.addFragment(mWeightBMITrendsFragment,"2");
            adapter.addFragment(mWeightBMIAlarmFragment,"3");
            viewpager.setAdapter(adapter);
            // With four pages a limit of 3 keeps every other page within range of any current
            // page, so the pager holds all four instead of destroying distant ones.
            viewpager.setOffscreenPageLimit(3);
        }else {
            // These null checks only guard; once the first call has run, all four fields are set.
            if (mWeightBMIHistoryFragment != null){
                mWeightBMIHistoryFragment.RefreshData();
            }
            if (mWeightBMIAnalysisFragment != null){
                mWeightBMIAnalysisFragment.RefreshData();
            }
            if (mWeightBMITrendsFragment != null){
                mWeightBMITrendsFragment.RefreshData();
            }
            if (mWeightBMIAlarmFragment != null){
                mWeightBMIAlarmFragment.RefreshData();
            }
        }

        // Runs on both paths; after a save it keeps the user on the page they were viewing.
        viewpager.setCurrentItem(position);
    }






    /**
     * Page 2 is trends: only the trends icon and label get the selected drawable and white text,
     * the other three tabs get their unselected drawables and colour.
     */
    public void onposition2(){
        img_bphistory.setImageResource(R.drawable.img_as_history_unselect);
        img_bptrends.setImageResource(R.drawable.img_as_trends);
        img_bpanalsis.setImageResource(R.drawable.img_as_analysis_unselect);
        img_alarm.setImageResource(R.drawable.img_as_alarm_unselect);

        txt_bphistory.setTextColor(ContextCompat.getColor(this, R.color.ui_db_unseleted_tab_txt));
        txt_alarm.setTextColor(ContextCompat.getColor(this, R.color.ui_db_unseleted_tab_txt));
        txt_bptrends.setTextColor(ContextCompat.getColor(this, R.color.white));
        txt_bpanalsis.setTextColor(ContextCompat.getColor(this, R.color.ui_db_unseleted_tab_txt));


    }

    /**
     * Page 1 is analysis; same pattern with the analysis tab selected.
     */
    public void onposition1(){
        img_bphistory.setImageResource(R.drawable.img_as_history_unselect);
        img_bptrends.setImageResource(R.drawable.img_as_trends_unselecty);
        img_bpanalsis.setImageResource(R.drawable.img_as_analysis);
        img_alarm.setImageResource(R.drawable.img_as_alarm_unselect);

        txt_bphistory.setTextColor(ContextCompat.getColor(this, R.color.ui_db_unseleted_tab_txt));
        txt_bptrends.setTextColor(ContextCompat.getColor(this, R.color.ui_db_unseleted_tab_txt));
        txt_alarm.setTextColor(ContextCompat.getColor(this, R.color.ui_db_unseleted_tab_txt));
        txt_bpanalsis.setTextColor(ContextCompat.getColor(this, R.color.white));

    }

    /**
     * Page 0 is history; same pattern with the history tab selected.
     */
    public void onposition0(){
        img_bphistory.setImageResource(R.drawable.img_as_history);
        img_bptrends.setImageResource(R.drawable.img_as_trends_unselecty);
        img_bpanalsis.setImageResource(R.drawable.img_as_analysis_unselect);
        img_alarm.setImageResource(R.drawable.img_as_alarm_unselect);

        txt_bphistory.setTextColor(ContextCompat.getColor(this, R.color.white));
        txt_bptrends.setTextColor(ContextCompat.getColor(this, R.color.ui_db_unseleted_tab_txt));
        txt_bpanalsis.setTextColor(ContextCompat.getColor(this, R.color.ui_db_unseleted_tab_txt));
        txt_alarm.setTextColor(ContextCompat.getColor(this, R.color.ui_db_unseleted_tab_txt));

    }


    /**
     * Page 3 is alarm; same pattern with the alarm tab selected.
     */
    public void onposition3(){
        img_bphistory.setImageResource(R.drawable.img_as_history_unselect);
        img_bptrends.setImageResource(R.drawable.img_as_trends_unselecty);
        img_bpanalsis.setImageResource(R.drawable.img_as_analysis_unselect);
        img_alarm.setImageResource(R.drawable.img_as_alarm);

        txt_bphistory.setTextColor(ContextCompat.getColor(this, R.color.ui_db_unseleted_tab_txt));
        txt_alarm.setTextColor(ContextCompat.getColor(this, R.color.white));
        txt_bptrends.setTextColor(ContextCompat.getColor(this, R.color.ui_db_unseleted_tab_txt));
        txt_bpanalsis.setTextColor(ContextCompat.getColor(this, R.color.ui_db_unseleted_tab_txt));
    }

    /**
     * Gets the database helper and the views of activity_weight_bmi_data, then routes the back
     * arrow, add button and four tab layouts to onClick.
     */
    private void initids() {
        mBloodPressureDataBaseHalper = BloodPressureDataBaseHalper.getInstance();

        viewpager=findViewById(R.id.viewpager);

        relative_bphistory_freg=findViewById(R.id.relative_bphistory_freg);
        relative_bptrends_freg=findViewById(R.id.relative_bptrends_freg);
        relative_bpanalsis_freg=findViewById(R.id.relative_bpanalsis_freg);
        relative_alarm=findViewById(R.id.relative_alarm);
        relative_nodata=findViewById(R.id.relative_nodata);


        txt_bphistory=findViewById(R.id.txt_bphistory);
        txt_add_data=findViewById(R.id.txt_add_data);
        txt_cancel=findViewById(R.id.txt_cancel);
        txt_bptrends=findViewById(R.id.txt_bptrends);
        txt_bpanalsis=findViewById(R.id.txt_bpanalsis);
        txt_alarm=findViewById(R.id.txt_alarm);

        img_bphistory=findViewById(R.id.img_bphistory);
        img_bptrends=findViewById(R.id.img_bptrends);
        img_bpanalsis=findViewById(R.id.img_bpanalsis);
        img_back=findViewById(R.id.img_back);
        img_alarm=findViewById(R.id.img_alarm);

        txt_add_data.setOnClickListener(this);
        img_back.setOnClickListener(this);
        relative_bphistory_freg.setOnClickListener(this);
        relative_bptrends_freg.setOnClickListener(this);
        relative_bpanalsis_freg.setOnClickListener(this);
        relative_alarm.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Tabs map to pages by content, not by their order on screen: the trends layout selects
        // page 2 and the analysis layout page 1, matching the order pages were added in
        // setupviewpager.
        switch (v.getId()){
            case R.id.img_back:
                onBackPressed();
                break;

            case R.id.relative_bphistory_freg:
               viewpager.setCurrentItem(0);
                break;


            case R.id.relative_bptrends_freg:
                viewpager.setCurrentItem(2);
                break;



            case R.id.relative_bpanalsis_freg:
               viewpager.setCurrentItem(1);
                break;


            case R.id.relative_alarm:
                viewpager.setCurrentItem(3);

                break;


            case R.id.txt_add_data:

                // onClick already runs on the UI thread, so runOnUiThread executes this block
                // immediately rather than posting it.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        float[] weight = {0};
                        float[] height = {0};
                        // The prefill comes from the last row returned by readweightdata, parsed
                        // back from the strings WeightBmiaddNewData stored, for example "65.0";
                        // with no rows, 65 kg and 170 cm are used.
                        if (mBloodPressureDataBaseHalper.readweightdata().size()>0){
                            weight[0] = Float.parseFloat(mBloodPressureDataBaseHalper.readweightdata().get(mBloodPressureDataBaseHalper.readweightdata().size() - 1).getweight());
                            height[0] = Float.parseFloat(mBloodPressureDataBaseHalper.readweightdata().get(mBloodPressureDataBaseHalper.readweightdata().size() - 1).getheight());
                        }else {
                            weight[0] = 65;
                            height[0] = 170;
                        }
                        // An empty stored age marks first use: the age dialog (step 1) runs first
                        // and leads to the gender dialog and then the add dialog; otherwise the
                        // add dialog opens at once.
                        if (getUserAge().equals("")){
                            openuserage(1,weight[0],height[0]);
                        }else {
                            openadddilog(weight[0],height[0]);
                        }
                    }
                });

                break;


        }

    }

    @Override
    public void onBackPressed() {
        // Closes the screen with finish rather than super.onBackPressed; the back arrow in onClick
        // takes the same path.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                NewWeightBMIDataActivity.super.finish();
            }
        });
    }



    /**
     * Age picker dialog. Step 1 is the first-use chain and leads to the gender dialog; any other
     * step returns to the add dialog, carrying the given weight and height so typed values survive
     * the detour.
     */
    public void openuserage(int step,float weight,float height){
        final Dialog dialog = new Dialog(NewWeightBMIDataActivity.this, R.style.Theme_Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_age_gender);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);

        NumberPicker picker = dialog.findViewById(R.id.number_picker_dilog_age);
        TextView txt_save = dialog.findViewById(R.id.txt_save);

        // The picker starts at 40 when no age is stored, else at the stored age, which must parse
        // as an integer.
        if (getUserAge().equals("")){
            picker.setValue(40);
        }else {
            picker.setValue(Integer.parseInt(getUserAge()));
        }

        // The button label only hints at what follows; both labels just dismiss, and the dismiss
        // listener decides the next step.
        if (step==1){
            txt_save.setText("Next");
        }else {
            txt_save.setText("Save");
        }
        // Age changes only when the picker value changes. Closing without moving the picker stores
        // whatever Age already holds: "40" on first use, else the stored age (set by the add dialog).
        picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                Age = String.valueOf(newVal);
            }
        });
        txt_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });

        // Runs on every dismissal, including the back key since the dialog is cancelable, so
        // closing it in any way stores Age and Gender and opens the next dialog.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
              setUserData(Age,Gender);
              if (step==1){
                  opnengenderdilog(1,weight,height);
              }else {
                  openadddilog(weight,height);
              }
            }
        });

        dialog.show();

    }
    /**
     * Gender picker dialog. Unlike openuserage it has no dismiss listener, so only Save stores the
     * choice and opens the add dialog; backing out stores nothing and opens nothing.
     */
    public void opnengenderdilog(int step, float weight, float height) {
        final Dialog dialog = new Dialog(NewWeightBMIDataActivity.this, R.style.Theme_Dialog);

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



        // The cancel icon appears only in the first-use chain and goes back to the age dialog,
        // again with step 1 and the same weight and height.
        if (step==1){
            img_cancel.setVisibility(View.VISIBLE);
        }else {
            img_cancel.setVisibility(View.GONE);
        }
        img_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openuserage(1,weight,height);
                dialog.dismiss();
            }
        });


        txt_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores both fields, so the age written here is whatever the last age dialog or
                // openadddilog put in Age.
                setUserData(Age,Gender);
                openadddilog(weight,height);
                dialog.dismiss();
            }
        });



        // The initial highlight follows the stored gender; any stored value other than these three
        // leaves all options unhighlighted.
        if (getUserGender().equals("Male")){
            relative_male.setBackground(ContextCompat.getDrawable(NewWeightBMIDataActivity.this,R.drawable.drawable_gender_selected));
            img_male_done.setVisibility(View.VISIBLE);
        }else if (getUserGender().equals("Female")){
            img_female_done.setVisibility(View.VISIBLE);
            relative_female.setBackground(ContextCompat.getDrawable(NewWeightBMIDataActivity.this,R.drawable.drawable_gender_selected));
        }else if (getUserGender().equals("Other")){
            img_other_done.setVisibility(View.VISIBLE);
            relative_other.setBackground(ContextCompat.getDrawable(NewWeightBMIDataActivity.this,R.drawable.drawable_gender_selected));
        }

        // Each option marks itself, clears the other two and sets Gender; nothing reaches
        // preferences until Save.
        relative_male.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                img_male_done.setVisibility(View.VISIBLE);
                img_female_done.setVisibility(View.INVISIBLE);
                img_other_done.setVisibility(View.INVISIBLE);
                relative_male.setBackground(ContextCompat.getDrawable(NewWeightBMIDataActivity.this,R.drawable.drawable_gender_selected));
                relative_female.setBackground(ContextCompat.getDrawable(NewWeightBMIDataActivity.this,R.drawable.drawable_gender_unselected));
                relative_other.setBackground(ContextCompat.getDrawable(NewWeightBMIDataActivity.this,R.drawable.drawable_gender_unselected));
                Gender = "Male";


            }
        });


        relative_female.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                img_male_done.setVisibility(View.INVISIBLE);
                img_female_done.setVisibility(View.VISIBLE);
                img_other_done.setVisibility(View.INVISIBLE);
                relative_male.setBackground(ContextCompat.getDrawable(NewWeightBMIDataActivity.this,R.drawable.drawable_gender_unselected));
                relative_female.setBackground(ContextCompat.getDrawable(NewWeightBMIDataActivity.this,R.drawable.drawable_gender_selected));
                relative_other.setBackground(ContextCompat.getDrawable(NewWeightBMIDataActivity.this,R.drawable.drawable_gender_unselected));
                Gender = "Female";


            }
        });


        relative_other.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                img_male_done.setVisibility(View.INVISIBLE);
                img_female_done.setVisibility(View.INVISIBLE);
                img_other_done.setVisibility(View.VISIBLE);
                relative_male.setBackground(ContextCompat.getDrawable(NewWeightBMIDataActivity.this,R.drawable.drawable_gender_unselected));
                relative_female.setBackground(ContextCompat.getDrawable(NewWeightBMIDataActivity.this,R.drawable.drawable_gender_unselected));
                relative_other.setBackground(ContextCompat.getDrawable(NewWeightBMIDataActivity.this,R.drawable.drawable_gender_selected));
                Gender = "Other";


            }
        });


        dialog.show();
    }

    /**
     * Builds the entry dialog prefilled with weight in kg and height in cm. The values live in
     * one-element arrays so the text watchers and the Save listener, which are anonymous classes,
     * can all update and read the same numbers.
     */
    public void openadddilog(float weight,float height){
        final Dialog dialog = new Dialog(NewWeightBMIDataActivity.this, R.style.Theme_Dialog);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_add_weight_bmi);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        // Reloaded from preferences so a save, or a trip to the age or gender dialog and back,
        // starts from the stored values rather than leftovers from an earlier dialog.
        Age = getUserAge();
        Gender = getUserGender();


        TextView txt_save = dialog.findViewById(R.id.txt_save);
        EditText edit_text_height = dialog.findViewById(R.id.edit_text_height);
        EditText edit_text_weight = dialog.findViewById(R.id.edit_text_weight);
        TextView txt_cancel = dialog.findViewById(R.id.txt_cancel);


        TextView tag1 = dialog.findViewById(R.id.tag1);
        TextView tag2 = dialog.findViewById(R.id.tag2);
        TextView tag21 = dialog.findViewById(R.id.tag21);
        TextView tag22 = dialog.findViewById(R.id.tag22);
        TextView tag31 = dialog.findViewById(R.id.tag31);
        TextView tag32 = dialog.findViewById(R.id.tag32);
        TextView tag41 = dialog.findViewById(R.id.tag41);
        TextView tag42 = dialog.findViewById(R.id.tag42);
        TextView tag43 = dialog.findViewById(R.id.tag43);
        TextView tag51 = dialog.findViewById(R.id.tag51);
        TextView txt_age = dialog.findViewById(R.id.txt_age);
        TextView txt_gender = dialog.findViewById(R.id.txt_gender);

        // Time and date are read once, when the dialog opens, and the record carries them even if
        // saved later; HH:mm is a 24-hour clock.
        String timeStamp = new SimpleDateFormat("HH:mm").format(new Date());
        TextView txt_time = dialog.findViewById(R.id.txt_time);

        txt_time.setText(timeStamp);
        Calendar calendar = Calendar.getInstance();
        String[] months = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};
        // Calendar.MONTH is 0-based, so it indexes the month-name array directly.
        String month_name = months[calendar.get(Calendar.MONTH)];
        System.out.println("Month name:" + month_name);
        // month stays 0-based, so the date key used on save writes the third month as 2; rows
        // saved from this screen carry keys built the same way.
        final int month = calendar.get(Calendar.MONTH);
        final int year = calendar.get(Calendar.YEAR);
        final int day = calendar.get(Calendar.DATE);

        TextView txt_date = dialog.findViewById(R.id.txt_date);
        txt_date.setText(month_name + " " + day + ", " + year);
        Log.e("kjgrtf", day + "/" + month + "/" + year);


        // One decimal place for the saved BMI: 22.49 is stored as "22.5".
        DecimalFormat decimalFormat = new DecimalFormat("0.0");


        float[] weight_s = {0f}, height_s = {0f}, bmi = {0f};
        weight_s[0] = weight;
        height_s[0] = height;
        // The fields are filled before the watchers are added, so these calls do not run them; the
        // initial BMI is computed directly below instead.
        edit_text_weight.setText(String.valueOf(weight));
        edit_text_height.setText(String.valueOf(height));
        // weight in kg, height in cm
        bmi[0] = weight_s[0] / height_s[0] / height_s[0] * 10000;
        // For the 65 kg and 170 cm defaults, bmi is 65 / 170 / 170 × 10000 ≈ 22.49; bmiuichange
        // shows its band in this dialog and updates Stage.
        bmiuichange(dialog,bmi[0]);




        edit_text_weight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Out-of-range input is turned into 0, not rejected: "300" or "0.5" gives weight
                // 0, so bmi becomes 0 and Save refuses with a toast. Empty text or an unparsable
                // string such as "." also sets weight 0 but leaves bmi and the band display
                // unchanged.
                String s = edit_text_weight.getText().toString();
                try {
                    if (!s.isEmpty()) {

                        weight_s[0] = Float.parseFloat(s);
                        // Limits are 1 to 250 inclusive: 250 is kept, 250.1 becomes 0.
                        if (weight_s[0] > 250) {
                            weight_s[0] = 0;
                        }
                        if (weight_s[0] < 1) {
                            weight_s[0] = 0;
                        }
                        // Uses the latest height as well; with height 0 the float division yields
                        // Infinity, or NaN when weight is 0 too, and that value is what reaches
                        // bmiuichange.
                        bmi[0] = weight_s[0] / height_s[0] / height_s[0] * 10000;
                        Log.e("aserd", "1 "+String.valueOf(bmi[0]));
                        Log.e("aserd", "2 "+String.valueOf(weight_s[0]));
                        Log.e("aserd", "3 "+String.valueOf(bmi[0]));
                        bmiuichange(dialog,bmi[0]);

                    } else {
                        weight_s[0] = 0f;
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    weight_s[0] = 0f;
                }

            }
        });

        edit_text_height.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Same rules as the weight watcher, applied to height in cm: values from 1 to 250
                // are kept, and anything else, empty text or unparsable text gives 0.
                String s = edit_text_height.getText().toString();
                try {
                    if (!s.isEmpty()) {
                        height_s[0] = Float.parseFloat(s);
                        if (height_s[0] > 250) {
                            height_s[0] = 0f;
                        }
                        if (height_s[0] < 1) {
                            height_s[0] = 0f;
                        }
                        // For example 65 kg with 180 cm gives 65 / 180 / 180 × 10000 ≈ 20.06.
                        bmi[0] = weight_s[0] / height_s[0] / height_s[0] * 10000;
                        bmiuichange(dialog,bmi[0]);
                    } else {
                        height_s[0] = 0f;
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    height_s[0] = 0f;
                }

            }
        });





        txt_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Log.e("asdwss",String.valueOf(decimalFormat.format(bmi[0])));
                // The watchers map every rejected input to 0, so this non-zero check on both
                // values is the whole validation before saving.
                if (weight_s[0]!=0&&height_s[0]!=0){
                    // Before the insert, every stored record whose date string equals today's key
                    // is passed to updateweightdatashowinchart with "false". The new record of the
                    // day then goes in with "true".
                    for (int i=0;i<mBloodPressureDataBaseHalper.readweightdata().size();i++){
                        Log.e("efsss",day + "/" + month + "/" + year+" +  "+mBloodPressureDataBaseHalper.readweightdata().get(i).getdate());
                        if ((day + "/" + month + "/" + year).equals(mBloodPressureDataBaseHalper.readweightdata().get(i).getdate())){
                            Log.e("efsss","sss");
                            mBloodPressureDataBaseHalper.updateweightdatashowinchart(Integer.parseInt(mBloodPressureDataBaseHalper.readweightdata().get(i).getId()),"false");
                        }

                    }
                    // Order is fixed, not tap order: selecting Morning and then After breakfast
                    // stores "#After breakfast #Morning ", trailing space included; with no tags
                    // selected Tags is empty.
                    Tags=ftag1+ftag2+ftag21+ftag22+ftag31+ftag32+ftag41+ftag42+ftag43+ftag51;

                    // Stage is the row number of the band bmiuichange picked last.
                    mBloodPressureDataBaseHalper.WeightBmiaddNewData(day + "/" + month + "/" + year,
                            timeStamp,
                            String.valueOf(weight_s[0]),
                            String.valueOf(height_s[0]),
                            String.valueOf(decimalFormat.format(bmi[0])),
                            Tags,
                            String.valueOf(Stage),
                            Age,
                            Gender,
                            "true");

                    // Cleared here and again by the dismiss listener below; either one alone
                    // leaves no tags selected for the next add dialog.
                    ftag1="";
                    ftag2="";
                    ftag21="";
                    ftag22="";
                    ftag31="";
                    ftag32="";
                    ftag41="";
                    ftag42="";
                    ftag43="";
                    ftag51="";
                    istag1=false;
                    istag2=false;
                    istag21=false;
                    istag22=false;
                    istag31=false;
                    istag32=false;
                    istag41=false;
                    istag42=false;
                    istag43=false;
                    istag51=false;

                    // Dismiss first, then show the success animation, then refresh: setupviewpager
                    // hides the no-data panel if this was the first row and has each page reload,
                    // staying on the current page.
                    dialog.dismiss();
                    opensuccessdilog("1");
                    setupviewpager(viewpager.getCurrentItem());
                }else {
                    // The two checks are independent, so when both values are 0 both toasts are
                    // shown, one after the other.
                    if (weight_s[0]==0){
                        Toast.makeText(NewWeightBMIDataActivity.this, "Valid weight (1kg-250kg) is required to get your BMI correctly.", Toast.LENGTH_SHORT).show();
                    }if (height_s[0]==0){
                        Toast.makeText(NewWeightBMIDataActivity.this, "Valid height (1.0cm-250.0cm) is required to get your BMI correctly.", Toast.LENGTH_SHORT).show();
                    }
                }









            }
        });


        // Dismissing alone would clear the tags through the dismiss listener; this reset just does
        // the same before it.
        txt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ftag1="";
                ftag2="";
                ftag21="";
                ftag22="";
                ftag31="";
                ftag32="";
                ftag41="";
                ftag42="";
                ftag43="";
                ftag51="";
                istag1=false;
                istag2=false;
                istag21=false;
                istag22=false;
                istag31=false;
                istag32=false;
                istag41=false;
                istag42=false;
                istag43=false;
                istag51=false;
                dialog.dismiss();
            }
        });

        // Opens the gender dialog with step 0 and the values currently typed, then closes this
        // dialog; the gender dialog's Save builds a fresh add dialog, so tag selections, cleared
        // on dismissal, and the time read on opening are not carried over.
        txt_gender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                opnengenderdilog(0,weight_s[0],height_s[0]);
                dialog.dismiss();

            }
        });

        // Same detour for age: openuserage with step 0 reopens the add dialog on any close,
        // carrying the typed weight and height.
        txt_age.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openuserage(0,weight_s[0],height_s[0]);
                dialog.dismiss();
            }
        });


        // Labels show the stored values, the same ones just loaded into Age and Gender.
        txt_age.setText("Age: "+getUserAge());
        txt_gender.setText(getUserGender());

        TextView txt_range=dialog.findViewById(R.id.txt_range);

        txt_range.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This local dialog shadows the add dialog, so the txt_save below dismisses only
                // the info dialog and the add dialog stays open underneath.
                final Dialog dialog = new Dialog(NewWeightBMIDataActivity.this, R.style.Theme_Dialog);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setContentView(R.layout.dialog_weightbmi_status_info);
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);

                TextView txt_save = dialog.findViewById(R.id.txt_save);
                RelativeLayout relative_adult = dialog.findViewById(R.id.relative_adult);
                RelativeLayout relative_child = dialog.findViewById(R.id.relative_child);

                // Stored ages above 20 get the adult table, 20 and below the child table; the age
                // is parsed from preferences each time the info dialog opens.
                if (Integer.parseInt(getUserAge())>20){
                    relative_adult.setVisibility(View.VISIBLE);
                    relative_child.setVisibility(View.GONE);
                }else {
                    relative_adult.setVisibility(View.GONE);
                    relative_child.setVisibility(View.VISIBLE);
                }

                txt_save.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                dialog.show();
            }
        });



        // Each tag toggles: the first click selects it, sets the selected background and its
        // hashtag text; a second click restores the unselected background and empties the text.
        // The ten listeners below differ only in their fields and text.
        tag1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (istag1){
                    istag1=false;
                    tag1.setBackgroundResource(R.drawable.drawable_round_corner_tag_bg_unselected);
                    ftag1="";
                }else {
                    istag1=true;
                    tag1.setBackgroundResource(R.drawable.drawable_round_corner_tag_wb);
                    ftag1="#After breakfast ";
                }

            }
        });

        tag2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (istag2){
                    istag2=false;
                    tag2.setBackgroundResource(R.drawable.drawable_round_corner_tag_bg_unselected);
                    ftag2="";
                }else {
                    istag2=true;
                    tag2.setBackgroundResource(R.drawable.drawable_round_corner_tag_wb);
                    ftag2="#Before breakfast ";
                }

            }
        });

        tag21.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (istag21){
                    istag21=false;
                    tag21.setBackgroundResource(R.drawable.drawable_round_corner_tag_bg_unselected);
                    ftag21="";
                }else {
                    istag21=true;
                    tag21.setBackgroundResource(R.drawable.drawable_round_corner_tag_wb);
                    ftag21="#After lunch ";
                }

            }
        });

        tag22.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (istag22){
                    istag22=false;
                    tag22.setBackgroundResource(R.drawable.drawable_round_corner_tag_bg_unselected);
                    ftag22="";
                }else {
                    istag22=true;
                    tag22.setBackgroundResource(R.drawable.drawable_round_corner_tag_wb);
                    ftag22="#Before lunch ";
                }

            }
        });

        tag31.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (istag31){
                    istag31=false;
                    tag31.setBackgroundResource(R.drawable.drawable_round_corner_tag_bg_unselected);
                    ftag31="";
                }else {
                    istag31=true;
                    tag31.setBackgroundResource(R.drawable.drawable_round_corner_tag_wb);
                    ftag31="#After dinner ";
                }

            }
        });

        tag32.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (istag32){
                    istag32=false;
                    tag32.setBackgroundResource(R.drawable.drawable_round_corner_tag_bg_unselected);
                    ftag32="";
                }else {
                    istag32=true;
                    tag32.setBackgroundResource(R.drawable.drawable_round_corner_tag_wb);
                    ftag32="#Before dinner ";
                }

            }
        });

        tag41.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (istag41){
                    istag41=false;
                    tag41.setBackgroundResource(R.drawable.drawable_round_corner_tag_bg_unselected);
                    ftag41="";
                }else {
                    istag41=true;
                    tag41.setBackgroundResource(R.drawable.drawable_round_corner_tag_wb);
                    ftag41="#Morning ";
                }

            }
        });

        tag42.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (istag42){
                    istag42=false;
                    tag42.setBackgroundResource(R.drawable.drawable_round_corner_tag_bg_unselected);
                    ftag42="";
                }else {
                    istag42=true;
                    tag42.setBackgroundResource(R.drawable.drawable_round_corner_tag_wb);
                    ftag42="#At noon ";
                }

            }
        });


        tag43.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (istag43){
                    istag43=false;
                    tag43.setBackgroundResource(R.drawable.drawable_round_corner_tag_bg_unselected);
                    ftag43="";
                }else {
                    istag43=true;
                    tag43.setBackgroundResource(R.drawable.drawable_round_corner_tag_wb);
                    ftag43="#Evening ";
                }

            }
        });

        tag51.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (istag51){
                    istag51=false;
                    tag51.setBackgroundResource(R.drawable.drawable_round_corner_tag_bg_unselected);
                    ftag51="";
                }else {
                    istag51=true;
                    tag51.setBackgroundResource(R.drawable.drawable_round_corner_tag_wb);
                    ftag51="#At night ";
                }

            }
        });
        // The listener is attached after show, which is fine because it runs only on dismissal.
        dialog.show();

        // Clears the shared tag state on every close of this dialog: Save, Cancel, back key,
        // outside touch and the hops to the age and gender dialogs.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                ftag1="";
                ftag2="";
                ftag21="";
                ftag22="";
                ftag31="";
                ftag32="";
                ftag41="";
                ftag42="";
                ftag43="";
                ftag51="";
                istag1=false;
                istag2=false;
                istag21=false;
                istag22=false;
                istag31=false;
                istag32=false;
                istag41=false;
                istag42=false;
                istag43=false;
                istag51=false;
            }
        });

    }



    /**
     * Lets the history page draw the band for BMI s inside the given dialog, then copies that
     * page's Stage so Save stores it. mWeightBMIHistoryFragment is assigned by the first
     * setupviewpager call in onCreate, before any add dialog can open.
     */
    public void bmiuichange(Dialog dialog,float s){
        mWeightBMIHistoryFragment.bmiuichange(dialog,s);
        Stage = mWeightBMIHistoryFragment.Stage;
    }

    /**
     * Shows a non-cancelable animation dialog that closes itself: flag "1" plays the success
     * animation for 2.5 s, "0" the delete animation for 2 s, and any other flag sets no animation
     * and starts no timer. Sleeping on a new thread keeps the UI thread free while the animation
     * plays.
     */
    public void opensuccessdilog(String flag) {
        final Dialog dialog = new Dialog(NewWeightBMIDataActivity.this, R.style.Theme_Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_sucess_blood_pressure);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        Log.e("asdeqsdeqe", "success");

        LottieAnimationView animationView = dialog.findViewById(R.id.animation_view);


        if (flag.equals("1")) {
            animationView.setAnimation(R.raw.success_anim);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(2500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // Reached after the full wait, or earlier if the thread is interrupted, since
                    // the exception is only printed.
                    dialog.dismiss();
                }
            }).start();
        } else if (flag.equals("0")) {
            animationView.setAnimation(R.raw.delete_anim);

            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(2000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }


                    dialog.dismiss();
                }
            }).start();


        }
    }



    /**
     * apply updates the in-memory values at once and writes to disk in the background, so a
     * getUserAge call right after returns the new age.
     */
    public void setUserData(String age,String gender){
        SharedPreferences.Editor editor_d = preferences.edit();
        editor_d.putString("blood_meter_age", age);
        editor_d.putString("blood_meter_gender", gender);
        editor_d.apply();
    }
    /**
     * Returns "" until an age has been stored; onClick and openuserage treat that as first use.
     */
    public String getUserAge(){
        return preferences.getString("blood_meter_age","");
    }

    /**
     * Returns "" until setUserData has run once.
     */
    public String getUserGender(){
        return preferences.getString("blood_meter_gender","");
    }


    // rounds to the nearest integer; when a + 0.5 is whole, the truncated value is returned
    public static int math(float a) {
        float c = a + 0.5f;
        int x = (int) c;
        float d = c - x;
        int y = (int) a;

        // For d in [0, 1) this is true only when d is exactly 0. With non-negative a: 2.3 gives c
        // 2.8, x 2, d 0.8 and returns 2; 2.7 gives c 3.2, x 3 and returns 3; 2.5 gives c exactly
        // 3.0, d 0 and returns y, which is 2.
        if (d % 2 == 0) {
            return y;
        } else {
            return x;
        }

    }
}
