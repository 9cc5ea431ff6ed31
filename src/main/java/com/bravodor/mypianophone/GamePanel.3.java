package com.bravodor.mypianophone;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * Paints the whole screen in draw(): either the drum kit or one, two or mirrored keyboard rows,
 * then the top bar, then any popup. Everything is redrawn each frame, so each later draw covers
 * what was drawn before it.
 */
public class GamePanel extends SurfaceView implements SurfaceHolder.Callback {

    Bitmap bitmap_p_1, bitmap_p_2;

    Bitmap bitmap_top_bar;
    Bitmap bitmap_b_hands, bitmap_b_hand;
    Bitmap bitmap_b_stop, bitmap_b_play;
    Bitmap bitmap_b_hide_s, bitmap_b_show_s;
    Bitmap bitmap_bi_d, bitmap_bi_ap, bitmap_bi_ep, bitmap_bi_ag, bitmap_bi_eg, bitmap_bi_t, bitmap_bi_v;

    Bitmap bitmap_tst_ones, bitmap_tst_one, bitmap_tst_slows, bitmap_tst_slow, bitmap_tst_fast, bitmap_tst_fasts, bitmap_tst_nones, bitmap_tst_none;
    Bitmap bitmap_tst_twos, bitmap_tst_two, bitmap_tst_normals, bitmap_tst_normal, bitmap_tst_firsts, bitmap_tst_first;
    Bitmap bitmap_tst_fulls, bitmap_tst_mirrors, bitmap_tst_mirror, bitmap_tst_full;
    Bitmap bitmap_tst_drums, bitmap_tst_drum;

    Bitmap bitmap_phimtrang, bitmap_phimtrangs, bitmap_phimtrangr, bitmap_phimden, bitmap_phimdens, bitmap_phimdenr;
    Bitmap bitmap_n_phimtrang, bitmap_n_phimtrangs, bitmap_n_phimtrangr, bitmap_n_phimden, bitmap_n_phimdens, bitmap_n_phimdenr;

    Bitmap bitmap_kb, bitmap_kb_mask, bitmap_kb_mask_l, bitmap_kb_mask_r;
    Bitmap bitmap_n_kb, bitmap_n_kb_mask, bitmap_n_kb_mask_l, bitmap_n_kb_mask_r;

    Bitmap bitmap_d_kick, bitmap_d_kicks, bitmap_d_kickr, bitmap_d_hitom, bitmap_d_hitoms, bitmap_d_hitomr, bitmap_d_lowtom, bitmap_d_lowtoms, bitmap_d_lowtomr;
    Bitmap bitmap_d_midtom, bitmap_d_midtoms, bitmap_d_midtomr, bitmap_d_snare, bitmap_d_snares, bitmap_d_snarer, bitmap_d_open, bitmap_d_opens, bitmap_d_openr;
    Bitmap bitmap_d_close, bitmap_d_closes, bitmap_d_closer, bitmap_d_crash, bitmap_d_crashs, bitmap_d_crashr, bitmap_d_ride, bitmap_d_rides, bitmap_d_rider;
    /**
     * Used only where text is drawn straight on the canvas in the song list.
     */
    float screenScaleWidth, screenScaleHeight;

    /**
     * Keys shown per row. Each keyboard_pos plus this value must stay at most 35, the length of
     * PhimTrang. Past that, the row reads beyond the array and the mask after the window gets a
     * negative span.
     */
    int setting_number_of_keys = 14;
    /**
     * Index into PhimTrang of the leftmost key of the first row. With 7 and 14 keys, the row shows
     * PhimTrang[7] to PhimTrang[20].
     */
    int keyboard1_pos = 7;
    /**
     * Same for the second row. 21 plus 14 keys reaches exactly 35, the last window allowed, so the
     * mask after it has span 0.
     */
    int keyboard2_pos = 21;
    boolean show_scroll = true;
    /**
     * Vertical offset of the strip drawn with the keys. A value of exactly -100 hides the strip
     * and its masks.
     */
    float scroll_y = 0;
    /**
     * 0 shows no popup, 1 the settings panel, 2 the song list.
     */
    int popup = 0;
    /**
     * 0 to 5 pick the top bar icon. 6 switches the screen to the drum kit, whatever
     * setting_keyboard says.
     */
    int instrument = 0;
    boolean isPlayingSong = false;
    /**
     * Zero-based page of the song list, ten titles per page.
     */
    int song_page = 0;
    /**
     * 0 is one row, 1 two rows, 2 one row mirrored above another, 3 the drum kit. Any other value
     * draws no keys.
     */
    int setting_keyboard = 0;
    /**
     * 0 draws no labels, 1 labels only ids 1, 13, 25, 37 and 49, 2 labels every key of the
     * PhimTrang row.
     */
    int setting_key_label = 2;
    /**
     * 0, 1 or 2 choose which of the slow, normal and fast bitmaps the settings popup draws in its
     * s form.
     */
    int setting_speed = 1;
    boolean hand = false;

    /**
     * Has one slot more than PhimTrang, so draw can read PhimDen[pos + keys] at the right edge. A
     * nonzero entry lies between its PhimTrang neighbours, for example PhimDen[4] = (6 + 8) / 2 =
     * 7. A 0 slot draws nothing. Together the two tables hold each id from 1 to 60 exactly once,
     * so no key id overlaps the ids 61 to 69 read for the drum kit.
     */
    int[] PhimDen = {0, 2, 4, 0, 7, 9, 11, 0, 14, 16, 0, 19, 21, 23, 0, 26, 28, 0, 31, 33, 35, 0, 38, 40, 0, 43, 45, 47, 0, 50, 52, 0, 55, 57, 59, 0};//0: khong dung, gia tri bang 1/2 tong 2 phim trang truoc do
    /**
     * Ascending ids of the wider keys, 35 entries. A row's window is a run of consecutive entries.
     */
    int[] PhimTrang = {1, 3, 5, 6, 8, 10, 12, 13, 15, 17, 18, 20, 22, 24, 25, 27, 29, 30, 32, 34, 36, 37, 39, 41, 42, 44, 46, 48, 49, 51, 53, 54, 56, 58, 60};

    @Override
    public void draw(Canvas canvas) {
        // Row width in drawing units. Every key width below is a share of it.
        int keyboard_w = 1600;
        int tmp, status;
        int top_bar_y;
        // Cleared every frame because each mode paints only its own parts.
        canvas.drawColor(Color.BLACK);
        // With 14 keys, each key is 1600 / 14 = 114.29 wide and the narrower keys are 98/160 of
        // that, 70.0. Labels are half a key, 57.14, centred with an offset of (114.29 - 57.14) / 2
        // = 28.57.
        float phimtrang_width = (float) keyboard_w / setting_number_of_keys, phimden_width, key_label_width;
        phimden_width = 98 * phimtrang_width / 160;
        key_label_width = 80 * phimtrang_width / 160;
        // The drum kit replaces the keyboards whenever either test holds, so setting_keyboard 3
        // and instrument 6 act the same here.
        if (instrument == 6 || setting_keyboard == 3) {
            // For every part, status 0, 1 or 2 picks the plain, s or r bitmap. Any other status
            // leaves the part undrawn.
            switch (GetKeyStatus(64)) {
                case 0:
                    DrawImage2(canvas, bitmap_d_kick, 648, 446);
                    break;
                case 1:
                    DrawImage2(canvas, bitmap_d_kicks, 648, 446);
                    break;
                case 2:
                    DrawImage2(canvas, bitmap_d_kickr, 648, 446);
                    break;
            }
            switch (GetKeyStatus(69)) {
                case 0:
                    DrawImage2(canvas, bitmap_d_snare, 292, 446);
                    break;
                case 1:
                    DrawImage2(canvas, bitmap_d_snares, 292, 446);
                    break;
                case 2:
                    DrawImage2(canvas, bitmap_d_snarer, 292, 446);
                    break;
            }
            switch (GetKeyStatus(65)) {
                case 0:
                    DrawImage2(canvas, bitmap_d_lowtom, 1154, 476);
                    break;
                case 1:
                    DrawImage2(canvas, bitmap_d_lowtoms, 1154, 476);
                    break;
                case 2:
                    DrawImage2(canvas, bitmap_d_lowtomr, 1154, 476);
                    break;
            }
            switch (GetKeyStatus(63)) {
                case 0:
                    DrawImage2(canvas, bitmap_d_hitom, 492, 156);
                    break;
                case 1:
                    DrawImage2(canvas, bitmap_d_hitoms, 492, 156);
                    break;
                case 2:
                    DrawImage2(canvas, bitmap_d_hitomr, 492, 156);
                    break;
            }
            switch (GetKeyStatus(66)) {
                case 0:
                    DrawImage2(canvas, bitmap_d_midtom, 804, 136);
                    break;
                case 1:
                    DrawImage2(canvas, bitmap_d_midtoms, 804, 136);
                    break;
                case 2:
                    DrawImage2(canvas, bitmap_d_midtomr, 804, 136);
                    break;
            }
            //case close open,
            switch (GetKeyStatus(61)) {
                case 0:
                    DrawImage2(canvas, bitmap_d_close, 0, 574);
                    break;
                case 1:
                    DrawImage2(canvas, bitmap_d_closes, 0, 574);
                    break;
                case 2:
                    DrawImage2(canvas, bitmap_d_closer, 0, 574);
                    break;
            }
            switch (GetKeyStatus(67)) {
                case 0:
                    DrawImage2(canvas, bitmap_d_open, 0, 322);
                    break;
                case 1:
                    DrawImage2(canvas, bitmap_d_opens, 0, 322);
                    break;
                case 2:
                    DrawImage2(canvas, bitmap_d_openr, 0, 322);
                    break;
            }
            switch (GetKeyStatus(62)) {
                case 0:
                    DrawImage2(canvas, bitmap_d_crash, 14, 100);
                    break;
                case 1:
                    DrawImage2(canvas, bitmap_d_crashs, 14, 100);
                    break;
                case 2:
                    DrawImage2(canvas, bitmap_d_crashr, 14, 100);
                    break;
            }
            switch (GetKeyStatus(68)) {
                case 0:
                    DrawImage2(canvas, bitmap_d_ride, 1104, 100);
                    break;
                case 1:
                    DrawImage2(canvas, bitmap_d_rides, 1104, 100);
                    break;
                case 2:
                    DrawImage2(canvas, bitmap_d_rider, 1104, 100);
                    break;
            }
        } else {
            switch (setting_keyboard) {
                case 0:
                    // Single row at y 100, with labels at y 882.
                    for (int i = 0; i < setting_number_of_keys; i++) {
                        // The wider key is drawn first, so the narrower key drawn after it in the
                        // same pass lands on top of it.
                        tmp = PhimTrang[keyboard1_pos + i];
                        status = GetKeyStatus(tmp);
                        // Same 0, 1, 2 to plain, s, r mapping as the drum parts.
                        switch (status) {
                            case 0:
                                DrawImage2(canvas, bitmap_phimtrang, i * phimtrang_width, 100);
                                break;
                            case 1:
                                DrawImage2(canvas, bitmap_phimtrangs, i * phimtrang_width, 100);
                                break;
                            case 2:
                                DrawImage2(canvas, bitmap_phimtrangr, i * phimtrang_width, 100);
                                break;
                        }
                        switch (setting_key_label) {
                            case 0:
                                break;
                            case 1:
                                // In mode 1 only every twelfth id, starting at 1, gets a label.
                                if (tmp == 1 || tmp == 13 || tmp == 25 || tmp == 37 || tmp == 49)
                                    DrawImage2(canvas, GetKeyLabel(tmp), i * phimtrang_width + (phimtrang_width - key_label_width) / 2, 882);
                                break;
                            case 2:
                                DrawImage2(canvas, GetKeyLabel(tmp), i * phimtrang_width + (phimtrang_width - key_label_width) / 2, 882);
                                break;
                        }
                        // Shifted left from the column's left edge by GetPhimDenCX(tmp) narrow-key
                        // widths.
                        tmp = PhimDen[keyboard1_pos + i];
                        if (tmp != 0) {
                            status = GetKeyStatus(tmp);
                            switch (status) {
                                case 0:
                                    DrawImage2(canvas, bitmap_phimden, i * phimtrang_width - GetPhimDenCX(tmp) * phimden_width, 100);
                                    break;
                                case 1:
                                    DrawImage2(canvas, bitmap_phimdens, i * phimtrang_width - GetPhimDenCX(tmp) * phimden_width, 100);
                                    break;
                                case 2:
                                    DrawImage2(canvas, bitmap_phimdenr, i * phimtrang_width - GetPhimDenCX(tmp) * phimden_width, 100);
                                    break;
                            }
                        }
                        //ve phim sau xon ra
                        if (i == setting_number_of_keys - 1) {
                            tmp = PhimDen[keyboard1_pos + i + 1];
                            if (tmp != 0) {
                                status = GetKeyStatus(tmp);
                                switch (status) {
                                    case 0:
                                        DrawImage2(canvas, bitmap_phimden, (i + 1) * phimtrang_width - GetPhimDenCX(tmp) * phimden_width, 100);
                                        break;
                                    case 1:
                                        DrawImage2(canvas, bitmap_phimdens, (i + 1) * phimtrang_width - GetPhimDenCX(tmp) * phimden_width, 100);
                                        break;
                                    case 2:
                                        DrawImage2(canvas, bitmap_phimdenr, (i + 1) * phimtrang_width - GetPhimDenCX(tmp) * phimden_width, 100);
                                        break;
                                }
                            }
                        }
                    }
                    // The strip starts at x 363, with 25 units per PhimTrang entry, 875 in all.
                    // The two masks cover the entries outside the window. With pos 7 and 14 keys,
                    // the first mask spans 175 and the second spans (35 - 21) * 25 = 350, starting
                    // at 363 + 21 * 25 = 888.
                    if (scroll_y != -100) {
                        DrawImage2(canvas, bitmap_kb, 350, 100 + scroll_y);
                        DrawImage3(canvas, bitmap_kb_mask, 363, 100 + scroll_y, keyboard1_pos * 25, 100);
                        DrawImage3(canvas, bitmap_kb_mask, 363 + (keyboard1_pos + setting_number_of_keys) * 25, 100 + scroll_y, (35 - keyboard1_pos - setting_number_of_keys) * 25, 100);
                        DrawImage2(canvas, bitmap_kb_mask_l, 143, 115 + scroll_y);
                        DrawImage2(canvas, bitmap_kb_mask_r, 1258, 115 + scroll_y);
                    }
                    // The hide bitmap is drawn while show_scroll is true, the show bitmap
                    // otherwise.
                    if (show_scroll)
                        DrawImage2(canvas, bitmap_b_hide_s, 1500, 115);
                    else
                        DrawImage2(canvas, bitmap_b_show_s, 1500, 115);
                    break;
                // Two rows: the first keyboard at y 530 with labels at 882, the second at y 100
                // with labels at 452. Each row gets its own strip, offset by the same scroll_y.
                case 1:

                    for (int i = 0; i < setting_number_of_keys; i++) {
                        tmp = PhimTrang[keyboard1_pos + i];
                        status = GetKeyStatus(tmp);
                        switch (status) {
                            case 0:
                                DrawImage2(canvas, bitmap_phimtrang, i * phimtrang_width, 530);
                                break;
                            case 1:
                                DrawImage2(canvas, bitmap_phimtrangs, i * phimtrang_width, 530);
                                break;
                            case 2:
                                DrawImage2(canvas, bitmap_phimtrangr, i * phimtrang_width, 530);
                                break;
                        }

                        switch (setting_key_label) {
                            case 0:
                                break;
                            case 1:
                                if (tmp == 1 || tmp == 13 || tmp == 25 || tmp == 37 || tmp == 49)
                                    DrawImage2(canvas, GetKeyLabel(tmp), i * phimtrang_width + (phimtrang_width - key_label_width) / 2, 882);
                                break;
                            case 2:
                                DrawImage2(canvas, GetKeyLabel(tmp), i * phimtrang_width + (phimtrang_width - key_label_width) / 2, 882);
                                break;
                        }

                        tmp = PhimDen[keyboard1_pos + i];
                        if (tmp != 0) {
                            status = GetKeyStatus(tmp);
                            switch (status) {
                                case 0:
                                    DrawImage2(canvas, bitmap_phimden, i * phimtrang_width - GetPhimDenCX(tmp) * phimden_width, 530);
                                    break;
                                case 1:
                                    DrawImage2(canvas, bitmap_phimdens, i * phimtrang_width - GetPhimDenCX(tmp) * phimden_width, 530);
                                    break;
                                case 2:
                                    DrawImage2(canvas, bitmap_phimdenr, i * phimtrang_width - GetPhimDenCX(tmp) * phimden_width, 530);
                                    break;
                            }
                        }

                        if (i == setting_number_of_keys - 1) {
                            tmp = PhimDen[keyboard1_pos + i + 1];
                            if (tmp != 0) {
                                status = GetKeyStatus(tmp);
                                switch (status) {
                                    case 0:
                                        DrawImage2(canvas, bitmap_phimden, (i + 1) * phimtrang_width - GetPhimDenCX(tmp) * phimden_width, 530);
                                        break;
                                    case 1:
                                        DrawImage2(canvas, bitmap_phimdens, (i + 1) * phimtrang_width - GetPhimDenCX(tmp) * phimden_width, 530);
                                        break;
                                    case 2:
                                        DrawImage2(canvas, bitmap_phimdenr, (i + 1) * phimtrang_width - GetPhimDenCX(tmp) * phimden_width, 530);
                                        break;
                                }
                            }
                        }

                    }
                    if (scroll_y != -100) {
                        DrawImage2(canvas, bitmap_kb, 350, 530 + scroll_y);
                        DrawImage3(canvas, bitmap_kb_mask, 363, 530 + scroll_y, keyboard1_pos * 25, 100);
                        DrawImage3(canvas, bitmap_kb_mask, 363 + (keyboard1_pos + setting_number_of_keys) * 25, 530 + scroll_y, (35 - keyboard1_pos - setting_number_of_keys) * 25, 100);
                        DrawImage2(canvas, bitmap_kb_mask_l, 143, 545 + scroll_y);
                        DrawImage2(canvas, bitmap_kb_mask_r, 1258, 545 + scroll_y);
                    }
                    //ban phim 2
                    for (int i = 0; i < setting_number_of_keys; i++) {
                        tmp = PhimTrang[keyboard2_pos + i];
                        status = GetKeyStatus(tmp);
                        switch (status) {
                            case 0:
                                DrawImage2(canvas, bitmap_phimtrang, i * phimtrang_width, 100);
                                break;
                            case 1:
                                DrawImage2(canvas, bitmap_phimtrangs, i * phimtrang_width, 100);
                                break;
                            case 2:
                                DrawImage2(canvas, bitmap_phimtrangr, i * phimtrang_width, 100);
                                break;
                        }

                        switch (setting_key_label) {
                            case 0:
                                break;
                            case 1:
                                if (tmp == 1 || tmp == 13 || tmp == 25 || tmp == 37 || tmp == 49)
                                    DrawImage2(canvas, GetKeyLabel(tmp), i * phimtrang_width + (phimtrang_width - key_label_width) / 2, 452);
                                break;
                            case 2:
                                DrawImage2(canvas, GetKeyLabel(tmp), i * phimtrang_width + (phimtrang_width - key_label_width) / 2, 452);
                                break;
                        }

                        tmp = PhimDen[keyboard2_pos + i];
                        if (tmp != 0) {
                            status = GetKeyStatus(tmp);
                            switch (status) {
                                case 0:
                                    DrawImage2(canvas, bitmap_phimden, i * phimtrang_width - GetPhimDenCX(tmp) * phimden_width, 100);
                                    break;
                                case 1:
                                    DrawImage2(canvas, bitmap_phimdens, i * phimtrang_width - GetPhimDenCX(tmp) * phimden_width, 100);
                                    break;
                                case 2:
                                    DrawImage2(canvas, bitmap_phimdenr, i * phimtrang_width - GetPhimDenCX(tmp) * phimden_width, 100);
                                    break;
                            }
                        }

                        if (i == setting_number_of_keys - 1) {
                            tmp = PhimDen[keyboard2_pos + i + 1];
                            if (tmp != 0) {
                                status = GetKeyStatus(tmp);
                                switch (status) {
                                    case 0:
                                        DrawImage2(canvas, bitmap_phimden, (i + 1) * phimtrang_width - GetPhimDenCX(tmp) * phimden_width, 100);
                                        break;
                                    case 1:
                                        DrawImage2(canvas, bitmap_phimdens, (i + 1) * phimtrang_width - GetPhimDenCX(tmp) * phimden_width, 100);
                                        break;
                                    case 2:
                                        DrawImage2(canvas, bitmap_phimdenr, (i + 1) * phimtrang_width - GetPhimDenCX(tmp) * phimden_width, 100);
                                        break;
                                }
                            }
                        }
                    }
                    if (scroll_y != -100) {
                        DrawImage2(canvas, bitmap_kb, 350, 100 + scroll_y);
                        DrawImage3(canvas, bitmap_kb_mask, 363, 100 + scroll_y, keyboard2_pos * 25, 100);
                        DrawImage3(canvas, bitmap_kb_mask, 363 + (keyboard2_pos + setting_number_of_keys) * 25, 100 + scroll_y, (35 - keyboard2_pos - setting_number_of_keys) * 25, 100);
                        DrawImage2(canvas, bitmap_kb_mask_l, 143, 115 + scroll_y);
                        DrawImage2(canvas, bitmap_kb_mask_r, 1258, 115 + scroll_y);
                    }
                    if (show_scroll)
                        DrawImage2(canvas, bitmap_b_hide_s, 1500, 115);
                    else
                        DrawImage2(canvas, bitmap_b_show_s, 1500, 115);
                    break;
                // Mirrored layout. The second keyboard runs right to left from y 0 using the n_
                // bitmaps, and the first keyboard sits below at y 530 as in mode 1.
                case 2:
                    for (int i = 0; i < setting_number_of_keys; i++) {
                        tmp = PhimTrang[keyboard2_pos + i];
                        status = GetKeyStatus(tmp);
                        switch (status) {
                            case 0:
                                // Reversed column: i 0 sits at the right edge, at (keys - 1) *
                                // width, and i = keys - 1 sits at x 0.
                                DrawImage2(canvas, bitmap_n_phimtrang, (setting_number_of_keys - i - 1) * phimtrang_width, 0);
                                break;
                            case 1:
                                DrawImage2(canvas, bitmap_n_phimtrangs, (setting_number_of_keys - i - 1) * phimtrang_width, 0);
                                break;
                            case 2:
                                DrawImage2(canvas, bitmap_n_phimtrangr, (setting_number_of_keys - i - 1) * phimtrang_width, 0);
                                break;
                        }
                        switch (setting_key_label) {
                            case 0:
                                break;
                            case 1:
                                if (tmp == 1 || tmp == 13 || tmp == 25 || tmp == 37 || tmp == 49)
                                    DrawImage2(canvas, GetKeyLabelN(tmp), (setting_number_of_keys - i - 1) * phimtrang_width + (phimtrang_width - key_label_width) / 2, 32);
                                break;
                            case 2:
                                DrawImage2(canvas, GetKeyLabelN(tmp), (setting_number_of_keys - i - 1) * phimtrang_width + (phimtrang_width - key_label_width) / 2, 32);
                                break;
                        }

                        tmp = PhimTrang[keyboard1_pos + i];
                        status = GetKeyStatus(tmp);
                        switch (status) {
                            case 0:
                                DrawImage2(canvas, bitmap_phimtrang, i * phimtrang_width, 530);
                                break;
                            case 1:
                                DrawImage2(canvas, bitmap_phimtrangs, i * phimtrang_width, 530);
                                break;
                            case 2:
                                DrawImage2(canvas, bitmap_phimtrangr, i * phimtrang_width, 530);
                                break;
                        }
                        switch (setting_key_label) {
                            case 0:
                                break;
                            case 1:
                                if (tmp == 1 || tmp == 13 || tmp == 25 || tmp == 37 || tmp == 49)
                                    DrawImage2(canvas, GetKeyLabel(tmp), i * phimtrang_width + (phimtrang_width - key_label_width) / 2, 882);
                                break;
                            case 2:
                                DrawImage2(canvas, GetKeyLabel(tmp), i * phimtrang_width + (phimtrang_width - key_label_width) / 2, 882);
                                break;
                        }
                        tmp = PhimDen[keyboard2_pos + i];
                        if (tmp != 0) {
                            status = GetKeyStatus(tmp);
                            switch (status) {
                                case 0:
                                    // Mirror of the normal offset. It is measured from the
                                    // column's right edge, (keys - i) * width, by (1 -
                                    // GetPhimDenCX(tmp)) narrow widths.
                                    DrawImage2(canvas, bitmap_n_phimden, (setting_number_of_keys - i) * phimtrang_width - (1 - GetPhimDenCX(tmp)) * phimden_width, 157);
                                    break;
                                case 1:
                                    DrawImage2(canvas, bitmap_n_phimdens, (setting_number_of_keys - i) * phimtrang_width - (1 - GetPhimDenCX(tmp)) * phimden_width, 157);
                                    break;
                                case 2:
                                    DrawImage2(canvas, bitmap_n_phimdenr, (setting_number_of_keys - i) * phimtrang_width - (1 - GetPhimDenCX(tmp)) * phimden_width, 157);
                                    break;
                            }
                        }
                        tmp = PhimDen[keyboard1_pos + i];
                        if (tmp != 0) {
                            status = GetKeyStatus(tmp);
                            switch (status) {
                                case 0:
                                    DrawImage2(canvas, bitmap_phimden, i * phimtrang_width - GetPhimDenCX(tmp) * phimden_width, 530);
                                    break;
                                case 1:
                                    DrawImage2(canvas, bitmap_phimdens, i * phimtrang_width - GetPhimDenCX(tmp) * phimden_width, 530);
                                    break;
                                case 2:
                                    DrawImage2(canvas, bitmap_phimdenr, i * phimtrang_width - GetPhimDenCX(tmp) * phimden_width, 530);
                                    break;
                            }
                        }
                        if (i == setting_number_of_keys - 1) {
                            tmp = PhimDen[keyboard2_pos + i + 1];
                            if (tmp != 0) {
                                status = GetKeyStatus(tmp);
                                switch (status) {
                                    case 0:
                                        // The extra narrow key past the end of the mirrored row
                                        // lands at the left edge, since keys - i - 1 is 0 here.
                                        DrawImage2(canvas, bitmap_n_phimden, (setting_number_of_keys - i - 1) * phimtrang_width - (1 - GetPhimDenCX(tmp)) * phimden_width, 157);
                                        break;
                                    case 1:
                                        DrawImage2(canvas, bitmap_n_phimdens, (setting_number_of_keys - i - 1) * phimtrang_width - (1 - GetPhimDenCX(tmp)) * phimden_width, 157);
                                        break;
                                    case 2:
                                        DrawImage2(canvas, bitmap_n_phimdenr, (setting_number_of_keys - i - 1) * phimtrang_width - (1 - GetPhimDenCX(tmp)) * phimden_width, 157);
                                        break;
                                }
                            }
                            tmp = PhimDen[keyboard1_pos + i + 1];
                            if (tmp != 0) {
                                status = GetKeyStatus(tmp);
                                switch (status) {
                                    case 0:
                                        DrawImage2(canvas, bitmap_phimden, (i + 1) * phimtrang_width - GetPhimDenCX(tmp) * phimden_width, 530);
                                        break;
                                    case 1:
                                        DrawImage2(canvas, bitmap_phimdens, (i + 1) * phimtrang_width - GetPhimDenCX(tmp) * phimden_width, 530);
                                        break;
                                    case 2:
                                        DrawImage2(canvas, bitmap_phimdenr, (i + 1) * phimtrang_width - GetPhimDenCX(tmp) * phimden_width, 530);
                                        break;
                                }
                            }
                        }
                    }

                    // The mirrored strip moves opposite to scroll_y, and its masks are mirrored.
                    // The part before the window ends at x 1238 = 363 + 875, so with pos 21 it
                    // starts at 1238 - 525 = 713. The part after the window starts at 363. The l
                    // and r edge bitmaps swap sides too.
                    if (scroll_y != -100) {
                        DrawImage2(canvas, bitmap_n_kb, 350, 312 - scroll_y);
                        DrawImage3(canvas, bitmap_n_kb_mask, 1238 - keyboard2_pos * 25, 330 - scroll_y, keyboard2_pos * 25, 100);
                        DrawImage3(canvas, bitmap_n_kb_mask, 363, 330 - scroll_y, (35 - keyboard2_pos - setting_number_of_keys) * 25, 100);
                        DrawImage2(canvas, bitmap_n_kb_mask_r, 143, 315 - scroll_y);
                        DrawImage2(canvas, bitmap_n_kb_mask_l, 1258, 315 - scroll_y);
                        DrawImage2(canvas, bitmap_kb, 350, 530 + scroll_y);
                        DrawImage3(canvas, bitmap_kb_mask, 363, 530 + scroll_y, keyboard1_pos * 25, 100);
                        DrawImage3(canvas, bitmap_kb_mask, 363 + (keyboard1_pos + setting_number_of_keys) * 25, 530 + scroll_y, (35 - keyboard1_pos - setting_number_of_keys) * 25, 100);
                        DrawImage2(canvas, bitmap_kb_mask_l, 143, 545 + scroll_y);
                        DrawImage2(canvas, bitmap_kb_mask_r, 1258, 545 + scroll_y);
                    }
                    if (show_scroll)
                        DrawImage2(canvas, bitmap_b_hide_s, 1500, 545);
                    else
                        DrawImage2(canvas, bitmap_b_show_s, 1500, 545);
                    break;
            }
        }
        // In the mirrored layout the bar sits at y 430, between the upper row and the keyboard at
        // 530. In every other case it stays at the top.
        if (setting_keyboard == 2 && instrument != 6)
            top_bar_y = 430;
        else top_bar_y = 0;
        DrawImage2(canvas, bitmap_top_bar, 0, top_bar_y);
        if (setting_keyboard == 3 || instrument == 6)
            DrawImage2(canvas, bitmap_bi_d, 860, top_bar_y + 10);
        else
            switch (instrument) {
                case 0:
                    DrawImage2(canvas, bitmap_bi_ap, 860, top_bar_y + 10);
                    break;
                case 1:
                    DrawImage2(canvas, bitmap_bi_ep, 860, top_bar_y + 10);
                    break;
                case 2:
                    DrawImage2(canvas, bitmap_bi_ag, 860, top_bar_y + 10);
                    break;
                case 3:
                    DrawImage2(canvas, bitmap_bi_eg, 860, top_bar_y + 10);
                    break;
                case 4:
                    DrawImage2(canvas, bitmap_bi_t, 860, top_bar_y + 10);
                    break;
                case 5:
                    DrawImage2(canvas, bitmap_bi_v, 860, top_bar_y + 10);
                    break;
            }
        if (hand)
            DrawImage2(canvas, bitmap_b_hands, 1310, top_bar_y + 10);
        else
            DrawImage2(canvas, bitmap_b_hand, 1310, top_bar_y + 10);
        if (isPlayingSong)
            DrawImage2(canvas, bitmap_b_stop, 1410, top_bar_y + 10);
        else
            DrawImage2(canvas, bitmap_b_play, 1410, top_bar_y + 10);

        // Popups are drawn last so they cover the keys and the top bar.
        switch (popup) {
            case 1: {
                DrawImage2(canvas, bitmap_p_1, 0, 0);
                // In each group, the bitmap ending in s is drawn for the option matching the
                // current value and the plain one for the others. The drum case marks drums
                // instead of any layout.
                if (setting_keyboard == 3 || instrument == 6) {
                    DrawImage2(canvas, bitmap_tst_one, 738, 274);
                    DrawImage2(canvas, bitmap_tst_two, 859, 274);
                    DrawImage2(canvas, bitmap_tst_mirror, 982, 272);
                    DrawImage2(canvas, bitmap_tst_drums, 1152, 274);
                } else
                    switch (setting_keyboard) {
                        case 0:
                            DrawImage2(canvas, bitmap_tst_ones, 738, 274);
                            DrawImage2(canvas, bitmap_tst_two, 859, 274);
                            DrawImage2(canvas, bitmap_tst_mirror, 982, 272);
                            DrawImage2(canvas, bitmap_tst_drum, 1152, 274);
                            break;
                        case 1:
                            DrawImage2(canvas, bitmap_tst_one, 738, 274);
                            DrawImage2(canvas, bitmap_tst_twos, 859, 274);
                            DrawImage2(canvas, bitmap_tst_mirror, 982, 272);
                            DrawImage2(canvas, bitmap_tst_drum, 1152, 274);
                            break;
                        case 2:
                            DrawImage2(canvas, bitmap_tst_one, 738, 274);
                            DrawImage2(canvas, bitmap_tst_two, 859, 274);
                            DrawImage2(canvas, bitmap_tst_mirrors, 982, 272);
                            DrawImage2(canvas, bitmap_tst_drum, 1152, 274);
                            break;
                    }
                // Only two digit images are drawn: 14 shows 1 then 4, a value under 10 gets a
                // leading 0, and any hundreds digit is dropped.
                DrawImage2(canvas, GetNumberImage(setting_number_of_keys / 10), 1115, 365);
                DrawImage2(canvas, GetNumberImage(setting_number_of_keys % 10), 1141, 365);
                switch (setting_key_label) {
                    case 0:
                        DrawImage2(canvas, bitmap_tst_nones, 923, 454);
                        DrawImage2(canvas, bitmap_tst_first, 1073, 452);
                        DrawImage2(canvas, bitmap_tst_full, 1197, 452);
                        break;
                    case 1:
                        DrawImage2(canvas, bitmap_tst_none, 923, 454);
                        DrawImage2(canvas, bitmap_tst_firsts, 1073, 452);
                        DrawImage2(canvas, bitmap_tst_full, 1197, 452);
                        break;
                    case 2:
                        DrawImage2(canvas, bitmap_tst_none, 923, 454);
                        DrawImage2(canvas, bitmap_tst_first, 1073, 452);
                        DrawImage2(canvas, bitmap_tst_fulls, 1197, 452);
                        break;
                }
                switch (setting_speed) {
                    case 0:
                        DrawImage2(canvas, bitmap_tst_slows, 856, 542);
                        DrawImage2(canvas, bitmap_tst_normal, 992, 542);
                        DrawImage2(canvas, bitmap_tst_fast, 1186, 544);
                        break;
                    case 1:
                        DrawImage2(canvas, bitmap_tst_slow, 856, 542);
                        DrawImage2(canvas, bitmap_tst_normals, 992, 542);
                        DrawImage2(canvas, bitmap_tst_fast, 1186, 544);
                        break;
                    case 2:
                        DrawImage2(canvas, bitmap_tst_slow, 856, 542);
                        DrawImage2(canvas, bitmap_tst_normal, 992, 542);
                        DrawImage2(canvas, bitmap_tst_fasts, 1186, 544);
                        break;
                }
            }
            break;
            case 2:
                DrawImage2(canvas, bitmap_p_2, 0, 0);
                // Ten titles per page, numbered from 1, so page 1, row 3 reads "14.". The loop
                // stops at the end of song_name, so the last page may be short and a page past the
                // end shows only the background.
                Paint myPaint;
                for (int i = 0; i < 10; i++) {
                    if (song_page * 10 + i >= song_name.length)
                        break;
                    myPaint = new Paint();
                    myPaint.setTypeface(Typeface.create("Arial", Typeface.NORMAL));
                    // Text goes straight to the canvas, so size and positions are multiplied by
                    // the screen scale. Numbers are right aligned to end at x 300, titles start at
                    // 320, and rows are 60 apart starting at y 270.
                    myPaint.setTextSize(42 * screenScaleHeight);
                    myPaint.setColor(Color.rgb(221, 221, 221));
                    myPaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(String.format("%d.", song_page * 10 + i + 1), 300 * screenScaleWidth, (270 + i * 60) * screenScaleHeight, myPaint);
                    myPaint.setColor(Color.rgb(96, 96, 96));
                    myPaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText(song_name[song_page * 10 + i], 320 * screenScaleWidth, (270 + i * 60) * screenScaleHeight, myPaint);
                }
                break;
        }

    }
}
