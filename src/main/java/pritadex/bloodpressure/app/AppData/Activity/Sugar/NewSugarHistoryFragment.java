/*
 * Shows the stored blood sugar readings as a list and lets the user edit or delete one.
 * onViewCreated loads the readings from the database singleton into a RecyclerView through
 * AdepterSugar, wrapped in an ad adapter. Item clicks reach SugarItemClickListener, which opens
 * either a delete confirmation or the edit dialog built by openditeltsdilog. The edit dialog and
 * the state bottom sheet share fragment fields: satus for the measurement state, the ftag/istag
 * pairs for the chosen tags, Tags for the tag text and position for the record. Saving or deleting
 * writes to the database and then calls the host, cast to NewSugarDataActivity, so those paths
 * need that activity as host.
 */
package pritadex.bloodpressure.app.AppData.Activity.Sugar;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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

import java.util.ArrayList;

public class NewSugarHistoryFragment extends Fragment{

     /**
      * Written as the stage argument of every update, taken on save from the activity's
      * sugarchange, which classifies the dialog's value as it changes.
      */
     int Stage=0;
     /**
      * Fetched once per view. The value, state, date, time and id are each read through a fresh
      * readsugardata() call rather than from SugardataArrayList.
      */
     private BloodPressureDataBaseHalper mBloodPressureDataBaseHalper;
     private RecyclerView recycle_history;
    /**
     * Readings from the last refresh. The adapter and the tag text at dialog opening come from
     * here. Each refresh points this field at a new list rather than refilling the old one.
     */
    ArrayList<ModelSugarHistory> SugardataArrayList=new ArrayList<>();
    private AdepterSugar mAdepterSugar;
    /**
     * The tag text the edit dialog starts from: the record's on opening, the current choice when
     * the state sheet rebuilds the dialog, and the saved text on save.
     */
    String Tags="";
    /**
     * Each field holds its chip's "#Label " text while the chip is selected and "" while it is
     * not. Save concatenates them in this fixed order, so picking Lactation and then Insulin
     * stores "#Insulin #Lactation ", and picking none stores "".
     */
    String ftag1="",ftag2="",ftag21="",ftag22="",ftag23="",ftag31="",ftag32="";
    /**
     * Selection flag of each chip, flipped by its click listener. Opening a dialog only ever sets
     * these to true, so they have to be false beforehand; save, cancel and the dismiss listener
     * reset them.
     */
    Boolean istag1=false,istag2=false,istag21=false,istag22=false,istag23=false,istag31=false,istag32=false;
    /**
     * Row index of the last valid click. The state sheet's rebuild reads this field because
     * statusdialog has no position parameter. Inside openditeltsdilog, the parameter of the same
     * name shadows it.
     */
    int position=0;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_sugar_history, container, false);

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recycle_history = view.findViewById(R.id.recycle_history);

        mBloodPressureDataBaseHalper = BloodPressureDataBaseHalper.getInstance();

        // The list is built only when at least one reading exists. With none, no layout manager or
        // adapter is attached and the RecyclerView stays blank. This call reads the table once
        // more than callMethodRefresh does.
        if (mBloodPressureDataBaseHalper.readsugardata().size()>0){
            callMethodRefresh();
        }

    }

    private int clickAction;

    /**
     * Reloads every reading and builds a new adapter chain on each call instead of notifying the
     * old adapter, so after a delete the list matches the database. The click listener belongs to
     * the adapter, so it is attached again each time.
     */
    private void callMethodRefresh() {
        // Empties the list object from the previous refresh before the field is pointed at the
        // freshly read list.
        SugardataArrayList.clear();
        SugardataArrayList = mBloodPressureDataBaseHalper.readsugardata();
        // A new vertical, non-reversed layout manager is set on each refresh along with the new
        // adapter.
        recycle_history.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        mAdepterSugar=new AdepterSugar(SugardataArrayList,getContext());

        // The item adapter is wrapped by the ad adapter with an ad interval of 5. The wrapper is
        // what the RecyclerView displays.
        AdmobNativeAdAdapter admobNativeAdAdapter = AdmobNativeAdAdapter.Builder.with(mAdepterSugar)
                .adItemInterval(5).build();


        recycle_history.setAdapter(admobNativeAdAdapter);



        // The listener goes on the inner AdepterSugar, so item clicks arrive through its
        // OnItemClickListener interface.
        mAdepterSugar.setOnItemClickListener(new SugarItemClickListener());
    }

    /**
     * Routes an item click to the edit or delete path. It stores the clicked index in the fragment
     * first so that later dialogs can find the record.
     */
    public class SugarItemClickListener implements AdepterSugar.OnItemClickListener {
        SugarItemClickListener() {
        }

        @Override
        public void onItemClick(final int position, int ClickAction) {

            // RecyclerView.NO_POSITION is -1. Clicks that carry it are dropped, so the position
            // field is never set to -1 from here.
            if (position!=RecyclerView.NO_POSITION){

                // Stored before either dialog opens because the state sheet's rebuild takes the
                // record index from this field.
                NewSugarHistoryFragment.this.position=position;

                // Action code 12 opens the edit dialog and 99 opens the delete confirmation. Any
                // other code only updates the stored position.
                if (ClickAction == 12) {
                    openOnUiThread(position, clickAction);
                }else if (ClickAction == 99) {
                opendeletedilog(position);
                }
            }
        }

        public void openOnUiThread(int position, int clickAction) {
            // Nothing opens when the fragment has no activity or the activity is finishing,
            // because a Dialog built on that context could not be shown.
            if (getActivity()!= null && !getActivity().isFinishing()) {
                // Dialogs must be created on the UI thread. runOnUiThread runs the task at once
                // when called there already, and otherwise posts it.
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                      loadSugarAndOpenEditDialog(position);
                    }
                });
            }
        }

        public void loadSugarAndOpenEditDialog(int position) {
            float[] sugar = {0};
            // The stored value string is parsed as a float, so "120" gives 120.0. The fallback of
            // 80 is taken only when readsugardata returns an empty list.
            if (mBloodPressureDataBaseHalper.readsugardata().size() > 0) {
                sugar[0] = Float.parseFloat(mBloodPressureDataBaseHalper.readsugardata().get(position).getsugar());
            } else {
                sugar[0] = 80;
            }


            // satus takes the record's stored state before the dialog is built, so the label and
            // the sheet's highlight start there. A state picked during an earlier edit that was
            // cancelled is replaced here.
            satus = Integer.parseInt(mBloodPressureDataBaseHalper.readsugardata().get(position).getstatus());
            // The tag text comes from the list of the last refresh, while the value and state come
            // from a fresh read. Both are indexed by the same position, so they describe the same
            // record only while both lists keep the same order.
            Tags = SugardataArrayList.get(position).gettag();

            // Passes the field satus explicitly. The state sheet calls the same method later with
            // its own choice.
            openditeltsdilog(position, sugar[0], NewSugarHistoryFragment.this.satus);

        }

    }



     /**
      * Only the positive button deletes. The Cancel handler is empty, so that button just closes
      * the dialog.
      */
     public void opendeletedilog(final int position) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getContext());
        builder.setTitle("Delete");
        builder.setMessage("Do you want to delete this video ?");
        builder.setPositiveButton("Delete", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                deleteSugarRecord(position,dialogInterface,i);
            }
        });
        builder.setNegativeButton("Cancel", (dialogInterface, i) -> {

        });
        android.app.AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

     /**
      * Looks up the record's id again by position, parses it as an int and deletes by id. The host
      * is then told with "0", where the edit save passes "1", and its pager is reset to 0.
      */
     public void deleteSugarRecord(int position, DialogInterface dialogInterface, int i) {

        mBloodPressureDataBaseHalper.deleteSugarrecord(Integer.parseInt(mBloodPressureDataBaseHalper.readsugardata().get(position).getId()));
        ((NewSugarDataActivity)getActivity()).opensuccessdilog("0");
        ((NewSugarDataActivity)getActivity()).setupviewpager(0);
        // Runs after the delete so the reloaded list no longer has the row. Unlike onViewCreated
        // there is no size check, so deleting the last reading attaches an empty adapter instead
        // of leaving the old rows.
        callMethodRefresh();


    }

      /**
       * Builds the edit dialog for the record at position. satus2 selects the state label, sugar
       * seeds the input, and the date, time and id are read from the database by position. It is
       * called when an item is opened and again whenever the state sheet closes, which passes the
       * sheet's satus and the value captured when the sheet opened.
       */
      public void openditeltsdilog(int position, float sugar,int satus2) {

        // No title bar and a transparent window background, so only the layout's own drawing
        // shows.
        final Dialog dialog = new Dialog(getContext(), R.style.Theme_Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_add_sugar);
        // Back and a touch outside both close the dialog. Every close path runs the dismiss
        // listener set below, which clears the chips.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        EditText editText=dialog.findViewById(R.id.edit_text_sugar);
        TextView tag1=dialog.findViewById(R.id.tag1);
        TextView tag2=dialog.findViewById(R.id.tag2);
        TextView tag21=dialog.findViewById(R.id.tag21);
        TextView tag22=dialog.findViewById(R.id.tag22);
        TextView tag23=dialog.findViewById(R.id.tag23);
        TextView tag31=dialog.findViewById(R.id.tag31);
        TextView tag32=dialog.findViewById(R.id.tag32);

        TextView status=dialog.findViewById(R.id.txt_status);
        TextView cancel=dialog.findViewById(R.id.txt_cancel);
        TextView save=dialog.findViewById(R.id.txt_save);

        RelativeLayout relative_dilog=dialog.findViewById(R.id.relative_status);

        ImageView img_edit=dialog.findViewById(R.id.img_dilog_type);
        // The header icon and title are set here to mark the dialog as an edit.
        img_edit.setImageResource(R.drawable.ic_baseline_edit_24);

        TextView text=dialog.findViewById(R.id.txt_dilog_type);
        text.setText("Edit");

        String date=mBloodPressureDataBaseHalper.readsugardata().get(position).getdate();

        // The stored date is split on "/" and its fields are read as day, month and year. The
        // slash is escaped because split takes a regular expression.
        String[] dateSplited=date.split("\\/");

        TextView time=dialog.findViewById(R.id.txt_time);
        time.setText(mBloodPressureDataBaseHalper.readsugardata().get(position).gettime());

        String[] months={"Jan","Feb","Mar","Apr","May","Jun","Jul","Aug","Sep","Oct","Nov","Dec"};

        // The month field indexes the zero-based array directly, so it must lie between 0 and 11:
        // a field of "3" shows "Apr", and "12" would be out of bounds.
        String Month=months[Integer.parseInt(dateSplited[1])];
        int year=Integer.parseInt(dateSplited[2]);
        int day=Integer.parseInt(dateSplited[0]);

        TextView date_in_show=dialog.findViewById(R.id.txt_date);
        // Day and year are printed as parsed integers, so a day field of "07" shows as 7, giving
        // for example "Apr 7, " followed by the year.
        date_in_show.setText(Month+" "+day+", "+year);

        String sugar2=mBloodPressureDataBaseHalper.readsugardata().get(position).getsugar();

        if (satus2==0){
            // Each state from 0 to 7 gets its own label. Any other value leaves txt_status with
            // the text from the layout.
            status.setText("State : Defult");
        }else if (satus2==1){
            status.setText("State : During fasting");
        }else if (satus2==2){
            status.setText("State : Before eating");
        }else if (satus2==3){
            status.setText("State : After eating (1h)");
        }else if (satus2==4){
            status.setText("State : After eating (2h)");
        }else if (satus2==5){
            status.setText("State : Before bedtime");
        }else if (satus2==6){
            status.setText("State : Before workout");
        }else if (satus2==7){
            status.setText("State : After workout");
        }

        // The record's tags on opening, or the tags chosen so far when the state sheet rebuilds
        // this dialog.
        String tag=Tags;


        // Chips are preselected by a case-sensitive substring search of the tag text. A stored
        // "#Feeling good #Insulin " selects tag1 and tag22, and for each hit the flag, the blue
        // background and the ftag text are set together.
        if (tag.contains("Feeling good")){
            istag1=true;
            tag1.setBackgroundResource(R.drawable.drawable_round_corner_tag_bg_blue);
            ftag1="#Feeling good ";
        }

        if (tag.contains("Uncomfortable")){
            istag2=true;
            tag2.setBackgroundResource(R.drawable.drawable_round_corner_tag_bg_blue);
            ftag2="#Uncomfortable ";
        }

        if (tag.contains("Oral medication")){
            istag21=true;
            tag21.setBackgroundResource(R.drawable.drawable_round_corner_tag_bg_blue);
            ftag21="#Oral medication ";
        }
        if (tag.contains("Insulin")){
            istag22=true;
            tag22.setBackgroundResource(R.drawable.drawable_round_corner_tag_bg_blue);
            ftag22="#Insulin ";
        }
        if (tag.contains("Pregnant")){
            istag23=true;
            tag23.setBackgroundResource(R.drawable.drawable_round_corner_tag_bg_blue);
            ftag23="#Pregnant ";
        }
        if (tag.contains("During period")){
            istag31=true;
            tag31.setBackgroundResource(R.drawable.drawable_round_corner_tag_bg_blue);
            ftag31="#During period ";
        }
        if (tag.contains("Lactation")){
            istag32=true;
            tag32.setBackgroundResource(R.drawable.drawable_round_corner_tag_bg_blue);
            ftag32="#Lactation ";
        }

         // A one-element array lets the text watcher, the save button and the state row share one
         // current value, because anonymous classes can capture only effectively final locals.
         float[] SugarDilog = {0};

         // String.valueOf on a float always shows a decimal part, so a stored 120 appears as
         // "120.0".
         editText.setText(String.valueOf(sugar));

        // The input is seeded and sugarchange is called once, so the host's Stage matches the
        // shown value even if nothing is typed. setText runs before the watcher is added, so that
        // first setText does not fire it.
        SugarDilog[0]=sugar;
        ((NewSugarDataActivity)getActivity()).sugarchange(dialog,sugar);

         editText.addTextChangedListener(new TextWatcher() {
             @Override
             public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

             }

             @Override
             public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

             }

             @Override
             public void afterTextChanged(Editable editable) {
                 // An empty input or one that does not parse, such as ".", sets the value to 0,
                 // which save then rejects as below 18. Only parsed, non-empty values reach
                 // sugarchange, so typing "1", "12" and then "125" calls it with 1, 12 and 125.
                 String value = editText.getText().toString();
                 float finalSugar=0;
                 try {
                     if (!value.isEmpty()) {
                         finalSugar = Float.parseFloat(value);
                         SugarDilog[0]=finalSugar;
                         ((NewSugarDataActivity)getActivity()).sugarchange(dialog,finalSugar);
                     } else {
                         finalSugar = 0;
                         SugarDilog[0] = finalSugar;
                     }
                 } catch (NumberFormatException e) {
                     e.printStackTrace();
                     SugarDilog[0] = 0;
                 }
             }
         });

        // Each chip click flips the flag, the background and the ftag text together. Nothing is
        // written to the database until save.
        tag1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (istag1){
                    istag1=false;
                    tag1.setBackgroundResource(R.drawable.drawable_round_corner_tag_bg_unselected);
                    ftag1="";

                }else {
                    istag1=true;
                    tag1.setBackgroundResource(R.drawable.drawable_round_corner_tag_bg_blue);
                    ftag1="#Feeling good ";

                }
            }
        });

        tag2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (istag2){
                    istag2=false;
                    tag2.setBackgroundResource(R.drawable.drawable_round_corner_tag_bg_unselected);
                    ftag2="";

                }else {
                    istag2=true;
                    tag2.setBackgroundResource(R.drawable.drawable_round_corner_tag_bg_blue);
                    ftag2="#Uncomfortable ";

                }
            }
        });

        tag21.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (istag21){
                    istag21=false;
                    tag21.setBackgroundResource(R.drawable.drawable_round_corner_tag_bg_unselected);
                    ftag21="";

                }else {
                    istag21=true;
                    tag21.setBackgroundResource(R.drawable.drawable_round_corner_tag_bg_blue);
                    ftag21="#Oral medication ";

                }
            }
        });

        tag22.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (istag22){
                    istag22=false;
                    tag22.setBackgroundResource(R.drawable.drawable_round_corner_tag_bg_unselected);
                    ftag22="";

                }else {
                    istag22=true;
                    tag22.setBackgroundResource(R.drawable.drawable_round_corner_tag_bg_blue);
                    ftag22="#Insulin ";

                }
            }
        });

        tag23.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (istag23){
                    istag23=false;
                    tag23.setBackgroundResource(R.drawable.drawable_round_corner_tag_bg_unselected);
                    ftag23="";

                }else {
                    istag23=true;
                    tag23.setBackgroundResource(R.drawable.drawable_round_corner_tag_bg_blue);
                    ftag23="#Pregnant ";

                }
            }
        });

        tag23.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (istag23){
                    istag23=false;
                    tag23.setBackgroundResource(R.drawable.drawable_round_corner_tag_bg_unselected);
                    ftag23="";

                }else {
                    istag23=true;
                    tag23.setBackgroundResource(R.drawable.drawable_round_corner_tag_bg_blue);
                    ftag23="#Pregnant ";

                }
            }
        });

        tag31.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (istag31){
                    istag31=false;
                    tag31.setBackgroundResource(R.drawable.drawable_round_corner_tag_bg_unselected);
                    ftag31="";

                }else {
                    istag31=true;
                    tag31.setBackgroundResource(R.drawable.drawable_round_corner_tag_bg_blue);
                    ftag31="#During period ";

                }
            }
        });

        tag32.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (istag32){
                    istag32=false;
                    tag32.setBackgroundResource(R.drawable.drawable_round_corner_tag_bg_unselected);
                    ftag32="";

                }else {
                    istag32=true;
                    tag32.setBackgroundResource(R.drawable.drawable_round_corner_tag_bg_blue);
                    ftag32="#Lactation ";

                }
            }
        });

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Both bounds are inclusive: 18 and 630 pass, while 17.9 and 630.5 fail. The toast
                // joins the floats as text, so it shows "18.0~630.0".
                float maxSugerInput=630;
                float MinSuger=18;

                if (SugarDilog[0]<MinSuger || SugarDilog[0]>maxSugerInput) {
                    Toast.makeText(getContext(),"Please enter a valid blood sugar value ("+MinSuger+"~"+maxSugerInput+" mg/dL)",Toast.LENGTH_SHORT).show();
                } else {
                    // Tags is rebuilt from the chips in fixed order, whatever order they were
                    // clicked in.
                    Tags=ftag1+ftag2+ftag21+ftag22+ftag23+ftag31+ftag32;
                    // Copies the host's Stage at save time, which is its classification of the
                    // last value passed to sugarchange.
                    Stage=((NewSugarDataActivity)getActivity()).Stage;
                    // The record is updated by the id found at position. The value is written as a
                    // float string such as "125.0", followed by the tag text, the stage, the
                    // dialog's satus and "true".
                    mBloodPressureDataBaseHalper.updatesugardata(Integer.parseInt(mBloodPressureDataBaseHalper.readsugardata().get(position).getId()),String.valueOf(SugarDilog[0]), Tags,String.valueOf(Stage), String.valueOf(NewSugarHistoryFragment.this.satus),"true");

                    // Tag state lives in fragment fields, not in the dialog. It is cleared here, on
                    // cancel and by the dismiss listener, however the dialog closes, so the next
                    // edit starts only from the tags stored in the record.
                    NewSugarHistoryFragment.this.ftag1="";
                    NewSugarHistoryFragment.this.ftag2="";
                    NewSugarHistoryFragment.this.ftag21="";
                    NewSugarHistoryFragment.this.ftag22="";
                    NewSugarHistoryFragment.this.ftag23="";
                    NewSugarHistoryFragment.this.ftag31="";
                    NewSugarHistoryFragment.this.ftag32="";

                    NewSugarHistoryFragment.this.istag1=false;
                    NewSugarHistoryFragment.this.istag2=false;
                    NewSugarHistoryFragment.this.istag21=false;
                    NewSugarHistoryFragment.this.istag22=false;
                    NewSugarHistoryFragment.this.istag23=false;
                    NewSugarHistoryFragment.this.istag31=false;
                    NewSugarHistoryFragment.this.istag32=false;

                    // The dismiss listener then clears the already cleared fields again, which
                    // changes nothing. The success dialog gets "1", and the pager reset follows.
                    dialog.dismiss();
                    ((NewSugarDataActivity)getActivity()).opensuccessdilog("1");
                    ((NewSugarDataActivity)getActivity()).setupviewpager(0);
                }
            }
        });


        // Cancel writes nothing. Any state chosen in the sheet stays only in satus, which the next
        // item click reloads from its record.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                NewSugarHistoryFragment.this.ftag1="";
                NewSugarHistoryFragment.this.ftag2="";
                NewSugarHistoryFragment.this.ftag21="";
                NewSugarHistoryFragment.this.ftag22="";
                NewSugarHistoryFragment.this.ftag23="";
                NewSugarHistoryFragment.this.ftag31="";
                NewSugarHistoryFragment.this.ftag32="";

                NewSugarHistoryFragment.this.istag1=false;
                NewSugarHistoryFragment.this.istag2=false;
                NewSugarHistoryFragment.this.istag21=false;
                NewSugarHistoryFragment.this.istag22=false;
                NewSugarHistoryFragment.this.istag23=false;
                NewSugarHistoryFragment.this.istag31=false;
                NewSugarHistoryFragment.this.istag32=false;
                dialog.dismiss();
            }
        });

        // The sheet gets the value held when it opens. Its highlight comes from the satus field.
        relative_dilog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                statusdialog(SugarDilog[0],dialog);

            }
        });

        // However the dialog closes, the chips are cleared, so the next edit starts from its own
        // reading's tags.
        dialog.setOnDismissListener(dismissed -> {
            ftag1 = ftag2 = ftag21 = ftag22 = ftag23 = ftag31 = ftag32 = "";
            istag1 = istag2 = istag21 = istag22 = istag23 = istag31 = istag32 = false;
        });
        dialog.show();

    }




    /**
     * Measurement state from 0 to 7. The item loader, the sheet rows, the rebuilt dialog's label
     * and the database update all share this field.
     */
    int satus=0;
// dlog for the State Of mesurement
    public void statusdialog(float sugar,Dialog dialog) {

        // The bottom sheet uses the same theme, no title bar and a transparent background as the
        // edit dialog.
        BottomSheetDialog bottomSheetDialog=new BottomSheetDialog(getContext(),R.style.Theme_Dialog);
        bottomSheetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        bottomSheetDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        bottomSheetDialog.setContentView(R.layout.dialog_sugar_status);
        bottomSheetDialog.setCancelable(true);
        bottomSheetDialog.setCanceledOnTouchOutside(true);

        RelativeLayout relative_default=bottomSheetDialog.findViewById(R.id.relative_default);
        RelativeLayout relative_duringfast=bottomSheetDialog.findViewById(R.id.relative_duringfast);
        RelativeLayout relative_beforeeating=bottomSheetDialog.findViewById(R.id.relative_beforeeating);
        RelativeLayout relative_aftereating1=bottomSheetDialog.findViewById(R.id.relative_aftereating1);
        RelativeLayout relative_aftereating2=bottomSheetDialog.findViewById(R.id.relative_aftereating2);
        RelativeLayout relative_beforebedtime=bottomSheetDialog.findViewById(R.id.relative_beforebedtime);
        RelativeLayout relative_beforeworkout=bottomSheetDialog.findViewById(R.id.relative_beforeworkout);
        RelativeLayout relative_afterworkout=bottomSheetDialog.findViewById(R.id.relative_afterworkout);


        ImageView img_default_done=bottomSheetDialog.findViewById(R.id.img_default_done);
        ImageView img_duringfast_done=bottomSheetDialog.findViewById(R.id.img_duringfast_done);
        ImageView img_beforeeating_done=bottomSheetDialog.findViewById(R.id.img_beforeeating_done);
        ImageView img_aftereating1_done=bottomSheetDialog.findViewById(R.id.img_aftereating1_done);
        ImageView img_aftereating2_done=bottomSheetDialog.findViewById(R.id.img_aftereating2_done);
        ImageView img_beforebedtime_done=bottomSheetDialog.findViewById(R.id.img_beforebedtime_done);
        ImageView img_beforeworkout_done=bottomSheetDialog.findViewById(R.id.img_beforeworkout_done);
        ImageView img_afterworkout_done=bottomSheetDialog.findViewById(R.id.img_afterworkout_done);

        TextView save=bottomSheetDialog.findViewById(R.id.txt_save);

        //CHECK Which Is SELECTED
        if (satus==0){
            // Only the row matching satus gets the selected background and check mark, and the
            // rest keep their layout defaults. A satus outside 0 to 7 highlights no row.
            relative_default.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.drawable_sugar_status_selected));
            img_default_done.setVisibility(View.VISIBLE);

        }else if (satus==1){
            relative_duringfast.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.drawable_sugar_status_selected));
            img_duringfast_done.setVisibility(View.VISIBLE);

        }else if (satus==2){
            relative_beforeeating.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.drawable_sugar_status_selected));
            img_beforeeating_done.setVisibility(View.VISIBLE);

        }else if (satus==3){
            relative_aftereating1.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.drawable_sugar_status_selected));
            img_aftereating1_done.setVisibility(View.VISIBLE);

        }else if (satus==4){
            relative_aftereating2.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.drawable_sugar_status_selected));
            img_aftereating2_done.setVisibility(View.VISIBLE);

        }else if (satus==5){
            relative_beforebedtime.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.drawable_sugar_status_selected));
            img_beforebedtime_done.setVisibility(View.VISIBLE);

        }else if (satus==6){
            relative_beforeworkout.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.drawable_sugar_status_selected));
            img_beforeworkout_done.setVisibility(View.VISIBLE);

        }else if (satus==7){
            relative_afterworkout.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.drawable_sugar_status_selected));
            img_afterworkout_done.setVisibility(View.VISIBLE);

        }

           save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

          // Each row click sets satus at once and redraws all eight rows, so exactly one shows as
          // selected. The choice reaches the database only if the rebuilt edit dialog is saved.
          relative_default.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                satus=0;
                relative_default.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.drawable_sugar_status_selected));
                relative_duringfast.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.drawable_gender_unselected));
                relative_beforeeating.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.drawable_gender_unselected));
                relative_aftereating1.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.drawable_gender_unselected));
                relative_aftereating2.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.drawable_gender_unselected));
                relative_beforebedtime.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.drawable_gender_unselected));
                relative_beforeworkout.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.drawable_gender_unselected));
                relative_afterworkout.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.drawable_gender_unselected));


                img_default_done.setVisibility(View.VISIBLE);
                img_duringfast_done.setVisibility(View.GONE);
                img_beforeeating_done.setVisibility(View.GONE);
                img_aftereating1_done.setVisibility(View.GONE);
                img_aftereating2_done.setVisibility(View.GONE);
                img_beforebedtime_done.setVisibility(View.GONE);
                img_beforeworkout_done.setVisibility(View.GONE);
                img_afterworkout_done.setVisibility(View.GONE);

            }
        });

        relative_duringfast.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                satus=1;
                relative_default.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.drawable_gender_unselected));
                relative_duringfast.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.drawable_sugar_status_selected));
                relative_beforeeating.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.drawable_gender_unselected));
                relative_aftereating1.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.drawable_gender_unselected));
                relative_aftereating2.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.drawable_gender_unselected));
                relative_beforebedtime.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.drawable_gender_unselected));
                relative_beforeworkout.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.drawable_gender_unselected));
                relative_afterworkout.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.drawable_gender_unselected));

                img_default_done.setVisibility(View.GONE);
                img_duringfast_done.setVisibility(View.VISIBLE);
                img_beforeeating_done.setVisibility(View.GONE);
                img_aftereating1_done.setVisibility(View.GONE);
                img_aftereating2_done.setVisibility(View.GONE);
                img_beforebedtime_done.setVisibility(View.GONE);
                img_beforeworkout_done.setVisibility(View.GONE);
                img_afterworkout_done.setVisibility(View.GONE);

            }
        });

        relative_beforeeating.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                satus=2;
                relative_default.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.drawable_gender_unselected));
                relative_duringfast.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.drawable_gender_unselected));
                relative_beforeeating.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.drawable_sugar_status_selected));
                relative_aftereating1.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.drawable_gender_unselected));
                relative_aftereating2.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.drawable_gender_unselected));
                relative_beforebedtime.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.drawable_gender_unselected));
                relative_beforeworkout.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.drawable_gender_unselected));
                relative_afterworkout.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.drawable_gender_unselected));

                img_default_done.setVisibility(View.GONE);
                img_duringfast_done.setVisibility(View.GONE);
                img_beforeeating_done.setVisibility(View.VISIBLE);
                img_aftereating1_done.setVisibility(View.GONE);
                img_aftereating2_done.setVisibility(View.GONE);
                img_beforebedtime_done.setVisibility(View.GONE);
                img_beforeworkout_done.setVisibility(View.GONE);
                img_afterworkout_done.setVisibility(View.GONE);



            }
        });

        relative_aftereating1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                satus=3;
                relative_default.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.drawable_gender_unselected));
                relative_duringfast.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.drawable_gender_unselected));
                relative_beforeeating.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.drawable_gender_unselected));
                relative_aftereating1.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.drawable_sugar_status_selected));
                relative_aftereating2.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.drawable_gender_unselected));
                relative_beforebedtime.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.drawable_gender_unselected));
                relative_beforeworkout.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.drawable_gender_unselected));
                relative_afterworkout.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.drawable_gender_unselected));

                img_default_done.setVisibility(View.GONE);
                img_duringfast_done.setVisibility(View.GONE);
                img_beforeeating_done.setVisibility(View.GONE);
                img_aftereating1_done.setVisibility(View.VISIBLE);
                img_aftereating2_done.setVisibility(View.GONE);
                img_beforebedtime_done.setVisibility(View.GONE);
                img_beforeworkout_done.setVisibility(View.GONE);
                img_afterworkout_done.setVisibility(View.GONE);


            }
        });

        relative_aftereating2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                satus=4;
                relative_default.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.drawable_gender_unselected));
                relative_duringfast.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.drawable_gender_unselected));
                relative_beforeeating.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.drawable_gender_unselected));
                relative_aftereating1.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.drawable_gender_unselected));
                relative_aftereating2.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.drawable_sugar_status_selected));
                relative_beforebedtime.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.drawable_gender_unselected));
                relative_beforeworkout.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.drawable_gender_unselected));
                relative_afterworkout.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.drawable_gender_unselected));

                img_default_done.setVisibility(View.GONE);
                img_duringfast_done.setVisibility(View.GONE);
                img_beforeeating_done.setVisibility(View.GONE);
                img_aftereating1_done.setVisibility(View.GONE);
                img_aftereating2_done.setVisibility(View.VISIBLE);
                img_beforebedtime_done.setVisibility(View.GONE);
                img_beforeworkout_done.setVisibility(View.GONE);
                img_afterworkout_done.setVisibility(View.GONE);

            }
        });

        relative_beforebedtime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                satus=5;
                relative_default.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.drawable_gender_unselected));
                relative_duringfast.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.drawable_gender_unselected));
                relative_beforeeating.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.drawable_gender_unselected));
                relative_aftereating1.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.drawable_gender_unselected));
                relative_aftereating2.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.drawable_gender_unselected));
                relative_beforebedtime.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.drawable_sugar_status_selected));
                relative_beforeworkout.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.drawable_gender_unselected));
                relative_afterworkout.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.drawable_gender_unselected));

                img_default_done.setVisibility(View.GONE);
                img_duringfast_done.setVisibility(View.GONE);
                img_beforeeating_done.setVisibility(View.GONE);
                img_aftereating1_done.setVisibility(View.GONE);
                img_aftereating2_done.setVisibility(View.GONE);
                img_beforebedtime_done.setVisibility(View.VISIBLE);
                img_beforeworkout_done.setVisibility(View.GONE);
                img_afterworkout_done.setVisibility(View.GONE);

            }
        });

        relative_beforeworkout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                satus=6;
                relative_default.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.drawable_gender_unselected));
                relative_duringfast.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.drawable_gender_unselected));
                relative_beforeeating.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.drawable_gender_unselected));
                relative_aftereating1.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.drawable_gender_unselected));
                relative_aftereating2.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.drawable_gender_unselected));
                relative_beforebedtime.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.drawable_gender_unselected));
                relative_beforeworkout.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.drawable_sugar_status_selected));
                relative_afterworkout.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.drawable_gender_unselected));

                img_default_done.setVisibility(View.GONE);
                img_duringfast_done.setVisibility(View.GONE);
                img_beforeeating_done.setVisibility(View.GONE);
                img_aftereating1_done.setVisibility(View.GONE);
                img_aftereating2_done.setVisibility(View.GONE);
                img_beforebedtime_done.setVisibility(View.GONE);
                img_beforeworkout_done.setVisibility(View.VISIBLE);
                img_afterworkout_done.setVisibility(View.GONE);



            }
        });

        relative_afterworkout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                satus=7;
                relative_default.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.drawable_gender_unselected));
                relative_duringfast.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.drawable_gender_unselected));
                relative_beforeeating.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.drawable_gender_unselected));
                relative_aftereating1.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.drawable_gender_unselected));
                relative_aftereating2.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.drawable_gender_unselected));
                relative_beforebedtime.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.drawable_gender_unselected));
                relative_beforeworkout.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.drawable_gender_unselected));
                relative_afterworkout.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.drawable_sugar_status_selected));

                img_default_done.setVisibility(View.GONE);
                img_duringfast_done.setVisibility(View.GONE);
                img_beforeeating_done.setVisibility(View.GONE);
                img_aftereating1_done.setVisibility(View.GONE);
                img_aftereating2_done.setVisibility(View.GONE);
                img_beforebedtime_done.setVisibility(View.GONE);
                img_beforeworkout_done.setVisibility(View.GONE);
                img_afterworkout_done.setVisibility(View.VISIBLE);

            }
        });



         // The sheet's save button only dismisses it. The rebuild happens in the dismiss listener,
         // so closing the sheet any other way has the same effect.
         save.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               bottomSheetDialog.dismiss();

           }
       });

         bottomSheetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
             @Override
             public void onDismiss(DialogInterface dialogInterface) {

                 // The old edit dialog is closed before a new one is built, so only one edit
                 // dialog is ever on screen. Its tags go to the new one through Tags, and its
                 // dismiss listener is dropped first, so closing it clears none of them.
                 Tags=ftag1+ftag2+ftag21+ftag22+ftag23+ftag31+ftag32;
                 dialog.setOnDismissListener(null);
                 dialog.dismiss();
                 // Any dismissal of the sheet rebuilds the edit dialog, whether by its save
                 // button, the back key or a touch outside. The rebuilt dialog takes the chosen
                 // satus, so its state label shows the new choice, and the tags chosen so far.
                 // It also takes the sugar value captured when the sheet opened, so a value typed
                 // before opening the sheet is kept.
                 openditeltsdilog(position, sugar,satus);
             }
         });

        bottomSheetDialog.show();



    }
}
