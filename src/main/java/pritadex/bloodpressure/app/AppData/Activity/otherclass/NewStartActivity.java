/*
 * Shows a start screen with one of two randomly chosen image, title and description sets. Its
 * continue button opens the home screen and closes this screen. FetchXmlid binds the views and
 * picks the set, so it runs before the button listener is attached.
 */
package pritadex.bloodpressure.app.AppData.Activity.otherclass;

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

public class NewStartActivity extends AppCompatActivity {

    private SharedPreferences prefs;
    TextView btn_continue, tv_title, txtDesc;
    ImageView imgCenterIMage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_start);

        FetchXmlid();


        prefs = PreferenceManager.getDefaultSharedPreferences(BloodAppClass.getAppInstance());


        btn_continue.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                startActivity(new Intent(NewStartActivity.this,NewHomeActivity.class));
                // Finishing removes this screen from the back stack, so back on the home screen
                // never returns here.
                NewStartActivity.super.finish();
            }
        });


    }

    /**
     * Opens the home screen and finishes only when the stored id_idea_act_ad string is empty; any
     * other value leaves this screen showing.
     */
    private void goMainClass() {
        if (PrefenrceUtilData.getInstance().getDefStr("id_idea_act_ad").isEmpty()) {
            startActivity(new Intent(this, NewHomeActivity.class));
            super.finish();
        }
    }

    private void FetchXmlid() {
        btn_continue = findViewById(R.id.btn_continue);
        tv_title = findViewById(R.id.tv_title);
        txtDesc = findViewById(R.id.txtDesc);
        imgCenterIMage = findViewById(R.id.imgCenterIMage);

        Random random = new Random();
        // nextInt(2) returns 0 or 1 with equal chance, so each launch shows either the tracker set
        // or the heart rate set.
        int i = random.nextInt(2);

        if (i == 0) {
            imgCenterIMage.setImageResource(R.drawable.img_as_vector_two);
            tv_title.setText("Blood Pressure Tracker");
            txtDesc.setText("Helpful to monitor and control your blood pressure and health");
        } else {
            imgCenterIMage.setImageResource(R.drawable.blood_pressure);
            tv_title.setText("Heart Rate Monitor");
            txtDesc.setText("Compare the impact of different workouts for better heart health");
        }


    }

}
