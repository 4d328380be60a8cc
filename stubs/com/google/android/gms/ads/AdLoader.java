// Stand-in for Google's ad service (not served here, and not rebuilt): the native ad loader and its
// builder; a load delivers a plain test ad on the main thread and reports it loaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class AdLoader {
    private final Builder builder;

    private AdLoader(Builder builder) {
        this.builder = builder;
    }

    public void loadAd(AdRequest request) {
        // Every load succeeds in this stub and never calls onAdFailedToLoad; the request is
        // ignored.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (builder.adLoadedListener != null) {
                builder.adLoadedListener.onUnifiedNativeAdLoaded(new UnifiedNativeAd(builder.context));
            }
            if (builder.listener != null) {
                builder.listener.onAdLoaded();
            }
        });
    }

    public static class Builder {
        private final Context context;
        private UnifiedNativeAd.OnUnifiedNativeAdLoadedListener adLoadedListener;
        private AdListener listener;

        public Builder(Context context, String adUnitId) {
            this.context = context;
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener adLoadedListener) {
            this.adLoadedListener = adLoadedListener;
            return this;
        }

        /**
         * Drops the options in this stub, unlike the SDK, so they never affect the loaded ad.
         */
        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
