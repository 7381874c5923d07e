/*
 * Shows the saved blood pressure readings in a list and lets the user delete one or edit it in a
 * dialog, writing each change back through the shared database helper. callMethodRefresh rebuilds
 * the list from the database and wraps the reading adapter in a native ad adapter, and row clicks
 * come back through ItemClickListener with an action code. The edit dialog keeps its picker
 * values, chip selections and computed stage in fields of the fragment, and these are reset
 * whenever the dialog closes. blooppresurechange maps a systolic and diastolic pair to one of six
 * stages and redraws the dialog's indicator. After every delete or save, the host activity is
 * notified and the list is rebuilt.
 */
package pritadex.bloodpressure.app.AppData.Activity.BloodPressure;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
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

import com.shawnlin.numberpicker.NumberPicker;

import java.util.ArrayList;

public class NewBloodPressureHistoryFragment extends Fragment {


    private RecyclerView recycle_history;
    private RelativeLayout relative_nodata;
    /**
     * Inner adapter that draws the readings; the RecyclerView holds it only through the ad wrapper
     * built in callMethodRefresh.
     */
    private AdepterBloodPressure mAdepterBloodPressure;
    private BloodPressureDataBaseHalper mBloodPressureDataBaseHalper;
    private int i;
    ArrayList<ModelBloodPressureHistory> BpdataArrayList = new ArrayList<>();
    /**
     * Working systolic, diastolic and pulse values for the open edit dialog, loaded from the
     * record when it opens and updated by the pickers; the initial 20s are replaced before they
     * are ever shown.
     */
    int systolic = 20;
    int diastolic = 20;
    int Pulse = 20;
    /**
     * Stage from the latest blooppresurechange call, from 1 to 6, and 0 until the first call; save
     * writes whatever value was computed last.
     */
    int Stage = 0;
    /**
     * Joined tag text built on save from the eight chip strings below.
     */
    String Tags = "";

    /**
     * One string per chip, holding the chip's "#label " text while it is selected and empty
     * otherwise; the same suffixes are used by the istag flags on the next line.
     */
    String ftag1 = "", ftag2 = "", ftag21 = "", ftag22 = "", ftag23 = "", ftag3 = "", ftag31 = "", ftag32 = "";
    /**
     * Selection flag per chip, kept in step with the matching ftag string by every toggle, the
     * preselection and each reset.
     */
    Boolean istag1 = false, istag2 = false, istag21 = false, istag22 = false, istag23 = false, istag3 = false, istag31 = false, istag32 = false;

    // Required empty public constructor
    public NewBloodPressureHistoryFragment() {
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only inflates the layout; the views are looked up in onViewCreated, once the view
        // exists.
        return inflater.inflate(R.layout.fragment_blood_pressure_history, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recycle_history = view.findViewById(R.id.recycle_history);
        relative_nodata = view.findViewById(R.id.relative_nodata);
        // The helper is a process-wide instance, so this fragment reads the same table the rest of
        // the app writes.
        mBloodPressureDataBaseHalper = BloodPressureDataBaseHalper.getInstance();
        // With no saved readings, the RecyclerView gets no adapter, and the no-data panel keeps
        // whatever visibility the layout gives it.
        if (mBloodPressureDataBaseHalper.readBloodpressuredata().size() > 0) {
            callMethodRefresh();
        }
    }

    /**
     * Rebuilds the list from scratch, so it must run after onViewCreated has bound recycle_history
     * and the helper.
     */
    public void callMethodRefresh() {
        // Empties the old list, which the previous adapter still references, before the field is
        // pointed at the fresh list from the database.
        BpdataArrayList.clear();
        BpdataArrayList = mBloodPressureDataBaseHalper.readBloodpressuredata();
        recycle_history.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mAdepterBloodPressure = new AdepterBloodPressure(BpdataArrayList, getContext());

        // Queries the database again rather than using the list just read; the panel is hidden
        // only when at least one reading exists.
        if (mBloodPressureDataBaseHalper.readBloodpressuredata().size() > 0) {
            relative_nodata.setVisibility(View.INVISIBLE);
        } else {
            relative_nodata.setVisibility(View.VISIBLE);
        }


        // The ad wrapper is built around the reading adapter with an interval of 5, and it is the
        // wrapper, not the reading adapter, that becomes the RecyclerView's adapter.
        AdmobNativeAdAdapter admobNativeAdAdapter = AdmobNativeAdAdapter.Builder.with(mAdepterBloodPressure)
                .adItemInterval(5)
                .build();
        recycle_history.setAdapter(admobNativeAdAdapter);
        // The click listener is attached to the inner adapter, so a new listener is set on every
        // refresh along with the new adapter.
        mAdepterBloodPressure.setOnItemClickListener(new ItemClickListener());


    }

    /**
     * Routes row events by action code: 12 opens the edit dialog and 99 opens the delete
     * confirmation, while any other code is ignored.
     */
    public class ItemClickListener implements AdepterBloodPressure.OnItemClickListener {

        @Override
        public void onItemClick(int position, int action) {
            // A row that is no longer bound reports NO_POSITION, and indexing the list with it
            // would throw, so the click is dropped.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            if (action == 12) {
                // The dialog needs a live activity context, so nothing opens while the activity is
                // null or finishing.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            openditeltsdilog(position);
                        }
                    });
                }
            } else if (action == 99) {
                opendeletedilog(position);
            }
        }
    }

    /**
     * Asks for confirmation before removing the reading at the given position, and Cancel does
     * nothing.
     */
    public void opendeletedilog(int position) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("Delete");
        builder.setMessage("Do you want to delete this video ?");
        builder.setPositiveButton("Delete", (dialog, which) -> {
            // The id comes from a fresh read of the table at the same position as the clicked row
            // and is parsed to an int, so the id string must hold a valid integer.
            mBloodPressureDataBaseHalper.deleteBloodpressurerecord(Integer.parseInt(mBloodPressureDataBaseHalper.readBloodpressuredata().get(position).getId()));
            ((NewBloodPressureDataActivity) getActivity()).opensuccessdilog("0");
            ((NewBloodPressureDataActivity) getActivity()).setupviewpager(0);
            // Tells the host activity first, using code "0" for the success message and resetting
            // its pager to page 0, then reloads this list; the casts require the host to be
            // NewBloodPressureDataActivity, or a ClassCastException is thrown.
            callMethodRefresh();
        });
        builder.setNegativeButton("Cancel", (dialog, which) -> {
        });
        builder.create().show();
    }

    /**
     * Opens the edit dialog for the reading at the given position, prefilled from a fresh read of
     * the table, and on save writes the new values back under that record's id.
     */
    public void openditeltsdilog(int position) {
        ArrayList<ModelBloodPressureHistory> mArrayList = new ArrayList<>();
        mArrayList = mBloodPressureDataBaseHalper.readBloodpressuredata();
        TextView tag1, tag2, tag3, tag21, tag22, tag23, tag31, tag32, txt_range, txt_date, txt_save, txt_cancel, txt_dilog_type, txt_time;
        ImageView img_dilog_type;
        NumberPicker numberPickerSystotic, numberPickerDiastotic, numberPickerPulse;
        // The dialog and add layouts are shared, so the edit state is set up below by switching
        // the header icon and text to "Edit".
        Dialog dialog = new Dialog(getContext(), R.style.Theme_Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_add_blood_pressure);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        txt_time = dialog.findViewById(R.id.txt_time);
        tag1 = dialog.findViewById(R.id.tag1);
        tag2 = dialog.findViewById(R.id.tag2);
        tag3 = dialog.findViewById(R.id.tag3);
        tag21 = dialog.findViewById(R.id.tag21);
        tag22 = dialog.findViewById(R.id.tag22);
        tag23 = dialog.findViewById(R.id.tag23);
        tag31 = dialog.findViewById(R.id.tag31);
        tag32 = dialog.findViewById(R.id.tag32);
        txt_range = dialog.findViewById(R.id.txt_range);
        txt_date = dialog.findViewById(R.id.txt_date);
        txt_save = dialog.findViewById(R.id.txt_save);
        txt_cancel = dialog.findViewById(R.id.txt_cancel);
        txt_dilog_type = dialog.findViewById(R.id.txt_dilog_type);
        img_dilog_type = dialog.findViewById(R.id.img_dilog_type);
        numberPickerSystotic = dialog.findViewById(R.id.number_picker_dilog_Systotic);
        numberPickerDiastotic = dialog.findViewById(R.id.number_picker_dilog_Diastotic);
        numberPickerPulse = dialog.findViewById(R.id.number_picker_dilog_Pulse);


        // Preselects each chip whose label appears anywhere in the stored tag string, using a
        // case-sensitive contains check; the ftag text gets the same "#label " form that save
        // joins back together.
        String tag = mArrayList.get(position).gettag();
        if (tag.contains("At Bedtime")) {
            istag1 = true;
            tag1.setTextColor(getResources().getColor(R.color.white));
            tag1.setBackgroundResource(R.drawable.drawable_round_corner_tag_bg);
            ftag1 = "#At Bedtime ";
        }
        if (tag.contains("Before workout")) {
            istag2 = true;
            tag2.setTextColor(getResources().getColor(R.color.white));
            tag2.setBackgroundResource(R.drawable.drawable_round_corner_tag_bg);
            ftag2 = "#Before workout ";
        }
        if (tag.contains("After eating")) {
            istag3 = true;
            tag3.setTextColor(getResources().getColor(R.color.white));
            tag3.setBackgroundResource(R.drawable.drawable_round_corner_tag_bg);
            ftag3 = "#After eating ";
        }
        if (tag.contains("After taking medition")) {
            istag21 = true;
            tag21.setTextColor(getResources().getColor(R.color.white));
            tag21.setBackgroundResource(R.drawable.drawable_round_corner_tag_bg);
            ftag21 = "#After taking medition ";
        }
        if (tag.contains("After workout")) {
            istag22 = true;
            tag22.setTextColor(getResources().getColor(R.color.white));
            tag22.setBackgroundResource(R.drawable.drawable_round_corner_tag_bg);
            ftag22 = "#After workout ";
        }
        if (tag.contains("Walk")) {
            istag23 = true;
            tag23.setTextColor(getResources().getColor(R.color.white));
            tag23.setBackgroundResource(R.drawable.drawable_round_corner_tag_bg);
            ftag23 = "#Walk ";
        }
        if (tag.contains("Before eating")) {
            istag31 = true;
            tag31.setTextColor(getResources().getColor(R.color.white));
            tag31.setBackgroundResource(R.drawable.drawable_round_corner_tag_bg);
            ftag31 = "#Before eating ";
        }
        if (tag.contains("Normal time")) {
            istag32 = true;
            tag32.setTextColor(getResources().getColor(R.color.white));
            tag32.setBackgroundResource(R.drawable.drawable_round_corner_tag_bg);
            ftag32 = "#Normal time ";
        }


        img_dilog_type.setImageResource(R.drawable.ic_baseline_edit_24);
        txt_dilog_type.setText("Edit");
        txt_time.setText(mArrayList.get(position).gettime());
        txt_date.setText(mArrayList.get(position).getdate());
        // The stored values are strings and must parse as ints; they seed both the fields and the
        // pickers.
        systolic = Integer.parseInt(mArrayList.get(position).getsystolic());
        diastolic = Integer.parseInt(mArrayList.get(position).getdiastolic());
        Pulse = Integer.parseInt(mArrayList.get(position).getpulse());
        numberPickerSystotic.setValue(systolic);
        numberPickerDiastotic.setValue(diastolic);
        numberPickerPulse.setValue(Pulse);
        // Draws the stage for the stored values before any picker is touched, which also sets
        // Stage so that an unchanged save keeps a consistent stage.
        blooppresurechange(dialog, systolic, diastolic);
        // Each systolic or diastolic change updates its field and recomputes the stage from both
        // current fields.
        numberPickerSystotic.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                systolic = newVal;
                blooppresurechange(dialog, systolic, diastolic);
            }
        });
        numberPickerDiastotic.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                diastolic = newVal;
                blooppresurechange(dialog, systolic, diastolic);
            }
        });
        // Pulse does not take part in the stage, so its listener only stores the value.
        numberPickerPulse.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                Pulse = newVal;
            }
        });
        String datepart = mArrayList.get(position).getdate();
        // day, month index and year
        String parts[] = datepart.split("\\/");
        txt_time.setText(mBloodPressureDataBaseHalper.readBloodpressuredata().get(position).gettime());
        String monthname[] = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};
        int month = Integer.parseInt(parts[1]);
        int year = Integer.parseInt(parts[2]);
        // Replaces the raw date text set earlier with the formatted form; parsing the day drops a
        // leading zero, so "07" becomes 7 and the label reads "Mar 7, " followed by the year.
        txt_date.setText(monthname[month] + " " + Integer.parseInt(parts[0]) + ", " + year);

        // Tapping the range text opens a separate info dialog; in that layout the close button
        // uses the id txt_save.
        txt_range.setOnClickListener(view -> {
            Dialog dialog1 = new Dialog(getContext(), R.style.Theme_Dialog);
            dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog1.setContentView(R.layout.dialog_blood_status_info);
            dialog1.setCancelable(true);
            dialog1.setCanceledOnTouchOutside(true);
            TextView txt_close = dialog1.findViewById(R.id.txt_save);
            txt_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog1.dismiss();
                }
            });
            dialog1.show();
        });

        // Each chip listener flips its flag and swaps the background between selected and
        // unselected, setting its ftag to the label or clearing it.
        tag1.setOnClickListener(view -> {
            if (istag1) {
                istag1 = false;
                tag1.setBackgroundResource(R.drawable.drawable_round_corner_tag_bg_unselected);
                ftag1 = "";
            } else {
                istag1 = true;
                tag1.setBackgroundResource(R.drawable.drawable_round_corner_tag_bg);
                ftag1 = "#At Bedtime ";
            }
        });
        tag2.setOnClickListener(view -> {
            if (istag2) {
                istag2 = false;
                tag2.setBackgroundResource(R.drawable.drawable_round_corner_tag_bg_unselected);
                ftag2 = "";
            } else {
                istag2 = true;
                tag2.setBackgroundResource(R.drawable.drawable_round_corner_tag_bg);
                ftag2 = "#Before workout ";
            }
        });
        tag3.setOnClickListener(view -> {
            if (istag3) {
                istag3 = false;
                tag3.setBackgroundResource(R.drawable.drawable_round_corner_tag_bg_unselected);
                ftag3 = "";
            } else {
                istag3 = true;
                tag3.setBackgroundResource(R.drawable.drawable_round_corner_tag_bg);
                ftag3 = "#After eating ";
            }
        });
        tag21.setOnClickListener(view -> {
            if (istag21) {
                istag21 = false;
                tag21.setBackgroundResource(R.drawable.drawable_round_corner_tag_bg_unselected);
                ftag21 = "";
            } else {
                istag21 = true;
                tag21.setBackgroundResource(R.drawable.drawable_round_corner_tag_bg);
                ftag21 = "#After taking medition ";
            }
        });
        tag22.setOnClickListener(view -> {
            if (istag22) {
                istag22 = false;
                tag22.setBackgroundResource(R.drawable.drawable_round_corner_tag_bg_unselected);
                ftag22 = "";
            } else {
                istag22 = true;
                tag22.setBackgroundResource(R.drawable.drawable_round_corner_tag_bg);
                ftag22 = "#After workout ";
            }
        });
        // Unlike the chips above, this listener and the next two also switch the text color
        // between black and white.
        tag23.setOnClickListener(view -> {
            if (istag23) {
                istag23 = false;
                tag23.setTextColor(getResources().getColor(R.color.black));
                tag23.setBackgroundResource(R.drawable.drawable_round_corner_tag_bg_unselected);
                ftag23 = "";
            } else {
                istag23 = true;
                tag23.setTextColor(getResources().getColor(R.color.white));
                tag23.setBackgroundResource(R.drawable.drawable_round_corner_tag_bg);
                ftag23 = "#Walk ";
            }
        });
        tag31.setOnClickListener(view -> {
            if (istag31) {
                istag31 = false;
                tag31.setTextColor(getResources().getColor(R.color.black));
                tag31.setBackgroundResource(R.drawable.drawable_round_corner_tag_bg_unselected);
                ftag31 = "";
            } else {
                istag31 = true;
                tag31.setTextColor(getResources().getColor(R.color.white));
                tag31.setBackgroundResource(R.drawable.drawable_round_corner_tag_bg);
                ftag31 = "#Before eating ";
            }
        });
        tag32.setOnClickListener(view -> {
            if (istag32) {
                istag32 = false;
                tag32.setTextColor(getResources().getColor(R.color.black));
                tag32.setBackgroundResource(R.drawable.drawable_round_corner_tag_bg_unselected);
                ftag32 = "";
            } else {
                istag32 = true;
                tag32.setTextColor(getResources().getColor(R.color.white));
                tag32.setBackgroundResource(R.drawable.drawable_round_corner_tag_bg);
                ftag32 = "#Normal time ";
            }
        });

        txt_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Joins the chips in a fixed order, not the order of tapping; for example, At
                // Bedtime plus Walk gives "#At Bedtime #Walk ", with a trailing space.
                Tags = ftag1 + ftag2 + ftag3 + ftag21 + ftag22 + ftag23 + ftag31 + ftag32;

                // The record id is looked up again by position, and all values are written as
                // strings; Stage holds the value from the last blooppresurechange call, and the
                // final argument is passed as the literal "true".
                mBloodPressureDataBaseHalper.updatebpdata(
                        Integer.parseInt(mBloodPressureDataBaseHalper.readBloodpressuredata().get(position).getId()),
                        String.valueOf(systolic),
                        String.valueOf(diastolic),
                        String.valueOf(Pulse),
                        Tags,
                        String.valueOf(Stage),
                        "true");

                // Clears the chip state so the next dialog starts only from its own record's tags;
                // dismissing below runs the dismiss listener, which clears it once more.
                ftag1 = "";
                ftag2 = "";
                ftag3 = "";
                ftag21 = "";
                ftag22 = "";
                ftag23 = "";
                ftag31 = "";
                ftag32 = "";
                istag1 = false;
                istag2 = false;
                istag3 = false;
                istag21 = false;
                istag22 = false;
                istag23 = false;
                istag31 = false;
                istag32 = false;
                // After the dialog closes, the host shows its success message with code "1" and
                // resets its pager, and then the list is reloaded.
                dialog.dismiss();
                ((NewBloodPressureDataActivity) getActivity()).opensuccessdilog("1");
                ((NewBloodPressureDataActivity) getActivity()).setupviewpager(0);
                callMethodRefresh();

            }
        });

        // Cancel discards the edits, and nothing is written; the fields keep the edited picker
        // values until the next dialog loads its own record.
        txt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ftag1 = "";
                ftag2 = "";
                ftag3 = "";
                ftag21 = "";
                ftag22 = "";
                ftag23 = "";
                ftag31 = "";
                ftag32 = "";
                istag1 = false;
                istag2 = false;
                istag3 = false;
                istag21 = false;
                istag22 = false;
                istag23 = false;
                istag31 = false;
                istag32 = false;
                dialog.dismiss();
            }
        });

        // Back and an outside tap skip the buttons' reset, so the chips are cleared on every
        // dismissal as well.
        dialog.setOnDismissListener(d -> {
            ftag1 = ftag2 = ftag3 = ftag21 = ftag22 = ftag23 = ftag31 = ftag32 = "";
            istag1 = istag2 = istag3 = istag21 = istag22 = istag23 = istag31 = istag32 = false;
        });
        dialog.show();
    }

    /**
     * Looks up the stage views inside the given dialog, so it needs a dialog built from a layout
     * that contains all of these ids.
     */
    public void blooppresurechange(Dialog dialog, int systolic, int diastolic) {
        ImageView imgstage1, imgstage2, imgstage3, imgstage4, imgstage5, imgstage6;
        TextView txt_nameofbptype, txt_range, txt_range_discreption;
        View view_indecation;
        imgstage6 = dialog.findViewById(R.id.img_stage_6);
        imgstage5 = dialog.findViewById(R.id.img_stage_5);
        imgstage4 = dialog.findViewById(R.id.img_stage_4);
        imgstage3 = dialog.findViewById(R.id.img_stage_3);
        imgstage2 = dialog.findViewById(R.id.img_stage_2);
        imgstage1 = dialog.findViewById(R.id.img_stage_1);
        txt_nameofbptype = dialog.findViewById(R.id.txt_nameofbptype);
        txt_range = dialog.findViewById(R.id.txt_range);
        txt_range_discreption = dialog.findViewById(R.id.txt_range_discreption);
        view_indecation = dialog.findViewById(R.id.view_indecation);
        // The checks below are not exclusive, and each match overwrites the one before, so the
        // last matching branch sets Stage and the display; every pair matches at least one branch.
        // For example, systolic 85 with diastolic 95 first sets stage 1, and stage 5 then replaces
        // it.
        if (systolic < 90 || diastolic < 60) {
            Stage = 1;
            imgstage1.setVisibility(View.VISIBLE);
            imgstage2.setVisibility(View.INVISIBLE);
            imgstage3.setVisibility(View.INVISIBLE);
            imgstage4.setVisibility(View.INVISIBLE);
            imgstage5.setVisibility(View.INVISIBLE);
            imgstage6.setVisibility(View.INVISIBLE);
            view_indecation.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.drawable_round_stage1));
            txt_nameofbptype.setText("Hypotension");
            txt_range.setText("SYS < 90 or DIA < 60");
            txt_range_discreption.setText("Your blood pressure seems a little low. Please seek help from your doctor if it remains low for a long time.");
        }
        // Both values must lie in the ranges given here; for example, 110 over 85 fails this test
        // and ends at stage 4.
        if (90 <= systolic && systolic <= 119 && 60 <= diastolic && diastolic <= 79) {
            Stage = 2;
            imgstage1.setVisibility(View.INVISIBLE);
            imgstage2.setVisibility(View.VISIBLE);
            imgstage3.setVisibility(View.INVISIBLE);
            imgstage4.setVisibility(View.INVISIBLE);
            imgstage5.setVisibility(View.INVISIBLE);
            imgstage6.setVisibility(View.INVISIBLE);
            txt_nameofbptype.setText("Normal Ranges");
            txt_range.setText("SYS 90-119 and DIA 60-79");
            txt_range_discreption.setText("Great! Your blood pressure is in the healthy range. Just keep it!");
            view_indecation.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.drawable_round_stage2));
        }
        // For example, 125 over 70 stops here at stage 3, since no later test matches it.
        if (120 <= systolic && systolic <= 129 && 60 <= diastolic && diastolic <= 79) {
            Stage = 3;
            imgstage1.setVisibility(View.INVISIBLE);
            imgstage2.setVisibility(View.INVISIBLE);
            imgstage3.setVisibility(View.VISIBLE);
            imgstage4.setVisibility(View.INVISIBLE);
            imgstage5.setVisibility(View.INVISIBLE);
            imgstage6.setVisibility(View.INVISIBLE);
            txt_nameofbptype.setText("Elevated");
            txt_range.setText("SYS 120-129 and DIA 60-79");
            txt_range_discreption.setText("A bit high. It is recommended that you keep a regular record of your blood pressure and consider making changes to improve your health.");
            view_indecation.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.drawable_round_stage3));
        }
        // Either value alone is enough; for example, 100 over 85 reaches this branch through the
        // diastolic value alone.
        if ((130 <= systolic && systolic <= 139) || (80 <= diastolic && diastolic <= 89)) {
            Stage = 4;
            imgstage1.setVisibility(View.INVISIBLE);
            imgstage2.setVisibility(View.INVISIBLE);
            imgstage3.setVisibility(View.INVISIBLE);
            imgstage4.setVisibility(View.VISIBLE);
            imgstage5.setVisibility(View.INVISIBLE);
            imgstage6.setVisibility(View.INVISIBLE);
            txt_nameofbptype.setText("Hypertension · Stage 1");
            txt_range.setText("SYS 130-139 or DIA 80-89");
            txt_range_discreption.setText("Oh! Your blood pressure is higher than normal. If this happens 3 or more times, you'd better see your doctor for some prescriptions.");
            view_indecation.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.drawable_round_stage4));
        }
        // For example, 150 over 70 ends at stage 5, and 180 systolic still counts here, not as
        // stage 6.
        if ((140 <= systolic && systolic <= 180) || (90 <= diastolic && diastolic <= 120)) {
            Stage = 5;
            imgstage1.setVisibility(View.INVISIBLE);
            imgstage2.setVisibility(View.INVISIBLE);
            imgstage3.setVisibility(View.INVISIBLE);
            imgstage4.setVisibility(View.INVISIBLE);
            imgstage5.setVisibility(View.VISIBLE);
            imgstage6.setVisibility(View.INVISIBLE);
            txt_nameofbptype.setText("Hypertension · Stage 2");
            txt_range.setText("SYS 140-180 or DIA 90-120");
            txt_range_discreption.setText("Attention! If you've got 3 or more results in the range, your doctor's advice and immediate medical treatment are necessary.");
            view_indecation.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.drawable_round_stage5));
        }
        // Tested last, so a reading above 180 systolic or 120 diastolic always ends at stage 6,
        // overriding any earlier match such as a low diastolic.
        if (180 < systolic || 120 < diastolic) {
            Stage = 6;
            imgstage1.setVisibility(View.INVISIBLE);
            imgstage2.setVisibility(View.INVISIBLE);
            imgstage3.setVisibility(View.INVISIBLE);
            imgstage4.setVisibility(View.INVISIBLE);
            imgstage5.setVisibility(View.INVISIBLE);
            imgstage6.setVisibility(View.VISIBLE);
            txt_nameofbptype.setText("Hypertensive");
            txt_range.setText("SYS > 180 or DIA > 120");
            txt_range_discreption.setText("We are worried about you, please call emergency services immediately.");
            view_indecation.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.drawable_round_stage6));
        }
    }
}
