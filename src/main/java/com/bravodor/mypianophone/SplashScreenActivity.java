/*
 * Shows a splash layout for about one second, then starts MainActivity and finishes, so back does
 * not return here.
 */
package com.bravodor.mypianophone;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;

public class SplashScreenActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        new CountDownTimer(1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {}
            @Override
            public void onFinish() {
                Intent intent = new Intent(SplashScreenActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
                }
        }.start();
        // Starts loading the shared interstitial while the splash shows, so it may be ready when
        // MainActivity later asks to display it.
        AdmobUtils.getIntance().initInterstitialAd(this);
    }
}
