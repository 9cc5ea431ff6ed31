/*
 * Stand-in for Google's ad SDK (com.google.android.gms.ads), which no registry here serves.
 * It serves no ads and asks no network: the banner is a plain grey box of its AdSize with the
 * word "Ad", and a load is reported to the listener once the view is attached and laid out,
 * unless destroy() comes first.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

public class AdView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private AdSize adSize = AdSize.BANNER;
    private AdListener adListener;
    private boolean loadPending;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
        requestLayout();
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        loadPending = true;
        post(this::reportLoaded);
    }

    public void destroy() {
        loadPending = false;
        adListener = null;
    }

    private void reportLoaded() {
        if (loadPending && adListener != null) {
            loadPending = false;
            adListener.onAdLoaded();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize(Math.round(adSize.widthDp * density), widthMeasureSpec),
                resolveSize(Math.round(adSize.heightDp * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.rgb(128, 128, 128));
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(getHeight() * 0.6f);
        canvas.drawText("Ad", getWidth() / 2f, getHeight() * 0.75f, paint);
    }
}
