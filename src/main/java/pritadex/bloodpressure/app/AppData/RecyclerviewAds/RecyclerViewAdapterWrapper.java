/*
 * Forwards item count, view type, holder creation and binding to the wrapped adapter unchanged. In
 * the constructor it registers an observer on the wrapped adapter, so each notification the
 * wrapped adapter sends reaches this adapter's own observers. Subclasses override the forwarding
 * methods; the observer stays as it is.
 */
package pritadex.bloodpressure.app.AppData.RecyclerviewAds;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * An adapter that hands everything on to the adapter it wraps. Subclasses change positions, so
 * each change the wrapped adapter reports is passed on as a full refresh.
 */
public class RecyclerViewAdapterWrapper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Declared with a raw type so an adapter with any holder type can be wrapped. It is protected
     * so subclasses can call it directly when they remap positions.
     */
    protected final RecyclerView.Adapter wrapped;

    public RecyclerViewAdapterWrapper(RecyclerView.Adapter wrapped) {
        this.wrapped = wrapped;
        // The observer is registered before this wrapper is attached anywhere, so changes made to
        // the wrapped adapter at any time are relayed.
        this.wrapped.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                // positionStart is a position in the wrapped adapter, not in this one, so even a
                // ranged change cannot be forwarded as it is.
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return wrapped.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return wrapped.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return wrapped.onCreateViewHolder(parent, viewType);
    }

    /**
     * The raw adapter's onBindViewHolder expects its own holder type. The holder given here was
     * made by wrapped.onCreateViewHolder, so the types match at run time.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        wrapped.onBindViewHolder(holder, position);
    }
}
