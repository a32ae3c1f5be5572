package com.welbetro.violettamusica.lebahserver;

import android.content.Context;
import android.support.v7.widget.DividerItemDecoration;

/** A line between the rows of a vertical list (the theme's list divider). */
public class SimpleDividerItemDecoration extends DividerItemDecoration {

  public SimpleDividerItemDecoration(Context context) {
    super(context, VERTICAL);
  }
}
