/*
 * Hosts the blood pressure screen: a four-page ViewPager with history, analysis, trends and alarm
 * fragments, a tab row that mirrors the selected page, and a dialog for adding a new reading. On
 * start the views are bound, the pager is built, and the "no data" panel or the pager is shown
 * depending on whether the database helper returns any records. The add dialog keeps its working
 * values in activity fields (systolic, diastolic, Pulse, Stage and the tag strings and flags),
 * shared by the picker, tag, save, cancel and dismiss listeners. Saving writes one record, clears
 * the tag state, shows a timed success dialog and rebuilds the pager so the new record appears.
 */
package pritadex.bloodpressure.app.AppData.Activity.BloodPressure;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import pritadex.bloodpressure.app.Ads.ads.Pack5Interstitial;
import pritadex.bloodpressure.app.Ads.utils.Pack5AdsPreferenceClass;
import pritadex.bloodpressure.app.AppData.Adepter.ViewpagerAdapterJameshBariri;
import pritadex.bloodpressure.app.AppData.DataBase.BloodPressureDataBaseHalper;
import pritadex.bloodpressure.app.R;

import com.airbnb.lottie.LottieAnimationView;
import com.shawnlin.numberpicker.NumberPicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Serves as the click listener for the back icon, the add button and all four tab containers, all
 * dispatched through one onClick switch.
 */
public class NewBloodPressureDataActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Set in initids from the helper's getInstance; setupviewpager and the add dialog both read
     * records through it, and Save writes through it.
     */
    private BloodPressureDataBaseHalper mBloodPressureDataBaseHalper;
    private ViewPager viewpager;
    private NewBloodPressureHistoryFragment mBloodPressureHistoryFragment;
    private NewBloodPressureAnalysisFragment mBloodPressureAnalysisFragment;
    private BloodPressureTrendsFragment mBloodPressureTrendsFragment;
    private RelativeLayout relative_bphistory_freg, relative_bptrends_freg, relative_bpanalsis_freg, relative_alarm, relative_nodata;
    private TextView txt_bphistory, txt_bptrends, txt_bpanalsis, txt_alarm, txt_cancel, txt_add_data;
    private ImageView img_bphistory, img_bptrends, img_bpanalsis, img_back, img_alarm;
    private NewBloodPressureAlarmFragment mBloodPressureAlarmFragment;
    /**
     * Pulse holds the pulse picker's current value and is saved as the record's pulse; Stage is
     * written only by blooppresurechange and saved with the record.
     */
    String Age = "40", Gender = "Male";
    int Pulse = 20, Stage = 0;


    /**
     * Built on Save by concatenating the eight tag strings; each selected tag text ends in a
     * space, so the result is space-separated.
     */
    String Tags = "";

    /**
     * Current diastolic value of the open add dialog, shared between its picker listener, the
     * stage check and Save.
     */
    int diastolic = 20;
    /**
     * Each holds its tag's text while that tag is selected and "" otherwise; Save concatenates
     * them in the fixed order 1, 2, 3, 21, 22, 23, 31, 32.
     */
    String ftag1 = "", ftag2 = "", ftag21 = "", ftag22 = "", ftag23 = "", ftag3 = "", ftag31 = "", ftag32 = "";
    /**
     * Each flag tracks whether the matching tag is selected, so a click can toggle it; every flag
     * is reset together with its string on save, cancel and dismiss.
     */
    Boolean istag1 = false;
    Boolean istag2 = false;
    Boolean istag21 = false;
    Boolean istag22 = false;
    Boolean istag23 = false;
    Boolean istag3 = false;
    Boolean istag31 = false;
    Boolean istag32 = false;
    /**
     * Current systolic value of the open add dialog; Save accepts the reading only when this is
     * greater than diastolic.
     */
    int systolic = 20;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window flags are set before setContentView so the layout is inflated into a full-screen
        // window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_blood_pressure_data);
        // Must run before setupviewpager, which uses the database helper and the pager and panel
        // views that initids looks up.
        initids();
        // Starts on page 0, the history fragment.
        setupviewpager(0);
        // These four tab containers are wired here; the add button and back icon get their
        // listener inside initids.
        relative_bphistory_freg.setOnClickListener(this);
        relative_bptrends_freg.setOnClickListener(this);
        relative_bpanalsis_freg.setOnClickListener(this);
        relative_alarm.setOnClickListener(this);
    }

    /**
     * Called once from onCreate and again after each successful save with the page then showing,
     * so it must be safe to rerun: it builds a fresh adapter and four fresh fragments each time
     * and replaces the page-change listener rather than stacking another one.
     */
    public void setupviewpager(int current) {
        // With zero records the "no data" panel covers the screen and the pager is hidden but
        // still built, so it is ready once a record is saved and this method runs again.
        if (mBloodPressureDataBaseHalper.readBloodpressuredata().size() > 0) {
            relative_nodata.setVisibility(View.INVISIBLE);
            viewpager.setVisibility(View.VISIBLE);
        } else {
            relative_nodata.setVisibility(View.VISIBLE);
            viewpager.setVisibility(View.INVISIBLE);

        }

        // A new adapter and new fragment instances each call make the pages reload their data from
        // the database after a save.
        ViewpagerAdapterJameshBariri adapter = new ViewpagerAdapterJameshBariri(getSupportFragmentManager());
        mBloodPressureHistoryFragment = new NewBloodPressureHistoryFragment();
        mBloodPressureAnalysisFragment = new NewBloodPressureAnalysisFragment();
        mBloodPressureTrendsFragment = new BloodPressureTrendsFragment();
        mBloodPressureAlarmFragment = new NewBloodPressureAlarmFragment();
        // The order of addFragment calls fixes the page index: 0 history, 1 analysis, 2 trends, 3
        // alarm; onPageSelected and the tab clicks rely on these indexes.
        adapter.addFragment(mBloodPressureHistoryFragment, "0");
        adapter.addFragment(mBloodPressureAnalysisFragment, "1");
        adapter.addFragment(mBloodPressureTrendsFragment, "2");
        adapter.addFragment(mBloodPressureAlarmFragment, "3");
        viewpager.setAdapter(adapter);
        // The listener of an earlier call is dropped, so each page change repaints the tabs once.
        viewpager.clearOnPageChangeListeners();
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each index repaints the tab row through its matching onpositionN method; indexes
                // outside 0 to 3 leave the tabs unchanged.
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
        // Restores the page passed in, so after a save the user stays on the same tab instead of
        // jumping back to history.
        viewpager.setCurrentItem(current);
        // A limit of 3 keeps every other page of the four alive on either side, so switching tabs
        // does not recreate the fragments.
        viewpager.setOffscreenPageLimit(3);


    }

    /**
     * Highlights the trends tab (page 2): all four icons and all four labels are set, so whatever
     * tab was highlighted before is cleared without knowing which one it was.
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
     * Highlights the analysis tab (page 1) and sets the other three icons and labels to their
     * unselected look.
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
     * Highlights the history tab (page 0) and sets the other three icons and labels to their
     * unselected look.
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
     * Highlights the alarm tab (page 3) and sets the other three icons and labels to their
     * unselected look.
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
     * Binds the database helper and every view field used by the rest of the activity; each view
     * lookup must succeed against activity_blood_pressure_data or later calls on the field fail.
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
        txt_cancel = findViewById(R.id.txt_cancel);
        txt_bptrends = findViewById(R.id.txt_bptrends);
        txt_bpanalsis = findViewById(R.id.txt_bpanalsis);
        txt_alarm = findViewById(R.id.txt_alarm);
        img_bphistory = findViewById(R.id.img_bphistory);
        img_bptrends = findViewById(R.id.img_bptrends);
        img_bpanalsis = findViewById(R.id.img_bpanalsis);
        img_back = findViewById(R.id.img_back);
        img_alarm = findViewById(R.id.img_alarm);
        // Only the add button and back icon are wired here; the tab containers are wired in
        // onCreate.
        txt_add_data.setOnClickListener(this);
        img_back.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.txt_add_data:
                // The dialog is built inside runOnUiThread so its views are created on the UI
                // thread whichever thread runs the callback.
                Pack5Interstitial.showFullInterstitialAdsMain(this, true, () -> runOnUiThread(() -> {
                    final Dialog dialog = new Dialog(NewBloodPressureDataActivity.this, R.style.Theme_Dialog);
                    // The no-title feature is requested before setContentView, as a window feature
                    // has to be requested before content is added.
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    // A transparent window background lets the layout's own shapes define the
                    // dialog's visible edge.
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.setContentView(R.layout.dialog_add_blood_pressure);
                    dialog.setCancelable(true);
                    dialog.setCanceledOnTouchOutside(true);

                    final TextView txt_time = dialog.findViewById(R.id.txt_time);
                    final TextView txt_date = dialog.findViewById(R.id.txt_date);

                    TextView txt_save = dialog.findViewById(R.id.txt_save);
                    TextView txtCancel = dialog.findViewById(R.id.txt_cancel);
                    NumberPicker number_picker_dilog_Systotic = dialog.findViewById(R.id.number_picker_dilog_Systotic);
                    NumberPicker number_picker_dilog_Diastotic = dialog.findViewById(R.id.number_picker_dilog_Diastotic);
                    NumberPicker number_picker_dilog_pulse = dialog.findViewById(R.id.number_picker_dilog_Pulse);


                    ImageView img_dilog_type = dialog.findViewById(R.id.img_dilog_type);
                    img_dilog_type.setImageResource(R.drawable.ic_baseline_add_24);
                    TextView txt_dilog_type = dialog.findViewById(R.id.txt_dilog_type);
                    txt_dilog_type.setText("Add");
                    final TextView tag1 = dialog.findViewById(R.id.tag1);
                    final TextView tag2 = dialog.findViewById(R.id.tag2);
                    final TextView tag3 = dialog.findViewById(R.id.tag3);
                    final TextView tag21 = dialog.findViewById(R.id.tag21);
                    final TextView tag22 = dialog.findViewById(R.id.tag22);
                    final TextView tag23 = dialog.findViewById(R.id.tag23);

                    final TextView tag31 = dialog.findViewById(R.id.tag31);
                    final TextView tag32 = dialog.findViewById(R.id.tag32);
                    TextView txt_range = dialog.findViewById(R.id.txt_range);
                    // Pickers are prefilled from the last record in the list returned by
                    // readBloodpressuredata, so a new entry starts from the latest reading.
                    if (mBloodPressureDataBaseHalper.readBloodpressuredata().size() > 0) {
                        // The stored values are strings; Integer.parseInt throws
                        // NumberFormatException if a stored value is not a plain integer.
                        systolic = Integer.parseInt(mBloodPressureDataBaseHalper.readBloodpressuredata().get(mBloodPressureDataBaseHalper.readBloodpressuredata().size() - 1).getsystolic());
                        diastolic = Integer.parseInt(mBloodPressureDataBaseHalper.readBloodpressuredata().get(mBloodPressureDataBaseHalper.readBloodpressuredata().size() - 1).getdiastolic());
                        Pulse = Integer.parseInt(mBloodPressureDataBaseHalper.readBloodpressuredata().get(mBloodPressureDataBaseHalper.readBloodpressuredata().size() - 1).getpulse());
                    } else {
                        // With no records the pickers start at 100/75 with pulse 70, which
                        // blooppresurechange below classifies as stage 2 (normal range).
                        systolic = 100;
                        diastolic = 75;
                        Pulse = 70;
                    }
                    number_picker_dilog_Systotic.setValue(systolic);
                    number_picker_dilog_Diastotic.setValue(diastolic);
                    number_picker_dilog_pulse.setValue(Pulse);

                    // Runs once before any picker change so the stage panel and Stage already
                    // match the prefilled values if the user saves without touching a picker.
                    blooppresurechange(dialog, systolic, diastolic);
                    // Each systolic or diastolic change updates the field and reclassifies right
                    // away, keeping Stage in step with what Save will store.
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
                    // Pulse only updates its field; it has no part in the stage check.
                    number_picker_dilog_pulse.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                        @Override
                        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                            Pulse = newVal;

                        }
                    });


                    // Time is fixed when the dialog opens, as 24-hour HH:mm; Save stores this same
                    // string, not the time of the save.
                    String currentTime = new SimpleDateFormat("HH:mm").format(new Date());
                    txt_time.setText(currentTime);

                    Calendar c = Calendar.getInstance();
                    // Calendar.MONTH is zero-based, so index 0 gives "Jan" and index 11 gives
                    // "Dec".
                    String[] months = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};
                    String monthsName = months[c.get(Calendar.MONTH)];
                    System.out.println("Month name:" + monthsName);

                    // This raw zero-based month, not the month name, goes into the stored date
                    // string, which has the form day/month/year; any code parsing it must use the
                    // same convention.
                    int month = c.get(Calendar.MONTH);
                    int year = c.get(Calendar.YEAR);
                    int day = c.get(Calendar.DAY_OF_MONTH);
                    txt_date.setText(monthsName + " " + day + ", " + year);
                    Log.e("kjgrtf", day + "/" + month + "/" + year);


                    // Save reads the shared fields at click time, so it stores the latest picker
                    // values, selected tags and the Stage set by the last classification.
                    txt_save.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Example: with tag1 and tag23 selected, Tags becomes "#At Bedtime
                            // #Walk " including the trailing space.
                            Tags = ftag1 + ftag2 + ftag3 + ftag21 + ftag22 + ftag23 + ftag31 + ftag32;
                            // Strictly greater: a reading of 80/80 is rejected just like 70/80,
                            // and the dialog stays open with the values kept.
                            if (systolic > diastolic) {
                                // Stored fields in order: date, time, systolic, diastolic, pulse,
                                // tags, stage as a decimal string, and a literal "true".
                                mBloodPressureDataBaseHalper.BloodpressureaddNewData(String.valueOf(day + "/" + month + "/" + year), currentTime, String.valueOf(systolic), String.valueOf(diastolic),
                                        String.valueOf(Pulse), Tags, String.valueOf(Stage), "true");
                                // Tag state lives in activity fields rather than in the dialog, so
                                // it is cleared here to keep it from leaking into the next add
                                // dialog.
                                ftag1 = "";
                                ftag2 = "";
                                ftag3 = "";
                                ftag21 = "";
                                ftag22 = "";
                                ftag23 = "";
                                ftag31 = "";
                                ftag32 = "";
                                istag1 = false;
                                istag2 = false;
                                istag3 = false;
                                istag21 = false;
                                istag22 = false;
                                istag23 = false;
                                istag31 = false;
                                istag32 = false;
                                // Dismissing also fires the dismiss listener set below, which
                                // repeats the same reset.
                                dialog.dismiss();
                                opensuccessdilog("1");
                                // Rebuilding the pager after the insert flips the "no data" panel
                                // if this was the first record and makes the fragments reload,
                                // while keeping the current page.
                                setupviewpager(viewpager.getCurrentItem());

                            } else {
                                // Shown whenever systolic is not greater than diastolic; nothing
                                // is written.
                                Toast.makeText(NewBloodPressureDataActivity.this, "Diastolic is not Gretter then Systolic", Toast.LENGTH_SHORT).show();
                            }


                        }
                    });

                    // Cancel clears all tag strings and flags and closes the dialog without
                    // writing anything.
                    txtCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ftag1 = "";
                            ftag2 = "";
                            ftag3 = "";
                            ftag21 = "";
                            ftag22 = "";
                            ftag23 = "";
                            ftag31 = "";
                            ftag32 = "";
                            istag1 = false;
                            istag2 = false;
                            istag3 = false;
                            istag21 = false;
                            istag22 = false;
                            istag23 = false;
                            istag31 = false;
                            istag32 = false;
                            dialog.dismiss();
                        }
                    });

                    // Tapping the range text opens an info dialog over the add dialog; the add
                    // dialog and its values stay as they are.
                    txt_range.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // This local dialog shadows the add dialog, so the txt_save lookup and
                            // dismiss below act only on the info dialog.
                            final Dialog dialog = new Dialog(NewBloodPressureDataActivity.this, R.style.Theme_Dialog);
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            dialog.setContentView(R.layout.dialog_blood_status_info);
                            dialog.setCancelable(true);
                            dialog.setCanceledOnTouchOutside(true);
                            TextView txt_save = dialog.findViewById(R.id.txt_save);
                            txt_save.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();
                        }
                    });


                    // Each tag click toggles its flag, swaps the background between selected and
                    // unselected, and sets or clears its tag string; a second click undoes the
                    // first.
                    tag1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (istag1 == true) {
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
                        public void onClick(View v) {
                            if (istag2 == true) {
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
                        public void onClick(View v) {
                            if (istag3 == true) {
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
                        public void onClick(View v) {
                            if (istag21 == true) {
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
                        public void onClick(View v) {
                            if (istag22 == true) {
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

                    tag23.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (istag23 == true) {
                                istag23 = false;
                                tag23.setBackgroundResource(R.drawable.drawable_round_corner_tag_bg_unselected);
                                ftag23 = "";
                            } else {
                                istag23 = true;
                                tag23.setBackgroundResource(R.drawable.drawable_round_corner_tag_bg);
                                ftag23 = "#Walk ";
                            }

                        }
                    });

                    // tag31 and tag32 also switch text color, white when selected and black when
                    // not, which the other six tags do not do.
                    tag31.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (istag31 == true) {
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
                        public void onClick(View v) {
                            if (istag32 == true) {
                                istag32 = false;
                                tag32.setTextColor(getResources().getColor(R.color.black));
                                tag32.setBackgroundResource(R.drawable.drawable_round_corner_tag_bg_unselected);
                                ftag32 = "";
                            } else {
                                istag32 = true;
                                tag32.setTextColor(getResources().getColor(R.color.white));
                                tag32.setBackgroundResource(R.drawable.drawable_round_corner_tag_bg);
                                ftag32 = "#Normal time ";
                            }

                        }
                    });


                    // The dismiss listener is set after show but before any user action can close
                    // the dialog, as both run on the UI thread.
                    dialog.show();
                    // Catches closes that skip Cancel and Save, such as the back key or a touch
                    // outside, both allowed above, so tag state is always reset.
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                            ftag1 = "";
                            ftag2 = "";
                            ftag3 = "";
                            ftag21 = "";
                            ftag22 = "";
                            ftag23 = "";
                            ftag31 = "";
                            ftag32 = "";
                            istag1 = false;
                            istag2 = false;
                            istag3 = false;
                            istag21 = false;
                            istag22 = false;
                            istag23 = false;
                            istag31 = false;
                            istag32 = false;
                        }
                    });

                }));
                break;
            // The tab containers map to page indexes by the adapter order: history 0, analysis 1,
            // trends 2, alarm 3; the trends tab goes to 2, not its visual position.
            case R.id.relative_bphistory_freg:
                Pack5Interstitial.showFullInterstitialAdsMain(this, true, () -> viewpager.setCurrentItem(0));
                break;
            case R.id.relative_bptrends_freg:
                Pack5Interstitial.showFullInterstitialAdsMain(this, true, () -> viewpager.setCurrentItem(2));
                break;
            case R.id.relative_bpanalsis_freg:
                Pack5Interstitial.showFullInterstitialAdsMain(this, true, () -> viewpager.setCurrentItem(1));
                break;
            case R.id.relative_alarm:

                Pack5Interstitial.showFullInterstitialAdsMain(this, true, () -> viewpager.setCurrentItem(3));
                break;
        }
    }

    @Override
    public void onBackPressed() {
        if (Pack5AdsPreferenceClass.getInterstitialExitAdEnable() == 1) {
            Pack5Interstitial.showFullInterstitialAdsMain(this, false, () -> runOnUiThread(() -> NewBloodPressureDataActivity.super.finish()));
        } else {
            runOnUiThread(() -> NewBloodPressureDataActivity.super.finish());
        }
    }

    // Checks run in order, so a later matching stage overrides an earlier one
    public void blooppresurechange(Dialog dialog, int systolic, int diastolic) {
        // The parameters shadow the systolic and diastolic fields, so the classification uses the
        // values passed in; only Stage and the dialog's views are written. Every integer pair
        // matches at least one block, so Stage is always set. Example: 125/85 fails stage 3 (DIA
        // above 79) and matches stage 4 (DIA 80-89); 85/95 matches stage 1 first, then stage 5
        // (DIA 90-120) overrides it.
        ImageView img_stage_6 = dialog.findViewById(R.id.img_stage_6);
        ImageView img_stage_5 = dialog.findViewById(R.id.img_stage_5);
        ImageView img_stage_4 = dialog.findViewById(R.id.img_stage_4);
        ImageView img_stage_3 = dialog.findViewById(R.id.img_stage_3);
        ImageView img_stage_2 = dialog.findViewById(R.id.img_stage_2);
        ImageView img_stage_1 = dialog.findViewById(R.id.img_stage_1);
        TextView txt_nameofbptype = dialog.findViewById(R.id.txt_nameofbptype);
        TextView txt_range = dialog.findViewById(R.id.txt_range);
        TextView txt_range_discreption = dialog.findViewById(R.id.txt_range_discreption);
        View view = dialog.findViewById(R.id.view_indecation);
        // Either value low is enough: 130/55 starts as stage 1 here, then the stage 4 check (SYS
        // 130-139) overrides it.
        if ((systolic < 90) || (diastolic < 60)) {
            Stage = 1;
            img_stage_1.setVisibility(View.VISIBLE);
            img_stage_2.setVisibility(View.INVISIBLE);
            img_stage_3.setVisibility(View.INVISIBLE);
            img_stage_4.setVisibility(View.INVISIBLE);
            img_stage_5.setVisibility(View.INVISIBLE);
            img_stage_6.setVisibility(View.INVISIBLE);
            view.setBackground(ContextCompat.getDrawable(getBaseContext(), R.drawable.drawable_round_stage1));
            txt_nameofbptype.setText("Hypotension");
            txt_range.setText("SYS < 90 or DIA < 60");
            txt_range_discreption.setText("Your blood pressure seems a little low. Please seek help from your doctor if it remains low for a long time.");
        }

        // Both values must be in range, so 110/85 skips this block and lands in stage 4 on its
        // diastolic.
        if (((90 <= systolic) && (systolic <= 119)) && ((60 <= diastolic) && (diastolic <= 79))) {
            Stage = 2;
            img_stage_1.setVisibility(View.INVISIBLE);
            img_stage_2.setVisibility(View.VISIBLE);
            img_stage_3.setVisibility(View.INVISIBLE);
            img_stage_4.setVisibility(View.INVISIBLE);
            img_stage_5.setVisibility(View.INVISIBLE);
            img_stage_6.setVisibility(View.INVISIBLE);
            txt_nameofbptype.setText("Normal Ranges");
            txt_range.setText("SYS 90-119 and DIA 60-79");
            txt_range_discreption.setText("Great! Your blood pressure is in the healthy range. Just keep it!");
            view.setBackground(ContextCompat.getDrawable(getBaseContext(), R.drawable.drawable_round_stage2));
        }

        // Like stage 2, needs both values; systolic 120-129 with diastolic 80 or more falls
        // through to a later stage.
        if (((120 <= systolic) && (systolic <= 129)) && ((60 <= diastolic) && (diastolic <= 79))) {
            Stage = 3;
            img_stage_1.setVisibility(View.INVISIBLE);
            img_stage_2.setVisibility(View.INVISIBLE);
            img_stage_3.setVisibility(View.VISIBLE);
            img_stage_4.setVisibility(View.INVISIBLE);
            img_stage_5.setVisibility(View.INVISIBLE);
            img_stage_6.setVisibility(View.INVISIBLE);
            txt_nameofbptype.setText("Elevated");
            txt_range.setText("SYS 120-129 and DIA 60-79");
            txt_range_discreption.setText("A bit high. It is recommended that you keep a regular record of your blood pressure and consider making changes to improve your health.");
            view.setBackground(ContextCompat.getDrawable(getBaseContext(), R.drawable.drawable_round_stage3));
        }

        // Either value in range is enough, so a high diastolic alone raises the stage even when
        // systolic is normal.
        if ((((130 <= systolic) && (systolic <= 139)) || ((80 <= diastolic) && (diastolic <= 89)))) {
            Stage = 4;
            img_stage_1.setVisibility(View.INVISIBLE);
            img_stage_2.setVisibility(View.INVISIBLE);
            img_stage_3.setVisibility(View.INVISIBLE);
            img_stage_4.setVisibility(View.VISIBLE);
            img_stage_5.setVisibility(View.INVISIBLE);
            img_stage_6.setVisibility(View.INVISIBLE);
            txt_nameofbptype.setText("Hypertension · Stage 1");
            txt_range.setText("SYS 130-139 or DIA 80-89");
            txt_range_discreption.setText("Oh! Your blood pressure is higher than normal. If this happens 3 or more times, you'd better see your doctor for some prescriptions.");
            view.setBackground(ContextCompat.getDrawable(getBaseContext(), R.drawable.drawable_round_stage4));
        }
        // Overrides stage 4 when either value reaches this range, e.g. 135/95 ends at stage 5.
        if ((((140 <= systolic) && (systolic <= 180)) || ((90 <= diastolic) && (diastolic <= 120)))) {
            Stage = 5;
            img_stage_1.setVisibility(View.INVISIBLE);
            img_stage_2.setVisibility(View.INVISIBLE);
            img_stage_3.setVisibility(View.INVISIBLE);
            img_stage_4.setVisibility(View.INVISIBLE);
            img_stage_5.setVisibility(View.VISIBLE);
            img_stage_6.setVisibility(View.INVISIBLE);
            txt_nameofbptype.setText("Hypertension · Stage 2");
            txt_range.setText("SYS 140-180 or DIA 90-120");
            txt_range_discreption.setText("Attention! If you've got 3 or more results in the range, your doctor's advice and immediate medical treatment are necessary.");
            view.setBackground(ContextCompat.getDrawable(getBaseContext(), R.drawable.drawable_round_stage5));
        }
        // Systolic 180 and diastolic 120 stay at stage 5, while 181 or 121 moves to 6.
        if ((180 < systolic) || (120 < diastolic)) {
            // Last check, so a value past its limit wins over all earlier matches, e.g. 190/70.
            Stage = 6;
            img_stage_1.setVisibility(View.INVISIBLE);
            img_stage_2.setVisibility(View.INVISIBLE);
            img_stage_3.setVisibility(View.INVISIBLE);
            img_stage_4.setVisibility(View.INVISIBLE);
            img_stage_5.setVisibility(View.INVISIBLE);
            img_stage_6.setVisibility(View.VISIBLE);
            txt_nameofbptype.setText("Hypertensive");
            txt_range.setText("SYS > 180 or DIA > 120");
            txt_range_discreption.setText("We are worried about you, please call emergency services immediately.");
            view.setBackground(ContextCompat.getDrawable(getBaseContext(), R.drawable.drawable_round_stage6));
        }
    }

    /**
     * Shows a non-cancelable animation dialog and closes it after a delay; only "1" (success
     * animation, 2.5 s) and "0" (delete animation, 2 s) set an animation and schedule a dismissal.
     */
    public void opensuccessdilog(String result) {
        final Dialog dialog = new Dialog(this, R.style.Theme_Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_sucess_blood_pressure);
        // Neither back nor an outside touch can close it, so the timed dismissal is the only close
        // path for the two handled results.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        Log.e("asdeqsdeqe", "success");
        LottieAnimationView animationView = dialog.findViewById(R.id.animation_view);
        if (result.equals("1")) {
            animationView.setAnimation(R.raw.success_anim);
            // The wait runs on a new thread so sleeping does not block the UI thread; an interrupt
            // only prints the stack trace and dismisses early.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(2500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // Dismisses after the 2500 ms sleep, whether the activity is still in the
                    // foreground or not.
                    dialog.dismiss();

                }
            }).start();
        } else if (result.equals("0")) {
            // Same pattern as the success case with a shorter 2000 ms wait.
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
}
