/*
 * Builds the settings page and wires each row to an action. The profile row starts
 * ActivityProfile. Three rows open links held in static fields of Glob through ACTION_VIEW
 * intents. The share row sends the app name and store link as plain text. Listeners are attached
 * in onViewCreated, after onCreateView has inflated the layout, because the row views exist only
 * from then on.
 */
package pritadex.bloodpressure.app.AppData.Fregment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import pritadex.bloodpressure.app.AppData.Activity.otherclass.ActivityProfile;
import pritadex.bloodpressure.app.R;

/**
 * Setting tab: opens the profile, and the store, privacy and developer links kept in Glob.
 */
public class NewSettingFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_setting, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.relative_profile).setOnClickListener(v -> startActivity(new Intent(getContext(), ActivityProfile.class)));
        view.findViewById(R.id.relative_rate).setOnClickListener(v -> openLink(Glob.app_link));
        view.findViewById(R.id.relative_privacy).setOnClickListener(v -> openLink(Glob.privacy_link));
        view.findViewById(R.id.relative_more_apps).setOnClickListener(v -> openLink(Glob.acc_link));
        // The shared text is the app name on one line and the store link on the next, the same
        // link the rate row opens.
        view.findViewById(R.id.relative_share).setOnClickListener(v -> {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_TEXT, Glob.app_name + "\n" + Glob.app_link);
            // createChooser makes the system ask for a target each time, with a string resource as
            // the chooser title.
            startActivity(Intent.createChooser(share, getString(R.string.home_share_app)));
        });
    }

    private void openLink(String link) {
        // Any installed app that handles ACTION_VIEW for the parsed URI may open it, usually a
        // browser or store app.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
    }
}
