/*
 * Checks how touches on GamePanel choose, sound and draw keys in each layout, and how the window
 * of keys and the strip above it move. Each test starts the app and sends design-place touches
 * through AppHost. It then reads the sounds played from the shadow SoundPool, key states from
 * GetKeyStatus, panel fields, or pixels of a drawn frame. In these tests GetKeyStatus gives 1 for
 * a pressed key and 0 for a released one.
 */
package com.bravodor.mypianophone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class KeyboardTest {
    /**
     * This is the fill of a pressed white key. It is read at y 700, above the touch at y 800,
     * where the key is still drawn.
     */
    static final int PRESSED_WHITE = Color.rgb(0x81, 0xD4, 0xFA);

    @Test
    public void aKeyPlaysItsNoteAndSlidingPlaysTheNextKey() throws Exception {
        AppHost app = AppHost.start();
        // With fourteen keys each white key is about 114 design units wide, so x 20 falls on the
        // first key of the window, DO2.
        app.down(20, 800);
        assertTrue(app.played(app.noteSound(1, GamePanel.DO2)));
        assertEquals(PRESSED_WHITE, app.pixel(app.frame(), 20, 700));

        // Sliding from x 20 to x 130 crosses into the second white key, so RE2 sounds and DO2 is
        // released.
        app.move(130, 800);
        assertTrue(app.played(app.noteSound(1, GamePanel.RE2)));
        assertEquals(1, app.panel.GetKeyStatus(GamePanel.RE2));
        assertEquals(0, app.panel.GetKeyStatus(GamePanel.DO2));
        // A move within the same key does not sound it again, so the play count stays at 1.
        app.move(150, 800);
        assertEquals(1, app.playCount(app.noteSound(1, GamePanel.RE2)));

        app.up(150, 800);
        assertEquals(0, app.panel.GetKeyStatus(GamePanel.RE2));
        assertEquals(Color.WHITE, app.pixel(app.frame(), 130, 700));
    }

    @Test
    public void aKeyWhoseSoundIsNotLoadedYetAsksThePlayerToWait() throws Exception {
        AppHost app = AppHost.start();
        // The slot is indexed by note - 1. An id of -9999 there makes the panel show the wait
        // toast instead of playing DO2.
        app.panel.soundPoolID[GamePanel.DO2 - 1] = -9999;
        app.tap(20, 800);
        assertEquals("Loading sound, please wait...", ShadowToast.getTextOfLatestToast());
        assertFalse(app.played(app.noteSound(1, GamePanel.DO2)));
    }

    @Test
    public void tenFingersPlayAtOnceAndAStuckTouchClearsAfterThreeSeconds() throws Exception {
        AppHost app = AppHost.start();
        for (int id = 0; id < 11; id++) {
            // Steps of 114.3 put finger id on the id-th white key of the window, so eleven fingers
            // cover keys 0 to 10.
            app.touch(id == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_POINTER_DOWN, id, 20 + id * 114.3f, 800);
        }
        int pressed = 0;
        // The fourteen keys of the window start at PhimTrang[7], which StartTest shows is DO2.
        // Only ten of them end up pressed, because the eleventh finger on key 10 is neither
        // pressed nor played.
        for (int i = 0; i < 14; i++) pressed += app.panel.GetKeyStatus(app.panel.PhimTrang[7 + i]);
        assertEquals(10, pressed);
        assertFalse(app.played(app.noteSound(1, app.panel.PhimTrang[7 + 10])));

        // At 2.9 s the held touches still stand. By 3.1 s every touch slot has its id reset to -1
        // and the key is released.
        AppHost.idle(2900);
        assertEquals(1, app.panel.GetKeyStatus(GamePanel.DO2));
        AppHost.idle(200);
        for (GamePanel.STouch touch : app.panel.touch) assertEquals(-1, touch.id);
        assertEquals(0, app.panel.GetKeyStatus(GamePanel.DO2));
    }

    @Test
    public void theDrumLayoutPlaysEachPadsOwnSound() throws Exception {
        AppHost app = AppHost.start();
        app.tap(800, 50);          // Settings
        // Drum sets setting_keyboard to 3, the pad layout.
        app.tap(1200, 290);        // Drum
        app.tap(100, 100);         // outside the panel closes it
        assertEquals(3, app.panel.setting_keyboard);

        // (900, 700) lies on the kick pad, and the pad is drawn pressed at y 600. Sliding onto the
        // snare sounds the snare.
        app.down(900, 700);
        assertTrue(app.played(R.raw.d_kick));
        assertEquals(PRESSED_WHITE, app.pixel(app.frame(), 900, 600));
        app.move(600, 700);
        assertTrue(app.played(R.raw.d_snare));
        app.up(600, 700);
        assertEquals(0, app.panel.GetKeyStatus(GamePanel.DSNARE));
    }

    @Test
    public void theInstrumentButtonCyclesSevenSoundSetsAndItsIcon() throws Exception {
        AppHost app = AppHost.start();
        int[] icons = {0x5D4037, 0x1565C0, 0x8D6E63, 0x6A1B9A, 0xF9A825, 0xAD1457, 0x00695C};
        for (int instrument = 0; instrument < 7; instrument++) {
            assertEquals(instrument, app.panel.instrument);
            // getPixel returns ARGB, so the expected icon colour gets full alpha OR-ed in.
            assertEquals(0xFF000000 | icons[instrument], app.pixel(app.frame(), 880, 30));
            // Instruments 0 to 5 use sound sets 1 to 6. The seventh instrument plays drum sounds
            // on the same keys, and its second key at x 200 gives the closed hi-hat.
            if (instrument < 6) {
                app.tap(20, 800);
                assertTrue(app.played(app.noteSound(instrument + 1, GamePanel.DO2)));
            } else {
                app.tap(200, 800);   // the closed hi-hat of the drum kit
                assertTrue(app.played(R.raw.d_close));
            }
            // The instrument button advances by one, so after seven taps the instrument wraps back
            // to 0.
            app.tap(1000, 50);
        }
        assertEquals(0, app.panel.instrument);
        assertFalse(app.played(app.noteSound(1, GamePanel.RE2)));
    }

    @Test
    public void theWindowOfKeysMovesAndStaysInsideTheThirtyFiveWhiteKeys() throws Exception {
        AppHost app = AppHost.start();
        GamePanel panel = app.panel;
        // Next key adds 1, giving 7 to 8, and Next bar adds 7, giving 8 to 15. The second Next bar
        // stops at 21, because 21 + 14 keys reaches the 35th white key, so Next key can no longer
        // move.
        app.tap(1300, 150);        // Next key
        assertEquals(8, panel.keyboard1_pos);
        app.tap(1400, 150);        // Next bar
        assertEquals(15, panel.keyboard1_pos);
        app.tap(1400, 150);
        assertEquals(21, panel.keyboard1_pos);
        app.tap(1300, 150);
        assertEquals(21, panel.keyboard1_pos);
        app.tap(290, 150);         // Prev key
        assertEquals(20, panel.keyboard1_pos);
        // Three Prev bar taps would go 20, 13, 6, -1, but the window is held at 0. Its first key
        // is then DO1.
        app.tap(190, 150);         // Prev bar
        app.tap(190, 150);
        app.tap(190, 150);
        assertEquals(0, panel.keyboard1_pos);
        assertEquals(GamePanel.DO1, app.noteAt(20, 800));

        // A touch on the strip moves the window to centre on the key under the finger. Dragging to
        // x 1230 pushes it to the limit of 21.
        app.down(700, 150);        // the strip centres the window on the touched key
        assertEquals(6, panel.keyboard1_pos);
        app.move(1230, 150);
        app.up(1230, 150);
        assertEquals(21, panel.keyboard1_pos);
        assertEquals(GamePanel.SI5, app.noteAt(1590, 800));
    }

    @Test
    public void theStripSlidesOutAndItsPlaceTurnsIntoKeys() throws Exception {
        AppHost app = AppHost.start();
        GamePanel panel = app.panel;
        // While the strip is shown, y 150 belongs to the strip and hits no key.
        assertEquals(0, app.noteAt(114, 150));
        app.tap(1550, 150);        // Hide
        // The hide slide finishes within 600 ms, with scroll_y at -100. The keys then reach up to
        // y 150, so x 114 there is DOt2.
        AppHost.idle(600);
        assertEquals(-100, panel.scroll_y, 0);
        assertEquals(GamePanel.DOt2, app.noteAt(114, 150));
        app.tap(700, 150);
        // The window stays at 7, so this tap landed on a key and not on the strip. Once the strip
        // is shown again, the same tap centres the window at 6.
        assertEquals(7, panel.keyboard1_pos);
        app.tap(1550, 150);        // Show
        AppHost.idle(600);
        assertEquals(0, panel.scroll_y, 0);
        app.tap(700, 150);
        assertEquals(6, panel.keyboard1_pos);
    }

    @Test
    public void eachLayoutMapsATouchToTheKeyDrawnThere() throws Exception {
        AppHost app = AppHost.start();
        GamePanel panel = app.panel;
        // one keyboard: black keys straddle two white keys, a gap falls back to the white key
        assertEquals(GamePanel.DOt2, app.noteAt(114, 400));
        assertEquals(GamePanel.DO2, app.noteAt(20, 400));
        assertEquals(GamePanel.MI2, app.noteAt(300, 800));
        // two keyboards: the second one (from key 21) above the first
        panel.setting_keyboard = 1;
        assertEquals(GamePanel.DO4, app.noteAt(20, 450));
        assertEquals(GamePanel.DOt4, app.noteAt(114, 300));
        assertEquals(GamePanel.DO2, app.noteAt(20, 900));
        // y 580 falls in the gap between the two keyboards and gives no note.
        assertEquals(0, app.noteAt(20, 580));
        // mirrored: the upper keyboard runs from the right edge
        panel.setting_keyboard = 2;
        assertEquals(GamePanel.DO4, app.noteAt(1580, 50));
        assertEquals(GamePanel.SI5, app.noteAt(20, 50));
        // x 0 at either height gives SI5, the highest key, because the mirrored upper keyboard
        // ends at the left edge.
        assertEquals(GamePanel.SI5, app.noteAt(0, 50));     // the very left edge of both rows
        assertEquals(GamePanel.SI5, app.noteAt(0, 250));
        assertEquals(GamePanel.DOt4, app.noteAt(1486, 250));
        assertEquals(GamePanel.DO2, app.noteAt(20, 900));
        // drum kit: where two pads' boxes overlap the earlier one takes the touch
        panel.setting_keyboard = 3;
        assertEquals(GamePanel.DCLOSE, app.noteAt(30, 750));
        assertEquals(GamePanel.DCRASH, app.noteAt(450, 470));
        assertEquals(GamePanel.DRIDE, app.noteAt(1590, 200));
        // The bottom right corner lies outside every pad's box.
        assertEquals(0, app.noteAt(1590, 950));
    }
}
