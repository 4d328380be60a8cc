// Stand-in for Google's ad service (not served here, and not rebuilt): video options and their builder.
package com.google.android.gms.ads;

public class VideoOptions {
    public static class Builder {
        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
