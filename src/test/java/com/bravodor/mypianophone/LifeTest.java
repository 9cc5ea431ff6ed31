/*
 * Checks how the back key and the activity lifecycle act on popups, a playing song and the
 * interstitial. Each step depends on the state the step before it left.
 */
package com.bravodor.mypianophone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LifeTest {

    static void back(AppHost app) {
        // Back is sent as a down event followed by an up event, as a hardware key would be.
        app.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        app.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void backClosesThePopupThenStopsTheSongThenLeavesWithTheInterstitial() throws Exception {
        AppHost app = AppHost.start();
        GamePanel panel = app.panel;
        SongTest.pickSong(app, 0);
        app.tap(1550, 50);         // the song list again, over the playing song
        AppHost.idle(20);
        // The first back closes only the song list. The song keeps playing and the activity stays
        // open.
        back(app);
        assertEquals(0, panel.popup);
        assertTrue(panel.isPlayingSong);
        assertFalse(app.activity.isFinishing());

        // The second back stops the song and releases its keys. Only the third back finishes the
        // activity, and it uses up the loaded interstitial.
        back(app);
        assertFalse(panel.isPlayingSong);
        assertEquals(0, panel.GetKeyStatus(GamePanel.DO3));
        assertFalse(app.activity.isFinishing());

        assertTrue(AdmobUtils.mInterstitialAd.isLoaded());
        back(app);
        assertTrue(app.activity.isFinishing());
        assertFalse(AdmobUtils.mInterstitialAd.isLoaded());
    }

    @Test
    public void pauseStopsTheTimerResumeRestartsItAndDestroyFreesTheBitmaps() throws Exception {
        AppHost app = AppHost.start();
        GamePanel panel = app.panel;
        SongTest.pickSong(app, 0);
        AppHost.idle(20);
        app.controller.pause();
        // While paused, 2 s pass with note_current still at 2 and SI3 unplayed, so pause stops the
        // song timer.
        AppHost.idle(2000);
        assertEquals(2, panel.note_current);
        assertFalse(app.played(app.noteSound(1, GamePanel.SI3)));

        assertTrue(AdmobUtils.mInterstitialAd.isLoaded());
        // Resume shows the loaded interstitial, and the song goes on, reaching SI3 within 500 ms.
        app.controller.resume();
        assertFalse(AdmobUtils.mInterstitialAd.isLoaded());
        AppHost.idle(500);
        assertTrue(app.played(app.noteSound(1, GamePanel.SI3)));

        app.controller.pause().stop().destroy();
        assertTrue(panel.bitmap_top_bar.isRecycled());
        assertTrue(panel.bitmap_phimtrang.isRecycled());
        assertNull(MainActivity.adView);
        // After destroy, 2 s of looper time leave note_current at 3, so destroy stops the timer as
        // well.
        AppHost.idle(2000);
        assertEquals(3, panel.note_current);
    }
}
