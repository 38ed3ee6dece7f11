package com.google.android.gms.auth.api.signin;

import android.content.Intent;

/** Stand-in for Google Sign-In's client (see {@link GoogleSignIn}). */
public class GoogleSignInClient {

    /** The intent of the sign-in screen, for startActivityForResult. */
    public Intent getSignInIntent() {
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
    }
}
