/*
 * Binds a list of ModelSugarHistory readings to RecyclerView rows inflated from raw_sugar_history.
 * onCreateViewHolder builds a row, and its ViewHolder caches the child views once.
 * onBindViewHolder then fills those views from the reading at that position, turning the stored
 * date, status and stage strings into text and a coloured marker. Taps go to a single
 * OnItemClickListener with a type code that tells a row tap from a delete tap, so a listener must
 * be set before the first tap, since it is called without a null check.
 */
package pritadex.bloodpressure.app.AppData.Activity.Sugar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import pritadex.bloodpressure.app.R;

import java.util.ArrayList;

public class AdepterSugar extends RecyclerView.Adapter<AdepterSugar.ViewHolder> {

    private Context context;
    private OnItemClickListener mOnItemClickListener;

    /**
     * The caller's list is stored, not copied, so changes made to it are what getItemCount and
     * onBindViewHolder see on the next rebind.
     */
    private ArrayList<ModelSugarHistory> sugarHistoryList;

    public void setOnItemClickListener(final OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    // constructor class for our Adapter
    // and passing our array list to it.
    public AdepterSugar(ArrayList<ModelSugarHistory> sugarHistoryList, Context context) {
        this.sugarHistoryList = sugarHistoryList;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // this method is use to inflate the layout file for each item of our recyclerView.

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_sugar_history, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // this method is use to set data to our layout file views.

        ModelSugarHistory modal = sugarHistoryList.get(position);

        String datestring = modal.getdate();

        // The date must hold three slash-separated numbers (day, then month index, then year); a
        // missing part or a non-number throws when parsed below.
        String[] parts = datestring.split("\\/");


        Log.e("asdasd", datestring);

        String[] month = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};

        // The second part indexes the month array directly, so it must lie between 0 and 11.
        String monthName = month[Integer.parseInt(parts[1])];
        int year = Integer.parseInt(parts[2]);
        int day = Integer.parseInt(parts[0]);

        // Day and year go through parseInt, so leading zeros are dropped in the text; for example,
        // a day part of "04" shows as 4.
        holder.txt_date_time.setText(monthName + " " + day + ", " + year + " " + modal.gettime());


        holder.txt_Sugar.setText(modal.getsugar());
        // Visibility is set in both branches because recycled holders keep whatever visibility the
        // previous item left; an empty tag hides the label so the row collapses around it.
        if (modal.gettag().equals("")) {

            Log.e("asdarth", "bbbb   " + position);

            holder.txt_sugartype_categry.setVisibility(View.GONE);
        } else {
            Log.e("asdarth", "aaaa   " + position);
            holder.txt_sugartype_categry.setVisibility(View.VISIBLE);
            holder.txt_sugartype_categry.setText(modal.gettag());
        }

        // Stage and status are stored as numeric strings, and parseInt throws on anything else.
        int stage = Integer.parseInt(modal.getstage());

        int status = Integer.parseInt(modal.getstatus());

        Log.e("asdd", String.valueOf(stage));
        // Status codes 0 to 7 each select a timing label; any other code sets no text here.
        if (status == 0) {
            holder.txt_sugarstatus.setText("State : Defult");
        } else if (status == 1) {
            holder.txt_sugarstatus.setText("State : During fasting");
        } else if (status == 2) {
            holder.txt_sugarstatus.setText("State : Before eating");
        } else if (status == 3) {
            holder.txt_sugarstatus.setText("State : After eating (1h)");
        } else if (status == 4) {
            holder.txt_sugarstatus.setText("State : After eating (2h)");
        } else if (status == 5) {
            holder.txt_sugarstatus.setText("State : Before bedtime");
        } else if (status == 6) {
            holder.txt_sugarstatus.setText("State : Before workout");
        } else if (status == 7) {
            holder.txt_sugarstatus.setText("State : After workout");
        }


        // Stages 1 to 4 pick both the label and the marker colour, resolved through the adapter's
        // context; other stages leave both untouched.
        if (stage == 1) {

            holder.txt_sugartype.setText("Low");
            holder.view.setBackgroundColor(ContextCompat.getColor(context, R.color.wb_stage_3));
        } else if (stage == 2) {
            holder.txt_sugartype.setText("Normal");
            holder.view.setBackgroundColor(ContextCompat.getColor(context, R.color.wb_stage_4));
        } else if (stage == 3) {
            holder.txt_sugartype.setText("Pre-diabetes");
            holder.view.setBackgroundColor(ContextCompat.getColor(context, R.color.wb_stage_7));
        } else if (stage == 4) {
            holder.txt_sugartype.setText("Diabetes");
            holder.view.setBackgroundColor(ContextCompat.getColor(context, R.color.wb_stage_8));
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 12 marks a tap on the row itself and passes the position captured when this
                // row was bound.
                mOnItemClickListener.onItemClick(position, 12);
            }
        });

        holder.img_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 99 marks a tap on the delete icon, so the listener tells the two actions
                // apart by this code alone.
                mOnItemClickListener.onItemClick(position, 99);
            }
        });
    }

    @Override
    public int getItemCount() {
        // this method is used for showing number
        // of card items in recycler view.
        return sugarHistoryList.size();
    }

    public interface OnItemClickListener {
        void onItemClick(final int position, final int type);
    }


    // View holder class for initializing of
    // your views such as TextView and Imageview.
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView txt_date_time, txt_sugartype, txt_sugarstatus, txt_sugartype_categry, txt_Sugar;
        private ImageView img_delete;
        private View view;


        /**
         * Each child is looked up once per holder so binding does not repeat findViewById; an id
         * missing from the layout leaves its field null.
         */
        public ViewHolder(View itemView) {
            super(itemView);

            // initializing our text views
            // and image views.
            txt_date_time = itemView.findViewById(R.id.txt_date_time);
            txt_sugartype = itemView.findViewById(R.id.txt_sugartype);
            txt_sugarstatus = itemView.findViewById(R.id.txt_sugarstatus);
            txt_sugartype_categry = itemView.findViewById(R.id.txt_sugartype_categry);
            txt_Sugar = itemView.findViewById(R.id.txt_Sugar);
            img_delete = itemView.findViewById(R.id.img_delete);
            view = itemView.findViewById(R.id.view);
        }
    }
}
