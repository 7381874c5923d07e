/*
 * Lists stored heart-rate readings from the database helper in a vertical RecyclerView, wrapped in
 * a native-ad adapter, and lets the user edit or delete a reading. An item click with type 12
 * opens the edit dialog and type 99 opens a delete confirmation. The edit dialog preloads the
 * row's tags, shows the rate's stage through haratechange, and writes changes back with
 * updateheartratedata. The age and gender dialogs chain back into the edit dialog, carrying the
 * picked heart rate and using the shared position field. The tag flags, tag strings, Age, Gender,
 * Stage and heartrate fields are shared state between these dialogs, and the host activity must be
 * a NewHeartRateDataActivity because every dialog casts getActivity() to it.
 */
package pritadex.bloodpressure.app.AppData.Activity.HeartRate;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import pritadex.bloodpressure.app.AppData.DataBase.BloodPressureDataBaseHalper;
import pritadex.bloodpressure.app.AppData.RecyclerviewAds.AdmobNativeAdAdapter;
import pritadex.bloodpressure.app.R;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.shawnlin.numberpicker.NumberPicker;

import java.util.ArrayList;

/**
 * Fragment for the heart-rate history tab. Each dialog reads and writes user age and gender
 * through the host activity, so attaching it to any other activity type makes those casts throw
 * ClassCastException.
 */
public class NewHeartRateHistoryFragment extends Fragment {
    /**
     * List view for the readings. It gets its layout manager and adapter only in
     * callMethodRefresh.
     */
    private RecyclerView recycle_history;
    /**
     * Singleton helper fetched in onViewCreated. Every read, update and delete in this class goes
     * through it.
     */
    private BloodPressureDataBaseHalper mBloodPressureDataBaseHalper;
    /**
     * Inner list adapter. The RecyclerView never receives it directly, only the ad adapter that
     * wraps it.
     */
    private AdepterHeartRate mAdepterHeartRate;
    /**
     * These are defaults until the edit dialog reads the stored ones. They are pushed to the host
     * through setUserData.
     */
    String Age = "40";
    /**
     * Replaced from the host on each edit-dialog open, and set by the gender options when one is
     * tapped.
     */
    String Gender = "Male";
    /**
     * Rows shown in the list, replaced on each refresh by the helper's read. The edit dialog looks
     * up a row's tag string here by the clicked position.
     */
    ArrayList<ModelHeartRateHistory> HeartRatedataArrayList = new ArrayList<>();
    /**
     * Stage code written by haratechange (1 below 60, 2 for 60 to 99, 3 for 100 and up) and saved
     * as a string. Because openadddilog runs haratechange before Save can be pressed, the 0
     * default is never what gets saved from the edit flow.
     */
    int Stage = 0;
    /**
     * Built on Save by concatenating the tag strings in a fixed order. For example, Left and Sit
     * selected gives "#Left #Sit ".
     */
    String Tags = "";
    /**
     * Each holds its tag's "#Label " text while selected and "" otherwise. Each has a trailing
     * space so the concatenated result stays separated.
     */
    String ftag1 = "", ftag2 = "", ftag21 = "", ftag22 = "", ftag3 = "", ftag31 = "", ftag32 = "", ftag33 = "", ftag41 = "", ftag42 = "", ftag43 = "", ftag51 = "", ftag52 = "";
    /**
     * Current picker value in the edit dialog. The age and gender dialogs receive it so the
     * reopened edit dialog shows the same rate.
     */
    int heartrate = 86;
    /**
     * Selection flags paired one-to-one with the tag strings. A flag is true exactly when its
     * string is non-empty, and every toggle handler keeps the pair in step.
     */
    Boolean istag1 = false, istag2 = false, istag21 = false, istag22 = false, istag3 = false, istag31 = false, istag32 = false, istag33 = false, istag41 = false, istag42 = false, istag43 = false, istag51 = false, istag52 = false;

    public NewHeartRateHistoryFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Only inflates the layout without attaching it. Views are looked up in onViewCreated, after
     * they exist.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        return inflater.inflate(R.layout.fragment_heart_rate_history, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recycle_history = view.findViewById(R.id.recycle_history);
        // The list is built only when the helper returns at least one row. With zero rows no
        // adapter or click listener is set, so the edit and delete dialogs cannot be reached.
        mBloodPressureDataBaseHalper = BloodPressureDataBaseHalper.getInstance();
        if (mBloodPressureDataBaseHalper.readheartratedata().size() > 0) {
            callMethodRefresh();
        }
    }

    /**
     * Rebuilds the list from a fresh read, with a new adapter and ad wrapper on each call rather
     * than updating the old ones. It runs when the view is created and again after a delete so the
     * removed row disappears.
     */
    private void callMethodRefresh() {
        HeartRatedataArrayList.clear();
        HeartRatedataArrayList = mBloodPressureDataBaseHalper.readheartratedata();
        recycle_history.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mAdepterHeartRate = new AdepterHeartRate(HeartRatedataArrayList, getContext());
        // Wraps the reading adapter so native ads are mixed into the list at an item interval of
        // 5. The click listener is set on the inner adapter, not on this wrapper.
        AdmobNativeAdAdapter admobNativeAdAdapter = AdmobNativeAdAdapter.Builder
                .with(mAdepterHeartRate).adItemInterval(5)
                .build();
        recycle_history.setAdapter(admobNativeAdAdapter);
        // The adapter reports the row position and an action code. -1 is ignored, 12 means edit
        // and 99 means delete; any other code does nothing.
        mAdepterHeartRate.setOnItemClickListener(new AdepterHeartRate.OnItemClickListener() {
            @Override
            public void onItemClick(int position, int type) {
                if (position != -1) {
                    // Stored in the field because the age and gender dialogs reopen the edit
                    // dialog with this field, not with a parameter.
                    NewHeartRateHistoryFragment.this.position = position;
                    if (type == 12) {
                        // Skips the dialog when the fragment has no activity or the activity is
                        // finishing, because a dialog needs a live window.
                        if (getActivity() != null && !getActivity().isFinishing()) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The rate is re-read from the helper at the same position and
                                    // parsed from its stored string, for example "72" gives 72. A
                                    // non-numeric value makes parseInt throw
                                    // NumberFormatException. The fallback of 80 applies only when
                                    // the helper returns no rows.
                                    final int[] heartrateTemp = {0};
                                    if (mBloodPressureDataBaseHalper.readheartratedata().size() > 0) {
                                        heartrateTemp[0] = Integer.parseInt(mBloodPressureDataBaseHalper.readheartratedata().get(position).getheartrate());
                                    } else {
                                        heartrateTemp[0] = 80;
                                    }

                                    openadddilog(position, heartrateTemp[0]);
                                }
                            });
                        }
                    } else if (type == 99) {
                        // The delete path needs no UI-thread post or activity check here, unlike
                        // the edit path.
                        opendeletedilog(position);
                    }
                }
            }
        });

    }

    private int i = 0;
    /**
     * Row index shared by the whole dialog chain. It is set on each item click and read by the age
     * and gender dialogs when they reopen the edit dialog.
     */
    int position = 0;

    /**
     * Builds and shows the edit dialog for one row. Precondition: position must be valid in both
     * HeartRatedataArrayList and the helper's current read, since tags come from the first and
     * date, time and id from the second. The tag state is preloaded from the stored string, the
     * picker and stage display are set from heartratedata, and Save writes the selections back.
     */
    public void openadddilog(int position, int heartratedata) {
        Dialog dialog = new Dialog(getContext(), R.style.Theme_Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_add_heartrate);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        // Reloaded from the host on every open, overwriting whatever the age and gender dialogs
        // left in these fields.
        Age = ((NewHeartRateDataActivity) getActivity()).getUserAge();
        Gender = ((NewHeartRateDataActivity) getActivity()).getUserGender();
        NumberPicker number_picker_dilog_Heartrate = dialog.findViewById(R.id.number_picker_dilog_Heartrate);
        TextView txt_gender = dialog.findViewById(R.id.txt_gender);
        TextView txt_time = dialog.findViewById(R.id.txt_time);
        TextView txt_date = dialog.findViewById(R.id.txt_date);
        TextView txt_age = dialog.findViewById(R.id.txt_age);
        TextView txt_save = dialog.findViewById(R.id.txt_save);
        TextView txt_cancel = dialog.findViewById(R.id.txt_cancel);
        TextView tag1 = dialog.findViewById(R.id.tag1);
        TextView tag2 = dialog.findViewById(R.id.tag2);
        TextView tag3 = dialog.findViewById(R.id.tag3);
        TextView tag21 = dialog.findViewById(R.id.tag21);
        TextView tag22 = dialog.findViewById(R.id.tag22);
        TextView tag31 = dialog.findViewById(R.id.tag31);
        TextView tag32 = dialog.findViewById(R.id.tag32);
        TextView tag33 = dialog.findViewById(R.id.tag33);
        TextView tag41 = dialog.findViewById(R.id.tag41);
        TextView tag42 = dialog.findViewById(R.id.tag42);
        TextView tag43 = dialog.findViewById(R.id.tag43);
        TextView tag51 = dialog.findViewById(R.id.tag51);
        TextView tag52 = dialog.findViewById(R.id.tag52);
        ImageView img_dilog_type = dialog.findViewById(R.id.img_dilog_type);
        TextView txt_dilog_type = dialog.findViewById(R.id.txt_dilog_type);
        // The header is set to the edit icon and the "Edit" label.
        img_dilog_type.setImageResource(R.drawable.ic_baseline_edit_24);
        txt_dilog_type.setText("Edit");


        // Tags are matched by substring against the stored string, so no tag label may appear
        // inside another. These checks only turn flags on; every dismissal clears them.
        if (HeartRatedataArrayList.get(position).gettag().contains("Left")) {
            // Each match sets the flag, highlights the chip and restores the same "#Label " text
            // the toggle handlers use. Saving without changes therefore writes the tags back in
            // the fixed concatenation order.
            istag1 = true;
            tag1.setBackgroundResource(R.drawable.drawable_round_corner_heartratetag_bg);
            ftag1 = "#Left ";
        }
        if (HeartRatedataArrayList.get(position).gettag().contains("Right")) {
            istag2 = true;
            tag2.setBackgroundResource(R.drawable.drawable_round_corner_heartratetag_bg);
            ftag2 = "#Right ";
        }
        if (HeartRatedataArrayList.get(position).gettag().contains("Get up")) {
            istag3 = true;
            tag3.setBackgroundResource(R.drawable.drawable_round_corner_heartratetag_bg);
            ftag3 = "#Get up ";
        }
        if (HeartRatedataArrayList.get(position).gettag().contains("At badtime")) {
            istag21 = true;
            tag21.setBackgroundResource(R.drawable.drawable_round_corner_heartratetag_bg);
            ftag21 = "#At badtime ";
        }
        if (HeartRatedataArrayList.get(position).gettag().contains("After taking medicine")) {
            istag22 = true;
            tag22.setBackgroundResource(R.drawable.drawable_round_corner_heartratetag_bg);
            ftag22 = "#After taking medicine ";
        }
        if (HeartRatedataArrayList.get(position).gettag().contains("Before eating")) {
            istag31 = true;
            tag31.setBackgroundResource(R.drawable.drawable_round_corner_heartratetag_bg);
            ftag31 = "#Before eating ";
        }
        if (HeartRatedataArrayList.get(position).gettag().contains("After eating")) {
            istag32 = true;
            tag32.setBackgroundResource(R.drawable.drawable_round_corner_heartratetag_bg);
            ftag32 = "#After eating ";
        }
        if (HeartRatedataArrayList.get(position).gettag().contains("Walk")) {
            istag33 = true;
            tag33.setBackgroundResource(R.drawable.drawable_round_corner_heartratetag_bg);
            ftag33 = "#Walk ";
        }
        if (HeartRatedataArrayList.get(position).gettag().contains("Sit")) {
            istag41 = true;
            tag41.setBackgroundResource(R.drawable.drawable_round_corner_heartratetag_bg);
            ftag41 = "#Sit ";
        }
        if (HeartRatedataArrayList.get(position).gettag().contains("Lying")) {
            istag42 = true;
            tag42.setBackgroundResource(R.drawable.drawable_round_corner_heartratetag_bg);
            ftag42 = "#Lying ";
        }
        if (HeartRatedataArrayList.get(position).gettag().contains("During period")) {
            istag43 = true;
            tag43.setBackgroundResource(R.drawable.drawable_round_corner_heartratetag_bg);
            ftag43 = "#During period ";
        }
        if (HeartRatedataArrayList.get(position).gettag().contains("Before workout")) {
            istag51 = true;
            tag51.setBackgroundResource(R.drawable.drawable_round_corner_heartratetag_bg);
            ftag51 = "#Before workout ";
        }
        if (HeartRatedataArrayList.get(position).gettag().contains("After workout")) {
            istag52 = true;
            tag52.setBackgroundResource(R.drawable.drawable_round_corner_heartratetag_bg);
            ftag52 = "#After workout ";
        }

        txt_age.setText("Age: " + ((NewHeartRateDataActivity) getActivity()).getUserAge());
        txt_gender.setText(((NewHeartRateDataActivity) getActivity()).getUserGender());
        // The stored date is split on "/" into day, month and year fields. Day and year are parsed
        // to ints, so a day of "05" shows as 5. The middle field is parsed and used directly as an
        // index into months.
        String[] separated = mBloodPressureDataBaseHalper.readheartratedata().get(position).getdate().split("\\/");
        // Time is shown exactly as stored, without parsing.
        txt_time.setText(mBloodPressureDataBaseHalper.readheartratedata().get(position).gettime());
        int year = Integer.parseInt(separated[2]);
        int day = Integer.parseInt(separated[0]);
        String months[] = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};
        String monthstring = months[Integer.parseInt(separated[1])];
        txt_date.setText("" + monthstring + " " + day + ", " + year);
        // The picker, the field and the stage display are all set from the incoming rate before
        // any listener fires. As a result, Stage already matches the shown value if the user saves
        // without touching the picker.
        number_picker_dilog_Heartrate.setValue(heartratedata);
        heartrate = heartratedata;
        haratechange(dialog, heartrate);
        // i1 is the picker's new value. Each change updates the shared rate and redraws the stage
        // section so Stage follows the picker.
        number_picker_dilog_Heartrate.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int i, int i1) {
                heartrate = i1;
                haratechange(dialog, heartrate);
            }
        });
        txt_age.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The second argument carries the heart rate, which openuserage hands back to
                // openadddilog as its picker value. The edit dialog then reopens for the same row.
                // Dismissing here resets the tags, so the reopened dialog starts from the stored
                // ones.
                openuserage(0, heartrate);
                dialog.dismiss();
            }
        });
        txt_gender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This takes the same route through the gender dialog, whose Save reopens the edit
                // dialog for the same row with this heart rate.
                opnengenderdilog(0, heartrate);
                dialog.dismiss();
            }
        });
        // Save writes the rate, the tag string, the stage and the literal "true" to the row. It
        // then tells the host to show its success dialog with "1" and to rebuild its pager at page
        // 0.
        txt_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Concatenation order is fixed by this line, not by click order. Selecting Sit and
                // then Left still stores "#Left #Sit ".
                Tags = ftag1 + ftag2 + ftag3 + ftag21 + ftag22 + ftag31 + ftag32 + ftag33 + ftag41 + ftag42 + ftag43 + ftag51 + ftag52;
                // The id is parsed from the helper's current row at position. The position must
                // therefore still match the helper's ordering when Save is pressed.
                mBloodPressureDataBaseHalper.updateheartratedata(
                        Integer.parseInt(mBloodPressureDataBaseHalper.readheartratedata().get(position).getId()),
                        String.valueOf(heartrate), Tags,
                        String.valueOf(Stage), "true");
                // The dismiss listener clears the tag state too, however the dialog closes.
                ftag1 = "";
                ftag2 = "";
                ftag3 = "";
                ftag21 = "";
                ftag22 = "";
                ftag31 = "";
                ftag32 = "";
                ftag33 = "";
                ftag41 = "";
                ftag42 = "";
                ftag43 = "";
                ftag51 = "";
                ftag52 = "";
                istag1 = false;
                istag2 = false;
                istag3 = false;
                istag21 = false;
                istag22 = false;
                istag31 = false;
                istag32 = false;
                istag33 = false;
                istag41 = false;
                istag42 = false;
                istag43 = false;
                istag51 = false;
                istag52 = false;
                dialog.dismiss();
                ((NewHeartRateDataActivity) getActivity()).opensuccessdilog("1");
                ((NewHeartRateDataActivity) getActivity()).setupviewpager(0);
            }
        });
        // Cancel clears the tag state and closes the dialog without writing to the database.
        txt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ftag1 = "";
                ftag2 = "";
                ftag3 = "";
                ftag21 = "";
                ftag22 = "";
                ftag31 = "";
                ftag32 = "";
                ftag33 = "";
                ftag41 = "";
                ftag42 = "";
                ftag43 = "";
                ftag51 = "";
                ftag52 = "";
                istag1 = false;
                istag2 = false;
                istag3 = false;
                istag21 = false;
                istag22 = false;
                istag31 = false;
                istag32 = false;
                istag33 = false;
                istag41 = false;
                istag42 = false;
                istag43 = false;
                istag51 = false;
                istag52 = false;
                dialog.dismiss();
            }
        });
        // Tapping the range text opens a bottom sheet with heart-rate status information. Its own
        // txt_save only closes the sheet and changes nothing here.
        TextView txt_range = dialog.findViewById(R.id.txt_range);
        txt_range.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(getContext(), R.style.Theme_Dialog);
                bottomSheetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                bottomSheetDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                bottomSheetDialog.setContentView(R.layout.dialog_heartrate_status_info);
                bottomSheetDialog.setCancelable(true);
                bottomSheetDialog.setCanceledOnTouchOutside(true);
                TextView textView = bottomSheetDialog.findViewById(R.id.txt_save);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        bottomSheetDialog.dismiss();
                    }
                });
                bottomSheetDialog.show();
            }
        });


        // Tag chips toggle: a tap flips the flag, swaps the background between the selected and
        // unselected drawables, and sets or clears the "#Label " string. The same pattern repeats
        // for all thirteen chips.
        tag1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (istag1) {
                    istag1 = false;
                    tag1.setBackgroundResource(R.drawable.drawable_round_corner_tag_bg_unselected);
                    ftag1 = "";
                } else {
                    istag1 = true;
                    tag1.setBackgroundResource(R.drawable.drawable_round_corner_heartratetag_bg);
                    ftag1 = "#Left ";
                }
            }
        });
        tag2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (istag2) {
                    istag2 = false;
                    tag2.setBackgroundResource(R.drawable.drawable_round_corner_tag_bg_unselected);
                    ftag2 = "";
                } else {
                    istag2 = true;
                    tag2.setBackgroundResource(R.drawable.drawable_round_corner_heartratetag_bg);
                    ftag2 = "#Right ";
                }
            }
        });
        tag3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (istag3) {
                    istag3 = false;
                    tag3.setBackgroundResource(R.drawable.drawable_round_corner_tag_bg_unselected);
                    ftag3 = "";
                } else {
                    istag3 = true;
                    tag3.setBackgroundResource(R.drawable.drawable_round_corner_heartratetag_bg);
                    ftag3 = "#Get up ";
                }
            }
        });
        // The text set here must equal the label the preload searches for in the stored string.
        // Otherwise the chip would not show as selected when this row is edited again.
        tag21.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (istag21) {
                    istag21 = false;
                    tag21.setBackgroundResource(R.drawable.drawable_round_corner_tag_bg_unselected);
                    ftag21 = "";
                } else {
                    istag21 = true;
                    tag21.setBackgroundResource(R.drawable.drawable_round_corner_heartratetag_bg);
                    ftag21 = "#At badtime ";
                }
            }
        });
        tag22.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (istag22) {
                    istag22 = false;
                    tag22.setBackgroundResource(R.drawable.drawable_round_corner_tag_bg_unselected);
                    ftag22 = "";
                } else {
                    istag22 = true;
                    tag22.setBackgroundResource(R.drawable.drawable_round_corner_heartratetag_bg);
                    ftag22 = "#After taking medicine ";
                }
            }
        });
        tag31.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (istag31) {
                    istag31 = false;
                    tag31.setBackgroundResource(R.drawable.drawable_round_corner_tag_bg_unselected);
                    ftag31 = "";
                } else {
                    istag31 = true;
                    tag31.setBackgroundResource(R.drawable.drawable_round_corner_heartratetag_bg);
                    ftag31 = "#Before eating ";
                }
            }
        });
        tag32.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (istag32) {
                    istag32 = false;
                    tag32.setBackgroundResource(R.drawable.drawable_round_corner_tag_bg_unselected);
                    ftag32 = "";
                } else {
                    istag32 = true;
                    tag32.setBackgroundResource(R.drawable.drawable_round_corner_heartratetag_bg);
                    ftag32 = "#After eating ";
                }
            }
        });
        tag33.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (istag33) {
                    istag33 = false;
                    tag33.setBackgroundResource(R.drawable.drawable_round_corner_tag_bg_unselected);
                    ftag33 = "";
                } else {
                    istag33 = true;
                    tag33.setBackgroundResource(R.drawable.drawable_round_corner_heartratetag_bg);
                    ftag33 = "#Walk ";
                }
            }
        });
        tag41.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (istag41) {
                    istag41 = false;
                    tag41.setBackgroundResource(R.drawable.drawable_round_corner_tag_bg_unselected);
                    ftag41 = "";
                } else {
                    istag41 = true;
                    tag41.setBackgroundResource(R.drawable.drawable_round_corner_heartratetag_bg);
                    ftag41 = "#Sit ";
                }
            }
        });
        tag42.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (istag42) {
                    istag42 = false;
                    tag42.setBackgroundResource(R.drawable.drawable_round_corner_tag_bg_unselected);
                    ftag42 = "";
                } else {
                    istag42 = true;
                    tag42.setBackgroundResource(R.drawable.drawable_round_corner_heartratetag_bg);
                    ftag42 = "#Lying ";
                }
            }
        });
        tag43.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (istag43) {
                    istag43 = false;
                    tag43.setBackgroundResource(R.drawable.drawable_round_corner_tag_bg_unselected);
                    ftag43 = "";
                } else {
                    istag43 = true;
                    tag43.setBackgroundResource(R.drawable.drawable_round_corner_heartratetag_bg);
                    ftag43 = "#During period ";
                }
            }
        });
        tag51.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (istag51) {
                    istag51 = false;
                    tag51.setBackgroundResource(R.drawable.drawable_round_corner_tag_bg_unselected);
                    ftag51 = "";
                } else {
                    istag51 = true;
                    tag51.setBackgroundResource(R.drawable.drawable_round_corner_heartratetag_bg);
                    ftag51 = "#Before workout ";
                }
            }
        });
        tag52.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (istag52) {
                    istag52 = false;
                    tag52.setBackgroundResource(R.drawable.drawable_round_corner_tag_bg_unselected);
                    ftag52 = "";
                } else {
                    istag52 = true;
                    tag52.setBackgroundResource(R.drawable.drawable_round_corner_heartratetag_bg);
                    ftag52 = "#After workout ";
                }
            }
        });
        // Runs on every close, whether by Save, Cancel, back, an outside touch, or the age and
        // gender handlers. The chained flows still work because each path back into editing goes
        // through openadddilog, which rebuilds the tag state from the stored string.
        dialog.setOnDismissListener(dismissed -> {
            ftag1 = ftag2 = ftag3 = ftag21 = ftag22 = ftag31 = ftag32 = ftag33 = ftag41 = ftag42 = ftag43 = ftag51 = ftag52 = "";
            istag1 = istag2 = istag3 = istag21 = istag22 = istag31 = istag32 = istag33 = istag41 = istag42 = istag43 = istag51 = istag52 = false;
        });
        dialog.show();
    }

    /**
     * Asks for confirmation before deleting the row at position. Cancel only closes the alert, and
     * nothing is changed.
     */
    public void opendeletedilog(int position) {
        AlertDialog.Builder builder1 = new AlertDialog.Builder(getContext());
        builder1.setTitle("Delete");
        builder1.setMessage("Do you want to delete this video ?");
        builder1.setPositiveButton("Delete",
                (dialog, which) -> {
                    // The id comes from a fresh helper read at position, so the deleted record is
                    // the one currently at that index in the helper's list.
                    mBloodPressureDataBaseHalper.deleteHeartRaterecord(Integer.parseInt(mBloodPressureDataBaseHalper.readheartratedata().get(position).getId()));
                    ((NewHeartRateDataActivity) getActivity()).opensuccessdilog("0");
                    ((NewHeartRateDataActivity) getActivity()).setupviewpager(0);
                    // Rebuilds the list from a new read after the delete, so the removed row
                    // disappears and later rows move up one position.
                    callMethodRefresh();

                });
        builder1.setNegativeButton(
                "Cancel",
                (dialog, which) -> {
                });
        builder1.create().show();
    }

    /**
     * mode selects the flow. A value of 1 is the first step of an age-then-gender sequence, with a
     * "Next" button. Any other value edits age alone and returns to the edit dialog.
     */
    public void openuserage(int mode, int heartrate) {
        // Outside touches do not close this dialog, but back does. Back still runs the dismiss
        // listener, so the flow continues the same way as pressing the button.
        Dialog dialog = new Dialog(getContext(), R.style.Theme_Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_age_gender);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        NumberPicker number_picker_dilog_age = dialog.findViewById(R.id.number_picker_dilog_age);
        number_picker_dilog_age.setSelectedTextColor(ContextCompat.getColor(getContext(), R.color.ui_green));
        TextView txt_save = dialog.findViewById(R.id.txt_save);
        txt_save.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.drawable_gender_selected_heartrate));
        // The picker starts at 40 when the host's age is empty, otherwise at the parsed host age.
        // A non-numeric host age makes parseInt throw NumberFormatException.
        if (((NewHeartRateDataActivity) getActivity()).getUserAge().equals("")) {
            number_picker_dilog_age.setValue(40);
        } else {
            number_picker_dilog_age.setValue(Integer.parseInt(((NewHeartRateDataActivity) getActivity()).getUserAge()));
        }
        if (mode == 1) {
            txt_save.setText("Next");
        } else {
            txt_save.setText("Save");
        }
        // Age changes only when the picker moves. If the user confirms without scrolling, Age
        // keeps its previous value, usually the one openadddilog loaded from the host.
        number_picker_dilog_age.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int i, int i1) {
                Age = String.valueOf(i1);
            }
        });
        // The button only dismisses, and the dismiss listener below does the real work. Save, Next
        // and back therefore all push the data and move to the next dialog.
        txt_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // This runs on every dismissal, including back. User data is pushed and the next dialog
        // opened however this one closes. Mode 1 continues to the gender dialog. Any other mode
        // reopens the edit dialog for the chosen row, with the second argument as its heart rate.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                ((NewHeartRateDataActivity) getActivity()).setUserData(Age, Gender);
                if (mode == 1) {
                    opnengenderdilog(1, heartrate);
                } else {
                    // Uses the position field set by the last item click, since this method
                    // receives no row index.
                    openadddilog(position, heartrate);
                }
            }
        });
        dialog.show();
    }


    /**
     * mode == 1 shows the close icon, which steps back to the age dialog in sequence mode. Otherwise
     * the icon is hidden.
     */
    public void opnengenderdilog(int mode, int heartrate) {
        Dialog dialog = new Dialog(getContext(), R.style.Theme_Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_gender);
        dialog.setCancelable(true);
        // Outside touches are ignored here too. This dialog has no dismiss listener, so closing it
        // with back pushes nothing to the host and does not reopen the edit dialog.
        dialog.setCanceledOnTouchOutside(false);
        ImageView img_cancel = dialog.findViewById(R.id.img_cancel);
        ImageView img_male_done = dialog.findViewById(R.id.img_male_done);
        ImageView img_female_done = dialog.findViewById(R.id.img_female_done);
        ImageView img_other_done = dialog.findViewById(R.id.img_other_done);
        TextView txt_save = dialog.findViewById(R.id.txt_save);
        RelativeLayout relative_male = dialog.findViewById(R.id.relative_male);
        RelativeLayout relative_female = dialog.findViewById(R.id.relative_female);
        RelativeLayout relative_other = dialog.findViewById(R.id.relative_other);
        if (mode == 1) {
            img_cancel.setVisibility(View.VISIBLE);
        } else {
            img_cancel.setVisibility(View.GONE);
        }
        // Steps back to the age dialog in sequence mode. That dialog's dismissal opens this gender
        // dialog again in mode 1, so the user can move back and forth until Save.
        img_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openuserage(1, heartrate);
                dialog.dismiss();
            }
        });
        txt_save.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.drawable_gender_selected_heartrate));
        txt_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((NewHeartRateDataActivity) getActivity()).setUserData(Age, Gender);
                // Age and gender are pushed to the host first, then the edit dialog reopens for
                // the chosen row with the carried heart rate.
                openadddilog(position, heartrate);
                dialog.dismiss();
            }
        });
        Log.e("asgd7u", ((NewHeartRateDataActivity) getActivity()).getUserGender());
        // The preselection mirrors the host's stored gender. If the host value is none of "Male",
        // "Female" or "Other", no option is marked.
        if (((NewHeartRateDataActivity) getActivity()).getUserGender().equals("Male")) {
            img_male_done.setVisibility(View.VISIBLE);
            img_female_done.setVisibility(View.INVISIBLE);
            img_other_done.setVisibility(View.INVISIBLE);
            relative_male.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.drawable_gender_selected_heartrate));
            relative_female.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.drawable_gender_unselected));
            relative_other.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.drawable_gender_unselected));
        } else if (((NewHeartRateDataActivity) getActivity()).getUserGender().equals("Female")) {
            img_male_done.setVisibility(View.INVISIBLE);
            img_female_done.setVisibility(View.VISIBLE);
            img_other_done.setVisibility(View.INVISIBLE);
            relative_male.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.drawable_gender_unselected));
            relative_female.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.drawable_gender_selected_heartrate));
            relative_other.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.drawable_gender_unselected));
            Gender = "Female";
        } else if (((NewHeartRateDataActivity) getActivity()).getUserGender().equals("Other")) {
            img_male_done.setVisibility(View.INVISIBLE);
            img_female_done.setVisibility(View.INVISIBLE);
            img_other_done.setVisibility(View.VISIBLE);
            relative_male.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.drawable_gender_unselected));
            relative_female.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.drawable_gender_unselected));
            relative_other.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.drawable_gender_selected_heartrate));
        }
        // Each option marks itself, unmarks the other two and sets Gender. Nothing reaches the
        // host until Save.
        relative_male.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                img_male_done.setVisibility(View.VISIBLE);
                img_female_done.setVisibility(View.INVISIBLE);
                img_other_done.setVisibility(View.INVISIBLE);
                relative_male.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.drawable_gender_selected_heartrate));
                relative_female.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.drawable_gender_unselected));
                relative_other.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.drawable_gender_unselected));
                Gender = "Male";
            }
        });
        relative_female.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                img_male_done.setVisibility(View.INVISIBLE);
                img_female_done.setVisibility(View.VISIBLE);
                img_other_done.setVisibility(View.INVISIBLE);
                relative_male.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.drawable_gender_unselected));
                relative_female.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.drawable_gender_selected_heartrate));
                relative_other.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.drawable_gender_unselected));
                Gender = "Female";
            }
        });
        relative_other.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                img_male_done.setVisibility(View.INVISIBLE);
                img_female_done.setVisibility(View.INVISIBLE);
                img_other_done.setVisibility(View.VISIBLE);
                relative_male.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.drawable_gender_unselected));
                relative_female.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.drawable_gender_unselected));
                relative_other.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.drawable_gender_selected_heartrate));
                Gender = "Other";
            }
        });
        dialog.show();
    }

    /**
     * Maps a rate to one of three stages and updates the stage icons, colour bar and texts in the
     * given dialog. The dialog must contain these view ids, because a missing id returns null from
     * findViewById and the first setter on it would throw. Example: 59 gives stage 1 "Slow", 60
     * and 99 give stage 2 "Normal", and 100 gives stage 3 "Fast".
     */
    public void haratechange(Dialog dialog, int heartrate) {
        ImageView img_stage1 = dialog.findViewById(R.id.img_stage_1);
        ImageView img_stage2 = dialog.findViewById(R.id.img_stage_2);
        ImageView img_stage3 = dialog.findViewById(R.id.img_stage_3);
        View view_indecation = dialog.findViewById(R.id.view_indecation);
        TextView txt_nameofbptype = dialog.findViewById(R.id.txt_nameofbptype);
        TextView txt_range = dialog.findViewById(R.id.txt_range);
        TextView txt_range_discreption = dialog.findViewById(R.id.txt_range_discreption);
        if (heartrate < 60) {
            Stage = 1;
            img_stage1.setVisibility(View.VISIBLE);
            img_stage2.setVisibility(View.INVISIBLE);
            img_stage3.setVisibility(View.INVISIBLE);
            view_indecation.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.drawable_round_wb_stage1));
            txt_range_discreption.setText("Cautious! Your heart rate is too low.");
            txt_range.setText("Resting Heart Rate <60 BPM");
            txt_nameofbptype.setText("Slow");

        } else if (heartrate >= 60 && heartrate < 100) {
            Stage = 2;
            img_stage1.setVisibility(View.INVISIBLE);
            img_stage2.setVisibility(View.VISIBLE);
            img_stage3.setVisibility(View.INVISIBLE);
            view_indecation.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.drawable_round_wb_stage4));
            txt_range_discreption.setText("Great! Your heart rate remains in the normal range.");
            txt_range.setText("Resting Heart Rate 60-100 BPM");
            txt_nameofbptype.setText("Normal");

        } else if (heartrate >= 100) {
            Stage = 3;
            img_stage1.setVisibility(View.INVISIBLE);
            img_stage2.setVisibility(View.INVISIBLE);
            img_stage3.setVisibility(View.VISIBLE);
            view_indecation.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.drawable_round_wb_stage8));
            txt_range_discreption.setText("Cautious! Your heart rate is higher than normal.");
            txt_range.setText("Resting Heart Rate >100 BPM");
            txt_nameofbptype.setText("Fast");
        }

    }
}
