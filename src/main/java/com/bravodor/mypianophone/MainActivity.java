/*
 * Hosts the game view full screen and lays a banner ad over it, scaled to fill an 800×480
 * reference grid's top-left 320×50 area. It does this by remembering the banner's measured pixel
 * size in private preferences. Lifecycle callbacks pause and restart the game panel's timer.
 * Resuming or leaving through the back button also tries the shared interstitial.
 */
package com.bravodor.mypianophone;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class MainActivity extends Activity {

    GamePanel gameView;

    public static AdView adView;
    /**
     * Makes sure the measured banner size is written at most once for each activity instance.
     */
    boolean saveBannerSize = true;

    int screenWidth;
    int screenHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        RelativeLayout relativeLayout = findViewById(R.id.activity_main);

        Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        screenWidth = display.getWidth();
        screenHeight = display.getHeight();
        gameView = new GamePanel(this);
        relativeLayout.addView(gameView);

        adView = new AdView(this);
        adView.setAdUnitId("ca-app-pub-0000000000000000/1111111111");
        adView.setAdSize(AdSize.BANNER);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                int banner_x = adView.getWidth();
                int banner_y = adView.getHeight();
                if (saveBannerSize) {
                    // Only sizes of at least 320×50 that are smaller than the screen are saved, so
                    // the scaling step later always divides by a plausible value.
                    if (banner_x>=320 && banner_x<screenWidth
                            && banner_y>=50 && banner_y<screenHeight) {
                        saveBannerSize = false;
                        SharedPreferences sharedPreferences = getPreferences(Context.MODE_PRIVATE);
                        SharedPreferences.Editor sharedPreferencesEditor = sharedPreferences.edit();
                        sharedPreferencesEditor.putInt("banner_x", banner_x);
                        sharedPreferencesEditor.putInt("banner_y", banner_y);
                        sharedPreferencesEditor.commit();
                    }
                }
                // While the keyboard is not in mirror mode, toggling GONE then VISIBLE leaves the
                // banner shown.
                if (gameView.setting_keyboard!=GamePanel.KEYBOARD_MIRROR) {
                    adView.setVisibility(View.GONE);
                    adView.setVisibility(View.VISIBLE);
                }
            }
        });

        SharedPreferences sharedPreferences = getPreferences(Context.MODE_PRIVATE);
        // The default of 1 means no size has been saved yet.
        int banner_x = sharedPreferences.getInt("banner_x", 1);
        int banner_y = sharedPreferences.getInt("banner_y", 1);
        LinearLayout layout = new LinearLayout(this);
        if (banner_x!=1) {
            // Scales the banner to the reference 320×50 area. For example, on a 1600×960 screen
            // with a saved banner of 320×50, the target is 640×100 and both scales are 2.
            layout.setScaleX(Convert800toX(320) / banner_x);
            layout.setScaleY(Convert480toY(50) / banner_y);
        }
        layout.addView(adView);
        if (banner_x==1) {
            // With no saved size, the banner goes at x = screenWidth, the right edge, outside the
            // visible area, while its first load measures it.
            layout.setX(Convert800toX(800));
            layout.setY(Convert480toY(0));
        } else {
            // Scaling uses the view's center as the pivot, so this offset moves the scaled
            // banner's top-left corner to the origin. In the 1600×960 example the offsets are
            // (640−320)/2 = 160 and (100−50)/2 = 25.
            layout.setX((Convert800toX(320) - banner_x)/2);
            layout.setY((Convert480toY(50) - banner_y)/2);
        }
        relativeLayout.addView(layout);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (gameView.countDownTimer!=null) {
            gameView.countDownTimer.cancel();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The interstitial is tried only when the game timer exists, together with restarting that
        // timer.
        if (gameView.countDownTimer!=null) {
            gameView.countDownTimer.start();
            AdmobUtils.getIntance().displayInterstitial();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        gameView.FreeMemory();
        adView.destroy();
        adView = null;
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onBackPressed() {
        // The activity handles back itself, and usually finishes, only when the game panel reports
        // that it did not take the press.
        if (gameView.onBackPressed()) {
            super.onBackPressed();
            AdmobUtils.getIntance().displayInterstitial();
        }
    }

    /**
     * Maps an x from an 800-unit-wide reference to pixels. For example, with screenWidth 1600, 320
     * becomes 640.
     */
    private float Convert800toX(float xIn800) {
        return screenWidth*xIn800/800;
    }
    /**
     * Maps a y from a 480-unit-tall reference to pixels. For example, with screenHeight 960, 50
     * becomes 100.
     */
    private float Convert480toY(float yIn480) {
        return screenHeight*yIn480/480;
    }
}
