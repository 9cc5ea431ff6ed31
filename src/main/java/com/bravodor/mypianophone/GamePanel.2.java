package com.bravodor.mypianophone;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.AsyncTask;
import android.os.CountDownTimer;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Toast;

public class GamePanel extends SurfaceView implements
        SurfaceHolder.Callback {
    
	boolean first_time = true;
	Context context;

	public GamePanel(Context context) {
		super(context);

		this.context = context;

        // RGBA_8888 keeps the surface at full colour depth.
        getHolder().setFormat(PixelFormat.RGBA_8888);

        // tell the SurfaceHolder to receive events.
        // this essentially adds the callback methods in this WindowView
        getHolder().addCallback(this);

        // just to be sure that we get keyboard events.
        setFocusable(true);
       
	}

	class ThreadLoadSound extends AsyncTask<Void, Integer, Boolean> {
		@Override
	    protected void onPreExecute() {
	        super.onPreExecute();
	    }

		@Override
	    protected Boolean doInBackground(Void... params) {
            LoadSound(); 
	        return null;
	    }

	    @Override
	    protected void onProgressUpdate(Integer... values) {    
	        super.onProgressUpdate(values);
	    }
	}
	
	public CountDownTimer countDownTimer = null;
	public boolean timer_is_running = false;
	int millisUntilFinishedLast;
	boolean show_scroll = true;
	float scroll_y = 0;

		
	int instrument = 0;

	boolean isPlayingSong = false;
	/**
	 * Any other value leaves the playback rate at 1x.
	 */
	int setting_speed = 1; //0 = slow, 1 = normal, 2 = fast
	boolean hand = false;
	boolean hand_pass;
	
	int note_ms, note_current;
	/**
	 * Ten display slots; 0 marks a free slot. PhimBam holds keys sounding now and PhimRed holds
	 * keys the player is expected to press.
	 */
	int[] PhimBam = new int[] { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
	int[] PhimRed = new int[] { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
	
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
	 
	int song_select;

	/**
	 * One entry per title, so song_select indexes both arrays. Each entry holds (key, duration ms)
	 * pairs, so it has length / 2 notes.
	 */
	int[][] song = new int[song_name.length][];
	
	Toast toast;
	@Override
	public void surfaceCreated(SurfaceHolder holder) {

		// Setup runs only on the first surfaceCreated. Later calls, for example when the surface
		// is created again, only redraw.
		if(first_time)
		{
			toast = Toast.makeText(getContext(), "Loading sound, please wait...",
		    		Toast.LENGTH_SHORT);
			InitScreen();
			InitValue();
			
			// Sound loads on a background thread while songs load on the calling thread.
			new ThreadLoadSound().execute();
			LoadSong();
			
	        millisUntilFinishedLast = 100000000;
	        // Counts down 100000000 ms (about 27.8 hours) in 20 ms ticks, and starts from the same
	        // value as millisUntilFinishedLast so the first tick's elapsed time is near zero.
	        countDownTimer = new CountDownTimer(millisUntilFinishedLast, 20) {
	 	        public void onTick(long millisUntilFinished) {
	 	        	timer_is_running = true;
	 	        	
	 	        	// Ticks are not exactly 20 ms apart, so all timing below uses the real gap
	 	        	// between ticks. Example: 99999980 left after 100000000 gives 20 ms.
	 	        	int ms_delta = (int) (millisUntilFinishedLast - millisUntilFinished); //Thoi gian thuc da troi qua tu lan tick truoc
                    millisUntilFinishedLast = (int) millisUntilFinished;
                    // Capped at 1 s so a long stall cannot skip many notes or scroll steps in one
                    // tick.
                    if(ms_delta > 1000) //ko dc lon qua 1s
	 	        		ms_delta = 1000;
                    
	 	        	// A zero gap changes nothing, so the whole tick is skipped.
	 	        	if(ms_delta > 0)
	 	        	{
		 	        	boolean redraw = false;
	 	        		int phim_nen = 0;
		 	        	
		 	        	for(int i = 0; i < 10; i ++)
		 	        	{
		 	        		// A touch with a running timeout is counted down by the real elapsed
		 	        		// time. When it reaches zero the slot is reset to empty (id -1) and
		 	        		// the screen is redrawn.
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
		 	        	 
	 	        		if(isPlayingSong)
	 	        		{
	 	        			if(hand == false)
			 	        	{ 
			 	        		note_ms += ms_delta;
			 	        		//Khoi tao toc do choi hat dua vao setting_speed (0 = slow, 1 = normal, 2 = fast)
			 	        		float speed_play = 1;
			 	        		// The factor scales note durations, so a larger value plays more
			 	        		// slowly: 1.5 is slow and 0.66 is fast.
			 	        		switch(setting_speed)
	 	    	        		{
		 	    	        		case 0:
		 	    	        			speed_play = 1.5f; //Khi choi 1.5x thi ly thuyet 1.5x ms note
		 	    	        			break;
		 	    	        		case 1:
		 	    	        			speed_play = 1; //Khi choi 1x thi ly thuyet 1x ms note (mac dinh)
		 	    	        			break;
		 	    	        		case 2:
		 	    	        			speed_play = 0.66f; //Khi choi 0.66x thi ly thuyet 0.66x ms note
		 	    	        			break;
	 	    	        		}
			 	        		
			 	        		//Tat phim truoc khi choi nota moi
			 	        		if(note_current >= 0 && note_ms >= speed_play * 0.7f * song[song_select][note_current * 2 + 1])
			 	        		{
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
				 	        		note_current ++;

				 	        		note_ms = 0;
					 					 	        		
				 	        		if(note_current < song[song_select].length / 2)
				 	        		{
				 	        			// A key value below 1 is a rest: time passes but no key is
				 	        			// shown or played.
				 	        			if(song[song_select][note_current * 2 + 0] >= 1)
				 	        			{
				 	        				// For these two instruments only the highest key of
				 	        				// everything reached in this tick is kept and played
				 	        				// once, after the loop.
				 	        				if(instrument == 4 || instrument == 5) //Chi giu lai nota cao nhat
				 	        				{
				 	        					if(phim_nen < song[song_select][note_current * 2 + 0])
			 	        							phim_nen = song[song_select][note_current * 2 + 0];
				 	        				}
				 	        				else
				 	        				{
				 	        					// The note is shown in the first free slot of the
				 	        					// 10. If all slots are taken it is still played but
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
				 	        			// The song has ended: playback stops and every shown and
				 	        			// expected key is cleared.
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
				 	        	
				 	        	// Shows and plays the single highest key gathered in this tick, in
				 	        	// the first free slot.
				 	        	if((instrument == 4 || instrument == 5) && phim_nen >= 1) //Chi choi nota cao nhat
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
	 	        				while(true)  
	 	        				{
	 	        					note_current ++;
	 	        					
			 	        			if(note_current < song[song_select].length / 2)
			 	        			{
				 	        			if(song[song_select][note_current * 2 + 0] >= 1)
				 	        			{
				 	        				// The highest key is only collected here. It goes into
				 	        				// PhimRed once a timed note closes the chord.
				 	        				if(instrument == 4 || instrument == 5) //Chi giu lai nota cao nhat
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
			 	        			
				 	        			// Zero-length entries and timed entries with nothing
				 	        			// marked do not stop the loop. Only a timed note with a
				 	        			// marked key does.
				 	        			if(song[song_select][note_current * 2 + 1] > 0) //Nota co thoi gian: dung lai neu co phim can bam
				 	        			{ 
				 	        				if( (instrument == 4 || instrument == 5) && phim_nen >= 1)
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
				 	        					hand_pass = false;
				 	        					break;
				 	        				}
				 	        			}
			 	        			}
			 	        			else
			 	        			{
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
	 	        	
	 	        		if(show_scroll)
	 	        		{
	 	        			if(scroll_y < 0)
	 	        			{
	 	        				// At 0.2 px per ms, moving the full 100 px between -100 and 0
	 	        				// takes 500 ms. The value is clamped so it never passes either
	 	        				// end.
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
	 	        		
	 	        		// Redraws only when a key, touch or scroll position actually changed
	 	        		// during this tick.
	 	        		if(redraw)
	 	 	        		Redraw(); 
	 	        	} 
	 	        }
	 	        // Reached only after the full countdown runs out, which ends all tick-driven
	 	        // playback.
	 	        public void onFinish() {
	 	        	timer_is_running = false;
	        	}
	         }; 
	         countDownTimer.start();
	         
	         first_time = false;
		}
		
		Redraw(); 
    }
	
	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {

	}
	
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		
	}
	
	@Override
    public boolean onTouchEvent(MotionEvent event) {
		
		 // For down and up events, only the pointer at this index changed.
		 int index = event.getActionIndex();//zero based counter of which point index changed
		 int id = event.getPointerId(index);//multi touch identifier fixed for the entire gesture of one finger
		 int action = event.getActionMasked();//use getAction pre API 8
		 
		 switch(action)
		 { 	
	        case MotionEvent.ACTION_DOWN:
	        case MotionEvent.ACTION_POINTER_DOWN:
	   	   	 	OnAllPressed(id, ConvertXto1600(event.getX(index)), ConvertYto960(event.getY(index))); 
	   	   	 	break;
	        case MotionEvent.ACTION_MOVE: 
	        	
	        	final int pointerCount = event.getPointerCount();
		   	 	
	        	// A move event carries every active pointer, so each one is forwarded with its own
	        	// id.
	        	for(int i = 0; i < pointerCount; i ++) {
	        		   id = event.getPointerId(i);
	        		   OnAllMoved(id, ConvertXto1600(event.getX(i)), ConvertYto960(event.getY(i)));
		           } 
	        	break;
	        case MotionEvent.ACTION_UP:
	        case MotionEvent.ACTION_POINTER_UP:
	        case MotionEvent.ACTION_CANCEL: 
	        	
			 	// Cancel is treated as a release, so a cancelled gesture cannot leave a key held
			 	// down.
			 	OnAllReleased(id, ConvertXto1600(event.getX(index)), ConvertYto960(event.getY(index)));
			 	break; 
		 } 
		 
 		// Returning true keeps the rest of the gesture coming to this view.
 		return true;
    }
	
	STouch[] touch;
	
}
