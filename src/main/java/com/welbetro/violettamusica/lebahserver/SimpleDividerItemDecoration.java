package com.welbetro.violettamusica.lebahserver;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.DividerItemDecoration;

/** A line between the rows of a vertical list. */
public class SimpleDividerItemDecoration extends DividerItemDecoration {

  public SimpleDividerItemDecoration(Context context) {
    super(context, VERTICAL);
    TypedArray a = context.obtainStyledAttributes(new int[] {android.R.attr.listDivider});
    if (a.getDrawable(0) == null) {
      // the theme has no list divider: a plain 1px line (a ColorDrawable has no height of its own)
      GradientDrawable line = new GradientDrawable();
      line.setColor(Color.LTGRAY);
      line.setSize(1, 1);
      setDrawable(line);
    }
    a.recycle();
  }
}
