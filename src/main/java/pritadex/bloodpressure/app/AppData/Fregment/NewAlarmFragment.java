/*
 * Shows a fixed alarm page: the fragment only inflates its layout and attaches no listeners, data
 * or state.
 */
package pritadex.bloodpressure.app.AppData.Fregment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import pritadex.bloodpressure.app.R;

/**
 * Alarm tab. The app defines no reminders, so this is a plain page.
 */
public class NewAlarmFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_alarm, container, false);
    }
}
