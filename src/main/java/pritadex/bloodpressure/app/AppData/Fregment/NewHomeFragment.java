/*
 * Home screen fragment with cards that each open one tracking screen: blood pressure, heart rate,
 * blood sugar, or weight and BMI. The layout is inflated in onCreateView, and the views are looked
 * up and wired in onViewCreated, once that layout exists. Every tap first calls
 * Pack5Interstitial.showFullInterstitialAdsMain with the host activity, true and a callback. Only
 * that callback starts the target activity, so navigation waits for the ad helper to call it.
 */
package pritadex.bloodpressure.app.AppData.Fregment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import pritadex.bloodpressure.app.Ads.ads.Pack5Interstitial;
import pritadex.bloodpressure.app.AppData.Activity.BloodPressure.NewBloodPressureDataActivity;
import pritadex.bloodpressure.app.AppData.Activity.HeartRate.NewHeartRateDataActivity;
import pritadex.bloodpressure.app.AppData.Activity.Sugar.NewSugarDataActivity;
import pritadex.bloodpressure.app.AppData.Activity.WeightAndBMI.NewWeightBMIDataActivity;
import pritadex.bloodpressure.app.R;

public class NewHomeFragment extends Fragment {

    /**
     * These fields are set in initview and are valid only while this fragment's view exists.
     */
    CardView relative_bloodpresser, relative_heartrate, relative_bloodsuger, addRecord;
    ImageView ivAddData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @SuppressLint("MissingInflatedId")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has returned the inflated layout, so every findViewById in
        // initview finds its view in that layout.
        initview(view);
    }

    private void initview(View view) {
        relative_bloodpresser = view.findViewById(R.id.relative_bloodpresser);
        relative_heartrate = view.findViewById(R.id.relative_heartrate);
        relative_bloodsuger = view.findViewById(R.id.relative_bloodsuger);
        // This card is looked up under the cardView3 id and stored as addRecord.
        addRecord = view.findViewById(R.id.cardView3);
        ivAddData = view.findViewById(R.id.ivAddData);
        // The weight and BMI card gets a named listener class and is not kept in a field.
        view.findViewById(R.id.relative_weight_bmi).setOnClickListener(new WeightBMIClickListener());

        // The animation starts each time the view is created; for example, it starts again when
        // the fragment's view is rebuilt.
        ivAddData.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.down));



        relative_bloodpresser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity is passed in so the helper can show its ad there; the new screen
                // opens from inside the callback.
                Pack5Interstitial.showFullInterstitialAdsMain(getActivity(), true, () -> {
                    startActivity(new Intent(getContext(), NewBloodPressureDataActivity.class));
                });

            }
        });

        relative_heartrate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Pack5Interstitial.showFullInterstitialAdsMain(getActivity(), true, () -> {
                    startActivity(new Intent(getContext(), NewHeartRateDataActivity.class));
                });
            }
        });

        addRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the same heart-rate screen as the heart-rate card.
                Pack5Interstitial.showFullInterstitialAdsMain(getActivity(), true, () -> {
                    startActivity(new Intent(getContext(), NewHeartRateDataActivity.class));
                });
            }
        });

        relative_bloodsuger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Pack5Interstitial.showFullInterstitialAdsMain(getActivity(), true, () -> {
                    startActivity(new Intent(getContext(), NewSugarDataActivity.class));
                });
            }
        });

    }

    /**
     * An inner, non-static class, so onClick can reach the fragment's getActivity, getContext and
     * startActivity.
     */
    public class WeightBMIClickListener implements View.OnClickListener {
        WeightBMIClickListener() {}

        @Override
        public void onClick(View v) {
            Pack5Interstitial.showFullInterstitialAdsMain(getActivity(), true, () -> {
                startActivity(new Intent(getContext(), NewWeightBMIDataActivity.class));
            });
        }
    }
}
