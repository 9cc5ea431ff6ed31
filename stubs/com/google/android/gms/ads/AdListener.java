/*
 * Stand-in for Google's ad SDK (com.google.android.gms.ads), which no registry here serves.
 * It serves no ads and asks no network. Callbacks that the app overrides; each does nothing here.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {}
    public void onAdFailedToLoad(int errorCode) {}
    public void onAdLeftApplication() {}
    public void onAdOpened() {}
    public void onAdLoaded() {}
}
