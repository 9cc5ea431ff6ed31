package com.bravodor.mypianophone;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.SurfaceHolder;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        GamePanel panel = main.gameView;
        createSurface(panel);

        Bitmap frame = Bitmap.createBitmap(panel.getWidth(), panel.getHeight(), Bitmap.Config.ARGB_8888);
        panel.draw(new Canvas(frame));
        try (OutputStream out = new FileOutputStream("target/screen.png")) {
            frame.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        int songs = 0;
        for (int[] song : panel.song) if (song != null) songs++;
        int sounds = 0;
        for (int id : panel.soundPoolID) if (id > 0) sounds++;
        System.out.println("screen " + panel.getWidth() + "x" + panel.getHeight() + ", songs loaded "
                + songs + ", sounds loaded " + sounds + ", frame written to target/screen.png");
    }

    /** The host's part: tells the panel that its surface exists, then lets the sounds load. */
    static void createSurface(GamePanel panel) throws InterruptedException {
        for (SurfaceHolder.Callback callback : shadowOf(panel).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(panel.getHolder());
        }
        for (int i = 0; i < 500 && !soundsLoaded(panel); i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
    }

    static boolean soundsLoaded(GamePanel panel) {
        if (panel.soundPool == null) return false;
        for (int id : panel.soundPoolID) if (id <= 0) return false;
        return true;
    }
}
