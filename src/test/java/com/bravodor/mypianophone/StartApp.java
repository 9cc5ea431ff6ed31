package com.bravodor.mypianophone;

import android.graphics.Bitmap;

import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start, not a test: it plays the host's part that Robolectric leaves out. It opens the
 * splash on a landscape phone, lets one second pass, starts the MainActivity that the splash asked
 * for, creates the panel's surface, waits for the sounds, writes one frame to target/screen.png and
 * prints what it saw. Run it with the README's start command; the plain test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        AppHost app = AppHost.start();
        GamePanel panel = app.panel;
        try (OutputStream out = new FileOutputStream("target/screen.png")) {
            app.frame().compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        int songs = 0;
        for (int[] song : panel.song) if (song != null) songs++;
        int sounds = 0;
        for (int id : panel.soundPoolID) if (id > 0) sounds++;
        System.out.println("screen " + panel.getWidth() + "x" + panel.getHeight() + ", songs loaded "
                + songs + ", sounds loaded " + sounds + ", frame written to target/screen.png");
    }
}
