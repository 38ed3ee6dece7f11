package com.google.android.gms.auth.api.signin;

/** Stand-in for Google Sign-In's options (see {@link GoogleSignIn}); the stand-in reads none. */
public class GoogleSignInOptions {

    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions();

    public static final class Builder {
        public Builder(GoogleSignInOptions options) {
        }

        /**
         * Records nothing here; the real builder adds the email request to the options it builds.
         */
        public Builder requestEmail() {
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions();
        }
    }
}
