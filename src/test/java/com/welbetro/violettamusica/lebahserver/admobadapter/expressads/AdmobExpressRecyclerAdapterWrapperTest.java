/*
 * Exercises the ad wrapper around a LyricsListAdapter by rendering each wrapper row as "D<n>" for
 * a bound data row or "A" for an ad view, then comparing the joined string. All tests share one
 * lyrics list and one inner adapter; wrap() clears and refills the list before it builds each
 * wrapper. Rows added to the list later are expected to show up through the inner adapter. The
 * cases cover ad placement and limits, change notices sent only to the inner adapter, and clicks
 * on rows that ads have shifted.
 */
package com.welbetro.violettamusica.lebahserver.admobadapter.expressads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import com.google.android.gms.ads.NativeExpressAdView;
import com.welbetro.violettamusica.lebahserver.Config;
import com.welbetro.violettamusica.lebahserver.adapters.LyricsListAdapter;
import com.welbetro.violettamusica.lebahserver.models.Lyric;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdmobExpressRecyclerAdapterWrapperTest {

  private final Context context = RuntimeEnvironment.getApplication();
  private final FrameLayout parent = new FrameLayout(context);
  private final List<Lyric> lyrics = new ArrayList<>();
  private final LyricsListAdapter lyricsAdapter = new LyricsListAdapter(context, lyrics);
  private Lyric clicked;

  /**
   * Arguments: the number of data rows, the data index the first ad goes before, the data rows
   * between ads, and the most ads allowed.
   */
  private AdmobExpressRecyclerAdapterWrapper wrap(int rows, int first, int between, int limit) {
    lyrics.clear();
    addLyrics(rows);
    AdmobExpressRecyclerAdapterWrapper wrapper = new AdmobExpressRecyclerAdapterWrapper(
        context, "ad-unit", Config.testDevicesId);
    wrapper.setAdapter(lyricsAdapter);
    wrapper.setFirstAdIndex(first);
    wrapper.setNoOfDataBetweenAds(between);
    wrapper.setLimitOfAds(limit);
    return wrapper;
  }

  private void addLyrics(int count) {
    for (int i = 0; i < count; i++) {
      Lyric lyric = new Lyric();
      // Numbering from the current size keeps titles continuous when rows are appended later:
      // after two rows, addLyrics(5) adds D2 to D6.
      lyric.setId(100 + lyrics.size());
      lyric.setTitle("D" + lyrics.size());
      lyrics.add(lyric);
    }
  }

  private RecyclerView.ViewHolder createAndBind(AdmobExpressRecyclerAdapterWrapper wrapper, int position) {
    RecyclerView.ViewHolder holder = wrapper.onCreateViewHolder(parent, wrapper.getItemViewType(position));
    wrapper.onBindViewHolder(holder, position);
    return holder;
  }

  /** The wrapper's rows as "D<data index>" (the bound title) or "A" (an ad row). */
  private String rows(AdmobExpressRecyclerAdapterWrapper wrapper) {
    StringBuilder rows = new StringBuilder();
    for (int i = 0; i < wrapper.getItemCount(); i++) {
      RecyclerView.ViewHolder holder = createAndBind(wrapper, i);
      // Ad rows are recognised only by a NativeExpressAdView item view; any other holder is cast
      // to the lyrics holder, so an unexpected view type fails the test.
      if (holder.itemView instanceof NativeExpressAdView) {
        rows.append(" A");
      } else {
        assertEquals(0, wrapper.getItemViewType(i)); // the wrapped adapter's type, passed through
        rows.append(' ').append(((LyricsListAdapter.ViewHolder) holder).tvTitle.getText());
      }
    }
    return rows.toString().trim();
  }

  /**
   * wrap(10, 2, 3, 2) puts ads before D2 and D5, and the limit of two stops the one due before D8,
   * so there are 10 + 2 = 12 rows. wrap(5, 0, 2, 10) puts ads before D0, D2 and D4 but none after
   * D4.
   */
  @Test
  public void placesAdsFromTheFirstIndexEveryFewRowsUpToTheLimit() {
    AdmobExpressRecyclerAdapterWrapper wrapper = wrap(10, 2, 3, 2);
    assertEquals(12, wrapper.getItemCount());
    assertEquals("D0 D1 A D2 D3 D4 A D5 D6 D7 D8 D9", rows(wrapper));
    assertNotEquals(wrapper.getItemViewType(0), wrapper.getItemViewType(2));

    assertEquals("A D0 D1 A D2 D3 A D4", rows(wrap(5, 0, 2, 10)));
    assertEquals("D0 D1 A D2 D3 D4 D5", rows(wrap(6, 2, 3, 1)));
  }

  /**
   * No ad is added unless a data row follows it. With 5 rows, the ad due before D5 is left out,
   * and an empty list stays empty even when the first index is 0.
   */
  @Test
  public void placesAnAdOnlyBeforeAnExistingRow() {
    assertEquals("D0 D1", rows(wrap(2, 2, 3, 5))); // shorter than the first index + 1
    assertEquals("D0 D1 A D2", rows(wrap(3, 2, 3, 5)));
    assertEquals("D0 D1 A D2 D3 D4", rows(wrap(5, 2, 3, 5)));
    assertEquals("D0 D1 A D2 D3 D4 A D5", rows(wrap(6, 2, 3, 5)));
    assertEquals(0, wrap(0, 0, 3, 5).getItemCount());
    assertEquals(0, wrap(0, 2, 3, 5).getItemCount());
  }

  /**
   * Only the inner adapter is notified here. Each notice must reach the wrapper's observers
   * exactly once and refresh its rows, so 7 lyrics give ads before D2 and D5, 9 rows in all.
   * refreshList is expected to leave no rows and notify once more.
   */
  @Test
  public void followsTheWrappedAdapterWhenOnlyItIsNotified() {
    AdmobExpressRecyclerAdapterWrapper wrapper = wrap(2, 2, 3, 5);
    final int[] wrapperChanges = {0};
    wrapper.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
      @Override public void onChanged() { wrapperChanges[0]++; }
    });
    assertEquals("D0 D1", rows(wrapper));

    addLyrics(5);
    lyricsAdapter.notifyDataSetChanged();
    assertEquals(1, wrapperChanges[0]);
    assertEquals(9, wrapper.getItemCount());
    assertEquals("D0 D1 A D2 D3 D4 A D5 D6", rows(wrapper));

    lyricsAdapter.refreshList();
    assertEquals(2, wrapperChanges[0]);
    assertEquals(0, wrapper.getItemCount());
  }

  @Test
  public void tapOnARowAfterAnAdReachesItsLyric() {
    AdmobExpressRecyclerAdapterWrapper wrapper = wrap(6, 1, 2, 5); // D0 A D1 D2 A D3 D4 A D5
    lyricsAdapter.setOnLyricClickListener(new LyricsListAdapter.OnLyricClickListener() {
      @Override public void onClick(Lyric lyric) { clicked = lyric; }
    });

    // Position 5 holds D3 after two ads, so a click that reaches lyrics.get(3) shows the wrapper
    // subtracts the ads before a position when it maps that position to a data index.
    createAndBind(wrapper, 5).itemView.performClick();
    assertSame(lyrics.get(3), clicked);
    createAndBind(wrapper, 7).itemView.performClick(); // an ad row: no lyric
    assertSame(lyrics.get(3), clicked);
    createAndBind(wrapper, 8).itemView.performClick();
    assertSame(lyrics.get(5), clicked);
  }
}
