/*
 * Shows a list of "most viewed" lyrics fetched from a remote service, with full-width ad rows
 * mixed in. onCreate builds the Retrofit client, and onCreateView binds the views, wraps the lyric
 * adapter in the ad wrapper and starts the first load. loadMostViewedSongs refills the shared
 * mLyrics list the adapter reads and switches between the loading and failure panels, and a tap on
 * the failure panel retries. onDestroy releases the ads.
 */
package com.welbetro.violettamusica.lebahserver;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welbetro.violettamusica.R;
import com.welbetro.violettamusica.lebahserver.adapters.LyricsListAdapter;
import com.welbetro.violettamusica.lebahserver.admobadapter.expressads.AdmobExpressRecyclerAdapterWrapper;
import com.welbetro.violettamusica.lebahserver.interfaces.LyricsplayService;
import com.welbetro.violettamusica.lebahserver.models.Lyric;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link MostViewedFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class MostViewedFragment extends Fragment {

    /**
     * The adapter is given this list; loads empty and refill it in place, then notify the adapter.
     */
    private List<Lyric> mLyrics = new ArrayList<>();
    private LyricsListAdapter lyricsListAdapter;
    /**
     * The adapter actually set on the RecyclerView, wrapping lyricsListAdapter.
     */
    private AdmobExpressRecyclerAdapterWrapper lyricsAdapterWrapper;
    /**
     * Created in onCreate, before onCreateView starts the first request.
     */
    private Retrofit retrofit;
    /**
     * Requires the host to be MainActivity; with any other host the cast throws on click.
     */
    private LyricsListAdapter.OnLyricClickListener onLyricClickListener = new LyricsListAdapter.OnLyricClickListener() {
        @Override
        public void onClick(Lyric lyric) {

            ((MainActivity)getActivity()).showInterstitialThenShowLyric(lyric);
        }
    };

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private OnFragmentInteractionListener mListener;
    @BindView(R.id.relLoading)
    public RelativeLayout relLoading;
    @BindView(R.id.relFailed)
    public RelativeLayout relFailed;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.tvMost)
    public TextView tvMost;
    public MostViewedFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment.
     *
     * @return A new instance of fragment MostViewedFragment.
     */
    public static MostViewedFragment newInstance() {
        MostViewedFragment fragment = new MostViewedFragment();
        Bundle args = new Bundle();
        // No values are put in the arguments, and none are read.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Gson converter parses the JSON body into List<Lyric> against Config.BASE_URL.
        retrofit = new Retrofit.Builder()
                .baseUrl(Config.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view =  inflater.inflate(R.layout.fragment_most_viewed, container, false);

        // The ads SDK is initialised before the ad wrapper is built.
        MobileAds.initialize(getActivity().getApplicationContext(), "ca-app-pub-0000000000000000~0000000000");
        // Must run before the bound fields are touched below.
        ButterKnife.bind(this, view);

        // Created before initLyricsRecyclerViewItems so the wrapper has an adapter to wrap.
        lyricsListAdapter = new LyricsListAdapter(getActivity(), mLyrics);
        lyricsListAdapter.setOnLyricClickListener(onLyricClickListener);

        initLyricsRecyclerViewItems();

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(getActivity()));
        // Setting the wrapper is what puts the ad rows between the lyric rows.
        recyclerView.setAdapter(lyricsAdapterWrapper);
        tvMost.setText("Most Viewed");
        // A tap on the failure panel repeats the request.
        relFailed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadMostViewedSongs();
            }
        });
        loadMostViewedSongs();
        return view;
    }

    /**
     * Resets to the loading state and clears the list before enqueuing the request for
     * Config.DEF_TOKEN. The outcome is handled asynchronously in the callbacks.
     */
    private void loadMostViewedSongs(){
        relLoading.setVisibility(View.VISIBLE);
        relFailed.setVisibility(View.GONE);
        mLyrics.clear();
        LyricsplayService lyricsplayService = retrofit.create(LyricsplayService.class);
        Call<List<Lyric>> call = lyricsplayService.getMostViewedSongs(Config.DEF_TOKEN);
        call.enqueue(new Callback<List<Lyric>>() {
            @Override
            public void onResponse(Call<List<Lyric>> call, Response<List<Lyric>> response) {
                relLoading.setVisibility(View.GONE);
                // A null body, as for HTTP error codes, leaves the list empty and only shows a
                // toast; the retry panel stays hidden.
                if(response.body() != null){
                    // Because the list was cleared at request time, it now holds exactly this
                    // response.
                    mLyrics.addAll(response.body());
                    lyricsListAdapter.notifyDataSetChanged();
                }else if (getContext() != null){ // the screen may be gone before the answer comes
                    Toast.makeText(getContext(), "Sorry. No Lyrics Found.", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<List<Lyric>> call, Throwable t) {
                // Network or parsing errors end here and expose the retry panel.
                relLoading.setVisibility(View.GONE);
                relFailed.setVisibility(View.VISIBLE);
            }
        });
    }
    private void initLyricsRecyclerViewItems(){
        // The AdSize of full width and 100 dp height sets the size of each ad row.
        lyricsAdapterWrapper = new AdmobExpressRecyclerAdapterWrapper(getActivity(),  "ca-app-pub-0000000000000000/0000000000", Config.testDevicesId, new AdSize(AdSize.FULL_WIDTH, 100));
        lyricsAdapterWrapper.setAdapter(lyricsListAdapter); // adapter: your RecyclerView.Adapter

        lyricsAdapterWrapper.setLimitOfAds(5);// 전체 광고 개수 제한
        lyricsAdapterWrapper.setNoOfDataBetweenAds(10);// 광고 사이에 보여줄 데이터 개수
        lyricsAdapterWrapper.setFirstAdIndex(2);// 첫번째 광고 위치, 0-based index
    }
    @Override
    public void onDestroy() {
        try {
            // Any exception, including the null wrapper left when onCreateView never ran, is
            // caught so super.onDestroy still runs.
            lyricsAdapterWrapper.destroyAds();
        } catch (Exception ex) {
            // The message is logged under tag LR.E when present, a fixed text otherwise.
            if (ex.getMessage() != null && ex.getMessage() != ""){
                Log.i("LR.E", ex.getMessage());
            }else{
                Log.i("LR.E", "onDestroy Error");
            }
        }
        super.onDestroy();
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
