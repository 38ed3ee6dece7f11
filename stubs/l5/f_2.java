package l5;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Stand-in for Play services' obfuscated availability singleton (GoogleApiAvailabilityLight): it
 * looks for the Play services package on the device, as the real check does first.
 */
public final class f_2 {
    public static final int SUCCESS = 0;
    public static final int SERVICE_MISSING = 1;
    private static final f_2 INSTANCE = new f_2();

    public static f_2 h() {
        return INSTANCE;
    }

    public int g(Context context) {
        try {
            // Checks presence only; the real check also reports an outdated, disabled or invalid
            // Play services with codes of their own.
            context.getPackageManager().getPackageInfo("com.google.android.gms", 0);
            return SUCCESS;
        } catch (PackageManager.NameNotFoundException e) {
            return SERVICE_MISSING;
        }
    }
}
