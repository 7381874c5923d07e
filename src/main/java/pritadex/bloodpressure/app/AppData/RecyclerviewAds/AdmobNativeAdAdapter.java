/*
 * Wraps another RecyclerView adapter and inserts a native ad row after every adItemInterval
 * content rows. getItemCount, isAdPosition and convertAdPosition2OrgPosition share one formula, so
 * view creation, binding and view-type lookups all agree on where ads sit and which original item
 * each other position shows. The Builder fills a Param, and the constructor checks it against an
 * optional GridLayoutManager before installing a span lookup that makes each ad fill its row.
 */
package pritadex.bloodpressure.app.AppData.RecyclerviewAds;

import android.app.Activity;
import android.content.Context;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import pritadex.bloodpressure.app.Ads.ads.Pack5NativeSmall;
import pritadex.bloodpressure.app.R;

import com.facebook.ads.NativeAdLayout;
import com.facebook.shimmer.ShimmerFrameLayout;

public class AdmobNativeAdAdapter extends RecyclerViewAdapterWrapper {

    /**
     * Returned for ad slots; a wrapped-adapter view type equal to this value would also be routed
     * to the ad holder.
     */
    private static final int TYPE_NATIVE_ADS = 900;

    private static final int DEFAULT_AD_ITEM_INTERVAL = 4;

    private final Param mParam;
    Activity activity;

    private AdmobNativeAdAdapter(Param param) {
        super(param.adapter);
        mParam = param;
        // Validation runs before the span lookup is set, so a rejected grid configuration throws
        // without changing the layout manager.
        assertConfig();
        setSpanAds();
    }

    private void assertConfig() {
        if (mParam.gridLayoutManager != null) {
            int columns = mParam.gridLayoutManager.getSpanCount();
            // Each ad must start a fresh row: with interval 4 and 2 columns, positions 0 to 3 fill
            // two rows and the ad at 4 gets its own; 3 columns would leave a partial row, so it
            // throws.
            if (mParam.adItemInterval % columns != 0) {
                throw new IllegalArgumentException(String.format(
                        "The adItemInterval (%d) is not divisible by number of columns in GridLayoutManager (%d)",
                        mParam.adItemInterval, columns));
            }
        }
    }

    private int convertAdPosition2OrgPosition(int position) {
        // With interval 4, position 7 gives offset 8/5 = 1 and maps to original item 6; positions
        // 0 to 3 keep offset 0.
        int offset = (position + 1) / (mParam.adItemInterval + 1);
        return position - offset;
    }

    @Override
    public int getItemCount() {
        int orgCount = super.getItemCount();
        // One ad per full interval of content: 8 items with interval 4 give 10 positions with ads
        // at 4 and 9, and 7 items give 8. An interval of 0 divides by zero here.
        return orgCount + orgCount / mParam.adItemInterval;
    }

    @Override
    public int getItemViewType(int position) {
        if (isAdPosition(position)) {
            return TYPE_NATIVE_ADS;
        }
        return super.getItemViewType(convertAdPosition2OrgPosition(position));
    }

    private boolean isAdPosition(int position) {
        // Every (interval + 1)-th position is an ad; for interval 4 that is 4, 9, 14.
        return (position + 1) % (mParam.adItemInterval + 1) == 0;
    }

    public static final boolean isValidPhoneNumber(CharSequence target) {
        // Accepts only exactly 10 characters that also match the platform phone pattern.
        if (target.length() != 10) {
            return false;
        } else {
            return Patterns.PHONE.matcher(target).matches();
        }
    }

    private void onBindAdViewHolder(RecyclerView.ViewHolder vh) {

        AdViewHolder adHolder = (AdViewHolder) vh;
        // The holder's context is cast to Activity, so the list must be inflated from an Activity
        // context.
        Pack5NativeSmall.showNativeAdsSmallMain(adHolder.flNativeSmallPlaceholder, adHolder.flNativeFBSmall, adHolder.shimmer_container_small, ((Activity) adHolder.getContext()));

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
        // Content rows are bound with their original index, not the list position.
        if (getItemViewType(position) == TYPE_NATIVE_ADS) {
            onBindAdViewHolder(vh);
        } else {
            super.onBindViewHolder(vh, convertAdPosition2OrgPosition(position));
        }
    }

    private RecyclerView.ViewHolder onCreateAdViewHolder(ViewGroup parent) {
        // The layout's root must be a LinearLayout, or this cast throws.
        LinearLayout layout = (LinearLayout) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_video_ad, parent, false);
        return new AdViewHolder(layout);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_NATIVE_ADS) {
            return onCreateAdViewHolder(parent);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    private void setSpanAds() {
        if (mParam.gridLayoutManager == null) {
            return;
        }

        // Ad rows take the whole row; every other row takes one span.
        mParam.gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (isAdPosition(position)) {
                    return mParam.gridLayoutManager.getSpanCount();
                }
                return 1;
            }
        });
    }

    public void setContext(Activity activity) {
        this.activity = activity;
    }

    private static class Param {
        RecyclerView.Adapter adapter;
        int adItemInterval;
        GridLayoutManager gridLayoutManager;
    }

    private static class AdViewHolder extends RecyclerView.ViewHolder {
        FrameLayout flNativeSmallPlaceholder;
        NativeAdLayout flNativeFBSmall;
        ShimmerFrameLayout shimmer_container_small;

        AdViewHolder(View itemView) {
            super(itemView);
            flNativeSmallPlaceholder = itemView.findViewById(R.id.flNativeSmallPlaceholder);
            flNativeFBSmall = itemView.findViewById(R.id.flNativeFBSmall);
            shimmer_container_small = itemView.findViewById(R.id.shimmer_container_small);
        }

        Context getContext() {
            return flNativeSmallPlaceholder.getContext();
        }

    }

    public static class Builder {
        private final Param mParam;

        private Builder(Param params) {
            mParam = params;
        }

        public static Builder with(RecyclerView.Adapter adapter) {
            Param param = new Param();
            param.adapter = adapter;
            // This default of 4 stays unless adItemInterval or adItemIterval overrides it.
            param.adItemInterval = DEFAULT_AD_ITEM_INTERVAL;
            return new Builder(param);
        }

        public Builder adItemInterval(int interval) {
            mParam.adItemInterval = interval;
            return this;
        }

        public Builder adItemIterval(int interval) {
            mParam.adItemInterval = interval;
            return this;
        }

        public Builder enableSpanRow(GridLayoutManager layoutManager) {
            mParam.gridLayoutManager = layoutManager;
            return this;
        }

        public AdmobNativeAdAdapter build() {
            // The adapter keeps this Builder's Param itself, so every adapter built from one
            // Builder reads the same settings.
            return new AdmobNativeAdAdapter(mParam);
        }
    }

}
