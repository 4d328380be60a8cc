// Stand-in for Google's ad service (not served here, and not rebuilt): a plain native test ad with a
// headline, a body, a call to action and one image; no video, icon, price, store, rating or advertiser.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.m_2;

import java.util.Collections;
import java.util.List;

public class j_2 {
    private final m_2 videoController = new m_2();

    public j_2(Context context) {
    }

    /** Advertiser. */
    public String a() {
        return null;
    }

    /** Body. */
    public String b() {
        return "A plain test ad";
    }

    /** Call to action. */
    public String c() {
        return "Open";
    }

    /** Headline. */
    public String d() {
        return "Test ad";
    }

    /** Icon. */
    public a_2 e() {
        return null;
    }

    /** Images. */
    public List<a_2> f() {
        return Collections.singletonList(new a_2(new ColorDrawable(0xFF43A047)));
    }

    /** Price. */
    public String g() {
        return null;
    }

    /** Star rating. */
    public Double h() {
        return null;
    }

    /** Store. */
    public String i() {
        return null;
    }

    /** Video controller. */
    public m_2 j() {
        return videoController;
    }

    /** An image of the ad. */
    public static class a_2 {
        private final Drawable drawable;

        a_2(Drawable drawable) {
            this.drawable = drawable;
        }

        public Drawable a() {
            return drawable;
        }
    }

    /** Told when a unified native ad has loaded. */
    public interface b_2 {
        void a(j_2 ad);
    }
}
