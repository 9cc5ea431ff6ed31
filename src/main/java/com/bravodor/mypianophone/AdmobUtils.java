/*
 * Manages the app's AdMob ads through one shared instance: a banner built into a container view,
 * and an interstitial kept in a static field so every activity reaches the same ad.
 * initInterstitialAd must run before displayInterstitial does anything, because
 * displayInterstitial does nothing while the interstitial is null. Each banner stays hidden until
 * a listener callback finds the network reachable.
 */
package com.bravodor.mypianophone;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class AdmobUtils {

    protected static AdmobUtils mAdmobUtils;

    private String adBanner = "";
    protected static InterstitialAd mInterstitialAd;
    private String adFull = "ca-app-pub-0000000000000000/0000000000";


    /**
     * Lazily creates the single instance under a class lock, so concurrent first calls still get
     * one object and every caller shares the same state.
     */
    public static AdmobUtils getIntance() {
        synchronized (AdmobUtils.class) {
            if (mAdmobUtils == null) {
                mAdmobUtils = new AdmobUtils();
            }
            return mAdmobUtils;
        }

    }

    /**
     * idBaner must identify a RelativeLayout in the activity's current layout, or the lookup
     * fails. The banner is appended to that container.
     */
    public void initAdmobBaner(final Activity mBaseActivity, int idBaner) {

        final RelativeLayout adContainer = mBaseActivity.findViewById(idBaner);

        final AdView mAdView = new AdView(mBaseActivity);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId(adBanner);

        adContainer.addView(mAdView);

        final AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .build();
        mAdView.loadAd(adRequest);
        // Both the banner and its container start hidden, so no empty ad space shows until a load
        // or open callback reveals them.
        mAdView.setVisibility(View.GONE);
        adContainer.setVisibility(View.GONE);
        mAdView.setAdListener(new AdListener() {

            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                // Shows the banner and container only while the network check passes, and hides
                // them otherwise.
                if (mAdView != null) {
                    if (!(NetworkUtils.isCheckNetwork(mBaseActivity))) {

                        mAdView.setVisibility(View.GONE);
                        adContainer.setVisibility(View.GONE);
                    } else {
                        mAdView.setVisibility(View.VISIBLE);
                        adContainer.setVisibility(View.VISIBLE);

                    }
                }
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                if (mAdView != null) {
                    // A loaded ad becomes visible only if the network is available at that moment.
                    // Otherwise the ad and its container stay hidden.
                    if (!(NetworkUtils.isNetworkAvailable(mBaseActivity))) {

                        mAdView.setVisibility(View.GONE);
                        adContainer.setVisibility(View.GONE);
                    } else {
                        mAdView.setVisibility(View.VISIBLE);
                        adContainer.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        mAdView.loadAd(adRequest);
    }


    /**
     * Each call replaces the shared interstitial with a new one and starts loading it. The
     * application context keeps the ad from holding the passed activity.
     */
    public void initInterstitialAd(final Activity mBaseActivity) {
        mInterstitialAd = new InterstitialAd(mBaseActivity.getApplicationContext());
        mInterstitialAd.setAdUnitId(adFull);
        AdRequest adRequestFull = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .build();
        mInterstitialAd.loadAd(adRequestFull);
    }


    /**
     * If the ad is ready, it is shown. If not, a new load is started so that a later call can show
     * it. Nothing happens before initInterstitialAd has run.
     */
    public void displayInterstitial() {
        if (mInterstitialAd != null) {
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            } else {
                AdRequest adRequestFull = new AdRequest.Builder()
                        .build();
                mInterstitialAd.loadAd(adRequestFull);

            }

        }
    }


}
