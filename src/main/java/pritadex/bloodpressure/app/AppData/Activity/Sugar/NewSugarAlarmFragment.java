/*
 * Inflates a fixed layout; the page has no state or logic.
 */
package pritadex.bloodpressure.app.AppData.Activity.Sugar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import pritadex.bloodpressure.app.R;

/**
 * The alarm tab of NewSugarDataActivity: a plain page, since nothing in the app defines an alarm.
 */
public class NewSugarAlarmFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view is returned unattached, since the FragmentManager attaches it to the container.
        return inflater.inflate(R.layout.fragment_sugar_alarm, container, false);
    }
}
