// Stand-in for Google's ad service (not served here, and not rebuilt): a native ad's video
// controller; the test ad has no video.
package com.google.android.gms.ads;

public class m_2 {
    private a_2 callbacks;

    /** Whether the ad has video content. */
    public boolean a() {
        return false;
    }

    /** Sets the video lifecycle callbacks. */
    public void a(a_2 callbacks) {
        this.callbacks = callbacks;
    }

    public abstract static class a_2 {
        /** The video ended. */
        public void a() {
        }
    }
}
