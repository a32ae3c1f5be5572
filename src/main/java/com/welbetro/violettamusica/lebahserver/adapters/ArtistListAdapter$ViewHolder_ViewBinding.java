/*
 * Binds the name label, song-count label and clickable layout of one row in the artist list, and
 * clears them on unbind. The field names differ from the layout ids they come from.
 */
package com.welbetro.violettamusica.lebahserver.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welbetro.violettamusica.R;

public class ArtistListAdapter$ViewHolder_ViewBinding<T extends ArtistListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ArtistListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The field tvName is taken from the view with id tvArtistName.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvArtistName, "field 'tvName'", TextView.class);
    target.tvSongCount = Utils.findRequiredViewAsType(source, R.id.tvSongCount, "field 'tvSongCount'", TextView.class);
    // rel comes from relClick, the row area meant to take taps.
    target.rel = Utils.findRequiredViewAsType(source, R.id.relClick, "field 'rel'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Holders may be unbound only once; a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvName = null;
    target.tvSongCount = null;
    target.rel = null;

    this.target = null;
  }
}
