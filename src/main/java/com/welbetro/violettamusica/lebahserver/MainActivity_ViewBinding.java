/*
 * Connects MainActivity's featured list, search icon and artist label to views in a given layout,
 * and releases those references on unbind. Each field is set from the view whose id matches it.
 */
package com.welbetro.violettamusica.lebahserver;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welbetro.violettamusica.R;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MainActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerViewFeatured = Utils.findRequiredViewAsType(source, R.id.recyclerViewFeatured, "field 'recyclerViewFeatured'", RecyclerView.class);
    target.imgSearch = Utils.findRequiredViewAsType(source, R.id.imgSearch, "field 'imgSearch'", ImageView.class);
    target.tvMyArtist = Utils.findRequiredViewAsType(source, R.id.tvMyArtist, "field 'tvMyArtist'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice, since the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerViewFeatured = null;
    target.imgSearch = null;
    // Nulling the fields lets the activity's views be collected even while this binding object
    // lives on.
    target.tvMyArtist = null;

    this.target = null;
  }
}
