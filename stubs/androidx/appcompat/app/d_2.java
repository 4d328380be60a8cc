// Stand-in for AndroidX AppCompat's activity base (not served here): hands on to the framework Activity.
package androidx.appcompat.app;

import android.app.Activity;

import androidx.appcompat.widget.Toolbar;

public class d_2 extends Activity {

    /** Sets the toolbar as this activity's action bar. */
    public void a(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    /** The action bar, or null when there is none. */
    public a_2 k() {
        return getActionBar() == null ? null : new a_2(getActionBar());
    }
}
