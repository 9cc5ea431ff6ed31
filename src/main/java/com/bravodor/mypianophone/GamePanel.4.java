package com.bravodor.mypianophone;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.media.SoundPool;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Toast;

public class GamePanel extends SurfaceView implements SurfaceHolder.Callback
{

	public static Canvas canvas;
	
	//Anh nhan phim (Bitmap nho)
	Bitmap bitmap_n_t_a1, bitmap_n_t_a2, bitmap_n_t_a3, bitmap_n_t_a4, bitmap_n_t_a5;
	Bitmap bitmap_n_t_b1, bitmap_n_t_b2, bitmap_n_t_b3, bitmap_n_t_b4, bitmap_n_t_b5;
	Bitmap bitmap_n_t_c1, bitmap_n_t_c2, bitmap_n_t_c3, bitmap_n_t_c4, bitmap_n_t_c5;
	Bitmap bitmap_n_t_d1, bitmap_n_t_d2, bitmap_n_t_d3, bitmap_n_t_d4, bitmap_n_t_d5;
	Bitmap bitmap_n_t_e1, bitmap_n_t_e2, bitmap_n_t_e3, bitmap_n_t_e4, bitmap_n_t_e5;
	Bitmap bitmap_n_t_f1, bitmap_n_t_f2, bitmap_n_t_f3, bitmap_n_t_f4, bitmap_n_t_f5;
	Bitmap bitmap_n_t_g1, bitmap_n_t_g2, bitmap_n_t_g3, bitmap_n_t_g4, bitmap_n_t_g5;
	
	//Anh chu so
	Bitmap bitmap_t_0, bitmap_t_1, bitmap_t_2, bitmap_t_3, bitmap_t_4;
	Bitmap bitmap_t_5, bitmap_t_6, bitmap_t_7, bitmap_t_8, bitmap_t_9;
	
	//Anh nhan phim
	Bitmap bitmap_t_a1, bitmap_t_a2, bitmap_t_a3, bitmap_t_a4, bitmap_t_a5;
	Bitmap bitmap_t_b1, bitmap_t_b2, bitmap_t_b3, bitmap_t_b4, bitmap_t_b5;
	Bitmap bitmap_t_c1, bitmap_t_c2, bitmap_t_c3, bitmap_t_c4, bitmap_t_c5;
	Bitmap bitmap_t_d1, bitmap_t_d2, bitmap_t_d3, bitmap_t_d4, bitmap_t_d5;
	Bitmap bitmap_t_e1, bitmap_t_e2, bitmap_t_e3, bitmap_t_e4, bitmap_t_e5;
	Bitmap bitmap_t_f1, bitmap_t_f2, bitmap_t_f3, bitmap_t_f4, bitmap_t_f5;
	Bitmap bitmap_t_g1, bitmap_t_g2, bitmap_t_g3, bitmap_t_g4, bitmap_t_g5;
	
	int screenWidth;
	int screenHeight;
	
	float screenScaleWidth;	//Ti le o do man hinh de tinh dx
	float screenScaleHeight;	//Ti le o do man hinh de tinh dy
	
	
	//Bien cho xu ly hieu nhung diem cham vao mang hinh
	STouch[] touch;
	
	
	
	//Cac bient va so lieu cho am thanh



	void Redraw() //Ve lai man hinh
	{
		
		canvas = null;
		try
		{
			// lockCanvas may return null, for example when the surface is not ready. In that case
			// nothing is posted, because unlock is guarded in finally.
			canvas = getHolder().lockCanvas();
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
					getHolder().unlockCanvasAndPost(canvas);
				} catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * x and y are in 1600x960 design units and are scaled to pixels here.
	 */
	void DrawImage2(Canvas canvas,Bitmap bmp,float x,float y)
	{
		canvas.drawBitmap(bmp,x*screenScaleWidth,y*screenScaleHeight, null);
	}
	void DrawImage3(Canvas canvas,Bitmap bmp,float dx, float dy,float dsp_width, float dsp_height)
	{
		// Design units are scaled to a pixel Rect and truncated to int. The bitmap is stretched to
		// fill it.
		Rect rec1 = new Rect((int)(dx*screenScaleWidth),(int)(dy*screenScaleHeight),(int)((dx+dsp_width)*screenScaleWidth),(int)((dy+dsp_height)*screenScaleHeight));
		canvas.drawBitmap(bmp,null,rec1,null);
	}
	
	/**
	 * Only the listed white-key positions map to their own label, 12 positions per group. Any
	 * other number, including 60, black-key positions, 0 or out-of-range values, falls to
	 * bitmap_t_b5.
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
	 * Black-key positions in the first list return 0.6, those in the second return 0.4, and every
	 * other number returns 0.5.
	 */
	float GetPhimDenCX(int thu_tu_phim) //Lay ti le vi tri tam cua phim den dua tren thu tu chay
	{
		switch(thu_tu_phim)
		{
		case 2:
		case 7:
		case 14:
		case 19:
		case 26:
		case 31:
		case 38:
		case 43:
		case 50:
		case 55: return 0.6f;
		
		case 4:
		case 11:
		case 16:
		case 23:
		case 28:
		case 35:
		case 40:
		case 47:
		case 52:
		case 59: return 0.4f;
		
		}
		return 0.5f;
	}
	
	
	int[] PhimBam = {0,0,0,0,0,0,0,0,0,0};	//Phim duoc ngon tay cham vao muc dich tinh diem
	int[] PhimRed = {0,0,0,0,0,0,0,0,0,0};	//Phim bieu dien cac note tro tai nhung key bi cham sai (de lai dau X)
	
	/**
	 * Both touch and PhimBam are checked before PhimRed, so a key that is pressed and also marked
	 * wrong reports 1. touch must hold at least 10 entries. A PhimBam or PhimRed slot of 0 never
	 * matches a key, because running order starts at 1.
	 */
	int GetKeyStatus(int thu_tu_chay)	//Tra ve trang thai cua key duoc dua vao thu tu chay
										//0: normal		1:pressed	2:Ex
	{
		int i;
		for (i=0;i<10;i++) if (touch[i].id!=-1 && touch[i].note==thu_tu_chay) return 1;
		for (i=0;i<10;i++) if (PhimBam[i]==thu_tu_chay) return 1;
		for (i=0;i<10;i++) if (PhimRed[i]==thu_tu_chay) return 2;
		return 0;
	}
	
	
	
	SoundPool soundPool;
	
	int last_note=-9999;	//Stream cua soundPool dang phat gan nhat
	int instrument = 0;			//Dung de chon nhac cu (tuong ung voi nhung bo sound pool khac nhau)
	int[] soundPoolID = new int[369];	//Mang chua id du lieu am phat cua 369 file wav
	Toast toast;
	/**
	 * Notes 1-60 index soundPoolID as (note-1) + instrument*60, so each instrument 0-5 owns a
	 * block of 60 ids; for example instrument 2, note 10 reads index 129. Instrument 6 reuses
	 * block 0's indices. Sounds 61-69 read indices 360-368, the last nine of the 369 slots. Any
	 * other number plays nothing. A slot holding -9999 shows the toast instead of playing.
	 */
	void PlayNote(int thu_tu_chay)	//1-60: phim dan theo nhac cu; 61-69: am thanh khac
	{
		if (thu_tu_chay>=1 && thu_tu_chay<=60)
		{
			// Only instruments 4 and 5 cut off the previous stream. last_note is updated only in
			// the general branch, so a voice note is never stopped here.
			if ((instrument==4 || instrument==5) && last_note!=-9999) soundPool.stop(last_note);	//Neu la nhac kieu dau day (organ, guitar) va co stream nao do dang phat thi dung no ngay lap tuc
			
			if (instrument==6)//Voice
			{
				if (soundPoolID[thu_tu_chay-1]!=-9999)
					soundPool.play(soundPoolID[thu_tu_chay-1], 1, 1, 1, 0, 1);
				else toast.show();
			}
			else				//Pho thong
			{
				if (soundPoolID[thu_tu_chay-1+instrument*60]!=-9999)
					last_note = (int)soundPool.play(soundPoolID[thu_tu_chay-1+instrument*60], 1, 1, 1, 0, 1);
				else toast.show();
			}
		}
		else if (thu_tu_chay>=61 && thu_tu_chay <=69)	//Ham nay de chay mot am thanh khac khong thuoc nhom piano
		{
			if (soundPoolID[thu_tu_chay+299]!=-9999)
				soundPool.play(soundPoolID[thu_tu_chay+299], 1, 1, 1, 0, 1);
			else toast.show();
		}
	}
	
	
	/**
	 * Must run after the view has been laid out. Before that, getWidth() returns 0 and every
	 * scaled drawing collapses to the origin. An 800x480 view gives 0.5 on both axes.
	 */
	void InitScreen()
	{
		screenWidth = getWidth(); screenHeight = getHeight(); 
		screenScaleWidth = (screenWidth/1600.0f);	//Ti le hien thi so voi do phan giai goc: 1600*960
		screenScaleHeight = (screenHeight/960.0f);
	}
	
}
