/*
 * Adapter for artist rows: each row shows the name and "N Songs", and a tap opens
 * SingleArtistActivity with the whole Artist passed as the serializable "artist" extra. The list
 * is the caller's own, held by reference, so changes the caller makes appear after a notify call.
 */
package com.welbetro.violettamusica.lebahserver.adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welbetro.violettamusica.R;
import com.welbetro.violettamusica.lebahserver.SingleArtistActivity;
import com.welbetro.violettamusica.lebahserver.models.Artist;

import java.util.List;

public class ArtistListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  private List<Artist> mArtists;
  private Context mContext;

  public ArtistListAdapter(Context context, List<Artist> artists) {
    this.mContext = context;
    this.mArtists = artists;
  }

  /**
   * Clears the shared list itself, so the caller's list is emptied too.
   */
  public void refreshList() {
    mArtists.clear();
    notifyDataSetChanged();
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View itemLayoutView = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.artist_list_item, parent, false);
    return new ViewHolder(itemLayoutView);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder vholder, int position) {
    final Artist artist = mArtists.get(position);
    // The cast holds because onCreateViewHolder only creates this adapter's ViewHolder.
    ViewHolder holder = (ViewHolder) vholder;

    holder.tvName.setText(artist.getName());
    // A song count of 5 shows as "5 Songs".
    holder.tvSongCount.setText(String.valueOf(artist.getSongCount()) + " Songs");
    // The listener is set again on every bind, so a recycled row opens the artist now bound to it
    // rather than one it showed before.
    holder.rel.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        Intent intent = new Intent(mContext, SingleArtistActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("artist", artist);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
      }
    });
  }

  @Override
  public int getItemCount() {
    return mArtists.size();
  }

  public class ViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tvArtistName) public TextView tvName;
    @BindView(R.id.tvSongCount) public TextView tvSongCount;
    @BindView(R.id.relClick) public RelativeLayout rel;

    public ViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
