// Stand-in for Google Mobile Ads (not served by any registry): shows no ad; only the members the app calls.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeExpressAdView extends FrameLayout {
  public NativeExpressAdView(Context context) {
    super(context);
  }

  public void setAdSize(AdSize adSize) {
  }

  public void setAdUnitId(String adUnitId) {
  }

  public void loadAd(AdRequest adRequest) {
  }

  public void destroy() {
  }
}
