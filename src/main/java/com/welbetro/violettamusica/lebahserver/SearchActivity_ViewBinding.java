/*
 * Gives SearchActivity its progress bar, result list, floating search box and two radio buttons
 * from a layout view, and takes them away on unbind. The constructor must run after the layout is
 * inflated, and unbind may be called only once.
 */
package com.welbetro.violettamusica.lebahserver;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.arlib.floatingsearchview.FloatingSearchView;
import com.welbetro.violettamusica.R;

public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SearchActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The layout id floating_search_view differs from the field name; the quoted text uses the
    // field name for the error raised when the view is missing.
    target.floatingSearchView = Utils.findRequiredViewAsType(source, R.id.floating_search_view, "field 'floatingSearchView'", FloatingSearchView.class);
    // rbSong and rbArtist are bound as separate RadioButton views; nothing here links them as a
    // group.
    target.rbSong = Utils.findRequiredViewAsType(source, R.id.rbSong, "field 'rbSong'", RadioButton.class);
    target.rbArtist = Utils.findRequiredViewAsType(source, R.id.rbArtist, "field 'rbArtist'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target becomes null after the first unbind, so this rejects a repeated call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.progressBar = null;
    target.recyclerView = null;
    target.floatingSearchView = null;
    target.rbSong = null;
    target.rbArtist = null;

    this.target = null;
  }
}
