package com.google.android.gms.internal.appset;

import android.content.Context;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in for Play services' app-set-ID client that asks the Play services app. Without that app
 * it fails as a device without Play services does: API_NOT_CONNECTED.
 */
final class o_2 implements c5.b_2 {
    private final Context context;
    private final l5.f_2 availability;

    o_2(Context context, l5.f_2 availability) {
        this.context = context;
        this.availability = availability;
    }

    @Override
    public Task<c5.c_2> a() {
        if (availability.g(context) != l5.f_2.SUCCESS) {
            return Tasks.forException(new ApiException(new Status(CommonStatusCodes.API_NOT_CONNECTED)));
        }
        // Here an installed Play services still gives INTERNAL_ERROR, where the real client gets
        // the ID from it.
        return Tasks.forException(new ApiException(new Status(CommonStatusCodes.INTERNAL_ERROR)));
    }
}
