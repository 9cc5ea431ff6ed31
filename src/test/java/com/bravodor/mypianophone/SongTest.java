/*
 * Tests song loading and playback: the paged song list, auto-play timing, the speed setting, the
 * instruments that play one note at a time, hand mode, and how drum songs are stored. pickSong and
 * titleShown are also used by LifeTest. The timing checks rest on how song 0 opens, laid out in
 * SONG_0_START as note and time pairs. A time of 0 joins a note to the next one as a chord.
 */
package com.bravodor.mypianophone;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SongTest {
    // song 0 of assets/s.txt begins with the chord DO3 MI3 SO3 (400 ms), then SI3 (200 ms)
    static final int[] SONG_0_START = {25, 0, 29, 0, 32, 400, 36, 200, 32, 400, 37, 400};

    /** Opens the song list and taps the title in row 0..9 of its first page. */
    static void pickSong(AppHost app, int row) {
        // The song list button sits at (1550, 50), and the title rows are 60 design units apart
        // from y 240.
        app.tap(1550, 50);
        app.tap(600, 240 + row * 60);
    }

    static boolean titleShown(AppHost app, Bitmap frame, int row) {
        for (int x = 320; x < 700; x += 2) {
            // A red channel below 160 anywhere along the row means dark title text was drawn
            // there.
            if (Color.red(app.pixel(frame, x, 260 + row * 60)) < 160) return true;
        }
        return false;
    }

    @Test
    public void theSongListPagesTenTitlesRoundAndATitleStartsItsSong() throws Exception {
        AppHost app = AppHost.start();
        GamePanel panel = app.panel;
        app.tap(1550, 50);
        assertEquals(2, panel.popup);
        assertTrue(titleShown(app, app.frame(), 9));
        // 255 songs at ten per page give pages 0 to 25, and the last page holds the remaining 5
        // titles.
        app.tap(170, 500);         // Previous wraps to the last page, which holds 5 titles
        assertEquals(25, panel.song_page);
        Bitmap last = app.frame();
        assertTrue(titleShown(app, last, 4));
        assertFalse(titleShown(app, last, 5));
        app.tap(1430, 500);        // Next wraps to the first page
        assertEquals(0, panel.song_page);
        app.tap(1430, 500);
        // Row 3 of page 1 is song 13.
        app.tap(600, 240 + 3 * 60);
        assertEquals(13, panel.song_select);
        assertTrue(panel.isPlayingSong);
        assertEquals(0, panel.popup);
    }

    @Test
    public void autoPlayShowsAndPlaysTheNotesInTimeAndStopClearsThem() throws Exception {
        AppHost app = AppHost.start();
        GamePanel panel = app.panel;
        pickSong(app, 0);
        AppHost.idle(20);
        for (int note : new int[] {GamePanel.DO3, GamePanel.MI3, GamePanel.SO3}) {
            assertTrue(app.played(app.noteSound(1, note)));
            assertEquals(1, panel.GetKeyStatus(note));
        }
        // 70 % of the chord's 400 ms is 280 ms, so by 320 ms DO3 is released. SI3, due at 400 ms,
        // sounds by 420 ms.
        AppHost.idle(300);         // a note's key is let go at 70 % of its time
        assertEquals(0, panel.GetKeyStatus(GamePanel.DO3));
        assertFalse(app.played(app.noteSound(1, GamePanel.SI3)));
        AppHost.idle(100);
        assertTrue(app.played(app.noteSound(1, GamePanel.SI3)));
        assertEquals(1, panel.GetKeyStatus(GamePanel.SI3));

        app.tap(1450, 50);         // Stop
        assertFalse(panel.isPlayingSong);
        assertEquals(0, panel.GetKeyStatus(GamePanel.SI3));

        app.tap(1450, 50);         // Play: the chosen song from its start, to its end
        assertTrue(panel.isPlayingSong);
        // 20 s is enough for song 0 to end, and every entry of PhimBam then reads 0.
        AppHost.idle(20000);
        assertFalse(panel.isPlayingSong);
        assertArrayEquals(new int[10], panel.PhimBam);
    }

    @Test
    public void theSpeedSettingScalesEachNotesTime() throws Exception {
        AppHost app = AppHost.start();
        // These are the milliseconds from the first chord to SI3: 600 at slow, 400 at normal and
        // 264 at fast. The 20 ms tolerance covers the polling step.
        int[] expected = {600, 400, 264};
        for (int speed = 0; speed < 3; speed++) {
            app.panel.setting_speed = speed;
            pickSong(app, 0);
            AppHost.idle(20);
            // Clearing the record drops sounds from the earlier runs, so only this run's SI3
            // counts.
            app.clearPlayed();
            int elapsed = 0;
            while (!app.played(app.noteSound(1, GamePanel.SI3)) && elapsed < 1000) {
                AppHost.idle(20);
                elapsed += 20;
            }
            assertEquals(expected[speed], elapsed, 20);
        }
    }

    @Test
    public void trumpetAndViolinPlayOnlyTheHighestNoteOfAChord() throws Exception {
        AppHost app = AppHost.start();
        app.panel.instrument = GamePanel.VIOLIN;
        pickSong(app, 0);
        AppHost.idle(20);
        // Violin uses sound set 6 and sounds only SO3, the highest note of the chord. DO3 is
        // neither played nor pressed.
        assertTrue(app.played(app.noteSound(6, GamePanel.SO3)));
        assertFalse(app.played(app.noteSound(6, GamePanel.DO3)));
        assertEquals(0, app.panel.GetKeyStatus(GamePanel.DO3));
    }

    @Test
    public void handModeWaitsOnRedKeysAndARightKeyPlaysTheChordAndGoesOn() throws Exception {
        AppHost app = AppHost.start();
        GamePanel panel = app.panel;
        pickSong(app, 0);
        app.tap(1350, 50);         // Hand
        assertTrue(panel.hand);
        AppHost.idle(2000);
        for (int note : new int[] {GamePanel.DO3, GamePanel.MI3, GamePanel.SO3}) {
            // In hand mode a key waiting to be played has status 2 and is drawn red, and nothing
            // sounds while the song waits.
            assertEquals(2, panel.GetKeyStatus(note));
            assertFalse(app.played(app.noteSound(1, note)));
        }
        assertEquals(Color.rgb(0xEF, 0x53, 0x50), app.pixel(app.frame(), 850, 700));

        app.tap(150, 800);         // a wrong key changes nothing
        assertEquals(2, panel.GetKeyStatus(GamePanel.DO3));
        // (850, 800) is DO3, one note of the waiting chord. Playing it sounds the rest of the
        // chord and lets the song go on to SI3, which then waits in turn.
        app.tap(850, 800);         // DO3: the rest of the chord sounds and the song goes on
        assertTrue(app.played(app.noteSound(1, GamePanel.MI3)));
        assertTrue(app.played(app.noteSound(1, GamePanel.SO3)));
        AppHost.idle(20);
        assertEquals(0, panel.GetKeyStatus(GamePanel.MI3));
        assertEquals(2, panel.GetKeyStatus(GamePanel.SI3));

        app.clearPlayed();
        // Turning hand mode off plays the waiting SI3 at once, and the song then runs by its
        // timer.
        app.tap(1350, 50);         // Hand off plays what was waiting
        assertFalse(panel.hand);
        assertTrue(app.played(app.noteSound(1, GamePanel.SI3)));
        assertEquals(1, panel.GetKeyStatus(GamePanel.SI3));
        AppHost.idle(200);
        assertTrue(app.played(app.noteSound(1, GamePanel.SO3)));
    }

    @Test
    public void songsHoldTheNotesOfTheFileAndDrumSongsTurnIntoDrums() throws Exception {
        AppHost app = AppHost.start();
        int[][] song = app.panel.song;
        assertArrayEquals(SONG_0_START, Arrays.copyOf(song[0], SONG_0_START.length));
        // the last song's file line "61 0 63 600": crash and kick, times halved
        int[] last = song[254];
        assertArrayEquals(new int[] {GamePanel.DCRASH, 0, GamePanel.DKICK, 300}, Arrays.copyOf(last, 4));
        for (int i = 0; i < last.length; i += 2) {
            // Every note slot of the last song is either 0 or a value in the drum range.
            assertTrue(last[i] == 0 || (last[i] >= GamePanel.DCLOSE && last[i] <= GamePanel.DSNARE));
        }
        assertTrue(song[239][0] < 60);
    }
}
