package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in for Google Sign-In (a sign-in service, not rebuilt here). No account picker is shown:
 * the sign-in result is the account that a test's own call to {@link #signInAs} provides, and
 * with none the sign-in fails as when the user cancels it (status 12501, SIGN_IN_CANCELLED).
 */
public final class GoogleSignIn {

    private static GoogleSignInAccount nextAccount;

    private GoogleSignIn() {
    }

    /** A test's own call: the next sign-in returns this account. */
    public static void signInAs(GoogleSignInAccount account) {
        nextAccount = account;
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }

    /** The result of the sign-in screen that the client's sign-in intent started. */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        // The intent in data is ignored; the real method reads the account from the result of the
        // sign-in activity.
        GoogleSignInAccount account = nextAccount;
        nextAccount = null;
        return account != null ? Tasks.forResult(account)
                : Tasks.forException(new ApiException(new Status(12501)));
    }
}
