/*
 * Inflates a fixed layout and holds no state or logic.
 */
package pritadex.bloodpressure.app.AppData.Activity.HeartRate;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import pritadex.bloodpressure.app.R;

/**
 * The alarm tab of NewHeartRateDataActivity: a plain page, since nothing in the app defines an
 * alarm.
 */
public class NewHeartRateAlarmFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the FragmentManager adds the returned view to the
        // container itself; true would add it a second time.
        return inflater.inflate(R.layout.fragment_heart_rate_alarm, container, false);
    }
}
