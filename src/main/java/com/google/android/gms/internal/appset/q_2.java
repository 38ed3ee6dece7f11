/*
 * Gets an app set ID from a first client and, when that request fails with an ApiException, either
 * retries through a second client or replaces the failure with a readable message, depending on
 * the status code. Both clients share the c5.b_2 interface, so callers receive one Task whichever
 * path is taken.
 */
package com.google.android.gms.internal.appset;

import android.content.Context;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class q_2 implements c5.b_2 {
    private final c5.b_2 a;
    private final c5.b_2 b;

    /**
     * Both clients are created once here and reused for every call; the first is given the
     * instance from l5.f_2.h().
     */
    public q_2(Context context) {
        l5.f_2 instance = l5.f_2.h();
        this.a = new o_2(context, instance);
        this.b = k_2.d(context);
    }

    @Override
    public final Task<c5.c_2> a() {
        // continueWithTask runs after the first task finishes and returns the original task, the
        // second client's task, or a new failed task.
        return this.a.a().continueWithTask(task -> {
            // Only when isSuccessful() and isCanceled() are both false is the exception read; any
            // other outcome, and any non-ApiException, is returned as-is.
            if (!task.isSuccessful() && !task.isCanceled()) {
                Exception exception = task.getException();
                if (exception instanceof ApiException) {
                    int statusCode = ((ApiException) exception).getStatusCode();
                    // These status codes route the request to the second client.
                    if (statusCode == 43001 || statusCode == 43002 || statusCode == 43003 || statusCode == 17) {
                        return this.b.a();
                    }
                    if (statusCode == 43000) {
                        return Tasks.forException(new Exception("Failed to get app set ID due to an internal error. Please try again later."));
                    }
                    if (statusCode == 15) {
                        return Tasks.forException(new Exception("The operation to get app set ID timed out. Please try again later."));
                    }
                }
            }
            // Status codes not listed above reach this line and return the original failure.
            return task;
        });
    }
}
