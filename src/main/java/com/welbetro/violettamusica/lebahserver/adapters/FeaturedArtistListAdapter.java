/*
 * Shows featured artists in a RecyclerView. Each row is inflated from the featured artist item
 * layout, and its holder's fields are bound by ButterKnife. onBindViewHolder then fills the row
 * from the artist at that position and loads the photo with Picasso. Tapping a row copies the
 * name, photo URL, id and song count into a new Artist and opens SingleArtistActivity with it in
 * the extras. The constructor keeps the caller's list itself rather than a copy, so refreshList
 * empties that same list.
 */
package com.welbetro.violettamusica.lebahserver.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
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
import com.welbetro.violettamusica.lebahserver.SingleArtistActivity;
import com.welbetro.violettamusica.lebahserver.models.Artist;
import com.welbetro.violettamusica.lebahserver.models.FeaturedArtist;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class FeaturedArtistListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  /**
   * The empty initial list is replaced in the constructor, so counts and binding always read the
   * list the caller passed in.
   */
  private List<FeaturedArtist> mArtists = new ArrayList<>();
  private Context mContext;

  public FeaturedArtistListAdapter(Context context, List<FeaturedArtist> featuredArtists) {
    this.mContext = context;
    this.mArtists = featuredArtists;
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


    View itemLayoutView = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.featured_artist_list_item, null);
    ViewHolder viewHolder = new ViewHolder(itemLayoutView);
    return viewHolder;
  }

  public void refreshList() {
    // After clearing, getItemCount returns 0, so the notify removes every row; the caller's list
    // is emptied too.
    mArtists.clear();
    notifyDataSetChanged();
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder vholder, int position) {
    FeaturedArtist artist = mArtists.get(position);
    ViewHolder holder = (ViewHolder) vholder;

    holder.tvName.setText(artist.getName());
    // For example, a song count of 12 is shown as "12 Songs".
    holder.tvSongCount.setText(String.valueOf(artist.getSongCount()) + " Songs");
    holder.tvViewCount.setText(String.valueOf(artist.getViewCount()) + " Views");

    // With no photo URL the image is set to a fully transparent drawable, so a recycled row does
    // not keep showing the previous artist's photo.
    if (artist.getPhotoUrl() != null) {
      Picasso.with(mContext).load(artist.getPhotoUrl()).into(holder.imPhoto);
    } else {
      holder.imPhoto.setImageDrawable(new ColorDrawable(Color.parseColor("#00000000")));
    }
    // A new listener is set on every bind, so a click follows the artist now bound to this holder,
    // not one it showed before recycling.
    holder.rel.setOnClickListener(getOnArtistClickListener(artist));
  }

  private View.OnClickListener getOnArtistClickListener(final FeaturedArtist artist) {
    return new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        Intent intent = new Intent(mContext, SingleArtistActivity.class);
        Bundle bundle = new Bundle();

        // Only four fields are copied across; the view count is not passed to the artist screen.
        Artist artistb = new Artist();
        artistb.setName(artist.getName());
        artistb.setPhotoUrl(artist.getPhotoUrl());
        artistb.setId(artist.getId());
        artistb.setSongCount(artist.getSongCount());

        bundle.putSerializable("artist", artistb);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
      }
    };
  }


  @Override
  public int getItemCount() {
    return mArtists.size();
  }

  public class ViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tvArtistName) public TextView tvName;
    @BindView(R.id.tvSongCount) public TextView tvSongCount;
    @BindView(R.id.tvViewCount) public TextView tvViewCount;
    @BindView(R.id.imgArtistPhoto) public ImageView imPhoto;
    @BindView(R.id.imgTint) public ImageView imTint;
    @BindView(R.id.relClick) public RelativeLayout rel;

    public ViewHolder(View itemView) {
      super(itemView);
      // Fills the annotated fields through the binding class, which throws if any of the six ids
      // is absent from the row layout.
      ButterKnife.bind(this, itemView);
    }
  }
}
