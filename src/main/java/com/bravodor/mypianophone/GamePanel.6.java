package com.bravodor.mypianophone;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * Surface that holds every key and label bitmap in two parallel sets, plain and n_-prefixed.
 * RefreshSizeOfKey sizes all of them, so they are unset until that method runs.
 */
public class GamePanel extends SurfaceView implements SurfaceHolder.Callback {
    /**
     * White-key bitmaps in three variants (plain, s, r). All three are scaled to one size.
     */
    Bitmap bitmap_phimtrang;
    Bitmap bitmap_phimtrangs;
    Bitmap bitmap_phimtrangr;
    /**
     * Black-key counterparts of the white-key variants, all scaled to the black-key size.
     */
    Bitmap bitmap_phimden;
    Bitmap bitmap_phimdens;
    Bitmap bitmap_phimdenr;

    /**
     * Key labels: letters a to g, each with suffixes 1 to 5, for 35 fields. All share one tag
     * size.
     */
    Bitmap bitmap_t_a1, bitmap_t_a2, bitmap_t_a3, bitmap_t_a4, bitmap_t_a5;
    Bitmap bitmap_t_b1, bitmap_t_b2, bitmap_t_b3, bitmap_t_b4, bitmap_t_b5;
    Bitmap bitmap_t_c1, bitmap_t_c2, bitmap_t_c3, bitmap_t_c4, bitmap_t_c5;
    Bitmap bitmap_t_d1, bitmap_t_d2, bitmap_t_d3, bitmap_t_d4, bitmap_t_d5;
    Bitmap bitmap_t_e1, bitmap_t_e2, bitmap_t_e3, bitmap_t_e4, bitmap_t_e5;
    Bitmap bitmap_t_f1, bitmap_t_f2, bitmap_t_f3, bitmap_t_f4, bitmap_t_f5;
    Bitmap bitmap_t_g1, bitmap_t_g2, bitmap_t_g3, bitmap_t_g4, bitmap_t_g5;

    /**
     * The n_ label set mirrors the plain label set field for field and gets the same size.
     */
    Bitmap bitmap_n_t_a1, bitmap_n_t_a2, bitmap_n_t_a3, bitmap_n_t_a4, bitmap_n_t_a5;
    Bitmap bitmap_n_t_b1, bitmap_n_t_b2, bitmap_n_t_b3, bitmap_n_t_b4, bitmap_n_t_b5;
    Bitmap bitmap_n_t_c1, bitmap_n_t_c2, bitmap_n_t_c3, bitmap_n_t_c4, bitmap_n_t_c5;
    Bitmap bitmap_n_t_d1, bitmap_n_t_d2, bitmap_n_t_d3, bitmap_n_t_d4, bitmap_n_t_d5;
    Bitmap bitmap_n_t_e1, bitmap_n_t_e2, bitmap_n_t_e3, bitmap_n_t_e4, bitmap_n_t_e5;
    Bitmap bitmap_n_t_f1, bitmap_n_t_f2, bitmap_n_t_f3, bitmap_n_t_f4, bitmap_n_t_f5;
    Bitmap bitmap_n_t_g1, bitmap_n_t_g2, bitmap_n_t_g3, bitmap_n_t_g4, bitmap_n_t_g5;

    /**
     * n_ counterparts of the key bitmaps above, sized exactly like their plain twins.
     */
    Bitmap bitmap_n_phimtrang;
    Bitmap bitmap_n_phimtrangs;
    Bitmap bitmap_n_phimtrangr;
    Bitmap bitmap_n_phimden;
    Bitmap bitmap_n_phimdens;
    Bitmap bitmap_n_phimdenr;

    /**
     * Values 1 and 2 select the half-height layout. Every other value, including the default 0,
     * gives full height.
     */
    int setting_keyboard = 0;
    /**
     * Divisor of the total key width. It must be positive: 0 makes the float division infinite,
     * and the int cast then yields Integer.MAX_VALUE.
     */
    int setting_number_of_keys = 14;

    /**
     * Both scales must be set before RefreshSizeOfKey runs. At their default of 0, every computed
     * size is 0.
     */
    float screenScaleHeight;
    float screenScaleWidth;

    // Recomputes key sizes for the current screen and keyboard layout and reloads every key bitmap scaled to fit.
    void RefreshSizeOfKey() {
        // The white keys together span 1600 × screenScaleWidth pixels. At scale 1.0 with 14 keys,
        // 1600 / 14 truncates to 114, so 14 × 114 = 1596 and 4 px go unused.
        int phimtrang_w = (int) (1600 * screenScaleWidth / setting_number_of_keys);
        int phimtrang_h = 0;
        // Multiply before dividing. Integer 98 / 160 alone is 0. With the 114 px white key, 114 ×
        // 98 / 160 = 69 (truncated from 69.8).
        int phimden_w = phimtrang_w * 98 / 160;
        int phimden_h = 0;
        // Tags are half a white key wide: 114 × 80 / 160 = 57.
        int key_tag_w = phimtrang_w * 80 / 160;
        int key_tag_h = 0;

        // Heights depend only on the layout, not on the key count. Layouts 1 and 2 use exactly
        // half of the default heights.
        switch (setting_keyboard) {
            case 1:
            case 2:
                // Black keys keep the same height ratio to white keys in both layouts (273/430 =
                // 546/860). At screenScaleHeight 0.5 this gives 215, 136 and 23.
                phimtrang_h = (int) (430 * screenScaleHeight);
                phimden_h = (int) (273 * screenScaleHeight);
                // The tag height is 46 in both branches, so tags do not shrink with the
                // half-height layout.
                key_tag_h = (int) (46 * screenScaleHeight);
                break;
            default:
                phimtrang_h = (int) (860 * screenScaleHeight);
                phimden_h = (int) (546 * screenScaleHeight);
                key_tag_h = (int) (46 * screenScaleHeight);
                break;
        }

        // Every call decodes each resource again and replaces the field. A change to the layout or
        // key count therefore needs a fresh call before the next draw.
        bitmap_phimtrang=ResizeBitmapTo(BitmapFactory.decodeResource(getResources(), R.drawable.phimtrang),phimtrang_w,phimtrang_h);
        bitmap_phimtrangs=ResizeBitmapTo(BitmapFactory.decodeResource(getResources(), R.drawable.phimtrangs),phimtrang_w,phimtrang_h);
        bitmap_phimtrangr=ResizeBitmapTo(BitmapFactory.decodeResource(getResources(), R.drawable.phimtrangr),phimtrang_w,phimtrang_h);

        bitmap_phimden=ResizeBitmapTo(BitmapFactory.decodeResource(getResources(), R.drawable.phimden),phimden_w,phimden_h);
        bitmap_phimdens=ResizeBitmapTo(BitmapFactory.decodeResource(getResources(), R.drawable.phimdens),phimden_w,phimden_h);
        bitmap_phimdenr=ResizeBitmapTo(BitmapFactory.decodeResource(getResources(), R.drawable.phimdenr),phimden_w,phimden_h);

        // The n_ key set must get the same widths and heights as the plain set so either set can
        // be drawn on the same key rectangles.
        bitmap_n_phimtrang=ResizeBitmapTo(BitmapFactory.decodeResource(getResources(), R.drawable.n_phimtrang),phimtrang_w,phimtrang_h);
        bitmap_n_phimtrangs=ResizeBitmapTo(BitmapFactory.decodeResource(getResources(), R.drawable.n_phimtrangs),phimtrang_w,phimtrang_h);
        bitmap_n_phimtrangr=ResizeBitmapTo(BitmapFactory.decodeResource(getResources(), R.drawable.n_phimtrangr),phimtrang_w,phimtrang_h);

        bitmap_n_phimden=ResizeBitmapTo(BitmapFactory.decodeResource(getResources(), R.drawable.n_phimden),phimden_w,phimden_h);
        bitmap_n_phimdens=ResizeBitmapTo(BitmapFactory.decodeResource(getResources(), R.drawable.n_phimdens),phimden_w,phimden_h);
        bitmap_n_phimdenr=ResizeBitmapTo(BitmapFactory.decodeResource(getResources(), R.drawable.n_phimdenr),phimden_w,phimden_h);

        // All 35 plain labels use key_tag_w × key_tag_h. Each assignment is independent, so the
        // c-to-b order inside a group carries no meaning.
        bitmap_t_c1 = ResizeBitmapTo(BitmapFactory.decodeResource(getResources(), R.drawable.t_c1), key_tag_w,key_tag_h);
        bitmap_t_d1 = ResizeBitmapTo(BitmapFactory.decodeResource(getResources(), R.drawable.t_d1), key_tag_w,key_tag_h);
        bitmap_t_e1 = ResizeBitmapTo(BitmapFactory.decodeResource(getResources(), R.drawable.t_e1), key_tag_w,key_tag_h);
        bitmap_t_f1 = ResizeBitmapTo(BitmapFactory.decodeResource(getResources(), R.drawable.t_f1), key_tag_w,key_tag_h);
        bitmap_t_g1 = ResizeBitmapTo(BitmapFactory.decodeResource(getResources(), R.drawable.t_g1), key_tag_w,key_tag_h);
        bitmap_t_a1 = ResizeBitmapTo(BitmapFactory.decodeResource(getResources(), R.drawable.t_a1), key_tag_w,key_tag_h);
        bitmap_t_b1 = ResizeBitmapTo(BitmapFactory.decodeResource(getResources(), R.drawable.t_b1), key_tag_w,key_tag_h);

        bitmap_t_c2 = ResizeBitmapTo(BitmapFactory.decodeResource(getResources(), R.drawable.t_c2), key_tag_w,key_tag_h);
        bitmap_t_d2 = ResizeBitmapTo(BitmapFactory.decodeResource(getResources(), R.drawable.t_d2), key_tag_w,key_tag_h);
        bitmap_t_e2 = ResizeBitmapTo(BitmapFactory.decodeResource(getResources(), R.drawable.t_e2), key_tag_w,key_tag_h);
        bitmap_t_f2 = ResizeBitmapTo(BitmapFactory.decodeResource(getResources(), R.drawable.t_f2), key_tag_w,key_tag_h);
        bitmap_t_g2 = ResizeBitmapTo(BitmapFactory.decodeResource(getResources(), R.drawable.t_g2), key_tag_w,key_tag_h);
        bitmap_t_a2 = ResizeBitmapTo(BitmapFactory.decodeResource(getResources(), R.drawable.t_a2), key_tag_w,key_tag_h);
        bitmap_t_b2 = ResizeBitmapTo(BitmapFactory.decodeResource(getResources(), R.drawable.t_b2), key_tag_w,key_tag_h);

        bitmap_t_c3 = ResizeBitmapTo(BitmapFactory.decodeResource(getResources(), R.drawable.t_c3), key_tag_w,key_tag_h);
        bitmap_t_d3 = ResizeBitmapTo(BitmapFactory.decodeResource(getResources(), R.drawable.t_d3), key_tag_w,key_tag_h);
        bitmap_t_e3 = ResizeBitmapTo(BitmapFactory.decodeResource(getResources(), R.drawable.t_e3), key_tag_w,key_tag_h);
        bitmap_t_f3 = ResizeBitmapTo(BitmapFactory.decodeResource(getResources(), R.drawable.t_f3), key_tag_w,key_tag_h);
        bitmap_t_g3 = ResizeBitmapTo(BitmapFactory.decodeResource(getResources(), R.drawable.t_g3), key_tag_w,key_tag_h);
        bitmap_t_a3 = ResizeBitmapTo(BitmapFactory.decodeResource(getResources(), R.drawable.t_a3), key_tag_w,key_tag_h);
        bitmap_t_b3 = ResizeBitmapTo(BitmapFactory.decodeResource(getResources(), R.drawable.t_b3), key_tag_w,key_tag_h);

        bitmap_t_c4 = ResizeBitmapTo(BitmapFactory.decodeResource(getResources(), R.drawable.t_c4), key_tag_w,key_tag_h);
        bitmap_t_d4 = ResizeBitmapTo(BitmapFactory.decodeResource(getResources(), R.drawable.t_d4), key_tag_w,key_tag_h);
        bitmap_t_e4 = ResizeBitmapTo(BitmapFactory.decodeResource(getResources(), R.drawable.t_e4), key_tag_w,key_tag_h);
        bitmap_t_f4 = ResizeBitmapTo(BitmapFactory.decodeResource(getResources(), R.drawable.t_f4), key_tag_w,key_tag_h);
        bitmap_t_g4 = ResizeBitmapTo(BitmapFactory.decodeResource(getResources(), R.drawable.t_g4), key_tag_w,key_tag_h);
        bitmap_t_a4 = ResizeBitmapTo(BitmapFactory.decodeResource(getResources(), R.drawable.t_a4), key_tag_w,key_tag_h);
        bitmap_t_b4 = ResizeBitmapTo(BitmapFactory.decodeResource(getResources(), R.drawable.t_b4), key_tag_w,key_tag_h);

        bitmap_t_c5 = ResizeBitmapTo(BitmapFactory.decodeResource(getResources(), R.drawable.t_c5), key_tag_w,key_tag_h);
        bitmap_t_d5 = ResizeBitmapTo(BitmapFactory.decodeResource(getResources(), R.drawable.t_d5), key_tag_w,key_tag_h);
        bitmap_t_e5 = ResizeBitmapTo(BitmapFactory.decodeResource(getResources(), R.drawable.t_e5), key_tag_w,key_tag_h);
        bitmap_t_f5 = ResizeBitmapTo(BitmapFactory.decodeResource(getResources(), R.drawable.t_f5), key_tag_w,key_tag_h);
        bitmap_t_g5 = ResizeBitmapTo(BitmapFactory.decodeResource(getResources(), R.drawable.t_g5), key_tag_w,key_tag_h);
        bitmap_t_a5 = ResizeBitmapTo(BitmapFactory.decodeResource(getResources(), R.drawable.t_a5), key_tag_w,key_tag_h);
        bitmap_t_b5 = ResizeBitmapTo(BitmapFactory.decodeResource(getResources(), R.drawable.t_b5), key_tag_w,key_tag_h);

        // The n_ labels repeat the plain label pattern with identical sizes. A label added to one
        // set needs its twin added here too.
        bitmap_n_t_c1 = ResizeBitmapTo(BitmapFactory.decodeResource(getResources(), R.drawable.n_t_c1), key_tag_w,key_tag_h);
        bitmap_n_t_d1 = ResizeBitmapTo(BitmapFactory.decodeResource(getResources(), R.drawable.n_t_d1), key_tag_w,key_tag_h);
        bitmap_n_t_e1 = ResizeBitmapTo(BitmapFactory.decodeResource(getResources(), R.drawable.n_t_e1), key_tag_w,key_tag_h);
        bitmap_n_t_f1 = ResizeBitmapTo(BitmapFactory.decodeResource(getResources(), R.drawable.n_t_f1), key_tag_w,key_tag_h);
        bitmap_n_t_g1 = ResizeBitmapTo(BitmapFactory.decodeResource(getResources(), R.drawable.n_t_g1), key_tag_w,key_tag_h);
        bitmap_n_t_a1 = ResizeBitmapTo(BitmapFactory.decodeResource(getResources(), R.drawable.n_t_a1), key_tag_w,key_tag_h);
        bitmap_n_t_b1 = ResizeBitmapTo(BitmapFactory.decodeResource(getResources(), R.drawable.n_t_b1), key_tag_w,key_tag_h);

        bitmap_n_t_c2 = ResizeBitmapTo(BitmapFactory.decodeResource(getResources(), R.drawable.n_t_c2), key_tag_w,key_tag_h);
        bitmap_n_t_d2 = ResizeBitmapTo(BitmapFactory.decodeResource(getResources(), R.drawable.n_t_d2), key_tag_w,key_tag_h);
        bitmap_n_t_e2 = ResizeBitmapTo(BitmapFactory.decodeResource(getResources(), R.drawable.n_t_e2), key_tag_w,key_tag_h);
        bitmap_n_t_f2 = ResizeBitmapTo(BitmapFactory.decodeResource(getResources(), R.drawable.n_t_f2), key_tag_w,key_tag_h);
        bitmap_n_t_g2 = ResizeBitmapTo(BitmapFactory.decodeResource(getResources(), R.drawable.n_t_g2), key_tag_w,key_tag_h);
        bitmap_n_t_a2 = ResizeBitmapTo(BitmapFactory.decodeResource(getResources(), R.drawable.n_t_a2), key_tag_w,key_tag_h);
        bitmap_n_t_b2 = ResizeBitmapTo(BitmapFactory.decodeResource(getResources(), R.drawable.n_t_b2), key_tag_w,key_tag_h);

        bitmap_n_t_c3 = ResizeBitmapTo(BitmapFactory.decodeResource(getResources(), R.drawable.n_t_c3), key_tag_w,key_tag_h);
        bitmap_n_t_d3 = ResizeBitmapTo(BitmapFactory.decodeResource(getResources(), R.drawable.n_t_d3), key_tag_w,key_tag_h);
        bitmap_n_t_e3 = ResizeBitmapTo(BitmapFactory.decodeResource(getResources(), R.drawable.n_t_e3), key_tag_w,key_tag_h);
        bitmap_n_t_f3 = ResizeBitmapTo(BitmapFactory.decodeResource(getResources(), R.drawable.n_t_f3), key_tag_w,key_tag_h);
        bitmap_n_t_g3 = ResizeBitmapTo(BitmapFactory.decodeResource(getResources(), R.drawable.n_t_g3), key_tag_w,key_tag_h);
        bitmap_n_t_a3 = ResizeBitmapTo(BitmapFactory.decodeResource(getResources(), R.drawable.n_t_a3), key_tag_w,key_tag_h);
        bitmap_n_t_b3 = ResizeBitmapTo(BitmapFactory.decodeResource(getResources(), R.drawable.n_t_b3), key_tag_w,key_tag_h);

        bitmap_n_t_c4 = ResizeBitmapTo(BitmapFactory.decodeResource(getResources(), R.drawable.n_t_c4), key_tag_w,key_tag_h);
        bitmap_n_t_d4 = ResizeBitmapTo(BitmapFactory.decodeResource(getResources(), R.drawable.n_t_d4), key_tag_w,key_tag_h);
        bitmap_n_t_e4 = ResizeBitmapTo(BitmapFactory.decodeResource(getResources(), R.drawable.n_t_e4), key_tag_w,key_tag_h);
        bitmap_n_t_f4 = ResizeBitmapTo(BitmapFactory.decodeResource(getResources(), R.drawable.n_t_f4), key_tag_w,key_tag_h);
        bitmap_n_t_g4 = ResizeBitmapTo(BitmapFactory.decodeResource(getResources(), R.drawable.n_t_g4), key_tag_w,key_tag_h);
        bitmap_n_t_a4 = ResizeBitmapTo(BitmapFactory.decodeResource(getResources(), R.drawable.n_t_a4), key_tag_w,key_tag_h);
        bitmap_n_t_b4 = ResizeBitmapTo(BitmapFactory.decodeResource(getResources(), R.drawable.n_t_b4), key_tag_w,key_tag_h);

        bitmap_n_t_c5 = ResizeBitmapTo(BitmapFactory.decodeResource(getResources(), R.drawable.n_t_c5), key_tag_w,key_tag_h);
        bitmap_n_t_d5 = ResizeBitmapTo(BitmapFactory.decodeResource(getResources(), R.drawable.n_t_d5), key_tag_w,key_tag_h);
        bitmap_n_t_e5 = ResizeBitmapTo(BitmapFactory.decodeResource(getResources(), R.drawable.n_t_e5), key_tag_w,key_tag_h);
        bitmap_n_t_f5 = ResizeBitmapTo(BitmapFactory.decodeResource(getResources(), R.drawable.n_t_f5), key_tag_w,key_tag_h);
        bitmap_n_t_g5 = ResizeBitmapTo(BitmapFactory.decodeResource(getResources(), R.drawable.n_t_g5), key_tag_w,key_tag_h);
        bitmap_n_t_a5 = ResizeBitmapTo(BitmapFactory.decodeResource(getResources(), R.drawable.n_t_a5), key_tag_w,key_tag_h);
        bitmap_n_t_b5 = ResizeBitmapTo(BitmapFactory.decodeResource(getResources(), R.drawable.n_t_b5), key_tag_w,key_tag_h);
    }
}
