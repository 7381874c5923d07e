/*
 * Lets the user pick an age on a number picker and a gender from three tappable rows. On open it
 * restores both from the "blood_meter" preferences file, and it writes them back on every change.
 * onCreate opens the preferences before FetchXMLid because FetchXMLid reads the stored values to
 * preset the picker and highlight the saved gender. The Age and Gender fields hold the current
 * choice, and every write goes through setUserData, which stores both keys together, so changing
 * one re-saves the other as it stands. Save, the back image and the system back button only close
 * the screen.
 */
package pritadex.bloodpressure.app.AppData.Activity.otherclass;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import pritadex.bloodpressure.app.R;

import com.shawnlin.numberpicker.NumberPicker;

public class ActivityProfile extends AppCompatActivity implements View.OnClickListener {

    private RelativeLayout relative_male, relative_female, relative_other, relative_save;
    private ImageView img_male_done, img_female_done, img_other_done, img_back;
    NumberPicker number_picker_dilog_age;
    int Age = 40;
    /**
     * Replaced by the stored gender in FetchXMLid, so with nothing stored it becomes the empty
     * string rather than Male.
     */
    String Gender = "Male";


    private SharedPreferences preferences;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.user_profile_screen);
        // Must be set before FetchXMLid, which calls getUserAge and getUserGender on it.
        preferences = getSharedPreferences("blood_meter", Context.MODE_PRIVATE);
        FetchXMLid();
        relative_male.setOnClickListener(this);
        relative_female.setOnClickListener(this);
        relative_other.setOnClickListener(this);
        relative_save.setOnClickListener(this);
        img_back.setOnClickListener(this);

        // Registered only after FetchXMLid has set the picker's value, so restoring the stored age
        // cannot cause a write; afterwards each scroll stores the new age at once, e.g. moving
        // from 40 to 41 saves "41" together with the current Gender.
        number_picker_dilog_age.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                Age = newVal;
                setUserData(String.valueOf(Age), Gender);

            }
        });
    }

    private void FetchXMLid() {

        relative_male     = findViewById(R.id.relative_male);
        relative_female   = findViewById(R.id.relative_female);
        relative_other    = findViewById(R.id.relative_other);

        img_male_done    = findViewById(R.id.img_male_done);
        img_female_done  = findViewById(R.id.img_female_done);
        img_other_done   =  findViewById(R.id.img_other_done);

        relative_save = findViewById(R.id.relative_save);
        img_back = findViewById(R.id.img_back);

        number_picker_dilog_age =  findViewById(R.id.number_picker_dilog_age);

        // The stored age is parsed as an int; while none is stored, Age keeps its default 40.
        if (!getUserAge().isEmpty()) Age = Integer.parseInt(getUserAge());
        Gender = getUserGender();

        number_picker_dilog_age.setValue(Age);

        // The comparison is exact and case-sensitive, so any other stored value, such as the empty
        // string when none is saved, leaves every row unselected.
        if (getUserGender().equals("Male")) {
            relative_male.setBackground(ContextCompat.getDrawable(this,R.drawable.drawable_gender_selected));
            img_male_done.setVisibility(View.VISIBLE);
        } else if (getUserGender().equals("Female")) {
            img_female_done.setVisibility(View.VISIBLE);
            relative_female.setBackground(ContextCompat.getDrawable(this,R.drawable.drawable_gender_selected));

        } else if (getUserGender().equals("Other")) {
            img_other_done.setVisibility(View.VISIBLE);
            relative_other.setBackground(ContextCompat.getDrawable(this,R.drawable.drawable_gender_selected));
        }

    }

    @Override
    public void onClick(View view) {
        // Each gender branch shows only that row's tick and selected background, resetting the
        // other two, then saves; tapping the already selected row just writes the same values
        // again.
        if (view.getId() == R.id.relative_male) {
            img_male_done.setVisibility(View.VISIBLE);
            img_female_done.setVisibility(View.INVISIBLE);
            img_other_done.setVisibility(View.INVISIBLE);
            relative_male.setBackground(ContextCompat.getDrawable(this,R.drawable.drawable_gender_selected));
            relative_female.setBackground(ContextCompat.getDrawable(this,R.drawable.drawable_gender_unselected));
            relative_other.setBackground(ContextCompat.getDrawable(this,R.drawable.drawable_gender_unselected));
            Gender = "Male";
            setUserData(String.valueOf(Age), Gender);

        } else if (view.getId() == R.id.relative_female) {
            img_male_done.setVisibility(View.INVISIBLE);
            img_female_done.setVisibility(View.VISIBLE);
            img_other_done.setVisibility(View.INVISIBLE);
            relative_male.setBackground(ContextCompat.getDrawable(this,R.drawable.drawable_gender_unselected));
            relative_female.setBackground(ContextCompat.getDrawable(this,R.drawable.drawable_gender_selected));
            relative_other.setBackground(ContextCompat.getDrawable(this,R.drawable.drawable_gender_unselected));
            Gender = "Female";
            setUserData(String.valueOf(Age), Gender);

        } else if (view.getId() == R.id.relative_other) {
            img_male_done.setVisibility(View.INVISIBLE);
            img_female_done.setVisibility(View.INVISIBLE);
            img_other_done.setVisibility(View.VISIBLE);
            relative_male.setBackground(ContextCompat.getDrawable(this,R.drawable.drawable_gender_unselected));
            relative_female.setBackground(ContextCompat.getDrawable(this,R.drawable.drawable_gender_unselected));
            relative_other.setBackground(ContextCompat.getDrawable(this,R.drawable.drawable_gender_selected));
            Gender = "Other";
            setUserData(String.valueOf(Age), Gender);
        } else if (view.getId() == R.id.relative_save) {
            finish();
        }else if (view.getId() == R.id.img_back) {
            finish();
        }
    }



    /**
     * Returns the empty string while no age is saved, which FetchXMLid checks before parsing.
     */
    public String getUserAge() {
        return preferences.getString("blood_meter_age", "");
    }

    public String getUserGender() {
        return preferences.getString("blood_meter_gender", "");
    }

    /**
     * Stores the age as text, e.g. "41", under the same keys the getters read; apply updates the
     * in-memory values at once and writes to disk in the background.
     */
    public void setUserData(String age, String gender) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("blood_meter_age", age);
        editor.putString("blood_meter_gender", gender);
        editor.apply();
    }

    @Override
    public void onBackPressed()
    {
        // Closes just this screen.
        super.finish();

    }
}
