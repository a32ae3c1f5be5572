/*
 * Fills LyricActivity's five view fields from a layout view and clears them again on unbind. The
 * constructor looks up each view by id and type, and unbind can succeed only once per binding.
 */
package com.welbetro.violettamusica.lebahserver;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welbetro.violettamusica.R;

public class LyricActivity_ViewBinding<T extends LyricActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LyricActivity_ViewBinding(T target, View source) {
    this.target = target;

    // A view with this id must exist and have this type, or the lookup fails; the quoted text
    // names the field in that error.
    target.imgClose = Utils.findRequiredViewAsType(source, R.id.imgClose, "field 'imgClose'", ImageView.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btnSave, "field 'btnSave'", Button.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvArtist = Utils.findRequiredViewAsType(source, R.id.tvArtist, "field 'tvArtist'", TextView.class);
    target.tvLyric = Utils.findRequiredViewAsType(source, R.id.tvLyric, "field 'tvLyric'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgClose = null;
    target.btnSave = null;
    target.tvTitle = null;
    target.tvArtist = null;
    target.tvLyric = null;

    // Dropping target is what marks these bindings as cleared.
    this.target = null;
  }
}
