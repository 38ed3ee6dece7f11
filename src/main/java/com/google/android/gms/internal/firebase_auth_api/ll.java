/*
 * Wraps an app signature hash and writes it as a one-field JSON object.
 */
package com.google.android.gms.internal.firebase_auth_api;

import com.google.android.gms.common.internal.Preconditions;

import org.json.JSONException;
import org.json.JSONObject;

public final class ll {
    private final String a;

    public ll(String str) {
        // A null or empty string fails here, so a() never writes an empty value.
        this.a = Preconditions.checkNotEmpty(str);
    }

    public final JSONObject a() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("appSignatureHash", this.a);
        return json;
    }
}
