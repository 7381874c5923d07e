/*
 * Binds each stored blood-pressure reading to one history row. The slash-separated date is rebuilt
 * as a month abbreviation, day and year, shown next to the time. The systolic, diastolic and pulse
 * strings are shown as given, and the tag label appears only when it is non-empty. The numeric
 * stage picks both a label and a color band. The adapter keeps the list reference it is given, so
 * its owner must call the RecyclerView notify methods after changing that list. Taps on the whole
 * row and on the delete icon both go to one OnItemClickListener, told apart by the second
 * argument.
 */
package pritadex.bloodpressure.app.AppData.Activity.BloodPressure;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import pritadex.bloodpressure.app.R;

import java.util.ArrayList;

public class AdepterBloodPressure extends RecyclerView.Adapter<AdepterBloodPressure.ViewHolder> {

    /**
     * Shared by reference with whoever constructed the adapter; getItemCount and binding read it
     * live.
     */
    private ArrayList<ModelBloodPressureHistory> historyList;
    private Context context;
    /**
     * Must be set through setOnItemClickListener before any row is tapped, since both click
     * handlers call it with no null check.
     */
    private OnItemClickListener mOnItemClickListener;
    public void setOnItemClickListener(AdepterBloodPressure.OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        /**
         * Receives the adapter position as id; type is 12 for a row tap and 99 for a delete tap.
         */
        public void onItemClick(int id, int type);
    }
    public AdepterBloodPressure(ArrayList<ModelBloodPressureHistory> historyList, Context context) {
        this.historyList = historyList;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // to inflate the layout for each item of recycler view.
        return new AdepterBloodPressure.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_bloodpressure_history, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // to set data to textview and imageview of each card layout
        final ModelBloodPressureHistory model = historyList.get(position);
        String[] Months ={"Jan", "Feb", "Mar", "Apr", "May", "Jun",
                "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};



        String datestr=model.getdate();
        // The split expects at least three fields in day, month, year order; a string with fewer
        // fields throws ArrayIndexOutOfBoundsException below.
        String[] items = datestr.split("\\/");
        Log.e("asdasd",datestr);
        int month = Integer.parseInt(items[1]);
        // The month field indexes Months directly, so 2 gives "Mar" and 0 gives "Jan"; any value
        // outside 0 to 11 throws.
        String monthname = Months[month];
        int year = Integer.parseInt(items[2]);
        int date = Integer.parseInt(items[0]);
        // With day 7, month field 2 and year Y, the row reads "Mar 7, Y" followed by the time
        // string.
        holder.txt_date_time.setText(monthname+" "+date+", "+year+" "+model.gettime());
        holder.txt_systolic.setText(model.getsystolic());
        holder.txt_diastolic.setText(model.getdiastolic());
        holder.txt_bptype_pulse.setText(model.getpulse()+" BMP");

        // An empty tag hides the category view. Visibility is set in both branches because
        // recycled holders keep the previous row's state.
        if(model.gettag().equals("")){
            Log.e("asdarth","bbbb   "+position);
            holder.txt_bptype_categry.setVisibility(View.GONE);
        }else {
            Log.e("asdarth","aaaa   "+position);
            holder.txt_bptype_categry.setVisibility(View.VISIBLE);
            holder.txt_bptype_categry.setText(model.gettag());
        }

        // Stage must be a numeric string. Stages 1 to 6 set the label and the band color, and any
        // other value leaves both as the recycled holder last had them.
        int stage=Integer.parseInt(model.getstage());
        if(stage==1){
            holder.txt_bptype.setText("Hypotension");
            holder.view.setBackgroundColor(ContextCompat.getColor(context,R.color.stage1 ));
        }else if(stage==2){
            holder.txt_bptype.setText("Normal");
            holder.view.setBackgroundColor(ContextCompat.getColor(context,R.color.stage2 ));
        }else if(stage==3){
            holder.txt_bptype.setText("Elevated");
            holder.view.setBackgroundColor(ContextCompat.getColor(context,R.color.stage3 ));
        }else if(stage==4){
            holder.txt_bptype.setText("Hypertension · Stage 1");
            holder.view.setBackgroundColor(ContextCompat.getColor(context,R.color.stage4 ));
        }
        else if(stage==5){
            holder.view.setBackgroundColor(ContextCompat.getColor(context,R.color.stage5 ));
            holder.txt_bptype.setText("Hypertension · Stage 2");
        }else if(stage==6){
            holder.view.setBackgroundColor(ContextCompat.getColor(context,R.color.stage6 ));
            holder.txt_bptype.setText("Hypertensive");
        }

        // The listeners are re-created on each bind so that they capture this binding's position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onItemClick(position,12);
            }
        });
        holder.img_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onItemClick(position,99);
            }
        });





    }


    @Override
    public int getItemCount() {
        // this method is used for showing number
        // of card items in recycler view.
        return historyList.size();
    }

    // View holder class for initializing of your views such as TextView and Imageview.
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView txt_date_time,txt_systolic,txt_diastolic,txt_bptype_pulse,txt_bptype_categry,txt_bptype;
        private View view;

        private ImageView img_delete;

        /**
         * Looks up each child view once per holder, so binding only has to set values.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            txt_date_time = itemView.findViewById(R.id.txt_date_time);
            txt_systolic = itemView.findViewById(R.id.txt_systolic);
            txt_bptype_pulse = itemView.findViewById(R.id.txt_bptype_pulse);
            txt_diastolic = itemView.findViewById(R.id.txt_diastolic);
            txt_bptype_categry = itemView.findViewById(R.id.txt_bptype_categry);
            img_delete = itemView.findViewById(R.id.img_delete);
            txt_bptype = itemView.findViewById(R.id.txt_bptype);
            view = itemView.findViewById(R.id.view);
        }
    }
}
