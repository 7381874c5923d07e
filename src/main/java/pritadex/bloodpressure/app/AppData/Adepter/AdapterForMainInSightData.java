/*
 * Shows a vertical list of insight categories, where each row holds a title and its own two-column
 * grid of entries drawn by AdapterSubInstiteCatData. Every bind builds a fresh sub-adapter from
 * the category's datalist. That sub-adapter's click listener forwards two positions to the single
 * listener set on this adapter, always with type 45: the row's adapter position and the tapped
 * entry's position. The list given to the constructor is held by reference, so the caller fills it
 * and then calls notifyDataSetChanged.
 */
package pritadex.bloodpressure.app.AppData.Adepter;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import pritadex.bloodpressure.app.AppData.modeldata.DataForMainInSightData;
import pritadex.bloodpressure.app.R;

import java.util.ArrayList;
import java.util.List;

public class AdapterForMainInSightData extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context ctx;
    private List<DataForMainInSightData.CatList> items = new ArrayList<>();
    /**
     * Stays null until setOnItemClickListener runs; while null, taps on entries are dropped.
     */
    private OnItemClickListener mOnItemClickListener;

    public AdapterForMainInSightData(Context context, List<DataForMainInSightData.CatList> items) {
        this.ctx = context;
        // Keeps the caller's list itself, so items the caller later adds appear here once the
        // adapter is notified.
        this.items = items;
    }

    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // getItemViewType always returns 1, so in practice only the ViewHolderMaindataList branch
        // below is reached.
        if (viewType == 0) {
            return null;
        } else if (viewType == 1) {
            return new ViewHolderMaindataList(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_main_insightdata, parent, false));
        }
        return null;

    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolderMaindataList) {

            final ViewHolderMaindataList viewHolderMaindataList = (ViewHolderMaindataList) holder;

            final DataForMainInSightData.CatList category = items.get(position);
            Log.e("getitem", "onBindViewHolder: " + items.get(position));

            viewHolderMaindataList.txtTitle.setText(category.getCategoryName().trim());

            // A new sub-adapter is built on each bind, so a recycled row always shows the entries
            // of the category now at this position, not of the one it showed before.
            AdapterSubInstiteCatData subAdapter = new AdapterSubInstiteCatData(ctx, category.getDatalist());
            viewHolderMaindataList.recyclerView1.setAdapter(subAdapter);
            subAdapter.notifyDataSetChanged();
            // Set after setAdapter, on the same sub-adapter instance, so taps in this row's grid
            // reach this listener.
            subAdapter.setOnItemClickListener(new AdapterSubInstiteCatData.OnItemClickListener() {
                @Override
                public void onItemClick(View view, final int subPosition, int type) {
                    if (subPosition != RecyclerView.NO_POSITION) {
                        if (mOnItemClickListener != null) {
                            // The row position is read at tap time, not captured at bind time, so
                            // it stays correct after rows move; it can be NO_POSITION, which only
                            // subPosition is checked for here. Example: a tap on the third entry
                            // of the second category sends mainPosition 1, subPosition 2, type 45.
                            mOnItemClickListener.onItemClick(view, viewHolderMaindataList.getAdapterPosition(), subPosition, 45);
                        }
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        Log.e("=====", "getItemCount: " + items.size());
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // IDs equal the position, so an item's ID changes whenever its position does.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int mainPosition, int subPosition, int type);
    }

    /**
     * A GridLayoutManager that catches IndexOutOfBoundsException thrown during layout and prints
     * it instead of letting it propagate; each row's inner grid uses it.
     */
    class WrapContentLinearLayoutManager extends GridLayoutManager {
        public WrapContentLinearLayoutManager(Context context, int spanCount) {
            super(context, spanCount);
        }

        WrapContentLinearLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
            super(context, spanCount, orientation, reverseLayout);
        }

        public WrapContentLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            super(context, attrs, defStyleAttr, defStyleRes);
        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            try {
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }

    }

    class ViewHolderMaindataList extends RecyclerView.ViewHolder {
        final TextView txtTitle;
        final RecyclerView recyclerView1;

        ViewHolderMaindataList(View view) {
            super(view);
            txtTitle = view.findViewById(R.id.txtTitle);
            recyclerView1 = view.findViewById(R.id.recyclerView1);


            // Configured once per holder rather than per bind: two columns laid out vertically.
            // Nested scrolling is turned off so that the outer list handles the scroll gestures.
            WrapContentLinearLayoutManager mLayoutManager = new WrapContentLinearLayoutManager(ctx, 2, RecyclerView.VERTICAL, false);
            recyclerView1.setHasFixedSize(true);
            recyclerView1.setLayoutManager(mLayoutManager);
            ViewCompat.setNestedScrollingEnabled(recyclerView1, false);
            recyclerView1.setNestedScrollingEnabled(false);

        }
    }
}
