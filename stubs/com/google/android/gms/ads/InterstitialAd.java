/*
 * Stand-in for the mobile ads SDK (not served here; an ad service is not rebuilt): every load fills
 * with a blank ad. loadAd marks it loaded and reports onAdLoaded; show() of a loaded ad reports
 * onAdOpened and leaves it unloaded. Reports come later, on the main thread, to the listener set then.
 * A click through an ad (onAdLeftApplication) is never made here: a test makes it through getAdListener().
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {

    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    /**
     * Ignored here; the SDK's loadAd throws IllegalStateException when no ad unit id has been set.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void loadAd(AdRequest adRequest) {
        loaded = true;
        report(false);
    }

    public void show() {
        if (loaded) {
            loaded = false;
            report(true);
        }
    }

    private void report(final boolean opened) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adListener == null)
                    return;
                if (opened)
                    adListener.onAdOpened();
                else
                    adListener.onAdLoaded();
            }
        });
    }
}
