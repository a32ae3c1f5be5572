/*
 * Fills a lyrics row holder's five view fields from the row layout by id and clears them again on
 * unbind. Each lookup throws when the id is missing or names a view of another type, so the layout
 * and the holder's fields must agree.
 */
package com.welbetro.violettamusica.lebahserver.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welbetro.violettamusica.R;

public class LyricsListAdapter$ViewHolder_ViewBinding<T extends LyricsListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public LyricsListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvArtist = Utils.findRequiredViewAsType(source, R.id.tvArtist, "field 'tvArtist'", TextView.class);
    target.imgDelete = Utils.findRequiredViewAsType(source, R.id.imgDelete, "field 'imgDelete'", ImageView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tvDelete, "field 'tvDelete'", TextView.class);
    target.rel = Utils.findRequiredViewAsType(source, R.id.relClick, "field 'rel'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of unbind, so a second call fails here with an exception
    // instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvArtist = null;
    target.imgDelete = null;
    target.tvDelete = null;
    target.rel = null;

    this.target = null;
  }
}
