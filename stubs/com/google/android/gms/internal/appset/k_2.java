package com.google.android.gms.internal.appset;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

/**
 * Stand-in for Play services' local app-set-ID client: an ID made once for this app and kept in
 * its preferences (scope 1, the app).
 */
final class k_2 implements c5.b_2 {
    private static final String KEY = "app_set_id";
    private final SharedPreferences preferences;

    private k_2(Context context) {
        preferences = context.getSharedPreferences("app_set_id_storage", Context.MODE_PRIVATE);
    }

    static k_2 d(Context context) {
        return new k_2(context);
    }

    @Override
    public synchronized Task<c5.c_2> a() {
        String id = preferences.getString(KEY, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            preferences.edit().putString(KEY, id).apply();
        }
        return Tasks.forResult(new c5.c_2(id, 1));
    }
}
