/*
 * Binds a list of weight/BMI history records into RecyclerView rows. Each row shows the date and
 * time, weight, height, an optional tag, and a BMI category label with a matching background
 * colour. The label and colour come from the record's numeric stage, read against one of two
 * scales chosen by the record's age. Taps on a row and on its delete icon both go to one
 * registered listener, with the row position and a type code (12 for the row, 99 for the icon).
 * setOnItemClickListener must therefore be called before any row can be tapped.
 */
package pritadex.bloodpressure.app.AppData.Activity.WeightAndBMI;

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

public class AdepterWeightBMI extends RecyclerView.Adapter<AdepterWeightBMI.ViewHolder> {

    /**
     * Held by reference from the constructor, so getItemCount and binding read the caller's list
     * directly. Caller changes appear once the adapter is notified.
     */
    private ArrayList<NewModelWeightBMIHistory> historyList;
    /**
     * Used only to resolve the stage colour resources during binding.
     */
    private Context context;
    /**
     * Null until setOnItemClickListener is called; both click handlers call it without a null
     * check.
     */
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;

    }


    // Constructor
    public AdepterWeightBMI(ArrayList<NewModelWeightBMIHistory> historyList, Context context) {
        this.historyList = historyList;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so the row layout's params are resolved.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_weightbmi_history, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // Set data to views
        final NewModelWeightBMIHistory modal = historyList.get(position);

        // The stored date must have three '/'-separated integer parts, read as day, month and
        // year. split[1] is used directly as an index into MonthNAme, so only 0 to 11 are
        // accepted; for example split[1] = 3 picks "Apr" and the text reads "Apr <day>, <year>
        // <time>".
        String DateData = modal.getdate();
        String[] split = DateData.split("\\/");
        String[] MonthNAme = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};

        Log.e("asdasd", DateData);
        String strMonthName = MonthNAme[Integer.parseInt(split[1])];
        int Year = Integer.parseInt(split[2]);
        int date = Integer.parseInt(split[0]);

        holder.txt_date_time.setText(strMonthName + " " + date + ", " + Year + " " + modal.gettime());
        holder.txt_weight.setText(modal.getweight());

        // gettag must not be null, since equals is called on it. Visibility is set in both
        // branches because a recycled holder may still show the previous row's state.
        if (modal.gettag().equals("")){
            holder.txt_wb_categry.setVisibility(View.GONE);
        }else {
            holder.txt_wb_categry.setVisibility(View.VISIBLE);
            Log.e("asdarth","aaaa   "+ position+ modal.gettag());
            holder.txt_wb_categry.setText(modal.gettag());
        }

        holder.txt_height.setText("Height: " + modal.getheight() + " cm");
        int stage = Integer.parseInt(modal.getstage());
        int age = Integer.parseInt(modal.getAge());
        if (age>20){

            if (stage == 1) {
                holder.txt_wb_type_bmi.setText("Very severely underweight (BMI " + modal.getbmi() + ")");
                holder.view.setBackgroundColor(ContextCompat.getColor(context, R.color.wb_stage_1));
            } else if (stage == 2) {
                holder.txt_wb_type_bmi.setText("Severely underweight (BMI " + modal.getbmi() + ")");
                holder.view.setBackgroundColor(ContextCompat.getColor(context, R.color.wb_stage_2));
            } else if (stage == 3) {
                holder.txt_wb_type_bmi.setText("Underweight (BMI " + modal.getbmi() + ")");
                holder.view.setBackgroundColor(ContextCompat.getColor(context, R.color.wb_stage_3));
            } else if (stage == 4) {
                holder.txt_wb_type_bmi.setText("Normal (BMI " + modal.getbmi() + ")");
                holder.view.setBackgroundColor(ContextCompat.getColor(context, R.color.wb_stage_4));
            } else if (stage == 5) {
                holder.txt_wb_type_bmi.setText("Overweight (BMI " + modal.getbmi() + ")");
                holder.view.setBackgroundColor(ContextCompat.getColor(context, R.color.wb_stage_5));
            } else if (stage == 6) {
                holder.txt_wb_type_bmi.setText("Obese Class I (BMI " + modal.getbmi() + ")");
                holder.view.setBackgroundColor(ContextCompat.getColor(context, R.color.wb_stage_6));
            } else if (stage == 7) {
                holder.txt_wb_type_bmi.setText("Obese Class II (BMI " + modal.getbmi() + ")");
                holder.view.setBackgroundColor(ContextCompat.getColor(context, R.color.wb_stage_7));
            } else if (stage == 8) {
                holder.txt_wb_type_bmi.setText("Obese Class III (BMI " + modal.getbmi() + ")");
                holder.view.setBackgroundColor(ContextCompat.getColor(context, R.color.wb_stage_8));
            }

        }else {

            if (stage == 1) {
                holder.txt_wb_type_bmi.setText("Underweight (BMI " + modal.getbmi() + ")");
                holder.view.setBackgroundColor(ContextCompat.getColor(context, R.color.wb_stage_3));
            } else if (stage == 2) {
                holder.txt_wb_type_bmi.setText("Normal (BMI " + modal.getbmi() + ")");
                holder.view.setBackgroundColor(ContextCompat.getColor(context, R.color.wb_stage_4));
            } else if (stage == 3) {
                holder.txt_wb_type_bmi.setText("Overweight (BMI " + modal.getbmi() + ")");
                holder.view.setBackgroundColor(ContextCompat.getColor(context, R.color.wb_stage_5));
            } else if (stage == 4) {
                holder.txt_wb_type_bmi.setText("Obese Class I (BMI " + modal.getbmi() + ")");
                holder.view.setBackgroundColor(ContextCompat.getColor(context, R.color.wb_stage_6));
            }


        }


        // Passes the position captured when this row was bound, with type 12 for a tap anywhere on
        // the row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onItemClick(position, 12);
            }
        });
        // The delete icon reports type 99, so the listener can tell deletion apart from a plain
        // row tap at the same position.
        holder.img_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onItemClick(position, 99);
            }
        });

    }

    /**
     * Row count tracks the shared list size on every call.
     */
    @Override
    public int getItemCount() {
        // this method returns the size of recyclerview
        return historyList.size();
    }

    // View Holder Class to handle Recycler View
    public class ViewHolder extends RecyclerView.ViewHolder {
        // creating variables for our views.
        private TextView txt_date_time, txt_weight, txt_height,txt_wb_categry,txt_wb_type_bmi;
        private ImageView img_delete;
        private View view;

        /**
         * Looks up each child view once per inflated row, so onBindViewHolder can reuse them
         * without searching the view tree.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            txt_date_time = itemView.findViewById(R.id.txt_date_time);
            txt_weight = itemView.findViewById(R.id.txt_weight);

            img_delete = itemView.findViewById(R.id.img_delete);
            view = itemView.findViewById(R.id.view);
            txt_wb_categry = itemView.findViewById(R.id.txt_wb_categry);
            txt_wb_type_bmi = itemView.findViewById(R.id.txt_wb_type_bmi);

            txt_height = itemView.findViewById(R.id.txt_height);

        }
    }

    /**
     * type is 12 for a row tap and 99 for the delete icon; position is the adapter position at
     * bind time.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, int type);
    }


}
