/*
 * Turns the screen into a multi-touch piano, a two-row or mirrored keyboard, or a drum kit. It
 * plays each hit through one SoundPool and can play song data either by itself or in a hand mode
 * that waits for the player. surfaceCreated runs setup once in a fixed order: screen scale,
 * bitmaps, a background sound load, song parsing, then a 20 ms CountDownTimer whose ticks expire
 * idle touches, step the song and slide the scroll bar. onTouchEvent converts touches to a
 * 1600x960 design space and passes them to OnAllPressed, OnAllMoved and OnAllReleased, which
 * update touch slots, settings and key windows. Redraw then repaints everything from that shared
 * state.
 */
package com.bravodor.mypianophone;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.CountDownTimer;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Random;

/**
 * Surface-backed view that is also its own SurfaceHolder callback. Its state covers note and drum
 * numbering, key layout tables, settings and their defaults, sound ids and bitmaps.
 *
 * Paints the whole screen in draw(): either the drum kit or one, two or mirrored keyboard rows,
 * then the top bar, then any popup. Everything is redrawn each frame, so each later draw covers
 * what was drawn before it.
 *
 * Drawing surface for the keyboard and controls. Its bitmaps are scaled by screenScaleWidth and
 * screenScaleHeight, so both must be set before InitValue runs.
 *
 * Surface that holds every key and label bitmap in two parallel sets, plain and n_-prefixed.
 * RefreshSizeOfKey sizes all of them, so they are unset until that method runs.
 *
 * Surface-backed view which, in the code here, holds one SoundPool and a table from fixed slot
 * numbers to the sound ids that pool hands back.
 *
 * Surface that draws the keyboards and maps touches to notes. All hit tests use a 1600x960 design
 * space, so raw touch coordinates must go through ConvertXto1600/ConvertYto960 first.
 */
public class GamePanel extends SurfaceView implements SurfaceHolder.Callback
{
    /**
     * Read only by RateApp, which appends it to the details URI it opens.
     */
    String package_name = "com.piano.learn.music.learning";
    /**
     * Used once, in InitValue, to pick a starting song_select from 0 to song_name.length - 1.
     * Until a title is tapped in the song list, the Play button starts that random song.
     */
    Random rand = new Random();

    /**
     * Redraw keeps the locked canvas here between lockCanvas and unlockCanvasAndPost. Inside draw,
     * ResizeBitmap and ResizeBitmapTo a parameter or local of the same name hides this field.
     */
    public static Canvas canvas;

    /**
     * surfaceCreated runs the one-time setup only while this is true and clears it once the timer
     * has started. A later surfaceCreated only repaints and keeps the bitmaps, sounds and timer it
     * already has.
     */
    boolean   first_time = true;
    /**
     * Kept from the constructor. MoreApps, RateApp and Facebook start their view intents through
     * it.
     */
    Context context;

    /**
     * State for one touch pointer. InitValue starts every slot with id -1; x_press and y_press
     * keep Java's default of 0.
     *
     * One slot per finger on screen. An id of -1 marks a free slot, and x_press/y_press are
     * compared with the release point to tell a tap from a drag.
     */
    class STouch
    {
        /**
         * Pointer id from MotionEvent.getPointerId, which stays the same for one finger through
         * its whole gesture. -1 marks the slot as free for OnAllPressed to claim.
         */
        public int id;
        /**
         * Note id under this finger, set by TouchKeyboard or TouchDrum and cleared to 0 when the
         * finger leaves every key. GetKeyStatus shows a key as pressed while any slot with id not
         * -1 holds its id. Those methods replay a sound only when this value changes, so a finger
         * resting on one key sounds once.
         */
        public int note;
        /**
         * Milliseconds left before the timer frees this slot. OnAllPressed and OnAllMoved set it
         * to 3000, each tick subtracts the elapsed time, and at 0 or below the slot is reset as if
         * released. A value of 0 turns the countdown off, which is how OnAllReleased leaves a
         * freed slot.
         */
        public int time_out;
        /**
         * Last reported position in design units. OnAllPressed and OnAllMoved write it, and
         * release or time-out resets it to 0.
         */
        public float x;
        public float y;

        /**
         * Design-space point where the finger went down. The song list only accepts a release that
         * lies within 20 units of this point on both axes, so a drag does not pick a song.
         */
        public float x_press;
        public float y_press;
    }
    //Bien cho xu ly hieu nhung diem cham vao mang hinh
    /**
     * Fixed at 10 slots by InitValue, so at most 10 pointers can be tracked at once.
     *
     * Ten pointer slots. A slot with id -1 is free, and a slot whose note is 0 holds no key.
     */
    STouch[] touch;

    static final int LANG          = 0;

    /**
     * Pixel size read by InitScreen once the view has been laid out. ConvertXto1600 and
     * ConvertYto960 divide by these values, so touches can only be mapped after InitScreen has
     * run.
     */
    int screenWidth;
    int screenHeight;
    /**
     * Used only where text is drawn straight on the canvas in the song list.
     *
     * Both scales must be set before RefreshSizeOfKey runs. At their default of 0, every computed
     * size is 0.
     */
    float screenScaleWidth;	//Ti le o do man hinh de tinh dx
    /**
     * Same ratio for height: view height over 960. A 1080-pixel-tall view gives 1.125, so a design
     * y of 100 lands on pixel 112.5.
     */
    float screenScaleHeight;	//Ti le o do man hinh de tinh dy
    /**
     * Built in surfaceCreated with a loading message. PlayNote shows it whenever the needed
     * soundPoolID slot still holds -9999. LoadSound writes -9999 into every slot before it starts
     * loading, so touches made during the load show the message.
     */
    Toast toast;

    /**
     * The 20 ms ticker that drives song playback, touch time-outs and the scroll bar animation.
     * FreeMemory cancels it before it recycles any bitmap.
     */
    public CountDownTimer countDownTimer = null;
    /**
     * Set on every tick and cleared in onFinish.
     */
    public boolean timer_is_running = false;
    /**
     * Remaining time reported by the previous tick. Each tick subtracts the new remaining time
     * from it to get the milliseconds that really passed. The start value 100000000 fits in an
     * int, so the cast keeps every value.
     */
    int millisUntilFinishedLast;

    /**
     * Milliseconds spent so far on the current song pair in automatic mode. It resets to 0 each
     * time note_current moves on. The hand button also resets it, so automatic play resumes with a
     * full note.
     */
    int note_ms = 0;
    /**
     * In hand mode, true lets the next tick step forward and post the next group of notes to
     * PhimRed. The tick sets it false once it has posted a group, and a correct press in
     * OnAllPressed sets it true again.
     */
    boolean hand_pass = false;                  // Da nhan xong cac note do hay chua
    /**
     * 369 = 6 note sets of 60 (360) plus 9 drum sounds, the number of slots LoadSound fills.
     */
    static final int MAX_NUMBER_SOUND = 369;

    //Cac bient va so lieu cho am thanh
    SoundPool soundPool;
    /**
     * Slot layout: instrument * 60 + note - 1 for the six note sets, and note + 299 for drum ids
     * 61 to 69, which gives 360 to 368. -9999 marks a slot whose sound is not loaded yet.
     */
    int[] soundPoolID = new int[MAX_NUMBER_SOUND];	//Mang chua id du lieu am phat cua 369 file wav
    int number_sound;

    //cao~ or thap~
    int note_current = 0;

    /**
     * Stream id from the last soundPool.play of a keyboard note. Drum sounds and notes played with
     * instrument DRUM never set it. For TRUMPET and VIOLIN, PlayNote stops this stream first so
     * only one tone rings. -9999 means no stream has been started.
     */
    int last_note = -9999;	//Stream cua soundPool dang phat gan nhat

    //cao~ or thap~
    Bitmap bitmap_top_bar;
    //Anh chu so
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
    //Anh nhan phim (Bitmap nho)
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
    /**
     * Keys shown per row. Each keyboard_pos plus this value must stay at most 35, the length of
     * PhimTrang. Past that, the row reads beyond the array and the mask after the window gets a
     * negative span.
     *
     * Divisor of the total key width. It must be positive: 0 makes the float division infinite,
     * and the int cast then yields Integer.MAX_VALUE.
     *
     * Each keyboard shows setting_number_of_keys keys starting at its _pos. The scroll handlers
     * keep pos + keys at or below 35. Example: 21 + 14 = 35 for keyboard2 at start.
     */
    int setting_number_of_keys = 14;            // So phim trang hien tren man hinh

    //keyboard vi tri dau trong 1 quang 2 octa
    int keyboard1_pos = 7;                      // Vi tri phim dau tien trong mang PhimDen/PhimTrang
    /**
     * 21 - 7 = 14, which equals setting_number_of_keys, so the second start sits one full key span
     * after the first. Fourteen white keys make two octaves of seven.
     *
     * Same for the second row. 21 plus 14 keys reaches exactly 35, the last window allowed, so the
     * mask after it has span 0.
     */
    int keyboard2_pos = 21;                     // Vi tri phim dau tien trong mang PhimDen/PhimTrang

    //mask
    Bitmap bitmap_kb_mask;

    //Anh nhan phim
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

    /**
     * Mirror-mode counterpart of bitmap_kb_mask. It is also left unscaled, for the same reason.
     */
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
    /**
     * Page of 10 titles shown in the song list popup. Paging wraps at both ends. With 255 titles
     * the last page is (255 - 1) / 10 = 25 and holds titles 250 to 254.
     */
    int song_page = 0;
    /**
     * True while a song runs, in either automatic or hand mode. The tick only steps through the
     * song while this is set.
     */
    boolean isPlayingSong = false;
    // Phim den theo vi tri, nut = 0 nghia la khong co phim den o do
    /**
     * Black keys come in octave groups of seven slots, five groups plus a trailing 0, for 36
     * entries. A 0 marks a slot with no black key. No note can use 0 because note numbers start at
     * 1. The first group 0,2,4,0,7,9,11 gives a gap, DOt1, REt1, a gap, then FAt1, SOt1, LAt1.
     *
     * Has one slot more than PhimTrang, so draw can read PhimDen[pos + keys] at the right edge. A
     * nonzero entry lies between its PhimTrang neighbours, for example PhimDen[4] = (6 + 8) / 2 =
     * 7. A 0 slot draws nothing. Together the two tables hold each id from 1 to 60 exactly once,
     * so no key id overlaps the ids 61 to 69 read for the drum kit.
     */
    int[] PhimDen = new int[] {0,2,4,0,7,9,11,0,14,16,0,19,21,23,0,26,28,0,31,33,35,0,38,40,0,43,45,47,0,50,52,0,55,57,59,0};//0: khong dung, gia tri bang 1/2 tong 2 phim trang truoc do
    // Phim trang
    /**
     * White keys only, seven per octave across five octaves, for 35 entries. They hold the natural
     * note numbers in rising order, so index 7 holds 13, which is DO2.
     *
     * Ascending ids of the wider keys, 35 entries. A row's window is a run of consecutive entries.
     */
    int[] PhimTrang = new int[] {1,3,5,6,8,10,12,13,15,17,18,20,22,24,25,27,29,30,32,34,36,37,39,41,42,44,46,48,49,51,53,54,56,58,60};
    /**
     * PhimBam and PhimRed each have ten fixed slots, and an index past 9 throws.
     *
     * Ten display slots; 0 marks a free slot. PhimBam holds keys sounding now and PhimRed holds
     * keys the player is expected to press.
     *
     * In hand mode PhimRed holds up to ten notes the player must hit. When one of them is hit,
     * every matching entry is cleared and the rest are played for the player.
     */
    //Luu phim bam
    int[] PhimBam = new int[] {0,0,0,0,0,0,0,0,0,0};	//Phim duoc ngon tay cham vao muc dich tinh diem
    //Luu phim bam ke ke
    // Cac note do can nhan, 0 la trong
    int[] PhimRed = new int[] {0,0,0,0,0,0,0,0,0,0};	//Phim bieu dien cac note tro tai nhung key bi cham sai (de lai dau X)

	/**
	 * Titles for the song list. LoadSong stores the n-th '/' section of s.txt in song[n], so the
	 * titles must keep the order of the file. LoadSong also converts the songs under the last 15
	 * titles, so adding a title changes which songs are converted.
	 */
	String[] song_name = new String[] { "Romeo & Juliet Intro" //0
	, "Romeo & Juliet" //1
	, "Fur Elise" //2 
	, "Romance" //3 
	, "Moonlight Sonata" //4 
	, "Right Here Waiting For You" //5
	, "B\u00e8o D\u1ea1t M\u00e2y Tr\u00f4i" //6
	, "Happy Birthday To You" //7
	, "Arpege En Accoustic" //8
	, "Blue Turn To Gray" //9
	, "Estudio" //10
	, "Milonga" //11
	, "Spiritu Sancti" //12
	, "Turkish March" //13
	, "Sinfonia 40" //14
	, "Ch\u00e0o Em C\u00f4 G\u00e1i Lam H\u1ed3ng" //15
	, "Ng\u01b0\u1eddi \u01a0i Ng\u01b0\u1eddi \u1ede \u0110\u1eebng V\u1ec1" //16
	, "Xu\u00e2n Chi\u1ebfn Khu" //17
	, "Maria" //18
	, "Tarrantella" //19
	, "Andante" //20
	, "Mi Favourita" //21
	, "Super Mario" //22
	, "Now And Forever" //23
	, "Love Song Intro" //24
	, "Gavote" //25
	, "Etude" //26
	, "Ashokan Farewell" //27
	, "John & Peggy" // 28
	, "Gol E Gandome" //29
	, "Yesterday" //30
	, "Lettre A Ma Mere" //31
	, "Marriage D'Amour" //32
	, "Kiss The Rain" //33
	, "Cinta" //34
	, "Love Story" //35
	, "Winter Sonata" //36
	, "Nothing Else Matters"//37
	, "Ode To Joy"//38
	, "T\u00f4i \u0110\u01b0a Em Sang S\u00f4ng"//39
	, "(Everything I Do) I Do It For You"//40 
	, "Pegasus"//41
	, "Girl"//42
	, "Fayrie Thee Well"//43
	, "Behind The Screams"//44
	, "Romanza"//45
	, "Tango"//46
	, "Elisa"//47
	, "Dance"//48
	, "Bird Song"//49
	, "Solo Flight"//50
	, "Dis Moi"//51
	, "Babylon"//52
	, "Cannon In C"//53
	, "Richie's Acoustic Thing"//54
	, "Lady Jane"//55
	, "Brucia La Terra"//56
	, "B\u00e0i Ca Hi V\u1ecdng"//57
	, "L\u00e0ng T\u00f4i (My Village)"//58
	, "Le Taxi"//59
	, "Money, Money, Money - ABBA"//60
	, "Millennium Sun"//61
	, "Bouree Cello Suite III"//62
	, "Invention No.13"//63
	, "If I Fell"//64
	, "Milonga In D Minor"//65
	, "Pinewood Road"//66
	, "Song For Chet"//67
	, "Valsa"//68
	, "Sonata A Minor"//69
	, "Brown Eyes In The Rain"//70
	, "Primeira Dedicat\u00f3ria"//71
	, "I Am Lonely"//72
	, "If You're Thinking Bout Me"//73
	, "Hoa Cham Pa"//74
	, "Memories"//75
	, "Wind Scene"//76
	, "Beyond The Door"//77
	, "Bhege Hodh Tere"//78
	, "My Heart Is Heavy"//79
	, "Tout Tout Pour Ma Cherie"//80
	, "Those Were The Days"//81
	, "Jessa"//82
	, "Momento Musicale"//83
	, "Larry the Logger Two Step"//84
	, "Shape of My Heart"//85
	, "Vidalita"//86
	, "Tetris Theme Song"//87
	, "Malaguena De Baile"//88
	, "Cancion Del Abuelo"//89
	, "Jingle Bell"//90
	, "Angels We Have Heard On High"//91
	, "Deck The Halls"//92
	, "Oh Bethlehem"//93
	, "It Came Upon A Midnight Clear"//94
	, "Leise Rieselt Der Schnee"//95
	, "Minuit Chretiens (O Holy Night)"//96
	, "Rudolf The Red"//97
	, "Silent Night"//98
	, "We Three Kings Of Orient Are"//99
	, "We Wish You A Marry Christmas"//100
	, "Winter Wonderland"//101
	, "Happy New Year"//102
	, "A Hard Days Night"//103
	, "All My Loving"//104
	, "All You Need Is Love"//105
	, "Blackbird"//106
	, "Can't Buy Me Love"//107
	, "Come Together"//108
	, "Day Tripper"//109
	, "For No One"//110
	, "From Me To You"//111
	, "Her Majesty"//112
	, "Here Comes The Sun"//113
	, "Hey Jude"//114
	, "I Feel Fine"//115
	, "I Want To Hold Your Hand"//116
	, "I'll Get You"//117
	, "It's All Too Much"//118
	, "Lady Madonna"//119
	, "Let It Be"//120
	, "Lucy In The Sky With Diamonds"//121
	, "Martha My Dear"//122
	, "Mother Nature's Son"//123
	, "Norwegian Wood (This Bird Has Flown)"//124
	, "Octopus's Garden"//125
	, "Something"//126
	, "Strawberry Fields Forever"//127
	, "The Fool On The Hill"//128
	, "When I'm Sixty Four"//129
	, "While My Guitar Gently Weeps"//130
	, "Amazing Grace"//131
	, "Empiezo"//132
	, "Tell Me Why"//133
	, "Black Crayon"//134
	, "Erwachen"//135
	, "Romantic SauerKraut"//136
	, "Back To My Old Smoky Mountains"//137
	, "Nossa Ternura"//138
	, "Don't Think Twice, It's All Right"//139
	, "Samba Ni Collants"//140
	, "Hourglass"//141
	, "Ch\u00f4rinho Suite Populaire Br\u00e9silienne"//142
	, "Nights in White Satin"//143
	, "Deve Ser Amor"//144
	, "1000 Good Intentions"//145
	, "Murka"//146
	, "Cello Suite"//147
	, "Aerials"//148
	, "Recuerdos De La Alhambra"//149
	, "Baba O 'Riley"//150
	, "The Imperial March"//151
	, "One Man's Dream"//152
	, "Caprice"//153
	, "Forever"//154
	, "We Are The Champions"//155
	, "ABC Song"//156
	, "The Wheels On The Bus"//157
	, "Five Little Ducks"//158
	, "Old MacDonald Had A Farm"//159
	, "If You're Happy And You Know It"//160
	, "Row Row Row Your Boat"//161
	, "Finger Family"//162
	, "Alouette"//163
	, "Are You Sleeping Brother John"//164
	, "Barney I Love You"//165
	, "Fais Dodo"//166
	, "Farmer In The Dell"//167
	, "Head Shoulders Knees And Toes"//168
	, "Its A Small World"//169
	, "London Bridge"//170
	, "Mary Had A Little Lamb"//171
	, "My Grandfathers Clock"//172
	, "Minuet In G"//173
	, "Just A Little"//174
	, "Back Home Again In Indiana"//175
	, "Blue Ocean"//176
	, "Dizzi Fingers"//177
	, "Hello My Baby"//178
	, "Alaiki Minni Essalem"//179
	, "Wu Wei"//180
	, "Long Tall Mama"//181
	, "Estudios Sencillos I"//182
	, "Tu\u1ed5i \u0110\u00e1 Bu\u1ed3n"//183
	, "Sound Of Bells"//184
	, "Mexico"//185
	, "Streets Of London"//186
	, "Big Leg"//187
	, "Nobody Cares For Me"//188
	, "Alcantara"//189
	, "Rondo"//190
	, "Lady Goes To Church"//191
	, "Lindsay"//192
	, "Sleepy John"//193
	, "So Clear"//194
	, "The South Wind"//195
	, "White House Blues"//196
	, "El Alazan"//197
	, "Sakura"//198
	, "America The Beautiful"//199
	, "Hey Hey"//200
	, "Hello, Dolly!"//201
	, "Mozart's 25th Symphony"//202
	, "Lonely St"//203
	, "Nobody Knows You When You're Down And Out"//204
	, "Running On Faith"//205
	, "Signe"//206
	, "Tears In Heaven"//207
	, "Blowin In The Wind"//208
	, "Don't Think Twice It's Alright"//209
	, "32-20 Blues"//210 
	, "Alman"//211
	, "Come On In My Kitchen"//212
	, "Crossroad Blues"//213
	, "Dead Shirmp Blues"//214
	, "Imagine"//215
	, "Bobby McGee"//216
	, "Streets Of London"//217
	, "Love Me Tender"//218
	, "Mean Woman Blues"//219
	, "Angie"//220
	, "As Tears Go By"//221
	, "Backstreet Girl"//222
	, "Let It Loose"//223
	, "Play With Fire"//224
	, "Em C\u00f2n Nh\u1edb Hay Em \u0110\u00e3 Qu\u00ean"//225
	, "Unbreak My Heart"//226
	, "Ben"//227
	, "Billie Jean"//228
	, "Heal The World"//229
	, "We Don't Talk Anymore"//230
	, "Anh C\u1ee9 \u0110i \u0110i"//231
	, "Ph\u00eda Sau M\u1ed9t C\u00f4 G\u00e1i"//232
	, "M\u01b0a R\u01a1i L\u1eb7ng Th\u1ea7m"//233
	, "G\u1eedi Anh Xa Nh\u1edb"//234
	, "M\u00e3i M\u00e3i B\u00ean Nhau"//235
	, "Th\u1ea5t T\u00ecnh"//236
	, "\u00c2m Th\u1ea7m B\u00ean Em"//237
	, "Ch\u1eafc Ai \u0110\u00f3 S\u1ebd V\u1ec1"//238
	, "L\u1ea1c Tr\u00f4i - S\u01a1n T\u00f9ng M-TP"//239
	, "Hello I Love You"//240
	, "Ritm And Breaks"//241
	, "Heavy Metal Drums"//242
	, "Professional Rock Fill-Ins"//243
	, "Sweet Drum Solo"//244
	, "Efro-Latin Ritm"//245
	, "Travis Barkwer Drum Solo"//246
	, "Plans De Batterie"//247  
	, "Joey Jordison Drum Solo"//248 
	, "Intermission - Guns N' Roses"//249 
	, "Attitude - Guns N' Roses"//250
	, "Main Theme"//251
	, "Frantic - Metallica"//252
	, "Carry That Weight - Beatles"//253
	, "Ritm And Breaks Rock"//254
	};

    /**
     * One entry per title, so song_select indexes both arrays. Each entry holds (key, duration ms)
     * pairs, so it has length / 2 notes.
     *
     * song_name must already hold its value when this field initializer runs.
     */
    int[][] song = new int[song_name.length][];

    //bitmaps common
    Bitmap bitmap_p_1;
    Bitmap bitmap_p_2;
    /**
     * draw picks play or stop from isPlayingSong, and hand or hands from hand.
     */
    Bitmap bitmap_b_play;
    Bitmap bitmap_b_stop;
    Bitmap bitmap_b_hand;
    Bitmap bitmap_b_hands;
    Bitmap bitmap_b_hide_s;
    Bitmap bitmap_b_show_s;

    //bitmap tones
    Bitmap bitmap_bi_d;

    /**
     * Options in the settings popup. draw uses the s form for the option now in effect.
     */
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

    /**
     * Drum kit pieces. Their plain, r and s forms follow the same status rule as the keys.
     */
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
     *
     * 0 is one row, 1 two rows, 2 one row mirrored above another, 3 the drum kit. Any other value
     * draws no keys.
     *
     * Values 1 and 2 select the half-height layout. Every other value, including the default 0,
     * gives full height.
     *
     * 0 is Piano, 1 is Guitar, 2 is Both and 3 is None.
     */
    int setting_keyboard = KEYBOARD_ONE;        // Kieu ban phim dang hien (3 = trong)

    //settings phim trang
    static final int KEY_LABEL_NONE = 0;
    static final int KEY_LABEL_FIRST = 1;
    static final int KEY_LABEL_FULL = 2;
    /**
     * Holds one of the KEY_LABEL_* values, and the default 2 is KEY_LABEL_FULL.
     *
     * 0 draws no labels, 1 labels only ids 1, 13, 25, 37 and 49, 2 labels every key of the
     * PhimTrang row.
     */
    int setting_key_label = KEY_LABEL_FULL;

    //settings speed
    static final int SPEED_SLOW = 0;
    static final int SPEED_NORMAL = 1;
    static final int SPEED_FAST = 2;
    /**
     * Holds one of the SPEED_* values, and the default 1 is SPEED_NORMAL.
     *
     * Any other value leaves the playback rate at 1x.
     *
     * 0, 1 or 2 choose which of the slow, normal and fast bitmaps the settings popup draws in its
     * s form.
     */
    int setting_speed = SPEED_NORMAL; //0 = slow, 1 = normal, 2 = fast
    //End //settings speed

    boolean hand = false;

    //pho~ call
    int popup = 0;                              // Popup dang hien, = 0 la khong popup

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
     *
     * 0 to 5 pick the top bar icon. 6 switches the screen to the drum kit, whatever
     * setting_keyboard says.
     */
    // Nhac cu dang choi
    int instrument = ACOUSTIC_PIANO;			//Dung de chon nhac cu (tuong ung voi nhung bo sound pool khac nhau)

    //scroll
    boolean show_scroll = true;                 // Show thanh cuon hay khong
    /**
     * Vertical offset of the scroll bar, from 0 (shown) to -100 (hidden). Each tick moves it 0.2
     * units per millisecond toward the end that show_scroll asks for, so a full slide takes 500
     * ms. draw skips the bar only when the value is exactly -100.
     */
    float scroll_y = 0;

	/**
	 * Only sets the pixel format and registers the callbacks. Everything that needs the view's
	 * size waits for surfaceCreated.
	 */
	public GamePanel(Context context) {
		super(context);

		this.context = context;

        getHolder().setFormat(PixelFormat.RGBA_8888);

        // tell the SurfaceHolder to receive events.
        // this essentially adds the callback methods in this WindowView
        getHolder().addCallback(this);

        // just to be sure that we get keyboard events.
        setFocusable(true);
       
	}

	/**
	 * Runs the full setup once and then paints. The order matters: InitScreen must set the scales
	 * before InitValue resizes bitmaps, and InitValue must create touch before the timer starts,
	 * because every tick reads touch[i].
	 */
	@Override
	public void surfaceCreated(SurfaceHolder holder) {

		if(first_time)
		{
			toast = Toast.makeText(getContext(), "Loading sound, please wait...",
		    		Toast.LENGTH_SHORT);
			// getWidth and getHeight are read here, once. A later size change does not rescale the
			// bitmaps or the touch mapping.
			InitScreen();
			InitValue();
			
			// Sound files load on an AsyncTask thread so this method returns quickly. PlayNote
			// calls made before a slot is filled find -9999 and show the toast instead of playing.
			new ThreadLoadSound().execute();
			// Runs on the calling thread and fills song before the timer exists, so the first tick
			// already finds the song data.
			LoadSong();
			
	        // About 27.8 hours of timer life. In practice onFinish does not come during a session,
	        // and the value also serves as the baseline for the first delta.
	        millisUntilFinishedLast = 100000000;
	        // The interval is 20 ms. Each onTick works out the real elapsed time itself rather
	        // than assuming 20 ms, because ticks can arrive late.
	        countDownTimer = new CountDownTimer(millisUntilFinishedLast, 20) {
	 	        // Each tick frees timed-out touch slots, steps the song in whichever mode is on
	 	        // and slides the scroll bar. It repaints once at the end, and only if one of those
	 	        // steps changed something on screen.
	 	        public void onTick(long millisUntilFinished) {
	 	        	timer_is_running = true;
	 	        	
	 	        	// Milliseconds since the previous tick. For example, if the previous tick
	 	        	// reported 99999980 and this one reports 99999958, the delta is 22.
	 	        	int ms_delta = (int) (millisUntilFinishedLast - millisUntilFinished); //Thoi gian thuc da troi qua tu lan tick truoc
                    millisUntilFinishedLast = (int) millisUntilFinished;
                    // Capping the delta at 1000 means that after a stall the song moves forward at
                    // most one second and the bar at most 200 units in a single tick.
                    if(ms_delta > 1000) //ko dc lon qua 1s
	 	        		ms_delta = 1000;
                    
	 	        	// A delta of 0 skips the whole body, so a tick that reports the same remaining
	 	        	// time changes nothing.
	 	        	if(ms_delta > 0)
	 	        	{
		 	        	boolean redraw = false;
	 	        		// Highest key id met while stepping in this tick. Only TRUMPET and VIOLIN
	 	        		// use it, since they play one note at a time. 0 means no key has been met
	 	        		// yet.
	 	        		int phim_nen = 0;
		 	        	
		 	        	// Frees every slot whose 3000 ms countdown ran out. Such a slot goes back
		 	        	// to id -1 and note 0, so its key stops showing as pressed without any up
		 	        	// event.
		 	        	for(int i = 0; i < 10; i ++)
		 	        	{
		 	        		if(touch[i].time_out > 0)
		 	        		{
		 	        			touch[i].time_out -= ms_delta;
		 	        			if(touch[i].time_out <= 0)
		 	        			{
		 	        				touch[i].id = -1;
		 	        				touch[i].x = 0;
		 	        				touch[i].y = 0;
		 	        				touch[i].note = 0;
		 	        				touch[i].time_out = 0;
		 	        				redraw = true;
		 	        			} 
		 	        		}
		 	        	}
		 	        	 
	 	        		// Song stepping runs only while a song is active. Automatic and hand mode
	 	        		// step through the same song data in different ways.
	 	        		if(isPlayingSong)
	 	        		{
	 	        			if(hand == false)
			 	        	{ 
			 	        		// Only automatic mode counts time. Hand mode waits for the player
			 	        		// instead.
			 	        		note_ms += ms_delta;
			 	        		//Khoi tao toc do choi hat dua vao setting_speed (0 = slow, 1 = normal, 2 = fast)
			 	        		float speed_play = 1;
			 	        		// The multiplier stretches or shrinks every stored duration. At
			 	        		// SPEED_SLOW a 400 ms pair lasts 600 ms; at SPEED_FAST it lasts
			 	        		// 264 ms.
			 	        		switch(setting_speed)
	 	    	        		{
		 	    	        		case SPEED_SLOW:
		 	    	        			speed_play = 1.5f; //Khi choi 1.5x thi ly thuyet 1.5x ms note
		 	    	        			break;
		 	    	        		case SPEED_NORMAL:
		 	    	        			speed_play = 1; //Khi choi 1x thi ly thuyet 1x ms note (mac dinh)
		 	    	        			break;
		 	    	        		case SPEED_FAST:
		 	    	        			speed_play = 0.66f; //Khi choi 0.66x thi ly thuyet 0.66x ms note
		 	    	        			break;
	 	    	        		}
			 	        		
			 	        		//Tat phim truoc khi choi nota moi
			 	        		if(note_current >= 0 && note_ms >= speed_play * 0.7f * song[song_select][note_current * 2 + 1])
			 	        		{
			 	        			// Once note_ms reaches 70% of the scaled duration, every
			 	        			// auto-pressed key is let go, so repeated notes show a short
			 	        			// gap. For example, a 400 ms pair at normal speed clears
			 	        			// PhimBam when note_ms reaches 280. This check runs before
			 	        			// stepping, so the keys of the next pair are shown fresh.
			 	        			for(int i = 0; i < 10; i ++)
				 	        		{
					 	        		if(PhimBam[i] != 0)
					 	        		{
					 	        			PhimBam[i] = 0;
					 	        			redraw = true; 
					 	        		} 
				 	        		}
			 	        		} 
			 	        		 
			 	        		//Chuyen qua nota tiep theo khi het thoi gian
				 	        	while(note_current == - 1 || (note_current >= 0 && note_ms >= song[song_select][note_current * 2 + 1] * speed_play) )
				 	        	{ 
				 	        		// The loop condition is true at -1, or once note_ms has
				 	        		// reached the scaled duration. After each step note_ms is 0,
				 	        		// so a pair with duration 0 passes at once and the loop keeps
				 	        		// going. For example, pairs (13,0), (17,0), (20,500) all start
				 	        		// in the same tick as a chord, and the loop stops at 20. Time
				 	        		// beyond the duration is dropped when note_ms is reset.
				 	        		note_current ++;

				 	        		note_ms = 0;
					 					 	        		
				 	        		// Running past the last pair ends the song and clears both
				 	        		// display arrays.
				 	        		if(note_current < song[song_select].length / 2)
				 	        		{
				 	        			// A key below 1 is a rest; only its duration counts.
				 	        			if(song[song_select][note_current * 2 + 0] >= 1)
				 	        			{
				 	        				if(instrument == TRUMPET || instrument == VIOLIN) //Chi giu lai nota cao nhat
				 	        				{
				 	        					if(phim_nen < song[song_select][note_current * 2 + 0])
			 	        							phim_nen = song[song_select][note_current * 2 + 0];
				 	        				}
				 	        				else
				 	        				{
				 	        					// Shows the key in the first free PhimBam slot. If
				 	        					// all ten are in use the key is still played, just
				 	        					// not shown.
				 	        					for(int i = 0; i < 10; i ++)
				 	        					{
				 	        						if(PhimBam[i] == 0)
				 	        						{
				 	        							PhimBam[i] = song[song_select][note_current * 2 + 0];
				 	        							redraw = true;
				 	        							break;
				 	        						}
				 	        					}
				 	        					
				 	        					PlayNote(song[song_select][note_current * 2 + 0]);
				 	        				}
				 	        			}
				 	        		}
				 	        		else
				 	        		{
				 	        			// End of the song: both modes are switched off, and the
				 	        			// break leaves the stepping loop so the remaining code
				 	        			// sees no song running.
				 	        			hand = false;
				 	        			
				 	        			isPlayingSong = false;
				 	        			
				 	        			SetScreenAutoTurnOff();
				 	        			
				 	        			for(int i = 0; i < 10; i ++)
				 	    				{
				 	    					PhimBam[i] = 0;
				 	    					PhimRed[i] = 0;
				 	    				} 
				 	        			
				 	        			redraw = true;
				 	        			
				 	        			break;
				 	        		}   	
				 	        	}
				 	        	
				 	        	// For TRUMPET and VIOLIN only the highest key of everything
				 	        	// stepped this tick is shown and played, and PlayNote cuts the
				 	        	// previous stream first. For example, a chord of 13 and 20 sounds
				 	        	// only 20.
				 	        	if((instrument == TRUMPET || instrument == VIOLIN) && phim_nen >= 1) //Chi choi nota cao nhat
				 	        	{
			 	        			for(int i = 0; i < 10; i ++)
			 	        			{
			 	        				if(PhimBam[i] == 0)
			 	        				{
			 	        					PhimBam[i] = phim_nen;
			 	        					redraw = true;
			 	        					break;
			 	        				} 
			 	        			}
			 	        			
			 	        			PlayNote(phim_nen);
				 	        	}
			 	        	}
	 	        			else if(hand_pass == true) //Dang dung yen cho nguoi choi, ko dem thoi gian
	 	        			{ 
	 	        				// Hand mode uses no time. Each pass steps one pair, collects its
	 	        				// key into PhimRed, and stops at the first pair with a positive
	 	        				// duration once PhimRed holds something. Zero-duration pairs
	 	        				// therefore join the group before them, and rests with a duration
	 	        				// but no key are passed over.
	 	        				while(true)  
	 	        				{
	 	        					note_current ++;
	 	        					
			 	        			if(note_current < song[song_select].length / 2)
			 	        			{
				 	        			if(song[song_select][note_current * 2 + 0] >= 1)
				 	        			{
				 	        				if(instrument == TRUMPET || instrument == VIOLIN) //Chi giu lai nota cao nhat
						 	        		{
			 	        						if(phim_nen < song[song_select][note_current * 2 + 0])
				 	        						phim_nen = song[song_select][note_current * 2 + 0];
						 	        		}
			 	        					else
			 	        					{
						 	        			for(int i = 0; i < 10; i ++)
						 	        			{
						 	        				if(PhimRed[i] == 0)
						 	        				{
						 	        					PhimRed[i] = song[song_select][note_current * 2 + 0];
						 	        					redraw = true;
						 	        					break;
						 	        				}
						 	        			} 
			 	        					}
				 	        			}
			 	        			
				 	        			// A positive duration closes the group. For TRUMPET and
				 	        			// VIOLIN the highest key collected so far is the one
				 	        			// posted.
				 	        			if(song[song_select][note_current * 2 + 1] > 0) //Nota co thoi gian: dung lai neu co phim can bam
				 	        			{ 
				 	        				if( (instrument == TRUMPET || instrument == VIOLIN) && phim_nen >= 1)
	 	        							{
					 	        				for(int i = 0; i < 10; i ++)
						 	        			{
						 	        				if(PhimRed[i] == 0)
						 	        				{
						 	        					PhimRed[i] = phim_nen;
						 	        					redraw = true;
						 	        					break;
						 	        				}
						 	        			}
	 	        							}

				 	        				// The loop stops only when at least one red key
				 	        				// exists. A group made only of rests moves straight on
				 	        				// to the next pair.
				 	        				boolean hop = false;
				 	        				for(int i = 0; i < 10; i ++)
						 	        		{
				 	        					if(PhimRed[i] != 0)
							 	        		{
							 	        			hop = true;
							 	        			break;
							 	        		}
						 	        		} 
				 	        				
				 	        				if(hop)
				 	        				{
				 	        					// Clearing hand_pass makes later ticks skip this
				 	        					// branch until OnAllPressed sees one of the red keys
				 	        					// hit.
				 	        					hand_pass = false;
				 	        					break;
				 	        				}
				 	        			}
			 	        			}
			 	        			else
			 	        			{
			 	        				// Same ending as in automatic mode.
			 	        				hand = false;
			 	        				
			 	        				isPlayingSong = false;
			 	        				
			 	        				SetScreenAutoTurnOff();
				 	        			
				 	        			for(int i = 0; i < 10; i ++)
				 	    				{
				 	    					PhimBam[i] = 0;
				 	    					PhimRed[i] = 0;
				 	    				} 
				 	        			
				 	        			redraw = true;
				 	        	
			 	        				break;
			 	        			}
	 	        				}
	 	        			}
	 	        		}
	 	        	
	 	        		// Moves scroll_y toward 0 while the bar is meant to be shown and toward
	 	        		// -100 while hidden, clamping at each end so it never overshoots.
	 	        		if(show_scroll)
	 	        		{
	 	        			if(scroll_y < 0)
	 	        			{
	 	        				scroll_y += 0.2f * ms_delta;
	 	        				if(scroll_y > 0)
	 	        					scroll_y = 0;
	 	        				redraw = true;
	 	        			}
	 	        		}
	 	        		else
	 	        		{
	 	        			if(scroll_y > -100)
		 	        		{
	 	        				scroll_y -= 0.2f * ms_delta;
	 	        				if(scroll_y < -100)
	 	        					scroll_y = -100;
	 	        				redraw = true;
		 	        		} 
	 	        		} 
	 	        		
	 	        		// One repaint per tick at most, even when several steps changed what is on
	 	        		// screen.
	 	        		if(redraw)
	 	 	        		Redraw(); 
	 	        	} 
	 	        }
	 	        // Runs only after the full timer span has passed.
	 	        public void onFinish() {
	 	        	timer_is_running = false;
	        	}
	         }; 
	         countDownTimer.start();
	         
	         // Cleared only after everything above has run, so an exception in setup leaves it
	         // true and the next surfaceCreated tries again.
	         first_time = false;
		}
		
		// Repaints on every surfaceCreated, including when the surface comes back, because the new
		// surface starts with no content.
		Redraw(); 
    }
	
	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {

	}
	
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		
	}
	
	/**
	 * Every touch is consumed and turned into design units before it reaches the handlers, so the
	 * hit tests never see raw pixels.
	 */
	@Override
    public boolean onTouchEvent(MotionEvent event) {
		
		 // For down and up events, the action index names the one pointer that changed, and its id
		 // picks the touch slot.
		 int index = event.getActionIndex();//zero based counter of which point index changed
		 int id = event.getPointerId(index);//multi touch identifier fixed for the entire gesture of one finger
		 int action = event.getActionMasked();//use getAction pre API 8
		 
		 switch(action)
		 { 	
	        // The first finger and any later fingers go the same way.
	        case MotionEvent.ACTION_DOWN:
	        case MotionEvent.ACTION_POINTER_DOWN:
	   	   	 	OnAllPressed(id, ConvertXto1600(event.getX(index)), ConvertYto960(event.getY(index))); 
	   	   	 	break;
	        // A move event carries the positions of all pointers at once, so each one is passed on
	        // with its own id.
	        case MotionEvent.ACTION_MOVE: 
	        	
	        	final int pointerCount = event.getPointerCount();
		   	 	
	        	for(int i = 0; i < pointerCount; i ++) {
	        		   id = event.getPointerId(i);
	        		   OnAllMoved(id, ConvertXto1600(event.getX(i)), ConvertYto960(event.getY(i)));
		           } 
	        	break;
	        // Cancel is handled as a release of the pointer at the action index.
	        case MotionEvent.ACTION_UP:
	        case MotionEvent.ACTION_POINTER_UP:
	        case MotionEvent.ACTION_CANCEL: 
	        	
			 	OnAllReleased(id, ConvertXto1600(event.getX(index)), ConvertYto960(event.getY(index)));
			 	break; 
		 } 
		 
 		return true;
    }

    /**
     * Paints one complete frame from the current state, in design units scaled by DrawImage2 and
     * DrawImage3. The order is keyboards or drum kit, then top bar, then popup, so each later
     * layer covers the one before.
     */
    @Override
    public void draw(Canvas canvas) {
        // The full design width. White keys split it evenly.
        int keyboard_w = 1600;
        int tmp, status;
        int top_bar_y;
        canvas.drawColor(Color.BLACK);
        // Width of one white key. With 14 keys it is 1600 / 14 = 114.29 units.
        float phimtrang_width = (float) keyboard_w / setting_number_of_keys, phimden_width, key_label_width;
        // Black keys are 98/160 of a white key and labels are 80/160, the same ratios
        // RefreshSizeOfKey uses for the bitmap sizes, so positions and images agree. With 14 keys
        // that gives 70 and 57.14 units.
        phimden_width = 98 * phimtrang_width / 160;
        key_label_width = 80 * phimtrang_width / 160;
        // Either condition puts the drum kit on screen and hides the keyboards, whatever
        // setting_keyboard holds. The pieces are drawn in a fixed order, and later ones cover
        // earlier ones where they overlap.
        if (instrument == DRUM || setting_keyboard == KEYBOARD_DRUM) {
            switch (GetKeyStatus(DKICK)) {
                case KEY_STATUS_THUONG:
                    DrawImage2(canvas, bitmap_d_kick, 648, 446);
                    break;
                case KEY_STATUS_BAM:
                    DrawImage2(canvas, bitmap_d_kicks, 648, 446);
                    break;
                case KEY_STATUS_RED:
                    DrawImage2(canvas, bitmap_d_kickr, 648, 446);
                    break;
            }
            switch (GetKeyStatus(DSNARE)) {
                case KEY_STATUS_THUONG:
                    DrawImage2(canvas, bitmap_d_snare, 292, 446);
                    break;
                case KEY_STATUS_BAM:
                    DrawImage2(canvas, bitmap_d_snares, 292, 446);
                    break;
                case KEY_STATUS_RED:
                    DrawImage2(canvas, bitmap_d_snarer, 292, 446);
                    break;
            }
            switch (GetKeyStatus(DLOWTOM)) {
                case KEY_STATUS_THUONG:
                    DrawImage2(canvas, bitmap_d_lowtom, 1154, 476);
                    break;
                case KEY_STATUS_BAM:
                    DrawImage2(canvas, bitmap_d_lowtoms, 1154, 476);
                    break;
                case KEY_STATUS_RED:
                    DrawImage2(canvas, bitmap_d_lowtomr, 1154, 476);
                    break;
            }
            switch (GetKeyStatus(DHITOM)) {
                case KEY_STATUS_THUONG:
                    DrawImage2(canvas, bitmap_d_hitom, 492, 156);
                    break;
                case KEY_STATUS_BAM:
                    DrawImage2(canvas, bitmap_d_hitoms, 492, 156);
                    break;
                case KEY_STATUS_RED:
                    DrawImage2(canvas, bitmap_d_hitomr, 492, 156);
                    break;
            }
            switch (GetKeyStatus(DMIDTOM)) {
                case KEY_STATUS_THUONG:
                    DrawImage2(canvas, bitmap_d_midtom, 804, 136);
                    break;
                case KEY_STATUS_BAM:
                    DrawImage2(canvas, bitmap_d_midtoms, 804, 136);
                    break;
                case KEY_STATUS_RED:
                    DrawImage2(canvas, bitmap_d_midtomr, 804, 136);
                    break;
            }
            //case close open,
            switch (GetKeyStatus(DCLOSE)) {
                case KEY_STATUS_THUONG:
                    DrawImage2(canvas, bitmap_d_close, 0, 574);
                    break;
                case KEY_STATUS_BAM:
                    DrawImage2(canvas, bitmap_d_closes, 0, 574);
                    break;
                case KEY_STATUS_RED:
                    DrawImage2(canvas, bitmap_d_closer, 0, 574);
                    break;
            }
            switch (GetKeyStatus(DOPEN)) {
                case KEY_STATUS_THUONG:
                    DrawImage2(canvas, bitmap_d_open, 0, 322);
                    break;
                case KEY_STATUS_BAM:
                    DrawImage2(canvas, bitmap_d_opens, 0, 322);
                    break;
                case KEY_STATUS_RED:
                    DrawImage2(canvas, bitmap_d_openr, 0, 322);
                    break;
            }
            switch (GetKeyStatus(DCRASH)) {
                case KEY_STATUS_THUONG:
                    DrawImage2(canvas, bitmap_d_crash, 14, 100);
                    break;
                case KEY_STATUS_BAM:
                    DrawImage2(canvas, bitmap_d_crashs, 14, 100);
                    break;
                case KEY_STATUS_RED:
                    DrawImage2(canvas, bitmap_d_crashr, 14, 100);
                    break;
            }
            switch (GetKeyStatus(DRIDE)) {
                case KEY_STATUS_THUONG:
                    DrawImage2(canvas, bitmap_d_ride, 1104, 100);
                    break;
                case KEY_STATUS_BAM:
                    DrawImage2(canvas, bitmap_d_rides, 1104, 100);
                    break;
                case KEY_STATUS_RED:
                    DrawImage2(canvas, bitmap_d_rider, 1104, 100);
                    break;
            }
        } else {
            // Any setting_keyboard value outside these cases draws no keys, and the drum kit is
            // not drawn either.
            switch (setting_keyboard) {
                case KEYBOARD_ONE:
                    // For each white key i, the code draws the key, then its label, then the black
                    // key at its left edge. A black key reaches only 0.4 of its width past that
                    // edge, about 28 units, which is less than a white key. So it only overlaps
                    // keys already drawn, and none drawn later covers it.
                    for (int i = 0; i < setting_number_of_keys; i++) {
                        tmp = PhimTrang[keyboard1_pos + i];
                        status = GetKeyStatus(tmp);
                        switch (status) {
                            case KEY_STATUS_THUONG:
                                DrawImage2(canvas, bitmap_phimtrang, i * phimtrang_width, 100);
                                break;
                            case KEY_STATUS_BAM:
                                DrawImage2(canvas, bitmap_phimtrangs, i * phimtrang_width, 100);
                                break;
                            case KEY_STATUS_RED:
                                DrawImage2(canvas, bitmap_phimtrangr, i * phimtrang_width, 100);
                                break;
                        }
                        // Labels sit at y 882, below the bottom of the black keys (100 + 546 =
                        // 646), so nothing covers them.
                        switch (setting_key_label) {
                            case KEY_LABEL_NONE:
                                break;
                            case KEY_LABEL_FIRST:
                                if (tmp == DO1 || tmp == DO2 || tmp == DO3 || tmp == DO4 || tmp == DO5)
                                    DrawImage2(canvas, GetKeyLabel(tmp), i * phimtrang_width + (phimtrang_width - key_label_width) / 2, 882);
                                break;
                            case KEY_LABEL_FULL:
                                DrawImage2(canvas, GetKeyLabel(tmp), i * phimtrang_width + (phimtrang_width - key_label_width) / 2, 882);
                                break;
                        }
                        // PhimDen[pos + i] is the black key between white keys i - 1 and i. Its
                        // left edge is the boundary minus GetPhimDenCX of the black key's width.
                        tmp = PhimDen[keyboard1_pos + i];
                        if (tmp != 0) {
                            status = GetKeyStatus(tmp);
                            switch (status) {
                                case KEY_STATUS_THUONG:
                                    DrawImage2(canvas, bitmap_phimden, i * phimtrang_width - GetPhimDenCX(tmp) * phimden_width, 100);
                                    break;
                                case KEY_STATUS_BAM:
                                    DrawImage2(canvas, bitmap_phimdens, i * phimtrang_width - GetPhimDenCX(tmp) * phimden_width, 100);
                                    break;
                                case KEY_STATUS_RED:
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
                                    case KEY_STATUS_THUONG:
                                        DrawImage2(canvas, bitmap_phimden, (i + 1) * phimtrang_width - GetPhimDenCX(tmp) * phimden_width, 100);
                                        break;
                                    case KEY_STATUS_BAM:
                                        DrawImage2(canvas, bitmap_phimdens, (i + 1) * phimtrang_width - GetPhimDenCX(tmp) * phimden_width, 100);
                                        break;
                                    case KEY_STATUS_RED:
                                        DrawImage2(canvas, bitmap_phimdenr, (i + 1) * phimtrang_width - GetPhimDenCX(tmp) * phimden_width, 100);
                                        break;
                                }
                            }
                        }
                    }
                    // The bar is also drawn while it slides, and it moves up with scroll_y.
                    if (scroll_y != -100) {
                        DrawImage2(canvas, bitmap_kb, 350, 100 + scroll_y);
                        // Covers the bar positions left of the window: keyboard1_pos slots at 25
                        // units each. For example, at position 7 this mask is 175 wide.
                        DrawImage3(canvas, bitmap_kb_mask, 363, 100 + scroll_y, keyboard1_pos * 25, 100);
                        // Covers the positions right of the window. At position 7 with 14 keys it
                        // starts at 363 + 21 * 25 = 888 and is (35 - 21) * 25 = 350 wide. At the
                        // last window the width is 0 and nothing is drawn.
                        DrawImage3(canvas, bitmap_kb_mask, 363 + (keyboard1_pos + setting_number_of_keys) * 25, 100 + scroll_y, (35 - keyboard1_pos - setting_number_of_keys) * 25, 100);
                        // The end pieces move with the bar; they are 15 units lower than the
                        // frame.
                        DrawImage2(canvas, bitmap_kb_mask_l, 143, 115 + scroll_y);
                        DrawImage2(canvas, bitmap_kb_mask_r, 1258, 115 + scroll_y);
                    }
                    // The show/hide button does not slide with the bar. It always shows the
                    // opposite of show_scroll.
                    if (show_scroll)
                        DrawImage2(canvas, bitmap_b_hide_s, 1500, 115);
                    else
                        DrawImage2(canvas, bitmap_b_show_s, 1500, 115);
                    break;
                // Two rows of half height. keyboard2_pos drives the upper row at y 100, with
                // labels at 452, and keyboard1_pos drives the lower row at y 530, with labels at
                // 882. Each row's bar sits at its own top edge.
                case KEYBOARD_TWO:

                    // Lower row, drawn in the same order as the one-row layout, so its black keys
                    // stay on top.
                    for (int i = 0; i < setting_number_of_keys; i++) {
                        tmp = PhimTrang[keyboard1_pos + i];
                        status = GetKeyStatus(tmp);
                        switch (status) {
                            case KEY_STATUS_THUONG:
                                DrawImage2(canvas, bitmap_phimtrang, i * phimtrang_width, 530);
                                break;
                            case KEY_STATUS_BAM:
                                DrawImage2(canvas, bitmap_phimtrangs, i * phimtrang_width, 530);
                                break;
                            case KEY_STATUS_RED:
                                DrawImage2(canvas, bitmap_phimtrangr, i * phimtrang_width, 530);
                                break;
                        }

                        switch (setting_key_label) {
                            case KEY_LABEL_NONE:
                                break;
                            case KEY_LABEL_FIRST:
                                if (tmp == DO1 || tmp == DO2 || tmp == DO3 || tmp == DO4 || tmp == DO5)
                                    DrawImage2(canvas, GetKeyLabel(tmp), i * phimtrang_width + (phimtrang_width - key_label_width) / 2, 882);
                                break;
                            case KEY_LABEL_FULL:
                                DrawImage2(canvas, GetKeyLabel(tmp), i * phimtrang_width + (phimtrang_width - key_label_width) / 2, 882);
                                break;
                        }

                        tmp = PhimDen[keyboard1_pos + i];
                        if (tmp != 0) {
                            status = GetKeyStatus(tmp);
                            switch (status) {
                                case KEY_STATUS_THUONG:
                                    DrawImage2(canvas, bitmap_phimden, i * phimtrang_width - GetPhimDenCX(tmp) * phimden_width, 530);
                                    break;
                                case KEY_STATUS_BAM:
                                    DrawImage2(canvas, bitmap_phimdens, i * phimtrang_width - GetPhimDenCX(tmp) * phimden_width, 530);
                                    break;
                                case KEY_STATUS_RED:
                                    DrawImage2(canvas, bitmap_phimdenr, i * phimtrang_width - GetPhimDenCX(tmp) * phimden_width, 530);
                                    break;
                            }
                        }

                        if (i == setting_number_of_keys - 1) {
                            tmp = PhimDen[keyboard1_pos + i + 1];
                            if (tmp != 0) {
                                status = GetKeyStatus(tmp);
                                switch (status) {
                                    case KEY_STATUS_THUONG:
                                        DrawImage2(canvas, bitmap_phimden, (i + 1) * phimtrang_width - GetPhimDenCX(tmp) * phimden_width, 530);
                                        break;
                                    case KEY_STATUS_BAM:
                                        DrawImage2(canvas, bitmap_phimdens, (i + 1) * phimtrang_width - GetPhimDenCX(tmp) * phimden_width, 530);
                                        break;
                                    case KEY_STATUS_RED:
                                        DrawImage2(canvas, bitmap_phimdenr, (i + 1) * phimtrang_width - GetPhimDenCX(tmp) * phimden_width, 530);
                                        break;
                                }
                            }
                        }

                    }
                    // The lower row's bar at y 530 uses keyboard1_pos for its masks.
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
                            case KEY_STATUS_THUONG:
                                DrawImage2(canvas, bitmap_phimtrang, i * phimtrang_width, 100);
                                break;
                            case KEY_STATUS_BAM:
                                DrawImage2(canvas, bitmap_phimtrangs, i * phimtrang_width, 100);
                                break;
                            case KEY_STATUS_RED:
                                DrawImage2(canvas, bitmap_phimtrangr, i * phimtrang_width, 100);
                                break;
                        }

                        switch (setting_key_label) {
                            case KEY_LABEL_NONE:
                                break;
                            case KEY_LABEL_FIRST:
                                if (tmp == DO1 || tmp == DO2 || tmp == DO3 || tmp == DO4 || tmp == DO5)
                                    DrawImage2(canvas, GetKeyLabel(tmp), i * phimtrang_width + (phimtrang_width - key_label_width) / 2, 452);
                                break;
                            case KEY_LABEL_FULL:
                                DrawImage2(canvas, GetKeyLabel(tmp), i * phimtrang_width + (phimtrang_width - key_label_width) / 2, 452);
                                break;
                        }

                        tmp = PhimDen[keyboard2_pos + i];
                        if (tmp != 0) {
                            status = GetKeyStatus(tmp);
                            switch (status) {
                                case KEY_STATUS_THUONG:
                                    DrawImage2(canvas, bitmap_phimden, i * phimtrang_width - GetPhimDenCX(tmp) * phimden_width, 100);
                                    break;
                                case KEY_STATUS_BAM:
                                    DrawImage2(canvas, bitmap_phimdens, i * phimtrang_width - GetPhimDenCX(tmp) * phimden_width, 100);
                                    break;
                                case KEY_STATUS_RED:
                                    DrawImage2(canvas, bitmap_phimdenr, i * phimtrang_width - GetPhimDenCX(tmp) * phimden_width, 100);
                                    break;
                            }
                        }

                        if (i == setting_number_of_keys - 1) {
                            tmp = PhimDen[keyboard2_pos + i + 1];
                            if (tmp != 0) {
                                status = GetKeyStatus(tmp);
                                switch (status) {
                                    case KEY_STATUS_THUONG:
                                        DrawImage2(canvas, bitmap_phimden, (i + 1) * phimtrang_width - GetPhimDenCX(tmp) * phimden_width, 100);
                                        break;
                                    case KEY_STATUS_BAM:
                                        DrawImage2(canvas, bitmap_phimdens, (i + 1) * phimtrang_width - GetPhimDenCX(tmp) * phimden_width, 100);
                                        break;
                                    case KEY_STATUS_RED:
                                        DrawImage2(canvas, bitmap_phimdenr, (i + 1) * phimtrang_width - GetPhimDenCX(tmp) * phimden_width, 100);
                                        break;
                                }
                            }
                        }
                    }
                    // The upper row's bar at y 100 uses keyboard2_pos.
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
                // The upper row is drawn turned around, facing the lower one. White key i of
                // keyboard2_pos goes to slot keys - i - 1, so its lowest key sits at the right
                // edge, using the n_ bitmaps. The lower row is drawn as usual.
                case KEYBOARD_MIRROR:
                    for (int i = 0; i < setting_number_of_keys; i++) {
                        tmp = PhimTrang[keyboard2_pos + i];
                        status = GetKeyStatus(tmp);
                        switch (status) {
                            case KEY_STATUS_THUONG:
                                // The mirrored white keys fill y 0 to 430. Their labels at y 32
                                // mark the row's outer end, the way 882 does for the lower row.
                                DrawImage2(canvas, bitmap_n_phimtrang, (setting_number_of_keys - i - 1) * phimtrang_width, 0);
                                break;
                            case KEY_STATUS_BAM:
                                DrawImage2(canvas, bitmap_n_phimtrangs, (setting_number_of_keys - i - 1) * phimtrang_width, 0);
                                break;
                            case KEY_STATUS_RED:
                                DrawImage2(canvas, bitmap_n_phimtrangr, (setting_number_of_keys - i - 1) * phimtrang_width, 0);
                                break;
                        }
                        switch (setting_key_label) {
                            case KEY_LABEL_NONE:
                                break;
                            case KEY_LABEL_FIRST:
                                if (tmp == DO1 || tmp == DO2 || tmp == DO3 || tmp == DO4 || tmp == DO5)
                                    DrawImage2(canvas, GetKeyLabelN(tmp), (setting_number_of_keys - i - 1) * phimtrang_width + (phimtrang_width - key_label_width) / 2, 32);
                                break;
                            case KEY_LABEL_FULL:
                                DrawImage2(canvas, GetKeyLabelN(tmp), (setting_number_of_keys - i - 1) * phimtrang_width + (phimtrang_width - key_label_width) / 2, 32);
                                break;
                        }

                        tmp = PhimTrang[keyboard1_pos + i];
                        status = GetKeyStatus(tmp);
                        switch (status) {
                            case KEY_STATUS_THUONG:
                                DrawImage2(canvas, bitmap_phimtrang, i * phimtrang_width, 530);
                                break;
                            case KEY_STATUS_BAM:
                                DrawImage2(canvas, bitmap_phimtrangs, i * phimtrang_width, 530);
                                break;
                            case KEY_STATUS_RED:
                                DrawImage2(canvas, bitmap_phimtrangr, i * phimtrang_width, 530);
                                break;
                        }
                        switch (setting_key_label) {
                            case KEY_LABEL_NONE:
                                break;
                            case KEY_LABEL_FIRST:
                                if (tmp == DO1 || tmp == DO2 || tmp == DO3 || tmp == DO4 || tmp == DO5)
                                    DrawImage2(canvas, GetKeyLabel(tmp), i * phimtrang_width + (phimtrang_width - key_label_width) / 2, 882);
                                break;
                            case KEY_LABEL_FULL:
                                DrawImage2(canvas, GetKeyLabel(tmp), i * phimtrang_width + (phimtrang_width - key_label_width) / 2, 882);
                                break;
                        }
                        // Mirrored black keys hang from y 157 down to 430 (273 tall), pinned to
                        // the inner edge of the row.
                        tmp = PhimDen[keyboard2_pos + i];
                        if (tmp != 0) {
                            status = GetKeyStatus(tmp);
                            switch (status) {
                                case KEY_STATUS_THUONG:
                                    // The boundary left of key i maps to x (keys - i) * width, and
                                    // the share of the black key on each side swaps, so 1 -
                                    // GetPhimDenCX is used. For example, with i = 0 and DOt (0.6),
                                    // the left edge is 1600 - 0.4 * 70 = 1572.
                                    DrawImage2(canvas, bitmap_n_phimden, (setting_number_of_keys - i) * phimtrang_width - (1 - GetPhimDenCX(tmp)) * phimden_width, 157);
                                    break;
                                case KEY_STATUS_BAM:
                                    DrawImage2(canvas, bitmap_n_phimdens, (setting_number_of_keys - i) * phimtrang_width - (1 - GetPhimDenCX(tmp)) * phimden_width, 157);
                                    break;
                                case KEY_STATUS_RED:
                                    DrawImage2(canvas, bitmap_n_phimdenr, (setting_number_of_keys - i) * phimtrang_width - (1 - GetPhimDenCX(tmp)) * phimden_width, 157);
                                    break;
                            }
                        }
                        tmp = PhimDen[keyboard1_pos + i];
                        if (tmp != 0) {
                            status = GetKeyStatus(tmp);
                            switch (status) {
                                case KEY_STATUS_THUONG:
                                    DrawImage2(canvas, bitmap_phimden, i * phimtrang_width - GetPhimDenCX(tmp) * phimden_width, 530);
                                    break;
                                case KEY_STATUS_BAM:
                                    DrawImage2(canvas, bitmap_phimdens, i * phimtrang_width - GetPhimDenCX(tmp) * phimden_width, 530);
                                    break;
                                case KEY_STATUS_RED:
                                    DrawImage2(canvas, bitmap_phimdenr, i * phimtrang_width - GetPhimDenCX(tmp) * phimden_width, 530);
                                    break;
                            }
                        }
                        // After the last key, the extra black key of each row is added. The
                        // mirrored one lands at the left screen edge: with i = keys - 1 the base x
                        // is 0.
                        if (i == setting_number_of_keys - 1) {
                            tmp = PhimDen[keyboard2_pos + i + 1];
                            if (tmp != 0) {
                                status = GetKeyStatus(tmp);
                                switch (status) {
                                    case KEY_STATUS_THUONG:
                                        DrawImage2(canvas, bitmap_n_phimden, (setting_number_of_keys - i - 1) * phimtrang_width - (1 - GetPhimDenCX(tmp)) * phimden_width, 157);
                                        break;
                                    case KEY_STATUS_BAM:
                                        DrawImage2(canvas, bitmap_n_phimdens, (setting_number_of_keys - i - 1) * phimtrang_width - (1 - GetPhimDenCX(tmp)) * phimden_width, 157);
                                        break;
                                    case KEY_STATUS_RED:
                                        DrawImage2(canvas, bitmap_n_phimdenr, (setting_number_of_keys - i - 1) * phimtrang_width - (1 - GetPhimDenCX(tmp)) * phimden_width, 157);
                                        break;
                                }
                            }
                            tmp = PhimDen[keyboard1_pos + i + 1];
                            if (tmp != 0) {
                                status = GetKeyStatus(tmp);
                                switch (status) {
                                    case KEY_STATUS_THUONG:
                                        DrawImage2(canvas, bitmap_phimden, (i + 1) * phimtrang_width - GetPhimDenCX(tmp) * phimden_width, 530);
                                        break;
                                    case KEY_STATUS_BAM:
                                        DrawImage2(canvas, bitmap_phimdens, (i + 1) * phimtrang_width - GetPhimDenCX(tmp) * phimden_width, 530);
                                        break;
                                    case KEY_STATUS_RED:
                                        DrawImage2(canvas, bitmap_phimdenr, (i + 1) * phimtrang_width - GetPhimDenCX(tmp) * phimden_width, 530);
                                        break;
                                }
                            }
                        }
                    }

                    // The mirrored bar moves down as scroll_y goes negative, the opposite of the
                    // lower bar, so both slide toward the middle of the screen.
                    if (scroll_y != -100) {
                        DrawImage2(canvas, bitmap_n_kb, 350, 312 - scroll_y);
                        // The strip runs right to left here. The part before the window is masked
                        // from 1238 back by keyboard2_pos * 25, and the part after it from 363
                        // onward.
                        DrawImage3(canvas, bitmap_n_kb_mask, 1238 - keyboard2_pos * 25, 330 - scroll_y, keyboard2_pos * 25, 100);
                        DrawImage3(canvas, bitmap_n_kb_mask, 363, 330 - scroll_y, (35 - keyboard2_pos - setting_number_of_keys) * 25, 100);
                        // The end pieces swap sides: the r piece goes on the left and the l piece
                        // on the right, matching the reversed direction.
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
        // In mirror mode the top bar sits between the two rows, at y 430. With DRUM it stays at
        // the top because the drum kit is shown.
        if (setting_keyboard == KEYBOARD_MIRROR && instrument != DRUM)
            top_bar_y = 430;
        else top_bar_y = 0;
        DrawImage2(canvas, bitmap_top_bar, 0, top_bar_y);
        // The drum icon takes precedence whenever the drum kit is shown. Otherwise the instrument
        // picks one of six icons.
        if (setting_keyboard == KEYBOARD_DRUM || instrument == DRUM)
            DrawImage2(canvas, bitmap_bi_d, 860, top_bar_y + 10);
        else
            switch (instrument) {
                case ACOUSTIC_PIANO:
                    DrawImage2(canvas, bitmap_bi_ap, 860, top_bar_y + 10);
                    break;
                case ELECTRIC_PIANO:
                    DrawImage2(canvas, bitmap_bi_ep, 860, top_bar_y + 10);
                    break;
                case ACOUSTIC_GUITAR:
                    DrawImage2(canvas, bitmap_bi_ag, 860, top_bar_y + 10);
                    break;
                case ELECTRIC_GUITAR:
                    DrawImage2(canvas, bitmap_bi_eg, 860, top_bar_y + 10);
                    break;
                case TRUMPET:
                    DrawImage2(canvas, bitmap_bi_t, 860, top_bar_y + 10);
                    break;
                case VIOLIN:
                    DrawImage2(canvas, bitmap_bi_v, 860, top_bar_y + 10);
                    break;
            }
        // Both buttons sit on the top bar and move with top_bar_y.
        if (hand)
            DrawImage2(canvas, bitmap_b_hands, 1310, top_bar_y + 10);
        else
            DrawImage2(canvas, bitmap_b_hand, 1310, top_bar_y + 10);
        if (isPlayingSong)
            DrawImage2(canvas, bitmap_b_stop, 1410, top_bar_y + 10);
        else
            DrawImage2(canvas, bitmap_b_play, 1410, top_bar_y + 10);

        // The popup is drawn last, over everything, and covers the whole screen with its
        // background.
        switch (popup) {
            case 1: {
                DrawImage2(canvas, bitmap_p_1, 0, 0);
                // When the drum kit is shown, only the drum option gets the s form, even if
                // setting_keyboard names a keyboard.
                if (setting_keyboard == KEYBOARD_DRUM || instrument == DRUM) {
                    DrawImage2(canvas, bitmap_tst_one, 738, 274);
                    DrawImage2(canvas, bitmap_tst_two, 859, 274);
                    DrawImage2(canvas, bitmap_tst_mirror, 982, 272);
                    DrawImage2(canvas, bitmap_tst_drums, 1152, 274);
                } else
                    switch (setting_keyboard) {
                        case KEYBOARD_ONE:
                            DrawImage2(canvas, bitmap_tst_ones, 738, 274);
                            DrawImage2(canvas, bitmap_tst_two, 859, 274);
                            DrawImage2(canvas, bitmap_tst_mirror, 982, 272);
                            DrawImage2(canvas, bitmap_tst_drum, 1152, 274);
                            break;
                        case KEYBOARD_TWO:
                            DrawImage2(canvas, bitmap_tst_one, 738, 274);
                            DrawImage2(canvas, bitmap_tst_twos, 859, 274);
                            DrawImage2(canvas, bitmap_tst_mirror, 982, 272);
                            DrawImage2(canvas, bitmap_tst_drum, 1152, 274);
                            break;
                        case KEYBOARD_MIRROR:
                            DrawImage2(canvas, bitmap_tst_one, 738, 274);
                            DrawImage2(canvas, bitmap_tst_two, 859, 274);
                            DrawImage2(canvas, bitmap_tst_mirrors, 982, 272);
                            DrawImage2(canvas, bitmap_tst_drum, 1152, 274);
                            break;
                    }
                // Tens and units digits of the key count; 14 draws 1 and 4.
                DrawImage2(canvas, GetNumberImage(setting_number_of_keys / 10), 1115, 365);
                DrawImage2(canvas, GetNumberImage(setting_number_of_keys % 10), 1141, 365);
                // One s form per row, matching setting_key_label and setting_speed. A value
                // outside the constants draws that row with no option images.
                switch (setting_key_label) {
                    case KEY_LABEL_NONE:
                        DrawImage2(canvas, bitmap_tst_nones, 923, 454);
                        DrawImage2(canvas, bitmap_tst_first, 1073, 452);
                        DrawImage2(canvas, bitmap_tst_full, 1197, 452);
                        break;
                    case KEY_LABEL_FIRST:
                        DrawImage2(canvas, bitmap_tst_none, 923, 454);
                        DrawImage2(canvas, bitmap_tst_firsts, 1073, 452);
                        DrawImage2(canvas, bitmap_tst_full, 1197, 452);
                        break;
                    case KEY_LABEL_FULL:
                        DrawImage2(canvas, bitmap_tst_none, 923, 454);
                        DrawImage2(canvas, bitmap_tst_first, 1073, 452);
                        DrawImage2(canvas, bitmap_tst_fulls, 1197, 452);
                        break;
                }
                switch (setting_speed) {
                    case SPEED_SLOW:
                        DrawImage2(canvas, bitmap_tst_slows, 856, 542);
                        DrawImage2(canvas, bitmap_tst_normal, 992, 542);
                        DrawImage2(canvas, bitmap_tst_fast, 1186, 544);
                        break;
                    case SPEED_NORMAL:
                        DrawImage2(canvas, bitmap_tst_slow, 856, 542);
                        DrawImage2(canvas, bitmap_tst_normals, 992, 542);
                        DrawImage2(canvas, bitmap_tst_fast, 1186, 544);
                        break;
                    case SPEED_FAST:
                        DrawImage2(canvas, bitmap_tst_slow, 856, 542);
                        DrawImage2(canvas, bitmap_tst_normal, 992, 542);
                        DrawImage2(canvas, bitmap_tst_fasts, 1186, 544);
                        break;
                }
            }
            break;
            // Draws up to 10 titles of song_page, each with its 1-based number.
            case 2:
                DrawImage2(canvas, bitmap_p_2, 0, 0);
                Paint myPaint;
                // Stops at the end of the list. Page 25 therefore shows only titles 250 to 254 and
                // leaves the remaining rows empty.
                for (int i = 0; i < 10; i++) {
                    if (song_page * 10 + i >= song_name.length)
                        break;
                    // A fresh Paint is created for each row. Text size and positions are scaled by
                    // hand because drawText does not go through DrawImage2.
                    myPaint = new Paint();
                    myPaint.setTypeface(Typeface.create("Arial", Typeface.NORMAL));
                    myPaint.setTextSize(42 * screenScaleHeight);
                    myPaint.setColor(Color.rgb(221, 221, 221));
                    myPaint.setTextAlign(Paint.Align.RIGHT);
                    // Numbers are right-aligned at x 300 and titles left-aligned at x 320.
                    // Baselines are 270 + 60 * i, so row i lies inside the band 230 + 60 * i to
                    // 290 + 60 * i that OnAllReleased maps back to i.
                    canvas.drawText(String.format("%d.", song_page * 10 + i + 1), 300 * screenScaleWidth, (270 + i * 60) * screenScaleHeight, myPaint);
                    myPaint.setColor(Color.rgb(96, 96, 96));
                    myPaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText(song_name[song_page * 10 + i], 320 * screenScaleWidth, (270 + i * 60) * screenScaleHeight, myPaint);
                }
                break;
        }

    }

	/**
	 * Paints one frame right away. It locks the holder's canvas, runs draw under a lock on the
	 * holder, and posts the result. If lockCanvas returns null, the call to draw throws, the catch
	 * prints the trace, and the finally skips posting because canvas is still null.
	 */
	void Redraw() //Ve lai man hinh
	{
		
		canvas = null;
		try
		{
			canvas = getHolder().lockCanvas();
			// The lock object is the holder itself, so drawing is serialized with anything else
			// that locks the same holder.
			synchronized (getHolder())
			{
				draw(canvas);
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		} finally
		{
			if (canvas != null)
			{
				try
				{
					// Posting in the finally means a frame whose draw threw part way is still
					// shown, since the canvas was locked.
					getHolder().unlockCanvasAndPost(canvas);
				} catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Only the position is scaled. The bitmap is drawn at its own pixel size, so it must already
	 * have been scaled, by ResizeBitmap or ResizeBitmapTo.
	 */
	void DrawImage2(Canvas canvas,Bitmap bmp,float x,float y)
	{
		// A null bitmap makes drawBitmap throw, and Redraw catches it, so a frame drawn before
		// InitValue stops at the first image.
		canvas.drawBitmap(bmp,x*screenScaleWidth,y*screenScaleHeight, null);
	}
	/**
	 * Stretches the whole bitmap into a design-space rectangle, so the source size does not
	 * matter. The edges are truncated to whole pixels after scaling. A width of 0 gives an empty
	 * rectangle and draws nothing.
	 */
	void DrawImage3(Canvas canvas,Bitmap bmp,float dx, float dy,float dsp_width, float dsp_height)
	{
		Rect rec1 = new Rect((int)(dx*screenScaleWidth),(int)(dy*screenScaleHeight),(int)((dx+dsp_width)*screenScaleWidth),(int)((dy+dsp_height)*screenScaleHeight));
		canvas.drawBitmap(bmp,null,rec1,null);
	}

	/**
	 * Maps a white key id to its label. Each natural note has its own case, and the default
	 * returns the B label of octave 5, which covers id 60 and any id not listed.
	 */
	Bitmap GetKeyLabel(int key_number)	//Lay anh hien thi cho nhan phim dua tren thu tu chay
	{
		
		
		switch(key_number)
		{
		case 1:		return bitmap_t_c1;
		case 3:		return bitmap_t_d1 ;
		case 5:		return bitmap_t_e1 ;
		case 6:		return bitmap_t_f1 ;
		case 8:		return bitmap_t_g1 ;
		case 10:	return bitmap_t_a1 ;
		case 12:	return bitmap_t_b1 ;
		case 13:	return bitmap_t_c2 ;
		case 15:	return bitmap_t_d2 ;
		case 17:	return bitmap_t_e2 ;
		case 18:	return bitmap_t_f2 ;
		case 20:	return bitmap_t_g2 ;
		case 22:	return bitmap_t_a2 ;
		case 24:	return bitmap_t_b2 ;
		case 25:	return bitmap_t_c3 ;
		case 27:	return bitmap_t_d3 ;
		case 29:	return bitmap_t_e3 ;
		case 30:	return bitmap_t_f3 ;
		case 32:	return bitmap_t_g3 ;
		case 34:	return bitmap_t_a3 ;
		case 36:	return bitmap_t_b3 ;
		case 37:	return bitmap_t_c4 ;
		case 39:	return bitmap_t_d4 ;
		case 41:	return bitmap_t_e4 ;
		case 42:	return bitmap_t_f4 ;
		case 44:	return bitmap_t_g4 ;
		case 46:	return bitmap_t_a4 ;
		case 48:	return bitmap_t_b4 ;
		case 49:	return bitmap_t_c5 ;
		case 51:	return bitmap_t_d5 ;
		case 53:	return bitmap_t_e5 ;
		case 54:	return bitmap_t_f5 ;
		case 56:	return bitmap_t_g5 ;
		case 58:	return bitmap_t_a5 ;
		default:	return bitmap_t_b5 ;
		}
	}
	
	/**
	 * Same mapping for the mirrored row's labels.
	 */
	Bitmap GetKeyLabelN(int key_number)	//Lay anh hien thi cho nhan phim dua tren thu tu chay		(Bitmap nho)
	{		
		switch(key_number)
		{
		case 1:		return bitmap_n_t_c1;
		case 3:		return bitmap_n_t_d1 ;
		case 5:		return bitmap_n_t_e1 ;
		case 6:		return bitmap_n_t_f1 ;
		case 8:		return bitmap_n_t_g1 ;
		case 10:	return bitmap_n_t_a1 ;
		case 12:	return bitmap_n_t_b1 ;
		case 13:	return bitmap_n_t_c2 ;
		case 15:	return bitmap_n_t_d2 ;
		case 17:	return bitmap_n_t_e2 ;
		case 18:	return bitmap_n_t_f2 ;
		case 20:	return bitmap_n_t_g2 ;
		case 22:	return bitmap_n_t_a2 ;
		case 24:	return bitmap_n_t_b2 ;
		case 25:	return bitmap_n_t_c3 ;
		case 27:	return bitmap_n_t_d3 ;
		case 29:	return bitmap_n_t_e3 ;
		case 30:	return bitmap_n_t_f3 ;
		case 32:	return bitmap_n_t_g3 ;
		case 34:	return bitmap_n_t_a3 ;
		case 36:	return bitmap_n_t_b3 ;
		case 37:	return bitmap_n_t_c4 ;
		case 39:	return bitmap_n_t_d4 ;
		case 41:	return bitmap_n_t_e4 ;
		case 42:	return bitmap_n_t_f4 ;
		case 44:	return bitmap_n_t_g4 ;
		case 46:	return bitmap_n_t_a4 ;
		case 48:	return bitmap_n_t_b4 ;
		case 49:	return bitmap_n_t_c5 ;
		case 51:	return bitmap_n_t_d5 ;
		case 53:	return bitmap_n_t_e5 ;
		case 54:	return bitmap_n_t_f5 ;
		case 56:	return bitmap_n_t_g5 ;
		case 58:	return bitmap_n_t_a5 ;
		default:	return bitmap_n_t_b5 ;
		}
	}
	
	/**
	 * Any value other than 1 to 9, including 0, returns the zero image.
	 */
	Bitmap GetNumberImage(int numb)
	{
		switch (numb)
		{
		case 1:	return bitmap_t_1;
		case 2:	return bitmap_t_2;
		case 3:	return bitmap_t_3;
		case 4:	return bitmap_t_4;
		case 5:	return bitmap_t_5;
		case 6:	return bitmap_t_6;
		case 7:	return bitmap_t_7;
		case 8:	return bitmap_t_8;
		case 9:	return bitmap_t_9;
		default:	return bitmap_t_0;
		}
	}
	
	/**
	 * Returns the share of a black key's width that lies left of the boundary it sits on. DOt and
	 * FAt lean left (0.6), REt and LAt lean right (0.4), and every other id, SOt included, is
	 * centered at 0.5. With a 70-unit black key, 0.6 puts 42 units left of the boundary.
	 */
	float GetPhimDenCX(int thu_tu_phim) //Lay ti le vi tri tam cua phim den dua tren thu tu chay
	{
		switch(thu_tu_phim)
		{
		case DOt1:
		case FAt1:
		case DOt2:
		case FAt2:
		case DOt3:
		case FAt3:
		case DOt4:
		case FAt4:
		case DOt5:
		case FAt5: return 0.6f;
		
		case REt1:
		case LAt1:
		case REt2:
		case LAt2:
		case REt3:
		case LAt3:
		case REt4:
		case LAt4:
		case REt5:
		case LAt5: return 0.4f;
		
		}
		return 0.5f;
	}

	/**
	 * The order of checks sets priority: a finger on a key shows it pressed first, then an
	 * auto-played key, then a red key. So a red key the player is holding shows as pressed, not
	 * red.
	 */
	int GetKeyStatus(int thu_tu_chay)	//Tra ve trang thai cua key duoc dua vao thu tu chay
										//0: normal		1:pressed	2:Ex
	{
		int i;
		for (i=0;i<10;i++) if (touch[i].id!=-1 && touch[i].note==thu_tu_chay) return KEY_STATUS_BAM;
		for (i=0;i<10;i++) if (PhimBam[i]==thu_tu_chay) return KEY_STATUS_BAM;
		for (i=0;i<10;i++) if (PhimRed[i]==thu_tu_chay) return KEY_STATUS_RED;
		return KEY_STATUS_THUONG;
	}

	/**
	 * Note ids outside 1 to 60 and 61 to 69, such as 0, play nothing. For example, with
	 * ELECTRIC_PIANO, note 13 reads slot 12 + 60 = 72, and drum 64 reads slot 363.
	 */
	void PlayNote(int thu_tu_chay)	//1-60: phim dan theo nhac cu; 61-69: am thanh khac
	{
		if (thu_tu_chay>=DO1 && thu_tu_chay<=SI5)
		{
			// Single-voice instruments cut the previous stream before starting the next one, so
			// only one tone rings at a time.
			if ((instrument==TRUMPET || instrument==VIOLIN) && last_note!=-9999) soundPool.stop(last_note);	//Neu la nhac kieu dau day (organ, guitar) va co stream nao do dang phat thi dung no ngay lap tuc
			
			// With DRUM as the instrument, keys play from the first note set, at offset 0, and do
			// not update last_note.
			if (instrument==DRUM)//Voice
			{
				if (soundPoolID[thu_tu_chay-1]!=-9999)
					soundPool.play(soundPoolID[thu_tu_chay-1], 1, 1, 1, 0, 1);
				else toast.show();
			}
			else				//Pho thong
			{
				if (soundPoolID[thu_tu_chay-1+instrument*60]!=-9999)
					last_note = soundPool.play(soundPoolID[thu_tu_chay-1+instrument*60], 1, 1, 1, 0, 1);
				else toast.show();
			}
		}
		else if (thu_tu_chay>=DCLOSE && thu_tu_chay <=DSNARE)	//Ham nay de chay mot am thanh khac khong thuoc nhom piano
		{
			// DCLOSE to DSNARE, 61 to 69, map to slots 360 to 368.
			if (soundPoolID[thu_tu_chay+299]!=-9999)
				soundPool.play(soundPoolID[thu_tu_chay+299], 1, 1, 1, 0, 1);
			else toast.show();
		}
	}
	
	
	/**
	 * Reads the view size and derives the scale from the 1600x960 design size. For example, a
	 * 1920x1080 view gives 1.2 and 1.125.
	 */
	void InitScreen()
	{
		screenWidth = getWidth(); screenHeight = getHeight(); 
		screenScaleWidth = (screenWidth/1600.0f);	//Ti le hien thi so voi do phan giai goc: 1600*960
		screenScaleHeight = (screenHeight/960.0f);
	}

    void InitValue() {
        // Picks a starting song so that Play works before the list has been opened.
        song_select = rand.nextInt(song_name.length);
        // Ten slots, all free (id -1) with no note and no countdown, so GetKeyStatus and the tick
        // find nothing pressed.
        touch = new STouch[10];
        for(int i=0;i<10;i++) {
            touch[i] = new STouch();
            touch[i].id = -1;
            touch[i].x = 0;
            touch[i].y = 0;
            touch[i].note = 0;
            touch[i].time_out = 0;
        }


        // Fixed-size images are scaled once here by the screen ratio. Key and label images are
        // sized in RefreshSizeOfKey because they depend on the layout.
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

        // Runs last, once the scales are set, and sizes the keys for the current layout and key
        // count.
        RefreshSizeOfKey();
    }

    // Scales a bitmap by the current screen scale factors
    Bitmap ResizeBitmap(Bitmap map) {
        // The new size is the truncated product of the scale and the old size. For example, a
        // 200x100 image at scales 1.2 and 1.125 becomes 240x112.
        int w = map.getWidth();
        int h = map.getHeight();

        int newWidth = (int)(screenScaleWidth * w);
        int newHeight = (int)(screenScaleHeight * h);
        // The scale is recomputed from the truncated size, so the image fills the new bitmap
        // exactly, without a part-pixel strip.
        float scaleWidth = ((float) newWidth) / w;
        float scaleHeight = ((float) newHeight) / h;

        // The image is drawn centered on the pivot and scaled about that same point, so it covers
        // the new bitmap from 0 to newWidth. If a size truncates to 0, Bitmap.createBitmap throws.
        float px = newWidth / 2.0f;
        float py = newHeight / 2.0f;

        // ARGB_8888 keeps the source's transparency in the copy.
        Bitmap map_new = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888);
        Matrix m = new Matrix();
        m.setScale(scaleWidth, scaleHeight, px, py);

        Canvas canvas = new Canvas(map_new);
        canvas.setMatrix(m);
        canvas.drawBitmap(map, px- map.getWidth()/2, py- map.getHeight()/2, new Paint(Paint.FILTER_BITMAP_FLAG));

        return map_new;
    }

    /**
     * Same centered scaling as ResizeBitmap, but to a size given by the caller, so width and
     * height can stretch by different amounts.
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

    // Recomputes key sizes for the current screen and keyboard layout and reloads every key bitmap scaled to fit.
    void RefreshSizeOfKey() {
        // Each white key gets an equal share of the pixel width, and black keys and labels are
        // fixed fractions of it. For example, 1920 wide at 14 keys gives 137, then 137 * 98 / 160
        // = 83 and 137 * 80 / 160 = 68.
        int phimtrang_w = (int) (1600 * screenScaleWidth / setting_number_of_keys);
        int phimtrang_h = 0;
        int phimden_w = phimtrang_w * 98 / 160;
        int phimden_h = 0;
        int key_tag_w = phimtrang_w * 80 / 160;
        int key_tag_h = 0;

        // The two-row and mirror layouts halve the key heights (430 instead of 860, 273 instead of
        // 546), so draw must find bitmaps sized for the layout in effect. The settings code calls
        // this method again after every layout or key-count change.
        switch (setting_keyboard) {
            case KEYBOARD_TWO:
            case KEYBOARD_MIRROR:
                phimtrang_h = (int) (430 * screenScaleHeight);
                phimden_h = (int) (273 * screenScaleHeight);
                key_tag_h = (int) (46 * screenScaleHeight);
                break;
            default:
                phimtrang_h = (int) (860 * screenScaleHeight);
                phimden_h = (int) (546 * screenScaleHeight);
                key_tag_h = (int) (46 * screenScaleHeight);
                break;
        }

        // Every key and label image is decoded again from its resource and scaled, because a
        // scaled bitmap cannot be resized back up.
        bitmap_phimtrang=ResizeBitmapTo(BitmapFactory.decodeResource(getResources(), R.drawable.phimtrang),phimtrang_w,phimtrang_h);
        bitmap_phimtrangs=ResizeBitmapTo(BitmapFactory.decodeResource(getResources(), R.drawable.phimtrangs),phimtrang_w,phimtrang_h);
        bitmap_phimtrangr=ResizeBitmapTo(BitmapFactory.decodeResource(getResources(), R.drawable.phimtrangr),phimtrang_w,phimtrang_h);

        bitmap_phimden=ResizeBitmapTo(BitmapFactory.decodeResource(getResources(), R.drawable.phimden),phimden_w,phimden_h);
        bitmap_phimdens=ResizeBitmapTo(BitmapFactory.decodeResource(getResources(), R.drawable.phimdens),phimden_w,phimden_h);
        bitmap_phimdenr=ResizeBitmapTo(BitmapFactory.decodeResource(getResources(), R.drawable.phimdenr),phimden_w,phimden_h);

        bitmap_n_phimtrang=ResizeBitmapTo(BitmapFactory.decodeResource(getResources(), R.drawable.n_phimtrang),phimtrang_w,phimtrang_h);
        bitmap_n_phimtrangs=ResizeBitmapTo(BitmapFactory.decodeResource(getResources(), R.drawable.n_phimtrangs),phimtrang_w,phimtrang_h);
        bitmap_n_phimtrangr=ResizeBitmapTo(BitmapFactory.decodeResource(getResources(), R.drawable.n_phimtrangr),phimtrang_w,phimtrang_h);

        bitmap_n_phimden=ResizeBitmapTo(BitmapFactory.decodeResource(getResources(), R.drawable.n_phimden),phimden_w,phimden_h);
        bitmap_n_phimdens=ResizeBitmapTo(BitmapFactory.decodeResource(getResources(), R.drawable.n_phimdens),phimden_w,phimden_h);
        bitmap_n_phimdenr=ResizeBitmapTo(BitmapFactory.decodeResource(getResources(), R.drawable.n_phimdenr),phimden_w,phimden_h);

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

    // Prepares the sound pool and loads each sound resource into it, storing the returned ids in an array.
    void LoadSound(){
        // At most 8 streams play at once. Fast playing or chords beyond 8 sounds make SoundPool
        // stop older streams.
        number_sound = 0;
        soundPool = new SoundPool(8, AudioManager.STREAM_MUSIC, 0);
        // Every slot starts at -9999 so PlayNote can tell a slot that has no sound id yet.
        for(int i = 0; i<MAX_NUMBER_SOUND; i++){
            soundPoolID[i]=-9999;
        }
        // The six note sets follow note id order: C, C sharp, D and so on, 12 per octave over five
        // octaves. So note id n of set s lands in slot s * 60 + n - 1.
        soundPoolID[0] = soundPool.load(getContext(), R.raw.n1_do1, 1);
        soundPoolID[1] = soundPool.load(getContext(), R.raw.n1_do1t, 1);
        soundPoolID[2] = soundPool.load(getContext(), R.raw.n1_re1, 1);
        soundPoolID[3] = soundPool.load(getContext(), R.raw.n1_re1t, 1);
        soundPoolID[4] = soundPool.load(getContext(), R.raw.n1_mi1, 1);
        soundPoolID[5] = soundPool.load(getContext(), R.raw.n1_fa1, 1);
        soundPoolID[6] = soundPool.load(getContext(), R.raw.n1_fa1t, 1);
        soundPoolID[7] = soundPool.load(getContext(), R.raw.n1_so1, 1);
        soundPoolID[8] = soundPool.load(getContext(), R.raw.n1_so1t, 1);
        soundPoolID[9] = soundPool.load(getContext(), R.raw.n1_la1, 1);
        soundPoolID[10] = soundPool.load(getContext(), R.raw.n1_la1t, 1);
        soundPoolID[11] = soundPool.load(getContext(), R.raw.n1_si1, 1);

        soundPoolID[12] = soundPool.load(getContext(), R.raw.n1_do2, 1);
        soundPoolID[13] = soundPool.load(getContext(), R.raw.n1_do2t, 1);
        soundPoolID[14] = soundPool.load(getContext(), R.raw.n1_re2, 1);
        soundPoolID[15] = soundPool.load(getContext(), R.raw.n1_re2t, 1);
        soundPoolID[16] = soundPool.load(getContext(), R.raw.n1_mi2, 1);
        soundPoolID[17] = soundPool.load(getContext(), R.raw.n1_fa2, 1);
        soundPoolID[18] = soundPool.load(getContext(), R.raw.n1_fa2t, 1);
        soundPoolID[19] = soundPool.load(getContext(), R.raw.n1_so2, 1);
        soundPoolID[20] = soundPool.load(getContext(), R.raw.n1_so2t, 1);
        soundPoolID[21] = soundPool.load(getContext(), R.raw.n1_la2, 1);
        soundPoolID[22] = soundPool.load(getContext(), R.raw.n1_la2t, 1);
        soundPoolID[23] = soundPool.load(getContext(), R.raw.n1_si2, 1);

        soundPoolID[24] = soundPool.load(getContext(), R.raw.n1_do3, 1);
        soundPoolID[25] = soundPool.load(getContext(), R.raw.n1_do3t, 1);
        soundPoolID[26] = soundPool.load(getContext(), R.raw.n1_re3, 1);
        soundPoolID[27] = soundPool.load(getContext(), R.raw.n1_re3t, 1);
        soundPoolID[28] = soundPool.load(getContext(), R.raw.n1_mi3, 1);
        soundPoolID[29] = soundPool.load(getContext(), R.raw.n1_fa3, 1);
        soundPoolID[30] = soundPool.load(getContext(), R.raw.n1_fa3t, 1);
        soundPoolID[31] = soundPool.load(getContext(), R.raw.n1_so3, 1);
        soundPoolID[32] = soundPool.load(getContext(), R.raw.n1_so3t, 1);
        soundPoolID[33] = soundPool.load(getContext(), R.raw.n1_la3, 1);
        soundPoolID[34] = soundPool.load(getContext(), R.raw.n1_la3t, 1);
        soundPoolID[35] = soundPool.load(getContext(), R.raw.n1_si3, 1);

        soundPoolID[36] = soundPool.load(getContext(), R.raw.n1_do4, 1);
        soundPoolID[37] = soundPool.load(getContext(), R.raw.n1_do4t, 1);
        soundPoolID[38] = soundPool.load(getContext(), R.raw.n1_re4, 1);
        soundPoolID[39] = soundPool.load(getContext(), R.raw.n1_re4t, 1);
        soundPoolID[40] = soundPool.load(getContext(), R.raw.n1_mi4, 1);
        soundPoolID[41] = soundPool.load(getContext(), R.raw.n1_fa4, 1);
        soundPoolID[42] = soundPool.load(getContext(), R.raw.n1_fa4t, 1);
        soundPoolID[43] = soundPool.load(getContext(), R.raw.n1_so4, 1);
        soundPoolID[44] = soundPool.load(getContext(), R.raw.n1_so4t, 1);
        soundPoolID[45] = soundPool.load(getContext(), R.raw.n1_la4, 1);
        soundPoolID[46] = soundPool.load(getContext(), R.raw.n1_la4t, 1);
        soundPoolID[47] = soundPool.load(getContext(), R.raw.n1_si4, 1);

        soundPoolID[48] = soundPool.load(getContext(), R.raw.n1_do5, 1);
        soundPoolID[49] = soundPool.load(getContext(), R.raw.n1_do5t, 1);
        soundPoolID[50] = soundPool.load(getContext(), R.raw.n1_re5, 1);
        soundPoolID[51] = soundPool.load(getContext(), R.raw.n1_re5t, 1);
        soundPoolID[52] = soundPool.load(getContext(), R.raw.n1_mi5, 1);
        soundPoolID[53] = soundPool.load(getContext(), R.raw.n1_fa5, 1);
        soundPoolID[54] = soundPool.load(getContext(), R.raw.n1_fa5t, 1);
        soundPoolID[55] = soundPool.load(getContext(), R.raw.n1_so5, 1);
        soundPoolID[56] = soundPool.load(getContext(), R.raw.n1_so5t, 1);
        soundPoolID[57] = soundPool.load(getContext(), R.raw.n1_la5, 1);
        soundPoolID[58] = soundPool.load(getContext(), R.raw.n1_la5t, 1);
        soundPoolID[59] = soundPool.load(getContext(), R.raw.n1_si5, 1);

        // Second set, slots 60 to 119, read when instrument is 1.
        soundPoolID[60] = soundPool.load(getContext(), R.raw.n2_do1, 1);
        soundPoolID[61] = soundPool.load(getContext(), R.raw.n2_do1t, 1);
        soundPoolID[62] = soundPool.load(getContext(), R.raw.n2_re1, 1);
        soundPoolID[63] = soundPool.load(getContext(), R.raw.n2_re1t, 1);
        soundPoolID[64] = soundPool.load(getContext(), R.raw.n2_mi1, 1);
        soundPoolID[65] = soundPool.load(getContext(), R.raw.n2_fa1, 1);
        soundPoolID[66] = soundPool.load(getContext(), R.raw.n2_fa1t, 1);
        soundPoolID[67] = soundPool.load(getContext(), R.raw.n2_so1, 1);
        soundPoolID[68] = soundPool.load(getContext(), R.raw.n2_so1t, 1);
        soundPoolID[69] = soundPool.load(getContext(), R.raw.n2_la1, 1);
        soundPoolID[70] = soundPool.load(getContext(), R.raw.n2_la1t, 1);
        soundPoolID[71] = soundPool.load(getContext(), R.raw.n2_si1, 1);

        soundPoolID[72] = soundPool.load(getContext(), R.raw.n2_do2, 1);
        soundPoolID[73] = soundPool.load(getContext(), R.raw.n2_do2t, 1);
        soundPoolID[74] = soundPool.load(getContext(), R.raw.n2_re2, 1);
        soundPoolID[75] = soundPool.load(getContext(), R.raw.n2_re2t, 1);
        soundPoolID[76] = soundPool.load(getContext(), R.raw.n2_mi2, 1);
        soundPoolID[77] = soundPool.load(getContext(), R.raw.n2_fa2, 1);
        soundPoolID[78] = soundPool.load(getContext(), R.raw.n2_fa2t, 1);
        soundPoolID[79] = soundPool.load(getContext(), R.raw.n2_so2, 1);
        soundPoolID[80] = soundPool.load(getContext(), R.raw.n2_so2t, 1);
        soundPoolID[81] = soundPool.load(getContext(), R.raw.n2_la2, 1);
        soundPoolID[82] = soundPool.load(getContext(), R.raw.n2_la2t, 1);
        soundPoolID[83] = soundPool.load(getContext(), R.raw.n2_si2, 1);

        soundPoolID[84] = soundPool.load(getContext(), R.raw.n2_do3, 1);
        soundPoolID[85] = soundPool.load(getContext(), R.raw.n2_do3t, 1);
        soundPoolID[86] = soundPool.load(getContext(), R.raw.n2_re3, 1);
        soundPoolID[87] = soundPool.load(getContext(), R.raw.n2_re3t, 1);
        soundPoolID[88] = soundPool.load(getContext(), R.raw.n2_mi3, 1);
        soundPoolID[89] = soundPool.load(getContext(), R.raw.n2_fa3, 1);
        soundPoolID[90] = soundPool.load(getContext(), R.raw.n2_fa3t, 1);
        soundPoolID[91] = soundPool.load(getContext(), R.raw.n2_so3, 1);
        soundPoolID[92] = soundPool.load(getContext(), R.raw.n2_so3t, 1);
        soundPoolID[93] = soundPool.load(getContext(), R.raw.n2_la3, 1);
        soundPoolID[94] = soundPool.load(getContext(), R.raw.n2_la3t, 1);
        soundPoolID[95] = soundPool.load(getContext(), R.raw.n2_si3, 1);

        soundPoolID[96] = soundPool.load(getContext(), R.raw.n2_do4, 1);
        soundPoolID[97] = soundPool.load(getContext(), R.raw.n2_do4t, 1);
        soundPoolID[98] = soundPool.load(getContext(), R.raw.n2_re4, 1);
        soundPoolID[99] = soundPool.load(getContext(), R.raw.n2_re4t, 1);
        soundPoolID[100] = soundPool.load(getContext(), R.raw.n2_mi4, 1);
        soundPoolID[101] = soundPool.load(getContext(), R.raw.n2_fa4, 1);
        soundPoolID[102] = soundPool.load(getContext(), R.raw.n2_fa4t, 1);
        soundPoolID[103] = soundPool.load(getContext(), R.raw.n2_so4, 1);
        soundPoolID[104] = soundPool.load(getContext(), R.raw.n2_so4t, 1);
        soundPoolID[105] = soundPool.load(getContext(), R.raw.n2_la4, 1);
        soundPoolID[106] = soundPool.load(getContext(), R.raw.n2_la4t, 1);
        soundPoolID[107] = soundPool.load(getContext(), R.raw.n2_si4, 1);

        soundPoolID[108] = soundPool.load(getContext(), R.raw.n2_do5, 1);
        soundPoolID[109] = soundPool.load(getContext(), R.raw.n2_do5t, 1);
        soundPoolID[110] = soundPool.load(getContext(), R.raw.n2_re5, 1);
        soundPoolID[111] = soundPool.load(getContext(), R.raw.n2_re5t, 1);
        soundPoolID[112] = soundPool.load(getContext(), R.raw.n2_mi5, 1);
        soundPoolID[113] = soundPool.load(getContext(), R.raw.n2_fa5, 1);
        soundPoolID[114] = soundPool.load(getContext(), R.raw.n2_fa5t, 1);
        soundPoolID[115] = soundPool.load(getContext(), R.raw.n2_so5, 1);
        soundPoolID[116] = soundPool.load(getContext(), R.raw.n2_so5t, 1);
        soundPoolID[117] = soundPool.load(getContext(), R.raw.n2_la5, 1);
        soundPoolID[118] = soundPool.load(getContext(), R.raw.n2_la5t, 1);
        soundPoolID[119] = soundPool.load(getContext(), R.raw.n2_si5, 1);

        // Third set, slots 120 to 179, read when instrument is 2.
        soundPoolID[120] = soundPool.load(getContext(), R.raw.n3_do1, 1);
        soundPoolID[121] = soundPool.load(getContext(), R.raw.n3_do1t, 1);
        soundPoolID[122] = soundPool.load(getContext(), R.raw.n3_re1, 1);
        soundPoolID[123] = soundPool.load(getContext(), R.raw.n3_re1t, 1);
        soundPoolID[124] = soundPool.load(getContext(), R.raw.n3_mi1, 1);
        soundPoolID[125] = soundPool.load(getContext(), R.raw.n3_fa1, 1);
        soundPoolID[126] = soundPool.load(getContext(), R.raw.n3_fa1t, 1);
        soundPoolID[127] = soundPool.load(getContext(), R.raw.n3_so1, 1);
        soundPoolID[128] = soundPool.load(getContext(), R.raw.n3_so1t, 1);
        soundPoolID[129] = soundPool.load(getContext(), R.raw.n3_la1, 1);
        soundPoolID[130] = soundPool.load(getContext(), R.raw.n3_la1t, 1);
        soundPoolID[131] = soundPool.load(getContext(), R.raw.n3_si1, 1);

        soundPoolID[132] = soundPool.load(getContext(), R.raw.n3_do2, 1);
        soundPoolID[133] = soundPool.load(getContext(), R.raw.n3_do2t, 1);
        soundPoolID[134] = soundPool.load(getContext(), R.raw.n3_re2, 1);
        soundPoolID[135] = soundPool.load(getContext(), R.raw.n3_re2t, 1);
        soundPoolID[136] = soundPool.load(getContext(), R.raw.n3_mi2, 1);
        soundPoolID[137] = soundPool.load(getContext(), R.raw.n3_fa2, 1);
        soundPoolID[138] = soundPool.load(getContext(), R.raw.n3_fa2t, 1);
        soundPoolID[139] = soundPool.load(getContext(), R.raw.n3_so2, 1);
        soundPoolID[140] = soundPool.load(getContext(), R.raw.n3_so2t, 1);
        soundPoolID[141] = soundPool.load(getContext(), R.raw.n3_la2, 1);
        soundPoolID[142] = soundPool.load(getContext(), R.raw.n3_la2t, 1);
        soundPoolID[143] = soundPool.load(getContext(), R.raw.n3_si2, 1);

        soundPoolID[144] = soundPool.load(getContext(), R.raw.n3_do3, 1);
        soundPoolID[145] = soundPool.load(getContext(), R.raw.n3_do3t, 1);
        soundPoolID[146] = soundPool.load(getContext(), R.raw.n3_re3, 1);
        soundPoolID[147] = soundPool.load(getContext(), R.raw.n3_re3t, 1);
        soundPoolID[148] = soundPool.load(getContext(), R.raw.n3_mi3, 1);
        soundPoolID[149] = soundPool.load(getContext(), R.raw.n3_fa3, 1);
        soundPoolID[150] = soundPool.load(getContext(), R.raw.n3_fa3t, 1);
        soundPoolID[151] = soundPool.load(getContext(), R.raw.n3_so3, 1);
        soundPoolID[152] = soundPool.load(getContext(), R.raw.n3_so3t, 1);
        soundPoolID[153] = soundPool.load(getContext(), R.raw.n3_la3, 1);
        soundPoolID[154] = soundPool.load(getContext(), R.raw.n3_la3t, 1);
        soundPoolID[155] = soundPool.load(getContext(), R.raw.n3_si3, 1);

        soundPoolID[156] = soundPool.load(getContext(), R.raw.n3_do4, 1);
        soundPoolID[157] = soundPool.load(getContext(), R.raw.n3_do4t, 1);
        soundPoolID[158] = soundPool.load(getContext(), R.raw.n3_re4, 1);
        soundPoolID[159] = soundPool.load(getContext(), R.raw.n3_re4t, 1);
        soundPoolID[160] = soundPool.load(getContext(), R.raw.n3_mi4, 1);
        soundPoolID[161] = soundPool.load(getContext(), R.raw.n3_fa4, 1);
        soundPoolID[162] = soundPool.load(getContext(), R.raw.n3_fa4t, 1);
        soundPoolID[163] = soundPool.load(getContext(), R.raw.n3_so4, 1);
        soundPoolID[164] = soundPool.load(getContext(), R.raw.n3_so4t, 1);
        soundPoolID[165] = soundPool.load(getContext(), R.raw.n3_la4, 1);
        soundPoolID[166] = soundPool.load(getContext(), R.raw.n3_la4t, 1);
        soundPoolID[167] = soundPool.load(getContext(), R.raw.n3_si4, 1);

        soundPoolID[168] = soundPool.load(getContext(), R.raw.n3_do5, 1);
        soundPoolID[169] = soundPool.load(getContext(), R.raw.n3_do5t, 1);
        soundPoolID[170] = soundPool.load(getContext(), R.raw.n3_re5, 1);
        soundPoolID[171] = soundPool.load(getContext(), R.raw.n3_re5t, 1);
        soundPoolID[172] = soundPool.load(getContext(), R.raw.n3_mi5, 1);
        soundPoolID[173] = soundPool.load(getContext(), R.raw.n3_fa5, 1);
        soundPoolID[174] = soundPool.load(getContext(), R.raw.n3_fa5t, 1);
        soundPoolID[175] = soundPool.load(getContext(), R.raw.n3_so5, 1);
        soundPoolID[176] = soundPool.load(getContext(), R.raw.n3_so5t, 1);
        soundPoolID[177] = soundPool.load(getContext(), R.raw.n3_la5, 1);
        soundPoolID[178] = soundPool.load(getContext(), R.raw.n3_la5t, 1);
        soundPoolID[179] = soundPool.load(getContext(), R.raw.n3_si5, 1);

        // Fourth set, slots 180 to 239, read when instrument is 3.
        soundPoolID[180] = soundPool.load(getContext(), R.raw.n4_do1, 1);
        soundPoolID[181] = soundPool.load(getContext(), R.raw.n4_do1t, 1);
        soundPoolID[182] = soundPool.load(getContext(), R.raw.n4_re1, 1);
        soundPoolID[183] = soundPool.load(getContext(), R.raw.n4_re1t, 1);
        soundPoolID[184] = soundPool.load(getContext(), R.raw.n4_mi1, 1);
        soundPoolID[185] = soundPool.load(getContext(), R.raw.n4_fa1, 1);
        soundPoolID[186] = soundPool.load(getContext(), R.raw.n4_fa1t, 1);
        soundPoolID[187] = soundPool.load(getContext(), R.raw.n4_so1, 1);
        soundPoolID[188] = soundPool.load(getContext(), R.raw.n4_so1t, 1);
        soundPoolID[189] = soundPool.load(getContext(), R.raw.n4_la1, 1);
        soundPoolID[190] = soundPool.load(getContext(), R.raw.n4_la1t, 1);
        soundPoolID[191] = soundPool.load(getContext(), R.raw.n4_si1, 1);

        soundPoolID[192] = soundPool.load(getContext(), R.raw.n4_do2, 1);
        soundPoolID[193] = soundPool.load(getContext(), R.raw.n4_do2t, 1);
        soundPoolID[194] = soundPool.load(getContext(), R.raw.n4_re2, 1);
        soundPoolID[195] = soundPool.load(getContext(), R.raw.n4_re2t, 1);
        soundPoolID[196] = soundPool.load(getContext(), R.raw.n4_mi2, 1);
        soundPoolID[197] = soundPool.load(getContext(), R.raw.n4_fa2, 1);
        soundPoolID[198] = soundPool.load(getContext(), R.raw.n4_fa2t, 1);
        soundPoolID[199] = soundPool.load(getContext(), R.raw.n4_so2, 1);
        soundPoolID[200] = soundPool.load(getContext(), R.raw.n4_so2t, 1);
        soundPoolID[201] = soundPool.load(getContext(), R.raw.n4_la2, 1);
        soundPoolID[202] = soundPool.load(getContext(), R.raw.n4_la2t, 1);
        soundPoolID[203] = soundPool.load(getContext(), R.raw.n4_si2, 1);

        soundPoolID[204] = soundPool.load(getContext(), R.raw.n4_do3, 1);
        soundPoolID[205] = soundPool.load(getContext(), R.raw.n4_do3t, 1);
        soundPoolID[206] = soundPool.load(getContext(), R.raw.n4_re3, 1);
        soundPoolID[207] = soundPool.load(getContext(), R.raw.n4_re3t, 1);
        soundPoolID[208] = soundPool.load(getContext(), R.raw.n4_mi3, 1);
        soundPoolID[209] = soundPool.load(getContext(), R.raw.n4_fa3, 1);
        soundPoolID[210] = soundPool.load(getContext(), R.raw.n4_fa3t, 1);
        soundPoolID[211] = soundPool.load(getContext(), R.raw.n4_so3, 1);
        soundPoolID[212] = soundPool.load(getContext(), R.raw.n4_so3t, 1);
        soundPoolID[213] = soundPool.load(getContext(), R.raw.n4_la3, 1);
        soundPoolID[214] = soundPool.load(getContext(), R.raw.n4_la3t, 1);
        soundPoolID[215] = soundPool.load(getContext(), R.raw.n4_si3, 1);

        soundPoolID[216] = soundPool.load(getContext(), R.raw.n4_do4, 1);
        soundPoolID[217] = soundPool.load(getContext(), R.raw.n4_do4t, 1);
        soundPoolID[218] = soundPool.load(getContext(), R.raw.n4_re4, 1);
        soundPoolID[219] = soundPool.load(getContext(), R.raw.n4_re4t, 1);
        soundPoolID[220] = soundPool.load(getContext(), R.raw.n4_mi4, 1);
        soundPoolID[221] = soundPool.load(getContext(), R.raw.n4_fa4, 1);
        soundPoolID[222] = soundPool.load(getContext(), R.raw.n4_fa4t, 1);
        soundPoolID[223] = soundPool.load(getContext(), R.raw.n4_so4, 1);
        soundPoolID[224] = soundPool.load(getContext(), R.raw.n4_so4t, 1);
        soundPoolID[225] = soundPool.load(getContext(), R.raw.n4_la4, 1);
        soundPoolID[226] = soundPool.load(getContext(), R.raw.n4_la4t, 1);
        soundPoolID[227] = soundPool.load(getContext(), R.raw.n4_si4, 1);

        soundPoolID[228] = soundPool.load(getContext(), R.raw.n4_do5, 1);
        soundPoolID[229] = soundPool.load(getContext(), R.raw.n4_do5t, 1);
        soundPoolID[230] = soundPool.load(getContext(), R.raw.n4_re5, 1);
        soundPoolID[231] = soundPool.load(getContext(), R.raw.n4_re5t, 1);
        soundPoolID[232] = soundPool.load(getContext(), R.raw.n4_mi5, 1);
        soundPoolID[233] = soundPool.load(getContext(), R.raw.n4_fa5, 1);
        soundPoolID[234] = soundPool.load(getContext(), R.raw.n4_fa5t, 1);
        soundPoolID[235] = soundPool.load(getContext(), R.raw.n4_so5, 1);
        soundPoolID[236] = soundPool.load(getContext(), R.raw.n4_so5t, 1);
        soundPoolID[237] = soundPool.load(getContext(), R.raw.n4_la5, 1);
        soundPoolID[238] = soundPool.load(getContext(), R.raw.n4_la5t, 1);
        soundPoolID[239] = soundPool.load(getContext(), R.raw.n4_si5, 1);

        // Fifth set, slots 240 to 299, read when instrument is 4.
        soundPoolID[240] = soundPool.load(getContext(), R.raw.n5_do1, 1);
        soundPoolID[241] = soundPool.load(getContext(), R.raw.n5_do1t, 1);
        soundPoolID[242] = soundPool.load(getContext(), R.raw.n5_re1, 1);
        soundPoolID[243] = soundPool.load(getContext(), R.raw.n5_re1t, 1);
        soundPoolID[244] = soundPool.load(getContext(), R.raw.n5_mi1, 1);
        soundPoolID[245] = soundPool.load(getContext(), R.raw.n5_fa1, 1);
        soundPoolID[246] = soundPool.load(getContext(), R.raw.n5_fa1t, 1);
        soundPoolID[247] = soundPool.load(getContext(), R.raw.n5_so1, 1);
        soundPoolID[248] = soundPool.load(getContext(), R.raw.n5_so1t, 1);
        soundPoolID[249] = soundPool.load(getContext(), R.raw.n5_la1, 1);
        soundPoolID[250] = soundPool.load(getContext(), R.raw.n5_la1t, 1);
        soundPoolID[251] = soundPool.load(getContext(), R.raw.n5_si1, 1);

        soundPoolID[252] = soundPool.load(getContext(), R.raw.n5_do2, 1);
        soundPoolID[253] = soundPool.load(getContext(), R.raw.n5_do2t, 1);
        soundPoolID[254] = soundPool.load(getContext(), R.raw.n5_re2, 1);
        soundPoolID[255] = soundPool.load(getContext(), R.raw.n5_re2t, 1);
        soundPoolID[256] = soundPool.load(getContext(), R.raw.n5_mi2, 1);
        soundPoolID[257] = soundPool.load(getContext(), R.raw.n5_fa2, 1);
        soundPoolID[258] = soundPool.load(getContext(), R.raw.n5_fa2t, 1);
        soundPoolID[259] = soundPool.load(getContext(), R.raw.n5_so2, 1);
        soundPoolID[260] = soundPool.load(getContext(), R.raw.n5_so2t, 1);
        soundPoolID[261] = soundPool.load(getContext(), R.raw.n5_la2, 1);
        soundPoolID[262] = soundPool.load(getContext(), R.raw.n5_la2t, 1);
        soundPoolID[263] = soundPool.load(getContext(), R.raw.n5_si2, 1);

        soundPoolID[264] = soundPool.load(getContext(), R.raw.n5_do3, 1);
        soundPoolID[265] = soundPool.load(getContext(), R.raw.n5_do3t, 1);
        soundPoolID[266] = soundPool.load(getContext(), R.raw.n5_re3, 1);
        soundPoolID[267] = soundPool.load(getContext(), R.raw.n5_re3t, 1);
        soundPoolID[268] = soundPool.load(getContext(), R.raw.n5_mi3, 1);
        soundPoolID[269] = soundPool.load(getContext(), R.raw.n5_fa3, 1);
        soundPoolID[270] = soundPool.load(getContext(), R.raw.n5_fa3t, 1);
        soundPoolID[271] = soundPool.load(getContext(), R.raw.n5_so3, 1);
        soundPoolID[272] = soundPool.load(getContext(), R.raw.n5_so3t, 1);
        soundPoolID[273] = soundPool.load(getContext(), R.raw.n5_la3, 1);
        soundPoolID[274] = soundPool.load(getContext(), R.raw.n5_la3t, 1);
        soundPoolID[275] = soundPool.load(getContext(), R.raw.n5_si3, 1);

        soundPoolID[276] = soundPool.load(getContext(), R.raw.n5_do4, 1);
        soundPoolID[277] = soundPool.load(getContext(), R.raw.n5_do4t, 1);
        soundPoolID[278] = soundPool.load(getContext(), R.raw.n5_re4, 1);
        soundPoolID[279] = soundPool.load(getContext(), R.raw.n5_re4t, 1);
        soundPoolID[280] = soundPool.load(getContext(), R.raw.n5_mi4, 1);
        soundPoolID[281] = soundPool.load(getContext(), R.raw.n5_fa4, 1);
        soundPoolID[282] = soundPool.load(getContext(), R.raw.n5_fa4t, 1);
        soundPoolID[283] = soundPool.load(getContext(), R.raw.n5_so4, 1);
        soundPoolID[284] = soundPool.load(getContext(), R.raw.n5_so4t, 1);
        soundPoolID[285] = soundPool.load(getContext(), R.raw.n5_la4, 1);
        soundPoolID[286] = soundPool.load(getContext(), R.raw.n5_la4t, 1);
        soundPoolID[287] = soundPool.load(getContext(), R.raw.n5_si4, 1);

        soundPoolID[288] = soundPool.load(getContext(), R.raw.n5_do5, 1);
        soundPoolID[289] = soundPool.load(getContext(), R.raw.n5_do5t, 1);
        soundPoolID[290] = soundPool.load(getContext(), R.raw.n5_re5, 1);
        soundPoolID[291] = soundPool.load(getContext(), R.raw.n5_re5t, 1);
        soundPoolID[292] = soundPool.load(getContext(), R.raw.n5_mi5, 1);
        soundPoolID[293] = soundPool.load(getContext(), R.raw.n5_fa5, 1);
        soundPoolID[294] = soundPool.load(getContext(), R.raw.n5_fa5t, 1);
        soundPoolID[295] = soundPool.load(getContext(), R.raw.n5_so5, 1);
        soundPoolID[296] = soundPool.load(getContext(), R.raw.n5_so5t, 1);
        soundPoolID[297] = soundPool.load(getContext(), R.raw.n5_la5, 1);
        soundPoolID[298] = soundPool.load(getContext(), R.raw.n5_la5t, 1);
        soundPoolID[299] = soundPool.load(getContext(), R.raw.n5_si5, 1);

        // Sixth set, slots 300 to 359, read when instrument is 5.
        soundPoolID[300] = soundPool.load(getContext(), R.raw.n6_do1, 1);
        soundPoolID[301] = soundPool.load(getContext(), R.raw.n6_do1t, 1);
        soundPoolID[302] = soundPool.load(getContext(), R.raw.n6_re1, 1);
        soundPoolID[303] = soundPool.load(getContext(), R.raw.n6_re1t, 1);
        soundPoolID[304] = soundPool.load(getContext(), R.raw.n6_mi1, 1);
        soundPoolID[305] = soundPool.load(getContext(), R.raw.n6_fa1, 1);
        soundPoolID[306] = soundPool.load(getContext(), R.raw.n6_fa1t, 1);
        soundPoolID[307] = soundPool.load(getContext(), R.raw.n6_so1, 1);
        soundPoolID[308] = soundPool.load(getContext(), R.raw.n6_so1t, 1);
        soundPoolID[309] = soundPool.load(getContext(), R.raw.n6_la1, 1);
        soundPoolID[310] = soundPool.load(getContext(), R.raw.n6_la1t, 1);
        soundPoolID[311] = soundPool.load(getContext(), R.raw.n6_si1, 1);

        soundPoolID[312] = soundPool.load(getContext(), R.raw.n6_do2, 1);
        soundPoolID[313] = soundPool.load(getContext(), R.raw.n6_do2t, 1);
        soundPoolID[314] = soundPool.load(getContext(), R.raw.n6_re2, 1);
        soundPoolID[315] = soundPool.load(getContext(), R.raw.n6_re2t, 1);
        soundPoolID[316] = soundPool.load(getContext(), R.raw.n6_mi2, 1);
        soundPoolID[317] = soundPool.load(getContext(), R.raw.n6_fa2, 1);
        soundPoolID[318] = soundPool.load(getContext(), R.raw.n6_fa2t, 1);
        soundPoolID[319] = soundPool.load(getContext(), R.raw.n6_so2, 1);
        soundPoolID[320] = soundPool.load(getContext(), R.raw.n6_so2t, 1);
        soundPoolID[321] = soundPool.load(getContext(), R.raw.n6_la2, 1);
        soundPoolID[322] = soundPool.load(getContext(), R.raw.n6_la2t, 1);
        soundPoolID[323] = soundPool.load(getContext(), R.raw.n6_si2, 1);

        soundPoolID[324] = soundPool.load(getContext(), R.raw.n6_do3, 1);
        soundPoolID[325] = soundPool.load(getContext(), R.raw.n6_do3t, 1);
        soundPoolID[326] = soundPool.load(getContext(), R.raw.n6_re3, 1);
        soundPoolID[327] = soundPool.load(getContext(), R.raw.n6_re3t, 1);
        soundPoolID[328] = soundPool.load(getContext(), R.raw.n6_mi3, 1);
        soundPoolID[329] = soundPool.load(getContext(), R.raw.n6_fa3, 1);
        soundPoolID[330] = soundPool.load(getContext(), R.raw.n6_fa3t, 1);
        soundPoolID[331] = soundPool.load(getContext(), R.raw.n6_so3, 1);
        soundPoolID[332] = soundPool.load(getContext(), R.raw.n6_so3t, 1);
        soundPoolID[333] = soundPool.load(getContext(), R.raw.n6_la3, 1);
        soundPoolID[334] = soundPool.load(getContext(), R.raw.n6_la3t, 1);
        soundPoolID[335] = soundPool.load(getContext(), R.raw.n6_si3, 1);

        soundPoolID[336] = soundPool.load(getContext(), R.raw.n6_do4, 1);
        soundPoolID[337] = soundPool.load(getContext(), R.raw.n6_do4t, 1);
        soundPoolID[338] = soundPool.load(getContext(), R.raw.n6_re4, 1);
        soundPoolID[339] = soundPool.load(getContext(), R.raw.n6_re4t, 1);
        soundPoolID[340] = soundPool.load(getContext(), R.raw.n6_mi4, 1);
        soundPoolID[341] = soundPool.load(getContext(), R.raw.n6_fa4, 1);
        soundPoolID[342] = soundPool.load(getContext(), R.raw.n6_fa4t, 1);
        soundPoolID[343] = soundPool.load(getContext(), R.raw.n6_so4, 1);
        soundPoolID[344] = soundPool.load(getContext(), R.raw.n6_so4t, 1);
        soundPoolID[345] = soundPool.load(getContext(), R.raw.n6_la4, 1);
        soundPoolID[346] = soundPool.load(getContext(), R.raw.n6_la4t, 1);
        soundPoolID[347] = soundPool.load(getContext(), R.raw.n6_si4, 1);

        soundPoolID[348] = soundPool.load(getContext(), R.raw.n6_do5, 1);
        soundPoolID[349] = soundPool.load(getContext(), R.raw.n6_do5t, 1);
        soundPoolID[350] = soundPool.load(getContext(), R.raw.n6_re5, 1);
        soundPoolID[351] = soundPool.load(getContext(), R.raw.n6_re5t, 1);
        soundPoolID[352] = soundPool.load(getContext(), R.raw.n6_mi5, 1);
        soundPoolID[353] = soundPool.load(getContext(), R.raw.n6_fa5, 1);
        soundPoolID[354] = soundPool.load(getContext(), R.raw.n6_fa5t, 1);
        soundPoolID[355] = soundPool.load(getContext(), R.raw.n6_so5, 1);
        soundPoolID[356] = soundPool.load(getContext(), R.raw.n6_so5t, 1);
        soundPoolID[357] = soundPool.load(getContext(), R.raw.n6_la5, 1);
        soundPoolID[358] = soundPool.load(getContext(), R.raw.n6_la5t, 1);
        soundPoolID[359] = soundPool.load(getContext(), R.raw.n6_si5, 1);

        // Drum sounds in the same order as the ids 61 to 69, so id + 299 finds them.
        soundPoolID[360] = soundPool.load(getContext(), R.raw.d_close, 1);
        soundPoolID[361] = soundPool.load(getContext(), R.raw.d_crash, 1);
        soundPoolID[362] = soundPool.load(getContext(), R.raw.d_hitom, 1);
        soundPoolID[363] = soundPool.load(getContext(), R.raw.d_kick, 1);
        soundPoolID[364] = soundPool.load(getContext(), R.raw.d_lowtom, 1);
        soundPoolID[365] = soundPool.load(getContext(), R.raw.d_midtom, 1);
        soundPoolID[366] = soundPool.load(getContext(), R.raw.d_open, 1);
        soundPoolID[367] = soundPool.load(getContext(), R.raw.d_ride, 1);
        soundPoolID[368] = soundPool.load(getContext(), R.raw.d_snare, 1);

    }

    // s.txt: a line starting with '/' begins a new song, other lines hold space-separated numbers
    void LoadSong(){
        // Buffer for one song's numbers before they are copied into an array of the right size. A
        // song with more than 5000 numbers throws, and the catch below ends the whole parse at
        // that point.
        int tam[]=new int[5000];
        int tam_size=0;
        // -1 means no song header has been read yet. The first '/' line only starts song 0 and
        // stores nothing.
        int line=-1;
        try {
            // The asset is read from the app's own assets. Any exception, such as a missing file
            // or a bad number, ends reading silently, and only the songs completed so far are
            // kept.
            InputStream is = getResources().getAssets().open("s.txt");
            BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
            String mLine = reader.readLine();
            while (mLine != null) {
                // An empty line makes charAt(0) throw, which also ends reading there.
                if (mLine.charAt(0)!='/'){
                    int i=0;
                    // Only the space character separates numbers. A tab or a stray character stays
                    // inside a token, and Integer.parseInt then throws.
                    while (i<mLine.length()){
                        if (mLine.charAt(i)==' ') {i++;continue;}
                        String temp="";
                        while (i<mLine.length()&&mLine.charAt(i)!=' '){
                            temp+=mLine.charAt(i);
                            i++;
                        }
                        if (temp.length()!=0){
                            tam[tam_size]=Integer.parseInt(temp);
                            tam_size++;
                        }
                        if (temp.length()==0) break;
                    }
                }else{
                    // create song
                    if (line>=0){
                        // A new header closes the song before it: the buffered numbers are copied
                        // into an array sized to their count.
                        song[line]=new int[tam_size];
                        for (int i=0;i<tam_size;i++){
                            song[line][i]=tam[i];
                        }
                    }
                    // Moves to the next song index and empties the buffer for it.
                    line++;
                    tam_size=0;
                }
                mLine=reader.readLine();
            }
            reader.close();
        } catch (Exception e) {
        }
        // last part
        song[line]=new int[tam_size];
        // The file has no header after the last song, so the numbers gathered after the last
        // header are stored here.
        for (int i=0;i<tam_size;i++){
            song[line][i]=tam[i];
        }
        // convert the last 15 songs
        for (int i=song_name.length-15;i<song_name.length;i++){
            // Changes the last 15 songs in place: a key of 60 or above moves up by one and every
            // duration is halved. For example, (60, 500) becomes (61, 250), and 61 is DCLOSE to
            // PlayNote. An odd duration such as 125 becomes 62.
            for (int j=0;j<song[i].length/2;j++){
                if (song[i][j*2]>=60) song[i][j*2]++;
                song[i][j*2+1]=song[i][j*2+1]/2;
            }
        }
    }

    void SetScreenAutoTurnOff(){};

    /**
     * Cancelling the timer first stops ticks from calling Redraw with bitmaps that are about to be
     * recycled. After this call the panel must not draw or play again.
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

        // These are the key bitmaps made by the last RefreshSizeOfKey call.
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


        // Releases the pool and all its loaded sounds. Later PlayNote calls would use a released
        // pool.
        soundPool.release();
    }

    /**
     * Moves a row's window so that it is centered on the touched spot of its scroll bar. It
     * returns true only when the position changed, so a touch on the bar at the current position
     * falls through to the key hit test. It is called on both press and move, so dragging along
     * the bar scrolls as the finger goes.
     */
    boolean TouchScroll(float x, float y){
        if (show_scroll) {
            switch (setting_keyboard) {
                case KEYBOARD_ONE:
                    if ((y >= 100.0F) && (y < 210.0F) && (x >= 363.0F) && (x < 1238.0F)) {
                        // The bar spans x 363 to 1238 at 25 units per position, and half the key
                        // count is subtracted to center the window. For example, x = 700 with 14
                        // keys gives (337 / 25) - 7 = 6.48, so the position is 6.
                        int new_pos = (int) ((x - 363.0F) / 25.0F - setting_number_of_keys / 2);
                        // Clamps to 0 to 35 - keys so the window always stays within PhimTrang.
                        if (new_pos < 0) new_pos = 0;
                        if (new_pos + setting_number_of_keys > 35) new_pos = 35 - setting_number_of_keys;
                        if (keyboard1_pos != new_pos) {
                            keyboard1_pos = new_pos;
                            Redraw();
                            return true;
                        }
                    }
                    break;
                case KEYBOARD_TWO:
                    // In two-row mode the upper bar (y 100) drives keyboard2_pos and the lower bar
                    // (y 530) drives keyboard1_pos.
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
                case KEYBOARD_MIRROR:
                    // the upper keyboard is mirrored, so its scroller runs right to left
                    if ((y >= 320.0F) && (y < 430.0F) && (x >= 363.0F) && (x < 1238.0F)) {
                        // The mirrored bar is measured from its right end. For example, x = 1238
                        // gives 0 - 7, which clamps to 0.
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
     * Checks the drum zones in a fixed order, and the first match wins. Where zones overlap, the
     * earlier one takes the point: (450, 470) lies in both the crash and snare zones and returns
     * DCRASH.
     */
    boolean TouchDrum(float x,float y,int touch_index){
        int note=0;
        if ((y >= 726.0F) && (y < 960.0F) && (x >= 20.0F) && (x < 400.0F))
            note = DCLOSE;
            else
        if ((y >= 476.0F) && (y < 726.0F) && (x >= 20.0F) && (x < 400.0F))
            note = DOPEN;
        else
        if ((y >= 100.0F) && (y < 476.0F) && (x >= 40.0F) && (x < 516.0F))
            note = DCRASH;
        else
        if ((y >= 464.0F) && (y < 914.0F) && (x >= 400.0F) && (x < 740.0F))
            note = DSNARE;
        else
        if ((y >= 172.0F) && (y < 474.0F) && (x >= 516.0F) && (x < 818.0F))
            note = DHITOM;
        else
        if ((y >= 464.0F) && (y < 960.0F) && (x >= 740.0F) && (x < 1212.0F))
            note = DKICK;
        else
        if ((y >= 150.0F) && (y < 454.0F) && (x >= 828.0F) && (x < 1130.0F))
            note = DMIDTOM;
        else
        if ((y >= 492.0F) && (y < 894.0F) && (x >= 1212.0F) && (x < 1580.0F))
            note = DLOWTOM;
        else
        if ((y >= 100.0F) && (y < 480.0F) && (x >= 1130.0F) && (x < 1600.0F))
            note = DRIDE;
        // A new sound plays only when the finger comes onto a different drum. Sliding within one
        // drum does not hit it again. The result is true for any hit, even when nothing new was
        // played.
        if (note != 0) {
            if (touch[touch_index].note != note) {
                touch[touch_index].note=note;
                PlayNote(note);
                Redraw();
            }
            return true;
        }
        return false;
    }

    /**
     * Maps a design-space point to a key of the current layout, plays it if it differs from the
     * slot's current note, and returns true for any point that falls in a key band. The upper part
     * of each row checks black keys first and the lower part only white keys.
     */
    boolean TouchKeyboard(float x, float y, int touch_index)
    {
        float note_width;
        int note, top_bar_y = 0;

        // The show/hide button below the top bar is left to OnAllReleased. In mirror mode it sits
        // lower, like the top bar.
        if (setting_keyboard == KEYBOARD_MIRROR && instrument != DRUM)
            top_bar_y = 430;

        // Vung nut o goc phai, khong xu ly o day
        if (y >= 100 + top_bar_y && y < 210 + top_bar_y && x >= 1500 && x < 1600)
            return false;

        // The drum layout has no case here and returns false.
        switch (setting_keyboard) {
            case KEYBOARD_ONE: // 1 ban phim
                if (show_scroll) {
                    // While the bar is shown, the band starts below it at 210. When hidden, keys
                    // start at 100, the row's top.
                    if (y >= 210 && y < 660) // 1/2 phim den
                    {
                        // Each white key is split into halves of 800 / keys units. Half k maps to
                        // the black key on the nearer edge: PhimDen[pos + (k + 1) / 2]. For
                        // example, with pos 7 and 14 keys, x = 100 is k = 1 and gives PhimDen[8] =
                        // 14 (DOt2). x = 20 is k = 0 and gives PhimDen[7] = 0, so it falls back to
                        // PhimTrang[7] = 13. The whole half counts, even outside the drawn black
                        // key.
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

                // Below the black keys only whole white keys count, at 1600 / keys units each.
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

            // The upper row (keyboard2_pos) covers y 100 to 530 and the lower row (keyboard1_pos)
            // covers 530 to 960. Each has a black band and then a white band of 150 units. Each
            // black band starts 110 lower while its bar is shown.
            case KEYBOARD_TWO: // 2 ban phim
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

                // White band of the upper row: 380 to 530.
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

                // The lower row's black band starts at 640 instead of 530 while its bar is shown.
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

            // The upper row is mirrored: white keys occupy y 0 to 150 at its outer edge, and its
            // black band lies between 150 and the bar or top bar. Indexes are counted from the
            // right, so screen positions are flipped before the window lookup.
            case KEYBOARD_MIRROR: // 2 ban phim, ban phim tren quay nguoc
                if (show_scroll) {
                    if (y >= 150 && y < 320) // 1/2 phim den tren
                    {
                        note_width = 800.0f / setting_number_of_keys;
                        // With 14 keys, k = 0 at the left edge maps to PhimDen[pos + 28 / 2], the
                        // extra black key beyond the last white key, which draw also places at the
                        // left edge. The white fallback (2 * keys - 1 - k) / 2 gives white index
                        // 13 there.
                        note = PhimDen[keyboard2_pos + (2 * setting_number_of_keys - (int)(x / note_width)) / 2];

                        // Neu khong phai la nut den
                        if (note == 0)
                            note = PhimTrang[keyboard2_pos + (2 * setting_number_of_keys - 1 - (int)(x / note_width)) / 2];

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
                    note = PhimDen[keyboard2_pos + (2 * setting_number_of_keys - (int)(x / note_width)) / 2];

                    // Neu khong phai la nut den
                    if (note == 0)
                        note = PhimTrang[keyboard2_pos + (2 * setting_number_of_keys - 1 - (int)(x / note_width)) / 2];

                    if (touch[touch_index].note != note) {
                        touch[touch_index].note = note;
                        PlayNote(note);
                        Redraw();
                    }

                    return true;
                }

                if (y >= 0 && y < 150) // Phim trang 2
                {
                    note_width = 1600.0f / setting_number_of_keys;
                    // Flipped white index: x at the left edge gives keys - 1, the highest key of
                    // the window.
                    note = PhimTrang[keyboard2_pos + (setting_number_of_keys - 1 - (int)(x / note_width))];

                    if (touch[touch_index].note != note)
                    {
                        touch[touch_index].note = note;
                        PlayNote(note);
                        Redraw();
                    }

                    return true;
                }

                // The lower row is laid out as in two-row mode.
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

        // Points in no key band, including the top bar and bars, return false so OnAllMoved can
        // let go of the slot's note.
        return false;
    }

    /**
     * Pixel x to design x. For example, x = 960 on a 1920-wide view gives 800.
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
     * Claims a slot for a new finger and handles key or drum hits at once. Popup and top bar
     * buttons wait for the release. A second down for an id already held is ignored.
     */
    void OnAllPressed(int id, float x, float y)
    {
        // Bo qua neu id nay da duoc ghi nhan
        for (int i = 0; i < 10; i ++)
            if (touch[i].id == id)
                return;

        // -1 means all ten slots are taken. An eleventh finger is then ignored for good, because
        // move and release find no slot for it either.
        int touch_index = -1;

        for (int i = 0; i < 10; i++)
        {
            if (touch[i].id == -1) {
                touch[touch_index = i].id = id;
                touch[i].x_press = touch[i].x = x;
                touch[i].y_press = touch[i].y = y;
                touch[i].note = 0;
                // A fresh 3000 ms countdown, so a finger that sends nothing for that long is freed
                // by the timer.
                touch[i].time_out = 3000;
                break;
            }
        }

        // With a popup open the slot is still claimed, so the release can be matched later, but no
        // key is hit.
        if (touch_index == -1 || popup != 0)
            return;

        // The drum kit takes the press when either the instrument or the layout selects it, the
        // same test draw uses.
        if (instrument == DRUM || setting_keyboard == KEYBOARD_DRUM) // Nhac cu 6 hoac kieu trong
        {
            // The hand-mode check runs only when a drum was hit while the tick is waiting for the
            // player (hand_pass false).
            if (TouchDrum(x, y, touch_index) && hand == true && hand_pass == false)
            {
                boolean ok = false;
                for (int i = 0; i < 10; i++) {
                    // Clears every PhimRed entry equal to the hit note, so duplicates of it are
                    // cleared too.
                    if (touch[touch_index].note == PhimRed[i]) // Note dang bam la note do can nhan
                    {
                        PhimRed[i] = 0; // Xoa note do trong PhimRed va danh dau la da nhan
                        ok = true;
                    }
                }

                if (ok) // Neu vua click dung nut can nhan
                {
                    // A correct hit plays the remaining red notes for the player and clears them.
                    // For example, with red {13, 17}, hitting 17 clears it and plays 13
                    // automatically.
                    for (int i = 0; i < 10; i++) {
                        // Phat cac note do con lai
                        if (PhimRed[i] != 0) {
                            PlayNote(PhimRed[i]);

                            PhimRed[i] = 0;
                        }
                    }

                    // Lets the next tick step to the next group.
                    hand_pass = true;
                }

                return;
            }
        }
        else  // Cac kieu ban phim
        {
            // The calls run left to right: a press that moves a scroll bar never hits a key, and
            // only a key hit goes on to the hand-mode check.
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
     * Updates the finger's slot and follows it across keys or drums: entering a new key plays it,
     * and leaving every key lets go of the note. Only presses are checked against PhimRed, so
     * sliding onto a red key sounds it but does not clear it.
     */
    void OnAllMoved(int id, float x, float y)
    {
        int touch_index = -1;

        // Every move refreshes the 3000 ms countdown, so only a finger that stops reporting times
        // out.
        for (int i = 0; i < 10; i++)
            if (touch[i].id == id)
            {
                touch[touch_index = i].x = x;
                touch[i].y = y;
                touch[i].time_out = 3000;
                break;
            }

        // Unknown ids and moves while a popup is open change nothing more.
        if (touch_index == -1 || popup != 0)
            return;

        if (instrument == DRUM || setting_keyboard == KEYBOARD_DRUM) // Nhac cu 6 hoac kieu trong
        {
            // Off every drum, the note is cleared so a later drum hit on the way back plays again.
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
            // Off the keys and not on a bar, the held note is cleared so its key stops showing
            // pressed.
            if (TouchScroll(x, y) == false && TouchKeyboard(x, y, touch_index) == false) {
                // Ngon tay ra khoi vung phim thi bo note dang giu
                if (touch[touch_index].note != 0) {
                    touch[touch_index].note = 0;
                    Redraw();
                }
            }
        }
    }

    /**
     * Frees the finger's slot and then acts on the release point. Popup choices, top bar buttons
     * and scroll buttons all fire here, on release, so a finger can slide off a button to avoid
     * it.
     */
    void OnAllReleased(int id, float x, float y)
    {
        int touch_index = -1;
        for (int i=0; i<10; i++)
        {
            // Finds the slot owned by this pointer id and frees it by setting id to -1. x_press,
            // y_press and note are left in place because the code below still reads them through
            // touch_index.
            if (touch[i].id != id) continue;
            touch[i].id = -1;
            touch[i].x = 0;
            touch[i].y = 0;
            touch[i].time_out = 0;
            touch_index = i;
            break;
        }

        // A release from a pointer that never got a slot is ignored.
        if (touch_index == -1) return;

        // popup picks which screen's buttons apply. Rows of the settings popup are 90 units tall,
        // starting at y 247.
        switch (popup)
        {
            case 1: //Popup Settings
                if ((y >= 247) && (y < 337)) //Keyboard
                {
                    if ((x >= 723) && (x < 843)) { //Piano
                        // MainActivity.adView is hidden while mirror mode is on and shown again
                        // when leaving it.
                        if (setting_keyboard == KEYBOARD_MIRROR) MainActivity.adView.setVisibility(View.VISIBLE);
                        setting_keyboard = KEYBOARD_ONE;
                        if (instrument == DRUM ) instrument = ACOUSTIC_PIANO;
                        // Key heights differ between one-row and two-row layouts, so the bitmaps
                        // are rebuilt before the frame is drawn.
                        RefreshSizeOfKey();
                        Redraw();
                    } else
                    if ((x >= 843) && (x < 965)) { //Guitar
                        if (setting_keyboard == KEYBOARD_MIRROR) MainActivity.adView.setVisibility(View.VISIBLE);
                        setting_keyboard = KEYBOARD_TWO;
                        if (instrument == DRUM ) instrument = ACOUSTIC_PIANO;
                        RefreshSizeOfKey();
                        Redraw();
                    } else
                    if ((x >= 965) && (x < 1136)) { //Both
                        setting_keyboard = KEYBOARD_MIRROR;
                        if (instrument == DRUM ) instrument = ACOUSTIC_PIANO;
                        MainActivity.adView.setVisibility(View.GONE);
                        RefreshSizeOfKey();
                        Redraw();
                    } else
                    if ((x >= 1136) && (x < 1285)) { //None
                        if (setting_keyboard == KEYBOARD_MIRROR) MainActivity.adView.setVisibility(View.VISIBLE);
                        // The drum layout draws no keys, so key bitmaps are kept as they are.
                        setting_keyboard = KEYBOARD_DRUM;
                        Redraw();
                    }
                }
                if ((y >= 337) && (y < 427)) //So phim
                {
                    // The key count stays between 10 and 35. A new count rescales the key bitmaps
                    // first, since their width is 1600 / keys.
                    if ((x >= 1000) && (x < 1100)) { //-
                        if (setting_number_of_keys > 10) {
                            setting_number_of_keys = setting_number_of_keys - 1;
                            RefreshSizeOfKey();
                            // Moving keyboard1_pos up by one while the count drops by one keeps
                            // its right end. For example, 7 + 14 = 21 becomes 8 + 13 = 21, which
                            // also keeps the 35 limit.
                            if ((setting_keyboard == KEYBOARD_TWO) || (setting_keyboard == KEYBOARD_MIRROR))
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
                            // Moving keyboard1_pos down by one keeps its right end as the count
                            // grows. Each position then needs at most one step back, because the
                            // sum grew by one at most. For example, keyboard2_pos 21 with 15 keys
                            // reaches 36 and moves back to 20.
                            if (((setting_keyboard == KEYBOARD_TWO) || (setting_keyboard == KEYBOARD_MIRROR)) && (keyboard1_pos > 0)) keyboard1_pos = keyboard1_pos - 1;
                            if (keyboard1_pos + setting_number_of_keys > 35) keyboard1_pos = keyboard1_pos - 1;
                            if (keyboard2_pos + setting_number_of_keys > 35) keyboard2_pos = keyboard2_pos - 1;
                            Redraw();
                        }
                    }
                }
                // A redraw happens only when the label setting actually changes.
                if ((y >= 427) && (y < 517)) //Key label
                {
                    if ((x >= 906) && (x < 1056)) { //None
                        if (setting_key_label != KEY_LABEL_NONE) {
                            setting_key_label = KEY_LABEL_NONE;
                            Redraw();
                        }
                    } else
                    if ((x >= 1056) && (x < 1181)) { //C Only
                        if (setting_key_label != KEY_LABEL_FIRST) {
                                setting_key_label = KEY_LABEL_FIRST;
                                Redraw();
                        }
                    } else
                    if ((x >= 1181) && (x < 1288)) //All
                    {
                            if (setting_key_label != KEY_LABEL_FULL) {
                                setting_key_label = KEY_LABEL_FULL;
                                Redraw();
                            }
                    }
                }
                // Speed changes take effect on the next tick, mid-song included, since the
                // multiplier is worked out on every tick.
                if ((y >= 517) && (y < 607)) //Speed
                {
                    if ((x >= 844) && (x < 974)) { //Slow
                        if (setting_speed != SPEED_SLOW) {
                            setting_speed = SPEED_SLOW;
                            Redraw();
                        }
                    } else
                    if ((x >= 974) && (x < 1168)) //Normal
                    {
                        if (setting_speed != SPEED_NORMAL) {
                            setting_speed = SPEED_NORMAL;
                            Redraw();
                        }
                    } else
                    if ((x >= 1168) && (x < 1290)) //Fast
                    {
                        if (setting_speed != SPEED_FAST) {
                            setting_speed = SPEED_FAST;
                            Redraw();
                        }
                    }
                }
                // Link buttons open outside activities. The popup stays open.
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
                    // A release outside the panel, x 270 to 1330 and y 220 to 840, closes the
                    // popup. Releases on other spots inside do nothing.
                    popup = 0;
                    Redraw();
                }
                break;

            case 2: //Popup Song List
                // Previous and next wrap around: page 0 goes to page 25, and page 25 goes to page
                // 0.
                if ((y >= 200) && (y < 860) && (x >= 100) && (x < 240)) //Previous
                {
                    if (song_page > 0) song_page--;
                    else song_page = (song_name.length-1)/10;
                    Redraw();
                } else
                if ((y >= 200) && (y < 860) && (x >= 1360) && (x < 1500)) //Next
                {
                    if (song_page < (song_name.length-1)/10) song_page++;
                    else song_page = 0;
                    Redraw();
                } else
                if ((y >= 230) && (y < 830) && (x >= 240) && (x < 1360) &&
                        (Math.abs(y - touch[touch_index].y_press) < 20) &&
                        (Math.abs(x - touch[touch_index].x_press) < 20)) //Song list
                {
                    // Rows are 60 units tall from y 230. For example, y = 500 on page 2 gives 20 +
                    // (270 / 60) = 24.
                    int select = song_page*10 + ((int)y - 230)/60;
                    // Rows past the last title on the final page give an index beyond the list and
                    // are ignored.
                    if ((select >= 0) && (select < song_name.length) )
                    {
                        song_select = select;
                        // Starts the chosen song in automatic mode at pair -1, so the next tick
                        // plays pair 0 right away.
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

            // No popup. The top bar sits at y 0, or at 430 in mirror mode unless instrument is
            // DRUM.
            default:
                //Top Bar
                int top_bar_y = 0;
                // In Both mode the top bar moves down to y 430, unless instrument is 6. The scroll
                // show/hide button below is placed from the same top_bar_y.
                if ((setting_keyboard == KEYBOARD_MIRROR) && (instrument != DRUM)) top_bar_y = 430;
                // The top bar is 100 units tall. Its buttons, from x 750 to 1600, are settings,
                // instrument, hand, play and song list.
                if ((y >= top_bar_y) && (y < top_bar_y + 100))
                {
                    if ((x >= 750) && (x < 850)) //Settings
                    {
                        if (popup == 0) popup = 1;
                        else popup = 0;
                        Redraw();
                        break;
                    } else
                    if ((x >= 850) && (x < 1300)) //Instrument
                    {
                        // From the drum layout, this button goes back to a single row and resizes
                        // its keys. Otherwise it cycles the instrument through 0 to 6, so VIOLIN
                        // goes to DRUM and DRUM goes back to ACOUSTIC_PIANO.
                        if (setting_keyboard == KEYBOARD_DRUM)
                        {
                            setting_keyboard = KEYBOARD_ONE;
                            if (instrument == DRUM ) instrument = ACOUSTIC_PIANO;
                            RefreshSizeOfKey();
                        }
                        else {
                            instrument = (instrument + 1) % 7;
                        }
                        // In mirror mode, DRUM shows the drum kit over the whole screen, so
                        // MainActivity.adView is shown again. Any other instrument hides it.
                        if (setting_keyboard == KEYBOARD_MIRROR) {
                            if (instrument == DRUM) MainActivity.adView.setVisibility(View.VISIBLE);
                            else MainActivity.adView.setVisibility(View.GONE);
                        }
                        Redraw();
                        break;
                    } else
                    if ((x >= 1300) && (x < 1400)) //Hand
                    {
                        // Turning hand mode on starts the song if needed and sets hand_pass, so
                        // the next tick posts the first red group. Auto-pressed keys are cleared.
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
                            // Turning hand mode off plays the pending red notes, shows them as
                            // pressed, and restarts note_ms. Automatic play then continues from
                            // the current pair with its full duration.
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
                        // Play toggles between start and stop, and always from the first pair.
                        // Stopping or starting also ends hand mode and clears the red keys.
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
                // Scroll buttons exist only for keyboard layouts.
                if ((setting_keyboard != KEYBOARD_DRUM) && (instrument != DRUM))
                {
                    // Each button ends the release whether or not the window moved. Bar buttons
                    // move 7 positions (one octave of white keys) and key buttons move 1, always
                    // clamped to 0 to 35 - keys.
                    if (show_scroll) {
                        // A press on a scroll button ends the handling here, whether or not it moved the keyboard
                        switch (setting_keyboard) {
                            case KEYBOARD_ONE: //Piano
                                if ((y >= 100) && (y < 210)) {
                                    // Prev Bar moves 7 down. For example, from 3 it goes to -4,
                                    // which clamps to 0.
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
                                        // Next Key and Next Bar act only while the window has room
                                        // to the right, and clamp so pos + keys stays at most 35.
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

                            // In two-row mode the upper bar (y 100) moves keyboard2_pos and the
                            // lower bar (y 530) moves keyboard1_pos.
                            case KEYBOARD_TWO: //Guitar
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

                            // The mirrored bar runs right to left, so its left buttons move
                            // keyboard2_pos up and its right buttons move it down.
                            case KEYBOARD_MIRROR: //Both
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

                    // No Redraw is needed here. The next tick moves scroll_y toward its new end,
                    // sets redraw and repaints.
                    if ((y >= top_bar_y+100) && (y < top_bar_y+210) && (x >= 1500) && (x < 1600)) { //Show, Hide Scroll
                        show_scroll = !show_scroll;
                    } else
                    {
                            // A finger lifted anywhere else lets go of its note so the key stops
                            // showing as pressed.
                            if (touch[touch_index].note != 0) {
                                touch[touch_index].note = 0;
                                Redraw();
                            }
                    }
                } else
                {
                    if (touch[touch_index].note != 0) {
                        touch[touch_index].note = 0;
                        Redraw();
                    }
                }
                break;
        }
    }

    /**
     * Opens a market: search. If no app handles the intent, ActivityNotFoundException is caught
     * and the tap does nothing.
     */
    void MoreApps() { //Khi bam nut More Apps
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:Example+Publisher"));
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
        }
    }

    /**
     * Opens the app's market: details page; it fails silently in the same way.
     */
    void RateApp() { //Khi bam nut Rate App
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + package_name));
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
        }
    }

    /**
     * Opens a page through an fb: scheme URI. Without a matching app the exception is swallowed.
     */
    void Facebook() { //Khi bam nut Facebook
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/FACEBOOK_PAGE_ID"));
        try {
            context.startActivity(browserIntent);
        } catch (ActivityNotFoundException e) {
        }
    }

    /**
     * Uses up a back press in steps: it first closes a popup, then stops a running song. It
     * returns true only when neither was active, so only then should the caller go on with its own
     * back handling.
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
     * Runs LoadSound on a background thread. Slots are filled one by one, and PlayNote checks each
     * slot for -9999 before playing it.
     */
    class ThreadLoadSound extends AsyncTask<Void, Integer, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Void... arg0) {

            LoadSound();
            // The result is null rather than a Boolean, and onPostExecute is not overridden.
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {

            super.onProgressUpdate(values);
        }
    }
}
