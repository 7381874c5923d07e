/*
 * Runs the app's main screen: a four-page ViewPager for home, insights, alarm and settings,
 * steered by a custom tab bar of four clickable layouts. initids must fill the view fields before
 * setupviewpager attaches the adapter and before the tab clicks are wired, because both use those
 * fields. A tab click only moves the pager. onPageSelected then goes through the interstitial
 * helper's callback into one of the onpositionN methods, and that method restyles every tab icon,
 * every label and the header. Pressing back never leaves directly; it opens a rate-or-exit dialog
 * that carries a native ad.
 */
package pritadex.bloodpressure.app.AppData.Activity.otherclass;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import pritadex.bloodpressure.app.Ads.ads.Pack5Interstitial;
import pritadex.bloodpressure.app.Ads.ads.Pack5NativeRegular;
import pritadex.bloodpressure.app.AppData.Adepter.ViewpagerAdapterJameshBariri;
import pritadex.bloodpressure.app.AppData.Fregment.Glob;
import pritadex.bloodpressure.app.AppData.Fregment.NewAlarmFragment;
import pritadex.bloodpressure.app.AppData.Fregment.NewHomeFragment;
import pritadex.bloodpressure.app.AppData.Fregment.NewInsightsFragment;
import pritadex.bloodpressure.app.AppData.Fregment.NewSettingFragment;
import pritadex.bloodpressure.app.R;


public class NewHomeActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Each fragment is created once in setupviewpager and kept here. Its page index is fixed by
     * the order of the addFragment calls.
     */
    private NewHomeFragment mHomeFragment;
    private NewInsightsFragment mInsightsFragment;
    private NewAlarmFragment mAlarmFragment;
    private NewSettingFragment mSettingFragment;
    private ViewPager viewpager;
    private RelativeLayout relative_home_freg, relative_insights_freg, relative_alarm_freg, relative_settings_freg;
    private TextView txt_main, txt_home, txt_insights, txt_alarm, txt_setting;
    private ImageView img_home, img_insights, img_alarm, img_setting;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_home);
        // initids has to run first. setupviewpager calls viewpager.setAdapter and the listeners
        // below use the tab layouts, so reversing the order would throw a NullPointerException.
        initids();
        setupviewpager();

        // Sets the boolean value held through Glob to false each time this screen is created.
        new Glob(this).setBoolValue(false);

        relative_home_freg.setOnClickListener(this);
        relative_insights_freg.setOnClickListener(this);
        relative_alarm_freg.setOnClickListener(this);
        relative_settings_freg.setOnClickListener(this);


    }

    private void setupviewpager() {
        ViewpagerAdapterJameshBariri pagerAdapter = new ViewpagerAdapterJameshBariri(getSupportFragmentManager());
        mHomeFragment = new NewHomeFragment();
        mInsightsFragment = new NewInsightsFragment();
        mAlarmFragment = new NewAlarmFragment();
        mSettingFragment = new NewSettingFragment();

        // The order of these calls fixes each page index: home 0, insights 1, alarm 2, settings 3.
        // onPageSelected and onClick both hard-code these indexes, so reordering here needs
        // matching changes in both.
        pagerAdapter.addFragment(mHomeFragment, "0");
        pagerAdapter.addFragment(mInsightsFragment, "1");
        pagerAdapter.addFragment(mAlarmFragment, "2");
        pagerAdapter.addFragment(mSettingFragment, "3");

        viewpager.setAdapter(pagerAdapter);


        // This listener is added after setAdapter, and ViewPager does not report its first page as
        // selected. So onposition0 does not run at launch; it runs only when the user comes back
        // to page 0.
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Restyling happens inside the callback handed to the interstitial helper, so the
                // bar updates only when the helper calls it back. position is captured from the
                // enclosing call. Example: swiping to the alarm page gives position 2, which
                // reaches onposition2 once the callback runs. A position outside 0 to 3 matches no
                // branch and changes nothing.
                Pack5Interstitial.showFullInterstitialAdsMain(NewHomeActivity.this, true, () -> {
                    if (position == 0) {
                        onposition0();
                    } else if (position == 1) {
                        onposition1();
                    } else if (position == 2) {
                        onposition2();
                    } else if (position == 3) {
                        onposition3();
                    }
                });
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

        });


    }

    /**
     * Each onpositionN method restyles the whole bar for one page. The chosen tab gets its
     * highlighted icon and a colorPrimary label, the other three get the unselected icon and
     * ui_db_unseleted_tab_txt, and txt_main gets the heading. Because every method sets all four
     * tabs, the result never depends on which tab was selected before.
     */
    public void onposition3() {
        img_home.setImageResource(R.drawable.img_as_home_unselect_db);
        img_insights.setImageResource(R.drawable.img_as_info_unselect_db);
        img_alarm.setImageResource(R.drawable.img_as_alarm_unselect_db);
        img_setting.setImageResource(R.drawable.img_as_setting);

        txt_main.setText("Setting");
        txt_home.setTextColor(ContextCompat.getColor(this, R.color.ui_db_unseleted_tab_txt));
        txt_insights.setTextColor(ContextCompat.getColor(this, R.color.ui_db_unseleted_tab_txt));
        txt_alarm.setTextColor(ContextCompat.getColor(this, R.color.ui_db_unseleted_tab_txt));
        txt_setting.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
    }

    public void onposition2() {
        img_home.setImageResource(R.drawable.img_as_home_unselect_db);
        img_insights.setImageResource(R.drawable.img_as_info_unselect_db);
        img_alarm.setImageResource(R.drawable.img_as_dlarm_1);
        img_setting.setImageResource(R.drawable.img_as_setting_unselect_db);


        txt_main.setText("Alarm");
        txt_home.setTextColor(ContextCompat.getColor(this, R.color.ui_db_unseleted_tab_txt));
        txt_insights.setTextColor(ContextCompat.getColor(this, R.color.ui_db_unseleted_tab_txt));
        txt_alarm.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
        txt_setting.setTextColor(ContextCompat.getColor(this, R.color.ui_db_unseleted_tab_txt));
    }

    public void onposition1() {
        img_home.setImageResource(R.drawable.img_as_home_unselect_db);
        img_insights.setImageResource(R.drawable.img_as_inf);
        img_alarm.setImageResource(R.drawable.img_as_alarm_unselect_db);
        img_setting.setImageResource(R.drawable.img_as_setting_unselect_db);

        txt_main.setText("Information");
        txt_home.setTextColor(ContextCompat.getColor(this, R.color.ui_db_unseleted_tab_txt));
        txt_insights.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
        txt_alarm.setTextColor(ContextCompat.getColor(this, R.color.ui_db_unseleted_tab_txt));
        txt_setting.setTextColor(ContextCompat.getColor(this, R.color.ui_db_unseleted_tab_txt));


    }


    public void onposition0() {
        img_home.setImageResource(R.drawable.img_as_home);
        img_insights.setImageResource(R.drawable.img_as_info_unselect_db);
        img_alarm.setImageResource(R.drawable.img_as_alarm_unselect_db);
        img_setting.setImageResource(R.drawable.img_as_setting_unselect_db);

        txt_main.setText("Blood Pressure & Tracker");
        txt_home.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
        txt_insights.setTextColor(ContextCompat.getColor(this, R.color.ui_db_unseleted_tab_txt));
        txt_alarm.setTextColor(ContextCompat.getColor(this, R.color.ui_db_unseleted_tab_txt));
        txt_setting.setTextColor(ContextCompat.getColor(this, R.color.ui_db_unseleted_tab_txt));
    }


    /**
     * Must run after setContentView, because findViewById searches the content view and returns
     * null before the layout is set.
     */
    private void initids() {
        viewpager = findViewById(R.id.viewpager);
        relative_home_freg = findViewById(R.id.relative_home_freg);
        relative_insights_freg = findViewById(R.id.relative_insights_freg);
        relative_alarm_freg = findViewById(R.id.relative_alarm_freg);
        relative_settings_freg = findViewById(R.id.relative_settings_freg);

        txt_main = findViewById(R.id.txt_main);
        txt_home = findViewById(R.id.txt_home);
        txt_insights = findViewById(R.id.txt_insights);
        txt_alarm = findViewById(R.id.txt_alarm);
        txt_setting = findViewById(R.id.txt_setting);

        img_home = findViewById(R.id.img_home);
        img_insights = findViewById(R.id.img_insights);
        img_alarm = findViewById(R.id.img_alarm);
        img_setting = findViewById(R.id.img_setting);

    }

    @Override
    public void onClick(View view) {
        // A tap only changes the pager page; the icon and label update follows through
        // onPageSelected, the same path a swipe takes. Ids that match no case are ignored.
        switch (view.getId()) {
            case R.id.relative_home_freg:
                viewpager.setCurrentItem(0);
                break;
            case R.id.relative_insights_freg:
                viewpager.setCurrentItem(1);
                break;
            case R.id.relative_alarm_freg:
                viewpager.setCurrentItem(2);
                break;
            case R.id.relative_settings_freg:
                viewpager.setCurrentItem(3);
                break;


        }
    }


    @Override
    public void onBackPressed() {
        dialogBox();
    }


    public void dialogBox() {

        // A new dialog is built on every back press. The title feature is removed before
        // setContentView, since requestWindowFeature must be called before content is set.
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.rate_d);
        // The dialog is full width and as tall as its content.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // A fully transparent background, so only the rate_d layout's own background shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        Button okay = dialog.findViewById(R.id.okay);
        TextView cancel = dialog.findViewById(R.id.cancel);


        // Passes the dialog's three ad container views and this activity to the native ad helper.
        Pack5NativeRegular.showNativeAdsBigMain(dialog.findViewById(R.id.flNativeRegularPlaceholder), dialog.findViewById(R.id.flNativeFbBig), dialog.findViewById(R.id.shimmer_container_big), this);

        LinearLayout loutClose = dialog.findViewById(R.id.loutClose);
        // The close area, the cancel text and the exit button all dismiss the dialog; only exit
        // also ends the app.
        loutClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        dialog.findViewById(R.id.exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // finish closes this activity, and finishAffinity also finishes the activities
                // below it in the task that share its affinity. The app therefore closes instead
                // of returning to an earlier screen.
                finish();
                finishAffinity();
            }
        });
        okay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tries the store app's market URI first. If no installed app can handle it,
                // startActivity throws ActivityNotFoundException and the same listing opens
                // through its web address instead. The dialog is dismissed in both cases.
                try {
                    startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=pritadex.bloodpressure.app")));
                } catch (ActivityNotFoundException ex) {
                    startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=pritadex.bloodpressure.app")));
                }
                dialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });


        dialog.show();


    }
}
