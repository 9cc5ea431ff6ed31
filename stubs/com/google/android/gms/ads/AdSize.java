/*
 * Stand-in for Google's ad SDK (com.google.android.gms.ads), which no registry here serves.
 * It serves no ads and asks no network. An ad's size in dp.
 */
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);

    final int widthDp;
    final int heightDp;

    private AdSize(int widthDp, int heightDp) {
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }
}
