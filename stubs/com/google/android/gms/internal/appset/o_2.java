package com.google.android.gms.internal.appset;

import android.content.Context;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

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
    public u6.j_2<c5.c_2> a() {
        if (availability.g(context) != l5.f_2.SUCCESS) {
            return u6.m_2.d(new ApiException(new Status(CommonStatusCodes.API_NOT_CONNECTED)));
        }
        return u6.m_2.d(new ApiException(new Status(CommonStatusCodes.INTERNAL_ERROR)));
    }
}
