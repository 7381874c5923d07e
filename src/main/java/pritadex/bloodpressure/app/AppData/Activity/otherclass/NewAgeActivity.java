/*
 * Shows the age screen, whose Save row opens NewGenderActivity; nothing is read from or stored by
 * this screen.
 */
package pritadex.bloodpressure.app.AppData.Activity.otherclass;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import pritadex.bloodpressure.app.R;

public class NewAgeActivity extends AppCompatActivity {

    private RelativeLayout  relative_save;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_age);

        relative_save = findViewById(R.id.relative_save);

        relative_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts the next step without finishing, so the age screen stays beneath it and
                // back returns to it.
                startActivity(new Intent(NewAgeActivity.this,NewGenderActivity.class));
            }
        });

    }
}
