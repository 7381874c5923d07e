/*
 * Builds the loading dialog in code, as a spinner beside a text, and keeps it in one static field
 * so that the interstitial's load callbacks can close it.
 */
package pritadex.bloodpressure.app.Ads.helpers;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import pritadex.bloodpressure.app.R;

/**
 * The "loading ad" dialog shown while a full-screen ad loads. One at a time; dismissing when none
 * shows does nothing.
 */
public class AdsLoadingDialog {
    private static Dialog dialog;

    public static void showAdsLoadingDialog(Activity activity) {
        // Any dialog still held in the field is closed first, so the field never loses track of an
        // open one.
        dismissAdsLoadingDialog(activity);
        if (activity == null || activity.isFinishing()) return;

        LinearLayout box = new LinearLayout(activity);
        box.setGravity(Gravity.CENTER_VERTICAL);
        // 16 dp converted to pixels: with density 2.0 the padding is 32 px.
        int pad = Math.round(16 * activity.getResources().getDisplayMetrics().density);
        box.setPadding(pad, pad, pad, pad);
        box.addView(new ProgressBar(activity));
        TextView text = new TextView(activity);
        text.setText(R.string.ads_loading);
        text.setPadding(pad, 0, 0, 0);
        box.addView(text);

        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(box);
        // The back key and outside taps cannot close it; only dismissAdsLoadingDialog does.
        dialog.setCancelable(false);
        dialog.setOwnerActivity(activity);
        dialog.show();
    }

    public static void dismissAdsLoadingDialog(Activity activity) {
        // A dialog whose activity is already destroyed has no window left to close.
        if (dialog != null && dialog.isShowing() && !dialog.getOwnerActivity().isDestroyed()) {
            dialog.dismiss();
        }
        // Cleared even when nothing was dismissed, so a dialog of a destroyed activity is not
        // kept.
        dialog = null;
    }
}
