// Stand-in for Google's ad service (not served here, and not rebuilt): an interstitial whose load
// completes on the main thread and reports to its listener; show() shows nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = true;
            if (listener != null) {
                listener.onAdLoaded();
            }
        });
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** Whether an ad is loaded and not shown yet. */
    public boolean isLoaded() {
        return loaded;
    }

    /** Shows the ad: shows nothing, and reports it opened. */
    public void show() {
        // Unlike the SDK, which does nothing unless an ad is loaded, this stub reports onAdOpened
        // on every call.
        loaded = false;
        if (listener != null) {
            listener.onAdOpened();
        }
    }
}
