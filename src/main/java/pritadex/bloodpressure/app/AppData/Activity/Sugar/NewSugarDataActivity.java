/*
 * Shows stored blood sugar readings on four ViewPager pages (history, analysis, trends, alarm)
 * under a tab bar whose icons and text colours are repainted on every page change, and lets the
 * user add a new reading. Tab taps, the add button and the back button each pass their real action
 * to an interstitial-ad call as a callback. Adding runs openadddilog, then sugarchange on each
 * parsable edit, optionally statusdialog (which rebuilds the add dialog), then a range check, a
 * database insert, a timed success animation and a pager rebuild. The fields satus, Stage and the
 * tag flags and strings carry state between these dialogs.
 */
package pritadex.bloodpressure.app.AppData.Activity.Sugar;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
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
import androidx.core.content.res.ResourcesCompat;
import androidx.viewpager.widget.ViewPager;

import pritadex.bloodpressure.app.Ads.ads.Pack5Interstitial;
import pritadex.bloodpressure.app.Ads.utils.Pack5AdsPreferenceClass;
import pritadex.bloodpressure.app.AppData.Adepter.ViewpagerAdapterJameshBariri;
import pritadex.bloodpressure.app.AppData.DataBase.BloodPressureDataBaseHalper;
import pritadex.bloodpressure.app.R;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Implements View.OnClickListener so one onClick method serves the back icon, the add button and
 * the four tab areas, dispatched by view id.
 */
public class NewSugarDataActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * New fragment instances are created and stored here on every setupviewpager call, so these
     * fields only point at the most recent set.
     */
    private NewSugarHistoryFragment mSugarHistoryFragment;
    private NewSugarAnalysisFragment mSugarAnalysisFragment;
    private NewSugarTrendsFragment mSugarTrendsFragment;
    private NewSugarAlarmFragment mSugarAlarmFragment;
    /**
     * Holds the four pages; the item it settles on decides which onposition method repaints the
     * tab bar.
     */
    private ViewPager viewpager;
    private RelativeLayout relative_bphistory_freg;
    private RelativeLayout relative_bptrends_freg;
    private RelativeLayout relative_bpanalsis_freg;
    private RelativeLayout relative_alarm;
    /**
     * Placeholder shown instead of the pager when the database returns no sugar readings;
     * setupviewpager switches the two between VISIBLE and INVISIBLE.
     */
    private RelativeLayout relative_nodata;
    private TextView txt_bphistory;
    private TextView txt_add_data;
    private TextView txt_cancel;
    private TextView txt_bptrends;
    private TextView txt_bpanalsis;
    private TextView txt_alarm;
    private ImageView img_bphistory;
    private ImageView img_bptrends;
    private ImageView img_bpanalsis;
    private ImageView img_alarm;
    private ImageView img_back;
    /**
     * Singleton taken in initids and used for the empty check, the prefill value and the insert on
     * save, so initids must run before setupviewpager touches it.
     */
    private BloodPressureDataBaseHalper mBloodPressureDataBaseHalper;
    /**
     * Band number written by each sugarchange call (1 Low up to 4 Diabetes) and never reset here;
     * save stores whatever value the last classification left, and it is 0 only before the first
     * one.
     */
    int Stage = 0;
    /**
     * Built only at save time by joining the seven tag strings in fixed field order, so the stored
     * text follows this order and not the order in which chips were tapped.
     */
    String Tags = "";
    /**
     * Each ftag string is empty while its chip is off, or the chip's label plus a trailing space
     * while on, which keeps the joined text separated; chips 1 and 22 on give "#Feeling good
     * #Insulin " with a space at the end.
     */
    String ftag1 = "";
    String ftag2 = "";
    String ftag21 = "";
    String ftag22 = "";
    String ftag23 = "";
    String ftag31 = "";
    String ftag32 = "";
    /**
     * Each istag flag records whether its chip is selected; they are activity fields, not dialog
     * locals, so they are reset on save, cancel and dismiss, or a newly built dialog would start
     * with flags set while its fresh chips look unselected.
     */
    Boolean istag1 = false;
    Boolean istag2 = false;
    Boolean istag21 = false;
    Boolean istag22 = false;
    Boolean istag23 = false;
    Boolean istag31 = false;
    Boolean istag32 = false;
    /**
     * Measurement state 0 to 7 picked in statusdialog; it is not reset after a save, so the next
     * add dialog opens with the state chosen last time.
     */
    int satus = 0;

    /**
     * The full-screen flag is set before setContentView, and initids must follow setContentView
     * and precede setupviewpager, which needs both the views and the database helper. The tab
     * areas get their listener here; the add button and back icon get theirs in initids.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_sugar_data);
        initids();
        setupviewpager(0);
        relative_bphistory_freg.setOnClickListener(this);
        relative_bptrends_freg.setOnClickListener(this);
        relative_bpanalsis_freg.setOnClickListener(this);
        relative_alarm.setOnClickListener(this);

    }

    /**
     * Rebuilds the whole pager: chooses placeholder or pager by whether readsugardata returns any
     * rows, creates four new fragments in fixed order, installs a new adapter and page listener,
     * then jumps to the requested page. onCreate passes 0, and a save passes the current item, so
     * the user stays on the same tab while every page is recreated.
     */
    public void setupviewpager(int page) {
        // Empty list shows the placeholder; one or more rows show the pager. The check is repeated
        // on each call, so a first saved reading swaps the placeholder out.
        if (mBloodPressureDataBaseHalper.readsugardata().size() > 0) {
            relative_nodata.setVisibility(View.INVISIBLE);
            viewpager.setVisibility(View.VISIBLE);
        } else {
            relative_nodata.setVisibility(View.VISIBLE);
            viewpager.setVisibility(View.INVISIBLE);
        }
        // Titles "0" to "3" equal the positions the fragments get, which are the numbers
        // onPageSelected and onClick use.
        ViewpagerAdapterJameshBariri adapter = new ViewpagerAdapterJameshBariri(getSupportFragmentManager());
        mSugarHistoryFragment = new NewSugarHistoryFragment();
        mSugarAnalysisFragment = new NewSugarAnalysisFragment();
        mSugarTrendsFragment = new NewSugarTrendsFragment();
        mSugarAlarmFragment = new NewSugarAlarmFragment();
        adapter.addFragment(mSugarHistoryFragment, "0");
        adapter.addFragment(mSugarAnalysisFragment, "1");
        adapter.addFragment(mSugarTrendsFragment, "2");
        adapter.addFragment(mSugarAlarmFragment, "3");
        // The new adapter replaces the previous one, so the fragments from an earlier call are no
        // longer shown.
        viewpager.setAdapter(adapter);
        // The listener of an earlier call is dropped, so each page change repaints the tabs once.
        viewpager.clearOnPageChangeListeners();
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            // Position numbers follow the addFragment order above, so 1 repaints the analysis tab
            // and 2 the trends tab, not the other way round.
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

            // Scroll callbacks are required by the interface but do nothing; only a settled
            // selection repaints the tabs.
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // With four pages, an offscreen limit of 3 keeps every page's fragment alive next to the
        // visible one, so moving between tabs does not recreate them.
        viewpager.setCurrentItem(page);
        viewpager.setOffscreenPageLimit(3);
    }

    /**
     * Repaints the bar for page 2 (trends): trends gets its selected icon and white text, the
     * other three get unselected icons and the unselected text colour. Every onposition method
     * sets all four tabs, so no earlier highlight is left behind.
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
     * Page 1 is the analysis tab, matching the relative_bpanalsis_freg click that selects item 1.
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
     * Page 0 is history, the page onCreate opens first.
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
     * Page 3 is the alarm tab, the last fragment added.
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
     * Looks up the database singleton and every view of activity_sugar_data; it must run after
     * setContentView, since findViewById searches the content view set there. The txt_cancel found
     * here belongs to the activity layout; the dialog's cancel button is a separate local in
     * openadddilog.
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
        txt_add_data.setOnClickListener(this);
        img_back.setOnClickListener(this);
    }

    /**
     * Each branch gives its action to Pack5Interstitial.showFullInterstitialAdsMain as a callback,
     * so the page switch or the add dialog happens only when that call invokes it. Tab ids map to
     * pages by adapter order: history 0, analysis 1, trends 2, alarm 3.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.txt_add_data:
                // runOnUiThread makes the dialog be built on the main thread whichever thread
                // invokes the ad callback.
                Pack5Interstitial.showFullInterstitialAdsMain(NewSugarDataActivity.this, true, () ->
                        runOnUiThread(() -> {
                                    float sugar = 0.0f;
                                    // The latest stored reading prefills the dialog; 80 is used
                                    // when there are no readings. A stored sugar string that is
                                    // not numeric makes parseFloat throw here.
                                    if (mBloodPressureDataBaseHalper.readsugardata().size() > 0) {
                                        // The list is read three times here, for the check, the
                                        // size and the element, and the last element is taken. A
                                        // stored "105.0" prefills the field with 105.0 and shows
                                        // Pre-diabetes.
                                        ModelSugarHistory model = mBloodPressureDataBaseHalper.readsugardata().get(mBloodPressureDataBaseHalper.readsugardata().size() - 1);
                                        sugar = Float.parseFloat(model.getsugar());
                                    } else {
                                        sugar = 80.0f;
                                    }
                                    // Opens the add dialog with the prefill value; its state label
                                    // comes from whatever satus an earlier dialog left.
                                    openadddilog(0, sugar);
                                }
                        ));
                break;
            case R.id.relative_bphistory_freg:
                Pack5Interstitial.showFullInterstitialAdsMain(NewSugarDataActivity.this, true, () -> viewpager.setCurrentItem(0));
                break;
            case R.id.relative_bptrends_freg:
                Pack5Interstitial.showFullInterstitialAdsMain(NewSugarDataActivity.this, true, () -> viewpager.setCurrentItem(2));
                break;
            case R.id.relative_bpanalsis_freg:
                Pack5Interstitial.showFullInterstitialAdsMain(NewSugarDataActivity.this, true, () -> viewpager.setCurrentItem(1));
                break;
            case R.id.relative_alarm:
                Pack5Interstitial.showFullInterstitialAdsMain(NewSugarDataActivity.this, true, () -> viewpager.setCurrentItem(3));
                break;
        }

    }

    /**
     * Never calls super.onBackPressed; the activity is closed with finish, inside the ad callback
     * when the exit-ad preference equals 1, or at once otherwise.
     */
    @Override
    public void onBackPressed() {
        if (Pack5AdsPreferenceClass.getInterstitialExitAdEnable() == 1) {

            // The false flag differs from the true passed by the click handlers; finish runs only
            // when the ad call invokes this callback.
            Pack5Interstitial.showFullInterstitialAdsMain(this, false, () -> runOnUiThread(
                    () -> NewSugarDataActivity.super.finish()
            ));

        } else {
            runOnUiThread(() -> super.finish());
        }
    }

    // The state shown and saved is always taken from the satus field; the status argument is not read.
    public void openadddilog(int status, float sugar) {
        // A new untitled dialog with a transparent window background is built on every call, so no
        // views are reused between openings; only the activity fields carry over.
        Dialog dialog = new Dialog(this, R.style.Theme_Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_add_sugar);
        // The dialog can be closed by back key or outside touch, and those paths reach only the
        // dismiss listener below, not the cancel button handler.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        EditText edit_text_sugar = dialog.findViewById(R.id.edit_text_sugar);
        TextView tag1 = dialog.findViewById(R.id.tag1);
        TextView tag2 = dialog.findViewById(R.id.tag2);
        TextView tag21 = dialog.findViewById(R.id.tag21);
        TextView tag22 = dialog.findViewById(R.id.tag22);
        TextView tag23 = dialog.findViewById(R.id.tag23);
        TextView tag31 = dialog.findViewById(R.id.tag31);
        TextView tag32 = dialog.findViewById(R.id.tag32);
        TextView txt_cancel = dialog.findViewById(R.id.txt_cancel);
        TextView txt_save = dialog.findViewById(R.id.txt_save);
        TextView txt_status = dialog.findViewById(R.id.txt_status);
        RelativeLayout relative_status = dialog.findViewById(R.id.relative_status);
        // Current clock time as 24-hour HH:mm, such as 14:05; the same string is shown and saved.
        SimpleDateFormat df = new SimpleDateFormat("HH:mm");
        String time = df.format(new Date());
        TextView txt_time = dialog.findViewById(R.id.txt_time);
        txt_time.setText(time);
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so it indexes the array directly: 0 gives "Jan", 11 gives
        // "Dec".
        String[] months = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};
        String monthName = months[calendar.get(Calendar.MONTH)];
        System.out.println("Month name:" + monthName);
        // month keeps the zero-based number, and that number goes into the saved date text, so day
        // 5 of April is stored as "5/3/" followed by the year while the label shows "Apr 5, ".
        int month = calendar.get(Calendar.MONTH);
        int year = calendar.get(Calendar.YEAR);
        int day = calendar.get(Calendar.DATE);
        TextView txt_date = dialog.findViewById(R.id.txt_date);
        // The label is month name, day without zero padding, a comma and the year.
        txt_date.setText(monthName + " " + day + ", " + year);
        // One-element array so the anonymous listeners below can change the current value, which a
        // plain local could not since captured locals must be effectively final. Save validates
        // this number, not the text field.
        float[] sugarValue = {0.0f};
        // Label text comes from satus; a value outside 0 to 7 leaves the layout's own text in
        // place.
        if (satus == 0) {
            txt_status.setText("State : Defult");
        } else if (satus == 1) {
            txt_status.setText("State : During fasting");
        } else if (satus == 2) {
            txt_status.setText("State : Before eating");
        } else if (satus == 3) {
            txt_status.setText("State : After eating (1h)");
        } else if (satus == 4) {
            txt_status.setText("State : After eating (2h)");
        } else if (satus == 5) {
            txt_status.setText("State : Before bedtime");
        } else if (satus == 6) {
            txt_status.setText("State : Before workout");
        } else if (satus == 7) {
            txt_status.setText("State : After workout");
        }
        // The dialog is classified and the field filled before the watcher is attached, so this
        // first setText does not trigger afterTextChanged. String.valueOf on a float always has a
        // decimal part: 80.0f shows as "80.0".
        sugarValue[0] = sugar;
        sugarchange(dialog, sugar);
        edit_text_sugar.setText(String.valueOf(sugar));
        edit_text_sugar.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String amount = edit_text_sugar.getText().toString();
                try {
                    if (!amount.isEmpty()) {
                        sugarValue[0] = Float.parseFloat(amount);
                        sugarchange(dialog, sugarValue[0]);
                    } else {
                        sugarValue[0] = 0.0f;
                    }

                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    sugarValue[0] = 0.0f;
                }
            }
        });
        // Opens the state sheet with the value typed so far; that sheet rebuilds this dialog and
        // passes the value on through its argument, since the new dialog's text field starts
        // fresh.
        relative_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                statusdialog(sugarValue[0], dialog);
            }
        });
        // Each chip click toggles its flag, swaps the background between blue and unselected, and
        // sets or clears its tag string; a second click returns the chip to off with an empty
        // string.
        tag1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (istag1) {
                    istag1 = false;
                    tag1.setBackgroundResource(R.drawable.drawable_round_corner_tag_bg_unselected);
                    ftag1 = "";
                } else {
                    istag1 = true;
                    tag1.setBackgroundResource(R.drawable.drawable_round_corner_tag_bg_blue);
                    ftag1 = "#Feeling good ";
                }
            }
        });
        // Same toggle pattern; ftag2 is joined second in the saved text.
        tag2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (istag2) {
                    istag2 = false;
                    tag2.setBackgroundResource(R.drawable.drawable_round_corner_tag_bg_unselected);
                    ftag2 = "";
                } else {
                    istag2 = true;
                    tag2.setBackgroundResource(R.drawable.drawable_round_corner_tag_bg_blue);
                    ftag2 = "#Uncomfortable ";
                }
            }
        });
        // Same toggle pattern for the third group's first chip, joined third.
        tag21.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (istag21) {
                    istag21 = false;
                    tag21.setBackgroundResource(R.drawable.drawable_round_corner_tag_bg_unselected);
                    ftag21 = "";
                } else {
                    istag21 = true;
                    tag21.setBackgroundResource(R.drawable.drawable_round_corner_tag_bg_blue);
                    ftag21 = "#Oral medication ";
                }
            }
        });
        // Same toggle pattern; ftag22 is joined fourth.
        tag22.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (istag22) {
                    istag22 = false;
                    tag22.setBackgroundResource(R.drawable.drawable_round_corner_tag_bg_unselected);
                    ftag22 = "";
                } else {
                    istag22 = true;
                    tag22.setBackgroundResource(R.drawable.drawable_round_corner_tag_bg_blue);
                    ftag22 = "#Insulin ";
                }
            }
        });
        // Same toggle pattern for tag23, joined fifth.
        tag23.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (istag23) {
                    istag23 = false;
                    tag23.setBackgroundResource(R.drawable.drawable_round_corner_tag_bg_unselected);
                    ftag23 = "";
                } else {
                    istag23 = true;
                    tag23.setBackgroundResource(R.drawable.drawable_round_corner_tag_bg_blue);
                    ftag23 = "#Pregnant ";
                }
            }
        });
        // A view keeps a single click listener, so this one replaces the listener set just above;
        // both toggle tag23 the same way.
        tag23.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (istag23) {
                    istag23 = false;
                    tag23.setBackgroundResource(R.drawable.drawable_round_corner_tag_bg_unselected);
                    ftag23 = "";
                } else {
                    istag23 = true;
                    tag23.setBackgroundResource(R.drawable.drawable_round_corner_tag_bg_blue);
                    ftag23 = "#Pregnant ";
                }
            }
        });
        // Same toggle pattern; ftag31 and ftag32 are joined last, in that order.
        tag31.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (istag31) {
                    istag31 = false;
                    tag31.setBackgroundResource(R.drawable.drawable_round_corner_tag_bg_unselected);
                    ftag31 = "";
                } else {
                    istag31 = true;
                    tag31.setBackgroundResource(R.drawable.drawable_round_corner_tag_bg_blue);
                    ftag31 = "#During period ";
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
                    tag32.setBackgroundResource(R.drawable.drawable_round_corner_tag_bg_blue);
                    ftag32 = "#Lactation ";
                }
            }
        });
        // Opens a bottom sheet with sugar range information; its local named dialog shadows the
        // add dialog, so inside this listener dialog means the sheet.
        TextView txt_range = dialog.findViewById(R.id.txt_range);
        txt_range.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BottomSheetDialog dialog = new BottomSheetDialog(NewSugarDataActivity.this, R.style.Theme_Dialog);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setContentView(R.layout.dialog_sugar_status_info);
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
                RelativeLayout relative_adult = dialog.findViewById(R.id.relative_adult);
                TextView textView = dialog.findViewById(R.id.txt_save);
                // The sheet's txt_save button only closes the sheet; nothing in the add dialog
                // changes.
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });
        // Accepts values from 18.0 to 630.0 inclusive: 17.9 and 630.1 show a toast and keep the
        // dialog open, while 18.0 and 630.0 are saved. A row gets the date text, time, value,
        // joined tags, Stage and satus as strings, plus the literal "true".
        txt_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sugarValue[0] < 18.0f || sugarValue[0] > 630.0f) {
                    Toast.makeText(NewSugarDataActivity.this, "Please enter a valid blood sugar value " + "(18.0~630.0 mg/dL)", Toast.LENGTH_SHORT).show();
                } else {
                    Tags = ftag1 + ftag2 + ftag21 + ftag22 + ftag23 + ftag31 + ftag32;
                    // String.valueOf on the float keeps a decimal, so 110.0f is stored as "110.0",
                    // and Stage holds 3 for that value from the last classification.
                    mBloodPressureDataBaseHalper.SugaraddNewData(String.valueOf(day + "/" + month + "/" + year),
                            time, String.valueOf(sugarValue[0]), Tags, String.valueOf(Stage),String.valueOf(satus)  , "true");
                    Log.e("addstage", String.valueOf(Stage));
                    // Tag fields and flags are cleared after the insert so the next dialog starts
                    // with none selected; the dismiss below clears them again through the dismiss
                    // listener.
                    ftag1 = "";
                    ftag2 = "";
                    ftag21 = "";
                    ftag22 = "";
                    ftag23 = "";
                    ftag31 = "";
                    ftag32 = "";

                    istag1 = false;
                    istag2 = false;
                    istag21 = false;
                    istag22 = false;
                    istag23 = false;
                    istag31 = false;
                    istag32 = false;
                    // Order after a save: the dialog closes, the success animation shows, then the
                    // pager is rebuilt at the current page, creating new fragments and rerunning
                    // the placeholder check.
                    dialog.dismiss();
                    opensuccessdilog("1");
                    setupviewpager(viewpager.getCurrentItem());
                }
            }
        });
        // Clears the tag state and closes the dialog; the dismiss listener repeats the reset for
        // the back key and outside-touch paths that bypass this button.
        txt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ftag1 = "";
                ftag2 = "";
                ftag21 = "";
                ftag22 = "";
                ftag23 = "";
                ftag31 = "";
                ftag32 = "";

                istag1 = false;
                istag2 = false;
                istag21 = false;
                istag22 = false;
                istag23 = false;
                istag31 = false;
                istag32 = false;
                dialog.dismiss();
            }
        });
        // Runs on every dismissal, including after save, cancel and the rebuild from statusdialog,
        // so tag selections never outlive a closed dialog; a rebuild through the state sheet
        // therefore starts with no chips selected.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                ftag1 = "";
                ftag2 = "";
                ftag21 = "";
                ftag22 = "";
                ftag23 = "";
                ftag31 = "";
                ftag32 = "";

                istag1 = false;
                istag2 = false;
                istag21 = false;
                istag22 = false;
                istag23 = false;
                istag31 = false;
                istag32 = false;
            }
        });
        dialog.show();
    }

    /**
     * Shows a bottom sheet of eight measurement states with the row for the current satus
     * highlighted. Tapping a row writes satus at once and repaints all eight rows, so satus keeps
     * the last tapped row even if the sheet is closed without save. Save closes the add dialog
     * passed in as dialog2, opens a new one with the chosen state and the carried value, and
     * closes this sheet.
     */
    public void statusdialog(float sugar, Dialog dialog2) {
        BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.Theme_Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_sugar_status);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        RelativeLayout relative_default = dialog.findViewById(R.id.relative_default);
        RelativeLayout relative_duringfast = dialog.findViewById(R.id.relative_duringfast);
        RelativeLayout relative_beforeeating = dialog.findViewById(R.id.relative_beforeeating);
        RelativeLayout relative_aftereating1 = dialog.findViewById(R.id.relative_aftereating1);
        RelativeLayout relative_aftereating2 = dialog.findViewById(R.id.relative_aftereating2);
        RelativeLayout relative_beforebedtime = dialog.findViewById(R.id.relative_beforebedtime);
        RelativeLayout relative_beforeworkout = dialog.findViewById(R.id.relative_beforeworkout);
        RelativeLayout relative_afterworkout = dialog.findViewById(R.id.relative_afterworkout);
        ImageView img_default_done = dialog.findViewById(R.id.img_default_done);
        ImageView img_duringfast_done = dialog.findViewById(R.id.img_duringfast_done);
        ImageView img_beforeeating_done = dialog.findViewById(R.id.img_beforeeating_done);
        ImageView img_aftereating1_done = dialog.findViewById(R.id.img_aftereating1_done);
        ImageView img_aftereating2_done = dialog.findViewById(R.id.img_aftereating2_done);
        ImageView img_beforebedtime_done = dialog.findViewById(R.id.img_beforebedtime_done);
        ImageView img_beforeworkout_done = dialog.findViewById(R.id.img_beforeworkout_done);
        ImageView img_afterworkout_done = dialog.findViewById(R.id.img_afterworkout_done);
        TextView save = dialog.findViewById(R.id.txt_save);
        // The first highlight follows satus; the other rows keep their layout background and icon
        // visibility until a row is tapped.
        if (satus == 0) {
            relative_default.setBackground(ContextCompat.getDrawable(getBaseContext(),
                    R.drawable.drawable_sugar_status_selected));
            img_default_done.setVisibility(View.VISIBLE);
        } else if (satus == 1) {
            relative_duringfast.setBackground(ContextCompat.getDrawable(getBaseContext(),
                    R.drawable.drawable_sugar_status_selected));
            img_duringfast_done.setVisibility(View.VISIBLE);
        } else if (satus == 2) {
            relative_beforeeating.setBackground(ContextCompat.getDrawable(getBaseContext(),
                    R.drawable.drawable_sugar_status_selected));
            img_beforeeating_done.setVisibility(View.VISIBLE);
        } else if (satus == 3) {
            relative_aftereating1.setBackground(ContextCompat.getDrawable(getBaseContext(),
                    R.drawable.drawable_sugar_status_selected));
            img_aftereating1_done.setVisibility(View.VISIBLE);
        } else if (satus == 4) {
            relative_aftereating2.setBackground(ContextCompat.getDrawable(getBaseContext(),
                    R.drawable.drawable_sugar_status_selected));
            img_aftereating2_done.setVisibility(View.VISIBLE);
        } else if (satus == 5) {
            relative_beforebedtime.setBackground(ContextCompat.getDrawable(getBaseContext(),
                    R.drawable.drawable_sugar_status_selected));
            img_beforebedtime_done.setVisibility(View.VISIBLE);
        } else if (satus == 6) {
            relative_beforeworkout.setBackground(ContextCompat.getDrawable(getBaseContext(),
                    R.drawable.drawable_sugar_status_selected));
            img_beforeworkout_done.setVisibility(View.VISIBLE);
        } else if (satus == 7) {
            relative_afterworkout.setBackground(ContextCompat.getDrawable(getBaseContext(),
                    R.drawable.drawable_sugar_status_selected));
            img_afterworkout_done.setVisibility(View.VISIBLE);
        }
        // This listener is replaced by the next setOnClickListener call, since a view keeps only
        // one.
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog2.dismiss();
                openadddilog(satus, sugar);
            }
        });
        // The handler that stays attached: dismissing dialog2 first runs its dismiss listener and
        // clears the tags, then openadddilog builds a fresh add dialog from satus and sugar, and
        // last this sheet closes.
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog2.dismiss();
                openadddilog(satus, sugar);
                dialog.dismiss();
            }
        });
        // Each row handler sets satus to its own number and repaints all eight rows, giving its
        // row the selected background and visible check and the rest the unselected background and
        // a GONE check, so exactly one row looks chosen. The numbers match the labels in
        // openadddilog: default 0, fasting 1, before eating 2, after eating 1h 3, after eating 2h
        // 4, bedtime 5, before workout 6, after workout 7.
        relative_default.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                satus = 0;
                relative_default.setBackground(ContextCompat.getDrawable(getBaseContext(),
                        R.drawable.drawable_sugar_status_selected));
                relative_duringfast.setBackground(ContextCompat.getDrawable(getBaseContext(),
                        R.drawable.drawable_gender_unselected));
                relative_beforeeating.setBackground(ContextCompat.getDrawable(getBaseContext(),
                        R.drawable.drawable_gender_unselected));
                relative_aftereating1.setBackground(ContextCompat.getDrawable(getBaseContext(),
                        R.drawable.drawable_gender_unselected));
                relative_aftereating2.setBackground(ContextCompat.getDrawable(getBaseContext(),
                        R.drawable.drawable_gender_unselected));
                relative_beforebedtime.setBackground(ContextCompat.getDrawable(getBaseContext(),
                        R.drawable.drawable_gender_unselected));
                relative_beforeworkout.setBackground(ContextCompat.getDrawable(getBaseContext(),
                        R.drawable.drawable_gender_unselected));
                relative_afterworkout.setBackground(ContextCompat.getDrawable(getBaseContext(),
                        R.drawable.drawable_gender_unselected));
                img_default_done.setVisibility(View.VISIBLE);
                img_duringfast_done.setVisibility(View.GONE);
                img_beforeeating_done.setVisibility(View.GONE);
                img_aftereating1_done.setVisibility(View.GONE);
                img_aftereating2_done.setVisibility(View.GONE);
                img_beforebedtime_done.setVisibility(View.GONE);
                img_beforeworkout_done.setVisibility(View.GONE);
                img_afterworkout_done.setVisibility(View.GONE);
            }
        });
        // satus 1 shows as "During fasting" in the add dialog.
        relative_duringfast.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                satus = 1;
                relative_default.setBackground(ContextCompat.getDrawable(getBaseContext(),
                        R.drawable.drawable_gender_unselected));
                relative_duringfast.setBackground(ContextCompat.getDrawable(getBaseContext(),
                        R.drawable.drawable_sugar_status_selected));
                relative_beforeeating.setBackground(ContextCompat.getDrawable(getBaseContext(),
                        R.drawable.drawable_gender_unselected));
                relative_aftereating1.setBackground(ContextCompat.getDrawable(getBaseContext(),
                        R.drawable.drawable_gender_unselected));
                relative_aftereating2.setBackground(ContextCompat.getDrawable(getBaseContext(),
                        R.drawable.drawable_gender_unselected));
                relative_beforebedtime.setBackground(ContextCompat.getDrawable(getBaseContext(),
                        R.drawable.drawable_gender_unselected));
                relative_beforeworkout.setBackground(ContextCompat.getDrawable(getBaseContext(),
                        R.drawable.drawable_gender_unselected));
                relative_afterworkout.setBackground(ContextCompat.getDrawable(getBaseContext(),
                        R.drawable.drawable_gender_unselected));
                img_default_done.setVisibility(View.GONE);
                img_duringfast_done.setVisibility(View.VISIBLE);
                img_beforeeating_done.setVisibility(View.GONE);
                img_aftereating1_done.setVisibility(View.GONE);
                img_aftereating2_done.setVisibility(View.GONE);
                img_beforebedtime_done.setVisibility(View.GONE);
                img_beforeworkout_done.setVisibility(View.GONE);
                img_afterworkout_done.setVisibility(View.GONE);
            }
        });
        // satus 2 shows as "Before eating".
        relative_beforeeating.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                satus = 2;
                relative_default.setBackground(ContextCompat.getDrawable(getBaseContext(),
                        R.drawable.drawable_gender_unselected));
                relative_duringfast.setBackground(ContextCompat.getDrawable(getBaseContext(),
                        R.drawable.drawable_gender_unselected));
                relative_beforeeating.setBackground(ContextCompat.getDrawable(getBaseContext(),
                        R.drawable.drawable_sugar_status_selected));
                relative_aftereating1.setBackground(ContextCompat.getDrawable(getBaseContext(),
                        R.drawable.drawable_gender_unselected));
                relative_aftereating2.setBackground(ContextCompat.getDrawable(getBaseContext(),
                        R.drawable.drawable_gender_unselected));
                relative_beforebedtime.setBackground(ContextCompat.getDrawable(getBaseContext(),
                        R.drawable.drawable_gender_unselected));
                relative_beforeworkout.setBackground(ContextCompat.getDrawable(getBaseContext(),
                        R.drawable.drawable_gender_unselected));
                relative_afterworkout.setBackground(ContextCompat.getDrawable(getBaseContext(),
                        R.drawable.drawable_gender_unselected));
                img_default_done.setVisibility(View.GONE);
                img_duringfast_done.setVisibility(View.GONE);
                img_beforeeating_done.setVisibility(View.VISIBLE);
                img_aftereating1_done.setVisibility(View.GONE);
                img_aftereating2_done.setVisibility(View.GONE);
                img_beforebedtime_done.setVisibility(View.GONE);
                img_beforeworkout_done.setVisibility(View.GONE);
                img_afterworkout_done.setVisibility(View.GONE);
            }
        });
        // satus 3 shows as "After eating (1h)".
        relative_aftereating1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                satus = 3;
                relative_default.setBackground(ContextCompat.getDrawable(getBaseContext(),
                        R.drawable.drawable_gender_unselected));
                relative_duringfast.setBackground(ContextCompat.getDrawable(getBaseContext(),
                        R.drawable.drawable_gender_unselected));
                relative_beforeeating.setBackground(ContextCompat.getDrawable(getBaseContext(),
                        R.drawable.drawable_gender_unselected));
                relative_aftereating1.setBackground(ContextCompat.getDrawable(getBaseContext(),
                        R.drawable.drawable_sugar_status_selected));
                relative_aftereating2.setBackground(ContextCompat.getDrawable(getBaseContext(),
                        R.drawable.drawable_gender_unselected));
                relative_beforebedtime.setBackground(ContextCompat.getDrawable(getBaseContext(),
                        R.drawable.drawable_gender_unselected));
                relative_beforeworkout.setBackground(ContextCompat.getDrawable(getBaseContext(),
                        R.drawable.drawable_gender_unselected));
                relative_afterworkout.setBackground(ContextCompat.getDrawable(getBaseContext(),
                        R.drawable.drawable_gender_unselected));
                img_default_done.setVisibility(View.GONE);
                img_duringfast_done.setVisibility(View.GONE);
                img_beforeeating_done.setVisibility(View.GONE);
                img_aftereating1_done.setVisibility(View.VISIBLE);
                img_aftereating2_done.setVisibility(View.GONE);
                img_beforebedtime_done.setVisibility(View.GONE);
                img_beforeworkout_done.setVisibility(View.GONE);
                img_afterworkout_done.setVisibility(View.GONE);
            }
        });
        // satus 4 shows as "After eating (2h)".
        relative_aftereating2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                satus = 4;
                relative_default.setBackground(ContextCompat.getDrawable(getBaseContext(),
                        R.drawable.drawable_gender_unselected));
                relative_duringfast.setBackground(ContextCompat.getDrawable(getBaseContext(),
                        R.drawable.drawable_gender_unselected));
                relative_beforeeating.setBackground(ContextCompat.getDrawable(getBaseContext(),
                        R.drawable.drawable_gender_unselected));
                relative_aftereating1.setBackground(ContextCompat.getDrawable(getBaseContext(),
                        R.drawable.drawable_gender_unselected));
                relative_aftereating2.setBackground(ContextCompat.getDrawable(getBaseContext(),
                        R.drawable.drawable_sugar_status_selected));
                relative_beforebedtime.setBackground(ContextCompat.getDrawable(getBaseContext(),
                        R.drawable.drawable_gender_unselected));
                relative_beforeworkout.setBackground(ContextCompat.getDrawable(getBaseContext(),
                        R.drawable.drawable_gender_unselected));
                relative_afterworkout.setBackground(ContextCompat.getDrawable(getBaseContext(),
                        R.drawable.drawable_gender_unselected));
                img_default_done.setVisibility(View.GONE);
                img_duringfast_done.setVisibility(View.GONE);
                img_beforeeating_done.setVisibility(View.GONE);
                img_aftereating1_done.setVisibility(View.GONE);
                img_aftereating2_done.setVisibility(View.VISIBLE);
                img_beforebedtime_done.setVisibility(View.GONE);
                img_beforeworkout_done.setVisibility(View.GONE);
                img_afterworkout_done.setVisibility(View.GONE);
            }
        });
        // satus 5 shows as "Before bedtime".
        relative_beforebedtime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                satus = 5;
                relative_default.setBackground(ContextCompat.getDrawable(getBaseContext(),
                        R.drawable.drawable_gender_unselected));
                relative_duringfast.setBackground(ContextCompat.getDrawable(getBaseContext(),
                        R.drawable.drawable_gender_unselected));
                relative_beforeeating.setBackground(ContextCompat.getDrawable(getBaseContext(),
                        R.drawable.drawable_gender_unselected));
                relative_aftereating1.setBackground(ContextCompat.getDrawable(getBaseContext(),
                        R.drawable.drawable_gender_unselected));
                relative_aftereating2.setBackground(ContextCompat.getDrawable(getBaseContext(),
                        R.drawable.drawable_gender_unselected));
                relative_beforebedtime.setBackground(ContextCompat.getDrawable(getBaseContext(),
                        R.drawable.drawable_sugar_status_selected));
                relative_beforeworkout.setBackground(ContextCompat.getDrawable(getBaseContext(),
                        R.drawable.drawable_gender_unselected));
                relative_afterworkout.setBackground(ContextCompat.getDrawable(getBaseContext(),
                        R.drawable.drawable_gender_unselected));
                img_default_done.setVisibility(View.GONE);
                img_duringfast_done.setVisibility(View.GONE);
                img_beforeeating_done.setVisibility(View.GONE);
                img_aftereating1_done.setVisibility(View.GONE);
                img_aftereating2_done.setVisibility(View.GONE);
                img_beforebedtime_done.setVisibility(View.VISIBLE);
                img_beforeworkout_done.setVisibility(View.GONE);
                img_afterworkout_done.setVisibility(View.GONE);
            }
        });
        // satus 6 shows as "Before workout".
        relative_beforeworkout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                satus = 6;
                relative_default.setBackground(ContextCompat.getDrawable(getBaseContext(),
                        R.drawable.drawable_gender_unselected));
                relative_duringfast.setBackground(ContextCompat.getDrawable(getBaseContext(),
                        R.drawable.drawable_gender_unselected));
                relative_beforeeating.setBackground(ContextCompat.getDrawable(getBaseContext(),
                        R.drawable.drawable_gender_unselected));
                relative_aftereating1.setBackground(ContextCompat.getDrawable(getBaseContext(),
                        R.drawable.drawable_gender_unselected));
                relative_aftereating2.setBackground(ContextCompat.getDrawable(getBaseContext(),
                        R.drawable.drawable_gender_unselected));
                relative_beforebedtime.setBackground(ContextCompat.getDrawable(getBaseContext(),
                        R.drawable.drawable_gender_unselected));
                relative_beforeworkout.setBackground(ContextCompat.getDrawable(getBaseContext(),
                        R.drawable.drawable_sugar_status_selected));
                relative_afterworkout.setBackground(ContextCompat.getDrawable(getBaseContext(),
                        R.drawable.drawable_gender_unselected));
                img_default_done.setVisibility(View.GONE);
                img_duringfast_done.setVisibility(View.GONE);
                img_beforeeating_done.setVisibility(View.GONE);
                img_aftereating1_done.setVisibility(View.GONE);
                img_aftereating2_done.setVisibility(View.GONE);
                img_beforebedtime_done.setVisibility(View.GONE);
                img_beforeworkout_done.setVisibility(View.VISIBLE);
                img_afterworkout_done.setVisibility(View.GONE);
            }
        });
        // satus 7 shows as "After workout", the highest state value.
        relative_afterworkout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                satus = 7;
                relative_default.setBackground(ContextCompat.getDrawable(getBaseContext(),
                        R.drawable.drawable_gender_unselected));
                relative_duringfast.setBackground(ContextCompat.getDrawable(getBaseContext(),
                        R.drawable.drawable_gender_unselected));
                relative_beforeeating.setBackground(ContextCompat.getDrawable(getBaseContext(),
                        R.drawable.drawable_gender_unselected));
                relative_aftereating1.setBackground(ContextCompat.getDrawable(getBaseContext(),
                        R.drawable.drawable_gender_unselected));
                relative_aftereating2.setBackground(ContextCompat.getDrawable(getBaseContext(),
                        R.drawable.drawable_gender_unselected));
                relative_beforebedtime.setBackground(ContextCompat.getDrawable(getBaseContext(),
                        R.drawable.drawable_gender_unselected));
                relative_beforeworkout.setBackground(ContextCompat.getDrawable(getBaseContext(),
                        R.drawable.drawable_gender_unselected));
                relative_afterworkout.setBackground(ContextCompat.getDrawable(getBaseContext(),
                        R.drawable.drawable_sugar_status_selected));
                img_default_done.setVisibility(View.GONE);
                img_duringfast_done.setVisibility(View.GONE);
                img_beforeeating_done.setVisibility(View.GONE);
                img_aftereating1_done.setVisibility(View.GONE);
                img_aftereating2_done.setVisibility(View.GONE);
                img_beforebedtime_done.setVisibility(View.GONE);
                img_beforeworkout_done.setVisibility(View.GONE);
                img_afterworkout_done.setVisibility(View.VISIBLE);
            }
        });
        // Shown only after every row and save listener is attached.
        dialog.show();
    }

    /**
     * Shows a non-cancelable animation dialog: "1" plays the success animation and "0" the delete
     * animation, each closed by a background thread after 2500 or 2000 ms. Any other string shows
     * the dialog with no animation set and no timer to close it. Dismiss may be called off the
     * main thread because Dialog posts the dismissal to its own handler when called from another
     * thread.
     */
    public void opensuccessdilog(String success) {
        Dialog dialog = new Dialog(this, R.style.Theme_Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_sucess_blood_pressure);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        Log.e("asdeqsdeqe", "success");
        LottieAnimationView animationView = dialog.findViewById(R.id.animation_view);
        if (success.equals("1")) {
            animationView.setAnimation(R.raw.success_anim);
            // A plain thread sleeps rather than using a delayed post; if it is interrupted the
            // exception is only printed and the dismissal follows straight away.
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(2500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    dialog.dismiss();
                }
            });
            thread.start();
        } else if (success.equals("0")) {
            animationView.setAnimation(R.raw.delete_anim);
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(2000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    dialog.dismiss();
                }
            });
            thread.start();
        }
    }

    /**
     * sugarchange classifies the value, highlights its stage row, sets the indicator and label,
     * and stores the stage number in Stage. The bands are: under 72 is Low (Stage 1), 72 to under
     * 100 is Normal (2), 100 to under 126 is Pre-diabetes (3), and 126 and up is Diabetes (4), so a
     * decimal such as 99.5 is Normal. For example, 110 gives Stage 3 with the third row in bold.
     */
    public void sugarchange(Dialog dialog1, float sugar) {
        // Every view is looked up in the dialog passed in on each call, so it must be a dialog
        // built from dialog_add_sugar, which holds the stage rows.
        ImageView img_stage_1 = dialog1.findViewById(R.id.img_stage_1);
        ImageView img_stage_2 = dialog1.findViewById(R.id.img_stage_2);
        ImageView img_stage_3 = dialog1.findViewById(R.id.img_stage_3);
        ImageView img_stage_4 = dialog1.findViewById(R.id.img_stage_4);
        TextView txt_stage1 = dialog1.findViewById(R.id.txt_stage1);
        TextView txt_stage2 = dialog1.findViewById(R.id.txt_stage2);
        TextView txt_stage3 = dialog1.findViewById(R.id.txt_stage3);
        TextView txt_stage4 = dialog1.findViewById(R.id.txt_stage4);
        TextView txt_range_stage1 = dialog1.findViewById(R.id.txt_range_stage1);
        TextView txt_range_stage2 = dialog1.findViewById(R.id.txt_range_stage2);
        TextView txt_range_stage3 = dialog1.findViewById(R.id.txt_range_stage3);
        TextView txt_range_stage4 = dialog1.findViewById(R.id.txt_range_stage4);
        TextView txt_nameofbptype = dialog1.findViewById(R.id.txt_nameofbptype);
        View view_indecation = dialog1.findViewById(R.id.view_indecation);
        // The bold font marks the chosen band's name and range, the light font the other three;
        // both fonts are loaded again on every call.
        Typeface typeface = ResourcesCompat.getFont(this.getBaseContext(), R.font.sofia_bold);
        Typeface typeface1 = ResourcesCompat.getFont(this.getBaseContext(), R.font.sofia_pro_light);
        // Bands are half-open: 71.9 is Low and 72.0 Normal, 125.9 Pre-diabetes and 126.0 Diabetes;
        // a cleared field never reaches here, and 0 from a prefill would show Low.
        if (sugar < 72) {
            Stage = 1;
            img_stage_1.setVisibility(View.VISIBLE);
            img_stage_2.setVisibility(View.INVISIBLE);
            img_stage_3.setVisibility(View.INVISIBLE);
            img_stage_4.setVisibility(View.INVISIBLE);
            txt_range_stage1.setTypeface(typeface);
            txt_range_stage2.setTypeface(typeface1);
            txt_range_stage3.setTypeface(typeface1);
            txt_range_stage4.setTypeface(typeface1);
            txt_stage1.setTypeface(typeface);
            txt_stage2.setTypeface(typeface1);
            txt_stage3.setTypeface(typeface1);
            txt_stage4.setTypeface(typeface1);

            view_indecation.setBackground(ContextCompat.getDrawable(getBaseContext(), R.drawable.drawable_round_wb_stage3));
            txt_nameofbptype.setText("Low");
        } else if (sugar >= 72 && sugar < 100) {
            Stage = 2;
            img_stage_1.setVisibility(View.INVISIBLE);
            img_stage_2.setVisibility(View.VISIBLE);
            img_stage_3.setVisibility(View.INVISIBLE);
            img_stage_4.setVisibility(View.INVISIBLE);
            txt_range_stage1.setTypeface(typeface1);
            txt_range_stage2.setTypeface(typeface);
            txt_range_stage3.setTypeface(typeface1);
            txt_range_stage4.setTypeface(typeface1);
            txt_stage1.setTypeface(typeface1);
            txt_stage2.setTypeface(typeface);
            txt_stage3.setTypeface(typeface1);
            txt_stage4.setTypeface(typeface1);

            view_indecation.setBackground(ContextCompat.getDrawable(getBaseContext(), R.drawable.drawable_round_wb_stage4));
            txt_nameofbptype.setText("Normal");
        } else if (sugar >= 100 && sugar < 126) {
            Stage = 3;
            img_stage_1.setVisibility(View.INVISIBLE);
            img_stage_2.setVisibility(View.INVISIBLE);
            img_stage_3.setVisibility(View.VISIBLE);
            img_stage_4.setVisibility(View.INVISIBLE);
            txt_range_stage1.setTypeface(typeface1);
            txt_range_stage2.setTypeface(typeface1);
            txt_range_stage3.setTypeface(typeface);
            txt_range_stage4.setTypeface(typeface1);
            txt_stage1.setTypeface(typeface1);
            txt_stage2.setTypeface(typeface1);
            txt_stage3.setTypeface(typeface);
            txt_stage4.setTypeface(typeface1);

            view_indecation.setBackground(ContextCompat.getDrawable(getBaseContext(), R.drawable.drawable_round_wb_stage7));
            txt_nameofbptype.setText("Pre-diabetes");

        } else if (sugar >= 126) {
            Stage = 4;
            img_stage_1.setVisibility(View.INVISIBLE);
            img_stage_2.setVisibility(View.INVISIBLE);
            img_stage_3.setVisibility(View.INVISIBLE);
            img_stage_4.setVisibility(View.VISIBLE);
            txt_range_stage1.setTypeface(typeface1);
            txt_range_stage2.setTypeface(typeface1);
            txt_range_stage3.setTypeface(typeface1);
            txt_range_stage4.setTypeface(typeface);
            txt_stage1.setTypeface(typeface1);
            txt_stage2.setTypeface(typeface1);
            txt_stage3.setTypeface(typeface1);
            txt_stage4.setTypeface(typeface);

            view_indecation.setBackground(ContextCompat.getDrawable(getBaseContext(), R.drawable.drawable_round_wb_stage8));
            txt_nameofbptype.setText("Diabetes");
        }
    }
}
