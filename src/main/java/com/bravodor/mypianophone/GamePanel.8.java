package com.bravodor.mypianophone;
import android.graphics.Bitmap;
import android.media.SoundPool;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class GamePanel extends SurfaceView
        implements SurfaceHolder.Callback {
    Bitmap bitmap_b_hand;
    Bitmap bitmap_b_hands;
    Bitmap bitmap_b_hide_s;
    Bitmap bitmap_b_play;
    Bitmap bitmap_b_show_s;
    Bitmap bitmap_b_stop;
    Bitmap bitmap_bi_ag;
    Bitmap bitmap_bi_ap;
    Bitmap bitmap_bi_d;
    Bitmap bitmap_bi_eg;
    Bitmap bitmap_bi_ep;
    Bitmap bitmap_bi_t;
    Bitmap bitmap_bi_v;
    Bitmap bitmap_d_close;
    Bitmap bitmap_d_closer;
    Bitmap bitmap_d_closes;
    Bitmap bitmap_d_crash;
    Bitmap bitmap_d_crashr;
    Bitmap bitmap_d_crashs;
    Bitmap bitmap_d_hitom;
    Bitmap bitmap_d_hitomr;
    Bitmap bitmap_d_hitoms;
    Bitmap bitmap_d_kick;
    Bitmap bitmap_d_kickr;
    Bitmap bitmap_d_kicks;
    Bitmap bitmap_d_lowtom;
    Bitmap bitmap_d_lowtomr;
    Bitmap bitmap_d_lowtoms;
    Bitmap bitmap_d_midtom;
    Bitmap bitmap_d_midtomr;
    Bitmap bitmap_d_midtoms;
    Bitmap bitmap_d_open;
    Bitmap bitmap_d_openr;
    Bitmap bitmap_d_opens;
    Bitmap bitmap_d_ride;
    Bitmap bitmap_d_rider;
    Bitmap bitmap_d_rides;
    Bitmap bitmap_d_snare;
    Bitmap bitmap_d_snarer;
    Bitmap bitmap_d_snares;
    Bitmap bitmap_kb;
    Bitmap bitmap_kb_mask;
    Bitmap bitmap_kb_mask_l;
    Bitmap bitmap_kb_mask_r;
    Bitmap bitmap_n_kb;
    Bitmap bitmap_n_kb_mask;
    Bitmap bitmap_n_kb_mask_l;
    Bitmap bitmap_n_kb_mask_r;
    Bitmap bitmap_n_phimden;
    Bitmap bitmap_n_phimdenr;
    Bitmap bitmap_n_phimdens;
    Bitmap bitmap_n_phimtrang;
    Bitmap bitmap_n_phimtrangr;
    Bitmap bitmap_n_phimtrangs;
    Bitmap bitmap_n_t_a1;
    Bitmap bitmap_n_t_a2;
    Bitmap bitmap_n_t_a3;
    Bitmap bitmap_n_t_a4;
    Bitmap bitmap_n_t_a5;
    Bitmap bitmap_n_t_b1;
    Bitmap bitmap_n_t_b2;
    Bitmap bitmap_n_t_b3;
    Bitmap bitmap_n_t_b4;
    Bitmap bitmap_n_t_b5;
    Bitmap bitmap_n_t_c1;
    Bitmap bitmap_n_t_c2;
    Bitmap bitmap_n_t_c3;
    Bitmap bitmap_n_t_c4;
    Bitmap bitmap_n_t_c5;
    Bitmap bitmap_n_t_d1;
    Bitmap bitmap_n_t_d2;
    Bitmap bitmap_n_t_d3;
    Bitmap bitmap_n_t_d4;
    Bitmap bitmap_n_t_d5;
    Bitmap bitmap_n_t_e1;
    Bitmap bitmap_n_t_e2;
    Bitmap bitmap_n_t_e3;
    Bitmap bitmap_n_t_e4;
    Bitmap bitmap_n_t_e5;
    Bitmap bitmap_n_t_f1;
    Bitmap bitmap_n_t_f2;
    Bitmap bitmap_n_t_f3;
    Bitmap bitmap_n_t_f4;
    Bitmap bitmap_n_t_f5;
    Bitmap bitmap_n_t_g1;
    Bitmap bitmap_n_t_g2;
    Bitmap bitmap_n_t_g3;
    Bitmap bitmap_n_t_g4;
    Bitmap bitmap_n_t_g5;
    Bitmap bitmap_p_1;
    Bitmap bitmap_p_2;
    Bitmap bitmap_phimden;
    Bitmap bitmap_phimdenr;
    Bitmap bitmap_phimdens;
    Bitmap bitmap_phimtrang;
    Bitmap bitmap_phimtrangr;
    Bitmap bitmap_phimtrangs;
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
    Bitmap bitmap_t_a1;
    /**
     * song_name must already hold its value when this field initializer runs.
     */
    int[][] song = new int[song_name.length][];

    // s.txt: a line starting with '/' begins a new song, other lines hold space-separated numbers
    void LoadSong(){
        // Numbers of the current song collect here until the next '/' line, so one song can hold
        // at most 5000 numbers.
        int tam[]=new int[5000];
        int tam_size=0;
        // Starting at -1 means the first '/' line stores nothing; any numbers before it are
        // dropped when tam_size is reset.
        int line=-1;
        try {
            InputStream is = getResources().getAssets().open("s.txt");
            BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
            String mLine = reader.readLine();
            while (mLine != null) {
                // Every line must hold at least one character, since an empty line makes charAt(0)
                // throw.
                if (mLine.charAt(0)!='/'){
                    int i=0;
                    while (i<mLine.length()){
                        if (mLine.charAt(i)==' ') {i++;continue;}
                        String temp="";
                        while (i<mLine.length()&&mLine.charAt(i)!=' '){
                            temp+=mLine.charAt(i);
                            i++;
                        }
                        if (temp.length()!=0){
                            // A token that is not a plain integer throws here. Any exception ends
                            // the read, and what tam holds at that point is still stored as the
                            // last song below.
                            tam[tam_size]=Integer.parseInt(temp);
                            tam_size++;
                        }
                        if (temp.length()==0) break;
                    }
                }else{
                    // create song
                    if (line>=0){
                        // A '/' line closes the song gathered since the previous '/' line. The
                        // file may hold at most song_name.length '/' lines.
                        song[line]=new int[tam_size];
                        for (int i=0;i<tam_size;i++){
                            song[line][i]=tam[i];
                        }
                    }
                    line++;
                    tam_size=0;
                }
                mLine=reader.readLine();
            }
        } catch (Exception e) {
        }
        // last part
        song[line]=new int[tam_size];
        for (int i=0;i<tam_size;i++){
            song[line][i]=tam[i];
        }
        // convert the last 15 songs
        for (int i=song_name.length-15;i<song_name.length;i++){
            for (int j=0;j<song[i].length/2;j++){
                if (song[i][j*2]>=60) song[i][j*2]++;
                song[i][j*2+1]=song[i][j*2+1]/2;
            }
        }
    }

    void SetScreenAutoTurnOff(){};

    /**
     * After this, none of these bitmaps can be drawn until they are loaded again, because Android
     * throws when drawing a recycled Bitmap.
     */
    public void FreeMemory(){
        countDownTimer.cancel();
        bitmap_top_bar.recycle();
        bitmap_bi_ap.recycle();
        bitmap_bi_ag.recycle();
        bitmap_bi_ep.recycle();
        bitmap_bi_eg.recycle();
        bitmap_bi_t.recycle();
        bitmap_bi_v.recycle();
        bitmap_bi_d.recycle();

        bitmap_b_hand.recycle();
        bitmap_b_hands.recycle();
        bitmap_b_play.recycle();
        bitmap_b_stop.recycle();
        bitmap_b_show_s.recycle();
        bitmap_b_hide_s.recycle();

        bitmap_kb_mask_l.recycle();
        bitmap_kb_mask_r.recycle();
        bitmap_kb.recycle();
        bitmap_kb_mask.recycle();

        bitmap_n_kb_mask_l.recycle();
        bitmap_n_kb_mask_r.recycle();
        bitmap_n_kb.recycle();
        bitmap_n_kb_mask.recycle();

        bitmap_phimtrang.recycle();
        bitmap_phimtrangs.recycle();
        bitmap_phimtrangr.recycle();
        bitmap_phimden.recycle();
        bitmap_phimdens.recycle();
        bitmap_phimdenr.recycle();

        bitmap_n_phimtrang.recycle();
        bitmap_n_phimtrangs.recycle();
        bitmap_n_phimtrangr.recycle();
        bitmap_n_phimden.recycle();
        bitmap_n_phimdens.recycle();
        bitmap_n_phimdenr.recycle();

        bitmap_d_close.recycle();
        bitmap_d_closes.recycle();
        bitmap_d_closer.recycle();
        bitmap_d_crash.recycle();
        bitmap_d_crashs.recycle();
        bitmap_d_crashr.recycle();
        bitmap_d_hitom.recycle();
        bitmap_d_hitoms.recycle();
        bitmap_d_hitomr.recycle();
        bitmap_d_kick.recycle();
        bitmap_d_kicks.recycle();
        bitmap_d_kickr.recycle();
        bitmap_d_lowtom.recycle();
        bitmap_d_lowtoms.recycle();
        bitmap_d_lowtomr.recycle();
        bitmap_d_midtom.recycle();
        bitmap_d_midtoms.recycle();
        bitmap_d_midtomr.recycle();
        bitmap_d_open.recycle();
        bitmap_d_opens.recycle();
        bitmap_d_openr.recycle();
        bitmap_d_ride.recycle();
        bitmap_d_rides.recycle();
        bitmap_d_rider.recycle();
        bitmap_d_snare.recycle();
        bitmap_d_snares.recycle();
        bitmap_d_snarer.recycle();

        bitmap_t_c1.recycle();
        bitmap_t_d1.recycle();
        bitmap_t_e1.recycle();
        bitmap_t_f1.recycle();
        bitmap_t_g1.recycle();
        bitmap_t_a1.recycle();
        bitmap_t_b1.recycle();
        bitmap_t_c2.recycle();
        bitmap_t_d2.recycle();
        bitmap_t_e2.recycle();
        bitmap_t_f2.recycle();
        bitmap_t_g2.recycle();
        bitmap_t_a2.recycle();
        bitmap_t_b2.recycle();
        bitmap_t_c3.recycle();
        bitmap_t_d3.recycle();
        bitmap_t_e3.recycle();
        bitmap_t_f3.recycle();
        bitmap_t_g3.recycle();
        bitmap_t_a3.recycle();
        bitmap_t_b3.recycle();
        bitmap_t_c4.recycle();
        bitmap_t_d4.recycle();
        bitmap_t_e4.recycle();
        bitmap_t_f4.recycle();
        bitmap_t_g4.recycle();
        bitmap_t_a4.recycle();
        bitmap_t_b4.recycle();
        bitmap_t_c5.recycle();
        bitmap_t_d5.recycle();
        bitmap_t_e5.recycle();
        bitmap_t_f5.recycle();
        bitmap_t_g5.recycle();
        bitmap_t_a5.recycle();
        bitmap_t_b5.recycle();
        bitmap_n_t_c1.recycle();
        bitmap_n_t_d1.recycle();
        bitmap_n_t_e1.recycle();
        bitmap_n_t_f1.recycle();
        bitmap_n_t_g1.recycle();
        bitmap_n_t_a1.recycle();
        bitmap_n_t_b1.recycle();
        bitmap_n_t_c2.recycle();
        bitmap_n_t_d2.recycle();
        bitmap_n_t_e2.recycle();
        bitmap_n_t_f2.recycle();
        bitmap_n_t_g2.recycle();
        bitmap_n_t_a2.recycle();
        bitmap_n_t_b2.recycle();
        bitmap_n_t_c3.recycle();
        bitmap_n_t_d3.recycle();
        bitmap_n_t_e3.recycle();
        bitmap_n_t_f3.recycle();
        bitmap_n_t_g3.recycle();
        bitmap_n_t_a3.recycle();
        bitmap_n_t_b3.recycle();
        bitmap_n_t_c4.recycle();
        bitmap_n_t_d4.recycle();
        bitmap_n_t_e4.recycle();
        bitmap_n_t_f4.recycle();
        bitmap_n_t_g4.recycle();
        bitmap_n_t_a4.recycle();
        bitmap_n_t_b4.recycle();
        bitmap_n_t_c5.recycle();
        bitmap_n_t_d5.recycle();
        bitmap_n_t_e5.recycle();
        bitmap_n_t_f5.recycle();
        bitmap_n_t_g5.recycle();
        bitmap_n_t_a5.recycle();
        bitmap_n_t_b5.recycle();
        bitmap_p_1.recycle();
        bitmap_p_2.recycle();
        bitmap_tst_one.recycle();
        bitmap_tst_ones.recycle();
        bitmap_tst_two.recycle();
        bitmap_tst_twos.recycle();
        bitmap_tst_mirror.recycle();
        bitmap_tst_mirrors.recycle();
        bitmap_tst_drum.recycle();
        bitmap_tst_drums.recycle();
        bitmap_tst_none.recycle();
        bitmap_tst_nones.recycle();
        bitmap_tst_first.recycle();
        bitmap_tst_firsts.recycle();
        bitmap_tst_full.recycle();
        bitmap_tst_fulls.recycle();
        bitmap_tst_slow.recycle();
        bitmap_tst_slows.recycle();
        bitmap_tst_normal.recycle();
        bitmap_tst_normals.recycle();
        bitmap_tst_fast.recycle();
        bitmap_tst_fasts.recycle();
        bitmap_t_0.recycle();
        bitmap_t_1.recycle();
        bitmap_t_2.recycle();
        bitmap_t_3.recycle();
        bitmap_t_4.recycle();
        bitmap_t_5.recycle();
        bitmap_t_6.recycle();
        bitmap_t_7.recycle();
        bitmap_t_8.recycle();
        bitmap_t_9.recycle();


        soundPool.release();
    }

    /**
     * Returns true only when a touch inside a scroller strip moves a keyboard. A touch that leaves
     * the position unchanged returns false.
     */
    boolean TouchScroll(float x, float y){
        if (show_scroll) {
            switch (setting_keyboard) {
                case 0:
                    // The strip is 875 px wide, which is 35 columns of 25 px, one per key
                    // position. The touched column becomes the centre of the visible window. With
                    // x = 613 and 10 keys: 250 / 25 - 5 = 5.
                    if ((y >= 100.0F) && (y < 210.0F) && (x >= 363.0F) && (x < 1238.0F)) {
                        int new_pos = (int) ((x - 363.0F) / 25.0F - setting_number_of_keys / 2);
                        if (new_pos < 0) new_pos = 0;
                        // The window is clamped to [0, 35 - setting_number_of_keys] so it never
                        // runs past either end of the 35 positions.
                        if (new_pos + setting_number_of_keys > 35) new_pos = 35 - setting_number_of_keys;
                        if (keyboard1_pos != new_pos) {
                            keyboard1_pos = new_pos;
                            Redraw();
                            return true;
                        }
                    }
                    break;
                case 1:
                    // In this layout keyboard2's scroller is the upper strip and keyboard1's is
                    // the lower strip at 530..640.
                    if ((y >= 100.0F) && (y < 210.0F) && (x >= 363.0F) && (x < 1238.0F)) {
                        int new_pos = (int) ((x - 363.0F) / 25.0F - setting_number_of_keys / 2);
                        if (new_pos < 0) new_pos = 0;
                        if (new_pos + setting_number_of_keys > 35) new_pos = 35 - setting_number_of_keys;
                        if (keyboard2_pos != new_pos) {
                            keyboard2_pos = new_pos;
                            Redraw();
                            return true;
                        }
                    }
                    if ((y >= 530.0F) && (y < 640.0F) && (x >= 363.0F) && (x < 1238.0F)) {
                        int new_pos = (int) ((x - 363.0F) / 25.0F - setting_number_of_keys / 2);
                        if (new_pos < 0) new_pos = 0;
                        if (new_pos + setting_number_of_keys > 35) new_pos = 35 - setting_number_of_keys;
                        if (keyboard1_pos != new_pos) {
                            keyboard1_pos = new_pos;
                            Redraw();
                            return true;
                        }
                    }
                    break;
                case 2:
                    // the upper keyboard is mirrored, so its scroller runs right to left
                    if ((y >= 320.0F) && (y < 430.0F) && (x >= 363.0F) && (x < 1238.0F)) {
                        // Measuring from the right edge means a touch at the far right gives
                        // position 0. With x = 988 and 10 keys: 250 / 25 - 5 = 5.
                        int new_pos = (int) ((1238.0F - x) / 25.0F - setting_number_of_keys / 2);
                        if (new_pos < 0) new_pos = 0;
                        if (new_pos + setting_number_of_keys > 35) new_pos = 35 - setting_number_of_keys;
                        if (keyboard2_pos != new_pos) {
                            keyboard2_pos = new_pos;
                            Redraw();
                            return true;
                        }
                    }
                    if ((y >= 530.0F) && (y < 640.0F) && (x >= 363.0F) && (x < 1238.0F)) {
                        int new_pos = (int) ((x - 363.0F) / 25.0F - setting_number_of_keys / 2);
                        if (new_pos < 0) new_pos = 0;
                        if (new_pos + setting_number_of_keys > 35) new_pos = 35 - setting_number_of_keys;
                        if (keyboard1_pos != new_pos) {
                            keyboard1_pos = new_pos;
                            Redraw();
                            return true;
                        }
                    }
                    break;
                default: break;
            }
        }
        return false;
    }

    /**
     * Maps a touch to a drum pad note from 61 to 69, where 0 means no pad was hit. The rectangles
     * are tested in this order and the first match wins, so where two overlap the earlier one
     * takes the touch.
     */
    boolean TouchDrum(float x,float y,int touch_index){
        int note=0;
        if ((y >= 726.0F) && (y < 960.0F) && (x >= 20.0F) && (x < 400.0F))
            note = 61;
            else
        if ((y >= 476.0F) && (y < 726.0F) && (x >= 20.0F) && (x < 400.0F))
            note = 67;
        else
        if ((y >= 100.0F) && (y < 476.0F) && (x >= 40.0F) && (x < 516.0F))
            note = 62;
        else
        if ((y >= 464.0F) && (y < 914.0F) && (x >= 400.0F) && (x < 740.0F))
            note = 69;
        else
        if ((y >= 172.0F) && (y < 474.0F) && (x >= 516.0F) && (x < 818.0F))
            note = 63;
        else
        if ((y >= 464.0F) && (y < 960.0F) && (x >= 740.0F) && (x < 1212.0F))
            note = 64;
        else
        if ((y >= 150.0F) && (y < 454.0F) && (x >= 828.0F) && (x < 1130.0F))
            note = 66;
        else
        if ((y >= 492.0F) && (y < 894.0F) && (x >= 1212.0F) && (x < 1580.0F))
            note = 65;
        else
        if ((y >= 100.0F) && (y < 480.0F) && (x >= 1130.0F) && (x < 1600.0F))
            note = 68;
        if (note != 0) {
            // A finger that stays on the same pad plays it only once. Sliding onto a different pad
            // plays the new one.
            if (touch[touch_index].note != note) {
                touch[touch_index].note=note;
                PlayNote(note);
                Redraw();
            }
            // Any touch on a pad counts as handled, even when nothing new is played.
            return true;
        }
        return false;
    }

    SoundPool soundPool;
}
