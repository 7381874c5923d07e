/*
 * An Android screen that lists stored heart-rate readings across four swipeable pages with a tab
 * bar, and runs a dialog flow for adding a reading. The add button and the result of another
 * screen both lead to the same entry dialog. If no age is stored yet, the age dialog and then the
 * gender dialog come first. The entry dialog maps the picked value to a stage, gathers tags into
 * activity fields and saves one row through the database helper. It then shows a short success
 * animation and rebuilds the pager. Age and gender are kept in the "blood_meter"
 * SharedPreferences, while tag picks, the current value and the stage live in fields that all the
 * dialogs share.
 */
package pritadex.bloodpressure.app.AppData.Activity.HeartRate;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import pritadex.bloodpressure.app.Ads.ads.Pack5Interstitial;
import pritadex.bloodpressure.app.Ads.utils.Pack5AdsPreferenceClass;
import pritadex.bloodpressure.app.AppData.Adepter.ViewpagerAdapterJameshBariri;
import pritadex.bloodpressure.app.AppData.DataBase.BloodPressureDataBaseHalper;
import pritadex.bloodpressure.app.R;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.shawnlin.numberpicker.NumberPicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Serves as the click listener for its own views, and onClick dispatches on the view id. Dialog
 * and tab behaviour therefore depends on fields that stay set between dialogs, not on local state.
 */
public class NewHeartRateDataActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Holds the four fragments in adapter order: history 0, analysis 1, trends 2, alarm 3. The tab
     * clicks and onPageSelected both rely on these indexes.
     */
    private ViewPager viewpager;

    /**
     * Tappable tab containers. Each one is wired to onClick in onCreate and moves the pager to its
     * page once the interstitial callback runs.
     */
    private RelativeLayout relative_bphistory_freg;
    private RelativeLayout relative_bptrends_freg;
    private RelativeLayout relative_bpanalsis_freg;
    private RelativeLayout relative_alarm;
    /**
     * Shown in place of the pager whenever the database has no heart-rate rows. setupviewpager
     * toggles it against the pager on every rebuild.
     */
    private RelativeLayout relative_nodata;
    private TextView txt_add_data;
    private TextView txt_measure;
    private TextView txt_cancel;
    private TextView txt_bphistory;
    private TextView txt_bptrends;
    private TextView txt_bpanalsis;
    private TextView txt_alarm;
    private ImageView img_bphistory;
    private ImageView img_bptrends;
    private ImageView img_alarm;
    private ImageView img_bpanalsis;
    private ImageView img_back;

    /**
     * Singleton obtained in initids. setupviewpager needs it before any page can be built, and the
     * save button writes through it.
     */
    private BloodPressureDataBaseHalper mBloodPressureDataBaseHalper;

    /**
     * Replaced with new instances on each setupviewpager call. These references point to whatever
     * the current adapter holds.
     */
    private NewHeartRateHistoryFragment mHeartRateHistoryFragment;
    private NewHeartRateTrendsFragment mHeartRateTrendsFragment;
    private NewHeartRateAnalysisFragment mHeartRateAnalysisFragment;
    private NewHeartRateAlarmFragment mHeartRateAlarmFragment;

    /**
     * Set in onCreate before anything reads age or gender. getUserAge and getUserGender fail with
     * a null reference if they are called earlier.
     */
    private SharedPreferences preferences;

    /**
     * Working values for the age and gender dialogs. They are written to preferences by
     * setUserData; the add dialog reads the stored ones, and the defaults apply before that.
     */
    String Age = "40";
    String Gender = "Male";
    int Stage = 0;
    String Tags = "";
    /**
     * Each ftagN holds its tag label (with a trailing space) while selected and "" otherwise. The
     * matching istagN flag tracks selection. Both are reset together on every dismissal.
     */
    String ftag1 = "";
    String ftag2 = "";
    String ftag21 = "";

    String ftag22 = "";
    String ftag3 = "";
    String ftag31 = "";
    String ftag32 = "";

    String ftag33 = "";

    String ftag41 = "";
    String ftag42 = "";
    String ftag43 = "";
    String ftag51 = "";

    String ftag52 = "";
    /**
     * The value currently shown on the entry dialog's picker. The picker listener updates it, the
     * save button reads it, and the age and gender dialogs receive it so the value survives a trip
     * through them and back.
     */
    int heartrate = 86;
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

    public NewHeartRateDataActivity() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Fullscreen flags are set before setContentView so the layout is laid out without the
        // status bar.
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_heart_rate_data);
        // Must run before setupviewpager and any dialog, because the age and gender getters read
        // this object.
        preferences = getSharedPreferences("blood_meter", MODE_PRIVATE);
        // initids must come before setupviewpager, which uses the database helper and the pager
        // and empty-state views it assigns.
        initids();
        setupviewpager(0);

        // The tab containers get the activity as listener here. The add, measure and back views
        // get theirs inside initids.
        relative_bphistory_freg.setOnClickListener(this);
        relative_bptrends_freg.setOnClickListener(this);
        relative_bpanalsis_freg.setOnClickListener(this);
        relative_alarm.setOnClickListener(this);
    }

    /**
     * Builds the adapter and fragments again on each call, then shows page `page`. It runs at
     * start and again after each save, so the pages reflect the new row.
     */
    public void setupviewpager(int page) {

        // One read decides the layout: at least one row shows the pager and hides the empty state,
        // and zero rows do the reverse.
        if (mBloodPressureDataBaseHalper.readheartratedata().size() > 0) {
            relative_nodata.setVisibility(View.INVISIBLE);
            viewpager.setVisibility(View.VISIBLE);

        } else {
            relative_nodata.setVisibility(View.VISIBLE);
            viewpager.setVisibility(View.INVISIBLE);
        }

        // Fragments are added in a fixed order. The titles "0" to "3" match the page indexes that
        // onClick and onPageSelected use.
        ViewpagerAdapterJameshBariri adapter = new ViewpagerAdapterJameshBariri(getSupportFragmentManager());
        mHeartRateHistoryFragment = new NewHeartRateHistoryFragment();
        mHeartRateAnalysisFragment = new NewHeartRateAnalysisFragment();
        mHeartRateTrendsFragment = new NewHeartRateTrendsFragment();
        mHeartRateAlarmFragment = new NewHeartRateAlarmFragment();

        adapter.addFragment(mHeartRateHistoryFragment, "0");
        adapter.addFragment(mHeartRateAnalysisFragment, "1");
        adapter.addFragment(mHeartRateTrendsFragment, "2");
        adapter.addFragment(mHeartRateAlarmFragment, "3");

        viewpager.setAdapter(adapter);
        // The listener of an earlier call is dropped, so each page change repaints the tabs once.
        viewpager.clearOnPageChangeListeners();
        // Only onPageSelected does work: it repaints the tab bar for the page that became current,
        // whether by swipe or by setCurrentItem.
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    onposition0();
                } else if (position == 1) {
                    onposition1();
                } else if (position == 2) {
                    onposition2();
                } else if (position == 3) {
                    onposition3();
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Restores the page the caller was on. After a save this is the page that was current
        // before the rebuild.
        viewpager.setCurrentItem(page);
        // A limit of 3 with four pages keeps every fragment attached, so switching tabs does not
        // recreate pages.
        viewpager.setOffscreenPageLimit(3);
    }

    /**
     * Highlights the trends tab (page 2): its icon and white text are selected, and the other
     * three get unselected icons and the unselected text colour.
     */
    public void onposition2() {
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
     * Highlights the analysis tab (page 1) and sets the other three tabs to their unselected look.
     */
    public void onposition1() {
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
     * Highlights the history tab (page 0) and sets the other three tabs to their unselected look.
     */
    public void onposition0() {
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
     * Highlights the alarm tab (page 3) and sets the other three tabs to their unselected look.
     */
    public void onposition3() {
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
     * Looks up all views in the activity layout and wires the add, measure and back views. It must
     * run after setContentView, or every findViewById returns null.
     */
    private void initids() {
        mBloodPressureDataBaseHalper = BloodPressureDataBaseHalper.getInstance();
        viewpager = findViewById(R.id.viewpager);

        relative_bphistory_freg = findViewById(R.id.relative_bphistory_freg);
        relative_bptrends_freg = findViewById(R.id.relative_bptrends_freg);
        relative_bpanalsis_freg = findViewById(R.id.relative_bpanalsis_freg);
        relative_alarm = findViewById(R.id.relative_alarm);
        relative_nodata = findViewById(R.id.relative_nodata);
        txt_bphistory = findViewById(R.id.txt_bphistory);
        txt_add_data = findViewById(R.id.txt_add_data);
        txt_measure = findViewById(R.id.txt_measure);
        txt_cancel = findViewById(R.id.txt_cancel);
        txt_bptrends = findViewById(R.id.txt_bptrends);
        txt_bpanalsis = findViewById(R.id.txt_bpanalsis);
        txt_alarm = findViewById(R.id.txt_alarm);

        img_bphistory = findViewById(R.id.img_bphistory);
        img_bptrends = findViewById(R.id.img_bptrends);
        img_bpanalsis = findViewById(R.id.img_bpanalsis);
        img_back = findViewById(R.id.img_back);
        img_alarm = findViewById(R.id.img_alarm);

        txt_add_data.setOnClickListener(this);
        txt_measure.setOnClickListener(this);
        img_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The back icon goes through onBackPressed, so it gets the same exit-ad handling as the
        // system back key.
        switch (view.getId()) {
            case R.id.img_back: {
                onBackPressed();
                break;
            }
            // The interstitial helper is given a callback, and the entry flow starts inside it on
            // the UI thread, so no dialog opens until the ad step finishes.
            case R.id.txt_add_data: {
                Pack5Interstitial.showFullInterstitialAdsMain(NewHeartRateDataActivity.this,
                        true, () -> runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                int[] heartrateTemp = new int[1];
                                // The picker starts at the most recent stored reading, the last
                                // row of the list parsed as an int. With an empty table it starts
                                // at 80 instead.
                                if (mBloodPressureDataBaseHalper.readheartratedata().size() > 0) {
                                    heartrateTemp[0] = Integer.parseInt(mBloodPressureDataBaseHalper.readheartratedata().get(mBloodPressureDataBaseHalper.readheartratedata().size() - 1).getheartrate());
                                } else {
                                    heartrateTemp[0] = 80;
                                }


                                // An empty stored age means the profile was never filled.
                                // openuserage in mode 1 then chains age, then gender, then the
                                // entry dialog. Otherwise the entry dialog opens directly.
                                if (getUserAge().equals("")) {
                                    openuserage(1, heartrateTemp[0]);
                                } else {
                                    openadddilog(0, heartrateTemp[0]);
                                }
                            }
                        }));
                break;
            }
            // Each tab click moves the pager only from the ad callback. The pages are history 0,
            // trends 2, analysis 1 and alarm 3, matching the adapter order rather than the
            // on-screen tab order.
            case R.id.relative_bphistory_freg: {
                Pack5Interstitial.showFullInterstitialAdsMain(NewHeartRateDataActivity.this,
                        true, () -> viewpager.setCurrentItem(0));
                break;
            }
            case R.id.relative_bptrends_freg: {
                Pack5Interstitial.showFullInterstitialAdsMain(NewHeartRateDataActivity.this,
                        true, () -> viewpager.setCurrentItem(2));
                break;
            }
            case R.id.relative_bpanalsis_freg: {
                Pack5Interstitial.showFullInterstitialAdsMain(NewHeartRateDataActivity.this,
                        true, () -> viewpager.setCurrentItem(1));
                break;
            }
            case R.id.relative_alarm: {
                Pack5Interstitial.showFullInterstitialAdsMain(NewHeartRateDataActivity.this,
                        true, () -> viewpager.setCurrentItem(3));
                break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // When the exit-ad flag equals 1, the ad is shown with false as the second argument and
        // the activity finishes in its callback. Any other value finishes at once.
        if (Pack5AdsPreferenceClass.getInterstitialExitAdEnable() == 1) {
            Pack5Interstitial.showFullInterstitialAdsMain(NewHeartRateDataActivity.this,
                    false, () -> runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Calls Activity.finish directly rather than going back through this
                            // override, so the ad is not requested again.
                            NewHeartRateDataActivity.super.finish();
                        }
                    }));
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    NewHeartRateDataActivity.super.finish();
                }
            });
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Only results for request code 9999 that carry an Intent are handled. The reading arrives
        // as the string extra "bpm".
        if (requestCode == 9999 && data != null) {

            String bpm = data.getStringExtra("bpm");
            Log.e("asdss", "bpm" + bpm);
            if (bpm != null) {


                // Follows the same branch as the add button, but seeds the picker with the
                // returned bpm. Integer.parseInt throws NumberFormatException if the extra is not
                // a decimal integer.
                if (getUserAge().equals("")) {
                    openuserage(1, Integer.parseInt(bpm));
                } else {
                    openadddilog(0, Integer.parseInt(bpm));
                }
            }

        }
    }


    /**
     * Builds the entry dialog around the given starting value. The mode argument is not read in
     * this method.
     */
    public void openadddilog(int mode, int heartrate) {

        Dialog dialog1 = new Dialog(NewHeartRateDataActivity.this, R.style.Theme_Dialog);
        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog1.setContentView(R.layout.dialog_add_heartrate);
        dialog1.setCancelable(true);
        dialog1.setCanceledOnTouchOutside(true);
        // Loads the stored profile into the shared Age and Gender fields. If the age or gender
        // dialog is opened from here and saved without changes, the same values are written back.
        Age = getUserAge();
        Gender = getUserGender();


        NumberPicker number_picker_dilog = dialog1.findViewById(R.id.number_picker_dilog_Heartrate);
        TextView txt_nameofbptype = dialog1.findViewById(R.id.txt_nameofbptype);
        TextView txt_gender = dialog1.findViewById(R.id.txt_gender);
        TextView txt_age = dialog1.findViewById(R.id.txt_age);
        TextView tag1 = dialog1.findViewById(R.id.tag1);
        TextView tag2 = dialog1.findViewById(R.id.tag2);
        TextView tag3 = dialog1.findViewById(R.id.tag3);
        TextView tag21 = dialog1.findViewById(R.id.tag21);
        TextView tag22 = dialog1.findViewById(R.id.tag22);
        TextView tag31 = dialog1.findViewById(R.id.tag31);
        TextView tag32 = dialog1.findViewById(R.id.tag32);
        TextView tag33 = dialog1.findViewById(R.id.tag33);
        TextView tag41 = dialog1.findViewById(R.id.tag41);
        TextView tag42 = dialog1.findViewById(R.id.tag42);
        TextView tag43 = dialog1.findViewById(R.id.tag43);
        TextView tag51 = dialog1.findViewById(R.id.tag51);
        TextView tag52 = dialog1.findViewById(R.id.tag52);
        TextView txt_range = dialog1.findViewById(R.id.txt_range);

        txt_age.setText("Age: " + getUserAge());
        txt_gender.setText(getUserGender());
        @SuppressLint("SimpleDateFormat")
        String currentTime = new SimpleDateFormat("HH:mm").format(new Date());
        ((TextView) dialog1.findViewById(R.id.txt_time)).setText(currentTime);

        // months[] is indexed by Calendar.MONTH, which counts from 0. Index 0 gives "Jan", and the
        // label reads "Mon day, year".
        Calendar calendar = Calendar.getInstance();
        String[] months = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};
        String monthName = months[calendar.get(Calendar.MONTH)];

        System.out.println("Month name:" + monthName);
        // The raw zero-based month is kept for the stored date string, which is built as
        // day/month/year from these three ints.
        int month = calendar.get(Calendar.MONTH);
        int year = calendar.get(Calendar.YEAR);
        int day = calendar.get(Calendar.DATE);
        ((TextView) dialog1.findViewById(R.id.txt_date)).setText(monthName + " " + day + ", " + year);
        Log.e("kjgrtf", "" + day + "/" + month + "/" + year);

        // Sets the picker, the shared heartrate field and the stage display to the same value at
        // open, so Stage is correct even when the user saves without touching the picker.
        number_picker_dilog.setValue(heartrate);
        this.heartrate = heartrate;
        haratechange(dialog1, heartrate);
        // Every picker change updates the shared heartrate and calls haratechange, which repaints
        // the stage views and sets Stage before any save.
        number_picker_dilog.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {

                NewHeartRateDataActivity.this.heartrate = newVal;
                haratechange(dialog1, NewHeartRateDataActivity.this.heartrate);

            }
        });

        // Opens the age dialog in mode 0 with the current value and closes this dialog. The
        // dismiss listener below clears the tag picks, so tags chosen so far are lost on this
        // round trip.
        txt_age.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openuserage(0, NewHeartRateDataActivity.this.heartrate);
                dialog1.dismiss();
            }
        });
        // Opens the gender dialog in mode 0 with the current value. As with age, closing this
        // dialog resets every tag selection.
        txt_gender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                opnengenderdilog(0, NewHeartRateDataActivity.this.heartrate);
                dialog1.dismiss();
            }
        });

        TextView txt_save = dialog1.findViewById(R.id.txt_save);

        txt_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Concatenates the tag fields in a fixed order; unselected ones add "". Selecting
                // Left and Walk gives "#Left #Walk ", with a trailing space. Selecting none gives
                // "".
                Tags = ftag1 + ftag2 + ftag3 + ftag21 + ftag22 + ftag31 + ftag32 + ftag33 + ftag41 + ftag42 + ftag43 + ftag51 + ftag52;

                // Writes one row: date as day/month/year, the opening time, the current value, the
                // tag string, the stage as text and the literal "true". Stage was last set by
                // haratechange for the current value.
                mBloodPressureDataBaseHalper.HeartrateaddNewData("" + day + "/" + month + "/" + year, currentTime, String.valueOf(NewHeartRateDataActivity.this.heartrate), Tags, String.valueOf(Stage), "true");
                Log.e("addstage", String.valueOf(Stage));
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
                // Dismissing before the rebuild triggers the dismiss listener's reset. The success
                // dialog then opens, and setupviewpager rebuilds at the current page so the new
                // row appears and the empty state can hide.
                dialog1.dismiss();
                opensuccessdilog("1");
                setupviewpager(viewpager.getCurrentItem());
            }
        });

        // Clears all tag state and closes the dialog without saving. Back and outside touch also
        // close it, and the dismiss listener performs the same reset for those paths.
        dialog1.findViewById(R.id.txt_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
                dialog1.dismiss();
            }
        });


        // Tapping the range text opens a bottom sheet with heart-rate status info. Its only button
        // closes the sheet and leaves the entry dialog open.
        txt_range.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(NewHeartRateDataActivity.this, R.style.Theme_Dialog);
                bottomSheetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                bottomSheetDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                bottomSheetDialog.setContentView(R.layout.dialog_heartrate_status_info);
                bottomSheetDialog.setCancelable(true);
                bottomSheetDialog.setCanceledOnTouchOutside(true);
                bottomSheetDialog.findViewById(R.id.txt_save).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bottomSheetDialog.dismiss();
                    }
                });

                bottomSheetDialog.show();
            }
        });
        // Each tag view toggles its istag flag. On select it sets the highlighted background and
        // stores its label with a trailing space. On deselect it restores the unselected
        // background and clears the label. The other twelve tags follow this pattern with their
        // own labels.
        tag1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
            public void onClick(View v) {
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
            public void onClick(View v) {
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


        // Tag labels are stored as written, and the text saved is exactly the label here, not the
        // view's displayed text.
        tag21.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
            public void onClick(View v) {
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
            public void onClick(View v) {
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
            public void onClick(View v) {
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
            public void onClick(View v) {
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
            public void onClick(View v) {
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
            public void onClick(View v) {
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
            public void onClick(View v) {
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
            public void onClick(View v) {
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
            public void onClick(View v) {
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
        // Runs on every way the dialog closes: Save, Cancel, back, outside touch and the age or
        // gender links. Each path therefore leaves all thirteen flags false and all labels empty
        // for the next dialog.
        dialog1.setOnDismissListener(dismissed -> {
            ftag1 = ftag2 = ftag3 = ftag21 = ftag22 = ftag31 = ftag32 = ftag33 = ftag41 = ftag42 = ftag43 = ftag51 = ftag52 = "";
            istag1 = istag2 = istag3 = istag21 = istag22 = istag31 = istag32 = istag33 = istag41 = istag42 = istag43 = istag51 = istag52 = false;
        });
        dialog1.show();
    }

    /**
     * Shows the age picker. Mode 1 is the first-run chain (button "Next", then gender). Mode 0
     * returns to the entry dialog (button "Save"). The heartrate argument is carried through to
     * whichever dialog opens next.
     */
    public void openuserage(int mode, int heartrate) {

        Dialog dialog1 = new Dialog(NewHeartRateDataActivity.this, R.style.Theme_Dialog);
        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog1.setContentView(R.layout.dialog_age_gender);
        dialog1.setCancelable(true);
        // Outside touch is disabled, but back still cancels. Cancelling also reaches the dismiss
        // listener, so the profile is saved and the chain continues either way.
        dialog1.setCanceledOnTouchOutside(false);

        TextView txt_save = dialog1.findViewById(R.id.txt_save);
        NumberPicker number_picker_dilog_age = dialog1.findViewById(R.id.number_picker_dilog_age);

        number_picker_dilog_age.setSelectedTextColor(ContextCompat.getColor(getBaseContext(), R.color.ui_green));
        txt_save.setBackground(ContextCompat.getDrawable(getBaseContext(), R.drawable.drawable_gender_selected_heartrate));
        // With no stored age the picker shows 40, which matches the field's default of "40".
        // Saving without moving the picker stores "40".
        if (getUserAge().equals("")) {
            number_picker_dilog_age.setValue(40);
        } else {
            number_picker_dilog_age.setValue(Integer.parseInt(getUserAge()));
        }

        if (mode == 1) {
            txt_save.setText("Next");
        } else {
            txt_save.setText("Save");
        }
        // Age changes only when the picker moves. Otherwise it keeps the value loaded earlier: the
        // stored age via openadddilog, or "40" on first run.
        number_picker_dilog_age.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {

                Age = String.valueOf(newVal);

            }
        });

        // Save only dismisses. Storing the profile and opening the next dialog happen in the
        // dismiss listener, so back and Save behave the same.
        txt_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog1.dismiss();
            }
        });

        // Stores Age with the current Gender field. On first run this writes the default "Male",
        // so the gender dialog opened next finds "Male" stored, because apply updates the
        // in-memory preferences at once.
        dialog1.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                setUserData(Age, Gender);
                if (mode == 1) {
                    opnengenderdilog(1, heartrate);
                } else {
                    openadddilog(0, heartrate);
                }
            }
        });
        dialog1.show();
    }

    /**
     * Shows the gender choice. The Gender field is the working selection, and Save stores it with
     * Age and opens the entry dialog.
     */
    public void opnengenderdilog(int mode, int heartrate) {

        Dialog dialog1 = new Dialog(NewHeartRateDataActivity.this, R.style.Theme_Dialog);
        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog1.setContentView(R.layout.dialog_gender);
        dialog1.setCancelable(true);
        dialog1.setCanceledOnTouchOutside(false);

        ImageView img_cancel = dialog1.findViewById(R.id.img_cancel);
        ImageView img_male_done = dialog1.findViewById(R.id.img_male_done);
        ImageView img_female_done = dialog1.findViewById(R.id.img_female_done);
        ImageView img_other_done = dialog1.findViewById(R.id.img_other_done);
        TextView txt_save = dialog1.findViewById(R.id.txt_save);
        RelativeLayout relative_male = dialog1.findViewById(R.id.relative_male);
        RelativeLayout relative_female = dialog1.findViewById(R.id.relative_female);
        RelativeLayout relative_other = dialog1.findViewById(R.id.relative_other);

        // The close icon is shown only in mode 1. It steps back to the age dialog in mode 1 rather
        // than leaving the flow.
        if (mode == 1) {
            img_cancel.setVisibility(View.VISIBLE);
        } else {
            img_cancel.setVisibility(View.GONE);
        }

        img_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The age dialog is opened before this one is dismissed. This dialog has no
                // dismiss listener, so nothing is saved on this path.
                openuserage(1, heartrate);
                dialog1.dismiss();
            }
        });

        txt_save.setBackground(ContextCompat.getDrawable(NewHeartRateDataActivity.this, R.drawable.drawable_gender_selected_heartrate));

        // Stores the profile, opens the entry dialog with the carried value, and then closes
        // itself. Back-cancelling this dialog saves nothing and opens nothing.
        txt_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setUserData(Age, Gender);
                openadddilog(0, heartrate);
                dialog1.dismiss();
            }
        });


        Log.e("asgd7u", getUserGender());
        // Preselects the stored gender. An empty or unknown stored value leaves all three options
        // unselected, while the Gender field keeps its previous value.
        if (getUserGender().equals("Male")) {
            img_male_done.setVisibility(View.VISIBLE);
            img_female_done.setVisibility(View.INVISIBLE);
            img_other_done.setVisibility(View.INVISIBLE);

            relative_male.setBackground(ContextCompat.getDrawable(NewHeartRateDataActivity.this, R.drawable.drawable_gender_selected_heartrate));
            relative_female.setBackground(ContextCompat.getDrawable(NewHeartRateDataActivity.this, R.drawable.drawable_gender_unselected));
            relative_other.setBackground(ContextCompat.getDrawable(NewHeartRateDataActivity.this, R.drawable.drawable_gender_unselected));


        } else if (getUserGender().equals("Female")) {
            img_male_done.setVisibility(View.INVISIBLE);
            img_female_done.setVisibility(View.VISIBLE);
            img_other_done.setVisibility(View.INVISIBLE);


            relative_male.setBackground(ContextCompat.getDrawable(NewHeartRateDataActivity.this, R.drawable.drawable_gender_unselected));
            relative_female.setBackground(ContextCompat.getDrawable(NewHeartRateDataActivity.this, R.drawable.drawable_gender_selected_heartrate));
            relative_other.setBackground(ContextCompat.getDrawable(NewHeartRateDataActivity.this, R.drawable.drawable_gender_unselected));

            // Only the Female branch copies the stored value into the field. The Male and Other
            // branches leave Gender as it was, which is the value openadddilog or the default set.
            Gender = "Female";

        } else if (getUserGender().equals("Other")) {
            img_male_done.setVisibility(View.INVISIBLE);
            img_female_done.setVisibility(View.INVISIBLE);
            img_other_done.setVisibility(View.VISIBLE);

            relative_male.setBackground(ContextCompat.getDrawable(NewHeartRateDataActivity.this, R.drawable.drawable_gender_unselected));
            relative_female.setBackground(ContextCompat.getDrawable(NewHeartRateDataActivity.this, R.drawable.drawable_gender_unselected));
            relative_other.setBackground(ContextCompat.getDrawable(NewHeartRateDataActivity.this, R.drawable.drawable_gender_selected_heartrate));

        }

        // Each option click selects its own tick and background, clears the other two, and sets
        // Gender to its label. Nothing is written until Save.
        relative_male.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                img_male_done.setVisibility(View.VISIBLE);
                img_female_done.setVisibility(View.INVISIBLE);
                img_other_done.setVisibility(View.INVISIBLE);

                relative_male.setBackground(ContextCompat.getDrawable(NewHeartRateDataActivity.this, R.drawable.drawable_gender_selected_heartrate));
                relative_female.setBackground(ContextCompat.getDrawable(NewHeartRateDataActivity.this, R.drawable.drawable_gender_unselected));
                relative_other.setBackground(ContextCompat.getDrawable(NewHeartRateDataActivity.this, R.drawable.drawable_gender_unselected));
                Gender = "Male";
            }
        });
        relative_female.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                img_male_done.setVisibility(View.INVISIBLE);
                img_female_done.setVisibility(View.VISIBLE);
                img_other_done.setVisibility(View.INVISIBLE);

                relative_male.setBackground(ContextCompat.getDrawable(NewHeartRateDataActivity.this, R.drawable.drawable_gender_unselected));
                relative_female.setBackground(ContextCompat.getDrawable(NewHeartRateDataActivity.this, R.drawable.drawable_gender_selected_heartrate));
                relative_other.setBackground(ContextCompat.getDrawable(NewHeartRateDataActivity.this, R.drawable.drawable_gender_unselected));
                Gender = "Female";
            }
        });
        relative_other.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                img_male_done.setVisibility(View.INVISIBLE);
                img_female_done.setVisibility(View.INVISIBLE);
                img_other_done.setVisibility(View.VISIBLE);

                relative_male.setBackground(ContextCompat.getDrawable(NewHeartRateDataActivity.this, R.drawable.drawable_gender_unselected));
                relative_female.setBackground(ContextCompat.getDrawable(NewHeartRateDataActivity.this, R.drawable.drawable_gender_unselected));
                relative_other.setBackground(ContextCompat.getDrawable(NewHeartRateDataActivity.this, R.drawable.drawable_gender_selected_heartrate));
                Gender = "Other";
            }
        });
        dialog1.show();
    }

    /**
     * Shows a non-cancelable animation dialog. "1" plays the success animation and closes after
     * 2500 ms. "0" plays the delete animation and closes after 2000 ms.
     */
    public void opensuccessdilog(String data) {

        Dialog dialog_loading = new Dialog(NewHeartRateDataActivity.this, R.style.Theme_Dialog);
        dialog_loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog_loading.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog_loading.setContentView(R.layout.dialog_sucess_blood_pressure);
        // Back and outside touch cannot close it. For any data value other than "1" or "0", no
        // animation is set and no timer is started.
        dialog_loading.setCancelable(false);
        dialog_loading.setCanceledOnTouchOutside(false);
        dialog_loading.show();
        Log.e("asdeqsdeqe", "success");

        LottieAnimationView animationView = dialog_loading.findViewById(R.id.animation_view);

        if (data.equals("1")) {
            animationView.setAnimation(R.raw.success_anim);

            // A separate thread sleeps and then calls dismiss, so the UI thread is not blocked
            // during the wait.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(2500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    dialog_loading.dismiss();
                }
            }).start();
        } else if (data.equals("0")) {
            animationView.setAnimation(R.raw.delete_anim);

            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(2000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    dialog_loading.dismiss();
                }
            }).start();
        }
    }

    /**
     * Classifies a value into Stage 1, 2 or 3. It shows the matching marker, indicator drawable
     * and texts in the given dialog, which must contain these view ids.
     */
    public void haratechange(Dialog dialog, int value) {
        ImageView img_stage_1 = dialog.findViewById(R.id.img_stage_1);
        ImageView img_stage_2 = dialog.findViewById(R.id.img_stage_2);
        ImageView img_stage_3 = dialog.findViewById(R.id.img_stage_3);

        View view_indecation = dialog.findViewById(R.id.view_indecation);
        TextView txt_nameofbptype = dialog.findViewById(R.id.txt_nameofbptype);

        TextView txt_range = dialog.findViewById(R.id.txt_range);
        TextView txt_range_discreption = dialog.findViewById(R.id.txt_range_discreption);

        // Boundaries: below 60 is stage 1 "Slow"; 60 to 99 is stage 2 "Normal"; 100 and up is
        // stage 3 "Fast". For example, 86 gives stage 2 and 100 gives stage 3. The three branches
        // cover every int.
        if (value < 60) {
            Stage = 1;
            img_stage_1.setVisibility(View.VISIBLE);
            img_stage_2.setVisibility(View.INVISIBLE);
            img_stage_3.setVisibility(View.INVISIBLE);
            view_indecation.setBackground(ContextCompat.getDrawable(getBaseContext(), R.drawable.drawable_round_wb_stage1));
            txt_range_discreption.setText("Cautious! Your heart rate is too low.");
            txt_range.setText("Resting Heart Rate <60 BPM");
            txt_nameofbptype.setText("Slow");
        } else if (value >= 60 && value < 100) {
            Stage = 2;
            img_stage_1.setVisibility(View.INVISIBLE);
            img_stage_2.setVisibility(View.VISIBLE);
            img_stage_3.setVisibility(View.INVISIBLE);
            view_indecation.setBackground(ContextCompat.getDrawable(getBaseContext(), R.drawable.drawable_round_wb_stage4));
            txt_range_discreption.setText("Great! Your heart rate remains in the normal range.");
            txt_range.setText("Resting Heart Rate 60-100 BPM");
            txt_nameofbptype.setText("Normal");
        } else if (value >= 100) {
            Stage = 3;
            img_stage_1.setVisibility(View.INVISIBLE);
            img_stage_2.setVisibility(View.INVISIBLE);
            img_stage_3.setVisibility(View.VISIBLE);
            view_indecation.setBackground(ContextCompat.getDrawable(getBaseContext(), R.drawable.drawable_round_wb_stage8));
            txt_range_discreption.setText("Cautious! Your heart rate is higher than normal.");
            txt_range.setText("Resting Heart Rate >100 BPM");
            txt_nameofbptype.setText("Fast");
        }
    }

    /**
     * Writes both keys in one editor and uses apply. Readers in this activity see the new values
     * immediately, while the disk write happens in the background.
     */
    public void setUserData(String mAge, String mGender) {
        SharedPreferences.Editor editor=preferences.edit();
        editor.putString("blood_meter_age", mAge);
        editor.putString("blood_meter_gender", mGender);
        editor.apply();
    }

    /**
     * Returns "" when no age has been saved. The add button and onActivityResult use that empty
     * value to start the first-run chain.
     */
    public String getUserAge() {
        return preferences.getString("blood_meter_age", "");
    }

    /**
     * Returns "" when no gender has been saved. In that case the gender dialog's preselection
     * matches none of its three branches.
     */
    public String getUserGender() {
        return preferences.getString("blood_meter_gender", "");
    }
}
