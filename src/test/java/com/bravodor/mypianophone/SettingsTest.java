/*
 * Drives the settings popup with design-place taps. It checks the panel field and key bitmap that
 * each button changes, keeps the number of keys between 10 and 35, and checks the view intents of
 * the link buttons. The popup stays open between taps, so each button is tapped in turn without
 * reopening it.
 */
package com.bravodor.mypianophone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsTest {

    @Test
    public void settingsChangeLayoutKeysLabelsAndSpeedAndCloseOutside() throws Exception {
        AppHost app = AppHost.start();
        GamePanel panel = app.panel;
        app.tap(800, 50);
        assertEquals(1, panel.popup);
        app.tap(900, 290);         // Two
        assertEquals(1, panel.setting_keyboard);
        // Two keyboards halve the key bitmap from 430 to 215 pixels, and One restores it.
        assertEquals(215, panel.bitmap_phimtrang.getHeight());
        app.tap(780, 290);         // One
        assertEquals(0, panel.setting_keyboard);
        assertEquals(430, panel.bitmap_phimtrang.getHeight());
        app.tap(1050, 380);        // -
        assertEquals(13, panel.setting_number_of_keys);
        // Thirteen keys share the 800-pixel width, giving 800 / 13 = 61 pixels per key.
        assertEquals(800 / 13, panel.bitmap_phimtrang.getWidth());
        app.tap(1230, 380);        // +
        app.tap(1230, 380);
        assertEquals(15, panel.setting_number_of_keys);
        app.tap(950, 470);         // no labels
        assertEquals(0, panel.setting_key_label);
        app.tap(1100, 470);        // C only
        assertEquals(1, panel.setting_key_label);
        app.tap(900, 560);         // Slow
        assertEquals(0, panel.setting_speed);
        app.tap(1230, 560);        // Fast
        assertEquals(2, panel.setting_speed);

        // The tap that closes the popup is used up and plays nothing. Only the next tap reaches
        // the keys.
        app.tap(20, 800);          // outside the panel: closes it and plays nothing
        assertEquals(0, panel.popup);
        assertFalse(app.played(app.noteSound(1, GamePanel.DO2)));
        app.tap(20, 800);
        assertTrue(app.played(app.noteSound(1, GamePanel.DO2)));
    }

    @Test
    public void theNumberOfKeysStaysWithinTenAndThirtyFiveAndEveryWindowInside() throws Exception {
        AppHost app = AppHost.start();
        GamePanel panel = app.panel;
        app.tap(800, 50);
        app.tap(900, 290);         // Two: both windows move with the count
        // Each minus removes one key from 14. It stops at 10, so the last two of the six taps
        // change nothing.
        for (int i = 0; i < 6; i++) app.tap(1050, 380);
        assertEquals(10, panel.setting_number_of_keys);
        assertEquals(11, panel.keyboard1_pos);
        // 25 of the 30 plus taps reach 35, and the rest stay there. Both windows are checked to
        // stay within the 35 white keys after every tap.
        for (int i = 0; i < 30; i++) {
            app.tap(1230, 380);
            assertTrue(panel.keyboard1_pos >= 0 && panel.keyboard1_pos + panel.setting_number_of_keys <= 35);
            assertTrue(panel.keyboard2_pos >= 0 && panel.keyboard2_pos + panel.setting_number_of_keys <= 35);
        }
        assertEquals(35, panel.setting_number_of_keys);
        app.tap(100, 100);
        // With all 35 keys shown, the window spans DO1 at the left to SI5 at the right.
        assertEquals(GamePanel.SI5, app.noteAt(1590, 900));
        assertEquals(GamePanel.DO1, app.noteAt(10, 900));
    }

    @Test
    public void moreAppsFacebookAndRateAppOpenTheirAddresses() throws Exception {
        AppHost app = AppHost.start();
        app.tap(800, 50);
        app.tap(1000, 650);
        assertView(app, "market://search?q=pub:Example+Publisher");
        app.tap(700, 750);
        assertView(app, "fb://page/FACEBOOK_PAGE_ID");
        app.tap(1000, 750);
        assertView(app, "market://details?id=" + app.panel.package_name);
        // Opening the links leaves the settings popup open.
        assertEquals(1, app.panel.popup);
    }

    private static void assertView(AppHost app, String address) {
        // getNextStartedActivity removes and returns the most recent start, so each link is
        // checked right after its own tap.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(address, intent.getDataString());
    }
}
