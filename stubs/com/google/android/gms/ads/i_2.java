// Stand-in for Google's ad service (not served here, and not rebuilt): an interstitial whose load
// completes on the main thread and reports to its listener; c() shows nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class i_2 {
    private b_2 listener;
    private boolean loaded;

    public i_2(Context context) {
    }

    /** Sets the ad unit id. */
    public void a(String adUnitId) {
    }

    /** Loads an ad. */
    public void a(d_2 request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = true;
            if (listener != null) {
                listener.d();
            }
        });
    }

    /** Sets the listener. */
    public void a(b_2 listener) {
        this.listener = listener;
    }

    /** Whether an ad is loaded and not shown yet. */
    public boolean b() {
        return loaded;
    }

    /** Shows the ad: shows nothing, and reports it opened. */
    public void c() {
        loaded = false;
        if (listener != null) {
            listener.e();
        }
    }
}
