// Stand-in for Google's ad service (not served here, and not rebuilt): native ad options and their builder.
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.n_2;

public class c_2 {
    public static class a_2 {
        /** Video options. */
        public a_2 a(n_2 videoOptions) {
            return this;
        }

        public c_2 a() {
            return new c_2();
        }
    }
}
