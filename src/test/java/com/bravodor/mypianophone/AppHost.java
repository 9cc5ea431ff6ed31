/*
 * Test harness that starts the app the way a launcher would and drives GamePanel with touches
 * given in a fixed 1600 x 960 design space. Those touches are scaled to the panel's real size.
 * start builds the splash, runs the main looper for one second, and then builds MainActivity from
 * the intent the splash started. The constructor then fires the fake surface callbacks and polls
 * until every sound id is positive. Touches, frame capture and pixel reads all share one scaling,
 * so a design place means the same spot on screen for every helper.
 */
package com.bravodor.mypianophone;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Starts the app as its launcher and host do, and sends touches at 1600 x 960 design places. */
final class AppHost {
    /**
     * These are name patterns for the twelve semitones of an octave, indexed by (note - 1) % 12.
     * The %d takes the octave number.
     */
    static final String[] NAMES = {"do%d", "do%dt", "re%d", "re%dt", "mi%d", "fa%d", "fa%dt", "so%d", "so%dt",
            "la%d", "la%dt", "si%d"};

    final ActivityController<MainActivity> controller;
    final MainActivity activity;
    final GamePanel panel;

    private AppHost(ActivityController<MainActivity> controller) throws InterruptedException {
        this.controller = controller;
        activity = controller.get();
        panel = activity.gameView;
        // Robolectric does not create the surface, so each registered SurfaceHolder callback is
        // told that it exists, as the host would do.
        for (SurfaceHolder.Callback callback : shadowOf(panel).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(panel.getHolder());
        }
        // The loop runs at most 500 rounds of 10 ms, about five seconds, and runs the looper tasks
        // that are due in each round. After that it returns even if some sounds are still
        // unloaded.
        for (int i = 0; i < 500 && !soundsLoaded(); i++) {
            Thread.sleep(10);
            idle(0);
        }
    }

    /** The splash, one second, then the MainActivity it asked for, with its surface created. */
    static AppHost start() throws InterruptedException {
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        // One second of looper time lets the splash's delayed start of MainActivity fire.
        idle(1000);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return new AppHost(Robolectric.buildActivity(MainActivity.class, next).setup());
    }

    boolean soundsLoaded() {
        if (panel.soundPool == null) return false;
        // Any id of zero or below counts as not loaded, so one pending or failed load keeps this
        // false.
        for (int id : panel.soundPoolID) if (id <= 0) return false;
        return true;
    }

    static void idle(long ms) {
        // idleFor moves the looper clock forward and runs every task due within that time. idle(0)
        // runs only the tasks that are already due.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    void touch(int action, int id, float x, float y) {
        MotionEvent.PointerProperties properties = new MotionEvent.PointerProperties();
        properties.id = id;
        MotionEvent.PointerCoords coords = new MotionEvent.PointerCoords();
        // For example, on an 800-pixel-wide panel the design x 800 becomes 400.
        coords.x = x * panel.getWidth() / 1600;
        coords.y = y * panel.getHeight() / 960;
        long now = SystemClock.uptimeMillis();
        // The event has a single pointer and its action carries no pointer index, so index 0 is
        // that pointer, with the id given by the caller.
        MotionEvent event = MotionEvent.obtain(now, now, action, 1,
                new MotionEvent.PointerProperties[] {properties},
                new MotionEvent.PointerCoords[] {coords}, 0, 0, 1, 1, 0, 0, 0, 0);
        panel.dispatchTouchEvent(event);
        event.recycle();
    }

    void down(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, 0, x, y);
    }

    void move(float x, float y) {
        touch(MotionEvent.ACTION_MOVE, 0, x, y);
    }

    void up(float x, float y) {
        touch(MotionEvent.ACTION_UP, 0, x, y);
    }

    void tap(float x, float y) {
        down(x, y);
        up(x, y);
    }

    /** The note that a finger put down at a design place holds; the finger is lifted again. */
    int noteAt(float x, float y) {
        down(x, y);
        // The first touch slot is read between down and up, while the finger still holds its note.
        // A value of 0 means no key was hit.
        int note = panel.touch[0].note;
        up(x, y);
        return note;
    }

    /** The raw resource of a note (1..60) in instrument set 1..6, as named in res/raw. */
    int noteSound(int set, int note) {
        // For set 1 and note 25, (24 % 12) picks "do%d" and 24 / 12 + 1 gives octave 3, so the
        // name is n1_do3. Note 26 would give n1_do3t. getIdentifier returns 0 when no such
        // resource exists.
        String name = "n" + set + "_" + String.format(NAMES[(note - 1) % 12], (note - 1) / 12 + 1);
        return activity.getResources().getIdentifier(name, "raw", activity.getPackageName());
    }

    boolean played(int resource) {
        return shadowOf(panel.soundPool).wasResourcePlayed(resource);
    }

    int playCount(int resource) {
        return shadowOf(panel.soundPool).getResourcePlaybacks(resource).size();
    }

    void clearPlayed() {
        shadowOf(panel.soundPool).clearPlayed();
    }

    Bitmap frame() {
        // Each call draws a fresh bitmap of the panel's own size, so frames taken before and after
        // a change can be compared.
        Bitmap frame = Bitmap.createBitmap(panel.getWidth(), panel.getHeight(), Bitmap.Config.ARGB_8888);
        panel.draw(new Canvas(frame));
        return frame;
    }

    /** The colour of a drawn frame at a design place. */
    int pixel(Bitmap frame, float x, float y) {
        // The scaled place is truncated to a whole pixel.
        return frame.getPixel((int) (x * frame.getWidth() / 1600), (int) (y * frame.getHeight() / 960));
    }
}
