/*
 * Shows one artist's page. onCreate builds a Retrofit client, starts the interstitial ad and wraps
 * the lyric adapter in an ad-inserting wrapper. It then calls initArtist, which fetches the artist
 * whose id is in the "artist" intent extra. On success the header is filled and loadArtistsLyrics
 * fetches that artist's lyrics into two lists: mLyricsReal keeps every loaded lyric, and mLyrics
 * is the list the adapter shows, which the filter box rebuilds from mLyricsReal. Tapping a lyric
 * shows a loaded interstitial before LyricActivity opens, and two tabs switch between the list and
 * a saved-lyrics fragment that is added on first use.
 */
package com.welbetro.violettamusica.lebahserver;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welbetro.violettamusica.R;
import com.welbetro.violettamusica.lebahserver.adapters.LyricsListAdapter;
import com.welbetro.violettamusica.lebahserver.admobadapter.expressads.AdmobExpressRecyclerAdapterWrapper;
import com.welbetro.violettamusica.lebahserver.interfaces.LyricsplayService;
import com.welbetro.violettamusica.lebahserver.models.Artist;
import com.welbetro.violettamusica.lebahserver.models.Lyric;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class SingleArtistActivity extends BaseActivity {
    /**
     * The list the adapter is built with; the filter watcher rebuilds it as the subset of
     * mLyricsReal whose titles match.
     */
    private List<Lyric> mLyrics = new ArrayList<>();
    /**
     * Every lyric appended by loadArtistsLyrics, never filtered, so each filter pass can start
     * again from the full set.
     */
    private List<Lyric> mLyricsReal = new ArrayList<>();
    /**
     * First artist of the getArtist response; it must be set before loadArtistsLyrics reads its
     * id.
     */
    private Artist mArtist;
    private LyricsListAdapter mLyricsListAdapter;
    private AdmobExpressRecyclerAdapterWrapper lyricsAdapterWrapper;
    /**
     * Created on the first tap of the saved tab and reused afterwards, so the fragment is added to
     * frameSavedSong only once.
     */
    private SavedLyricsFragment savedLyricsFragment;
    /**
     * Built once in onCreate; both network requests create their service from it.
     */
    private Retrofit retrofit;
    /**
     * Several handlers call setAdListener on this one instance, so the last call decides what
     * happens when an ad closes.
     */
    private InterstitialAd mInterstitialAd;

    @BindView(R.id.toolbar)
    public RelativeLayout toolbar;
    @BindView(R.id.relLoading)
    public RelativeLayout relLoading;
    @BindView(R.id.relMainRetry)
    public RelativeLayout relMainRetry;
    @BindView(R.id.relRetry)
    public RelativeLayout relRetry;
    @BindView(R.id.tvName)
    public TextView tvName;
    @BindView(R.id.tvSongCount)
    public TextView tvSongCount;
    @BindView(R.id.relSplash)
    public RelativeLayout relSplash;
    @BindView(R.id.imPhoto)
    public CircleImageView imPhoto;
    @BindView(R.id.imArtistBg)
    public ImageView imArtistBg;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.imgClose)
    public ImageView imgClose;
    @BindView(R.id.imgFilter)
    public ImageView imgFilter;
    @BindView(R.id.relFilter)
    public RelativeLayout relFilter;
    @BindView(R.id.relAllSong)
    public RelativeLayout relAllSong;
    @BindView(R.id.cardView)
    public CardView cardView;
    @BindView(R.id.relSavedSong)
    public RelativeLayout relSavedSong;
    @BindView(R.id.tvAllsong)
    public TextView tvAllSong;
    @BindView(R.id.tvSavedSong)
    public TextView tvSavedSong;
    @BindView(R.id.frameSavedSong)
    public FrameLayout frameSavedSong;
    @BindView(R.id.etFilter)
    public EditText etFilter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_artist);

        // Must follow setContentView: initArtist and the setup below use the bound fields.
        ButterKnife.bind(this);

        // Has to exist before initArtist, which calls retrofit.create.
        retrofit = new Retrofit.Builder()
                .baseUrl(Config.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(Utils.OKHTTP_CLIENT())
                .build();

        // The request is asynchronous, and its callback leads to loadArtistsLyrics, which uses the
        // adapter and wrapper created below on the main thread before the callback can run.
        initArtist();
        initAds();

        // The adapter must exist before initLyricsRecyclerViewItems, which hands it to the ad
        // wrapper.
        mLyricsListAdapter = new LyricsListAdapter(SingleArtistActivity.this, mLyrics);
        mLyricsListAdapter.setOnLyricClickListener(onLyricClickListener);
        initLyricsRecyclerViewItems();


        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(SingleArtistActivity.this));
        // The RecyclerView shows the wrapper, not the lyric adapter itself.
        recyclerView.setAdapter(lyricsAdapterWrapper);

        etFilter.addTextChangedListener(filterTextWatcher);

        imgClose.setOnClickListener(onToolbarHomeButtonClickListener);
        imgFilter.setOnClickListener(onToggleFilterClickListener);

        // Retrying the artist request reruns the whole initArtist flow, splash included.
        relMainRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initArtist();
            }
        });

        relAllSong.setOnClickListener(onShowAllSongClickListener);
        relSavedSong.setOnClickListener(onShowSavedSongClickListener);

    }

    private View.OnClickListener onShowAllSongClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            showAllLyrics();
        }
    };

    /**
     * Selects the all-songs tab: highlights its label, dims the other, shows the artist toolbar
     * and hides the saved frame; onBackPressed uses it too.
     */
    private void showAllLyrics(){
        tvAllSong.setTextColor(ContextCompat.getColor(SingleArtistActivity.this, R.color.blue));
        tvSavedSong.setTextColor(Color.parseColor("#66000000"));
        toolbar.setVisibility(View.VISIBLE);
        frameSavedSong.setVisibility(View.GONE);
    }

    private View.OnClickListener onShowSavedSongClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            tvAllSong.setTextColor(Color.parseColor("#66000000"));
            tvSavedSong.setTextColor(ContextCompat.getColor(SingleArtistActivity.this, R.color.blue));

            // The null check keeps repeated taps from adding a second fragment under the same tag.
            if(savedLyricsFragment == null){
                savedLyricsFragment = SavedLyricsFragment.newInstance();
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.frameSavedSong, savedLyricsFragment, "SAVED_LYRIC_FRAGMENT")
                        .commit();
            }

            // The artist toolbar stays hidden while the saved tab covers the list.
            toolbar.setVisibility(View.GONE);
            frameSavedSong.setVisibility(View.VISIBLE);
        }
    };

    private View.OnClickListener onToggleFilterClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            toggleFilter();
        }
    };

    private TextWatcher filterTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            if (charSequence != null) {
                if(!charSequence.equals(" ")){
                    mLyrics.clear();
                    for(Lyric lyric : mLyricsReal){
                        if(lyric.getTitle().toLowerCase().contains(charSequence.toString().toLowerCase())){
                            mLyrics.add(lyric);
                        }
                    }
                    // Both the inner adapter and the wrapper shown by the RecyclerView are told
                    // that the contents changed.
                    mLyricsListAdapter.notifyDataSetChanged();
                    lyricsAdapterWrapper.notifyDataSetChanged();
                }
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };


    /**
     * Closing clears the text first, which runs the watcher with an empty query and restores the
     * full list before the box is hidden.
     */
    private void toggleFilter() {
        if (relFilter.getVisibility() == View.GONE) {
            relFilter.setVisibility(View.VISIBLE);
            imgFilter.setImageResource(R.drawable.close_white);
        } else {
            etFilter.setText("");
            relFilter.setVisibility(View.GONE);
            imgFilter.setImageResource(R.drawable.search_white);
        }
    }

    /**
     * Shows the splash and hides the toolbar and retry panel, then requests the artist by the id
     * from the "artist" extra, or the fixed id 51882 when none was passed.
     */
    private void initArtist() {

        relSplash.setVisibility(View.VISIBLE);
        toolbar.setVisibility(View.GONE);
        relMainRetry.setVisibility(View.GONE);

        LyricsplayService lyricsplayService = retrofit.create(LyricsplayService.class);
        Artist artist = (Artist) getIntent().getSerializableExtra("artist");
        Call<List<Artist>> call = lyricsplayService.getArtist(artist != null ? artist.getId() : 51882, Config.DEF_TOKEN);
        call.enqueue(new Callback<List<Artist>>() {
            @Override
            public void onResponse(Call<List<Artist>> call, Response<List<Artist>> response) {
                // Only the first element is used; a missing or empty body counts as not found and
                // shows the retry panel.
                if (response.body() != null && response.body().size() > 0) {
                    Gson gson = new Gson();
                    Log.e("DNY", gson.toJson(response.body()));
                    mArtist = response.body().get(0);
                    relSplash.setVisibility(View.GONE);
                    toolbar.setVisibility(View.VISIBLE);
                    // Header first, then the lyric request, which reads the mArtist set just
                    // above.
                    showArtistData();
                    loadArtistsLyrics();
                } else {
                    Toast.makeText(getContext(), "Sorry. No Artist Found with that criteria.", Toast.LENGTH_SHORT).show();
                    relMainRetry.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<List<Artist>> call, Throwable t) {
                Toast.makeText(getContext(), "Failed To Load Artist", Toast.LENGTH_SHORT).show();
                relMainRetry.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Also runs when relRetry is tapped, through the binding. It shows the loading panel and
     * requests the lyrics for mArtist's id.
     */
    @OnClick(R.id.relRetry)
    public void loadArtistsLyrics() {
        mLyricsListAdapter.refreshList();

        relLoading.setVisibility(View.VISIBLE);
        relRetry.setVisibility(View.GONE);

        LyricsplayService lyricsplayService = retrofit.create(LyricsplayService.class);
        Call<List<Lyric>> call = lyricsplayService.searchLyricsByArtistId(mArtist.getId(), Config.DEF_TOKEN);
        call.enqueue(new Callback<List<Lyric>>() {
            @Override
            public void onResponse(Call<List<Lyric>> call, Response<List<Lyric>> response) {
                relLoading.setVisibility(View.GONE);
                if (response.body() != null) {
                    // Results are appended to both lists, and the count shows the size of this
                    // response.
                    mLyrics.addAll(response.body());
                    mLyricsReal.addAll(response.body());
                    mLyricsListAdapter.notifyDataSetChanged();
                    lyricsAdapterWrapper.notifyDataSetChanged();
                    tvSongCount.setText(String.valueOf(response.body().size()));
                } else {
                    // Only a null body is treated as not found; an empty list shows a count of 0
                    // and no message.
                    Toast.makeText(getContext(), "Sorry. No Lyrics Found for this artist.", Toast.LENGTH_SHORT).show();
                    relRetry.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<List<Lyric>> call, Throwable t) {
                // Failure hides the loading panel and offers a retry.
                relLoading.setVisibility(View.GONE);
                relRetry.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Returns the activity itself, so anonymous callbacks can pass it where a Context is needed.
     */
    public Context getContext() {
        return this;
    }

    /**
     * Loads the photo into both the round avatar and the background; with no photo URL, two
     * bundled asset images are used instead.
     */
    private void showArtistData() {
        tvName.setText(mArtist.getName());
        if (mArtist.getPhotoUrl() != null) {
            Picasso.with(this)
                    .load(mArtist.getPhotoUrl())
                    .into(imPhoto);

            Picasso.with(this)
                    .load(mArtist.getPhotoUrl())
                    .into(imArtistBg);
        } else {
            Picasso.with(this)
                    .load("file:///android_asset/b.jpg")
                    .into(imPhoto);

            Picasso.with(this)
                    .load("file:///android_asset/ab.jpg")
                    .into(imArtistBg);
        }
    }


    /**
     * Wraps mLyricsListAdapter in the ad wrapper, passing 10, 8 and 2 to setLimitOfAds,
     * setNoOfDataBetweenAds and setFirstAdIndex.
     */
    private void initLyricsRecyclerViewItems() {
        lyricsAdapterWrapper =
                new AdmobExpressRecyclerAdapterWrapper(
                        this,
                        "ca-app-pub-0000000000000000/0000000000",
                        Config.testDevicesId,
                        new AdSize(
                                AdSize.FULL_WIDTH,
                                100));
        lyricsAdapterWrapper.setAdapter(mLyricsListAdapter);
        lyricsAdapterWrapper.setLimitOfAds(10);
        lyricsAdapterWrapper.setNoOfDataBetweenAds(8);
        lyricsAdapterWrapper.setFirstAdIndex(2);
    }


    /**
     * Any exception from destroyAds is caught and logged, with a fallback message when it has
     * none, so super.onDestroy still runs.
     */
    @Override
    protected void onDestroy() {
        try {
            lyricsAdapterWrapper.destroyAds();
        } catch (Exception e) {
            if (e.getMessage() != null && e.getMessage() != "")
                Log.i("LR.E", e.getMessage());
            else
                Log.i("LR.E", "onDestroy Error");
        }


        super.onDestroy();
    }

    /**
     * With a loaded interstitial, the lyric opens only after the ad closes, and the next ad is
     * requested then; otherwise the lyric opens at once. The listener set here replaces the one
     * set in initAds.
     */
    private LyricsListAdapter.OnLyricClickListener onLyricClickListener = new LyricsListAdapter.OnLyricClickListener() {
        @Override
        public void onClick(final Lyric lyric) {
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        goToLyricActivity(lyric);
                        requestNewInterstitial();
                    }
                });
                mInterstitialAd.show();
            } else {
                goToLyricActivity(lyric);
            }
        }
    };

    /**
     * Creates the interstitial with a close listener that shows a dialog and reloads, then starts
     * the first load.
     */
    private void initAds(){
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000001");
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                Utils.alertDialogShow(getContext(), null, "This lyric has been saved");
                requestNewInterstitial();
            }
        });
        requestNewInterstitial();
    }

    /**
     * A shown interstitial needs a new load before isLoaded returns true again, so each close path
     * calls this.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B5386596B7B37BCB6A5859915160D25E")
                .build();
        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * Passes the lyric as the Serializable extra "lyric".
     */
    private void goToLyricActivity(Lyric lyric) {
        Intent intent = new Intent(this, LyricActivity.class);
        Bundle args = new Bundle();
        args.putSerializable("lyric", lyric);
        intent.putExtras(args);
        startActivity(intent);
    }

    /**
     * onCreate already created the ad, so this rebuilds it only when mInterstitialAd is null.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if(mInterstitialAd == null){
            initAds();
        }
    }

    /**
     * Back leaves the saved tab for the lyric list before it leaves the activity.
     */
    @Override
    public void onBackPressed() {
        if(frameSavedSong.getVisibility() == View.VISIBLE)
            showAllLyrics();
        else
            super.onBackPressed();
    }

    /**
     * Works like the lyric click handler but requests the next ad before opening the lyric, and
     * does nothing when no ad is loaded.
     */
    public void showInterstitialThenShowLyric(final Lyric lyric) {
        if(mInterstitialAd.isLoaded()) {
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    requestNewInterstitial();
                    goToLyricActivity(lyric);
                }
            });
            mInterstitialAd.show();
        }
    }
}
