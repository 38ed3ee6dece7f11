/*
 * A single eagerly built instance hands the same two executors to every caller. Work sent to
 * diskIO runs one task at a time, in submission order, on one background thread, so database jobs
 * never overlap.
 */
package executors;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** The app's shared executors: one thread for the local databases, and the main thread. */
public final class AppExecutors {

    private static final AppExecutors INSTANCE = new AppExecutors();

    private final Executor diskIO = Executors.newSingleThreadExecutor();
    /**
     * Each command is posted to the main looper's queue, so it runs later even when called from
     * the main thread.
     */
    private final Executor mainThread = command -> new Handler(Looper.getMainLooper()).post(command);

    private AppExecutors() {
    }

    public static AppExecutors getInstance() {
        return INSTANCE;
    }

    public Executor diskIO() {
        return diskIO;
    }

    public Executor mainThread() {
        return mainThread;
    }
}
