package com.bravodor.mypianophone;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

public class GamePanel extends SurfaceView implements SurfaceHolder.Callback {
    String package_name = "com.piano.learn.music.learning";

    /**
     * One slot per finger on screen. An id of -1 marks a free slot, and x_press/y_press are
     * compared with the release point to tell a tap from a drag.
     */
    class STouch
    {
        public float x;
        public float y;
        public int id;
        public int time_out;
        public int note;
        public float x_press;
        public float y_press;
    }
    /**
     * Ten slots. The loops here always index 0..9.
     */
    STouch[] touch;
    /**
     * Each keyboard shows setting_number_of_keys keys starting at its _pos. The scroll handlers
     * keep pos + keys at or below 35. Example: 21 + 14 = 35 for keyboard2 at start.
     */
    int setting_number_of_keys = 14;
    int keyboard1_pos = 7;
    int keyboard2_pos = 21;
    boolean show_scroll = true;
    /**
     * 0 means no popup, 1 means Settings and 2 means Song List.
     */
    int popup = 0;
    int instrument = 0;
    int note_current;
    int note_ms;
    boolean isPlayingSong = false;
    int song_page = 0;
    /**
     * 0 is Piano, 1 is Guitar, 2 is Both and 3 is None.
     */
    int setting_keyboard = 0;
    int setting_key_label = 2;
    int setting_speed = 1;
    boolean hand = false;
    /**
     * PhimBam and PhimRed both hold exactly ten entries, and every loop clears or scans all ten.
     */
    int[] PhimBam = {0,0,0,0,0,0,0,0,0,0}; //Luu phim bam
    int[] PhimRed  ={0,0,0,0,0,0,0,0,0,0}; //Luu phim bam ke ke
    int song_select;
    boolean hand_pass;

    Context context;

    void OnAllReleased(int id, float x, float y)
    {
        int ff = -1;
        for (int i=0; i<10; i++)
        {
            // Finds the slot owned by this pointer id and frees it by setting id to -1. x_press,
            // y_press and note are left in place because the code below still reads them through
            // ff.
            if (touch[i].id != id) continue;
            touch[i].id = -1;
            touch[i].x = 0;
            touch[i].y = 0;
            touch[i].time_out = 0;
            ff = i;
            break;
        }

        // A release from a pointer id with no slot is ignored completely.
        if (ff == -1) return;

        switch (popup)
        {
            case 1: //Popup Settings
                if ((y >= 247) && (y < 337)) //Keyboard
                {
                    if ((x >= 723) && (x < 843)) { //Piano
                        // Both mode hides the ad view, so leaving Both mode must show it again.
                        if (setting_keyboard == 2) MainActivity.adView.setVisibility(View.VISIBLE);
                        setting_keyboard = 0;
                        // Every keyboard layout resets instrument 6 back to 0.
                        if (instrument == 6 ) instrument = 0;
                        RefreshSizeOfKey();
                        Redraw();
                    } else
                    if ((x >= 843) && (x < 965)) { //Guitar
                        if (setting_keyboard == 2) MainActivity.adView.setVisibility(View.VISIBLE);
                        setting_keyboard = 1;
                        if (instrument == 6 ) instrument = 0;
                        RefreshSizeOfKey();
                        Redraw();
                    } else
                    if ((x >= 965) && (x < 1136)) { //Both
                        setting_keyboard = 2;
                        if (instrument == 6 ) instrument = 0;
                        // Both mode needs the ad area, so the ad view is hidden whatever the
                        // previous mode was.
                        MainActivity.adView.setVisibility(View.GONE);
                        RefreshSizeOfKey();
                        Redraw();
                    } else
                    if ((x >= 1136) && (x < 1285)) { //None
                        if (setting_keyboard == 2) MainActivity.adView.setVisibility(View.VISIBLE);
                        setting_keyboard = 3;
                        Redraw();
                    }
                }
                if ((y >= 337) && (y < 427)) //So phim
                {
                    if ((x >= 1000) && (x < 1100)) { //-
                        // The key count stays within 10..35.
                        if (setting_number_of_keys > 10) {
                            setting_number_of_keys = setting_number_of_keys - 1;
                            RefreshSizeOfKey();
                            // In Guitar and Both modes, removing a key moves keyboard1_pos forward
                            // by one.
                            if ((setting_keyboard == 1) || (setting_keyboard == 2))
                                keyboard1_pos = keyboard1_pos + 1;
                            Redraw();
                        }
                    } else
                    if ((x >= 1180) && (x < 1280)) //+
                    {
                        if (setting_number_of_keys < 35)
                        {
                            setting_number_of_keys = setting_number_of_keys + 1;
                            RefreshSizeOfKey();
                            // Adding a key moves keyboard1_pos back one in Guitar and Both modes,
                            // but not below 0.
                            if (((setting_keyboard == 1) || (setting_keyboard == 2)) && (keyboard1_pos > 0)) keyboard1_pos = keyboard1_pos - 1;
                            // Keeps each window inside 35 keys after it grows by one. Example: pos
                            // 21 with 15 keys gives 36, so pos becomes 20.
                            if (keyboard1_pos + setting_number_of_keys > 35) keyboard1_pos = keyboard1_pos - 1;
                            if (keyboard2_pos + setting_number_of_keys > 35) keyboard2_pos = keyboard2_pos - 1;
                            Redraw();
                        }
                    }
                }
                if ((y >= 427) && (y < 517)) //Key label
                {
                    if ((x >= 906) && (x < 1056)) { //None
                        if (setting_key_label != 0) {
                            setting_key_label = 0;
                            Redraw();
                        }
                    } else
                    if ((x >= 1056) && (x < 1181)) { //C Only
                        if (setting_key_label != 1) {
                                setting_key_label = 1;
                                Redraw();
                        }
                    } else
                    if ((x >= 1181) && (x < 1288)) //All
                    {
                            if (setting_key_label != 2) {
                                setting_key_label = 2;
                                Redraw();
                            }
                    }
                }
                if ((y >= 517) && (y < 607)) //Speed
                {
                    if ((x >= 844) && (x < 974)) { //Slow
                        if (setting_speed != 0) {
                            setting_speed = 0;
                            Redraw();
                        }
                    } else
                    if ((x >= 974) && (x < 1168)) //Normal
                    {
                        if (setting_speed != 1) {
                            setting_speed = 1;
                            Redraw();
                        }
                    } else
                    if ((x >= 1168) && (x < 1290)) //Fast
                    {
                        if (setting_speed != 2) {
                            setting_speed = 2;
                            Redraw();
                        }
                    }
                }
                // Unlike the setting rows above, these buttons and Close form one else chain, so
                // at most one of them fires.
                if ((y >= 615) && (y < 705) && (x >= 895) && (x < 1275)) //More Apps
                {
                    MoreApps();
                } else
                if ((y >= 705) && (y < 795) && (x >= 515) && (x < 895)) //Facebook
                {
                    Facebook();
                } else
                if ((y >= 705) && (y < 795) && (x >= 895) && (x < 1275)) //Rate App
                {
                    RateApp();
                } else
                if ((y < 220) || (y >= 840) || (x < 270) || x >= 1330) //Close
                {
                    popup = 0;
                    Redraw();
                }
                break;

            case 2: //Popup Song List
                if ((y >= 200) && (y < 860) && (x >= 100) && (x < 240)) //Previous
                {
                    if (song_page > 0) song_page--;
                    else song_page = (song_name.length-1)/10;
                    Redraw();
                } else
                if ((y >= 200) && (y < 860) && (x >= 1360) && (x < 1500)) //Next
                {
                    // Wraps from the last page back to page 0, using the same last-page formula as
                    // Previous.
                    if (song_page < (song_name.length-1)/10) song_page++;
                    else song_page = 0;
                    Redraw();
                } else
                if ((y >= 230) && (y < 830) && (x >= 240) && (x < 1360) &&
                        (Math.abs(y - touch[ff].y_press) < 20) &&
                        (Math.abs(x - touch[ff].x_press) < 20)) //Song list
                {
                    // Each song row is 60 px tall starting at y 230, so ten rows fill 230 to 830.
                    // Example: on page 1 a release at y 350 gives 10 + (350 - 230) / 60 = 12.
                    int select = song_page*10 + ((int)y - 230)/60;
                    if ((select >= 0) && (select < song_name.length) )
                    {
                        // Starting a song restarts playback from note_current -1, turns hand mode
                        // off and clears both note arrays.
                        song_select = select;
                        note_current = -1;
                        note_ms = 0;
                        isPlayingSong = true;
                        SetScreenAutoTurnOff();
                        hand = false;
                        for (int i=0; i<10; i++)
                        {
                            PhimBam[i] = 0;
                            PhimRed[i] = 0;
                        }
                        popup = 0;
                        Redraw();
                    }
                } else
                if ((y < 200) || (y >= 860) || (x < 100) || (x >= 1500)) //Close
                {
                    popup = 0;
                    Redraw();
                }
                break;

            default:
                //Top Bar
                int ys = 0;
                // In Both mode the top bar moves down to y 430, unless instrument is 6. The scroll
                // show/hide button below is placed from the same ys.
                if ((setting_keyboard == 2) && (instrument != 6)) ys = 430;
                if ((y >= ys) && (y < ys + 100))
                {
                    if ((x >= 750) && (x < 850)) //Settings
                    {
                        // This branch runs only when popup is neither 1 nor 2, so the button
                        // normally opens the Settings popup.
                        if (popup == 0) popup = 1;
                        else popup = 0;
                        Redraw();
                        // This break leaves the whole switch, so a tap on a top bar button never
                        // reaches the scroll or key handling below.
                        break;
                    } else
                    if ((x >= 850) && (x < 1300)) //Instrument
                    {
                        if (setting_keyboard == 3)
                        {
                            setting_keyboard = 0;
                            if (instrument == 6 ) instrument = 0;
                            RefreshSizeOfKey();
                        }
                        else {
                            // Cycles the instrument through 0..6. Choosing None first switches
                            // back to Piano instead of changing the instrument.
                            instrument = (instrument + 1) % 7;
                        }
                        // In Both mode the ad view is shown only while instrument is 6 and hidden
                        // for every other instrument.
                        if (setting_keyboard == 2) {
                            if (instrument == 6) MainActivity.adView.setVisibility(View.VISIBLE);
                            else MainActivity.adView.setVisibility(View.GONE);
                        }
                        Redraw();
                        break;
                    } else
                    if ((x >= 1300) && (x < 1400)) //Hand
                    {
                        // Turning hand mode on also starts a song if none is playing, and clears
                        // PhimBam.
                        hand = !hand;
                        if (hand) {
                            if (!isPlayingSong) {
                                note_current = -1;
                                note_ms = 0;
                                isPlayingSong = true;
                                SetScreenAutoTurnOff();
                            }
                            hand_pass = true;
                            for (int i = 0; i < 10; i++) PhimBam[i] = 0;
                        }
                        else {
                            // Turning hand mode off plays every note still held in PhimRed, moves
                            // it into PhimBam, and restarts note_ms.
                            for (int i = 0; i < 10; i++)
                                if (PhimRed[i] != 0) {
                                    PlayNote(PhimRed[i]);
                                    PhimBam[i] = PhimRed[i];
                                    PhimRed[i] = 0;
                                }
                            note_ms = 0;
                        }

                        Redraw();
                        break;
                    } else
                    if ((x >= 1400) && (x < 1500)) //Play
                    {
                        // Play toggles playback and always restarts it from the beginning. It also
                        // leaves hand mode and clears PhimRed.
                        note_current = -1;
                        note_ms = 0;
                        isPlayingSong = !isPlayingSong;
                        SetScreenAutoTurnOff();
                        for (int i=0; i<10; i++) PhimBam[i] = 0;
                        if (hand) {
                            hand = false;
                            for (int i=0; i<10; i++) PhimRed[i] = 0;
                        }
                        Redraw();
                        break;
                    } else
                    if ((x >= 1500) && (x < 1600)) //Song list
                    {
                        if (popup == 0) popup = 2;
                        else popup = 0;
                        Redraw();
                        break;
                    }
                }
                // Scroll buttons and key releases are handled only when a keyboard is shown and
                // instrument is not 6.
                if ((setting_keyboard != 3) && (instrument != 6))
                {
                    if (show_scroll) {
                        // A press on a scroll button ends the handling here, whether or not it moved the keyboard
                        switch (setting_keyboard) {
                            case 0: //Piano
                                if ((y >= 100) && (y < 210)) {
                                    if ((x >= 143) && (x < 243)) { //Prev Bar
                                        // Moves back only when not already at 0. Example: pos 3
                                        // with Prev Bar gives -4, which is clamped to 0.
                                        if (keyboard1_pos > 0) {
                                            keyboard1_pos = keyboard1_pos - 7;
                                            if (keyboard1_pos < 0) keyboard1_pos = 0;
                                            Redraw();
                                        }
                                        return;
                                    } else
                                    if ((x >= 243) && (x < 343)) //Prev Key
                                    {
                                        if (keyboard1_pos > 0) {
                                            keyboard1_pos = keyboard1_pos - 1;
                                            if (keyboard1_pos < 0) keyboard1_pos = 0;
                                            Redraw();
                                        }
                                        return;
                                    } else
                                    if ((x >= 1258) && (x < 1358)) //Next Key
                                    {
                                        // Moves forward only while the window ends before key 35,
                                        // and never past 35 - setting_number_of_keys. Example: 14
                                        // keys at pos 18 with Next Bar gives 25 + 14 = 39, so pos
                                        // becomes 21.
                                        if (keyboard1_pos + setting_number_of_keys < 35) {
                                            keyboard1_pos = keyboard1_pos + 1;
                                            if (keyboard1_pos + setting_number_of_keys > 35)
                                                keyboard1_pos = 35 - setting_number_of_keys;
                                            Redraw();
                                        }
                                        return;
                                    } else
                                    if ((x >= 1358) && (x < 1458)) //Next Bar
                                    {
                                        if (keyboard1_pos + setting_number_of_keys < 35) {
                                            keyboard1_pos = keyboard1_pos + 7;
                                            if (keyboard1_pos + setting_number_of_keys > 35)
                                                keyboard1_pos = 35 - setting_number_of_keys;
                                            Redraw();
                                        }
                                        return;
                                    }
                                }
                                break;

                            case 1: //Guitar
                                if ((y >= 100) && (y < 210)) {
                                    if ((x >= 143) && (x < 243)) { //Prev Bar
                                        if (keyboard2_pos > 0) {
                                            keyboard2_pos = keyboard2_pos - 7;
                                            if (keyboard2_pos < 0) keyboard2_pos = 0;
                                            Redraw();
                                        }
                                        return;
                                    } else
                                    if ((x >= 243) && (x < 343)) //Prev Key
                                    {
                                        if (keyboard2_pos > 0) {
                                            keyboard2_pos = keyboard2_pos - 1;
                                            if (keyboard2_pos < 0) keyboard2_pos = 0;
                                            Redraw();
                                        }
                                        return;
                                    } else
                                    if ((x >= 1258) && (x < 1358)) //Next Key
                                    {
                                        if (keyboard2_pos + setting_number_of_keys < 35) {
                                            keyboard2_pos = keyboard2_pos + 1;
                                            if (keyboard2_pos + setting_number_of_keys > 35)
                                                keyboard2_pos = 35 - setting_number_of_keys;
                                            Redraw();
                                        }
                                        return;
                                    } else
                                    if ((x >= 1358) && (x < 1458)) //Next Bar
                                    {
                                        if (keyboard2_pos + setting_number_of_keys < 35) {
                                            keyboard2_pos = keyboard2_pos + 7;
                                            if (keyboard2_pos + setting_number_of_keys > 35)
                                                keyboard2_pos = 35 - setting_number_of_keys;
                                            Redraw();
                                        }
                                        return;
                                    }
                                } else
                                if ((y >= 530) && (y < 640)) {
                                    if ((x >= 143) && (x < 243)) { //Prev Bar
                                        if (keyboard1_pos > 0) {
                                            keyboard1_pos = keyboard1_pos - 7;
                                            if (keyboard1_pos < 0) keyboard1_pos = 0;
                                            Redraw();
                                        }
                                        return;
                                    } else
                                    if ((x >= 243) && (x < 343)) //Prev Key
                                    {
                                        if (keyboard1_pos > 0) {
                                            keyboard1_pos = keyboard1_pos - 1;
                                            if (keyboard1_pos < 0) keyboard1_pos = 0;
                                            Redraw();
                                        }
                                        return;
                                    } else
                                    if ((x >= 1258) && (x < 1358)) //Next Key
                                    {
                                        if (keyboard1_pos + setting_number_of_keys < 35) {
                                            keyboard1_pos = keyboard1_pos + 1;
                                            if (keyboard1_pos + setting_number_of_keys > 35)
                                                keyboard1_pos = 35 - setting_number_of_keys;
                                            Redraw();
                                        }
                                        return;
                                    } else
                                    if ((x >= 1358) && (x < 1458)) //Next Bar
                                    {
                                        if (keyboard1_pos + setting_number_of_keys < 35) {
                                            keyboard1_pos = keyboard1_pos + 7;
                                            if (keyboard1_pos + setting_number_of_keys > 35)
                                                keyboard1_pos = 35 - setting_number_of_keys;
                                            Redraw();
                                        }
                                        return;
                                    }
                                }
                                break;

                            case 2: //Both
                                // In Both mode the upper row's buttons are mirrored. The left pair
                                // moves keyboard2 forward and the right pair moves it back.
                                if ((y >= 320) && (y < 430)) {
                                    if ((x >= 143) && (x < 243)) { //Next bar
                                        if (keyboard2_pos + setting_number_of_keys < 35) {
                                            keyboard2_pos = keyboard2_pos + 7;
                                            if (keyboard2_pos + setting_number_of_keys > 35)
                                                keyboard2_pos = 35 - setting_number_of_keys;
                                            Redraw();
                                        }
                                        return;
                                    } else
                                    if ((x >= 243) && (x < 343)) //Next Key
                                    {
                                        if (keyboard2_pos + setting_number_of_keys < 35) {
                                            keyboard2_pos = keyboard2_pos + 1;
                                            if (keyboard2_pos + setting_number_of_keys > 35)
                                                keyboard2_pos = 35 - setting_number_of_keys;
                                            Redraw();
                                        }
                                        return;
                                    } else
                                    if ((x >= 1258) && (x < 1358)) //Prev Key
                                    {
                                        if (keyboard2_pos > 0) {
                                            keyboard2_pos = keyboard2_pos - 1;
                                            if (keyboard2_pos < 0) keyboard2_pos = 0;
                                            Redraw();
                                        }
                                        return;
                                    } else
                                    if ((x >= 1358) && (x < 1458)) //Prev Bar
                                    {
                                        if (keyboard2_pos > 0) {
                                            keyboard2_pos = keyboard2_pos - 7;
                                            if (keyboard2_pos < 0) keyboard2_pos = 0;
                                            Redraw();
                                        }
                                        return;
                                    }
                                } else
                                if ((y >= 530) && (y < 640)) {
                                    if ((x >= 143) && (x < 243)) { //Prev Bar
                                        if (keyboard1_pos > 0) {
                                            keyboard1_pos = keyboard1_pos - 7;
                                            if (keyboard1_pos < 0) keyboard1_pos = 0;
                                            Redraw();
                                        }
                                        return;
                                    } else
                                    if ((x >= 243) && (x < 343)) //Prev Key
                                    {
                                        if (keyboard1_pos > 0) {
                                            keyboard1_pos = keyboard1_pos - 1;
                                            if (keyboard1_pos < 0) keyboard1_pos = 0;
                                            Redraw();
                                        }
                                        return;
                                    } else
                                    if ((x >= 1258) && (x < 1358)) //Next Key
                                    {
                                        if (keyboard1_pos + setting_number_of_keys < 35) {
                                            keyboard1_pos = keyboard1_pos + 1;
                                            if (keyboard1_pos + setting_number_of_keys > 35)
                                                keyboard1_pos = 35 - setting_number_of_keys;
                                            Redraw();
                                        }
                                        return;
                                    } else
                                    if ((x >= 1358) && (x < 1458)) //Next Bar
                                    {
                                        if (keyboard1_pos + setting_number_of_keys < 35) {
                                            keyboard1_pos = keyboard1_pos + 7;
                                            if (keyboard1_pos + setting_number_of_keys > 35)
                                                keyboard1_pos = 35 - setting_number_of_keys;
                                            Redraw();
                                        }
                                        return;
                                    }
                                }
                                break;
                        }
                    }

                    // The show/hide scroll button sits just below the top bar and follows it down
                    // in Both mode.
                    if ((y >= ys+100) && (y < ys+210) && (x >= 1500) && (x < 1600)) { //Show, Hide Scroll
                        show_scroll = !show_scroll;
                    } else
                    {
                            // Any other release clears this finger's note and redraws only if a
                            // note was set.
                            if (touch[ff].note != 0) {
                                touch[ff].note = 0;
                                Redraw();
                            }
                    }
                } else
                {
                    if (touch[ff].note != 0) {
                        touch[ff].note = 0;
                        Redraw();
                    }
                }
                break;
        }
    }

    void MoreApps() { //Khi bam nut More Apps
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:Example+Publisher"));
        context.startActivity(intent);
    }

    void RateApp() { //Khi bam nut Rate App
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + package_name));
        context.startActivity(intent);
    }

    void Facebook() { //Khi bam nut Facebook
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/FACEBOOK_PAGE_ID"));
        context.startActivity(browserIntent);
    }

    /**
     * Back first closes an open popup, then stops a playing song. True is returned only when
     * neither applied.
     */
    public boolean onBackPressed()
    {
        if (popup != 0)
        {
            popup = 0;
            Redraw();
            return false;
        }

        if (isPlayingSong)
        {
            hand = false;
            isPlayingSong = false;
            SetScreenAutoTurnOff();
            for (int i=0; i<10; i++)
                PhimRed[i] = PhimBam[i] = 0;
            Redraw();
            return false;
        }

        return true;
   }

    /**
     * Runs LoadSound on a background thread so the UI thread is not blocked while sounds load.
     */
    class ThreadLoadSound extends AsyncTask<Void, Integer, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Void... arg0) {

            LoadSound();
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {

            super.onProgressUpdate(values);
        }
    }
}
