/*
 * Shows an intro screen whose image, title and description are chosen at random from two variants
 * each time it is created. Continue goes to goMainClass, which returns to NewHomeActivity when the
 * "id_idea_act_ad" preference is empty and otherwise opens a full-screen dialog; canceltDialog
 * closes that dialog.
 */
package pritadex.bloodpressure.app.AppData.Activity.otherclass;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import pritadex.bloodpressure.app.AppData.BloodAppClass;
import pritadex.bloodpressure.app.AppData.Utils.PrefenrceUtilData;
import pritadex.bloodpressure.app.R;

import java.util.Random;

public class NewActivityAppInfoScreen extends AppCompatActivity {


    TextView btn_continue;
    private SharedPreferences prefs;
    private Dialog dialog;
    ImageView imgCenterIMage;
    TextView txtDesc,tv_title;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_screen_info);
        FetchXmlid();
        prefs = PreferenceManager.getDefaultSharedPreferences(BloodAppClass.getAppInstance());
        btn_continue.setOnClickListener(view -> onContinueClick(view));

    }

    //onContinue
    public void onContinueClick(View view) {
        goMainClass();
    }

    @Override
    public void onBackPressed() {
        // Back does not return to the previous screen: it opens NewHomeActivity and then finishes
        // this one.
        startActivity(new Intent(NewActivityAppInfoScreen.this, NewHomeActivity.class));
        super.finish();

    }



    private void goMainClass() {
        // An empty stored id takes the same path as back; any non-empty value shows the dialog
        // instead, sized to fill the window once it is showing.
        if (PrefenrceUtilData.getInstance().getDefStr("id_idea_act_ad").isEmpty()) {
            onBackPressed();
        } else {
            dialog = new Dialog(this);
            dialog.show();
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        }
    }

    private void FetchXmlid() {
        btn_continue = findViewById(R.id.btn_continue);
        tv_title = findViewById(R.id.tv_title);
        txtDesc = findViewById(R.id.txtDesc);
        imgCenterIMage = findViewById(R.id.imgCenterIMage);
        Random rand = new Random();
        // nextInt(2) yields 0 or 1 with equal odds, picking between the two variants below.
        int count = rand.nextInt(2);
        if (count == 0){
            imgCenterIMage.setImageResource(R.drawable.img_as_vector_two);
            tv_title.setText("Blood Pressure Tracker");
            txtDesc.setText("Helpful to monitor and control your blood pressure and health");
        }else {
            imgCenterIMage.setImageResource(R.drawable.img_as_vector_one);
            tv_title.setText("Heart Rate Monitor");
            txtDesc.setText("Compare the impact of different workouts for better heart health");
        }
    }

    public void canceltDialog() {
        try {
            // Dismisses only while the activity is still active and the dialog is up, so it can be
            // called repeatedly or after the dialog is gone; any exception is printed rather than
            // thrown.
            if (!isFinishing() && dialog != null && dialog.isShowing())
                dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
