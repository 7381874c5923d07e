/*
 * Shows a three-page intro pager with dot indicators, a Next button and a Skip link, then opens
 * NewHomeActivity. The layouts array sets the page count for both the adapter and the dots, while
 * the adapter picks each page's layout by position. Page changes redraw the dots and update pos,
 * which the Next handler reads to pick its target; reaching the last page through Next arms
 * nextAct, and the following tap records true through Glob and leaves.
 */
package pritadex.bloodpressure.app.SplashData;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import pritadex.bloodpressure.app.AppData.Activity.otherclass.NewHomeActivity;
import pritadex.bloodpressure.app.AppData.Fregment.Glob;
import pritadex.bloodpressure.app.R;

public class IntroActivity extends AppCompatActivity {

    private ViewPager viewPager;
    private MyViewPagerAdapter myViewPagerAdapter;
    private LinearLayout dotsLayout;
    private TextView[] dots;
    private int[] layouts;
    private CardView btnNext;
    /**
     * Set only when Next moves to the last page; once true it stays true, and with pos at 5 it
     * lets the following Next tap leave the intro.
     */
    boolean nextAct = false;
    // The page Next goes to: the one after the page shown, at most the last.
    int pos = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // On Lollipop and newer, let the content
        // appear below the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_intro);

        viewPager = findViewById(R.id.view_pager);
        dotsLayout = findViewById(R.id.layoutDots);
        btnNext = findViewById(R.id.btn_next);

        // layouts of all welcome sliders
        layouts = new int[]{
                R.layout.slide1,
                R.layout.slide2,
                R.layout.slide3};

        // The listener is added after the adapter and is not told about the initial page, so the
        // page-0 dots are drawn here by hand.
        addBottomDots(0);

        changeStatusBarColor();

        myViewPagerAdapter = new MyViewPagerAdapter();
        viewPager.setAdapter(myViewPagerAdapter);
        viewPager.addOnPageChangeListener(viewPagerPageChangeListener);

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("TAGnextAct", "onClick: " + nextAct);
                // Trace from the first page: pos is 1, so Next selects page 1 and onPageSelected
                // makes pos 2; the next tap selects page 2 and sets pos to 5 with nextAct true;
                // the third tap reaches the else branch and opens the home screen.
                if (pos == 0) {
                    viewPager.setCurrentItem(0);
                } else if (pos == 1) {
                    viewPager.setCurrentItem(1);

                } else if (pos == 2) {
                    viewPager.setCurrentItem(2);
                    // 5 matches none of the branches above, so with nextAct true the next tap
                    // falls to the else branch.
                    pos = 5;
                    nextAct = true;
                } else {
                    if (nextAct) {
                        new Glob(IntroActivity.this).setBoolValue(true);
                        startActivity(new Intent(IntroActivity.this, NewHomeActivity.class));
                        finish();

                    }
                }
            }
        });
        findViewById(R.id.tvSkip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skip records the same flag as finishing through Next and leaves from any page,
                // without waiting for nextAct.
                new Glob(IntroActivity.this).setBoolValue(true);
                startActivity(new Intent(IntroActivity.this, NewHomeActivity.class));
                finish();
            }
        });
    }

    /**
     * Rebuilds every dot on each call: all get the inactive colour for currentPage and the dot at
     * currentPage gets the active one, so each page can tint its whole row differently.
     */
    private void addBottomDots(int currentPage) {
        dots = new TextView[layouts.length];

        // Both colour arrays are indexed by page number, so each resource array needs at least
        // layouts.length entries, three here, or indexing throws.
        int[] colorsActive = getResources().getIntArray(R.array.array_dot_active);
        int[] colorsInactive = getResources().getIntArray(R.array.array_dot_inactive);

        dotsLayout.removeAllViews();
        for (int i = 0; i < dots.length; i++) {
            dots[i] = new TextView(this);
            dots[i].setText(Html.fromHtml("&#8226;"));
            dots[i].setTextSize(35);
            dots[i].setTextColor(colorsInactive[currentPage]);
            dotsLayout.addView(dots[i]);
        }

        if (dots.length > 0)
            dots[currentPage].setTextColor(colorsActive[currentPage]);
    }

    private void changeStatusBarColor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    ViewPager.OnPageChangeListener viewPagerPageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            addBottomDots(position);
            // Example: showing page 2 gives min(3, 2) = 2, so on the last page Next targets that
            // same page rather than an index the adapter lacks.
            pos = Math.min(position + 1, layouts.length - 1);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    public class MyViewPagerAdapter extends PagerAdapter {
        private LayoutInflater layoutInflater;

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view;
            // Chooses layouts by fixed position instead of reading the layouts array, so adding or
            // reordering slides needs both places changed; any position of 2 or more gets slide3.
            if (position == 0) {
                view = layoutInflater.inflate(R.layout.slide1, container, false);
            } else if (position == 1) {
                view = layoutInflater.inflate(R.layout.slide2, container, false);
            } else {
                view = layoutInflater.inflate(R.layout.slide3, container, false);
            }
            container.addView(view);

            return view;
        }

        @Override
        public int getCount() {
            return layouts.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            return view == obj;
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * Back is consumed: super.onBackPressed() is not called and backAds has an empty body, so
     * pressing back leaves the intro on screen.
     */
    @Override
    public void onBackPressed() {
        backAds();
    }

    private void backAds() {
    }
}
