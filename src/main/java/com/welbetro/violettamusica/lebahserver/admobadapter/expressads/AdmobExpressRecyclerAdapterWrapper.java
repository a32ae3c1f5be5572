/*
 * Wraps another RecyclerView adapter and maps each list position either to an ad row or to a data
 * row of that adapter. adCount and adsBefore work out the layout from the three spacing fields on
 * every call, so nothing is cached and each setter only has to announce a full change.
 * getItemCount returns 0 until setAdapter has run, so the list asks for nothing else before then.
 * Ad views are built and loaded in onCreateViewHolder and held until destroyAds.
 */
package com.welbetro.violettamusica.lebahserver.admobadapter.expressads;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.NativeExpressAdView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the rows of the wrapped adapter with ad rows between them: one before data row
 * {@code firstAdIndex}, then one after every {@code noOfDataBetweenAds} further data rows,
 * at most {@code limitOfAds}, never after the last data row.
 */
public class AdmobExpressRecyclerAdapterWrapper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  /** View type of the ad rows; the wrapped adapter's view types are passed through as they are. */
  private static final int VIEW_TYPE_AD = Integer.MIN_VALUE;

  private final Context mContext;
  private final String mAdUnitId;
  private final AdSize mAdSize;
  private final AdRequest mAdRequest;
  /**
   * Every ad view made by onCreateViewHolder, kept so that destroyAds can release them.
   */
  private final List<NativeExpressAdView> mAdViews = new ArrayList<>();
  private RecyclerView.Adapter mAdapter;
  private int firstAdIndex = 0;
  private int noOfDataBetweenAds = 10;
  private int limitOfAds = 3;

  /**
   * Any change in the wrapped adapter moves where ad rows fall, so each callback reports a full
   * change instead of shifting ranges.
   */
  private final RecyclerView.AdapterDataObserver mObserver = new RecyclerView.AdapterDataObserver() {
    @Override
    public void onChanged() {
      notifyDataSetChanged();
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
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
  };

  public AdmobExpressRecyclerAdapterWrapper(Context context, String adUnitId, String[] testDevicesIds) {
    // Default ad size is full width and 100 high.
    this(context, adUnitId, testDevicesIds, new AdSize(AdSize.FULL_WIDTH, 100));
  }

  public AdmobExpressRecyclerAdapterWrapper(Context context, String adUnitId, String[] testDevicesIds,
      AdSize adSize) {
    this.mContext = context;
    this.mAdUnitId = adUnitId;
    this.mAdSize = adSize;
    // One request is built here and reused for every ad view. Each test device id is added to it,
    // and an empty array gives a request without test devices.
    AdRequest.Builder builder = new AdRequest.Builder();
    for (String testDeviceId : testDevicesIds) {
      builder.addTestDevice(testDeviceId);
    }
    this.mAdRequest = builder.build();
  }

  public void setAdapter(RecyclerView.Adapter adapter) {
    // Detaching the old adapter stops its later changes from refreshing this list. Passing null
    // throws at the register call.
    if (mAdapter != null) mAdapter.unregisterAdapterDataObserver(mObserver);
    mAdapter = adapter;
    mAdapter.registerAdapterDataObserver(mObserver);
    notifyDataSetChanged();
  }

  public void setFirstAdIndex(int firstAdIndex) {
    this.firstAdIndex = firstAdIndex;
    notifyDataSetChanged();
  }

  public void setNoOfDataBetweenAds(int noOfDataBetweenAds) {
    this.noOfDataBetweenAds = noOfDataBetweenAds;
    notifyDataSetChanged();
  }

  public void setLimitOfAds(int limitOfAds) {
    this.limitOfAds = limitOfAds;
    notifyDataSetChanged();
  }

  public void destroyAds() {
    for (NativeExpressAdView adView : mAdViews) {
      adView.destroy();
    }
    mAdViews.clear();
  }

  /** Ad rows in the whole list: ad k stands before data row firstAdIndex + k * noOfDataBetweenAds. */
  private int adCount() {
    int dataCount = mAdapter == null ? 0 : mAdapter.getItemCount();
    if (dataCount <= firstAdIndex) return 0;
    // Example with 25 data rows, firstAdIndex 0, 10 between and limit 3: (25-1-0)/10+1 = 3 ads,
    // before rows 0, 10 and 20. With 20 rows it is 19/10+1 = 2, so no ad follows row 19.
    return Math.min(limitOfAds, (dataCount - 1 - firstAdIndex) / noOfDataBetweenAds + 1);
  }

  /** Ad rows at wrapper positions before {@code position}; ad k sits at firstAdIndex + k * (noOfDataBetweenAds + 1). */
  private int adsBefore(int position) {
    if (position <= firstAdIndex) return 0;
    // Example with firstAdIndex 0 and 10 between: ads sit at 0, 11 and 22, and adsBefore(12) =
    // 11/11+1 = 2. Capping by adCount stops positions past the last ad from counting ads that do
    // not exist.
    return Math.min(adCount(), (position - firstAdIndex - 1) / (noOfDataBetweenAds + 1) + 1);
  }

  private boolean isAd(int position) {
    // A position is an ad when counting one more position adds an ad: isAd(11) compares
    // adsBefore(12) = 2 with adsBefore(11) = 1.
    return adsBefore(position + 1) > adsBefore(position);
  }

  @Override
  public int getItemCount() {
    return mAdapter == null ? 0 : mAdapter.getItemCount() + adCount();
  }

  @Override
  public int getItemViewType(int position) {
    // Data rows map back by subtracting the ads before them; position 5, with one ad before it, is
    // data row 4.
    return isAd(position) ? VIEW_TYPE_AD : mAdapter.getItemViewType(position - adsBefore(position));
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    if (viewType != VIEW_TYPE_AD) return mAdapter.onCreateViewHolder(parent, viewType);

    NativeExpressAdView adView = new NativeExpressAdView(mContext);
    adView.setLayoutParams(new RecyclerView.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    adView.setAdSize(mAdSize);
    adView.setAdUnitId(mAdUnitId);
    // Loading starts as soon as the holder is made. Recycled ad holders keep their loaded view,
    // because binding leaves ad rows alone.
    adView.loadAd(mAdRequest);
    mAdViews.add(adView);
    return new RecyclerView.ViewHolder(adView) {
    };
  }

  @Override
  @SuppressWarnings("unchecked")
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // Ad positions are skipped, so the wrapped adapter only ever sees its own indexes.
    if (!isAd(position)) mAdapter.onBindViewHolder(holder, position - adsBefore(position));
  }
}
