/*
 * Inflates a fixed layout and keeps no state, so the refresh hook has nothing to redo.
 */
package pritadex.bloodpressure.app.AppData.Activity.WeightAndBMI;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import pritadex.bloodpressure.app.R;

/**
 * The alarm tab of NewWeightBMIDataActivity: a plain page, since nothing in the app defines an
 * alarm.
 */
public class NewWeightBMIAlarmFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Not attached here, since the FragmentManager adds the returned view to the container
        // itself.
        return inflater.inflate(R.layout.fragment_weight_b_m_i_alarm, container, false);
    }

    /** Called by the activity after each save; the page shows nothing that changes. */
    public void RefreshData() {
    }
}
