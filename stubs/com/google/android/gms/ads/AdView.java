// Stand-in for the Google Mobile Ads SDK's AdView. There is no ad server: a load is answered
// later on the main looper, failing when the ad unit ID is empty. A tap on a loaded ad opens it
// and leaves the app; the next resume closes it. A paused view answers no load; a destroyed view
// reports nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class AdView extends View {
    private String adUnitId;
    private AdSize adSize = AdSize.BANNER;
    private AdListener adListener = new AdListener() {
    };
    private boolean loaded;
    private boolean opened;
    private boolean paused;
    private boolean destroyed;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (paused || destroyed) {
                    return;
                }
                if (adUnitId == null || adUnitId.isEmpty()) {
                    adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
                } else {
                    loaded = true;
                    adListener.onAdLoaded();
                }
            }
        });
    }

    @Override
    public boolean performClick() {
        super.performClick();
        if (loaded && !destroyed) {
            opened = true;
            adListener.onAdOpened();
            adListener.onAdLeftApplication();
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (adSize.width * density), widthMeasureSpec),
                resolveSize((int) (adSize.height * density), heightMeasureSpec));
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
        if (opened && !destroyed) {
            opened = false;
            adListener.onAdClosed();
        }
    }

    public void destroy() {
        destroyed = true;
    }
}
