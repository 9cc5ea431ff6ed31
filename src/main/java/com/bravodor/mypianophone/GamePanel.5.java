package com.bravodor.mypianophone;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import java.util.Random;

/**
 * Drawing surface for the keyboard and controls. Its bitmaps are scaled by screenScaleWidth and
 * screenScaleHeight, so both must be set before InitValue runs.
 */
public class GamePanel extends SurfaceView implements SurfaceHolder.Callback {

    /**
     * State for one touch pointer. InitValue starts every slot with id -1; x_press and y_press
     * keep Java's default of 0.
     */
    class STouch {
        public float x;
        public float y;
        public int id;
        public float x_press;
        public float y_press;
        public int note;
        public int time_out;
    }
    /**
     * Fixed at 10 slots by InitValue, so at most 10 pointers can be tracked at once.
     */
    STouch touch[];

    Random rand = new Random();
    int song_select;

    float screenScaleWidth;
    float screenScaleHeight;

    Bitmap bitmap_top_bar;
    Bitmap bitmap_bi_ap;
    Bitmap bitmap_bi_ag;
    Bitmap bitmap_bi_ep;
    Bitmap bitmap_bi_eg;
    Bitmap bitmap_bi_t;
    Bitmap bitmap_bi_v;
    Bitmap bitmap_bi_d;
    Bitmap bitmap_b_hand;
    Bitmap bitmap_b_hands;
    Bitmap bitmap_b_play;
    Bitmap bitmap_b_stop;
    Bitmap bitmap_b_show_s;
    Bitmap bitmap_b_hide_s;
    Bitmap bitmap_kb_mask_l;
    Bitmap bitmap_kb_mask_r;
    Bitmap bitmap_kb;
    Bitmap bitmap_kb_mask;
    Bitmap bitmap_n_kb_mask_l;
    Bitmap bitmap_n_kb_mask_r;
    Bitmap bitmap_n_kb;
    Bitmap bitmap_n_kb_mask;
    Bitmap bitmap_d_close;
    Bitmap bitmap_d_closes;
    Bitmap bitmap_d_closer;
    Bitmap bitmap_d_crash;
    Bitmap bitmap_d_crashs;
    Bitmap bitmap_d_crashr;
    Bitmap bitmap_d_hitom;
    Bitmap bitmap_d_hitoms;
    Bitmap bitmap_d_hitomr;
    Bitmap bitmap_d_kick;
    Bitmap bitmap_d_kicks;
    Bitmap bitmap_d_kickr;
    Bitmap bitmap_d_lowtom;
    Bitmap bitmap_d_lowtoms;
    Bitmap bitmap_d_lowtomr;
    Bitmap bitmap_d_midtom;
    Bitmap bitmap_d_midtoms;
    Bitmap bitmap_d_midtomr;
    Bitmap bitmap_d_open;
    Bitmap bitmap_d_opens;
    Bitmap bitmap_d_openr;
    Bitmap bitmap_d_ride;
    Bitmap bitmap_d_rides;
    Bitmap bitmap_d_rider;
    Bitmap bitmap_d_snare;
    Bitmap bitmap_d_snares;
    Bitmap bitmap_d_snarer;
    Bitmap bitmap_tst_one;
    Bitmap bitmap_tst_ones;
    Bitmap bitmap_tst_two;
    Bitmap bitmap_tst_twos;
    Bitmap bitmap_tst_mirror;
    Bitmap bitmap_tst_mirrors;
    Bitmap bitmap_tst_drum;
    Bitmap bitmap_tst_drums;
    Bitmap bitmap_tst_none;
    Bitmap bitmap_tst_nones;
    Bitmap bitmap_tst_first;
    Bitmap bitmap_tst_firsts;
    Bitmap bitmap_tst_full;
    Bitmap bitmap_tst_fulls;
    Bitmap bitmap_tst_slow;
    Bitmap bitmap_tst_slows;
    Bitmap bitmap_tst_normal;
    Bitmap bitmap_tst_normals;
    Bitmap bitmap_tst_fast;
    Bitmap bitmap_tst_fasts;
    Bitmap bitmap_t_0;
    Bitmap bitmap_t_1;
    Bitmap bitmap_t_2;
    Bitmap bitmap_t_3;
    Bitmap bitmap_t_4;
    Bitmap bitmap_t_5;
    Bitmap bitmap_t_6;
    Bitmap bitmap_t_7;
    Bitmap bitmap_t_8;
    Bitmap bitmap_t_9;
    Bitmap bitmap_p_1;
    Bitmap bitmap_p_2;

    void InitValue() {
        // Picks an index in [0, song_name.length). If song_name is empty, nextInt(0) throws
        // IllegalArgumentException.
        song_select = rand.nextInt(song_name.length);
        touch = new STouch[10];
        for(int i=0;i<10;i++) {
            touch[i] = new STouch();
            touch[i].id = -1;
            touch[i].x = 0;
            touch[i].y = 0;
            touch[i].note = 0;
            touch[i].time_out = 0;
        }


        // Each decoded resource is scaled into a new bitmap, and only the scaled copy is kept.
        bitmap_top_bar = ResizeBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.top_bar));

        bitmap_bi_ap = ResizeBitmap(BitmapFactory.decodeResource(getResources(),
                R.drawable.bi_ap));

        bitmap_bi_ag = ResizeBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.bi_ag));

        bitmap_bi_ep = ResizeBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.bi_ep));

        bitmap_bi_eg = ResizeBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.bi_eg));

        bitmap_bi_t = ResizeBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.bi_t));

        bitmap_bi_v = ResizeBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.bi_v));

        bitmap_bi_d = ResizeBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.bi_d));

        bitmap_b_hand = ResizeBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.b_hand));

        bitmap_b_hands = ResizeBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.b_hands));

        bitmap_b_play = ResizeBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.b_play));

        bitmap_b_stop = ResizeBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.b_stop));

        bitmap_b_show_s = ResizeBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.b_show_s));

        bitmap_b_hide_s = ResizeBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.b_hide_s));

        bitmap_kb_mask_l = ResizeBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.kb_mask_l));

        bitmap_kb_mask_r = ResizeBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.kb_mask_r));

        bitmap_kb = ResizeBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.kb));

        // The key masks stay at their original size
        bitmap_kb_mask = BitmapFactory.decodeResource(getResources(), R.drawable.kb_mask);

        // The n_kb artwork follows the same rule as kb: the strip and side masks are scaled, and
        // the mask below keeps its original size.
        bitmap_n_kb_mask_l = ResizeBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.n_kb_mask_l));

        bitmap_n_kb_mask_r = ResizeBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.n_kb_mask_r));

        bitmap_n_kb = ResizeBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.n_kb));

        bitmap_n_kb_mask = BitmapFactory.decodeResource(getResources(), R.drawable.n_kb_mask);

        bitmap_d_close = ResizeBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.d_close));

        bitmap_d_closes = ResizeBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.d_closes));

        bitmap_d_closer = ResizeBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.d_closer));

        bitmap_d_crash = ResizeBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.d_crash));

        bitmap_d_crashs = ResizeBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.d_crashs));

        bitmap_d_crashr = ResizeBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.d_crashr));

        bitmap_d_hitom = ResizeBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.d_hitom));

        bitmap_d_hitoms = ResizeBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.d_hitoms));

        bitmap_d_hitomr = ResizeBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.d_hitomr));

        bitmap_d_kick = ResizeBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.d_kick));

        bitmap_d_kicks = ResizeBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.d_kicks));

        bitmap_d_kickr = ResizeBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.d_kickr));

        bitmap_d_lowtom = ResizeBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.d_lowtom));

        bitmap_d_lowtoms = ResizeBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.d_lowtoms));

        bitmap_d_lowtomr = ResizeBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.d_lowtomr));

        bitmap_d_midtom = ResizeBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.d_midtom));

        bitmap_d_midtoms = ResizeBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.d_midtoms));

        bitmap_d_midtomr = ResizeBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.d_midtomr));

        bitmap_d_open = ResizeBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.d_open));

        bitmap_d_opens = ResizeBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.d_opens));

        bitmap_d_openr = ResizeBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.d_openr));

        bitmap_d_ride = ResizeBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.d_ride));

        bitmap_d_rides = ResizeBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.d_rides));

        bitmap_d_rider = ResizeBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.d_rider));

        bitmap_d_snare = ResizeBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.d_snare));

        bitmap_d_snares = ResizeBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.d_snares));

        bitmap_d_snarer = ResizeBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.d_snarer));

        bitmap_p_1 = ResizeBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.p_1));

        bitmap_tst_one = ResizeBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.tst_one));

        bitmap_tst_ones = ResizeBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.tst_ones));

        bitmap_tst_two = ResizeBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.tst_two));

        bitmap_tst_twos = ResizeBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.tst_twos));

        bitmap_tst_mirror = ResizeBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.tst_mirror));

        bitmap_tst_mirrors = ResizeBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.tst_mirrors));

        bitmap_tst_drum = ResizeBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.tst_drum));

        bitmap_tst_drums = ResizeBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.tst_drums));

        bitmap_tst_none = ResizeBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.tst_none));

        bitmap_tst_nones = ResizeBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.tst_nones));

        bitmap_tst_first = ResizeBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.tst_first));

        bitmap_tst_firsts = ResizeBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.tst_firsts));

        bitmap_tst_full = ResizeBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.tst_full));

        bitmap_tst_fulls = ResizeBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.tst_fulls));

        bitmap_tst_slow = ResizeBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.tst_slow));

        bitmap_tst_slows = ResizeBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.tst_slows));

        bitmap_tst_normal = ResizeBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.tst_normal));

        bitmap_tst_normals = ResizeBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.tst_normals));

        bitmap_tst_fast = ResizeBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.tst_fast));

        bitmap_tst_fasts = ResizeBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.tst_fasts));

        bitmap_t_0 = ResizeBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.t_0));

        bitmap_t_1 = ResizeBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.t_1));

        bitmap_t_2 = ResizeBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.t_2));

        bitmap_t_3 = ResizeBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.t_3));

        bitmap_t_4 = ResizeBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.t_4));

        bitmap_t_5 = ResizeBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.t_5));

        bitmap_t_6 = ResizeBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.t_6));

        bitmap_t_7 = ResizeBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.t_7));

        bitmap_t_8 = ResizeBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.t_8));

        bitmap_t_9 = ResizeBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.t_9));

        bitmap_p_2 = ResizeBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.p_2));

        // Runs only after every bitmap field has been assigned.
        RefreshSizeOfKey();
    }

    // Scales a bitmap by the current screen scale factors
    Bitmap ResizeBitmap(Bitmap map) {
        // If decodeResource returns null for a resource, these calls throw a NullPointerException.
        int w = map.getWidth();
        int h = map.getHeight();

        // The (int) cast truncates. With a width of 100 and a scale of 0.333, newWidth is 33, not
        // 33.3. A scale of zero gives a size of 0, and createBitmap then throws.
        int newWidth = (int)(screenScaleWidth * w);
        int newHeight = (int)(screenScaleHeight * h);
        // The ratio is recomputed from the truncated size so the drawing fills the new bitmap
        // exactly. In the example above it is 33/100 = 0.33, not 0.333.
        float scaleWidth = ((float) newWidth) / w;
        float scaleHeight = ((float) newHeight) / h;

        // Scaling is done about the centre of the target bitmap.
        float px = newWidth / 2.0f;
        float py = newHeight / 2.0f;

        // ARGB_8888 keeps the alpha channel, so transparent parts of the artwork stay transparent.
        Bitmap map_new = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888);
        Matrix m = new Matrix();
        m.setScale(scaleWidth, scaleHeight, px, py);

        Canvas canvas = new Canvas(map_new);
        canvas.setMatrix(m);
        // The source is first placed with its centre on the pivot. Scaling about that pivot then
        // maps its left edge to px - scaleWidth*w/2 = 0 and its right edge to newWidth. The same
        // holds vertically. The filter flag smooths the image while it is scaled. The source
        // bitmap is not recycled here.
        canvas.drawBitmap(map, px- map.getWidth()/2, py- map.getHeight()/2, new Paint(Paint.FILTER_BITMAP_FLAG));

        return map_new;
    }

    /**
     * Same centred scaling as ResizeBitmap, but to an explicit pixel size, so the aspect ratio is
     * not kept. newWidth and newHeight must be positive, or createBitmap throws. For example, a
     * 200x100 source sent to 50x50 is scaled by 0.25 horizontally and 0.5 vertically.
     */
    Bitmap ResizeBitmapTo(Bitmap map, int newWidth, int newHeight) {
        int w = map.getWidth();
        int h = map.getHeight();

        float scaleWidth = ((float) newWidth) / w;
        float scaleHeight = ((float) newHeight) / h;

        float px = newWidth / 2.0f;
        float py = newHeight / 2.0f;

        Bitmap map_new = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888);
        Matrix m = new Matrix();
        m.setScale(scaleWidth, scaleHeight, px, py);
        Canvas canvas = new Canvas(map_new);
        canvas.setMatrix(m);
        canvas.drawBitmap(map, px- map.getWidth()/2, py- map.getHeight()/2, new Paint(Paint.FILTER_BITMAP_FLAG));

        return map_new;
    }

}
