/*
 * Exercises the banner and interstitial ads through AppHost, which starts the splash and then the
 * main activity on an 800 x 480 dp landscape screen. Each test drives the app with design-place
 * taps or lifecycle calls and then reads the static MainActivity.adView or
 * AdmobUtils.mInterstitialAd. Tap order matters, because a popup's buttons only answer once that
 * popup is open. The first test also depends on the banner size stored during one start being read
 * back by a second start in the same test.
 */
package com.bravodor.mypianophone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AdsTest {

    @Test
    public void theBannerSizeIsSavedOnItsFirstLoadAndScalesTheBannerOnTheNextStart() throws Exception {
        AppHost first = AppHost.start();
        View holder = (View) MainActivity.adView.getParent();
        assertEquals(800, holder.getX(), 0);   // no saved size yet: beyond the right edge
        SharedPreferences preferences = first.activity.getPreferences(Context.MODE_PRIVATE);
        // After the first load the banner's 320 x 50 size is stored under banner_x and banner_y.
        // The default of 1 passed to getInt makes these checks fail if nothing was stored.
        assertEquals(320, preferences.getInt("banner_x", 1));
        assertEquals(50, preferences.getInt("banner_y", 1));
        assertEquals(View.VISIBLE, MainActivity.adView.getVisibility());
        // The first activity is paused, stopped and destroyed before the second start, as a real
        // restart would do.
        first.controller.pause().stop().destroy();

        // The screen doubles to 1600 x 960 while the stored width stays 320, so the holder scales
        // by 2.0. The expected x 160 and y 25 are half of the stored 320 and 50.
        RuntimeEnvironment.setQualifiers("w1600dp-h960dp-land");
        AppHost.start();
        holder = (View) MainActivity.adView.getParent();
        assertEquals(2.0f, holder.getScaleX(), 0);
        assertEquals(2.0f, holder.getScaleY(), 0);
        assertEquals(160, holder.getX(), 0);
        assertEquals(25, holder.getY(), 0);
    }

    @Test
    public void theMirroredLayoutHidesTheBannerAndLeavingItShowsItAgain() throws Exception {
        AppHost app = AppHost.start();
        // (800, 50) opens the settings popup, and the next tap hits its Mirror button.
        app.tap(800, 50);
        app.tap(1050, 290);        // Mirror
        assertEquals(View.GONE, MainActivity.adView.getVisibility());
        // A tap outside the popup closes it.
        app.tap(100, 100);
        app.tap(1000, 480);        // the instrument button, now in the middle of the screen
        assertEquals(View.GONE, MainActivity.adView.getVisibility());
        // In the mirrored layout the top bar sits in the middle of the screen, so Settings moves
        // from y 50 to y 480 as well.
        app.tap(800, 480);         // Settings
        app.tap(780, 290);         // One
        assertEquals(View.VISIBLE, MainActivity.adView.getVisibility());
    }

    @Test
    public void initAdmobBanerShowsItsContainerOnlyWithANetwork() throws Exception {
        AppHost app = AppHost.start();
        // A separate container with a generated id is added to the root layout, so
        // initAdmobBaner's effect can be seen apart from the app's own banner.
        RelativeLayout container = new RelativeLayout(app.activity);
        container.setId(View.generateViewId());
        ((ViewGroup) app.activity.findViewById(R.id.activity_main)).addView(container);
        AdmobUtils.getIntance().initAdmobBaner(app.activity, container.getId());
        assertEquals(View.GONE, container.getVisibility());
        // The container turns visible only after the main looper runs, so the banner load
        // completes through posted tasks and not during the call.
        AppHost.idle(100);
        assertEquals(View.VISIBLE, container.getVisibility());

        ConnectivityManager connectivity = app.activity.getSystemService(ConnectivityManager.class);
        // With no active network info, NetworkUtils.isNetworkAvailable returns false, and the
        // container stays GONE.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        AdmobUtils.getIntance().initAdmobBaner(app.activity, container.getId());
        AppHost.idle(100);
        assertEquals(View.GONE, container.getVisibility());
    }

    @Test
    public void displayInterstitialShowsALoadedAdElseLoadsAgain() throws Exception {
        AppHost app = AppHost.start();
        AdmobUtils ads = AdmobUtils.getIntance();
        // In this setup the interstitial is already loaded when initInterstitialAd returns.
        ads.initInterstitialAd(app.activity);
        assertTrue(AdmobUtils.mInterstitialAd.isLoaded());
        // The first display uses up the loaded ad. The second display finds nothing loaded and
        // loads a new one instead of showing it.
        ads.displayInterstitial();
        assertFalse(AdmobUtils.mInterstitialAd.isLoaded());
        ads.displayInterstitial();
        assertTrue(AdmobUtils.mInterstitialAd.isLoaded());
    }
}
