// Stand-in for AndroidX Core's ActivityCompat (not served here): hands on to the framework.
package androidx.core.app;

import android.app.Activity;

public class ActivityCompat {
    /** Requests permissions; the answer comes to the activity's onRequestPermissionsResult. */
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        // Unlike ActivityCompat, this stub always calls the framework method and never answers by
        // itself below Android 6.0.
        activity.requestPermissions(permissions, requestCode);
    }
}
