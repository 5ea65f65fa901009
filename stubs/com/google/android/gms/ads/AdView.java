package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Stand-in for the Google Mobile Ads SDK's banner view, not the SDK: a plain grey view. A load
 * answers on the main thread: error 1 (an invalid request) when no ad unit id was set, else loaded;
 * after destroy it answers nothing.
 */
public class AdView extends View {

    private static final int ERROR_CODE_INVALID_REQUEST = 1;

    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
        setBackgroundColor(Color.GRAY);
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

    /** A destroyed view reports no load that was still pending. */
    public void destroy() {
        adListener = null;
    }

    public void loadAd(AdRequest adRequest) {
        final boolean valid = adUnitId != null && !adUnitId.isEmpty() && adSize != null;
        // Answers without any network request, so every valid load succeeds; the SDK's AdView
        // fetches an ad and can fail for lack of a fill or for network errors.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adListener == null) {
                    return;
                }
                if (valid) {
                    adListener.onAdLoaded();
                } else {
                    adListener.onAdFailedToLoad(ERROR_CODE_INVALID_REQUEST);
                }
            }
        });
    }
}
