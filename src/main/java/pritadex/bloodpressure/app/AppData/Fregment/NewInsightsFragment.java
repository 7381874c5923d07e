/*
 * Insights screen: shows a small native ad, then loads categories from a remote API with Retrofit
 * and lists them through AdapterForMainInSightData, with a loader and an error panel around the
 * request. The adapter is built once, in onViewCreated, over ArrMainList; the response callback
 * clears and refills that same list and then notifies the adapter. Because of this, the list
 * object must stay the one the adapter holds. A tap on an entry comes back as a category position
 * and an entry position, passes through the interstitial helper, and opens the details screen with
 * the entry's fields as extras. Tapping the error panel runs the network check and the request
 * again.
 */
package pritadex.bloodpressure.app.AppData.Fregment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import pritadex.bloodpressure.app.Ads.ads.Pack5Interstitial;
import pritadex.bloodpressure.app.Ads.ads.Pack5NativeSmall;
import pritadex.bloodpressure.app.AppData.Activity.otherclass.NewActivityInshifhrtDetails;
import pritadex.bloodpressure.app.AppData.Adepter.AdapterForMainInSightData;
import pritadex.bloodpressure.app.AppData.Utils.APIsAzrBaikal;
import pritadex.bloodpressure.app.AppData.Utils.ApiConnectionClass;
import pritadex.bloodpressure.app.AppData.Utils.AppUtilsClass;
import pritadex.bloodpressure.app.AppData.modeldata.DataForMainInSightData;
import pritadex.bloodpressure.app.R;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewInsightsFragment extends Fragment implements View.OnClickListener {

    /**
     * Final because the adapter holds this exact list; the fragment only clears and refills it.
     */
    private final ArrayList<DataForMainInSightData.CatList> ArrMainList = new ArrayList<>();
    private AdapterForMainInSightData mAdapterForMainInSightData;
    private RecyclerView postsRecyclerView;

    private View relative_loader;
    private View relative_error;
    private int selectedIndex;
    /**
     * Holds the latest request; each fetch replaces it with a new call.
     */
    private Call<DataForMainInSightData> call;
    private ImageView imgErrorImage;
    private TextView txtDesc, txtHeadetText, txtTapToRetry;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @SuppressLint("MissingInflatedId")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_insights, container, false);
        // The native ad is requested as soon as the layout is inflated. The helper receives both
        // ad containers, the activity and the root view.
        Pack5NativeSmall.showNativeAdsSmallMain1
                (rootView.findViewById(R.id.flNativeSmallPlaceholder),
                        rootView.findViewById(R.id.flNativeFBSmall), getActivity(), rootView);

        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run first: the lines below use postsRecyclerView and relative_error, which initView
        // looks up.
        initView(view);


        // A one-column grid whose layout manager catches IndexOutOfBoundsException thrown during
        // layout and prints it instead of letting it propagate.
        postsRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getActivity(), 1));
        postsRecyclerView.setHasFixedSize(true);
        postsRecyclerView.setNestedScrollingEnabled(false);
        AdapterForMainInSightData adapterForMainInSightData = new AdapterForMainInSightData(getActivity(), ArrMainList);
        Log.e("1111", "onViewCreated1: " + ArrMainList);
        mAdapterForMainInSightData = adapterForMainInSightData;

        postsRecyclerView.setAdapter(adapterForMainInSightData);
        Log.e("1111", "onViewCreated2: " + adapterForMainInSightData);
        // The list is still empty here; the categories arrive later, in onResponse, which notifies
        // the adapter again.
        mAdapterForMainInSightData.notifyDataSetChanged();
        mAdapterForMainInSightData.setOnItemClickListener(new AdapterForMainInSightData.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int mainPosition, final int subPosition, int type) {
                // The main adapter reads this position at tap time, so it can be NO_POSITION while
                // the list is changing.
                if (mainPosition != RecyclerView.NO_POSITION) {
                    // The category is captured now, so the intent built later in the ad callback
                    // uses the category that was tapped.
                    final DataForMainInSightData.CatList catList = ArrMainList.get(mainPosition);
                    Log.e("1111", "onItemClick: " + ArrMainList.get(mainPosition));
                    // The main adapter always sends 45, so every forwarded tap enters this branch.
                    if (type == 45) {
                        Log.e("1111", "onItemClick1: " + type);
                        // Stops here when the fragment is detached or its activity is closing,
                        // before any ad is shown.
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        // runOnUiThread runs the task at once when called on the UI thread and
                        // posts it to that thread otherwise.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public final void run() {
                                Pack5Interstitial.showFullInterstitialAdsMain(getActivity(), true, () -> {
                                    Intent intent = new Intent(getActivity(), NewActivityInshifhrtDetails.class);

                                    // subPosition indexes the datalist of the category captured
                                    // at click time. The extra keys, including "titile" as
                                    // spelled, must match those the details screen reads.
                                    intent.putExtra("data_id", catList.getDatalist().get(subPosition).getDataId());
                                    intent.putExtra("image", catList.getDatalist().get(subPosition).getDataImage());
                                    intent.putExtra("text", catList.getDatalist().get(subPosition).getDataDesc());
                                    intent.putExtra("titile", catList.getDatalist().get(subPosition).getDataTitle());
                                    startActivity(intent);
                                });
                            }
                        });
                    }
                }
            }
        });
        // The whole error panel acts as the retry button and leads to onClick below.
        relative_error.setOnClickListener(this);
        // The first load starts as soon as the view and the adapter are ready.
        fetchAPIResults();


    }


    private void initView(View view) {
        postsRecyclerView = view.findViewById(R.id.postsRecyclerView);
        relative_loader = view.findViewById(R.id.relative_loader);
        relative_error = view.findViewById(R.id.relative_error);
        txtDesc = view.findViewById(R.id.txtDesc);
        imgErrorImage = view.findViewById(R.id.imgErrorImage);
        txtHeadetText = view.findViewById(R.id.txtHeadetText);
        txtTapToRetry = view.findViewById(R.id.txtTapToRetry);
    }

    private void fetchAPIResults() {
        // Without a network connection, this shows error type 1 and never shows the loader or
        // starts a request.
        if (AppUtilsClass.isNetworkAvailable(getActivity())) {
            // The argument is ignored; this only hides the error panel before a new attempt.
            hideErroDialog(3);
            relative_loader.setVisibility(View.VISIBLE);
            getInsightData();

        } else {
            showErroDialog(1);
        }
    }

    /**
     * Type 1 means no network, type 2 means a failed request, an HTTP error or a thrown exception,
     * and type 3 means the server code was 0. Any other value keeps the previous texts and image
     * but still shows the panel. Example: a response with code 0 leads to showErroDialog(3) and
     * the "No data Found !" texts.
     */
    public void showErroDialog(int type) {
        txtTapToRetry.setText("Tap to retry");
        if (type == 1) {
            txtHeadetText.setText("No Internet Connection");
            txtDesc.setText("You are not connected to the internet. Make sure Wi-Fi or Mobile data is on, Airplane Mode is off and try again.");
            imgErrorImage.setImageResource(R.drawable.img_as_error);
        } else if (type == 2) {
            txtHeadetText.setText("Something went wrong !");
            txtDesc.setText("We're sorry. Something went wrong at our end. Please refresh this page or try after sometime.");
            imgErrorImage.setImageResource(R.drawable.img_as_error);
        } else if (type == 3) {
            txtHeadetText.setText("No data Found !");
            txtDesc.setText("We can not find any data, you are searching for ! May be little spelling mistake or actually there is no data !");
            imgErrorImage.setImageResource(R.drawable.img_as_error);
        }

        relative_error.setVisibility(View.VISIBLE);
    }

    /**
     * The type argument is not used.
     */
    private void hideErroDialog(int type) {
        relative_error.setVisibility(View.GONE);

    }

    private void getInsightData() {
        // The same search id is both passed through AppUtilsClass.findheader to build the first
        // argument and sent as the second.
        String search_id = "5595";
        String md5 = AppUtilsClass.findheader(search_id);
        call = ApiConnectionClass.getAPIobject().create(APIsAzrBaikal.class).getInsightDataFromAPI(md5, search_id);
        // enqueue runs the request in the background, and Retrofit delivers the callbacks on
        // Android's main thread, so they can touch views directly.
        call.enqueue(new Callback<DataForMainInSightData>() {
            @Override
            public void onResponse(@NotNull Call<DataForMainInSightData> call, @NotNull Response<DataForMainInSightData> response) {
                Log.e("getdata", "onResponse: " + response);
                try {

                    // The loader is hidden first, for every response that reaches this method.
                    relative_loader.setVisibility(View.GONE);
                    // Clears before any check, so the old categories are dropped whatever the
                    // outcome.
                    ArrMainList.clear();
                    if (response.isSuccessful()) {
                        // A null body or a null category list throws here and lands in the catch,
                        // which shows type 2.
                        if (response.body().getCode() == 1) {
                            // An empty category list hides the list without showing the error
                            // panel.
                            if (response.body().getCatList().size() > 0) {
                                postsRecyclerView.setVisibility(View.VISIBLE);
                                Log.e("getdata", "onResponse2: " + postsRecyclerView);
                                ArrMainList.addAll(response.body().getCatList());
                                Log.e("getdata", "onResponse1: " + ArrMainList);
                                mAdapterForMainInSightData.notifyDataSetChanged();
                            } else {
                                postsRecyclerView.setVisibility(View.GONE);
                            }
                        } else if (response.body().getCode() == 0) {
                            showErroDialog(3);
                        }
                    } else {
                        showErroDialog(2);
                    }

                } catch (Exception ex) {
                    showErroDialog(2);
                    ex.printStackTrace();
                }

            }

            @Override
            public void onFailure(@NotNull Call<DataForMainInSightData> call, @NotNull Throwable t) {
                // A cancelled call stays silent; any other failure shows type 2 and hides the
                // loader.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    showErroDialog(2);
                    if (relative_loader != null) {
                        relative_loader.setVisibility(View.GONE);
                    }
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        // relative_error is the only view given this listener in the shown code.
        if (v.getId() == R.id.relative_error) {
            fetchAPIResults();
        }
    }

    /**
     * Used here with a span count of 1, which gives a single column. Any IndexOutOfBoundsException
     * thrown during layout is printed and not rethrown.
     */
    class WrapContentLinearLayoutManager extends GridLayoutManager {
        WrapContentLinearLayoutManager(Context context, int spanCount) {
            super(context, spanCount);
        }

        public WrapContentLinearLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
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

}
