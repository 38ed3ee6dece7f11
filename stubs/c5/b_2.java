package c5;

import com.google.android.gms.tasks.Task;

/** Stand-in for Play services' obfuscated app-set-ID client interface (AppSetIdClient): asks for the app set ID. */
public interface b_2 {
    Task<c_2> a();
}
