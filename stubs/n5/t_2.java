package n5;

import android.text.TextUtils;

/** Stand-in for Play services' obfuscated Preconditions: g = checkNotEmpty. */
public final class t_2 {
    public static String g(String value) {
        if (TextUtils.isEmpty(value)) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return value;
    }
}
