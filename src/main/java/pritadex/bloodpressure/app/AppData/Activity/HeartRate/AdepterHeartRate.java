/*
 * Binds a list of heart-rate history records to RecyclerView rows, each inflated from
 * raw_heartrate_history. onBindViewHolder turns a record's slash-separated date into a month-name
 * label, shows or hides its tag, and picks a label and color band from its numeric stage. Row taps
 * and delete-icon taps both go to the one OnItemClickListener with the row position and a type
 * code, so the host tells them apart by that code. The listener must be set before any click,
 * since both handlers call it without a null check.
 */
package pritadex.bloodpressure.app.AppData.Activity.HeartRate;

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

public class AdepterHeartRate extends RecyclerView.Adapter<AdepterHeartRate.ViewHolder> {
    /**
     * Held by reference, not copied: size and items are read from this same list on each bind, so
     * the caller's later changes show once the adapter is notified.
     */
    private ArrayList<ModelHeartRateHistory> heartRateList;
    private Context context;
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public AdepterHeartRate(ArrayList<ModelHeartRateHistory> heartRateList, Context context) {
        this.heartRateList = heartRateList;
        this.context = context;
    }

    @Override
    public AdepterHeartRate.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_heartrate_history, parent, false);
        return new AdepterHeartRate.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(AdepterHeartRate.ViewHolder holder, int position) {
        String[] months = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov",
                "Dec"};
        ModelHeartRateHistory modal = heartRateList.get(position);

        String date = modal.getdate();
        // The date is split on '/' and read as day/month/year; a string with fewer than three
        // parts, or with non-numeric parts, throws here.
        String[] dateParts = date.split("\\/");
        Log.e("asdasd", date);
        // The middle part is parsed and used directly as an index into months, so 0 gives Jan and
        // 11 gives Dec; any other value throws.
        String mon = months[Integer.parseInt(dateParts[1])];
        int year = Integer.parseInt(dateParts[2]);
        int day = Integer.parseInt(dateParts[0]);

        holder.txt_date_time.setText(mon + " " + day + ", " + year + " " + modal.gettime());
        holder.txt_heartrate.setText(modal.getheartrate());
        // An empty tag hides the category view with GONE so it takes no space in the row.
        if (modal.gettag().equals("")) {
            Log.e("asdarth", "bbbb   " + position);
            holder.txt_hrtype_categry.setVisibility(View.GONE);
        } else {
            Log.e("asdarth", "aaaa   " + position);
            holder.txt_hrtype_categry.setVisibility(View.VISIBLE);
            holder.txt_hrtype_categry.setText(modal.gettag());
        }
        // Stages 1, 2 and 3 map to Slow, Normal and Fast, each with its own band color; any other
        // value leaves the label and color as they already were.
        int stage = Integer.parseInt(modal.getstage());
        Log.e("asdd", String.valueOf(stage));
        if (stage == 1) {

            holder.txt_hrtype.setText("Slow");
            holder.view.setBackgroundColor(ContextCompat.getColor(context, R.color.wb_stage_1));
        } else if (stage == 2) {

            holder.txt_hrtype.setText("Normal");
            holder.view.setBackgroundColor(ContextCompat.getColor(context, R.color.wb_stage_4));
        } else if (stage == 3) {
            holder.txt_hrtype.setText("Fast");
            holder.view.setBackgroundColor(ContextCompat.getColor(context, R.color.wb_stage_8));
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 12 marks a tap on the whole row; the position passed is the one captured
                // when this row was bound.
                mOnItemClickListener.onItemClick(position, 12);
            }
        });

        holder.img_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 99 marks the delete icon, so the host can tell a delete from a row tap.
                mOnItemClickListener.onItemClick(position, 99);
            }
        });


    }

    @Override
    public int getItemCount() {

        return heartRateList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView txt_date_time, txt_hrtype, txt_hrtype_categry, txt_heartrate;
        private View view;
        private ImageView img_delete;

        public ViewHolder(View itemView) {
            super(itemView);

            txt_date_time = itemView.findViewById(R.id.txt_date_time);
            txt_hrtype = itemView.findViewById(R.id.txt_hrtype);
            txt_hrtype_categry = itemView.findViewById(R.id.txt_hrtype_categry);
            txt_heartrate = itemView.findViewById(R.id.txt_heartrate);
            img_delete = itemView.findViewById(R.id.img_delete);
            view = itemView.findViewById(R.id.view);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, int type);
    }
}
