/*
 * Binds SingleArtistActivity's view fields to views found by id under the given root. Each lookup
 * requires the view to exist and to have the field's type. The relRetry click is wired to
 * loadArtistsLyrics through a debouncing listener. The constructor does all the binding at once,
 * and unbind reverses it by nulling every field, removing that click listener and dropping the
 * target; a second unbind throws IllegalStateException.
 */
package com.welbetro.violettamusica.lebahserver;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbetro.violettamusica.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SingleArtistActivity_ViewBinding<T extends SingleArtistActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the relRetry view so unbind can remove its click listener after the target's field has
   * been nulled.
   */
  private View view2131624088;

  @UiThread
  public SingleArtistActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    target.relLoading = Utils.findRequiredViewAsType(source, R.id.relLoading, "field 'relLoading'", RelativeLayout.class);
    target.relMainRetry = Utils.findRequiredViewAsType(source, R.id.relMainRetry, "field 'relMainRetry'", RelativeLayout.class);
    // relRetry is looked up once as a plain View, so the same instance can be cast for the field
    // and given the click listener.
    view = Utils.findRequiredView(source, R.id.relRetry, "field 'relRetry' and method 'loadArtistsLyrics'");
    target.relRetry = Utils.castView(view, R.id.relRetry, "field 'relRetry'", RelativeLayout.class);
    view2131624088 = view;
    // Clicks reach doClick through ButterKnife's DebouncingOnClickListener, which drops rapid
    // repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loadArtistsLyrics();
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvSongCount = Utils.findRequiredViewAsType(source, R.id.tvSongCount, "field 'tvSongCount'", TextView.class);
    target.relSplash = Utils.findRequiredViewAsType(source, R.id.relSplash, "field 'relSplash'", RelativeLayout.class);
    target.imPhoto = Utils.findRequiredViewAsType(source, R.id.imPhoto, "field 'imPhoto'", CircleImageView.class);
    target.imArtistBg = Utils.findRequiredViewAsType(source, R.id.imArtistBg, "field 'imArtistBg'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.imgClose = Utils.findRequiredViewAsType(source, R.id.imgClose, "field 'imgClose'", ImageView.class);
    target.imgFilter = Utils.findRequiredViewAsType(source, R.id.imgFilter, "field 'imgFilter'", ImageView.class);
    target.relFilter = Utils.findRequiredViewAsType(source, R.id.relFilter, "field 'relFilter'", RelativeLayout.class);
    target.relAllSong = Utils.findRequiredViewAsType(source, R.id.relAllSong, "field 'relAllSong'", RelativeLayout.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", CardView.class);
    target.relSavedSong = Utils.findRequiredViewAsType(source, R.id.relSavedSong, "field 'relSavedSong'", RelativeLayout.class);
    // The layout id is tvAllsong while the field is tvAllSong; the error text names the field.
    target.tvAllSong = Utils.findRequiredViewAsType(source, R.id.tvAllsong, "field 'tvAllSong'", TextView.class);
    target.tvSavedSong = Utils.findRequiredViewAsType(source, R.id.tvSavedSong, "field 'tvSavedSong'", TextView.class);
    target.frameSavedSong = Utils.findRequiredViewAsType(source, R.id.frameSavedSong, "field 'frameSavedSong'", FrameLayout.class);
    target.etFilter = Utils.findRequiredViewAsType(source, R.id.etFilter, "field 'etFilter'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.relLoading = null;
    target.relMainRetry = null;
    target.relRetry = null;
    target.tvName = null;
    target.tvSongCount = null;
    target.relSplash = null;
    target.imPhoto = null;
    target.imArtistBg = null;
    target.recyclerView = null;
    target.imgClose = null;
    target.imgFilter = null;
    target.relFilter = null;
    target.relAllSong = null;
    target.cardView = null;
    target.relSavedSong = null;
    target.tvAllSong = null;
    target.tvSavedSong = null;
    target.frameSavedSong = null;
    target.etFilter = null;

    // Uses the stored view, because target.relRetry was nulled above.
    view2131624088.setOnClickListener(null);
    view2131624088 = null;

    // Clearing the target is what makes a later unbind throw.
    this.target = null;
  }
}
