package com.bravodor.mypianophone;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.SoundPool;
import android.os.CountDownTimer;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Toast;
import java.util.Random;

/**
 * Surface-backed view that is also its own SurfaceHolder callback. Its state covers note and drum
 * numbering, key layout tables, settings and their defaults, sound ids and bitmaps.
 */
public class GamePanel extends SurfaceView implements SurfaceHolder.Callback
{
    String package_name = "com.piano.learn.music.learning";
    Random rand = new Random();

    /**
     * Static, so every GamePanel instance shares this one reference.
     */
    public static Canvas canvas;

    boolean   first_time = true;

    class STouch
    {
        public int id;
        public int note;
        public int time_out;
        public float x;
        public float y;

        public float x_press;
        public float y_press;
    }
    STouch[] touch;

    static final int LANG          = 0;

    int screenWidth;
    int screenHeight;
    float screenScaleWidth;
    float screenScaleHeight;
    Toast toast;

    public CountDownTimer countDownTimer = null;
    public boolean timer_is_running = false;
    int millisUntilFinishedLast;

    int note_ms = 0;
    boolean hand_pass = false;
    /**
     * Sizes soundPoolID, so any index of 369 or more into that array throws
     * ArrayIndexOutOfBoundsException.
     */
    static final int MAX_NUMBER_SOUND = 369;

    SoundPool soundPool;
    int[] soundPoolID = new int[MAX_NUMBER_SOUND];
    int number_sound;

    //cao~ or thap~
    int note_current = 0;

    /**
     * Starts below every note and drum number, so the first note compared against it always
     * differs.
     */
    int last_note = -9999;

    //cao~ or thap~
    Bitmap bitmap_top_bar;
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

    //end //cao~ or thap~

    // trong cau hinh: tong so phim co trong cau hinh
    int setting_number_of_keys = 14;

    //keyboard vi tri dau trong 1 quang 2 octa
    int keyboard1_pos = 7;
    /**
     * 21 - 7 = 14, which equals setting_number_of_keys, so the second start sits one full key span
     * after the first. Fourteen white keys make two octaves of seven.
     */
    int keyboard2_pos = 21;

    //mask
    Bitmap bitmap_kb_mask;

    Bitmap bitmap_t_a1;
    Bitmap bitmap_t_a2;
    Bitmap bitmap_t_a3;
    Bitmap bitmap_t_a4;
    Bitmap bitmap_t_a5;
    Bitmap bitmap_t_b1;
    Bitmap bitmap_t_b2;
    Bitmap bitmap_t_b3;
    Bitmap bitmap_t_b4;
    Bitmap bitmap_t_b5;
    Bitmap bitmap_t_c1;
    Bitmap bitmap_t_c2;
    Bitmap bitmap_t_c3;
    Bitmap bitmap_t_c4;
    Bitmap bitmap_t_c5;
    Bitmap bitmap_t_d1;
    Bitmap bitmap_t_d2;
    Bitmap bitmap_t_d3;
    Bitmap bitmap_t_d4;
    Bitmap bitmap_t_d5;
    Bitmap bitmap_t_e1;
    Bitmap bitmap_t_e2;
    Bitmap bitmap_t_e3;
    Bitmap bitmap_t_e4;
    Bitmap bitmap_t_e5;
    Bitmap bitmap_t_f1;
    Bitmap bitmap_t_f2;
    Bitmap bitmap_t_f3;
    Bitmap bitmap_t_f4;
    Bitmap bitmap_t_f5;
    Bitmap bitmap_t_g1;
    Bitmap bitmap_t_g2;
    Bitmap bitmap_t_g3;
    Bitmap bitmap_t_g4;
    Bitmap bitmap_t_g5;

    Bitmap bitmap_n_kb_mask;

    //end //mask

    //mask left / right
    Bitmap bitmap_kb_mask_r;
    Bitmap bitmap_kb_mask_l;

    Bitmap bitmap_n_kb_mask_r;
    Bitmap bitmap_n_kb_mask_l;
    //end

    //khung
    Bitmap bitmap_kb;
    Bitmap bitmap_n_kb;
    //end khung

    //ban phim
    Bitmap bitmap_phimden;
    Bitmap bitmap_phimdenr;
    Bitmap bitmap_phimdens;

    Bitmap bitmap_phimtrang;
    Bitmap bitmap_phimtrangr;
    Bitmap bitmap_phimtrangs;

    Bitmap bitmap_n_phimden;
    Bitmap bitmap_n_phimdenr;
    Bitmap bitmap_n_phimdens;

    Bitmap bitmap_n_phimtrang;
    Bitmap bitmap_n_phimtrangr;
    Bitmap bitmap_n_phimtrangs;

    //end //ban phim

    int song_select = 0;
    int song_page = 0;
    boolean isPlayingSong = false;
    /**
     * Black keys come in octave groups of seven slots, five groups plus a trailing 0, for 36
     * entries. A 0 marks a slot with no black key. No note can use 0 because note numbers start at
     * 1. The first group 0,2,4,0,7,9,11 gives a gap, DOt1, REt1, a gap, then FAt1, SOt1, LAt1.
     */
    int[] PhimDen = new int[] {0,2,4,0,7,9,11,0,14,16,0,19,21,23,0,26,28,0,31,33,35,0,38,40,0,43,45,47,0,50,52,0,55,57,59,0};
    /**
     * White keys only, seven per octave across five octaves, for 35 entries. They hold the natural
     * note numbers in rising order, so index 7 holds 13, which is DO2.
     */
    int[] PhimTrang = new int[] {1,3,5,6,8,10,12,13,15,17,18,20,22,24,25,27,29,30,32,34,36,37,39,41,42,44,46,48,49,51,53,54,56,58,60};
    /**
     * PhimBam and PhimRed each have ten fixed slots, and an index past 9 throws.
     */
    int[] PhimBam = new int[] {0,0,0,0,0,0,0,0,0,0};
    int[] PhimRed = new int[] {0,0,0,0,0,0,0,0,0,0};

    //bitmaps common
    Bitmap bitmap_p_1;
    Bitmap bitmap_p_2;
    Bitmap bitmap_b_play;
    Bitmap bitmap_b_stop;
    Bitmap bitmap_b_hand;
    Bitmap bitmap_b_hands;
    Bitmap bitmap_b_hide_s;
    Bitmap bitmap_b_show_s;

    //bitmap tones
    Bitmap bitmap_bi_d;

    Bitmap bitmap_tst_one;
    Bitmap bitmap_tst_two;
    Bitmap bitmap_tst_mirror;
    Bitmap bitmap_tst_drum;

    Bitmap bitmap_tst_ones;
    Bitmap bitmap_tst_twos;
    Bitmap bitmap_tst_mirrors;
    Bitmap bitmap_tst_drums;

    Bitmap bitmap_bi_ap;
    Bitmap bitmap_bi_ep;
    Bitmap bitmap_bi_ag;
    Bitmap bitmap_bi_eg;
    Bitmap bitmap_bi_t;
    Bitmap bitmap_bi_v;

    Bitmap bitmap_tst_full;
    Bitmap bitmap_tst_first;
    Bitmap bitmap_tst_none;
    Bitmap bitmap_tst_slow;
    Bitmap bitmap_tst_normal;
    Bitmap bitmap_tst_fast;

    Bitmap bitmap_tst_fulls;
    Bitmap bitmap_tst_firsts;
    Bitmap bitmap_tst_nones;
    Bitmap bitmap_tst_slows;
    Bitmap bitmap_tst_normals;
    Bitmap bitmap_tst_fasts;

    Bitmap bitmap_d_close;
    Bitmap bitmap_d_crash;
    Bitmap bitmap_d_hitom;
    Bitmap bitmap_d_kick;
    Bitmap bitmap_d_lowtom;
    Bitmap bitmap_d_midtom;
    Bitmap bitmap_d_open;
    Bitmap bitmap_d_ride;
    Bitmap bitmap_d_snare;

    Bitmap bitmap_d_closer;
    Bitmap bitmap_d_crashr;
    Bitmap bitmap_d_hitomr;
    Bitmap bitmap_d_kickr;
    Bitmap bitmap_d_lowtomr;
    Bitmap bitmap_d_midtomr;
    Bitmap bitmap_d_openr;
    Bitmap bitmap_d_rider;
    Bitmap bitmap_d_snarer;

    Bitmap bitmap_d_closes;
    Bitmap bitmap_d_crashs;
    Bitmap bitmap_d_hitoms;
    Bitmap bitmap_d_kicks;
    Bitmap bitmap_d_lowtoms;
    Bitmap bitmap_d_midtoms;
    Bitmap bitmap_d_opens;
    Bitmap bitmap_d_rides;
    Bitmap bitmap_d_snares;

    //notes: five octaves, sharps marked with t
    static final int DO1 = 1;
    static final int DOt1 = 2;
    static final int RE1 = 3;
    static final int REt1 = 4;
    static final int MI1 = 5;
    static final int FA1 = 6;
    static final int FAt1 = 7;
    static final int SO1 = 8;
    static final int SOt1 = 9;
    static final int LA1 = 10;
    static final int LAt1 = 11;
    static final int SI1 = 12;

    /**
     * Each octave takes 12 consecutive numbers, so octave n starts at 12*(n-1)+1. For example, DO3
     * is 12*2+1 = 25, and the last note, SI5, is 60.
     */
    static final int DO2 = 13;
    static final int DOt2 = 14;
    static final int RE2 = 15;
    static final int REt2 = 16;
    static final int MI2 = 17;
    static final int FA2 = 18;
    static final int FAt2 = 19;
    static final int SO2 = 20;
    static final int SOt2 = 21;
    static final int LA2 = 22;
    static final int LAt2 = 23;
    static final int SI2 = 24;

    static final int DO3 = 25;
    static final int DOt3 = 26;
    static final int RE3 = 27;
    static final int REt3 = 28;
    static final int MI3 = 29;
    static final int FA3 = 30;
    static final int FAt3 = 31;
    static final int SO3 = 32;
    static final int SOt3 = 33;
    static final int LA3 = 34;
    static final int LAt3 = 35;
    static final int SI3 = 36;

    static final int DO4 = 37;
    static final int DOt4 = 38;
    static final int RE4 = 39;
    static final int REt4 = 40;
    static final int MI4 = 41;
    static final int FA4 = 42;
    static final int FAt4 = 43;
    static final int SO4 = 44;
    static final int SOt4 = 45;
    static final int LA4 = 46;
    static final int LAt4 = 47;
    static final int SI4 = 48;

    static final int DO5 = 49;
    static final int DOt5 = 50;
    static final int RE5 = 51;
    static final int REt5 = 52;
    static final int MI5 = 53;
    static final int FA5 = 54;
    static final int FAt5 = 55;
    static final int SO5 = 56;
    static final int SOt5 = 57;
    static final int LA5 = 58;
    static final int LAt5 = 59;
    static final int SI5 = 60;

    //drum
    static final int DCLOSE = 61;
    /**
     * Drum ids continue right after SI5. Notes 1 to 60 and drums 61 to 69 share one number range
     * without overlapping.
     */
    static final int DCRASH = 62;
    static final int DHITOM = 63;
    static final int DKICK = 64;
    static final int DLOWTOM = 65;
    static final int DMIDTOM = 66;
    static final int DOPEN = 67;
    static final int DRIDE = 68;
    static final int DSNARE = 69;

    //end

    //key status
    static final int KEY_STATUS_THUONG = 0;
    static final int KEY_STATUS_BAM = 1;
    static final int KEY_STATUS_RED = 2;

    //settings choose keyboard
    static final int KEYBOARD_ONE = 0;
    static final int KEYBOARD_TWO = 1;
    static final int KEYBOARD_MIRROR = 2;
    static final int KEYBOARD_DRUM = 3;
    /**
     * Holds one of the KEYBOARD_* values, and the default 0 is KEYBOARD_ONE.
     */
    int setting_keyboard = 0;

    //settings phim trang
    static final int KEY_LABEL_NONE = 0;
    static final int KEY_LABEL_FIRST = 1;
    static final int KEY_LABEL_FULL = 2;
    /**
     * Holds one of the KEY_LABEL_* values, and the default 2 is KEY_LABEL_FULL.
     */
    int setting_key_label = 2;

    //settings speed
    static final int SPEED_SLOW = 0;
    static final int SPEED_NORMAL = 1;
    static final int SPEED_FAST = 2;
    /**
     * Holds one of the SPEED_* values, and the default 1 is SPEED_NORMAL.
     */
    int setting_speed = 1;
    //End //settings speed

    boolean hand = false;

    //pho~ call
    int popup = 0;

    //instrument

    static final int ACOUSTIC_PIANO = 0;
    static final int ELECTRIC_PIANO = 1;
    static final int ACOUSTIC_GUITAR = 2;
    static final int ELECTRIC_GUITAR = 3;
    static final int TRUMPET = 4;
    static final int VIOLIN = 5;
    static final int DRUM = 6;
    /**
     * Holds one of the instrument constants above, and the default 0 is ACOUSTIC_PIANO.
     */
    int instrument = 0;

    //scroll
    boolean show_scroll = true;
    float scroll_y = 0;


}
