/*
 * Searches a remote service for lyrics by title or for artists by name and shows the results in
 * one RecyclerView. Two radio buttons choose which search runs. onCreate binds the views, prepares
 * the interstitial ad, and builds both list adapters and their ad wrappers. It then wires the
 * search view's callbacks and builds Retrofit last. Each search calls refreshList on both adapters
 * and enqueues an asynchronous call. On a non-null body it puts the matching wrapper on the
 * RecyclerView and appends the results to the list that adapter was given. Clicking a lyric shows
 * the interstitial if one is loaded, then opens LyricActivity.
 */
package com.welbetro.violettamusica.lebahserver;

import com.welbetro.violettamusica.lebahserver.adapters.ArtistListAdapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.arlib.floatingsearchview.FloatingSearchView;
import com.arlib.floatingsearchview.suggestions.model.SearchSuggestion;
import com.welbetro.violettamusica.R;
import com.welbetro.violettamusica.lebahserver.adapters.LyricsListAdapter;
import com.welbetro.violettamusica.lebahserver.adapters.LyricsListAdapter.OnLyricClickListener;
import com.welbetro.violettamusica.lebahserver.admobadapter.expressads.AdmobExpressRecyclerAdapterWrapper;
import com.welbetro.violettamusica.lebahserver.interfaces.LyricsplayService;
import com.welbetro.violettamusica.lebahserver.models.Artist;
import com.welbetro.violettamusica.lebahserver.models.Lyric;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class SearchActivity extends AppCompatActivity {
    /**
     * Built at the end of onCreate; each search creates a fresh LyricsplayService from it.
     */
    private Retrofit retrofit;

    @BindView(R.id.progressBar)
    public ProgressBar progressBar;

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    @BindView(R.id.floating_search_view)
    public FloatingSearchView floatingSearchView;

    @BindView(R.id.rbSong)
    public RadioButton rbSong;

    @BindView(R.id.rbArtist)
    public RadioButton rbArtist;
    private LyricsListAdapter mLyricsListAdapter;

    /**
     * These lists are handed to the two adapters in onCreate; search responses are appended here
     * and the adapter is then notified.
     */
    private List<Lyric> mLyrics = new ArrayList<>();
    private List<Artist> mArtists = new ArrayList<>();
    private ArtistListAdapter mArtistListAdapter;


    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        MobileAds.initialize(getApplicationContext(), "YOUR_ADMOB_APP_ID");
        ButterKnife.bind(this);
        initAds();

        // Song is preselected, so a search before the user picks a button goes to searchLyrics.
        rbSong.setChecked(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(this));
        // The adapters must exist before the two init methods below, because each wrapper is given
        // one of them.
        mLyricsListAdapter = new LyricsListAdapter(this, mLyrics);
        mArtistListAdapter = new ArtistListAdapter(this, mArtists);
        mLyricsListAdapter.setOnLyricClickListener(onLyricClickListener);
        initLyricsRecyclerViewItems();
        initArtistsRecyclerViewItems();

        floatingSearchView.setOnMenuItemClickListener(new FloatingSearchView.OnMenuItemClickListener() {
            @Override
            public void onActionMenuItemSelected(MenuItem item) {
                int itemID = item.getItemId();
                // Only the action_search item starts a search; the else belongs to the inner if,
                // so any other menu item does nothing.
                if (itemID == R.id.action_search)
                    if (rbSong.isChecked())
                        searchLyrics();
                    else
                        searchArtist();

            }
        });

        floatingSearchView.setOnHomeActionClickListener(new FloatingSearchView.OnHomeActionClickListener() {
            @Override
            public void onHomeClicked() {
                finish();
            }
        });
        floatingSearchView.setOnSearchListener(new FloatingSearchView.OnSearchListener() {
            @Override
            public void onSearchAction(String currentQuery) {
                // The keyboard search action takes the same song/artist choice as the menu item;
                // currentQuery is ignored and the query is read from the view.
                if (rbSong.isChecked())
                    searchLyrics();
                else
                    searchArtist();
            }

            @Override
            public void onSuggestionClicked(SearchSuggestion searchSuggestion) {

            }
        });
        // Searches are started only by user actions after onCreate returns, so building Retrofit
        // last still comes before any use.
        retrofit = new Retrofit.Builder()
                .baseUrl(Config.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    /**
     * Both adapters are refreshed whichever search type runs next.
     */
    public void refreshList() {
        mArtistListAdapter.refreshList();
        mLyricsListAdapter.refreshList();
    }

    private void searchLyrics() {
        refreshList();
        progressBar.setVisibility(View.VISIBLE);
        LyricsplayService lyricsplayService = retrofit.create(LyricsplayService.class);

        // The lyric search sends the current query with the field "title" and the default token
        // from Config.
        Call<List<Lyric>> call = lyricsplayService.searchLyric(floatingSearchView.getQuery(), "title", Config.DEF_TOKEN);

        call.enqueue(new Callback<List<Lyric>>() {
            @Override
            public void onResponse(Call<List<Lyric>> call, Response<List<Lyric>> response) {
                progressBar.setVisibility(View.GONE);
                // Retrofit gives a null body for an unsuccessful HTTP status, so a server error
                // shows the "No Lyrics Found" toast; onFailure covers failures such as network or
                // conversion errors.
                if (response.body() != null) {
                    // The wrapper is set only after a successful response, so until then the
                    // RecyclerView keeps whatever adapter it last had, or none on the first
                    // search.
                    recyclerView.setAdapter(lyricsAdapterWrapper);
                    mLyrics.addAll(response.body());
                    mLyricsListAdapter.notifyDataSetChanged();
                } else
                    Toast.makeText(getContext(), "Sorry. No Lyrics Found with that criteria.", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(Call<List<Lyric>> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(getContext(), "Failed To Load Lyric", Toast.LENGTH_SHORT).show();
            }
        });


    }

    /**
     * One ad wrapper per list type; the RecyclerView is switched between them according to which
     * search last succeeded.
     */
    private AdmobExpressRecyclerAdapterWrapper lyricsAdapterWrapper, artistAdapterWrapper;

    private void searchArtist() {
        refreshList();
        progressBar.setVisibility(View.VISIBLE);
        LyricsplayService lyricsplayService = retrofit.create(LyricsplayService.class);

        // Same flow as searchLyrics, but with the field "artist" and artist results.
        Call<List<Artist>> call = lyricsplayService.searchArtist(floatingSearchView.getQuery(), "artist", Config.DEF_TOKEN);

        call.enqueue(new Callback<List<Artist>>() {
            @Override
            public void onResponse(Call<List<Artist>> call, Response<List<Artist>> response) {
                progressBar.setVisibility(View.GONE);
                if (response.body() != null) {
                    recyclerView.setAdapter(artistAdapterWrapper);
                    mArtists.addAll(response.body());
                    mArtistListAdapter.notifyDataSetChanged();
                } else
                    Toast.makeText(getContext(), "Sorry. No Artist Found with that criteria.", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(Call<List<Artist>> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(getContext(), "Failed To Load Artist", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void initLyricsRecyclerViewItems() {
        // Both wrappers get identical settings: a full-width ad 100 tall, a limit of 5 ads, 10
        // data items between ads and a first ad index of 2, so the two lists place ads the same
        // way.
        lyricsAdapterWrapper = new AdmobExpressRecyclerAdapterWrapper(this, "YOUR_RECYCLER_AD_UNIT_ID", Config.testDevicesId, new AdSize(AdSize.FULL_WIDTH, 100));
        lyricsAdapterWrapper.setAdapter(mLyricsListAdapter);
        lyricsAdapterWrapper.setLimitOfAds(5);
        lyricsAdapterWrapper.setNoOfDataBetweenAds(10);
        lyricsAdapterWrapper.setFirstAdIndex(2);
    }

    private void initArtistsRecyclerViewItems() {
        artistAdapterWrapper = new AdmobExpressRecyclerAdapterWrapper(this, "YOUR_RECYCLER_AD_UNIT_ID", Config.testDevicesId, new AdSize(AdSize.FULL_WIDTH, 100));
        artistAdapterWrapper.setAdapter(mArtistListAdapter);
        artistAdapterWrapper.setLimitOfAds(5);
        artistAdapterWrapper.setNoOfDataBetweenAds(10);
        artistAdapterWrapper.setFirstAdIndex(2);

    }

    /**
     * Returns the activity itself; the anonymous Retrofit callbacks use it because inside them
     * "this" is the callback.
     */
    public Context getContext() {
        return this;
    }

    @Override
    protected void onDestroy() {
        // Any exception from destroying the wrapper ads is only logged, so super.onDestroy still
        // runs.
        try {
            lyricsAdapterWrapper.destroyAds();
            artistAdapterWrapper.destroyAds();
        }catch (Exception e){
            // Logs the exception message when there is one, otherwise a fixed text.
            if(e.getMessage()!=null && e.getMessage()!="")
                Log.i("LR.E",e.getMessage());
            else
                Log.i("LR.E","onDestroy Error");
        }

        super.onDestroy();
    }

    /**
     * Opens the clicked lyric, going through the interstitial ad first when one is ready.
     */
    private OnLyricClickListener onLyricClickListener = new OnLyricClickListener() {
        @Override
        public void onClick(final Lyric lyric) {
            // With no loaded ad, the lyric opens at once and no new ad is requested here.
            if (mInterstitialAd.isLoaded()) {
                // Each click installs a new listener that captures that lyric, replacing the one
                // set in initAds; closing the ad then opens the lyric and starts loading the next
                // ad.
                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        goToLyricActivity(lyric);
                        requestNewInterstitial();
                    }
                });
                mInterstitialAd.show();
            } else
                goToLyricActivity(lyric);
        }
    };

    /**
     * Creates the interstitial, makes it reload after each close, and starts the first load;
     * onClick checks isLoaded, so nothing is shown until a load finishes.
     */
    private void initAds() {
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitial();
            }
        });
        requestNewInterstitial();

    }

    /**
     * Each call builds a new request and starts loading into the same InterstitialAd instance.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B5386596B7B37BCB6A5859915160D25E")
                .build();

        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * The lyric travels as a Serializable under "lyric", and "bolehShowAds" is set to false for
     * LyricActivity.
     */
    private void goToLyricActivity(Lyric lyric) {
        Intent intent = new Intent(this, LyricActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("lyric", lyric);
        bundle.putBoolean("bolehShowAds", false);
        intent.putExtras(bundle);
        startActivity(intent);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // initAds already runs in onCreate, so this only rebuilds the interstitial if the field is
        // still null on resume.
        if (mInterstitialAd == null)
            initAds();

    }
}
