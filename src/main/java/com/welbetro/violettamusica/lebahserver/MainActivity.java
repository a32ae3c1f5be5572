/*
 * Home screen: builds a Retrofit client for Config.BASE_URL, shows a horizontal list of featured
 * artists fetched once in onCreate, and hosts the most-viewed and most-loved fragments. The
 * featured list belongs to this activity and is shared by reference with its adapter, so the
 * callback only appends to it and notifies. Opening a lyric goes through
 * showInterstitialThenShowLyric. That method shows a preloaded interstitial first when one is
 * ready and starts LyricActivity after the ad closes. A new ad is requested each time one closes.
 */
package com.welbetro.violettamusica.lebahserver;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welbetro.violettamusica.R;
import com.welbetro.violettamusica.lebahserver.adapters.FeaturedArtistListAdapter;
import com.welbetro.violettamusica.lebahserver.interfaces.LyricsplayService;
import com.welbetro.violettamusica.lebahserver.models.FeaturedArtist;
import com.welbetro.violettamusica.lebahserver.models.Lyric;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MainActivity extends BaseActivity {
    /**
     * Passed to the adapter by reference and filled in place by the featured-artists callback, so
     * it must not be swapped for a new list.
     */
    private List<FeaturedArtist> mFeaturedArtists = new ArrayList<>();
    private FeaturedArtistListAdapter mFeaturedArtistListAdapter;
    private Retrofit retrofit;
    private InterstitialAd mInterstitialAd;

    @BindView(R.id.recyclerViewFeatured)
    public RecyclerView recyclerViewFeatured;
    @BindView(R.id.imgSearch)
    public ImageView imgSearch;
    @BindView(R.id.tvMyArtist)
    public TextView tvMyArtist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        ButterKnife.bind(this);

        // Built before loadFeaturedArtists runs at the end of onCreate, which creates its service
        // from this instance.
        retrofit = new Retrofit.Builder()
                .baseUrl(Config.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(Utils.OKHTTP_CLIENT())
                .build();

        // initAds must run before showInterstitialThenShowLyric is called, since that method
        // dereferences mInterstitialAd.
        initAds();

        mFeaturedArtistListAdapter = new FeaturedArtistListAdapter(this, mFeaturedArtists);
        recyclerViewFeatured.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerViewFeatured.setAdapter(mFeaturedArtistListAdapter);

        imgSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, SearchActivity.class));
            }
        });
        tvMyArtist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, SingleArtistActivity.class));
            }
        });

        // After recreation the fragment manager restores both fragments itself; adding them again
        // would put a second copy in each frame.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.frameMostViewed, MostViewedFragment.newInstance())
                    .add(R.id.frameMostLoved, MostLovedFragment.newInstance())
                    .commit();
        }

        loadFeaturedArtists();
    }

    private void loadFeaturedArtists() {
        LyricsplayService lyricsplayService = retrofit.create(LyricsplayService.class);
        Call<List<FeaturedArtist>> call = lyricsplayService.getFeaturedArtists(Config.DEF_TOKEN);
        call.enqueue(new Callback<List<FeaturedArtist>>() {
            @Override
            public void onResponse(Call<List<FeaturedArtist>> call, Response<List<FeaturedArtist>> response) {
                // Retrofit hands non-2xx answers such as a 404 to onResponse with a null body, so
                // those leave the list empty and raise no toast; only connection or parsing
                // failures reach onFailure.
                if (response.body() != null) {
                    mFeaturedArtists.addAll(response.body());
                    mFeaturedArtistListAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<List<FeaturedArtist>> call, Throwable t) {
                Toast.makeText(MainActivity.this, "Failed To Load Featured Artists", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void initAds() {
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000001");
        requestNewInterstitial();
    }

    /**
     * Each request marks this device id as a test device; the same id is listed in
     * Config.testDevicesId.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B5386596B7B37BCB6A5859915160D25E")
                .build();
        mInterstitialAd.loadAd(adRequest);
    }

    private void goToLyricActivity(Lyric lyric) {
        Intent intent = new Intent(this, LyricActivity.class);
        Bundle args = new Bundle();
        // LyricActivity reads the lyric back from the "lyric" extra, so this key must stay in step
        // with it.
        args.putSerializable("lyric", lyric);
        intent.putExtras(args);
        startActivity(intent);
    }

    public void showInterstitialThenShowLyric(final Lyric lyric) {
        // With no ad loaded yet, the lyric opens at once. With one loaded, the new listener
        // replaces any earlier one, so the lyric opened after the ad closes is the one captured
        // here, and a fresh ad is requested for the next tap.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    requestNewInterstitial();
                    goToLyricActivity(lyric);
                }
            });
            mInterstitialAd.show();
        } else {
            goToLyricActivity(lyric);
        }
    }
}
