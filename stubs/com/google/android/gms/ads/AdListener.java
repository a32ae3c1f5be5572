// Stand-in for Google Mobile Ads (not served by any registry): shows no ad; only the members the app calls.
package com.google.android.gms.ads;

public class AdListener {
  public void onAdClosed() {
  }
}
