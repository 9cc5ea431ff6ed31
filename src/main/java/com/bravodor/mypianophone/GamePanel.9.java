package com.bravodor.mypianophone;

import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * Surface that draws the keyboards and maps touches to notes. All hit tests use a 1600x960 design
 * space, so raw touch coordinates must go through ConvertXto1600/ConvertYto960 first.
 */
public class GamePanel extends SurfaceView implements SurfaceHolder.Callback {

    int setting_number_of_keys = 14;            // So phim trang hien tren man hinh
    int keyboard1_pos = 7;                      // Vi tri phim dau tien trong mang PhimDen/PhimTrang
    int keyboard2_pos = 21;                     // Vi tri phim dau tien trong mang PhimDen/PhimTrang
    boolean show_scroll = true;                 // Show thanh cuon hay khong
    int popup = 0;                              // Popup dang hien, = 0 la khong popup
    int instrument = 0;                         // Nhac cu dang choi
    int setting_keyboard = 0;                   // Kieu ban phim dang hien (3 = trong)
    boolean hand = false;
    boolean hand_pass;                          // Da nhan xong cac note do hay chua
    int screenWidth, screenHeight;

    /**
     * Ten pointer slots. A slot with id -1 is free, and a slot whose note is 0 holds no key.
     */
    STouch touch[];

    class STouch {
        public int id;
        public float x_press, y_press;
        public float x, y;
        public int note;
        public int time_out;
    }

    // Phim den theo vi tri, nut = 0 nghia la khong co phim den o do
    int PhimDen[] = {
            0, 2, 4,  0, 7, 9, 11,   0, 14, 16,  0, 19, 21, 23,   0,  26, 28,  0, 31, 33, 35,  0, 38, 40,  0, 43, 45, 47,   0, 50, 52,  0, 55, 57, 59,  0,
    };

    // Phim trang
    int PhimTrang[] = {
            1, 3, 5, 6, 8, 10, 12, 13, 15, 17, 18, 20, 22, 24, 25, 27, 29, 30, 32, 34, 36, 37, 39, 41, 42, 44, 46, 48, 49, 51, 53, 54, 56, 58, 60,
    };

    /**
     * Up to ten notes the player must hit in hand mode. When one of them is hit, every matching
     * entry is cleared and the rest are played for the player.
     */
    int PhimRed[] = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};     // Cac note do can nhan, 0 la trong

    /**
     * Returns true when the point lies on a key of the current layout, even if that key is already
     * sounding. A note plays only when the slot's note changes, so sliding within one key does not
     * retrigger it, while sliding onto another key plays that key.
     */
    boolean TouchKeyboard(float x, float y, int touch_index)
    {
        float note_width;
        // In layout 2 the corner button zone moves 430 units down, so the button does not sit on
        // the flipped top keyboard.
        int note, silde = 0;

        if (setting_keyboard == 2 && instrument != 6)
            silde = 430;

        // Vung nut o goc phai, khong xu ly o day
        if (y >= 100 + silde && y < 210 + silde && x >= 1500 && x < 1600)
            return false;

        switch (setting_keyboard) {
            case 0: // 1 ban phim
                if (show_scroll) {
                    if (y >= 210 && y < 660) // 1/2 phim den
                    {
                        // The black row is split into half-key columns, and column c maps to black
                        // index (c+1)/2, so each black key straddles the edge between two white
                        // keys. With 14 keys a column is about 57.1 wide. At pos 7, x=100 gives
                        // column 1 and PhimDen[8]=14, which lies between whites 13 and 15. At x=30
                        // the code reads PhimDen[7]=0 and falls back to PhimTrang[7+0]=13.
                        note_width = 800.0f / setting_number_of_keys;
                        // The position plus setting_number_of_keys must stay within PhimTrang's 35
                        // entries. At 21+14 the top keyboard already reaches the last entry of
                        // both arrays.
                        note = PhimDen[keyboard1_pos + ((int)(x / note_width) + 1) / 2];

                        // Neu khong phai la nut den
                        if (note == 0)
                            note = PhimTrang[keyboard1_pos + (int)(x / note_width) / 2];

                        if (touch[touch_index].note != note) {
                            touch[touch_index].note = note;
                            PlayNote(note);
                            Redraw();
                        }

                        return true;
                    }
                }
                else if (y >= 100 && y < 660) // 1/2 phim den
                {
                    note_width = 800.0f / setting_number_of_keys;
                    note = PhimDen[keyboard1_pos + ((int)(x / note_width) + 1) / 2];

                    // Neu khong phai la nut den
                    if (note == 0)
                        note = PhimTrang[keyboard1_pos + (int)(x / note_width) / 2];

                    if (touch[touch_index].note != note)
                    {
                        touch[touch_index].note = note;
                        PlayNote(note);
                        Redraw();
                    }

                    return true;
                }

                // White keys are a full 1600/N wide. With 14 keys, x=300 gives PhimTrang[pos+2].
                if (y >= 660 && y < 960) // Phim trang
                {
                    note_width = 1600.0f / setting_number_of_keys;
                    note = PhimTrang[keyboard1_pos + (int)(x / note_width)];

                    if (touch[touch_index].note != note)
                    {
                        touch[touch_index].note = note;
                        PlayNote(note);
                        Redraw();
                    }

                    return true;
                }
                break;

            case 1: // 2 ban phim
                if (show_scroll) {
                    if (y >= 210 && y < 380) // 1/2 phim den phia tren
                    {
                        note_width = 800.0f / setting_number_of_keys;
                        note = PhimDen[keyboard2_pos + ((int)(x / note_width) + 1) / 2];

                        // Neu khong phai la nut den
                        if (note == 0)
                            note = PhimTrang[keyboard2_pos + (int)(x / note_width) / 2];

                        if (touch[touch_index].note != note) {
                            touch[touch_index].note = note;
                            PlayNote(note);
                            Redraw();
                        }

                        return true;
                    }
                }
                else if (y >= 100 && y < 380) // 1/2 phim den phia tren
                {
                    note_width = 800.0f / setting_number_of_keys;
                    note = PhimDen[keyboard2_pos + ((int)(x / note_width) + 1) / 2];

                    // Neu khong phai la nut den
                    if (note == 0)
                        note = PhimTrang[keyboard2_pos + (int)(x / note_width) / 2];

                    if (touch[touch_index].note != note) {
                        touch[touch_index].note = note;
                        PlayNote(note);
                        Redraw();
                    }

                    return true;
                }

                if (y >= 380 && y < 530) // Phim trang 2
                {
                    note_width = 1600.0f / setting_number_of_keys;
                    note = PhimTrang[keyboard2_pos + (int)(x / note_width)];

                    if (touch[touch_index].note != note)
                    {
                        touch[touch_index].note = note;
                        PlayNote(note);
                        Redraw();
                    }

                    return true;
                }

                // When show_scroll is set, touches in 530 to 640 match no band and end in return
                // false.
                if (show_scroll) {
                    if (y >= 640 && y < 810) // 1/2 phim den phia duoi
                    {
                        note_width = 800.0f / setting_number_of_keys;
                        note = PhimDen[keyboard1_pos + ((int)(x / note_width) + 1) / 2];

                        // Neu khong phai la nut den
                        if (note == 0)
                            note = PhimTrang[keyboard1_pos + (int)(x / note_width) / 2];

                        if (touch[touch_index].note != note) {
                            touch[touch_index].note = note;
                            PlayNote(note);
                            Redraw();
                        }

                        return true;
                    }
                }
                else if (y >= 530 && y < 810) // 1/2 phim den phia duoi
                {
                    note_width = 800.0f / setting_number_of_keys;
                    note = PhimDen[keyboard1_pos + ((int)(x / note_width) + 1) / 2];

                    // Neu khong phai la nut den
                    if (note == 0)
                        note = PhimTrang[keyboard1_pos + (int)(x / note_width) / 2];

                    if (touch[touch_index].note != note) {
                        touch[touch_index].note = note;
                        PlayNote(note);
                        Redraw();
                    }

                    return true;
                }

                if (y >= 810 && y < 960) // Phim trang 1
                {
                    note_width = 1600.0f / setting_number_of_keys;
                    note = PhimTrang[keyboard1_pos + (int)(x / note_width)];

                    if (touch[touch_index].note != note)
                    {
                        touch[touch_index].note = note;
                        PlayNote(note);
                        Redraw();
                    }

                    return true;
                }
                break;

            // The top keyboard is turned around for a player on the far side. Its x is mirrored,
            // so x=1500 acts like x=100, and its white row sits above its black row.
            case 2: // 2 ban phim, ban phim tren quay nguoc
                if (show_scroll) {
                    if (y >= 150 && y < 320) // 1/2 phim den tren
                    {
                        note_width = 800.0f / setting_number_of_keys;
                        note = PhimDen[keyboard2_pos + ((int)((1600.0f - x) / note_width) + 1) / 2];

                        // Neu khong phai la nut den
                        if (note == 0)
                            note = PhimTrang[keyboard2_pos + (int)((1600.0f - x) / note_width) / 2];

                        if (touch[touch_index].note != note) {
                            touch[touch_index].note = note;
                            PlayNote(note);
                            Redraw();
                        }

                        return true;
                    }
                }
                else if (y >= 150 && y < 430) // 1/2 phim den tren
                {
                    note_width = 800.0f / setting_number_of_keys;
                    note = PhimDen[keyboard2_pos + ((int)((1600.0f - x) / note_width) + 1) / 2];

                    // Neu khong phai la nut den
                    if (note == 0)
                        note = PhimTrang[keyboard2_pos + (int)((1600.0f - x) / note_width) / 2];

                    if (touch[touch_index].note != note) {
                        touch[touch_index].note = note;
                        PlayNote(note);
                        Redraw();
                    }

                    return true;
                }

                // Checked after the black row, but the bands do not overlap, so the order does not
                // matter here.
                if (y >= 0 && y < 150) // Phim trang 2
                {
                    note_width = 1600.0f / setting_number_of_keys;
                    note = PhimTrang[keyboard2_pos + (int)((1600.0f - x) / note_width)];

                    if (touch[touch_index].note != note)
                    {
                        touch[touch_index].note = note;
                        PlayNote(note);
                        Redraw();
                    }

                    return true;
                }

                if (show_scroll) {
                    if (y >= 640 && y < 810) // 1/2 phim den phia duoi
                    {
                        note_width = 800.0f / setting_number_of_keys;
                        note = PhimDen[keyboard1_pos + ((int)(x / note_width) + 1) / 2];

                        // Neu khong phai la nut den
                        if (note == 0)
                            note = PhimTrang[keyboard1_pos + (int)(x / note_width) / 2];

                        if (touch[touch_index].note != note) {
                            touch[touch_index].note = note;
                            PlayNote(note);
                            Redraw();
                        }

                        return true;
                    }
                }
                else if (y >= 530 && y < 810) // 1/2 phim den phia duoi
                {
                    note_width = 800.0f / setting_number_of_keys;
                    note = PhimDen[keyboard1_pos + ((int)(x / note_width) + 1) / 2];

                    // Neu khong phai la nut den
                    if (note == 0)
                        note = PhimTrang[keyboard1_pos + (int)(x / note_width) / 2];

                    if (touch[touch_index].note != note) {
                        touch[touch_index].note = note;
                        PlayNote(note);
                        Redraw();
                    }

                    return true;
                }

                if (y >= 810 && y < 960) // Phim trang 1
                {
                    note_width = 1600.0f / setting_number_of_keys;
                    note = PhimTrang[keyboard1_pos + (int)(x / note_width)];

                    if (touch[touch_index].note != note)
                    {
                        touch[touch_index].note = note;
                        PlayNote(note);
                        Redraw();
                    }

                    return true;
                }
                break;
        }

        return false;
    }

    /**
     * Scales screen pixels to the 1600-wide design space, so x=640 on a 1280 screen gives 800.
     * screenWidth must be nonzero, because a zero width makes this float division return Infinity
     * or NaN instead of throwing.
     */
    float ConvertXto1600(float x)
    {
        return x * 1600 / screenWidth;
    }

    float ConvertYto960(float y)
    {
        return y * 960 / screenHeight;
    }

    /**
     * Claims the first free slot for a new pointer. A repeated id is ignored, and so is an
     * eleventh finger when all ten slots are taken.
     */
    void OnAllPressed(int id, float x, float y)
    {
        // Bo qua neu id nay da duoc ghi nhan
        for (int i = 0; i < 10; i ++)
            if (touch[i].id == id)
                return;

        int touch_index = -1;

        for (int i = 0; i < 10; i++)
        {
            if (touch[i].id == -1) {
                touch[touch_index = i].id = id;
                touch[i].x_press = touch[i].x = x;
                touch[i].y_press = touch[i].y = y;
                // Starting at 0 makes the first key under the finger count as a change, so it
                // always plays.
                touch[i].note = 0;
                touch[i].time_out = 3000;
                break;
            }
        }

        // The slot stays claimed while a popup is open, so later moves still find it, but nothing
        // is played.
        if (touch_index == -1 || popup != 0)
            return;

        if (instrument == 6 || setting_keyboard == 3) // Nhac cu 6 hoac kieu trong
        {
            if (TouchDrum(x, y, touch_index) && hand == true && hand_pass == false)
            {
                // Checks every entry rather than stopping at the first match, so duplicate red
                // notes are all cleared.
                boolean ok = false;
                for (int i = 0; i < 10; i++) {
                    if (touch[touch_index].note == PhimRed[i]) // Note dang bam la note do can nhan
                    {
                        PhimRed[i] = 0; // Xoa note do trong PhimRed va danh dau la da nhan
                        ok = true;
                    }
                }

                // One correct hit completes the whole chord. Every remaining red note is played
                // and cleared, and hand_pass stops any further checks.
                if (ok) // Neu vua click dung nut can nhan
                {
                    for (int i = 0; i < 10; i++) {
                        // Phat cac note do con lai
                        if (PhimRed[i] != 0) {
                            PlayNote(PhimRed[i]);

                            PhimRed[i] = 0;
                        }
                    }

                    hand_pass = true;
                }

                return;
            }
        }
        else  // Cac kieu ban phim
        {
            // The order here matters. A touch taken by the scroll bar never reaches TouchKeyboard,
            // and the red-note check runs only after TouchKeyboard has stored the touched note.
            if (TouchScroll(x, y) == false && TouchKeyboard(x, y, touch_index) == true && hand == true && hand_pass == false) {
                boolean ok = false;
                for (int i = 0; i < 10; i++) {
                    if (touch[touch_index].note == PhimRed[i]) // Note dang bam la note do can nhan
                    {
                        PhimRed[i] = 0; // Xoa note do trong PhimRed va danh dau la da nhan
                        ok = true;
                    }
                }

                if (ok) // Neu vua click dung nut can nhan
                {
                    for (int i = 0; i < 10; i++) {
                        // Phat cac note do con lai
                        if (PhimRed[i] != 0) {
                            PlayNote(PhimRed[i]);

                            PhimRed[i] = 0;

                        }
                    }

                    hand_pass = true;
                }

                return;
            }
        }
    }

    /**
     * Updates the slot for a tracked pointer. Moves from an unknown id are ignored, and each move
     * resets time_out to 3000.
     */
    void OnAllMoved(int id, float x, float y)
    {
        int touch_index = -1;

        for (int i = 0; i < 10; i++)
            if (touch[i].id == id)
            {
                touch[touch_index = i].x = x;
                touch[i].y = y;
                touch[i].time_out = 3000;
                break;
            }

        if (touch_index == -1 || popup != 0)
            return;

        if (instrument == 6 || setting_keyboard == 3) // Nhac cu 6 hoac kieu trong
        {
            // Clearing the note when the finger leaves means that coming back onto the same pad
            // counts as a change again.
            if (TouchDrum(x, y, touch_index) == false)
            {
                if (touch[touch_index].note != 0)
                {
                    touch[touch_index].note = 0;
                    Redraw();
                }
            }
        }
        else  // Cac kieu ban phim
        {
            // Scroll touches are excluded before the keyboard is tested, so dragging the scroll
            // bar never drops or plays notes.
            if (TouchScroll(x, y) == false && TouchKeyboard(x, y, touch_index) == false) {
                // Ngon tay ra khoi vung phim thi bo note dang giu
                if (touch[touch_index].note != 0) {
                    touch[touch_index].note = 0;
                    Redraw();
                }
            }
        }
    }


}
