/*
 * A static page with no code of its own.
 */
package pritadex.bloodpressure.app.AppData.Activity.BloodPressure;

import androidx.fragment.app.Fragment;

import pritadex.bloodpressure.app.R;

/**
 * The alarm page (page 3) of NewBloodPressureDataActivity: a plain page, as the app defines no
 * alarm.
 */
public class NewBloodPressureAlarmFragment extends Fragment {

    public NewBloodPressureAlarmFragment() {
        // Fragment's default onCreateView inflates the layout id passed to this constructor.
        super(R.layout.fragment_blood_pressure_alarm);
    }
}
