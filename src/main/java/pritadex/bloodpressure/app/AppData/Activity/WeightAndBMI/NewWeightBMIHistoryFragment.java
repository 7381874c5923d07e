/*
 * Lists the stored weight and BMI records and lets the user edit or delete any of them through
 * dialogs. callMethodRefresh reads every row through the database helper and binds it to an
 * adapter whose clicks reach ItemClickListener. Action 12 opens the edit dialog and action 99
 * opens the delete confirmation. The edit dialog recomputes BMI as the weight or height text
 * changes, and bmiuichange classifies it against string-array tables chosen by age. The age and
 * gender dialogs reopen the edit dialog for the same record. Age, Gender, Stage, position and the
 * tag fields are fragment fields shared by all these dialogs, and every method that calls
 * getActivity() casts it to NewWeightBMIDataActivity.
 */
package pritadex.bloodpressure.app.AppData.Activity.WeightAndBMI;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import pritadex.bloodpressure.app.AppData.DataBase.BloodPressureDataBaseHalper;
import pritadex.bloodpressure.app.R;

import com.shawnlin.numberpicker.NumberPicker;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class NewWeightBMIHistoryFragment extends Fragment {

    private BloodPressureDataBaseHalper mBloodPressureDataBaseHalper;
    private RecyclerView recycle_history;
    private AdepterWeightBMI mAdepterWeightBMI;

    /**
     * Age and Gender start as "40" and "Male", but openditeltsdilog reloads both from the host
     * each time it opens. The age picker and the gender options overwrite them, and Save writes
     * them into the record. Stage holds the number of the status row that bmiuichange last
     * matched, and it is saved with the record.
     */
    String Age = "40";
    String Gender = "Male";
    int Stage = 0;
    String Tags = "";
    /**
     * callMethodRefresh replaces this list with each fresh read, and the adapter is given the same
     * list object, so adapter positions are indices into it.
     */
    ArrayList<NewModelWeightBMIHistory> WBdataArrayList = new ArrayList<>();

    /**
     * Each tag chip has a text piece (ftag*) that goes into the saved tag string and a selected
     * flag (istag*). Both are fields, so they persist between dialogs until save, cancel, back or
     * an outside touch resets them.
     */
    String ftag1 = "", ftag2 = "", ftag21 = "", ftag22 = "", ftag31 = "", ftag32 = "", ftag41 = "", ftag42 = "", ftag43 = "", ftag51 = "";
    Boolean istag1 = false, istag2 = false, istag21 = false, istag22 = false, istag31 = false, istag32 = false, istag41 = false, istag42 = false, istag43 = false, istag51 = false;

    /**
     * Last clicked adapter position. openuserage and opnengenderdilog use it to reopen the edit
     * dialog for the same record after they close.
     */
    int position = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The helper is fetched before the view exists so onViewCreated can use it. The null
        // checks further down skip loading while it is null.
        mBloodPressureDataBaseHalper = BloodPressureDataBaseHalper.getInstance();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_weight_b_m_i_history, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recycle_history = view.findViewById(R.id.recycle_history);

        // The list is built only when at least one weight row exists. With an empty table the
        // RecyclerView is left without a layout manager or adapter.
        if (mBloodPressureDataBaseHalper != null && mBloodPressureDataBaseHalper.readweightdata().size() > 0) {
            callMethodRefresh();
        }
    }

    /**
     * Public entry point for the host to reload the list. It uses the same guard, so it does
     * nothing while the table is empty.
     */
    public void RefreshData() {
        if (mBloodPressureDataBaseHalper != null && mBloodPressureDataBaseHalper.readweightdata().size() > 0) {
            callMethodRefresh();
        }
    }

    private void callMethodRefresh() {
        // The clear empties the list object the previous adapter was given, before the field is
        // pointed at the new read.
        WBdataArrayList.clear();
        WBdataArrayList = mBloodPressureDataBaseHalper.readweightdata();

        // reverseLayout draws the last list item at the top, but adapter positions remain list
        // indices. A clicked position therefore indexes readweightdata() directly, as long as it
        // returns rows in the same order. The list opens at its top, on the newest record.
        recycle_history.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, true));
        mAdepterWeightBMI = new AdepterWeightBMI(WBdataArrayList, getContext());
        recycle_history.setAdapter(mAdepterWeightBMI);
        recycle_history.scrollToPosition(WBdataArrayList.size() - 1);
        // A new adapter is built on every refresh, so the click listener has to be attached again
        // each time.
        mAdepterWeightBMI.setOnItemClickListener(new ItemClickListener());
    }

    /**
     * index is an adapter position, which is also an index into readweightdata(). On Delete, the
     * row's date is kept, the row is removed by its numeric id, and the rows left on that date are
     * checked for a chart flag. Example: a date has rows 5, 7 and 9 and row 7 carried showinchart
     * "true". After deleting 7, neither 5 nor 9 is "true", so 9, the last in read order, is marked
     * "true". Cancel does nothing.
     */
    public void opendeletedilog(int index) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("Delete");
        builder.setMessage("Do you want to delete this video ?");
        builder.setPositiveButton("Delete", (dialog, which) -> {
            // The date is read before the delete because afterwards the row is gone and index may
            // point at a different record.
            String date = mBloodPressureDataBaseHalper.readweightdata().get(index).getdate();

            // Ids are stored as strings, so a non-numeric id makes Integer.parseInt throw
            // NumberFormatException here.
            mBloodPressureDataBaseHalper.deleteWBrecord(Integer.parseInt(mBloodPressureDataBaseHalper.readweightdata().get(index).getId()));
            Log.e("dsadasd", mBloodPressureDataBaseHalper.readweightdata().size() + " 123");

            // If no remaining record of the same date is shown in the chart, show the last one
            ArrayList<Integer> idarray = new ArrayList<>();
            Boolean isidchange = true;
            // Each iteration reads the table again through readweightdata(), so the loop sees the
            // state after the delete.
            for (int x = 0; x < mBloodPressureDataBaseHalper.readweightdata().size(); x++) {
                Log.e("dsadasd", mBloodPressureDataBaseHalper.readweightdata().size() + " adf");
                if (date.equals(mBloodPressureDataBaseHalper.readweightdata().get(x).getdate())) {
                    if (mBloodPressureDataBaseHalper.readweightdata().get(x).getshowinchart().equals("true")) {
                        isidchange = false;
                    }
                    idarray.add(Integer.valueOf(mBloodPressureDataBaseHalper.readweightdata().get(x).getId()));
                }
            }

            // When no row of that date remains, idarray is empty and no chart flag is changed.
            if (isidchange && idarray.size() > 0) {
                mBloodPressureDataBaseHalper.updateweightdatashowinchart(idarray.get(idarray.size() - 1), "true");
            }

            ((NewWeightBMIDataActivity) getActivity()).opensuccessdilog("0");
            ((NewWeightBMIDataActivity) getActivity()).setupviewpager(0);
            // The host shows the success dialog with "0" and rebuilds its pager first. The list is
            // then rebuilt from a fresh read, even when the delete left the table empty.
            callMethodRefresh();
        });
        builder.setNegativeButton("Cancel", (dialog, which) -> {

        });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Receives the adapter's position and action code. Code 12 opens the edit dialog and code 99
     * opens the delete confirmation. Any other code, and RecyclerView.NO_POSITION, are ignored.
     */
    public class ItemClickListener implements AdepterWeightBMI.OnItemClickListener {
        @Override
        public void onItemClick(final int position, int action) {
            if (position != RecyclerView.NO_POSITION) {
                // Stored in the outer field so the age and gender dialogs can come back to this
                // record.
                NewWeightBMIHistoryFragment.this.position = position;
                if (action == 12) {
                    // The edit dialog needs a live activity, so nothing opens once the fragment is
                    // detached or its activity is finishing.
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        getActivity().runOnUiThread(() -> {
                            float[] weight = {0};
                            float[] height = {0};
                            // Weight and height are stored as strings and parsed here. The 65 kg
                            // and 170 cm fallback applies only when the table holds no rows.
                            if (mBloodPressureDataBaseHalper.readweightdata().size() > 0) {
                                weight[0] = Float.parseFloat(mBloodPressureDataBaseHalper.readweightdata().get(position).getweight());
                                height[0] = Float.parseFloat(mBloodPressureDataBaseHalper.readweightdata().get(position).getheight());
                            } else {
                                weight[0] = 65f;
                                height[0] = 170f;
                            }

                            openditeltsdilog(position, weight[0], height[0]);
                        });
                    }
                } else if (action == 99) {
                    opendeletedilog(position);
                }
            }
        }
    }

    /**
     * weight and height come from the record on first open, and from the values typed in the
     * dialog when the age or gender dialog reopens it. BMI is weight in kg over height in cm
     * squared, times 10000. Example: 65 and 170 give 65 / 170 / 170 * 10000 = 22.49, shown as
     * "22.5". The date, time and tags are still read from the record at position each time.
     */
    public void openditeltsdilog(int position, float weight, float height) {
        ArrayList<NewModelWeightBMIHistory> mBmiData = new ArrayList<>();
        mBmiData=mBloodPressureDataBaseHalper.readweightdata();
        Dialog dialog = new Dialog(getContext(), R.style.Theme_Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_add_weight_bmi);
        // Back and an outside touch cancel the dialog, which runs the cancel listener set just
        // before dialog.show().
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        // Reloaded on every open, so unsaved Age and Gender values from an earlier dialog do not
        // carry over here. The age and gender dialogs pass theirs to the host with setUserData
        // before reopening this dialog.
        Age = ((NewWeightBMIDataActivity) getActivity()).getUserAge();
        Gender = ((NewWeightBMIDataActivity) getActivity()).getUserGender();

        TextView txt_save = dialog.findViewById(R.id.txt_save);
        EditText edit_text_height = dialog.findViewById(R.id.edit_text_height);
        EditText edit_text_weight = dialog.findViewById(R.id.edit_text_weight);
        TextView txt_cancel = dialog.findViewById(R.id.txt_cancel);
        TextView tag1 = dialog.findViewById(R.id.tag1);
        TextView tag2 = dialog.findViewById(R.id.tag2);
        TextView tag21 = dialog.findViewById(R.id.tag21);
        TextView tag22 = dialog.findViewById(R.id.tag22);
        TextView tag31 = dialog.findViewById(R.id.tag31);
        TextView tag32 = dialog.findViewById(R.id.tag32);
        TextView tag41 = dialog.findViewById(R.id.tag41);
        TextView tag42 = dialog.findViewById(R.id.tag42);
        TextView tag43 = dialog.findViewById(R.id.tag43);
        TextView tag51 = dialog.findViewById(R.id.tag51);
        TextView txt_age = dialog.findViewById(R.id.txt_age);
        TextView txt_gender = dialog.findViewById(R.id.txt_gender);
        ImageView img_dilog_type = dialog.findViewById(R.id.img_dilog_type);
        img_dilog_type.setImageResource(R.drawable.ic_baseline_edit_24);
        TextView txt_dilog_type = dialog.findViewById(R.id.txt_dilog_type);
        txt_dilog_type.setText("Edit");
        // The stored date is day, month and year separated by "/". Parts 0, 1 and 2 are read as
        // day, month and year below.
        String[] dateParts = mBmiData.get(position).getdate().split("\\/");
        DecimalFormat bmiformat = new DecimalFormat("0.0");
        // Single-element arrays let the anonymous watchers and click listeners below write these
        // values, since captured locals must be effectively final.
        float[] weightValue = {0};
        float[] heightValue = {0};
        float[] bmiValue = {0};
        weightValue[0] = weight;
        heightValue[0] = height;
        edit_text_weight.setText(String.valueOf(weightValue[0]));
        edit_text_height.setText(String.valueOf(heightValue[0]));
        bmiValue[0] = weightValue[0] / heightValue[0] / heightValue[0] * 10000;
        TextView txt_time = dialog.findViewById(R.id.txt_time);
        txt_time.setText(mBloodPressureDataBaseHalper.readweightdata().get(position).gettime());
        String[] months = new String[]{"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};
        // The month is used directly as an index into months, so it is taken as zero-based: 0
        // shows "Jan" and 11 shows "Dec". A value of 12 would throw
        // ArrayIndexOutOfBoundsException.
        int month = Integer.parseInt(dateParts[1]);
        int year = Integer.parseInt(dateParts[2]);
        int day = Integer.parseInt(dateParts[0]);
        TextView txt_date = dialog.findViewById(R.id.txt_date);
        txt_date.setText(months[month] + " " + day +", "+year);

        // Tags are matched by substring. Each phrase found marks its chip and fills its text
        // piece, so saving without touching the chips writes the same tags back. The saved order
        // follows the concatenation on Save, not the stored order.
        String data=mBmiData.get(position).gettag();
            if(data.contains("After breakfast")){
                istag1 = true;
                tag1.setBackgroundResource(R.drawable.drawable_round_corner_tag_wb);
                ftag1 = "#After breakfast ";
            }
            if(data.contains("Before breakfast")){
                istag2 = true;
                tag2.setBackgroundResource(R.drawable.drawable_round_corner_tag_wb);
                ftag2 = "#Before breakfast ";
            }
            if(data.contains("After lunch")){
                istag21 = true;
                tag21.setBackgroundResource(R.drawable.drawable_round_corner_tag_wb);
                ftag21 = "#After lunch ";
            }

            if(data.contains("Before lunch")){
                istag22 = true;
                tag22.setBackgroundResource(R.drawable.drawable_round_corner_tag_wb);
                ftag22 = "#Before lunch ";
            }
            if(data.contains("After dinner")){
                istag31 = true;
                tag31.setBackgroundResource(R.drawable.drawable_round_corner_tag_wb);
                ftag31 = "#After dinner ";
            }
            if(data.contains("Before dinner")){
                istag32 = true;
                tag32.setBackgroundResource(R.drawable.drawable_round_corner_tag_wb);
                ftag32 = "#Before dinner ";
            }
            if(data.contains("Morning")){
                istag41 = true;
                tag41.setBackgroundResource(R.drawable.drawable_round_corner_tag_wb);
                ftag41 = "#Morning ";
            }
            if(data.contains("At noon")){
                istag42 = true;
                tag42.setBackgroundResource(R.drawable.drawable_round_corner_tag_wb);
                ftag42 = "#At noon ";
            }
            if(data.contains("Evening")){
                istag43 = true;
                tag43.setBackgroundResource(R.drawable.drawable_round_corner_tag_wb);
                ftag43 = "#Evening ";
            }
            if(data.contains("At night")){
                istag51 = true;
                tag51.setBackgroundResource(R.drawable.drawable_round_corner_tag_wb);
                ftag51 = "#At night ";
            }


        // Classifies the starting BMI before any text changes, which also sets Stage for a save
        // made without edits.
        bmiuichange(dialog, bmiValue[0]);
        edit_text_weight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Weights above 250 or below 1 become 0, and the BMI and status are recomputed
                // with that 0. Save then rejects it with a toast. Example: "300" gives weight 0
                // and BMI 0. Empty or unparsable text also sets 0, but leaves the BMI and status
                // as they were.
                String weightText = edit_text_weight.getText().toString();
                try {
                    if (!weightText.isEmpty()) {
                        weightValue[0] = Float.parseFloat(weightText);
                        if (weightValue[0] > 250) {
                            weightValue[0] = 0;
                        }
                        if (weightValue[0] < 1) {
                            weightValue[0] = 0;
                        }

                        // This is float arithmetic, so a height of 0 gives Infinity, or NaN when
                        // the weight is also 0, rather than throwing. Save still refuses because
                        // the height is 0.
                        bmiValue[0] = weightValue[0] / heightValue[0] / heightValue[0] * 10000;

                        bmiuichange(dialog, bmiValue[0]);
                    } else {
                        weightValue[0] = 0;
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    weightValue[0] = 0;
                }
            }
        });
        edit_text_height.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Mirrors the weight watcher with the same 1 to 250 range. Height is taken in
                // centimetres, which is why the BMI is multiplied by 10000.
                String heightText = edit_text_height.getText().toString();
                try {
                    if (!heightText.isEmpty()) {
                        heightValue[0] = Float.parseFloat(heightText);
                        if (heightValue[0] > 250) {
                            heightValue[0] = 0;
                        }
                        if (heightValue[0] < 1) {
                            heightValue[0] = 0;
                        }

                        bmiValue[0] = weightValue[0] / heightValue[0] / heightValue[0] * 10000;

                        bmiuichange(dialog, bmiValue[0]);
                    } else {
                        heightValue[0] = 0;
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    heightValue[0] = 0;
                }
            }
        });


        txt_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Log.e("asdwss",String.valueOf( bmiformat.format(bmiValue[0])));

                // The pieces are always joined in this fixed order. Each selected piece ends with
                // a space, and unselected pieces are empty strings.
                String tags = ftag1 + ftag2 + ftag21 + ftag22 + ftag31 + ftag32 + ftag41 + ftag42 + ftag43 + ftag51;
                Tags = tags;
                // Both values must be nonzero. Out-of-range, empty and unparsable entries were all
                // turned into 0 by the watchers.
                if (weightValue[0] != 0 && heightValue[0] != 0) {
                    Log.e("efsss","12      "+mBloodPressureDataBaseHalper.readweightdata().size());
                    // The row is looked up again by the same list position that was opened, and
                    // "true" always marks the edited record for the chart. Age and Gender are the
                    // user's stored ones, read when the dialog opened.
                    mBloodPressureDataBaseHalper.updateweightdata(Integer.parseInt(mBloodPressureDataBaseHalper.readweightdata().get(position).getId()), String.valueOf(weightValue[0]), String.valueOf(heightValue[0]), String.valueOf(bmiformat.format(bmiValue[0])), String.valueOf(tags), String.valueOf(Stage),
                            Age, Gender, "true");

                    // dismiss() does not run the cancel listener, so the tag state is cleared
                    // here. Otherwise the next dialog would start with these selections still set.
                    ftag1 = "";
                    ftag2 = "";
                    ftag21 = "";
                    ftag22 = "";
                    ftag31 = "";
                    ftag32 = "";
                    ftag41 = "";
                    ftag42 = "";
                    ftag43 = "";
                    ftag51 = "";
                    istag1 = false;
                    istag2 = false;
                    istag21 = false;
                    istag22 = false;
                    istag31 = false;
                    istag32 = false;
                    istag41 = false;
                    istag42 = false;
                    istag43 = false;
                    istag51 = false;
                    dialog.dismiss();
                    ((NewWeightBMIDataActivity) getActivity()).opensuccessdilog("1");
                    ((NewWeightBMIDataActivity) getActivity()).setupviewpager(0);

                } else {
                    // Each check runs on its own, so both toasts appear when both values are 0.
                    // The dialog stays open.
                    if (weightValue[0] == 0) {
                        Toast.makeText(getContext(), "Please Provide Valid Weight", Toast.LENGTH_SHORT).show();
                    }

                    if (heightValue[0] == 0) {
                        Toast.makeText(getContext(), "Please Provide Valid Height", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        txt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel closes the dialog with dismiss(), which skips the cancel listener, so it
                // clears the tag state itself.
                ftag1 = "";
                ftag2 = "";
                ftag21 = "";
                ftag22 = "";
                ftag31 = "";
                ftag32 = "";
                ftag41 = "";
                ftag42 = "";
                ftag43 = "";
                ftag51 = "";
                istag1 = false;
                istag2 = false;
                istag21 = false;
                istag22 = false;
                istag31 = false;
                istag32 = false;
                istag41 = false;
                istag42 = false;
                istag43 = false;
                istag51 = false;
                dialog.dismiss();
            }
        });

        // Opens a read-only status info dialog on top of the edit dialog. It shows the adult table
        // for ages above 20 and the child table otherwise, which matches the adult bucket in
        // bmiuichange.
        TextView txt_range = dialog.findViewById(R.id.txt_range);
        txt_range.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This local dialog hides the outer one within the listener, so its OK button
                // closes only the info dialog and the edit dialog stays open.
                Dialog dialog = new Dialog(getContext(), R.style.Theme_Dialog);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setContentView(R.layout.dialog_weightbmi_status_info);
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);

                TextView txt_save = dialog.findViewById(R.id.txt_save);
                RelativeLayout relative_adult = dialog.findViewById(R.id.relative_adult);
                RelativeLayout relative_child = dialog.findViewById(R.id.relative_child);

                if (Integer.parseInt(((NewWeightBMIDataActivity) getActivity()).getUserAge()) > 20) {
                    relative_adult.setVisibility(View.VISIBLE);
                    relative_child.setVisibility(View.GONE);
                } else {
                    relative_adult.setVisibility(View.GONE);
                    relative_child.setVisibility(View.VISIBLE);
                }

                txt_save.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });


        // Passes the typed weight and height so they survive the round trip. The edit dialog
        // closes with dismiss(), so its cancel listener does not run and the tag fields are not
        // cleared.
        txt_gender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stage 0 hides the gender dialog's back arrow. Its Save reopens this edit dialog
                // for the current position.
                opnengenderdilog(0, weightValue[0], heightValue[0]);
                dialog.dismiss();
            }
        });

        txt_age.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stage 0 labels the age dialog's button "Save". Its dismissal reopens this edit
                // dialog instead of moving on to the gender dialog.
                openuserage(0, weightValue[0], heightValue[0]);
                dialog.dismiss();
            }
        });

        txt_age.setText("Age: " + ((NewWeightBMIDataActivity) getActivity()).getUserAge());
        txt_gender.setText(((NewWeightBMIDataActivity) getActivity()).getUserGender());

        // Each chip toggles its flag, its background and its text piece together. The pieces are
        // joined only when Save is pressed.
        tag1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (istag1) {
                    istag1 = false;
                    tag1.setBackgroundResource(R.drawable.drawable_round_corner_tag_bg_unselected);
                    ftag1 = "";
                } else {
                    istag1 = true;
                    tag1.setBackgroundResource(R.drawable.drawable_round_corner_tag_wb);
                    ftag1 = "#After breakfast ";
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
                    tag2.setBackgroundResource(R.drawable.drawable_round_corner_tag_wb);
                    ftag2 = "#Before breakfast ";
                }
            }
        });

        tag21.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (istag21) {
                    istag21 = false;
                    tag21.setBackgroundResource(R.drawable.drawable_round_corner_tag_bg_unselected);
                    ftag21 = "";
                } else {
                    istag21 = true;
                    tag21.setBackgroundResource(R.drawable.drawable_round_corner_tag_wb);
                    ftag21 = "#After lunch ";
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
                    tag22.setBackgroundResource(R.drawable.drawable_round_corner_tag_wb);
                    ftag22 = "#Before lunch ";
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
                    tag31.setBackgroundResource(R.drawable.drawable_round_corner_tag_wb);
                    ftag31 = "#After dinner ";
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
                    tag32.setBackgroundResource(R.drawable.drawable_round_corner_tag_wb);
                    ftag32 = "#Before dinner ";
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
                    tag41.setBackgroundResource(R.drawable.drawable_round_corner_tag_wb);
                    ftag41 = "#Morning ";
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
                    tag42.setBackgroundResource(R.drawable.drawable_round_corner_tag_wb);
                    ftag42 = "#At noon ";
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
                    tag43.setBackgroundResource(R.drawable.drawable_round_corner_tag_wb);
                    ftag43 = "#Evening ";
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
                    tag51.setBackgroundResource(R.drawable.drawable_round_corner_tag_wb);
                    ftag51 = "#At night ";
                }
            }
        });

        // Closing by back or an outside touch clears the tag state, as the Cancel button does.
        dialog.setOnCancelListener(cancelled -> {
            ftag1 = ftag2 = ftag21 = ftag22 = ftag31 = ftag32 = ftag41 = ftag42 = ftag43 = ftag51 = "";
            istag1 = istag2 = istag21 = istag22 = istag31 = istag32 = istag41 = istag42 = istag43 = istag51 = false;
        });
        // Shown only after every listener is attached.
        dialog.show();
    }


    /**
     * With stage 1 the user steps through age and then gender, and the button reads "Next". With
     * stage 0 the edit dialog reopens afterwards. weight and height are only passed along, so the
     * edit dialog gets back the values that were typed.
     */
    public void openuserage(int stage, float weight, float height) {
        Dialog dialog = new Dialog(getContext(), R.style.Theme_Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_age_gender);
        dialog.setCancelable(true);
        // An outside touch does not close this dialog, but back does. Back still runs the dismiss
        // listener below.
        dialog.setCanceledOnTouchOutside(false);

        NumberPicker number_picker_dilog_age = dialog.findViewById(R.id.number_picker_dilog_age);
        TextView txt_save = dialog.findViewById(R.id.txt_save);

        // An empty stored age starts the picker at 40. Any other value must parse as an integer.
        if (((NewWeightBMIDataActivity) getActivity()).getUserAge().equals("")) {
            number_picker_dilog_age.setValue(40);
        } else {
            number_picker_dilog_age.setValue(Integer.parseInt(((NewWeightBMIDataActivity) getActivity()).getUserAge()));
        }

        if (stage == 1) {
            txt_save.setText("Next");
        } else {
            txt_save.setText("Save");
        }

        number_picker_dilog_age.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Age only changes when the picker moves. Otherwise the stored age, read when the
                // edit dialog opened, is what gets passed on.
                Age = String.valueOf(newVal);
            }
        });
        txt_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // onDismiss runs for Save and for back alike, so both paths store Age and Gender in the
        // host and continue the flow.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                ((NewWeightBMIDataActivity) getActivity()).setUserData(Age, Gender);
                if (stage == 1) {
                    opnengenderdilog(1, weight, height);
                } else {
                    openditeltsdilog(position, weight, height);
                }
            }
        });

        dialog.show();
    }

    /**
     * With stage 1 the dialog shows a back arrow to the age step. Save stores Age and Gender in
     * the host and reopens the edit dialog for position. No dismiss listener is set, so closing
     * with back leaves both the gender and edit dialogs closed.
     */
    public void opnengenderdilog(int stage, float weight, float height) {
        Dialog dialog = new Dialog(getContext(), R.style.Theme_Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_gender);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);

        ImageView img_cancel = dialog.findViewById(R.id.img_cancel);
        ImageView img_male_done = dialog.findViewById(R.id.img_male_done);
        ImageView img_female_done = dialog.findViewById(R.id.img_female_done);
        ImageView img_other_done = dialog.findViewById(R.id.img_other_done);
        TextView txt_save = dialog.findViewById(R.id.txt_save);
        RelativeLayout relative_male = dialog.findViewById(R.id.relative_male);
        RelativeLayout relative_female = dialog.findViewById(R.id.relative_female);
        RelativeLayout relative_other = dialog.findViewById(R.id.relative_other);

        if (stage == 1) {
            img_cancel.setVisibility(View.VISIBLE);
        } else {
            img_cancel.setVisibility(View.GONE);
        }
        img_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Goes back to the age dialog in stage 1. When that dialog closes, it opens this
                // gender dialog again with stage 1.
                openuserage(1, weight, height);
                dialog.dismiss();
            }
        });
        txt_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((NewWeightBMIDataActivity) getActivity()).setUserData(Age, Gender);
                // The edit dialog is opened before this one is dismissed. It reads Age and Gender
                // from the host, which setUserData has just updated.
                openditeltsdilog(position, weight, height);
                dialog.dismiss();
            }
        });

        // No option is marked when the dialog opens. Gender keeps the stored value, read when the
        // edit dialog opened, unless one is tapped.
        relative_male.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                img_male_done.setVisibility(View.VISIBLE);
                img_female_done.setVisibility(View.INVISIBLE);
                img_other_done.setVisibility(View.INVISIBLE);

                relative_male.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.drawable_gender_selected));
                relative_female.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.drawable_gender_unselected));
                relative_other.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.drawable_gender_unselected));
                // Gender changes only in this field. It reaches the host when Save is pressed or
                // when an age dialog is dismissed.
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
                relative_female.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.drawable_gender_selected));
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
                relative_other.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.drawable_gender_selected));
                Gender = "Other";
            }
        });
        dialog.show();
    }

    /**
     * Builds the status table for the user's age bucket, finds the row that contains bmi, and
     * updates the label, the BMI text, Stage and the marker position in the given dialog. Buckets:
     * age above 20 is 3, 18 to 20 is 2, 15 to 17 is 1, and anything lower is 0. Adults take their
     * images from weight_list and the others from weightchart_list. The image is picked by the row
     * index.
     */
    public void bmiuichange(Dialog dialog, float bmi) {
        String[] statusRows;
        ArrayList<BodyStatusModel> statusList = new ArrayList<BodyStatusModel>();
        statusRows = getResources().getStringArray(R.array.weight_status_list);
        // The age is read from the host on every call, so a change made through the age dialog
        // takes effect the next time BMI is classified.
        int ageBucket = Integer.parseInt(((NewWeightBMIDataActivity) getActivity()).getUserAge());
        if (ageBucket > 20) {
            ageBucket = 3;
        } else if (ageBucket > 17) {
            ageBucket = 2;
        } else if (ageBucket > 14) {
            ageBucket = 1;
        } else {
            ageBucket = 0;
        }
        // Each row of weight_status_list is split on "|": field 0 is the row's number (the stage),
        // then five groups of four fields, one per bucket: bucket+1, +5 (minimum), +9 (maximum),
        // +13 and +17 (label). For an adult (bucket 3) that reads fields 4, 8, 12, 16, 20 and 0,
        // so every row has 21 fields.
        for (int i = 0; i < statusRows.length; i++) {
            // The typed array is obtained and recycled within each iteration. Its index i ties
            // status row i to the drawable at the same position.
            TypedArray typedArray;
            if (ageBucket != 3) {
                typedArray = getResources().obtainTypedArray(R.array.weightchart_list);
            } else {
                typedArray = getResources().obtainTypedArray(R.array.weight_list);
            }
            String[] list = statusRows[i].split("\\|");
            BodyStatusModel bodyStatusModel = new BodyStatusModel(list[ageBucket + 17],
                    Integer.parseInt(list[ageBucket + 5]),
                    Integer.parseInt(list[ageBucket + 9]),
                    Integer.parseInt(list[ageBucket + 1]),
                    Integer.parseInt(list[ageBucket + 13]),
                    typedArray.getResourceId(i, 0),
                    Integer.parseInt(list[0]));
            statusList.add(bodyStatusModel);
            typedArray.recycle();
        }

        TextView txt_status_type = dialog.findViewById(R.id.txt_status_type);
        TextView tv_weight_status = dialog.findViewById(R.id.tv_weight_status);
        ImageView imgstatus = dialog.findViewById(R.id.imgstatus);

        // The defaults start at row 3's minimum with no upper bound.
        int minvalue = statusList.get(3).getminvalue();
        int maxvalue = Integer.MAX_VALUE;
        txt_status_type.setText(statusList.get(3).getstatustype());

        // Rows are scanned from last to first, and each match overwrites the one before it, so the
        // lowest index that matches wins. Example with minimums 30, 25, 18 and 0: a BMI of 22.5
        // matches row 3 and then row 2, so row 2 is kept, with minimum 18.
        for (int i = statusList.size() - 1; i >= 0; i--) {
            // The label becomes "No Data" only while minvalue still equals Integer.MAX_VALUE. A
            // later match in the loop overwrites it.
            if (minvalue == Integer.MAX_VALUE) {
                txt_status_type.setText("No Data");
                tv_weight_status.setText("No Data");
            }

            // Rows are in descending order of minimum and a BMI belongs to the row with the
            // highest minimum at or below it. A row with no band for this bucket has
            // Integer.MAX_VALUE as its minimum and is never picked for a finite BMI.
            if (bmi >= statusList.get(i).getminvalue()) {
                minvalue = statusList.get(i).getminvalue();
                maxvalue = statusList.get(i).getmaxvalue();
                txt_status_type.setText(statusList.get(i).getstatustype());
                // The matched row's number becomes the Stage that Save writes to the record.
                Stage = statusList.get(i).getid();
            }
        }
        // The BMI text shows the value before clamping. The clamping below only positions the
        // marker.
        tv_weight_status.setText(new DecimalFormat("0.0").format(bmi));

        // Pins the marker to the ends of the matched range. For example, with a range of 18 to 25,
        // a BMI of 26 is drawn as 25.
        if (bmi < minvalue){
            bmi = minvalue;
        }
        if (bmi > maxvalue){
            bmi = maxvalue;
        }
        float finalBmi = bmi;
        int finalMinvalue = minvalue;
        int finalMaxvalue = maxvalue;

        // Posted so the marker's width is read after layout. Before layout, getWidth() returns 0.
        imgstatus.post(new Runnable() {
            @Override
            public void run() {
                // Shift the status marker in proportion to where the BMI lies within its range
                float range = finalMaxvalue - finalMinvalue;
                float val = finalBmi - finalMinvalue;
                // Example: minimum 18, maximum 25, BMI 22.5. That gives range 7, offset 4.5 and
                // percent 64.29. With a 300 px width the left padding is 192 px.
                float percent = (val * 100) / range;
                int width = imgstatus.getWidth();
                int valwidth = (int) ((width * percent) / 100);
                imgstatus.setPadding(valwidth, 0, 0, 0);
            }
        });
    }


}
