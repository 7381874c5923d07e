/*
 * Binds one category's entries into cards, each with a title and an image loaded by Glide.
 * img_as_default is shown while the image loads, on error and as the fallback. A tap on either the
 * whole item view or its inner card reports the holder's current adapter position, with type 0, to
 * one listener, which the parent adapter sets right after building this adapter.
 */
package pritadex.bloodpressure.app.AppData.Adepter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import pritadex.bloodpressure.app.AppData.modeldata.DataForMainInSightData;
import pritadex.bloodpressure.app.R;

import com.bumptech.glide.Glide;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class AdapterSubInstiteCatData extends RecyclerView.Adapter<AdapterSubInstiteCatData.ViewHolder> {

    private final Context context;

    /**
     * Held by reference from the parent's category, so this adapter shows whatever that datalist
     * holds when it binds.
     */
    private final List<DataForMainInSightData.DataList> items;
    private OnItemClickListener mOnItemClickListener;

    public AdapterSubInstiteCatData(Context context, List<DataForMainInSightData.DataList> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public @NotNull
    ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.itm_sub_insight_subdata, parent, false));
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(@NotNull final ViewHolder viewHolder, int position) {
        // Indexes by the holder's adapter position rather than the position argument; both are the
        // same during a normal bind.
        final DataForMainInSightData.DataList item = items.get(viewHolder.getAdapterPosition());
        // The title and the image source must be non-null, since trim is called on both before
        // use.
        viewHolder.txtTitle.setText(item.getDataTitle().trim());

        Glide.with(context).load(item.getDataImage().trim()).dontAnimate().placeholder(R.drawable.img_as_default).error(R.drawable.img_as_default).fallback(R.drawable.img_as_default).into(viewHolder.imgMainImage);

        // A clickable card takes the touches that land on it, so this listener covers the parts of
        // the item outside cardParent, and the listener below covers the card itself.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // The position is read when the tap happens and can be NO_POSITION if the item
                    // is being removed; the parent adapter filters that value out.
                    mOnItemClickListener.onItemClick(v, viewHolder.getAdapterPosition(), 0);
                }
            }
        });

        viewHolder.cardParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, viewHolder.getAdapterPosition(), 0);
                }

            }
        });
    }

    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    @Override
    public int getItemCount() {
        Log.e("1111", "getItemCount4: " + items.size());
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // IDs equal the position, so they shift whenever entries are inserted or removed.
        return position;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int positionAdp, int type);
    }

    /**
     * Looks its child views up once, when the holder is created, so binds only set values on them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        final TextView txtTitle;
        final ImageView imgMainImage;
        final CardView cardParent;

        ViewHolder(View view) {
            super(view);
            txtTitle = view.findViewById(R.id.txtTitle);
            imgMainImage = view.findViewById(R.id.imgMainImage);
            cardParent = view.findViewById(R.id.cardParent);
        }
    }

}
