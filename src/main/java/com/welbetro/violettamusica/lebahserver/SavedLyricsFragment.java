/*
 * Lists lyrics saved in the local database through DBUtils, with a title filter and ad rows mixed
 * in. Two lists are kept: savedLyrics holds every stored lyric and savedLyricsShow is the filtered
 * subset given to the adapter. reloadLyricFromDB refills both when the view is created and on
 * every resume. The text watcher rebuilds savedLyricsShow from savedLyrics, the delete callback
 * removes an id from both lists, and the search icon opens and closes the filter panel.
 */
package com.welbetro.violettamusica.lebahserver;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welbetro.violettamusica.R;
import com.welbetro.violettamusica.lebahserver.adapters.LyricsListAdapter;
import com.welbetro.violettamusica.lebahserver.admobadapter.expressads.AdmobExpressRecyclerAdapterWrapper;
import com.welbetro.violettamusica.lebahserver.db.DBUtils;
import com.welbetro.violettamusica.lebahserver.models.Lyric;
import com.google.android.gms.ads.AdSize;

import java.util.ArrayList;
import java.util.List;

public class SavedLyricsFragment extends Fragment {

    /**
     * The full set the filter reads from; it is never handed to the adapter.
     */
    private List<Lyric> savedLyrics = new ArrayList<>();
    /**
     * The adapter's list, so every change happens in place and is followed by a notify.
     */
    private List<Lyric> savedLyricsShow = new ArrayList<>();
    private LyricsListAdapter lyricsListAdapter;
    private AdmobExpressRecyclerAdapterWrapper lyricsAdapterWrapper;

    /**
     * Called by the adapter with the id of a deleted lyric. Entries with that id are removed from
     * both lists, and both adapters are told the shown list changed.
     */
    private LyricsListAdapter.OnLyricDeletedListener onLyricDeletedListener = new LyricsListAdapter.OnLyricDeletedListener() {
        @Override
        public void onLyricDeleted(int id) {
            for (int x=0; x < savedLyrics.size() ; x++){
                if(savedLyrics.get(x).getId() == id){
                    savedLyrics.remove(x);
                }
            }
            for (int x=0; x < savedLyricsShow.size() ; x++){
                if(savedLyricsShow.get(x).getId() == id){
                    savedLyricsShow.remove(x);
                    lyricsListAdapter.notifyDataSetChanged();
                    lyricsAdapterWrapper.notifyDataSetChanged();
                }
            }
        }
    };

    private View.OnClickListener onToggleFilterClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            toggleFilter();
        }
    };

    private TextWatcher filterTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Keeps the titles that contain the typed text, ignoring case; "LOVE" keeps "Endless
            // Love". Empty text matches every title, so clearing the field restores the full list.
            if(s != null && !s.equals(" ")){
                savedLyricsShow.clear();
                for(Lyric lyric : savedLyrics){
                    if(lyric.getTitle().toLowerCase().contains(s.toString().toLowerCase())){
                        savedLyricsShow.add(lyric);
                    }
                }
                // Only the inner adapter is notified here, unlike the delete callback, which also
                // notifies the wrapper.
                lyricsListAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Requires the host to be SingleArtistActivity; with any other host the cast throws on click.
     */
    private LyricsListAdapter.OnLyricClickListener onLyricClickListener = new LyricsListAdapter.OnLyricClickListener() {
        @Override
        public void onClick(Lyric lyric) {

            ((SingleArtistActivity)getActivity()).showInterstitialThenShowLyric(lyric);
        }
    };

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    @BindView(R.id.relNodata)
    public RelativeLayout relNodata;

    @BindView(R.id.etFilter)
    public EditText etFilter;

    @BindView(R.id.relFilter)
    public RelativeLayout relFilter;

    @BindView(R.id.view2)
    public CardView filterCardView;

    @BindView(R.id.imgFilter)
    public ImageView imgFilter;

    public SavedLyricsFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment.
     *
     * @return A new instance of fragment SavedLyricsFragment.
     */
    public static SavedLyricsFragment newInstance() {
        SavedLyricsFragment fragment = new SavedLyricsFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_saved_lyrics, container, false);
        ButterKnife.bind(this, view);
        // On the first pass lyricsListAdapter is still null, so this only fills the lists and sets
        // the icon and no-data visibility; the adapter created next reads the filled
        // savedLyricsShow.
        reloadLyricFromDB();



        // LyricsListAdapter
        lyricsListAdapter = new LyricsListAdapter(getActivity(), savedLyricsShow, true, onLyricDeletedListener);
        lyricsListAdapter.setOnLyricClickListener(onLyricClickListener);

        initLyricsRecyclerViewItems();

        // RecyclerView configuration
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(getActivity()));
        // The wrapper is set so ad rows appear between the saved lyrics.
        recyclerView.setAdapter(lyricsAdapterWrapper);

        // Every edit of the field re-runs the title filter.
        etFilter.addTextChangedListener(filterTextWatcher);
        imgFilter.setOnClickListener(onToggleFilterClickListener);

        return view;
    }

    /**
     * Opening shows the panel and a close icon. Closing first empties the field, which through the
     * watcher restores the full list, then hides the panel and shows the search icon.
     */
    private void toggleFilter(){
        if(relFilter.getVisibility() == View.GONE){
            relFilter.setVisibility(View.VISIBLE);
            imgFilter.setImageResource(R.drawable.close_white);
        }else{
            etFilter.setText("");
            relFilter.setVisibility(View.GONE);
            imgFilter.setImageResource(R.drawable.search_white);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume so lyrics saved elsewhere appear. onResume also follows the
        // first onCreateView, so the database is read twice on first display.
        reloadLyricFromDB();
    }

    /**
     * Both lists are rebuilt from one DBUtils.getSavedSongs result, so they match after each
     * reload.
     */
    private void reloadLyricFromDB() {
        savedLyricsShow.clear();
        savedLyrics.clear();
        List<Lyric> storedLyrics = DBUtils.getSavedSongs();
        savedLyricsShow.addAll(storedLyrics);
        savedLyrics.addAll(storedLyrics);
        // With no saved lyrics, the search icon is hidden and the no-data panel shown; otherwise
        // the reverse.
        if(storedLyrics.size() > 0){
            imgFilter.setVisibility(View.VISIBLE);
            relNodata.setVisibility(View.GONE);
        }else{
            imgFilter.setVisibility(View.GONE);
            relNodata.setVisibility(View.VISIBLE);
        }
        // The null check covers the call from onCreateView, which runs before the adapter exists.
        if(lyricsListAdapter != null) {
            lyricsListAdapter.notifyDataSetChanged();
        }
    }

    private void initLyricsRecyclerViewItems(){
        // Same wrapper setup as the other lists, with full-width ads 100 dp tall.
        lyricsAdapterWrapper = new AdmobExpressRecyclerAdapterWrapper(getActivity(),  "ca-app-pub-0000000000000000/0000000000", Config.testDevicesId, new AdSize(AdSize.FULL_WIDTH, 100));
        lyricsAdapterWrapper.setAdapter(lyricsListAdapter); // adapter: your RecyclerView.Adapter

        lyricsAdapterWrapper.setLimitOfAds(10);// 전체 광고 개수 제한
        lyricsAdapterWrapper.setNoOfDataBetweenAds(8);// 광고 사이에 보여줄 데이터 개수
        lyricsAdapterWrapper.setFirstAdIndex(2);// 첫번째 광고 위치, 0-based index

    }
    @Override
    public void onDestroy() {
        try {
            // Any exception, including the null wrapper left when the view was never created, is
            // caught and logged under LR.E so super.onDestroy still runs.
            lyricsAdapterWrapper.destroyAds();
        } catch (Exception ex) {
            if (ex.getMessage() != null && ex.getMessage() != ""){
                Log.i("LR.E", ex.getMessage());
            }else{
                Log.i("LR.E", "onDestroy Error");
            }
        }
        super.onDestroy();
    }

}
