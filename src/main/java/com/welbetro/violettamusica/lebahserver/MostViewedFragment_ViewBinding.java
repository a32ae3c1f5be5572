/*
 * Finds MostViewedFragment's four views by id in the inflated layout and stores them in its public
 * fields; unbind nulls them again. The constructor throws if a view is missing or of the wrong
 * type.
 */
package com.welbetro.violettamusica.lebahserver;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welbetro.violettamusica.R;

public class MostViewedFragment_ViewBinding<T extends MostViewedFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MostViewedFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.relLoading = Utils.findRequiredViewAsType(source, R.id.relLoading, "field 'relLoading'", RelativeLayout.class);
    target.relFailed = Utils.findRequiredViewAsType(source, R.id.relFailed, "field 'relFailed'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvMost = Utils.findRequiredViewAsType(source, R.id.tvMost, "field 'tvMost'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Only one unbind is allowed per binding; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.relLoading = null;
    target.relFailed = null;
    target.recyclerView = null;
    target.tvMost = null;

    // Dropping the target marks this binding as cleared.
    this.target = null;
  }
}
