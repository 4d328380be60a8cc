// Stand-in for AndroidX AppCompat's action bar (not served here): hands on to the framework ActionBar.
package androidx.appcompat.app;

import android.app.ActionBar;
import android.graphics.drawable.Drawable;

public class a_2 {
    private final ActionBar actionBar;

    a_2(ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    /** Home-as-up indicator. */
    public void a(Drawable indicator) {
        actionBar.setHomeAsUpIndicator(indicator);
    }

    /** Show home as up. */
    public void d(boolean show) {
        actionBar.setDisplayHomeAsUpEnabled(show);
    }

    /** Show home. */
    public void e(boolean show) {
        actionBar.setDisplayShowHomeEnabled(show);
    }

    /** Show title. */
    public void f(boolean show) {
        actionBar.setDisplayShowTitleEnabled(show);
    }
}
