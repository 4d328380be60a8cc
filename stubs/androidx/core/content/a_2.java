// Stand-in for AndroidX Core's ContextCompat (not served here): hands on to the framework.
package androidx.core.content;

import android.content.Context;

public class a_2 {
    /** Checks a permission: PackageManager.PERMISSION_GRANTED (0) or PERMISSION_DENIED. */
    public static int a(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
