/*
 * Binds six views of a SavedLyricsFragment to its fields by looking up each id in the given source
 * view, and clears those fields again on unbind. The constructor stores the target and fills every
 * field. unbind nulls the same six fields and then drops the target, so each binding can be
 * unbound only once.
 */
package com.welbetro.violettamusica.lebahserver;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welbetro.violettamusica.R;

public class SavedLyricsFragment_ViewBinding<T extends SavedLyricsFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SavedLyricsFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup goes through ButterKnife's findRequiredViewAsType, which fails with the quoted
    // field name in its message when the id is absent or the view has a different class.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.etFilter = Utils.findRequiredViewAsType(source, R.id.etFilter, "field 'etFilter'", EditText.class);
    // filterCardView is read from the id view2, not from an id named after the field.
    target.filterCardView = Utils.findRequiredViewAsType(source, R.id.view2, "field 'filterCardView'", CardView.class);
    target.relNodata = Utils.findRequiredViewAsType(source, R.id.relNodata, "field 'relNodata'", RelativeLayout.class);
    target.imgFilter = Utils.findRequiredViewAsType(source, R.id.imgFilter, "field 'imgFilter'", ImageView.class);
    target.relFilter = Utils.findRequiredViewAsType(source, R.id.relFilter, "field 'relFilter'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is null only after an earlier unbind, so a second call stops here instead of
    // touching a released fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.etFilter = null;
    target.filterCardView = null;
    target.relNodata = null;
    target.imgFilter = null;
    target.relFilter = null;

    // Clearing the target last is what makes any later unbind call hit the check above.
    this.target = null;
  }
}
