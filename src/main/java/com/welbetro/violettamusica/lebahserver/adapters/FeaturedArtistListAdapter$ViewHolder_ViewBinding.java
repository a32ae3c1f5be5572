/*
 * Fills the six view fields of a featured-artist row holder by looking up child views of the given
 * source view, casting each to its declared widget type, and later clears them again on unbind.
 * One binding is made per row holder, and unbind may run only once, since a second call finds the
 * target already null and throws.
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

public class FeaturedArtistListAdapter$ViewHolder_ViewBinding<T extends FeaturedArtistListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public FeaturedArtistListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from the inflated row or belongs
    // to a view of another type.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvArtistName, "field 'tvName'", TextView.class);
    target.tvSongCount = Utils.findRequiredViewAsType(source, R.id.tvSongCount, "field 'tvSongCount'", TextView.class);
    target.tvViewCount = Utils.findRequiredViewAsType(source, R.id.tvViewCount, "field 'tvViewCount'", TextView.class);
    target.imPhoto = Utils.findRequiredViewAsType(source, R.id.imgArtistPhoto, "field 'imPhoto'", ImageView.class);
    target.imTint = Utils.findRequiredViewAsType(source, R.id.imgTint, "field 'imTint'", ImageView.class);
    target.rel = Utils.findRequiredViewAsType(source, R.id.relClick, "field 'rel'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a repeated call fails loudly instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvName = null;
    target.tvSongCount = null;
    target.tvViewCount = null;
    target.imPhoto = null;
    target.imTint = null;
    target.rel = null;

    // Clearing the target last is what makes the null check above catch a second unbind.
    this.target = null;
  }
}
