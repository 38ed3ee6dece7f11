package com.facebook.ads;

/** Stand-in for Audience Network's ad error (see Ad). */
public class AdError {
    public static final int INVALID_PLACEMENT_ERROR_CODE = 1011;
    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getErrorCode() {
        return code;
    }

    public String getErrorMessage() {
        return message;
    }
}
