// Stand-in for Google Mobile Ads (not served by any registry): shows no ad; only the members the app calls.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
  private AdListener adListener;
  private boolean loaded;

  public InterstitialAd(Context context) {
  }

  public void setAdUnitId(String adUnitId) {
  }

  public void setAdListener(AdListener adListener) {
    this.adListener = adListener;
  }

  public void loadAd(AdRequest adRequest) {
    loaded = true;
  }

  public boolean isLoaded() {
    return loaded;
  }

  /** Closes at once, so the caller's flow goes on in onAdClosed(). */
  public void show() {
    loaded = false;
    if (adListener != null) adListener.onAdClosed();
  }
}
