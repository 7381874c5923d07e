/*
 * Shows one article passed in the launching intent: its HTML body, trimmed title and image, with a
 * native ad loaded into the layout's placeholders. Without extras it finishes at once. Leaving, by
 * the back image or system back, goes through showInterstitialThenFinish. That method hands
 * Pack5Interstitial a callback that closes the screen, so finishing waits for that callback.
 */
package pritadex.bloodpressure.app.AppData.Activity.otherclass;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import pritadex.bloodpressure.app.Ads.ads.Pack5Interstitial;
import pritadex.bloodpressure.app.Ads.ads.Pack5NativeRegular;
import pritadex.bloodpressure.app.R;

import com.bumptech.glide.Glide;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class NewActivityInshifhrtDetails extends AppCompatActivity {



    HtmlTextView html_text;
    TextView  txtTitle;
    ImageView imgBackPress, img_home;
    int data_id = 0;
    String image = "", text = "", titile = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_insigt_details);


        Pack5NativeRegular.showNativeAdsBigMain(
                findViewById(R.id.flNativeRegularPlaceholder),
                findViewById(R.id.flNativeFbBig),
                findViewById(R.id.shimmer_container_big), NewActivityInshifhrtDetails.this);
        Bundle extras = getIntent().getExtras();

        // initids and the back listener are set up only when extras exist, so the views stay
        // unbound on the finish path.
        if (extras != null) {
            data_id = extras.getInt("data_id");
            image = extras.getString("image");
            text = extras.getString("text");
            // Must be present, since the title is trimmed without a null check.
            titile = extras.getString("titile");
            initids();

            html_text.setHtml(text);
           txtTitle.setText(titile.trim());

            // Glide shows the heart image while loading, when the load fails, and when image is
            // null.
            Glide.with(this)
                   .load(image)
                .dontAnimate()
                .placeholder(R.drawable.img_as_heart_splash)
                .error(R.drawable.img_as_heart_splash)
                .fallback(R.drawable.img_as_heart_splash)
                .into(img_home);


            imgBackPress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });

        } else {
            finish();
        }
    }

    private void initids() {
        html_text = findViewById(R.id.html_text);
        txtTitle = findViewById(R.id.txtTitle);

        imgBackPress = findViewById(R.id.imgBackPress);
        img_home = findViewById(R.id.img_home);


    }

    private int adIndex;

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void showInterstitialThenFinish(int state) {

        // Posted to the UI thread so the ad call and the finish it triggers run there whatever
        // thread calls this method.
        runOnUiThread(() -> Pack5Interstitial.showFullInterstitialAdsMain(this, true, () -> finishActivity()));

    }

    @Override
    public void onBackPressed() {
        showInterstitialThenFinish(adIndex);
    }


    /**
     * Passed as the completion callback in showInterstitialThenFinish; this is the point where the
     * screen actually closes.
     */
    public void finishActivity() {
        super.finish();
    }


}
