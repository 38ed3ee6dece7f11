package com.google.android.gms.internal.firebase_auth_api;

import org.json.JSONException;
import org.json.JSONObject;

public final class ll {
    private final String a;

    public ll(String str) {
        this.a = n5.t_2.g(str);
    }

    /**
     * Each call returns a new object whose only key is appSignatureHash.
     */
    public final JSONObject a() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("appSignatureHash", this.a);
        return json;
    }
}
