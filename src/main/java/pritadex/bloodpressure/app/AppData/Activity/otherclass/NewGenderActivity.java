/*
 * Lets the user pick one of three genders, highlighting the tapped row and storing the choice in
 * the "blood_meter" preferences file under the same two keys ActivityProfile reads. Unlike
 * ActivityProfile it loads nothing on open, so no row starts selected and Age keeps its default
 * 40. Each tap saves through setUserData, which writes Age and Gender together. The Save row opens
 * NewStartActivity and the back image closes the screen.
 */
package pritadex.bloodpressure.app.AppData.Activity.otherclass;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import pritadex.bloodpressure.app.R;

public class NewGenderActivity extends AppCompatActivity implements View.OnClickListener {

    private RelativeLayout relative_male, relative_female, relative_other, relative_save;
    private ImageView img_male_done, img_female_done, img_other_done, img_back;
    /**
     * Nothing in this class assigns Age, so every save writes "40" as the age, replacing any age
     * stored on the profile screen.
     */
    int Age = 40;
    String Gender = "Male";


    private SharedPreferences preferences;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_gender);
        // Opened before any click can reach setUserData.
        preferences = getSharedPreferences("blood_meter", Context.MODE_PRIVATE);
        FetchXMLid();
        relative_male.setOnClickListener(this);
        relative_female.setOnClickListener(this);
        relative_other.setOnClickListener(this);
        img_back.setOnClickListener(this);
        // Superseded by the listener set just below.
        relative_save.setOnClickListener(this);


        // Looks up the same view FetchXMLid already bound and attaches a new listener, which
        // replaces the one set above; the next screen opens on top, leaving this one in the back
        // stack.
        relative_save = findViewById(R.id.relative_save);
        relative_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(NewGenderActivity.this,NewStartActivity.class));
            }
        });

    }

    private void FetchXMLid() {

        relative_male = findViewById(R.id.relative_male);
        relative_female = findViewById(R.id.relative_female);
        relative_other = findViewById(R.id.relative_other);

        img_male_done = findViewById(R.id.img_male_done);
        img_female_done = findViewById(R.id.img_female_done);
        img_other_done = findViewById(R.id.img_other_done);

        relative_save = findViewById(R.id.relative_save);
        img_back = findViewById(R.id.img_back);


    }

    @Override
    public void onClick(View view) {
        // Each gender branch makes its row the only one with a tick and the selected background,
        // then saves; e.g. tapping Female stores "40" and "Female".
        if (view.getId() == R.id.relative_male) {
            img_male_done.setVisibility(View.VISIBLE);
            img_female_done.setVisibility(View.INVISIBLE);
            img_other_done.setVisibility(View.INVISIBLE);
            relative_male.setBackground(ContextCompat.getDrawable(this, R.drawable.drawable_gender_selected));
            relative_female.setBackground(ContextCompat.getDrawable(this, R.drawable.drawable_gender_unselected));
            relative_other.setBackground(ContextCompat.getDrawable(this, R.drawable.drawable_gender_unselected));
            Gender = "Male";
            setUserData(String.valueOf(Age), Gender);

        } else if (view.getId() == R.id.relative_female) {
            img_male_done.setVisibility(View.INVISIBLE);
            img_female_done.setVisibility(View.VISIBLE);
            img_other_done.setVisibility(View.INVISIBLE);
            relative_male.setBackground(ContextCompat.getDrawable(this, R.drawable.drawable_gender_unselected));
            relative_female.setBackground(ContextCompat.getDrawable(this, R.drawable.drawable_gender_selected));
            relative_other.setBackground(ContextCompat.getDrawable(this, R.drawable.drawable_gender_unselected));
            Gender = "Female";
            setUserData(String.valueOf(Age), Gender);

        } else if (view.getId() == R.id.relative_other) {
            img_male_done.setVisibility(View.INVISIBLE);
            img_female_done.setVisibility(View.INVISIBLE);
            img_other_done.setVisibility(View.VISIBLE);
            relative_male.setBackground(ContextCompat.getDrawable(this, R.drawable.drawable_gender_unselected));
            relative_female.setBackground(ContextCompat.getDrawable(this, R.drawable.drawable_gender_unselected));
            relative_other.setBackground(ContextCompat.getDrawable(this, R.drawable.drawable_gender_selected));
            Gender = "Other";
            setUserData(String.valueOf(Age), Gender);
        } else if (view.getId() == R.id.relative_save) {
            finish();
        } else if (view.getId() == R.id.img_back) {
            finish();
        }
    }


    /**
     * apply updates the in-memory preferences at once and writes them to disk in the background,
     * so later reads of the same file in this process see the new values immediately.
     */
    public void setUserData(String age, String gender) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("blood_meter_age", age);
        editor.putString("blood_meter_gender", gender);
        editor.apply();
    }
}
