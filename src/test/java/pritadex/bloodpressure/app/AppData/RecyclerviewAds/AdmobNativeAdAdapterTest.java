/*
 * Checks how AdmobNativeAdAdapter wraps another adapter and interleaves ad rows. One ad row
 * follows every N real rows, and positions shift correctly when the wrapped adapter changes. A
 * grid ad spans all columns, and every change notification of the inner adapter reaches observers
 * of the wrapper. Rows is a minimal inner adapter whose TextViews show their own labels. shown()
 * lays the list out at a fixed size and reads back the order, writing "ad" for any child that is
 * not a TextView.
 */
package pritadex.bloodpressure.app.AppData.RecyclerviewAds;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import pritadex.bloodpressure.app.AppData.Activity.otherclass.NewAgeActivity;

@RunWith(RobolectricTestRunner.class)
public class AdmobNativeAdAdapterTest {

    /** Rows showing their own text, like a history list's inner adapter. */
    private static class Rows extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        final List<String> items = new ArrayList<>();

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView view = new TextView(parent.getContext());
            // The fixed 10 px height keeps every row inside the 2000 px area shown() lays out, so
            // all rows become children.
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 10));
            // An anonymous subclass is needed because ViewHolder is abstract.
            return new RecyclerView.ViewHolder(view) { };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(items.get(position));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    private static Rows rows(int count) {
        Rows rows = new Rows();
        // Labels run r0 to r(count-1), so each row's place in the output is easy to read.
        for (int i = 0; i < count; i++) rows.items.add("r" + i);
        return rows;
    }

    private static List<String> shown(RecyclerView list) {
        // Measuring and laying out at exactly 400 by 2000 creates the child views without
        // attaching the list to a window.
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 400, 2000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            // Ad rows are recognised only by not being a TextView.
            rows.add(child instanceof TextView ? ((TextView) child).getText().toString() : "ad");
        }
        return rows;
    }

    @Test
    public void adRowSitsAfterEachFiveRowsAndInsertsPassOn() {
        // The activity serves only as a context for the views.
        Activity activity = Robolectric.buildActivity(NewAgeActivity.class).setup().get();
        Rows rows = rows(11);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        AdmobNativeAdAdapter adapter = AdmobNativeAdAdapter.Builder.with(rows).adItemInterval(5).build();
        list.setAdapter(adapter);

        // Eleven rows with interval 5 give two ads, after r4 and r9, for 13 items; r10 is followed
        // by no ad.
        assertEquals(13, adapter.getItemCount());
        assertEquals(Arrays.asList("r0", "r1", "r2", "r3", "r4", "ad", "r5", "r6", "r7", "r8", "r9", "ad", "r10"),
                shown(list));

        // The insert goes to the inner adapter. Afterwards the wrapper must count 12 rows plus 2
        // ads, with the ads still at wrapper positions 5 and 11, so r3 and r8 now sit just before
        // them.
        rows.items.add(0, "new");
        rows.notifyItemInserted(0);
        assertEquals(14, adapter.getItemCount());
        assertEquals(Arrays.asList("new", "r0", "r1", "r2", "r3", "ad", "r4", "r5", "r6", "r7", "r8", "ad", "r9", "r10"),
                shown(list));
    }

    @Test
    public void adRowSpansTheWholeRowOfAGrid() {
        Activity activity = Robolectric.buildActivity(NewAgeActivity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        // The grid has two columns.
        GridLayoutManager grid = new GridLayoutManager(activity, 2);
        list.setLayoutManager(grid);
        // enableSpanRow hands the grid to the builder so ad rows can take the full row width.
        list.setAdapter(AdmobNativeAdAdapter.Builder.with(rows(6)).adItemInterval(4).enableSpanRow(grid).build());

        // Six rows with interval 4 give a single ad after r3.
        assertEquals(Arrays.asList("r0", "r1", "r2", "r3", "ad", "r4", "r5"), shown(list));
        // The ad, child 4, takes the full 400 px width rather than a single column.
        assertEquals(400, list.getChildAt(4).getWidth());
    }

    @Test
    public void everyChangeOfTheWrappedAdapterReachesTheList() {
        Rows rows = new Rows();
        rows.items.addAll(Arrays.asList("a", "b", "c"));
        AdmobNativeAdAdapter adapter = AdmobNativeAdAdapter.Builder.with(rows).adItemInterval(5).build();
        // A one-element array lets the anonymous observer count.
        int[] changes = {0};
        // Only onChanged is overridden, so each of the five notifications below counts only if the
        // wrapper reports it as onChanged.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                changes[0]++;
            }
        });
        rows.notifyDataSetChanged();
        rows.notifyItemChanged(0);
        rows.notifyItemInserted(1);
        rows.notifyItemRemoved(1);
        rows.notifyItemMoved(0, 2);
        // Five notifications of different kinds give five onChanged calls.
        assertEquals(5, changes[0]);
    }
}
