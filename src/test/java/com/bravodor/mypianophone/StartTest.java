/*
 * Tests the start sequence. The splash shows the app name, loads the interstitial, and after one
 * second starts MainActivity and finishes. The main screen is then checked for its panel, 255
 * loaded songs, loaded sounds, a default window of fourteen keys from DO2, and the colours of a
 * first frame.
 */
package com.bravodor.mypianophone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void splashOpensMainActivityAfterOneSecondAndLoadsTheInterstitial() {
        // The static interstitial is cleared first, so the checks below show that the splash
        // itself loads it.
        AdmobUtils.mInterstitialAd = null;
        ActivityController<SplashScreenActivity> splash =
                Robolectric.buildActivity(SplashScreenActivity.class).setup();
        ViewGroup layout = (ViewGroup) ((ViewGroup) splash.get().findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(splash.get().getString(R.string.app_name), ((TextView) layout.getChildAt(0)).getText().toString());
        assertNotNull(AdmobUtils.mInterstitialAd);
        assertTrue(AdmobUtils.mInterstitialAd.isLoaded());

        assertFalse(splash.get().isFinishing());
        // The splash is not finishing before the delay. After one second of looper time it has
        // started MainActivity and is finishing.
        AppHost.idle(1000);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.get().isFinishing());
    }

    @Test
    public void mainScreenShowsOneKeyboardOfFourteenKeysFromDo2() throws Exception {
        AppHost app = AppHost.start();
        GamePanel panel = app.panel;
        assertSame(app.activity.findViewById(R.id.activity_main), panel.getParent());
        // On this 800 x 480 screen the top bar bitmap is 800 x 50 pixels.
        assertEquals(800, panel.bitmap_top_bar.getWidth());
        assertEquals(50, panel.bitmap_top_bar.getHeight());
        assertEquals(255, panel.song.length);
        // Each song holds at least one note and time pair.
        for (int[] song : panel.song) assertTrue(song.length >= 2);
        assertTrue(app.soundsLoaded());
        assertEquals(GamePanel.DO2, panel.PhimTrang[panel.keyboard1_pos]);
        assertEquals(14, panel.setting_number_of_keys);

        Bitmap frame = app.frame();
        assertEquals(Color.rgb(0x26, 0x32, 0x38), app.pixel(frame, 100, 50));
        assertEquals(Color.WHITE, app.pixel(frame, 1580, 700));
        // (114, 400) lies on the first black key, DOt2.
        assertEquals(Color.rgb(0x11, 0x11, 0x11), app.pixel(frame, 114, 400));
        // the strip: the window of keys is light, the keys outside it are masked
        assertEquals(Color.rgb(0xB0, 0xBE, 0xC5), app.pixel(frame, 700, 150));
        // x 700 lies inside the window of keys on the strip and is drawn light, while x 450 lies
        // outside the window and is masked.
        assertNotEquals(Color.rgb(0xB0, 0xBE, 0xC5), app.pixel(frame, 450, 150));
        // the label "C2" under the first key
        boolean dark = false;
        // A red channel below 80 anywhere in x 20 to 95 at y 905 shows that the label's dark text
        // was drawn.
        for (int x = 20; x < 95; x += 2) dark |= Color.red(app.pixel(frame, x, 905)) < 80;
        assertTrue(dark);
    }
}
