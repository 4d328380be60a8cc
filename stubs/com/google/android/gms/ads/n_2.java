// Stand-in for Google's ad service (not served here, and not rebuilt): video options and their builder.
package com.google.android.gms.ads;

public class n_2 {
    public static class a_2 {
        public n_2 a() {
            return new n_2();
        }
    }
}
