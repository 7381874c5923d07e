/*
 * Displays the message passed as "maintenance_msg" and lets the user close the app from it. Both
 * the close button and system back call finishAffinity, which finishes this activity and every
 * activity below it in the same task.
 */
package pritadex.bloodpressure.app.AppData.Activity.otherclass;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import pritadex.bloodpressure.app.R;

public class NewAppMainatanceActivity extends AppCompatActivity implements View.OnClickListener {


    private TextView txtMsg, btnCloseApp;
    private String StrMessage = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_screen_maintenance);
        FetchXMLid();
        Bundle extras = getIntent().getExtras();
        // Launched without extras, it closes straight away through onBackPressed, and the close
        // button gets no listener.
        if (extras != null) {
            // A missing key yields null, which setText shows as empty text.
            StrMessage = extras.getString("maintenance_msg");

            txtMsg.setText(StrMessage);
            btnCloseApp.setOnClickListener(this);
        } else {
            onBackPressed();
        }


    }

    private void FetchXMLid() {

        txtMsg = findViewById(R.id.txtMsg);
        btnCloseApp = findViewById(R.id.btnCloseApp);

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnCloseApp) {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {

        finishAffinity();


    }
}
