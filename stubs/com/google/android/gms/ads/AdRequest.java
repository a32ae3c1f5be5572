// Stand-in for Google Mobile Ads (not served by any registry): shows no ad; only the members the app calls.
package com.google.android.gms.ads;

public class AdRequest {
  public static class Builder {
    /**
     * Ignores the device id, unlike the real builder, which marks that device to receive test ads.
     */
    public Builder addTestDevice(String deviceId) {
      return this;
    }

    public AdRequest build() {
      return new AdRequest();
    }
  }
}
