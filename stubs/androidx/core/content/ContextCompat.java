// Stand-in for AndroidX Core's ContextCompat (not served here): hands on to the framework.
package androidx.core.content;

import android.content.Context;

public class ContextCompat {
    /** Checks a permission: PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED. */
    public static int checkSelfPermission(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
