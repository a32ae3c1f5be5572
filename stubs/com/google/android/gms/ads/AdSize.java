// Stand-in for Google Mobile Ads (not served by any registry): shows no ad; only the members the app calls.
package com.google.android.gms.ads;

public class AdSize {
  public static final int FULL_WIDTH = -1;

  public AdSize(int width, int height) {
  }
}
