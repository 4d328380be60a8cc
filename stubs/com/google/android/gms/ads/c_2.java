// Stand-in for Google's ad service (not served here, and not rebuilt): the native ad loader and its
// builder; a load delivers a plain test ad on the main thread and reports it loaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.j_2;

public class c_2 {
    private final a_2 builder;

    private c_2(a_2 builder) {
        this.builder = builder;
    }

    /** Loads an ad. */
    public void a(d_2 request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (builder.adLoadedListener != null) {
                builder.adLoadedListener.a(new j_2(builder.context));
            }
            if (builder.listener != null) {
                builder.listener.d();
            }
        });
    }

    public static class a_2 {
        private final Context context;
        private j_2.b_2 adLoadedListener;
        private b_2 listener;

        public a_2(Context context, String adUnitId) {
            this.context = context;
        }

        /** For unified native ads. */
        public a_2 a(j_2.b_2 adLoadedListener) {
            this.adLoadedListener = adLoadedListener;
            return this;
        }

        /** Native ad options. */
        public a_2 a(com.google.android.gms.ads.formats.c_2 options) {
            return this;
        }

        /** The ad listener. */
        public a_2 a(b_2 listener) {
            this.listener = listener;
            return this;
        }

        public c_2 a() {
            return new c_2(this);
        }
    }
}
