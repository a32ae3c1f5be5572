/*
 * Adapter for lyric rows showing title and artist. Row taps go to an optional
 * OnLyricClickListener. When the adapter is made deletable, each row also shows a delete icon and
 * label. Tapping the icon removes the song from the saved-songs store by id and then reports that
 * id to OnLyricDeletedListener. The list is the caller's, held by reference.
 */
package com.welbetro.violettamusica.lebahserver.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welbetro.violettamusica.R;
import com.welbetro.violettamusica.lebahserver.db.DBUtils;
import com.welbetro.violettamusica.lebahserver.models.Lyric;

import java.util.List;

public class LyricsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  private List<Lyric> mLyrics;
  private boolean deletable;
  private OnLyricClickListener onLyricClickListener;
  private OnLyricDeletedListener onLyricDeletedListener;

  /**
   * The short form makes a read-only list: no delete controls and no delete listener.
   */
  public LyricsListAdapter(Context context, List<Lyric> lyrics) {
    this(context, lyrics, false, null);
  }

  public LyricsListAdapter(Context context, List<Lyric> lyrics, boolean deletable,
      OnLyricDeletedListener onLyricDeletedListener) {
    this.mLyrics = lyrics;
    this.deletable = deletable;
    this.onLyricDeletedListener = onLyricDeletedListener;
  }

  /**
   * May be set after construction; until then row taps do nothing because of the null check at
   * bind time.
   */
  public void setOnLyricClickListener(OnLyricClickListener onLyricClickListener) {
    this.onLyricClickListener = onLyricClickListener;
  }

  public void refreshList() {
    mLyrics.clear();
    notifyDataSetChanged();
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View itemLayoutView = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.lyric_list_item, parent, false);
    return new ViewHolder(itemLayoutView);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder vholder, int position) {
    final Lyric lyric = mLyrics.get(position);
    ViewHolder holder = (ViewHolder) vholder;

    holder.tvTitle.setText(lyric.getTitle());
    holder.tvArtist.setText(lyric.getArtist());
    holder.rel.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (onLyricClickListener != null) onLyricClickListener.onClick(lyric);
      }
    });

    // The label copies the icon's visibility, so both show or both are gone.
    holder.imgDelete.setVisibility(deletable ? View.VISIBLE : View.GONE);
    holder.tvDelete.setVisibility(holder.imgDelete.getVisibility());
    // When not deletable, no listener is set at all, matching the hidden icon.
    holder.imgDelete.setOnClickListener(!deletable ? null : new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // The adapter does not remove the row from mLyrics; the listener must do that and refresh,
        // or the deleted song stays on screen.
        DBUtils.deleteSavedSong(lyric.getId());
        if (onLyricDeletedListener != null) onLyricDeletedListener.onLyricDeleted(lyric.getId());
      }
    });
  }

  @Override
  public int getItemCount() {
    return mLyrics.size();
  }

  public interface OnLyricClickListener {
    void onClick(Lyric lyric);
  }

  public interface OnLyricDeletedListener {
    void onLyricDeleted(int id);
  }

  public class ViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tvTitle) public TextView tvTitle;
    @BindView(R.id.tvArtist) public TextView tvArtist;
    @BindView(R.id.imgDelete) public ImageView imgDelete;
    @BindView(R.id.tvDelete) public TextView tvDelete;
    @BindView(R.id.relClick) public RelativeLayout rel;

    public ViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
