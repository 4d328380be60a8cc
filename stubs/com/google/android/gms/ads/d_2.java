// Stand-in for Google's ad service (not served here, and not rebuilt): an ad request and its builder.
package com.google.android.gms.ads;

public class d_2 {
    public static class a_2 {
        public d_2 a() {
            return new d_2();
        }
    }
}
