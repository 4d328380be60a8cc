// Stand-in for AndroidX AppCompat's activity base (not served here): hands on to the framework Activity.
package androidx.appcompat.app;

import android.app.Activity;

import androidx.appcompat.widget.Toolbar;

public class AppCompatActivity extends Activity {

    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    /** The action bar, or null when there is none. */
    public ActionBar getSupportActionBar() {
        // Gives a new wrapper on every call in this stub, unlike AppCompat, which keeps one action
        // bar.
        return getActionBar() == null ? null : new ActionBar(getActionBar());
    }
}
