package com.bravodor.mypianophone;

import android.media.AudioManager;
import android.media.SoundPool;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * Surface-backed view which, in the code here, holds one SoundPool and a table from fixed slot
 * numbers to the sound ids that pool hands back.
 */
public class GamePanel extends SurfaceView implements SurfaceHolder.Callback {
    /**
     * Each LoadSound call replaces this. It stays null until LoadSound has run, so any playback
     * through it must come after that call.
     */
    SoundPool soundPool;
    /**
     * Slot number to SoundPool sound id. The 369 slots are six sets of 60 (indexes 0 to 359)
     * followed by nine single sounds (360 to 368). The size must equal the loop bound in LoadSound
     * and the highest index written plus one. If it is smaller, the last assignments throw
     * ArrayIndexOutOfBoundsException.
     */
    int[] soundPoolID = new int[369];
    /**
     * Reset to 0 at the start of every LoadSound call.
     */
    int number_sound;

    // Prepares the sound pool and loads each sound resource into it, storing the returned ids in an array.
    void LoadSound(){
        // The order of steps matters here. The pool must exist before any load call. The slots are
        // pre-filled before loading, so a load that throws partway leaves the slots not yet
        // reached at -9999 rather than holding ids from a pool built by an earlier call.
        number_sound = 0;
        // At most 8 sounds from this pool can play at once, so a ninth play request has to stop
        // one already sounding. STREAM_MUSIC ties the volume to the media volume. The last
        // argument is the sample-rate converter quality.
        soundPool = new SoundPool(8, AudioManager.STREAM_MUSIC, 0);
        // Marks every slot before loading starts. A slot still holding -9999 after this method was
        // never assigned by it.
        for(int i = 0; i<369; i++){
            soundPoolID[i]=-9999;
        }
        // Each load returns an id at once while decoding continues in the background. Playing an
        // id before its load has finished gives no sound. Slot layout: set nK (K = 1 to 6) starts
        // at (K-1)*60. Each of its five numbered groups (G = 1 to 5) adds (G-1)*12. Within a
        // group, the twelve names always follow the order do, do t, re, re t, mi, fa, fa t, so, so
        // t, la, la t, si. Example: n3_mi2 is 2*60 + 1*12 + 4 = 136. Any index computed from this
        // layout depends on that exact order. Inserting, removing or swapping a line shifts every
        // slot after it.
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

        // Second group of set n1 starts at offset 12, so n1_re2t lands at 12 + 3 = 15.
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

        // Third group starts at 24; n1_so3 is 24 + 7 = 31.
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

        // Set n2 repeats the n1 layout shifted by 60, so n2_la1 is 60 + 9 = 69 and n2_si5 is 60 +
        // 48 + 11 = 119.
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

        // Set n3 starts at 120. Its last slot, n3_si5, is 120 + 59 = 179.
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

        // Set n4 starts at 180. n4_si5 closes the set at 180 + 4*12 + 11 = 239.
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

        // Set n5 starts at 240. n5_do3 is 240 + 24 = 264.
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

        // Set n6 starts at 300. Its last note, n6_si5, is 300 + 4*12 + 11 = 359, the final slot
        // covered by the note layout.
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

        // The nine d_ sounds sit after all note sets, at 360 to 368 in the order written. They do
        // not follow the twelve-name group pattern, so they are reached by fixed index rather than
        // through the set and group offsets.
        soundPoolID[360] = soundPool.load(getContext(), R.raw.d_close, 1);
        soundPoolID[361] = soundPool.load(getContext(), R.raw.d_crash, 1);
        soundPoolID[362] = soundPool.load(getContext(), R.raw.d_hitom, 1);
        soundPoolID[363] = soundPool.load(getContext(), R.raw.d_kick, 1);
        soundPoolID[364] = soundPool.load(getContext(), R.raw.d_lowtom, 1);
        soundPoolID[365] = soundPool.load(getContext(), R.raw.d_midtom, 1);
        soundPoolID[366] = soundPool.load(getContext(), R.raw.d_open, 1);
        soundPoolID[367] = soundPool.load(getContext(), R.raw.d_ride, 1);
        // Highest slot written. It must be exactly the array length minus one. Adding a sound
        // means growing the array size and the pre-fill loop bound together, or the new slot is
        // out of range.
        soundPoolID[368] = soundPool.load(getContext(), R.raw.d_snare, 1);

    }
}
